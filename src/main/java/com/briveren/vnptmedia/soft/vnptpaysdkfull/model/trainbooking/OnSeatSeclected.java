/*
 * Single-method callback taking a position, a selection flag and the Android View involved.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import android.view.View;

public interface OnSeatSeclected {
	public void onSeatSeclected(int position, boolean isSelected, View v);
}
