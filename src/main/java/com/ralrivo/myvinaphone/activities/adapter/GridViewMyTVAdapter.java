/*
 * Lists error descriptions with radio buttons for a single choice and reports the picked item to a
 * HelpMyTVFragment. Each bind fills in the description and checks the button only when the row's
 * position equals lastCheckedPosition. A click stores the position and calls notifyDataSetChanged,
 * so every visible row recomputes its checked state. It then passes the item's code and
 * description to addErrorListString.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.HelpMyTVFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;

import java.util.ArrayList;

public class GridViewMyTVAdapter extends BaseAdapter {

    Context context;
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList;
    /**
     * -1 marks that nothing is checked yet. Only a click on a row's button changes it.
     */
    private int lastCheckedPosition = -1;
    HelpMyTVFragment mHelpFragment;

    public GridViewMyTVAdapter(Context context, ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> listItem,
                               HelpMyTVFragment fragment) {
        this.context = context;
        this.mErrorList = listItem;
        this.mHelpFragment = fragment;

    }

    @Override
    public int getCount() {
        return mErrorList.size();
    }

    @Override
    public HelpFrequentlyErrorModel.HelpFrequentlyErrorItem getItem(int i) {
        return mErrorList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * position is final so the anonymous listener below can capture it.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final HelpFrequentlyErrorModel.HelpFrequentlyErrorItem item = mErrorList.get(position);
        ItemHelpViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_ho_tro_tick_layout, parent, false);
            holder = new ItemHelpViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemHelpViewHolder) view.getTag();
        }

        holder.mTvItems.setText(item.getDescription());
        holder.mRadioButton.setChecked(position == lastCheckedPosition);
        holder.mRadioButton.setTag(position);

        // A fresh listener replaces the old one on each bind. Otherwise a recycled row would
        // report the item it showed earlier.
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastCheckedPosition = position;
                // The previously checked row is cleared only through this redraw, because getView
                // derives every button's state from lastCheckedPosition.
                notifyDataSetChanged();
                mHelpFragment.addErrorListString(item.getCode(), item.getDescription());
            }
        });

        return view;
    }

    public static class ItemHelpViewHolder {
        RadioButton mRadioButton;
        TextView mTvItems;

        public ItemHelpViewHolder(View view) {
            mRadioButton = view.findViewById(R.id.radioCardCode);
            mTvItems = view.findViewById(R.id.tvHoTroName);
        }
    }
}
