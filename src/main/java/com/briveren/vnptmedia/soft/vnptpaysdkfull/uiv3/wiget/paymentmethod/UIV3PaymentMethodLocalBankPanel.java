/*
 * A panel that switches between a disabled and an enabled local-bank view. Each setter makes one
 * view VISIBLE and the other GONE, then fills the visible one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodLocalBankPanel extends RelativeLayout {

    private UIV3PaymentMethodWalletCard localEnable;
    private UIV3PaymentMethodLocalBankDisable localBankDisable;

    public UIV3PaymentMethodLocalBankPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_local_bank_panel, this);
        localBankDisable = view.findViewById(R.id.local_bank_disable);
        localEnable = view.findViewById(R.id.local_bank_enable);
    }

    /**
     * The threshold string is formatted and highlighted by
     * UIV3PaymentMethodLocalBankDisable.setMoneyThreshole.
     */
    public void  setLocalBankDisable(String moneyThreshole){
        localBankDisable.setVisibility(VISIBLE);
        localEnable.setVisibility(GONE);
        localBankDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * Calls the int-resource overload of UIV3PaymentMethodWalletCard.setData, so icon must be a
     * drawable resource id. The listener goes on the card's root.
     */
    public void setLocalEnable(String title, String content, int icon, String textButton, View.OnClickListener onClickListener){
        localBankDisable.setVisibility(GONE);
        localEnable.setVisibility(VISIBLE);

        localEnable.setData(title,content,icon,textButton,onClickListener);
    }
}
