/*
 * Tracks connectivity from connectivity broadcasts and forwards each change to registered
 * listeners as networkAvailable or networkUnavailable. The last known state is kept in connected,
 * which both onReceive and addListener read through notifyState, so a late listener hears the
 * current state at once. Nothing is sent until a broadcast has decided the state.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Connectivity receiver (registered for CONNECTIVITY_ACTION) that tells its listeners when the
 * network comes and goes. A listener added after the first broadcast is told the last state at
 * once.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Being a set, adding the same listener twice keeps one entry, though it is notified on each
     * add.
     */
    private final Set<NetworkStateReceiverListener> listeners = new HashSet<>();
    /**
     * Stays null until the first broadcast that shows either an active connection or the
     * no-connectivity extra.
     */
    private Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        // An active connected network wins. Otherwise the state turns false only when the
        // broadcast flags no connectivity. If neither holds, the old state is kept and re-sent to
        // all listeners.
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }
        notifyStateToAll();
    }

    private void notifyStateToAll() {
        for (NetworkStateReceiverListener listener : listeners) {
            notifyState(listener);
        }
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        // Listeners are not called before the state is known, and null listeners are skipped.
        if (connected == null || listener == null) {
            return;
        }
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
