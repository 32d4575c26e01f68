/*
 * A compound box with a title, a content label and an icon, inflated from a layout into this
 * RelativeLayout. Callers set the texts, icon and background through setters and read the content
 * back with getText. Clicks are taken by the inner container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNADropDownBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private ImageView imageView;
    private RelativeLayout container;

    public UIV3VNADropDownBox(Context context) {
        super(context);
        init();
    }

    public UIV3VNADropDownBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNADropDownBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_dropdow, this);
        textTittle = view.findViewById(R.id.tittle);
        textContent = view.findViewById(R.id.content);
        imageView = view.findViewById(R.id.image);
        container = view.findViewById(R.id.container);
    }


    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the content label's current text as a String, whether it was last set by
     * setTextContent or by the layout.
     */
    public String getText() {
        return textContent.getText().toString();
    }

    public void setBackGround(int resource) {
        // Resolves the drawable through the Context at call time, so the resource id must name a
        // drawable or the lookup throws.
        container.setBackground(this.getContext().getDrawable(resource));
    }

    public void setImageResource(int resource) {
        imageView.setImageResource(resource);
    }

    public void setOnClick(OnClickListener pListener) {
        container.setOnClickListener(pListener);
    }

    public void setTextContent(String value) {
        textContent.setText(value);
    }

    public void setTextTittle(String value) {
        textTittle.setText(value);
    }
}
