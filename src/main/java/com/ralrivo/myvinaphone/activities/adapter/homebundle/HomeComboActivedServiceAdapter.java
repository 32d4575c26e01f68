/*
 * Shows a list of service models in the item layout that is given to the base adapter, which calls
 * convert once per row. Each row gets its name and description text and an icon picked from the
 * name. Because rows are recycled, any field this method skips keeps what an earlier item put in
 * the view.
 */
package com.ralrivo.myvinaphone.activities.adapter.homebundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.MasterDichVuModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.databinding.ItemMasterDichVuLayoutBinding;

import java.util.List;

public class HomeComboActivedServiceAdapter extends BaseQuickAdapter<MasterDichVuModel, BaseViewHolder> {

  public HomeComboActivedServiceAdapter(List<MasterDichVuModel> data) {
    super(R.layout.item_master_dich_vu_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MasterDichVuModel item) {
    ItemMasterDichVuLayoutBinding binding = ItemMasterDichVuLayoutBinding.bind(helper.itemView);
    // A null or empty name skips setText, so the view keeps whatever text it already held; the
    // description check below works the same way.
    if (item.getName() != null && !item.getName().equals("")) {
      binding.tvName.setText(item.getName());
    }

    if (item.getDescription() != null && !item.getDescription().equals("")) {
      binding.tvDescription.setText(item.getDescription());
    }

    // A null name becomes "" so the switch on a String cannot throw. Names outside the five cases,
    // such as "Internet", leave the icon unchanged. "GTGT" and "VAS" load the same drawable.
    switch (item.getName() == null ? "" : item.getName()) {
      case "Home Internet":
        ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_home_bundle_fiber), binding.avaMasterDichVu);
        break;
      case "GTGT":
        ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_home_bundle_gtgt_1), binding.avaMasterDichVu);
        break;
      case "VAS":
        ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_home_bundle_gtgt_1), binding.avaMasterDichVu);
        break;
      case "MyTV":
        ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_home_bundle_tv_1), binding.avaMasterDichVu);
        break;
      case "MyTV Net":
        ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_home_bundle_mytv_net_1), binding.avaMasterDichVu);
        break;
    }
  }
}
