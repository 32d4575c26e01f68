package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.b64;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.click;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.next;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.shown;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.waitFor;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletServicesJobsTest.walletLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentFragmentSubId;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** The shared checkout of the wallet SDK (payment sources, gift cards, its rules) and the host's session calls into the SDK. */
@RunWith(RobolectricTestRunner.class)
public class WalletCheckoutJobsTest {
    StandInServer server;
    Activity host;

    @Before
    public void setUp() {
        server = WalletSession.start();
        server.state().values.keySet().removeIf(k -> k.startsWith("walletCheckout."));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Host MainActivity's start calls updateLoginByToken: a wallet login whose token has expired is logged out, a live one stays. */
    @Test
    public void updateLoginByTokenEndsExpiredLogin() throws Exception {
        walletLogin(PHONE, 100_000);
        FenbeNoSdkManager.getInstance().updateLoginByToken();
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        long past = System.currentTimeMillis() / 1000 - 60;
        session.setToken(b64("{\"alg\":\"none\"}") + "." + b64("{\"sub\":\"" + PHONE + "\",\"iat\":" + (past - 3600)
                + ",\"exp\":" + past + "}") + "." + server.state().openSession(PHONE));
        FenbeNoSdkManager.getInstance().updateLoginByToken();
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        // the checkout then offers the wallet's login instead of its balance
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0987654321");
        Activity topup = next();
        click(topup, R.id.button_continue);
        Activity methods = next();
        assertTrue(shown(methods), shown(methods).contains("Đăng nhập"));
    }

    /** Rule: a wallet whose balance is short of the order gets the top-up dialog and no debit is sent. */
    @Test
    public void shortBalanceShowsDialogWithoutDebit() throws Exception {
        walletLogin(PHONE, 5_000);
        Activity detail = walletDetail(topUpMethods());
        int sent = server.received().size();
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        WalletServicesJobsTest.idle();
        assertTrue(WalletSession.dialogTexts().toString(), String.join(" ", WalletSession.dialogTexts()).contains("Số dư trong ví không đủ"));
        assertTrue(server.received().stream().skip(sent).noneMatch(r -> r.path.contains("debitDiscount")));
    }

    /** Rule: a payment whose session the server no longer knows (code 111) ends the wallet login with the code's text. */
    @Test
    public void paymentOnEndedSessionAsksToLogInAgain() throws Exception {
        walletLogin(PHONE, 500_000);
        Activity detail = walletDetail(topUpMethods());
        String token = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getTokenKey();
        server.state().closeSession(token.substring(token.lastIndexOf('.') + 1));
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        assertTrue(waitFor(() -> String.join(" ", WalletSession.dialogTexts()).contains("Token bị sai")));
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        assertFalse(WalletServicesJobsTest.started());
    }

    /** Rule: a payment whose session token's time ran out while the detail was open (code 112) ends the wallet login. */
    @Test
    public void paymentOnTimedOutSessionAsksToLogInAgain() throws Exception {
        walletLogin(PHONE, 500_000);
        Activity detail = walletDetail(topUpMethods());
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        String token = session.getTokenKey();
        long past = System.currentTimeMillis() / 1000 - 60;
        String expired = b64("{\"alg\":\"none\"}") + "." + b64("{\"sub\":\"" + PHONE + "\",\"iat\":" + (past - 3600)
                + ",\"exp\":" + past + "}") + token.substring(token.lastIndexOf('.'));
        session.setToken(expired);
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        assertTrue(waitFor(() -> String.join(" ", WalletSession.dialogTexts()).contains("hết phiên làm việc")));
        assertTrue(server.last("/wallet/debitDiscount").body().contains(expired));
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        assertFalse(WalletServicesJobsTest.started());
    }

    /** A VIETBANK card's OTP has seven digits: typed one by one, six leave Continue off, the seventh turns it on. */
    @Test
    public void vietbankCardOtpNeedsSevenDigits() {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom bank = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom();
        bank.setCode("VIETBANK");
        Activity otp = Robolectric.buildActivity(ActivityPaymentOtpBankConfirm.class, new android.content.Intent(host, ActivityPaymentOtpBankConfirm.class)
                .putExtra("walletBankCustom", bank).putExtra("paymentType", "TOPUP")).setup().get();
        android.widget.EditText field = otp.findViewById(R.id.edit_otp).findViewById(R.id.edit_text);
        for (char digit : "123456".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        assertFalse(otp.findViewById(R.id.button_continue).isEnabled());
        field.append("7");
        assertTrue(otp.findViewById(R.id.button_continue).isEnabled());
    }

    /** Rule: a payment on a login that a later login of the wallet on another device replaced (code 900) ends the wallet
     *  login with the code's text. */
    @Test
    @SuppressWarnings("unchecked")
    public void paymentAfterLoginOnOtherDeviceAsksToLogInAgain() throws Exception {
        WalletSession.account(PHONE, 500_000, true);
        WalletSession.login(PHONE);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the login's own
        Activity detail = walletDetail(topUpMethods());
        ((java.util.Set<String>) account(PHONE).get("devices")).add("MAY-KHAC");
        java.net.HttpURLConnection other = (java.net.HttpURLConnection) new java.net.URL(WalletSession.BASE
                + "/wallet/v3.0.0/user/login").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Device-Info", "MAY-KHAC|Android");
        other.getOutputStream().write(("phoneNumber=" + PHONE + "&password=" + WalletSession.PASSWORD).getBytes());
        String answer = new String(other.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"errorCode\":\"00\""));
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        boolean asked = waitFor(() -> String.join(" ", WalletSession.dialogTexts()).contains("đăng nhập trên thiết bị khác"));
        assertTrue(WalletSession.dialogTexts().toString(), asked);
        String token = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getTokenKey();
        assertTrue(server.last("/wallet/debitDiscount").body().contains(token));
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        assertFalse(WalletServicesJobsTest.started());
    }

    /** D: a gift card of the wallet is applied at the checkout: the debit carries it, the wallet pays what the detail's
     *  button shows (the order less the card) and the card leaves the wallet's gifts; the result shows its value. */
    @Test
    public void giftCardAppliedToWalletPayment() throws Exception {
        walletLogin(PHONE, 500_000);
        voucher(PHONE, 77, 10_000);
        Activity detail = walletDetail(topUpMethods());
        boolean ok = waitFor(() -> shown(detail).contains("Thẻ quà 10.000 đ"));
        assertTrue(shown(detail), ok);
        assertTrue(shown(detail), !shown(detail).contains("Số dư ví không đủ thanh toán")); // 500,000 in the wallet is enough
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity otp = next();
        assertEquals("77", com.google.gson.JsonParser.parseString(server.last("/wallet/debitDiscount").body()).getAsJsonObject()
                .get("listGiftCard").getAsString());
        Activity result = WalletServicesJobsTest.confirmOtp(otp, PHONE);
        assertTrue(shown(result), shown(result).contains("10,000"));
        String toPay = ((android.widget.TextView) detail.findViewById(R.id.button_continue).findViewById(R.id.text_money)).getText().toString();
        assertEquals("90,000 đ", toPay);
        assertEquals(500_000L - 90_000L, ((Number) account(PHONE).get("balance")).longValue());
        assertEquals("USED", ((List<Map<String, Object>>) account(PHONE).get("vouchers")).get(0).get("status")); // "Quà tặng của tôi" lists it no more
    }

    /** D: a domestic ATM card: the gateway's banks are listed (card schemes left out), the chosen bank's order is created and
     *  paid on the gateway's page: its return page ends on the payment result. */
    @Test
    public void atmCardChosenBankPaidOnGatewayPage() throws Exception {
        walletLogin(PHONE, 0);
        Activity methods = topUpMethods();
        methods.findViewById(R.id.local_bank_panel).findViewById(R.id.root).performClick();
        Activity banks = next();
        androidx.recyclerview.widget.RecyclerView grid = banks.findViewById(R.id.recycle_chose_bank);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 4));   // VCB, BIDV, AGRIBANK, TCB: no VISA/MASTERCARD/JCB
        int sent = server.received().size();
        grid.getChildAt(1).findViewById(R.id.bank_icon).performClick();
        assertTrue(waitFor(() -> order(sent) != null));
        assertEquals("BIDV", order(sent).get("bankCode").getAsString());
        assertEquals("2", order(sent).get("channelId").getAsString());
        assertEquals(String.valueOf(methods.getIntent().getIntExtra("sumAmount", 0)), order(sent).get("amount").getAsString());
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity detail = next();
        assertTrue(shown(detail), shown(detail).contains("BIDV"));
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        Activity result = payOnGateway(next(), "9704180012345678");
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Tài khoản/Thẻ nội địa"));
        assertEquals("9704180012345678", paidOrder().get("card"));
    }

    /** D: an international card: the sheet offers the wallet's saved card and the card schemes; a scheme's order is created and
     *  paid on the gateway's page with a new card. */
    @Test
    public void internationalCardSchemePaidOnGatewayPage() throws Exception {
        walletLogin(PHONE, 0);
        savedCard(PHONE, "4111111111114321", "VISA");
        Activity methods = topUpMethods();
        methods.findViewById(R.id.visa_enable).performClick();
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("MASTERCARD")));
        List<String> sheet = WalletSession.dialogTexts();
        assertTrue(sheet.toString(), sheet.contains("4321") && sheet.contains("VISA") && sheet.contains("JCB") && !sheet.contains("VCB"));
        int sent = server.received().size();
        android.view.View cards = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.card_container);
        ((androidx.recyclerview.widget.RecyclerView) cards).getChildAt(0).findViewById(R.id.root).performClick();
        assertTrue(waitFor(() -> order(sent) != null));
        assertEquals("VISA", order(sent).get("bankCode").getAsString());
        assertEquals("3", order(sent).get("channelId").getAsString());
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity detail = next();
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        Activity result = payOnGateway(next(), "4000123412341234");
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Thẻ quốc tế"));
        assertEquals("4000123412341234", paidOrder().get("card"));
    }

    /** D: a saved card (payment token): chosen on the sheet, the detail shows it and Pay creates the order with its token;
     *  the gateway's page takes it without a card number. */
    @Test
    public void savedCardPaysWithItsToken() throws Exception {
        walletLogin(PHONE, 0);
        savedCard(PHONE, "4111111111114321", "VISA");
        Activity methods = topUpMethods();
        methods.findViewById(R.id.visa_enable).performClick();
        assertTrue(waitFor(() -> WalletSession.dialogTexts().contains("4321")));
        android.widget.ListView saved = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.save_card_list);
        saved.performItemClick(saved.getChildAt(0), 0, 0);
        Activity detail = next();
        assertEquals("VISATOKEN", detail.getIntent().getStringExtra("paymentSelected"));
        assertTrue(shown(detail), shown(detail).contains("Thẻ quốc tế"));
        int sent = server.received().size();
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        assertTrue(waitFor(() -> order(sent) != null));
        assertEquals("PAYMENT_TOKEN,TK" + "4111111111114321".hashCode(), order(sent).get("paymentAction").getAsString());
        assertEquals("3", order(sent).get("channelId").getAsString());
        assertTrue(waitFor(() -> detail.findViewById(R.id.webkit) != null));
        Activity result = payOnGateway(detail, "");
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công"));
        assertEquals("TK" + "4111111111114321".hashCode(), paidOrder().get("card"));
    }

    /** D + E4: the host's openThanhToanCuoc paid from the wallet's linked bank: the panel offers the account, Pay creates its order,
     *  the bank asks for its OTP; the OTP it sent pays the bill and the status check ends on the payment result. */
    @Test
    public void telecomBillFromHostPaidByLinkedBank() throws Exception {
        walletLogin(PHONE, 0);
        WalletSession.linkedBank(account(PHONE), "VCB", 1);
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(host, "", PHONE, Activity.class);
        Activity bills = next();
        WalletBillsJobsTest.page(bills, UIV3BillPaymentFragmentSubId.class).findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> WalletBillsJobsTest.page(bills, UIV3BillPaymentFragmentDetail.class) != null));
        WalletBillsJobsTest.page(bills, UIV3BillPaymentFragmentDetail.class).findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        android.view.View linked = methods.findViewById(R.id.view_bank_connected_enable);
        assertTrue(shown(methods), waitFor(() -> linked.isShown() && shown(methods).contains("VCB")));
        Activity detail = detail(linked.findViewById(R.id.root));
        assertEquals("CONNECTED", detail.getIntent().getStringExtra("paymentSelected"));
        int sent = server.received().size();
        detail.findViewById(R.id.button_continue).findViewById(R.id.button).performClick();
        assertTrue(waitFor(() -> order(sent) != null));
        assertEquals("VCB", order(sent).get("bankCode").getAsString());
        assertEquals("2", order(sent).get("channelId").getAsString());
        assertEquals(String.valueOf(methods.getIntent().getIntExtra("sumAmount", 0)), order(sent).get("amount").getAsString());
        assertTrue(waitFor(WalletServicesJobsTest::started));
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity otp = next();
        assertEquals("9704366812345678", com.google.gson.JsonParser.parseString(server.last("/payment/initLocalWithCard").body())
                .getAsJsonObject().get("cardNumber").getAsString());
        ((android.widget.EditText) otp.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(PHONE));
        assertTrue(shown(otp), waitFor(otp::isFinishing));
        org.robolectric.Shadows.shadowOf(detail).receiveResult(asked, org.robolectric.Shadows.shadowOf(otp).getResultCode(),
                org.robolectric.Shadows.shadowOf(otp).getResultIntent());
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity result = next();
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Tài khoản/Thẻ liên kết"));
        assertEquals(order(sent).get("amount").getAsString(), paidOrder().get("amount"));
    }

    // ---- helpers ----

    /** The user's part on the card gateway's page that the web screen opened: the card typed and sent; the gateway's return
     *  page reached. Returns the payment result screen. */
    static Activity payOnGateway(Activity web, String card) throws Exception {
        android.webkit.WebView page = web.findViewById(R.id.webkit);
        String url = org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith("https://api.payment-gateway.example/paygate/"));
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("cardNumber=" + card + "&cardName=NGUYEN+VAN+AN").getBytes());
        String answer = new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("url=([^\"]+)").matcher(answer);
        assertTrue(answer, back.find());
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back.group(1));
        assertTrue(waitFor(WalletServicesJobsTest::started));
        return next();
    }

    /** The stand-in's last order that was paid. */
    @SuppressWarnings("unchecked")
    static Map<String, String> paidOrder() {
        return ((Map<Integer, Map<String, String>>) StandInServer.start().state().values.get("walletServices.orders")).values()
                .stream().filter(o -> "PAID".equals(o.get("status"))).reduce((a, b) -> b).orElse(null);
    }

    /** The body of the first createTransaction request after the first `from` requests, or null. */
    com.google.gson.JsonObject order(int from) {
        return server.received().stream().skip(from)
                .filter(r -> r.path.endsWith("/service/createTransaction")).findFirst()
                .map(r -> com.google.gson.JsonParser.parseString(r.body()).getAsJsonObject()).orElse(null);
    }

    /** A card the wallet's owner saved at an earlier card payment (the stand-in's payment tokens). */
    @SuppressWarnings("unchecked")
    static void savedCard(String phone, String number, String scheme) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("token", "TK" + number.hashCode());
        card.put("cardNumber", number);
        card.put("paymentMethod", scheme);
        ((Map<String, Object>) StandInServer.start().state().values.computeIfAbsent("walletCheckout.tokens",
                k -> new LinkedHashMap<>())).put(phone, card);
    }

    /** The host's napTien for another number, its Continue tapped: the checkout's payment methods. */
    Activity topUpMethods() throws Exception {
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0987654321");
        Activity topup = next();
        click(topup, R.id.button_continue);
        return next();
    }

    /** The wallet chosen on the payment methods; returns the payment detail once its order is created. */
    static Activity walletDetail(Activity methods) throws Exception {
        return detail(methods.findViewById(R.id.wallet).findViewById(R.id.root));
    }

    /** A payment source tapped on the payment methods; returns the payment detail once its order is created. */
    static Activity detail(android.view.View source) throws Exception {
        source.performClick();
        Activity detail = next();
        Object page = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0);
        Field task = page.getClass().getDeclaredField("mCreateTransactionTask");
        task.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                AsyncTask<?, ?, ?> create = (AsyncTask<?, ?, ?>) task.get(page);
                return create != null && create.getStatus() == AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        return detail;
    }

    /** The stand-in's wallet account of this phone. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> account(String phone) {
        return ((Map<String, Map<String, Object>>) StandInServer.start().state().values.get("wallet.accounts")).get(phone);
    }

    /** An ACTIVE gift card (a fixed value, valid for every service) in the wallet account's vouchers. */
    @SuppressWarnings("unchecked")
    static void voucher(String phone, long id, long value) {
        Map<String, Object> account = account(phone);
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", id);
        voucher.put("accountId", String.valueOf(account.get("id")));
        voucher.put("voucherCode", "QUA" + id);
        voucher.put("serviceCode", "|ALL#ALL#ALL|");
        voucher.put("status", "ACTIVE");
        voucher.put("voucherValue", String.valueOf(value));
        voucher.put("voucherValueFixed", value);
        voucher.put("title", "Thẻ quà " + String.format("%,d", value).replace(',', '.') + " đ");
        voucher.put("createDate", "01/12/2026");
        voucher.put("expiredDate", "31/12/2026");
        ((List<Map<String, Object>>) account.computeIfAbsent("vouchers", k -> new java.util.ArrayList<>())).add(voucher);
    }
}
