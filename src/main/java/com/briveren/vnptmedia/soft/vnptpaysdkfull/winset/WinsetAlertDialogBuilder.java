/*
 * Builds an AlertDialog whose whole content is one inflated layout holding a title, one or two
 * buttons and a frame for extra views. Callers reach those views through this builder, which also
 * keeps the dialog that create returns. The title is written into the layout rather than into the
 * standard dialog header.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WinsetAlertDialogBuilder extends AlertDialog.Builder {
    private Context mContext;
    private AlertDialog mDialog;
    private final FrameLayout mCustomView;
    private TextView mTitle;
    private Button mNegativeButton;
    private Button mPossiveButton;

    public WinsetAlertDialogBuilder(Context context) {
        super(context, 0);
        mContext = context;

        View v = LayoutInflater.from(context).inflate(R.layout.winset_abc_alert_dialog_with_two_button, null, false);
        setView(v);
        mTitle = v.findViewById(R.id.alertTitle);
        mPossiveButton = v.findViewById(R.id.positiveButton);
        mNegativeButton = v.findViewById(R.id.negativeButton);
        mCustomView = v.findViewById(R.id.custom);

    }

    public WinsetAlertDialogBuilder(Context context, int type) {
        super(context, 0);
        mContext = context;

        View v;
        // Type 1 uses the one-button layout and leaves mPossiveButton null, so getPositiveButton
        // returns null for such a builder; any other value inflates the two-button layout.
        if (type == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.winset_abc_alert_dialog_with_one_button, null, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.winset_abc_alert_dialog_with_two_button, null, false);
            mPossiveButton = v.findViewById(R.id.positiveButton);
        }
        setView(v);
        mTitle = v.findViewById(R.id.alertTitle);
        mNegativeButton = v.findViewById(R.id.negativeButton);
        mCustomView = v.findViewById(R.id.custom);
    }

    @Override
    public AlertDialog create() {
        mDialog = super.create();
        return mDialog;
    }

    public Button getNegativeButton() {
        return mNegativeButton;
    }

    public Button getPositiveButton() {
        return mPossiveButton;
    }

    /**
     * Appends to the layout's custom frame, so repeated calls stack several children; returns this
     * for chaining.
     */
    public WinsetAlertDialogBuilder setCustomView(View child) {
        mCustomView.addView(child);
        return this;
    }

    /**
     * negative_label is a string resource id, and icon is a drawable resource used as the whole
     * button background.
     */
    public void setNegativeButtons(int negative_label, View.OnClickListener listener, int icon) {
        mNegativeButton.setOnClickListener(listener);
        mNegativeButton.setBackgroundResource(icon);
        mNegativeButton.setText(mContext.getResources().getString(negative_label));
    }

    public void setPositiveButtons(int possitive_label, View.OnClickListener listener, int icon) {
        mPossiveButton.setOnClickListener(listener);
        mPossiveButton.setBackgroundResource(icon);
        mPossiveButton.setText(mContext.getResources().getString(possitive_label));
    }

    /**
     * Sets the text of the inflated title view rather than the dialog's own title, and returns
     * this builder.
     */
    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }
}
