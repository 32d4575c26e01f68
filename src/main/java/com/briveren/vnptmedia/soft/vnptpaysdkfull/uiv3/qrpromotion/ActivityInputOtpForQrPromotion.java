package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3FragmentInputOtpTransfer;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * OTP step of a QR lucky-money transfer: hosts UIV3FragmentInputOtpTransfer in R.id.fragment with
 * the scanner's "bundle" extra (transaction, otpId, sumAmount, receivePhone, content, contact,
 * IS_QR_PROMOTION, QR_PROMOTION_TYPE, ...) as its arguments. The fragment confirms the OTP and
 * opens ActivityPaymentQrPromotionResult.
 */
public class ActivityInputOtpForQrPromotion extends BaseActivity {

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // After recreation the restored fragment is kept.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            UIV3FragmentInputOtpTransfer fragment = new UIV3FragmentInputOtpTransfer();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
