/*
 * Binds ProfileInfo entries into a BaseQuickAdapter list through data binding, using the
 * item_subcriber_info layout. Highlighted entries get dark blue text and a detail icon, and they
 * forward taps to the IClickItemListener. Other entries get gray text and no icon, and their taps
 * are ignored.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vplus_model.ProfileInfo;
import com.ralrivo.myvinaphone.databinding.ItemSubcriberInfoBinding;

import java.util.List;

public class ProfileAdapter extends BaseQuickAdapter<ProfileInfo, BaseViewHolder> {
    private IClickItemListener listener;

    public ProfileAdapter(@Nullable List<ProfileInfo> data) {
        super(R.layout.item_subcriber_info, data);
    }

    public void setListener(IClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProfileInfo item) {
        // DataBindingUtil.bind attaches a binding to the row view supplied by the holder.
        ItemSubcriberInfoBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);

        binding.tvTitle.setText(item.getTitle());
        binding.menhGiaContent.setText(item.getContent());
        if(item.isHighlight()) {
            binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
            binding.menhGiaContent.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
            binding.ivSeeDetail.setVisibility(View.VISIBLE);
        }else {
            binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_2020));
            binding.menhGiaContent.setTextColor(mContext.getResources().getColor(R.color.lease_text_normal_color));
            binding.ivSeeDetail.setVisibility(View.GONE);
        }

        // Runs after the highlight branch, so for entries whose text color is "blue" it overrides
        // the colors set there. getTextColor must not return null, because equals is called on it.
        if(item.getTextColor().equals("blue")) {
            binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.lease_text_normal_color));
            binding.menhGiaContent.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
        }

        // The tap is forwarded only for highlighted entries, and setListener must have been called
        // before such a tap.
        binding.clItem.setOnClickListener(v -> {
            if(item.isHighlight()) {
                listener.onClick();
            }
        });
    }

    public interface IClickItemListener {
        void onClick();
    }
}
