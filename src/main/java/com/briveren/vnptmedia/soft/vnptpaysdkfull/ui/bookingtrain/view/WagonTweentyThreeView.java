/*
 * Draws a 20-seat wagon from its layout and handles seat picking. init keys each seat view by the
 * number on its label, marks it unavailable and attaches a click handler. updateData stores the
 * seat list and callback, marks those seats available and colours them by status. refreshView and
 * setSeatState repaint from status and from the ticket list given to setSelectList. A click
 * refuses unavailable or unsold seats with a warning, and otherwise reports the seat to the
 * callback and repaints.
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
import java.util.Iterator;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WagonTweentyThreeView extends WagonView {
    private OnSeatSeclected onSeatSeclected;
    /**
     * Set only by updateData and searched by number on every click and repaint, so updateData has
     * to run before the first click.
     */
    private List<Seat> seats;

    public WagonTweentyThreeView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_wagon_tweentythree, this);
        // Each label's text must parse as an integer, because that number, not the view id, is the
        // key into maps and mapAvailableSeat. A duplicate number keeps only the later view.
        TextView tv1 = view.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);

        TextView tv3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);

        TextView tv5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);

        TextView tv7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);

        TextView tv9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);

        TextView tv13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);

        // All 20 seats start unavailable. Only numbers that appear in updateData's list are ever
        // switched to available.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    TextView view = (TextView) clicked;
                    Seat seatTemp = new Seat();
                    // The last Seat with a matching number wins. An unmatched number leaves a
                    // newly built Seat to run through the checks.
                    for (Seat item : seats) {
                        if (item.getChoSo() == Integer.valueOf(view.getText().toString()).intValue()) {
                            seatTemp = item;
                        }
                    }
                    // Only an available seat with status 3 reaches the price check. For example,
                    // available seat 9 with status 5 enters here, passes the sold test and gets
                    // the status-5 warning.
                    if (!mapAvailableSeat.get(Integer.valueOf(view.getText()
                            .toString())) || seatTemp.getStatus() == null || seatTemp.getStatus().Status != 3) {
                        // Unavailable seats, seats without a status and statuses 1 or 4 are refused
                        // with the sold warning.
                        if (!mapAvailableSeat.get(Integer.valueOf(view.getText()
                                .toString())) || seatTemp.getStatus() == null
                                || seatTemp.getStatus().Status == 1
                                || seatTemp.getStatus().Status == 4) {
                            WagonTweentyThreeView
                                    .this.showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            return;
                        }
                        // Status is non-null here, because a null status already returned above.
                        // Statuses 2 and 5 get a message, and any other status apart from 3 falls
                        // through silently.
                        if (seatTemp.getStatus().Status == 2) {
                            WagonTweentyThreeView.this
                                    .showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seatTemp.getStatus().Status == 5) {
                            WagonTweentyThreeView
                                    .this.showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else if (seatTemp.getGiaVe() == 0) {
                        WagonTweentyThreeView.this.showChoseSeatWarning("Chỗ chưa bán");
                    } else {
                        // The seat number goes to the callback with true and the clicked view, and
                        // then every listed seat is repainted.
                        WagonTweentyThreeView.this.onSeatSeclected
                                .onSeatSeclected(Integer.valueOf(view.getText()
                                        .toString()), true, view);
                        WagonTweentyThreeView.this.refreshView();
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Resets each listed seat's mapSelects flag. Statuses 1, 2, 3 and 5 map to red, orange,
        // white and violet; other statuses keep the current background.
        for (Seat item : this.seats) {
            TextView tv = this.maps.get(item.ChoSo);
            this.mapSelects.put(item.ChoSo, false);
            if (item.Status != null) {
                if (item.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (item.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (item.Status.Status == 3) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (item.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // The green pass comes after the status colour, so a seat holding a listed ticket
            // shows green even if its status is 1 or 5.
            for (VimoTicket ticket : this.ticketArrayList) {
                if (item.getTicketId() == ticket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int choSo) {
        // Picks white or green from the ticket list only and ignores status, stopping at the first
        // matching ticket id.
        TextView view = this.maps.get(choSo);
        Seat seatTemp = new Seat();
        for (Seat item : this.seats) {
            if (item.getChoSo() == choSo) {
                seatTemp = item;
            }
        }
        int drawableId = R.drawable.src_assets_images_ic_train_bed_white;
        Iterator<VimoTicket> it = this.ticketArrayList.iterator();
        while (it.hasNext()) {
            if (seatTemp.getTicketId() == it.next().getTicketId()) {
                drawableId = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        view.setBackgroundResource(drawableId);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectSeatArrayList) {
        // Keeps the given list itself, so edits made to it later are seen by the next repaint.
        this.ticketArrayList = selectSeatArrayList;
    }

    @Override
    public void updateData(List<Seat> data, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = data;
        for (Seat item : data) {
            // Each seat number in data needs a view in maps; the availability key parsed from that
            // view's label equals item.ChoSo.
            TextView tv = this.maps.get(item.ChoSo);
            SeatStatus status = item.Status;
            // A listed seat becomes available whatever its status, and the click handler then
            // sorts it by status.
            this.mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            this.mapSelects.put(item.ChoSo, false);
            // There is no green pass here, unlike refreshView, so selected tickets stay uncoloured
            // until a repaint.
            if (status != null) {
                if (status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (status.Status == 3) {
                    this.mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
