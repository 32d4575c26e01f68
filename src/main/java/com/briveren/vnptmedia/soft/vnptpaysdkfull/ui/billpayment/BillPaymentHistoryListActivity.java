/*
 * Hosts the bill payment history list in the fragment container of the home_activity layout, and
 * creates the list fragment only when that container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentHistoryListActivity extends BaseActivity {

    private BillPaymentHistoryListFragmentMain mFragment;

    private void initCashInFragment() {
        mFragment = new BillPaymentHistoryListFragmentMain();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isCashInFragmentExist() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
            return true;
        }
        return false;
    }

    /**
     * After recreation, such as a rotation, the fragment manager restores the previous fragment
     * into R.id.fragment, so this check stops a second instance from replacing it.
     */
    private void setCashInFragment() {
        if (!isCashInFragmentExist()) {
            initCashInFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setCashInFragment();
    }

}
