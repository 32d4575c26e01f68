/*
 * Binds a list of SimInfo items to rows of the item_vin_sim_info layout, one label/value pair per
 * row. BaseQuickAdapter inflates each row and calls convert with the row's item.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vin.SimInfo;
import com.ralrivo.myvinaphone.databinding.ItemVinSimInfoBinding;

import java.util.List;

public class VinSimInfoAdapter extends BaseQuickAdapter<SimInfo, BaseViewHolder> {

    public VinSimInfoAdapter(List<SimInfo> simInfos) {
        super(R.layout.item_vin_sim_info, simInfos);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimInfo item) {

        // ViewBinding.bind looks up the existing child views of the recycled row instead of
        // inflating new ones, so rebinding on each call is cheap.
        ItemVinSimInfoBinding binding = ItemVinSimInfoBinding.bind(holder.itemView);

        binding.tvTitle.setText(item.getTitle());
        binding.tvContent.setText(item.getContent());
    }
}
