/*
 * Draws a wagon seat map from a layout of numbered labels and turns taps on them into seat
 * selections. Each label's own text is parsed as its seat number and used as the key into the maps
 * inherited from WagonView, so a Seat's ChoSo finds its label by number. updateData stores the
 * seat list and callback, marks listed seats available and colours them by status. refreshView and
 * setSeatState repaint later, and also paint a seat green when its ticket id is in the list given
 * to setSelectList. A tap runs status and price checks, then either shows a warning dialog or
 * reports the seat through the callback and repaints.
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
 * Seat numbers above 32 use the top seat drawables and numbers up to 32 the bottom ones in every
 * painting method here, e.g. seat 33 gets a top image and seat 32 a bottom one.
 */
public class WagonTwentyTwoView extends WagonView {
    /**
     * Seats from the last updateData call; null until then, so refreshView, setSeatState and the
     * tap listener need updateData to have run first.
     */
    private List<Seat> seats;
    /**
     * Receives a seat number when a tap passes every check; set only by updateData.
     */
    private OnSeatSeclected onSeatSeclected;

    /**
     * The superclass constructor calls init, so the label map and listeners exist before this
     * constructor returns; fields of this class are not yet set while init runs.
     */
    public WagonTwentyTwoView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as root attaches the labels directly to this layout.
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.view_wagon_twentytwo, this);
        // Each label's displayed text must be a whole number, since it becomes the map key; other
        // text makes Integer.valueOf throw NumberFormatException, and two labels with the same
        // number leave only the later one in maps.
        TextView tv1 = root.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = root.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = root.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = root.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = root.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = root.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = root.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = root.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = root.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = root.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = root.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = root.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = root.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = root.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = root.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = root.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = root.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = root.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = root.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = root.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = root.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = root.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = root.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = root.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = root.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = root.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = root.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = root.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = root.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = root.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = root.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = root.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = root.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = root.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = root.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = root.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = root.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = root.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = root.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = root.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = root.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = root.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = root.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = root.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = root.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = root.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = root.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = root.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = root.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = root.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = root.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = root.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = root.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = root.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = root.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = root.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = root.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = root.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = root.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = root.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = root.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = root.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);

        // Every label starts unavailable; updateData later sets true only for numbers present in
        // the seat list, so a label with no Seat never passes the availability checks below.
        for (final TextView textView : maps.values()) {
                    mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is the tapped label itself, so its text is the seat number being
                    // tapped.
                    TextView textView = (TextView) v;
                    Seat _seat = new Seat();
                    // Scans the whole list, so _seat ends as the last seat whose number matches
                    // the tapped label. It stays a fresh Seat when none matches. A matching seat
                    // with no status is refused like a sold one.
                    for (Seat temp : seats) {
                        // Compares the seat's number with the parsed label value; a match decides
                        // the warning shown and which Seat the second check uses.
                        if (temp.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            // The get cannot return null here because init stored a value for
                            // every label. Statuses 2, 3 and 5 enter this branch and only 2 and 5
                            // warn; status 3 stays silent so the selection step below can run.
                            if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && temp.getStatus() != null
                                    && temp.getStatus().Status != 1 && temp.getStatus().Status != 4) {
                                if (temp.getStatus().Status == 2) {
                                    showChoseSeatWarning("Chỗ đang được giao dịch");
                                } else if (temp.getStatus().Status == 5) {
                                    showChoseSeatWarning("Chỗ chặng dài hơn");
                                }
                            } else {
                                // Shown when the label is unavailable, the seat has no status, or
                                // its status is 1 or 4.
                                showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            }
                            _seat = temp;
                        }
                    }
                    // A seat with status 2 or 5 also reaches here but stops at the status 3 test,
                    // so its warning is the only outcome.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString()))) {
                        if (_seat.getStatus() != null && _seat.getStatus().Status == 3) {
                            // A zero price blocks selection even for a status 3 seat. Example:
                            // tapping label 12 whose seat has status 3 and price 150000 shows no
                            // warning, calls the callback with 12 and true, then repaints.
                            if(_seat.getGiaVe() ==0){
                                showChoseSeatWarning("Chỗ chưa bán");
                            }else{
                                // Passes the number parsed from the label, true, and the tapped
                                // view; refreshView runs right after, so any change the callback
                                // makes to the list held from setSelectList shows in that repaint.
                                onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true,textView);
                                refreshView();
                            }

                        }
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints every listed seat, first by status and then green if its ticket id matches any
        // ticket in ticketArrayList, so green wins over the status colour.
        for (Seat seat : seats) {
            // Each seat number must match a label; otherwise textView is null and the background
            // calls throw NullPointerException.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat is reset to unselected on each repaint.
            mapSelects.put(seat.ChoSo, false);

            // A seat without status, or with status 4 or any value other than 1, 2, 3 or 5, keeps
            // whatever background it had before.
            if (null != seat.Status) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_red
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_orange
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (seat.Status.Status == 3) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_white
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seat.Status.Status == 5) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_violet
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // Checked after the status colour, so a seat whose ticket id is in the list ends
            // green.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    textView.setBackgroundResource(
                            seat.getChoSo() > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_green
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }


        }
    }
    @Override
    public void setSeatState(int idSeat) {
        // idSeat must be a label number, or s is null.
        TextView s = maps.get(idSeat);
        // Stays a fresh Seat when no listed seat has this number; otherwise holds the last match.
        Seat _seat = new Seat();
        for (Seat temp : seats) {
            if (temp.getChoSo() == idSeat) {
                _seat = temp;
            }
        }

        // Paints green and returns at the first ticket whose id matches the seat's.
        for (VimoTicket ticket : ticketArrayList) {
            if (_seat.getTicketId() == ticket.getTicketId()) {
                s.setBackgroundResource(idSeat > 32 ? R.drawable.src_assets_images_ic_train_seat_top_green
                        : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                return;
            }
        }
        // Without a matching ticket the seat is painted white whatever its status, unlike
        // refreshView, which uses the status colour.
        s.setBackgroundResource(idSeat > 32 ? R.drawable.src_assets_images_ic_train_seat_top_white
                : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Keeps the caller's list itself, so later changes to it show up in the next refreshView
        // or setSeatState.
        this.ticketArrayList= ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> data,OnSeatSeclected _onSeatSeclected) {
        // Call this before any tap or repaint, since it sets the seat list and callback those use.
        onSeatSeclected = _onSeatSeclected;
        this.seats = data;
        for (Seat seat : this.seats) {
            TextView textView = maps.get(seat.ChoSo);
            // The key comes from the label text, which equals seat.ChoSo because init keyed maps
            // by that same text; every listed seat becomes available whatever its status.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            // Same status colours as refreshView but with no green pass for selected tickets;
            // refreshView or setSeatState adds those.
            if (null != seat.Status) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_red
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_orange
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_white
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seat.Status.Status == 5) {
                    textView.setBackgroundResource(
                            seat.ChoSo > 32 ?
                                    R.drawable.src_assets_images_ic_train_seat_top_violet
                                    : R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }

        }
    }
}
