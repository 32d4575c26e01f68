/*
 * Bottom sheet that lists baggage add-ons in a RecyclerView and forwards a tapped item to a
 * caller-supplied listener. newInstance stores the list and listener in static fields that
 * onCreateView reads, so newInstance must run before the sheet is shown; onDestroy drops the
 * listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightBagAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DepartAddonsObject;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightBagDialogFragment extends BottomSheetDialogFragment {
	private RecyclerView mRecyclerView;
	/**
	 * Static, so shared by every instance and replaced by each newInstance call; it is not kept in
	 * the fragment's arguments.
	 */
	private static List<DepartAddonsObject> mList;
	private static BagItemClickListener mListener;

	public BookingFlightBagDialogFragment() {
	}

	public static BookingFlightBagDialogFragment newInstance(List<DepartAddonsObject> list, BagItemClickListener listener) {
		mList = list;
		mListener = listener;
		BookingFlightBagDialogFragment itemBottomSheetDialogFragment = new BookingFlightBagDialogFragment();
		return itemBottomSheetDialogFragment;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.booking_flight_bag_service_bottom_sheet, container, false);
		mRecyclerView = view.findViewById(R.id.recyclerView);
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		BookingFlightBagAdapter adapter = new BookingFlightBagAdapter(getActivity(), mList, 2, new BookingFlightBagAdapter.ItemListener() {
			@Override
			public void onItemClick(DepartAddonsObject item) {
				// Listener may already be null after onDestroy, in which case the tap is ignored.
				if (mListener != null) {
					mListener.onItemClick(item);
				}
			}
		});
		recyclerView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the caller's listener when the sheet is destroyed; the list stays in its static
		// field.
		mListener = null;
	}

	public interface BagItemClickListener {
		void onItemClick(DepartAddonsObject item);
	}
}
