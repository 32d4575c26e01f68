/*
 * Lists provinces and filters them by the text typed in. Both the province names and the query are
 * passed through Unicode2Nosign.convert and lowercased before a substring match. The filter's
 * result replaces mFilterData, which drives the row count, the binding and click lookups. Each row
 * displays the name with a "VNPT " prefix added if missing. A tap reports the Province at that
 * position in the current filtered list to OnProvinceSelect.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.billpayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ProvinceSearchUIV3Adapter extends RecyclerView.Adapter<ProvinceSearchUIV3Adapter.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    private OnProvinceSelect onCompanySelect;

    /**
     * Full list as given to the constructor. Every filter pass searches this list.
     */
    private List<Province> mOriginalData;
    /**
     * Starts as the same list object as mOriginalData and is replaced by each filter result.
     */
    private List<Province> mFilterData;

    public ProvinceSearchUIV3Adapter(List<Province> data, Context context, OnProvinceSelect onCompanySelect) {
        this.mOriginalData = data;
        this.context = context;
        this.mFilterData = data;
        this.onCompanySelect = onCompanySelect;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query restores the full original list.
                if (constraint != null && constraint.length() != 0) {
                    List<Province> companyArrayListFilter = new ArrayList<>();
                    for (Province item : mOriginalData) {
                        // This is a substring test, not a prefix test. The query "ha" matches both
                        // "Ha Noi" and "Thai Binh".
                        if (Unicode2Nosign.convert(item.getProvinceName()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase()))
                            companyArrayListFilter.add(item);
                    }
                    filterResults.values = companyArrayListFilter;
                    filterResults.count = companyArrayListFilter.size();
                } else {
                    filterResults.values = mOriginalData;
                    filterResults.count = mOriginalData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android calls publishResults on the UI thread after performFiltering has run on
                // a worker thread. It then swaps the list reference and refreshes the view.
                mFilterData = (List<Province>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever filtering reorders the rows.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String provinceName = mFilterData.get(position).getProvinceName();
        // The check is case-sensitive. "Ha Noi" becomes "VNPT Ha Noi", "VNPT Hue" stays as it is,
        // and "vnpt Hue" becomes "VNPT vnpt Hue".
        if (!provinceName.contains("VNPT")) {
            provinceName = "VNPT " + provinceName;
        }
        holder.tvName.setText(provinceName);
        // The position is stored as a tag and read back at click time, so the lookup uses whatever
        // mFilterData holds when the tap happens.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int postion = (int) view.getTag();
                if (onCompanySelect != null) {
                    onCompanySelect.onProvince(mFilterData.get(postion));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bill_payment_province_uiv3, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnProvinceSelect {
        void onProvince(Province companyDetail);
    }
}
