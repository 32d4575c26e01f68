/*
 * Hosts BookingFlightMainFragment as the screen's content in the fragment container and adds it
 * only once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightMainActivity extends BaseActivity {

    private BookingFlightMainFragment mFragment;

    private void initBookingFlightMainFragment() {
        mFragment = new BookingFlightMainFragment();
        // commitAllowingStateLoss lets the commit go ahead even after the activity's state is
        // saved.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isBookingFlightMainFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * Adds a fragment only when the container is empty, so after a recreation the restored
     * fragment is kept instead of being replaced.
     */
    private void setBookingFlightMainFragment() {
        if (!isBookingFlightMainFragmentExists()) {
            initBookingFlightMainFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_main_activity);
        setBookingFlightMainFragment();
    }
}
