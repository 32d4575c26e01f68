/*
 * A RelativeLayout for a bank option that cannot be chosen. It shows a title, content text and a
 * grey circular bank icon, plus a threshold sentence built in the same way as in
 * UIV3PaymentMethodBankNotConnectedDisable. init must run first, because each setter writes to a
 * child view that init finds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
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
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodLocalBankDisable extends RelativeLayout {

    private UIV3TextView tittle;
    private UIV3TextView content;
    private UIV3TextView textCondition;
    private ImageView imageView;

    public UIV3PaymentMethodLocalBankDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_local_bank_disalbe, this);
        tittle = view.findViewById(R.id.text_tittle);
        content = view.findViewById(R.id.text_content);
        textCondition = view.findViewById(R.id.text_bottom);
        imageView = view.findViewById(R.id.image_bank_icon);
    }

    /**
     * Glide loads the image asynchronously with a circle crop. The colour filter is set on the
     * ImageView right away, so it also applies to the drawable that arrives later.
     */
    public void setBankIcon(String path) {
        Glide
                .with(getContext())
                .load(path)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);

        // Show the icon in grayscale
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 removes all colour, which leaves only brightness.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
    }

    public void setContentText(String text) {
        content.setText(text);
    }

    /**
     * Same construction as the other threshold widget: index 25 is where the prefix ends. For
     * "1.000" the text is 37 characters long, and the spans cover 25 to 37.
     */
    public void setMoneyThreshole(String moneyThreshole) {
        String text = " trên " + moneyThreshole + "đ";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch" + text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        // The style span uses Typeface.NORMAL and spans the same range as the colour span.
        StyleSpan boldStyle = new StyleSpan(Typeface.NORMAL);
        // Highlight everything after the 25-character prefix
        spannableStringBuilder.setSpan(foregroundColorSpan, 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(boldStyle, 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textCondition.setText(spannableStringBuilder);
    }

    public void setTittle(String _tittle) {
        tittle.setText(_tittle);
    }

}
