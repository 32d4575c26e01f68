/*
 * A guide row holding a content text, an optional "next" arrow image and an inner root layout
 * whose background can be replaced. A click listener covers the whole row. init is private and
 * runs from every constructor.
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

public class UIV3GuideInforWithArrowButton extends RelativeLayout {
    private UIV3TextView uiv3TextView;
    private ImageView imageNext;
    private RelativeLayout root;
    public UIV3GuideInforWithArrowButton(Context context) {
        super(context);
        init();;
    }

    public UIV3GuideInforWithArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3GuideInforWithArrowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_info_with_arrow,this);
        uiv3TextView = view.findViewById(R.id.text_content);
        root = view.findViewById(R.id.root);
        imageNext = view.findViewById(R.id.image_next);
    }

    /**
     * This takes a drawable resource id and is separate from View.setBackground(Drawable); it
     * styles the inner root, not this view itself.
     */
    public void setBackground(int res){
        root.setBackground(getContext().getResources().getDrawable(res));
    }

    public void setClick(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden arrow frees its space in the layout.
     */
    public void setImageVisible(boolean check){
        imageNext.setVisibility(check ? VISIBLE : GONE);
    }

    public void setTextContent(String textContent) {
        this.uiv3TextView.setText(textContent);
    }
}
