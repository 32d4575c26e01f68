/*
 * Adds the same pixel gap on all four sides of every RecyclerView item, so neighbouring items end
 * up separated by twice that gap.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BusItemDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public BusItemDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public BusItemDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // Converts the dimension resource to whole pixels first, so both constructors leave a
        // pixel value in mItemOffset.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass wrote; an offset of 8 gives each item 8 px per side, so
        // two neighbours sit 16 px apart.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
