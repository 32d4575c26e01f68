/*
 * A bar with next and previous buttons, built by inflating one layout into this LinearLayout and
 * keeping references to its parts. The setters fill in a label and a click listener and make the
 * matching container visible. The getters hand the containers out for further changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WinsetFlatButtonLayout extends LinearLayout {
    private Context mContext;
    private LinearLayout mFlatbuttonBackground;
    private LinearLayout mNextButton;
    private LinearLayout mPreviousButton;
    private TextView mNextButtonText;
    private UIV3TextView mPreviousButtonText;
    private UIV3Button mNextButtonImage;

    public WinsetFlatButtonLayout(Context context) {
        this(context, null);
    }

    public WinsetFlatButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added, so the parent still supplies layout
        // params and the root becomes a child of this view.
        View v = mLayoutInflater.inflate(R.layout.winset_flat_button_layout, this, false);
        addView(v);
        mFlatbuttonBackground = v.findViewById(R.id.flat_button_background);
        mNextButton = v.findViewById(R.id.btn_next);
        mPreviousButton = v.findViewById(R.id.btn_previous);
        mNextButtonText = v.findViewById(R.id.btn_next_text);
        mPreviousButtonText = v.findViewById(R.id.btn_previous_text);
        mNextButtonImage = v.findViewById(R.id.btn_next_image);
        mNextButtonImage.setButtonState(true,true);
    }



    public LinearLayout getNextButton() {
        return mNextButton;
    }

    public LinearLayout getPreviousButton() {
        return mPreviousButton;
    }

    public void setLayoutBackgroundColor(int color) {
        // color is a color resource id resolved through ContextCompat, not an ARGB value.
        mFlatbuttonBackground.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    public void setNextButton(int labelText, int icon, View.OnClickListener listener) {
        // labelText is a string resource id here, and the listener goes on the whole next
        // container.
        mNextButtonText.setText(labelText);
        mNextButton.setOnClickListener(listener);
        mNextButton.setVisibility(VISIBLE);
    }

    public void setNextButton(String labelText, int icon, View.OnClickListener listener) {
        mNextButtonText.setText( labelText );
        // Unlike the resource-id overload, this one attaches the listener to the image button, not
        // to the next container.
        mNextButtonImage.setOnClickListener( listener );
        mNextButton.setVisibility(VISIBLE);
    }

    public void setPreviousButton(int icon, int labelText, View.OnClickListener listener) {
        // Shows the previous container with the listener attached to the whole container.
        mPreviousButton.setOnClickListener(listener);
        mPreviousButton.setVisibility(VISIBLE);
    }
}
