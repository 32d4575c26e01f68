/*
 * Reacts to connectivity broadcasts by checking internet access and posting the result to the
 * default EventBus. When there is no connection, it also shows a long toast.
 */
package com.briveren.egov.vnptid.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.login.VnptIdNetworkEvent;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import org.greenrobot.eventbus.EventBus;

public class VnptIdNetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A sticky broadcast is replayed when the receiver is registered, so skipping it means
        // only real changes produce a toast and an event.
        if (isInitialStickyBroadcast()){
            return;
        }else {
            // Posts false for offline and true for online, so subscribers get an event on every
            // real change.
            if (!VnptIdValidateUtils.checkInternet(context)) {
                Toast.makeText(context, R.string.vnptid_str_internet_connection, Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new VnptIdNetworkEvent(false));
            } else {
                EventBus.getDefault().post(new VnptIdNetworkEvent(true));
            }
        }
    }
}
