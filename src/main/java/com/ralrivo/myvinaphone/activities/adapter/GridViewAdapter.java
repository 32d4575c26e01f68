/*
 * Shows help error items in a grid, each with one radio button, and keeps at most one button
 * checked. The checked item is tracked by position in lastCheckedPosition, not by the RadioButton
 * itself, because grid rows are recycled. A tap records the position, redraws the grid so every
 * other button is cleared, and passes the item's code to HelpDiDongFragment.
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
import com.ralrivo.myvinaphone.activities.fragments.HelpDiDongFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    Context context;
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList;
    HelpDiDongFragment mHelpFragment;
    /**
     * -1 means no item is checked.
     */
    private int lastCheckedPosition = -1;

    public GridViewAdapter(Context context, ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList, HelpDiDongFragment mHelpFragment) {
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
            // The holder is stored as the view's tag, so a recycled row skips findViewById.
            convertView.setTag(new ItemHelpViewHolder(convertView));
        }
        final ItemHelpViewHolder mItemErrorHolder = (ItemHelpViewHolder) convertView.getTag();

        mItemErrorHolder.mTvItems.setText(model.getDescription());
        // The checked state is worked out again on every bind. For example, after a tap on
        // position 3, lastCheckedPosition is 3 and the redraw checks only row 3. A recycled view
        // that last showed row 3 but now shows another row is unchecked.
        mItemErrorHolder.mRadioButton.setChecked(position == lastCheckedPosition);
        mItemErrorHolder.mRadioButton.setTag(position);

        // The listener is replaced on every bind, so it always captures the position and model
        // that are currently shown.
        mItemErrorHolder.mRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;

                notifyDataSetChanged();

                // Runs on every tap, including a repeat tap on the row that is already checked.
                mHelpFragment.addErrorListString(model.getCode());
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
