/*
 * Shows a bottom sheet listing strings and passes the tapped one to a listener given at creation.
 * newInstance stores the list and listener, and onCreateView builds a vertical RecyclerView over
 * them. The tap callback goes only to this instance's listener, if it has one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSexBottomSheetAdapter;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightSexDialogFragment extends BottomSheetDialogFragment {

    private RecyclerView mRecyclerView;
    /**
     * The list is static. Each newInstance call overwrites it for all instances, the listener is
     * held per instance, and nothing restores either after recreation.
     */
    private static ArrayList<String> mList;
    private SexItemClickListener mListener;

    /**
     * Must be used instead of the constructor, since the list and listener are set only here and
     * no arguments bundle is used.
     */
    public static BookingFlightSexDialogFragment newInstance(ArrayList<String> list, SexItemClickListener listener) {
        mList = list;
        BookingFlightSexDialogFragment fragment = new BookingFlightSexDialogFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the bag-service bottom sheet layout and uses only its recyclerView.
        View view = inflater.inflate(R.layout.booking_flight_bag_service_bottom_sheet, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // This looks up the same view as mRecyclerView, and the setup below uses this local
        // reference.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new BookingFlightSexBottomSheetAdapter(getActivity(), mList,
                new BookingFlightSexBottomSheetAdapter.ItemListener() {
            @Override
            public void onItemClick(String item) {
                // A null listener makes taps do nothing.
                if(mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        }));

        return view;
    }

    public interface SexItemClickListener {
        void onItemClick(String item);
    }
}
