/*
 * Hosts the auto-pay flow in R.id.fragment, starting with AutoPayListFragmentMainV2, and decides
 * where the back button leads. onCreate adds the first fragment only when the container is empty,
 * then registers a back-stack listener that onDestroy removes. When the back stack empties, the
 * listener removes any leftover TopupFragmentPaymentDetail. Back press goes home, pops the stack,
 * or falls back to the default, depending on the first listed fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPayActivity extends BaseActivity {

    private AutoPayListFragmentMainV2 mFragment;

    /**
     * Runs on every back-stack change but acts only when the stack is empty.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int backStackSize = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackSize == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopupFragmentPaymentDetail.TAG);

                if (null != fragment) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    };

    private void initSignupFragmentFirstStep() {
        mFragment = new AutoPayListFragmentMainV2();
        // Allows the commit even after state has been saved, at the cost that it may be lost if
        // the activity is restored.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Any fragment already in the container, for example one restored after recreation, counts as
     * the first step.
     */
    private boolean isSignupFragmentFirstStepExists() {
        return null != mFragmentManager.findFragmentById(R.id.fragment);
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists()) {
            initSignupFragmentFirstStep();
        }
    }


    @Override
    public void onBackPressed() {
        // Fragments present: the first one decides whether to go home. No fragments: plain pop or
        // the default back.
        if (mFragmentManager != null && mFragmentManager.getFragments() != null && mFragmentManager.getFragments().size() > 0) {
            Log.e("AUTOPAY", "=====size Fragment: " + mFragmentManager.getFragments().size());

            List<Fragment> fragmentList = mFragmentManager.getFragments();
            boolean isBackHome = false;
            // Only the first fragment decides whether to go back home
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof AutoPayAddWalletTypeFragment) {
                    isBackHome = true;
                } else if (fragment instanceof AutoPayRegisterMemberSourceFragment) {
                    isBackHome = true;
                }
                // Because of this break, list order matters: with [AutoPayAddWalletTypeFragment,
                // X] the user goes home, but with [X, AutoPayAddWalletTypeFragment] they do not.
                break;
            }

            if (isBackHome) {
                Intent intent = new Intent(this, ActivityHome.class);
                // Starts home in a fresh task, clearing this activity and the ones below it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        setSignupFragmentFirstStep();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);

    }
}
