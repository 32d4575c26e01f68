/*
 * Fills a grid of suggested card amounts, one GridItemViewSuggest per CardValue with its value and
 * discount. Every cell is drawn with its three flags false; updateDataList replaces the held
 * list's content and asks the grid to redraw.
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

public class GridViewSuggestAdapter extends BaseAdapter {
    private List<CardValue> cardValueList;
    private Activity activity;
    private HashMap<Integer, Integer> disableItem;
    public List selectedPositions;

    public GridViewSuggestAdapter(List<CardValue> cardValueList, HashMap<Integer, Integer> disableItem,
                                  Activity activity) {
        super();
        this.cardValueList = cardValueList;
        this.activity = activity;
        selectedPositions = new ArrayList();
        // Selection starts holding position 4 and is public for callers to read or change.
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
        GridItemViewSuggest view;
        if (convertView == null) {
            view = new GridItemViewSuggest(activity);
        } else {
            // The cast assumes the grid only hands back views this adapter created.
            view = (GridItemViewSuggest) convertView;
        }
        view.display(cardValueList.get(position).getValue(), cardValueList.get(position).getDiscountValue(), false, false, false);
        return view;
    }

    public void updateDataList(List<CardValue> cardValueList) {
        // Empties the list shared with the constructor's caller; passing that same list in leaves
        // it empty after the copy.
        this.cardValueList.clear();
        this.cardValueList.addAll(cardValueList);
        notifyDataSetChanged();
    }

}
