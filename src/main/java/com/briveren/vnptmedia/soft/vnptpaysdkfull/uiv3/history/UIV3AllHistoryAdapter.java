/*
 * Lists transaction history as groups. Each item pairs a header string with its transactions, and
 * binding an item builds a nested vertical list of those transactions through
 * UIV3WalletHistoryAdapter. A click on any nested transaction is passed up to the OnHistoryClick
 * given to the constructor, if that listener is not null. The outer list is stored as passed, so
 * the item count and content follow whatever list the caller supplied.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletHistoryAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AllHistoryAdapter extends RecyclerView.Adapter<UIV3AllHistoryAdapter.AllHistoryHolder> {
    /**
     * Each pair's first value is the group header and its second the transactions shown under it.
     */
    List<Pair<String, List<TransactionHistory>>> mTransactionData;
    private Context context;
    private OnHistoryClick onHistoryClick;


    public UIV3AllHistoryAdapter(List<Pair<String, List<TransactionHistory>>> mTransactionData, Context context, OnHistoryClick onHistoryClick) {
        this.mTransactionData = mTransactionData;
        this.context = context;
        this.onHistoryClick = onHistoryClick;
    }

    @Override
    public int getItemCount() {
        return mTransactionData.size();
    }

    @Override
    public void onBindViewHolder(AllHistoryHolder holder, int position) {
        // Every bind creates a fresh sub-adapter and layout manager for the holder's nested list.
        Pair<String, List<TransactionHistory>> objService = mTransactionData.get(position);
        List<TransactionHistory> data = objService.second;
        String header = objService.first;
        holder.header.setText(header);
        UIV3WalletHistoryAdapter subAdapter = new UIV3WalletHistoryAdapter(context, data, new UIV3WalletHistoryAdapter.OnHistoryClick() {
            @Override
            public void onHistoryClick(TransactionHistory mTransaction) {
                if(onHistoryClick != null){
                    onHistoryClick.onHistoryClick(mTransaction);
                }
            }
        });

        // Auto-measure is forced on, both by override and by setter, so the nested list sizes
        // itself to its content. Nested scrolling is turned off below so the outer list handles
        // all scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        // This holds a dimension resource id, not a pixel value, and goes to SpacesItemDecoration
        // together with the context.
        int dpSpacing = R.dimen.dimen_8dp;

        SpacesItemDecoration decoration = new SpacesItemDecoration(context, dpSpacing, dpSpacing);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Holders are recycled, so the decoration is added only when none is present. Otherwise
        // each rebind would stack another spacing.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(decoration);
        }

        holder.recyclerView.setAdapter(subAdapter);
    }

    @Override
    public AllHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_history_uiv3_item, parent, false));
    }

    class AllHistoryHolder extends RecyclerView.ViewHolder{
        UIV3TextView header;
        RecyclerView recyclerView;

        public AllHistoryHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.text_all_service_header);
            recyclerView = itemView.findViewById(R.id.recycler_all_service);
        }
    }

    /**
     * Callback for a tapped transaction in any group.
     */
    public interface OnHistoryClick{
        void onHistoryClick(TransactionHistory mTransaction);
    }
}
