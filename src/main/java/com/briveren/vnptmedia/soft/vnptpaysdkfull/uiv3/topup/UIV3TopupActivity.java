/*
 * Shows the top-up screen. On creation it reads the FROM_SUCCESS flag and the phone number from
 * the launching intent. It then places a UIV3TopupFragmentMain carrying that number in the
 * fragment container, unless a fragment is already there, and registers a back-stack listener.
 * Back presses pop stacked fragments first. Once the stack is empty, the flag chooses between the
 * inherited back behaviour and ManagerClassUtil.goToCurrentActivity followed by finish. The
 * listener is removed again in onDestroy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupFragmentPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TopupActivity extends BaseActivity {


    private UIV3TopupFragmentMain mFragment;

    private String phoneNumber;

    /**
     * When the back stack becomes empty, the fragment tagged TopupFragmentPaymentDetail.TAG is
     * removed if present, so it does not remain after every stacked entry has been popped.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {

            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment mDrawFragment = getSupportFragmentManager().findFragmentByTag(TopupFragmentPaymentDetail.TAG);
                if (mDrawFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mDrawFragment).commit();
                }
            }
        }
    };

    private void initSignupFragmentFirstStep() {
        mFragment = new UIV3TopupFragmentMain();
        Bundle bundle = new Bundle();
        bundle.putString("myvnpt_phone",phoneNumber);
        mFragment.setArguments(bundle);
        // Replace clears whatever is in the container, and commitAllowingStateLoss lets this
        // commit even after state was saved, though the change may then be lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isSignupFragmentFirstStepExists() {
        // Any fragment in the container counts, so after recreation the restored fragment, with
        // its original arguments, is kept instead of a new one being created.
        boolean result = mFragmentManager.findFragmentById(R.id.fragment) != null ? true : false;
        return result;
    }

    private void setSignupFragmentFirstStep() {
        boolean isSignupFragmentFirstStepExists = isSignupFragmentFirstStepExists();

        if (!isSignupFragmentFirstStepExists) {
            // Create signup fragment first step
            initSignupFragmentFirstStep();
        }
    }

    /**
     * Defaults to false when the intent lacks the FROM_SUCCESS extra.
     */
    private boolean isFromSuccess;

    @Override public void onBackPressed() {
        int entryCount = mFragmentManager.getBackStackEntryCount();

        // With two stacked entries, each press pops one, and only at zero entries does
        // isFromSuccess decide what happens.
        if (entryCount>0) {
            mFragmentManager.popBackStack();
        }
        else {
            if (isFromSuccess) {
                ManagerClassUtil.goToCurrentActivity(this);
                finish();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decor_view = getWindow().getDecorView();
        decor_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.profile_activity_main);
        if (getIntent()!=null){
            isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS",false);
            phoneNumber = getIntent().getStringExtra("myvnpt_phone");
            Log.e("TIENDD",String.valueOf(phoneNumber));
        }

        // The shared static collection is cleared before the first fragment is set up.
        Constants.goToClass.clear();

        setSignupFragmentFirstStep();
        // Registered after the initial fragment, which is not added to the back stack, so it only
        // reacts to later stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the listener does not outlive this activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }
}
