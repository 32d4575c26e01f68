/*
 * Shows a title and a content text, both read-only, inside one inflated layout. init looks up the
 * two text views after inflating into this view, and each setter writes to one of them. Both color
 * setters take a color resource id and resolve it through the context instead of taking a color
 * value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;

    public UIV3TextBox(Context context) {
        super(context);
        init();
    }

    public UIV3TextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3TextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor. The setters depend on textTittle and textContent, which are
     * only assigned once the layout has been inflated into this view.
     */
    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.uiv3_layout_text_box, this);

        textTittle = findViewById(R.id.text_tittle);
        textContent = findViewById(R.id.text_content);

    }

    public void setContent(String content) {
        textContent.setText(content);

    }

    /**
     * color is a resource id, for example R.color.primary_500. It is passed through getColor
     * before it is applied.
     */
    public void setContentColor(int color) {
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextTittle(String content) {
        textTittle.setText(content);
    }

    public void setTittleColor(int color) {
        textTittle.setTextColor(getContext().getResources().getColor(color));
    }

}
