/*
 * Shows one wagon's 26 berths as numbered labels and lets the user pick a berth based on seat data
 * supplied later. The init method indexes each label by its own numeric text and marks all of them
 * unavailable. The updateData method then stores the seat list and the callback, marks listed
 * berths available and colours them by status. A click looks the berth up in that list and either
 * reports the selection through the callback or shows a warning. refreshView and setSeatState
 * repaint berths, painting green any berth whose ticket id matches the list passed to
 * setSelectList.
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

public class WagonThirdTeenView extends WagonView {

    /**
     * The seat list from the last updateData call, shared by the click handlers, refreshView and
     * setSeatState; it is null until updateData runs.
     */
    private List<Seat> seats;
    /**
     * Callback set by updateData and used only when a selectable berth is clicked.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonThirdTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_thirdteen, this);

        // Each label's text must parse as an integer, or Integer.valueOf throws; a duplicated
        // number would replace the earlier label under that key.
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

        // Every indexed label starts unavailable, so a berth missing from the later seat list
        // always falls into the second warning branch when clicked.
        for (final TextView seat : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(seat.getText().toString()), false);
            seat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView seat = (TextView) v;
                    //find seat
                    Seat seatModel = new Seat();
                    // A null list is treated as empty, so clicks before updateData find no match
                    // and keep a blank Seat. Without a break, the last matching ChoSo wins.
                    for (Seat item : (seats != null ? seats : new ArrayList<Seat>())) {
                        if (item.getChoSo() == Integer.valueOf(seat.getText().toString()).intValue()) {
                            seatModel = item;
                        }
                    }
                    // The berth is selectable only if updateData marked it available and its
                    // status is 3. For example, listed berth 5 with status 3 and a nonzero price
                    // reaches the callback, but the same berth with price 0 only shows a warning.
                    if (WagonThirdTeenView.this.mapAvailableSeat.get(Integer.valueOf(seat.getText().toString())).booleanValue() && seatModel.getStatus() != null && seatModel.getStatus().Status == 3) {
                        if (seatModel.getGiaVe() == 0) {
                            WagonThirdTeenView.this.showChoseSeatWarning("Ch\u1ed7 ch\u01b0a b\u00e1n");
                        } else {
                            // After the callback, refreshView repaints every listed berth, so any
                            // ticket the callback adds to the shared ticket list shows up green.
                            WagonThirdTeenView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(seat.getText().toString()), true, seat);
                            WagonThirdTeenView.this.refreshView();
                        }
                    } else if (!WagonThirdTeenView.this.mapAvailableSeat.get(Integer.valueOf(seat.getText().toString())).booleanValue() || seatModel.getStatus() == null || seatModel.getStatus().Status == 1 || seatModel.getStatus().Status == 4) {
                        WagonThirdTeenView.this.showChoseSeatWarning("Ch\u1ed7 \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00e1n, b\u1ea1n kh\u00f4ng th\u1ec3 ch\u1ecdn ch\u1ed7 n\u00e0y");
                    } else if (seatModel.getStatus().Status == 2) {
                        WagonThirdTeenView.this.showChoseSeatWarning("Ch\u1ed7 \u0111ang \u0111\u01b0\u1ee3c giao d\u1ecbch");
                    }  else if (seatModel.getStatus().Status == 5) {
                        WagonThirdTeenView.this.showChoseSeatWarning("Ch\u1ed7 ch\u1eb7ng d\u00e0i h\u01a1n");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // This loop needs updateData to have set seats and needs ticketArrayList set through
        // setSelectList. Each ChoSo must match a layout label, because it is used as the key into
        // maps.
        for (Seat items : seats) {
            TextView seat = this.maps.get(items.ChoSo);
            // Clears the selection flag of each listed berth on every repaint.
            this.mapSelects.put(items.ChoSo, false);
            // A berth with status 4 keeps its current background, because no colour branch covers
            // it.
            if (items.Status != null) {
                if (items.Status.Status == 1) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (items.Status.Status == 2) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (items.Status.Status == 3) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (items.Status.Status == 5) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
                // The green check runs after the status colour and has no break, so a ticket match
                // always overrides red, orange, white or violet.
                for (VimoTicket ticket : this.ticketArrayList) {
                    if (items.getTicketId() == ticket.getTicketId()) {
                        seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                    }
                }
            }
        }
    }

    @Override
    public void setSeatState(int num) {
        // The number must be one of the layout labels, because the label is fetched from maps
        // without a check.
        TextView seat = this.maps.get(num);
        Seat seatModel = new Seat();
        for (Seat item : seats) {
            if (item.getChoSo() == num) {
                seatModel = item;
            }
        }
        // Starts from white regardless of the berth's status, so this method shows only chosen
        // versus not chosen. The match loop stops at the first ticket with the same id.
        int id = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : this.ticketArrayList) {
            if (seatModel.getTicketId() == ticket.getTicketId()) {
                id = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        seat.setBackgroundResource(id);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // Keeps the caller's list object itself, so later changes to that list are seen by the
        // next repaint.
        this.ticketArrayList = selectList;
    }

    @Override
    public void updateData(List<Seat> seatArr, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seatArr;
        // Only berths in seatArr are marked available. Berths left out keep the false value set in
        // init.
        for (Seat items : seatArr) {
            TextView seat = this.maps.get(items.ChoSo);
            // The key comes from the label text rather than ChoSo. The two are equal because maps
            // is keyed by that same text.
            this.mapAvailableSeat.put(Integer.parseInt(seat.getText().toString()), true);
            this.mapSelects.put(items.ChoSo, false);
            if (items.Status != null) {
                if (items.Status.Status == 1) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (items.Status.Status == 2) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (items.Status.Status == 3) {
                    // Repeats the available mark already set above, so every listed berth ends up
                    // available whatever its status. The click handler then tells berths apart by
                    // their status.
                    this.mapAvailableSeat.put(Integer.parseInt(seat.getText().toString()), true);
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (items.Status.Status == 5) {
                    seat.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
