/*
 * Spinner adapter over provinces that shows each province name. It tints the selected row with a
 * dark colour and every other row with a light colour, and the section code chooses which colour
 * pair is used. Both the closed view and the drop-down rows come from getCustomView, which
 * inflates a new row on each call. setSelectedItem moves the highlight and forces a redraw.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;

import java.util.ArrayList;

public class DropDownLocationAdapter extends ArrayAdapter<Province1800Model.Province1800Result> {
    public static final String TAG = "DropdownAdapter";
    private ArrayList<Province1800Model.Province1800Result> mObjects;
    private Context mContext;
    private int mCurrentPosition = 0;
    /**
     * Chooses the colour pair: 3, 8, 9, 10 and 11 each have their own dark/light pair. Zero or any
     * other value leaves the layout's own background on every row.
     */
    int mSectionCode = 0;

    public DropDownLocationAdapter(Context context, int textViewResourceId,
                                   ArrayList<Province1800Model.Province1800Result> objects, int section_code) {
        super(context, textViewResourceId, objects);
        mObjects = objects;
        mContext = context;
        mSectionCode = section_code;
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
     * Always inflates a new row rather than reusing convertView.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.item_list_location_dropdown_layout, parent, false);
        TextView textView = view.findViewById(R.id.tvLocationDropDown);
        RelativeLayout mRlRoot = view.findViewById(R.id.rlItemDropDown);
        textView.setText(mObjects.get(position).getProvinceName());

        // Example: with section code 8 and the selected position 2, row 2 gets dark_internet and
        // every other row gets light_internet. Position 0 is highlighted until setSelectedItem is
        // called.
        if (mCurrentPosition == position) {
            if (mSectionCode != 0) {
                switch (mSectionCode) {
                    case 3:
                        // The selected row's colour is loaded as a drawable from a colour resource
                        // and set as the background.
                        mRlRoot.setBackground(getContext().getResources().getDrawable(R.color.dark_mytv));
                        break;

                    case 8:
                        mRlRoot.setBackground(getContext().getResources().getDrawable(R.color.dark_internet));
                        break;

                    case 9:
                        mRlRoot.setBackground(getContext().getResources().getDrawable(R.color.dark_co_dinh));
                        break;

                    case 10:
                        mRlRoot.setBackground(getContext().getResources().getDrawable(R.color.start_app_color));
                        break;

                    case 11:
                        mRlRoot.setBackground(getContext().getResources().getDrawable(R.color.dark_home_tv));
                        break;
                }
            }
        } else {
            if (mSectionCode != 0) {
                switch (mSectionCode) {
                    case 3:
                        // Unselected rows are given a plain background colour read from the
                        // resources.
                        mRlRoot.setBackgroundColor(getContext().getResources().getColor(R.color.light_mytv));
                        break;

                    case 8:
                        mRlRoot.setBackgroundColor(getContext().getResources().getColor(R.color.light_internet));
                        break;

                    case 9:
                        mRlRoot.setBackgroundColor(getContext().getResources().getColor(R.color.light_co_dinh));
                        break;

                    case 10:
                        mRlRoot.setBackgroundColor(getContext().getResources().getColor(R.color.end_app_color));
                        break;

                    case 11:
                        mRlRoot.setBackgroundColor(getContext().getResources().getColor(R.color.light_home_tv));
                        break;
                }
            }

        }


        return view;
    }

    /**
     * Stores the highlighted position and redraws, so the old row turns light and the new one
     * dark.
     */
    public void setSelectedItem(int position) {
        Log.i(TAG, "setSelectedItem: " + position);
        mCurrentPosition = position;
        notifyDataSetChanged();
    }
}
