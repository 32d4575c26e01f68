package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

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

/** QR jobs of the wallet SDK: a MyTV bill QR that the host's scanner hands to thanhToanQR; the SDK's own scanner. */
@RunWith(RobolectricTestRunner.class)
public class WalletQrJobsTest {
    static final String INVALID = "Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.";
    Activity host;

    @Before
    public void setUp() {
        WalletSession.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An EMV-style field: tag, two-digit length, value. */
    static String field(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    /** A MyTV bill QR as the operator prints it: merchant MYTVSELTCARE of fenbeno, amount, and the bill in tag 81. */
    static String myTvQr(String merchant, String amount, String bill) {
        return field("00", "01") + field("01", "12")
                + field("26", field("00", "MYTVSELTCARE") + field("01", merchant))
                + field("53", "704") + field("54", amount) + field("58", "VN")
                + field("81", field("00", bill)) + field("63", "1A2B");
    }

    /** J/E: the host hands a scanned MyTV QR to thanhToanQR; the QR detail opens with the bill read from the code; the
     *  QR checked and the MyTV bill inquired, it is paid from the wallet with its OTP and the result shows it. */
    @Test
    public void myTvQrFromHostOpensQrPayment() throws Exception {
        WalletServicesJobsTest.walletLogin(WalletServicesJobsTest.PHONE, 1_000_000);
        FenbeNoSdkManager.getInstance().thanhToanQR(host, myTvQr("fenbeno0042", "150000", "MTV0042#HNI#0241234567#122026#KH"),
                Activity.class);
        WalletServicesJobsTest.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UIV3QrDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("QR_MYTV", false));
        QrVnPayContent content = (QrVnPayContent) intent.getSerializableExtra("qrContent");
        assertEquals("MYTVSELTCARE", content.getGuidMerchant());
        assertEquals("150000", content.getAmount());
        assertEquals("MTV0042#HNI#0241234567#122026#KH", content.getMoreInfor());
        Activity detail = Robolectric.buildActivity(UIV3QrDetailActivity.class, intent).setup().get();
        WalletServicesJobsTest.click(detail, R.id.continue_button);
        assertTrue(WalletSession.dialogTexts() + " / " + WalletServicesJobsTest.shown(detail),
                WalletServicesJobsTest.waitFor(WalletServicesJobsTest::started));
        Activity methods = WalletServicesJobsTest.next();
        assertEquals("MYTVSELTCARE", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(150_000, methods.getIntent().getIntExtra("sumAmount", 0));
        Activity result = WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), WalletServicesJobsTest.PHONE);
        assertTrue(WalletServicesJobsTest.shown(result), WalletServicesJobsTest.shown(result).contains("Thanh Toán Thành Công"));
        java.util.Map<String, String> paid = WalletCheckoutJobsTest.paidOrder();
        assertEquals("150000", paid.get("amount"));
        assertTrue(paid.toString(), paid.get("description").contains("MTV0042"));
        WalletBillsJobsTest.assertBalance(850_000);
    }

    /** A merchant's VNPay QR (EMV): dynamic (method 12) with a fixed amount, or static (11) where the payer types it. */
    static String merchantQr(String method, String amount) {
        return field("00", "01") + field("01", method)
                + field("26", field("00", "A000000775") + field("01", "MCH0042"))
                + field("52", "5812") + field("53", "704") + (amount.isEmpty() ? "" : field("54", amount)) + field("58", "VN")
                + field("59", "CAFE SACH") + field("60", "HA NOI")
                + field("62", field("01", "HD0042") + field("03", "CUA HANG 1") + field("07", "QUAY 01")) + field("63", "AB12");
    }

    /** The wallet's QR scanner (home bottom-bar QR), a code handed in where its camera view delivers a decoded one. */
    static UIV3QRScanningHome scan(String text) {
        // the scanning bar's animation restarts itself forever: frames only as the clock is moved on
        ShadowChoreographer.setPaused(true);
        UIV3QRScanningHome scanner = Robolectric.buildActivity(UIV3QRScanningHome.class).setup().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        WalletServicesJobsTest.idle();
        return scanner;
    }

    /** J4: a wallet's personal QR scanned: the transfer opens for its phone number and amount. */
    @Test
    public void personalQrOpensTransfer() throws Exception {
        WalletServicesJobsTest.walletLogin(WalletServicesJobsTest.PHONE, 1_000_000);
        scan("FENBENO|MYQRTRANSFER|receiver_id:0987654321|amount:50000");
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMoneyTransfer.class.getName(), transfer.getComponent().getClassName());
        assertEquals("0987654321", transfer.getStringExtra("receiver_id"));
        assertEquals("50000", transfer.getStringExtra("amount"));
    }

    /** J1 rules: a scanned link or other text is no QR of the system; a transfer QR without a 10-digit number is refused. */
    @Test
    public void scannedTextDispatch() throws Exception {
        scan("https://wallet.example/bill/help/qr");
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains(INVALID));
        ShadowDialog.getLatestDialog().dismiss();
        scan("hello wallet");
        assertTrue(WalletSession.dialogTexts().contains(INVALID));
        ShadowDialog.getLatestDialog().dismiss();
        scan("FENBENO|MYQRTRANSFER|receiver_id:09876|amount:50000");
        assertTrue(WalletSession.dialogTexts().contains(INVALID));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J2: a merchant's QR scanned: its detail, the QR checked at the gateway, the amount paid from the wallet. */
    @Test
    public void merchantQrScannedPaidFromWallet() throws Exception {
        StandInServer server = StandInServer.start();
        WalletServicesJobsTest.walletLogin(WalletServicesJobsTest.PHONE, 1_000_000);
        scan(merchantQr("12", "150000"));
        Activity detail = WalletServicesJobsTest.next();
        assertTrue(WalletServicesJobsTest.shown(detail), WalletServicesJobsTest.shown(detail).contains("CAFE SACH"));
        WalletServicesJobsTest.click(detail, R.id.continue_button);
        assertTrue(WalletSession.dialogTexts().toString(),
                WalletServicesJobsTest.waitFor(WalletServicesJobsTest::started));
        assertTrue(server.last("/qr/check_qrcode").body().contains("MCH0042"));
        Activity methods = WalletServicesJobsTest.next();
        assertEquals("QRCODE", methods.getIntent().getStringExtra("paymentType"));
        assertEquals(150_000, methods.getIntent().getIntExtra("sumAmount", 0));
        WalletServicesJobsTest.confirmOtp(WalletServicesJobsTest.payFromWallet(methods), WalletServicesJobsTest.PHONE);
        WalletBillsJobsTest.assertBalance(850_000);
    }

    /** J2 rules: a static merchant QR needs the payer's amount (Continue off until typed); an amount the gateway refuses stops there. */
    @Test
    public void staticMerchantQrNeedsAcceptedAmount() throws Exception {
        WalletServicesJobsTest.walletLogin(WalletServicesJobsTest.PHONE, 1_000_000);
        scan(merchantQr("11", ""));
        Activity detail = WalletServicesJobsTest.next();
        assertFalse(detail.findViewById(R.id.continue_button).isEnabled());
        WalletServicesJobsTest.field(detail.findViewById(R.id.cash_input)).setText("0000");
        assertTrue(detail.findViewById(R.id.continue_button).isEnabled());
        WalletServicesJobsTest.click(detail, R.id.continue_button);
        assertTrue(WalletServicesJobsTest.waitFor(() -> WalletSession.dialogTexts().contains("Giao dịch không thành công (02)")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J2 rule: a merchant's QR for an amount above 2,147,483,647 đ opens its detail with that amount. */
    @Test
    public void merchantQrOfALargeAmountOpensItsDetail() throws Exception {
        WalletServicesJobsTest.walletLogin(WalletServicesJobsTest.PHONE, 1_000_000);
        scan(merchantQr("12", "3000000000"));
        Activity detail = WalletServicesJobsTest.next();
        assertTrue(WalletServicesJobsTest.shown(detail), WalletServicesJobsTest.shown(detail).contains("3,000,000,000 đ"));
    }

    /** Rules: a MyTV QR whose bill field is cut short, or with a wrong amount, is refused; other QR texts are ignored. */
    @Test
    public void badOrForeignQrOpensNothing() throws Exception {
        FenbeNoSdkManager sdk = FenbeNoSdkManager.getInstance();
        sdk.thanhToanQR(host, myTvQr("fenbeno0042", "150000", "MTV0042#HNI"), Activity.class);
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().toString(), WalletSession.dialogTexts().contains(INVALID));
        ShadowDialog.getLatestDialog().dismiss();
        sdk.thanhToanQR(host, myTvQr("fenbeno0042", "15O000", "MTV0042#HNI#0241234567#122026#KH"), Activity.class);
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().contains(INVALID));
        sdk.thanhToanQR(host, field("00", "01") + field("01", "11") + field("38", field("00", "A000000727")), Activity.class);
        WalletServicesJobsTest.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
