/*
 * Robolectric tests that drive the host app's SIM, multi-SIM, EZCOM swap, own-numbers,
 * prepaid-to-postpaid contract, pending-contract signing and soft-SIM eKYC screens against a local
 * test server. Each test gets the server in setUp. Most tests log a number in with loggedInHome
 * and open a screen from the drawer; others build an activity straight from an intent. The tests
 * then fill spinners and fields the way a user would. The server's state map is the shared
 * channel: tests seed it before a screen opens to steer the answers (subscriber info, orders,
 * signed contracts), then read it and server.last(...) afterwards to check what the app sent.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.dialogMessage;
import static com.ralrivo.myvinaphone.HostServicesSteps.dialogView;
import static com.ralrivo.myvinaphone.HostServicesSteps.fragment;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.BitmapFileSaver;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.VinActivity;
import com.ralrivo.myvinaphone.activities.activity.ShowEContractActivity;
import com.ralrivo.myvinaphone.activities.fragments.CreateEContractFragment;
import com.ralrivo.myvinaphone.activities.fragments.DangKyDoiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.QuanLyMultiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.SoDangGiuFragment;
import com.ralrivo.myvinaphone.activities.fragments.vin.VinReviewFragment;
import com.ralrivo.myvinaphone.activities.fragments.vin.VinSimRegisterFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.KeyIntentConstants;
import com.telviren.idg.sdk.utils.SDKEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;
import vnpt.it3.econtract.data.model.EContractResult;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.ui.main.econtract.EContractActivity;

/** The host's SIM, e-contract and eKYC entry jobs (H1-H3, H5, I1, I2, J2), from the drawer of a logged-in session or the screen that opens them. */
@RunWith(RobolectricTestRunner.class)
public class HostSimJobsTest {
    /**
     * Assigned in setUp for every test and used by all steps. state().values is a map keyed by
     * strings such as "hostServices.sim4g." + number, and last(name) gives the latest recorded
     * request of that kind, or null if none arrived.
     */
    private StandInServer server;
    /**
     * JUnit builds a new instance for each test method, so newMsisdn runs once per test, and every
     * state key and expected display string below is built from this value.
     */
    private final String msisdn = newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        // Must run before any loggedInHome call, since every step in the tests talks to this
        // server.
        server = HostServicesSteps.start();
    }

    @Test
    public void h1_orderA4GSimSwapDeliveredToMyAddress() {
        // Returns the MainActivity of a session logged in as msisdn on this server; the drawer
        // items below are opened from it.
        MainActivity home = loggedInHome(server, msisdn);
        // Both the drawer group and the item are found by their displayed text, read from string
        // resources rather than written out, so the test follows the app's own labels.
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dang_ky_doi_sim));
        // The form is the view of the DangKyDoiSimFragment that the drawer item pushes; the field
        // lookups below are made inside it.
        View form = screen(home, DangKyDoiSimFragment.class);
        // Order matters: each pick waits for entries that load only after the previous choice, so
        // the district spinner has nothing to wait for until a province is chosen, and likewise
        // the ward spinner until a district is chosen.
        pick(form, R.id.spnTinhThanh, 1);
        pick(form, R.id.spQuanHuyen, 2);
        pick(form, R.id.spPhuongXa, 1);
        ((EditText) form.findViewById(R.id.edtDiaChi)).setText("12 Tràng Tiền");
        ((EditText) form.findViewById(R.id.etPhoneNumberContact)).setText("0987654321");
        ((EditText) form.findViewById(R.id.etTenThueBao)).setText("Nguyễn Văn An");
        // The registration is sent only because every field is filled; the tests below show the
        // toasts the form raises when a part is missing.
        form.findViewById(R.id.btnDangKy).performClick();
        // Waits for both the stored order and the result dialog, because the dialog can show
        // before or after the server records the call.
        waitFor(() -> server.state().values.containsKey("hostServices.sim4g." + msisdn) && dialogMessage() != null);
        // The server keeps the received order as a map under the number's key; the assertions read
        // the codes it was sent.
        Map<?, ?> order = (Map<?, ?>) server.state().values.get("hostServices.sim4g." + msisdn);
        // The expected names follow the picks, as this file's assertions show: province 1 then
        // district position 2 gives "Quận 102", ward position 1 under it gives "Phường 10201", and
        // province 2's first district is "Quận 201".
        assertEquals("HNI", order.get("province_code"));
        assertEquals("Quận 102", order.get("district"));
        assertEquals("Phường 10201", order.get("commune"));
        assertEquals("12 Tràng Tiền", order.get("address"));
        assertEquals(home.getString(R.string.tv_dang_ky_thanh_cong_4g), dialogMessage());
    }

    @Test
    public void h1_anotherProvinceAsksAgainForItsDistrictAndCommune() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dang_ky_doi_sim));
        View form = screen(home, DangKyDoiSimFragment.class);
        pick(form, R.id.spnTinhThanh, 1);
        pick(form, R.id.spQuanHuyen, 2);
        pick(form, R.id.spPhuongXa, 1);
        pick(form, R.id.spnTinhThanh, 2); // another province: the district and commune of the first one no longer hold
        // Checking the text of item 1, not only the count, matters: right after the change the
        // spinner may still hold province 1's list with more than one entry, so a count check
        // alone could pass too early.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spQuanHuyen)).getCount() > 1
                && "Quận 201".equals(((Spinner) form.findViewById(R.id.spQuanHuyen)).getItemAtPosition(1)));
        ((EditText) form.findViewById(R.id.edtDiaChi)).setText("12 Tràng Tiền");
        ((EditText) form.findViewById(R.id.etPhoneNumberContact)).setText("0987654321");
        ((EditText) form.findViewById(R.id.etTenThueBao)).setText("Nguyễn Văn An");
        // The district was never picked again for province 2, so the form must stop at its
        // district check instead of sending anything.
        form.findViewById(R.id.btnDangKy).performClick();
        // String.valueOf turns a missing toast into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).contains(home.getString(R.string.tv_pls_enter_quan_huyen)));
        // Null means no request of this kind has reached the server at all.
        assertNull(server.last("mobile_change_sim_accepted"));
    }

    @Test
    public void h1_anOrderInProgressIsRefusedAndAnEmptyFormIsNotSent() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dang_ky_doi_sim));
        View form = screen(home, DangKyDoiSimFragment.class);
        // Waits for the province list so the click below tests the empty-address check, not a form
        // that is still loading.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spnTinhThanh)).getCount() > 1);
        form.findViewById(R.id.btnDangKy).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(home.getString(R.string.tv_moi_nhap_dia_chi)));
        assertNull(server.last("mobile_change_sim_accepted"));

        // Marks the number's 4G SIM as already done. Popping the form and opening the item again
        // makes the app run its on-open check against the new state, which now refuses with a
        // dialog.
        server.state().values.put("hostServices.sim4gDone." + msisdn, true);
        home.getSupportFragmentManager().popBackStackImmediate();
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_dang_ky_doi_sim));
        waitFor(() -> dialogMessage() != null);
        assertEquals("Thuê bao đang sử dụng SIM 4G", dialogMessage());
    }

    @Test
    public void h2_registerMultiSimWithTheOtpThenTheSimIsListed() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_multi_sim));
        // Opening the item first queries the server; the answer's dialog carries the register
        // button, so both must be present before the click.
        waitFor(() -> server.last("multisim_query") != null && dialogView(R.id.btn_multi_register) != null); // the answer's dialog
        // Screens.describe dumps the screen into the failure message, so a missing button shows
        // what was on screen instead.
        assertNotNull(Screens.describe(home).toString(), dialogView(R.id.btn_multi_register));
        dialogView(R.id.btn_multi_register).performClick();
        View form = screen(home, QuanLyMultiSimFragment.class);
        pick(form, R.id.spnTinhThanh, 2);
        pick(form, R.id.spQuanHuyen, 1);
        pick(form, R.id.spPhuongXa, 1);
        ((EditText) form.findViewById(R.id.etPhone4g)).setText(msisdn);
        ((EditText) form.findViewById(R.id.edtDiaChi)).setText("5 Lê Lợi");
        ((EditText) form.findViewById(R.id.etPhoneNumberContact)).setText("0987654321");
        ((EditText) form.findViewById(R.id.etTenThueBao)).setText("Nguyễn Văn An");
        form.findViewById(R.id.btnDangKy).performClick();
        // Submitting makes the server create an OTP for the number (otpOf reads it back) and the
        // app open its OTP dialog; the typed code must match that one.
        waitFor(() -> server.state().otpOf(msisdn) != null && dialogView(R.id.etOtp) != null);
        typeOtpAndConfirm(server.state().otpOf(msisdn));
        waitFor(() -> server.last("multisim_reg") != null && dialogMessage() != null);
        assertEquals(home.getString(R.string.tv_dang_ky_thanh_cong_multisim), dialogMessage());
        // The server keeps the number's multi-SIM entries as a list; one registration leaves
        // exactly one entry.
        assertEquals(1, ((java.util.List<?>) server.state().values.get("hostServices.multisim." + msisdn)).size());
    }

    @Test
    public void h2_anotherProvinceAsksAgainForItsDistrictAndWard() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_multi_sim));
        waitFor(() -> server.last("multisim_query") != null && dialogView(R.id.btn_multi_register) != null);
        dialogView(R.id.btn_multi_register).performClick();
        View form = screen(home, QuanLyMultiSimFragment.class);
        pick(form, R.id.spnTinhThanh, 1);
        pick(form, R.id.spQuanHuyen, 2);
        pick(form, R.id.spPhuongXa, 1);
        pick(form, R.id.spnTinhThanh, 2); // another province: the district and ward of the first one no longer hold
        // The spinner view is looked up once, and the wait polls that same view while its adapter
        // is replaced.
        Spinner districts = form.findViewById(R.id.spQuanHuyen); // emptied while the new province's districts load
        waitFor(() -> districts.getCount() > 1 && "Quận 201".equals(districts.getItemAtPosition(1)));
        ((EditText) form.findViewById(R.id.edtDiaChi)).setText("5 Lê Lợi");
        ((EditText) form.findViewById(R.id.etPhoneNumberContact)).setText("0987654321");
        ((EditText) form.findViewById(R.id.etTenThueBao)).setText("Nguyễn Văn An");
        // assertSame below compares by reference. It holds only while last still returns this same
        // recorded request, which shows that the click sent no newer OTP request.
        StandInServer.Request before = server.last("otp_send"); // an earlier test's request
        form.findViewById(R.id.btnDangKy).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).contains(home.getString(R.string.tv_pls_enter_quan_huyen)));
        assertSame(before, server.last("otp_send"));
    }

    @Test
    public void h3_swapToAnEzcomSimWithTheOtpSent() {
        MainActivity home = loggedInHome(server, msisdn);
        // Waits until the dashboard has stored "0" before opening the item, because the EZCOM
        // entry reacts to the stored account type (the postpaid test below gets a refusal
        // instead).
        waitFor(() -> "0".equals(SharePref.read("tra_sau", ""))); // the home dashboard stores the account type (prepaid)
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_doi_sim_ezcom));
        // The OTP and its dialog come from opening the item itself; this flow has no form to fill
        // first.
        waitFor(() -> server.state().otpOf(msisdn) != null && dialogView(R.id.etOtp) != null);
        // Checks that the eligibility check went to the portal host the server recorded for it.
        assertEquals("api.mobileportal.example", server.last("mobile_check_ezsim").host);
        typeOtpAndConfirm(server.state().otpOf(msisdn));
        waitFor(() -> server.last("mobile_change_sim_ezcom") != null && dialogMessage() != null);
        assertEquals("Đổi SIM EZCOM thành công", dialogMessage());
        // The server sets this flag only when the swap call with the right OTP succeeds.
        assertEquals(Boolean.TRUE, server.state().values.get("hostServices.ezcom." + msisdn));
    }

    @Test
    public void h3_aPostpaidNumberIsToldTheSwapIsForPrepaidOnly() {
        // Seeded before login, so the session and dashboard see the number as postpaid and store
        // "1".
        HostSession.subscriberState(server, msisdn).put("postpaid", true);
        MainActivity home = loggedInHome(server, msisdn);
        waitFor(() -> "1".equals(SharePref.read("tra_sau", ""))); // the home dashboard stores the account type
        openDrawerItem(home, home.getString(R.string.tv_ho_tro_khach_hang), home.getString(R.string.tv_doi_sim_ezcom));
        // Scans every dialog shown so far, so the check holds no matter which dialog ends up
        // latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tvDialogMessage) != null
                && home.getString(R.string.tv_ezcom_tra_truoc).equals(((TextView) d.findViewById(R.id.tvDialogMessage)).getText().toString())));
        // Null proves that the refusal comes before any eligibility request is sent.
        assertNull(server.last("mobile_check_ezsim"));
    }

    @Test
    public void h5_theNumbersRegisteredToMyIdAreListed() {
        String other = newMsisdn();
        // One holder record is shared by both numbers, so both carry the same identity number
        // ("0010900" followed by msisdn from index 6), and a lookup by that ID finds both.
        Map<String, Object> holder = Map.of("subtype", 0, "personal_info", Map.of("sub_name", "An", "identity_number", "0010900" + msisdn.substring(6)));
        server.state().values.put("hostServices.subInfo." + msisdn, holder);
        server.state().values.put("hostServices.subInfo." + other, holder);
        MainActivity home = loggedInHome(server, msisdn);
        View list = ownNumbers(home, "0");
        // The list shows each number with its first two characters replaced by "0", numbered from
        // 1, and the logged-in number comes first.
        waitFor(() -> Screens.findText(list, "1. 0" + msisdn.substring(2)) != null);
        assertNotNull(Screens.describe(home).toString(), Screens.findText(list, "1. 0" + msisdn.substring(2)));
        // The second entry may lie below the visible area, so it is scrolled into view rather than
        // looked up directly.
        assertNotNull(Screens.describe(home).toString(), HostSession.scrollTo(home, "2. 0" + other.substring(2)));
    }

    @Test
    public void h5_aPostpaidNumberIsToldTheListIsForPrepaid() {
        HostSession.subscriberState(server, msisdn).put("postpaid", true);
        MainActivity home = loggedInHome(server, msisdn);
        // "1" waits for the postpaid account type, which makes the screen show its notice instead
        // of loading the list.
        ownNumbers(home, "1");
        assertEquals(home.getString(R.string.tv_thong_bao_tra_sau), dialogMessage());
        // Null shows that no lookup by ID number was made for a postpaid number.
        assertNull(server.last("mobile_get_subs_by_idnumber"));
    }

    @Test
    public void i1_prepaidToPostpaidCreatesTheContractThenOpensSigning() {
        // The form prefills from the subscriber record; with this name the server reports the
        // default sex, which the form shows as "Nam".
        HostSession.subscriberState(server, msisdn).put("name", "Lê Văn Hùng"); // the subscriber's record (a man's, by default)
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), "Chuyển đổi trả trước sang trả sau");
        View form = screen(home, CreateEContractFragment.class);
        assertEquals("Lê Văn Hùng", ((TextView) form.findViewById(R.id.name)).getText().toString());
        assertEquals("Nam", ((TextView) form.findViewById(R.id.etSex)).getText().toString());
        // The package list loads separately from the address spinners, so the test waits for it
        // before picking anything.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spPackage)).getCount() > 1);
        // The picks fix the stored order: district position 2 under city 1 gives quan_id "102",
        // and package position 1 gives goicuoc "101".
        pick(form, R.id.etCity, 1);
        pick(form, R.id.etDistrict, 2);
        pick(form, R.id.etWard, 1);
        pick(form, R.id.spPackage, 1);
        pick(form, R.id.etHinhThucThanhToan, 1);
        pick(form, R.id.etHinhThucNhanThongBao, 1);
        ((TextView) form.findViewById(R.id.etDiaChiLapDat)).setText("12 Tràng Tiền");
        ((TextView) form.findViewById(R.id.etDiaChiThanhToan)).setText("12 Tràng Tiền");
        ((TextView) form.findViewById(R.id.etEmail)).setText("an.nguyen@mail.vn");
        form.findViewById(R.id.submit).performClick();
        // Submitting opens a confirmation dialog; its button creates the order on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        // A one-element array lets the polling lambda hand the started intent out, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull(Screens.describe(home).toString(), next[0]);
        assertEquals(ShowEContractActivity.class.getName(), next[0].getComponent().getClassName());
        // The INPUT extra is JSON of InputData; its order id is the key under which the server
        // stored the created order.
        InputData created = new Gson().fromJson(next[0].getStringExtra("INPUT"), InputData.class);
        Map<?, ?> order = (Map<?, ?>) server.state().values.get("hostServices.order." + created.getOrderId());
        assertEquals("101", order.get("goicuoc"));
        assertEquals("102", order.get("quan_id"));

        // The contract screen is built from that same intent, as the system would launch it.
        ShowEContractActivity contract = Robolectric.buildActivity(ShowEContractActivity.class, next[0]).setup().get();
        contract.findViewById(R.id.btnSignContract).performClick();
        // Signing starts the e-contract module with an econtract_extra JSON that carries the same
        // order and the number in local form.
        Intent signing = shadowOf(contract).getNextStartedActivity();
        assertEquals(EContractActivity.class.getName(), signing.getComponent().getClassName());
        InputData toSign = new Gson().fromJson(signing.getStringExtra("econtract_extra"), InputData.class);
        assertEquals(created.getOrderId(), toSign.getOrderId());
        assertEquals("0" + msisdn.substring(2), toSign.getInput().getSoDienThoai());
        // the module signs the order's contract and hands it back: the order is fetched and entered, the number is now postpaid
        shadowOf(contract).receiveResult(signing, Activity.RESULT_OK, signed("HD-I1", created.getOrderId()));
        // The message names the signed package: goicuoc 101 here gives "… 199", while order ORD-I2
        // in the next test, with goicuoc 102, gives "… 299".
        String done = "Thuê bao 0" + msisdn.substring(2) + " đã chuyển sang trả sau, gói VinaXtra 199 (hợp đồng HD-I1)";
        // Polls until this exact toast shows, because fetching the signed contract and entering
        // the order are network calls that finish later.
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The contract entry request sent after signing must carry the created order's ORDERID,
        // proving the flow used the right order.
        assertTrue(server.last("ccbs_themmoi_hopdong").body().contains("\"ORDERID\":\"" + created.getOrderId() + "\""));
        // The server flips the subscriber to postpaid only after the contract entry succeeds.
        assertEquals(true, HostSession.subscriberState(server, msisdn).get("postpaid"));
        shadowOf(contract).receiveResult(signing, Activity.RESULT_CANCELED, null); // signing opened again and left with back: no data
        // A canceled result with no data closes the contract screen.
        assertTrue(contract.isFinishing());
    }

    @Test
    public void i1_onlyAPrepaidSubscriberWithCompleteDataGetsTheForm() {
        MainActivity home = loggedInHome(server, msisdn);
        // the operator holds no Decree 49 data (ID number, images...) for this subscriber
        server.state().values.put("hostServices.subInfo." + msisdn, Map.of("subtype", 0, "personal_info", Map.of("sub_name", "An")));
        openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), "Chuyển đổi trả trước sang trả sau");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With subtype 0 and no identity data, the app refuses with a message about the missing
        // Decree 49 data.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thuê bao chưa chuẩn hóa TTTB theo NĐ 49"));
        // Changing subtype to 1 while keeping the same incomplete record gives a different
        // refusal.
        server.state().values.put("hostServices.subInfo." + msisdn, Map.of("subtype", 1, "personal_info", Map.of("sub_name", "An")));
        HostSession.pressDrawerItem(home, "Chuyển đổi trả trước sang trả sau"); // the drawer stays open under the message
        // Waits until the first toast is replaced, because the second check answers
        // asynchronously.
        waitFor(() -> !ShadowToast.getTextOfLatestToast().startsWith("Thuê bao chưa"));
        assertEquals("Thuê bao không đủ điều kiện để tạo hợp đồng.", ShadowToast.getTextOfLatestToast());
        // The form's city field is absent, so no contract form was opened.
        assertNull(home.findViewById(R.id.etCity));
    }

    @Test
    public void i2_signMyPendingContractOpensTheEContractModule() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, home.getString(R.string.tv_qltk_goi_cuoc), "Ký hợp đồng điện tử");
        Intent[] next = new Intent[1];
        // Each poll advances the main looper by 100 ms, so work the app posts with a delay gets to
        // run between checks before the started activity is looked for.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        assertNotNull(next[0]);
        assertEquals(EContractActivity.class.getName(), next[0].getComponent().getClassName());
        InputData input = new Gson().fromJson(next[0].getStringExtra("econtract_extra"), InputData.class);
        assertEquals("0" + msisdn.substring(2), input.getInput().getSoDienThoai());
        // The ID number is "0010900" plus the number's last five characters; for an 11-character
        // number this is the same as the substring(6) used in h5.
        assertEquals("0010900" + msisdn.substring(msisdn.length() - 5), input.getInput().getSoGT());
        // The module must receive the app's configured e-contract token key.
        assertEquals(Constants.ECONTRACT_TOKEN_KEY, input.getTokenKey());
        // the pending contract is that of an order made earlier (as econtract_insert keeps it); the module signs it and hands it back
        server.state().values.put("hostServices.order.ORD-I2", new java.util.LinkedHashMap<>(Map.of("order_id", "ORD-I2", "msisdn", msisdn,
                "so_gt", input.getInput().getSoGT(), "ten_kh", "Nguyễn Văn An", "diachi_kh", "12 Tràng Tiền", "tinh_code", "HNI",
                "quan_id", "102", "xa_id", "10201", "goicuoc", "102")));
        // Delivers the module's signed result to the home activity; signed() has already put the
        // contract under HD-I2 in the server state.
        shadowOf(home).receiveResult(next[0], Activity.RESULT_OK, signed("HD-I2", "ORD-I2"));
        String done = "Thuê bao 0" + msisdn.substring(2) + " đã chuyển sang trả sau, gói VinaXtra 299 (hợp đồng HD-I2)";
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The app asks for the order by the returned contract id before it enters the order.
        assertTrue(server.last("econtract_get_order").body().contains("\"contract_id\":\"HD-I2\""));
    }

    /** The contract of the order as the e-contract module leaves it signed (EContractRoutes' state), and the result it hands back. */
    @SuppressWarnings("unchecked")
    private Intent signed(String contractId, String orderId) {
        ((Map<String, Object>) server.state().values.computeIfAbsent("econtract.contracts", k -> new java.util.LinkedHashMap<String, Object>()))
                .put(contractId, new java.util.LinkedHashMap<>(Map.of("contractId", contractId, "orderId", orderId, "phone", "0" + msisdn.substring(2),
                        "stage", "LC_SIGNED", "url", "https://econtract.example/econtract-files/" + contractId + ".pdf")));
        // The module's result is a JSON-serialized EContractResult in the "econtract_result"
        // extra. The app reads success together with both ids, and the contract must already be in
        // the server state, put there just above, when the app fetches it.
        EContractResult result = new EContractResult();
        result.success = true;
        result.contractId = contractId;
        result.orderId = orderId;
        return new Intent().putExtra("econtract_result", new Gson().toJson(result));
    }

    @Test
    public void j2_registerTheSoftSimOwnerThroughEkycSignedAndSent() {
        // The IMSI is "45202" followed by the last ten characters of msisdn, and the server maps
        // it to msisdn. The unknown-SIM test below uses an IMSI with no such mapping.
        String imsi = "45202" + msisdn.substring(msisdn.length() - 10);
        server.state().values.put("hostServices.softSim." + imsi, msisdn);
        // The intent carries the IMEI, the IMSI and the ACTIVATE action, the way the soft-SIM
        // caller would start the screen.
        VinActivity vin = Robolectric.buildActivity(VinActivity.class, softSimIntent(imsi, "ACTIVATE")).setup().get();
        Screens.press(vin.findViewById(R.id.rdPassport), vin.getString(R.string.tv_ho_chieu));
        Screens.press(vin.findViewById(R.id.btnRegister), vin.getString(R.string.tv_register_sim));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(vin).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(VnptIdentityActivity.class.getName(), next[0].getComponent().getClassName());
        // Choosing the passport option must start the eKYC SDK with the passport document type.
        assertEquals(SDKEnum.DocumentTypeEnum.PASSPORT.getValue(), next[0].getIntExtra(KeyIntentConstants.DOCUMENT_TYPE, -1));
        // The regex cuts the body down to the digits of its "imsi" field. If the field is missing,
        // the whole body is left unchanged and the comparison fails.
        assertEquals(imsi, server.last("vin_check_ime").body().replaceAll(".*\"imsi\":\"(\\d+)\".*", "$1"));

        // the eKYC SDK returns what it read and the pictures it took (VnptIdentityActivity.finishWithResult)
        shadowOf(vin).receiveResult(next[0], Activity.RESULT_OK, new Intent().putExtra("INFO_RESULT", "{\"dataSign\":\"sig-J2\",\"object\":"
                + "{\"name\":\"NGUYEN VAN AN\",\"birth_day\":\"25/08/1995\",\"issue_date\":\"25/08/2013\",\"id\":\"C1234567\",\"card_type\":\"HỘ CHIẾU\"}}")
                .putExtra("FRONT_IMAGE", BitmapFileSaver.saveBitmap(vin, Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888), "front_preview"))
                .putExtra("PORTRAIT_IMAGE", BitmapFileSaver.saveBitmap(vin, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "portrait_preview"))
                .putExtra("COMPARE_RESULT", "{\"object\":{\"msg\":\"MATCH\"}}").putExtra("LIVENESS_CARD_FRONT_RESULT", ""));
        // Runs the queued result handling so the registration form fragment is added and filled
        // from the eKYC data.
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment(vin.getSupportFragmentManager(), VinSimRegisterFragment.class).getView();
        // Each pair is a label string and the id of the field that must follow it.
        int[][] named = {{R.string.vin_ho_va_ten, R.id.etFullName}, {R.string.vin_so_thue_bao, R.id.etPhoneNumber},
                {R.string.vin_ngay_sinh, R.id.etBirthday}, {R.string.vin_so_giay_to, R.id.etCredentialNumber}, {R.string.vin_ngay_cap, R.id.etDatePublish}};
        for (int[] pair : named) { // each value right under its name
            View value = form.findViewById(pair[1]);
            ViewGroup list = (ViewGroup) value.getParent();
            // The label is the view just before the value in the same parent, so moving a label
            // elsewhere in the layout fails here.
            View label = Screens.reveal(list.getChildAt(list.indexOfChild(value) - 1));
            assertEquals(vin.getString(pair[0]), ((TextView) label).getText().toString());
            // Both views must have room on screen, and the label must come before its value.
            assertTrue(Screens.hasRoom(Screens.reveal(value)) && Screens.hasRoom(label) && Screens.inOrder(label, value));
        }
        // The dates read by eKYC are shown exactly as the SDK returned them, in dd/MM/yyyy form.
        assertEquals("25/08/1995 25/08/2013", ((TextView) form.findViewById(R.id.etBirthday)).getText() + " "
                + ((TextView) form.findViewById(R.id.etDatePublish)).getText());
        // The province spinner loads from the server and has to be filled before the form can be
        // confirmed.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerProvince)).getCount() > 0);
        Screens.type(form, "Số điện thoại liên hệ", "0912345678");

        View pad = Screens.reveal(form.findViewById(R.id.signature)); // a finger signs across the pad
        assertTrue(Screens.hasRoom(pad));
        int[] strokes = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < strokes.length; i++) {
            // Four events at 0, 30, 60 and 90 ms, x at 40, 160, 280 and 400, and y alternating 60
            // and 100, give the pad a stroke to save.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 30L * i, strokes[i], 40 + 120 * i, 60 + 40 * (i % 2), 0));
        }
        Screens.press(Screens.reveal(form.findViewById(R.id.btnConfirm)), vin.getString(R.string.tv_confirm));
        waitFor(() -> fragment(vin.getSupportFragmentManager(), VinReviewFragment.class) != null);
        View review = fragment(vin.getSupportFragmentManager(), VinReviewFragment.class).getView();
        // The review fragment receives the path of the saved signed form as its PATH argument.
        String saved = fragment(vin.getSupportFragmentManager(), VinReviewFragment.class).getArguments().getString(VinReviewFragment.PATH);
        assertTrue(saved, saved.startsWith(vin.getFilesDir().getPath())); // the signed form stays in the app's own files
        Screens.press(Screens.reveal(review.findViewById(R.id.btnConfirm)), vin.getString(R.string.tv_confirm));
        waitFor(vin::isFinishing);
        // Result code 0, the value of Activity.RESULT_CANCELED, ends a completed registration
        // here, while the unknown-SIM case below ends with 1.
        assertEquals(0, shadowOf(vin).getResultCode());
        Map<?, ?> sent = (Map<?, ?>) server.state().values.get("hostServices.vinUpload." + imsi);
        // The upload carries the owner's number, the contact number typed above and document type
        // 3, the value expected for the passport chosen.
        assertEquals(msisdn + " 0912345678 3", sent.get("msisdn") + " " + sent.get("tttb_solienhe") + " " + sent.get("tttb_loai_gt"));
    }

    @Test
    public void j2_anUnknownSimEndsTheRegistrationWithAnError() {
        // This IMSI has no softSim mapping in the server state, so the check rejects it.
        VinActivity vin = Robolectric.buildActivity(VinActivity.class, softSimIntent("452020000000001", "ACTIVATE")).setup().get();
        vin.findViewById(R.id.btnRegister).performClick();
        waitFor(vin::isFinishing);
        assertTrue(vin.isFinishing());
        assertEquals(1, shadowOf(vin).getResultCode());
        // Null shows that the eKYC SDK was never started.
        assertNull(shadowOf(vin).getNextStartedActivity());
    }

    /** "Số đang giữ" as the legacy popup menu opens it, once the home dashboard has stored the account type (prepaid "0", postpaid "1"). */
    private static View ownNumbers(MainActivity home, String traSau) {
        // Waits for the account type first, because the screen reads it when it sets itself up.
        waitFor(() -> traSau.equals(SharePref.read("tra_sau", "")));
        // Adds the fragment directly to the back stack, opening the screen without the popup menu.
        home.addFragment(new SoDangGiuFragment(), AnimationType.Horizontal, true);
        View screen = screen(home, SoDangGiuFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        return screen;
    }

    private static Intent softSimIntent(String imsi, String action) {
        // The IMEI is a fixed value; only the IMSI and the action vary between tests.
        return new Intent().putExtra("EXTRA_SOFT_SIM_IMEI", "356938035643809").putExtra("EXTRA_SOFT_SIM_IMSI", imsi)
                .putExtra("EXTRA_SOFT_SIM_ACTION_TYPE", action);
    }

    /** Types the OTP into the OTP dialog (dialog_alert_enter_otp) and confirms. */
    private static void typeOtpAndConfirm(String otp) {
        // dialogView finds the field in a shown dialog; the confirm button is then found from the
        // same dialog's root view.
        View otpField = dialogView(R.id.etOtp);
        ((EditText) otpField).setText(otp);
        otpField.getRootView().findViewById(R.id.rlButtonConfirm).performClick();
    }

    /** Waits for the spinner's entries (loaded from the server), picks one as the user does, then lets its request run. */
    private static void pick(View form, int spinner, int position) {
        // Waits until the spinner has more entries than position, so setSelection never points
        // past the list.
        waitFor(() -> ((Spinner) form.findViewById(spinner)).getCount() > position);
        // If waitFor returns without the entries, this assertion fails at the spinner instead of
        // in a later step.
        assertTrue(((Spinner) form.findViewById(spinner)).getCount() > position);
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Idling 200 ms lets the selection listener's request run and the next spinner's entries
        // arrive before the following pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
