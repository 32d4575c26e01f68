package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostSession.shows;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralrivo.myvinaphone.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

/** The host's packages jobs (D1, D2), from the Gói cước tab of a logged-in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostPackagesJobsTest {
    private StandInServer server;
    private final String msisdn = HostSession.newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @Test
    public void d1_myActiveServicesLoadWithTheTabAndMarkTheirRows() throws Exception {
        subscriber().put("data", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("BIG90", 20000L)));
        MainActivity home = openMobilePackages();
        waitFor(() -> shows(home, "Gói BIG90")
                && home.getString(R.string.sHuyDv).contentEquals(HostSession.rowButton(home, "Gói BIG90").getText()));
        assertEquals(home.getString(R.string.sHuyDv), HostSession.rowButton(home, "Gói BIG90").getText().toString());
        assertTrue(server.last("mobile_get_service_active_list").body().contains(msisdn));
    }

    @Test
    public void d2_registerAMobileDataPackageWithTheOtp() throws Exception {
        MainActivity home = openMobilePackages();
        registerD30(home);
        String otp = server.state().otpOf(msisdn);
        enterOtp(otp);
        waitFor(() -> "Đăng ký gói D30 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký gói D30 thành công", ShadowToast.getTextOfLatestToast());
        assertEquals(120000L, ((Number) subscriber().get("balance")).longValue());
        assertTrue(server.last("mobile_service_data_reg").body().contains(otp));
    }

    @Test
    public void d2_aWrongOtpRegistersNothing() throws Exception {
        MainActivity home = openMobilePackages();
        registerD30(home);
        enterOtp(server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000");
        waitFor(() -> "Mã OTP không đúng hoặc đã hết hạn".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mã OTP không đúng hoặc đã hết hạn", ShadowToast.getTextOfLatestToast());
        assertFalse(data().containsKey("D30"));
        assertEquals(150000L, ((Number) subscriber().get("balance")).longValue());
    }

    // ---- steps

    private MainActivity openMobilePackages() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        home.findViewById(R.id.navDichVu).performClick();
        waitFor(() -> shows(home, "Gói D30"));
        return home;
    }

    /** Taps "Đăng ký" on the D30 row and confirms; the server asks for an OTP (504) and sends one. */
    private void registerD30(MainActivity home) throws Exception {
        HostSession.rowButton(home, "Gói D30").performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
        assertNull(field(server.last("mobile_service_data_reg"), "otp"));
    }

    private void enterOtp(String otp) {
        Dialog dialog = HostSession.dialogWith(R.id.etOtp);
        assertNotNull("no OTP dialog", dialog);
        ((EditText) dialog.findViewById(R.id.etOtp)).setText(otp);
        dialog.findViewById(R.id.rlButtonConfirm).performClick();
    }

    private Map<String, Object> subscriber() {
        return HostSession.subscriberState(server, msisdn);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Long> data() {
        return (Map<String, Long>) subscriber().get("data");
    }

    private static String field(StandInServer.Request request, String name) {
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(request.body()).getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }
}
