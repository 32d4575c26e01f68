/*
 * Shows a list of error descriptions, each with a radio button, and lets the user pick one at a
 * time. getView inflates or reuses a row, fills in its text, and checks the button only for the
 * row whose position equals lastCheckedPosition. A click on a button records that position and
 * redraws the whole list, which clears the previously checked row. It then hands the item's code
 * and description to the HelpInternetFragment given to the constructor.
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
import com.ralrivo.myvinaphone.activities.fragments.HelpInternetFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;

import java.util.ArrayList;

public class GridViewITAdapter extends BaseAdapter {

    Context context;
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList;
    /**
     * Position of the single checked row. -1 means no row is checked, since no list position is
     * negative.
     */
    private int lastCheckedPosition = -1;
    HelpInternetFragment mHelpFragment;

    public GridViewITAdapter(Context context, ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> listItem,
                             HelpInternetFragment fragment) {
        this.context = context;
        this.mErrorList = listItem;
        this.mHelpFragment = fragment;
    }

    @Override
    public int getCount() {
        return mErrorList.size();
    }

    @Override
    public HelpFrequentlyErrorModel.HelpFrequentlyErrorItem getItem(int position) {
        return mErrorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HelpFrequentlyErrorModel.HelpFrequentlyErrorItem item = mErrorList.get(position);
        ItemHelpViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_ho_tro_tick_layout, parent, false);
            holder = new ItemHelpViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHelpViewHolder) convertView.getTag();
        }

        holder.mTvItems.setText(item.getDescription());
        holder.mRadioButton.setChecked(position == lastCheckedPosition);
        holder.mRadioButton.setTag(position);

        // The listener is set again on every bind because rows are recycled. The lambda captures
        // this bind's position and item, so a reused row reports the item it shows now.
        holder.mRadioButton.setOnClickListener(v -> {
            lastCheckedPosition = position;
            // This redraw is what unchecks the old row, because getView recomputes setChecked from
            // lastCheckedPosition for every visible row.
            notifyDataSetChanged();
            mHelpFragment.addErrorListString(item.getCode(), item.getDescription());
        });

        return convertView;
    }

    public static class ItemHelpViewHolder {
        RadioButton mRadioButton;
        TextView mTvItems;

        public ItemHelpViewHolder(View convertView) {
            mRadioButton = convertView.findViewById(R.id.radioCardCode);
            mTvItems = convertView.findViewById(R.id.tvHoTroName);
        }
    }
}
