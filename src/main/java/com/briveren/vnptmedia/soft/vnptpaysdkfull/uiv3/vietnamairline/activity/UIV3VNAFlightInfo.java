/*
 * Shows the flight info layout: onCreate only runs BaseActivity's setup and inflates
 * activity_uiv3_vna_flight_info, and it wires no views or listeners.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAFlightInfo extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_vna_flight_info);
    }

}
