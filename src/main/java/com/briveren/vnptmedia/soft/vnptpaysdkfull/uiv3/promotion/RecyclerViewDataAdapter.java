/*
 * Shows promotion sections as a vertical list in which each row holds a title and its own
 * horizontal list of vouchers. Each bind builds a fresh SectionListDataAdapter for that row's
 * section. The same voucher click listener is handed to every row, so all voucher taps go to the
 * one callback the caller passed in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.HorizontalSpaceItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.SectionListDataAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

    /**
     * Sections to display, one row each; may be null, which getItemCount treats as an empty list.
     */
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    private Activity mActivity;
    /**
     * Not used by this adapter itself; it is passed on to every inner SectionListDataAdapter so
     * voucher taps reach the caller.
     */
    private OnClickVoucherItem onClickVoucherItem;

    public RecyclerViewDataAdapter(Context context, Activity activity, ArrayList<SectionDataModel> dataList, OnClickVoucherItem onClickVoucherItem) {
        this.dataList = dataList;
        this.mContext = context;
        this.mActivity = activity;
        this.onClickVoucherItem = onClickVoucherItem;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return (null != dataList ? dataList.size() : 0);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {

        final String sectionName = dataList.get(i).getHeaderTitle();

        final ArrayList<VoucherConfigDetail> singleSectionItems = dataList.get(i).getAllItemsInSection();

        itemRowHolder.itemTitle.setText(sectionName);
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, mActivity, singleSectionItems, onClickVoucherItem);

        itemRowHolder.recycler_view_list.setHasFixedSize(true);
        // Horizontal, not reversed, so a section's vouchers scroll sideways inside the vertical
        // outer list.
        itemRowHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
        // The decoration is added only when the row has none yet, so a recycled row does not stack
        // another 20-unit gap on each bind.
        if (itemRowHolder.recycler_view_list.getItemDecorationCount() == 0) itemRowHolder.recycler_view_list.addItemDecoration(new HorizontalSpaceItemDecoration(20));
        // Turning off nested scrolling on the inner list lets vertical drags scroll the outer
        // list.
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row layout is not attached here; the RecyclerView adds
        // it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    /**
     * Caches the row's title, its inner voucher list and a more button, all looked up once per
     * inflated row.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle, btnMore;

        protected RecyclerView recycler_view_list;


        public ItemRowHolder(View view) {
            super(view);


            this.itemTitle = view.findViewById(R.id.itemTitle);

            this.recycler_view_list = view.findViewById(R.id.recycler_view_list);
            this.btnMore = view.findViewById(R.id.btnMore);


        }

    }


}
