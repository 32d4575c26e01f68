/*
 * A button-like RelativeLayout holding an icon and a text, inflated in init, which every
 * constructor calls. It starts with the enabled background and is clickable. setEnableState
 * switches background and clickability together without calling setEnabled. changeButtonForInquire
 * and hideIcon remove the icon with GONE, and nothing in this class makes it visible again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3IconButton extends RelativeLayout {


    private UIV3TextView text;
    private ImageView imageView;

    public UIV3IconButton(Context context)
    {
        super(context);
        init();
    }

    public UIV3IconButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public UIV3IconButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void changeButtonForInquire(){
        imageView.setVisibility(View.GONE);
        // Swaps to the uiv3_button_enable_state background; clickability stays as setEnableState
        // last set it.
        this.setBackground(getResources().getDrawable(R.drawable.uiv3_button_enable_state));
    }

    public void hideIcon(){
        imageView.setVisibility(View.GONE);
    }

    public void init(){
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_uiv3_button_icon, this);
        text = viewRoot.findViewById(R.id.text);
        imageView = viewRoot.findViewById(R.id.image);
        // Called last in init, so every instance starts with the uiv3_button_confirm_ok background
        // and is clickable.
        setEnableState(true);
    }

    /**
     * res is a drawable resource ID.
     */
    public void setIcon(int res){
        imageView.setImageResource(res);
    }

    public void setText(String stringRes){
        text.setText(stringRes);
    }

    /**
     * false sets the disabled background and makes the view unclickable, but the enabled flag is
     * not changed.
     */
    public void setEnableState(boolean isEnable){
        if (isEnable){
            this.setBackground(getResources().getDrawable(R.drawable.uiv3_button_confirm_ok));
            setClickable(true);
        }else {
            this.setBackground(getResources().getDrawable(R.drawable.uiv3_button_continue_background_disable));
            setClickable(false);
        }
    }

}
