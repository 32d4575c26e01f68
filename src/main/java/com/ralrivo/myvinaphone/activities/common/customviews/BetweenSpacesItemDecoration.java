package com.ralrivo.myvinaphone.activities.common.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing, in dp, between the items of a list: verticalSpace below every item but the last and
 * horizontalSpace to the right of every item but the last.
 */
public class BetweenSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpace;
    private final int horizontalSpace;

    public BetweenSpacesItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        outRect.bottom = Math.round(verticalSpace * density);
        outRect.right = Math.round(horizontalSpace * density);
    }
}
