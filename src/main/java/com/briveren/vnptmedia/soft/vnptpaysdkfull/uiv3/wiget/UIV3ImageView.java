/*
 * Extends ImageView with three constructors that pass the context, attributes and default style
 * attribute straight to ImageView, adding no behaviour of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UIV3ImageView extends ImageView {
    public UIV3ImageView(Context context) {
        super(context);
    }

    public UIV3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
