/*
 * A FrameLayout subclass that adds no behaviour of its own: each constructor passes its arguments
 * unchanged to FrameLayout, so children are measured, laid out and given touches exactly as in a
 * plain FrameLayout.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root frame of the home screen layout (fragment_home_vi_ver2).
 */
public class TouchCallbackLayout extends FrameLayout {

    public TouchCallbackLayout(Context context) {
        super(context);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
