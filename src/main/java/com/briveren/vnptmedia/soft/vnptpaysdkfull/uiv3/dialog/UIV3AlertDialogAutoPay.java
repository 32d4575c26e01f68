/*
 * Builds a non-cancelable alert on UIV3DialogBuilder, whose constructor inflates the layout from
 * getLayout(), so views can be looked up right after super(context). It fills a note with fixed
 * text and styles one section of it like a link. One positive button has its background, title and
 * click handler set through chained calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AlertDialogAutoPay extends UIV3DialogBuilder<UIV3AlertDialogAutoPay> {

    private UIV3Button buttonPositive;

    public UIV3AlertDialogAutoPay(Context context) {
        super(context);

        TextView tvAutoPayNote = findView(R.id.tvAutoPayNote);
        SpannableString ss = new SpannableString("Tự động thanh toán Nạp tiền điện thoại, các dịch vụ thanh toán định kỳ bằng nguồn tiền Ví VNPT Pay, đảm bảo thanh toán định kỳ đúng hạn.");
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            // The super call applies the link colour and an underline, and the next line turns the
            // underline off again, so the section is coloured but not underlined.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The span covers characters 76 to 97 of the literal above. Editing the text shifts what
        // gets styled, and a text shorter than 98 characters would make setSpan throw.
        ss.setSpan(mClickableSpan, 76, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAutoPayNote.setText(ss);

        this.buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true, true);
        // With this set, the back key and outside taps no longer close the dialog; the button's
        // handler closes it through hide().
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_autopay;
    }

    public UIV3AlertDialogAutoPay setButtonBackground(@DrawableRes int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }

    public UIV3AlertDialogAutoPay setButtonClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AlertDialogAutoPay.this.hide();
                onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3AlertDialogAutoPay setButtonTitle(String button) {
        buttonPositive.setText(button);
        return this;
    }

}
