/*
 * TabLayout that loads a regular font from assets once at construction. When a tab is added
 * through addTab(Tab), it applies that font to every TextView directly inside the tab's view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class UIV3TabLayout extends TabLayout {

    private Typeface mTypeface;

    public UIV3TabLayout(Context context) {
        super(context);
        init();
    }

    public UIV3TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTypeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // The first child holds the tab views in order, so the tab's position picks its view. Only
        // direct children of that view are checked, so nested text views keep their font.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }
}
