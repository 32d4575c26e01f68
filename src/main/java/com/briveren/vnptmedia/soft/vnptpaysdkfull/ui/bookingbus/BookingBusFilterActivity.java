/*
 * Builds a filter screen for bus search results from a copy of Constants.SEARCH_LIST. It collects
 * the distinct company names, departure places, arrival places and vehicle types in the order they
 * first appear, and shows each set in its own list with a BookingBusFilterAdapter. Each adapter
 * also gets its own selection list. The back icon returns those same four selection list objects
 * to the caller as extras with RESULT_OK. The selections start empty every time the activity is
 * created.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BookingBusFilterAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusFilterActivity extends BaseActivity {

    private ListView mBrandListview;
    private ListView mDepatureListview;
    private ListView mArrivalListview;
    private ListView mBusTypeListview;
    private BookingBusFilterAdapter mBrandAdapter;
    private BookingBusFilterAdapter mDepartureAdapter;
    private BookingBusFilterAdapter mArrivalAdapter;
    private BookingBusFilterAdapter mBusTypeAdapter;
    /**
     * Option lists of distinct values in first-seen order; each contains() check scans the list,
     * so building them costs grows with trips times options.
     */
    private List<String> mBrandList, mDepartList, mArrivalList, mBusTypeList;

    /**
     * Handed to the adapters by reference, and the very same objects go into the result intent, so
     * whatever the adapters put in them is what the caller receives.
     */
    private ArrayList<String> mBrandSelected;
    private ArrayList<String> mDepartSelected;
    private ArrayList<String> mArrivalSelected;
    private ArrayList<String> mBusTypeSelected;

    private AwesomeProgressDialog pDialog;
    /**
     * Static, so the field belongs to the class rather than to one screen; each onCreate replaces
     * it and onDestroy clears it.
     */
    private static List<Datum> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_filter_fragment);
        pDialog = new AwesomeProgressDialog(this);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.putExtra("brandSelected", mBrandSelected);
                mIntent.putExtra("departSelected", mDepartSelected);
                mIntent.putExtra("arrivalSelected", mArrivalSelected);
                mIntent.putExtra("busTypeSelected", mBusTypeSelected);
                // The result is RESULT_OK whenever this icon closes the screen, even when all four
                // selection lists are still empty.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        // Works on a copy of Constants.SEARCH_LIST, which stays shared for later openings. A
        // null source gives empty option lists.
        mList = new ArrayList<>();
        if (Constants.SEARCH_LIST != null) {
            mList.addAll(Constants.SEARCH_LIST);
        }
        mBrandList = new ArrayList<>();
        mDepartList = new ArrayList<>();
        mArrivalList = new ArrayList<>();
        mBusTypeList = new ArrayList<>();

        mBrandSelected = new ArrayList<>();
        mDepartSelected = new ArrayList<>();
        mArrivalSelected = new ArrayList<>();
        mBusTypeSelected = new ArrayList<>();

        // mList was just assigned a new list, so this block always runs; an empty source simply
        // gives four empty adapters.
        if (mList != null) {
            for (Datum item : mList) {
                //Brand
                if (!mBrandList.contains(item.getCompany().getName())) {
                    mBrandList.add(item.getCompany().getName());
                }

                //Depart
                if (!mDepartList.contains(item.getRoute().getFrom().getName())) {
                    mDepartList.add(item.getRoute().getFrom().getName());
                }

                //Arrival
                if (!mArrivalList.contains(item.getRoute().getTo().getName())) {
                    mArrivalList.add(item.getRoute().getTo().getName());
                }

                //Bus
                if (!mBusTypeList.contains(item.getRoute().getVehicleType())) {
                    mBusTypeList.add(item.getRoute().getVehicleType());
                }
            }
            mBrandListview = findViewById(R.id.brandListView);
            // Each adapter pairs one option list with its own selection list; the trailing
            // integers 1 to 4 differ per list.
            mBrandAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mBrandList, 1, mBrandSelected);
            mBrandListview.setAdapter(mBrandAdapter);

            mDepatureListview = findViewById(R.id.departureListView);
            mDepartureAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mDepartList, 2, mDepartSelected);
            mDepatureListview.setAdapter(mDepartureAdapter);

            mArrivalListview = findViewById(R.id.arrivalListView);
            mArrivalAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mArrivalList, 3, mArrivalSelected);
            mArrivalListview.setAdapter(mArrivalAdapter);

            mBusTypeListview = findViewById(R.id.busTypeListView);
            mBusTypeAdapter = new BookingBusFilterAdapter(BookingBusFilterActivity.this, mBusTypeList, 4, mBusTypeSelected);
            mBusTypeListview.setAdapter(mBusTypeAdapter);

            // Each call comes after its list's adapter is set, so it works with the full option
            // list in place.
            Utility.setListViewHeightBasedOnChildren(mBrandListview);
            Utility.setListViewHeightBasedOnChildren(mDepatureListview);
            Utility.setListViewHeightBasedOnChildren(mArrivalListview);
            Utility.setListViewHeightBasedOnChildren(mBusTypeListview);
        }
    }

    // Release this screen's copy of the search list when the activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared SEARCH_LIST is kept, so a recreated or reopened filter rebuilds its options.
        mList = null;
    }
}
