/*
 * Shows a 30-seat wagon, with ids tv1 through tv30 each registered by the number printed on the
 * view, and lets a passenger pick seats from it. Setup has two stages: init builds the
 * number-to-view map, sets every number as not selectable and attaches one click handler per view;
 * updateData later supplies the seats, the selection callback and the first colouring. Taps
 * resolve the seat by number and check availability, status and price, then either notify the
 * callback and call refreshView or warn. Selected tickets come in through setSelectList and
 * override status colours in refreshView and setSeatState.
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
import java.util.Iterator;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WagonTweentyOneView extends WagonView {
    /**
     * Holds the list passed to updateData. The tap handler, refreshView and setSeatState iterate
     * it without a null check, so they rely on updateData having been called.
     */
    private List<Seat> seats;
    /**
     * Callback stored by updateData. Only a tap on a status-3 seat with a nonzero ticket price
     * reaches it.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonTweentyOneView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating into this attaches the seat views as children of the wagon view. Map keys are
        // parsed from each view's text, so the displayed numbers, not the ids, define which seat
        // numbers exist.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyone, this);
        TextView tvSeat1 = view.findViewById(R.id.tv1);
        this.maps.put(Integer.valueOf(tvSeat1.getText().toString()), tvSeat1);
        TextView tvSeat2 = view.findViewById(R.id.tv2);
        this.maps.put(Integer.valueOf(tvSeat2.getText().toString()), tvSeat2);
        TextView tvSeat3 = view.findViewById(R.id.tv3);
        this.maps.put(Integer.valueOf(tvSeat3.getText().toString()), tvSeat3);
        TextView tvSeat4 = view.findViewById(R.id.tv4);
        this.maps.put(Integer.valueOf(tvSeat4.getText().toString()), tvSeat4);
        TextView tvSeat5 = view.findViewById(R.id.tv5);
        this.maps.put(Integer.valueOf(tvSeat5.getText().toString()), tvSeat5);
        TextView tvSeat6 = view.findViewById(R.id.tv6);
        this.maps.put(Integer.valueOf(tvSeat6.getText().toString()), tvSeat6);
        TextView tvSeat7 = view.findViewById(R.id.tv7);
        this.maps.put(Integer.valueOf(tvSeat7.getText().toString()), tvSeat7);
        TextView tvSeat8 = view.findViewById(R.id.tv8);
        this.maps.put(Integer.valueOf(tvSeat8.getText().toString()), tvSeat8);
        TextView tvSeat9 = view.findViewById(R.id.tv9);
        this.maps.put(Integer.valueOf(tvSeat9.getText().toString()), tvSeat9);
        TextView tvSeat10 = view.findViewById(R.id.tv10);
        this.maps.put(Integer.valueOf(tvSeat10.getText().toString()), tvSeat10);
        TextView tvSeat11 = view.findViewById(R.id.tv11);
        this.maps.put(Integer.valueOf(tvSeat11.getText().toString()), tvSeat11);
        TextView tvSeat12 = view.findViewById(R.id.tv12);
        this.maps.put(Integer.valueOf(tvSeat12.getText().toString()), tvSeat12);
        TextView tvSeat13 = view.findViewById(R.id.tv13);
        this.maps.put(Integer.valueOf(tvSeat13.getText().toString()), tvSeat13);
        TextView tvSeat14 = view.findViewById(R.id.tv14);
        this.maps.put(Integer.valueOf(tvSeat14.getText().toString()), tvSeat14);
        TextView tvSeat15 = view.findViewById(R.id.tv15);
        this.maps.put(Integer.valueOf(tvSeat15.getText().toString()), tvSeat15);
        TextView tvSeat16 = view.findViewById(R.id.tv16);
        this.maps.put(Integer.valueOf(tvSeat16.getText().toString()), tvSeat16);
        TextView tvSeat17 = view.findViewById(R.id.tv17);
        this.maps.put(Integer.valueOf(tvSeat17.getText().toString()), tvSeat17);
        TextView tvSeat18 = view.findViewById(R.id.tv18);
        this.maps.put(Integer.valueOf(tvSeat18.getText().toString()), tvSeat18);
        TextView tvSeat19 = view.findViewById(R.id.tv19);
        this.maps.put(Integer.valueOf(tvSeat19.getText().toString()), tvSeat19);
        TextView tvSeat20 = view.findViewById(R.id.tv20);
        this.maps.put(Integer.valueOf(tvSeat20.getText().toString()), tvSeat20);
        TextView tvSeat21 = view.findViewById(R.id.tv21);
        this.maps.put(Integer.valueOf(tvSeat21.getText().toString()), tvSeat21);
        TextView tvSeat22 = view.findViewById(R.id.tv22);
        this.maps.put(Integer.valueOf(tvSeat22.getText().toString()), tvSeat22);
        TextView tvSeat23 = view.findViewById(R.id.tv23);
        this.maps.put(Integer.valueOf(tvSeat23.getText().toString()), tvSeat23);
        TextView tvSeat24 = view.findViewById(R.id.tv24);
        this.maps.put(Integer.valueOf(tvSeat24.getText().toString()), tvSeat24);
        TextView tvSeat25 = view.findViewById(R.id.tv25);
        this.maps.put(Integer.valueOf(tvSeat25.getText().toString()), tvSeat25);
        TextView tvSeat26 = view.findViewById(R.id.tv26);
        this.maps.put(Integer.valueOf(tvSeat26.getText().toString()), tvSeat26);
        TextView tvSeat27 = view.findViewById(R.id.tv27);
        this.maps.put(Integer.valueOf(tvSeat27.getText().toString()), tvSeat27);
        TextView tvSeat28 = view.findViewById(R.id.tv28);
        this.maps.put(Integer.valueOf(tvSeat28.getText().toString()), tvSeat28);
        TextView tvSeat29 = view.findViewById(R.id.tv29);
        this.maps.put(Integer.valueOf(tvSeat29.getText().toString()), tvSeat29);
        TextView tvSeat30 = view.findViewById(R.id.tv30);
        this.maps.put(Integer.valueOf(tvSeat30.getText().toString()), tvSeat30);

        // Goes over every seat view registered above so that each one gets its default
        // availability and its click listener.
        Iterator seatViewIterator = this.maps.values().iterator();

        while (seatViewIterator.hasNext()) {
            final TextView textView = (TextView) seatViewIterator.next();
            // Default is not selectable. updateData sets listed numbers to true, so an unlisted
            // number always ends in the final sold warning when tapped.
            this.mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap scans the whole seat list again, so the decision uses whatever list
                    // and statuses the last updateData stored.
                    final TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    Iterator seatIterator = WagonTweentyOneView.this.seats.iterator();

                    // Find the last seat matching the tapped number, then react to its status
                    while (true) {
                        Seat s;
                        do {
                            if (!seatIterator.hasNext()) {
                                // Example: seat 7 with status 3 and price 0 is refused with a
                                // warning, and seat 7 with status 3 and a positive price goes to
                                // the callback. If no seat in the list has number 7, seat stays
                                // blank.
                                if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                                    if (seat.getGiaVe() == 0) {
                                        WagonTweentyOneView.this.showChoseSeatWarning("Chỗ chưa bán");
                                    } else {
                                        // The tapped number and view go to the callback with true.
                                        // The repaint that follows recolours every seat from
                                        // status and the current ticket list.
                                        WagonTweentyOneView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                                        WagonTweentyOneView.this.refreshView();
                                    }
                                } else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                                    if (seat.getStatus().Status == 2) {
                                        WagonTweentyOneView.this.showChoseSeatWarning("Chỗ đang được giao dịch");
                                    } else {
                                        // Any other status in this branch, such as 0 or 6, ends
                                        // the tap silently, with no warning and no callback.
                                        if (seat.getStatus().Status != 5) {
                                            return;
                                        }

                                        WagonTweentyOneView.this.showChoseSeatWarning("Chỗ chặng dài hơn");
                                    }
                                } else {
                                    // Covers seats not marked available, a missing status, and
                                    // statuses 1 and 4.
                                    WagonTweentyOneView.this.showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                                }

                                return;
                            }

                            // The do-while skips seats until the number matches the tapped text.
                            // The outer loop then resumes the scan, so a later duplicate number
                            // overrides an earlier one.
                            s = (Seat) seatIterator.next();
                        } while (s.getChoSo() != Integer.valueOf(tv.getText().toString()));

                        seat = s;
                    }
                }
            });
        }

    }

    @Override
    public void refreshView() {
        // Status colours: 1 red, 2 orange, 3 white, 5 violet. Other values and a null status leave
        // the background as it was.
        for (Seat s : this.seats) {
            TextView tv = maps.get(s.ChoSo);
            // Each repaint resets the selection flag of every seat in the list to false.
            mapSelects.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // Checked after the status colour so that a matching ticket id wins. Example: a
            // status-1 seat whose ticket is in the list shows green, not red.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (s.getTicketId() == vimoTicket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int chose){
        TextView tv1 = maps.get(chose);
        // Stays the blank default when no seat has number chose. The last matching seat is used
        // when several share it.
        Seat tempSeat = new Seat();
        for (Seat s : this.seats){
            if (s.getChoSo() == chose){
                tempSeat = s;
            }
        }
        int color;
        // Status colours are not applied here. The result is only white, or green when the seat's
        // ticket id is in ticketArrayList.
        color = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket vimoTicket: ticketArrayList){
            if (tempSeat.getTicketId() == vimoTicket.getTicketId()){
                color = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        // Throws if chose is not a number present in maps.
        tv1.setBackgroundResource(color);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // Stores the given list by reference with no copy, so edits the caller makes later are
        // seen on the next repaint.
        ticketArrayList = selectList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected data) {
        onSeatSeclected = data;
        this.seats = seats;
        for (Seat s : seats) {
            // Each seat's number must be a key in maps, otherwise tv is null and the next line
            // throws.
            TextView tv = maps.get(s.ChoSo);
            // Marks each listed seat selectable regardless of status. Statuses 1 and 4, among
            // others, are still refused by the click handler's checks.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(s.ChoSo, false);
            // Colours seats by status just as refreshView does, but without the green for selected
            // tickets, which needs a later refreshView.
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
