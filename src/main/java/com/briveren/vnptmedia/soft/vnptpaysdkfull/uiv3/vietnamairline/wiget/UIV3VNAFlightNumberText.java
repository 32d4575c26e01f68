/*
 * A RelativeLayout that forwards a flight number string to its textView field; its constructors
 * only call the parent constructors and inflate nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

public class UIV3VNAFlightNumberText extends RelativeLayout {

    private UIV3TextView textView;

    public UIV3VNAFlightNumberText(Context context) {
        super(context);
    }

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String pNumber) {
        // When textView is null, the text is dropped without effect.
        if (textView != null) {
            textView.setText(pNumber);
        }
    }
}
