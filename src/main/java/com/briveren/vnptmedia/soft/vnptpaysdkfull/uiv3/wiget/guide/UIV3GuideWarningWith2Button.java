/*
 * A warning box with a message and two text buttons that forward clicks to a BottomHelpClick
 * callback. init wires both buttons to the callback field and then calls setData with a default
 * message, default labels and empty handlers. Callers replace these through setData, and
 * goneChange can hide the second button along with its divider.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideWarningWith2Button extends RelativeLayout {
    private UIV3TextView content;
    private UIV3TextView text1;
    private UIV3TextView text2;
    private View vDivide;
    /**
     * Read when a button is clicked, not when the listener is made, so a later setData changes
     * which handlers run.
     */
    private BottomHelpClick bottomHelpClick;
    public UIV3GuideWarningWith2Button(Context context) {
        super(context);
        init();
    }

    public UIV3GuideWarningWith2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3GuideWarningWith2Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void goneChange(){
        text2.setVisibility(GONE);
        vDivide.setVisibility(GONE);
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_guide_with_two_button,this);
        content = view.findViewById(R.id.text_content);
        text1 = view.findViewById(R.id.text_button_one);
        text2 = view.findViewById(R.id.text_button_two);
        // The lambdas read bottomHelpClick through the field; the setData call at the end of init
        // fills it before any click can happen.
        text1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomHelpClick.buttonOneClick();
            }
        });
        text2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomHelpClick.buttonTwoClick();
            }
        });
        vDivide = view.findViewById(R.id.vDivide);
        // Default content and empty handlers keep the view usable and clicks harmless until a
        // caller supplies its own data.
        setData("Số dư của bạn không đủ để thực hiện giao dịch này. Bạn có muốn nạp tiền không?","Nạp tiền","Đổi nguồn tiền",new BottomHelpClick() {
            @Override
            public void buttonOneClick() {

            }

            @Override
            public void buttonTwoClick() {

            }
        });
    }
    /**
     * Sets the texts and swaps the callback in one call; the button listeners from init stay in
     * place.
     */
    public void setData(String content, String text1, String text2, BottomHelpClick bottomHelpClick){
        this.text1.setText(text1);
        this.text2.setText(text2);
        this.content.setText(content);
        this.bottomHelpClick = bottomHelpClick;
    }

    /**
     * Receives clicks from the first and second text buttons.
     */
    public interface BottomHelpClick{
        void buttonOneClick();
        void buttonTwoClick();
    }
}
