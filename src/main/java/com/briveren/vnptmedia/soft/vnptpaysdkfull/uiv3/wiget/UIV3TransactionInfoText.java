/*
 * Lays out a two-text row for transaction details, inflated into this RelativeLayout by init in
 * every constructor. The one-argument setters apply default styling: regular font at size 14, with
 * neural_600 on the left and neural_900 on the right. The four-argument forms let callers pick the
 * colour resource, font and size.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TransactionInfoText extends RelativeLayout {

    private UIV3TextView uiv3TextView1;
    private UIV3TextView uiv3TextView2;

    public UIV3TransactionInfoText(Context context)
    {
        super(context);
        init();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_transaction_text, this);
        uiv3TextView1 = viewRoot.findViewById(R.id.textView1);
        uiv3TextView2 = viewRoot.findViewById(R.id.textView2);
    }

    public void setDataTextLeft(String text){
        setDataTextLeft(text, R.color.neural_600, UIV3TextView.FontType.REGULAR, 14);
    }
    /**
     * The parameters here are text, colour, font, size, but setTextStyle takes font, size, colour.
     * Keep that mapping when editing either signature.
     */
    public void setDataTextLeft(String text, int textColorID, UIV3TextView.FontType fontType, int textSize){
        uiv3TextView1.setText(text);
        uiv3TextView1.setTextStyle(fontType, textSize, textColorID);
    }

    public void setDataTextRight(String text){
        setDataTextRight(text, R.color.neural_900,UIV3TextView.FontType.REGULAR, 14);
    }
    /**
     * Same argument reordering as the left side. textColorID is a resource ID, as in the default
     * R.color.neural_900.
     */
    public void setDataTextRight(String text, int textColorID, UIV3TextView.FontType fontType, int textSize){
        uiv3TextView2.setText(text);
        uiv3TextView2.setTextStyle(fontType, textSize, textColorID);
    }


    /**
     * Sets both sides and reapplies the default styles to each, so any custom colour, font or size
     * passed earlier is replaced.
     */
    public void setDateText(String textLeft, String textRight){
        setDataTextLeft(textLeft);
        setDataTextRight(textRight);
    }
}
