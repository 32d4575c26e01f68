/*
 * Lists the detail lines of a bill, one row per BillSupDetail, each with a title and a money
 * amount. onCreateViewHolder inflates each row, and onBindViewHolder fills the two TextViews
 * cached by the holder, formatting the amount with one shared grouping formatter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.evn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillSupDetail;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillDetailDialogAdapter extends RecyclerView.Adapter<BillDetailDialogAdapter.ViewHolder> {
    private List<BillSupDetail> mList;
    private Context mContext;
    /**
     * Groups digits in threes with the default locale's separator and shows no decimals, e.g.
     * 1234567 becomes 1,234,567 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public BillDetailDialogAdapter(Context context, List<BillSupDetail> mList) {
        this.mList = mList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_bill_detail_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillSupDetail detail = mList.get(position);
        holder.tvName.setText(detail.getTitle());
        // The amount arrives as a string and must hold a whole number within int range;
        // Integer.parseInt throws on null, empty, decimal or larger text. The formatted number
        // then gets a space and the letter đ appended.
        holder.tvAmount.setText(nft.format(Integer.parseInt(detail.getAmount())) + " \u0111");
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }
}
