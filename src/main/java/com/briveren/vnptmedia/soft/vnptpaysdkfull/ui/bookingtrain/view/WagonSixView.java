/*
 * Draws a wagon of 80 numbered seat cells and turns taps on them into seat picks or warnings. init
 * inflates the layout and keys each cell by the number in its text. updateData then supplies the
 * seat list and callback, marks the listed seats as offered and paints each cell by status, and
 * setSelectList supplies the picked tickets. A tap looks the seat up in that list and either
 * reports it through the callback and repaints through refreshView, or shows a warning. The
 * inherited maps, mapAvailableSeat, mapSelects and ticketArrayList carry state between these
 * calls, so updateData and setSelectList must run before any tap or repaint.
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

public class WagonSixView extends WagonView {
    /**
     * Seat list from the last updateData call, searched by the tap handler, refreshView and
     * setSeatState; it stays null until updateData runs.
     */
    private List<Seat> seats;
    /**
     * Callback from the last updateData call; a tap on an offered, free, priced seat calls it with
     * the seat number, true and the tapped cell.
     */
    private OnSeatSeclected onSeatSeclected;

    /**
     * Only passes the context up; building and keying the cells is done in init.
     */
    public WagonSixView(Context context) {
        super(context);
    }

    /**
     * Must run before updateData, refreshView or setSeatState, because all of them look cells up
     * in maps by seat number.
     */
    @Override
    protected void init() {
        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // view and the lookups below search the inflated tree.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_wagon_six, this);


        // Each cell is keyed by the integer in its own layout text, not by its id suffix. For
        // example, if tv9 shows "9" it is stored under 9. A cell whose text is not an integer
        // throws NumberFormatException here, and two cells with the same text leave only the later
        // one in maps.
        TextView textView1 = view.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(textView1.getText().toString()), textView1);

        TextView textView2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textView2.getText().toString()), textView2);

        TextView textView3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textView3.getText().toString()), textView3);

        TextView textView4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textView4.getText().toString()), textView4);

        TextView textView5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(textView5.getText().toString()), textView5);

        // Integer.valueOf above and parseInt from here on give the same key once the int is boxed
        // for put.
        TextView textView6 = view.findViewById(R.id.tv6);
        maps.put(Integer.parseInt(textView6.getText().toString()), textView6);

        TextView textView7 = view.findViewById(R.id.tv7);
        maps.put(Integer.parseInt(textView7.getText().toString()), textView7);

        TextView textView8 = view.findViewById(R.id.tv8);
        maps.put(Integer.parseInt(textView8.getText().toString()), textView8);

        TextView textView9 = view.findViewById(R.id.tv9);
        maps.put(Integer.parseInt(textView9.getText().toString()), textView9);

        TextView textView10 = view.findViewById(R.id.tv10);
        maps.put(Integer.parseInt(textView10.getText().toString()), textView10);

        TextView textView11 = view.findViewById(R.id.tv11);
        maps.put(Integer.parseInt(textView11.getText().toString()), textView11);

        TextView textView12 = view.findViewById(R.id.tv12);
        maps.put(Integer.parseInt(textView12.getText().toString()), textView12);

        TextView textView13 = view.findViewById(R.id.tv13);
        maps.put(Integer.parseInt(textView13.getText().toString()), textView13);

        TextView textView14 = view.findViewById(R.id.tv14);
        maps.put(Integer.parseInt(textView14.getText().toString()), textView14);

        TextView textView15 = view.findViewById(R.id.tv15);
        maps.put(Integer.parseInt(textView15.getText().toString()), textView15);

        TextView textView16 = view.findViewById(R.id.tv16);
        maps.put(Integer.parseInt(textView16.getText().toString()), textView16);

        TextView textView17 = view.findViewById(R.id.tv17);
        maps.put(Integer.parseInt(textView17.getText().toString()), textView17);

        TextView textView18 = view.findViewById(R.id.tv18);
        maps.put(Integer.parseInt(textView18.getText().toString()), textView18);

        TextView textView19 = view.findViewById(R.id.tv19);
        maps.put(Integer.parseInt(textView19.getText().toString()), textView19);

        TextView textView20 = view.findViewById(R.id.tv20);
        maps.put(Integer.parseInt(textView20.getText().toString()), textView20);

        TextView textView21 = view.findViewById(R.id.tv21);
        maps.put(Integer.parseInt(textView21.getText().toString()), textView21);

        TextView textView22 = view.findViewById(R.id.tv22);
        maps.put(Integer.parseInt(textView22.getText().toString()), textView22);

        TextView textView23 = view.findViewById(R.id.tv23);
        maps.put(Integer.parseInt(textView23.getText().toString()), textView23);

        TextView textView24 = view.findViewById(R.id.tv24);
        maps.put(Integer.parseInt(textView24.getText().toString()), textView24);

        TextView textView25 = view.findViewById(R.id.tv25);
        maps.put(Integer.parseInt(textView25.getText().toString()), textView25);

        TextView textView26 = view.findViewById(R.id.tv26);
        maps.put(Integer.parseInt(textView26.getText().toString()), textView26);

        TextView textView27 = view.findViewById(R.id.tv27);
        maps.put(Integer.parseInt(textView27.getText().toString()), textView27);

        TextView textView28 = view.findViewById(R.id.tv28);
        maps.put(Integer.parseInt(textView28.getText().toString()), textView28);

        TextView textView29 = view.findViewById(R.id.tv29);
        maps.put(Integer.parseInt(textView29.getText().toString()), textView29);

        TextView textView30 = view.findViewById(R.id.tv30);
        maps.put(Integer.parseInt(textView30.getText().toString()), textView30);

        TextView textView31 = view.findViewById(R.id.tv31);
        maps.put(Integer.parseInt(textView31.getText().toString()), textView31);

        TextView textView32 = view.findViewById(R.id.tv32);
        maps.put(Integer.parseInt(textView32.getText().toString()), textView32);

        TextView textView33 = view.findViewById(R.id.tv33);
        maps.put(Integer.parseInt(textView33.getText().toString()), textView33);

        TextView textView34 = view.findViewById(R.id.tv34);
        maps.put(Integer.parseInt(textView34.getText().toString()), textView34);

        TextView textView35 = view.findViewById(R.id.tv35);
        maps.put(Integer.parseInt(textView35.getText().toString()), textView35);

        TextView textView36 = view.findViewById(R.id.tv36);
        maps.put(Integer.parseInt(textView36.getText().toString()), textView36);

        TextView textView37 = view.findViewById(R.id.tv37);
        maps.put(Integer.parseInt(textView37.getText().toString()), textView37);

        TextView textView38 = view.findViewById(R.id.tv38);
        maps.put(Integer.parseInt(textView38.getText().toString()), textView38);

        TextView textView39 = view.findViewById(R.id.tv39);
        maps.put(Integer.parseInt(textView39.getText().toString()), textView39);

        TextView textView40 = view.findViewById(R.id.tv40);
        maps.put(Integer.parseInt(textView40.getText().toString()), textView40);

        TextView textView41 = view.findViewById(R.id.tv41);
        maps.put(Integer.parseInt(textView41.getText().toString()), textView41);

        TextView textView42 = view.findViewById(R.id.tv42);
        maps.put(Integer.parseInt(textView42.getText().toString()), textView42);

        TextView textView43 = view.findViewById(R.id.tv43);
        maps.put(Integer.parseInt(textView43.getText().toString()), textView43);

        TextView textView44 = view.findViewById(R.id.tv44);
        maps.put(Integer.parseInt(textView44.getText().toString()), textView44);

        TextView textView45 = view.findViewById(R.id.tv45);
        maps.put(Integer.parseInt(textView45.getText().toString()), textView45);

        TextView textView46 = view.findViewById(R.id.tv46);
        maps.put(Integer.parseInt(textView46.getText().toString()), textView46);

        TextView textView47 = view.findViewById(R.id.tv47);
        maps.put(Integer.parseInt(textView47.getText().toString()), textView47);

        TextView textView48 = view.findViewById(R.id.tv48);
        maps.put(Integer.parseInt(textView48.getText().toString()), textView48);

        TextView textView49 = view.findViewById(R.id.tv49);
        maps.put(Integer.parseInt(textView49.getText().toString()), textView49);

        TextView textView50 = view.findViewById(R.id.tv50);
        maps.put(Integer.parseInt(textView50.getText().toString()), textView50);

        TextView textView51 = view.findViewById(R.id.tv51);
        maps.put(Integer.parseInt(textView51.getText().toString()), textView51);

        TextView textView52 = view.findViewById(R.id.tv52);
        maps.put(Integer.parseInt(textView52.getText().toString()), textView52);

        TextView textView53 = view.findViewById(R.id.tv53);
        maps.put(Integer.parseInt(textView53.getText().toString()), textView53);

        TextView textView54 = view.findViewById(R.id.tv54);
        maps.put(Integer.parseInt(textView54.getText().toString()), textView54);

        TextView textView55 = view.findViewById(R.id.tv55);
        maps.put(Integer.parseInt(textView55.getText().toString()), textView55);

        TextView textView56 = view.findViewById(R.id.tv56);
        maps.put(Integer.parseInt(textView56.getText().toString()), textView56);

        TextView textView57 = view.findViewById(R.id.tv57);
        maps.put(Integer.parseInt(textView57.getText().toString()), textView57);

        TextView textView58 = view.findViewById(R.id.tv58);
        maps.put(Integer.parseInt(textView58.getText().toString()), textView58);

        TextView textView59 = view.findViewById(R.id.tv59);
        maps.put(Integer.parseInt(textView59.getText().toString()), textView59);

        TextView textView60 = view.findViewById(R.id.tv60);
        maps.put(Integer.parseInt(textView60.getText().toString()), textView60);

        TextView textView61 = view.findViewById(R.id.tv61);
        maps.put(Integer.parseInt(textView61.getText().toString()), textView61);

        TextView textView62 = view.findViewById(R.id.tv62);
        maps.put(Integer.parseInt(textView62.getText().toString()), textView62);

        TextView textView63 = view.findViewById(R.id.tv63);
        maps.put(Integer.parseInt(textView63.getText().toString()), textView63);

        TextView textView64 = view.findViewById(R.id.tv64);
        maps.put(Integer.parseInt(textView64.getText().toString()), textView64);

        TextView textView65 = view.findViewById(R.id.tv65);
        maps.put(Integer.parseInt(textView65.getText().toString()), textView65);

        TextView textView66 = view.findViewById(R.id.tv66);
        maps.put(Integer.parseInt(textView66.getText().toString()), textView66);

        TextView textView67 = view.findViewById(R.id.tv67);
        maps.put(Integer.parseInt(textView67.getText().toString()), textView67);

        TextView textView68 = view.findViewById(R.id.tv68);
        maps.put(Integer.parseInt(textView68.getText().toString()), textView68);

        TextView textView69 = view.findViewById(R.id.tv69);
        maps.put(Integer.parseInt(textView69.getText().toString()), textView69);

        TextView textView70 = view.findViewById(R.id.tv70);
        maps.put(Integer.parseInt(textView70.getText().toString()), textView70);

        TextView textView71 = view.findViewById(R.id.tv71);
        maps.put(Integer.parseInt(textView71.getText().toString()), textView71);

        TextView textView72 = view.findViewById(R.id.tv72);
        maps.put(Integer.parseInt(textView72.getText().toString()), textView72);

        TextView textView73 = view.findViewById(R.id.tv73);
        maps.put(Integer.parseInt(textView73.getText().toString()), textView73);

        TextView textView74 = view.findViewById(R.id.tv74);
        maps.put(Integer.parseInt(textView74.getText().toString()), textView74);

        TextView textView75 = view.findViewById(R.id.tv75);
        maps.put(Integer.parseInt(textView75.getText().toString()), textView75);

        TextView textView76 = view.findViewById(R.id.tv76);
        maps.put(Integer.parseInt(textView76.getText().toString()), textView76);

        TextView textView77 = view.findViewById(R.id.tv77);
        maps.put(Integer.parseInt(textView77.getText().toString()), textView77);

        TextView textView78 = view.findViewById(R.id.tv78);
        maps.put(Integer.parseInt(textView78.getText().toString()), textView78);

        TextView textView79 = view.findViewById(R.id.tv79);
        maps.put(Integer.parseInt(textView79.getText().toString()), textView79);

        TextView textView80 = view.findViewById(R.id.tv80);
        maps.put(Integer.parseInt(textView80.getText().toString()), textView80);

        // Every keyed cell starts out marked not offered; updateData later sets true only for the
        // seats it lists.
        for (final TextView textView : maps.values()) {
            // The key is read back from the cell text, so it equals the key under which the cell
            // was stored in maps.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), false);
            // One listener per cell; it works everything out from the tapped view's text at tap
            // time, so it captures no seat of its own.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view passed in is the tapped cell, and its text gives the seat number;
                    // this local shadows the textView1 of init.
                    TextView textView1 = (TextView) v;
                    Seat mySeat = new Seat();
                    // Linear search through seats: if several entries share the number the last
                    // one wins, and if none does, the blank Seat made above is used. The loop
                    // throws NullPointerException if updateData has not yet set seats.
                    for (Seat st : seats) {
                        if (st.getChoSo() == Integer.parseInt(textView1.getText().toString())) {
                            mySeat = st;
                        }
                    }

                    // The offered flag, a non-null status and status 3 must all hold before a pick
                    // is allowed; the null check keeps the status test from failing on a seat
                    // without status.
                    if (mapAvailableSeat.get(Integer.parseInt(textView1.getText().toString())) && mySeat.getStatus() != null && mySeat.getStatus().Status == 3) {//còn trống
                        // A free seat whose price is 0 is refused with a warning instead of being
                        // picked.
                        if (mySeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // Reports the pick and then repaints every listed seat, so after the
                            // repaint the cell shows green only when ticketArrayList by then holds
                            // a ticket with this seat's ticket id.
                            onSeatSeclected.onSeatSeclected(Integer.parseInt(textView1.getText().toString()), true, textView1);
                            refreshView();
                        }

                    } else {
                        // Reached for seats that are not offered or not status 3; only offered
                        // seats with a non-null status other than 1 and 4 get a specific warning
                        // here.
                        if (mapAvailableSeat.get(Integer.parseInt(textView1.getText().toString())) && mySeat.getStatus() != null && mySeat.getStatus().Status != 1 && mySeat.getStatus().Status != 4) {
                            // Status 2 and status 5 each have their own message; any other status
                            // that reaches this point, such as 0 or 6, shows no warning at all.
                            if (mySeat.getStatus().Status == 2) {//giao dịch
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            } else if (mySeat.getStatus().Status == 5) {//chặng dài
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // Reached for statuses 1 and 4, for a null status, and for any seat
                            // that updateData did not list, whatever its status.
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }

                    }
                }
            });

        }

    }

    /**
     * Repaints from seats alone: each listed cell gets the background for its status, then green
     * if its ticket id matches a ticket in ticketArrayList.
     */
    @Override
    public void refreshView() {
        // Needs seats set and, for any seat with a status, ticketArrayList set as well; every
        // ChoSo must be a key of maps, or textView is null and the first background call on it
        // throws.
        for (Seat s : seats) {
            TextView textView = maps.get(s.ChoSo);
            // Clears the selected flag of every listed seat on each repaint.
            mapSelects.put(s.ChoSo, false);
            // A seat with null status keeps its old background and is never painted green; a
            // status other than 3, 2, 5 or 1, such as 4, keeps the old background but can still
            // turn green below.
            if (s.Status != null) {
                if (s.Status.Status == 3) {//còn trống
                    // Positions 1 to 4 of each block of 8 use the bottom drawable and positions 5
                    // to 8 use the top one: seat 9 gives 9 % 8 = 1, bottom; seat 13 gives 5, top;
                    // seat 16 gives 0, top.
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (s.Status.Status == 2) {//giao dịch
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (s.Status.Status == 5) {//chặng dài
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                } else if (s.Status.Status == 1) {//đã bán
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                }

                // Runs after the status colour, so a matching ticket overrides it; several matches
                // just paint the cell green again.
                for (VimoTicket ticket : ticketArrayList) {
                    if (s.getTicketId() == ticket.getTicketId()) {
                        if (s.getChoSo() % 8 == 1 || s.getChoSo() % 8 == 2 || s.getChoSo() % 8 == 3 || s.getChoSo() % 8 == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints one cell by ticket alone and ignores seat status: green when the seat's ticket id
     * matches a picked ticket, white otherwise.
     */
    @Override
    public void setSeatState(int seat) {
        // maps.get gives null for a number that is not a cell key, and the background calls below
        // would then throw.
        TextView textView = maps.get(seat);
        Seat mySeat = new Seat();
        // Same last-match search as the tap handler; for an unlisted number the blank Seat stays,
        // and its ticket id is what gets compared.
        for (Seat s : seats) {
            if (s.getChoSo() == seat) {
                mySeat = s;
            }
        }
        for (VimoTicket ticket : ticketArrayList) {
            if (mySeat.getTicketId() == ticket.getTicketId()) {
                if (seat % 8 == 1 || seat % 8 == 2 || seat % 8 == 3 || seat % 8 == 4) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returns early so the white branch below does not overwrite the green.
                return;
            }
        }
        // Same mod-8 rule as refreshView, so the cell keeps its bottom or top shape while turning
        // white.
        if (seat % 8 == 1 || seat % 8 == 2 || seat % 8 == 3 || seat % 8 == 4) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> arrayList) {
        // Keeps a reference to the caller's list, not a copy, so later changes the caller makes to
        // it show at the next refreshView or setSeatState.
        ticketArrayList = arrayList;
    }

    /**
     * Takes a new seat list and callback, marks each listed seat offered and paints it by status,
     * without the green overlay that refreshView adds.
     */
    @Override
    public void updateData(List<Seat> data, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // The list is kept by reference and is what the tap handler, refreshView and setSeatState
        // search from now on.
        this.seats = data;
        for (Seat s : data) {
            TextView textView = maps.get(s.ChoSo);
            // Sets the offered flag to true; nothing here sets it back to false, so a seat listed
            // in an earlier call stays offered even if a later list leaves it out.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            // The selected flag is cleared here as in refreshView.
            mapSelects.put(s.ChoSo, false);
            // A seat with null status stays offered but keeps its cell's previous background, and
            // tapping it gives the sold warning because the tap handler requires a status.
            if (s.Status != null) {
                if (s.Status.Status == 3) {//còn trống
                    // Same status colours and mod-8 shape rule as refreshView; status 4 and any
                    // other unhandled status leave the background unchanged.
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (s.Status.Status == 2) {//giao dịch
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (s.Status.Status == 5) {//chặng dài
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                } else if (s.Status.Status == 1) {//đã bán
                    if (s.ChoSo % 8 == 1 || s.ChoSo % 8 == 2 || s.ChoSo % 8 == 3 || s.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                }
            }
        }
    }
}
