/*
 * Shows the card-purchase screen by placing one main fragment into the layout's fragment
 * container, handing it the phone number read from the launching intent under "myvnpt_phone". The
 * fragment is created only when the container is empty. When the activity is recreated, a fragment
 * already sitting in the container is kept rather than replaced.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BuyCardActivity extends BaseActivity {

    private UIV3BuyCardFragmentMain mFragment;
    private String phone;

    private void initSignupFragmentFirstStep() {
        mFragment = new UIV3BuyCardFragmentMain();
        Bundle bundle = new Bundle();
        bundle.putString("myvnpt_phone",phone);
        mFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * Checks the container first, so a restored fragment is not overwritten and does not lose its
     * state.
     */
    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops fragment transactions on the back stack and only leaves the activity
        // once that stack is empty.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        phone = getIntent().getStringExtra("myvnpt_phone");
        setContentView(R.layout.profile_activity_main);
        setSignupFragmentFirstStep();
    }
}
