/*
 * A RelativeLayout for a selectable payment option with a title, content, icon and text button.
 * The whole card's root takes the click listener. The three setData overloads differ only in the
 * content type and the icon source, which is a drawable resource id or a path given to Glide.
 * setDataDisable also recolours the button text. init must run before any setter, because each
 * setter writes to a child view that init finds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PaymentMethodWalletCard extends RelativeLayout {

    private UIV3TextView tittle;
    private UIV3TextView content;
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private UIV3TextButton uiv3TextButton;

    public UIV3PaymentMethodWalletCard(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_method_wallet_enable, this);
        tittle = view.findViewById(R.id.tittle);
        content = view.findViewById(R.id.content);
        imageView = view.findViewById(R.id.image_bank_icon);
        relativeLayout = view.findViewById(R.id.root);
        uiv3TextButton = view.findViewById(R.id.text_button);
    }

    /**
     * A SpannableStringBuilder content keeps its spans (colours, styles) when set on the text
     * view.
     */
    public void setData(String _tittle, SpannableStringBuilder _content, int resource, String span, View.OnClickListener onClickListener) {
        tittle.setText(_tittle);
        content.setText(_content);
        // Glide loads the resource id asynchronously, so the icon may appear after this method
        // returns.
        Glide.with(getContext()).load(resource).into(imageView);
        relativeLayout.setOnClickListener(onClickListener);
        uiv3TextButton.setTextContent(span);
    }

    public void setData(String _tittle, String _content, int resource, String span, View.OnClickListener onClickListener) {
        tittle.setText(_tittle);
        content.setText(_content);
        Glide.with(getContext()).load(resource).into(imageView);
        relativeLayout.setOnClickListener(onClickListener);
        uiv3TextButton.setTextContent(span);
    }

    /**
     * iconPath is handed to Glide as a string, which Glide resolves as a URL, file path or URI.
     */
    public void setData(String _tittle, String _content, String iconPath, String span, View.OnClickListener onClickListener) {
        tittle.setText(_tittle);
        content.setText(_content);
        Glide.with(getContext()).load(iconPath).into(imageView);
        relativeLayout.setOnClickListener(onClickListener);
        uiv3TextButton.setTextContent(span);
    }

    /**
     * The same as the int-resource setData, plus setting the button text colour to
     * sematic_error_500. The setData overloads never call setTextColor.
     */
    public void setDataDisable(String _tittle, String _content, int resource, String span, View.OnClickListener onClickListener) {
        tittle.setText(_tittle);
        content.setText(_content);
        Glide.with(getContext()).load(resource).into(imageView);
        relativeLayout.setOnClickListener(onClickListener);
        uiv3TextButton.setTextContent(span);
        uiv3TextButton.setTextColor(R.color.sematic_error_500);
    }

}
