/*
 * Feeds SMSSPhuongModel entries to a Spinner and shows each entry's area name. The closed spinner
 * uses item_basic_layout and the popup uses item_basic; both reuse the recycled view when one is
 * passed in. Item ids come from parsing each entry's area id as a number.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.PhuongXaModel;

import java.util.ArrayList;

public class SMSSPhuongXaAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Kept from the constructor, where it supplies the layout inflater.
     */
    Context context;
    /**
     * Backing list, read directly for the count, items and names, so positions must stay within
     * its size.
     */
    ArrayList<PhuongXaModel.SMSSPhuongModel> lstPhuong;
    LayoutInflater inflater;

    public SMSSPhuongXaAdapter (ArrayList<PhuongXaModel.SMSSPhuongModel> lstPhuong, Context context) {
        this.lstPhuong = lstPhuong;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstPhuong.size();
    }

    @Override
    public Object getItem(int position) {
        return lstPhuong.get(position);
    }

    /**
     * Parses the area id as a long. A non-numeric or null id throws NumberFormatException, which
     * is swallowed, so the id is 0. For example, "123" gives 123 and "12a" gives 0.
     */
    @Override
    public long getItemId(int position) {
        long result = 0;
        try {
            result = Long.parseLong(lstPhuong.get(position).getAreaId());
        } catch (NumberFormatException e) {

        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView vTextView;

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_basic_layout, null);
        } else {
            view = convertView;
        }
        vTextView = (TextView) view.findViewById(R.id.text);

        // Only position 0 gets a text color here: gray in the closed spinner, which sets the first
        // entry apart from the real choices.
        if (position == 0)
            vTextView.setTextColor(Color.GRAY);

        vTextView.setText(lstPhuong.get(position).getAreaName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView vTextView;

        if (convertView == null) {
            // Popup rows use a different layout from the closed spinner, but both must contain a
            // TextView with id text.
            view = inflater.inflate(R.layout.item_basic, null);
        } else {
            view = convertView;
        }
        vTextView = (TextView) view.findViewById(R.id.text);

        // Set the text for an Array Item for Display in Selection Popup.
        vTextView.setText(lstPhuong.get(position).getAreaName());
        return view;
    }
}
