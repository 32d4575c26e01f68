/*
 * Draws a 48-seat train wagon as numbered TextViews and keeps their backgrounds in step with a
 * seat list supplied by the caller. init inflates the layout and indexes each seat view by the
 * number shown in its text. updateData stores the seat list and callback and paints each seat by
 * its status. refreshView repaints the seats, marks each listed seat available and paints green
 * any seat whose ticket id is in the list given to setSelectList. A click looks up the seat and
 * refuses it with a warning unless it passes the status and price checks; otherwise it reports the
 * seat through the callback and repaints. The maps and the ticket list used here are inherited
 * from WagonView.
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

public class WagonNineView extends WagonView {

    /**
     * Callback given to updateData; the click handler reports each accepted seat to it, passing
     * the seat number, true and the tapped view.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list given to updateData and read by the click handler, refreshView and setSeatState.
     * Each seat's ChoSo must be a key in maps, because every lookup here goes from seat number to
     * view.
     */
    private List<Seat> seats;

    public WagonNineView(Context context) {
        super(context);
    }

    /**
     * Builds the number-to-view index and the click handlers. The other methods find their views
     * through maps, so this must run before any of them.
     */
    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout to this view, so the ids below are
        // found in the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_nine, this);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // Each view is keyed by the integer parsed from its layout text, not by its id. The text
        // must therefore be a plain number, since Integer.valueOf throws NumberFormatException
        // otherwise, and seat numbers from the data must match these texts.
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

        // Every seat starts out unavailable. Within this class only refreshView sets entries to
        // true, so until it runs, every click ends in the sold-seat warning.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);

            // Each seat view gets its own listener, which reads the number back from the view's
            // text at click time.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TextView tv = (TextView) view;
                    Seat s = new Seat();
                    // A linear search for the seat with this number. If several seats match, the
                    // last one wins; if none match, s stays a newly constructed Seat. This reads
                    // seats, so updateData must have run before any click.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            s = seat;
                        }
                    }

                    // The outer test lets through only a seat that is marked available and has
                    // status 3. Anything else falls into the inner chain, which picks the warning
                    // to show.
                    if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || s.getStatus() == null || s.getStatus().Status != 3) {
                        // An unavailable seat, a seat with no status, or status 1 or 4 all get the
                        // sold warning. The availability and null checks are repeated here so that
                        // the getStatus().Status reads below never see a null status.
                        if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || s.getStatus() == null || s.getStatus().Status == 1 || s.getStatus().Status == 4) {
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            return;
                        }
                        // Status 2 gets the in-transaction warning and status 5 gets the
                        // longer-leg warning. Both return before the callback.
                        if (s.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                            return;
                        }
                        if (s.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                            return;
                        }
                        // Any other status is refused silently, with no warning and no callback.
                        return;
                    }
                    // An available status-3 seat with a price of zero is still refused, with the
                    // not-for-sale warning.
                    if (s.getGiaVe() == 0) {
                        showChoseSeatWarning("Chỗ chưa bán");
                        return;
                    }
                    // Only a seat that passed every check above reaches the callback. refreshView
                    // then repaints every listed seat, which also resets each seat's selection
                    // flag.
                    onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                    refreshView();
                }
            });
        }

    }

    /**
     * Repaints every listed seat in two steps: first the status colour, then a green overlay for
     * seats whose ticket is in the ticket list. Unlike updateData, it also marks each listed seat
     * available, which the click handler requires.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // The seat number must match a view's text from init; otherwise tv is null and the
            // calls below throw.
            TextView tv = maps.get(seat.ChoSo);
            // Keyed by the view's text, which equals ChoSo by the way init built maps, so this
            // sets the seat's own entry.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            // Clears this seat's selection flag on every repaint.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Statuses 1, 2, 3 and 5 map to red, orange, white and violet. Status 4 and any
                // other value leave the background as it was, so such a seat keeps whatever was
                // painted before.
                if (seat.Status.Status == 1) {
                    // ChoSo % 6 chooses the drawable: remainders 1 to 3 use the bottom image, and
                    // 0, 4 and 5 use the top one. For example, seat 7 gives 1 and is bottom, while
                    // seat 10 gives 4 and seat 12 gives 0, so both are top.
                    switch (seat.ChoSo % 6) {
                        case 1:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        case 2:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        case 3:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        case 2:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        case 3:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.Status.Status == 3) {
                    // Status 3 is the only status the click handler accepts; a status-3 seat is
                    // painted white.
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    switch (seat.ChoSo % 6) {
                        case 1:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        case 2:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        case 3:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        case 2:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        case 3:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }

            // A seat whose ticket id is in the ticket list is painted green over its status
            // colour, with the bottom or top drawable by its seat number.
            for (VimoTicket ticket : ticketArrayList) {
                // The seat is compared against every ticket, so a match anywhere in the list turns
                // it green whatever its status colour was.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                        case 2:
                        case 3:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            break;
                        default:
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat by number after a selection change. It paints green if the seat's ticket
     * id is in the ticket list and white otherwise, ignoring the seat's status. For example,
     * position 16 gives 16 % 6 = 4, so the top drawable is used.
     */
    @Override
    public void setSeatState(int position) {
        TextView tv = maps.get(position);
        // If no seat in the list has this number, the ticket check below runs on a newly
        // constructed Seat.
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == position) {
                seat = s;
            }
        }

        // The ticket list is the one stored by setSelectList, read as it stands at the time of the
        // call.
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                switch (position % 6) {
                    case 1:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    case 2:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    case 3:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    default:
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returning here skips the white fallback below once green has been painted.
                return;
            }
        }

        // Reached only when no ticket matched. The same bottom/top split by remainder applies as
        // in refreshView.
        switch (position % 6) {
            case 1:
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                break;
            default:
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }

    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in the next
     * refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Must run before any click, refreshView or setSeatState, since those read the seat list
     * stored here. It paints status colours the same way refreshView does, but it neither marks
     * seats available nor applies the green ticket overlay. Selected seats therefore show their
     * status colour until refreshView runs.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {

        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;

        // Each listed seat's number must be a key in maps, or textView is null and painting it
        // throws.
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // Resets each listed seat's selection flag to false; seats not in the list keep their
            // flags.
            mapSelects.put(seat.ChoSo, false);
            // A seat without a status keeps its current background, as does one with status 4 or
            // an unlisted value.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        case 3:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        case 3:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (seat.Status.Status == 3) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        case 3:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {
                    switch (seat.ChoSo % 6) {
                        case 1:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        case 2:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        case 3:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }
}
