/*
 * Item decoration with separate vertical gaps: mItemTop above each item and mItemOffset below,
 * with no side insets.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecorationPromotion extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    private int mItemTop;

    public ItemOffsetDecorationPromotion(int itemOffset, int itemTop) {
        mItemOffset = itemOffset;
        mItemTop = itemTop;
    }

    /**
     * Both the second and third arguments are dimension resource ids, each converted to pixels
     * before being stored.
     */
    public ItemOffsetDecorationPromotion(@NonNull Context context, int itemOffsetId, int itemTop) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId), context.getResources().getDimensionPixelSize(itemTop));
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space between neighbours is the bottom gap of one item plus the top gap of the next;
        // for example, 10 below and 4 above gives 14 px.
        outRect.set(0, mItemTop, 0, mItemOffset);
    }
}
