/*
 * Adds top spacing to RecyclerView items from layout position 3 onward; the first three items get
 * no offset from this decoration.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationLixi extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecorationLixi(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Positions 0, 1 and 2 skip this branch, so with space = 12 only the fourth item and later
        // get a 12-pixel gap above them.
        if (parent.getChildLayoutPosition(view) > 2) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = space;
        }
    }
}
