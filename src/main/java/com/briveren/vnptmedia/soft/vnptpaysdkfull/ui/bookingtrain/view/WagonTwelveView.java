/*
 * Builds a clickable seat map for a 104-seat wagon from a layout, and turns the seat data it is
 * given into coloured icons and click handling. init inflates the layout and files each seat view
 * in the inherited maps under the number its label shows. It also marks every label unavailable in
 * mapAvailableSeat and attaches one click listener per view. updateData then stores the seat list
 * and callback, marks each listed seat available and colours it by status. setSelectList supplies
 * the tickets whose seats refreshView and setSeatState paint green. Clicks and both repaint
 * methods read the stored seat list, so updateData must run first, and setSelectList must run
 * before either repaint.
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
 * A wagon view whose seat views are found by the number printed on them rather than by view id, so
 * the layout's label text and the seat numbers in the data must agree for lookups to succeed.
 */
public class WagonTwelveView extends WagonView {
    /**
     * Callback stored by updateData; a click on an open, priced seat passes it the seat number,
     * true and the clicked view.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list from the last updateData call; click handling, refreshView and setSeatState all
     * iterate it, so each throws NullPointerException while it is still null.
     */
    private List<Seat> seats;

    public WagonTwelveView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below search the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twelve, this);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // The key is the integer parsed from the label text, not the number in the id, so tv1 is
        // stored under whatever number it displays. A label that is not a plain integer throws
        // NumberFormatException here. Two labels with the same number leave only the later view in
        // maps.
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

        // Iterating maps.values() rather than the locals means only views that kept their place in
        // the map get a starting false and a listener; updateData later sets listed seats to true.
        for (final TextView tv : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The seat number is read again from the clicked view's text each time it is
                    // needed, so it always matches the label shown at click time.
                    TextView tes = (TextView) view;
                    // A blank Seat is the fallback when no listed seat has this number. The loop
                    // never breaks, so with duplicate seat numbers the last match wins.
                    Seat seat = new Seat();
                    for ( Seat seat_obj : seats ) {
                        if ( seat_obj.getChoSo() == Integer.valueOf(tes.getText().toString()) ) {
                            seat = seat_obj;
                        }
                    }
                    // The Boolean from mapAvailableSeat is unboxed here; it is never null for a
                    // label in maps because init stored false for each one. This branch needs the
                    // seat to be listed by updateData and to have status 3.
                    if (mapAvailableSeat.get(Integer.valueOf(tes.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A zero ticket price blocks the selection: the warning is shown and the
                        // method returns before the callback, so an open seat without a price
                        // cannot be picked.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // refreshView runs right after the callback and reads the ticket list by
                        // reference. If the callback changes the list passed to setSelectList, the
                        // change is therefore painted within the same click.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tes.getText().toString()), true, tes);
                        refreshView();
                    } else
                    if (mapAvailableSeat.get(Integer.valueOf(tes.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // Reached for listed seats whose status is none of 1, 3 or 4. Only 2 and 5
                        // produce a warning, so another code, such as 0 or 6, ends the click with
                        // no message and no selection.
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // This covers statuses 1 and 4, a seat with no status and any label never
                        // marked available by updateData.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints every listed seat from its status and then lays the ticket colour over it. Each
        // seat number needs a view in maps; otherwise tv is null and setBackgroundResource throws
        // NullPointerException.
        for (Seat s: seats)
        {

            TextView tv = maps.get(s.ChoSo);
            // The selection flag of every listed seat goes back to false on each redraw, whatever
            // its status.
            mapSelects.put(s.ChoSo, false);
            // A seat with no status keeps its current background. So does status 4 and any code
            // other than 1, 2, 3 or 5, because no branch below matches it.
            if (s.Status != null) {
                // Seats up to 26 and 47 to 68 use the bottom icon, the rest the top icon
                if (s.getStatus().Status == 1) {
                    // Seat 30 is above 26 and below 47, so it takes the top red icon; seat 50
                    // falls in 47 to 68 and takes the bottom one.
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (s.getStatus().Status == 2) {
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); //Đang giao dịch
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (s.getStatus().Status == 3) {
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); //Còn trống
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if(s.getStatus().Status == 5) {
                    if(s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
            // This runs after the status colours, so a seat whose ticket id matches any ticket in
            // ticketArrayList ends up green whatever its status. The loop does not stop at the
            // first match, but every match sets the same icon.
            for (VimoTicket t : ticketArrayList){
                if(s.getTicketId() == t.getTicketId()){
                    if (s.getChoSo() <= 26 || (s.getChoSo() > 46 && s.getChoSo() <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatID){
        // A seat number with no label in maps gives null here, and the background calls below then
        // throw.
        TextView tv = maps.get(seatID);
        // Same fallback as the click handler: a blank Seat when no number matches, and the last
        // match when several do.
        Seat seat = new Seat();
        for (Seat s: seats)
        {
            if(s.getChoSo() == seatID){
                seat = s;
            }
        }
        // Unlike refreshView, this repaints one seat from the tickets alone and ignores the seat's
        // status.
        for (VimoTicket t : ticketArrayList){
            if(seat.getTicketId() == t.getTicketId()){
                if (seatID <= 26 || (seatID > 46 && seatID <= 68)) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returning here skips the white fallback below once a matching ticket is found.
                return;
            }
        }
        // Reached when no ticket matches, so the seat is painted white even if its status is 1, 2
        // or 5. Seat 60, for example, lies in 47 to 68 and gets the bottom white icon; seat 80
        // gets the top one.
        if (seatID <= 26 || (seatID > 46 && seatID <= 68)) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the caller's list itself, not a copy, so later changes to it are seen by
        // refreshView and setSeatState. Nothing is repainted until one of those runs.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected)
    {
        // Both fields are replaced on every call. The listeners from init read them at click time,
        // so a new list takes effect on the next click without registering listeners again.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat s: seats)
        {
            TextView tv = maps.get(s.ChoSo);
            // Every seat in the list is marked available whatever its status; the click handler
            // then sorts seats by status. Nothing resets a label to false, so a label marked true
            // by an earlier call stays true if a later list leaves that seat out. The key equals
            // s.ChoSo because init keyed maps by the same label text.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(s.ChoSo, false);
            // Status colours follow the same rules as refreshView, but tickets are not consulted
            // here. A seat that already has a ticket shows its status colour until refreshView or
            // setSeatState repaints it green.
            if (s.Status != null) {
                if (s.getStatus().Status == 1) {
                    // Seat 69 is above 68, so it takes the top red icon; seat 26 is at the bottom
                    // limit and takes the bottom one.
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (s.getStatus().Status == 2) {
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); //Đang giao dịch
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (s.getStatus().Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    if (s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); //Còn trống
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if(s.getStatus().Status == 5) {
                    if(s.ChoSo <= 26 || (s.ChoSo > 46 && s.ChoSo <= 68)) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }
}
