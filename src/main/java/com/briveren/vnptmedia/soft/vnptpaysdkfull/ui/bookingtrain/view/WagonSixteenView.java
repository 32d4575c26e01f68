/*
 * Draws a train wagon seat map of 108 numbered seat views and lets the user pick seats from it.
 * Once the layout is inflated, each seat view is looked up by the number shown in its text, and
 * one shared click handler is attached to all of them. The caller must first pass in the seat list
 * and a selection callback through updateData, which colours each view by its status. Each
 * accepted click calls the callback and then refreshView, which recolours the map and paints any
 * seat whose ticket id is in the ticket list (set through setSelectList) green. Each colour comes
 * in a bottom or top drawable variant, chosen by the same seat-number rule everywhere.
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
 * The bottom/top rule repeated in every method below picks the bottom drawable for seat numbers up
 * to 34 and for 55 to 78 except 76 and 77, and the top drawable for all others. For example, 34 is
 * bottom, 35 is top, 55 is bottom, 76 is top and 79 is top.
 */
public class WagonSixteenView extends WagonView {
    public WagonSixteenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout directly to this view, so the
        // lookups below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_sixteen, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // The map key is the number parsed from the view's displayed text, not from its id, so
        // every seat view in the layout must show a plain integer or Integer.valueOf throws
        // NumberFormatException. Two views with the same text would share one key, and the later
        // one would replace the earlier, leaving the earlier one without a click handler.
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
        TextView tv89 = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv89.getText().toString()), tv89);
        TextView tv90 = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv90.getText().toString()), tv90);
        TextView tv91 = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv91.getText().toString()), tv91);
        TextView tv92 = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv92.getText().toString()), tv92);
        TextView tv93 = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv93.getText().toString()), tv93);
        TextView tv94 = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv94.getText().toString()), tv94);
        TextView tv95 = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv95.getText().toString()), tv95);
        TextView tv96 = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv96.getText().toString()), tv96);
        TextView tv97 = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv97.getText().toString()), tv97);
        TextView tv98 = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv98.getText().toString()), tv98);
        TextView tv99 = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv99.getText().toString()), tv99);
        TextView tv100 = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv100.getText().toString()), tv100);
        TextView tv101 = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv101.getText().toString()), tv101);
        TextView tv102 = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv102.getText().toString()), tv102);
        TextView tv103 = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv103.getText().toString()), tv103);
        TextView tv104 = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv104.getText().toString()), tv104);
        TextView tv105 = view.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(tv105.getText().toString()), tv105);
        TextView tv106 = view.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(tv106.getText().toString()), tv106);
        TextView tv107 = view.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(tv107.getText().toString()), tv107);
        TextView tv108 = view.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(tv108.getText().toString()), tv108);
        // Runs once over every seat view that ended up in the map, giving each one the same
        // availability default and the same click handler.
        for (TextView textView : maps.values()) {
            // Starts every layout seat as unavailable; updateData later turns this on only for
            // seats present in the data, so a view with no matching Seat stays false. Because
            // every key is filled here, the later mapAvailableSeat.get calls in the handler never
            // unbox a null.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached only to these TextViews, so the cast always holds,
                    // and the seat number is read back from the same text that served as the map
                    // key.
                    TextView chooseTv = (TextView) v;

                    // Fallback used when no Seat in the list has this number; its status is then
                    // expected to be null, which sends the click to the final sold-seat warning.
                    Seat seat = new Seat();
                    // Scans the whole list without breaking, so if two seats share a number the
                    // last one wins. The seats list must already be set by updateData, or
                    // iterating it throws NullPointerException.
                    for (Seat seat2 : seats) {
                        if (seat2.getChoSo() == Integer.valueOf(chooseTv.getText().toString())) {
                            seat = seat2;
                        }
                    }
                    // Only status 3 on a seat marked available in mapAvailableSeat can be chosen;
                    // the null check on the status must come before the Status field is read.
                    if (mapAvailableSeat.get(Integer.valueOf(chooseTv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {


                        // A selectable seat whose price is zero is refused with a "not for sale"
                        // warning instead of being passed to the callback.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // Reports the seat number with true and the view to the callback, then
                            // recolours the whole map so that any ticket the callback adds to the
                            // shared ticket list shows up green.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(chooseTv.getText().toString()), true, chooseTv);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(chooseTv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // Only statuses 2 (in transaction) and 5 (longer leg) show a warning on
                        // this branch; a status that matches none of 1 to 5 reaches here and the
                        // click does nothing.
                        if (seat.getStatus().Status == 2) showChoseSeatWarning("Chỗ đang được giao dịch");
                        else if (seat.getStatus().Status == 5) showChoseSeatWarning("Chỗ chặng dài hơn");
                    } else {
                        // Reached for status 1 or 4, for a seat with no status, or for a view
                        // whose number has no Seat in the data, and every one of these is reported
                        // as already sold.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Recolours every seat from its current status and then paints green any seat whose ticket id
     * matches one in ticketArrayList, so the green overrides the status colour. Unlike updateData,
     * it does not mark all listed seats available. It only sets a seat available when its status
     * is 3, and it never clears the flag.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // Each seat's ChoSo must match a number shown in the layout; otherwise textView is
            // null and the setBackgroundResource calls below throw.
            TextView textView = maps.get(seat.ChoSo);
            // Clears the selection flag of every listed seat on each refresh, whatever its status.
            mapSelects.put(seat.ChoSo, false);

            // A seat with no status keeps its current background and is also skipped for the green
            // ticket check below.
            if (seat.Status == null) {
                continue;
            }
            // Status 4 and any value not listed here leave the background as it was, though the
            // ticket check below can still turn it green.
            switch (seat.Status.Status) {
                case 2: //đang gd
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);

                    break;

                case 1://da ban
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    break;

                case 5://chặng dài hơn
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    break;

                case 3:
                    // The key is parsed from the view's text, which equals seat.ChoSo because that
                    // text was the map key used to find this view.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    break;
            }
            // ticketArrayList must be set through setSelectList before this runs, or the loop
            // throws NullPointerException. Ticket ids are compared with ==, and any match sets the
            // green variant picked by the same bottom/top rule.
            for (VimoTicket item : ticketArrayList) {
                if (seat.getTicketId() == (item.getTicketId())) {
                    textView.setBackgroundResource(seat.getChoSo() <= 34 || (seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }

    /**
     * Resets one seat's background after its selection changes: green when the seat's ticket id is
     * in the ticket list, otherwise the white, selectable look. Other status colours such as red
     * or orange are not restored here.
     */
    @Override
    public void setSeatState(int chosen) {
        TextView textView = maps.get(chosen);

        // Falls back to a blank Seat when the number is not in the list; the last matching seat
        // wins, as in the click handler.
        Seat seat = new Seat();
        for (Seat seat2 : seats) {
            if (seat2.getChoSo() == chosen) {
                seat = seat2;
            }
        }

        // This is the same list object as ticketArrayList, not a copy, so the check sees the
        // caller's latest entries.
        ArrayList<VimoTicket> treeMap = ticketArrayList;
        for (VimoTicket item : treeMap) {
            if (seat.getTicketId() == (item.getTicketId())) {
                // The return stops the white background below from replacing the green one.
                textView.setBackgroundResource((chosen <= 34 || (chosen > 54 && chosen <= 78 && chosen != 76 && chosen != 77)) ? R.drawable.src_assets_images_ic_train_seat_bottom_green : R.drawable.src_assets_images_ic_train_seat_top_green);
                return;
            }
        }
        // A seat with no ticket in the list gets white whatever its status, using the same
        // bottom/top choice by number.
        textView.setBackgroundResource(chosen <= 34 || (chosen > 54 && chosen <= 78 && chosen != 76 && chosen != 77) ? R.drawable.src_assets_images_ic_train_seat_bottom_white : R.drawable.src_assets_images_ic_train_seat_top_white);
    }

    /**
     * Keeps the caller's list itself, so tickets the caller adds or removes later are seen by
     * refreshView and setSeatState without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketItemList) {
        ticketArrayList = ticketItemList;
    }

    /**
     * Set only by updateData; the click handler calls it, so clicks before updateData would fail
     * on a null callback.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * The seat data for this wagon, read by the click handler, refreshView and setSeatState; null
     * until updateData is first called.
     */
    private List<Seat> seats;

    /**
     * Stores the seat list and callback, then paints each seat's starting colour from its status.
     * It must run before any click, refreshView or setSeatState, since all of them read the stored
     * list.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // Marks every seat in the data as available whatever its status, so after this the
            // click handler decides from the status alone. Seats in the layout but not in the data
            // keep the false set in init.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            // A seat without status keeps the background from the layout, but it has already been
            // marked available and unselected above.
            if (seat.Status == null) {
                continue;
            }
            // Unlike refreshView, no green ticket check follows, so tickets already in the list
            // show green only after the next refreshView or setSeatState call. Status 4 and
            // unknown values leave the background unchanged.
            switch (seat.Status.Status) {
                case 1:
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);

                    break;
                case 2: //đang gd

                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    break;
                // Status 3 needs no availability update here because every listed seat was already
                // marked available above.
                case 3:
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    break;
                case 5://chặng dài hơn
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 78 && seat.ChoSo != 76 && seat.ChoSo != 77))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    break;
            }
        }
    }
}
