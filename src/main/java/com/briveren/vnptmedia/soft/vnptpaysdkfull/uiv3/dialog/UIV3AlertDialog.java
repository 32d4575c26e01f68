/*
 * Shows a title, a message and two buttons in a plain Dialog whose views are looked up only when
 * onCreate runs, which happens on the first show() or create(). Callers therefore show the dialog
 * first and only then set the title, content and click handlers, because until then the view
 * fields are null. Each click handler closes the dialog before passing the click on to the
 * caller's listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AlertDialog extends Dialog {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3Button buttonPositive;
    private UIV3ButtonOutline buttonNegative;

    public UIV3AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_alertdialog);
        textTittle = findViewById(R.id.text_tittle);
        textContent = findViewById(R.id.text_content);
        buttonNegative = findViewById(R.id.button_negative);
        buttonPositive = findViewById(R.id.button_positive);
        buttonPositive.setButtonState(true,true);
        buttonNegative.setButtonState(false,false);

    }
    public void setContent(String s) {
        textContent.setText(s);
    }
    /**
     * The listener must be non-null. It is called after dismiss(), so it runs with the dialog
     * already closed and may open another one.
     */
    public void setNegativeClick(final View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onClick(v);
            }
        });

    }
    /**
     * Works the same way as the negative handler: the dialog is dismissed first, then the click
     * and its view are handed to the caller's listener.
     */
    public void setPositiveClick(final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onClick(v);
            }
        });

    }
    public void setTittle(String s) {
        textTittle.setText(s);
    }

}
