/*
 * Shows a wagon's 80 numbered seat labels from one layout, colours each by its seat's status, and
 * passes valid taps to a listener. init fills the inherited maps from seat number to label, marks
 * every number unavailable and attaches a click handler. updateData then supplies the seat list
 * and listener, marks the listed numbers available and paints them. setSelectList supplies
 * tickets, and refreshView and setSeatState paint green any seat whose ticket id matches one of
 * them. A tap is either answered with a warning or reported to the listener, followed by a
 * repaint, so updateData must run before any tap because the handler scans the stored seats.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Seat labels pick a "top" or "bottom" drawable by seat number. A number above 28 and either at
 * most 44 or above 62 gets the top drawable; every other number gets the bottom one. For example,
 * 10 and 50 get bottom, and 30 and 70 get top.
 */
public class WagonTwentyEightView extends WagonView {


    /**
     * Listener stored by updateData; the click handler calls it once a tapped seat passes every
     * check.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list from the latest updateData call; it stays null until then, and both the click
     * handler and refreshView iterate it.
     */
    private List<Seat> seats;

    public WagonTwentyEightView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout into this view and keys each label by the integer shown in its text, not
     * by its view id. Text that is not a plain integer makes Integer.valueOf throw, and two labels
     * with the same text leave only the later one in maps.
     */
    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentyeight, this);
        TextView tv = view.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        // Every mapped number starts unavailable; only updateData turns a number available, so a
        // tap on a seat that is absent from the seat list gets the sold warning.
        for (final TextView tv2 : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(tv2.getText().toString()), false);
            // The handler reads the tapped label's text at click time to get its seat number, so
            // that text must stay numeric after init.
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Boolean isSelected = mapSelects.get(Integer.valueOf(tv.getText().toString()));
                    // Linear scan of seats; if several seats share the number, the last one wins.
                    // If none matches, the blank Seat has a null status, so the tap falls into the
                    // sold-warning path.
                    Seat seat = new Seat();
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seat = s;
                        }
                    }
                    // A tap goes through only if the number is available and the seat's status is
                    // 3. Every other case is handled inside this branch and ends the click.
                    if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())).booleanValue() || seat.getStatus() == null || seat.getStatus().Status != 3) {

                        // An available seat whose status is neither 1 nor 4 gets a status-specific
                        // outcome. An unavailable seat, a seat with no status, or one with status
                        // 1 or 4 drops through to the sold warning below.
                        if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())).booleanValue() && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                            // Status 2 and status 5 each show their own warning; any other value
                            // (0, 6 and so on) returns without any message.
                            if (seat.getStatus().Status == 2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                                return;
                            } else if (seat.getStatus().Status == 5) {
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                                return;
                            } else {
                                return;
                            }
                        }
                        // Reached when the number is unavailable, the status is null, or the
                        // status is 1 or 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        return;
                    } else if (seat.getGiaVe() == 0) {
                        showChoseSeatWarning("Chỗ chưa bán");
                        return;
                    } else {
                        // Reports the seat number with true and the tapped label. The repaint that
                        // follows may turn the seat green if the listener has added a matching
                        // ticket to the list that setSelectList stored.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                        refreshView();
                        return;
                    }
                }
            });
        }
    }

    /**
     * Repaints every seat in the stored list in two passes: first a colour by status, then green
     * for seats with a ticket. Labels whose numbers are not in the list keep their current
     * background.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {

            // Every seat number must be a key of maps; a number without a label yields null and
            // the background calls below throw.
            TextView seatView = maps.get(seat.ChoSo);
            // Every listed seat's selection flag is reset to false on each repaint.
            mapSelects.put(seat.ChoSo, false);
            // Status 1 gives red, 2 orange, 3 white and 5 violet. A null status, 4 or any other
            // value leaves the background as it was.
            if (seat.Status != null) {
                int i = seat.Status.Status;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 5) {
                                seatView.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            }
                        } else {
                            seatView.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        seatView.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else {
                    seatView.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                }
            }

            // Runs after the status colour, so a ticket match overrides it with green. With
            // several matching tickets the same drawable is set again.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int i;
                    // Same top/bottom split as the other methods: seat 50 falls in 45..62 and gets
                    // bottom green, seat 30 gets top green, and seat 10 gets bottom green.
                    if (seat.getChoSo() > 28) {
                        if (seat.getChoSo() > 44 && seat.getChoSo() <= 62) {
                            i = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                        } else {
                            i = R.drawable.src_assets_images_ic_train_seat_top_green;
                        }
                    } else {
                        i = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    }
                    seatView.setBackgroundResource(i);
                }
            }

        }
    }

    /**
     * Repaints one label by ticket alone, ignoring seat status: green when the seat's ticket id
     * matches a stored ticket, white otherwise.
     */
    @Override
    public void setSeatState(int position) {
        // position must be a mapped seat number; an unknown number gives a null label and the
        // background calls throw.
        TextView seatView = maps.get(position);
        // If no seat has this number, the blank Seat's ticket id is compared against the tickets
        // instead.
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == position) {
                seat = s;
            }
        }
        // Returns at the first match so the white background below is not applied over the green
        // one.
        for (VimoTicket ticket : ticketArrayList) if (seat.getTicketId() == ticket.getTicketId()) {
            seatView.setBackgroundResource(position > 28 && (position <= 44 || position > 62) ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
            return;
        }
        seatView.setBackgroundResource(position > 28 && (position <= 44 || position > 62) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
     * next refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Stores the listener and seats, then marks each listed number available and paints it by
     * status like the first pass of refreshView, without the green ticket pass.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            // Each seat's number must be a key of maps; otherwise tv2 is null and the next line
            // throws.
            TextView tv2 = maps.get(seat.ChoSo);
            // The key comes from the label's text, which matches seat.ChoSo because init keyed
            // maps by that same text.
            mapAvailableSeat.put(Integer.parseInt(tv2.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // A null status leaves the label's background unchanged, but the number is still
            // marked available above.
            if (seat.Status != null) {
                int i = seat.Status.Status;
                if (i == 1) {
                    tv2.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (i == 2) {
                    tv2.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (i == 3) {
                    mapAvailableSeat.put(Integer.parseInt(tv2.getText().toString()), true);
                    tv2.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (i == 5) {
                    tv2.setBackgroundResource(seat.ChoSo > 28 && (seat.ChoSo <= 44 || seat.ChoSo > 62) ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
        }
    }
}
