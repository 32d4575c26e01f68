package com.briveren.egov.vnptid.sdk.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;

/**
 * Profile of the signed-in user, opened by the web login with the login code (extra
 * "code_id_login") when the caller asked for GOTO_SDK_USER_PROFILE.
 */
public class VnptIdAccountActivity extends VnptidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_account_activity);
        setToolbar();
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VnptIdAccountFragment.newInstance(getIntent().getStringExtra("code_id_login")))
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
}
