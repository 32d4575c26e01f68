/*
 * Combines an action button with a money label container shown above it. init looks up the button,
 * the label and its container. setData fills the label and the button and sets the enabled state.
 * setDataWithInquire fills the same fields and switches the button to its inquire look. hideMoney
 * and setEnable change visibility and enabled state afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentConfirmButton extends RelativeLayout {
    private UIV3IconButton button;
    private UIV3TextView textMoney;
    private RelativeLayout textMoneyContainer;

    public UIV3PaymentConfirmButton(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the inner button so callers can configure it in ways this wrapper does not expose.
     */
    public UIV3IconButton getButton() {
        return button;
    }

    /**
     * Passing true hides the money container and sets the button's enable state to false, but
     * leaves setEnabled unchanged. Passing false only shows the container again; it does not
     * restore the enable state, so a separate setEnable(true) call is needed.
     */
    public void hideMoney(boolean state) {
        if (state) {
            textMoneyContainer.setVisibility(GONE);
            button.setEnableState(false);
        } else {
            textMoneyContainer.setVisibility(VISIBLE);
        }
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.uiv3layout_button_payment_confirm, this);
        button = view.findViewById(R.id.button);
        textMoney = view.findViewById(R.id.text_money);
        textMoneyContainer = view.findViewById(R.id.text_money_container);

    }

    public void setClickListenner(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /**
     * Applies enable to clickable, the button's enable state and setEnabled before attaching the
     * listener and title. setEnable below changes only the last two.
     */
    public void setData(String tittle, String textMoney, boolean enable, View.OnClickListener onClickListener) {
        button.setClickable(enable);
        button.setEnableState(enable);
        button.setEnabled(enable);

        this.textMoney.setText(textMoney);
        button.setOnClickListener(onClickListener);
        button.setText(tittle);
    }

    /**
     * Leaves the enabled state as it was. The inquire look is applied after the title is set, so
     * changeButtonForInquire sees the new text.
     */
    public void setDataWithInquire(String tittle, String textMoney, View.OnClickListener onClickListener) {
        this.textMoney.setText(textMoney);
        button.setOnClickListener(onClickListener);
        button.setText(tittle);
        button.changeButtonForInquire();
    }

    public void setEnable(boolean state) {
        button.setEnabled(state);
        button.setEnableState(state);
    }
}
