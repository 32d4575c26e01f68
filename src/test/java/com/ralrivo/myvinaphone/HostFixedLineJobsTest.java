/*
 * Drives the home services page's Internet and MyTV tabs on a logged-in MainActivity, against a
 * local server whose per-subscriber state the tests seed and then read back. Each test calls
 * openTab, either directly or through addByInvoice, and openTab records the activity and the tab's
 * fragment class in the home and page fields. tab() looks the page's view up again on every call,
 * so openTab must run before any tab() use. Assertions check the screen (texts, room on screen,
 * toasts, dialogs, started intents) and the server side (stored accounts, fields of the last
 * request to an endpoint).
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.drawFrame;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static com.ralrivo.myvinaphone.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeFiber;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeMyTV;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The fixed-line jobs of the home services page (Drawer → VNPT Home): G7 the Home Internet (fiber) tab
 * with G8 its modem, G9 the MyTV tab. */
@RunWith(RobolectricTestRunner.class)
public class HostFixedLineJobsTest {
    /**
     * Started anew before each test; the subscriber state and the request log the assertions read
     * come from it.
     */
    private StandInServer server;
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own number and
     * subscriber.
     */
    private final String msisdn = newMsisdn();
    /**
     * The number's last six characters, which build account ids: with a tail of 123456 the fiber
     * account is hni_ftth_123456 and the MyTV one mytv123456.
     */
    private final String tail = msisdn.substring(msisdn.length() - 6);
    /**
     * Set by openTab and read by tab(); null until openTab has run.
     */
    private MainActivity home;
    /**
     * The fragment class whose view tab() returns; set together with home.
     */
    private Class<? extends Fragment> page;

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @Test
    public void g7_addAFiberAccountByItsInvoiceWithTheContactsOtp() {
        HostSession.subscriberState(server, msisdn).put("fiber", new ArrayList<String>()); // no fiber account yet
        // Position 1 is the Internet tab. The MyTV account is passed as the one this tab must not
        // list, and true means the right OTP is entered.
        addByInvoice(FragmentHomeFiber.class, 1, "fiber_001234", "mytv_001234", true);
        // The account's view replaces the form only after the add is answered, so the page is
        // polled until its account line holds the new id.
        waitFor(() -> "fiber_001234".contentEquals(((TextView) tab().findViewById(R.id.tvInfoThuebao)).getText()));
        assertTrue(tab().findViewById(R.id.lnHomeViFiberCoTK).isShown()); // the account's view, no more the form
        assertRoom(R.id.tvInfoThuebao);
        assertFalse(tab().findViewById(R.id.btnTraCuu).isShown());
        // The server kept exactly this one account, so the add was stored once.
        assertEquals(List.of("fiber_001234"), HostSession.subscriberState(server, msisdn).get("fiber"));
        assertEquals("fiber_add_account", lastField("otp_smart", "otp_service"));
    }

    @Test
    public void g7_aWrongOtpAddsNoFiberAccountAndKeepsTheForm() {
        HostSession.subscriberState(server, msisdn).put("fiber", new ArrayList<String>());
        // false makes addByInvoice enter a code that differs from the one sent, then wait for the
        // refusal toast.
        addByInvoice(FragmentHomeFiber.class, 1, "fiber_001234", "mytv_001234", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // no refresh to the account's view follows
        assertTrue(Screens.describe(home).toString(), tab().findViewById(R.id.btnSubmit).isShown());
        // List.of() is empty, so the server added nothing.
        assertTrue(HostSession.subscriberState(server, msisdn).get("fiber").equals(List.of()));
    }

    @Test
    public void g7_theFiberTabShowsMyAccountItsSpeedAndDebtAndPaysItsBill() {
        String account = "hni_ftth_" + tail; // the fiber account the subscriber has, on the 150 Mbps plan
        // The value stored under the account id sets the plan the server reports for it; the speed
        // and debt expected below follow from that plan.
        server.state().values.put("hostServices.plan." + account, "FIBER150");
        openTab(loggedInHome(server, msisdn), 1, FragmentHomeFiber.class);
        waitFor(() -> shows(tab(), "Nguyễn Văn An") && shows(tab(), "220.000 VNĐ") && shows(tab(), "Tốc độ: 150 Mbps"));
        // Screens.describe is the failure message, so a mismatch shows the whole screen.
        assertEquals(Screens.describe(home).toString(), account, ((TextView) tab().findViewById(R.id.tvInfoThuebao)).getText().toString());
        assertEquals("Nguyễn Văn An", ((TextView) tab().findViewById(R.id.tvwLoaiTB)).getText().toString());
        assertTrue(shows(tab(), "220.000 VNĐ")); // last month's debt: the plan's monthly charge
        assertTrue(shows(tab(), "Tốc độ: 150 Mbps"));
        assertRoom(R.id.tvInfoThuebao, R.id.tvwLoaiTB, "220.000 VNĐ", "Tốc độ: 150 Mbps");
        // The account info request carries the same account id the tab shows.
        assertEquals(account, lastField("fiber_hni_info_by_mencode", "account"));
        // The payment code is HNI plus the account's last eight characters: for hni_ftth_123456
        // that is h_123456, giving HNIh_123456.
        assertPays("HNI" + account.substring(account.length() - 8));
    }

    @Test
    public void g8_theModemShowsItsWifiWhichIRename() {
        // The expected network name is VNPT_ plus the number's last four characters, e.g.
        // VNPT_5678 for a number ending in 5678.
        String ssid = "VNPT_" + msisdn.substring(msisdn.length() - 4);
        openTab(loggedInHome(server, msisdn), 1, FragmentHomeFiber.class);
        // tvEdit is checked for null before isShown, so the poll returns false instead of throwing
        // while the view is absent.
        waitFor(() -> shows(tab(), ssid) && tab().findViewById(R.id.tvEdit) != null && tab().findViewById(R.id.tvEdit).isShown());
        assertTrue(Screens.describe(home).toString(), shows(tab(), ssid));
        ((ViewPager) tab().findViewById(R.id.vpWelcome)).setCurrentItem(1, false); // swiped to the modem's Wi-Fi page
        // The page has just been switched without animation, so the edit button and the name are
        // checked where they now sit.
        assertRoom(R.id.tvEdit, ssid);
        // Opens the rename dialog; its field and its button are then found through the latest
        // dialog.
        tab().findViewById(R.id.tvEdit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etTenWifi)).setText("Nha An");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Cập nhật Wi-Fi Nha An thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cập nhật Wi-Fi Nha An thành công", ShadowToast.getTextOfLatestToast());
        // The rename goes to the gnms endpoint as device/updateWifi, with the typed name as the
        // main Wi-Fi's ssid.
        assertEquals("device/updateWifi", lastField("gnms", "action"));
        assertTrue(server.last("gnms").body().contains("\"ssid\":\"Nha An\",\"type\":\"main_wifi\""));
    }

    @Test
    public void g8_iTurnTheModemsWifiOff() {
        String ssid = "VNPT_" + msisdn.substring(msisdn.length() - 4);
        openTab(loggedInHome(server, msisdn), 1, FragmentHomeFiber.class);
        // Waits for the switch to read as on, so the click below turns it off.
        waitFor(() -> shows(tab(), ssid) && ((CompoundButton) tab().findViewById(R.id.switchServiceButton)).isChecked());
        assertTrue(Screens.describe(home).toString(), ((CompoundButton) tab().findViewById(R.id.switchServiceButton)).isChecked());
        tab().findViewById(R.id.switchServiceButton).performClick(); // the Wi-Fi, on, switched off
        // Accepts the confirmation dialog that the switch's click raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> server.last("gnms") != null && "device/onOffWifi".equals(lastField("gnms", "action")));
        assertEquals("device/onOffWifi", lastField("gnms", "action"));
        // The body is the failure message, so a mismatch shows what was sent.
        assertTrue(server.last("gnms").body(), server.last("gnms").body().contains("\"enable\":false"));
    }

    @Test
    public void g9_addAMyTvAccountByItsInvoiceWithTheContactsOtp() {
        HostSession.subscriberState(server, msisdn).put("mytv", new ArrayList<String>()); // no MyTV account yet
        // Position 2 is the MyTV tab; the fiber account is the one this tab must not list.
        addByInvoice(FragmentHomeMyTV.class, 2, "mytv_001234", "fiber_001234", true);
        waitFor(() -> shows(tab(), "mytv_001234") && tab().findViewById(R.id.lnHomeViMyTVCoTK).isShown());
        assertTrue(Screens.describe(home).toString(), tab().findViewById(R.id.lnHomeViMyTVCoTK).isShown());
        assertRoom(R.id.tvInfoThuebao);
        assertFalse(tab().findViewById(R.id.btnTraCuu).isShown());
        assertEquals(List.of("mytv_001234"), HostSession.subscriberState(server, msisdn).get("mytv"));
        assertEquals("mytv_add_account", lastField("otp_smart", "otp_service"));
    }

    @Test
    public void g9_theMyTvTabShowsMyAccountAndItsDebtAndPaysItsBill() {
        // For a tail of 123456 this is mytv123456; the plan set next gives the 150.000 VNĐ debt
        // checked below.
        String account = "mytv" + tail; // the MyTV account the subscriber has, on the VIP plan
        server.state().values.put("hostServices.plan." + account, "MYTVVIP");
        openTab(loggedInHome(server, msisdn), 2, FragmentHomeMyTV.class);
        waitFor(() -> shows(tab(), "Nguyễn Văn An") && shows(tab(), "150.000 VNĐ"));
        // On the MyTV tab the account line carries the invoice-code label in front of the account
        // id.
        assertEquals(Screens.describe(home).toString(), "Mã hóa đơn: " + account,
                ((TextView) tab().findViewById(R.id.tvInfoThuebao)).getText().toString());
        assertEquals("Nguyễn Văn An", ((TextView) tab().findViewById(R.id.tvwLoaiTB)).getText().toString());
        assertTrue(shows(tab(), "150.000 VNĐ"));
        assertRoom(R.id.tvInfoThuebao, R.id.tvwLoaiTB, "150.000 VNĐ");
        // The debt request names the same account.
        assertEquals(account, lastField("cust_nonmobile_lichsu_no", "account"));
        // The last eight characters of mytv123456 are tv123456, so the code is HNItv123456.
        assertPays("HNI" + account.substring(account.length() - 8));
    }

    /**
     * With the province list the launcher keeps, the tab's form: invoice HNI0012345 in Hà Nội looked up, the invoice's account of
     * the tab's kind (not the other) ticked, an OTP to the invoice's contact, then the account added with
     * it (or refused with another code).
     */
    private void addByInvoice(Class<? extends Fragment> page, int position, String account, String other, boolean rightOtp) {
        // SharePref is initialised with the application before the province list is stored; each
        // test runs on a new application, so this happens on every call.
        SharePref.init(RuntimeEnvironment.getApplication());
        SharePref.storeArrayListProvince(new Gson().fromJson("[{\"PROVINCE_NAME\":\"Hà Nội\",\"ID\":\"1\",\"PAYMENT_CODE\":\"HNI\"},"
                + "{\"PROVINCE_NAME\":\"Hồ Chí Minh\",\"ID\":\"2\",\"PAYMENT_CODE\":\"HCM\"}]",
                new TypeToken<ArrayList<ProvincesModel.ProvicesListModel>>() {
                }.getType()));
        openTab(loggedInHome(server, msisdn), position, page);
        // The look-up button showing means the tab has its add form up.
        waitFor(() -> tab().findViewById(R.id.btnTraCuu).isShown());
        ((EditText) tab().findViewById(R.id.etInvoice)).setText("HNI0012345");
        AutoCompleteTextView province = tab().findViewById(R.id.etNhapTinh);
        province.setText("Hà Nội"); // typed, then the suggestion tapped
        // Calling the listener directly acts as tapping the suggestion at position 0.
        province.getOnItemClickListener().onItemClick(null, province, 0, 0);
        tab().findViewById(R.id.btnTraCuu).performClick();
        waitFor(() -> shows(tab(), account));
        assertTrue(Screens.describe(home).toString(), shows(tab(), account));
        assertRoom(R.id.etInvoice, account); // the form, for a number with no account of the tab's kind
        // The account of the other kind must not be listed on this tab.
        assertNull(findText(tab(), other));
        View row = findText(tab(), account);
        // Climbs from the account's text to the first ancestor that holds the row's checkbox.
        while (row.findViewById(R.id.account_checked) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.account_checked).performClick();
        tab().findViewById(R.id.btnGetOTP).performClick();
        // The OTP goes to the invoice's contact number, not to the logged-in one, so the code is
        // read below for that number.
        waitFor(() -> "Mã OTP đã được gửi tới số 84915001234".equals(ShadowToast.getTextOfLatestToast()));
        String otp = server.state().otpOf("84915001234");
        ((EditText) tab().findViewById(R.id.etOTP)).setText(rightOtp ? otp : otp.equals("000000") ? "111111" : "000000");
        tab().findViewById(R.id.btnSubmit).performClick();
        // The toast expected depends on which code was entered.
        String answer = rightOtp ? "Thêm tài khoản " + account + " thành công" : "Mã OTP không đúng hoặc đã hết hạn";
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }

    /** The tab's pay button hands the account's province and payment code to the pay SDK's bill payment. */
    private void assertPays(String paymentCode) {
        tab().findViewById(R.id.btnThanhToan).performClick();
        // The intent the pay button started, or null if it started none.
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertNotNull(Screens.describe(home).toString(), pay);
        // Only the class's simple name is compared: the regex drops everything up to the last dot.
        assertEquals("UIV3BillPaymentActivity", pay.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("HNI", pay.getStringExtra("ma_tinh"));
        assertEquals(paymentCode, pay.getStringExtra("so_thue_bao"));
    }

    /** The open tab's views of these ids and texts have room on screen, each scrolled into sight as a user scrolls the page to it. */
    private void assertRoom(Object... idsAndTexts) {
        for (Object idOrText : idsAndTexts) {
            // A String is looked up by its text; anything else is taken as a view id.
            View view = idOrText instanceof String ? findText(tab(), (String) idOrText) : tab().findViewById((Integer) idOrText);
            if (view != null) {
                // Asks the parents to bring the whole view into sight at once, then runs the main
                // looper so the scroll is laid out before the check.
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A view that was not found still reaches hasRoom, and the message names the id or
            // text that failed.
            assertTrue(idOrText + " has no room: " + Screens.describe(home), Screens.hasRoom(view));
        }
    }

    /** The value of a field of the last request to this endpoint (one this test's screen made). */
    private String lastField(String endpoint, String name) {
        // Parses the body of the endpoint's last request as JSON and returns the named field as a
        // string.
        return JsonParser.parseString(server.last(endpoint).body()).getAsJsonObject().get(name).getAsString();
    }

    /** Drawer → VNPT Home, then the tab at this position, once its page is there. */
    private void openTab(MainActivity home, int position, Class<? extends Fragment> page) {
        this.home = home;
        this.page = page;
        openDrawerItem(home, null, "VNPT Home");
        // Waits for both the VNPT Home page and the tab's own fragment, with its view, before
        // touching the tabs.
        waitFor(() -> fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class) != null
                && fragment(home.getSupportFragmentManager(), page) != null && fragment(home.getSupportFragmentManager(), page).getView() != null);
        TabLayout tabs = fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class).getView().findViewById(R.id.tabs);
        // Clicks the tab's own view, as a user's tap does, rather than selecting the tab in code.
        tabs.getTabAt(position).view.performClick();
        // 600 ms of main-looper time lets the page switch settle before a frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        drawFrame(home);
    }

    /** The view of the open tab's page, looked up anew. */
    private View tab() {
        // Looked up anew on each call rather than cached, so a recreated page view is still found.
        return fragment(home.getSupportFragmentManager(), page).getView();
    }

    private static boolean shows(View view, String text) {
        // True when findText finds the text anywhere under the view.
        return findText(view, text) != null;
    }
}
