/*
 * List adapter that shows Province entries in a searchable list, each prefixed with "Acmetel ",
 * and narrows them by a prefix match on the province name. The full list and the displayed list
 * begin as the same object. The Filter replaces the displayed list with the full list or a new
 * list of matches and then notifies the view; getView reads only the displayed list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentSearchProvinceAdapter extends BaseAdapter implements Filterable {

    private List<Province> mOriginalData;
    /**
     * Source for getCount, getItem and getView; only publishResults replaces it.
     */
    private List<Province> mFilterData;
    private BaseActivity mActivity;
    private LayoutInflater inflater;

    public BillPaymentSearchProvinceAdapter(List<Province> originalData, BaseActivity activity) {
        this.mOriginalData = originalData;
        this.mActivity = activity;
        this.mFilterData = originalData;
    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Called on a Filter worker thread, so it builds a result without changing adapter
                // state.
                FilterResults results = new FilterResults();

                List<Province> FilteredList = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    // A null or empty query restores the original list object.
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();

                } else {

                    for (Province user : mOriginalData) {
                        // Matching runs Unicode2Nosign.convert and default-locale toLowerCase on
                        // both the bare province name and the query, so a query should not include
                        // the "Acmetel " text that getView adds.
                        if (Unicode2Nosign.convert(user.getProvinceName()).toLowerCase().startsWith(Unicode2Nosign.convert(constraint.toString()).toLowerCase())) {
                            FilteredList.add(user);
                        }
                    }
                    results.values = FilteredList;
                    results.count = FilteredList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapped on the UI thread; notifyDataSetChanged then redraws the list with the
                // new count.
                mFilterData = (List<Province>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int i) {
        return mFilterData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions in the filtered list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (inflater == null)
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(R.layout.item_list_search_province, null);
        }

        TextView tvProvinceName = view.findViewById(R.id.tvProvinceName);

        // The prefix is display text only; filtering and getItem still work with the Province
        // object's own name.
        tvProvinceName.setText("Acmetel " + mFilterData.get(i).getProvinceName());

        return view;
    }
}
