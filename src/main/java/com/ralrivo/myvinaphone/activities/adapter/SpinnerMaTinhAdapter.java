/*
 * Spinner adapter for province codes that fills txtSpace in the given layout with each string.
 * Unlike the other spinner adapters here, it reuses convertView when one is passed in.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class SpinnerMaTinhAdapter extends ArrayAdapter<String> {

    Context mContext;
    private int layoutRes;
    public ArrayList<String> objects;

    public SpinnerMaTinhAdapter(Context mContext, int layoutRes, ArrayList<String> objects) {
        super(mContext, layoutRes, objects);
        this.objects = objects;
        this.mContext = mContext;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);
        // The cast requires the root of layoutRes to be a LinearLayout.
        LinearLayout layout = (LinearLayout) view;

        // Each setBackground call replaces the previous background. Odd rows end with a solid
        // end_app_color and even rows also end with end_app_color, after briefly having a
        // drawable.
        if(position%2 == 1){
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.end_app_color));
            layout.setBackgroundResource(R.drawable.item_spinner_dashboard);
        }else {
            layout.setBackgroundResource(R.drawable.item_dashboard_spinner2);
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.end_app_color));
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A view is inflated only when nothing is offered for reuse, so the same row view can move
        // between positions with only its text reset.
        if(convertView == null){
            convertView = inflater.inflate(layoutRes, parent, false);
        }

        TextView tvSpinnerMatinh = (TextView) convertView.findViewById(R.id.txtSpace);
        tvSpinnerMatinh.setText(objects.get(position));

        return convertView;

    }


}
