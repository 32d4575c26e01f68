/*
 * Fills a grid of card denominations, one GridItemView per CardValue showing its value and
 * discount. getView draws every cell with its three flags set to false, and updateDataList swaps
 * the content of the held list in place before asking the grid to redraw.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewCashInAdapter extends BaseAdapter {
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;
    public List selectedPositions;

    public GridViewCashInAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem,
                                 Activity activity) {
        super();
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // Selection starts holding position 4; the list is public so callers can read or change
        // it.
        selectedPositions.add(4);
        this.disableItem = disableItem;
    }

    @Override
    public int getCount() {
        return cardValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemView view;
        if (convertView == null) {
            view = new GridItemView(activity);
        } else {
            view = (GridItemView) convertView;
        }
        view.display(cardValueList.get(position).getValue(), cardValueList.get(position).getDiscountValue(), false, false, false);
        return view;
    }

    public void updateDataList(List<CardValue> cardValueList) {
        // Clears the list passed to the constructor, so the caller's list changes too; passing
        // that same list here empties it before the copy.
        this.cardValueList.clear();
        this.cardValueList.addAll(cardValueList);
        notifyDataSetChanged();
    }

}
