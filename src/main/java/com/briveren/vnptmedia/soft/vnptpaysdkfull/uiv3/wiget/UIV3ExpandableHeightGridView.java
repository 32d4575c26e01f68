/*
 * A GridView that, once setExpanded(true) is called, measures all of its rows instead of scrolling
 * inside a fixed height, so it can sit inside a scrolling parent. The flag takes effect at the
 * next measure pass.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class UIV3ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public UIV3ExpandableHeightGridView(Context context) {
        super(context);
    }

    public UIV3ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,
                    MeasureSpec.AT_MOST);
            // An AT_MOST bound of Integer.MAX_VALUE >> 7, which is 16777215, lets the grid report
            // the full height of its rows.
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height back into the layout params keeps the full height on
            // later layout passes.
            params.height = getMeasuredHeight();
        } else {
            // Not expanded: normal GridView measuring within the height given by the parent.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    /**
     * Takes effect only on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
