package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Asks for the full name and the ID number a prepaid card or a bank link needs, when the profile
 * lacks them: hosts UIV3FragmentInputName in R.id.frame, which goes on to UIV3FragmentInputId; that
 * step saves the data, sets RESULT_OK and finishes this activity, so the caller retries its action.
 * Back pops the ID step first; leaving from the name step returns RESULT_CANCELED.
 */
public class UIV3ActivityUpdateInforForPrepaid extends BaseActivity {

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_update_infor_for_prepaid);
        // After recreation the restored fragment is kept.
        if (mFragmentManager.findFragmentById(R.id.frame) == null) {
            mFragmentManager.beginTransaction().replace(R.id.frame, new UIV3FragmentInputName()).commitAllowingStateLoss();
        }
    }
}
