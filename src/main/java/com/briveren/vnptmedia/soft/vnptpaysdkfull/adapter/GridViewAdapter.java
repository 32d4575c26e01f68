/*
 * BaseAdapter that feeds a GridView of CardValue items, each drawn by a GridItemView that is
 * reused through convertView. selectedPositions holds the positions drawn as selected. It starts
 * with one entry, 4 by default or the given id, and the getter returns the list itself so callers
 * can change it. disableItem is keyed by card value, not position: whether a cell's value is a key
 * becomes that cell's isUseable argument.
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

public class GridViewAdapter extends BaseAdapter {
    public List selectedPositions;
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;
    private boolean isShowDiscount;

    public GridViewAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem, Activity activity, boolean isShowDiscount) {
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // Position 4 is the fifth cell. If the list has fewer than five items, no cell shows as
        // selected.
        selectedPositions.add(4);
        this.disableItem = disableItem;
        this.isShowDiscount = isShowDiscount;
    }

    public GridViewAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem, Activity activity, boolean isShowDiscount, int id) {
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        selectedPositions.add(id);
        this.disableItem = disableItem;
        this.isShowDiscount = isShowDiscount;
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
        GridItemView dv;

        if (convertView == null) {
            dv = new GridItemView(activity);
        } else {
            // The cast works because every view this adapter hands out is a GridItemView.
            dv = (GridItemView) convertView;
        }

        // The position is autoboxed, so contains matches Integer entries in the raw list.
        dv.display(cardValueList.get(position).getValue(), cardValueList.get(position).getDiscountValue(), selectedPositions.contains(position), disableItem.containsKey(cardValueList.get(position).getValue()), isShowDiscount);

        return dv;
    } // end getView

    /**
     * Only the list reference is replaced. selectedPositions keeps the same indexes, which may now
     * point at different values.
     */
    public void updateCardList(List<CardValue> updatedCardValueList) {
        this.cardValueList = updatedCardValueList;
        this.notifyDataSetChanged();
    }
}
