/*
 * Hosts PaymentDetailFragmentUIV3 in the R.id.fragment container of the home_activity layout,
 * adding it in onCreate only when the container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentDetail extends BaseActivity {

    private Fragment mFragment;

    public void initSuccessFragment() {

        mFragment = new PaymentDetailFragmentUIV3();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss does not throw if it is called after the state was saved, but
        // the transaction may then be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setSuccessFragment();
    }

    public boolean isSuccessFragmentExist() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
    }

    public void setSuccessFragment() {
        // After recreation, the fragment manager restores the old fragment, so this check stops a
        // second instance from replacing it.
        if (!isSuccessFragmentExist()) {
            initSuccessFragment();
        }
    }

}
