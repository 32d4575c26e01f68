/*
 * Wraps the project's UIV3EditText in a bordered layout and exposes its text and the inner field.
 * All three constructors inflate the layout through init, so the field is ready as soon as the
 * constructor returns.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BorderEditText extends RelativeLayout {
    private UIV3EditText uiv3EditText;

    public UIV3BorderEditText(Context context) {
        super(context);
        init();
    }


    public UIV3BorderEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3BorderEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns "" when the inner field reports null text, so callers always get a non-null string.
     */
    public String getText() {
        if (uiv3EditText.getText() != null)
            return uiv3EditText.getText().toString();
        return "";
    }

    /**
     * Gives direct access for input types, listeners and styling, which this wrapper does not
     * forward.
     */
    public UIV3EditText getUiv3EditText() {
        return uiv3EditText;
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_boder_edittext, this);
        uiv3EditText = view.findViewById(R.id.edit_text);
    }
}
