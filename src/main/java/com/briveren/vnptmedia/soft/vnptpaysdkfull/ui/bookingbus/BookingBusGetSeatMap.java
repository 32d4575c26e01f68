/*
 * Activity subclass with no members of its own; everything comes from BaseActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BookingBusGetSeatMap extends BaseActivity {
}
