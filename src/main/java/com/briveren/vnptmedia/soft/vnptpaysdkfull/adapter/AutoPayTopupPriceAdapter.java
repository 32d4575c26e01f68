/*
 * List adapter that shows CardValue amounts as formatted currency text and narrows them by the
 * typed digits. The full list and the displayed list start as the same object. The Filter swaps
 * the displayed list for either the full list or a new list of values whose number string starts
 * with the query, then notifies the view, and getView formats each shown value.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPayTopupPriceAdapter extends BaseAdapter implements Filterable {
    private BaseActivity mActivity;
    private List<CardValue> mFilterData;
    private List<CardValue> mOriginalData;
    private LayoutInflater inflater;
    /**
     * Groups thousands with the default locale's grouping symbol and shows no decimals; e.g. 50000
     * appears as 50,000 where that symbol is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public AutoPayTopupPriceAdapter(List<CardValue> mOriginalData,BaseActivity mActivity) {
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
                FilterResults results = new FilterResults();

                List<CardValue> FilteredList = new ArrayList<>();
                // A null or empty query shows the whole original list again.
                if (constraint == null || constraint.length() == 0) {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();

                } else {

                    for (CardValue user : mOriginalData) {
                        // The comparison uses the unformatted value string, so grouping separators
                        // shown in the list play no part; as a prefix test, "10" fits 10000 and
                        // 100000 but not 20000.
                        if (Unicode2Nosign.convert(""+user.getValue()).toLowerCase().startsWith(Unicode2Nosign.convert(constraint.toString()).toLowerCase())) {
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
                // Runs on the UI thread after performFiltering; the cast holds because both
                // branches store a List of CardValue.
                mFilterData = (List<CardValue>) results.values;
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
        // The position doubles as the id, so ids are not stable across filtering.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (inflater == null)
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            // Reuses the province row layout; recycled views skip inflation.
            view = inflater.inflate(R.layout.item_list_search_province, null);
        }

        TextView tvProvinceName = view.findViewById(R.id.tvProvinceName);
        ImageView ivProvinceLogo = view.findViewById(R.id.ivProvinceLogo);
        // The icon is set on every call, so recycled rows always show the top-up icon.
        ivProvinceLogo.setBackground(mActivity.getDrawable(R.drawable.icon_topup));
        // Formatted amount followed by the letter Đ (U+0110), e.g. 100000 becomes "100,000Đ" in a
        // locale that groups with commas.
        tvProvinceName.setText(nft.format(mFilterData.get(i).getValue()) +"\u0110");

        return view;
    }
}
