/*
 * Hosts the fingerprint setting screen in a single container. onCreate sets the layout, installs
 * the toolbar as the action bar with an up arrow and no title, and adds the fragment on first
 * creation. The up arrow is routed to the back action.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;

/**
 * Turns fingerprint login on or off for the signed-in user.
 */
public class VnptIdBiometricTouchActivity extends VnptidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_activity_biometric);
        setToolbar();
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so it is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VnptIdBiometricTouchFragment.newInstance())
                    .commitNow();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The null check covers a theme or layout that leaves the activity without an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up runs the same handling as the back key rather than navigating to a declared
            // parent.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
