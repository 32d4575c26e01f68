/*
 * A titled selector box: a title, a content text and an icon inside a clickable container, all
 * looked up once in init from the inflated layout. Callers set the texts and icon and attach a
 * click handler, then read the chosen value back through getText.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3DropDownBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private ImageView imageView;
    private RelativeLayout container;


    public UIV3DropDownBox(Context context) {
        super(context);
        init();
    }

    public UIV3DropDownBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3DropDownBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_dropdow, this);
        textTittle = view.findViewById(R.id.tittle);
        textContent = view.findViewById(R.id.content);
        imageView = view.findViewById(R.id.image);
        container = view.findViewById(R.id.container);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the content line only, never the title.
     */
    public String getText() {
        return textContent.getText().toString();
    }

    /**
     * Takes a drawable resource id and applies it to the inner container rather than to this view.
     */
    public void setBackGround(int drawable) {
        container.setBackground(getContext().getDrawable(drawable));
    }

    public void setImageResource(int drawable) {
        imageView.setImageResource(drawable);
    }

    /**
     * Only taps on the inner container reach the listener; the outer RelativeLayout keeps no
     * handler.
     */
    public void setOnClick(OnClickListener onClick) {
        container.setOnClickListener(onClick);
    }

    public void setTextContent(String text) {
        textContent.setText(text);
    }

    public void setTextTittle(String text) {
        textTittle.setText(text);
    }
}
