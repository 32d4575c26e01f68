/*
 * Fills a grid of data packages, one GridItemDataView per CardValue showing its value and name. A
 * cell is marked selected when its position is in selectedPositions and disabled when its card
 * value is a key of disableItem.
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

public class GridViewDataAdapter extends BaseAdapter {
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;
    public List selectedPositions;

    public GridViewDataAdapter(List<CardValue> permisionList, HashMap<Integer, Integer> disableItem,
                               Activity activity) {
        super();
        this.cardValueList = permisionList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // The first cell starts selected.
        selectedPositions.add(0);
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

    public List getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemDataView view;
        if (convertView == null) {
            view = new GridItemDataView(activity);
        } else {
            view = (GridItemDataView) convertView;
        }
        // position is boxed to Integer for contains, so it matches the Integer entries;
        // disableItem is looked up by the card's value, not its position, so every card with a
        // disabled value is marked disabled wherever it sits.
        view.display(cardValueList.get(position).getValue(), cardValueList.get(position).getName(), selectedPositions.contains(position), disableItem.containsKey(cardValueList.get(position).getValue()));

        return view;
    }

}
