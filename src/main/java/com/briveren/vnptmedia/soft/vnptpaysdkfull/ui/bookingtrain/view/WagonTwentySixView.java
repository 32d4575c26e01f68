/*
 * Draws a twenty-six-style train wagon as a grid of numbered seat TextViews and lets the user pick
 * free seats from it. init() inflates the layout, keys each seat view by the integer printed on
 * it, marks every seat unavailable and attaches one click handler per seat. updateData() then
 * supplies the seat list and listener, marks those seats available and colours them by status,
 * while setSelectList() supplies the chosen tickets that refreshView() and setSeatState() paint
 * green. Clicks read the seats field and refreshView() reads ticketArrayList, so updateData() and
 * setSelectList() must run before either is used.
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
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WagonTwentySixView extends WagonView {

    /**
     * Receives the seat number, true and the clicked view when a free, priced seat is tapped; set
     * only by updateData().
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data for this wagon as passed to updateData(); the list itself is stored, so the
     * caller's later changes to it show up here.
     */
    private List<Seat> seats;

    public WagonTwentySixView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as root attaches the layout to the view, so the TextViews found
        // below are children of this wagon.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentysix, this);
        TextView tv1 = inflate.findViewById(R.id.tv1);
        // The key is the seat number parsed from the view's text, not its id; a text that is not
        // an integer throws NumberFormatException, and two views showing the same number would
        // leave only the later one in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = inflate.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = inflate.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = inflate.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = inflate.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = inflate.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = inflate.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = inflate.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = inflate.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = inflate.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = inflate.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = inflate.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = inflate.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = inflate.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = inflate.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = inflate.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = inflate.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = inflate.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = inflate.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = inflate.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = inflate.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = inflate.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = inflate.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = inflate.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = inflate.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = inflate.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = inflate.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = inflate.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = inflate.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = inflate.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = inflate.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = inflate.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = inflate.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = inflate.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = inflate.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = inflate.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = inflate.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = inflate.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = inflate.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = inflate.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = inflate.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = inflate.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = inflate.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = inflate.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = inflate.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = inflate.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = inflate.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = inflate.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = inflate.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = inflate.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = inflate.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = inflate.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = inflate.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = inflate.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = inflate.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = inflate.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);

        // Each of the 56 seats starts as unavailable; only seats later listed in updateData() are
        // switched to available, so a seat missing from the data falls into the sold warning when
        // clicked.
        for (final TextView tv : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView view1 = (TextView) view;
                    Seat seat1 = new Seat();
                    // Linear search of seats by seat number; if several match, the last one wins,
                    // and if none match, seat1 stays a fresh Seat.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(view1.getText().toString())) {
                            seat1 = seat;
                        }
                    }
                    // A seat is selectable only if updateData() marked it available and its status
                    // is 3; for example seat 12 with status 3 and a nonzero price goes to the
                    // listener and the whole wagon is recoloured.
                    if (mapAvailableSeat.get(Integer.valueOf(view1.getText().toString())) && seat1.getStatus() != null && seat1.getStatus().Status == 3) {

                        // A price of 0 on a status-3 seat shows a warning instead of selecting it.
                        if (seat1.getGiaVe() != 0) {
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(view1.getText().toString()), true, view1);
                            refreshView();
                        } else {
                            showChoseSeatWarning("Chỗ chưa bán");
                        }

                    } else if (mapAvailableSeat.get(Integer.valueOf(view1.getText().toString())) && seat1.getStatus() != null && (seat1.getStatus().Status != 1 && seat1.getStatus().Status != 4)) {
                        // Only statuses 2 and 5 get their own warning here; any other status that
                        // is not 1, 3 or 4 reaches this branch and shows nothing.
                        if (seat1.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat1.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached for seats never marked available, seats with no status, and
                        // status 1 or 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }


    /**
     * Recolours every seat in seats from its status and then overlays the selected tickets in
     * green; called after each successful selection.
     */
    @Override
    public void refreshView() {
        for (Seat ticket : seats) {
            // Assumes every seat number in the data exists on the layout, since the view is used
            // without a check.
            TextView tv = maps.get(ticket.ChoSo);
            // Every listed seat's selection flag is reset to false on each refresh.
            mapSelects.put(ticket.ChoSo, false);
            if (ticket.Status != null) {
                switch (ticket.Status.Status) {
                    case 1:// đã bán
                        // Seat numbers above 28 use the top drawables and 1 to 28 use the bottom
                        // ones, so seat 29 is drawn as top and seat 28 as bottom.
                        if (ticket.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2: // đang eticket lock
                        if (ticket.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    // A status not handled in this switch, such as 4, leaves the seat's current
                    // background unchanged.
                    case 3: // chỗ trống
                        if (ticket.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5://chặng dài
                        if (ticket.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
            // Runs after the status colour, so a seat whose ticket id appears in the selected list
            // ends up green whatever its status.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (ticket.getTicketId() == vimoTicket.getTicketId()) {
                    if (ticket.getChoSo() > 28)
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    else
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Sets one seat to green if its ticket is in the selected list and to white otherwise,
     * ignoring the seat's status.
     */
    @Override
    public void setSeatState(int seatPosition) {
        TextView tv = maps.get(seatPosition);
        // If no seat in seats has this number, the comparison below uses the ticket id of this
        // fresh Seat.
        Seat ticket = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatPosition) {
                ticket = seat;
            }
        }
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (ticket.getTicketId() == vimoTicket.getTicketId()) {
                if (seatPosition > 28)
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                else
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                // Returning here keeps the white fallback below from overwriting the green.
                return;
            }
        }
        // Unlike refreshView(), a seat that is not selected is always shown white here, even if
        // its status is sold, locked or long route.
        if (seatPosition > 28)
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        else
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }

    /**
     * Stores the caller's list itself rather than a copy, so tickets added to it later are picked
     * up by the next refreshView() or setSeatState().
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Binds the data and listener and paints each listed seat by status; it does not apply the
     * green selected overlay, which refreshView() adds.
     */
    @Override
    public void updateData(List<Seat> list, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = list;
        // Seats on the layout but absent from list keep the unavailable flag from init() and their
        // layout background.
        for (Seat t : list) {

            TextView tv = maps.get(t.ChoSo);
            // Every listed seat becomes available whatever its status; the click handler then
            // filters by status.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(t.ChoSo, false);
            // A seat with a null Status is marked available but gets no background change.
            if (t.Status != null) {
                switch (t.Status.Status) {
                    case 1:// đã bán
                        if (t.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2: // đang eticket lock
                        if (t.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3: // chỗ trống
                        // Sets the same true value as the line before the switch for status-3
                        // seats.
                        mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                        if (t.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5://chặng dài
                        if (t.ChoSo > 28)
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
        }
    }
}
