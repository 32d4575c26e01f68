/*
 * Draws a 124-cell seat map for one wagon and lets the user pick seats from it. init inflates the
 * layout, keys each cell TextView by the integer written in its own text, and attaches a click
 * handler to every mapped cell. updateData must run before any click or refresh: it stores the
 * seat list and callback, marks every listed seat as clickable and paints each one by its status.
 * A click on a status-3 seat with a non-zero price calls the callback and then refreshView, which
 * repaints by status and then turns green every seat whose ticket id is in the list given to
 * setSelectList; setSeatState repaints a single cell as green or white.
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
 * Uses maps, mapAvailableSeat, mapSelects and ticketArrayList, which are inherited from WagonView;
 * every method here reads or writes them by seat number.
 */
public class WagonSevenTeenView extends WagonView {
    /**
     * Seat list from the last updateData call, null until then; the click handler, refreshView and
     * setSeatState all iterate it, so updateData has to come first.
     */
    private List<Seat> seats;
    /**
     * Callback from updateData; only the status-3, non-zero-price branch of the click handler
     * calls it.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonSevenTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as root attaches the layout's cells directly to this view, so the
        // finds below search the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seventeen, this);

        TextView tv = (TextView) view.findViewById(R.id.tv1);
        // The key is the number printed in the cell, not its view id: if tv1 showed 5, seat 5
        // would map to tv1. Every cell's text must parse as an integer, and two cells with the
        // same text leave only the later one in the map.
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv109);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv110);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv111);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv112);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv113);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv114);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv115);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv116);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv117);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv118);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv119);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv120);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv121);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv122);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv123);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = (TextView) view.findViewById(R.id.tv124);
        // tv124 is the last cell, so the map holds at most 124 entries; the shape rules below
        // split numbers at 12 and 112, with 113 to 124 forming the last range.
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        // Walks the map's values, so a cell dropped by a duplicate number gets neither an
        // availability entry nor a click handler. Each number starts as false, and updateData
        // later sets true only for the numbers present in the seat data.
        for (final TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seat number is read back from the cell's text on each click, which
                    // matches the key used in init.
                    TextView parent = (TextView) v;
                    Seat seat1 = new Seat();
                    // The loop does not stop at a match, so when two listed seats share a number
                    // the last one in the list wins.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(parent.getText().toString())) {
                            seat1 = seat;
                        }
                    }
                    // Only a seat that updateData marked available and whose status is 3 can be
                    // picked; for example, seat 20 with status 3 passes, while the same seat with
                    // status 2 falls to the next branch. The map lookup always finds an entry for
                    // a mapped cell because the loop above put false for it.
                    if (mapAvailableSeat.get(Integer.valueOf(parent.getText().toString())) && seat1.getStatus() != null && seat1.getStatus().Status == 3) {
                        // A price of zero blocks the pick with a warning even though the status
                        // allows it, and nothing is repainted.
                        if (seat1.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // The callback receives the seat number, true and the tapped cell.
                        // refreshView then repaints every listed seat. The list given to
                        // setSelectList is held by reference, so any ticket the callback adds to
                        // it shows green straight away.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(parent.getText().toString()), true, parent);
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(parent.getText().toString())) && seat1.getStatus() != null && seat1.getStatus().Status != 1 && seat1.getStatus().Status != 4) {
                        if (seat1.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat1.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // This branch covers cells with no seat in the data given to updateData,
                        // plus listed seats with status 1, 4 or no status. For unlisted cells the
                        // && stops before seat1's status is read.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }


    /**
     * Repaints every seat from the last updateData call: status colour first, then green for seats
     * whose ticket id is in ticketArrayList. Cells for numbers not in the list keep whatever
     * background they had. A seat with status 4, an unknown status or no status also keeps its
     * current background unless the green rule applies.
     */
    @Override
    public void refreshView() {
        TextView textView;
        for (Seat seat : seats) {
            // Each ChoSo in the data must be one of the numbers read in init, since the lookup has
            // no fallback and textView is used without a check.
            textView = maps.get(seat.ChoSo);
            // Clears the selection entry for every listed seat on each repaint, so anything
            // reading mapSelects afterwards sees all listed seats as not selected.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 1 paints red, 3 white, 2 orange and 5 violet; the top or bottom shape
                // chosen below depends only on the seat number.
                if (seat.Status.Status == 1) {
                    // Seats 1 to 12 use the bottom drawable when the number mod 8 is 1 to 4. So 1
                    // to 4 and 9 to 12 (9 mod 8 = 1) are bottom, and 5 to 8 (5 mod 8 = 5, 8 mod 8
                    // = 0) are top.
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (seat.ChoSo <= 112) {
                        // Seats 13 to 112 go in runs of five by last digit: digits 3 to 7 are top,
                        // and 8, 9, 0, 1 and 2 are bottom. So 13 to 17 are top, 18 to 22 bottom
                        // and 23 to 27 top, ending at 112, which has last digit 2 and is bottom.
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        // Seats above 112 reverse the first range's rule, so mod 8 of 1 to 4 means
                        // top here. This makes 113 to 116 (113 mod 8 = 1) top, 117 to 120 bottom
                        // and 121 to 124 top.
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }

                } else if (seat.Status.Status == 3) {
                    // Keyed by the cell's text, which equals ChoSo for a cell found through maps;
                    // updateData already set this entry to true, so it stays true.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                } else if (seat.Status.Status == 2) {
                    // Status 2 uses orange with the same three number ranges; the click handler
                    // refuses it with its own warning.
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (seat.Status.Status == 5) {
                    // Status 5 uses violet; the click handler also refuses it, with a separate
                    // warning text.
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
            // Seats already picked by the user are shown in green
            for (VimoTicket vimoTicket : ticketArrayList) {
                // This runs after the status colour for the same seat, so a seat whose ticket id
                // matches any entry in ticketArrayList ends up green whatever its status.
                // ticketArrayList must be non-null by now, because the loop iterates it directly.
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    if (seat.getChoSo() <= 12) {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else if (seat.getChoSo() <= 112) {
                        if (seat.getChoSo() % 10 == 3 || seat.getChoSo() % 10 == 4 || seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Repaints one cell from ticketArrayList alone: green if the seat with this number has a
     * ticket id found in that list, otherwise white, whatever its status. Unlike refreshView, it
     * never paints red, orange or violet.
     */
    @Override
    public void setSeatState(int index) {
        TextView textView;
        // index must be a number read in init, because the cell is painted without a null check.
        textView = maps.get(index);
        // As in the click handler, the last matching seat wins; with no match, the fresh Seat's
        // ticket id is what gets compared below.
        Seat seat1 = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == index) {
                seat1 = seat;
            }
        }
        for (VimoTicket vimoTicket : ticketArrayList) {
            // One matching ticket is enough: for example, seat 20 whose ticket id appears once in
            // a three-ticket list is painted green and the method returns.
            if (seat1.getTicketId() == vimoTicket.getTicketId()) {
                if (index <= 12) {
                    if (index % 8 == 1 || index % 8 == 2 || index % 8 == 3 || index % 8 == 4)
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else if (index <= 112) {
                    if (index % 10 == 3 || index % 10 == 4 || index % 10 == 5 || index % 10 == 6 || index % 10 == 7)
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    if (index % 8 == 1 || index % 8 == 2 || index % 8 == 3 || index % 8 == 4)
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // Returning here stops the white repaint below from overwriting the green.
                return;
            }
        }
        // Reached only when no ticket matches, and the cell is painted white with the same shape
        // rules; for example, index 118 (118 mod 8 = 6) gets the bottom drawable.
        if (index <= 12) {
            if (index % 8 == 1 || index % 8 == 2 || index % 8 == 3 || index % 8 == 4)
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            else
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else if (index <= 112) {
            if (index % 10 == 3 || index % 10 == 4 || index % 10 == 5 || index % 10 == 6 || index % 10 == 7)
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            else
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            if (index % 8 == 1 || index % 8 == 2 || index % 8 == 3 || index % 8 == 4)
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            else
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }


    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
        // Stores the caller's list itself, so later additions or removals by the caller are seen
        // by the next refreshView or setSeatState without calling this again.
        this.ticketArrayList = list;
    }

    /**
     * Binds the seat data and callback and paints the first state. It marks every listed seat
     * available before looking at its status, then paints red, white, orange or violet using the
     * shape rules of refreshView. Unlike refreshView it never paints green, so tickets already in
     * the list only show green after a later refreshView or setSeatState.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // Held by reference; the click handler and refreshView both read this same list.
        this.seats = seats;
        TextView textView;
        for (Seat seat : seats) {
            textView = maps.get(seat.ChoSo);
            // Sets true for every listed seat whatever its status. Status 1 or 4 is still refused,
            // but by the click handler's status test rather than by this map.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            // Clears any selection mark for each listed seat when new data arrives.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Uses the same colour and shape choice as refreshView; for example, seat 45 with
                // status 1 has last digit 5, so it gets the top red drawable.
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }

                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo <= 12) {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (seat.ChoSo <= 112) {
                        if (seat.ChoSo % 10 == 3 || seat.ChoSo % 10 == 4 || seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4)
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        else
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
        }
    }
}
