/*
 * Measures like an image view, then replaces the measured height with the measured width.
 */
package com.ralrivo.myvinaphone.activities.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height always equals its measured width.
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width wins: an image measured at 200 by 300 px is set to 200 by 200, whatever the height
        // spec allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
