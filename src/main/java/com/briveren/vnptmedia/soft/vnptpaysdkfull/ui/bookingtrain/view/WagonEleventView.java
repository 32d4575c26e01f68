/*
 * Draws a train car of 104 numbered seats and lets the user pick among them. init inflates the
 * layout and indexes each label in maps by the number in its text. It also starts every label as
 * unavailable and attaches one shared click handler. updateData then takes the seat list and
 * callback, marks the listed seats available and colours them by status (1 red, 2 orange, 3 white,
 * 5 violet). refreshView repeats that colouring and paints green any seat whose ticket id is in
 * the list passed to setSelectList, which must therefore be called before refreshView or
 * setSeatState.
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
 * The maps, mapAvailableSeat, mapSelects and ticketArrayList fields and showChoseSeatWarning are
 * inherited from WagonView. This class fills and reads them for a layout with labels tv1 to tv104.
 */
public class WagonEleventView extends WagonView {
    /**
     * Seat data from the latest updateData call. The click handler, refreshView and setSeatState
     * iterate it, so they need updateData to have run first.
     */
    private List<Seat> seats;
    /**
     * Receives a seat number, true and the clicked label when the user picks a seat that passes
     * the click checks.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonEleventView(Context context) {
        super(context);
    }

    /**
     * Builds the label index and click handling once; no seat data exists yet, so every label
     * begins marked unavailable.
     */
    @Override
    protected void init() {
        // Inflating with this as root attaches the layout to the view, so findViewById on the
        // result finds the numbered labels.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_elevent, this);
        TextView textView1 = view.findViewById(R.id.tv1);
        // Keys come from each label's text, not its id, so the text must be a plain integer or
        // Integer.valueOf throws NumberFormatException. Two labels with the same text would leave
        // only the later one in the map.
        maps.put(Integer.valueOf(textView1.getText().toString()), textView1);
        TextView textView2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textView2.getText().toString()), textView2);
        TextView textView3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textView3.getText().toString()), textView3);
        TextView textView4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textView4.getText().toString()), textView4);
        TextView textView5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(textView5.getText().toString()), textView5);
        TextView textView6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(textView6.getText().toString()), textView6);
        TextView textView7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(textView7.getText().toString()), textView7);
        TextView textView8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(textView8.getText().toString()), textView8);
        TextView textView9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(textView9.getText().toString()), textView9);
        TextView textView10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(textView10.getText().toString()), textView10);
        TextView textView11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(textView11.getText().toString()), textView11);
        TextView textView12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(textView12.getText().toString()), textView12);
        TextView textView13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(textView13.getText().toString()), textView13);
        TextView textView14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(textView14.getText().toString()), textView14);
        TextView textView15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(textView15.getText().toString()), textView15);
        TextView textView16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(textView16.getText().toString()), textView16);
        TextView textView17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(textView17.getText().toString()), textView17);
        TextView textView18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(textView18.getText().toString()), textView18);
        TextView textView19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(textView19.getText().toString()), textView19);
        TextView textView20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(textView20.getText().toString()), textView20);
        TextView textView21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(textView21.getText().toString()), textView21);
        TextView textView22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(textView22.getText().toString()), textView22);
        TextView textView23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(textView23.getText().toString()), textView23);
        TextView textView24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(textView24.getText().toString()), textView24);
        TextView textView25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(textView25.getText().toString()), textView25);
        TextView textView26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(textView26.getText().toString()), textView26);
        TextView textView27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(textView27.getText().toString()), textView27);
        TextView textView28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(textView28.getText().toString()), textView28);
        TextView textView29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(textView29.getText().toString()), textView29);
        TextView textView30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(textView30.getText().toString()), textView30);
        TextView textView31 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(textView31.getText().toString()), textView31);
        TextView textView32 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(textView32.getText().toString()), textView32);
        TextView textView33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(textView33.getText().toString()), textView33);
        TextView textView34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(textView34.getText().toString()), textView34);
        TextView textView35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(textView35.getText().toString()), textView35);
        TextView textView36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(textView36.getText().toString()), textView36);
        TextView textView37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(textView37.getText().toString()), textView37);
        TextView textView38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(textView38.getText().toString()), textView38);
        TextView textView39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(textView39.getText().toString()), textView39);
        TextView textView40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(textView40.getText().toString()), textView40);
        TextView textView41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(textView41.getText().toString()), textView41);
        TextView textView42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(textView42.getText().toString()), textView42);
        TextView textView43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(textView43.getText().toString()), textView43);
        TextView textView44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(textView44.getText().toString()), textView44);
        TextView textView45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(textView45.getText().toString()), textView45);
        TextView textView46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(textView46.getText().toString()), textView46);
        TextView textView47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(textView47.getText().toString()), textView47);
        TextView textView48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(textView48.getText().toString()), textView48);
        TextView textView49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(textView49.getText().toString()), textView49);
        TextView textView50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(textView50.getText().toString()), textView50);
        TextView textView51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(textView51.getText().toString()), textView51);
        TextView textView52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(textView52.getText().toString()), textView52);
        TextView textView53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(textView53.getText().toString()), textView53);
        TextView textView54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(textView54.getText().toString()), textView54);
        TextView textView55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(textView55.getText().toString()), textView55);
        TextView textView56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(textView56.getText().toString()), textView56);
        TextView textView57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(textView57.getText().toString()), textView57);
        TextView textView58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(textView58.getText().toString()), textView58);
        TextView textView59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(textView59.getText().toString()), textView59);
        TextView textView60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(textView60.getText().toString()), textView60);
        TextView textView61 = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(textView61.getText().toString()), textView61);
        TextView textView62 = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(textView62.getText().toString()), textView62);
        TextView textView63 = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(textView63.getText().toString()), textView63);
        TextView textView64 = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(textView64.getText().toString()), textView64);
        TextView textView65 = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(textView65.getText().toString()), textView65);
        TextView textView66 = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(textView66.getText().toString()), textView66);
        TextView textView67 = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(textView67.getText().toString()), textView67);
        TextView textView68 = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(textView68.getText().toString()), textView68);
        TextView textView69 = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(textView69.getText().toString()), textView69);
        TextView textView70 = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(textView70.getText().toString()), textView70);
        TextView textView71 = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(textView71.getText().toString()), textView71);
        TextView textView72 = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(textView72.getText().toString()), textView72);
        TextView textView73 = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(textView73.getText().toString()), textView73);
        TextView textView74 = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(textView74.getText().toString()), textView74);
        TextView textView75 = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(textView75.getText().toString()), textView75);
        TextView textView76 = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(textView76.getText().toString()), textView76);
        TextView textView77 = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(textView77.getText().toString()), textView77);
        TextView textView78 = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(textView78.getText().toString()), textView78);
        TextView textView79 = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(textView79.getText().toString()), textView79);
        TextView textView80 = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(textView80.getText().toString()), textView80);
        TextView textView81 = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(textView81.getText().toString()), textView81);
        TextView textView82 = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(textView82.getText().toString()), textView82);
        TextView textView83 = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(textView83.getText().toString()), textView83);
        TextView textView84 = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(textView84.getText().toString()), textView84);
        TextView textView85 = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(textView85.getText().toString()), textView85);
        TextView textView86 = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(textView86.getText().toString()), textView86);
        TextView textView87 = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(textView87.getText().toString()), textView87);
        TextView textView88 = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(textView88.getText().toString()), textView88);
        TextView textView89 = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(textView89.getText().toString()), textView89);
        TextView textView90 = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(textView90.getText().toString()), textView90);
        TextView textView91 = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(textView91.getText().toString()), textView91);
        TextView textView92 = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(textView92.getText().toString()), textView92);
        TextView textView93 = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(textView93.getText().toString()), textView93);
        TextView textView94 = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(textView94.getText().toString()), textView94);
        TextView textView95 = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(textView95.getText().toString()), textView95);
        TextView textView96 = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(textView96.getText().toString()), textView96);
        TextView textView97 = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(textView97.getText().toString()), textView97);
        TextView textView98 = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(textView98.getText().toString()), textView98);
        TextView textView99 = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(textView99.getText().toString()), textView99);
        TextView textView100 = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(textView100.getText().toString()), textView100);
        TextView textView101 = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(textView101.getText().toString()), textView101);
        TextView textView102 = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(textView102.getText().toString()), textView102);
        TextView textView103 = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(textView103.getText().toString()), textView103);
        TextView textView104 = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(textView104.getText().toString()), textView104);
        // One pass over every indexed label. Each starts unavailable until updateData or
        // refreshView flips its flag, which guarantees mapAvailableSeat.get in the handler never
        // finds a missing key.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            // The handler reads seats and onSeatSeclected at click time, not when it is attached,
            // so it always sees the latest updateData values.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Seat seatSelect = new Seat();
                    // Finds the Seat whose number equals the label text; if several match, the
                    // last one wins. If none match, seatSelect stays the freshly built Seat and
                    // its status decides which branch runs.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seatSelect = seat;
                        }
                    }
                    // Selectable only if the label is flagged available and the seat status is 3,
                    // the same status that refreshView and updateData paint white.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seatSelect.getStatus() != null && seatSelect.getStatus().Status == 3) {

                        // A status-3 seat with a price of zero is refused with a "seat not for
                        // sale" warning, and the callback is never called.
                        if (seatSelect.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // Hands the seat number to the listener before redrawing, so whatever the
                        // listener changes, such as the selected ticket list, is reflected by
                        // refreshView.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                        // Repaints every seat, which turns green any seat now matching a ticket in
                        // ticketArrayList.
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seatSelect.getStatus() != null && seatSelect.getStatus().Status != 1
                            && seatSelect.getStatus().Status != 4) {
                        // Status 2 warns that the seat is in a transaction and status 5 warns it
                        // belongs to a longer leg. Any other status not excluded above (not 1, 3
                        // or 4) passes this branch silently, with no warning.
                        if (seatSelect.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seatSelect.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for unavailable labels, a null status, or status 1 or 4; all of
                        // these get the "already sold, cannot choose" message.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Recolours each seat from its status and then overlays green for seats holding a selected
     * ticket, so a selected seat shows green whatever its status.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // Each seat number must match a label's text, otherwise maps.get returns null and the
            // setBackgroundResource call fails.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat's selection flag is reset to false on each refresh.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 1 gives red and status 2 orange. Status 4, any other value, or a null
                // status leaves the previous background untouched.
                if (seat.Status.Status == 1) {
                    // Row choice shared by every colour: numbers up to 26 and from 47 to 68 use
                    // bottom images, all others top. For example, seat 20 is bottom, 30 top, 50
                    // bottom and 70 top.
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    // Only status 3 sets the available flag here; no branch sets it back to false,
                    // so a flag set by updateData stays true.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
            // Runs after the status colouring, so a ticket match replaces any red, orange, white
            // or violet with green. ticketArrayList must have been set through setSelectList.
            for (final VimoTicket ticket : ticketArrayList) {
                // Seats are matched to tickets by ticket id, not by seat number.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in the next
     * refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Repaints one seat by number: green if its ticket is in ticketArrayList, otherwise white
     * whatever its status. Availability flags are not touched.
     */
    @Override
    public void setSeatState(int sohieu) {
        // maps.get returns null for a number with no label, which would fail at
        // setBackgroundResource.
        TextView textView = maps.get(sohieu);
        // If no seat in seats has this number, the blank Seat's ticket id is compared against the
        // tickets instead.
        Seat s = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == sohieu) {
                s = seat;
            }
        }
        // The first matching ticket paints the seat green and the method returns at once, skipping
        // the white fallback.
        for (VimoTicket ticket : ticketArrayList) {
            if (s.getTicketId() == ticket.getTicketId()) {
                if (sohieu <= 26 || (sohieu > 46 && sohieu <= 68)) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                return;
            }
        }
        // Reached only when no ticket matched. The same row split applies, so for example 40 gets
        // the top white image and 60 the bottom one.
        if (sohieu <= 26 || (sohieu > 46 && sohieu <= 68)) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }

    }

    /**
     * Stores the seat list and listener for the click handler and refreshView, then colours each
     * listed seat by status without the green overlay. maps must already be filled by init.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        // Seats absent from the list keep the false flag from init, so clicking them always shows
        // the "already sold" message.
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // Marks every listed seat available regardless of status. Whether a click succeeds
            // therefore rests on the status checks in the handler.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // A null status leaves the label's current background in place. Statuses 1, 2, 3 and 5
            // map to red, orange, white and violet, while status 4 and unknown values are not
            // repainted.
            if (null != seat.Status) {
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo <= 26 || (seat.ChoSo > 46 && seat.ChoSo <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }
}
