/*
 * Drives the app under Robolectric from a logged-in MainActivity into the home-bundle pages
 * reached from the drawer's "VNPT Home" item, then checks both what is drawn and what reached the
 * server. Each test starts its own server in setUp and logs in a fresh number. It moves through
 * the screens with the HostServicesSteps helpers and polls with waitFor until a view or server
 * condition holds. It then asserts on view geometry, toasts, dialogs, the last recorded request
 * per call name and the server's state map. Some tests seed that state map before logging in to
 * pick what the pages show. settleCalls runs after every test and lets pending calls finish while
 * the same app is still up.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.Screens.findText;
import static com.ralrivo.myvinaphone.HostServicesSteps.drawFrame;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVNPT;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.HelpFragmentVer3;
import com.ralrivo.myvinaphone.activities.fragments.HomeBundleFragment;
import com.ralrivo.myvinaphone.activities.fragments.QuanLyThanhVienHomeBundleFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailHomeBundleUpgradeFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** The host's home services jobs (G1-G10): Drawer → VNPT Home opens page 5 (FragmentVNPTHome) with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as a device draws them (the tabs' titles)
public class HostHomeServicesJobsTest {
    /**
     * Assigned in setUp, before each test; every test and settleCalls read it.
     */
    private StandInServer server;
    /**
     * JUnit builds a new instance for each test method, so each test logs in with its own number.
     * The displayed form is "0" + msisdn.substring(2): the first two characters are replaced by a
     * 0, so 84912345678 would show as 0912345678.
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
    public void g1_homeComboShowsTheGroupILeadWithItsPackage() {
        MainActivity home = loggedInHome(server, msisdn);
        // The back arrow is looked up once, before any navigation, so the same view can be checked
        // again after pressing it.
        View back = home.findViewById(R.id.headerMain).findViewById(R.id.ivBack);
        assertFalse(back.isShown()); // the home page has no back arrow
        openDrawerItem(home, null, "VNPT Home");
        View screen = home.getWindow().getDecorView();
        // Both texts come from server answers, so the test waits until both are drawn before
        // asserting on them.
        waitFor(() -> findText(screen, "3 thành viên") != null && findText(screen, "Gói Home Combo 2") != null);
        assertNotNull(Screens.describe(home).toString(), findText(screen, "3 thành viên"));
        // The leader's own number appears in its 0-prefixed display form.
        assertNotNull(findText(screen, "0" + msisdn.substring(2)));
        assertNotNull(findText(screen, "Gói Home Combo 2"));
        Screens.press(back); // the page opened over the home shows it, and it goes back home
        // After going back the page's views can still be in the tree, so the check is that the
        // text no longer has room on screen, not that it is absent.
        waitFor(() -> !Screens.hasRoom(findText(screen, "3 thành viên")));
        assertFalse(Screens.describe(home).toString(), Screens.hasRoom(findText(screen, "3 thành viên")));
        assertFalse(back.isShown());
        // The whole-body pattern keeps only the digits captured after "account". A body
        // {"account":"84912345678"} becomes "84912345678", which must equal the logged-in number.
        assertEquals(msisdn, server.last("family_check_family_status").body().replaceAll(".*\"account\":\"(\\d+)\".*", "$1"));
        assertNotNull(server.last("home_combo_get_remain_info"));
    }

    /** The tabs made of custom_tab (page 5's, the packages tab's and the help tab's): each title reads whole on one line. */
    @Test
    public void g1_theTabsTitlesReadWhole() {
        MainActivity home = loggedInHome(server, msisdn);
        // The service tab is reached through the bottom navigation, and its tab strip is checked
        // first.
        Screens.press(home.findViewById(R.id.navDichVu), home.getString(R.string.tv_bottom_nav_service));
        titlesReadWhole(home, screen(home, ServiceFragment.class).findViewById(R.id.tabs));
        Screens.press(home.findViewById(R.id.navMenu), home.getString(R.string.tv_bottom_nav_menu));
        titlesReadWhole(home, screen(home, HelpFragmentVer3.class).findViewById(R.id.tabs));
        openDrawerItem(home, null, "VNPT Home");
        // Page 5's strip is checked last, after the drawer has opened FragmentVNPTHome over the
        // menu tab.
        titlesReadWhole(home, screen(home, FragmentVNPTHome.class).findViewById(R.id.tabs));
    }

    @Test
    public void g2_theLeaderAddsAMemberWithTheOtp() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        waitFor(() -> findText(home.getWindow().getDecorView(), "3 thành viên") != null);
        // scrolledTo brings the manage button into view so that the press lands on a visible view.
        View manage = HostSession.scrolledTo(fragment(home.getSupportFragmentManager(), HomeBundleFragment.class).getView().findViewById(R.id.btnQLThanhVien));
        Screens.press(manage, home.getString(R.string.tv_quan_ly_thanh_vien));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        // This is the display form of the logged-in number, which the members screen uses as its
        // toolbar title.
        String leader = "0" + msisdn.substring(2);
        View members = screen(home, QuanLyThanhVienHomeBundleFragment.class);
        // The title is filled in only after the screen's delayed setup, so it is polled rather
        // than read once.
        waitFor(() -> leader.equals(((TextView) members.findViewById(R.id.tvTitle)).getText().toString()));
        // The test expects the member numbers to be built from the leader's last four digits. A
        // leader ending in 5678 gives members 0915678001 and 0915678002.
        String tail = msisdn.substring(msisdn.length() - 4);
        waitFor(() -> findText(members, "091" + tail + "002") != null);
        assertNotNull(Screens.describe(home).toString(), findText(members, "091" + tail + "001")); // the group's members in one list
        assertNotNull(Screens.describe(home).toString(), findText(members, "091" + tail + "002"));
        // the leader's row (its number, its data and call with their bars) stands right above the members' list
        View card = findText(members, leader), list = members.findViewById(R.id.recyclerView), add = members.findViewById(R.id.btnAddMember);
        // This climbs from the leader's number text to the first ancestor that holds the call seek
        // bar, which is the leader's whole card.
        while (card.findViewById(R.id.seekBarCall) == null) {
            card = (View) card.getParent();
        }
        int[] cardAt = new int[2], listAt = new int[2];
        card.getLocationInWindow(cardAt);
        list.getLocationInWindow(listAt);
        // Window y of the list's top minus the card's bottom. A negative value means they overlap,
        // and a large one means there is space between them.
        int gap = listAt[1] - cardAt[1] - card.getHeight();
        // The allowed gap is 0 up to 2 dp; at density 2.0 that is 0 to 4 px. Both usage bars must
        // also have room.
        assertTrue(Screens.describe(home).toString(), gap >= 0 && gap <= 2 * home.getResources().getDisplayMetrics().density
                && Screens.hasRoom(card.findViewById(R.id.seekBarMaster)) && Screens.hasRoom(card.findViewById(R.id.seekBarCall)));
        // The add button's bottom equals its parent's height, so nothing is laid out below it.
        assertEquals(((View) add.getParent()).getHeight(), add.getBottom()); // nothing after Thêm thành viên
        Screens.press(HostSession.scrolledTo(add), home.getString(R.string.tv_add_more_member));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the dialog is laid out, its title first
        assertTrue(Screens.hasRoom(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.tv_add_more_member))));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPhoneNumber)).setText("0915000111");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRegisterButton).performClick();
        // The OTP step begins once the server has issued a code for the leader and the dialog now
        // holds an OK button.
        waitFor(() -> server.state().otpOf(msisdn) != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        assertNotNull(Screens.describe(home).toString(), ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The wait covers both the add request reaching the server and a toast being shown.
        waitFor(() -> server.last("family_master_add_member") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Đã thêm thuê bao 84915000111 vào nhóm", ShadowToast.getTextOfLatestToast());
        View title = members.findViewById(R.id.tvTitleToolbar), close = members.findViewById(R.id.ivClose);
        // Window positions of the toolbar title and the close icon, used for the overlap check
        // below.
        int[] at = new int[2], icon = new int[2];
        title.getLocationInWindow(at);
        close.getLocationInWindow(icon);
        // The two vertical ranges overlap when each one starts before the other ends. This holds
        // whenever the icon and the title share at least one row of pixels.
        assertTrue(Screens.describe(home).toString(), icon[1] < at[1] + title.getHeight() && at[1] < icon[1] + close.getHeight()); // beside its title
        Screens.press(close);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After the press and 600 ms of idling, the members screen is no longer in the fragment
        // manager.
        assertNull(fragment(home.getSupportFragmentManager(), QuanLyThanhVienHomeBundleFragment.class));
    }

    @Test
    public void g3_theLeaderBuysExtraDataForTheGroup() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        waitFor(() -> findText(home.getWindow().getDecorView(), "3 thành viên") != null);
        // The buy-data button is clicked directly, without scrolling, because only its handler is
        // under test here.
        fragment(home.getSupportFragmentManager(), HomeBundleFragment.class).getView().findViewById(R.id.btnMuaData).performClick();
        waitFor(() -> findText(home.getWindow().getDecorView(), "HCDATA5") != null);
        View row = findText(home.getWindow().getDecorView(), "HCDATA5");
        assertNotNull(Screens.describe(home).toString(), row);
        // This climbs from the pack's name to the row that holds its buy button.
        while (row.findViewById(R.id.btnMuaThem) == null) {
            row = (View) row.getParent();
        }
        assertNotNull(findText(row, "5 GB")); // the pack's 5120 MB
        row.findViewById(R.id.btnMuaThem).performClick();
        // rlButtonLogin is the confirm button of the dialog that the buy button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.last("family_master_buy_extra_pack") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Quý khách đã mua thành công gói HCDATA5", ShadowToast.getTextOfLatestToast());
        // The purchase request must name the chosen pack.
        assertTrue(server.last("family_master_buy_extra_pack").body().contains("\"package_id\":\"HCDATA5\""));
    }

    @Test
    public void g4_theLeaderUpgradesTheGroupToAHigherCombo() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        waitFor(() -> findText(home.getWindow().getDecorView(), "3 thành viên") != null);
        // The upgrade button opens ServiceDetailHomeBundleUpgradeFragment.
        fragment(home.getSupportFragmentManager(), HomeBundleFragment.class).getView().findViewById(R.id.btnNangCap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        // The highest combo showing up means the list has loaded; the test then picks the combo in
        // the middle.
        waitFor(() -> findText(screen(home, ServiceDetailHomeBundleUpgradeFragment.class), "Home Combo 4") != null);
        View row = findText(screen(home, ServiceDetailHomeBundleUpgradeFragment.class), "Home Combo 3");
        assertNotNull(Screens.describe(home).toString(), row);
        assertNull(findText(screen(home, ServiceDetailHomeBundleUpgradeFragment.class), "Home Combo 1")); // only higher packages
        // This climbs to the row of Home Combo 3 that holds its own upgrade button.
        while (row.findViewById(R.id.btnNangCap) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnNangCap).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        // An earlier toast may still be the latest one, so the wait also requires the upgrade's
        // wording.
        waitFor(() -> server.last("family_master_upgrade_pack") != null && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Quý khách đã nâng cấp"));
        assertEquals("Quý khách đã nâng cấp thành công lên gói Home Combo 3", ShadowToast.getTextOfLatestToast());
        // The upgrade must also be written into the server's group record for this leader, under
        // package_name.
        assertEquals("Home Combo 3", ((java.util.Map<?, ?>) server.state().values.get("hostServices.family." + msisdn)).get("package_name"));
    }

    @Test
    public void g10_addAFixedPhoneAccountWithTheVoiceOtp() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        // The fixed-line page is already in the fragment manager right after the drawer opens, so
        // its view is read at once.
        View fixed = fragment(home.getSupportFragmentManager(), FragmentHomeVNPT.class).getView();
        ((EditText) fixed.findViewById(R.id.etDauSo)).setText("024");
        ((EditText) fixed.findViewById(R.id.etPhoneNumber)).setText("38251234");
        fixed.findViewById(R.id.btnGetOTP).performClick();
        // The area code and the number are joined: "024" + "38251234" gives 02438251234, the key
        // under which the server keeps the OTP.
        waitFor(() -> server.state().otpOf("02438251234") != null && ShadowToast.getTextOfLatestToast() != null);
        ((EditText) fixed.findViewById(R.id.etOtp)).setText(server.state().otpOf("02438251234"));
        fixed.findViewById(R.id.btnSubmit).performClick();
        // The prefix check tells the add result's toast apart from the earlier OTP toast.
        waitFor(() -> server.last("phone_add_account") != null && ShadowToast.getTextOfLatestToast().startsWith("Thêm"));
        assertEquals("Thêm tài khoản cố định 02438251234 thành công", ShadowToast.getTextOfLatestToast());
        // The server keeps the added fixed line in a list keyed by the logged-in number.
        assertEquals(java.util.List.of("02438251234"), server.state().values.get("hostServices.phones." + msisdn));
    }

    @Test
    public void g10_theFixedPhoneTabShowsTheDebtOfMyFixedPhone() {
        String phone = "02438251234";
        // The fixed line is attached to the subscriber before login, so the tab finds it without
        // the add flow.
        HostSession.subscriberState(server, msisdn).put("phone", new java.util.ArrayList<>(java.util.List.of(phone)));
        server.state().values.put("hostServices.plan." + phone, "CD2"); // 40.000 VNĐ a month, no fiber plan's charge
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        TabLayout tabs = screen(home, FragmentVNPTHome.class).findViewById(R.id.tabs);
        tabs.getTabAt(4).view.performClick(); // Cố định
        // The debt is fetched after the tab opens, so the test waits for the plan's amount to be
        // drawn.
        waitFor(() -> findText(fragment(home.getSupportFragmentManager(), FragmentHomeVNPT.class).getView(), "40.000 VNĐ") != null);
        View fixed = fragment(home.getSupportFragmentManager(), FragmentHomeVNPT.class).getView();
        assertNotNull(Screens.describe(home).toString(), findText(fixed, "40.000 VNĐ"));
    }

    @Test
    public void g5_aMemberLeavesTheGroup() {
        // A second fresh number acts as the group's leader.
        String leader = newMsisdn();
        // This mapping makes the logged-in number a member of the leader's group instead of a
        // leader.
        server.state().values.put("hostServices.memberOf." + msisdn, leader);
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, "VNPT Home");
        // The group name ends with the leader's last four digits: a leader ending in 4321 gives
        // "Nhóm HC4321".
        String group = "Nhóm HC" + leader.substring(leader.length() - 4);
        waitFor(() -> findText(home.getWindow().getDecorView(), group) != null);
        View combo = fragment(home.getSupportFragmentManager(), HomeBundleFragment.class).getView();
        drawFrame(home); // the main pager's change of page ended
        // the member's number, its role, the group's name, its picture's digits and Rời nhóm each stand apart
        View[] shown = {findText(combo, "0" + msisdn.substring(2)), findText(combo, home.getString(R.string.tv_member)), findText(combo, group),
                findText(combo, msisdn.substring(msisdn.length() - 3)), combo.findViewById(R.id.btnRoiNhom)};
        // Each view's visible rectangle is checked against every earlier one. Five views give 10
        // pairs, and none may intersect.
        Rect[] at = new Rect[shown.length];
        for (int i = 0; i < shown.length; i++) {
            at[i] = new Rect();
            assertTrue(Screens.describe(home).toString(), Screens.hasRoom(shown[i]) && shown[i].getGlobalVisibleRect(at[i]));
            for (int j = 0; j < i; j++) {
                assertFalse(shown[i] + " over " + shown[j], Rect.intersects(at[i], at[j]));
            }
        }
        String usage = home.getString(R.string.tv_dung_luong_home_bundle);
        // The usage list must be on screen before leaving, so that its later absence shows it went
        // away with the group.
        waitFor(() -> Screens.hasRoom(findText(combo, usage))); // the group's usage list
        // shown[4] is the leave-group button.
        Screens.press(shown[4], home.getString(R.string.lt_roi_nhom));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the question's dialog is laid out
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin), "Đồng ý"); // the word fits the question
        // The wait ends once the server has the leave call and the page has switched to its
        // register-new state.
        waitFor(() -> server.last("family_member_leave") != null && combo.findViewById(R.id.btnDangKyMoi).isShown());
        assertEquals("Quý khách đã rời nhóm Home Combo", ShadowToast.getTextOfLatestToast());
        assertTrue(combo.findViewById(R.id.btnDangKyMoi).isShown());
        assertFalse(combo.findViewById(R.id.btnRoiNhom).isShown());
        assertFalse(Screens.describe(home).toString(), Screens.hasRoom(findText(combo, usage))); // the group's usage went with it
    }

    /** Each title of the strip's tabs that shows a text has room and reads whole on one line. */
    private static void titlesReadWhole(MainActivity home, TabLayout tabs) {
        // The wait ends once the strip has tabs and the last tab's custom view is attached;
        // earlier tabs are filled before the last one is present.
        waitFor(() -> tabs.getTabCount() > 0 && tabs.getTabAt(tabs.getTabCount() - 1).getCustomView() != null);
        drawFrame(home); // the main pager's change of page ended
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each custom tab has two title views; a hidden or empty one is skipped.
            for (int id : new int[] {R.id.tvTitleTab, R.id.tvTitleTab2}) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(id);
                Rect seen = new Rect();
                if (title.isShown() && title.length() > 0) {
                    // The title must be visible at its full width (not clipped) and laid out on a
                    // single line. That line must end at the text's last character, so nothing
                    // wraps onto a second line.
                    assertTrue(title.getText() + " in " + title.getWidth() + " px", Screens.hasRoom(title) && title.getGlobalVisibleRect(seen)
                            && seen.width() == title.getWidth() && title.getLayout().getLineCount() == 1 && title.getLayout().getLineEnd(0) == title.length());
                }
            }
        }
    }
}
