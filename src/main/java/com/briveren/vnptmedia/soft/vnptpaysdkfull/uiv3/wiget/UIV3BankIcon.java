/*
 * Shows a bank logo with a caption below or beside it, as laid out in uiv3_bank_icon. Every
 * constructor calls init, which inflates the layout and looks up the label and image views.
 * setData then sets the caption and has Glide load the image reference into the icon, replacing
 * whatever it showed before.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BankIcon extends RelativeLayout {
    private ImageView imageView;
    private UIV3TextView textView;

    public UIV3BankIcon(Context context) {
        super(context);
        init();
    }

    public UIV3BankIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3BankIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_bank_icon, this);
        this.textView = (UIV3TextView) view.findViewById(R.id.text_bank);
        this.imageView = (ImageView) view.findViewById(R.id.image_bank_icon);
    }

    public void setData(String image, String text) {
        this.textView.setText(text);
        // Glide is bound to this view's context and loads the image string asynchronously, so the
        // icon may still show its previous content until the load completes.
        Glide.with(getContext()).load(image).into(this.imageView);
    }
}
