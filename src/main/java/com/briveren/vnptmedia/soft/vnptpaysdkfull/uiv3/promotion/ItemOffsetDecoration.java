/*
 * Item decoration that puts the same vertical gap above and below every RecyclerView item and none
 * at the sides.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    /**
     * The id names a dimension resource, converted to whole pixels before the int constructor
     * stores it.
     */
    public ItemOffsetDecoration(@NonNull Context context, int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Setting the whole rect replaces anything super wrote. Two adjacent items add their gaps,
        // so an offset of 8 px gives 16 px between them.
        outRect.set(0, mItemOffset, 0, mItemOffset);
    }
}
