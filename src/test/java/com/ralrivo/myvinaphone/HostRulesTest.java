/*
 * Calls the host's static helpers for numbers, scanned SIM codes, OTP text and passwords directly,
 * with a plain Application so none of the app's start-up runs. Only validateISDN and
 * serialSimCardDetection take a Context, which they use for their strings.
 */
package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's number, OTP and password rules that login, registration and the number services rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostRulesTest {

    @Test
    public void numbersTakeOneCountryCodeForm() {
        // The 0-prefixed, +84 and bare 9-digit forms all map to the same 84-prefixed form.
        assertEquals("84912345678", CommonUtils.addCountryCode("0912345678"));
        assertEquals("84912345678", CommonUtils.addCountryCode("+84912345678"));
        assertEquals("84912345678", CommonUtils.addCountryCode("912345678"));
        assertEquals("0912345678", CommonUtils.removeCountryCode("0084912345678"));
        // addCountryCodeDoiSo maps this 12-digit input to the 10-digit local form.
        assertEquals("0834567890", CommonUtils.addCountryCodeDoiSo("841234567890"));
    }

    @Test
    public void numbersWith0084OrAnOldPrefixKeepEveryDigit() {
        // A 0084 prefix is replaced, not kept with another 84 added in front of it.
        assertEquals("84912345678", CommonUtils.addCountryCode("0084912345678"));
        assertEquals("0834567890", CommonUtils.addCountryCodeDoiSo("01234567890"));
        assertEquals("01234567890", CommonUtils.convertNewContactToOld("84834567890"));
    }

    @Test
    public void aScannedSimCodeCutShortIsAnOrdinaryCode() {
        Context context = RuntimeEnvironment.getApplication();
        // Both short codes get the ordinary QR result rather than a SIM result.
        assertEquals("type_qr_other", CommonUtils.serialSimCardDetection(context, "000201010211").getResultType());
        assertEquals("type_qr_other", CommonUtils.serialSimCardDetection(context, "0002010102110000000203").getResultType());
    }

    @Test
    public void phoneNumberMustHaveTenDigits() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty string means valid. The 84-prefixed form passes here, while a short number and
        // an empty input get their own error strings.
        assertEquals("", CommonUtils.validateISDN(context, "84912345678"));
        assertEquals(context.getString(R.string.error_isdn_long), CommonUtils.validateISDN(context, "091234"));
        assertEquals(context.getString(R.string.tv_request_phone_number), CommonUtils.validateISDN(context, ""));
    }

    @Test
    public void otpIsTheFirstSixDigitsOfTheMessage() {
        assertEquals("482913", CommonUtils.getOTP("Ma xac thuc cua quy khach la 482913."));
        // A message with only four digits gives an empty string from CommonUtils.getOTP.
        assertEquals("", CommonUtils.getOTP("Ma 4829"));
        // Utils.getOTP returns null when no code is found, not an empty string like
        // CommonUtils.getOTP.
        assertNull(Utils.getOTP("no code"));
    }

    @Test
    public void newPasswordMustMixCaseAndDigits() {
        assertTrue(Utils.checkStrongPass("Abc123"));
        // A password with no capital letter fails, and so does one with a space, even though it
        // has a capital and digits.
        assertFalse(Utils.checkStrongPass("abc123"));
        assertFalse(Utils.checkStrongPass("Ab 1234"));
    }
}
