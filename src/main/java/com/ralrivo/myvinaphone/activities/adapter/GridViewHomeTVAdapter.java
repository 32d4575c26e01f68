/*
 * Presents help error items in a grid where a radio button in each row marks a single choice. The
 * chosen position is kept in lastCheckedPosition and applied on every bind, because rows are
 * reused. Tapping a button stores its position, redraws the grid, and hands the item's code and
 * description to HelpHomeTVFragment.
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
import com.ralrivo.myvinaphone.activities.fragments.HelpHomeTVFragment;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;

import java.util.ArrayList;

public class GridViewHomeTVAdapter extends BaseAdapter {
    Context context;
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList;
    HelpHomeTVFragment mHelpFragment;
    /**
     * -1 means nothing is checked.
     */
    private int lastCheckedPosition = -1;

    public GridViewHomeTVAdapter(Context context, ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mErrorList, HelpHomeTVFragment mHelpFragment) {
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
            // The tag holds a GridViewITAdapter.ItemHelpViewHolder, so the cast when reading the
            // tag must name that same type.
            convertView.setTag(new GridViewITAdapter.ItemHelpViewHolder(convertView));
        }

        final GridViewITAdapter.ItemHelpViewHolder mItemErrorHolder = (GridViewITAdapter.ItemHelpViewHolder) convertView.getTag();

        mItemErrorHolder.mTvItems.setText(model.getDescription());
        // Re-derived on every bind. If lastCheckedPosition is 4, only the row now showing position
        // 4 is checked, and a reused view that showed 4 before is cleared.
        mItemErrorHolder.mRadioButton.setChecked(position == lastCheckedPosition);
        mItemErrorHolder.mRadioButton.setTag(position);

        // The lambda is set again on each bind, so it captures the position and model that are
        // currently shown. A repeat tap on the checked row still calls the fragment again.
        mItemErrorHolder.mRadioButton.setOnClickListener(v -> {
            lastCheckedPosition = position;
            notifyDataSetChanged();

            mHelpFragment.addErrorListString(model.getCode(), model.getDescription());
        });
        return convertView;
    }

    /**
     * Holds the row's radio button and name text from item_ho_tro_tick_layout, found once per
     * view.
     */
    public static class ItemHelpViewHolder {
        TextView mTvItems;
        RadioButton mRadioButton;

        public ItemHelpViewHolder(View view) {
            mRadioButton = (RadioButton) view.findViewById(R.id.radioCardCode);

            mTvItems = (TextView) view.findViewById(R.id.tvHoTroName);
        }
    }
}
