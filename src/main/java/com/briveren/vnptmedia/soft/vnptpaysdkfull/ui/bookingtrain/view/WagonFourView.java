/*
 * Draws a 64-seat wagon and turns each seat tap into either a selection callback or a warning.
 * init inflates the layout, indexes each seat label in the inherited maps by the number in its
 * text, marks every seat unavailable and attaches a click handler. updateData supplies the seat
 * list and listener, marks the listed seats available and tints each label by its status code.
 * setSelectList supplies the chosen tickets, which refreshView and setSeatState paint green.
 * updateData must run before any tap or refresh, and setSelectList before refreshView or
 * setSeatState, because those methods read the stored lists.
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
 * Wagon layout in which, for every status colour, seat numbers above 32 use the "top" drawables
 * and seats 1 to 32 use the "bottom" ones.
 */
public class WagonFourView extends WagonView {

    /**
     * Seats of this wagon as last passed to updateData. It is null until then, and the click
     * handler, refreshView and setSeatState all loop over it.
     */
    private List<Seat> seats;
    /**
     * Receives the seat number, true and the tapped label when a status 3 seat with a nonzero
     * price is tapped.
     */
    private OnSeatSeclected onSelectSeat;
    public WagonFourView(Context context) {
        super(context);
    }

    /**
     * Builds the seat index for the layout. Each label's text must parse as an integer, or
     * Integer.valueOf throws NumberFormatException. If two labels share the same text, only the
     * later one stays in maps, so the earlier one never gets a click handler.
     */
    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout to the wagon view itself, so the
        // findViewById calls below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_four, this);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        // Keys come from the label text, not from the id name, so tv1 is stored under whatever
        // number its text shows.
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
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
        TextView tv29 = (TextView) view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = (TextView) view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = (TextView) view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = (TextView) view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = (TextView) view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = (TextView) view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = (TextView) view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = (TextView) view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = (TextView) view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = (TextView) view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = (TextView) view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = (TextView) view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = (TextView) view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = (TextView) view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = (TextView) view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = (TextView) view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = (TextView) view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = (TextView) view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = (TextView) view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = (TextView) view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = (TextView) view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = (TextView) view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = (TextView) view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = (TextView) view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = (TextView) view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = (TextView) view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = (TextView) view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = (TextView) view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = (TextView) view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = (TextView) view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = (TextView) view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = (TextView) view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = (TextView) view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = (TextView) view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = (TextView) view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = (TextView) view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        // Runs once per distinct seat number in maps. Every seat starts unavailable here, and only
        // updateData switches listed seats to true.
        for (TextView seatView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(seatView.getText().toString()), false);
            // The handler reads the seats and onSelectSeat fields when the tap happens, not when
            // init runs, so later updateData calls take effect without registering the listeners
            // again.
            seatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Seat selectedSeat = new Seat();
                    // Linear search by seat number. If several seats match, the last one wins; if
                    // none matches, the freshly constructed Seat from above is used.
                    for (Seat s :
                            seats) {
                        if (s.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            selectedSeat = s;
                        }
                    }
                    // Checked first so that an available seat with no status returns silently
                    // here, before the getStatus().Status reads below.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() == null) {
                        return;
                    }
                    // Example: seat 12 listed with status 3 and GiaVe 0 shows a warning and does
                    // not call the listener. With a nonzero GiaVe, the listener gets (12, true,
                    // label) and the wagon is repainted.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus().Status == 3) {
                            if (selectedSeat.getGiaVe() == 0) {
                                showChoseSeatWarning("Chỗ chưa bán");
                            }else{
                                onSelectSeat.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                                // Repaints all listed seats, so any seat whose ticket is now in
                                // ticketArrayList turns green.
                                refreshView();
                            }
                            return;
                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || selectedSeat.getStatus().Status == 1 || selectedSeat.getStatus().Status == 4) {
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        return;
                    } else if (selectedSeat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                        return;
                    } else if (selectedSeat.getStatus().Status == 5) {
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                        return;
                    }
                }
            });
        }
    }

    /**
     * Repaints every listed seat in two passes. The first pass sets its status colour; the second
     * sets green if its ticket id matches any ticket in ticketArrayList, which overrides the
     * status colour. It also clears each seat's flag in mapSelects.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats
                ) {
            // Each ChoSo must be a key in maps; otherwise tv is null and setBackgroundResource
            // throws.
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            // A null status, status 4 or any other code leaves the label's current background
            // unchanged.
            if (seat.getStatus() != null) {
                if (seat.getStatus().Status == 1) {
                    // Example: seat 33 gets the top red drawable, while seat 32 gets the bottom
                    // red one.
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }
                } else if (seat.getStatus().Status == 2) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (seat.getStatus().Status == 3) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                } else if (seat.getStatus().Status == 5) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
            // There is no break, so the loop keeps scanning after a match; the background still
            // ends up green.
            for (VimoTicket ticket : ticketArrayList){
                if(seat.getTicketId() == ticket.getTicketId()){
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Paints one seat green if its ticket id matches a chosen ticket, otherwise white, regardless
     * of its status. The seat number must be a key of maps, or tv is null.
     */
    @Override
    public void setSeatState(int seat) {
        TextView tv = maps.get(seat);
        // If no listed seat has this number, the fresh Seat's ticket id is what gets compared
        // against the chosen tickets.
        Seat selectedSeat = new Seat();
        for (Seat s :
                seats) {
            if (s.getChoSo() == seat) {
                selectedSeat = s;
            }
        }
        // Stops at the first matching ticket, since one match is enough to paint the seat green.
        boolean isSelected = false;
        for(VimoTicket ticket : ticketArrayList){
            if(selectedSeat.getTicketId() == ticket.getTicketId()){
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            if (seat > 32) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
            } else {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            }
        } else {
            if (seat > 32) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            } else {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            }
        }
    }

    /**
     * Stores the caller's list reference rather than a copy, so changes made to that list appear
     * at the next refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Replaces the listener and seat list, marks each listed seat available and tints it by
     * status. This matches the first pass of refreshView, without the green ticket overlay. Seats
     * left out of the list stay unavailable from init, so tapping them shows the first warning.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSelectSeat) {
        this.onSelectSeat = onSelectSeat;
        this.seats = seats;
        for (Seat seat : seats
                ) {
            TextView tv = maps.get(seat.ChoSo);
            // The key is parsed again from the label text, which equals ChoSo because maps was
            // keyed by those same numbers in init.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // Seats with a null status are still marked available, so tapping them returns
            // silently in the click handler.
            if (seat.getStatus() != null) {
                if (seat.getStatus().Status == 1) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }
                } else if (seat.getStatus().Status == 2) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (seat.getStatus().Status == 3) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                    // Status 3 seats were already marked available above, so this put leaves the
                    // value true.
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                } else if (seat.getStatus().Status == 5) {
                    if (seat.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
        }
    }
}
