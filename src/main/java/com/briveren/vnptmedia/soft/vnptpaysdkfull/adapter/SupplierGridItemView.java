/*
 * A grid cell that inflates item_supplier_grid into itself and shows a supplier icon, with a
 * background that marks whether the cell is selected or disabled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SupplierGridItemView extends FrameLayout {

    private ImageView ivSupplier;
    private LinearLayout lnGridItem;

    public SupplierGridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.item_supplier_grid, this);
        // Before the cell is attached, getRootView returns this view, so these lookups find the
        // children just inflated into it.
        ivSupplier = (ImageView) getRootView().findViewById(R.id.ivSupplier);
        lnGridItem = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);

    }

    /**
     * The given drawable is shown through Glide as the image's placeholder, then the selection and
     * disabled state is applied.
     */
    public void display(Drawable drawable, int id, boolean isSelect, boolean isDisable) {

        Glide.with(getContext())
                .load("")
                .placeholder(drawable)
                .centerCrop()
                .fitCenter()
                .into(ivSupplier);

        this.display(isSelect, isDisable);
    }

    public void display(boolean isSelect, boolean isDisable) {
        // Disabled wins over selected: a disabled cell always gets the plain background, and only
        // an enabled, selected cell turns blue.
        if (isDisable) {
            lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            lnGridItem.setBackgroundResource(isSelect ? R.drawable.custom_bg_blue : R.drawable.custom_bg_main);
        }
    }

}
