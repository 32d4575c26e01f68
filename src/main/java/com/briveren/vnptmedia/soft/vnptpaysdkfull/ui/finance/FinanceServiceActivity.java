/*
 * Hosts the finance service screen. It hands the serviceItem from the launching intent to a
 * FinanceServiceFragment placed in the fragment container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FinanceServiceActivity extends BaseActivity {
    private Fragment mFinanceFragment;
    private HomeItem mItem;

    private void initFinanceServiceFragment() {
        mFinanceFragment = new FinanceServiceFragment();
        // Arguments are set only when the intent carries a serviceItem. Otherwise the fragment
        // starts with none.
        if (getIntent() != null) {
            mItem = (HomeItem) getIntent().getSerializableExtra("serviceItem");
            Bundle bundle = new Bundle();
            if (mItem != null) {
                bundle.putSerializable("serviceItem", mItem);
                mFinanceFragment.setArguments(bundle);
            }
        }
        // commitAllowingStateLoss lets the replace run even after the activity state is saved. If
        // the activity is then restored, the change can be lost.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFinanceFragment).commitAllowingStateLoss();
    }

    private boolean isFinanceServiceFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * Creation is skipped when the container already holds a fragment, such as one restored after
     * recreation, so that fragment is not replaced.
     */
    private void setFinanceServiceFragment() {
        if (!isFinanceServiceFragmentExists())
            initFinanceServiceFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_service_activity);
        setFinanceServiceFragment();
    }


}
