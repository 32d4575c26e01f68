/*
 * A non-cancelable alert with one positive button, built on UIV3DialogBuilder, which supplies the
 * title and content views. The button's background, title and click handler are set through
 * chained calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AlertDialogOneButton extends UIV3DialogBuilder<UIV3AlertDialogOneButton> {

    private UIV3Button buttonPositive;

    public UIV3AlertDialogOneButton(Context context) {
        super(context);

        this.buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true, true);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_one_button;
    }

    public UIV3AlertDialogOneButton setButtonBackground(@DrawableRes int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }

    /**
     * The listener must be non-null. hide() runs first, so the dialog is already dismissed when
     * the caller's code runs; if dismissing fails, hide() only logs it.
     */
    public UIV3AlertDialogOneButton setButtonClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AlertDialogOneButton.this.hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3AlertDialogOneButton setButtonTitle(String button) {
        // Each word's first letter is upper-cased, so "ok" is shown as "Ok".
        buttonPositive.setText(WordUtils.capitalize(button));
        return this;
    }

}
