/*
 * Shows water companies in a RecyclerView, with a text filter and a per-row click callback. Two
 * lists are kept: the full list given at construction and the shown list, which start as the same
 * reference. The Filter builds a matching list from the full list on a worker thread and publishes
 * it as the shown list. Item counts, binding and clicks all read only the shown list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.water;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterSearchUIV3Adapter extends RecyclerView.Adapter<WaterSearchUIV3Adapter.ViewHolder> implements Filterable {
    private LayoutInflater inflater;
    /**
     * The list on screen; publishResults replaces it wholesale and it is never changed in place.
     */
    private List<WaterCompany> mFilterData;
    /**
     * The list that every filter pass searches, kept exactly as passed in.
     */
    private List<WaterCompany> mOriginalData;
    private OnCompanySelect onCompanySelect;
    private Context context;

    public interface OnCompanySelect {
        void onComPany(WaterCompany company);

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the full list itself rather than a copy, so the
                // shown and full lists become the same reference again.
                if (charSequence == null || charSequence.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                } else {
                    List<WaterCompany> lstResults = new ArrayList<>();
                    for (WaterCompany itemFull : mOriginalData) {
                        // A company is kept when the converted, lowercased query appears anywhere
                        // in its converted, lowercased name or code; the query is converted again
                        // for each company and each field.
                        if (Unicode2Nosign.convert(itemFull.getCompanyName()).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase())
                                || Unicode2Nosign.convert(itemFull.getCompanyCode()).toLowerCase().contains(Unicode2Nosign.convert(charSequence.toString()).toLowerCase()))
                            lstResults.add(itemFull);
                    }
                    results.values = lstResults;
                    results.count = lstResults.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; it swaps in the new list and redraws every row rather
                // than computing item changes.
                mFilterData = (List<WaterCompany>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public WaterSearchUIV3Adapter(List<WaterCompany> listProvider, Context context, OnCompanySelect onPayCommandClick) {
        this.mOriginalData = listProvider;
        this.context = context;
        this.mFilterData = listProvider;
        this.onCompanySelect = onPayCommandClick;
        if (inflater == null) {
            // Obtained once from the constructor's context and reused for every row created in
            // onCreateViewHolder.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final WaterSearchUIV3Adapter.ViewHolder holder, int position) {
        final WaterCompany item = mFilterData.get(position);
        holder.tvName.setText(item.getCompanyName());
        Glide.with(context).load(item.getCompanyLogo()).placeholder(R.drawable.fenbeno_wallet).centerCrop().fitCenter().into(holder.ivAvatar);
        // The position is stored as the row's tag so the click listener can read it back from the
        // view and fetch the company from the shown list at click time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onCompanySelect != null) {
                    onCompanySelect.onComPany(mFilterData.get(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_water_company_uiv3, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;

        public ViewHolder(View v) {
            super(v);
            ivAvatar = v.findViewById(R.id.ivAvatar);
            tvName = v.findViewById(R.id.tvName);
        }
    }
}
