/*
 * Draws an 88-seat wagon plan in which each numbered label is a tappable seat. It colours each
 * seat from its status and from the chosen tickets, and reports valid taps through an
 * OnSeatSeclected callback. init maps each label number to its TextView and marks every seat
 * unavailable; updateData then stores the seat list and callback, marks the listed seats available
 * and paints their status colours. A tap checks the matching Seat and either shows a warning or
 * fires the callback and calls refreshView, which repaints status colours and then turns seats
 * whose ticket id is in ticketArrayList green. updateData must run before any tap, setSeatState or
 * refreshView, since all three iterate the seats field. Every painting branch uses one shape rule:
 * seats 1, 2, 5 to 22, 41 to 60, 81, 82, 85 and 86 get the bottom drawable, seats 89 and up are
 * left alone, and any other seat gets the top drawable.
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
 * Uses the fields maps, mapAvailableSeat, mapSelects and ticketArrayList, which this class does
 * not declare and so inherits from WagonView.
 */
public class WagonFifteenView extends WagonView {
    /**
     * Callback from the latest updateData; the click handler calls it with the seat number, true
     * and the tapped TextView.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list from the latest updateData, kept by reference; clicks and setSeatState search it
     * linearly by seat number, so with a repeated seat number the last entry wins.
     */
    private List<Seat> seats;


    /**
     * Only passes the context up; the layout is inflated and the labels are wired in init, not
     * here.
     */
    public WagonFifteenView(Context context) {
        super(context);
    }

    /**
     * Builds the seat table from the layout itself: each of the 88 labels is keyed by the integer
     * in its own text, not by its view id, so a seat's number is whatever the layout prints on it.
     */
    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout to this view, and the returned
        // view is then searched for the labels.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_fifteen, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // Integer.valueOf throws NumberFormatException if a label's text is not a plain integer,
        // and two labels with the same text would leave only the later one in maps; the same holds
        // for every put below.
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
        TextView tv21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        TextView tv65 = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        TextView tv71 = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);
        TextView tv72 = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);
        TextView tv73 = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);
        TextView tv74 = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);
        TextView tv75 = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);
        TextView tv76 = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);
        TextView tv77 = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);
        TextView tv78 = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);
        TextView tv79 = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);
        TextView tv80 = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);
        TextView tv81 = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv81.getText().toString()), tv81);
        TextView tv82 = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv82.getText().toString()), tv82);
        TextView tv83 = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv83.getText().toString()), tv83);
        TextView tv84 = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv84.getText().toString()), tv84);
        TextView tv85 = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv85.getText().toString()), tv85);
        TextView tv86 = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv86.getText().toString()), tv86);
        TextView tv87 = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv87.getText().toString()), tv87);
        TextView tv88 = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv88.getText().toString()), tv88);
        // Runs once per entry in maps, so after this loop every label number is marked unavailable
        // until updateData lists it, and each label gets exactly one listener.
        for (final TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because this listener is set only on labels taken from maps.
                    TextView tv = (TextView) v;
                    Seat s = new Seat();
                    // If no seat matches the label, s stays a new Seat and its status decides the
                    // branch below; with several matches the last one is used.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            s = seat;
                        }
                    }
                    // First branch: the seat was listed by updateData and its status is 3.
                    // Example: label 12 with status 3 and a getGiaVe() of 150 fires the callback,
                    // while the same seat with a getGiaVe() of 0 only gets a warning.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && s.getStatus() != null && s.getStatus().Status == 3) {
                        // A price of zero blocks selection even for status 3, and the return skips
                        // the repaint.
                        if (s.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // The number passed is parsed from the label, so it equals the map key
                        // and, when a seat was found, the matched seat's getChoSo().
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                        // Repainting follows the callback, so any change the callback made to the
                        // ticket list shows at once; refreshView also resets every listed seat's
                        // mapSelects entry to false.
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && s.getStatus() != null && s.getStatus().Status != 1 && s.getStatus().Status != 4) {
                        // Reached for a listed seat with a non-null status other than 1, 3 or 4.
                        // Only statuses 2 and 5 show a message, so any other code, such as 6,
                        // produces no feedback at all.
                        if (s.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (s.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers seats that updateData did not list, seats with a null status, and
                        // statuses 1 and 4; for example, label 7 with status 4 lands here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }

    }

    /**
     * Repaints one seat green when its Seat's ticket id equals that of any ticket in
     * ticketArrayList, and white otherwise, using the shared shape rule; status colours are not
     * applied here.
     */
    @Override
    public void setSeatState(int i) {
        // maps.get returns null for a number that init did not read from a label, so i must be one
        // of the label numbers.
        TextView tv = maps.get(i);
        Seat s = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == i) {
                s = seat;
            }
        }

        // Set only when a ticket matched, so the white fallback below runs only for unmatched
        // seats.
        boolean matched = false;
        for (VimoTicket ticket : ticketArrayList) {
            if (s.getTicketId() == ticket.getTicketId()) {
                int layout;
                // Example: i = 45 misses the first three tests, falls in 41 to 60 and gets bottom
                // green; i = 30 reaches the final else and gets top green.
                if (i == 1 || i == 2 || i == 81 || i == 82 || i == 85 || i == 86) {
                    layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                } else if (i == 3 || i == 4 || i == 83 || i == 84 || i == 87 || i == 88) {
                    layout = R.drawable.src_assets_images_ic_train_seat_top_green;
                } else if (i >= 5 && i <= 22) {
                    layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                } else if (i > 40 && i <= 60) {
                    layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                } else if (i > 80) {
                    // Seats 89 and up keep their background; 81 to 88 never reach this point
                    // because the first two tests catch them.
                    return;
                } else {
                    layout = R.drawable.src_assets_images_ic_train_seat_top_green;
                }
                tv.setBackgroundResource(layout);
                matched = true;
                // One matching ticket is enough; later tickets are not checked.
                break;
            }
        }
        if (matched) return;
        int layout;
        // Same shape rule as above, with the white drawables; for example, i = 3 gets top white
        // and i = 22 gets bottom white.
        if (i == 1 || i == 2 || i == 81 || i == 82 || i == 85 || i == 86) {
            layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        } else if (i == 3 || i == 4 || i == 83 || i == 84 || i == 87 || i == 88) {
            layout = R.drawable.src_assets_images_ic_train_seat_top_white;
        } else if (i >= 5 && i <= 22) {
            layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        } else if (i > 40 && i <= 60) {
            layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        } else if (i > 80) {
            return;
        } else {
            layout = R.drawable.src_assets_images_ic_train_seat_top_white;
        }
        tv.setBackgroundResource(layout);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the caller's list itself, so later changes to it are seen by setSeatState and
        // refreshView without calling this again.
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Takes a new seat list and callback, then for each seat marks it available, clears its
     * selection flag and paints its status colour: 5 violet, 3 white, 1 red, 2 orange. Any other
     * status, including 4, keeps whatever background the label already has.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        // No green is applied here, so chosen tickets show only after refreshView or setSeatState
        // runs.
        for (Seat seat : seats) {
            // seat.ChoSo must be one of the label numbers from init, otherwise maps.get gives null
            // here.
            TextView textView = maps.get(seat.ChoSo);
            // Keyed by the label's parsed text, which equals seat.ChoSo because init keyed maps by
            // that same text; this flag is what the click handler checks first.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            // A null status leaves the seat available but unpainted, and the click handler then
            // shows the sold warning for it.
            if (seat.Status != null) {
                int i = seat.Status.Status;

                // The continue in each branch only skips painting for seats 89 and up, since
                // nothing else follows in the loop body.
                if (i == 5) {
                    int layout = 0;

                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo > 80) continue;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo > 80) continue;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_white;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 1) {
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo > 80) continue;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_red;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 2) {
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo > 80) continue;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    }

                    textView.setBackgroundResource(layout);
                }
            }
        }
    }

    /**
     * Repaints every seat in two passes: first the status colour as in updateData, then green for
     * seats whose ticket id matches any in ticketArrayList, so a chosen ticket's green overrides
     * its status colour. Availability is left as updateData set it, apart from re-marking status 3
     * seats as available.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // Clears every seat's selection flag before repainting.
            mapSelects.put(seat.ChoSo, false);

            // Seats above 80 outside the fixed groups get no status background but are still checked against the tickets
            statusBlock:
            if (seat.Status != null) {
                int i = seat.Status.Status;

                // Each branch exits through break statusBlock rather than continue, because
                // continue would also skip the ticket pass below for that seat.
                if (i == 5) {
                    int layout = 0;

                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    } else if (seat.ChoSo > 80) break statusBlock;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    } else if (seat.ChoSo > 80) break statusBlock;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_white;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 1) {
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    } else if (seat.ChoSo > 80) break statusBlock;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_red;
                    }

                    textView.setBackgroundResource(layout);
                } else if (i == 2) {
                    int layout;
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    } else if (seat.ChoSo > 80) break statusBlock;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    }

                    textView.setBackgroundResource(layout);
                }
            }

            // Each matching ticket repaints the seat, and continue here moves on to the next
            // ticket, so seats 89 and up never turn green. Example: seat 3 with status 1 first
            // gets top red, then top green if its ticket id is in the list.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int layout;
                    if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_green;
                    } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                        layout = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    } else if (seat.getChoSo() > 80) continue;
                    else {
                        layout = R.drawable.src_assets_images_ic_train_seat_top_green;
                    }

                    textView.setBackgroundResource(layout);
                }
            }
        }
    }
}
