/*
 * Hosts the autopay screens in one container. On creation it puts either the add-wallet-type
 * fragment or the autopay list fragment into R.id.fragment, chosen by the "isFromAutopay" intent
 * extra, unless the container already holds a fragment. A back-stack listener is registered in
 * onCreate and removed in onDestroy; it removes any leftover payment-detail fragment once the back
 * stack empties. Back presses leave through ManagerClassUtil when the first managed fragment is
 * one of the two root fragments; otherwise they pop the back stack or fall back to default
 * handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AutoPayActivity extends BaseActivity {

    private boolean mFromAutopay = false;
    private UIV3AutoPayListFragmentMain mFragment;
    private UIV3AutoPayAddWalletTypeFragment uiv3AutoPayAddWalletTypeFragment;

    /**
     * Runs after every back stack change. Only when the stack reaches zero entries is a fragment
     * found under TopupFragmentPaymentDetail.TAG removed, in its own separate transaction.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(TopupFragmentPaymentDetail.TAG);
                if (detailFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(detailFragment).commit();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        // Read the flag first: it decides which fragment is shown initially
        mFromAutopay = getIntent().getBooleanExtra("isFromAutopay", false);
        // The exists-check inside stops a second root fragment from being placed when the
        // container is already filled, for example when fragments come back from
        // savedInstanceState.
        setSignupFragmentFirstStep();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    /**
     * Uses replace, so whatever sits in R.id.fragment is swapped out. Neither transaction is added
     * to the back stack, so popBackStack never removes the root fragment. commitAllowingStateLoss
     * lets the commit run even after state has been saved.
     */
    private void initSignupFragmentFirstStep() {
        if (mFromAutopay) {
            uiv3AutoPayAddWalletTypeFragment = new UIV3AutoPayAddWalletTypeFragment();
            mFragmentManager.beginTransaction()
                    .replace(R.id.fragment, uiv3AutoPayAddWalletTypeFragment)
                    .commitAllowingStateLoss();
        } else {
        mFragment = new UIV3AutoPayListFragmentMain();
        mFragmentManager.beginTransaction()

                .replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }
        }

    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }

    @Override
    public void onBackPressed() {
        // Becomes true only when the single fragment inspected is one of the two root fragment
        // types.
        Boolean iscontain = false;
        if (mFragmentManager != null  && mFragmentManager.getFragments() != null
                && mFragmentManager.getFragments().size() > 0) {

            // Only the first fragment is inspected
            for (Fragment fmm : mFragmentManager.getFragments()) {
                if (fmm instanceof UIV3AutoPayAddWalletTypeFragment
                        || fmm instanceof UIV3AutoPayListFragmentMain) {
                    iscontain = true;
                }
                break;
            }

            // Example: with the list fragment first, back calls
            // ManagerClassUtil.goToCurrentActivity and finishes this activity, even if back stack
            // entries exist. Otherwise each press pops one entry, and with none left the default
            // back handling runs.
            if (iscontain) {
                ManagerClassUtil.goToCurrentActivity(this);
                finish();
            } else if (mFragmentManager.getBackStackEntryCount() > 0) {
                mFragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
        } else if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the listener is no longer attached once the
        // activity is destroyed.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }
}
