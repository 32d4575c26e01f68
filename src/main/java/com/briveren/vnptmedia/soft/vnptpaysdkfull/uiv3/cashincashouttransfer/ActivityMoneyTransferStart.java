/*
 * Hosts the start of the money-transfer flow in one fragment frame. It shows
 * FragmentMoneyTransferStart when the session wallet level is set and is neither "1" nor "2", and
 * FragmentMoneyTransferLow otherwise. Back presses pop fragments until only the first one remains.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityMoneyTransferStart extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The first fragment is itself on the back stack, so a count of 1 means the user is on the
        // first screen. Finishing here avoids popping it and leaving an empty frame.
        if (count <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_start);

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // light status bar

        // On recreation the fragment manager restores the fragments itself, and adding one again
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        SessionManager sessionManager = SessionManager.getInstance(ActivityMoneyTransferStart.this);
        // A null wallet level also leads to FragmentMoneyTransferLow.
        if (sessionManager.getWalletLevel() != null && !sessionManager.getWalletLevel().equalsIgnoreCase("1") && !sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, new FragmentMoneyTransferStart()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame, new FragmentMoneyTransferLow()).commit();
        }
    }
}
