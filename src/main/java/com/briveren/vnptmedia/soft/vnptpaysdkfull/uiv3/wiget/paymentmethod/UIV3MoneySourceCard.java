/*
 * Shows a payment source card with a title, an icon, a line with a method label and an amount, a
 * link for changing the method, and an optional bottom row with a save switch. init looks up every
 * child view. setData or setDataWithoutBackground then fills the title, icon and amount line. The
 * remaining methods hide parts of the card, set the bottom text, attach the change callback or set
 * the switch state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MoneySourceCard extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3TextView bottomText;
    private RelativeLayout bottomContainer;
    private ImageView imageView;
    private UIV3TextView textChange;
    private SwitchButton switchButton;
    private View viewLine;

    public UIV3MoneySourceCard(Context context) {
        super(context);
        init();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void goneButtonChange() {
        textChange.setVisibility(GONE);
    }

    /**
     * Hides the switch, the bottom text and the divider, but not bottomContainer. A later
     * setBottom makes the container visible but leaves bottomText hidden.
     */
    public void goneSaveSwitchButton() {
        switchButton.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        viewLine.setVisibility(GONE);
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.uiv3_layout_source_money_card, this);

        textTittle = view.findViewById(R.id.text_tittle);
        textContent = view.findViewById(R.id.text_content);
        imageView = view.findViewById(R.id.image_bank_icon);
        textChange = findViewById(R.id.text_change);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomText = findViewById(R.id.bottom_text);
        switchButton = findViewById(R.id.switch_button);
        viewLine = findViewById(R.id.line);

    }

    /**
     * This is the only method that makes bottomContainer visible.
     */
    public void setBottom(String text) {
        bottomText.setText(text);
        bottomContainer.setVisibility(VISIBLE);
    }

    /**
     * Clicks on the change link are forwarded to the given callback. The callback is captured here
     * and is only called when the link is tapped.
     */
    public void setChangeOnClick(final ActivityPaymentConfirm.ChangeMethodClick changeMethodOnClick) {
        textChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMethodOnClick.onClick();
            }
        });
    }

    /**
     * Builds the content line as method followed by money, with no separator. It colors and styles
     * only the money part, from offset method.length() to the end. For example, with a method of
     * length 10 and a money string of length 7, the span covers [10, 17).
     */
    public void setData(String tittle, String method, String money, String urlImage, int resImage) {
        textTittle.setText(tittle);
        // A null urlImage skips the remote load, and a resImage of -1 skips the resource load. If
        // both are given, the resource request is issued second on the same ImageView and takes
        // its place.
        if (urlImage != null) {
            Glide.with(getContext()).load(urlImage).into(imageView);
        }
        if (resImage != -1) {
            Glide.with(getContext()).load(resImage).into(imageView);
        }

        SpannableStringBuilder text = new SpannableStringBuilder(method + money);
        ForegroundColorSpan fcs;
        // The amount is shown in green only when it matches this literal, ignoring case. Any other
        // amount uses primary_500.
        if (money.equalsIgnoreCase("Miễn phí")) {
            fcs = new ForegroundColorSpan(getResources().getColor(R.color.green));
        } else {
            fcs = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        }

        StyleSpan bss = new StyleSpan(android.graphics.Typeface.NORMAL);

        text.setSpan(fcs, method.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(bss, method.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textContent.setText(text);

    }

    /**
     * Works like setData, with two differences: the icon's background is cleared to transparent,
     * and the amount always uses primary_500 with no check for the green literal.
     */
    public void setDataWithoutBackground(String tittle, String method, String money, String urlImage, int resImage) {
        textTittle.setText(tittle);
        if (urlImage != null) {
            Glide.with(getContext()).load(urlImage).into(imageView);
        }
        if (resImage != -1) {
            Glide.with(getContext()).load(resImage).into(imageView);
        }
        imageView.setBackgroundResource(android.R.color.transparent);

        SpannableStringBuilder text = new SpannableStringBuilder(method + money);
        ForegroundColorSpan fcs;
        fcs = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));

        StyleSpan bss = new StyleSpan(android.graphics.Typeface.NORMAL);

        text.setSpan(fcs, method.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(bss, method.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textContent.setText(text);
    }


    public void setcheck(boolean state) {
        switchButton.setChecked(state);
    }

}
