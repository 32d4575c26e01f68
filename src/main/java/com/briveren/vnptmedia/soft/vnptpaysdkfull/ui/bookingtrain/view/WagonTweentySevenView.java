/*
 * Shows a wagon of 28 numbered seat views and lets the user pick seats from it. init inflates the
 * layout, indexes every seat view by the number printed on its label and marks each one
 * unavailable. updateData then supplies the seat list and callback, marks the listed seats
 * available and colours them by status. A click looks up the Seat with the same number and either
 * shows a warning or reports the seat to the callback and repaints through refreshView.
 * refreshView also turns green the seats whose ticket id is in the list from setSelectList.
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

public class WagonTweentySevenView extends WagonView {
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data from the last updateData call, kept by reference. The click handler, refreshView
     * and setSeatState all search it by seat number.
     */
    private List<Seat> seats;

    public WagonTweentySevenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Keys come from each label's text, not from the view id. A label that is not a plain
        // integer makes Integer.valueOf throw NumberFormatException, and two labels with the same
        // number leave only the later view in maps.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyseven, this);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = (TextView) view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = (TextView) view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = (TextView) view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = (TextView) view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = (TextView) view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = (TextView) view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = (TextView) view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = (TextView) view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = (TextView) view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = (TextView) view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = (TextView) view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = (TextView) view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = (TextView) view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = (TextView) view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = (TextView) view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = (TextView) view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = (TextView) view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = (TextView) view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = (TextView) view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = (TextView) view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = (TextView) view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = (TextView) view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = (TextView) view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = (TextView) view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = (TextView) view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        // Every seat starts unavailable and only seats in updateData's list become available, so a
        // seat absent from the data gets the sold warning when clicked.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    TextView view = (TextView) clicked;
                    Seat seatTemp = new Seat();
                    // Linear search in which the last match wins. If no Seat has this number,
                    // seatTemp stays a newly built Seat and goes through the same checks.
                    for (Seat item : seats) {
                        if (item.getChoSo() == Integer.valueOf(view.getText().toString()).intValue()) {
                            seatTemp = item;
                        }
                    }
                    // Only an available seat with status 3 skips this branch. For example,
                    // available seat 7 with status 2 enters here, misses the sold test below and
                    // gets the status-2 warning; with status 3 it goes on to the price check.
                    if (!mapAvailableSeat.get(Integer.valueOf(view.getText().toString())).booleanValue() || seatTemp.getStatus() == null || seatTemp.getStatus().Status != 3) {
                        // With a null status, only the availability flag can trigger the sold
                        // warning here; an available seat with no status goes on to the silent
                        // return below.
                        if (!mapAvailableSeat.get(Integer.valueOf(view.getText().toString())).booleanValue() || (seatTemp.getStatus() != null && (seatTemp.getStatus().Status == 1 || seatTemp.getStatus().Status == 4))) {
                            WagonTweentySevenView.this.showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            return;
                        }
                        // Statuses 2 and 5 each get their own warning. Any other status, or a
                        // missing one, falls through with no message.
                        if (seatTemp.getStatus() == null) {
                            return;
                        } else if (seatTemp.getStatus().Status == 2) {
                            WagonTweentySevenView.this.showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seatTemp.getStatus().Status == 5) {
                            WagonTweentySevenView.this.showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else if (seatTemp.getGiaVe() == 0) {
                        WagonTweentySevenView.this.showChoseSeatWarning("Chỗ chưa bán");
                    } else {
                        // The accepted seat is reported with true and the clicked view, and then
                        // every listed seat is repainted from its status and the ticket list.
                        WagonTweentySevenView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(view.getText().toString()), true, view);
                        WagonTweentySevenView.this.refreshView();
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Clears each listed seat's flag in mapSelects. Statuses 1, 2, 3 and 5 give red, orange,
        // white and violet; status 4, any other status or no status leaves the background as it
        // was.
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
            // Runs after the status colour, so a seat whose ticket id is in ticketArrayList ends
            // up green whatever its status.
            for (VimoTicket ticket : this.ticketArrayList) {
                if (item.getTicketId() == ticket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int choSo) {
        // Paints one seat from the ticket list alone: green on a matching ticket id, otherwise
        // white, with no regard to status. A red seat therefore shows white after this call unless
        // one of its tickets is listed.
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
        // Stores the caller's list itself, so later changes to it show up on the next repaint
        // without another call.
        this.ticketArrayList = selectSeatArrayList;
    }

    @Override
    public void updateData(List<Seat> data, OnSeatSeclected onSeatSeclected) {
        // Needs init to have filled maps first. Clicks depend on this call, because the handler
        // reads seats and onSeatSeclected.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = data;
        for (Seat item : data) {
            TextView tv = this.maps.get(item.ChoSo);
            SeatStatus status = item.Status;
            // Every listed seat becomes available whatever its status, and the click handler
            // decides by status. The parsed label equals item.ChoSo, because maps is keyed the
            // same way.
            this.mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            this.mapSelects.put(item.ChoSo, false);
            // Uses the same colour table as refreshView but skips the green pass, so tickets
            // already in the list are not shown until refreshView or setSeatState runs.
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
