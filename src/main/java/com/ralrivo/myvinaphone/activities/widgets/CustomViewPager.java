/*
 * Gates the pager's touch handling on one flag. While the flag is false, both touch methods return
 * false without calling the base class, so swipes neither start nor continue and touches go to the
 * children.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    private boolean enabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Takes effect with the next touch event; a drag already in progress stops receiving events.
     */
    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
