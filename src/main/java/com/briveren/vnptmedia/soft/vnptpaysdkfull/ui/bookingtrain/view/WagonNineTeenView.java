/*
 * Draws a train carriage of sixty numbered seat cells from a layout and lets the user pick seats
 * in it. init inflates the layout, indexes each cell by the seat number printed on it and installs
 * click handlers. updateData then supplies the Seat list and the callback, marks listed seats
 * available and colours cells by status. setSelectList supplies the chosen tickets, which
 * refreshView and setSeatState paint green. The inherited maps, mapAvailableSeat, mapSelects and
 * ticketArrayList hold the shared state, and updateData has to run before any click or
 * refreshView, since both walk the seats list it sets.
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

public class WagonNineTeenView extends WagonView
{
    /**
     * Set by updateData and called only from the click handler, with the seat number, true and the
     * clicked cell, when a status 3 seat with a non-zero price is tapped.
     */
    public OnSeatSeclected onSeatSeclected;
    /**
     * Stays null until updateData runs. Each click and each setSeatState call scans it linearly
     * for the seat number, and the last matching entry wins.
     */
    private List<Seat> seats;

    public WagonNineTeenView(Context context)
    {
        super(context);
    }

    @Override
    protected void init()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to this view, so the cells are
        // looked up inside the carriage itself.
        View view = inflater.inflate(R.layout.view_wagon_nineteenth, this);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        // The key is the number written in the cell's text, not the suffix of its id, so a cell
        // whose id ends in 7 but shows 12 is stored under 12. Each cell text must parse as an
        // integer or Integer.valueOf throws. If two cells show the same number, the later put
        // replaces the earlier one, and the replaced cell gets no click listener below.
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

        // Walking the map values visits one cell per seat number. Every mapped number starts as
        // unavailable here and becomes available only when updateData finds it in the seat list.
        for (final TextView resultTV : maps.values())
        {

            mapAvailableSeat.put(Integer.valueOf(resultTV.getText().toString()), false);
            resultTV.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    TextView tv = (TextView) view;
                    // If no listed seat has this number, a fresh Seat stands in. Its status then
                    // decides which branch below applies.
                    Seat seat = new Seat();
                    for (Seat temp : seats)
                    {
                        if (temp.getChoSo() == Integer.valueOf(tv.getText().toString()))
                        {
                            seat = temp;
                        }
                    }
                    // Selection is possible only for a cell marked available whose seat has status
                    // 3. For example, seat 12 with status 3 and price 0 shows the first warning
                    // and stops, while a non-zero price reaches the callback.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString()))
                            && seat.getStatus() != null && seat.getStatus().Status == 3)
                    {
                        // A zero price blocks selection even for status 3. The return skips both
                        // the callback and the redraw.
                        if(seat.getGiaVe()==0){
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true,
                                tv);
                        // Repaints every listed seat from its status and then from the ticket
                        // list, so any change the callback makes to that shared list shows up at
                        // once.
                        refreshView();
                    }
                    else if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString()))
                            && seat.getStatus() != null
                            && seat.getStatus().Status != 1 && seat.getStatus().Status != 4)
                    {
                        // This branch is reached for an available seat whose status is not 1, 3 or
                        // 4. Only 2 and 5 show a message, so any other code, such as 0 or 6, does
                        // nothing on click.
                        if (seat.getStatus().Status == 2)
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        if (seat.getStatus().Status == 5)
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                    else
                    {
                        // Reached when the cell was never marked available, when the seat has no
                        // status, or when the status is 1 or 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView()
    {
        // Only seats in the list are repainted. Cells absent from it keep whatever background they
        // had.
        for (Seat seat1 : seats)
        {
            // Each listed seat number must have a cell in maps, because the background calls below
            // use the cell directly.
            TextView seatTV = maps.get(seat1.ChoSo);
            // Every refresh clears the selection flag of each listed seat.
            mapSelects.put(seat1.ChoSo, false);
            if (seat1.Status != null)
            {
                // Status codes 1, 2, 3 and 5 each get their own colour. Code 4 and any other code
                // leave the background unchanged.
                switch (seat1.Status.Status)
                {
                    case 1:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                    default:
                        break;
                }
            }
            // The ticket check runs after the status colour, so green overrides it. For example, a
            // status 3 seat first turns white and then green if its ticket id matches a chosen
            // ticket.
            for (VimoTicket ticket : ticketArrayList)
            {
                if (seat1.getTicketId() == ticket.getTicketId())
                    seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            }
        }
    }

    @Override
    public void setSeatState(int ChoSo)
    {
        // Unlike refreshView, this ignores the seat status. A cell with no matching ticket turns
        // white even if its status painted it red or orange before.
        TextView tv = maps.get(ChoSo);
        Seat seat = new Seat();
        for (Seat temp : seats)
        {
            if (temp.getChoSo() == ChoSo)
            {
                seat = temp;
            }
        }
        boolean isSeletecd = false;
        for (VimoTicket ticket : ticketArrayList)
        {
            if (seat.getTicketId() == ticket.getTicketId())
            {
                isSeletecd = true;
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                // The first matching ticket is enough, so the loop stops there.
                break;
            }
        }
        if (!isSeletecd)
        {
            // Reached when no chosen ticket matches. This includes an empty ticket list and the
            // fresh Seat used when the number is not in the list.
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList)
    {
        // The caller's list object itself is kept, so later changes the caller makes to it are
        // seen by refreshView and setSeatState. It needs to be set before either of them runs.
        ticketArrayList = selectList;
    }

    @Override
    public void updateData(List<Seat> seatList, OnSeatSeclected onSeatSeclected)
    {
        // Replaces the callback and the seat list in one step. Every later click and refresh uses
        // these new values.
        this.onSeatSeclected = onSeatSeclected;
        seats = seatList;
        for (Seat seat1 : seats)
        {
            TextView seatTV = maps.get(seat1.ChoSo);
            // The cell text is the same number init used as the key, so this marks the listed
            // seat's own entry available. Seats missing from the list keep the unavailable value
            // set in init.
            mapAvailableSeat.put(Integer.parseInt(seatTV.getText().toString()), true);
            // Every listed seat starts this update unselected.
            mapSelects.put(seat1.ChoSo, false);

            if (seat1.Status != null)
            {
                // Uses the same status colours as refreshView but adds no green ticket overlay. To
                // show chosen tickets after new data arrives, refreshView has to run as well.
                switch (seat1.Status.Status)
                {
                    case 1:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        break;
                    case 2:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        break;
                    case 3:
                        // Status 3 seats are marked available here, the state the click handler
                        // needs before it allows a selection.
                        mapAvailableSeat.put(Integer.parseInt(seatTV.getText().toString()), true);
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        break;
                    case 5:
                        seatTV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
