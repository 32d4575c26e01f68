/*
 * Shows a 32-place train wagon layout whose places are TextViews, colours each place by the status
 * of the matching Seat, and routes taps either to an OnSeatSeclected callback or to a warning
 * message. init builds the number-to-view lookup and marks every place unavailable; updateData
 * then supplies the seats and callback, marks each seat's place available and paints it by status.
 * refreshView repaints every seat and turns places whose ticket id appears in the list from
 * setSelectList green. updateData must run before any tap, and setSelectList before refreshView or
 * setSeatState, because those paths iterate seats and ticketArrayList.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Uses the maps, mapAvailableSeat, mapSelects and ticketArrayList members of WagonView; every one
 * of them here is keyed by the seat number printed on the place, which is also the Seat's ChoSo.
 */
public class WagonFiveView extends WagonView {

    /**
     * Seats from the last updateData call; null until then, so taps and repaints depend on that
     * call.
     */
    private List<Seat> seats;
    /**
     * Receives accepted taps as (seat number, true, tapped view).
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonFiveView(Context context) {
        super(context);
    }

    /**
     * Keys each place by the integer parsed from its layout text rather than by its view id, so
     * tv5 showing "12" is stored under 12; non-numeric text throws NumberFormatException here, and
     * two places with the same text leave only the later one in maps.
     */
    @Override protected void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_five, this);

        TextView tv_1 = (TextView) v.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv_1.getText().toString()), tv_1);

        TextView tv_2 = (TextView) v.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv_2.getText().toString()), tv_2);

        TextView tv_3 = (TextView) v.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv_3.getText().toString()), tv_3);

        TextView tv_4 = (TextView) v.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv_4.getText().toString()), tv_4);

        TextView tv_5 = (TextView) v.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv_5.getText().toString()), tv_5);

        TextView tv_6 = (TextView) v.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv_6.getText().toString()), tv_6);

        TextView tv_7 = (TextView) v.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv_7.getText().toString()), tv_7);

        TextView tv_8 = (TextView) v.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv_8.getText().toString()), tv_8);

        TextView tv_9 = (TextView) v.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv_9.getText().toString()), tv_9);

        TextView tv_10 = (TextView) v.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv_10.getText().toString()), tv_10);

        TextView tv_11 = (TextView) v.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv_11.getText().toString()), tv_11);

        TextView tv_12 = (TextView) v.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv_12.getText().toString()), tv_12);

        TextView tv_13 = (TextView) v.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv_13.getText().toString()), tv_13);

        TextView tv_14 = (TextView) v.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv_14.getText().toString()), tv_14);

        TextView tv_15 = (TextView) v.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv_15.getText().toString()), tv_15);

        TextView tv_16 = (TextView) v.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv_16.getText().toString()), tv_16);

        TextView tv_17 = (TextView) v.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv_17.getText().toString()), tv_17);

        TextView tv_18 = (TextView) v.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv_18.getText().toString()), tv_18);

        TextView tv_19 = (TextView) v.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv_19.getText().toString()), tv_19);

        TextView tv_20 = (TextView) v.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv_20.getText().toString()), tv_20);

        TextView tv_21 = (TextView) v.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv_21.getText().toString()), tv_21);

        TextView tv_22 = (TextView) v.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv_22.getText().toString()), tv_22);

        TextView tv_23 = (TextView) v.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv_23.getText().toString()), tv_23);

        TextView tv_24 = (TextView) v.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv_24.getText().toString()), tv_24);

        TextView tv_25 = (TextView) v.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv_25.getText().toString()), tv_25);

        TextView tv_26 = (TextView) v.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv_26.getText().toString()), tv_26);

        TextView tv_27 = (TextView) v.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv_27.getText().toString()), tv_27);

        TextView tv_28 = (TextView) v.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv_28.getText().toString()), tv_28);

        TextView tv_29 = (TextView) v.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv_29.getText().toString()), tv_29);

        TextView tv_30 = (TextView) v.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv_30.getText().toString()), tv_30);

        TextView tv_31 = (TextView) v.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv_31.getText().toString()), tv_31);

        TextView tv_32 = (TextView) v.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv_32.getText().toString()), tv_32);

        // Every place starts unavailable (false), so a place that no Seat in updateData covers
        // keeps rejecting taps with the sold warning.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);

            textView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    final TextView view = (TextView) v;
                    Seat selectedSeat = new Seat();
                    // Keeps the last seat whose number matches; if none matches, selectedSeat
                    // stays a fresh Seat, so the status checks below decide whether the tap is
                    // accepted.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(view.getText().toString()).intValue()) {
                            selectedSeat = seat;
                        }
                    }
                    // Accepts a tap only on an available place with status 3, and even then a
                    // price of 0 is refused with a warning instead of reaching the callback; after
                    // the callback the whole wagon is repainted so the new selection can turn
                    // green.
                    if (mapAvailableSeat.get(Integer.valueOf(view.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        if (selectedSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(view.getText().toString()), true, view);
                        refreshView();
                    } else if ((mapAvailableSeat.get(Integer.valueOf(view.getText().toString())))
                        && (selectedSeat.getStatus() != null) && (selectedSeat.getStatus().Status != 1) && (selectedSeat.getStatus().Status != 4)) {
                        // Status codes other than 2 and 5 that reach this branch show no message
                        // and change nothing, e.g. status 6 on an available place is silently
                        // ignored.
                        if (selectedSeat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Unavailable positions, seats with no status and seats with status 1 or 4
                        // all end up here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Clears the selected flag for each seat, then paints it by status; status 4 or a null status
     * leaves the previous background in place.
     */
    @Override public void refreshView() {
        for (Seat seat : seats) {
            TextView view = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {// đã bán
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {// đang giao dịch
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {// chưa bán
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {// chặng dài hơn
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            // Runs after the status colours so that a seat whose ticket id is in ticketArrayList
            // always ends green, whatever its status, e.g. a status-1 seat with a listed ticket
            // shows green, not red.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {// đã được chọn trước đó
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Paints one place by its seat number, looking only at whether its ticket id is listed; status
     * is ignored, so an unlisted place is reset to white even if it is sold.
     */
    @Override public void setSeatState(int position) {
        final TextView view = maps.get(position);
        int bg = R.drawable.src_assets_images_ic_train_bed_white;
        Seat selectedSeat = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == position) {
                selectedSeat = seat;
            }
        }
        // Stops at the first matching ticket since any match gives the same green background.
        for (VimoTicket ticket : ticketArrayList) {
            if (selectedSeat.getTicketId() == ticket.getTicketId()) {// đã được chọn trước đó
                bg = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        view.setBackgroundResource(bg);
    }

    /**
     * Keeps the caller's list object, so later additions or removals by the caller show up in the
     * next refreshView or setSeatState.
     */
    @Override public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Each seat's ChoSo must be a number shown in the layout; otherwise maps returns null and
     * reading its text fails.
     */
    @Override public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat childSeat : seats) {
            final TextView view = maps.get(childSeat.ChoSo);
            // The key parsed from the view text equals ChoSo by the way maps was built, so this
            // marks exactly the seat's own place as available.
            mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
            mapSelects.put(childSeat.ChoSo, false);

            // Applies the same colours as refreshView but without the green pass, so ticket
            // selections appear only after a later refreshView or setSeatState.
            if (childSeat.Status != null) {
                if (childSeat.Status.Status == 1) {// đã bán
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (childSeat.Status.Status == 2) {// đang giao dịch
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (childSeat.Status.Status == 3) {// chưa bán
                    mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (childSeat.Status.Status == 5) {// chặng dài hơn
                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
