/*
 * Grid adapter for CardValue cells drawn by GridItemView. Selection starts at position 1, the
 * second cell, and discounts are never shown. Each cell gets the formatted value in normal weight,
 * with no discount line. disableItem is keyed by card value, and a value that is a key is passed
 * to the cell as usable. The getter returns the selection list itself, so callers change selection
 * through it.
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

public class GridViewAutoPayAdapter extends BaseAdapter {
    public List selectedPositions;
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;

    public GridViewAutoPayAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem, Activity activity) {
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // With a one-item list, index 1 does not exist, so nothing shows as selected.
        selectedPositions.add(1);
        this.disableItem = disableItem;
    }

    public List getSelectedPositions() {
        return selectedPositions;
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
        GridItemView gridItemView;

        if (convertView == null) {
            gridItemView = new GridItemView(activity);
        } else {
            gridItemView = (GridItemView) convertView;
        }

        // The fixed false disables both the bold amount and the discount line for every cell.
        gridItemView.display(cardValueList.get(position).getValue(), cardValueList.get(position).getDiscountValue(), selectedPositions.contains(position), disableItem.containsKey(cardValueList.get(position).getValue()), false);

        return gridItemView;
    } // end getView
}
