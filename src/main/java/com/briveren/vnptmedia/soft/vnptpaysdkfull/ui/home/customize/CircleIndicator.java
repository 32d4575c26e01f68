/*
 * Draws one small round dot per page of a ViewPager in a centred horizontal row and colours the
 * dot of the current page. setViewPager needs the adapter already set, since the dot count is read
 * only at that call. The listener it registers repaints the dots on every page change.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Round page dots under a ViewPager (banners, wallet cards); the current page's dot is filled.
 */
public class CircleIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#3079FF");
    private static final int COLOR_NORMAL = Color.parseColor("#C4C4C4");

    private ViewPager mViewPager;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        createIndicators();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    private void createIndicators() {
        removeAllViews();
        // A missing adapter gives zero dots, and the dots are not rebuilt if the adapter's count
        // changes later.
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // Sizes are in dp: 6 dp dots with 3 dp side margins, so at density 2.0 each dot is 12 px
        // wide with 6 px on each side.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        int margin = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Paints the initial state, since the listener fires only on later page changes.
        showSelected(mViewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A position outside the range of dots leaves every dot grey.
            circle.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(circle);
        }
    }
}
