/*
 * A variant of the top bar that inflates its own layout, has no divider, and lets the back arrow's
 * image be tinted. Unlike the first bar, onBackClick here only sets the listener and leaves the
 * arrow's visibility as the layout defines it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3NavigationBarV2 extends RelativeLayout {
    private ImageView imageBack;
    private UIV3TextView textTittle;
    private UIV3TextView textSubTittle;
    private LinearLayout linearLayoutRightContainer;

    public UIV3NavigationBarV2(Context context) {
        super(context);
        init();
    }

    public UIV3NavigationBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3NavigationBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Khởi tạo
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_uiv3_navigation_bar_v2, this);
        imageBack = (ImageView) view.findViewById(R.id.ivBack);
        textTittle = (UIV3TextView) view.findViewById(R.id.text_tittle);
        textSubTittle = (UIV3TextView) view.findViewById(R.id.text_sub_tittle);
        linearLayoutRightContainer = (LinearLayout) view.findViewById(R.id.linear_right);
    }

    // Đặt sự kiện khi click vào image back
    public void onBackClick(OnClickListener onClickListener) {
        imageBack.setOnClickListener(onClickListener);
    }

    // Hàm hỗ trợ đặt tittle
    public void setTittle(String tittle) {
        textTittle.setText(tittle);
    }

    public void setTintImage(int color) {
        // The argument is a color resource id resolved through ContextCompat; MULTIPLY multiplies
        // each pixel of the arrow by that color, so white areas take the color and transparent
        // areas stay transparent.
        imageBack.setColorFilter(ContextCompat.getColor(this.getContext(), color), PorterDuff.Mode.MULTIPLY);
    }
}
