/*
 * Hosts the bill payment detail screen for a bill found through a QR code. onCreate copies
 * province, service type, amount and inquiry results from the intent extras. The fragment receives
 * them as its arguments, together with a fixed "BILLVNPT" payment type and an empty service name.
 * The fragment is created only when the container is empty, so a fragment restored after
 * recreation is kept.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.os.Bundle;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentFragmentDetail;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeBillPaymentActivity extends BaseActivity {

    private BillPaymentFragmentDetail mFragment;
    private InquireResponse inquireResponse = null;
    private String provinceName = "";
    private int sumAmount = 0;
    private String provinceId = "";
    private String mCustomerId = "";
    private String serviceType = "";
    private String billingInquireResponse = "";

    private void initSignupFragmentFirstStep() {
        Bundle bundle = new Bundle();

        bundle.putString("serviceType", serviceType);
        bundle.putString("serviceName", "");
        bundle.putString("provinceName", provinceName);
        bundle.putString("provinceId", provinceId);
        bundle.putSerializable("inquireResponse", inquireResponse);

        bundle.putString("billingInquireResponse", billingInquireResponse);
        bundle.putString("paymentType", "BILLVNPT");


        bundle.putInt("sumAmount", sumAmount);
        mFragment = new BillPaymentFragmentDetail();
        mFragment.setArguments(bundle);


        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // cost that such a change may be lost on restore.
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment back-stack entry when there is one; only with an empty stack does back
        // leave the activity.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        // All extras are read in one try, so the first failure skips the rest: if "sumAmount" is
        // missing, unboxing its null Integer throws, and the service type, inquiry response and
        // billing response keep their defaults.
        try {
            provinceId = (String) getIntent().getExtras().getSerializable("provinceId");
            provinceName = (String) getIntent().getExtras().getSerializable("provinceName");
            mCustomerId = (String) getIntent().getExtras().getSerializable("customerId");
            sumAmount = (Integer) getIntent().getExtras().getSerializable("sumAmount");
            serviceType = (String) getIntent().getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) getIntent().getExtras().getSerializable("inquireResponse");
            billingInquireResponse = (String) getIntent().getExtras().getSerializable("billingInquireResponse");

        } catch (Exception ex) {

            Log.e("====ex", ex.getMessage());
        }

        // Runs even after a failed read, so the fragment is still built with whatever defaults
        // remain.
        setSignupFragmentFirstStep();
    }

}
