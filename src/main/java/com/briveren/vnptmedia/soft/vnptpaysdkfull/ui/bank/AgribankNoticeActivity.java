/*
 * Hosts one notice fragment in the activity's fragment container, inflating the home layout and
 * adding a new fragment only when the container is still empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AgribankNoticeActivity extends BaseActivity {

    private AgribankNoticeFragment mFragment;

    private void initCashInFragment() {
        mFragment = new AgribankNoticeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Asks the fragment manager rather than checking mFragment, because after recreation the
     * manager restores the earlier fragment while mFragment starts out null again, so this check
     * prevents a second copy.
     */
    private boolean isCashInFragmentExist() {
        boolean b = getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
        return b;
    }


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
