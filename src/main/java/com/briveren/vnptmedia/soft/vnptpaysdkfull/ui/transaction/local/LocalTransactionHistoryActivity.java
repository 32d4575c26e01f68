/*
 * Hosts the transaction history list. It loads the home layout and places a
 * LocalTransactionHistoryFragmentMain in its fragment container, unless a fragment is already
 * there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LocalTransactionHistoryActivity extends BaseActivity {

    private LocalTransactionHistoryFragmentMain mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        setCashInFragment();
    }

    private void initCashInFragment() {
        mFragment = new LocalTransactionHistoryFragmentMain();
        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved, at the cost of losing the change if that saved state is later restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    private boolean isCashInFragmentExist() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment != null;
    }

    /**
     * Skipping creation when the container is already occupied keeps any fragment restored after
     * recreation, instead of adding a second one.
     */
    private void setCashInFragment() {
        if (!isCashInFragmentExist()) {
            initCashInFragment();
        }
    }
}
