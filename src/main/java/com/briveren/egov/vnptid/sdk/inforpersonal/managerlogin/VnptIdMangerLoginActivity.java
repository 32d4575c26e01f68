/*
 * Activity that shows the login-manager screen by inflating its layout and placing a single
 * VnptIdMangerLoginFragment into the container view.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.managerlogin;

import android.os.Bundle;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;

public class VnptIdMangerLoginActivity extends VnptidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_activity_manger_login);
        // Skipped on recreation, when the fragment manager restores the earlier fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VnptIdMangerLoginFragment.newInstance())
                    .commitNow();
        }
    }
}
