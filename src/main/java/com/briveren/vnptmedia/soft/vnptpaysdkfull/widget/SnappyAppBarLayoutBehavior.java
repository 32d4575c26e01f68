package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An AppBarLayout behaviour that never stops half way: when a scroll ends, the bar snaps fully
 * open or fully closed, whichever is nearer.
 */
public class SnappyAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public SnappyAppBarLayoutBehavior() {
        super();
    }

    public SnappyAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        int range = abl.getTotalScrollRange();
        if (range <= 0) {
            return;
        }
        int offset = -getTopAndBottomOffset();
        if (offset > 0 && offset < range) {
            abl.setExpanded(offset < range / 2, true);
        }
    }
}
