/*
 * A small panel that shows a balance line: setData hands the label "Số dư: " and the given money
 * string to TextUntil and puts the styled result into the text_money view. init inflates the
 * layout into this view from every constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.TextUntil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WalletPanel extends RelativeLayout {
    private UIV3TextView uiv3TextView;

    public UIV3WalletPanel(Context context) {
        super(context);
        init();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_wallet,this);
        uiv3TextView = view.findViewById(R.id.text_money);
    }

    public void setData(String money){
        // The money string is passed unchanged; any formatting or styling comes from TextUntil.
        SpannableStringBuilder spannableStringBuilder = TextUntil.getSpannableStringBuilder(getContext(),"Số dư: ",money);
        uiv3TextView.setText(spannableStringBuilder);
    }
}
