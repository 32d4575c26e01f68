/*
 * Draws a 44-seat train wagon layout and handles taps on its seats. init builds a map from each
 * seat label's number to its TextView, marks every seat unavailable and attaches one click handler
 * per label. updateData then stores the seat list and callback, marks the listed seats available
 * and paints each one by status. refreshView repaints the same way and then paints green any seat
 * whose ticket is in the list given to setSelectList. A tap looks up the seat by its label number
 * and either reports it through the callback or shows a warning, so updateData must run before any
 * tap, and setSelectList before refreshView or setSeatState.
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

public class WagonThreeView extends WagonView {
	/**
	 * Seat data from the last updateData call; the click handler, refreshView and setSeatState all
	 * search it by seat number, and it stays null until updateData runs.
	 */
	private List<Seat> seats;
	/**
	 * Receives the seat number, true and the tapped label when a free, priced seat is tapped.
	 */
	private OnSeatSeclected onSeatSeclected;

	public WagonThreeView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// Inflating with this as root attaches the layout to this view; the seat numbers used
		// below are read from the labels' text, not from their ids.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_three, this);
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);
		// Each label's text must parse as an integer or Integer.valueOf throws
		// NumberFormatException; two labels with the same number would leave only the later one in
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

		// Every label starts unavailable here; only seats later passed to updateData are switched
		// to available, so a tap on any other label falls through to the sold warning.
		for (TextView textView : maps.values()) {
			mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v;
					Seat seatTemp = new Seat();
					// The last seat with a matching number wins; if none matches, seatTemp stays a
					// fresh Seat.
					for (Seat seat : seats) {
						if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
							seatTemp = seat;
						}
					}
					// An available seat with no status is ignored silently. For an unavailable
					// seat the && in the next test short-circuits, so its status is never read and
					// the sold warning is shown instead.
					if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seatTemp.getStatus() == null) {
						return;
					}
					if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seatTemp.getStatus().Status == 3) {
						// A free seat priced at 0 is refused with a warning; otherwise the
						// callback gets the seat number and true, and then every seat is
						// repainted.
						if (seatTemp.getGiaVe() == 0) {
							showChoseSeatWarning("Chỗ chưa bán");
						} else {
							onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
							refreshView();
						}
					} else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || seatTemp.getStatus().Status == 1 || seatTemp.getStatus().Status == 4) {
						// đã bán
						showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
					} else if (seatTemp.getStatus().Status == 2) {
						showChoseSeatWarning("Chỗ đang được giao dịch");
					} else if (seatTemp.getStatus().Status == 5) {
						// Status 5 gets its own warning; an available seat whose status is outside
						// 1 to 5 matches no branch, and the tap does nothing.
						showChoseSeatWarning("Chỗ chặng dài hơn");
					}
				}
			});
		}
	}

	@Override
	public void refreshView() {
		// Resets each seat's mapSelects entry to false and repaints it from its status; statuses
		// null and 4 leave the current background unchanged.
		for (Seat seat : seats) {
			// maps.get returns null for a number that has no label, which would throw as soon as
			// that label is painted, so every ChoSo must match a label in the layout.
			TextView textView = maps.get(seat.ChoSo);
			mapSelects.put(seat.ChoSo, false);
			if (seat.getStatus() == null) {

			} else if (seat.getStatus().Status == 1) { // đã bán
				// Seat numbers whose remainder mod 8 is 1 to 4 use the bottom drawable and the
				// rest (0, 5, 6, 7) use the top one; for example 12 % 8 = 4 gives bottom, while 13
				// % 8 = 5 and 16 % 8 = 0 give top.
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
				}
			} else if (seat.getStatus().Status == 2) { // đang giao dịch
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
				}
			} else if (seat.getStatus().Status == 3) { // trống
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
				}
			} else if (seat.getStatus().Status == 5) { // chặng dài hơn
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
				}
			}

			// Runs after the status colours, so a seat whose ticket id matches any ticket in
			// ticketArrayList ends up green whatever its status.
			for (VimoTicket ticket : ticketArrayList) {
				if (seat.getTicketId() == ticket.getTicketId()) {
					if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4) {
						textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
					} else {
						textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
					}
				}
			}
		}
	}

	@Override
	public void setSeatState(int chose) {
		// Paints one seat green if its ticket is in the selection list and white otherwise,
		// without looking at its status; only refreshView restores the status colours.
		TextView textView = maps.get(chose);

		// If no seat has this number, the ticket id of this fresh Seat is the one compared below.
		Seat seatTemp = new Seat();
		for (Seat seat : seats) {
			if (seat.getChoSo() == chose) {
				seatTemp = seat;
			}
		}
		for (VimoTicket ticket : ticketArrayList) {
			if (seatTemp.getTicketId() == ticket.getTicketId()) {
				if (chose % 8 == 1 || chose % 8 == 2 || chose % 8 == 3 || chose % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
				}
				// Returning here keeps the white fallback below from overwriting the green.
				return;
			}
		}
		if (chose % 8 == 1 || chose % 8 == 2 || chose % 8 == 3 || chose % 8 == 4) {
			textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
		} else {
			textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
		}
	}

	@Override
	public void setSelectList(ArrayList<VimoTicket> mSelectList) {
		// Only the reference is kept, so later changes the caller makes to this list show up in
		// the next refreshView or setSeatState.
		this.ticketArrayList = mSelectList;
	}

	@Override
	public void updateData(List<Seat> seatList, OnSeatSeclected onSeatSeclected) {
		this.onSeatSeclected = onSeatSeclected;
		// The list is kept by reference and read again on every tap and repaint.
		this.seats = seatList;

		for (Seat seat : seatList) {
			TextView textView = maps.get(seat.ChoSo);
			// Every listed seat becomes available whatever its status; sold seats are then refused
			// at tap time by their status, not by this map. The key comes from the label text,
			// which equals ChoSo because init keyed maps by that text.
			mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
			mapSelects.put(seat.ChoSo, false);
			// Uses the same colours as refreshView but without the green overlay, so an existing
			// selection is not shown until refreshView runs.
			if (seat.getStatus() == null) {

			} else if (seat.getStatus().Status == 1) { // đã bán
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
				}
			} else if (seat.getStatus().Status == 2) { //  đang giao dịch
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
				}
			} else if (seat.getStatus().Status == 3) { // trống
				// Repeats the true already stored above, so status 3 needs no extra handling in
				// the tap logic.
				mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
				}
			} else if (seat.getStatus().Status == 5) { // chặng dài hơn
				if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
				} else {
					textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
				}
			}
		}
	}
}
