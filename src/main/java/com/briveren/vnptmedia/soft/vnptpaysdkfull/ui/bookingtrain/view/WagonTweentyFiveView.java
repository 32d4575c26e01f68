/*
 * Draws a sleeper-wagon seat map from a layout of thirty TextViews, each labelled with its seat
 * number, and sends taps on them to a selection callback. init keys every TextView in maps by its
 * parsed label, marks each number unavailable in mapAvailableSeat and attaches one click handler
 * to each. updateData stores the seat list and callback, marks the listed seats available and
 * paints each one by its status code. A tap looks up the Seat by number, then either reports it
 * through the callback and repaints with refreshView, or shows a warning. updateData must run
 * before any tap, refreshView or setSeatState, since each of them iterates seats.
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

public class WagonTweentyFiveView extends WagonView {

    private List<Seat> seats;
    private OnSeatSeclected onSeatSeclected;

    public WagonTweentyFiveView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyfive, this);
        TextView tv1 = rootView.findViewById(R.id.tv1);
        // The label text is the key, so it must parse as an integer or Integer.valueOf throws
        // NumberFormatException; if two TextViews share a label, only the later one stays in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = rootView.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = rootView.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = rootView.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = rootView.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = rootView.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = rootView.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = rootView.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = rootView.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = rootView.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = rootView.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = rootView.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = rootView.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = rootView.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = rootView.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = rootView.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = rootView.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = rootView.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = rootView.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = rootView.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = rootView.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = rootView.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = rootView.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = rootView.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = rootView.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = rootView.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27= rootView.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28= rootView.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29= rootView.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = rootView.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);

        // Only TextViews still held in maps get a listener, so a label used twice in the layout
        // leaves one view with no click handler.
        for (TextView tv : maps.values()) {
            // Every seat starts unavailable and only updateData sets a number to true, so a tap on
            // a seat missing from the seat list always falls to the sold warning.
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // This blank Seat is used when no Seat in the list has this number; if several
                    // match, the loop keeps the last one.
                    Seat selectedSeat = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            selectedSeat = seat;
                        }
                    }
                    // Status codes: 3 free, 1 and 4 taken, 2 in a transaction, 5 held for a longer leg
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A free seat priced at zero gets a warning and returns before the
                        // callback, so no selection is reported for it.
                        if (selectedSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // The callback receives the seat number, true and the tapped view;
                        // refreshView then repaints every seat from its status and the current
                        // ticket list.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() != null && (selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4)) {
                        if (selectedSeat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers seats never made available by updateData, statuses 1 and 4, and
                        // seats with no status.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Repaints all seats and clears their flags in mapSelects; the ticket pass runs after the
     * status pass, so a seat whose ticket id matches any ticket in ticketArrayList ends up green
     * whatever its status.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // Every seat's ChoSo must match a label in the layout; otherwise maps returns null and
            // setBackgroundResource throws.
            TextView textView = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            // Status 4, and any code not listed here, keeps whatever background the view already
            // had.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Paints one seat white or green by ticket match alone and ignores its status code.
     */
    @Override
    public void setSeatState(int mSeatNumber) {
        TextView textView = maps.get(mSeatNumber);
        // If no seat matches, the blank Seat's ticket id is the one compared against the tickets.
        Seat selectedSeat = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == mSeatNumber) {
                selectedSeat = seat;
            }
        }
        int res = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : ticketArrayList) {
            if (selectedSeat.getTicketId() == ticket.getTicketId()) {
                res = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        textView.setBackgroundResource(res);
    }

    /**
     * Keeps the list by reference; refreshView and setSeatState read it on each call, so later
     * changes the caller makes to the list show on the next repaint.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Replaces the seat list and callback; numbers marked available by an earlier call stay
     * available even when they are absent from the new list.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // The key comes from the view's label, which equals seat.ChoSo because init keyed maps
            // by that same label; every listed seat is marked available whatever its status, and
            // the tap handler's status checks then decide the outcome.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
