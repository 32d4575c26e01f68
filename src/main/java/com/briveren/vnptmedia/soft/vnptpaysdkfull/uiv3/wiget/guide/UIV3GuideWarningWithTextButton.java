/*
 * A warning row with a content text and a text button. The content can take a plain String or a
 * SpannableString, so styled text such as colored spans can be shown. The click listener covers
 * the whole row, and init inflates the layout into this view from every constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideWarningWithTextButton extends RelativeLayout {
    private UIV3TextView textContent;
    private UIV3TextView textButton;

    public UIV3GuideWarningWithTextButton(Context context) {
        super(context);
        init();
    }

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_warning_with_textbutton,this);
        textContent = view.findViewById(R.id.text_content);
        textButton = view.findViewById(R.id.text_button);
    }

    /**
     * The listener is set on this view, so a tap anywhere on the row triggers it, not only a tap
     * on the button text.
     */
    public void setClick(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }

    public void setTextButton(String textButton) {
        this.textButton.setText(textButton);
    }

    /**
     * Span styling in the given string is kept as passed; the String overload below sets plain
     * text.
     */
    public void setTextContent(SpannableString textContent) {
        this.textContent.setText(textContent);
    }

    public void setTextContent(String textContent) {
        this.textContent.setText(textContent);
    }
}
