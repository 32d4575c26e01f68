/*
 * Feeds a grid of supplier cells, pairing each supplier with the icon at the same index in the
 * ld_supplierIcons resource array. A cell's highlight comes from the shared selectedPositions
 * list. Its disabled look comes from whether the supplier's value is a key of disableItem. Callers
 * change that list or map and then refresh the grid to update the cells.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SupplierGridViewAdapter extends BaseAdapter {

    private List<SupplierValue> supplierValueList;
    private Drawable[] drawables;
    /**
     * Keyed by supplier value rather than by position, and only the keys are checked.
     */
    private HashMap<Integer, Integer> disableItem;
    private Activity activity;
    /**
     * After construction this is the caller's own list, so positions the caller adds or removes
     * show up on the next redraw.
     */
    public List selectedPositions;

    // CONSTRUCTOR
    public SupplierGridViewAdapter(List<SupplierValue> gridViewItemList, HashMap<Integer, Integer> disableItem, Activity activity, List selectedPositions) {
        this.supplierValueList = gridViewItemList;
        this.activity = activity;
        this.selectedPositions = new ArrayList();
        this.selectedPositions = new ArrayList<Integer>();
        this.selectedPositions = selectedPositions;
        this.disableItem = disableItem;
        drawables = loadScreenIcons();
    }

    /**
     * Reads the icon array once. An entry with no resource id leaves a null slot. The TypedArray
     * is recycled afterwards so the framework can reuse it.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray typedArray = activity.getResources()
                .obtainTypedArray(R.array.ld_supplierIcons);

        Drawable[] iconsDrawable = new Drawable[typedArray.length()];

        for (int x = 0; x < typedArray.length(); x++) {
            int id = typedArray.getResourceId(x, 0);
            if (id != 0) {
                iconsDrawable[x] = ContextCompat.getDrawable(activity, id);
            }
        }
        typedArray.recycle();
        return iconsDrawable;
    }

    @Override
    public int getCount() {
        return supplierValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return supplierValueList.get(position);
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
        SupplierGridItemView view;
        if (convertView == null) {
            view = new SupplierGridItemView(activity);
        } else {
            view = (SupplierGridItemView) convertView;
        }

        // The position indexes both the supplier list and the icon array, so the icon array needs
        // at least as many entries as there are suppliers. contains(position) boxes the int, so
        // the selected list must hold Integer values.
        view.display(drawables[position], 0,selectedPositions.contains(position), disableItem.containsKey(supplierValueList.get(position).getValue()));
        return view;
    }
}
