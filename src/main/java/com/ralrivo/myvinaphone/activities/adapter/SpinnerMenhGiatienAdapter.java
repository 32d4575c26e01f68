/*
 * Spinner adapter for denomination strings that uses one row layout for both the closed view and
 * the dropdown. It inflates a new row for every position and fills txtSpace with the string at
 * that position.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class SpinnerMenhGiatienAdapter extends ArrayAdapter<String> {

    Context context;
    private int layoutRes;
    public ArrayList<String> objects;

    public SpinnerMenhGiatienAdapter(Context context, int layoutRes, ArrayList<String> objects) {
        super(context, layoutRes, objects);
        this.objects = objects;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown looks the same as the selected view because both delegate to getCustomView
        // with no styling of their own.
        View view = getCustomView(position, convertView, parent);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * convertView is ignored and a fresh row is inflated each time. The layout passed to the
     * constructor must contain a TextView with the id txtSpace.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, parent, false);
        TextView tvSpinnerMenhGia = (TextView) row.findViewById(R.id.txtSpace);
        tvSpinnerMenhGia.setText(objects.get(position));

        return row;

    }


}
