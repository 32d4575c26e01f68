/*
 * Binds each family member to a row showing the member string, an avatar tinted with a random
 * color, a label made from the last three characters, and a data bar of remain over volume.
 * Call-sharing views are hidden for every row. Delete and share-data clicks are forwarded to a
 * listener supplied through setListener.
 */
package com.ralrivo.myvinaphone.activities.adapter.homebundle;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.databinding.ItemHomebundleManageMemberBinding;

import java.util.List;
import java.util.Random;

public class HomeFamilyManageMemberAdapter extends BaseQuickAdapter<FamilyMasterListMemberModel.ListMemberDetailModel, BaseViewHolder> {

  private IClickItemListener listener;
  /**
   * Reassigned on every convert, so it holds only the binding of the last row bound.
   */
  private ItemHomebundleManageMemberBinding binding;

  public void setListener(IClickItemListener listener) {
    this.listener = listener;
  }

  public HomeFamilyManageMemberAdapter(List<FamilyMasterListMemberModel.ListMemberDetailModel> data) {
    super(R.layout.item_homebundle_manage_member, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FamilyMasterListMemberModel.ListMemberDetailModel item) {
    binding = DataBindingUtil.bind(helper.itemView);
    binding.tvTitle.setText(item.getMember());
    // A new Random on each bind gives a row a different tint every time it is rebound, for example
    // after scrolling.
    Random rnd = new Random();
    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    binding.ivUser.setColorFilter(color);
    // Requires a member of at least three characters. "0912345678" gives "678".
    binding.tvTextImage.setText(item.getMember().substring(item.getMember().length() - 3));

    binding.ivStarMember.setVisibility(View.GONE);
    binding.seekBarCall.setVisibility(View.GONE);
    binding.tvCallOverView.setVisibility(View.GONE);
    binding.btnShareCall.setVisibility(View.GONE);

    if (item.getMemberRemain() != null && item.getMemberVolume() != null) {
      binding.tvDataOverView.setText(String.format(mContext.getString(R.string.tv_over_view_family_member_data), item.getMemberRemain(), item.getMemberVolume()));
      // The ratio is scaled by 1000, so remain "2.5" over volume "10" gives 250. The always-true
      // touch listener consumes touches so the bar cannot be dragged. Rows with a null remain or
      // volume keep the bar state of an earlier item.
      int progress = Math.round((Float.parseFloat(item.getMemberRemain()) / Float.parseFloat(item.getMemberVolume())) * 1000);
      binding.seekBarMaster.setProgress(progress);
      binding.seekBarMaster.setOnTouchListener((v, event) -> true);
    }

    // getAdapterPosition is read when the click happens, so it reflects the row's current place. A
    // listener must be set before any click.
    binding.btnDeleteFamily.setOnClickListener(v -> listener.onDeleteMember(item, helper.getAdapterPosition()));
    binding.btnShareData.setOnClickListener(v -> listener.onShareData(item));
  }

  public interface IClickItemListener {
    void onShareData(FamilyMasterListMemberModel.ListMemberDetailModel item);

    void onShareCall(FamilyMasterListMemberModel.ListMemberDetailModel item);

    void onDeleteMember(FamilyMasterListMemberModel.ListMemberDetailModel item, int possition);
  }
}
