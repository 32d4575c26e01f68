/*
 * A payment amount breakdown with two collapsible sections, money and fee, plus a total label.
 * Tapping a section header flips that section's flag, rotates its arrow, and shows or hides its
 * content. The two sections share no state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAPaymentMoneyDetailView extends LinearLayout {

    private View llMoney;
    private TextView tvMoney;
    private ImageView ivMoneyCollapse;
    private LinearLayout llMoneyContent;
    private View llFeeTitle;
    private TextView tvFee;
    private ImageView ivFeeCollapse;
    private LinearLayout llFeeContent;

    /**
     * The flag records the next action: false means the next tap expands and true means it
     * collapses. Both flags start false, so the first tap always expands, whatever visibility the
     * layout gave the content.
     */
    private boolean isMoneyCollage = false;
    private boolean isFeeCollage = false;
    private TextView tvTotal;

    public UIV3VNAPaymentMoneyDetailView(Context context) {
        super(context);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_money_detail_fly, this);
        llMoney = view.findViewById(R.id.llMoney);
        tvMoney = view.findViewById(R.id.tvMoney);
        ivMoneyCollapse = view.findViewById(R.id.ivMoneyCollapse);
        llMoneyContent = view.findViewById(R.id.llMoneyContent);
        llMoney.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMoneyCollage) {
                    // Traced from the start, tap 1 sees false, sets the arrow to -90 degrees,
                    // shows the content and flips the flag to true. Tap 2 sees true, sets the
                    // arrow to 90 degrees, hides the content and flips the flag back to false.
                    ivMoneyCollapse.setRotation(90.0f);
                    llMoneyContent.setVisibility(GONE);
                } else {
                    ivMoneyCollapse.setRotation(-90.0f);
                    llMoneyContent.setVisibility(VISIBLE);
                }
                isMoneyCollage = !isMoneyCollage;
            }
        });

        llFeeTitle = view.findViewById(R.id.llFeeTitle);
        tvFee = view.findViewById(R.id.tvFee);
        ivFeeCollapse = view.findViewById(R.id.ivFeeCollapse);
        llFeeContent = view.findViewById(R.id.llFeeContent);

        // Same toggle as the money section, driven by the fee header and its own flag.
        llFeeTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFeeCollage) {
                    ivFeeCollapse.setRotation(90.0f);
                    llFeeContent.setVisibility(GONE);
                } else {
                    ivFeeCollapse.setRotation(-90.0f);
                    llFeeContent.setVisibility(VISIBLE);
                }
                isFeeCollage = !isFeeCollage;
            }
        });

        tvTotal = view.findViewById(R.id.tvTotal);
    }


}
