/*
 * Drives a logged-in MainActivity under Robolectric against a StandInServer started anew for each
 * test. It taps through the packages tab, a registration dialog and the OTP dialog, then checks
 * the toast, the server's subscriber state and the bodies of the requests the server last
 * received. Tests seed and read that state through subscriber(), so their assertions see what the
 * server changed. registerD30 waits until the server holds an OTP and the OTP dialog is up, so
 * enterOtp, which asserts that dialog exists, must come after it.
 */
package com.ralrivo.myvinaphone;

import static android.os.Looper.getMainLooper;
import static com.ralrivo.myvinaphone.HostSession.shows;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** The host's packages jobs (D1, D2 from the Gói cước tab, D5 from a notification) of a logged-in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostPackagesJobsTest {
    private StandInServer server;
    /**
     * JUnit builds a new instance per test method, so each test gets its own number, and the OTP
     * and subscriber state it reads back are keyed by it.
     */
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
        // Seeds one active data package, BIG90, before login, so the active-list call made when
        // the tab opens returns it.
        subscriber().put("data", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("BIG90", 20000L)));
        MainActivity home = openMobilePackages();
        // The row alone is not enough: its button must also carry the R.string.sHuyDv label that
        // marks an active service.
        waitFor(() -> shows(home, "Gói BIG90")
                && home.getString(R.string.sHuyDv).contentEquals(HostSession.rowButton(home, "Gói BIG90").getText()));
        assertEquals(home.getString(R.string.sHuyDv), HostSession.rowButton(home, "Gói BIG90").getText().toString());
        assertTrue(server.last("mobile_get_service_active_list").body().contains(msisdn));
        View tab = HostSession.fragment(home, ServiceFragment.class).getView();
        for (String name : new String[] {"Gói D30", "Gói D60G", "Gói RX15"}) { // the data section's rows and the last section's
            View title = HostSession.findText(tab, name);
            assertNotNull("no " + name + ": " + Screens.describe(home), title);
            // The title's parent is taken as the row that holds its content, price and button
            // views.
            View row = (View) title.getParent();
            for (View view : new View[] {title, row.findViewById(R.id.tvServicePrice), row.findViewById(R.id.switchServiceButtonFake)}) {
                // scrolledTo brings each view into view first, so hasRoom judges it where the user
                // would see it.
                assertTrue(name + ": " + Screens.describe(home), Screens.hasRoom(HostSession.scrolledTo(view)));
            }
            assertTrue(name + " reads name, text, price, then its button", Screens.inOrder(title, row.findViewById(R.id.tvContent),
                    row.findViewById(R.id.tvServicePrice), row.findViewById(R.id.switchServiceButtonFake)));
        }
    }

    @Test
    public void d2_registerAMobileDataPackageWithTheOtp() throws Exception {
        MainActivity home = openMobilePackages();
        registerD30(home);
        String otp = server.state().otpOf(msisdn);
        enterOtp(otp);
        waitFor(() -> "Đăng ký gói D30 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký gói D30 thành công", ShadowToast.getTextOfLatestToast());
        // From the 150000 that the wrong-OTP test shows untouched, a successful D30 registration
        // leaves 120000, so 30000 was charged.
        assertEquals(120000L, ((Number) subscriber().get("balance")).longValue());
        // The second registration request, unlike the first, carries the OTP the server sent.
        assertTrue(server.last("mobile_service_data_reg").body().contains(otp));
    }

    @Test
    public void d2_aWrongOtpRegistersNothing() throws Exception {
        MainActivity home = openMobilePackages();
        registerD30(home);
        // Picks a code sure to differ from the real one: a real "000000" gets "111111", anything
        // else gets "000000".
        enterOtp(server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000");
        waitFor(() -> "Mã OTP không đúng hoặc đã hết hạn".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mã OTP không đúng hoặc đã hết hạn", ShadowToast.getTextOfLatestToast());
        // Neither the package list nor the balance may change after a rejected code.
        assertFalse(data().containsKey("D30"));
        assertEquals(150000L, ((Number) subscriber().get("balance")).longValue());
    }

    @Test
    public void d5_aNotifiedPackageOpensItsDetailAndRegistersWithTheOtp() throws Exception {
        // Written before login, so MainActivity finds the package id and type on start and opens
        // that package's detail itself.
        SharePref.init(RuntimeEnvironment.getApplication()); // as the launcher keeps a tapped notification's package
        SharePref.write(Constants.REF_OBJECT_ID, "4001");
        SharePref.write(Constants.REF_OBJECT_TYPE, "PACKAGE");
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(ServiceDetailItemFragment.class::isInstance));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it shows
        // The detail view is captured once, after the 600 ms wait, and reused for the lookups and
        // the tap below.
        View detail = HostSession.fragment(home, ServiceDetailItemFragment.class).getView();
        waitFor(() -> HostSession.findText(detail, "Gói VD89") != null);
        assertNotNull(String.valueOf(Screens.describe(home)), HostSession.findText(detail, "Gói VD89"));
        // The detail request carries the id written to SharePref above.
        assertEquals("4001", field(server.last("package_detail"), "package_id"));
        detail.findViewById(R.id.switchswDangkyDVFake).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
        enterOtp(server.state().otpOf(msisdn));
        waitFor(() -> "Đăng ký Gói VD89 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký Gói VD89 thành công", ShadowToast.getTextOfLatestToast());
        // The VD89 registration leaves 61000 in the subscriber's balance.
        assertEquals(61000L, ((Number) subscriber().get("balance")).longValue());
        // The registration goes out as a kmcb request with the same package id.
        assertEquals("4001", field(server.last("mobile_service_kmcb_reg"), "package_id"));
    }

    // ---- steps

    private MainActivity openMobilePackages() throws Exception {
        // Logs in with this test's number, then opens the Gói cước tab through the bottom
        // navigation.
        MainActivity home = HostSession.loggedIn(server, msisdn);
        home.findViewById(R.id.navDichVu).performClick();
        // D30 appearing marks the tab's package list as loaded.
        waitFor(() -> shows(home, "Gói D30"));
        return home;
    }

    /** Taps "Đăng ký" on the D30 row and confirms; the server asks for an OTP (504) and sends one. */
    private void registerD30(MainActivity home) throws Exception {
        HostSession.rowButton(home, "Gói D30").performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        Dialog ask = HostSession.dialogWith(R.id.rlButtonLogin);
        // Checks that the dialog's message sits above its cancel and confirm buttons.
        assertTrue("the question above its buttons", Screens.inOrder(ask.findViewById(R.id.tvDialogMessage),
                ask.findViewById(R.id.rlButtonCancel), ask.findViewById(R.id.rlButtonLogin)));
        Screens.press(ask.findViewById(R.id.rlButtonLogin), "Đăng ký");
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
        // The first registration request has no otp field at all, so field returns null here.
        assertNull(field(server.last("mobile_service_data_reg"), "otp"));
    }

    private void enterOtp(String otp) {
        Dialog dialog = HostSession.dialogWith(R.id.etOtp);
        assertNotNull("no OTP dialog", dialog);
        // Fills the field found by the "Mã OTP" text anywhere in the dialog's window and returns
        // it for the order check below.
        EditText field = Screens.type(dialog.getWindow().getDecorView(), "Mã OTP", otp);
        assertTrue("the question, its field, then its buttons", Screens.inOrder(dialog.findViewById(R.id.tvMessage), field,
                dialog.findViewById(R.id.rlButtonConfirm), dialog.findViewById(R.id.rlButtonCancel)));
        Screens.press(dialog.findViewById(R.id.rlButtonConfirm), "Xác nhận");
    }

    private Map<String, Object> subscriber() {
        return HostSession.subscriberState(server, msisdn);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Long> data() {
        // The state map holds Object values, so the data package map is cast to names mapped to
        // Long.
        return (Map<String, Long>) subscriber().get("data");
    }

    private static String field(StandInServer.Request request, String name) {
        // Parses the request body as a JSON object; a name it lacks gives null rather than an
        // error, and a present value is read as a string.
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(request.body()).getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }
}
