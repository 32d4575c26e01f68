/*
 * String spinner adapter for history entries. Both the closed view and the drop-down rows go
 * through getCustomView, which inflates a new history-dropdown row each time and shows the string
 * at that position. setSelectedItem records a position and then triggers a redraw.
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

public class DropDownHistoryApdater extends ArrayAdapter<String> {
    public static final String TAG = "DropDownHistory";
    private ArrayList<String> mObjects;
    private Context mContext;
    private int mCurrentPosition = 0;

    public DropDownHistoryApdater(Context context, int textViewResourceId,
                                 ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        // Holds the same list that was given to the superclass, so the count and the displayed
        // text stay in step.
        mObjects = objects;
        mContext = context;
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
     * A fresh row is inflated on every call and convertView is not reused. The history layout must
     * contain a TextView with id tvLocationDropDown.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.item_list_history_dropdown_layout, parent, false);
        TextView textView = view.findViewById(R.id.tvLocationDropDown);
        textView.setText(mObjects.get(position));


        return view;
    }

    /**
     * Logs and stores the position, then redraws the views. Rendering here does not depend on the
     * stored value.
     */
    public void setSelectedItem(int position){
        Log.i(TAG, "setSelectedItem: "+ position);
        mCurrentPosition = position;
        notifyDataSetChanged();
    }
}
