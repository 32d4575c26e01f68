/*
 * Promotion dialog built on UIV3DialogBuilder, with a banner image, a status icon and two buttons,
 * set up through chained setters that each return this. The constructor finds the views from the
 * layout given by getLayout, enables both buttons, applies the white style to the negative button
 * and makes the dialog non-cancelable, so it can only be closed through a button. Each click
 * setter hides the dialog before running the caller's listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PromotionDialog extends UIV3DialogBuilder<UIV3PromotionDialog> {
    private UIV3Button buttonNegative;
    private UIV3Button buttonPositive;
    private ImageView banner;
    private AppCompatImageView ivTitle;

    public UIV3PromotionDialog(Context context) {
        super(context);
        buttonNegative = findView(R.id.button_negative);
        buttonPositive = findView(R.id.button_positive);
        // Both buttons start enabled, so no input is needed before tapping.
        buttonPositive.setButtonState(true, true);
        buttonNegative.setButtonState(true, true);
        banner = findView(R.id.banner2);
        ivTitle = findView(R.id.ivTitle);
        setBackroundNegative();
        // Back press and outside taps do not close the dialog.
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_promotion_uiv3;
    }


    public UIV3PromotionDialog setBackroundNegative() {
        buttonNegative.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        buttonNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_700));
        return this;
    }

    public UIV3PromotionDialog setImage(String url) {
        if (banner != null) {
            // Loads the URL into the banner only when that view was found in the layout.
            Glide.with(getContext()).load(url).centerCrop().fitCenter().into(banner);
        }
        return this;
    }

    public UIV3PromotionDialog setNegativeClick(final View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden before the caller's listener runs, so the listener can open
                // other UI freely.
                hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3PromotionDialog setNegativeTitle(String message) {
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word, for
        // example "see more" becomes "See More".
        buttonNegative.setText(WordUtils.capitalize(message));
        return this;
    }


    public UIV3PromotionDialog setPositiveClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3PromotionDialog setPositiveTitle(String message) {

        buttonPositive.setText(WordUtils.capitalize(message));
        // The text is set first, then a null or empty title hides the positive button, and any
        // other title shows it.
        if (!TextUtils.isEmpty(message)) {
            buttonPositive.setVisibility(View.VISIBLE);
        } else if (buttonPositive != null) {
            buttonPositive.setVisibility(View.GONE);
        }
        return this;
    }

    public UIV3PromotionDialog setStatus(int status) {
        // The default label falls through to case 1, so any status other than 2 or 3 (for example
        // 0 or 7) shows the success icon.
        switch (status) {
            default:
            case 1:
                ivTitle.setImageResource(R.drawable.ic_success_svg);
                break;
            case 2:
                ivTitle.setImageResource(R.drawable.ic_error_small_svg);
                break;
            case 3:
                ivTitle.setImageResource(R.drawable.ic_warning_svg);
                break;
        }
        return this;
    }
}
