/*
 * A tappable row of a text and an optional image, inflated into this RelativeLayout by init, which
 * each constructor calls. setClick registers clicks on the whole layout, and setTextColor applies
 * one colour resource to both the text and the image.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextButton extends RelativeLayout {
    UIV3TextView textView;
    ImageView imageView;

    public UIV3TextButton(Context context)
    {
        super(context);
        init();
    }

    public UIV3TextButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public UIV3TextButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_text_button, this);
        textView = viewRoot.findViewById(R.id.text);
        imageView = viewRoot.findViewById(R.id.image);
    }

    /**
     * The listener goes on the layout, not the inner text. setOnClickListener also makes the
     * layout clickable.
     */
    public void setClick(View.OnClickListener onClickListenerRes){
        this.setOnClickListener(onClickListenerRes);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden image frees its space in the layout.
     */
    public void setImageVisible(boolean isVisualize){

        if (isVisualize){
            imageView.setVisibility(VISIBLE);
        }else {
            imageView.setVisibility(GONE);
        }
    }

    public void setTextContent(String content){
        textView.setText(content);
    }

    /**
     * textColor is a colour resource ID, resolved here, not a colour int. A raw colour value that
     * matches no resource throws Resources.NotFoundException. The same colour tints the image's
     * background, not its source drawable.
     */
    public void setTextColor(int textColor){
        textView.setTextColor(getResources().getColor(textColor));
        imageView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(textColor)));
    }
}
