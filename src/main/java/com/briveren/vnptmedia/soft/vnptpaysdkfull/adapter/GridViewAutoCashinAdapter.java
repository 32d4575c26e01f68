/*
 * Grid adapter for CardValue cells drawn by GridItemView, with the initial selection optional. A
 * negative starting position means no cell is selected. setSelectedPositions adds to the list
 * rather than replacing it, so several cells can show as selected unless a caller clears the list
 * returned by getSelectedPositions. disableItem is keyed by card value, and a value that is a key
 * is passed to the cell as usable.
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

public class GridViewAutoCashinAdapter extends BaseAdapter {
    public List selectedPositions;
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;
    private boolean isShowDiscount;

    public GridViewAutoCashinAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem, Activity activity, boolean isShowDiscount, int position) {
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // Passing -1 starts the grid with no highlighted cell.
        if (position >= 0) {
            selectedPositions.add(position);
        }
        this.disableItem = disableItem;
        this.isShowDiscount = isShowDiscount;
    }

    public List getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedPositions(int position) {
        // Adds without removing earlier entries and without notifying, so visible cells keep their
        // old look until the grid rebinds them. Adding the same position twice stores it twice.
        selectedPositions.add(position);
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
        GridItemView dv;

        if (convertView == null) {
            dv = new GridItemView(activity);
        } else {
            dv = (GridItemView) convertView;
        }

        // isShowDiscount is passed through unchanged, so discount lines follow the constructor
        // flag.
        dv.display(cardValueList.get(position).getValue(), cardValueList.get(position).getDiscountValue(), selectedPositions.contains(position), disableItem.containsKey(cardValueList.get(position).getValue()), isShowDiscount);

        return dv;
    } // end getView

}
