/*
 * Draws a wagon seat map from an inflated layout of 104 numbered seat labels and turns taps on
 * those labels into seat choices. init keys each label by the number shown in its own text and
 * gives each mapped label a click handler. updateData then stores the seat list and callback and
 * paints each seat by its status. refreshView repaints the same way and also paints green any seat
 * whose ticket id matches the list given to setSelectList. The inherited maps (labels by number),
 * mapAvailableSeat and mapSelects are shared by all these methods, and the click handler reads the
 * seats and callback, so updateData has to run before any tap is handled.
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
 * Background colours used throughout: status 1 gives red, 2 orange, 3 white and 5 violet, and a
 * matching ticket overrides any of these with green. Status 4 and any other value leave the
 * background as it was. Whether the top or bottom variant is used depends only on the seat number.
 */
public class WagonEightTeenView extends WagonView {
    
    /**
     * Callback stored by updateData; the click handler calls it only for an available status-3
     * seat with a non-zero price.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data stored by updateData, searched by seat number in the click handler and
     * setSeatState and walked in refreshView; it stays null until updateData runs.
     */
    private List<Seat> seats;

    public WagonEightTeenView(Context context) {
        super(context);
    }

    /**
     * Builds the number-to-label map and the click handlers without reading any seat data, so it
     * needs no seats, but the handlers it installs do.
     */
    @Override
    protected void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view and returns this, so
        // findViewById on the result finds the labels.
        View view = layoutInflater.inflate(R.layout.view_wagon_eightteen, this);

        // Each label is keyed by the number in its text, not by its id suffix. Integer.valueOf
        // throws NumberFormatException if a label's text is not an integer, and two labels with
        // the same text leave only the later one in maps.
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
        TextView tv65 = (TextView) view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = (TextView) view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = (TextView) view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = (TextView) view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = (TextView) view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = (TextView) view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        TextView tv71 = (TextView) view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);
        TextView tv72 = (TextView) view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);
        TextView tv73 = (TextView) view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);
        TextView tv74 = (TextView) view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);
        TextView tv75 = (TextView) view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);
        TextView tv76 = (TextView) view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);
        TextView tv77 = (TextView) view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);
        TextView tv78 = (TextView) view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);
        TextView tv79 = (TextView) view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);
        TextView tv80 = (TextView) view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);
        TextView tv81 = (TextView) view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv81.getText().toString()), tv81);
        TextView tv82 = (TextView) view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv82.getText().toString()), tv82);
        TextView tv83 = (TextView) view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv83.getText().toString()), tv83);
        TextView tv84 = (TextView) view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv84.getText().toString()), tv84);
        TextView tv85 = (TextView) view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv85.getText().toString()), tv85);
        TextView tv86 = (TextView) view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv86.getText().toString()), tv86);
        TextView tv87 = (TextView) view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv87.getText().toString()), tv87);
        TextView tv88 = (TextView) view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv88.getText().toString()), tv88);
        TextView tv89 = (TextView) view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv89.getText().toString()), tv89);
        TextView tv90 = (TextView) view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv90.getText().toString()), tv90);
        TextView tv91 = (TextView) view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv91.getText().toString()), tv91);
        TextView tv92 = (TextView) view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv92.getText().toString()), tv92);
        TextView tv93 = (TextView) view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv93.getText().toString()), tv93);
        TextView tv94 = (TextView) view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv94.getText().toString()), tv94);
        TextView tv95 = (TextView) view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv95.getText().toString()), tv95);
        TextView tv96 = (TextView) view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv96.getText().toString()), tv96);
        TextView tv97 = (TextView) view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv97.getText().toString()), tv97);
        TextView tv98 = (TextView) view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv98.getText().toString()), tv98);
        TextView tv99 = (TextView) view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv99.getText().toString()), tv99);
        TextView tv100 = (TextView) view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv100.getText().toString()), tv100);
        TextView tv101 = (TextView) view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv101.getText().toString()), tv101);
        TextView tv102 = (TextView) view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv102.getText().toString()), tv102);
        TextView tv103 = (TextView) view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv103.getText().toString()), tv103);
        TextView tv104 = (TextView) view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv104.getText().toString()), tv104);


        // Walks the mapped labels, so a label displaced by a duplicate number gets neither a flag
        // nor a listener. Every mapped number starts unavailable; updateData later flags each
        // number in its seat list true, so only numbers absent from the data stay false.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            // One listener per label; the handler reads the tapped label from v, not from the loop
            // variable.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // Placeholder used when no seat in the list carries this number; its status
                    // and price then come from Seat's own defaults.
                    Seat choindSeat = new Seat();
                    // Scans the whole list with no break, so if two seats share a number the last
                    // one wins. This reads seats, which is null until updateData has run.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            choindSeat = seat;
                        }
                    }
                    // Only this branch can reach the callback: the number must be flagged
                    // available and the seat's status must be 3. For example, an available
                    // status-3 seat with price 0 only gets a warning, while one with a non-zero
                    // price is reported as chosen.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && choindSeat.getStatus() != null && choindSeat.getStatus().Status == 3) {
                        if (choindSeat.getGiaVe() == 0) {
                            // A zero price stops here, before the callback, so nothing is selected
                            // or repainted.
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // Reports the seat number, true and the tapped label, then repaints every
                        // seat, including the green marking from the current ticket list.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        refreshView();
                    } else if (!mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) || choindSeat.getStatus() == null || choindSeat.getStatus().Status == 1 || choindSeat.getStatus().Status == 4) {
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (choindSeat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (choindSeat.getStatus().Status == 5) {
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every listed seat from its status and then from the ticket list, leaving labels
     * whose numbers are not in seats untouched. Unlike updateData, it flags only status-3 seats
     * available and never clears a flag, so a flag set true earlier stays true.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // Looks the label up by seat number; a number with no mapped label gives null here,
            // and the first getText or setBackgroundResource call on it then fails.
            TextView textView = maps.get(seat.ChoSo);
            // Resets the selection flag for every listed seat on each repaint.
            mapSelects.put(seat.ChoSo, false);
            // Seats 5..88: last digit 5-9 uses the "top" drawable; other seats: remainder 1-4 of 8 uses the "bottom" drawable
            if (seat.Status != null) {
                // Statuses without a case, 4 and any other, keep whatever background the label
                // already has.
                switch (seat.Status.Status) {
                    case 1:
                        // Example: seat 17 is in 5..88 and 17 % 10 is 7, so top; seat 12 gives 2,
                        // so bottom; seat 95 is outside the range and 95 % 8 is 7, so top; seat 97
                        // gives 1, so bottom.
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                        break;
                    // Status 2 paints orange with the same top and bottom split.
                    case 2:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                        break;
                    case 3:
                        // Status 3 is the only case here that changes the availability flag; it is
                        // keyed by the label's text, which is the number the label was stored
                        // under in init.
                        mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                        break;
                    // Status 5 paints violet with the same top and bottom split.
                    case 5:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                        break;
                }
            }

            // Runs after the status switch, so a seat whose ticket id matches any entry in the
            // list from setSelectList ends green over red, orange, white or violet. Every entry is
            // checked with no break; repeated matches set the same drawable.
            for (VimoTicket v : ticketArrayList) {
                if (seat.getTicketId() == v.getTicketId()) {
                    // Same split as above; for example, seat 4 is outside 5..88 and 4 % 8 is 4, so
                    // bottom green.
                    if (seat.getChoSo() > 4 && seat.getChoSo() < 89) {
                        if ((seat.getChoSo()) % 10 == 9 || (seat.getChoSo()) % 10 == 8 || (seat.getChoSo()) % 10 == 7 || (seat.getChoSo()) % 10 == 6 || (seat.getChoSo()) % 10 == 5) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        if ((seat.getChoSo()) % 8 == 1 || (seat.getChoSo()) % 8 == 2 || (seat.getChoSo()) % 8 == 3 || (seat.getChoSo()) % 8 == 4) {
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
     * Repaints one seat, looked up by the given number, as green if its ticket id matches an entry
     * in the ticket list and as white otherwise, ignoring its status.
     */
    @Override
    public void setSeatState(int id) {
        TextView textView = maps.get(id);
        // When no seat carries id, this default Seat's ticket id is the one compared below.
        Seat choindSeat = new Seat();
        // As in the click handler, the last seat with this number wins.
        for (Seat seat : seats) {
            if (seat.getChoSo() == id) {
                choindSeat = seat;
            }
        }
        for (VimoTicket v : ticketArrayList) {
            // The first match paints green and returns, so the white branch below runs only when
            // no ticket matches.
            if (choindSeat.getTicketId() == v.getTicketId()) {
                // Example: id 25 gives 25 % 10 = 5, so top green; id 90 is outside 5..88 and 90 %
                // 8 = 2, so bottom green.
                if (id > 4 && id < 89) {
                    if ((id) % 10 == 9 || (id) % 10 == 8 || (id) % 10 == 7 || (id) % 10 == 6 || (id) % 10 == 5) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                } else {
                    if ((id) % 8 == 1 || (id) % 8 == 2 || (id) % 8 == 3 || (id) % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
                return;
            }
        }
        // No matching ticket: back to white whatever the seat's status; for example, id 104 gives
        // 104 % 8 = 0, so top white.
        if (id > 4 && id < 89) {
            if ((id) % 10 == 9 || (id) % 10 == 8 || (id) % 10 == 7 || (id) % 10 == 6 || (id) % 10 == 5) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            }
        } else {
            if ((id) % 8 == 1 || (id) % 8 == 2 || (id) % 8 == 3 || (id) % 8 == 4) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            }
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list are seen by the next
     * refreshView or setSeatState without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> choinedList) {
        this.ticketArrayList = choinedList;
    }

    /**
     * Stores the callback and seats that the click handler and refreshView read, then paints each
     * seat by status only. The green ticket marking is not applied here; it appears on the next
     * refreshView or setSeatState.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        // Labels whose numbers are not in seats keep their layout background and stay unavailable
        // from init.
        for (Seat seat : seats) {
            // A seat number with no mapped label gives null here, and the next line fails on it.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat is flagged available whatever its status, so the click handler's
            // status checks decide what a tap does; for example, a status-1 seat is available here
            // yet still gets the sold warning.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Same colours and split as refreshView: 1 red, 2 orange, 3 white, 5 violet, and
                // any other value leaves the background unchanged.
                switch (seat.Status.Status) {
                    // Example: seat 8 in status 1 is in 5..88 and 8 % 10 is 8, so top red; seat 1
                    // in status 1 is outside the range and 1 % 8 is 1, so bottom red.
                    case 1:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                        }
                        break;
                    case 2:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                        }
                        break;
                    case 3:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                        }
                        break;
                    case 5:
                        if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                            if ((seat.ChoSo) % 10 == 9 || (seat.ChoSo) % 10 == 8 || (seat.ChoSo) % 10 == 7 || (seat.ChoSo) % 10 == 6 || (seat.ChoSo) % 10 == 5) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            }
                        } else {
                            if ((seat.ChoSo) % 8 == 1 || (seat.ChoSo) % 8 == 2 || (seat.ChoSo) % 8 == 3 || (seat.ChoSo) % 8 == 4) {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else {
                                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                        }
                        break;
                }
            }
        }
    }
}
