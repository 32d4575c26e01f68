/*
 * Adds no behaviour to AppCompatButton. Each constructor passes its arguments straight through, so
 * the class is only a distinct type that layouts can name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button of the legacy train, film and water screens.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
