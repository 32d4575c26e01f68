/*
 * Shows a grid of amount labels with one cell highlighted. mCurrentPosition holds the highlighted
 * index. getView paints that cell with white text and the selected background, and every other
 * cell with dark gray text and the unselected background. setSelectedItem moves the highlight and
 * redraws the grid.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class GridViewMenhGiaAdapter extends BaseAdapter {

    ArrayList<String> mListItem;
    Context mContext;
    /**
     * Starts at 0, so the first cell is highlighted before any call to setSelectedItem. A value
     * outside 0..getCount()-1 leaves every cell unhighlighted.
     */
    private int mCurrentPosition = 0;

    public GridViewMenhGiaAdapter(Context context, ArrayList<String> listItem) {
        mContext = context;
        mListItem = listItem;
    }
    @Override
    public int getCount() {
        return mListItem.size();
    }

    @Override
    public Object getItem(int i) {
        return mListItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String item = mListItem.get(i);
        ItemMenhGiaViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_menh_gia_nap_tien_layout, viewGroup, false);
            holder = new ItemMenhGiaViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemMenhGiaViewHolder) view.getTag();
        }

        if (item != null) {
            holder.mTvMenhGia.setText(item);
        }

        // Both branches set the text color and the background. This matters because a recycled
        // cell may still carry the look of the other state.
        if (mCurrentPosition == i) {
            holder.mTvMenhGia.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mRlMenhGia.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.menh_gia_nap_tien_select));
        } else {
            holder.mTvMenhGia.setTextColor(mContext.getResources().getColor(R.color.darkGray));
            holder.mRlMenhGia.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.menh_gia_nap_tien_unselect));
        }

        return view;
    }

    /**
     * Replaces the selection and calls notifyDataSetChanged, so every visible cell runs getView
     * again. For example, setSelectedItem(2) highlights the third cell and returns the first to
     * the unselected look.
     */
    public void setSelectedItem(int value) {
        mCurrentPosition = value;
        notifyDataSetChanged();
    }

    public static class ItemMenhGiaViewHolder {
        TextView mTvMenhGia;
        RelativeLayout mRlMenhGia;

        public ItemMenhGiaViewHolder(View view) {
            mTvMenhGia = view.findViewById(R.id.tvMenhGia);
            mRlMenhGia = view.findViewById(R.id.rlItemMenhGia);
        }
    }
}
