/*
 * A tappable RelativeLayout that inflates its layout in init and passes click listeners to that
 * layout's root view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodBankConnect extends RelativeLayout {

    private RelativeLayout relativeLayout;

    public UIV3PaymentMethodBankConnect(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankConnect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankConnect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connect, this);
        relativeLayout = view.findViewById(R.id.root);
    }

    /**
     * The listener is attached to the inflated root child, not to this outer view, so taps are
     * handled by the child that fills it.
     */
    public void setClick(OnClickListener onClickListener) {
        relativeLayout.setOnClickListener(onClickListener);
    }

}
