/*
 * A simpler limit row with an icon, a progress image and a label from an inflated layout, driven
 * by three setters that each put it into one preset state. setNormal and setLow show the icon with
 * different images and the neural_900 text color, while setLowNormal shows the lock image, dims
 * the label to neural_500 and hides the icon. Only the Context constructor exists, so it is
 * created from code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ProgressIndicatorNew extends RelativeLayout {
    private ImageView imageViewIcon, imageIndicator;
    private UIV3TextView uiv3TextView;

    public UIV3ProgressIndicatorNew(Context context) {
        super(context);
        init();
    }

    //Tính chiều dài của Text view
    public int getLengthText() {
        // Width in pixels of the label as drawn by its own paint, truncated to an int.
        TextPaint textPaint = uiv3TextView.getPaint();
        String strText = uiv3TextView.getText().toString();
        return (int) textPaint.measureText(uiv3TextView.getText(), 0, strText.length());
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_progress_indicator_new, this);
        imageViewIcon = (ImageView) view.findViewById(R.id.image_shield);
        imageIndicator = (ImageView) view.findViewById(R.id.image_indicator);
        uiv3TextView = (UIV3TextView) view.findViewById(R.id.text_money);
    }

    public void setNormal(int limitMaxim) {
        // The number is printed as given, followed by " triệu", e.g. 50 gives "50 triệu".
        uiv3TextView.setText(limitMaxim + " triệu");
        uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        imageViewIcon.setImageResource(R.drawable.ic_iden_level_3_checked);
        imageIndicator.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
        imageViewIcon.setVisibility(VISIBLE);
    }

    public void setLowNormal(int limitMaxim) {
        uiv3TextView.setText(limitMaxim + " triệu");
        imageIndicator.setImageResource(R.drawable.ic_identifi_lock);
        uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_500));
        // INVISIBLE keeps the icon's space so the label does not move; the icon image is left as
        // it was, and setNormal or setLow make it visible again.
        imageViewIcon.setVisibility(INVISIBLE);
    }

    public void setLow() {
        imageViewIcon.setImageResource(R.drawable.ic_profile_iden_high);
        imageIndicator.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
        uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        // The label is fixed text here rather than built from a number.
        uiv3TextView.setText("Không hỗ trợ");
        imageViewIcon.setVisibility(VISIBLE);
    }
}
