package com.briveren.egov.vnptid.sdk;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkChangeReceiver;

/**
 * Base of every activity of the SDK. While an SDK screen is in front it listens for connectivity
 * changes; the receiver shows a toast when the connection drops and posts a VnptIdNetworkEvent.
 * A manifest declaration no longer receives this broadcast, so it is registered here at runtime.
 */
public class VnptidBaseActivity extends AppCompatActivity {
    private VnptIdNetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new VnptIdNetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        super.onPause();
    }
}
