/*
 * Hosts the electricity bill flow, starting from a first-step fragment that gets the activity's
 * intent extras as its arguments. onCreate reads the FROM_SUCCESS flag and a reminder object from
 * the intent. It then adds the first step only when the container is empty. The back key unwinds
 * the fragment back stack first; once the stack is empty, the flag decides between ordinary back
 * and a fresh home screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class EVNActivity extends BaseActivity {
    private EVNFragmentStepOne mFragment;
    public NotificationRemind notificationRemind;
    private boolean isFromSuccess;

    private void initFragmentFirstStep() {
        mFragment = new EVNFragmentStepOne();
        Bundle bundle = getIntent().getExtras();
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Committing with state loss allowed avoids an exception if this runs after state was
        // saved, but the change can be lost with that state.
        transaction.replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isFragmentFirstStepExists() {
        if (mFragmentManager.findFragmentById(R.id.fragment) != null) {
            return true;
        } else {
            return false;
        }
    }

    private void setFragmentFirstStep() {
        // After recreation the restored fragment already sits in the container, so a new first
        // step is not stacked over it.
        if (isFragmentFirstStepExists() == false) {
            initFragmentFirstStep();
        }
    }

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    @Override
    public void onBackPressed() {
        int count = mFragmentManager.getBackStackEntryCount();
        if (count > 0) {
            mFragmentManager.popBackStack();
        } else {
            if (isFromSuccess) {
                Intent intent = new Intent(this, ActivityHome.class);
                // Clearing the task makes home the only screen, so back from home does not return
                // into this finished flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        // Any exception while reading the extras leaves the flag false and the reminder null.
        try {
            if (getIntent() != null) {
                isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                this.notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception e) {
        }
        setFragmentFirstStep();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void resetNotificationRemind() {
        this.notificationRemind = null;
    }
}
