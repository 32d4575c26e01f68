/*
 * Displays help-service requests through BaseQuickAdapter using the item_helpservice_request
 * layout. For each row, convert binds the request title through data binding. It also forwards
 * taps on the row's container to the listener given by setListener.
 */
package com.ralrivo.myvinaphone.activities.adapter.helpservice;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.helpservice.HelpServiceRequest;
import com.ralrivo.myvinaphone.databinding.ItemHelpserviceRequestBinding;

import java.util.List;

public class HelpServiceRequestAdapter extends BaseQuickAdapter<HelpServiceRequest, BaseViewHolder> {
    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    private IHelpServiceRequest listener;
    private Context mContext;

    public void setListener(IHelpServiceRequest listener) {
        this.listener = listener;
    }

    public HelpServiceRequestAdapter(List<HelpServiceRequest> data, Context mContext) {
        // Passes the row layout and data list to BaseQuickAdapter, which inflates one item view
        // per holder.
        super(R.layout.item_helpservice_request, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HelpServiceRequest helpService) {
        // A recycled itemView keeps the binding made at its first convert (its layout tag is gone by then).
        ItemHelpserviceRequestBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        // On a view's first convert there is no binding yet, so one is created from the already
        // inflated item view.
        if (binding == null) {
            binding = ItemHelpserviceRequestBinding.bind(baseViewHolder.itemView);
        }
        binding.tvTitle.setText(helpService.getTitle());
        // A new listener replaces the old one on each convert, so a recycled row reports the item
        // it currently shows.
        binding.clItem.setOnClickListener(v -> {
            listener.onClick(helpService);
        });
    }

    public interface IHelpServiceRequest {
        void onClick(HelpServiceRequest item );
    }
}
