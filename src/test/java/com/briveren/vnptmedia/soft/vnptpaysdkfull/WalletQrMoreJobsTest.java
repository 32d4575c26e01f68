package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletQrJobsTest.field;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletQrJobsTest.scan;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3QrCodeBillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** More QR jobs of the wallet's scanner: a scanned bill QR paid, an event QR's gift, the QR merchants' list. */
@RunWith(RobolectricTestRunner.class)
public class WalletQrMoreJobsTest {
    /**
     * Set for each test from WalletSession.start(); its recorded requests and state are what the
     * assertions inspect.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = WalletSession.start();
    }

    /** A bank's bill QR (EMV): the customer's code in tag 62/06, the VNPT province in 62/07 and the purpose in 62/08. */
    static String billQr(String bank, String customer, String province, String purpose) {
        // Built of EMV-style fields, so field("00", "01") gives "000201"; tag 62 nests the
        // customer, province and purpose as sub-fields of its own.
        return field("00", "01") + field("01", "12") + field("26", field("00", bank) + field("01", "970415"))
                + field("53", "704") + field("58", "VN") + field("59", "VNPT")
                + field("62", field("06", customer) + field("07", province) + field("08", purpose)) + field("63", "C1D2");
    }

    /** An event QR of a campaign, its own code, valid until `days` from today. */
    static String eventQr(String event, long days) {
        // The expiry date is today moved by days, so 30 lands a month ahead and -1 on yesterday,
        // which makes the event already ended; 86_400_000L keeps the multiplication in long.
        String until = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
        // System.nanoTime() gives each call a code of its own, so a fresh QR is never taken as one
        // already used.
        return "FENBENO|QREVENT|ctkm_id:" + event + "|code:LX" + System.nanoTime() + "|expire_date:" + until + "|login_req:1";
    }

    /** J5: a VNPT bill QR scanned: inquired, the bill screen shows its customer, months and sum; paid from the wallet. */
    @Test
    public void billQrScannedPaidFromWallet() throws Exception {
        walletLogin(PHONE, 2_000_000);
        scan(billQr("VIETINBANK", "HNI0042123", "HNI", "THANH TOAN HOA DON"));
        assertTrue(WalletSession.dialogTexts().toString(), waitFor(WalletServicesJobsTest::started));
        // The customer code from tag 62/06 is what the inquiry sends.
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("\"customerId\":\"HNI0042123\""));
        Activity bill = next();
        assertEquals(UIV3QrCodeBillPaymentActivity.class, bill.getClass());
        int sum = bill.getIntent().getIntExtra("sumAmount", 0);
        String screen = shown(bill);
        // The sum is formatted with "###,###" to match the screen, so 250000 would need "250,000
        // đ" on it.
        assertTrue(screen, screen.contains("KHACH HANG HNI0042123") && screen.contains("VNPT Hà Nội")
                && screen.contains("HNI0042123") && screen.contains(new DecimalFormat("###,###").format(sum) + " đ"));
        // Each month adds a row and a spacer to llDetail, so four children mean two months.
        assertEquals(2, ((ViewGroup) bill.findViewById(R.id.llDetail)).getChildCount() / 2);   // two months (row + spacer)
        bill.findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("BILLVNPT", methods.getIntent().getStringExtra("paymentType"));
        // The bill's sum passes unchanged from the bill screen to the payment methods.
        assertEquals(sum, methods.getIntent().getIntExtra("sumAmount", 0));
        WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), PHONE);
        // The wallet is debited exactly the bill's sum, starting from 2,000,000.
        WalletBillsJobsTest.assertBalance(2_000_000 - sum);
        assertTrue(WalletCheckoutJobsTest.paidOrder().toString(),
                WalletCheckoutJobsTest.paidOrder().get("description").contains("HNI0042123"));
    }

    /** J5 rules: a bill QR whose bill is already paid owes nothing; an unknown customer code is not found. */
    @Test
    @SuppressWarnings("unchecked")
    public void billQrNothingToPayOrUnknown() throws Exception {
        walletLogin(PHONE, 2_000_000);
        ((Map<String, String>) server.state().values.computeIfAbsent("walletServices.paidBills", k -> new LinkedHashMap<>()))
                .put("2:0914000777", "120000");
        scan(billQr("VINAPHONE", "0914000777", "VNP", "CUOC MANG DI DONG"));
        // The bill already paid, the inquiry finds nothing owed and a dialog says so instead of
        // opening the bill screen.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Khách hàng không còn nợ")));
        ShadowDialog.getLatestDialog().dismiss();
        // A four-digit code matches no customer, so the inquiry reports it unknown.
        scan(billQr("VINAPHONE", "0914", "VNP", "CUOC MANG DI DONG"));
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Thông tin Khách hàng không tồn tại.")));
        // Neither refusal starts a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J6/K: an event QR scanned by a logged-in wallet: the event screen, its gift received and credited, then home. */
    @Test
    public void eventQrGiftReceived() throws Exception {
        walletLogin(PHONE, 100_000);
        String qr = eventQr("TET2027", 30);
        scan(qr);
        Activity event = next();
        assertEquals(QrCodeEventActivity.class, event.getClass());
        WalletServicesJobsTest.click(event, R.id.continue_button);
        String gift = "Chúc mừng! Bạn nhận được 20.000 đ từ chương trình Lì xì Tết Đinh Mùi 2027.";
        // The gift dialog appears only after the check request is answered.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains(gift)));
        String sent = server.last("/voucher/checkRQREvent").body();
        // The request carries the campaign id from the QR and the logged-in phone.
        assertTrue(sent, sent.contains("\"ctkmId\":\"TET2027\"") && sent.contains(PHONE));
        assertEquals(120_000L, ((Number) account().get("balance")).longValue());
        // Closing the gift dialog sends the user home.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đóng");
        // The home screen is started from the event screen, so its own shadow records the intent.
        Intent home = shadowOf(event).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        // Home is asked to reload the balance after the credit.
        assertTrue(home.getBooleanExtra("NEED_REFRESH_MONEY", false));
    }

    /** K rules: an event QR already used gives nothing more; an ended event's QR is refused. */
    @Test
    public void eventQrUsedOrEnded() throws Exception {
        walletLogin(PHONE, 100_000);
        scan(eventQr("VNPT80", 30));
        Activity event = next();
        WalletServicesJobsTest.click(event, R.id.continue_button);
        // The first claim of this code succeeds; the same screen and code are then used again.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().toString().contains("Chúc mừng!")));
        ShadowDialog.getLatestDialog().dismiss();
        WalletServicesJobsTest.click(event, R.id.continue_button);
        // The second claim of the same code is refused.
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Mã QR đã được sử dụng.")));
        ShadowDialog.getLatestDialog().dismiss();
        // An expire date of yesterday makes the event ended, yet its screen still opens and the
        // refusal comes on Continue.
        scan(eventQr("TET2027", -1));
        Activity ended = next();
        WalletServicesJobsTest.click(ended, R.id.continue_button);
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("Chương trình Lì xì Tết Đinh Mùi 2027 đã kết thúc.")));
        // Only the first claim credited anything: 100,000 plus 10,000 from VNPT80, nothing from
        // the repeat or the ended event.
        assertEquals(110_000L, ((Number) account().get("balance")).longValue());
        assertNull(shadowOf(ended).getNextStartedActivity());
    }

    /** J7: the scanner's merchant-list button opens the list of QR merchants in its web page. */
    @Test
    public void merchantListOpensItsPage() throws Exception {
        // The scanning bar animates without end, so frames are held until the clock is moved on,
        // as in scan.
        ShadowChoreographer.setPaused(true);
        UIV3QRScanningHome scanner = Robolectric.buildActivity(UIV3QRScanningHome.class).setup().get();
        scanner.findViewById(R.id.image_localtion).performClick();
        Activity list = next();
        assertEquals(MerchantListWebviewActivity.class, list.getClass());
        assertEquals("Danh sách Nhà cung cấp", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        WebView page = list.findViewById(R.id.webkit);
        // The list page is loaded into the screen's web view from this URL.
        assertEquals("https://payments.example/bill/list/qrmerchant", shadowOf(page).getLastLoadedUrl());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> account() {
        return ((Map<String, Map<String, Object>>) StandInServer.start().state().values.get("wallet.accounts")).get(PHONE);
    }

    /** Clicks the view under `root` that shows this text. */
    static void click(View root, String text) {
        // The view showing this text is searched under root; null means none was found and fails
        // the assert with its text.
        View found = WalletSession.withText(root, text);
        assertTrue("no " + text, found != null);
        found.performClick();
        // Lets the click's posted work run before the caller checks its effects.
        WalletServicesJobsTest.idle();
    }
}
