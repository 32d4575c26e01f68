package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Transfer confirmation (to another wallet, or to a bank account by IBFT): hosts
 * UIV3WalletTransferIBFTDetailFragment in R.id.fragment and hands it the "bundle" extra that
 * ActivityMoneyTransfer builds as its arguments. The OTP step the fragment pushes goes on the back
 * stack, so back pops it first.
 */
public class UIV3WalletTransferIBFTActivity extends BaseActivity {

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
            UIV3WalletTransferIBFTDetailFragment fragment = new UIV3WalletTransferIBFTDetailFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
