/*
 * Drives a grid of help error items with a radio button per row, allowing at most one selection.
 * The selection lives in lastCheckedPosition rather than in the recycled RadioButtons. Each bind
 * re-derives the checked state from that field. A tap stores the position, redraws, and sends both
 * the item's code and its description to HelpCoDinhFragment.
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
import com.ralrivo.myvinaphone.activities.fragments.HelpCoDinhFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;

import java.util.ArrayList;

public class GridViewCDAdapter extends BaseAdapter {
    Context context;
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList;
    HelpCoDinhFragment mHelpFragment;
    /**
     * -1 means no row is checked yet.
     */
    private int lastCheckedPosition = -1;

    public GridViewCDAdapter(Context context, ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList, HelpCoDinhFragment mHelpFragment) {
        this.context = context;
        this.mErrorList = mErrorList;
        this.mHelpFragment = mHelpFragment;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HelpFrequentlyErrorModel.HelpFrequentlyErrorItem model = mErrorList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ho_tro_tick_layout, parent, false);
            // The holder is kept as the view's tag, so a reused row finds its views without
            // another lookup.
            convertView.setTag(new ItemHelpViewHolder(convertView));
        }
        final ItemHelpViewHolder mItemErrorHolder = (ItemHelpViewHolder) convertView.getTag();

        mItemErrorHolder.mTvItems.setText(model.getDescription());
        // The checked state follows the stored position, not the view. For example, with
        // lastCheckedPosition 2, only the row bound to position 2 shows checked, even on a
        // recycled view.
        mItemErrorHolder.mRadioButton.setChecked(position == lastCheckedPosition);
        mItemErrorHolder.mRadioButton.setTag(position);

        // A new listener is set on each bind so a recycled button acts on its current position and
        // model.
        mItemErrorHolder.mRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                notifyDataSetChanged();

                // Called on every tap, even a repeat tap on the same row.
                mHelpFragment.addErrorListString(model.getCode(), model.getDescription());
            }
        });
        return convertView;
    }

    public static class ItemHelpViewHolder {
        TextView mTvItems;
        RadioButton mRadioButton;

        public ItemHelpViewHolder(View view) {
            mRadioButton = (RadioButton) view.findViewById(R.id.radioCardCode);

            mTvItems = (TextView) view.findViewById(R.id.tvHoTroName);
        }
    }
}
