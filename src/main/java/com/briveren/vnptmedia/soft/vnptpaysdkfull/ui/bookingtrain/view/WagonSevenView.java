/*
 * Maps the seat labels of one wagon layout to seat records, colours each label by seat status, and
 * turns a tap into either a seat-selection callback or a warning. The init method inflates the
 * layout, keys each label by its own numeric text, and attaches one click handler per label. The
 * updateData method must run before any tap, refreshView or setSeatState call, since those read
 * the seat list and callback it stores. The setSelectList method supplies the tickets whose seats
 * are painted green by refreshView and setSeatState.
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
 * Relies on the inherited maps, mapAvailableSeat, mapSelects and ticketArrayList fields, all keyed
 * by seat number taken from label text.
 */
public class WagonSevenView extends WagonView {
    /**
     * Null until updateData runs; the click handler calls it only for a status-3 seat with a
     * nonzero price.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Held by reference from updateData; the click handler and refreshView scan it on every call,
     * so it must be set before either runs.
     */
    private List<Seat> seats;

    public WagonSevenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search the wagon's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seven, this);
        TextView textView = view.findViewById(R.id.tv1);
        // Each label's text must parse as a decimal integer, or init throws NumberFormatException.
        // Two labels with the same text would share one key, so the later label replaces the
        // earlier one and the earlier label gets no click handler.
        maps.put(Integer.valueOf(textView.getText().toString()), textView);
        TextView textView1 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textView1.getText().toString()), textView1);
        TextView textView2 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textView2.getText().toString()), textView2);
        TextView textView3 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textView3.getText().toString()), textView3);
        TextView textView4 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(textView4.getText().toString()), textView4);
        TextView textView5 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(textView5.getText().toString()), textView5);
        TextView textView6 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(textView6.getText().toString()), textView6);
        TextView textView7 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(textView7.getText().toString()), textView7);
        TextView textView8 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(textView8.getText().toString()), textView8);
        TextView textView9 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(textView9.getText().toString()), textView9);
        TextView textView10 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(textView10.getText().toString()), textView10);
        TextView textView11 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(textView11.getText().toString()), textView11);
        TextView textView12 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(textView12.getText().toString()), textView12);
        TextView textView13 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(textView13.getText().toString()), textView13);
        TextView textView14 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(textView14.getText().toString()), textView14);
        TextView textView15 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(textView15.getText().toString()), textView15);
        TextView textView16 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(textView16.getText().toString()), textView16);
        TextView textView17 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(textView17.getText().toString()), textView17);
        TextView textView18 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(textView18.getText().toString()), textView18);
        TextView textView19 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(textView19.getText().toString()), textView19);
        TextView textView20 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(textView20.getText().toString()), textView20);
        TextView textView21 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(textView21.getText().toString()), textView21);
        TextView textView22 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(textView22.getText().toString()), textView22);
        TextView textView23 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(textView23.getText().toString()), textView23);
        TextView textView24 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(textView24.getText().toString()), textView24);
        TextView textView25 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(textView25.getText().toString()), textView25);
        TextView textView26 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(textView26.getText().toString()), textView26);
        TextView textView27 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(textView27.getText().toString()), textView27);
        TextView textView28 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(textView28.getText().toString()), textView28);
        TextView textView29 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(textView29.getText().toString()), textView29);
        TextView textView30 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(textView30.getText().toString()), textView30);
        TextView textView31 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(textView31.getText().toString()), textView31);
        TextView textView32 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(textView32.getText().toString()), textView32);
        TextView textView33 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(textView33.getText().toString()), textView33);
        TextView textView34 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(textView34.getText().toString()), textView34);
        TextView textView35 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(textView35.getText().toString()), textView35);
        TextView textView36 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(textView36.getText().toString()), textView36);
        TextView textView37 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(textView37.getText().toString()), textView37);
        TextView textView38 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(textView38.getText().toString()), textView38);
        TextView textView39 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(textView39.getText().toString()), textView39);
        TextView textView40 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(textView40.getText().toString()), textView40);
        TextView textView41 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(textView41.getText().toString()), textView41);
        TextView textView42 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(textView42.getText().toString()), textView42);
        TextView textView43 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(textView43.getText().toString()), textView43);
        TextView textView44 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(textView44.getText().toString()), textView44);
        TextView textView45 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(textView45.getText().toString()), textView45);
        TextView textView46 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(textView46.getText().toString()), textView46);
        TextView textView47 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(textView47.getText().toString()), textView47);

        // Every mapped label starts unavailable; only updateData or refreshView can later mark it
        // true.
        for (TextView textView48 : maps.values()) {
            // Because every mapped label gets a key here, the unboxing map lookups in the click
            // handler always find a value.
            mapAvailableSeat.put(Integer.valueOf(textView48.getText().toString()), false);
            textView48.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // Acts as a fallback when no seat in the list has this number. The loop does
                    // not break, so if numbers repeat, the last matching seat wins.
                    Seat myseat = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            myseat = seat;
                        }
                    }
                    // Status 3 on an available label is the only path that can select. For
                    // example, seat 12 with status 3 and price 0 shows the not-sold warning. With
                    // a nonzero price it calls the callback with (12, true, label) and then
                    // repaints.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && myseat.getStatus() != null && myseat.getStatus().Status == 3) {
                        if (myseat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The true flag and the label itself go to the listener, which decides
                            // what selection means; refreshView then repaints every seat.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && myseat.getStatus() != null && myseat.getStatus().Status != 1 && myseat.getStatus().Status != 4) {
                        // Reached for available seats whose status is not 1, 3 or 4. Status 2
                        // warns that the seat is in a transaction and status 5 warns of a longer
                        // leg; any other code shows nothing.
                        if (myseat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (myseat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers statuses 1 and 4, a null status, and labels still marked
                        // unavailable, all reported as already sold.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });

        }
    }

    /**
     * Repaints from the stored seats and resets each seat's selection flag to false. A status-3
     * seat is marked available, but no branch here marks a seat unavailable again.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // Each seat's ChoSo must match some label's text; otherwise tv is null and the
            // background calls throw.
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 4 and unknown codes keep whatever background the label already had.
                switch (seat.Status.Status) {
                    case 1:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                        break;
                    case 2:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3:
                        mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                        break;
                    case 5:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
            }

            // Applied after the status colour, so a seat whose ticket id matches any ticket in the
            // selection list turns green whatever its status. The list must have been set through
            // setSelectList, or this loop throws.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Paints one label from selection alone, ignoring status: green if its seat's ticket id is in
     * the selection list, white otherwise.
     */
    @Override
    public void setSeatState(int index) {
        TextView tv = maps.get(index);
        // Stays a fresh Seat when no listed seat has this number, and its ticket id is then
        // compared against the tickets. An index with no label gives a null tv and throws at the
        // final call.
        Seat seat1 = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == index) {
                seat1 = seat;
            }
        }
        int stateColor = R.drawable.src_assets_images_ic_train_bed_white;
        // Breaks on the first matching ticket, since one match is enough to choose green.
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat1.getTicketId() == vimoTicket.getTicketId()) {
                stateColor = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        tv.setBackgroundResource(stateColor);
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up in the next
     * refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Stores the seat list and callback, then paints each listed seat's label for the first time.
     * This is the same colouring as refreshView, without the green overlay for selected tickets.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tv = maps.get(seat.ChoSo);
            // Every listed seat becomes available whatever its status; labels for seats absent
            // from the list stay unavailable from init. The click handler's status checks then
            // decide what a tap on an available seat does.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                        break;
                    case 2:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3:
                        // Redundant with the put above but keeps status 3 matching refreshView,
                        // where this put is the only place a seat becomes available.
                        mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                        break;
                    case 5:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
            }
        }
    }
}
