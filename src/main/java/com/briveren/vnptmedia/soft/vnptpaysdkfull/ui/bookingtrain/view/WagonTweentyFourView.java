/*
 * Draws a two-seat wagon map and sends taps to a selection callback: init keys each labelled
 * TextView by its parsed seat number, updateData stores the seat list and callback and paints each
 * seat by status, and a tap either reports the seat and repaints or shows a warning. Unlike
 * updateData, refreshView also marks status-3 seats available in mapAvailableSeat. updateData must
 * run before any tap, refreshView or setSeatState, since each of them iterates seats.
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

public class WagonTweentyFourView extends WagonView {

    private List<Seat> seats;
    private OnSeatSeclected onSeatSeclected;

    public WagonTweentyFourView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyfour, this);
        TextView tv1 = rootView.findViewById(R.id.tv1);
        // Labels must parse as integers, because the parsed number is the key that every later
        // lookup by seat.ChoSo relies on.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = rootView.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);

        for (TextView tv : maps.values()) {
            // Both seats start unavailable until updateData lists them.
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // This blank Seat is used when no Seat has this number, and its status then
                    // decides the branch; if several match, the last one wins.
                    Seat selectedSeat = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            selectedSeat = seat;
                        }
                    }
                    // Status codes: 3 free, 1 and 4 taken, 2 in a transaction, 5 held for a longer leg
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A free seat priced at zero only gets a warning, and the callback is
                        // skipped.
                        if (selectedSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() != null && (selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4)) {
                        if (selectedSeat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (selectedSeat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers seats updateData never listed, statuses 1 and 4, and seats with
                        // no status.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Repaints every seat by status, then turns green any seat whose ticket id matches a ticket in
     * ticketArrayList, which overrides the status colour; status 4 keeps its previous background.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // Status-3 seats are marked available again on each repaint, in addition to
                    // the marking done in updateData.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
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
     * Paints one seat green if its ticket id matches any selected ticket and white otherwise,
     * without looking at its status.
     */
    @Override
    public void setSeatState(int mSeatNumber) {
        TextView textView = maps.get(mSeatNumber);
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

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            // A seat number that is not in the layout makes maps return null, and the next line
            // then throws.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat is marked available whatever its status; the tap handler's status
            // checks then decide what a tap does.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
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
        }
    }
}
