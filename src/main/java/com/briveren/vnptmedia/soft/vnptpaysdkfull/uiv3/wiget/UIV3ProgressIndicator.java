/*
 * Shows one limit level as an icon, a progress image, an optional tick and a text label, all from
 * an inflated layout. setMoney chooses the state by comparing the level with a maximum, and
 * getLengthText reports the label's drawn width. Only the Context constructor is defined, so the
 * view can be created from code but not inflated from XML.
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

public class UIV3ProgressIndicator extends RelativeLayout {
    private ImageView imageViewIcon, imageIndicator, imageStatus;
    private UIV3TextView uiv3TextView;

    public UIV3ProgressIndicator(Context context) {
        super(context);
        init();
    }

    //Tính chiều dài của Text view
    public int getLengthText() {
        // Measures the current label with the view's own paint, so its font size and typeface
        // count; the pixel width is truncated to an int.
        TextPaint textPaint = uiv3TextView.getPaint();
        String strText = uiv3TextView.getText().toString();
        return (int) textPaint.measureText(uiv3TextView.getText(), 0, strText.length());
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_progress_indicator, this);
        imageViewIcon = (ImageView) view.findViewById(R.id.image_shield);
        imageIndicator = (ImageView) view.findViewById(R.id.image_indicator);
        uiv3TextView = (UIV3TextView) view.findViewById(R.id.text_money);
        imageStatus = (ImageView) view.findViewById(R.id.image_tick);
    }

    public void setMoney(int imageResource, int indicator, int maxIndicator) {
        imageViewIcon.setImageResource(imageResource);
        // Below the maximum: the low image, no tick and the neural_500 text color; e.g. indicator
        // 5 with maxIndicator 10 shows "5 triệu" this way.
        if (indicator < maxIndicator) {
            imageIndicator.setImageResource(R.drawable.ic_progress_indicator_low_uiv3);
            imageStatus.setVisibility(GONE);
            uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_500));
        } else if (indicator == maxIndicator) {
            // Nếu hạng mức bằng tối đa thì show tích màu xanh
            imageStatus.setImageResource(R.drawable.ic_tick_uiv3);
            imageStatus.setVisibility(VISIBLE);
            imageIndicator.setImageResource(R.drawable.ic_progress_indicator_hight_uiv3);
            uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
        } else if (indicator > maxIndicator) {
            // Nếu hạng mức tối đa nhỏ hơn thì ẩn tích đi
            imageIndicator.setImageResource(R.drawable.ic_identifi_lock);
            // Reached when the level is above the maximum, e.g. indicator 20 with maxIndicator 10,
            // showing the lock image.
            imageStatus.setVisibility(GONE);
            uiv3TextView.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_500));
        }
        // The label depends only on indicator: 0 gives "Không hỗ trợ" whatever branch ran, so 0
        // with maxIndicator 0 shows the tick beside that text; any other value prints as the
        // number followed by " triệu".
        uiv3TextView.setText(indicator != 0 ? (indicator + " triệu") : ("Không hỗ trợ"));
    }
}
