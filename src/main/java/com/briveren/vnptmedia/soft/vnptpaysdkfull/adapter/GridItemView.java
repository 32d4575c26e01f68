/*
 * Grid cell for a card face value. It shows the formatted amount with a "đ" suffix, in bold when
 * discounts are shown. A second price line appears only for a positive discount with discounts
 * enabled. The background is chosen from the selected and usable flags. The grid adapters in this
 * package create these cells and reuse them through convertView.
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

public class GridItemView extends FrameLayout {
    private UIV3TextView textView;
    private UIV3TextView textViewDiscount;
    private LinearLayout lnGridItem;

    public GridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);
        textView = (UIV3TextView) getRootView().findViewById(R.id.text);
        textViewDiscount = (UIV3TextView) getRootView().findViewById(R.id.textDiscount);
        lnGridItem = (LinearLayout) getRootView().findViewById(R.id.lnGridItem);
        textViewDiscount.setVisibility(GONE);
    }

    public void display(int value, int value_discount, boolean isSelected, boolean isUseable, boolean isShowDiscount) {
        DecimalFormat nft = new DecimalFormat("###,###");
        textView.setText(nft.format(value) + " đ");

        Typeface typeface = textView.getTypeface();
        // Keeps the current typeface family and changes only its weight, so the amount is bold
        // only when discounts are shown.
        if (isShowDiscount) {
            textView.setTypeface(typeface, Typeface.BOLD);
        } else {
            textView.setTypeface(typeface, Typeface.NORMAL);
        }
        // Both conditions are needed. Value 100000 with discount 95000 shows "Giá: 95,000 đ",
        // while a discount of 0 hides the line. The explicit GONE matters because a reused cell
        // may still show an earlier discount.
        if (value_discount > 0 && isShowDiscount) {
            textViewDiscount.setVisibility(VISIBLE);
            textViewDiscount.setText("Giá: " + nft.format(value_discount) + " đ");
        } else {
            textViewDiscount.setVisibility(GONE);
        }
        // The background and text color are applied last, after the text content is set.
        display(isSelected, isUseable);
    }

    public void display(boolean isSelected, boolean isUseable) {
        // Usable cells always get the main background. Only cells that are not usable switch to
        // blue when selected.
        if (isUseable) {
            lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            lnGridItem.setBackgroundResource(isSelected ? R.drawable.custom_bg_blue : R.drawable.custom_bg_main);
        }

        textView.setTextColor(getResources().getColor(R.color.neural_800));
    }
}
