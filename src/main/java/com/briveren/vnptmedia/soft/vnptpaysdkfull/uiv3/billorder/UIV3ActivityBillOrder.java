/*
 * Hosts the order-payment flow in one fragment container, starting with UIV3FragmentBillOrder;
 * later steps push onto the same back stack. onCreate clears the shared TKV and CUSTOMER_PHONE
 * values before the first step is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityBillOrder extends BaseActivity {

    private UIV3FragmentBillOrder mFragment;

    private void initFragmentFirstStep() {
        mFragment = new UIV3FragmentBillOrder();
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment, mFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Any fragment already in the container counts, such as one the framework restored after
     * recreation, so the first step is not added twice.
     */
    private boolean isFragmentFirstStepExists() {
        return (mFragmentManager.findFragmentById(R.id.fragment) != null);
    }

    private void setFragmentFirstStep() {
        if (!isFragmentFirstStepExists()) {
            initFragmentFirstStep();
        }
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first step is itself on the back stack, so a count of 1 means only it is shown.
        // Popping it would leave an empty container, so the activity clears Constants.MAHD and
        // finishes instead. With step two on top the count is 2, and back returns to step one.
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            Constants.MAHD = null;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);

        Constants.TKV = null;
        Constants.CUSTOMER_PHONE = null;
        setFragmentFirstStep();
    }
}
