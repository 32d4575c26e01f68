/*
 * Spinner adapter for account numbers that builds each row from the given layout and puts the
 * string into its txtSpace view. Dropdown rows alternate between two background drawables by
 * position.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class SpinnerAccountAdapter extends ArrayAdapter<String> {

    Context context;
    private int layoutRes;
    public ArrayList<String> objects;

    public SpinnerAccountAdapter(Context context, int layoutRes, ArrayList<String> objects) {
        super(context, layoutRes, objects);
        this.objects = objects;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);
        // The cast requires the root of layoutRes to be a ConstraintLayout. A different root type
        // throws ClassCastException when the dropdown opens.
        ConstraintLayout layout = (ConstraintLayout) view;

        // Odd positions get item_spinner_dashboard and even ones get item_dashboard_spinner2. For
        // example, position 0 uses spinner2 and position 1 uses dashboard.
        if(position%2 == 1){
            layout.setBackgroundResource(R.drawable.item_spinner_dashboard);
        }else {
            layout.setBackgroundResource(R.drawable.item_dashboard_spinner2);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView. The background set in
     * getDropDownView therefore never carries over to another position.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, parent, false);
        TextView tvSpinnerMsisdn = (TextView) row.findViewById(R.id.txtSpace);
        tvSpinnerMsisdn.setText(objects.get(position));

        return row;

    }


}
