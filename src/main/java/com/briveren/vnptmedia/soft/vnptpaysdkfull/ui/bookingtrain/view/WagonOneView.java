/*
 * Shows a train carriage as 108 numbered seat labels, colours each label by the status of its
 * matching Seat, and turns taps into seat selections or warnings. init inflates the layout,
 * indexes each label in the inherited maps by the number it shows, and marks every label
 * unavailable. updateData then stores the seat list and callback, marks the listed seats available
 * and paints them. A tap finds the Seat with that number and either calls the OnSeatSeclected
 * callback and repaints through refreshView, or shows a message through showChoseSeatWarning. The
 * click handler, refreshView and setSeatState all read seats, which only updateData assigns, so
 * updateData must run before any of them.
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
 * The seat layout comes from view_wagon_one. The maps used here (maps, mapAvailableSeat,
 * mapSelects) and ticketArrayList are inherited, not declared in this class. Each is keyed by the
 * seat number written on a label.
 */
public class WagonOneView extends WagonView {
    /**
     * Receives every accepted tap. It is set by updateData and is called from the click handler
     * only when a status-3 seat with a non-zero price is tapped.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Holds the seat list passed to updateData, stored by reference. The click handler,
     * refreshView and setSeatState each scan it linearly to match a seat number to its Seat.
     */
    private List<Seat> seats;

    public WagonOneView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout directly to the view. The
        // findViewById calls below therefore search the labels of this carriage only.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_one, this);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // The key is the number printed on the label, not the digit in its id. If tv5 displayed
        // 12, it would be stored under 12. Integer.valueOf throws NumberFormatException if a
        // label's text is not a plain integer. Two labels with the same text leave only the later
        // one in maps.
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
        TextView tv105 = (TextView) view.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(tv105.getText().toString()), tv105);
        TextView tv106 = (TextView) view.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(tv106.getText().toString()), tv106);
        TextView tv107 = (TextView) view.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(tv107.getText().toString()), tv107);
        TextView tv108 = (TextView) view.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(tv108.getText().toString()), tv108);
        // Only the labels still in maps after the puts above are visited. A label replaced by a
        // duplicate key gets no listener and no availability entry.
        for (final TextView valueSet : maps.values()) {
            // Every label starts unavailable, which gives each key a non-null entry for the
            // unboxing in the click handler. updateData later sets the entries to true, but only
            // for seats in its list.
            mapAvailableSeat.put(Integer.valueOf(valueSet.getText().toString()), false);
            valueSet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TextView v1 = (TextView) v;
                    Boolean aBoolean = mapSelects.get(Integer.valueOf(v1.getText().toString()));
                    Seat seatOfText = new Seat();
                    // The scan keeps the last Seat whose number matches. If none matches,
                    // seatOfText stays a fresh Seat and is routed to the else branch below by the
                    // status checks. The loop reads seats, so a tap before updateData has stored a
                    // list cannot be handled.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(v1.getText().toString())) {
                            seatOfText = seat;
                        }
                    }

                    // Acceptance needs three things: the label was made available by updateData,
                    // the matching Seat has a status, and that status is 3. For example, seat 40
                    // listed with status 3 passes, while seat 40 left out of the list fails on the
                    // first test.
                    if (mapAvailableSeat.get(Integer.valueOf(v1.getText().toString())) && seatOfText.getStatus() != null && seatOfText.getStatus().Status == 3) {
                        // A status-3 seat with a zero price is not offered to the callback. For
                        // that seat only the warning is shown and nothing is repainted.
                        if (seatOfText.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The callback receives the seat number, true, and the tapped label.
                            // refreshView runs afterwards so that the repaint reads whatever state
                            // the seats list and ticketArrayList hold once the callback returns.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(v1.getText().toString()), true, v1);
                            refreshView();
                        }

                    } else {
                        // Statuses 1 and 4, any seat with no status, and any unlisted seat, fall through to the sold
                        // message. Status 2 and 5 each have their own message. Any other status of
                        // an available seat shows nothing.
                        if (mapAvailableSeat.get(Integer.valueOf(v1.getText().toString())) && seatOfText.getStatus() != null && seatOfText.getStatus().Status != 1 && seatOfText.getStatus().Status != 4) {
                            // This check runs only for available seats whose status is present and
                            // is neither 1 nor 4. Status 3 never reaches this point because it was
                            // handled by the first branch.
                            if (seatOfText.getStatus().Status == 2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            } else if (seatOfText.getStatus().Status == 5) {
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }

                        } else {
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }

                    }
                }
            });
        }
    }

    /**
     * Repaints every seat in seats from its status, then overlays green on seats that hold one of
     * the tickets in ticketArrayList. Each seat's selection flag is reset along the way. A seat
     * whose status is null or not 1, 2, 3 or 5 keeps its current background unless a ticket
     * matches.
     */
    @Override
    public void refreshView() {

        for (Seat seat :
                seats) {
            // The lookup returns null for a seat number that has no label. Painting such a seat
            // would then fail, so every seat number in seats that gets painted must appear as a
            // label in the layout.
            TextView textView = maps.get(seat.getChoSo());
            // The selection flag is cleared for every listed seat on each repaint, whatever its
            // status. Labels for unlisted seats keep whatever flag they had.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    // The top or bottom drawable is chosen from the seat number alone: numbers 35
                    // to 54 and numbers above 76 use top. For example, 34 gives bottom, 35 gives
                    // top, 54 gives top, 55 gives bottom, 76 gives bottom and 77 gives top. The
                    // same rule is repeated in each colour branch and in setSeatState.
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (seat.Status.Status == 2) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (seat.Status.Status == 3) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seat.Status.Status == 5) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // The ticket pass runs after the status colouring, so a matching ticket always wins. A
            // seat with status 1 whose ticket id is in ticketArrayList ends up green, not red.
            // Several matching tickets simply set green again.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Paints one seat green if its ticket id matches any ticket in ticketArrayList, and white
     * otherwise. Unlike refreshView, it ignores the seat's status, so a red or orange seat passed
     * here without a matching ticket becomes white.
     */
    @Override
    public void setSeatState(int seat) {
        // The caller must pass a seat number that appears on a label, since the result is painted
        // without a null check.
        TextView textView = maps.get(seat);
        Seat seatOfText = new Seat();
        // If no Seat in seats has this number, seatOfText stays a fresh Seat. Its ticket id is
        // then compared with each ticket below.
        for (Seat seatX : seats) {
            if (seatX.getChoSo() == seat) {
                seatOfText = seatX;
            }
        }
        // The first ticket whose id matches paints green and returns early. This keeps the white
        // default below from overwriting it.
        for (VimoTicket ticket : ticketArrayList) {
            if (seatOfText.getTicketId() == ticket.getTicketId()) {
                if ((seat > 34 && seat <= 54) || (seat > 76)) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                return;
            }
        }
        // This default is reached only when no ticket matched, and it uses the same top/bottom
        // split as refreshView.
        if ((seat > 34 && seat <= 54) || (seat > 76)) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {

    }

    /**
     * Must be called before any tap, refreshView or setSeatState, because each of them reads
     * seats. It paints status colours the same way as refreshView but applies no green ticket
     * overlay.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // The list is kept by reference, not copied. Later changes to it by the caller are seen by
        // the next tap or repaint.
        this.seats = seats;
        for (Seat seat : seats) {
            // Every seat number in the list must match a label. Otherwise textView is null and
            // reading its text on the next line throws.
            TextView textView = maps.get(seat.ChoSo);
            // The key is read back from the label's text, which equals ChoSo because maps is keyed
            // by that text. Entries are only ever set to true here, so a seat made available by an
            // earlier call stays available when a later list leaves it out.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            // Every listed seat starts unselected, whatever its status.
            mapSelects.put(seat.ChoSo, false);
            // A seat with no status stays available but keeps its current background. A tap on it
            // gets the sold message through the click handler's else branch.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (seat.Status.Status == 2) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seat.Status.Status == 5) {
                    if ((seat.getChoSo() > 34 && seat.getChoSo() <= 54) || (seat.getChoSo() > 76)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }

            }


        }

    }
}
