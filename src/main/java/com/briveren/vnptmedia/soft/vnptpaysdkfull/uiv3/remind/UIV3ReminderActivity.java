/*
 * Hosts FragmentRemindListUIV3 in this screen's R.id.fragment container. onCreate calls
 * setSignupFragmentFirstStep, which adds the fragment only while the container is empty. When the
 * activity is recreated, the fragment manager has already restored the fragment, and this check
 * stops a second copy from being placed over it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ReminderActivity extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        setSignupFragmentFirstStep();
    }

    private void initSignupFragmentFirstStep() {
        FragmentRemindListUIV3 fragment = new FragmentRemindListUIV3();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        transaction.replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment);

        return fragment != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }
}
