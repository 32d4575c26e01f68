/*
 * At process start, builds a session manager, resolves a device serial and passes it to Utility's
 * UUID storage, publishes the application through a static holder and creates the fingerprint
 * helper. At termination it shuts down the data-observer adapter. getApplication returns null to
 * anything that runs before onCreate reaches setInstance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.DataObserverAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;

import java.lang.reflect.Method;
import java.util.UUID;

public class CustomApplication extends Application {

    private final DataObserverAdapter mDataObserverAdapter = new DataObserverAdapter();

    private static final String TAG = CustomApplication.class.getSimpleName();

    /**
     * Volatile, so the context written in onCreate is visible to readers on other threads.
     */
    private static volatile Context sApp;
    SessionManager session;

    public CustomApplication() {

    }

    public static Context getApplication() {
        return sApp;
    }

    public static void setInstance(Context instance) {
        sApp = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Session Manager
        session = new SessionManager(getApplicationContext());

        String serialNumber;
        try {
            // Reads the hidden system property through reflection. The second argument, "Error",
            // is what get returns when the property is unset, and any reflection failure is caught
            // below so start-up continues.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            serialNumber = (String) (get.invoke(c, "sys.serialnumber", "Error"));
            // When the property is unset, Build.SERIAL is used if non-empty, and a random UUID
            // replaces a serial equal to Build.UNKNOWN. When the property is set, the one-argument
            // saveUUID is called instead.
            if (serialNumber.equals("Error")) {
                if (Build.SERIAL != null && !Build.SERIAL.equals(""))
                    serialNumber = Build.SERIAL;

                if (serialNumber != null && serialNumber.equalsIgnoreCase(Build.UNKNOWN)) {
                    serialNumber = UUID.randomUUID().toString();
                }

                if (serialNumber != null && !serialNumber.equals("")) {
                    Utility.saveUUID(getApplicationContext(), serialNumber);
                }
            } else {
                Utility.saveUUID(getApplicationContext());
            }

            Utility.getUUID(getApplicationContext());

            PLog.d(TAG, PLog.LogCategory.UI, " - serialNumber = " + serialNumber);


        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Runs after the try/catch, so the static context is published even when the serial lookup
        // throws, and before the fingerprint helper is created.
        setInstance(this);

        // finger print
        FingerPrintHelper.getInstance(this);
    }

    @Override
    public void onTerminate() {
        if (mDataObserverAdapter != null) {
            mDataObserverAdapter.terminate();
        }
        super.onTerminate();
    }
}
