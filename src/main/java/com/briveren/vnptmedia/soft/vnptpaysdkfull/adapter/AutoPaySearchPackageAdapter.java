/*
 * List adapter that shows ApPackage names in a searchable list and narrows them by a prefix match.
 * mOriginalData is the full list and mFilterData is the list shown; both start as the same list
 * object. The Filter replaces mFilterData with either the full list or a new list of matches, then
 * notifies the view.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPaySearchPackageAdapter extends BaseAdapter implements Filterable {
    private BaseActivity mActivity;
    /**
     * getCount, getItem and getView read this list; only publishResults reassigns it.
     */
    private List<ApPackage> mFilterData;
    private List<ApPackage> mOriginalData;
    private LayoutInflater inflater;

    public AutoPaySearchPackageAdapter(List<ApPackage> mOriginalData, BaseActivity mActivity) {
        this.mOriginalData=mOriginalData;
        this.mActivity=mActivity;
        this.mFilterData= mOriginalData;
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
                // Android's Filter runs this on a worker thread, so it only builds results and
                // leaves mFilterData untouched.
                FilterResults results = new FilterResults();

                List<ApPackage> FilteredList = new ArrayList<>();
                // A null or empty query restores the original list object itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();

                } else {

                    for (ApPackage user : mOriginalData) {
                        // Both the name and the query go through Unicode2Nosign.convert and
                        // default-locale toLowerCase, and only a prefix counts, so a query that
                        // matches the middle of a name does not keep that package.
                        if (Unicode2Nosign.convert(user.getName()).toLowerCase().startsWith(Unicode2Nosign.convert(constraint.toString()).toLowerCase())) {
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
                // Runs on the UI thread, and swapping the list before notifying keeps getCount and
                // getView consistent.
                mFilterData = (List<ApPackage>) results.values;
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
        // Ids are positions in the current filtered list, so they change whenever the filter does.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched once and cached for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            // Inflated with no parent, so layout parameters on the item's root element are
            // ignored; recycled rows skip this step.
            view = inflater.inflate(R.layout.item_list_search_province, null);
        }

        TextView tvProvinceName = view.findViewById(R.id.tvProvinceName);

        tvProvinceName.setText(mFilterData.get(i).getName());

        return view;
    }
}
