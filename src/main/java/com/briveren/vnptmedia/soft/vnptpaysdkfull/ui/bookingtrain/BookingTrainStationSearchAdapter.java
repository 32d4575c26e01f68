/*
 * Backs a searchable list of train stations. It keeps the full list given at construction and a
 * displayed list that starts as that list reordered so stations coded HNO or SGO come first. The
 * filter matches typed text against station names and search keys, then republishes the matches
 * with the same reordering and refreshes the list. getView draws each displayed station's name
 * with an arrow, or with a checked icon when its code equals the current station's code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainStationSearchAdapter extends BaseAdapter implements Filterable {

    private BaseActivity mActivity;
    /**
     * mOriginalData is the unfiltered source that every filter pass searches; mFilterData is the
     * reordered list that getCount, getItem and getView read.
     */
    private List<Station> mOriginalData, mFilterData;
    private Station currentStation;
    private LayoutInflater inflater;

    public BookingTrainStationSearchAdapter(List<Station> filteredData, BaseActivity act, Station currentStation) {
        this.mOriginalData = filteredData;
        mActivity = act;
        mFilterData = mOriginalData;
        this.currentStation = currentStation;

        // HNO and SGO stations are listed first
        List<Station> stationList = new ArrayList<>();
        // Two passes keep the relative order within each group, for example codes [A, HNO, B, SGO]
        // become [HNO, SGO, A, B]; codes are compared ignoring case.
        for (int i = 0; i < mFilterData.size(); i++) {
            if (mFilterData.get(i).getMaGa().equalsIgnoreCase("HNO") || mFilterData.get(i).getMaGa().equalsIgnoreCase("SGO")) {
                stationList.add(mFilterData.get(i));
            }
        }
        for (int i = 0; i < mFilterData.size(); i++) {
            if (mFilterData.get(i).getMaGa().equalsIgnoreCase("HNO") || mFilterData.get(i).getMaGa().equalsIgnoreCase("SGO")) {

            } else {
                stationList.add(mFilterData.get(i));
            }

        }
        mFilterData = stationList;

    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // results.values is the list built by performFiltering, which is in source order,
                // so the HNO/SGO reordering must be applied again here.
                mFilterData = (List<Station>) results.values;

                List<Station> stationList = new ArrayList<>();
                for (int i = 0; i < mFilterData.size(); i++) {
                    if (mFilterData.get(i).getMaGa().equalsIgnoreCase("HNO") || mFilterData.get(i).getMaGa().equalsIgnoreCase("SGO")) {
                        stationList.add(mFilterData.get(i));
                    }
                }
                for (int i = 0; i < mFilterData.size(); i++) {
                    if (mFilterData.get(i).getMaGa().equalsIgnoreCase("HNO") || mFilterData.get(i).getMaGa().equalsIgnoreCase("SGO")) {

                    } else {
                        stationList.add(mFilterData.get(i));
                    }

                }
                mFilterData = stationList;
                // Makes the list view re-query getCount and getView for the new contents.
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A null or empty query puts the whole source list back, which publishResults then
                // reorders as at construction.
                if (constraint != null && constraint.length() != 0) {
                    List<Station> filteredArrayNames = new ArrayList<>();

                    for (Station item : mOriginalData) {
                        // Name and query both go through Unicode2Nosign.convert and are lowercased
                        // before the substring test; the key test only lowercases, so a station
                        // matches if either check succeeds.
                        if (Unicode2Nosign.convert(item.getTenGa()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase())
                                || Unicode2Nosign.convert(item.getTenGa()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase())
                                || (item.getSKeys().toLowerCase().contains(constraint.toString().toLowerCase()))) {
                            filteredArrayNames.add(item);
                        }
                    }
                    results.values = filteredArrayNames;
                    results.count = filteredArrayNames.size();

                } else {
                    results.values = mOriginalData;
                    results.count = mOriginalData.size();
                }

                return results;
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return mFilterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's position in the current displayed list, so the same station can
        // get a different id after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on first use and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused as is; its icon and text are reset below, so no stale state
        // carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_item_train_dest, null);
        }

        Station item = mFilterData.get(position);
        ImageView imageNext = (ImageView) convertView.findViewById(R.id.ivNext);
        TextView waterCompany = (TextView) convertView.findViewById(R.id.waterCompanyName);
        waterCompany.setText(item.getTenGa());
        // With no current station or no code on it, every row shows the arrow.
        if (currentStation == null || currentStation.getMaGa() == null || !currentStation.getMaGa().equalsIgnoreCase(item.getMaGa())) {
            imageNext.setImageResource(R.drawable.arrow_right);
        } else {
            imageNext.setImageResource(R.drawable.checkbox_on_background);
        }
        return convertView;
    }

}
