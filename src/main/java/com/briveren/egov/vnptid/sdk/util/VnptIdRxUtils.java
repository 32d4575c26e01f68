package com.briveren.egov.vnptid.sdk.util;

import io.reactivex.disposables.Disposable;

/**
 * Disposes the subscriptions a presenter holds. Null and already disposed entries are skipped.
 */
public final class VnptIdRxUtils {
    private VnptIdRxUtils() {
    }

    public static void unsubscribe(Disposable... disposables) {
        if (disposables == null) return;
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
