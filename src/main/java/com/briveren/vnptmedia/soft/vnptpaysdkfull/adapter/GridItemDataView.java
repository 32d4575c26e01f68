/*
 * Grid cell that inflates item_grid into itself and shows a text label plus a price line. The
 * constructor hides the price line. The four-argument display sets the label, applies the
 * background through the two-flag display, and then shows the price.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GridItemDataView extends FrameLayout {

    private TextView textView;
    private TextView textViewDiscount;
    private LinearLayout lnGridItem;

    public GridItemDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        // Before the view is attached, getRootView() returns this frame, so the lookups search the
        // layout just inflated into it.
        textView = (TextView) getRootView().findViewById(R.id.text);
        textViewDiscount = (TextView) getRootView().findViewById(R.id.textDiscount);
        textViewDiscount.setVisibility(GONE);
        lnGridItem = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);
    }

    public void display(int value, String textData, boolean isSelected, boolean isUseable) {
        DecimalFormat nft = new DecimalFormat("###,###");
        textView.setText(textData);
        display(isSelected, isUseable);

        textViewDiscount.setVisibility(VISIBLE);
        // A value of 10000 shows "Giá: 10,000 đ".
        textViewDiscount.setText("Giá: " + nft.format(value) + " đ");
    }

    public void display(boolean isSelected, boolean isUseable) {
        // Usable cells always get the main background whatever isSelected is. Only cells that are
        // not usable turn blue when selected.
        if (isUseable) {
            lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            lnGridItem.setBackgroundResource(isSelected ? R.drawable.custom_bg_blue : R.drawable.custom_bg_main);
        }

        textView.setTextColor(getResources().getColor(R.color.neural_800));
    } // end display
}
