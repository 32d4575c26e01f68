/*
 * Drives the packages tab of a logged-in home screen and the screens its rows open. openTab logs
 * in and selects a sub-tab. register taps a row's button and confirms, which makes the server send
 * an OTP, and enterOtp then types a code into the OTP dialog. Tests seed or read this number's
 * subscriber map on the server (balance, data, rx, roaming flags) and inspect requests through
 * lastOf, which keeps only requests carrying this test's number. waitFor advances the main looper
 * in 100 ms steps while sleeping real time, so background calls can answer. scrollTo and rowButton
 * find rows by their text, scrolling each list until the row is bound.
 */
package com.ralrivo.myvinaphone;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.CreateOrderFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailTichHop;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

/** The host's jobs of the packages tab (D3-D14): its sub-tabs Di động, Internet/Truyền hình, GTGT and DigiLife and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HostServiceTabJobsTest {
    private StandInServer server;
    /**
     * JUnit makes one instance per test method, so each test has its own number, subscriber map
     * and request filter.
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
    public void d3_aWrongOtpRegistersNoCombo() throws Exception {
        MainActivity home = openTab(0, "Gói VD89");
        View tab = tab(home);
        register(home, tab, "Gói VD89");
        // Picks a code that cannot match the server's: "111111" if the server sent "000000",
        // otherwise "000000".
        enterOtp(server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000");
        waitFor(() -> "Mã OTP không đúng hoặc đã hết hạn".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mã OTP không đúng hoặc đã hết hạn", ShadowToast.getTextOfLatestToast());
        // 150000 is the balance these tests start with unless they seed another, so an unchanged
        // 150000 means nothing was charged.
        assertEquals(150000L, balance());
        assertEquals(home.getString(R.string.sDangKyDv), rowButton(tab, "Gói VD89").getText().toString());
    }

    @Test
    public void d2_twoActiveDataPackagesSideBySideBothShowActive() throws Exception {
        // A LinkedHashMap keeps D30 before D60G in the order the server returns them.
        Map<String, Long> data = new java.util.LinkedHashMap<>();
        data.put("D30", 7168L);
        data.put("D60G", 61440L);
        subscriber().put("data", data);
        MainActivity home = openTab(0, "Gói D30");
        View tab = tab(home);
        // Waits for the second row first, then checks that both rows show the cancel button, not
        // only one of them.
        waitFor(() -> home.getString(R.string.sHuyDv).contentEquals(rowButton(tab, "Gói D60G").getText()));
        assertEquals(home.getString(R.string.sHuyDv), rowButton(tab, "Gói D60G").getText().toString());
        assertEquals(home.getString(R.string.sHuyDv), rowButton(tab, "Gói D30").getText().toString());
    }

    @Test
    public void d11_registerAValueAddedServiceWithTheOtp() throws Exception {
        MainActivity home = openTab(2, "Tin tức 24h");
        View tab = tab(home);
        register(home, tab, "Tin tức 24h");
        enterOtp(server.state().otpOf(msisdn));
        waitFor(() -> home.getString(R.string.sHuyDv).contentEquals(rowButton(tab, "Tin tức 24h").getText()));
        assertEquals("Đăng ký Tin tức 24h thành công", ShadowToast.getTextOfLatestToast());
        // The server records which service the last OTP was issued for.
        assertEquals("mobile_service_vas_reg", server.state().values.get("host.otpService." + msisdn));
        assertEquals("5001", field(lastOf("mobile_service_vas_reg"), "package_id"));
        // 150000 minus 148000 is the 2000 charged for the service.
        assertEquals(148000L, balance());
    }

    @Test
    public void d11_aBalanceShortOfThePriceRegistersNothing() throws Exception {
        // A balance of 1000 is below the service's price, so registering must fail after the OTP.
        subscriber().put("balance", 1000L);
        MainActivity home = openTab(2, "Tin tức 24h");
        View tab = tab(home);
        register(home, tab, "Tin tức 24h");
        enterOtp(server.state().otpOf(msisdn));
        waitFor(() -> "Tài khoản chính không đủ để đăng ký gói Tin tức 24h".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Tài khoản chính không đủ để đăng ký gói Tin tức 24h", ShadowToast.getTextOfLatestToast());
        assertEquals(home.getString(R.string.sDangKyDv), rowButton(tab, "Tin tức 24h").getText().toString());
        assertEquals(1000L, balance());
    }

    @Test
    public void d12_registerADigiLifePackageWithItsOtp() throws Exception {
        MainActivity home = openTab(3, "VieON VIP");
        View tab = tab(home);
        register(home, tab, "VieON VIP");
        // The DigiLife row sends its OTP through its own request.
        assertNotNull(lastOf("de_send_otp"));
        enterOtp(server.state().otpOf(msisdn));
        waitFor(() -> home.getString(R.string.sHuyDv).contentEquals(rowButton(tab, "VieON VIP").getText()));
        assertEquals("Đăng ký VieON VIP thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("REG", field(lastOf("de_package_register"), "action"));
        assertEquals("DL_VIEON", field(lastOf("de_package_register"), "package_code"));
        // 150000 minus 100000 is the 50000 charged for the package.
        assertEquals(100000L, balance());
    }

    @Test
    public void d3_registerAndCancelAComboPackageWithTheOtp() throws Exception {
        MainActivity home = openTab(0, "Gói VD89");
        // Opens the combo section's full list, a separate screen whose rows are found from its own
        // view.
        seeAll(home, R.string.sGoiCuocTichHop);
        View list = waitForScreen(home, ServiceDetailTichHop.class, "Gói VD89");
        register(home, list, "Gói VD89");
        enterOtp(server.state().otpOf(msisdn));
        waitFor(() -> home.getString(R.string.sHuyDv).contentEquals(rowButton(list, "Gói VD89").getText()));
        assertEquals("Đăng ký Gói VD89 thành công", ShadowToast.getTextOfLatestToast());
        // 150000 minus 61000 leaves 89000 charged for the combo.
        assertEquals(61000L, balance());
        assertEquals("mobile_service_kmcb_reg", server.state().values.get("host.otpService." + msisdn));

        rowButton(list, "Gói VD89").performClick();
        // The cancel confirmation reuses the dialog with the rlButtonLogin button, the same one
        // the register step confirms.
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        String asked = ((android.widget.TextView) HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.tvDialogMessage)).getText().toString();
        assertTrue(asked, asked.contains("hủy gói Gói VD89 của thuê bao "));
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> home.getString(R.string.sDangKyDv).contentEquals(rowButton(list, "Gói VD89").getText()));
        assertEquals("Hủy Gói VD89 thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("4001", field(lastOf("mobile_service_kmcb_unreg"), "package_id"));
    }


    @Test
    public void d4_registerARoamingPackageTurnsRoamingOnFirst() throws Exception {
        subscriber().put("balance", 500000L);
        MainActivity home = openTab(0, "Gói RX7");
        seeAll(home, R.string.tv_roaming);
        View list = waitForScreen(home, ServiceDetailRoamingFragment.class, "Gói RX30");
        register(home, list, "Gói RX30");
        // The provisioning request that turns roaming on must already have been sent before the
        // OTP is entered.
        assertEquals("ir_register", field(lastOf("mobile_service_irrx_provisioning"), "service_method"));
        enterOtp(server.state().otpOf(msisdn));
        String done = String.format(home.getString(R.string.tv_dang_ky_thanh_cong_roaming), "Gói RX30");
        waitFor(() -> HostSession.dialogShows(done));
        assertTrue(HostSession.dialogShows(done));
        assertTrue(rx().containsKey("RX30"));
        assertEquals(true, subscriber().get("roaming"));
        // From the seeded 500000, 450000 was charged.
        assertEquals(50000L, balance());
    }


    @Test
    public void d4_aRoamingPackageRegisteredBelowAHeldOneShowsAsHeld() throws Exception {
        subscriber().put("balance", 500000L);
        subscriber().put("roaming", true);
        Map<String, Object> used = new java.util.HashMap<>();
        used.put("remain", 3072L);
        used.put("start", "01/01/2026 00:00:00");
        // Wrapped in a mutable LinkedHashMap because Map.of is immutable and registering adds to
        // rx.
        subscriber().put("rx", new java.util.LinkedHashMap<>(Map.of("RX7", used))); // held: its row goes on top
        MainActivity home = openTab(0, "Gói RX7");
        // the list opened puts the held rows first once the held packages have come in
        waitFor(() -> home.getString(R.string.sHuyDv).contentEquals(rowButton(tab(home), "Gói RX7").getText()));
        seeAll(home, R.string.tv_roaming);
        View list = waitForScreen(home, ServiceDetailRoamingFragment.class, "Gói RX15");
        register(home, list, "Gói RX15");
        enterOtp(server.state().otpOf(msisdn));
        String done = String.format(home.getString(R.string.tv_dang_ky_thanh_cong_roaming), "Gói RX15");
        waitFor(() -> HostSession.dialogShows(done));
        assertTrue(HostSession.dialogShows(done));
        assertEquals(home.getString(R.string.sHuyDv), rowButton(list, "Gói RX15").getText().toString());
    }


    @Test
    public void d4_aNumberNotEligibleForRoamingIsToldSoAndSentNoOtp() throws Exception {
        subscriber().put("roamingBlocked", true);
        MainActivity home = openTab(0, "Gói RX7");
        rowButton(tab(home), "Gói RX7").performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        // The ineligible number gets a dialog right after confirming, and no OTP is issued.
        waitFor(() -> HostSession.dialogShows(home.getString(R.string.tv_thue_bao_khong_du_dk_roaming)));
        assertTrue(HostSession.dialogShows(home.getString(R.string.tv_thue_bao_khong_du_dk_roaming)));
        assertNull(server.state().otpOf(msisdn));
        assertNull(lastOf("mobile_service_rx_register"));
        // No roaming package was added to the subscriber.
        assertTrue(rx().isEmpty());
    }


    @Test
    public void d12_anEmptyOtpIsNotSent() throws Exception {
        MainActivity home = openTab(3, "VieON VIP");
        register(home, tab(home), "VieON VIP");
        // An empty code must be refused by the app with a toast, before any register request is
        // sent.
        enterOtp("");
        waitFor(() -> home.getString(R.string.tv_request_otp).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.tv_request_otp), ShadowToast.getTextOfLatestToast());
        assertNull(lastOf("de_package_register"));
        assertEquals(150000L, balance());
    }


    @Test
    public void d8_aHomeInternetPackageOpensTheOrderFormForIt() throws Exception {
        MainActivity home = openTab(1, "Home Internet 80 Mbps");
        rowButton(tab(home), "Home Internet 80 Mbps").performClick();
        // Waits for both the order form and its province request, since the form asks for
        // provinces once it opens.
        waitFor(() -> fragmentOf(home, CreateOrderFragment.class) != null && server.last("help_get_provinces_1800") != null);
        CreateOrderFragment order = fragmentOf(home, CreateOrderFragment.class);
        assertNotNull(Screens.describe(home).toString(), order);
        // The row passes its product line and product name to the order form as arguments.
        assertEquals("fiber", order.getArguments().getString("product_line"));
        assertEquals("FIBER80", order.getArguments().getString("product_name"));
    }

    // ---- steps

    /** A logged-in start, the packages tab, then one of its sub-tabs, until a row with this text shows. */
    private MainActivity openTab(int index, String row) throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // Page 1 of the main pager is the packages tab, which both waits below check.
        home.findViewById(R.id.navDichVu).performClick();
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.container_pager);
        waitFor(() -> pager.getCurrentItem() == 1 && fragmentOf(home, ServiceFragment.class) != null); // the main pager at its page
        TabLayout tabs = fragmentOf(home, ServiceFragment.class).getView().findViewById(R.id.tabs);
        tabs.getTabAt(index).view.performClick();
        // Checks the main pager again, because a tab tap that moved the main pager away would
        // leave the row unseen.
        waitFor(() -> pager.getCurrentItem() == 1 && HostSession.shows(home, row));
        assertTrue("no \"" + row + "\" on screen: " + Screens.describe(home), pager.getCurrentItem() == 1 && HostSession.shows(home, row));
        return home;
    }

    /** The packages tab's pager (not the one the home tab holds). */
    private static View tab(MainActivity home) {
        // Looked up under ServiceFragment so it is the packages tab's own pager.
        return fragmentOf(home, ServiceFragment.class).getView().findViewById(R.id.vpContent);
    }

    /** Taps "Xem thêm" of the section with this title. */
    private static void seeAll(MainActivity home, int title) {
        View section = HostSession.findText(home.getWindow().getDecorView(), home.getString(title));
        assertNotNull("no section: " + Screens.describe(home), section);
        // Climbs parents until one holds the see-all button. If no ancestor holds it, the climb
        // reaches the window root and the cast of its parent throws.
        while (section.findViewById(R.id.clBtnSeeDetail) == null) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.clBtnSeeDetail).performClick();
    }

    /** Waits until the screen of this class shows the text, and returns its view. */
    private static View waitForScreen(MainActivity home, Class<? extends Fragment> type, String text) throws Exception {
        // Requires the fragment and its view before searching, because the screen is added before
        // its view exists and its list loads later.
        waitFor(() -> fragmentOf(home, type) != null && fragmentOf(home, type).getView() != null
                && scrollTo(fragmentOf(home, type).getView(), text) != null);
        View view = fragmentOf(home, type).getView();
        assertNotNull("no \"" + text + "\" on " + type.getSimpleName() + ": " + Screens.describe(home), scrollTo(view, text));
        return view;
    }

    /**
     * Lets time pass (100 ms a step: the screens load their lists 500 ms after they open) and the background calls run
     * until the condition holds (at most 30 s).
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 300 steps of 100 ms looper time (30 s), with a 50 ms real sleep each for
        // background threads. It returns without failing when the condition never holds, so
        // callers assert after it.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A final idle runs whatever the last step left due now.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's fragments and their direct children only, and returns the first
     * match in that order; deeper nesting is not searched.
     */
    private static <T extends Fragment> T fragmentOf(MainActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /** The register/cancel button of the package row under this view that shows this name. */
    private static TextView rowButton(View root, String name) {
        View row = scrollTo(root, name);
        assertNotNull("no \"" + name + "\" in " + root, row);
        // Climbs from the text to the row that holds the register/cancel button.
        while (row.findViewById(R.id.switchServiceButtonFake) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switchServiceButtonFake);
    }

    /** The view under root that shows this text, scrolling the lists under root (as a user does) until it shows. */
    private static View scrollTo(View root, String text) {
        // Looks for the text before any scrolling, so visible text is found without moving the
        // lists.
        View found = HostSession.findText(root, text);
        java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(root, lists);
        for (RecyclerView list : lists) {
            // Each visible list is scrolled one position at a time until the text is found or the
            // adapter's items run out; null is returned if it never shows.
            for (int i = 0; found == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY)); // else the layout keeps the rows it had
                // Measure and layout are forced here so the scrolled-to rows are bound before the
                // next search.
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found = HostSession.findText(root, text);
            }
        }
        return found;
    }

    private static void collectLists(View view, java.util.List<RecyclerView> into) {
        // Only visible lists are collected, and a list's own children are not searched, so lists
        // nested inside a list are skipped.
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            into.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The last request of this number that reached the server at a path ending so (the server serves every test of the class). */
    private StandInServer.Request lastOf(String pathEnd) {
        StandInServer.Request last = null;
        for (StandInServer.Request request : server.received()) {
            // Requests are scanned in the order received, so the last match wins.
            if (request.path.endsWith(pathEnd) && request.body().contains(msisdn)) {
                last = request;
            }
        }
        return last;
    }

    /** Taps "Đăng ký" on the row and confirms; the server asks for an OTP (504) and the app has one sent. */
    private void register(MainActivity home, View root, String name) throws Exception {
        // Waits until the row's button has room on screen, because a button still sliding in
        // cannot be tapped reliably.
        waitFor(() -> Screens.hasRoom(HostSession.scrolledTo(rowButton(root, name)))); // the tab's pager may still be sliding in
        assertTrue(name + ": " + Screens.describe(home), Screens.hasRoom(rowButton(root, name)));
        rowButton(root, name).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        // Waits for the server's OTP, the OTP dialog and the sent toast, so the app has taken in
        // the server's answer before a code is typed.
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Mã OTP đã được gửi tới số")); // the code's answer taken in
        assertNotNull("no OTP sent: " + Screens.describe(home), server.state().otpOf(msisdn));
    }

    private void enterOtp(String otp) {
        // Finds the open dialog holding the OTP field and presses its confirm button after setting
        // the text.
        Dialog dialog = HostSession.dialogWith(R.id.etOtp);
        ((EditText) dialog.findViewById(R.id.etOtp)).setText(otp);
        dialog.findViewById(R.id.rlButtonConfirm).performClick();
    }

    private Map<String, Object> subscriber() {
        return HostSession.subscriberState(server, msisdn);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> rx() {
        Object rx = subscriber().get("rx");
        // With no rx entry this returns an empty map, so callers need no null check.
        return rx == null ? java.util.Collections.emptyMap() : (Map<String, Object>) rx;
    }

    private long balance() {
        // Read as a Number so an Integer or a Long seeded on the server both work.
        return ((Number) subscriber().get("balance")).longValue();
    }

    private static String field(StandInServer.Request request, String name) {
        // Fails at once if no matching request was found.
        assertNotNull(request);
        // Parses the request body as a JSON object with Gson; a missing field gives null, not an
        // exception.
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(request.body()).getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }
}
