/*
 * Frame view for one bus seat: a taken seat gets the occupied icon, and a free seat gets the
 * chosen or empty icon depending on whether it is selected.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GridItemBusSeatView extends FrameLayout {
    private ImageView mSeat;

    protected GridItemBusSeatView() {
        super(null);
    }

    public void display(boolean isSeleted, boolean isEmpty) {
        if (isEmpty) {
            mSeat.setImageDrawable(isSeleted ? getResources().getDrawable(R.drawable.chose_seat_icon) : getResources().getDrawable(R.drawable.empty_seat_icon));
        } else {
            mSeat.setImageDrawable(getResources().getDrawable(R.drawable.set_seat_icon));
        }
    }
}
