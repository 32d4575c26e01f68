/*
 * Hosts the change-username screen. On first creation it places a VnptIdNewUsernameFragment in the
 * fragment_newuser container and sets up a toolbar that shows an up arrow but no title. Between
 * onStart and onStop it is registered on the default EventBus, so a sticky
 * VnptIdIntentObjectConfig event, delivered on the main thread, is kept in intentConfig. When the
 * fragment calls onGotoLogout through VnptIdCallbackAuthentication, the activity starts
 * VnptIdLoginWebActivity in a fresh task with a relogin flag and the stored config's options, then
 * finishes itself.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdCallbackAuthentication;
import com.briveren.egov.vnptid.sdk.login.VnptIdIntentObjectConfig;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnptIdNewUsernameActivity extends VnptidBaseActivity implements VnptIdCallbackAuthentication {
    /**
     * Holds the last config received from the sticky event. It stays null if none was posted, and
     * then logout sends only the relogin flag.
     */
    private VnptIdIntentObjectConfig intentConfig;
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. Because the subscriber is sticky, a config posted
        // before this activity started is still delivered right after registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_activity_newuser);
        setToolbar();

        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // would swap it for a new, empty one. commitNow runs the transaction synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_newuser, VnptIdNewUsernameFragment.newInstance())
                    .commitNow();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one, not simply back in the stack.
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(VnptIdIntentObjectConfig intenEvent) {
        // A null event leaves any earlier config in place.
        if (intenEvent != null) {
            this.intentConfig = intenEvent;
        }
    }

    @Override
    public void onGotoLogout() {
        Intent mIntent = new Intent(VnptIdNewUsernameActivity.this, VnptIdLoginWebActivity.class);
        mIntent.putExtra(VnptIdConstants.INTENT_RELOGIN, true);
        if(this.intentConfig!= null) {
            mIntent.putExtra(VnptIdConstants.INTENT_GET_USER_INFO, intentConfig.isInforUser());
            mIntent.putExtra(VnptIdConstants.INTENT_GET_ID_TOKEN, intentConfig.isAuthorUser());
            mIntent.putExtra(VnptIdConstants.INTENT_GET_COOKIE_OTP, intentConfig.isGetCookieOtp());
            mIntent.putExtra(VnptIdConstants.INTENT_GOTO_INFOR_PROFILE, intentConfig.isGotoProfile());
            mIntent.putExtra(VnptIdConstants.INTENT_CLIENT_INFO, intentConfig.getClientInfo());
            mIntent.putExtra(VnptIdConstants.INTENT_GOTO_AUTHEN_METHOD, intentConfig.getAuthenMethod());
            mIntent.putExtra(VnptIdConstants.INTENT_COOKIE_OTP, intentConfig.getCookieOtp());
        }
        // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back on the
        // login screen does not return here.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop so that no event arrives while the activity is stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
