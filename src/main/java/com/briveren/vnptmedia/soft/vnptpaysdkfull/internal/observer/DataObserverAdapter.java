/*
 * Logs its creation under the OBSERVER category and keeps a ConcurrentHashMap from Object to
 * Object, which terminate empties.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

import java.util.concurrent.ConcurrentHashMap;

public class DataObserverAdapter {

    private static final String TAG = DataObserverAdapter.class.getSimpleName();
    private final ConcurrentHashMap<Object, Object> mObservableMap;

    public DataObserverAdapter() {
        PLog.d(TAG, PLog.LogCategory.OBSERVER, "DataObserverAdapter is initialized.");
        mObservableMap = new ConcurrentHashMap<>();

    }

    /**
     * Only the contents are cleared; the map itself is kept, so the adapter remains usable.
     */
    public void terminate() {
        if (mObservableMap != null) {
            mObservableMap.clear();
        }

    }
}
