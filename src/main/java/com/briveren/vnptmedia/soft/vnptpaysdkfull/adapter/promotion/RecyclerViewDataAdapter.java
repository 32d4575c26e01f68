/*
 * Shows promotion vouchers as vertical sections, each with a header title and its own horizontal
 * list of vouchers. Each bind hands the section's items, both contexts and the click callback to a
 * new SectionListDataAdapter, which draws each voucher card and handles taps on it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    private Activity mActivity;
    private OnClickVoucherItem onClickVoucherItem;

    public RecyclerViewDataAdapter(Context context, Activity activity, ArrayList<SectionDataModel> dataList, OnClickVoucherItem onClickVoucherItem) {
        this.dataList = dataList;
        this.mContext = context;
        this.mActivity = activity;
        this.onClickVoucherItem = onClickVoucherItem;
    }

    @Override
    public int getItemCount() {
        // A null data list shows no sections.
        return (null != dataList ? dataList.size() : 0);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {

        final String sectionName = dataList.get(position).getHeaderTitle();

        ArrayList<VoucherConfigDetail> singleSectionItems = dataList.get(position).getAllItemsInSection();

        holder.itemTitle.setText(sectionName);

        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous section's items.
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, mActivity, singleSectionItems, onClickVoucherItem);

        holder.recycler_view_list.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.recycler_view_list.setLayoutManager(layoutManager);
        holder.recycler_view_list.setAdapter(itemListDataAdapter);

        // The spacing decoration is added only while none is present; without this check, each
        // rebind of a recycled row would stack another one.
        if (holder.recycler_view_list.getItemDecorationCount() == 0) holder.recycler_view_list.addItemDecoration(new HorizontalSpaceItemDecoration(20));
        // Nested scrolling is turned off, so the inner horizontal list does not pass scroll events
        // up to an enclosing scrolling parent.
        holder.recycler_view_list.setNestedScrollingEnabled(false);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle;

        protected RecyclerView recycler_view_list;

        protected TextView btnMore;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.recycler_view_list = view.findViewById(R.id.recycler_view_list);
            this.btnMore = view.findViewById(R.id.btnMore);
        }
    }

}
