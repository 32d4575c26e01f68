/*
 * Resizes the pager to the height of one chosen page. The adapter hands a page to
 * measureCurrentView, which stores it and asks for a new layout. onMeasure then measures that page
 * and fixes the pager's height to it.
 */
package com.ralrivo.myvinaphone.activities.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that wraps the height of its current page, which the adapter passes in through
 * measureCurrentView when the page changes.
 */
public class WrappingViewPager extends ViewPager {
    private View mCurrentView;

    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a page has been passed in, the pager measures as a plain ViewPager.
        if (mCurrentView != null) {
            // Same width constraint as the pager but an UNSPECIFIED height, so the page reports
            // its natural height; a page measuring 420 px makes the pager exactly 420 px tall.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = Math.max(0, mCurrentView.getMeasuredHeight());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }
}
