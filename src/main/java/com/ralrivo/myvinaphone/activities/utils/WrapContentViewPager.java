package com.ralrivo.myvinaphone.activities.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Sizes its height to its pages instead of filling the parent. Page 0 gets the shortest child
 * height and every other page gets the tallest.
 */
public class WrapContentViewPager extends ViewPager {

    private int mCurrentPagePosition = 0;
    int maxHeight = 0;
    /**
     * Starts high so the first measured child always replaces it. With no children it falls back
     * to maxHeight.
     */
    int minHeight = 999999999;
    private int[] heightArr = new int[3];

    public WrapContentViewPager(Context context) {
        super(context);
        initPageChangeListener();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        maxHeight = 0;
        minHeight = 999999999;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                // UNSPECIFIED height lets each child report its natural height rather than the
                // pager's.
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int y = child.getMeasuredHeight();
                if (y > maxHeight) {
                    maxHeight = y;
                }
                // y nho nhat
                if (y < minHeight) {
                    minHeight = y;
                }
            }
        }
        if (minHeight > maxHeight) {
            minHeight = maxHeight;
        }

        // The first page uses the smallest child height, the other pages the largest one
        super.onMeasure(widthMeasureSpec,
                    getCurrentItem() == 0 ? MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    private void initPageChangeListener() {
        this.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The height depends on getCurrentItem(), so selecting a page must trigger a fresh
                // measure.
                requestLayout();
            }
        });
    }

    /**
     * Stores the position of the page whose layout size may change and requests a new layout.
     *
     * @param position of the view which will change layout size
     */
    public void reMeasureCurrentPage(int position) {
        mCurrentPagePosition = position;
        this.requestLayout();
    }
}
