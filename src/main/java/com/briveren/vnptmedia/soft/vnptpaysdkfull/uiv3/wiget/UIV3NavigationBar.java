/*
 * Builds a top bar from an inflated layout holding a back arrow, a title, a right-hand row of icon
 * buttons and a divider line. Callers configure it after construction: onBackClick shows the arrow
 * and wires it, setGoneBackPress hides it and swaps in a listener that does nothing, and
 * addRightMenuButton appends icons to the right row in call order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3NavigationBar extends RelativeLayout {
    private ImageView imageBack;
    private UIV3TextView textTittle;
    private UIV3TextView textSubTittle;
    private LinearLayout linearLayoutRightContainer;
    private View vDivide;

    public UIV3NavigationBar(Context context) {
        super(context);
        init();
    }

    public UIV3NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Khởi tạo
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children directly to the bar, so
        // the lookups below search the bar itself.
        View view = inflater.inflate(R.layout.layout_uiv3_navigation_bar, this);
        imageBack = (ImageView) view.findViewById(R.id.ivBack);
        textTittle = (UIV3TextView) view.findViewById(R.id.text_tittle);
        textSubTittle = (UIV3TextView) view.findViewById(R.id.text_sub_tittle);
        linearLayoutRightContainer = (LinearLayout) view.findViewById(R.id.linear_right);
        vDivide = view.findViewById(R.id.vDivide);
    }


    //Ẩn đường kẻ ngang
    public void goneDivide(){
        // GONE also removes the line's space from the layout.
        vDivide.setVisibility(GONE);
    }

    // Hàm hỗ trợ thêm nút bên tay phải
    public void addRightMenuButton(int resId, OnClickListener onClickListener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        // These LayoutParams values are raw pixels: each icon is 64 by 64 pixels with a 16-pixel
        // gap on its left, whatever the screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(64, 64);
        layoutParams.setMargins(16, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(onClickListener);
        // Buttons accumulate in the row; nothing here removes earlier ones, so repeated calls add
        // more icons.
        linearLayoutRightContainer.addView(imageView);
    }

    // Đặt sự kiện khi click vào image back
    public void onBackClick(OnClickListener onClickListener) {
        // Made visible here because setGoneBackPress may have hidden the arrow.
        imageBack.setVisibility(VISIBLE);
        imageBack.setOnClickListener(onClickListener);
    }

    // Không cho ấn vào mũi tên
    public void setGoneBackPress() {
        // INVISIBLE keeps the arrow's space in the layout so the title does not shift, and the
        // empty listener replaces any earlier back action.
        imageBack.setVisibility(INVISIBLE);
        imageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // Hàm hỗ trợ đặt tittle
    public void setTittle(String tittle) {
        textTittle.setText(tittle);
    }

}
