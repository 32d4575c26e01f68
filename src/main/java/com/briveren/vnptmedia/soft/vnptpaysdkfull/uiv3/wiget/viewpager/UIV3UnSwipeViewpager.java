/*
 * Turns off every touch-driven page change of ViewPager while keeping its paging through code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes: the page changes only through setCurrentItem (the home's
 * bottom bar).
 */
public class UIV3UnSwipeViewpager extends ViewPager {

    public UIV3UnSwipeViewpager(Context context) {
        super(context);
    }

    public UIV3UnSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting lets the children of each page still get their own touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reporting the event as unhandled means the pager never starts a drag.
        return false;
    }
}
