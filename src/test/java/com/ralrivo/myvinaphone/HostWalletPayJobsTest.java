package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostServicesSteps.loggedInHome;
import static com.ralrivo.myvinaphone.HostServicesSteps.newMsisdn;
import static com.ralrivo.myvinaphone.HostServicesSteps.screen;
import static com.ralrivo.myvinaphone.HostServicesSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.QrVnPayContent;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.AddViDienTuFragment;
import com.ralrivo.myvinaphone.activities.fragments.ChiTietHoaDonFragment;
import com.ralrivo.myvinaphone.activities.fragments.DanhSachNganHangFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentXacNhanThanhToanVi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentXacNhanThanhToanViMyTv;
import com.ralrivo.myvinaphone.activities.fragments.NapTheNewFragment;
import com.ralrivo.myvinaphone.activities.fragments.PaymentLoginFragment;
import com.ralrivo.myvinaphone.activities.fragments.ThanhToanWebViewFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.fragments.XacNhanThanhToanFragment;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.PackageHotDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The host's in-app payment jobs (F5, F7, F9, F10) from the logged-in start: a MyTV QR bill paid from the wallet (QR check, phase 1,
 * the wallet's OTP, phase 2), and the invoice detail / bill confirmation screens. These screens have no entry in the current code: each is opened the way MainActivity opens its sibling screens (addFragment), with the
 * arguments their siblings give them.
 */
@RunWith(RobolectricTestRunner.class)
public class HostWalletPayJobsTest {
    private StandInServer server;
    private final String msisdn = newMsisdn();
    private final String bill = "HNI" + msisdn.substring(msisdn.length() - 8);

    @Before
    public void setUp() {
        server = HostServicesSteps.start();
    }

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
        SharePref.write("token_vi", ""); // SharePref's store outlives the test: no wallet token is left for the next one
    }

    /** F10: the invoice's charges, their 10% VAT and the total, as the operator billed them. */
    @Test
    public void f10_theInvoiceDetailShowsTheChargesTheirVatAndTheTotal() {
        billInvoice();
        MainActivity home = loggedInHome(server, msisdn);
        open(home, new ChiTietHoaDonFragment(), "ma_tinh", "1", "bill_code", bill);
        waitFor(() -> text(screen(home, ChiTietHoaDonFragment.class), R.id.tvPriceFinal).endsWith("đ"));
        View detail = screen(home, ChiTietHoaDonFragment.class);
        assertEquals(Screens.describe(home).toString(), View.VISIBLE, detail.findViewById(R.id.lnBottom).getVisibility());
        assertEquals(home.getString(R.string.tv_ma_thanh_toan_header, bill), text(detail, R.id.tvCustomerId));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        assertTrue(text(detail, R.id.tvPriceVAT), text(detail, R.id.tvPriceVAT).matches("20[.,]000 đ"));
        assertTrue(text(detail, R.id.tvPriceFinal), text(detail, R.id.tvPriceFinal).matches("220[.,]000 đ"));
        assertTrue(server.last("cust_get_current_debt_by_invoice").body().contains("\"bill_code\":\"" + bill + "\""));
    }

    /** F10: confirming the bill payment looks the invoice up (its customer and total), then the domestic banks to pay with. */
    @Test
    public void f10_confirmingABillPaymentOpensTheDomesticBankList() {
        billInvoice();
        MainActivity home = loggedInHome(server, msisdn);
        open(home, new XacNhanThanhToanFragment(), "TTNT", "1", "TYPE_TT", "2", "ma_hoa_don", bill, "ma_tinh_chu", "1", "ma_tinh", "HNI");
        waitFor(() -> text(screen(home, XacNhanThanhToanFragment.class), R.id.tvThueBaoContent).equals("Nguyễn Văn An"));
        View confirm = screen(home, XacNhanThanhToanFragment.class);
        assertEquals(Screens.describe(home).toString(), "Nguyễn Văn An", text(confirm, R.id.tvThueBaoContent));
        assertEquals(home.getString(R.string.vnd_unit, "220000"), text(confirm, R.id.tvSoTienTTContent));
        confirm.findViewById(R.id.rdNoiDia).performClick();
        confirm.findViewById(R.id.ivAddPaymentDiDong).performClick();
        waitFor(() -> ((GridView) screen(home, DanhSachNganHangFragment.class).findViewById(R.id.gridViewNganHang)).getCount() > 0);
        View banks = screen(home, DanhSachNganHangFragment.class);
        assertEquals(Screens.describe(home).toString(), 2, ((GridView) banks.findViewById(R.id.gridViewNganHang)).getCount());
        assertTrue(server.last("cust_get_current_debt_by_invoice").body().contains("\"province_id\":\"1\""));
    }

    /** F10: a total that the server writes without decimals is shown as it is. */
    @Test
    @SuppressWarnings("unchecked")
    public void f10_aTotalWithoutDecimalsIsShown() {
        billInvoice();
        ((Map<String, Object>) server.state().values.get("hostPay.invoice." + bill)).put("sum", "220000");
        MainActivity home = loggedInHome(server, msisdn);
        open(home, new XacNhanThanhToanFragment(), "TTNT", "1", "TYPE_TT", "2", "ma_hoa_don", bill, "ma_tinh_chu", "1", "ma_tinh", "HNI");
        String total = home.getString(R.string.vnd_unit, "220000");
        waitFor(() -> total.equals(text(screen(home, XacNhanThanhToanFragment.class), R.id.tvSoTienTTContent)));
        assertEquals(Screens.describe(home).toString(), total, text(screen(home, XacNhanThanhToanFragment.class), R.id.tvSoTienTTContent));
    }

    /** F10: the web payment screen opens the operator's payment page for the invoice and its province. */
    @Test
    public void f10_theWebPaymentOpensThePageOfTheInvoice() {
        MainActivity home = loggedInHome(server, msisdn);
        View web = open(home, new ThanhToanWebViewFragment(), "ma_hoa_don", bill, "ma_tinh", "HNI");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String page = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Screens.describe(home).toString(), "https://api.carrier.example/?provinceId=HNI&invoiceId=" + bill, page);
    }

    /** F10: a paid invoice has nothing left to pay: the lookup says so and the payment button goes. */
    @Test
    public void f10_aPaidInvoiceShowsNothingToPay() {
        billInvoice();
        server.state().values.put("hostPay.paid." + bill, "T1");
        MainActivity home = loggedInHome(server, msisdn);
        open(home, new XacNhanThanhToanFragment(), "TTNT", "1", "TYPE_TT", "2", "ma_hoa_don", bill, "ma_tinh_chu", "1");
        String paid = home.getString(R.string.tv_message_het_no_tra_cuu_hoa_don, bill);
        waitFor(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), paid, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen(home, XacNhanThanhToanFragment.class).findViewById(R.id.ivAddPaymentDiDong).getVisibility());
    }

    /** F7: a MyTV bill's QR code paid from the wallet: the QR check, phase 1, the OTP the wallet sent, phase 2. */
    @Test
    public void f7_payingAMyTvQrFromTheWalletDebitsItWithItsOtp() {
        String phone = openWallet(500000);
        MainActivity home = loggedInHome(server, msisdn);
        confirmFromTheWallet(myTvQrScreen(home));
        Dialog otp = otpDialog(home, phone);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.state().otpOf(phone));
        otp.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> server.last("wallet_paybill_confirm.jsp") != null
                && home.getString(R.string.tv_thanh_toan_thanh_cong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), home.getString(R.string.tv_thanh_toan_thanh_cong), ShadowToast.getTextOfLatestToast());
        assertEquals(350000L, wallet(phone).get("balance"));
        assertNotNull(server.state().values.get("hostPay.paid." + bill));
        assertTrue(server.last("wallet_paybill_init.jsp").body().contains("\"ma_tt\":\"" + bill + "\""));
    }

    /** F7: a wrong OTP pays nothing; without the wallet's terms accepted nothing is sent at all. */
    @Test
    public void f7_aWrongOtpOrUnacceptedTermsPayNothing() {
        String phone = openWallet(500000);
        MainActivity home = loggedInHome(server, msisdn);
        View pay = myTvQrScreen(home);
        pay.findViewById(R.id.rdFenbeNo).performClick();
        pay.findViewById(R.id.btnXacNhan).performClick();
        waitFor(() -> home.getString(R.string.tv_chua_ch0n_dk_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), home.getString(R.string.tv_chua_ch0n_dk_pay), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("wallet_paybill_init.jsp"));

        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once this one's turn is over
        confirmFromTheWallet(screen(home, FragmentXacNhanThanhToanViMyTv.class));
        Dialog otp = otpDialog(home, phone);
        String sent = server.state().otpOf(phone);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> "Mã OTP không đúng".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), "Mã OTP không đúng", ShadowToast.getTextOfLatestToast());
        assertEquals(500000L, wallet(phone).get("balance"));
        assertNull(server.state().values.get("hostPay.paid." + bill));
    }

    /** F5: the payment screen's top-up by wallet: amount and number, the confirmation, phase 1, the wallet's OTP, phase 2. */
    @Test
    public void f5_aTopUpFromTheWalletDebitsItWithItsOtpThenOffersHotPackages() {
        String phone = openWallet(200000);
        MainActivity home = loggedInHome(server, msisdn);
        View confirm = topUpConfirmation(home, phone);
        confirm.findViewById(R.id.rdFenbeNo).performClick();
        confirm.findViewById(R.id.checkBoxBaoMat).performClick();
        confirm.findViewById(R.id.btnXacNhan).performClick();
        waitFor(() -> server.last("wallet_topup_init_v2.jsp") != null && server.last("wallet_topup_init_v2.jsp").body().contains(phone)
                && shownDialogWith(R.id.etOtp) != null);
        Dialog otp = shownDialogWith(R.id.etOtp);
        assertNotNull(Screens.describe(home).toString(), otp);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(server.state().otpOf(phone));
        otp.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> shownDialog(PackageHotDialog.class) != null);
        assertEquals(Screens.describe(home).toString(), home.getString(R.string.tv_thanh_toan_thanh_cong), ShadowToast.getTextOfLatestToast());
        assertNotNull(shownDialog(PackageHotDialog.class));
        assertEquals(150000L, wallet(phone).get("balance"));
        assertEquals(50000L, server.state().values.get("hostPay.topup." + phone));
    }

    /** F5: without a wallet "Xác nhận" leads to opening one (AddViDienTuFragment): the OTP sent for it, then the wallet. */
    @Test
    public void f5_withoutAWalletTheConfirmationOpensOneWithItsOtp() {
        String phone = "0" + msisdn.substring(2);
        MainActivity home = loggedInHome(server, msisdn);
        View confirm = topUpConfirmation(home, phone);
        confirm.findViewById(R.id.rdFenbeNo).performClick();
        confirm.findViewById(R.id.checkBoxBaoMat).performClick();
        confirm.findViewById(R.id.btnXacNhan).performClick();
        View add = screen(home, AddViDienTuFragment.class);
        assertEquals(home.getString(R.string.tv_thong_bao_chua_co_vi), ShadowToast.getTextOfLatestToast());
        assertTrue(server.last("wallet_check_exist.jsp").body().contains(phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        assertEquals(phone, text(add, R.id.etPhoneNumber));
        add.findViewById(R.id.btnGetOTP).performClick();
        waitFor(() -> server.last("otp_send") != null && server.last("otp_send").body().contains(phone)
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Mã OTP đã được gửi"));
        View form = screen(home, AddViDienTuFragment.class);
        ((EditText) form.findViewById(R.id.etOtp)).setText(server.state().otpOf(msisdn));
        ((EditText) form.findViewById(R.id.etCMNDViDienTu)).setText("001090012345");
        ((EditText) form.findViewById(R.id.etEmailViDienTu)).setText("an@example.com");
        ((EditText) form.findViewById(R.id.etPassword)).setText("matkhau123");
        ((EditText) form.findViewById(R.id.etRePassword)).setText("matkhau123");
        ((EditText) form.findViewById(R.id.etFullName)).setText("Nguyễn Văn An");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.last("payment_wallet_register") != null && "Đăng ký ví điện tử thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.describe(home).toString(), "Đăng ký ví điện tử thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("Nguyễn Văn An", wallet(phone).get("name"));
    }

    /** F5: a confirmation password that differs from the password is refused, and no wallet is opened with it. */
    @Test
    public void f5_aConfirmationPasswordThatDiffersOpensNoWallet() throws InterruptedException {
        String phone = "0" + msisdn.substring(2);
        MainActivity home = loggedInHome(server, msisdn);
        View confirm = topUpConfirmation(home, phone);
        confirm.findViewById(R.id.rdFenbeNo).performClick();
        confirm.findViewById(R.id.checkBoxBaoMat).performClick();
        confirm.findViewById(R.id.btnXacNhan).performClick();
        screen(home, AddViDienTuFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        View form = screen(home, AddViDienTuFragment.class);
        assertEquals(phone, text(form, R.id.etPhoneNumber));
        ((EditText) form.findViewById(R.id.etOtp)).setText("123456");
        ((EditText) form.findViewById(R.id.etCMNDViDienTu)).setText("001090012345");
        ((EditText) form.findViewById(R.id.etEmailViDienTu)).setText("an@example.com");
        ((EditText) form.findViewById(R.id.etPassword)).setText("matkhau123");
        ((EditText) form.findViewById(R.id.etRePassword)).setText("matkhau321");
        ((EditText) form.findViewById(R.id.etFullName)).setText("Nguyễn Văn An");
        StandInServer.Request before = server.last("payment_wallet_register"); // an earlier test's request
        form.findViewById(R.id.btnSubmit).performClick();
        HostSession.quiet(server);
        assertEquals(home.getString(R.string.tv_form_notmatch), ShadowToast.getTextOfLatestToast());
        assertSame(before, server.last("payment_wallet_register"));
    }

    /** F5: a top-up by domestic bank card: the gateway's banks, then the chosen bank's payment page for the number and amount. */
    @Test
    public void f5_aBankCardTopUpOpensTheChosenBanksPaymentPage() {
        String phone = "0" + msisdn.substring(2);
        MainActivity home = loggedInHome(server, msisdn);
        View confirm = topUpConfirmation(home, phone);
        Screens.press(HostSession.scrolledTo(confirm.findViewById(R.id.rdNoiDia)), home.getString(R.string.tv_the_noi_dia));
        Screens.press(HostSession.scrolledTo(confirm.findViewById(R.id.btnXacNhan)), home.getString(R.string.tv_confirm));
        waitFor(() -> ((GridView) screen(home, DanhSachNganHangFragment.class).findViewById(R.id.gridViewNganHang)).getCount() > 0);
        GridView banks = screen(home, DanhSachNganHangFragment.class).findViewById(R.id.gridViewNganHang);
        assertEquals(Screens.describe(home).toString(), 2, banks.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its rows laid out at the next frame
        HostSession.scrolledTo(banks.getChildAt(1));
        Screens.press(banks, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        String page = shadowOf((android.webkit.WebView) screen(home, WebViewThanhToanNganHangFragment.class).findViewById(R.id.webView))
                .getLastLoadedUrl();
        assertTrue(page, page.contains("/topup_2.0.0.jsp?") && page.contains("msisdn=" + phone + "&amount=50000&bank_code=BIDV&"));
        Screens.press(screen(home, WebViewThanhToanNganHangFragment.class).findViewById(R.id.ivBack));   // one step back: the bank list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(HostServicesSteps.fragment(home.getSupportFragmentManager(), WebViewThanhToanNganHangFragment.class));
        Screens.press((GridView) screen(home, DanhSachNganHangFragment.class).findViewById(R.id.gridViewNganHang), 0); // another bank: its own page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String other = shadowOf((android.webkit.WebView) screen(home, WebViewThanhToanNganHangFragment.class).findViewById(R.id.webView))
                .getLastLoadedUrl();
        assertTrue(other, other.contains("msisdn=" + phone + "&amount=50000&bank_code=VCB&"));
    }

    /** The payment screen (opened from the VNPT Home banner of code 5): a domestic top-up of 50.000 đ for the number, "Thanh toán";
     * returns the confirmation screen once it has set itself up. */
    private static View topUpConfirmation(MainActivity home, String phone) {
        SharePref.write("list_province", "[]");
        HostServicesSteps.paymentFormFromBanner(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        View form = screen(home, PaymentLoginFragment.class);
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.rdNoiDia)), home.getString(R.string.tv_the_noi_dia));
        Screens.type(form, "Số điện thoại", phone);
        ((Spinner) form.findViewById(R.id.spChonTien)).setSelection(2); // 50.000
        ShadowLooper.idleMainLooper();
        Screens.press(HostSession.scrolledTo(form.findViewById(R.id.ivAddPaymentDiDong)), home.getString(R.string.tv_nap_tien));
        View confirm = screen(home, FragmentXacNhanThanhToanVi.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // its banner (the ads' picture, as tall as the window) comes a moment later and pushes the choices down: wait for it
        waitFor(() -> ((android.widget.ImageView) confirm.findViewById(R.id.bannerGiamGia)).getDrawable() != null);
        return confirm;
    }

    /** F9: a scratch card topping up my number from the card top-up screen (as BaseTienIchFragment's "Nạp tiền di động" opens
     * it), then the hot packages offered. */
    @Test
    public void f9_aScratchCardTopsUpMyNumberThenHotPackagesAreOffered() {
        String card = "7" + msisdn.substring(2) + "0001";
        server.state().values.put("hostPay.card." + card, 100000L);
        MainActivity home = loggedInHome(server, msisdn);
        Dialog popup = cardPopup(home);
        assertEquals(msisdn, ((TextView) popup.findViewById(R.id.etPhoneNumber)).getText().toString());
        ((EditText) popup.findViewById(R.id.etCardNumber)).setText(card);
        popup.findViewById(R.id.ivAddPaymentDiDong).performClick();
        waitFor(() -> shownDialog(PackageHotDialog.class) != null);
        assertNotNull(Screens.describe(home).toString(), shownDialog(PackageHotDialog.class));
        assertEquals(100000L, server.state().values.get("hostPay.topup." + msisdn));
        assertTrue(server.last("mobile_payment_recharge_v2").body().contains("\"card_id\":\"" + card + "\""));
    }

    /** F9: a card already used is refused with the operator's message, and tops up nothing. */
    @Test
    public void f9_aUsedScratchCardIsRefused() {
        String card = "7" + msisdn.substring(2) + "0002";
        server.state().values.put("hostPay.card." + card, 50000L);
        server.state().values.put("hostPay.cardUsed." + card, "84912345678");
        MainActivity home = loggedInHome(server, msisdn);
        Dialog popup = cardPopup(home);
        ((EditText) popup.findViewById(R.id.etCardNumber)).setText(card);
        popup.findViewById(R.id.ivAddPaymentDiDong).performClick();
        waitFor(() -> "Thẻ cào đã được sử dụng".equals(HostServicesSteps.dialogMessage()));
        assertEquals(Screens.describe(home).toString(), "Thẻ cào đã được sử dụng", HostServicesSteps.dialogMessage());
        assertNull(server.state().values.get("hostPay.topup." + msisdn));
    }

    /** F9: the operator fails the count of free top-ups (HTTP 500): the system is busy; once it is back, "Nạp tiền" opens the popup. */
    @Test
    public void f9_theCardButtonAnswersAgainAfterAServerError() {
        MainActivity home = loggedInHome(server, msisdn);
        server.state().values.put("hostPay.used.total." + msisdn, "-"); // the stand-in cannot count the top-ups: it answers HTTP 500
        open(home, new NapTheNewFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        View cards = screen(home, NapTheNewFragment.class);
        cards.findViewById(R.id.rdTheCao).performClick();
        cards.findViewById(R.id.btLogin).performClick();
        String busy = home.getString(R.string.tv_he_thong_ban);
        waitFor(() -> busy.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(busy, ShadowToast.getTextOfLatestToast());
        server.state().values.remove("hostPay.used.total." + msisdn);
        cards.findViewById(R.id.btLogin).performClick();
        waitFor(() -> shownDialogWith(R.id.etCardNumber) != null);
        assertNotNull(Screens.describe(home).toString(), shownDialogWith(R.id.etCardNumber));
    }

    /** The card top-up screen, "Thẻ cào" chosen, "Nạp tiền": the card popup once the free top-ups left are known. */
    private static Dialog cardPopup(MainActivity home) {
        open(home, new NapTheNewFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sets itself up 500 ms after it opens
        screen(home, NapTheNewFragment.class).findViewById(R.id.rdTheCao).performClick();
        screen(home, NapTheNewFragment.class).findViewById(R.id.btLogin).performClick();
        waitFor(() -> shownDialogWith(R.id.etCardNumber) != null);
        assertNotNull(Screens.describe(home).toString(), shownDialogWith(R.id.etCardNumber));
        return shownDialogWith(R.id.etCardNumber);
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && type.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** The operator's invoice for this test's bill code (Hà Nội, province id 1): two charges, 200.000 before VAT. */
    private void billInvoice() {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("province", "1");
        invoice.put("customer", "Nguyễn Văn An");
        invoice.put("charges", List.of(List.of("Cước thuê bao", 120000), List.of("Cước sử dụng", 80000)));
        invoice.put("mobile", List.of(List.of("Cước di động", 50000), List.of("Tổng cước di động", 50000)));
        server.state().values.put("hostPay.invoice." + bill, invoice);
    }

    /**
     * This subscriber's wallet with the balance, as its registration page leaves it: the wallet server holds it and the page's
     * setResult stored its token ("token_vi"). Returns the wallet's phone.
     */
    private String openWallet(long balance) {
        String phone = "0" + msisdn.substring(2);
        String token = "W" + Long.toHexString(System.nanoTime());
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("token", token);
        wallet.put("balance", balance);
        server.state().values.put("hostPay.wallet." + phone, wallet);
        SharePref.init(RuntimeEnvironment.getApplication());
        SharePref.write("token_vi", token);
        return phone;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> wallet(String phone) {
        return (Map<String, Object>) server.state().values.get("hostPay.wallet." + phone);
    }

    /** The MyTV QR payment screen for this test's bill (150.000 đ, for my number), once it has set itself up. */
    private View myTvQrScreen(MainActivity home) {
        billInvoice();
        View pay = open(home, myTvQrPayment(), "TT_SO_THUE_BAO", "0" + msisdn.substring(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600)); // the screen's 2.5 s loading on resume
        assertEquals(Screens.describe(home).toString(), "150,000đ", text(pay, R.id.tvTienThanhToan));
        return pay;
    }

    /** The wallet chosen, its terms accepted, then "Xác nhận". */
    private static void confirmFromTheWallet(View pay) {
        pay.findViewById(R.id.rdFenbeNo).performClick();
        pay.findViewById(R.id.checkBoxBaoMat).performClick();
        pay.findViewById(R.id.btnXacNhan).performClick();
    }

    /** The wallet's OTP dialog, once phase 1 for this test's wallet has sent the OTP. */
    private Dialog otpDialog(MainActivity home, String phone) {
        waitFor(() -> server.last("wallet_paybill_init.jsp") != null && server.last("wallet_paybill_init.jsp").body().contains(phone)
                && shownDialogWith(R.id.etOtp) != null);
        assertNotNull(Screens.describe(home).toString(), shownDialogWith(R.id.etOtp));
        assertTrue(server.last("pay_check_qr.jsp").body().contains("\"amount\":\"150000\""));
        return shownDialogWith(R.id.etOtp);
    }

    /** The shown dialog that has a view of this id, or null. */
    private static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A MyTV bill's QR code as the scanner reads it: the code, its amount (tag 54), the customer and the package bought. */
    private FragmentXacNhanThanhToanViMyTv myTvQrPayment() {
        String qr = "000201" + "010212" + "26" + "24" + "0012MYTVSELTCARE" + "0104HNI1" + "5303704" + "5406150000" + "5802VN";
        QrVnPayContent content = new QrVnPayContent();
        content.setQrInfo(qr);
        content.setMerchantName("MyTV");
        content.setAmount("150000");
        content.setCustomerId(bill);
        content.setBillNumber("B" + bill);
        content.setMoreInfor("MYTVSELTCARE#HNI#MYTV_VIP#6#KM01#MyTV VIP 6 tháng");
        FragmentXacNhanThanhToanViMyTv fragment = new FragmentXacNhanThanhToanViMyTv();
        Bundle args = new Bundle();
        args.putSerializable("QRCONTENT", content);
        fragment.setArguments(args);
        return fragment;
    }

    /** Opens the screen as MainActivity opens its sibling screens, with these string arguments added; returns its view. */
    private static View open(MainActivity home, BaseFragment fragment, String... args) {
        Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        fragment.setArguments(bundle);
        home.addFragment(fragment, AnimationType.Horizontal, true);
        return screen(home, fragment.getClass());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
