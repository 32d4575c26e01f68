/*
 * Shows a carriage seat map built from a layout of 70 numbered labels, colours each label by the
 * status of the matching seat, and reports taps on open seats to a listener. init indexes the
 * labels by the number printed on them and starts every seat as unavailable. updateData then
 * supplies the seat list and listener, marks those seats available and paints them. setSelectList
 * hands in the chosen tickets, which refreshView and setSeatState use to paint chosen seats green.
 * The seat number read from a label's text is the key that joins labels, seats, the availability
 * map and the click handler.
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
 * One concrete seat layout of WagonView; it fills the inherited maps, mapAvailableSeat and
 * mapSelects, and reads ticketArrayList, keying each by seat number.
 */
public class WagonFourTeenView extends WagonView {
    /**
     * Seat list from the last updateData call; the click handler and refreshView iterate it, so
     * updateData must run before either is used.
     */
    private List<Seat> seats;
    /**
     * Listener from updateData; the click handler calls it only for an available, unsold seat with
     * a non-zero price.
     */
    private OnSeatSeclected onSeatSeclected;
    public WagonFourTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflates with this view as parent, so the labels become children of the carriage view
        // and are found on the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_fourteenth, this);
        TextView tv1 = (TextView)view.findViewById(R.id.tv1);
        // The key is the label's displayed text parsed as an integer, not its view id, so the
        // layout must print a plain number on each label; text such as "A1" makes Integer.valueOf
        // throw NumberFormatException. Two labels showing the same number leave only the later one
        // in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = (TextView)view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = (TextView)view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = (TextView)view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = (TextView)view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = (TextView)view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = (TextView)view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = (TextView)view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = (TextView)view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = (TextView)view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = (TextView)view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = (TextView)view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = (TextView)view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = (TextView)view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = (TextView)view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = (TextView)view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = (TextView)view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = (TextView)view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = (TextView)view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = (TextView)view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = (TextView)view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = (TextView)view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = (TextView)view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = (TextView)view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = (TextView)view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = (TextView)view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = (TextView)view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = (TextView)view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = (TextView)view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = (TextView)view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = (TextView)view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = (TextView)view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = (TextView)view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = (TextView)view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = (TextView)view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = (TextView)view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = (TextView)view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = (TextView)view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = (TextView)view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = (TextView)view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = (TextView)view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = (TextView)view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = (TextView)view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = (TextView)view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = (TextView)view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = (TextView)view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = (TextView)view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = (TextView)view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = (TextView)view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = (TextView)view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);

        // Labels 51 to 70 are indexed the same way; every label declared in the layout up to tv70
        // must exist, or findViewById returns null and getText fails.
        TextView tv51 = (TextView)view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);

        TextView tv52 = (TextView)view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = (TextView)view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = (TextView)view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = (TextView)view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = (TextView)view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = (TextView)view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = (TextView)view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = (TextView)view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = (TextView)view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = (TextView)view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = (TextView)view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = (TextView)view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = (TextView)view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        TextView tv65 = (TextView)view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = (TextView)view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = (TextView)view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = (TextView)view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = (TextView)view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = (TextView)view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        // Runs once all 70 labels are indexed: each seat number starts unavailable until
        // updateData lists it, and each label gets the same tap handler.
        for (final TextView tv : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The seat number is read back from the tapped label's text, the same key used
                    // to build maps.
                    final TextView selectedTv = (TextView) view;
                    Seat seat = new Seat();
                    // Linear search over the current seats; when several seats share a number the
                    // last one wins, and when none matches the fresh Seat() from the line above is
                    // what the checks below see.
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(selectedTv.getText().toString())) {
                            seat = s;
                        }
                    }

                    // An open seat needs both: listed by updateData (availability true) and status
                    // 3. Anything else falls to the else branch below.
                    if (mapAvailableSeat.get(Integer.valueOf(selectedTv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {

                        // A zero price blocks selection even for an open seat; the warning is
                        // shown and the listener is not called.
                        if(seat.getGiaVe() == 0){
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // Passes the seat number, true and the tapped label to the listener, then
                        // repaints the whole carriage so a seat now present in ticketArrayList
                        // turns green.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(selectedTv.getText().toString()), true, selectedTv);
                        refreshView();
                    } else {
                        // Reached for a listed seat whose status is not 3. Status 2 and 5 each get
                        // their own warning; any other status besides 1 and 4 matches this test
                        // but shows nothing. For example, a listed seat with status 2 shows the
                        // pending warning, while status 1 goes to the sold message.
                        if (mapAvailableSeat.get(Integer.valueOf(selectedTv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status!=1 && seat.getStatus().Status!=4) {
                            if(seat.getStatus().Status==2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            }else if(seat.getStatus().Status==5){
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // Shown for unlisted seats, seats with no status, and status 1 or 4.
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }
                }
            });
        }
    }

    /**
     * Repaints every listed seat from its status, then paints green any seat whose ticket id
     * matches one in ticketArrayList, so being chosen wins over the status colour. It also resets
     * each seat's mapSelects entry to false.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // seat.ChoSo must match a number printed on a label; otherwise maps.get returns null
            // and setBackgroundResource throws.
            final TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:             //Đã bán
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:             //Đang giao dịch
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:             //Chưa bán
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    // Status 4 leaves the label's current background as it is.
                    case 4:
                        break;
                    case 5:             //Chặng dài hơn
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
            for (VimoTicket t : ticketArrayList) {
                // Ids are compared with ==, and the loop stops at the first match since one green
                // paint is enough.
                if (seat.getTicketId() == t.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    break;
                }
            }
        }
    }

    /**
     * Repaints a single seat by number: green if its ticket id is among the chosen tickets,
     * otherwise white, whatever its status. For position 12 with a matching ticket the label turns
     * green; without one it turns white, even if the seat is sold.
     */
    @Override
    public void setSeatState(int position) {
        // position must be a key in maps, or tv is null and the background call below throws.
        final TextView tv = maps.get(position);
        Seat seat = new Seat();
        // Same last-match search as the click handler; if no seat has this number, the empty
        // Seat() from the line above is compared against the tickets.
        for (Seat s : seats) {
            if (s.getChoSo() == position) {
                seat = s;
            }
        }

        boolean containsSeat = false;
        for (VimoTicket t : ticketArrayList) {
            if (seat.getTicketId() == t.getTicketId()) {
                containsSeat = true;
                break;
            }
        }
        if (containsSeat) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    /**
     * Stores the caller's list by reference, so later additions or removals by the caller are seen
     * by the next refreshView or setSeatState without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> trainTickets) {
        ticketArrayList = trainTickets;
    }

    /**
     * Replaces the seat list and listener, marks each listed seat available, resets its mapSelects
     * entry and paints it by status. It does not apply the green ticket colour; a later
     * refreshView does that.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tv = maps.get(seat.ChoSo);
            // Every listed seat becomes available here, whatever its status; the click handler
            // then uses the status to decide between selecting and warning. Seats marked by an
            // earlier call stay true, because nothing is set back to false.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // A seat with no status is still available but keeps its current background, and a tap
            // on it shows the sold message.
            if (seat.Status != null) {
                switch (seat.Status.Status) {
                    case 1:             //Đã bán
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:             //Đang giao dịch
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:             //Chưa bán
                        mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    // As in refreshView, status 4 leaves the background untouched.
                    case 4:
                        break;
                    case 5:             //Chặng dài hơn
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                }
            }
        }
    }

}
