/*
 * A panel that holds four bank-state views from one layout. It shows one of them through the four
 * setters below, which each make their view VISIBLE, set the other three GONE, then fill it with
 * data. Which views show before any setter runs depends only on the layout. setBankConnectOff is
 * the exception: it hides just one view and leaves the rest as they are.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodBankConnectedPanel extends RelativeLayout {

    /**
     * The four fields are typed by the widget class each one holds, and they are matched by id in
     * init.
     */
    private UIV3PaymentMethodBankNotConnectedDisable bankNotConnectedDisable;
    private UIV3PaymentMethodBankConnect bankNotConnectEnable;
    private UIV3PaymentMethodLocalBankDisable bankConnectedDisable;
    private UIV3PaymentMethodWalletCard bankConnectedEnable;

    public UIV3PaymentMethodBankConnectedPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connected_panel, this);
        bankNotConnectedDisable = view.findViewById(R.id.view_bank_not_connected);
        bankNotConnectEnable = view.findViewById(R.id.view_bank_not_connect_enable);
        bankConnectedDisable = view.findViewById(R.id.view_bank_connected_disable);
        bankConnectedEnable = view.findViewById(R.id.view_bank_connected_enable);
    }

    /**
     * Hides only bankNotConnectedDisable. The other three views keep their current visibility.
     */
    public void setBankConnectOff(){
        bankNotConnectedDisable.setVisibility(GONE);
    }

    /**
     * The threshold string goes into UIV3PaymentMethodLocalBankDisable.setMoneyThreshole, which
     * appends it after the fixed prefix and highlights it.
     */
    public void setBankConnectedDisable(String moneyThreshole) {
        bankNotConnectedDisable.setVisibility(GONE);
        bankNotConnectEnable.setVisibility(GONE);
        bankConnectedDisable.setVisibility(VISIBLE);
        bankConnectedEnable.setVisibility(GONE);
        bankConnectedDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * Uses the String-icon overload of UIV3PaymentMethodWalletCard.setData, so urlIcon is loaded
     * by Glide as a path or URL.
     */
    public void setBankConnectedEnable(String tittle, String content, String urlIcon, String textButton, View.OnClickListener onClickListener) {
        bankNotConnectedDisable.setVisibility(GONE);
        bankNotConnectEnable.setVisibility(GONE);
        bankConnectedDisable.setVisibility(GONE);
        bankConnectedEnable.setVisibility(VISIBLE);
        bankConnectedEnable.setData(tittle, content, urlIcon, textButton, onClickListener);
    }

    public void setBankNotConnectedDisable(String moneyThreshole) {
        bankNotConnectedDisable.setVisibility(VISIBLE);
        bankNotConnectEnable.setVisibility(GONE);
        bankConnectedDisable.setVisibility(GONE);
        bankConnectedEnable.setVisibility(GONE);
        bankNotConnectedDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * The listener is attached to the inner root of UIV3PaymentMethodBankConnect, not set on the
     * panel.
     */
    public void setBankNotConnectedEnable(View.OnClickListener onClickListener) {
        bankNotConnectedDisable.setVisibility(GONE);
        bankNotConnectEnable.setVisibility(VISIBLE);
        bankConnectedDisable.setVisibility(GONE);
        bankConnectedEnable.setVisibility(GONE);

        bankNotConnectEnable.setClick(onClickListener);

    }


}
