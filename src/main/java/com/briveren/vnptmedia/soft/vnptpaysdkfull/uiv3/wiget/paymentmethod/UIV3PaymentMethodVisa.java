/*
 * A RelativeLayout that inflates the card-payment option layout and sets the continue button's
 * label in init.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodVisa extends RelativeLayout {

    private UIV3TextButton textButton;

    public UIV3PaymentMethodVisa(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_visa, this);
        textButton = view.findViewById(R.id.text_button_continue);
        // The button label is fixed here, at construction time, and nothing in this class changes
        // it later.
        textButton.setTextContent("Chọn thẻ");
    }


}
