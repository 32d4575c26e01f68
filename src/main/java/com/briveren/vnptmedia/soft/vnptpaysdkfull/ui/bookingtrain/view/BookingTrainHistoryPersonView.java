/*
 * Shows one passenger row of a booked train trip in the history list, with seat number, carriage
 * and name taken from a BookingInfo. The constructor inflates the layout once, and setData then
 * fills the fields and stores both the info and the callback. A tap on the row passes that stored
 * info to the OnClickPerson callback, so setData must run before the row can be clicked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainHistoryPersonView extends LinearLayout {
    private OnClickPerson onClickPerson;
    private TextView tvSeatNumber;
    private LinearLayout rela_swap_first_icon;
    private TextView tvToa;
    private TextView tvName;
    private BookingInfo info;

    public BookingTrainHistoryPersonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_train_history_person, this);
        rela_swap_first_icon = (LinearLayout) findViewById(R.id.rela_swap_first_icon);
        tvSeatNumber = (TextView) view.findViewById(R.id.tvSeatNumber);
        tvToa = (TextView) view.findViewById(R.id.tvToa);
        tvName = (TextView) view.findViewById(R.id.tvName);
        // The listener reads the info and callback fields only when a tap happens, so a later
        // setData call changes what the tap reports.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPerson.showMoreInforMation(info);
            }
        });
    }

    public void setData(BookingInfo info, OnClickPerson onClickPerson, boolean isBackWay) {
        this.info = info;
        this.onClickPerson = onClickPerson;
        tvSeatNumber.setText(String.valueOf(info.ChoSo));
        tvToa.setText("Toa " + info.ToaSo);
        tvName.setText(info.HoTen);

        // Only the return direction changes the icon background and the carriage colour; a false
        // flag leaves the current styling untouched.
        if (isBackWay) {
            rela_swap_first_icon.setBackgroundResource(R.drawable.vimo_background_detail_circle_back);
            tvToa.setTextColor(ContextCompat.getColor(getContext(), R.color.train_back_color));
        }
    }

    public interface OnClickPerson {
        void showMoreInforMation(BookingInfo info);
    }
}
