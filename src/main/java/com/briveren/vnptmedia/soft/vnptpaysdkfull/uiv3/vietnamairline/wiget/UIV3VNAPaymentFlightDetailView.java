/*
 * A flight-detail block for the payment screen that inflates its layout into this LinearLayout. It
 * keeps references to the title, flight number, departure, transfer and arrival views. All four
 * constructors run init, so the references are ready however the view is created, including from
 * XML.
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

public class UIV3VNAPaymentFlightDetailView extends LinearLayout {

    private TextView tvTitle;
    private UIV3VNAFlightNumberText tvNumber;
    /**
     * Departure fields for label, day, airport code, address and time, mirrored by the arrival
     * fields below.
     */
    private TextView tvStart, tvDayStart, tvStartCode, tvStartAddress, tvTimeStart;
    private ImageView ivType;
    /**
     * Held as a plain View, so any view type may carry this id in the layout.
     */
    private View llTransfer;
    private TextView tvTransferCount, tvStraight;
    private TextView tvTotalTime;
    private TextView tvEnd, tvDayEnd, tvEndCode, tvEndAddress, tvTimeEnd;

    public UIV3VNAPaymentFlightDetailView(Context context) {
        super(context);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_detail_fly, this);

        tvTitle = view.findViewById(R.id.tvTitle);
        // The view with this id must be a UIV3VNAFlightNumberText; the generic findViewById result
        // is cast to the field type, and a different class throws ClassCastException.
        tvNumber = view.findViewById(R.id.tvNumber);

        tvStart = view.findViewById(R.id.tvStart);
        tvDayStart = view.findViewById(R.id.tvDayStart);
        tvStartCode = view.findViewById(R.id.tvStartCode);
        tvStartAddress = view.findViewById(R.id.tvStartAddress);
        tvTimeStart = view.findViewById(R.id.tvTimeStart);

        ivType = view.findViewById(R.id.ivType);
        llTransfer = view.findViewById(R.id.llTransfer);
        tvTransferCount = view.findViewById(R.id.tvTransferCount);
        tvStraight = view.findViewById(R.id.tvStraight);
        tvTotalTime = view.findViewById(R.id.tvTotalTime);

        tvEnd = view.findViewById(R.id.tvEnd);
        tvDayEnd = view.findViewById(R.id.tvDayEnd);
        tvEndCode = view.findViewById(R.id.tvEndCode);
        tvEndAddress = view.findViewById(R.id.tvEndAddress);
        tvTimeEnd = view.findViewById(R.id.tvTimeEnd);
    }

}
