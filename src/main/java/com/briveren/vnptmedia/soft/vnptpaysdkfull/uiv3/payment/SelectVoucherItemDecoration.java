/*
 * Adds a fixed empty gap below every row of a RecyclerView. The gap size is given in pixels
 * directly, or resolved from dimension resources through a context.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SelectVoucherItemDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;
    private int mItemLeftRight;
    public SelectVoucherItemDecoration(int itemOffset, int itemLeftRight) {
        mItemOffset = itemOffset;
        mItemLeftRight = itemLeftRight;
    }
    public SelectVoucherItemDecoration(@NonNull Context context, @DimenRes int itemOffsetId, @DimenRes int itemLeftRightId) {
        // getDimensionPixelSize turns a dp resource into whole pixels, e.g. 16dp at density 2.0
        // gives 32.
        this(context.getResources().getDimensionPixelSize(itemOffsetId), context.getResources().getDimensionPixelSize(itemLeftRightId));
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge gets space, so consecutive rows are separated by mItemOffset and
        // the last row also gets it.
        outRect.set(0, 0, 0, mItemOffset);
    }
}
