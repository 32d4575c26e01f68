/*
 * Shows one of two stacked variants of a Visa payment option, a disabled notice or a tappable
 * enabled view. init looks up both children and starts in the disabled state with a threshold of
 * "5.000". This overrides the "300.000" that the disabled view sets in its own init. setDisable
 * and setEnable always set both visibilities, so exactly one variant is visible after either call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymenMothodVisaPanel extends RelativeLayout {
    private UIV3PaymenmethodVisaDisable visaDisable;
    private UIV3PaymentMethodVisa visaEnable;

    public UIV3PaymenMothodVisaPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.uiv3_layout_visa_panel, this);

        visaEnable = view.findViewById(R.id.visa_enable);
        visaDisable = view.findViewById(R.id.visa_disable);
        setDisable("5.000");
    }

    /**
     * Updates the threshold text each time it is called, even if the disabled view is already
     * showing.
     */
    public void setDisable(String moneyThreshole) {
        visaDisable.setVisibility(VISIBLE);
        visaEnable.setVisibility(GONE);
        visaDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * Only the enabled variant receives the listener, so taps while the disabled variant is
     * showing go nowhere.
     */
    public void setEnable(View.OnClickListener listener) {
        visaDisable.setVisibility(GONE);
        visaEnable.setVisibility(VISIBLE);
        visaEnable.setOnClickListener(listener);
    }

}
