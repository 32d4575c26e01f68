/*
 * Shows a list of strings in a dropdown. A new row is inflated for each position in both the
 * closed view and the open list, and the string at that position is written into the row's single
 * TextView. setSelectedItem records a position and asks the list to redraw.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class DropDownStringAdapter extends ArrayAdapter<String> {
    private ArrayList<String> mObjects;
    private Context mContext;
    /**
     * Starts at 0 and changes only through setSelectedItem.
     */
    private int mCurrentPosition = 0;
    public static final String TAG = "DropDownHistory";


    public DropDownStringAdapter(Context context, int resource, ArrayList<String> mlist) {
        super(context, resource, mlist);
        this.mObjects = mlist;
        this.mContext = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * convertView is ignored, so every call inflates a new row. The text comes from mObjects,
     * which is the same list ArrayAdapter holds, so position must be below its size.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.item_list_location_dropdown_layout, parent, false);
        TextView mTvLoc = (TextView) row.findViewById(R.id.tvLocationDropDown);
        mTvLoc.setText(mObjects.get(position));
        return row;
    }

    /**
     * Logs and stores the position, then triggers a redraw of every row.
     */
    public void setSelectedItem(int position) {
        Log.i(TAG, "setSelectedItem: " + position);
        this.mCurrentPosition = position;
        this.notifyDataSetChanged();
    }
}
