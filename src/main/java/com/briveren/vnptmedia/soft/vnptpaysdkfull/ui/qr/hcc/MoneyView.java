/*
 * Compound view that shows one unit price with a quantity counter changed by minus and plus icons.
 * Each tap passes the unit value and the direction to the OnChange listener, which leaves any
 * running total to the caller. createData must be called first to set the value and the listener,
 * because taps do nothing while no listener is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MoneyView extends LinearLayout{
    private int value;
    private TextView tvValue;
    private TextView tvCount;
    /**
     * Starts at 1 until createData resets it; the minus icon never takes it below 0.
     */
    private  int count = 1;
    private OnChange onChange;

    public MoneyView(Context context) {
        super(context);
        init();
    }

    private void init(){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_money, this);
        tvValue = v.findViewById(R.id.tvValue);
        tvCount = v.findViewById(R.id.tvCount);
        View mMinus = v.findViewById(R.id.ivMinus);
        View mPlus = v.findViewById(R.id.ivPlus);
        mMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap at count 0 is ignored, so the listener never gets a minus event that would
                // take the count negative.
                if (count > 0 && onChange != null){
                    count--;
                    tvCount.setText(String.valueOf(count));
                    onChange.onChange(value, false);
                }
            }
        });

        mPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChange != null){
                    count ++;
                    tvCount.setText(String.valueOf(count));
                    onChange.onChange(value, true);
                }

            }
        });

    }

    public interface OnChange {
        void onChange(int value, boolean isPlus);
    }

    /**
     * With isReset false the existing count is kept and shown again. A value of 50000 shows as
     * "Đơn giá 50,000 đ".
     */
    public void createData(int value, OnChange listen, boolean isReset){
        this.value = value;
        this.onChange = listen;
        DecimalFormat nft = new DecimalFormat("###,###");
        tvValue.setText("Đơn giá "+nft.format(value)+" đ");
        if (isReset){
            count = 0;
        }
        tvCount.setText(String.valueOf(count));
    }
}
