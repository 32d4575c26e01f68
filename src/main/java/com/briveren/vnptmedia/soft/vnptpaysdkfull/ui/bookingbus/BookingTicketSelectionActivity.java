/*
 * Hosts BookingBusSearchRouteFragment, copying the date label and the two place names from the
 * launching intent into the fragment's arguments. The fragment is created only when the container
 * holds none, so a recreated activity keeps the fragment the FragmentManager restored instead of
 * stacking a new one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTicketSelectionActivity extends BaseActivity {
    private BookingBusSearchRouteFragment mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_ticket_selection_activity);
        setBookingSearchRouteFragment();
    }

    private void initSetBookingSearchRouteFragment() {
        mFragment = new BookingBusSearchRouteFragment();
        if (getIntent() != null) {
            Bundle extras = new Bundle();
            String dateRoute = getIntent().getStringExtra("dateRoute");
            String fromPlace = getIntent().getStringExtra("fromPlace");
            String toPlace = getIntent().getStringExtra("toPlace");
            extras.putString("dateRoute", dateRoute);
            extras.putString("fromPlace", fromPlace);
            extras.putString("toPlace", toPlace);
            mFragment.setArguments(extras);
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the risk of the change being lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSetBookingSearchRouteFragment() {
        // This is true once any fragment occupies R.id.fragment, including one restored after the
        // activity was recreated.
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setBookingSearchRouteFragment() {
        if (!isSetBookingSearchRouteFragment()) {
            initSetBookingSearchRouteFragment();
        }
    }
}
