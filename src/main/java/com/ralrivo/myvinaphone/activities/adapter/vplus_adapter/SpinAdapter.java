/*
 * Generic spinner adapter over a list of catalog entries: identity document types, areas or
 * services. getView and getDropDownView both take the row built by ArrayAdapter and replace its
 * text with the entry's name. Position 0 shows the spinner_title placeholder string instead, so
 * the first element acts as a prompt. Entries of any other type keep the text ArrayAdapter set.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;

import java.util.ArrayList;

public class SpinAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    /**
     * Holds the entry of the most recent getView or getDropDownView call. It is overwritten each
     * time and used only within that call.
     */
    private T tClass;
    private ArrayList<T> values;

    public SpinAdapter(@NonNull Context context, int textViewResourceId,
                       ArrayList<T> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        // values is the same list reference handed to ArrayAdapter, and it is read by getCount,
        // getItem and both view methods.
        this.values = values;
    }

    public int getCount(){
        return values.size();
    }

    public T getItem(int position){
        return values.get(position);
    }

    /**
     * Uses the position as the id, so ids shift when entries are inserted or removed.
     */
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires textViewResourceId to be a layout whose root is a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);

        //Set here which attribute you want to show
        tClass = values.get(position);

        // The instanceof chain picks the name getter for each type. For example, a DiaBan at
        // position 2 shows getTenDiaBan, while any entry at position 0 shows the placeholder.
        if(tClass instanceof VPlusGetDMResModel.DmGiayToDinhDanh) {

            VPlusGetDMResModel.DmGiayToDinhDanh dmGiayToDinhDanh = (VPlusGetDMResModel.DmGiayToDinhDanh) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(dmGiayToDinhDanh.getTenGiayToDinhDanh());
            }
        }else if(tClass instanceof VPlusProvinceResModel.DiaBan){
            VPlusProvinceResModel.DiaBan diaBan = (VPlusProvinceResModel.DiaBan) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(diaBan.getTenDiaBan());
            }
        }else if(tClass instanceof VPlusGetDMResModel.DmDichVu){
            VPlusGetDMResModel.DmDichVu dmDichVu = (VPlusGetDMResModel.DmDichVu) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(dmDichVu.getTenDichVu());
            }
        }

        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Repeats the getView mapping so the open list matches the closed spinner.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);

        //Set here which attribute you want to show
        tClass = values.get(position);

        if(tClass instanceof VPlusGetDMResModel.DmGiayToDinhDanh) {
            VPlusGetDMResModel.DmGiayToDinhDanh dmGiayToDinhDanh = (VPlusGetDMResModel.DmGiayToDinhDanh) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(dmGiayToDinhDanh.getTenGiayToDinhDanh());
            }
        }else if(tClass instanceof VPlusProvinceResModel.DiaBan){
            VPlusProvinceResModel.DiaBan diaBan = (VPlusProvinceResModel.DiaBan) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(diaBan.getTenDiaBan());
            }
        }else if(tClass instanceof VPlusGetDMResModel.DmDichVu){
            VPlusGetDMResModel.DmDichVu dmDichVu = (VPlusGetDMResModel.DmDichVu) tClass;
            if (position == 0) {
                textView.setText(context.getResources().getString(R.string.spinner_title));
            } else {
                textView.setText(dmDichVu.getTenDichVu());
            }
        }

        return textView;
    }
}
