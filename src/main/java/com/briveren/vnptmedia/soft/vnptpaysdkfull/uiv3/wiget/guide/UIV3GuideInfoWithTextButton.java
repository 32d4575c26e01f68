/*
 * A guide row with a content text and a text button, both set by the caller. init inflates the
 * layout into this view from every constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideInfoWithTextButton extends RelativeLayout {
    private UIV3TextView textContent;
    private UIV3TextView textButton;

    public UIV3GuideInfoWithTextButton(Context context) {
        super(context);
        init();
    }

    public UIV3GuideInfoWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3GuideInfoWithTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_info_with_text_button,this);
        textContent = view.findViewById(R.id.text_content);
        textButton = view.findViewById(R.id.text_button);
    }

    /**
     * The listener goes on the whole row, not only on the text button, so a tap anywhere in the
     * row triggers it.
     */
    public void setClick(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }

    public void setTextButton(String textButton) {
        this.textButton.setText(textButton);
    }

    public void setTextContent(String textContent) {
        this.textContent.setText(textContent);
    }
}
