/*
 * A non-cancelable alert with a positive and a negative button, built on UIV3DialogBuilder so both
 * buttons can be looked up right after super(context). The constructor gives the negative button a
 * white background and neural_700 text by default, and the overloaded setters replace that look.
 * Each click handler closes the dialog through hide() before calling the caller's listener, and
 * all setters return this for chaining.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AlertDialogTwoButton extends UIV3DialogBuilder<UIV3AlertDialogTwoButton> {
    private UIV3Button buttonPositive;
    private UIV3Button buttonNegative;

    public UIV3AlertDialogTwoButton(Context context) {
        super(context);
        this.buttonPositive = findView(R.id.button_positive);
        this.buttonNegative = findView(R.id.button_negative);
        buttonPositive.setButtonState(true, true);
        buttonNegative.setButtonState(true, true);
        // This must run after both buttons are found, because it calls methods on buttonNegative.
        setBackroundNegative();
        setCancelable(false);
    }


    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alerttwodialog;
    }

    public UIV3AlertDialogTwoButton setBackroundNegative() {
        buttonNegative.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);

        buttonNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_700));
        return this;
    }

    /**
     * color must be a resolved colour value, not a resource id. Pass
     * ContextCompat.getColor(context, R.color.x), as the no-argument version does, since a raw
     * R.color id would be read as an ARGB number.
     */
    public UIV3AlertDialogTwoButton setBackroundNegative(@DrawableRes int resource, @ColorInt int color) {
        buttonNegative.setBackgroundResource(resource);
        buttonNegative.setTextColor(color);
        return this;
    }

    public UIV3AlertDialogTwoButton setBackroundPositive(@DrawableRes int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }

    public UIV3AlertDialogTwoButton setNegativeClick(final View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AlertDialogTwoButton.this.hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3AlertDialogTwoButton setNegativeTitle(String button) {
        // Titles go through WordUtils.capitalize, so "cancel payment" is shown as "Cancel
        // Payment".
        buttonNegative.setText(WordUtils.capitalize(button));
        return this;
    }

    /**
     * The listener must be non-null; it runs after hide() has dismissed the dialog.
     */
    public UIV3AlertDialogTwoButton setPositiveClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AlertDialogTwoButton.this.hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3AlertDialogTwoButton setPositiveTitle(String button) {
        buttonPositive.setText(WordUtils.capitalize(button));
        return this;
    }

}
