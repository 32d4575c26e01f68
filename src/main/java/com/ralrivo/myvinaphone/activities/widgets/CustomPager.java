/*
 * Makes the pager exactly as tall as the view handed to measureCurrentView; until one is given, it
 * measures like its base class.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * CustomViewPager (swiping that can be turned off) as tall as its current page (given by the adapter
 * through measureCurrentView).
 */
public class CustomPager extends CustomViewPager {
    private View mCurrentView;

    public CustomPager(Context context) {
        super(context);
    }

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measures the page at the pager's width with unlimited height, then turns that natural
        // height into an exact height for the pager, so a taller or shorter page resizes it.
        mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mCurrentView.getMeasuredHeight();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Call this whenever the shown page changes; requestLayout makes onMeasure run again with the
     * new page.
     */
    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }
}
