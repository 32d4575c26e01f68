/*
 * Adds the same gap after every item of a RecyclerView, the last one included, so that items laid
 * out in a row are spaced apart.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpaceHeight;

    public HorizontalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge is set. The other edges keep whatever outRect held on entry, and the
        // value is taken as pixels.
        outRect.right = verticalSpaceHeight;
    }
}
