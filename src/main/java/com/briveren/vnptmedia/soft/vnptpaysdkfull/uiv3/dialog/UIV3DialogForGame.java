/*
 * Builds a non-cancellable game-promotion dialog on UIV3DialogBuilder with a banner image and two
 * buttons, each setter returning the same instance so calls chain. The constructor looks up the
 * views and styles the negative button white, after which callers set the image, titles and click
 * handlers. Each button wrapper hides the dialog before running the caller's listener.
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
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3DialogForGame extends UIV3DialogBuilder<UIV3DialogForGame> {
    /**
     * These initializers run right after super(context) returns and before the constructor body,
     * so findView is called once the superclass constructor has finished.
     */
    private UIV3Button buttonPositive = (UIV3Button) findView(R.id.button_positive);
    private UIV3Button buttonNegative = (UIV3Button) findView(R.id.button_negative);
    private ImageView banner;
    private AppCompatImageView ivTitle;
    private AppCompatImageView ivTitle2;

    public UIV3DialogForGame(Context context) {
        super(context);

        buttonPositive.setButtonState(true, true);
        buttonNegative.setButtonState(true, true);
        banner = (ImageView) findView(R.id.banner2);
        ivTitle = (AppCompatImageView) findView(R.id.ivTitle);
        ivTitle2 = (AppCompatImageView) findView(R.id.ivTitle2);

        setBackroundNegative();

        // Cancelling is turned off, which leaves closing to the button handlers that call hide.
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_promotion_uiv3_for_game;
    }

    public UIV3DialogForGame setBackroundNegative() {
        buttonNegative.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        buttonNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_700));
        return this;
    }

    public UIV3DialogForGame setImage(int image) {
        if (banner != null) {
            // The drawable resource id is boxed to Integer so Glide loads it as a resource;
            // nothing loads if banner2 was not found.
            Glide.with(getContext()).load(Integer.valueOf(image)).centerCrop().fitCenter().into(banner);
        }
        return this;
    }

    public UIV3DialogForGame setNegativeClick(final View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide runs before the caller's listener, which must be non-null because it is
                // called without a check.
                hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3DialogForGame setNegativeTitle(String title) {
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word, so
        // "close now" becomes "Close Now".
        buttonNegative.setText(WordUtils.capitalize(title));
        return this;
    }

    public UIV3DialogForGame setPositiveClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    /**
     * khi kh muốn truyền title này để ẩn đi chút mà vẫn có lắng nghe được click
     *
     * @param title nếu title kh có sẽ set invisible
     */
    public UIV3DialogForGame setPositiveTitle(String title) {
        buttonPositive.setText(WordUtils.capitalize(title));
        // A null or empty title removes the button with GONE so it takes no space; capitalize
        // returns null for null, so setText then receives null.
        if (!TextUtils.isEmpty(title)) {
            buttonPositive.setVisibility(View.VISIBLE);
        } else if (buttonPositive != null) {
            buttonPositive.setVisibility(View.GONE);
        }
        return this;
    }
}
