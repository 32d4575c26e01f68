/*
 * Drives the host app's payment flows from a logged-in home screen under Robolectric. Each test
 * gets a server in setUp and logs a fresh number in through shared steps. It then reaches a flow
 * by a drawer item, a scanned QR text or the banner's payment form, and checks either the Intent
 * handed to the wallet SDK's screens or the server's state map. That map is seeded before a flow
 * (cards, used cards, SIM records) and read after it (balances, requests), so its keys must match
 * the server's, such as "hostServices.balance." plus the number. The helpers at the end build QR
 * texts, open the scratch-card popup and the payment form, and check a form section's layout.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.dialogMessage;
import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.openDrawerItem;
import static com.ralrivo.myvinaphone.HostServicesSteps.paymentFormFromBanner;
import static com.ralrivo.myvinaphone.HostServicesSteps.scanQr;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentBillId;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.PaymentLoginFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/**
 * The host's payment jobs (F1-F4, F6, F11) from the app's start: a logged-in session, then the drawer item, the scanned QR code or the
 * payment screen that hands over to the wallet SDK (FenbeNoSdkManager) or to the operator's server.
 */
@RunWith(RobolectricTestRunner.class)
public class HostPaymentJobsTest {
    /** A bill's QR code (EMV fields, "CUOC" marks a bill): invoice HNI12345678 of the Hà Nội province (payment code HNI). */
    private static final String BILL_QR = "000201" + "010212" + "2604CUOC" + "5303704" + "5802VN" + "5907VINAPAY" + "6006HA NOI"
            + "0103ABC" + "0203XYZ" + "62" + "080103BIL" + "0111HNI12345678" + "0203HNI";
    /** The provinces the splash screen stores from help_get_provinces (the logged-in start skips the splash). */
    private static final String PROVINCES = "[{\"PROVINCE_NAME\":\"Hà Nội\",\"ID\":\"1\",\"PAYMENT_CODE\":\"HNI\"},"
            + "{\"PROVINCE_NAME\":\"Hồ Chí Minh\",\"ID\":\"2\",\"PAYMENT_CODE\":\"HCM\"}]";
    private StandInServer server;
    /**
     * JUnit makes one instance per test method, so each test gets its own number and its own
     * server keys. The tests treat the first two digits as the country code: "0" +
     * msisdn.substring(2) gives the local form, for example "84912345678" becomes "0912345678".
     */
    private final String msisdn = newMsisdn();

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    public void setUp() {
        // Replaced before every test, so seeding in one test is done on the server this test's
        // steps talk to.
        server = HostServicesSteps.start();
    }

    @Test
    public void f1_topUpFromTheDrawerOpensTheWalletTopUpForMyNumber() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, home.getString(R.string.tv_naptien));
        // getNextStartedActivity takes the recorded intent off the queue; a second call would
        // return the following one or null.
        Intent topUp = shadowOf(home).getNextStartedActivity();
        assertNotNull(topUp);
        assertEquals(UIV3TopupActivity.class.getName(), topUp.getComponent().getClassName());
        // The wallet's top-up gets the logged-in number in its local form, with a leading 0
        // instead of the country code.
        assertEquals("0" + msisdn.substring(2), topUp.getStringExtra("myvnpt_phone"));
    }

    @Test
    public void f2_payABillFromTheDrawerOpensTheWalletBillPayment() {
        MainActivity home = loggedInHome(server, msisdn);
        openDrawerItem(home, null, home.getString(R.string.tv_thanhtoan));
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertNotNull(bill);
        assertEquals(UIV3BillPaymentActivity.class.getName(), bill.getComponent().getClassName());
        // Opened from the drawer, the bill payment gets no province or invoice extras; f4 and f6
        // show the cases where both are filled.
        assertNull(bill.getStringExtra("ma_tinh"));
        assertNull(bill.getStringExtra("so_thue_bao"));
    }

    @Test
    public void f1_withoutASessionTopUpAsksToLogIn() {
        // a guest: the splash's time-out opens MainActivity with no session stored
        SharePref.init(RuntimeEnvironment.getApplication());
        // The stored preferences and the static AppVNPT fields are both cleared, so MainActivity
        // finds no session by either route.
        SharePref.write("isLogined", false);
        SharePref.write("login_session", "");
        AppVNPT.isLogin = false;
        AppVNPT.API_SESSION_ID = "";
        AppVNPT.API_MSISDN = "";
        // Built directly, without the splash, as the splash's time-out would open it for a guest.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrawerItem(home, null, home.getString(R.string.tv_naptien));
        // No started activity means the drawer item kept the user on the home screen and showed
        // the login dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.message_alert_login), dialogMessage());
        assertNotNull(Screens.findText(HostServicesSteps.dialogView(R.id.rlButtonLogin), home.getString(R.string.tv_sign_in))); // its button's word
    }

    @Test
    public void f3_scanningAScratchCardTopsUpMyNumber() {
        // The card code is derived from the number so it is unique per test: for "84912345678" it
        // is "984912345678".
        String card = "9" + msisdn;
        // A card key with a value is what the server treats as a valid card worth that amount,
        // here 50000.
        server.state().values.put("hostServices.card." + card, 50000);
        MainActivity home = loggedInHome(server, msisdn);
        View popup = scanCard(home, card);
        assertEquals(card, ((TextView) popup.findViewById(R.id.etCardNumber)).getText().toString());
        popup.findViewById(R.id.ivAddPaymentDiDong).performClick();
        // Polls until a dialog mentioning a card appears, because the recharge answer arrives from
        // a background call.
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("thẻ"));
        // The first argument is only the failure message (a dump of the screen); the expected text
        // shows 50000 as "50.000đ" and the number in its local form.
        assertEquals(Screens.describe(home).toString(), "Nạp thành công thẻ 50.000đ cho thuê bao 0" + msisdn.substring(2), dialogMessage());
        // The server credits the full card value to this number's balance key.
        assertEquals(50000, server.state().values.get("hostServices.balance." + msisdn));
    }

    @Test
    public void f3_aUsedScratchCardIsRefusedAndAddsNothing() {
        String card = "9" + msisdn;
        server.state().values.put("hostServices.card." + card, 50000);
        // Marking the card as used by another number makes the server refuse it.
        server.state().values.put("hostServices.cardUsed." + card, "84912345678");
        MainActivity home = loggedInHome(server, msisdn);
        scanCard(home, card).findViewById(R.id.ivAddPaymentDiDong).performClick();
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("thẻ"));
        assertEquals(Screens.describe(home).toString(), "Thẻ cào đã được sử dụng", dialogMessage());
        // The balance key is never created, so null proves nothing was credited.
        assertNull(server.state().values.get("hostServices.balance." + msisdn));
    }

    @Test
    public void f4_payMyInvoiceFoundForMyNumberOpensTheWalletBillPayment() {
        MainActivity home = loggedInHome(server, msisdn);
        View form = paymentScreen(home);
        // The number's own bill is expected as "HNI" plus the last 8 digits of the number: for
        // "84912345678" that gives "HNI12345678". The form fills etVoice with it after its lookup.
        String invoice = "HNI" + msisdn.substring(msisdn.length() - 8);
        waitFor(() -> invoice.equals(((TextView) form.findViewById(R.id.etVoice)).getText().toString()));
        // The province text comes from the PROVINCES list that paymentScreen stored, matched on
        // payment code HNI.
        assertEquals(Screens.describe(home).toString(), "Hà Nội", ((TextView) form.findViewById(R.id.etNhapTinh)).getText().toString());
        // Choosing the mobile option must hide the invoice, QR and province fields and show the
        // postpaid phone field instead.
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdDiDong)), home.getString(R.string.tvDiDongHome));
        assertTrue(!form.findViewById(R.id.etVoice).isShown() && !form.findViewById(R.id.ivQrCode).isShown() && !form.findViewById(R.id.etNhapTinh).isShown());
        showsInItsSection(form, R.id.radioGroupThanhToan, R.id.radioGroup, R.id.etPhoneNumberTraSau, R.id.ivAddPaymentInvoiceSecond);
        // Switching back to paying by bill code hides the phone field again and restores the
        // province, invoice and QR fields in that order.
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdMaHoaDon)), home.getString(R.string.text_bill));
        assertFalse(form.findViewById(R.id.etPhoneNumberTraSau).isShown());
        showsInItsSection(form, R.id.radioGroupThanhToan, R.id.radioGroup, R.id.etNhapTinh, R.id.etVoice, R.id.ivQrCode, R.id.ivAddPaymentInvoiceSecond);
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentInvoiceSecond)), home.getString(R.string.tv_thanhtoan));
        // The pay button hands over to the wallet's bill payment with the province code and
        // invoice in its extras.
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertNotNull(bill);
        assertEquals(UIV3BillPaymentActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("HNI", bill.getStringExtra("ma_tinh"));
        assertEquals(invoice, bill.getStringExtra("so_thue_bao"));
    }

    @Test
    public void f3_theFormTopsUpMyNumberWithACardAfterAWrongOne() {
        String card = "9" + msisdn;
        server.state().values.put("hostServices.card." + card, 50000);
        MainActivity home = loggedInHome(server, msisdn);
        View form = paymentScreen(home);
        // The top-up is only tried after the app has registered with the server.
        waitFor(() -> server.state().values.containsKey("hostServices.fcm." + msisdn)); // registered for the recharge OTP
        // The domestic-card option shows an amount spinner and hides the card-number field; the
        // scratch-card option below swaps them.
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdNoiDia)), home.getString(R.string.tv_the_noi_dia));
        assertFalse(form.findViewById(R.id.etCardNumber).isShown());
        showsInItsSection(form, R.id.radioGroup, R.id.radioGroupThanhToan, R.id.etPhoneNumber, R.id.spChonTien, R.id.ivAddPaymentDiDong);
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdTheCao)), home.getString(R.string.tv_the_cao));
        assertFalse(form.findViewById(R.id.spChonTien).isShown());
        showsInItsSection(form, R.id.radioGroup, R.id.radioGroupThanhToan, R.id.etPhoneNumber, R.id.etCardNumber, R.id.ivAddPaymentDiDong);
        // One digit too many gives a code the server never seeded, so it answers with the
        // wrong-card message.
        Screens.type(form, "Mã thẻ cào hợp lệ", card + "9");
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentDiDong)), home.getString(R.string.tv_nap_tien));
        waitFor(() -> "Mã thẻ cào không đúng".equals(dialogMessage()));
        assertEquals(Screens.describe(home).toString(), "Mã thẻ cào không đúng", dialogMessage());
        assertNull(server.state().values.get("hostServices.balance." + msisdn));
        // The error dialog is closed through its OK button before the same form is used for the
        // second try.
        Screens.press(HostServicesSteps.dialogView(R.id.rlButton), home.getString(R.string.tv_ok));

        Screens.type(form, "Mã thẻ cào hợp lệ", card);
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentDiDong)), home.getString(R.string.tv_nap_tien));
        // Waits on the success prefix so that the earlier error message cannot satisfy the wait.
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Nạp thành công"));
        assertEquals(Screens.describe(home).toString(), "Nạp thành công thẻ 50.000đ cho thuê bao 0" + msisdn.substring(2), dialogMessage());
        assertEquals(50000, server.state().values.get("hostServices.balance." + msisdn));
    }

    /** F3: my number typed without its 0 (9 digits, as the top-up sends it with 84) tops up with a card, and no invalid-number toast. */
    @Test
    public void f3_myNumberTypedWithoutItsZeroTopsUpWithACard() {
        String card = "9" + msisdn;
        server.state().values.put("hostServices.card." + card, 50000);
        MainActivity home = loggedInHome(server, msisdn);
        View form = paymentScreen(home);
        waitFor(() -> server.state().values.containsKey("hostServices.fcm." + msisdn));
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdTheCao)), home.getString(R.string.tv_the_cao));
        // Types the 9 local digits without a leading 0, for example "912345678". The balance check
        // below then shows that the app added the country code itself.
        Screens.type(form, "Số điện thoại", msisdn.substring(2));
        Screens.type(form, "Mã thẻ cào hợp lệ", card);
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentDiDong)), home.getString(R.string.tv_nap_tien));
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Nạp thành công"));
        assertEquals(50000, server.state().values.get("hostServices.balance." + msisdn));
        // The form must accept the 9-digit entry without the phone_number_limit toast.
        assertFalse(ShadowToast.showedToast(home.getString(R.string.phone_number_limit)));
    }

    /**
     * F4 after a login by OTP from the launcher's tutorial: a bill by its code and province reaches the pay SDK's bill form with
     * its province named and "Tiếp tục" enabled (the form loads the provinces on AsyncTask's one thread, which the home page's
     * count of its answers holds till they are in), and is paid from the wallet. The home page chose my number once.
     */
    @Test
    public void f4_aBillByItsCodeAfterALoginByOtpIsPaidFromTheWallet() throws Exception {
        // The local phone form and the invoice are derived from the number, as in the earlier f4
        // test.
        String phone = "0" + msisdn.substring(2), invoice = "HNI" + msisdn.substring(msisdn.length() - 8);
        // The session here comes from an OTP login started from the tutorial, not from
        // loggedInHome.
        MainActivity home = HostSession.loggedInByOtp(server, HostSession.loginFromTheTutorial(), phone);
        // Gives the wallet account for this phone a balance of 2,000,000, so the payment below has
        // funds to take from.
        WalletServicesJobsTest.walletLogin(phone, 2_000_000);
        View form = paymentFormFromBanner(home);
        waitFor(() -> invoice.equals(((TextView) form.findViewById(R.id.etVoice)).getText().toString())); // my own bill, looked up
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdMaHoaDon)), home.getString(R.string.text_bill));
        // A different bill code is typed over the one that was looked up, and the province is then
        // chosen from the picker.
        Screens.type(form, "Hoặc quét mã hóa đơn", "HNI20260042");
        HostSupportJobsTest.choose(HostSession.fragment(home, PaymentLoginFragment.class), R.id.etNhapTinh, "Hà Nội");
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentInvoiceSecond)), home.getString(R.string.tv_thanhtoan));
        // The wallet's bill screen is built from the intent MainActivity recorded, so it receives
        // the province and code extras.
        FragmentActivity bills = Robolectric.buildActivity(UIV3BillPaymentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View byCode = HostServicesSteps.fragment(bills.getSupportFragmentManager(), UIV3BillPaymentFragmentBillId.class).getView();
        // Waits for both the province label and an enabled button, because the provinces load in
        // the background.
        waitFor(() -> Screens.findText(byCode, "VNPT Hà Nội") != null && byCode.findViewById(R.id.btnNext).isEnabled());
        assertTrue(Screens.describe(bills).toString(), Screens.hasRoom(Screens.findText(byCode, "VNPT Hà Nội")));
        // Clears the recorded started activities, so the next activity read is one started after
        // "Tiếp tục" is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.press(Screens.reveal(byCode.findViewById(R.id.btnNext)), "Tiếp tục");
        waitFor(() -> HostServicesSteps.fragment(bills.getSupportFragmentManager(), UIV3BillPaymentFragmentDetail.class) != null);
        // The bill inquiry request sent to the server must carry the typed code, not the looked-up
        // one.
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("HNI20260042"));
        View confirm = HostServicesSteps.fragment(bills.getSupportFragmentManager(), UIV3BillPaymentFragmentDetail.class).getView()
                .findViewById(R.id.btnNext).findViewById(R.id.button);
        Screens.press(Screens.reveal(confirm), "Xác Nhận Và Tiếp Tục");
        // The method-selection screen is built from the intent the bill screen started.
        Activity methods = Robolectric.buildActivity(ActivityPaymentMethodSelection.class, WalletSession.started(bills)).setup().get();
        // The amount to pay comes from the intent's sumAmount extra, or 0 if that extra is
        // missing.
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), phone);
        // The wallet account is read through nested maps (wallet.accounts, then the phone, then
        // balance). It must have dropped by exactly the amount: 2,000,000 minus sumAmount.
        assertEquals(2_000_000L - amount, ((Number) ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) server.state().values
                .get("wallet.accounts")).get(phone)).get("balance")).longValue());
        // The home page's info call for this number must reach the server exactly once across the
        // whole flow.
        assertEquals(1, server.received().stream().filter(request -> request.path.endsWith("/mobile_get_info") && request.body().contains(msisdn)).count());
    }

    /** The form's section that this radio group heads (the other group stands outside it) shows these views, in this order. */
    private static void showsInItsSection(View form, int group, int other, int... views) {
        // Advances the main looper by 100 ms so the visibility changes from the last radio press
        // are laid out before isShown and order are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out again at the next frame
        // The section is the group's parent. The check starts from the group itself, so the first
        // listed view must come after the group heading it.
        View section = (View) form.findViewById(group).getParent(), before = form.findViewById(group);
        // The other radio group must not be in this section, which shows the two groups head
        // separate sections.
        assertNull("the other group stands in this section", section.findViewById(other));
        for (int id : views) {
            View view = section.findViewById(id);
            // Each view is compared only with the one checked before it, so the whole list must
            // appear in the given order.
            assertTrue("view " + id + " not shown after the one before it in its section", view != null && view.isShown() && Screens.inOrder(before, view));
            before = view;
        }
    }

    @Test
    public void f6_scanningABillQrOpensTheWalletBillPaymentForItsInvoice() {
        MainActivity home = loggedInHome(server, msisdn);
        scanQr(home, BILL_QR);
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertNotNull(Screens.describe(home).toString(), bill);
        assertEquals(UIV3BillPaymentActivity.class.getName(), bill.getComponent().getClassName());
        // The province and invoice extras come from the bill QR's payload.
        assertEquals("HNI", bill.getStringExtra("ma_tinh"));
        assertEquals("HNI12345678", bill.getStringExtra("so_thue_bao"));
    }

    /** F6 (the wallet SDK's thanhToanQR): a MyTV bill's QR code (merchant MYTVSELTCARE of fenbeno) scanned from the drawer's
     * "Quét QR code" opens the wallet's MyTV QR payment with the code, its amount and its bill. */
    @Test
    public void f6_scanningAMyTvQrOpensTheWalletQrPaymentForItsBill() {
        // The bill text is built from the number's last 4 digits, so it is unique per test.
        String bill = "MTV" + msisdn.substring(msisdn.length() - 4) + "#HNI#0241234567#122026#KH";
        // Built with field so every length is consistent, nested fields included: field("00",
        // "01") gives "000201", and tag 26 wraps the merchant's own two fields.
        String qr = field("00", "01") + field("01", "12") + field("26", field("00", "MYTVSELTCARE") + field("01", "fenbeno0042"))
                + field("53", "704") + field("54", "150000") + field("58", "VN") + field("81", field("00", bill)) + field("63", "1A2B");
        MainActivity home = loggedInHome(server, msisdn);
        scanQr(home, qr);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertNotNull(Screens.describe(home).toString(), pay);
        assertEquals(UIV3QrDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("QR_MYTV", false));
        // The scanned code, its amount (tag 54) and its bill (tag 81) reach the wallet as a
        // serialized QrVnPayContent.
        QrVnPayContent content = (QrVnPayContent) pay.getSerializableExtra("qrContent");
        assertEquals(qr, content.getQrCode());
        assertEquals("150000", content.getAmount());
        assertEquals(bill, content.getMoreInfor());
        Activity detail = Robolectric.buildActivity(UIV3QrDetailActivity.class, pay).setup().get();
        // The detail screen shows the amount with a comma separator, "150,000 đ", unlike the
        // "50.000đ" in the host's top-up dialog.
        assertTrue(Screens.describe(detail).toString(), Screens.describe(detail).toString().contains("150,000 đ"));
    }

    /** A short code that names the MyTV merchant but holds no merchant field is turned away; the app goes on. */
    @Test
    public void f6_aShortCodeNamingMyTvIsTurnedAway() {
        MainActivity home = loggedInHome(server, msisdn);
        scanQr(home, "VN MYTVSELTCARE");
        // No activity is started, and the home screen is not finishing, which is what this test
        // means by the app going on.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** An EMV field of a QR code: tag, two-digit length, value. */
    private static String field(String tag, String value) {
        // The length is formatted with two digits, for example field("54", "150000") gives
        // "5406150000". Values must stay under 100 characters for that format to hold.
        return tag + String.format("%02d", value.length()) + value;
    }

    /** Scans a scratch card's QR code (its code in an EMV field of type 0203); returns the top-up popup it opens, once the app has
     * registered for the recharge OTP. */
    private View scanCard(MainActivity home, String card) {
        // The card code is appended as the last part of the scanned text.
        scanQr(home, "000201" + "010211" + "380000" + "0203" + "00" + "12" + card);
        // Waits for the app to register with the server before the popup is read, so the press
        // that follows can get its OTP.
        waitFor(() -> server.state().values.containsKey("hostServices.fcm." + msisdn));
        // Fails with a dump of the screen if the scan opened no popup.
        assertNotNull(Screens.describe(home).toString(), shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The payment screen opened from the VNPT Home banner of code 5, with the provinces the splash screen stored. */
    private static View paymentScreen(MainActivity home) {
        // Stores the province list first, because the logged-in start skips the splash that would
        // store it.
        SharePref.write("list_province", PROVINCES);
        return paymentFormFromBanner(home);
    }

    @Test
    public void f6_scanningASimSerialShowsTheSimTheStockHolds() {
        // The serial is built from the number so that this test's SIM record key is unique.
        String serial = "8984020" + msisdn;
        // The seeded record gives the server a SIM to return; the test expects AC_STATE "1" to be
        // shown as the tv_san_sang text.
        server.state().values.put("hostServices.sim." + serial, java.util.Map.of("SIM_SN", serial, "AC_STATE", "1", "SIM_TYPE", "128"));
        MainActivity home = loggedInHome(server, msisdn);
        scanQr(home, serial);
        // Waits for both the lookup request and the popup, since the popup only opens once the
        // answer is in.
        waitFor(() -> server.last("mobile_inv_sim_info") != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertNotNull(Screens.describe(home).toString(), shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(home.getString(R.string.tv_thong_tin_sim), ((TextView) popup.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(serial, ((TextView) popup.findViewById(R.id.tvSerialContent)).getText().toString());
        assertEquals(home.getString(R.string.tv_san_sang), ((TextView) popup.findViewById(R.id.tvTrangThaiContent)).getText().toString());
        popup.findViewById(R.id.ivCancel).performClick();
        // After ivCancel the popup is no longer showing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // A SIM the records hold opens no portal screen, unlike the next test.
        assertNull(HostServicesSteps.fragment(home.getSupportFragmentManager(), WebViewThanhToanNganHangFragment.class)); // no portal
    }

    @Test
    public void f11_aSimSerialTheStockDoesNotHoldOpensTheOperatorPortal() {
        MainActivity home = loggedInHome(server, msisdn);
        // Nothing is seeded for this serial, so the server's lookup finds no SIM.
        scanQr(home, "8984020" + msisdn);
        View portal = screen(home, WebViewThanhToanNganHangFragment.class);
        // Idles a little past the screen's 500 ms delay so its toast and page load have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        assertEquals(home.getString(R.string.tv_khong_tim_thay_info_sim), ShadowToast.getTextOfLatestToast());
        // The lookup request must still have been sent, with the scanned serial as sim_sn.
        assertTrue(server.last("mobile_inv_sim_info").body().contains("\"sim_sn\":\"8984020" + msisdn + "\""));
        // The portal screen's web view must have loaded the operator portal's address.
        assertEquals("https://carrier-portal.example/", shadowOf((WebView) portal.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
