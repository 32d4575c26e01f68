/*
 * Feeds a list of document types to a Spinner and shows each type's name. The closed spinner uses
 * item_basic_layout and the dropdown uses item_basic. Views are reused through convertView, so the
 * dropdown stores each text view's original colors in its tag to restore them.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.GiayToModel;

import java.util.ArrayList;

public class SpinnerLoaiGiayToAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<GiayToModel.GiayToResultModel> lstGiayTo;
    private Context context;
    private LayoutInflater inflater;

    public SpinnerLoaiGiayToAdapter(ArrayList<GiayToModel.GiayToResultModel> lstGiayTo, Context context) {
        this.lstGiayTo = lstGiayTo;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstGiayTo.size();
    }

    @Override
    public Object getItem(int i) {
        return lstGiayTo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the numeric document-type id as the item id. For example, "12" gives 12, while a
        // non-numeric or null id at index 3 falls back to 3, because Long.parseLong throws
        // NumberFormatException in both cases.
        long ret;
        try {
            ret = Long.parseLong(lstGiayTo.get(i).getLoaiGTId());
        } catch (NumberFormatException nfe) {
            ret = i;
        }
        return ret;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The view is inflated without a parent, so it is not attached and layout params from
            // the XML root are not applied against the spinner.
            view = inflater.inflate(R.layout.item_basic_layout, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(lstGiayTo.get(i).getTenLoai());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_basic, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        // The tag is written only the first time a view is seen, so it always holds the layout's
        // own colors and never the white set below.
        if (textView.getTag() == null) {
            textView.setTag(textView.getTextColors());
        }

        // Only the first entry gets white text, and other positions get the layout's color back.
        if (position == 0) {
            /* Set the first item's text color white */
            textView.setTextColor(Color.WHITE);
        } else {
            // A recycled view may have been white for position 0, so the saved ColorStateList is
            // put back for every other position.
            textView.setTextColor((ColorStateList) textView.getTag());
        }
        textView.setText(lstGiayTo.get(position).getTenLoai());
        return convertView;
    }
}
