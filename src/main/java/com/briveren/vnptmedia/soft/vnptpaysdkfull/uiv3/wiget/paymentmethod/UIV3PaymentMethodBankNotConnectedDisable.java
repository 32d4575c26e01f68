/*
 * A RelativeLayout that shows a fixed condition sentence followed by a money threshold in
 * text_bottom, with the threshold part in primary_500.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodBankNotConnectedDisable extends RelativeLayout {

    private UIV3TextView uiv3TextView;

    public UIV3PaymentMethodBankNotConnectedDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_paymentmethod_banknotconnected, this);
        uiv3TextView = view.findViewById(R.id.text_bottom);
    }

    /**
     * The colour and style spans start at index 25, the length of the fixed prefix, so changing
     * the prefix text means changing 25 as well. For example, "500.000" gives 25 + 6 + 7 + 1 = 39
     * characters, and the spans cover indices 25 to 39, which is " trên 500.000đ". A null argument
     * is printed as "null".
     */
    public void setMoneyThreshole(String moneyThreshole) {
        String text = " trên " + moneyThreshole + "đ";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        // This StyleSpan uses Typeface.NORMAL and covers the same range as the colour span.
        StyleSpan boldStyle = new StyleSpan(Typeface.NORMAL);
        // Highlight everything after the 25-character prefix
        spannableStringBuilder.setSpan(foregroundColorSpan, 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(boldStyle, 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        uiv3TextView.setText(spannableStringBuilder);
    }

}
