/*
 * Robolectric tests that drive MainActivity from the packages tab to one of its end choices: a
 * 1800 installation order, a combo registered with an OTP after a comparison, and Home Combo
 * orders by speed and billing cycle. Each test starts the server in setUp, logs in with this
 * instance's number, moves through tabs, rows, dialogs and forms by their texts and ids, then
 * checks toasts, dialogs and the records the server kept. Most steps wait on a condition with
 * waitFor and then assert the same condition, so a failure message can carry Screens.describe of
 * the screen. The helpers look up each form fragment afresh on every call and assert that it
 * exists.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.CreateOrderFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentRegisterHomeCombo;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailHomeBundleFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailTichHop;
import com.ralrivo.myvinaphone.activities.fragments.ServiceFragment;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The host's packages-tab jobs that end in a choice: D6 (compare two packages, register one), D9 (a 1800 order to an installation address). */
@RunWith(RobolectricTestRunner.class)
public class HostOrderJobsTest {
    /**
     * Created anew in setUp for each test; the tests read OTPs, orders, subscriber state and the
     * last requests from it, and settleCalls quiets it after each test.
     */
    private StandInServer server;
    /**
     * JUnit builds a new instance for each test method, so each test gets its own number, and
     * order() and the OTP lookups filter by it.
     */
    private final String msisdn = HostSession.newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        // Every helper that logs in or reads server state relies on this being set before the test
        // body runs.
        server = HostServicesSteps.start();
    }

    @Test
    public void d9_orderAHomeInternetPackageToAnInstallationAddress() throws Exception {
        // Returns with the order form open and idle past its delayed setup.
        MainActivity home = openOrderForm();
        fillAddress(home);
        // All three lists are checked before any box is ticked, so a list shown from the start
        // fails here.
        for (int list : new int[]{R.id.spDuongPho, R.id.spAp, R.id.spKhu}) {
            assertFalse(form(home).findViewById(list).isShown()); // each list shows once its box is ticked
        }
        Screens.press(Screens.reveal(form(home).findViewById(R.id.cbPho)), "Đường phố"); // the box of the street's list
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: the list laid out
        // The list revealed after its box is ticked must have room, which shows it was laid out
        // rather than only made visible.
        assertTrue(Screens.hasRoom(Screens.reveal(form(home).findViewById(R.id.spDuongPho))));
        // Position 2 needs at least three entries; the asserts below expect this pick to give
        // street_id 1010102 and "Đường Trần Phú".
        pick(home, R.id.spDuongPho, 2);
        Screens.type(form(home), "Số nhà", "12");
        submit(home);
        String done = home.getString(R.string.tv_dang_ky_thanh_cong_vung);
        waitFor(() -> HostSession.dialogShows(done));
        // Asserted again after the wait, so a timeout fails with a description of the screen.
        assertTrue(String.valueOf(Screens.describe(home)), HostSession.dialogShows(done));
        Map<String, Object> order = order();
        assertNotNull(order);
        // The address joins the typed house number, the street, the ward, the district and the
        // province chosen in fillAddress, comma-separated in that order.
        assertEquals("12, Đường Trần Phú, Phường 10101, Quận 101, Hà Nội", order.get("address"));
        assertEquals("1010102", order.get("street_id"));
        // The package and product come from the Home Internet 80 Mbps row that openOrderForm
        // opened.
        assertEquals("58", order.get("package_id"));
        assertEquals("FIBER80", order.get("product_name"));
    }

    @Test
    public void d9_anAddressWithNoStreetAreaOrHamletIsRefused() throws Exception {
        MainActivity home = openOrderForm();
        fillAddress(home);
        Screens.press(Screens.reveal(form(home).findViewById(R.id.cbKhu)), "Khu"); // the area box ticked, its list left at its prompt
        // A count above 1 means the area list has entries past its prompt, so the submit below is
        // refused with the list loaded but still at its prompt.
        waitFor(() -> ((Spinner) form(home).findViewById(R.id.spKhu)).getCount() > 1);
        submit(home);
        waitFor(() -> "Vui lòng chọn đường phố, khu hoặc ấp của địa chỉ lắp đặt".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(Screens.describe(home)), "Vui lòng chọn đường phố, khu hoặc ấp của địa chỉ lắp đặt",
                ShadowToast.getTextOfLatestToast());
        // No order was kept for this number, so the refusal happened before any order reached the
        // server.
        assertNull(order());
    }

    @Test
    public void d6_compareTwoComboPackagesAndRegisterOneWithTheOtp() throws Exception {
        MainActivity home = openTab(0, "Gói VD89");
        // Climbs from the section title up the view tree to the first ancestor that holds a
        // compare box, which is that section's own box.
        View section = HostSession.findText(home.getWindow().getDecorView(), home.getString(R.string.sGoiCuocTichHop));
        while (section.findViewById(R.id.cbCompare) == null) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.cbCompare).performClick(); // "So sánh": the combo list in pick mode
        // Both picks below need at least two rows in the combo list.
        waitFor(() -> HostServicesSteps.fragment(home.getSupportFragmentManager(), ServiceDetailTichHop.class) != null
                && ((RecyclerView) HostServicesSteps.screen(home, ServiceDetailTichHop.class).findViewById(R.id.recyclerViewServiceDetail))
                .getAdapter().getItemCount() >= 2);
        // The first row ticked is expected on the left of the compare screen and the second on the
        // right.
        tick(home, "Gói VD89");
        tick(home, "Gói VD149");
        View list = HostServicesSteps.fragment(home.getSupportFragmentManager(), ServiceDetailTichHop.class).getView();
        list.findViewById(R.id.btnCompare).performClick();
        View compare = HostServicesSteps.screen(home, PackageCompareFragment.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it sets itself up 500 ms after it opens
        assertEquals("Gói VD89", ((TextView) compare.findViewById(R.id.tvLeftItem)).getText().toString());
        assertEquals("Gói VD149", ((TextView) compare.findViewById(R.id.tvRightItem)).getText().toString());
        // Registering from the left column opens a dialog with rlButtonLogin, and pressing it
        // leads to the OTP dialog.
        compare.findViewById(R.id.btnLeftRegister).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rlButtonLogin) != null);
        HostSession.dialogWith(R.id.rlButtonLogin).findViewById(R.id.rlButtonLogin).performClick();
        // The OTP is read from the server's state for this number and typed in, so the wait needs
        // both the code and the dialog.
        waitFor(() -> server.state().otpOf(msisdn) != null && HostSession.dialogWith(R.id.etOtp) != null);
        android.app.Dialog otp = HostSession.dialogWith(R.id.etOtp);
        assertNotNull("no OTP dialog: " + Screens.describe(home), otp);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        otp.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> "Đăng ký Gói VD89 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký Gói VD89 thành công", ShadowToast.getTextOfLatestToast());
        // After the registration the left button's text turns into the sHuyDv string.
        assertEquals(home.getString(R.string.sHuyDv), ((TextView) HostServicesSteps.screen(home, PackageCompareFragment.class)
                .findViewById(R.id.btnLeftRegister)).getText().toString());
        // The subscriber's balance, read back from the server, must be 61000 after this
        // registration.
        assertEquals(61000L, ((Number) HostSession.subscriberState(server, msisdn).get("balance")).longValue());
    }

    @Test
    public void d10_aYearlyHomeComboOrderNotesItsSpeedAndPrice() throws Exception {
        // The row is found by its price text; index 1 is the sub-tab that holds the Home Combo
        // rows.
        MainActivity home = openTab(1, "289.000"); // Home Combo 2's price
        clickRowButton(home, "289.000");
        waitFor(() -> HostSession.dialogWith(R.id.rdTocDo1) != null);
        android.app.Dialog speed = HostSession.dialogWith(R.id.rdTocDo1);
        // The first speed option's text is kept so the order note can be checked against it later.
        String chosen = ((TextView) speed.findViewById(R.id.rdTocDo1)).getText().toString(); // "Tốc độ 150 Mbps - 289… đ"
        // tvShare confirms the speed dialog and opens the billing-cycle dialog with rdpack1.
        speed.findViewById(R.id.tvShare).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rdpack1) != null);
        android.app.Dialog period = HostSession.dialogWith(R.id.rdpack1);
        Screens.press(period.findViewById(R.id.rdpack3), "12 tháng");
        period.findViewById(R.id.tvShare).performClick(); // a yearly cycle: straight to the order form
        // Called so the order form is up before the idle below lets its setup run.
        HostServicesSteps.screen(home, CreateOrderFragment.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it sets itself up 500 ms after it opens
        // The note field is read only after that setup, so it holds the text the form wrote
        // itself.
        String note = ((EditText) form(home).findViewById(R.id.etYeuCauKhac)).getText().toString();
        assertTrue(note, note.contains("Ghi chú nâng cấp: " + chosen));
    }

    @Test
    public void d10_aComparedHomeComboOrderNotesItsSpeedAndPrice() throws Exception {
        MainActivity home = openTab(1, "289.000"); // Home Combo 2's price
        // Same section climb as in the D6 test, from the home combo title up to its compare box.
        View section = HostSession.findText(home.getWindow().getDecorView(), home.getString(R.string.tv_home_combo));
        while (section.findViewById(R.id.cbCompare) == null) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.cbCompare).performClick(); // "So sánh": the home combos in pick mode
        waitFor(() -> HostServicesSteps.fragment(home.getSupportFragmentManager(), ServiceDetailHomeBundleFragment.class) != null
                && ((RecyclerView) HostServicesSteps.screen(home, ServiceDetailHomeBundleFragment.class).findViewById(R.id.recyclerView))
                .getAdapter().getItemCount() >= 2);
        // The general tick is used with the bundle screen's list id; Home Combo 2 is ticked first,
        // so it is the left column below.
        tick(home, ServiceDetailHomeBundleFragment.class, R.id.recyclerView, "Home Combo 2");
        tick(home, ServiceDetailHomeBundleFragment.class, R.id.recyclerView, "Home Combo 3");
        HostServicesSteps.screen(home, ServiceDetailHomeBundleFragment.class).findViewById(R.id.btnCompare).performClick();
        View compare = HostServicesSteps.screen(home, PackageCompareFragment.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it sets itself up 500 ms after it opens
        // Registering from the left column opens the same speed dialog as tapping the row
        // directly, and the test then follows the same yearly path.
        compare.findViewById(R.id.btnLeftRegister).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rdTocDo1) != null);
        android.app.Dialog speed = HostSession.dialogWith(R.id.rdTocDo1);
        String chosen = ((TextView) speed.findViewById(R.id.rdTocDo1)).getText().toString(); // "Tốc độ 150 Mbps - 289… đ"
        speed.findViewById(R.id.tvShare).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rdpack1) != null);
        android.app.Dialog period = HostSession.dialogWith(R.id.rdpack1);
        Screens.press(period.findViewById(R.id.rdpack3), "12 tháng");
        period.findViewById(R.id.tvShare).performClick(); // a yearly cycle: straight to the order form
        HostServicesSteps.screen(home, CreateOrderFragment.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        String note = ((EditText) form(home).findViewById(R.id.etYeuCauKhac)).getText().toString();
        assertTrue(note, note.contains("Ghi chú nâng cấp: " + chosen));
    }

    // ---- steps

    /** A logged-in start (once the home screen has its account), the packages tab, its Internet/Truyền hình sub-tab, then "Đăng ký" on Home Internet 80 Mbps. */
    private MainActivity openOrderForm() {
        MainActivity home = openTab(1, "Home Internet 80 Mbps");
        // The row's "Đăng ký" is switchServiceButtonFake, which opens CreateOrderFragment.
        clickRowButton(home, "Home Internet 80 Mbps");
        HostServicesSteps.screen(home, CreateOrderFragment.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it sets itself up 500 ms after it opens
        return home;
    }

    /** A logged-in start (once the home screen has its account), the packages tab and one of its sub-tabs, until a row shows this name. */
    private MainActivity openTab(int index, String name) {
        // Starts MainActivity logged in against this test's server with this test's number.
        MainActivity home = HostSession.loggedIn(server, msisdn);
        waitFor(() -> !AppVNPT.API_FULL_NAME.isEmpty()); // the home screen's account answer: the form's owner name
        // The bottom navigation item opens ServiceFragment, whose tabs are looked up once it is
        // attached.
        home.findViewById(R.id.navDichVu).performClick();
        waitFor(() -> HostServicesSteps.fragment(home.getSupportFragmentManager(), ServiceFragment.class) != null);
        TabLayout tabs = HostServicesSteps.fragment(home.getSupportFragmentManager(), ServiceFragment.class).getView().findViewById(R.id.tabs);
        // Index 0 holds the Gói VD rows used in D6; index 1 holds the Home Internet and Home Combo
        // rows.
        tabs.getTabAt(index).view.performClick();
        // Waits until a row with the name can be scrolled into sight, which also means the
        // sub-tab's list has loaded.
        waitFor(() -> HostSession.scrollTo(home, name) != null);
        return home;
    }

    /** Ticks the pick box of the package row that shows this name. */
    private static void tick(MainActivity home, String name) {
        tick(home, ServiceDetailTichHop.class, R.id.recyclerViewServiceDetail, name);
    }

    /** Ticks the pick box of the package row that shows this name, on this screen's list. */
    private static void tick(MainActivity home, Class<? extends Fragment> screenClass, int listId, String name) {
        View screen = HostServicesSteps.screen(home, screenClass);
        RecyclerView list = screen.findViewById(listId);
        // Looks first among the rows already laid out; only if the name is absent does it scroll
        // through the positions one by one.
        View row = HostSession.findText(screen, name);
        // The loop stops at the first position where the row appears; with an empty adapter it
        // never runs and the assert below fails.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) { // scrolled to as a user does
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the next frame lays it out
            row = HostSession.findText(screen, name);
        }
        assertNotNull("no package row: " + Screens.describe(home), row);
        // Climbs from the name's text view to the first ancestor that holds a pick box, which is
        // the row itself.
        while (row.findViewById(R.id.rbCheck) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rbCheck).performClick();
        // Lets the click's work run so the next tick or the compare button sees this pick.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps "Đăng ký" on the package row that shows this name. */
    private static void clickRowButton(MainActivity home, String name) {
        // scrollTo returns the view showing the text, and the climb finds the row holding the
        // register button.
        View row = HostSession.scrollTo(home, name);
        assertNotNull("no package row: " + Screens.describe(home), row);
        while (row.findViewById(R.id.switchServiceButtonFake) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.switchServiceButtonFake).performClick();
    }

    /**
     * Province (the row "Tỉnh/Thành phố": its popup list) Hà Nội, then the first district and ward of the lists under their
     * words, which the server fills (the read-only mode's district field is not shown).
     */
    private void fillAddress(MainActivity home) {
        // The district field has no room at the start; districts come from the list under their
        // label instead.
        assertFalse(Screens.hasRoom(form(home).findViewById(R.id.etQuanHuyen)));
        Screens.press(Screens.reveal(form(home).findViewById(R.id.rlMaTinh)), "Tỉnh/Thành phố");
        // Pressing the province row opens a popup, and its list is the latest popup window's
        // content view.
        ListView provinces = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> provinces.getAdapter().getCount() >= 2);
        assertTrue("no provinces: " + Screens.describe(home), provinces.getAdapter().getCount() >= 2);
        // Position 0 is expected to be Hà Nội, the province asserted in the D9 address.
        provinces.performItemClick(provinces.getAdapter().getView(0, null, provinces), 0, 0);
        // Position 1 is the first entry after each list's prompt; the district pick comes first
        // because the ward list depends on it.
        pick(home, listUnder(home, "Quận/Huyện"), 1);
        pick(home, listUnder(home, "Phường/Xã"), 1);
    }

    /** The drop-down list right under the word that names it, in sight. */
    private static int listUnder(MainActivity home, String word) {
        View label = Screens.findText(form(home), word);
        // The label must be found and have room once revealed, so only lists a user can see are
        // picked.
        assertTrue("no \"" + word + "\" in sight: " + Screens.describe(home), label != null && Screens.hasRoom(Screens.reveal(label)));
        android.view.ViewGroup column = (android.view.ViewGroup) label.getParent();
        // The list is the label's next sibling in the same parent; any other view there fails the
        // instance check below.
        View list = column.getChildAt(column.indexOfChild(label) + 1);
        assertTrue(word + ": " + list, list instanceof Spinner);
        // Only the id is returned, so pick looks the spinner up again through form on each use.
        return list.getId();
    }

    /** Waits for the spinner's entries (from the server), picks one as the user does, and lets its requests run. */
    private static void pick(MainActivity home, int spinner, int position) {
        // A count above the position is needed; position 2, for example, needs three entries.
        waitFor(() -> ((Spinner) form(home).findViewById(spinner)).getCount() > position);
        assertTrue("spinner not filled: " + Screens.describe(home), ((Spinner) form(home).findViewById(spinner)).getCount() > position);
        ((Spinner) form(home).findViewById(spinner)).setSelection(position);
        // setSelection only queues the selection; idling the main looper lets its listener and the
        // requests it starts run before the next step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Waits for the package list of the product, then taps "Gửi". */
    private static void submit(MainActivity home) {
        // The form is submitted only after the server has filled its package list with at least
        // one entry.
        waitFor(() -> ((Spinner) form(home).findViewById(R.id.spTenDichVu)).getCount() > 0);
        form(home).findViewById(R.id.btnSubmit).performClick();
    }

    private static View form(MainActivity home) {
        // Looked up on every call, so a step never holds a view from before the form opened.
        Fragment order = HostServicesSteps.fragment(home.getSupportFragmentManager(), CreateOrderFragment.class);
        assertNotNull("no order form: " + Screens.describe(home), order);
        return order.getView();
    }

    /** The 1800 order the server keeps for this test's number, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> order() {
        // Orders are kept in the server state under "hostPackages.orders"; with no such key the
        // loop runs over an empty list and null is returned.
        Object orders = server.state().values.get("hostPackages.orders");
        for (Map<String, Object> order : orders == null ? List.<Map<String, Object>>of() : (List<Map<String, Object>>) orders) {
            // Returns the first order whose contact number is this test's number; calling equals
            // on msisdn also handles a missing contact number.
            if (msisdn.equals(order.get("contact_number"))) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void d10_registerAHomeComboOnTheFiberAccountOfAnInvoice() throws Exception {
        // The bill code is "HN" plus the last six digits of the number, so a number ending 123456
        // gives HN123456, and substring(2) gives back 123456 for the account names.
        String billCode = "HN" + msisdn.substring(msisdn.length() - 6);
        // Seeds the fiber account's plan before the app asks for it; the 300 Mbps checked in the
        // final request comes from this value.
        server.state().values.put("hostServices.plan.fiber_" + billCode.substring(2), "FIBER300"); // the fiber account's plan
        MainActivity home = openTab(1, "289.000"); // Home Combo 2's price ("Home Combo 2" shows also on the home's family card)
        clickRowButton(home, "289.000");
        waitFor(() -> HostSession.dialogWith(R.id.rdTocDo1) != null); // its speed first (any combo but Home Combo 1)
        android.app.Dialog speed = HostSession.dialogWith(R.id.rdTocDo1);
        assertTrue(String.valueOf(((android.widget.TextView) speed.findViewById(R.id.rdTocDo1)).getText()),
                ((android.widget.TextView) speed.findViewById(R.id.rdTocDo1)).getText().toString().matches("Tốc độ 150 Mbps - 289.*đ"));
        assertEquals("Đăng ký gói Home Combo 2 - tốc độ 150 Mbps", ((TextView) speed.findViewById(R.id.tvDataHienTai)).getText().toString());
        speed.findViewById(R.id.tvShare).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.rdpack1) != null);
        // The first cycle option's text and the dialog button's text are joined with "|" so one
        // assert checks both.
        assertEquals("1 tháng|Đăng ký", ((TextView) HostSession.dialogWith(R.id.rdpack1).findViewById(R.id.rdpack1)).getText() + "|"
                + ((TextView) HostSession.dialogWith(R.id.rdpack1).findViewById(R.id.tvShare)).getText());
        android.app.Dialog period = HostSession.dialogWith(R.id.rdpack1);
        Screens.press(period.findViewById(R.id.rdpack3), "12 tháng");
        Screens.press(period.findViewById(R.id.rdpack1), "1 tháng"); // monthly: the yearly choice is let go
        // Picking 1 month after 12 months must uncheck the yearly option, which sends the flow to
        // the customer dialog rather than the order form.
        assertFalse(((android.widget.RadioButton) period.findViewById(R.id.rdpack3)).isChecked());
        HostSession.dialogWith(R.id.rdpack1).findViewById(R.id.tvShare).performClick();
        waitFor(() -> HostSession.dialogWith(R.id.tvXacNhan1) != null);
        android.app.Dialog customer = HostSession.dialogWith(R.id.tvXacNhan1);
        // The first child of the dialog's content view is its ground; the assert compares its
        // colour with the message's text colour.
        View ground = ((android.view.ViewGroup) customer.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the dialog's text is not on a ground of another colour", ground.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) ground.getBackground()).getColor() != ((TextView) customer.findViewById(R.id.tvMessage)).getCurrentTextColor());
        // The button labelled "Đã có tài khoản" leads to FragmentRegisterHomeCombo.
        Screens.press(HostSession.dialogWith(R.id.tvXacNhan1).findViewById(R.id.rlButtonCancel), "Đã có tài khoản");
        HostServicesSteps.screen(home, FragmentRegisterHomeCombo.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it sets itself up 500 ms after it opens
        // A background and a click handler on the form's root mean it covers the tab under it.
        assertTrue("the form shows the tab under it", combo(home).getBackground() != null && combo(home).isClickable());
        // The package and province lists must both load past their first entry before a package is
        // chosen at position 1.
        waitFor(() -> ((Spinner) combo(home).findViewById(R.id.scGoiCuoc)).getCount() >= 2
                && ((Spinner) combo(home).findViewById(R.id.spnTinhThanh)).getCount() >= 2);
        ((Spinner) combo(home).findViewById(R.id.scGoiCuoc)).setSelection(1);
        EditText code = Screens.type(combo(home), "Mã thanh toán", billCode);
        Screens.press(Screens.reveal(combo(home).findViewById(R.id.btnTracuu)), "Tra cứu");
        // The lookup by bill code fills the MyTV account field; its "mytv_" prefix marks that the
        // answer arrived.
        waitFor(() -> ((EditText) combo(home).findViewById(R.id.etMyTv)).getText().toString().startsWith("mytv_"));
        assertEquals(String.valueOf(Screens.describe(home)), "mytv_" + billCode.substring(2),
                ((EditText) combo(home).findViewById(R.id.etMyTv)).getText().toString());
        // The OTP goes to the number the lookup put in this field, and the code is read from the
        // server by that number, not by msisdn.
        String contact = ((EditText) combo(home).findViewById(R.id.etXacThucThongTin)).getText().toString();
        View getOtp = Screens.reveal(combo(home).findViewById(R.id.tv_getOtp));
        Screens.press(getOtp, "Lấy mã OTP");
        waitFor(() -> ("Mã OTP đã được gửi tới số " + contact).equals(ShadowToast.getTextOfLatestToast()));
        EditText otp = Screens.type(combo(home), "Mã OTP", server.state().otpOf(contact));
        View register = combo(home).findViewById(R.id.btnDangKy);
        assertTrue(Screens.inOrder(code, combo(home).findViewById(R.id.etXacThucThongTin), getOtp, otp, register)); // the OTP line after the code, under its own
        Screens.press(Screens.reveal(register), "Đăng ký");
        waitFor(() -> HostSession.dialogWith(R.id.tvRegisterButton) != null);
        // In this confirm dialog the button with rlButtonCancel carries the "Đăng ký" label and
        // completes the registration.
        Screens.press(HostSession.dialogWith(R.id.tvRegisterButton).findViewById(R.id.rlButtonCancel), "Đăng ký");
        waitFor(() -> "Đăng ký Home Combo 2 thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đăng ký Home Combo 2 thành công", ShadowToast.getTextOfLatestToast());
        // The last registration request must carry the 300 Mbps speed of the FIBER300 plan seeded
        // at the start.
        assertTrue(server.last("mobile_home_combo_ccbs_reg").body().contains("\"fbvolume\":\"300 Mbps\"")); // the account's speed
        // The expected value joins the parts with no separator between them: for bill code
        // HN123456 it reads "1|fiber_1234562|mytv_123456".
        assertEquals("1|fiber_" + billCode.substring(2) + "2|mytv_" + billCode.substring(2),
                ((Map<?, ?>) server.state().values.get("hostPackages.homeCombo." + msisdn)).get("account"));
    }

    private static View combo(MainActivity home) {
        // Same lookup-and-assert as form, for the Home Combo registration screen.
        Fragment combo = HostServicesSteps.fragment(home.getSupportFragmentManager(), FragmentRegisterHomeCombo.class);
        assertNotNull("no Home Combo form: " + Screens.describe(home), combo);
        return combo.getView();
    }
}
