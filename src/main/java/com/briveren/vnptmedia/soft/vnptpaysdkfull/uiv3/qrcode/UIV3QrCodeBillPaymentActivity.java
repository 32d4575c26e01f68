package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Telecom bill found from a scanned QR code: hosts UIV3BillPaymentFragmentDetail in R.id.fragment
 * with the scanner's extras (inquireResponse, billingInquireResponse, customerId, provinceId,
 * provinceName, serviceType, paymentType "BILLVNPT", sumAmount, isFromQR) as its arguments.
 */
public class UIV3QrCodeBillPaymentActivity extends BaseActivity {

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
            UIV3BillPaymentFragmentDetail fragment = new UIV3BillPaymentFragmentDetail();
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
