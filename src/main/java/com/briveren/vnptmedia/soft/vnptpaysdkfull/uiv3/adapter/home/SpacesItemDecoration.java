/*
 * Puts the same bottom gap under every item of a RecyclerView, so items are separated vertically
 * by mItemOffset pixels; getItemOffsets reads only that value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;
    private int mItemLeftRight;

    public SpacesItemDecoration(int itemOffset , int mLeftRight) {
        mItemOffset = itemOffset;
        mItemLeftRight = mLeftRight;
    }

    public SpacesItemDecoration(@NonNull Context context, @DimenRes int itemOffsetId, @DimenRes int leftRightId ) {
        // Resolves both dimension resources to whole pixel sizes for the current display, then
        // delegates to the pixel constructor.
        this(context.getResources().getDimensionPixelSize(itemOffsetId), context.getResources().getDimensionPixelSize(leftRightId));
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Setting the rect replaces any earlier offsets, so an item has no left, top or right gap;
        // the last item also gets the bottom gap.
        outRect.set(0, 0, 0, mItemOffset);
    }
}
