/*
 * Runs the host's home, notification, search, account, usage-history, self-made package and
 * roaming jobs on a logged-in MainActivity against a local server, with a new number for each
 * test. Tests seed the subscriber map that subscriber() returns, drive the screens through the
 * HostSession and Screens helpers and the private steps at the end of the class, then check both
 * the screen and the server's state and request log. Waits poll with waitFor; wrapping a condition
 * in drawn() moves the main looper on by a frame before each check, so lists have laid out their
 * rows. Only openHistory sets the history field, so the @After hook removes the history fragment
 * only after a history test.
 */
package com.ralrivo.myvinaphone;

import static android.os.Looper.getMainLooper;
import static com.ralrivo.myvinaphone.HostSession.shows;
import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.AddFiberVnnFragment;
import com.ralrivo.myvinaphone.activities.fragments.AddMyTVFragment;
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

/** The host's home, account and roaming jobs (C1-C7, C9-C13, E1-E3), from a logged-in start of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as a device draws them
public class HostHomeJobsTest {
    /**
     * Started anew before each test by setUp.
     */
    private StandInServer server;
    private final String msisdn = HostSession.newMsisdn();
    private MainActivity history;

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
        if (history != null) { // the history's tabs leave EventBus's static list when their screen is removed
            // commitNow removes the fragment at once, before the next test starts.
            history.getSupportFragmentManager().beginTransaction()
                    .remove(HostSession.fragment(history, com.ralrivo.myvinaphone.activities.fragments.HistoryFragment.class)).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @Test
    public void c1_homeShowsTheSubscriberAndAsksForItsFixedServiceAccounts() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The four toolbar icons must show four different drawables: any two sharing a picture
        // bring the distinct count below 4.
        assertEquals(4, java.util.stream.IntStream.of(R.id.ivBack, R.id.ivMenuDrawer, R.id.ivDropDown, R.id.ivSearch) // the toolbar's
                .mapToObj(id -> ((android.widget.ImageView) home.findViewById(id)).getDrawable().getConstantState()).distinct().count()); // own pictures
        // The dashboard and customer-info requests carry the session id, and the mobile-info
        // request carries the number.
        waitFor(() -> shows(home, "Nguyễn Văn An") && sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID)
                && sent("cust_get_info", AppVNPT.API_SESSION_ID) && sent("mobile_get_info", msisdn));
        assertTrue(sent("cust_get_info", AppVNPT.API_SESSION_ID));
        assertTrue(sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID));
        assertTrue(sent("mobile_get_info", msisdn));
        // the tab pager fills the room between the toolbar and the tab bar, which sits at the bottom
        int[] bar = bounds(home, R.id.bottom_navigation), pager = bounds(home, R.id.container_pager);
        // bounds returns {top, bottom}: the pager's top must meet the header's bottom, and the
        // pager's bottom must meet the bar's top.
        assertEquals(bounds(home, R.id.headerMain)[1], pager[0]);
        assertEquals(bar[0], pager[1]);
        // The bar's bottom is the content area's bottom, so the bar sits at the very bottom of the
        // window.
        assertEquals(bounds(home, android.R.id.content)[1], bar[1]);
        // the tab scrolls down to its buttons under the dashboard: "Ví điện tử"; the answers still landing (balances, data, charts)
        // fill the tab above them and move them, so each is scrolled to until it stays in room
        View tab = HostSession.fragment(home, com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVi.class).getView();
        // The suppliers look each view up again on every poll, because answers still arriving lay
        // the tab out again.
        for (java.util.function.Supplier<View> view : java.util.List.<java.util.function.Supplier<View>>of(
                () -> HostSession.findText(tab, "Nguyễn Văn An"), () -> tab.findViewById(R.id.btnViHome))) {
            // scrolledTo brings the view into sight before hasRoom checks it; the check repeats
            // until a late answer no longer pushes the view out.
            waitFor(() -> Screens.hasRoom(HostSession.scrolledTo(view.get())));
            assertTrue(Screens.describe(home).toString(), Screens.hasRoom(HostSession.scrolledTo(view.get())));
        }
    }

    /** The top and bottom of a view of the window, in the window's coordinates. */
    private static int[] bounds(MainActivity home, int id) {
        View view = home.findViewById(id);
        // getLocationInWindow fills {x, y}; only y is used, and the bottom is y plus the height,
        // e.g. y 120 and height 60 give {120, 180}.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[1], at[1] + view.getHeight()};
    }

    @Test
    public void c2_homeShowsBalancesAndTheDataLeft() throws Exception {
        // One data package, D30, with 5120 left, expected below as 5 GB (5120 / 1024); it is
        // copied into a LinkedHashMap because singletonMap cannot be changed.
        subscriber().put("data", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("D30", 5120L)));
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> shows(home, "5 GB/7 GB") && sent("mobile_IN_balances", msisdn)); // the balances may be asked for after the data shows
        assertTrue(String.valueOf(Screens.describe(home)), shows(home, "5 GB/7 GB"));
        TextView packages = home.findViewById(R.id.tvTenDichVu); // the number's package line, shown with room
        // The package line must name D30 and have room once it is scrolled into sight.
        waitFor(() -> packages.getText().toString().contains("D30") && Screens.hasRoom(HostSession.scrolledTo(packages)));
        assertTrue(packages.getText().toString().contains("D30") && Screens.hasRoom(HostSession.scrolledTo(packages)));
        assertTrue(sent("mobile_IN_balances", msisdn));
        // the month's 100 minutes and 50 messages less this month's three minutes of calls and one message
        waitFor(() -> shows(home, "97/100") && shows(home, "49/50"));
        assertTrue(String.valueOf(Screens.describe(home)), shows(home, "97/100") && shows(home, "49/50"));
        // readable compares the gauge label's colour with the plain background colour behind it.
        assertTrue(readable((TextView) HostSession.findText(home.getWindow().getDecorView(), "97/100"))); // the gauge's label
        // the account page: each account's balance in one piece (its thousands, then its last digits and unit) beside its expiry,
        // and no account's words cut off at the window's edges
        androidx.viewpager.widget.ViewPager accounts = home.findViewById(R.id.vpTaiKhoan);
        // Waits until the titles of both account pages show.
        waitFor(drawn(() -> shows(home, "Tài khoản chính") && shows(home, "Khuyến mại 1")));
        // Scrolls to the pager's first page so the account pages are in sight for the checks
        // below.
        HostSession.scrolledTo(accounts.getChildAt(0));
        // Counts the pages whose balance has room; at least one must have it.
        int whole = 0;
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View page = accounts.getChildAt(i), balance = page.findViewById(R.id.tvwLeftValue), rest = page.findViewById(R.id.tvwValue2);
            View expiry = page.findViewById(R.id.tvwRightValue);
            // Each label and value is either not visible at all or visible across its whole width,
            // so no text is clipped by an edge.
            for (View text : new View[] {page.findViewById(R.id.tvwLeftLabel), balance, rest, page.findViewById(R.id.tvwRightLabel), expiry}) {
                android.graphics.Rect seen = new android.graphics.Rect();
                assertTrue(Screens.describe(home).toString(), !text.getGlobalVisibleRect(seen) || seen.width() == text.getWidth());
            }
            // Only a page whose balance has room gets the layout check; pages off screen are
            // skipped.
            if (Screens.hasRoom(balance)) {
                whole++;
                // rest sits to the right of the balance and overlaps it vertically, so both read
                // as one line, and the expiry's container starts to the right of rest.
                assertTrue(Screens.hasRoom(rest) && Screens.hasRoom(expiry) && rest.getLeft() >= balance.getRight()
                        && rest.getTop() < balance.getBottom() && ((View) expiry.getParent()).getLeft() >= rest.getRight());
            }
        }
        assertTrue(Screens.describe(home).toString(), whole > 0);
    }

    /** Whether a text's colour (its spans' where it has them) stands apart from the first plain colour behind it. */
    private static boolean readable(TextView text) {
        // The loop overwrites the colour, so the last ForegroundColorSpan wins over the plain text
        // colour.
        int color = text.getCurrentTextColor();
        if (text.getText() instanceof Spanned) {
            for (ForegroundColorSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class)) {
                color = span.getForegroundColor();
            }
        }
        View behind = text;
        // Climbs to the nearest view with a plain-colour background; if no view up to the root has
        // one, white is used.
        while (!(behind.getBackground() instanceof ColorDrawable) && behind.getParent() instanceof View) {
            behind = (View) behind.getParent();
        }
        int back = behind.getBackground() instanceof ColorDrawable ? ((ColorDrawable) behind.getBackground()).getColor() : Color.WHITE;
        // Luminance runs from 0 to 1, so black on white (a difference of 1) passes, while white on
        // a light background of luminance 0.8 (0.2) fails.
        return Math.abs(Color.luminance(color) - Color.luminance(back)) > 0.4;
    }

    @Test
    public void c3_deleteOneNotificationAndReadTheOther() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The bell opens the notification list.
        home.findViewById(R.id.ivNotification).performClick();
        waitFor(drawn(() -> showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này")));
        assertTrue(screens(home), showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này"));
        // Deletes the data-offer notice through its row's delete button.
        rowOf(HostSession.fragment(home, NotificationFragment.class), "Ưu đãi data tháng này").findViewById(R.id.ivDelete).performClick();
        waitFor(drawn(() -> !showsIn(home, NotificationFragment.class, "Ưu đãi data tháng này")));
        assertTrue(screens(home), showsIn(home, NotificationFragment.class, "Thông báo cước tháng"));
        // Only one notice is left in the server's store after the delete.
        assertEquals(1, notices().size());
        rowOf(HostSession.fragment(home, NotificationFragment.class), "Thông báo cước tháng").findViewById(R.id.lnContent).performClick();
        // Tapping the content marks the remaining notice as read, which is stored as the string 1.
        waitFor(() -> "1".equals(notices().get(0).get("is_read")));
        // The unread count the server keeps for the number drops to zero.
        assertEquals(0, server.state().values.get("host.unread." + msisdn));
    }

    @Test
    public void c4_searchFindsTheRoamingPackagesAndRegistersOne() throws Exception {
        // The balance is seeded before login, ahead of the registration below.
        subscriber().put("balance", 500000L);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // search types the words, taps search, and moves the clock on 1100 ms for the results.
        search(home, "rx");
        waitFor(drawn(() -> showsIn(home, SearchDataFragments.class, "Gói RX30")));
        assertTrue(screens(home), showsIn(home, SearchDataFragments.class, "Gói RX30"));
        assertTrue(screens(home), showsIn(home, SearchDataFragments.class, "Gói RX15")); // the second by price, next to the first
        assertFalse(showsIn(home, SearchDataFragments.class, "Gói D30"));
        // The search request carries the words exactly as they were typed.
        assertEquals("rx", field(server.last("package_search").body(), "search"));
        // "Đăng ký" on a found roaming package: roaming is turned on, then the package registered with its OTP
        View rx30 = rowOf(HostSupportJobsTest.shown(home, SearchDataFragments.class), "Gói RX30"); // the search's first tab
        // askToRegister taps the row's register button, accepts the confirmation, and waits for
        // the OTP dialog.
        askToRegister(rx30);
        // Roaming was turned on first: the provisioning request's method is ir_register.
        assertEquals("ir_register", field(server.last("mobile_service_irrx_provisioning").body(), "service_method"));
        Dialog otpDialog = HostSession.dialogWith(R.id.etOtp);
        ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        Screens.press(otpDialog.findViewById(R.id.rlButtonConfirm), "Xác nhận");
        // The server's rx map gains RX30 once the OTP is accepted.
        waitFor(() -> subscriber().get("rx") instanceof Map && ((Map<?, ?>) subscriber().get("rx")).containsKey("RX30"));
        // No request reached the VAS registration endpoint.
        assertNull(server.last("mobile_service_vas_reg"));
    }

    @Test
    public void c4_aSearchWithoutAMatchSaysNothingWasFound() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        search(home, "karaoke");
        // The not-found text is read from resources, so it matches whatever language the app
        // shows.
        String none = home.getString(R.string.tv_notfound);
        waitFor(drawn(() -> showsIn(home, SearchDataFragments.class, none)));
        assertTrue(screens(home), showsIn(home, SearchDataFragments.class, none));
        // No text holding Gói shows in the search results.
        assertFalse(showsIn(home, SearchDataFragments.class, "Gói "));
    }

    @Test
    public void c5_personalInfoShowsTheSubscriberRecord() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The group's name is passed first, then the item's, as openDrawerItem takes them.
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_thong_tin_ca_nhan));
        waitFor(() -> shows(home, "Vinaphone (" + msisdn + ")"));
        // The id line is a fixed prefix followed by the number from its seventh character on.
        assertTrue(shows(home, "0010900" + msisdn.substring(6)));
        assertTrue(shows(home, "12 Tràng Tiền, Hoàn Kiếm, Hà Nội"));
        assertTrue(server.last("get_rank_vnp_plus").body().contains(AppVNPT.API_SESSION_ID));
    }

    @Test
    public void c6_removeALinkedMyTvAccountButNotTheOwnNumber() throws Exception {
        // The MyTV account id is mytv plus the number's last six characters.
        String mytv = "mytv" + msisdn.substring(msisdn.length() - 6);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, null, home.getString(R.string.tv_qltk_goi_cuoc));
        clickExact(home, home.getString(R.string.tv_fragment_qltk)); // the group's own name holds this item's
        waitFor(drawn(() -> showsIn(home, ManageAccountFragment.class, msisdn)));
        assertTrue(screens(home), Screens.hasRoom(HostSession.findText(accounts(home).getView(), msisdn))); // the row's number in sight
        // The row of the logged-in number has its delete button gone, so that number cannot be
        // removed.
        assertEquals(View.GONE, rowOf(accounts(home), msisdn).findViewById(R.id.ivDelete).getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = accounts(home).getView().findViewById(R.id.recyclerView);
        Screens.reveal(rows.getChildAt(rows.getChildCount() - 1)); // the MyTV account is the last row: the page swiped to it
        waitFor(drawn(() -> showsIn(home, ManageAccountFragment.class, mytv)));
        assertTrue(screens(home), showsIn(home, ManageAccountFragment.class, mytv));
        rowOf(accounts(home), mytv).findViewById(R.id.ivDelete).performClick();
        // The delete asks for confirmation before anything is sent.
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> ("Đã xóa " + mytv + " khỏi danh sách quản lý").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đã xóa " + mytv + " khỏi danh sách quản lý", ShadowToast.getTextOfLatestToast());
        waitFor(drawn(() -> !showsIn(home, ManageAccountFragment.class, mytv)));
        assertFalse(screens(home), showsIn(home, ManageAccountFragment.class, mytv));
        // The server's MyTV list no longer holds the account.
        assertFalse(((java.util.List<?>) subscriber().get("mytv")).contains(mytv));
        // Clears earlier intents, so the next getNextStartedActivity returns the one the Google
        // link starts.
        shadowOf(home).clearNextStartedActivities();
        Screens.press(Screens.reveal(accounts(home).getView().findViewById(R.id.lnGoogle)), "Liên kết Google"); // each link names its network
        // The Google link starts Play services' sign-in activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screens.press(Screens.reveal(accounts(home).getView().findViewById(R.id.lnFacebook)), "Liên kết Facebook");
        assertEquals("com.facebook.FacebookActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void c7_addAnotherMobileNumberWithItsOtp() throws Exception {
        // A second new number, which is the one added.
        String other = HostSession.newMsisdn();
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> sent("cust_non_mobile_dashboard", AppVNPT.API_SESSION_ID));
        View screen = openAddScreen(home, home.getString(R.string.tv_them_di_dong), AddVinaphoneFragment.class);
        Screens.type(screen, "Số điện thoại", "0" + other.substring(2)); // typed as a user writes it
        Screens.press(screen.findViewById(R.id.btnGetOTP), "Lấy mã OTP");
        // The server has an OTP for the new number only once the Get OTP request has reached it.
        waitFor(() -> server.state().otpOf(other) != null);
        Screens.type(screen, "Mã OTP", server.state().otpOf(other));
        Screens.press(screen.findViewById(R.id.btnSubmit), "Xác nhận");
        // The server's mobile list must hold the new number before the toast is checked.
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
        // The pattern's day is a literal 01, so this is the current month's first day as
        // year-month-day.
        String firstOfMonth = new java.text.SimpleDateFormat("yyyy-MM-01", java.util.Locale.US).format(new java.util.Date());
        assertEquals(firstOfMonth, field(server.last("mobile_prepaid_refill_history").body(), "start_date"));
        assertEquals(msisdn, field(server.last("mobile_prepaid_refill_history").body(), "msisdn"));
    }

    @Test
    public void c9_addAFiberAccountFoundByItsInvoiceWithTheContactsOtp() throws Exception {
        // lookUpInvoice leaves the fiber account listed and ticked on the add screen.
        MainActivity home = lookUpInvoice("Thêm tài khoản FiberVNN", AddFiberVnnFragment.class, "fiber_001234", "mytv_001234");
        Screens.press(Screens.reveal(HostSession.fragment(home, AddFiberVnnFragment.class).getView().findViewById(R.id.btnGetOTP)), "Lấy mã OTP");
        // The OTP goes to the invoice's contact number, whose code is read for the submit below.
        waitFor(() -> "Mã OTP đã được gửi tới số 84915001234".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fiber_add_account", field(server.last("otp_smart").body(), "otp_service"));
        submitAccount(home, AddFiberVnnFragment.class, server.state().otpOf("84915001234"));
        waitFor(() -> "Thêm tài khoản fiber_001234 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thêm tài khoản fiber_001234 thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(((java.util.List<?>) subscriber().get("fiber")).contains("fiber_001234"));
    }

    @Test
    public void c10_addAMyTvAccountFoundByItsInvoiceWithTheContactsOtp() throws Exception {
        MainActivity home = lookUpInvoice("Thêm tài khoản MyTV", AddMyTVFragment.class, "mytv_001234", "fiber_001234");
        Screens.press(Screens.reveal(HostSession.fragment(home, AddMyTVFragment.class).getView().findViewById(R.id.btnGetOTP)), "Lấy mã OTP");
        waitFor(() -> "Mã OTP đã được gửi tới số 84915001234".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("mytv_add_account", field(server.last("otp_smart").body(), "otp_service"));
        submitAccount(home, AddMyTVFragment.class, server.state().otpOf("84915001234"));
        waitFor(() -> "Thêm tài khoản mytv_001234 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thêm tài khoản mytv_001234 thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(((java.util.List<?>) subscriber().get("mytv")).contains("mytv_001234"));
        // Hà Nội has ID 1 in the stored province list, so the add request carries 1.
        assertEquals("1", field(server.last("mytv_add_account").body(), "province_id"));
    }

    @Test
    public void c10_aWrongOtpAddsNoMyTvAccount() throws Exception {
        MainActivity home = lookUpInvoice("Thêm tài khoản MyTV", AddMyTVFragment.class, "mytv_001234", "fiber_001234");
        Screens.press(Screens.reveal(HostSession.fragment(home, AddMyTVFragment.class).getView().findViewById(R.id.btnGetOTP)), "Lấy mã OTP");
        waitFor(() -> "Mã OTP đã được gửi tới số 84915001234".equals(ShadowToast.getTextOfLatestToast()));
        // Enters 000000, or 111111 when the sent code is 000000, so the code is always wrong.
        submitAccount(home, AddMyTVFragment.class, server.state().otpOf("84915001234").equals("000000") ? "111111" : "000000");
        waitFor(() -> "Mã OTP không đúng hoặc đã hết hạn".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mã OTP không đúng hoặc đã hết hạn", ShadowToast.getTextOfLatestToast());
        assertFalse(((java.util.List<?>) subscriber().get("mytv")).contains("mytv_001234"));
    }

    @Test
    public void c10_withoutTheOtpNoMyTvAccountIsRequested() throws Exception {
        MainActivity home = lookUpInvoice("Thêm tài khoản MyTV", AddMyTVFragment.class, "mytv_001234", "fiber_001234");
        // The last add request before the press; after the press it must still be the same.
        StandInServer.Request before = server.last("mytv_add_account"); // an earlier test's request
        Screens.press(Screens.reveal(HostSession.fragment(home, AddMyTVFragment.class).getView().findViewById(R.id.btnSubmit)), "Xác nhận");
        // Lets any request caused by the press arrive before the comparison.
        HostSession.quiet(server);
        assertEquals(home.getString(R.string.tv_request_otp), ShadowToast.getTextOfLatestToast());
        // The same object, or null both times: the press sent no add request.
        assertSame(before, server.last("mytv_add_account"));
    }

    @Test
    public void c11_usageHistoryOpensWithItsOtpAndTotalsThisMonth() throws Exception {
        // openHistory returns with the OTP dialog open.
        MainActivity home = openHistory();
        String otp = server.state().otpOf(msisdn);
        enterHistoryOtp(otp);
        // Waits for the tab's first count to read 2, which shows the history has loaded.
        waitFor(() -> "2".contentEquals(((TextView) historyView(home, R.id.tvSo1)).getText()));
        assertEquals(screens(home), "2", ((TextView) historyView(home, R.id.tvSo1)).getText().toString());
        // the sums, grouped the way the device's language groups digits: 1,000 + 1,500 for calls, 350 for the message
        assertEquals("2500đ", ((TextView) historyView(home, R.id.tvPrice1)).getText().toString().replaceAll("[^0-9đ]", ""));
        assertEquals("350đ", ((TextView) historyView(home, R.id.tvPrice2)).getText().toString().replaceAll("[^0-9đ]", ""));
        // Day 01 is a literal; the request takes the day, month and year without separators.
        String firstOfMonth = new java.text.SimpleDateFormat("01MMyyyy", java.util.Locale.US).format(new java.util.Date());
        assertEquals(firstOfMonth, field(server.last("mobile_prepaid_hist_detail").body(), "start_date"));
        // The detail request carries the OTP that was entered.
        assertEquals(otp, field(server.last("mobile_prepaid_hist_detail").body(), "otp"));
        // The OTP was requested for the usage-history service.
        assertEquals("mobile_prepaid_hist_detail", field(server.last("otp_send").body(), "otp_service"));
    }

    @Test
    public void c11_aWrongOtpShowsNoHistoryAndAsksForACodeAgain() throws Exception {
        MainActivity home = openHistory();
        enterHistoryOtp(server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000");
        waitFor(() -> "Mã OTP không đúng hoặc đã hết hạn".equals(ShadowToast.getTextOfLatestToast())
                && HostSession.dialogShows(home.getString(R.string.tv_request_lay_ma)));
        assertEquals("Mã OTP không đúng hoặc đã hết hạn", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(home.getString(R.string.tv_request_lay_ma)));
        // The server stored no history OTP for the subscriber.
        assertFalse(subscriber().containsKey("historyOtp"));
    }

    @Test
    public void c13_cancelTheSelfMadePackageInUseAndTakeUpTheOtherAgain() throws Exception {
        // The 5 GB package is the one in use; the 2 GB one is taken up again after the cancel.
        String inUse = "Gói tự tạo 5 GB + 100 phút";
        String before = "Gói tự tạo 2 GB + 50 phút";
        MainActivity home = openSelfPacks();
        // Switching off the package in use cancels it.
        selfPackSwitch(home, inUse).performClick();
        waitFor(() -> ("Hủy " + inUse + " thành công").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Hủy " + inUse + " thành công", ShadowToast.getTextOfLatestToast());
        // Waits for the switch to read off and for exactly two list requests for this number, the
        // list having been asked for again since the screen opened.
        waitFor(drawn(() -> !selfPackSwitch(home, inUse).isChecked() && server.received().stream()
                .filter(r -> r.path.endsWith("mobile_selfpack_list") && r.body().contains(msisdn)).count() == 2));
        selfPackSwitch(home, before).performClick();
        // The success text is read from resources.
        String done = home.getString(R.string.tv_dki_thanh_cong_tu_tao);
        waitFor(drawn(() -> done.equals(ShadowToast.getTextOfLatestToast()) && selfPackSwitch(home, before).isChecked()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertTrue(screens(home), selfPackSwitch(home, before).isChecked());
        assertFalse(selfPackSwitch(home, inUse).isChecked());
        assertEquals(110000L, ((Number) subscriber().get("balance")).longValue());
        // The pack id is SP, the number from its seventh character on, then 2.
        assertEquals("SP" + msisdn.substring(6) + "2", field(server.last("mobile_selfpack_reactive").body(), "pack_id"));
    }

    @Test
    public void c13_takingUpAPackageTheMainBalanceCannotPayForIsToldItFailed() throws Exception {
        String before = "Gói tự tạo 2 GB + 50 phút";
        MainActivity home = openSelfPacks();
        // The balance is zeroed after the list has loaded, so only the take-up meets it.
        subscriber().put("balance", 0L);
        // The toasts shown so far; the wait below needs a new one.
        int shown = ShadowToast.shownToastCount();
        assertTrue(Screens.hasRoom(selfPackSwitch(home, before)));
        selfPackSwitch(home, before).performClick();
        // Waits for a new toast and for the switch to be back off after the failure.
        waitFor(drawn(() -> ShadowToast.shownToastCount() > shown && !selfPackSwitch(home, before).isChecked()));
        assertEquals(home.getString(R.string.tv_dang_ky_fail_tu_tao), ShadowToast.getTextOfLatestToast());
        assertFalse(selfPackSwitch(home, before).isChecked());
    }

    @Test
    public void c13_aPostpaidNumberIsToldSelfMadePackagesAreForPrepaidOnly() throws Exception {
        // The number is marked postpaid on the server before login.
        subscriber().put("postpaid", true);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The app stores tra_sau as 1 for this postpaid number; the prepaid steps below wait for 0
        // instead.
        waitFor(() -> "1".equals(SharePref.read("tra_sau", "")));
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_mobile_self_pack));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it shows
        String prepaidOnly = home.getString(R.string.tv_thong_bao_thue_bao_tra_sau);
        waitFor(() -> HostSession.dialogShows(prepaidOnly));
        assertTrue(screens(home), HostSession.dialogShows(prepaidOnly));
        // No list request was made for this number.
        assertFalse(server.received().stream().anyMatch(r -> r.path.endsWith("mobile_selfpack_list") && r.body().contains(msisdn)));
    }

    @Test
    public void e1_turnInternationalRoamingOnThenOff() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.quiet(server); // the drawer's start-up roaming check answered first, or its late answer resets the flag
        String cvqt = home.getString(R.string.tv_cvqt_1);
        // toggleRoaming returns the confirmation's message, which must name the roaming package
        // and the number.
        assertTrue(toggleRoaming(home).contains("đăng ký gói " + cvqt + " cho thuê bao " + msisdn + "?"));
        // toggleRoaming reset the toasts, so a non-null toast here is a new one.
        waitFor(() -> Boolean.TRUE.equals(subscriber().get("roaming")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.tv_dang_ky_thanh_cong), ShadowToast.getTextOfLatestToast());
        assertEquals("ir_register", field(server.last("mobile_service_irrx_provisioning").body(), "service_method"));
        // the drawer stays open after this item: it is tapped again there
        assertTrue(toggleRoaming(home).contains("đăng ký gói " + cvqt + " cho thuê bao " + msisdn + "?")); // the drawer asks so both ways
        // The second toggle turns roaming off on the server.
        waitFor(() -> Boolean.FALSE.equals(subscriber().get("roaming")));
        waitFor(() -> home.getString(R.string.tv_huy_thanh_cong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.tv_huy_thanh_cong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e1_aSubscriberWhoMayNotRoamIsTold() throws Exception {
        // A server flag that refuses roaming to this number.
        subscriber().put("roamingBlocked", true);
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The confirmation is accepted; the refusal comes after it.
        toggleRoaming(home);
        String refused = home.getString(R.string.tv_thue_bao_khong_du_dk_roaming);
        waitFor(() -> HostSession.dialogShows(refused));
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(refused));
        // Roaming never became true on the server.
        assertFalse(Boolean.TRUE.equals(subscriber().get("roaming")));
    }

    @Test
    public void e2_estimateTheChargeOfACallInJapan() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_menu_roaming));
        // 600 ms of clock for the screen's set-up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View screen = HostSession.fragment(home, RoamingFragment.class).getView();
        // Two carriers in the vendor list means the country's carriers have loaded.
        waitFor(() -> ((android.widget.Spinner) screen.findViewById(R.id.spVendor)).getCount() == 2);
        // Japan is the country selected from the start.
        assertEquals("Nhật Bản", ((android.widget.Spinner) screen.findViewById(R.id.spCountry)).getSelectedItem());
        HostSession.type(screen, R.id.etPhoneNumber, "0912345678");
        View label = HostSession.findText(screen, "Gọi trong nước sở tại"); // the row of this charge (calls within Japan): its minutes
        assertNotNull(HostSession.findText(screen, "Gọi về Việt Nam")); // the calls home, a row of their own
        // Types 3 into the minutes field in the row that holds the label, then presses Done to ask
        // for the charge.
        Screens.type((View) label.getParent(), home.getString(R.string.tv_so_phut), "3").onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 3 minutes cost 45.000 đ, i.e. 15.000 đ a minute.
        waitFor(() -> "45.000 đ".contentEquals(((TextView) screen.findViewById(R.id.tvGoiTrongNuoc)).getText()));
        assertEquals("45.000 đ", ((TextView) screen.findViewById(R.id.tvGoiTrongNuoc)).getText().toString());
        assertTrue(Screens.describe(home).toString(), Screens.beside(label, HostSession.findText(screen, "45.000 đ")));
        // Minutes are sent as seconds: 3 × 60 = 180.
        assertEquals("180", field(server.last("mobile_ir_test_charge").body(), "duration"));
        assertEquals("JPNDO", field(server.last("mobile_ir_test_charge").body(), "plmncode"));
        // each charge reads whole: its text, up to its "đ", on one line in its view, and ending with room (8dp) before the window's edge
        for (int id : new int[] {R.id.tvGoiTrongNuoc, R.id.tvTienGoiVeVN, R.id.tvGoiQuocTe, R.id.tvGuiSMS, R.id.tvNhanCuocGoi,
                R.id.tvNhanTinNhan, R.id.tvDataRoaming}) {
            TextView charge = (TextView) Screens.reveal(screen.findViewById(id));
            int[] at = new int[2];
            charge.getLocationInWindow(at);
            // Where the text's first line ends, in window coordinates: the view's x, plus its left
            // padding, plus the line's right edge.
            float end = at[0] + charge.getTotalPaddingLeft() + charge.getLayout().getLineRight(0);
            // 8 dp are turned into pixels with the screen density, e.g. 16 px at density 2.
            assertTrue(charge.getText() + " ends at " + end, Screens.hasRoom(charge) && charge.getText().toString().endsWith("đ")
                    && charge.getLineCount() == 1 && charge.getLayout().getLineRight(0) <= charge.getLayout().getWidth()
                    && end + 8 * charge.getResources().getDisplayMetrics().density <= home.getWindow().getDecorView().getWidth());
        }
    }

    @Test
    public void e2_callsAbroadAndCallsHomeKeepTheirOwnCharges() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_menu_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View screen = HostSession.fragment(home, RoamingFragment.class).getView();
        waitFor(() -> ((android.widget.Spinner) screen.findViewById(R.id.spVendor)).getCount() == 2);
        HostSession.type(screen, R.id.etPhoneNumber, "0912345678");
        // The views of the call-abroad charge and the call-home charge.
        TextView abroad = screen.findViewById(R.id.tvGoiQuocTe), toVn = screen.findViewById(R.id.tvTienGoiVeVN);
        // 3 minutes of calls abroad, set by the field labelled for them.
        Screens.type(screen, home.getString(R.string.tv_goi_quoc_te), "3").onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "120.000 đ".contentEquals(abroad.getText()));
        // 5 minutes of calls home: 5 × 40.000 = 200.000 đ.
        Screens.type(screen, home.getString(R.string.tv_goi_ve_vn), "5").onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "200.000 đ".contentEquals(toVn.getText()));
        assertEquals("120.000 đ", abroad.getText().toString()); // 3 minutes at 40.000 đ, not the 5 minutes home
    }

    /** "Đăng ký" on the package's row, the confirmation accepted: the OTP dialog once the stand-in sent the OTP. */
    private void askToRegister(View row) throws InterruptedException {
        // Climbs from the package's row content to the view holding the register button.
        while (row.findViewById(R.id.switchServiceButtonFake) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.switchServiceButtonFake).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        // Confirms with the dialog's Đăng ký button.
        Screens.press(HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin), "Đăng ký");
        // Waits until the OTP has been issued for the number and its dialog is open.
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
    }

    @Test
    public void e3_registerARoamingPackageWithTheOtp() throws Exception {
        subscriber().put("balance", 500000L);
        // One call record for the hot bill, with count 2, duration 180 and charge 45000.
        subscriber().put("irCalls", java.util.List.of(Map.of("CALL_TYPE", "O", "SO_CUOC", "2", "THOI_LUONG", "180", "CHARGE", "45000")));
        MainActivity home = HostSession.loggedIn(server, msisdn);
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_goi_cuoc_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(drawn(() -> showsIn(home, CuocNongRoamingFragment.class, "Gói RX30")));
        assertTrue(screens(home), showsIn(home, CuocNongRoamingFragment.class, "Gói RX30"));
        View rx30 = rowOf(HostSession.fragment(home, CuocNongRoamingFragment.class), "Gói RX30");
        askToRegister(rx30);
        // Registering from this screen also turned roaming on on the server.
        assertTrue(Boolean.TRUE.equals(subscriber().get("roaming")));
        Dialog otpDialog = HostSession.dialogWith(R.id.etOtp);
        ((EditText) otpDialog.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        otpDialog.findViewById(R.id.rlButtonConfirm).performClick();
        String done = home.getString(R.string.tv_dang_ky_thanh_cong_roaming, "Gói RX30");
        waitFor(() -> HostSession.dialogShows(done));
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(done));
        assertTrue(((Map<?, ?>) subscriber().get("rx")).containsKey("RX30"));
        // 500000 − 50000 = 450000, the charge the hot bill shows after reopening.
        assertEquals(50000L, ((Number) subscriber().get("balance")).longValue());
        // opened again, the screen shows the package's data left and its charge on the hot bill
        HostSession.fragment(home, CuocNongRoamingFragment.class).getView().findViewById(R.id.ivBack).performClick();
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().noneMatch(CuocNongRoamingFragment.class::isInstance));
        HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.tv_goi_cuoc_roaming));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // 12288 MB is the package's data left, as the server reports it.
        waitFor(drawn(() -> showsIn(home, CuocNongRoamingFragment.class, "450000 đ") && showsIn(home, CuocNongRoamingFragment.class, "12288 MB")));
        assertTrue(String.valueOf(Screens.describe(home)), showsIn(home, CuocNongRoamingFragment.class, "450000 đ"));
        assertTrue(showsIn(home, CuocNongRoamingFragment.class, "12288 MB"));
        // The data-left request names the package.
        assertEquals("RX30", field(server.last("mobile_service_rx_data_remain").body(), "package_code"));
        // the calls' row of the hot bill, swiped to under the package's row: its call named, each value beside its label
        View charge = HostSession.scrolledTo(HostSession.findText(HostSession.fragment(home, CuocNongRoamingFragment.class).getView(), "45000 đ"));
        // Two levels up from the charge's text is the call's row.
        View call = (View) charge.getParent().getParent();
        assertTrue(screens(home), Screens.hasRoom(HostSession.findText(call, "Gọi trong nước sở tại")));
        assertTrue(Screens.beside(HostSession.findText(call, "Tổng cước"), charge));
        assertTrue(Screens.beside(HostSession.findText(call, "Thời lượng"), HostSession.findText(call, "180")));
        assertTrue(Screens.beside(HostSession.findText(call, "Số lượng"), HostSession.findText(call, "2")));
        // each row's values read whole: all their letters on one line, ending with room (8dp) before the window's edge
        android.view.ViewGroup rows = HostSession.fragment(home, CuocNongRoamingFragment.class).getView().findViewById(R.id.recyclerViewHotBill);
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[] {R.id.tvSoLuongDB, R.id.tvThoiLuongDB, R.id.tvTongCuocDB}) {
                TextView value = rows.getChildAt(i).findViewById(id);
                int[] at = new int[2];
                value.getLocationInWindow(at);
                float end = at[0] + value.getTotalPaddingLeft() + value.getLayout().getLineRight(0);
                // The whole text fits on the first line: that line ends at the text's length.
                assertTrue(value.getText() + " ends at " + end, value.getLineCount() == 1 && value.getLayout().getLineEnd(0) == value.length()
                        && value.getLayout().getLineRight(0) <= value.getLayout().getWidth()
                        && end + 8 * value.getResources().getDisplayMetrics().density <= home.getWindow().getDecorView().getWidth());
            }
        }
    }

    // ---- steps

    /** Drawer → Chuyển vùng quốc tế → Đăng ký/Hủy CVQT, then "Đồng ý" in the confirmation. */
    /** Taps the drawer's roaming item and confirms; returns what the confirmation asked. */
    private String toggleRoaming(MainActivity home) throws Exception {
        // If the item already shows because the drawer was left open, it is tapped there;
        // otherwise the drawer is opened at it.
        if (shows(home, home.getString(R.string.dk_huy_cvqt))) {
            HostSession.clickText(home, home.getString(R.string.dk_huy_cvqt));
        } else {
            HostSession.openDrawerItem(home, home.getString(R.string.tv_cvqt_1), home.getString(R.string.dk_huy_cvqt));
        }
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        android.app.Dialog dialog = HostSession.dialogWith(R.id.rlButtonLogin);
        // The confirmation's message is kept so it can be returned.
        String asked = ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString();
        // Presses the confirm button by the label the dialog gives it.
        Screens.press(dialog.findViewById(R.id.rlButtonLogin), ((TextView) dialog.findViewById(R.id.tvRegisterButton)).getText().toString());
        // Clears the toasts, so the caller's toast checks see only those shown after the
        // confirmation.
        ShadowToast.reset();
        return asked;
    }

    /**
     * Quản lý tài khoản → the add button of a MyTV or fiber account (the icon beside its word): invoice HNI0012345 in Hà Nội
     * (the province list the launcher keeps), looked up; the invoice's account of this screen's kind (not the other) is
     * listed and ticked.
     */
    private MainActivity lookUpInvoice(String button, Class<? extends Fragment> type, String account, String other) throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // The two-province list, with Hà Nội (ID 1, code HNI) first, stored for the form's
        // province field.
        SharePref.storeArrayListProvince(new com.google.gson.Gson().fromJson("[{\"PROVINCE_NAME\":\"Hà Nội\",\"ID\":\"1\",\"PAYMENT_CODE\":\"HNI\"},"
                + "{\"PROVINCE_NAME\":\"Hồ Chí Minh\",\"ID\":\"2\",\"PAYMENT_CODE\":\"HCM\"}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.ralrivo.myvinaphone.activities.models.ProvincesModel.ProvicesListModel>>() {
                }.getType()));
        View screen = openAddScreen(home, button, type);
        assertTrue(Screens.hasRoom(HostSession.findText(screen.findViewById(R.id.tvTitleToolbar), button))); // the form says what it adds
        HostSession.type(screen, R.id.etInvoice, "HNI0012345");
        android.widget.AutoCompleteTextView province = screen.findViewById(R.id.etNhapTinh);
        // the province, which the look-up needs, comes before "Tra cứu" and the OTP
        assertTrue(Screens.inOrder(province, screen.findViewById(R.id.btnTraCuu), screen.findViewById(R.id.etOTP)));
        province.setText("Hà Nội"); // typed, then the suggestion tapped
        // Calling the listener acts as tapping the suggestion at position 0.
        province.getOnItemClickListener().onItemClick(null, province, 0, 0);
        Screens.press(Screens.reveal(screen.findViewById(R.id.btnTraCuu)), "Tra cứu");
        waitFor(drawn(() -> showsIn(home, type, account)));
        assertTrue(screens(home), showsIn(home, type, account));
        assertFalse(showsIn(home, type, other));
        View row = HostSession.findText(HostSession.fragment(home, type).getView(), account);
        // Climbs from the account's text to the first ancestor holding the row's checkbox.
        while (row.findViewById(R.id.account_checked) == null) {
            row = (View) row.getParent();
        }
        View box = row.findViewById(R.id.account_checked), getOtp = screen.findViewById(R.id.btnGetOTP);
        assertTrue(Screens.inOrder(box, getOtp)); // the account's Chọn box stands before the button that needs its choice
        Screens.press(Screens.reveal(getOtp), "Lấy mã OTP"); // pressed before a choice: answered, the app goes on
        // Polls until the loading state that the press started has ended.
        waitFor(() -> !((com.ralrivo.myvinaphone.activities.base.BaseFragment) HostSession.fragment(home, type)).isShowLoading());
        assertFalse(((com.ralrivo.myvinaphone.activities.base.BaseFragment) HostSession.fragment(home, type)).isShowLoading()); // its wait ends, and the form takes taps again
        // Ticks the account only now, after the press made with no choice.
        Screens.press(Screens.reveal(box), "Chọn");
        return home;
    }

    /** Drawer → Quản lý tài khoản, then the add icon beside this word: the add screen, once it has set itself up. */
    private static View openAddScreen(MainActivity home, String button, Class<? extends Fragment> type) throws Exception {
        HostSession.openDrawerItem(home, null, home.getString(R.string.tv_qltk_goi_cuoc));
        clickExact(home, home.getString(R.string.tv_fragment_qltk));
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(ManageAccountFragment.class::isInstance));
        // 600 ms for the account screen's set-up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View word = HostSession.findText(accounts(home).getView(), button);
        assertNotNull(screens(home), word);
        // The add icon is the first child of the word's parent.
        View add = ((android.view.ViewGroup) word.getParent()).getChildAt(0);
        // The icon must sit beside its word, as a user sees it.
        assertTrue(screens(home), Screens.beside(add, word));
        Screens.press(add);
        // Waits for the add screen's fragment to be there.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it shows
        return HostSession.fragment(home, type).getView();
    }

    private static void submitAccount(MainActivity home, Class<? extends Fragment> type, String otp) {
        View screen = HostSession.fragment(home, type).getView();
        // The OTP field is found by its label's text.
        Screens.type(screen, "Mã OTP", otp);
        Screens.press(Screens.reveal(screen.findViewById(R.id.btnSubmit)), "Xác nhận");
    }

    /** Drawer → Quản lý tài khoản → Lịch sử sử dụng, then "Lấy mã" in its OTP request: the server sends the number an OTP. */
    private MainActivity openHistory() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // Waits until the number is stored as prepaid and is in the phone list before the history
        // is opened.
        waitFor(() -> "0".equals(SharePref.read("tra_sau", "")) && SharePref.loadListStringPhone().contains(msisdn));
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_his_use));
        String ask = home.getString(R.string.tv_request_lay_ma);
        waitFor(() -> HostSession.dialogShows(ask) && HostSession.dialogWith(R.id.rlButtonLogin) != null);
        // Accepts the prompt asking for a code, which makes the server send one.
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Mã OTP đã được gửi tới số")); // the code's answer taken in
        assertNotNull(String.valueOf(Screens.describe(home)), HostSession.dialogWith(R.id.etOtp));
        // Kept so the @After hook removes the history fragment.
        history = home;
        return home;
    }

    private static void enterHistoryOtp(String otp) {
        Dialog dialog = HostSession.dialogWith(R.id.etOtp);
        ((EditText) dialog.findViewById(R.id.etOtp)).setText(otp);
        dialog.findViewById(R.id.rlButtonConfirm).performClick();
    }

    /** A view of the usage history's first tab (Tất cả). */
    private static View historyView(MainActivity home, int id) {
        // Searches the history's child fragments for the All tab that has a view.
        for (Fragment tab : HostSession.fragment(home, com.ralrivo.myvinaphone.activities.fragments.HistoryFragment.class)
                .getChildFragmentManager().getFragments()) {
            if (tab instanceof com.ralrivo.myvinaphone.activities.fragments.HistoryAllFragment && tab.getView() != null) {
                return tab.getView().findViewById(id);
            }
        }
        // Fails with the open screens' texts when no such tab is there.
        throw new AssertionError("no history tab: " + screens(home));
    }

    /** Drawer → Quản lý tài khoản → Gói cá nhân tự tạo, once the list shows the number's two packages. */
    private MainActivity openSelfPacks() throws Exception {
        MainActivity home = HostSession.loggedIn(server, msisdn);
        // Waits for the number to be stored as prepaid before opening the list.
        waitFor(() -> "0".equals(SharePref.read("tra_sau", "")));
        HostSession.openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), home.getString(R.string.tv_mobile_self_pack));
        waitFor(drawn(() -> showsIn(home, com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment.class, "Gói tự tạo 2 GB")));
        assertTrue(screens(home), showsIn(home, com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment.class, "Gói tự tạo 2 GB"));
        // The 5 GB package is the one in use.
        assertTrue(selfPackSwitch(home, "Gói tự tạo 5 GB").isChecked());
        return home;
    }

    private static android.widget.CompoundButton selfPackSwitch(MainActivity home, String name) {
        // The switch in the row that shows the package's name.
        return rowOf(HostSession.fragment(home, com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment.class), name)
                .findViewById(R.id.swDangkyDV);
    }

    /** The toolbar's search: types the words and taps the search icon; the results open 500 ms later. */
    private static void search(MainActivity home, String words) throws Exception {
        // The toolbar's search icon opens the search screen.
        Screens.press(home.findViewById(R.id.ivSearch));
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(SearchFragment.class::isInstance));
        View screen = HostSession.fragment(home, SearchFragment.class).getView();
        HostSession.type(screen, R.id.etSearch, words);
        Screens.press(screen.findViewById(R.id.ivSearch));
        // 1100 ms of clock covers the 500 ms the results take to open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The list row (or card) of this screen that shows this text. */
    private static View rowOf(Fragment screen, String text) {
        View row = HostSession.findText(screen.getView(), text);
        assertNotNull("no \"" + text + "\" in " + screen, row);
        // Climbs until the parent is the RecyclerView, which makes the view the row.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** What the open screens show (for a failure's message): each screen's class, its list's rows, its texts. */
    private static String screens(MainActivity home) {
        StringBuilder out = new StringBuilder();
        // Walks the activity's fragments and, recursively, their child fragments.
        screens(home.getSupportFragmentManager().getFragments(), out);
        return out.toString();
    }

    private static void screens(java.util.List<Fragment> fragments, StringBuilder out) {
        for (Fragment f : fragments) {
            out.append("\n").append(f.getClass().getSimpleName());
            // Adds the list's adapter count over its laid-out children and its height, with -1
            // when the list has no adapter.
            View list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
                out.append(" rows ").append(rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount())
                        .append('/').append(rows.getChildCount()).append(' ').append(rows.getHeight()).append("px");
            }
            // The texts of fragments whose view sits directly in a ViewPager are left out.
            if (f.getView() != null && !(f.getView().getParent() instanceof androidx.viewpager.widget.ViewPager)) {
                texts(f.getView(), out);
            }
            // Child fragments are read only from added fragments, as getChildFragmentManager
            // throws for a fragment not attached.
            if (f.isAdded()) {
                screens(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Only visible TextViews with text are written; a view that is not visible stops the walk
        // into its children.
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
        // The first visible view, depth-first, whose whole text equals the given one.
        View view = exact(home.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen: " + Screens.describe(home), view);
        // Climbs to the nearest view with a click listener, since the text's own view may take no
        // clicks.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so the click's work is done before returning.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View exact(View view, String text) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Depth-first over the children; the first match found is returned.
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
            // 20 ms of clock, about one frame, before each check.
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
            // True for a visible match in a fragment of this class, or, for an added fragment,
            // anywhere among its nested child fragments.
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
        // The server's notice list for the number.
        return (java.util.List<Map<String, Object>>) subscriber().get("notices");
    }

    /** Whether a request to this endpoint carrying this text reached the server (the server's log spans the class's tests). */
    private boolean sent(String pathEnd, String text) {
        return server.received().stream().anyMatch(r -> r.path.endsWith(pathEnd) && r.body().contains(text));
    }

    private Map<String, Object> subscriber() {
        // The server's state for this number, which tests both seed and read back.
        return HostSession.subscriberState(server, msisdn);
    }

    private static String field(String json, String name) {
        // Parses a JSON body and returns the named field as a string.
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }
}
