/*
 * Lists filter options with checkboxes and records the checked strings in selectList. selectList
 * is the caller's own list, held by reference, so the caller sees changes as they happen. getView
 * tags each checkbox with its row position. onClick uses that tag to find the option string and
 * adds it to or removes it from the shared list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusFilterAdapter extends ArrayAdapter<String> implements View.OnClickListener {
    private Context mContext;
    private int mType;
    private List<String> mList;
    /**
     * The caller's list, changed in place by onClick and read by getView when rows are recycled.
     */
    private ArrayList<String> mSelectList;

    private static class ViewHolder {
        TextView contentTextview;
        CheckBox checkBox;
    }

    public BookingBusFilterAdapter(Context context, List<String> list, int type, ArrayList<String> selectList) {
        super(context, R.layout.item_route_filter, list);
        mContext = context;
        mList = list;
        mType = type;
        mSelectList = selectList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public String getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String string = getItem(position);
        final BookingBusFilterAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BookingBusFilterAdapter.ViewHolder();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_route_filter, parent, false);

            viewHolder.contentTextview = itemView.findViewById(R.id.contentTextview);
            viewHolder.checkBox = itemView.findViewById(R.id.checkBox);
            viewHolder.checkBox.setOnClickListener(this);
            // One listener serves every checkbox, so the position tag is what tells onClick which
            // option was tapped.
            viewHolder.checkBox.setTag(position);

            viewHolder.contentTextview.setText(string);
            viewHolder.checkBox.setChecked(false);

            itemView.setTag(viewHolder);
            convertView = itemView;
        } else {
            viewHolder = (BookingBusFilterAdapter.ViewHolder) convertView.getTag();
            // A recycled view can move to a different position, so the tag is rewritten before
            // reuse.
            viewHolder.checkBox.setTag(position);
            viewHolder.contentTextview.setText(string);
            viewHolder.checkBox.setChecked(mSelectList.contains(string));
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            // Reads the position set in getView; the range check guards against a tag that is out
            // of range for the current list size.
            int position = (Integer) v.getTag();
            if (position >= 0 && position < getCount()) {
                String string = mList.get(position);

                // By the time onClick runs, isChecked already holds the new state, e.g. tapping an
                // unchecked "A" adds "A".
                if (((CheckBox) v).isChecked()) {
                    mSelectList.add(string);
                } else {
                    // Removes the entries equal to the option string from the selection.
                    for (int i = 0; i < mSelectList.size(); i++) {
                        if (string.equals(mSelectList.get(i))) {
                            mSelectList.remove(i);
                        }
                    }
                }
            }
        }
    }
}
