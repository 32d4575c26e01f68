/*
 * Draws a wagon seat map by giving each label from an inflated layout a background that depends on
 * the status of the matching Seat. init reads 84 labels into maps, keyed by the number in each
 * label's text, and attaches a click listener to each one. updateData stores the seat list and the
 * callback and paints the status drawables. refreshView paints the same drawables and then paints
 * green every seat whose ticket id matches an entry in the list given to setSelectList. A click
 * looks up the label's number in the stored seats and either hands the seat to the callback and
 * repaints, or shows a warning chosen by status. The maps, mapAvailableSeat, mapSelects and
 * ticketArrayList state is inherited, and updateData must run before any click or refreshView,
 * because both iterate the seats list that updateData assigns.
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
 * After init, every method reaches a label only through maps, keyed by the number parsed from its
 * text, so the label's text, not its view id, decides which seat a view stands for.
 */
public class WagonTwoView extends WagonView {

    /**
     * Assigned only by updateData and kept by reference, not copied; the click handler,
     * refreshView and setSeatState all scan it, so it is null until updateData runs and those
     * paths throw before then.
     */
    private List<Seat> seats;
    /**
     * Set by updateData; the click handler calls it only for a seat whose availability entry is
     * true, whose status is 3 and whose getGiaVe value is non-zero.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonTwoView(Context context) {
        super(context);
    }

    /**
     * Fills maps and mapAvailableSeat and wires the listeners, so it must have run before
     * updateData, refreshView or setSeatState, which get every label from maps.
     */
    @Override
    protected void init() {
        // Passing this as the root attaches the inflated views to this view, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_two, this);

        // Each label is keyed by the integer parsed from its own text, not by its tv index; text
        // that is not a whole number makes Integer.valueOf throw NumberFormatException, and two
        // labels with the same text leave only the later one in maps.
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = (TextView) findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = (TextView) findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = (TextView) findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = (TextView) findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = (TextView) findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = (TextView) findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = (TextView) findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = (TextView) findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = (TextView) findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = (TextView) findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = (TextView) findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = (TextView) findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = (TextView) findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = (TextView) findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = (TextView) findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = (TextView) findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = (TextView) findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = (TextView) findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = (TextView) findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = (TextView) findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = (TextView) findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = (TextView) findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = (TextView) findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = (TextView) findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = (TextView) findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = (TextView) findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = (TextView) findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = (TextView) findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = (TextView) findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = (TextView) findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = (TextView) findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = (TextView) findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = (TextView) findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = (TextView) findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = (TextView) findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = (TextView) findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = (TextView) findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = (TextView) findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = (TextView) findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = (TextView) findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = (TextView) findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = (TextView) findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = (TextView) findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = (TextView) findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = (TextView) findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = (TextView) findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = (TextView) findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = (TextView) findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = (TextView) findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = (TextView) findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = (TextView) findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = (TextView) findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = (TextView) findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = (TextView) findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = (TextView) findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = (TextView) findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = (TextView) findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = (TextView) findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = (TextView) findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = (TextView) findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = (TextView) findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = (TextView) findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        TextView tv65 = (TextView) findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = (TextView) findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = (TextView) findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = (TextView) findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = (TextView) findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = (TextView) findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        TextView tv71 = (TextView) findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);
        TextView tv72 = (TextView) findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);
        TextView tv73 = (TextView) findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);
        TextView tv74 = (TextView) findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);
        TextView tv75 = (TextView) findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);
        TextView tv76 = (TextView) findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);
        TextView tv77 = (TextView) findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);
        TextView tv78 = (TextView) findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);
        TextView tv79 = (TextView) findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);
        TextView tv80 = (TextView) findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);
        TextView tv81 = (TextView) findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv81.getText().toString()), tv81);
        TextView tv82 = (TextView) findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv82.getText().toString()), tv82);
        TextView tv83 = (TextView) findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv83.getText().toString()), tv83);
        // Last of the 84 lookups; a label that is not put into maps here never gets a listener, an
        // availability entry or a background from the methods below.
        TextView tv84 = (TextView) findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv84.getText().toString()), tv84);

        // Runs once after all the puts, over the registered labels only, so a label dropped by a
        // duplicate key gets no listener; every label starts with availability false, and only
        // updateData sets it true.
        for (TextView view : maps.values()) {
            // Gives every label an availability entry before any click can read it; a label not
            // listed by updateData keeps this false, so clicking it always gives the sold warning.
            mapAvailableSeat.put(Integer.valueOf(view.getText().toString()), false);
            // The listener works from the clicked view and not from the loop variable, and it
            // re-parses the label text on every click to get the seat number.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast holds because only TextViews were registered in maps.
                    TextView textView = (TextView) view;
                    Seat seatNew = new Seat();
                    // This is a linear scan, and if several seats share the number, the last match
                    // wins. When none matches, seatNew stays a fresh Seat, and the status checks
                    // below treat a null getStatus() like a sold seat.
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seatNew = s;
                        }
                    }
                    // Both conditions must hold: an availability entry of true and status 3. A
                    // status-3 seat whose entry is false falls to the next branch and is reported
                    // as sold. Example: after updateData lists seat 12 with status 3, the entry
                    // for label 12 is true, so a click on it reaches the getGiaVe check.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString()))
                            && seatNew.getStatus() != null
                            && seatNew.getStatus().Status == 3) {
                        // A getGiaVe value of 0 stops the selection with a warning before the
                        // callback, so such a seat is never passed on, even with status 3.
                        if (seatNew.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // Passes the seat number, true and the clicked view, then repaints every
                        // listed seat. refreshView also iterates ticketArrayList, so setSelectList
                        // must have assigned it before the first accepted click.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        refreshView();
                    } else if (!mapAvailableSeat.get(Integer.valueOf(textView.getText().toString()))
                            || seatNew.getStatus() == null
                            || seatNew.getStatus().Status == 1
                            || seatNew.getStatus().Status == 4) {
                        // This branch covers statuses 1 and 4, a null status, and any label with no
                        // matching seat in the list.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");

                    } else if (seatNew.getStatus().Status == 2) {
                        // Reached only with an availability entry of true and a non-null status
                        // other than 1, 3 and 4, because the branches above catch the rest.
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (seatNew.getStatus().Status == 5) {
                        // Status 5 gets its own warning. Any other status with a true entry, such
                        // as 0 or 6, matches no branch, and the click does nothing at all.
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }

    }

    /**
     * Repaints every listed seat from its status, then runs a ticket pass that paints green over
     * it, which overrides the status drawable. Statuses other than 1, 2, 3 and 5 leave the label's
     * current background as it is, and labels with no listed seat are not touched.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // A seat number with no matching label gives a null view, and the calls on it throw,
            // so each listed ChoSo must equal some label's text.
            TextView view = maps.get(seat.ChoSo);
            // Resets mapSelects to false for every listed seat on each repaint; no method here
            // ever sets it to true.
            mapSelects.put(seat.ChoSo, false);
            if (seat.getStatus() != null) {
                // Status 1 uses the red drawables.
                if (seat.getStatus().Status == 1) {
                    // The number picks top or bottom: 1, 2, 81 and 82 get bottom, and 3, 4, 83 and
                    // 84 get top. The default branch then gives 5–22 bottom, up to 40 top, up to
                    // 60 bottom and up to 80 top. Example: seat 30 is no case label, fails 5–22
                    // and passes <= 40, so it gets the top drawable. The same split repeats in
                    // every switch below.
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            break;
                        }
                        default: {
                            // Only this first range checks a lower bound, so a number of zero or
                            // less lands in the <= 40 branch and gets top, while a number above 84
                            // matches no branch and keeps its old background.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 2) {
                    // Status 2 uses the orange drawables, with the same top and bottom split.
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 3) {
                    // Marks the seat available, keyed by the label's parsed text, which equals
                    // ChoSo because init keyed maps by that text; refreshView never sets an entry
                    // back to false.
                    mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 5) {
                    // Status 5 uses the violet drawables. No branch handles status 4, so such a
                    // seat keeps whatever background it already had.
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                    }
                }
            }
            // Runs for every listed seat whatever its status, a null status included, so a
            // matching ticket paints even a status-1 or status-2 seat green. A second ticket with
            // the same id only repaints the same drawable.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    switch (seat.getChoSo()) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            break;
                        }
                        default: {
                            if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            } else if (seat.getChoSo() <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            } else if (seat.getChoSo() <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            } else if (seat.getChoSo()<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints one label: green if its seat's ticket id matches any ticket in ticketArrayList,
     * white otherwise, without reading the seat's status. A number with no label leaves tvSeat
     * null, and any branch below that then sets a background throws; a number above 84 sets
     * nothing.
     */
    @Override
    public void setSeatState(int seatNo) {
        TextView tvSeat = maps.get(seatNo);
        // If no listed seat has this number, this fresh Seat stays in place, and its ticket id is
        // what the ticket loop compares.
        Seat seatNew = new Seat();
        // Same scan as the click handler: every seat is checked, and the last one with this number
        // wins.
        for (Seat s : seats) {
            if (s.getChoSo() == seatNo) {
                seatNew = s;
            }
        }
        // The first ticket that matches paints green and returns, so the white fallback below runs
        // only when no ticket matches.
        for (VimoTicket ticket : ticketArrayList) {
            if (seatNew.getTicketId() == ticket.getTicketId()) {
                switch (seatNo) {
                    case 1:
                    case 2:
                    case 81:
                    case 82: {
                        tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    }
                    case 3:
                    case 4:
                    case 83:
                    case 84: {
                        tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        break;
                    }
                    default: {
                        if (seatNo >= 5 && seatNo <= 22) {
                            tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else if (seatNo <= 40) {
                            tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else if (seatNo <= 60) {
                            tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else if (seatNo<=80) {
                            tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
                return;
            }
        }

        // White is the drawable refreshView and updateData use for status 3, so a seat with no
        // matching ticket ends up drawn like a status-3 seat whatever its own status is.
        switch (seatNo) {
            case 1:
            case 2:
            case 81:
            case 82: {
                tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                break;
            }
            case 3:
            case 4:
            case 83:
            case 84: {
                tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                break;
            }
            default: {
                if (seatNo >= 5 && seatNo <= 22) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seatNo <= 40) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (seatNo <= 60) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seatNo<=80) {
                    tvSeat.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show up in the next
     * refreshView or setSeatState; it paints nothing by itself.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Stores the callback and the seat list, marks every listed seat available and unselected, and
     * paints the status drawables; unlike refreshView it runs no green ticket pass, so ticket
     * matches appear only after the next refreshView or setSeatState.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;

        // Kept by reference; the click handler, refreshView and setSeatState all read this same
        // list later.
        this.seats = seats;

        for (Seat seat : seats) {
            // As in refreshView, each ChoSo must match a label, or view is null and the next line
            // throws.
            TextView view = maps.get(seat.ChoSo);
            // Every listed seat is set true here whatever its status, so for a listed seat the
            // click outcome depends on its status and fare. Example: a listed seat with status 1
            // gets true here, but the click still reports it as sold because status 1 is caught by
            // the second branch.
            mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.getStatus();
            // The branches below paint exactly as in refreshView: status 1 red, 2 orange, 3 white
            // and 5 violet, with any other status leaving the background as it was.
            if (seatStatus != null) {
                if (seat.getStatus().Status == 1) {
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 2) {
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 3) {
                    // Unlike refreshView, this branch has no availability put, because the loop
                    // already set every listed seat to true above.
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                    }
                } else if (seat.getStatus().Status == 5) {
                    switch (seat.ChoSo) {
                        case 1:
                        case 2:
                        case 81:
                        case 82: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        }
                        case 3:
                        case 4:
                        case 83:
                        case 84: {
                            view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            break;
                        }
                        default: {
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo <= 40) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else if (seat.ChoSo <= 60) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo<=80) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                    }
                }
            }
        }
    }
}
