/*
 * Adds horizontal gaps around the items of a list laid out side by side, using only
 * mItemLeftRight. The first item gets a gap on its right, the last item on both sides, and every
 * other item on its left.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomePromotionDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;
    private int mItemLeftRight;

    public HomePromotionDecoration(int itemOffset, int mLeftRight) {
        mItemOffset = itemOffset;
        mItemLeftRight = mLeftRight;
    }

    public HomePromotionDecoration(@NonNull Context context, @DimenRes int itemOffsetId, @DimenRes int leftRightId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId), context.getResources().getDimensionPixelSize(leftRightId));
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with mItemLeftRight 16 and three items: item 0 gets right 16, item 1 left 16,
        // and item 2 left and right 16. The gap between items 0 and 1 is then 32 and between 1 and
        // 2 it is 16. A single item matches this first branch and gets only the right gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, mItemLeftRight, 0);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(mItemLeftRight, 0, mItemLeftRight, 0);
        } else {
            outRect.set(mItemLeftRight, 0, 0, 0);
        }
    }
}
