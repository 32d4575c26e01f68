/*
 * Spinner adapter for package period labels. It accepts any List rather than an ArrayList and
 * inflates a new row for each position, with the same look in both the closed view and the
 * dropdown.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.List;

public class SpinnerPeriodPackageAdapter extends ArrayAdapter<String> {

    Context context;
    private int layoutRes;
    public List<String> objects;

    public SpinnerPeriodPackageAdapter(Context context, int layoutRes, List<String> objects) {
        super(context, layoutRes, objects);
        this.objects = objects;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * The layout passed in must contain a TextView with the id txtPeriod, not txtSpace as the
     * other spinner adapters expect. Without it, findViewById returns null and setText fails.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, parent, false);

        TextView tvSpinnerPeriod = (TextView) row.findViewById(R.id.txtPeriod);
        tvSpinnerPeriod.setText(objects.get(position));

        return row;
    }

}
