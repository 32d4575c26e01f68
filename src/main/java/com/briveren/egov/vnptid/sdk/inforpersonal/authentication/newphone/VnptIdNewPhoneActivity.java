package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;

/**
 * Changes the user's phone number in two steps: the new number (with captcha), then the OTP sent
 * to it. The OTP step finishes the activity once the change is accepted.
 */
public class VnptIdNewPhoneActivity extends VnptidBaseActivity implements VnptIdCallbackNewPhone {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_activity_newphone);
        setToolbar();
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VnptIdNewPhoneInputPhoneFragment.newInstance())
                    .commitNow();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGotoSendOtp(String newPhone) {
        // Back from the OTP step returns to the number step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VnptIdNewPhoneInputOTPFragment.newInstance(newPhone))
                .addToBackStack(null)
                .commit();
    }
}
