/*
 * Spinner adapter over a list of strings. The closed spinner uses item_basic_layout, the drop-down
 * rows use item_basic, and both put the string at the given index into the TextView with id text.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class AddFiberAccountSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    ArrayList<String> listItem;
    Context context;
    LayoutInflater inflater;
    public AddFiberAccountSpinnerAdapter(ArrayList<String> listItem,
                                         Context context) {
        this.listItem = listItem;
        this.context = context;
        // The inflater is fetched once here and reused for both row kinds.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return listItem.size();
    }
    @Override
    public Object getItem(int i) {
        return listItem.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused, and only its text is replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.item_basic_layout, null);
            }
        TextView txt = (TextView) view.findViewById(R.id.text);
        txt.setText(listItem.get(i));
        return view;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Drop-down rows inflate a different layout from the closed view, but both layouts
            // must contain a TextView with id text.
            convertView = inflater.inflate(R.layout.item_basic, null);
            }
        TextView txt = (TextView) convertView.findViewById(R.id.text);
        txt.setText(listItem.get(position));
        return convertView;
    }
}
