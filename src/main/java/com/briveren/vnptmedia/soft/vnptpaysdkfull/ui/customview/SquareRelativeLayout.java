/*
 * Measures a relative layout as a square whose side comes from the width it is offered, so its
 * height follows its width.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        this(context, null);
    }
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions so the layout stays square.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
        // Passing the width spec as the height spec makes the superclass measure the children
        // against a square bound and set the final size itself.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
