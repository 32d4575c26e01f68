/*
 * A one-button alert with an image, built on UIV3DialogBuilder, so the layout is already inflated
 * when the constructor looks up the button and the image. The dialog is not cancelable; the button
 * handler's hide() call closes it before the caller's listener runs. Every setter returns this so
 * calls can be chained.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AlertDialogImageOneButton extends UIV3DialogBuilder<UIV3AlertDialogImageOneButton> {

    private UIV3Button buttonPositive;
    private ImageView imgLogo;

    public UIV3AlertDialogImageOneButton(Context context) {
        super(context);

        this.buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true, true);
        imgLogo = findView(R.id.ivLogo);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_image_one_button;
    }

    public UIV3AlertDialogImageOneButton setButtonBackground(@DrawableRes int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }

    public UIV3AlertDialogImageOneButton setButtonClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AlertDialogImageOneButton.this.hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3AlertDialogImageOneButton setButtonTitle(String button) {
        // WordUtils.capitalize upper-cases the first letter of each space-separated word and
        // leaves the other letters as they are, so "try again" becomes "Try Again".
        buttonPositive.setText(WordUtils.capitalize(button));
        return this;
    }

    public UIV3AlertDialogImageOneButton setImage(int resource) {
        // The drawable is set as the view's background, not its image content, so it stretches to
        // fill the view's bounds.
        imgLogo.setBackgroundResource(resource);
        return this;
    }

}
