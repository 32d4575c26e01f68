/*
 * Grid cell like the card value cell, but it inflates item_grid_suggest and prints amounts with no
 * currency suffix; for example, 50000 shows as "50,000". The discount line starts hidden and
 * appears only for a positive discount when discounts are shown. The selection and usability flags
 * do not change the background here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GridItemViewSuggest extends FrameLayout {
    private UIV3TextView textView;
    private UIV3TextView textViewDiscount;
    private LinearLayout lnGridItem;

    public GridItemViewSuggest(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid_suggest, this);
        textView = (UIV3TextView) getRootView().findViewById(R.id.text);
        textViewDiscount = (UIV3TextView) getRootView().findViewById(R.id.textDiscount);
        lnGridItem = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);
        textViewDiscount.setVisibility(GONE);
    }

    public void display(int value, int value_discount, boolean isSelected, boolean isUseable, boolean isShowDiscount) {
        DecimalFormat nft = new DecimalFormat("###,###");
        textView.setText(nft.format(value));

        Typeface typeface = textView.getTypeface();
        // The existing typeface family is kept, and only the weight follows isShowDiscount.
        if (isShowDiscount) {
            textView.setTypeface(typeface, Typeface.BOLD);
        } else {
            textView.setTypeface(typeface, Typeface.NORMAL);
        }
        // Hiding the line explicitly matters because a reused cell may still show an earlier
        // discount; for example, a discount of 0 leaves it GONE.
        if (value_discount > 0 && isShowDiscount) {
            textViewDiscount.setVisibility(VISIBLE);
            textViewDiscount.setText("Giá: " + nft.format(value_discount));
        } else {
            textViewDiscount.setVisibility(GONE);
        }

    }
}
