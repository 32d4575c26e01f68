/*
 * Checks that SecurePreferences returns a stored string while the plain value never appears in the
 * SharedPreferences file of the same name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet's encrypted preferences, keyed through HidingUtil's native library (the run's stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {

    @Test
    public void storesEncryptedAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        SecurePreferences preferences = new SecurePreferences(context, "wallet_test");

        preferences.putString("phone", "0912345678");

        // A fresh instance reads it back, so the value comes from storage, not the first object's
        // memory.
        assertEquals("0912345678", new SecurePreferences(context, "wallet_test").getString("phone"));
        String stored = context.getSharedPreferences("wallet_test", Context.MODE_PRIVATE).getAll().toString();
        // The raw map's text must lack the number, so it is not kept in plain form.
        assertFalse(stored.contains("0912345678"));
    }
}
