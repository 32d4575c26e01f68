/*
 * Shows a list of strings in a Spinner, building both the closed selection view and each drop-down
 * row from the layout resource given to the constructor. getView and getDropDownView both delegate
 * to getCustomView, which writes the string at the requested position into the row's txtPeriod
 * TextView.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivo.myvinaphone.R;

import java.util.List;

public class SpinnerVendorAdapter extends ArrayAdapter<String> {

    Context context;
    public List<String> objects;
    private int layoutRes;

    public SpinnerVendorAdapter(@NonNull Context context, int layoutRes, @NonNull List<String> objects) {
        super(context, layoutRes, objects);

        this.objects = objects;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView. The layout passed to the
     * constructor must contain a TextView with id txtPeriod, or findViewById returns null and
     * setText throws.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, parent, false);

        TextView txtVendor = row.findViewById(R.id.txtPeriod);

        txtVendor.setText(objects.get(position));

        return row;
    }
 }
