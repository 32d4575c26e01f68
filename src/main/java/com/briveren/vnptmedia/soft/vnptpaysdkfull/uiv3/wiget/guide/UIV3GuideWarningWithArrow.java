/*
 * A guide warning row with a content text and an arrow image. The caller sets the text, a click
 * listener on the whole row, and the arrow's visibility. init inflates the layout into this view
 * from every constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideWarningWithArrow extends RelativeLayout {
    private UIV3TextView uiv3TextView;
    private ImageView imageArrow;

    public UIV3GuideWarningWithArrow(Context context) {
        super(context);
        init();
    }

    public UIV3GuideWarningWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3GuideWarningWithArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_with_arrow,this);
        uiv3TextView = view.findViewById(R.id.text_content);
        imageArrow = view.findViewById(R.id.image_next);
    }

    public void setClick(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }

    public void setTextContent(String textContent) {
        this.uiv3TextView.setText(textContent);
    }

    /**
     * check is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE
     * rather than a boolean-like flag.
     */
    public void setVisibleArrow(int check){
        imageArrow.setVisibility(check);
    }
}
