/*
 * Draws a train wagon seat map from 24 seat views and turns taps into seat choices or warnings.
 * init inflates the layout, keys each seat TextView by the number shown in its text, and marks
 * every number unavailable. updateData then stores the seat list and callback, marks the listed
 * numbers available and colours them by status. A tap looks up that number's seat and either
 * passes it to the callback and repaints through refreshView, or shows a warning. setSelectList
 * supplies the chosen tickets, whose seats refreshView and setSeatState paint green.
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

public class WagonTweentyNineView extends WagonView {
    /**
     * Seat list from the last updateData call. The click handler, refreshView and setSeatState all
     * iterate it, so updateData must run before any of them.
     */
    private List<Seat> seats;
    /**
     * Set by updateData and called only when a tapped seat has status 3 and a nonzero price.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonTweentyNineView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The layout is inflated with this view as its root. Each key comes from the seat's
        // displayed text, not from its id, so text that is not a number makes Integer.valueOf
        // throw NumberFormatException.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentynine, this);
        TextView tvSeat1 = view.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tvSeat1.getText().toString()), tvSeat1);

        TextView tvSeat2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tvSeat2.getText().toString()), tvSeat2);

        // Only ids tv1, tv2, tv5, tv6, tv9, tv10 and tv13 to tv30 are looked up, so tv3, tv4, tv7,
        // tv8, tv11 and tv12 get no map entry and no listener.
        TextView tvSeat5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tvSeat5.getText().toString()), tvSeat5);

        TextView tvSeat6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tvSeat6.getText().toString()), tvSeat6);

        TextView tvSeat9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tvSeat9.getText().toString()), tvSeat9);

        TextView tvSeat10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tvSeat10.getText().toString()), tvSeat10);

        TextView tvSeat13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tvSeat13.getText().toString()), tvSeat13);

        TextView tvSeat14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tvSeat14.getText().toString()), tvSeat14);

        TextView tvSeat15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tvSeat15.getText().toString()), tvSeat15);

        TextView tvSeat16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tvSeat16.getText().toString()), tvSeat16);

        TextView tvSeat17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tvSeat17.getText().toString()), tvSeat17);

        TextView tvSeat18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tvSeat18.getText().toString()), tvSeat18);

        TextView tvSeat19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tvSeat19.getText().toString()), tvSeat19);

        TextView tvSeat20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tvSeat20.getText().toString()), tvSeat20);

        TextView tvSeat21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tvSeat21.getText().toString()), tvSeat21);

        TextView tvSeat22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tvSeat22.getText().toString()), tvSeat22);

        TextView tvSeat23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tvSeat23.getText().toString()), tvSeat23);

        TextView tvSeat24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tvSeat24.getText().toString()), tvSeat24);

        TextView tvSeat25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tvSeat25.getText().toString()), tvSeat25);

        TextView tvSeat26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tvSeat26.getText().toString()), tvSeat26);

        TextView tvSeat27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tvSeat27.getText().toString()), tvSeat27);

        TextView tvSeat28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tvSeat28.getText().toString()), tvSeat28);

        TextView tvSeat29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tvSeat29.getText().toString()), tvSeat29);

        TextView tvSeat30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tvSeat30.getText().toString()), tvSeat30);

        // Walks the finished map so that every registered seat view gets the same default and the
        // same listener.
        Iterator seatViewIterator = this.maps.values().iterator();

        while (seatViewIterator.hasNext()) {
            final TextView textView = (TextView) seatViewIterator.next();
            // Each number starts unavailable, and only updateData sets it to true. A tapped number
            // that no updateData call has listed therefore fails both status branches and gets the
            // final sold warning.
            this.mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    Iterator seatIterator = WagonTweentyNineView.this.seats.iterator();

                    // Find the last seat matching the tapped number, then react to its status
                    while (true) {
                        Seat s;
                        do {
                            if (!seatIterator.hasNext()) {
                                // Branch order: an available seat with status 3 may be chosen, an
                                // available seat with status 2 or 5 gets a specific warning, and
                                // everything else gets the sold warning. If no seat matched, seat
                                // is the blank new Seat().
                                if (WagonTweentyNineView.this.mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                                    // A free seat with a price of zero is refused with a warning,
                                    // and the callback is not called.
                                    if (seat.getGiaVe() == 0) {
                                        WagonTweentyNineView.this.showChoseSeatWarning("Chỗ chưa bán");
                                    } else {
                                        // The callback receives the seat number, true and the
                                        // tapped view. refreshView then repaints every listed
                                        // seat, so this seat turns green only if ticketArrayList
                                        // now holds a ticket with its id.
                                        WagonTweentyNineView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                                        WagonTweentyNineView.this.refreshView();
                                    }
                                } else if (WagonTweentyNineView.this.mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                                    if (seat.getStatus().Status == 2) {
                                        WagonTweentyNineView.this.showChoseSeatWarning("Chỗ đang được giao dịch");
                                    } else {
                                        if (seat.getStatus().Status != 5) {
                                            return;
                                        }

                                        WagonTweentyNineView.this.showChoseSeatWarning("Chỗ chặng dài hơn");
                                    }
                                } else {
                                    // Catches unavailable numbers, a null status, and statuses 1
                                    // and 4.
                                    WagonTweentyNineView.this.showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                                }

                                return;
                            }

                            s = (Seat) seatIterator.next();
                        } while (s.getChoSo() != Integer.valueOf(tv.getText().toString()));

                        // The loop keeps replacing seat on every match, so when numbers repeat,
                        // the last matching entry in the list decides.
                        seat = s;
                    }
                }
            });
        }

    }

    @Override
    public void refreshView() {
        // Repaints from the current data: status 1 is red, 2 orange, 3 white, 5 violet. A null
        // status or any other value keeps the view's current background.
        for (Seat s : this.seats) {
            TextView tv = maps.get(s.ChoSo);
            // Clears the selection flag of every listed seat on each repaint.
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
            // Runs after the status colour, so a seat whose ticket id matches any entry in
            // ticketArrayList ends up green whatever its status. The list must be non-null here.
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
        // A blank Seat stands in when no seat matches chose. Its ticket id is then compared
        // against the ticket list as is.
        Seat tempSeat = new Seat();
        for (Seat s : this.seats){
            if (s.getChoSo() == chose){
                tempSeat = s;
            }
        }
        int color;
        // Status is ignored here. A seat is reset to white, or shown green if its ticket is
        // selected, so a red seat with no selected ticket also turns white.
        color = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket vimoTicket: ticketArrayList){
            if (tempSeat.getTicketId() == vimoTicket.getTicketId()){
                color = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        // chose must be a number registered in maps, otherwise tv1 is null and this call throws.
        tv1.setBackgroundResource(color);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // Keeps the caller's own list rather than a copy, so later changes to it show up in the
        // next refreshView or setSeatState.
        ticketArrayList = selectList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected data) {
        onSeatSeclected = data;
        this.seats = seats;
        for (Seat s : seats) {
            // Every seat number must have a view in maps, otherwise tv is null and reading its
            // text throws.
            TextView tv = maps.get(s.ChoSo);
            // Every listed seat becomes available whatever its status. The click handler then
            // relies on status to decide whether it can be chosen.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(s.ChoSo, false);
            // Applies the same status colours as refreshView but does not paint selected tickets
            // green; that needs a later refreshView.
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
