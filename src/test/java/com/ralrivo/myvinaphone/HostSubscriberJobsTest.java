/*
 * Robolectric tests that drive MainActivity against a local server from HostServicesSteps.start()
 * by clicking views, typing text and polling until the server's state or the screen shows the
 * result. They cover changing a number while keeping the SIM, converting contacts' numbers and
 * texting friends, the legacy contract entries, and the modem's Wi-Fi jobs. Each test gets a new
 * server in setUp and a new msisdn per instance, and the outcome is read from
 * server.state().values under keys such as "hostServices.kept." or "hostServices.wifi.". The
 * nested PhoneContacts provider keeps contact rows in a static list that the test and the app
 * share, so setUp clears it before each test. The home field stays null until a step logs in, and
 * fiberTab uses that to open the tab only once.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.dialogMessage;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static com.ralrivo.myvinaphone.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.ConfigConvertPhoneNumberFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberFragment;
import com.ralrivo.myvinaphone.activities.fragments.DanhSachDoiSoGiuSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.DoiSoGiuSimMain;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeFiber;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeFiberAllWifi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.GiuSoCoSanFragment;
import com.ralrivo.myvinaphone.activities.fragments.HuongDanDoiSoWebViewFragment;
import com.ralrivo.myvinaphone.activities.fragments.ThongBaoDoiSoFragment;
import com.ralrivo.myvinaphone.activities.fragments.XacNhanDoiSoFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The subscriber's own-line jobs: H4 change the number but keep the SIM, H6 convert the contacts' numbers to 10 digits and tell friends, I3 the legacy menu's contract entries (from the legacy
 * bottom menu that opens them), G8 the rest of the modem's jobs (the Wi-Fi list, password change and restart).
 */
@RunWith(RobolectricTestRunner.class)
public class HostSubscriberJobsTest {
    /**
     * Replaced in every setUp; tests read outcomes from its state().values map and find requests
     * through last(path) and received().
     */
    private StandInServer server;
    /**
     * A fresh subscriber per test instance; the app shows it as "0" plus everything after its
     * first two characters, which is how the tests build the expected local form.
     */
    private final String msisdn = newMsisdn();
    /**
     * Null until a step logs in; fiberTab treats null as "the tab is not open yet".
     */
    private MainActivity home;

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
        // rows is static, so without this a contacts test would see the rows added by an earlier
        // test.
        PhoneContacts.rows.clear();
    }

    @Test
    public void h4_holdANumberOfTheStockThenChangeToItWithTheOtp() throws InterruptedException {
        View main = openChangeNumber();
        type(main, R.id.etDauSo, "091");
        type(main, R.id.etSearch, "6868");
        main.findViewById(R.id.ivSearch).performClick();
        View list = screen(home, DanhSachDoiSoGiuSimFragment.class);
        // The search answer comes back asynchronously, so both ends of the expected list must be
        // present before a cell is clicked.
        waitFor(() -> findText(list, "0911116868") != null && findText(list, "0913336868") != null);
        assertNotNull(Screens.describe(home).toString(), findText(list, "0913336868"));
        GridView grid = list.findViewById(R.id.gridViewKhoCoSan);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // 0912226868
        // Runs the click's fragment transaction so shown() can find the hold screen.
        ShadowLooper.idleMainLooper();

        View hold = shown(GiuSoCoSanFragment.class);
        assertEquals("0912226868", ((EditText) hold.findViewById(R.id.etSoMoi)).getText().toString());
        hold.findViewById(R.id.tvGiuSo).performClick();
        // The toast names the subscriber in local form, so it is built from msisdn the same way
        // the app shows it.
        waitFor(() -> ("Mã OTP đã được gửi tới số 0" + msisdn.substring(2)).equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server issued for this subscriber, so the hold succeeds.
        otpDialog(server.state().otpOf(msisdn));
        // Waits for both the follow-up dialog and the server's hold record, which is keyed by the
        // held number in its 84 form and holds the subscriber that took it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonCancel) != null
                && server.state().values.containsKey("hostServices.kept.84912226868"));
        assertEquals(msisdn, server.state().values.get("hostServices.kept.84912226868"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonCancel).performClick(); // change to the number held

        View confirm = shown(XacNhanDoiSoFragment.class);
        assertEquals("0912226868", ((EditText) confirm.findViewById(R.id.etSoMoi)).getText().toString());
        // Asks for a fresh OTP for the changeover; the wait checks that the server received the
        // request for the local-form number and has a code to read.
        confirm.findViewById(R.id.btnReOtp).performClick();
        waitFor(() -> server.last("msisdn_changeover_get_otp") != null && server.last("msisdn_changeover_get_otp").body().contains("0" + msisdn.substring(2))
                && server.state().otpOf(msisdn) != null);
        // The code is read after the wait, so this is the one issued by the request above.
        type(confirm, R.id.etOtp, server.state().otpOf(msisdn));
        confirm.findViewById(R.id.tvXacNhan).performClick();
        // rlButtonLogin is the button that goes ahead in this confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        // The expected success text is the resource formatted with the old number, then the new
        // one.
        String done = home.getString(R.string.tv_doi_so_thanh_cong_dialog, "0" + msisdn.substring(2), "0912226868");
        waitFor(() -> done.equals(dialogMessage()));
        assertEquals(Screens.describe(home).toString(), done, dialogMessage());
        // The changeover is recorded under the old msisdn, with the new number in 84 form as its
        // value.
        assertEquals("84912226868", server.state().values.get("hostServices.changedOver." + msisdn));
    }

    @Test
    public void h4_aSavedNumberPickedFromTheTypedDownListIsTheOneSearched() throws InterruptedException {
        home = loggedInHome(server, msisdn);
        HostSession.quiet(server);
        SharePref.addPhoneNumber("0912345678"); // two numbers searched before, the later one listed first
        SharePref.addPhoneNumber("0911116868");
        legacyMenu(home, R.id.btnDoiSoGiuSim);
        View main = screen(home, DoiSoGiuSimMain.class);
        // The screen runs its precheck first; typing before the precheck answer comes back could
        // be undone by its result.
        waitFor(() -> server.last("msisdn_changeover_precheck") != null && server.last("msisdn_changeover_precheck").body().contains(msisdn));
        type(main, R.id.etDauSo, "091");
        AutoCompleteTextView search = main.findViewById(R.id.etSearch);
        search.setText("2345"); // the list keeps the one number holding it
        // The filter runs asynchronously; "2345" matches only 0912345678 of the two saved numbers,
        // so the count settles at 1.
        waitFor(() -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        ShadowLooper.idleMainLooper();
        // The drop-down is a popup window whose content view is the ListView of suggestions.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

        View found = shown(DanhSachDoiSoGiuSimFragment.class);
        assertEquals("0912345678", ((EditText) found.findViewById(R.id.etSearch)).getText().toString());
        // The saved list had 0911116868 first, so this shows that searching with a number moves it
        // to the front.
        assertEquals("0912345678", SharePref.loadDataGiuSim().get(0));
    }

    @Test
    public void h4_aWrongOtpHoldsNothingAndAChangedNumberMayNotChangeAgain() throws Exception {
        View main = openChangeNumber();
        type(main, R.id.etSearch, "6868");
        main.findViewById(R.id.ivSearch).performClick(); // no prefix
        // Searching with the prefix field empty is refused on the spot with this toast, before any
        // request.
        assertEquals(home.getString(R.string.tv_request_nhap_dau_so), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tvHuongDatSan).performClick(); // its help: the app's page under the screen's title
        View help = shown(HuongDanDoiSoWebViewFragment.class);
        // hasRoom checks that the title view was laid out with space on screen.
        assertTrue(Screens.describe(home).toString(), Screens.hasRoom(help.findViewById(R.id.tvTitleToolbar))); // its title on top
        String page = shadowOf((android.webkit.WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/vi_help1_sim_new.html", page);
        // Strips the asset URL's scheme and folder, leaving the file name to open through
        // AssetManager.
        try (java.io.InputStream in = home.getAssets().open(page.substring("file:///android_asset/".length()))) {
            // The page is read as UTF-8 so its accented Vietnamese text compares with the title.
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains(((TextView) help.findViewById(R.id.tvTitleToolbar)).getText()));
        }
        home.onBackPressed();
        // Opens the hold screen directly with a given number instead of searching, since only the
        // OTP check is under test here.
        home.addFragment(givenNumber("84915556868"), com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
        View hold = shown(GiuSoCoSanFragment.class);
        hold.findViewById(R.id.tvGiuSo).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null);
        // Picks a code that is certain to differ from the issued one: "111111" when the server
        // issued "000000", otherwise "000000".
        otpDialog(server.state().otpOf(msisdn).equals("000000") ? "111111" : "000000");
        waitFor(() -> home.getString(R.string.tv_giu_so_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.tv_giu_so_failed), ShadowToast.getTextOfLatestToast());
        // A refused OTP must leave no hold record for the number.
        assertNull(server.state().values.get("hostServices.kept.84915556868"));

        // Marks the subscriber as already changed over, so reopening the main screen makes its
        // precheck refuse.
        server.state().values.put("hostServices.changedOver." + msisdn, "84915550000");
        home.addFragment(DoiSoGiuSimMain.newInstance(0), com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith(home.getString(R.string.tv_unable_use_doi_so)));
        // The dialog joins the app's refusal text and the server's reason with a newline.
        assertEquals(home.getString(R.string.tv_unable_use_doi_so) + "\nThuê bao đã đổi số, chưa đủ 90 ngày để đổi tiếp", dialogMessage());
    }

    @Test
    public void h6_theContactsOldElevenDigitNumbersTakeTheirNewPrefix() throws InterruptedException {
        PhoneContacts.rows.add(new String[]{"1", "Bình", "01234567890"}); // an old 0123 number: 083 since the cut-over
        PhoneContacts.rows.add(new String[]{"2", "Chi", "+841275550123"}); // an old 0127 number: 081
        PhoneContacts.rows.add(new String[]{"3", "Dũng", "0912345678"}); // already 10 digits
        // Registers PhoneContacts under the contacts authority so the app's contact queries and
        // updates reach rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Granted up front so the app goes on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = loggedInHome(server, msisdn);
        HostSession.quiet(server);
        legacyMenu(home, R.id.btnDoiSo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDoiBoNho).performClick(); // the phone's contacts, not the SIM's
        View convert = shown(ConvertPhoneNumberFragment.class);
        // The list fills only after the schedule answer arrives, so the old number appearing shows
        // the screen is ready.
        waitFor(() -> findText(convert, "01234567890") != null); // the contacts to change, once the schedule came
        assertNotNull(Screens.describe(home).toString(), findText(convert, "01234567890"));
        convert.findViewById(R.id.tvDoiSo).performClick();
        // Counts schedule requests made so far, so the wait below can see the one the config
        // screen sends.
        long asked = server.received().stream().filter(r -> r.path.endsWith("help_change_prefix_msisdn_schedule")).count();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick(); // no backup first
        View config = shown(ConfigConvertPhoneNumberFragment.class);
        waitFor(() -> server.received().stream().filter(r -> r.path.endsWith("help_change_prefix_msisdn_schedule")).count() > asked);
        // The line the config screen lists for a prefix change, built from the old prefix and then
        // the new one.
        String prefix = home.getString(R.string.tv_config_contact, "0123", "083");
        waitFor(() -> findText(config, prefix) != null); // the schedule's answer taken in: its changes listed
        config.findViewById(R.id.tvDoiSo).performClick();
        String done = home.getString(R.string.tv_thong_bao_doi_so_thanh_cong);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast())
                && String.valueOf(server.state().values.get("hostServices.uxLog." + msisdn)).contains("CHANGE_PREFIX_CONTACTS"));
        assertEquals(Screens.describe(home).toString(), done, ShadowToast.getTextOfLatestToast());
        // PhoneContacts.update changes the rows in place: "01234567890" loses "0123" and gets
        // "083", keeping "4567890".
        assertEquals("0834567890", PhoneContacts.rows.get(0)[2]);
        // "+841275550123" loses "+84" and "127", gets "081" and keeps "5550123".
        assertEquals("0815550123", PhoneContacts.rows.get(1)[2]);
        assertEquals("0912345678", PhoneContacts.rows.get(2)[2]);
        assertTrue(((List<?>) server.state().values.get("hostServices.uxLog." + msisdn)).contains("CHANGE_PREFIX_CONTACTS")); // the change logged
    }

    @Test
    public void h6_friendsOnVinaPhoneAreToldMyNewNumber() throws InterruptedException {
        // Keeps msisdn's length but replaces its first four characters, so the app sees a number
        // with a changed prefix.
        String mine = "8483" + msisdn.substring(4); // a number whose prefix changed (0123 to 083)
        PhoneContacts.rows.add(new String[]{"1", "Bình", "0912345678"}); // a VinaPhone friend
        PhoneContacts.rows.add(new String[]{"2", "Chi", "0987654321"}); // another network's
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = loggedInHome(server, mine);
        HostSession.quiet(server);
        legacyMenu(home, R.id.btnDoiSo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDoiBoNho).performClick();
        // The SMS button shows only after the screen has loaded, and the fragment is looked up on
        // every poll because it may not exist yet.
        waitFor(() -> fragment(home.getSupportFragmentManager(), ConvertPhoneNumberFragment.class) != null
                && fragment(home.getSupportFragmentManager(), ConvertPhoneNumberFragment.class).getView().findViewById(R.id.tvSMSContact).isShown());
        fragment(home.getSupportFragmentManager(), ConvertPhoneNumberFragment.class).getView().findViewById(R.id.tvSMSContact).performClick();
        View notify = shown(ThongBaoDoiSoFragment.class);
        type(notify, R.id.edtKhachHang, "Nguyễn Văn An");
        notify.findViewById(R.id.tvGuiTN).performClick(); // nobody chosen yet
        // With no contact chosen, sending is refused locally with this toast.
        assertEquals(home.getString(R.string.tv_can_chon_so_de_thong_bao), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the last one is done
        notify.findViewById(R.id.tvTatCa).performClick();
        ShadowLooper.idleMainLooper();
        notify.findViewById(R.id.tvGuiTN).performClick();
        waitFor(() -> home.getString(R.string.tv_gui_tin_thanh_cong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), home.getString(R.string.tv_gui_tin_thanh_cong), ShadowToast.getTextOfLatestToast());
        // The server records only the first contact, so the contact on the other network was not
        // sent to.
        assertEquals(List.of("0912345678"), server.state().values.get("hostServices.smsU2U." + mine));
        // The request carries the subscriber's new number in the msisdn_new field.
        assertTrue(server.last("sms_u2u").body().contains("\"msisdn_new\":\"" + mine + "\""));
    }

    @Test
    public void i3_theLegacyContractEntriesCheckTheSubscribersDataWithTheServer() throws InterruptedException {
        home = loggedInHome(server, msisdn);
        HostSession.quiet(server);
        // the operator holds no Decree 49 data (ID number, images...) for this subscriber
        server.state().values.put("hostServices.subInfo." + msisdn, Map.of("subtype", 0, "personal_info", Map.of("sub_name", "An")));
        legacyMenu(home, R.id.btnSignContract);
        // String.valueOf turns a null latest toast into "null", so the poll cannot throw before
        // any toast is shown.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thuê bao chưa chuẩn hóa TTTB theo NĐ 49"));
        assertTrue(Screens.describe(home).toString(), ShadowToast.getTextOfLatestToast().startsWith("Thuê bao chưa chuẩn hóa TTTB"));
        server.state().values.put("hostServices.subInfo." + msisdn, Map.of("subtype", 1, "personal_info", Map.of("sub_name", "An")));
        // subtype 1 with only a name is refused when a contract is created.
        legacyMenu(home, R.id.btnCreateContract);
        waitFor(() -> "Thuê bao không đủ điều kiện để tạo hợp đồng.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thuê bao không đủ điều kiện để tạo hợp đồng.", ShadowToast.getTextOfLatestToast());

        // Without the override the server answers with its own data for the subscriber.
        server.state().values.remove("hostServices.subInfo." + msisdn); // a prepaid subscriber with complete data
        // Baselines taken before the tap, so the checks below see only what this tap causes.
        int toasts = ShadowToast.shownToastCount();
        long asked = server.received().stream().filter(r -> r.path.endsWith("get_sub_info")).count();
        legacyMenu(home, R.id.btnCreateContract);
        waitFor(() -> server.received().stream().filter(r -> r.path.endsWith("get_sub_info")).count() > asked);
        assertTrue(server.last("get_sub_info").body().contains(msisdn));
        // Idling 600 ms gives the step that the answer schedules 300 ms later enough time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the answer's 300 ms step runs
        assertEquals(toasts, ShadowToast.shownToastCount()); // the data passes: no message, and nothing more opens
        // Robolectric records started activities, so null here means the tap started none.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void g8_theModemListsItsWifiChangesAPasswordAndRestarts() throws InterruptedException {
        // The modem's network names end in the subscriber's last four digits, and the guest
        // network adds "_Guest".
        String tail = msisdn.substring(msisdn.length() - 4);
        // The first call logs in and opens the tab.
        View tab = fiberTab();
        // fiberTab looks the page up again on every poll, so a view rebuilt by the answer is still
        // found.
        waitFor(() -> findText(fiberTab(), "VNPT_" + tail) != null);
        fiberTab().findViewById(R.id.btnListAllWifi).performClick();
        View all = screen(home, FragmentHomeFiberAllWifi.class);
        waitFor(() -> findText(all, "VNPT_" + tail + "_Guest") != null);
        assertNotNull(Screens.describe(home).toString(), findText(all, "VNPT_" + tail));
        View guest = findText(all, "VNPT_" + tail + "_Guest");
        // Climbs from the guest name's text view to the nearest ancestor that has a password
        // button, so the guest row's own button is clicked and not the main one's.
        while (guest.findViewById(R.id.btnDoiMatKhau) == null) {
            guest = (View) guest.getParent();
        }
        guest.findViewById(R.id.btnDoiMatKhau).performClick();
        // The dialog's fields are found through its window's decor view.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.etNewPass, "matkhau2026");
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.etReEnterNewPass, "matkhau2026");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Đổi mật khẩu thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Đổi mật khẩu thành công", ShadowToast.getTextOfLatestToast());
        // wifi() lists the main network first and the guest second.
        assertEquals("matkhau2026", wifi().get(1).get("password"));
        // The main default password is "vnpt" plus the tail twice, for example tail 1234 gives
        // "vnpt12341234".
        assertEquals("vnpt" + tail + tail, wifi().get(0).get("password")); // the main network keeps its own

        home.getSupportFragmentManager().popBackStackImmediate();
        // Runs the back-stack pop so the fiber tab is on screen again before its button is
        // clicked.
        ShadowLooper.idleMainLooper();
        fiberTab().findViewById(R.id.btnKhoiDongLaiModem).performClick();
        // Confirms the restart in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> "Thiết bị Modem khởi động lại thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Thiết bị Modem khởi động lại thành công", ShadowToast.getTextOfLatestToast());
        // The restart goes through the gnms call with the device restart path in its body.
        assertTrue(server.last("gnms").body().contains("device/khoidonglai"));
    }

    @Test
    public void g8_theMainWifiPasswordChangesOnlyWithItsOldPassword() throws InterruptedException {
        String tail = msisdn.substring(msisdn.length() - 4);
        fiberTab();
        // The password button shows only once the modem data has loaded.
        waitFor(() -> findText(fiberTab(), "VNPT_" + tail) != null && fiberTab().findViewById(R.id.tvDoiMatKhau).isShown());
        changeMainPassword("sai" + tail, "matkhau2026");
        // Asserted straight after the click, with no wait, since a wrong old password is refused
        // by the app itself.
        assertEquals(home.getString(R.string.tv_old_pass_notmatch), ShadowToast.getTextOfLatestToast());
        // The default main password is correct, so this time the change goes to the server.
        changeMainPassword("vnpt" + tail + tail, "matkhau2026");
        waitFor(() -> ("Cập nhật Wi-Fi VNPT_" + tail + " thành công").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cập nhật Wi-Fi VNPT_" + tail + " thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("matkhau2026", wifi().get(0).get("password"));
    }

    // ---- steps

    /** Logged in, the legacy bottom menu's "Đổi số giữ SIM" (btnDoiSoGiuSim): the screen, once its check passed. */
    private View openChangeNumber() throws InterruptedException {
        home = loggedInHome(server, msisdn);
        HostSession.quiet(server);
        legacyMenu(home, R.id.btnDoiSoGiuSim);
        View main = screen(home, DoiSoGiuSimMain.class);
        // The precheck request naming this subscriber must have been answered before the screen is
        // usable.
        waitFor(() -> server.last("msisdn_changeover_precheck") != null && server.last("msisdn_changeover_precheck").body().contains(msisdn));
        // No dialog means the precheck let the subscriber through.
        assertNull(dialogMessage());
        return main;
    }

    /** The screen of this class once it is there and has set itself up (500 ms after it opens). */
    private View shown(Class<? extends Fragment> type) {
        // The first lookup waits for the fragment to appear; the idle then covers its 500 ms
        // setup, and the second lookup returns the view after setup.
        screen(home, type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen(home, type);
    }

    private static GiuSoCoSanFragment givenNumber(String number) {
        GiuSoCoSanFragment fragment = new GiuSoCoSanFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        // The hold screen reads its number from the "so_moi" argument, given here in 84 form as
        // the hold record's key expects.
        bundle.putString("so_moi", number);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Shows MainActivity's legacy bottom menu (nothing shows it now) and taps the entry. */
    static void legacyMenu(MainActivity home, int entry) {
        home.showPopupMenuBottom();
        // Lets the popup show before its content view is read.
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Runs the entry's click handler and any fragment transaction it starts.
        ShadowLooper.idleMainLooper();
    }

    /** Types the OTP into the OTP dialog (dialog_alert_enter_otp) and confirms. */
    private static void otpDialog(String otp) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etOtp)).setText(otp);
        // Callers then wait for the result themselves, because the check is a server call.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonConfirm).performClick();
    }

    /**
     * Opens the main network's password dialog from the fiber tab, fills the old, new and repeated
     * password, and submits; callers check the toast.
     */
    private void changeMainPassword(String old, String password) {
        fiberTab().findViewById(R.id.tvDoiMatKhau).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.etOldPass, old);
        type(dialog, R.id.etNewPass, password);
        type(dialog, R.id.etReEnterNewPass, password);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** The Wi-Fi networks of the subscriber's modem, as the server holds them (main, guest). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> wifi() {
        // Holds the state object's lock while iterating its values map.
        synchronized (server.state()) {
            for (Map.Entry<String, Object> entry : server.state().values.entrySet()) {
                // Picks the first Wi-Fi entry whose printed value mentions this subscriber's
                // network name, since the key's suffix is not known to the test.
                if (entry.getKey().startsWith("hostServices.wifi.") && String.valueOf(entry.getValue()).contains("VNPT_" + msisdn.substring(msisdn.length() - 4))) {
                    return (List<Map<String, Object>>) entry.getValue();
                }
            }
        }
        // Fails the test when the server holds no Wi-Fi list for this modem.
        throw new AssertionError("no Wi-Fi of the modem on the server");
    }

    /** Drawer → VNPT Home → the Home Internet tab (opened once), its page's view looked up anew. */
    private View fiberTab() {
        // Logs in and opens the tab only on the first call; later calls reuse home.
        if (home == null) {
            home = loggedInHome(server, msisdn);
            openDrawerItem(home, null, "VNPT Home");
            // Waits for the home screen and its fiber page, with a view, before reaching for the
            // tab bar.
            waitFor(() -> fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class) != null
                    && fragment(home.getSupportFragmentManager(), FragmentHomeFiber.class) != null
                    && fragment(home.getSupportFragmentManager(), FragmentHomeFiber.class).getView() != null);
            TabLayout tabs = fragment(home.getSupportFragmentManager(), FragmentVNPTHome.class).getView().findViewById(R.id.tabs);
            // Tab index 1 is the fiber page.
            tabs.getTabAt(1).view.performClick();
            // Idles 600 ms so the page can finish setting up after the tab switch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // Looked up on every call, so a caller never holds a view from a page that has been
        // replaced.
        Fragment page = fragment(home.getSupportFragmentManager(), FragmentHomeFiber.class);
        return page.getView();
    }

    /**
     * Sets the text directly, which fires text watchers but sends no key events.
     */
    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    /**
     * The phone's contacts (ContactsContract's provider, which Robolectric does not have): rows of contact id, name and number;
     * Contacts and Phone queries read them, an update of a Data row by contact id and number changes the number.
     */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Shared by the test and the provider; update changes the String[] rows in place, so the
         * tests read new numbers through rows.get(i).
         */
        static final List<String[]> rows = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths starting with "/data" are treated as phone-number queries; all others as
            // contact queries.
            boolean phones = uri.getPath().startsWith("/data");
            // With no projection, phone queries get the contact id and number, and contact queries
            // get the id and display name.
            String[] columns = projection != null ? projection : phones
                    ? new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Each column is filled by its name: either id column gets row[0], the display
                    // name row[1], the number row[2] but only for phone queries, and any other
                    // column null.
                    values[i] = columns[i].equals(ContactsContract.Contacts._ID) || columns[i].equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                            ? row[0] : columns[i].equals(ContactsContract.Contacts.DISPLAY_NAME) ? row[1]
                            : columns[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) && phones ? row[2] : null;
                }
                // One cursor row per contact, whatever the selection, since the provider does not
                // filter.
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int changed = 0;
            for (String[] row : rows) { // args: contact id, the phone MIME type, the number as stored
                // Matches on contact id and the stored number and ignores args[1]; for example,
                // args {"1", type, "01234567890"} changes only Bình's row, and no match returns 0.
                if (row[0].equals(args[0]) && row[2].equals(args[2])) {
                    row[2] = values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    changed++;
                }
            }
            return changed;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any insert fails the test, since no flow here adds contacts.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Likewise, any delete fails the test.
            throw new UnsupportedOperationException();
        }
    }
}
