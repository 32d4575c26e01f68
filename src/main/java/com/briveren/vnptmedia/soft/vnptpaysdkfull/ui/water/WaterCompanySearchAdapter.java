/*
 * Lists water companies by name and filters them as the user types. The adapter keeps the full
 * list and a current subset of it. The Filter builds a new subset in performFiltering, which
 * android.widget.Filter runs off the UI thread, and publishResults swaps it in and refreshes the
 * list. getCount, getItem and getView all read that current subset.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterCompanySearchAdapter extends BaseAdapter implements Filterable {
    private BaseActivity mActivity;

    private List<WaterCompany> mOriginalData;
    private List<WaterCompany> mFilterData;
    private LayoutInflater inflater;

    public WaterCompanySearchAdapter(List<WaterCompany> originalData, BaseActivity Activity) {
        this.mOriginalData = originalData;
        this.mActivity = Activity;
        // Starts as the same list object, so every company shows before any filtering.
        this.mFilterData = mOriginalData;
    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and replaces the list that the other methods read.
                mFilterData = (List<WaterCompany>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<WaterCompany> FilteredArrList = new ArrayList<WaterCompany>();
                // Null or empty text returns the original list object itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mOriginalData.size();
                    results.values = mOriginalData;
                } else {
                    constraint = constraint.toString();
                    for (int i = 0; i < mOriginalData.size(); i++) {
                        WaterCompany data = mOriginalData.get(i);
                        // Keeps a company when its name or its code contains the typed text, after
                        // both sides pass through Unicode2Nosign.convert and are lowercased.
                        if (Unicode2Nosign.convert(data.getCompanyName()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase())
                                || Unicode2Nosign.convert(data.getCompanyCode()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase())) {
                            FilteredArrList.add(data);
                        }
                    }

                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return mFilterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position in the current subset serves as the id, so ids change whenever the filter
        // changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched from the activity once and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused as it is; only its company name text is rewritten below.
        if (view == null)
            view = inflater.inflate(R.layout.item_water_company_layout, null);


        TextView companyName = view.findViewById(R.id.waterCompanyName);
        companyName.setText(mFilterData.get(i).getCompanyName());

        return view;
    }

}
