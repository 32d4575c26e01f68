/*
 * Renders a one-line notice that the payment option only applies to transactions above a threshold
 * amount. init inflates the layout, finds the text view and fills it with a threshold of
 * "300.000". setMoneyThreshole rebuilds the whole text each time it is called.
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

public class UIV3PaymenmethodVisaDisable extends RelativeLayout {
    private UIV3TextView uiv3TextView;

    public UIV3PaymenmethodVisaDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.uvi3_layout_paymentmethod_visa_disable, this);
        uiv3TextView = view.findViewById(R.id.text_bottom);
        setMoneyThreshole("300.000");
    }

    /**
     * Appends the amount and the currency sign to a fixed prefix, then colors and styles
     * everything from offset 25 to the end. With "300.000" the suffix is 14 characters long, so
     * the text has 39 characters and the span covers [25, 39).
     */
    public void setMoneyThreshole(String moneyThreshole) {
        String fixext = " trên " + moneyThreshole + "đ";
        SpannableStringBuilder text = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + fixext);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));

        StyleSpan bss = new StyleSpan(Typeface.NORMAL);

        // 25 is the length of the fixed prefix; only the amount part is highlighted
        text.setSpan(fcs, 25, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // This uses the same hard-coded offset as the color span. Changing the prefix wording
        // moves which characters get styled, unless both offsets are updated.
        text.setSpan(bss, 25, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        uiv3TextView.setText(text);
    }

}
