/*
 * Hosts a RemindListFragmentMain in the R.id.fragment container of the profile_activity_main
 * layout, and adds it in onCreate only when that container is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ReminderActivity extends BaseActivity {

    private void initSignupFragmentFirstStep() {

        RemindListFragmentMain sfm = new RemindListFragmentMain();
        // commitAllowingStateLoss lets the replace go through even after state was saved, but then
        // the change can be lost if the activity is killed.
        mFragmentManager.beginTransaction().replace(R.id.fragment, sfm).commitAllowingStateLoss();

    }

    /**
     * This checks the container rather than a field. After a recreate, the fragment manager has
     * already restored the fragment, so no second copy is added.
     */
    private boolean isSignupFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setSignupFragmentFirstStep() {
        if (!isSignupFragmentFirstStepExists())
            initSignupFragmentFirstStep();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity_main);
        setSignupFragmentFirstStep();

    }
}
