package com.ralrivo.myvinaphone;

import static android.os.Looper.getMainLooper;
import static com.ralrivo.myvinaphone.HostSession.shows;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.AddVinaphoneFragment;
import com.ralrivo.myvinaphone.activities.fragments.CuocNongRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.HistoryNapTheFragment;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.NotificationFragment;
import com.ralrivo.myvinaphone.activities.fragments.RoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.search.SearchDataFragments;
import com.ralrivo.myvinaphone.activities.fragments.search.SearchFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

/** The host's home, account and roaming jobs (C1-C7, C12, E1-E3), from a logged-in start of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostHomeJobsTest {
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
    public void c1_homeShowsTheSubscriberAndAsksForItsFixedServiceAccounts() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> shows(home, "Nguyễn Văn An") && sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID)
                && sent("cust_get_info", AppVNPT.API_SESSION_ID) && sent("mobile_get_info", msisdn));
        assertTrue(sent("cust_get_info", AppVNPT.API_SESSION_ID));
        assertTrue(sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID));
        assertTrue(sent("mobile_get_info", msisdn));
    }

    @Test
    public void c2_homeShowsBalancesAndTheDataLeft() throws Exception {
        subscriber().put("data", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("D30", 5120L)));
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> shows(home, "5 GB/7 GB") && sent("mobile_IN_balances", msisdn)); // the balances may be asked for after the data shows
        assertTrue(String.valueOf(Screens.describe(home)), shows(home, "5 GB/7 GB"));
        assertTrue(((TextView) home.findViewById(R.id.tvTenDichVu)).getText().toString().contains("D30"));
        assertTrue(sent("mobile_IN_balances", msisdn));
    }

    @Test
    public void c3_deleteOneNotificationAndReadTheOther() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        home.findViewById(R.id.ivNotification).performClick();
        waitFor(drawn(() -> showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này")));
        assertTrue(screens(home), showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này"));
        rowOf(HostSession.fragment(home, NotificationFragment.class), "Ưu đãi data tháng này").findViewById(R.id.ivDelete).performClick();
        waitFor(drawn(() -> showsIn(home, NotificationFragment.class, "Thông báo cước tháng")));
        assertFalse(screens(home), showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này"));
        assertEquals(1, notices().size());
        rowOf(HostSession.fragment(home, NotificationFragment.class), "Thông báo cước tháng").findViewById(R.id.lnContent).performClick();
        waitFor(() -> "1".equals(notices().get(0).get("is_read")));
        assertEquals(0, server.state().values.get("host.unread." + msisdn));
    }

    @Test
    public void c4_searchFindsTheRoamingPackages() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        search(home, "rx");
        waitFor(drawn(() -> showsIn(home, SearchDataFragments.class, "Gói RX30")));
        assertTrue(screens(home), showsIn(home, SearchDataFragments.class, "Gói RX30"));
        assertFalse(showsIn(home, SearchDataFragments.class, "Gói D30"));
        assertEquals("rx", field(server.last("package_search").body(), "search"));
    }

    @Test
    public void c4_aSearchWithoutAMatchSaysNothingWasFound() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        search(home, "karaoke");
        String none = home.getString(R.string.tv_notfound);
        waitFor(drawn(() -> showsIn(home, SearchDataFragments.class, none)));
        assertTrue(screens(home), showsIn(home, SearchDataFragments.class, none));
        assertFalse(showsIn(home, SearchDataFragments.class, "Gói "));
    }

    @Test
    public void c5_personalInfoShowsTheSubscriberRecord() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_thong_tin_ca_nhan));
        waitFor(() -> shows(home, "Vinaphone (" + msisdn + ")"));
        assertTrue(shows(home, "0010900" + msisdn.substring(6)));
        assertTrue(shows(home, "12 Tràng Tiền, Hoàn Kiếm, Hà Nội"));
        assertTrue(server.last("get_rank_vnp_plus").body().contains(AppVNPT.API_SESSION_ID));
    }

    @Test
    public void c6_removeALinkedMyTvAccountButNotTheOwnNumber() throws Exception {
        String mytv = "mytv" + msisdn.substring(msisdn.length() - 6);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, null, home.getString(R.string.tv_qltk_goi_cuoc));
        clickExact(home, home.getString(R.string.tv_fragment_qltk)); // the group's own name holds this item's
        waitFor(drawn(() -> showsIn(home, ManageAccountFragment.class, msisdn)));
        assertTrue(screens(home), showsIn(home, ManageAccountFragment.class, msisdn));
        assertEquals(View.GONE, rowOf(accounts(home), msisdn).findViewById(R.id.ivDelete).getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = accounts(home).getView().findViewById(R.id.recyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the MyTV account is the last row
        waitFor(drawn(() -> showsIn(home, ManageAccountFragment.class, mytv)));
        assertTrue(screens(home), showsIn(home, ManageAccountFragment.class, mytv));
        rowOf(accounts(home), mytv).findViewById(R.id.ivDelete).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> ("Đã xóa " + mytv + " khỏi danh sách quản lý").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đã xóa " + mytv + " khỏi danh sách quản lý", ShadowToast.getTextOfLatestToast());
        waitFor(drawn(() -> !showsIn(home, ManageAccountFragment.class, mytv)));
        assertFalse(screens(home), showsIn(home, ManageAccountFragment.class, mytv));
        assertFalse(((java.util.List<?>) subscriber().get("mytv")).contains(mytv));
    }

    @Test
    public void c7_addAnotherMobileNumberWithItsOtp() throws Exception {
        String other = HostSession.newMsisdn();
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID));
        home.findViewById(R.id.btnAddTaiKhoan).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(AddVinaphoneFragment.class::isInstance));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it shows
        View screen = HostSession.fragment(home, AddVinaphoneFragment.class).getView();
        HostSession.type(screen, R.id.etPhoneNumber, other);
        screen.findViewById(R.id.btnGetOTP).performClick();
        waitFor(() -> server.state().otpOf(other) != null);
        HostSession.type(screen, R.id.etOtp, server.state().otpOf(other));
        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ((java.util.List<?>) subscriber().get("mobile")).contains(other));
        waitFor(() -> ("Thêm số " + other + " thành công").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thêm số " + other + " thành công", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c12_topUpHistoryListsThisMonthsTopUp() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> SharePref.loadListStringPhone().contains(msisdn)); // the home keeps the numbers the history picks from
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_ls_giao_dich));
        waitFor(drawn(() -> showsIn(home, HistoryNapTheFragment.class, "Nạp thẻ cào")));
        assertTrue(screens(home), showsIn(home, HistoryNapTheFragment.class, "Nạp thẻ cào")
                && showsIn(home, HistoryNapTheFragment.class, "100.000 đ"));
        String firstOfMonth = new java.text.SimpleDateFormat("yyyy-MM-01", java.util.Locale.US).format(new java.util.Date());
        assertEquals(firstOfMonth, field(server.last("mobile_prepaid_refill_history").body(), "start_date"));
        assertEquals(msisdn, field(server.last("mobile_prepaid_refill_history").body(), "msisdn"));
    }

    @Test
    public void e1_turnInternationalRoamingOnThenOff() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        toggleRoaming(home);
        waitFor(() -> Boolean.TRUE.equals(subscriber().get("roaming")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.tv_dang_ky_thanh_cong), ShadowToast.getTextOfLatestToast());
        assertEquals("ir_register", field(server.last("mobile_service_irrx_provisioning").body(), "service_method"));
        toggleRoaming(home); // the drawer stays open after this item: it is tapped again there
        waitFor(() -> Boolean.FALSE.equals(subscriber().get("roaming")));
        waitFor(() -> home.getString(R.string.tv_huy_thanh_cong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.tv_huy_thanh_cong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e1_aSubscriberWhoMayNotRoamIsTold() throws Exception {
        subscriber().put("roamingBlocked", true);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        toggleRoaming(home);
        String refused = home.getString(R.string.tv_thue_bao_khong_du_dk_roaming);
        waitFor(() -> HostSession.dialogShows(refused));
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(refused));
        assertFalse(Boolean.TRUE.equals(subscriber().get("roaming")));
    }

    @Test
    public void e2_estimateTheChargeOfACallInJapan() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_menu_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View screen = HostSession.fragment(home, RoamingFragment.class).getView();
        waitFor(() -> ((android.widget.Spinner) screen.findViewById(R.id.spVendor)).getCount() == 2);
        assertEquals("Nhật Bản", ((android.widget.Spinner) screen.findViewById(R.id.spCountry)).getSelectedItem());
        HostSession.type(screen, R.id.etPhoneNumber, "0912345678");
        HostSession.type(screen, R.id.etGoiTrongNuoc, "3");
        ((EditText) screen.findViewById(R.id.etGoiTrongNuoc)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "45.000 đ".contentEquals(((TextView) screen.findViewById(R.id.tvGoiTrongNuoc)).getText()));
        assertEquals("45.000 đ", ((TextView) screen.findViewById(R.id.tvGoiTrongNuoc)).getText().toString());
        assertEquals("180", field(server.last("mobile_ir_test_charge").body(), "duration"));
        assertEquals("JPNDO", field(server.last("mobile_ir_test_charge").body(), "plmncode"));
    }

    @Test
    public void e3_registerARoamingPackageWithTheOtp() throws Exception {
        subscriber().put("balance", 500000L);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_goi_cuoc_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(drawn(() -> showsIn(home, CuocNongRoamingFragment.class, "Gói RX30")));
        assertTrue(screens(home), showsIn(home, CuocNongRoamingFragment.class, "Gói RX30"));
        View rx30 = rowOf(HostSession.fragment(home, CuocNongRoamingFragment.class), "Gói RX30");
        while (rx30.findViewById(R.id.switchServiceButtonFake) == null) {
            rx30 = (View) rx30.getParent();
        }
        rx30.findViewById(R.id.switchServiceButtonFake).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
        assertTrue(Boolean.TRUE.equals(subscriber().get("roaming")));
        Dialog otpDialog = HostSession.dialogWith(R.id.etOtp);
        ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        otpDialog.findViewById(R.id.rlButtonConfirm).performClick();
        String done = home.getString(R.string.tv_dang_ky_thanh_cong_roaming, "Gói RX30");
        waitFor(() -> HostSession.dialogShows(done));
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(done));
        assertTrue(((Map<?, ?>) subscriber().get("rx")).containsKey("RX30"));
        assertEquals(50000L, ((Number) subscriber().get("balance")).longValue());
        // opened again, the screen shows the package's data left and its charge on the hot bill
        HostSession.fragment(home, CuocNongRoamingFragment.class).getView().findViewById(R.id.ivBack).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().noneMatch(CuocNongRoamingFragment.class::isInstance));
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_goi_cuoc_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(drawn(() -> showsIn(home, CuocNongRoamingFragment.class, "450000 đ") && showsIn(home, CuocNongRoamingFragment.class, "12288 MB")));
        assertTrue(String.valueOf(Screens.describe(home)), showsIn(home, CuocNongRoamingFragment.class, "450000 đ"));
        assertTrue(showsIn(home, CuocNongRoamingFragment.class, "12288 MB"));
        assertEquals("RX30", field(server.last("mobile_service_rx_data_remain").body(), "package_code"));
    }

    // ---- steps

    /** Drawer → Chuyển vùng quốc tế → Đăng ký/Hủy CVQT, then "Đồng ý" in the confirmation. */
    private void toggleRoaming(MainActivity home) throws Exception {
        if (shows(home, home.getString(R.string.dk_huy_cvqt))) {
            HostSession.clickText(home, home.getString(R.string.dk_huy_cvqt));
        } else {
            HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.dk_huy_cvqt));
        }
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        ShadowToast.reset();
    }

    /** The toolbar's search: types the words and taps the search icon; the results open 500 ms later. */
    private static void search(MainActivity home, String words) throws Exception {
        home.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(SearchFragment.class::isInstance));
        View screen = HostSession.fragment(home, SearchFragment.class).getView();
        HostSession.type(screen, R.id.etSearch, words);
        screen.findViewById(R.id.ivSearch).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The list row (or card) of this screen that shows this text. */
    private static View rowOf(Fragment screen, String text) {
        View row = HostSession.findText(screen.getView(), text);
        assertNotNull("no \"" + text + "\" in " + screen, row);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** What the open screens show (for a failure's message): each screen's class, its list's rows, its texts. */
    private static String screens(MainActivity home) {
        StringBuilder out = new StringBuilder();
        screens(home.getSupportFragmentManager().getFragments(), out);
        return out.toString();
    }

    private static void screens(java.util.List<Fragment> fragments, StringBuilder out) {
        for (Fragment f : fragments) {
            out.append("\n").append(f.getClass().getSimpleName());
            View list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
                out.append(" rows ").append(rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount())
                        .append('/').append(rows.getChildCount()).append(' ').append(rows.getHeight()).append("px");
            }
            if (f.getView() != null && !(f.getView().getParent() instanceof androidx.viewpager.widget.ViewPager)) {
                texts(f.getView(), out);
            }
            if (f.isAdded()) {
                screens(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof android.view.ViewGroup
                && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the view whose whole text is this (where another view's text holds it too). */
    private static void clickExact(MainActivity home, String text) {
        View view = exact(home.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen: " + Screens.describe(home), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View exact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = exact(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The condition, checked after the clock moves on a frame (a list lays its rows out at the next frame). */
    private static java.util.function.BooleanSupplier drawn(java.util.function.BooleanSupplier condition) {
        return () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        };
    }

    /** Whether a screen of this class is open and shows the text. */
    private static boolean showsIn(MainActivity home, Class<? extends Fragment> type, String text) {
        return showsIn(home.getSupportFragmentManager().getFragments(), type, text);
    }

    private static boolean showsIn(java.util.List<Fragment> fragments, Class<? extends Fragment> type, String text) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && HostSession.findText(f.getView(), text) != null
                    || f.isAdded() && showsIn(f.getChildFragmentManager().getFragments(), type, text)) {
                return true;
            }
        }
        return false;
    }

    private static Fragment accounts(MainActivity home) {
        return HostSession.fragment(home, ManageAccountFragment.class);
    }

    @SuppressWarnings("unchecked")
    private java.util.List<Map<String, Object>> notices() {
        return (java.util.List<Map<String, Object>>) subscriber().get("notices");
    }

    /** Whether a request to this endpoint carrying this text reached the server (the server's log spans the class's tests). */
    private boolean sent(String pathEnd, String text) {
        return server.received().stream().anyMatch(r -> r.path.endsWith(pathEnd) && r.body().contains(text));
    }

    private Map<String, Object> subscriber() {
        return HostSession.subscriberState(server, msisdn);
    }

    private static String field(String json, String name) {
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }
}
