/*
 * Callback that receives the referral string when its dialog's positive button is pressed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener;

public interface OnSaveReferralListener {
    void onPositiveClick(String referral);
}
