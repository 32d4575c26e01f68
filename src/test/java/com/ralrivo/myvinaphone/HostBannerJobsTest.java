/*
 * Robolectric UI tests run against the server that HostServicesSteps starts. Each test logs in
 * with its own number, opens a drawer item, acts on views, then checks screens, toasts and the
 * server's recorded requests and state. The banner test opens VNPT Home, waits for the banner
 * pages, checks that the pager holds four and that the request asked for the home type, then taps
 * two banners and checks the screen or URL each opens. The fixed-line test goes from account
 * management to the add screen, asks for a voice OTP, types the OTP the server holds, and checks
 * the toast, the server's phone list and the OTP service sent.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.AddVNPTFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** The host's VNPT Home banners (D14) and the fixed-phone account added from account management (C8). */
@RunWith(RobolectricTestRunner.class)
public class HostBannerJobsTest {
    private StandInServer server;
    /**
     * Taken once per test instance; the server state read below, such as "hostServices.phones." +
     * msisdn, is keyed by it.
     */
    private final String msisdn = newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void d14_theVnptHomeBannersShowAndOpenWhatTheirCodesSay() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        // banner(home, 1) stays null until the pager has built the view of its second page, so
        // this wait also covers the banner answer arriving.
        waitFor(() -> banner(home, 1) != null);
        assertNotNull(Screens.describe(home).toString(), banner(home, 1));
        // Screens.describe puts a dump of the screen into the failure message.
        assertEquals(Screens.describe(home).toString(), 4, pager(home).getAdapter().getCount());
        // The last banner request's JSON body must ask for banner_type home.
        assertTrue(server.last("media_get_banner").body().contains("\"banner_type\":\"home\""));
        banner(home, 0).performClick(); // code 1: the news
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        // The news screen's toolbar title must be the promotions-news string resource.
        View news = screen(home, NewsListDetailFragment.class);
        assertEquals(home.getString(R.string.tv_tin_tuc_km), ((TextView) news.findViewById(R.id.tvTitleToolbar)).getText().toString());
        // Back returns to VNPT Home so the pager is on screen again for the next banner.
        news.findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // setCurrentItem makes page 1 current, standing for the user's swipe.
        pager(home).setCurrentItem(1); // swiped to the next banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        banner(home, 1).performClick(); // code 7: its web page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        WebView page = screen(home, WebViewCommon.class).findViewById(R.id.webView);
        // The shadow WebView records the last URL the web screen loaded, which must be the
        // banner's page.
        assertEquals("https://my.carrier.example/khuyen-mai/home", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void c8_addAFixedPhoneAccountFromAccountManagementWithTheVoiceOtp() {
        // "024" plus eight zero-padded digits from nanoTime modulo 10^8, e.g. 1234567890123 gives
        // 67890123 and the line "02467890123".
        String line = "024" + String.format("%08d", System.nanoTime() % 100000000L);
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, home.getString(R.string.tv_qltk_goi_cuoc));
        // exact matches a shown TextView on its whole text, then climbs to the nearest ancestor
        // with a click listener, which is what gets clicked.
        View accounts = exact(home.getWindow().getDecorView(), home.getString(R.string.tv_fragment_qltk));
        assertNotNull(Screens.describe(home).toString(), accounts);
        accounts.performClick();
        View word = Screens.findText(screen(home, ManageAccountFragment.class), "Thêm số cố định"); // the icon beside its word
        assertNotNull(Screens.describe(home).toString(), word);
        // The icon is the first child of the word's parent; Screens.press presses it.
        Screens.press(((android.view.ViewGroup) word.getParent()).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        // The prefix field takes the first three characters ("024") and the number field the
        // remaining eight.
        View add = screen(home, AddVNPTFragment.class);
        ((EditText) add.findViewById(R.id.etPrefixVNPT)).setText(line.substring(0, 3));
        ((EditText) add.findViewById(R.id.etPhoneNumber)).setText(line.substring(3));
        // For a fixed line the code comes by voice call; the toast awaited below names the line
        // the server will call.
        add.findViewById(R.id.btnGetOTP).performClick();
        String called = "Hệ thống sẽ gọi tới số " + line + " để đọc mã xác thực";
        waitFor(() -> called.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), called, ShadowToast.getTextOfLatestToast());
        // Read from the screen again after the request's answer, so the OTP goes into the view
        // shown now.
        add = screen(home, AddVNPTFragment.class);
        ((EditText) add.findViewById(R.id.etOtp)).setText(server.state().otpOf(line));
        add.findViewById(R.id.btnSubmit).performClick();
        String added = "Thêm tài khoản cố định " + line + " thành công";
        waitFor(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(added, ShadowToast.getTextOfLatestToast());
        // The server keeps the subscriber's added fixed lines under this key; the list must hold
        // just this line.
        assertEquals(java.util.List.of(line), server.state().values.get("hostServices.phones." + msisdn));
        // The regex swaps the whole body for the otp_service value, e.g.
        // {"msisdn":"x","otp_service":"phone_add_account"} becomes phone_add_account; ".*" does
        // not cross line breaks, so the body must be on one line.
        assertEquals("phone_add_account", server.last("otp_voice_send").body().replaceAll(".*\"otp_service\":\"([^\"]*)\".*", "$1"));
    }

    private static ViewPager pager(MainActivity home) {
        // The ViewPager with id vpBanner inside FragmentVNPTHome's view.
        return fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class).getView().findViewById(R.id.vpBanner);
    }

    /** The picture of the VNPT Home banner at this place of the pager, once its page is there. */
    private static View banner(MainActivity home, int position) {
        FragmentVNPTHome vnptHome = fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class);
        // With no VNPT Home fragment the loop runs over an empty list and returns null, which lets
        // waitFor poll before the screen exists.
        for (Fragment page : vnptHome == null ? java.util.List.<Fragment>of() : vnptHome.getChildFragmentManager().getFragments()) {
            // Only banner holder pages whose view is built count, matched by their "position_item"
            // argument rather than by their place in the child list.
            if (page instanceof FragmentVNPTHome.HolderBannerFragment && page.getView() != null
                    && page.getArguments().getInt("position_item") == position) {
                // imgGiaiTri is the banner picture that takes the tap.
                return page.getView().findViewById(R.id.imgGiaiTri);
            }
        }
        return null;
    }

    /** The clickable view whose whole text is this (the drawer's group holds the item's words too). */
    private static View exact(View view, String text) {
        // A match must be shown and equal the whole text; the climb stops at the first ancestor
        // with a click listener, or at the root if none has one.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first over the children; the loop condition also ends at once for a view that is
        // not a ViewGroup, so a leaf that does not match returns null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = exact(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
