package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterFragmentStepTwo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/** Jobs of the wallet SDK's service screens (top-up, cards, bills), opened the way the host opens them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // texts measured as a device draws them (the values inside the window)
public class WalletServicesJobsTest {
    static final String PHONE = "0912345678";
    StandInServer server;
    Activity host;

    @Before
    public void setUp() {
        server = WalletSession.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** E1: the host's napTien opens the top-up for the number it passes; paying goes to the checkout with the wallet. */
    @Test
    public void topUpFromHostGoesToWalletCheckout() throws Exception {
        walletLogin(PHONE, 500_000);
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0987654321");
        Activity topup = next();
        assertTrue(shown(topup), shown(topup).contains("0987 654 321"));
        click(topup, R.id.button_continue);
        Activity methods = next();
        Intent order = methods.getIntent();
        assertEquals("TOPUP", order.getStringExtra("paymentType"));
        assertEquals("0987654321", order.getStringExtra("receivePhone"));
        assertEquals("VT", order.getStringExtra("supplierValue"));
        assertTrue(order.getIntExtra("sumAmount", 0) > 0);
        assertTrue(shown(methods), shown(methods).contains("500,000 đ"));
        methods.findViewById(R.id.wallet).findViewById(R.id.root).performClick();
        Activity detail = next();
        assertEquals("WALLET", detail.getIntent().getStringExtra("paymentSelected"));
        assertEquals(order.getIntExtra("sumAmount", 0), detail.getIntent().getIntExtra("sumAmount", 0));
    }

    /** E1 full: top-up paid from the wallet: order created, OTP sent to the wallet's phone, OTP typed, result shown. */
    @Test
    public void topUpPaysFromWalletWithOtp() throws Exception {
        walletLogin(PHONE, 500_000);
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0987654321");
        Activity topup = next();
        click(topup, R.id.button_continue);
        Activity methods = next();
        int sent = server.received().size();
        Activity otp = payFromWallet(methods);
        assertTrue(reached(sent, "/wallet/debitDiscount"));
        field(otp.findViewById(R.id.edit_otp)).setText("000000".equals(WalletSession.otpOf(PHONE)) ? "111111" : "000000");
        click(otp, R.id.button_continue);
        assertTrue(waitFor(() -> shown(otp).contains("OTP không chính xác")));   // refused OTP ("05")
        Activity result = confirmOtp(otp, PHONE);
        assertTrue(shown(result), shown(result).contains("0987654321") || shown(result).contains("0987 654 321"));
        assertEquals(String.valueOf(500_000 - methods.getIntent().getIntExtra("sumAmount", 0)),
                SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
    }

    /** E2: the host's muaMaThe opens card buying; each operator's picture has its own colour, and the one chosen by it is
     *  marked and goes with the face value to the checkout; paid from the wallet with its OTP, the result shows the
     *  purchase and its card's code and serial. Two cards: Viettel's (brown), then Mobifone's (orange). */
    @Test
    public void buyCardFromHostGoesToCheckout() throws Exception {
        walletLogin(PHONE, 500_000);
        int first = buyCard(0xFF6D4C41, "VT");
        int second = buyCard(0xFFF4511E, "MB");
        assertEquals(String.valueOf(500_000 - first - second), SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
    }

    /** Buys a card of the operator whose picture has this colour (the only one that has it); returns what it cost. */
    private int buyCard(int look, String operator) throws Exception {
        FenbeNoSdkManager.getInstance().muaMaThe(host, Activity.class, PHONE);
        Activity cards = next();
        android.widget.GridView suppliers = cards.findViewById(R.id.gridSupplier);
        int at = -1;
        for (int i = 0; i < suppliers.getChildCount(); i++) {
            android.graphics.drawable.Drawable picture = ((android.widget.ImageView) suppliers.getChildAt(i).findViewById(R.id.ivSupplier)).getDrawable();
            if (((android.graphics.drawable.GradientDrawable) picture).getColor().getDefaultColor() == look) {
                assertEquals("two operators look alike", -1, at);
                at = i;
            }
        }
        View cell = inSight(suppliers.getChildAt(at));
        assertTrue(shown(cards), com.ralrivo.myvinaphone.Screens.hasRoom(cell.findViewById(R.id.ivSupplier)));
        suppliers.performItemClick(cell, at, at);
        idle();
        View mark = suppliers.getChildAt(at).findViewById(R.id.lnGridItem);   // the chosen cell's ground, round its picture
        View other = suppliers.getChildAt(at == 0 ? 1 : 0).findViewById(R.id.lnGridItem);
        assertTrue(mark.getWidth() > mark.findViewById(R.id.ivSupplier).getWidth() && mark.getHeight() > mark.findViewById(R.id.ivSupplier).getHeight());
        assertTrue(((android.graphics.drawable.GradientDrawable) mark.getBackground()).getColor().getDefaultColor()
                != ((android.graphics.drawable.GradientDrawable) other.getBackground()).getColor().getDefaultColor());
        assertTrue(shown(cards), com.ralrivo.myvinaphone.Screens.hasRoom(inSight(cards.findViewById(R.id.tvReceivePhone))));
        click(cards, R.id.button_continue);
        Activity methods = next();
        Intent order = methods.getIntent();
        assertEquals("BUYCARD", order.getStringExtra("paymentType"));
        assertEquals(PHONE, order.getStringExtra("receivePhone"));
        assertTrue(order.getIntExtra("sumAmount", 0) > 0);
        assertEquals(operator, order.getStringExtra("supplierValue"));
        Activity result = confirmOtp(payFromWallet(methods), PHONE);
        java.util.Map<String, String> paid = WalletCheckoutJobsTest.paidOrder();
        assertEquals(String.valueOf(order.getIntExtra("sumAmount", 0)), paid.get("amount"));
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("Mua mã thẻ di động"));
        idle();
        com.ralrivo.myvinaphone.Screens.press(inSight(result.findViewById(R.id.lnAutoPay)), "Xem mã thẻ");
        boolean codes = waitFor(() -> String.join(" ", WalletSession.dialogTexts()).contains("Mã thẻ: " + paid.get("pin")));
        assertTrue(WalletSession.dialogTexts() + " / " + shown(result), codes);
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Serial: " + paid.get("serial")));
        ShadowDialog.getLatestDialog().dismiss();
        return order.getIntExtra("sumAmount", 0);
    }

    /** E1 rules: a number that is no mobile number is refused (Continue off, a dialog, no checkout); so is an empty one. */
    @Test
    public void topUpRefusesWrongNumber() throws Exception {
        FenbeNoSdkManager.getInstance().napTien(host, Activity.class, "0123456");
        Activity topup = next();
        assertTrue(shown(topup), com.ralrivo.myvinaphone.Screens.hasRoom(inSight(topup.findViewById(R.id.tvReceivePhone))));
        assertFalse(topup.findViewById(R.id.button_continue).isEnabled());
        click(topup, R.id.button_continue);
        assertTrue(WalletSession.dialogTexts().toString(), String.join(" ", WalletSession.dialogTexts()).contains("Số thuê bao không đúng"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        field(topup.findViewById(R.id.tvReceivePhone)).setText("");
        click(topup, R.id.button_continue);
        assertTrue(String.join(" ", WalletSession.dialogTexts()).contains("Bạn vui lòng nhập số thuê bao"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** F1 rule: the electricity bill (host's thanhToanDien) needs a customer code: Next stays off until one is typed. */
    @Test
    public void electricityBillNeedsCustomerCode() throws Exception {
        FenbeNoSdkManager.getInstance().thanhToanDien(host, Activity.class);
        Activity evn = next();
        assertTrue(waitFor(() -> evn.findViewById(R.id.btnNext) != null));   // step one after the config is loaded
        View nextButton = evn.findViewById(R.id.btnNext);
        assertFalse(nextButton.isEnabled());
        ((UIV3EditTextBoxV2) evn.findViewById(R.id.edtId)).getEdittext().setText("PD13000123456");
        assertTrue(nextButton.isEnabled());
        click(evn, R.id.btnNext);
        assertTrue(waitFor(() -> inquiry("PD13000123456")));
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("EVN_HN"));   // provider from the EVN province map   // provider from the EVN province map
    }

    /** F2: the water bill (host's thanhToanNuoc) starts with the first company of the config; its code goes to the inquiry;
     *  the bill shown is paid from the wallet with its OTP and the result shows it. */
    @Test
    public void waterBillInquiresChosenCompany() throws Exception {
        walletLogin(PHONE, 2_000_000);
        FenbeNoSdkManager.getInstance().thanhToanNuoc(host, Activity.class);
        Activity water = next();
        assertTrue(waitFor(() -> water.findViewById(R.id.btnNext) != null));
        assertTrue(shown(water), shown(water).contains("Nước sạch Hà Nội"));
        View nextButton = water.findViewById(R.id.btnNext);
        assertFalse(nextButton.isEnabled());
        ((UIV3EditTextBoxV2) water.findViewById(R.id.edtId)).getEdittext().setText("KH0012345");
        assertTrue(nextButton.isEnabled());
        click(water, R.id.btnNext);
        assertTrue(waitFor(() -> inquiry("KH0012345")));
        assertTrue(server.last("/bill/inquireWithMnp").body().contains("NUOC_HN"));
        Class<UIV3WaterFragmentStepTwo> bill = UIV3WaterFragmentStepTwo.class;
        boolean inquired = waitFor(() -> WalletBillsJobsTest.page(water, bill) != null);
        assertTrue(shown(water), inquired);
        WalletBillsJobsTest.page(water, bill).findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("WATER", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        assertTrue(amount >= 25_000);
        Activity result = confirmOtp(payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Thanh Toán Thành Công") && shown(result).contains("KH0012345"));
        assertEquals(String.valueOf(2_000_000 - amount), SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
    }

    /** G1: K+ renewal (home KPLUS tile): the card number is inquired and its bill goes to the payment confirmation. */
    @Test
    public void kplusRenewalInquiresCard() throws Exception {
        Activity kplus = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity.class)
                .setup().get();
        field(kplus.findViewById(R.id.edit_text_box)).setText("123456789012");
        click(kplus, R.id.button_continue);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        Activity confirm = next();
        assertEquals("KPLUS", confirm.getIntent().getStringExtra("paymentType"));
        assertEquals("123456789012", confirm.getIntent().getStringExtra("customerId"));
        assertTrue(confirm.getIntent().getIntExtra("sumAmount", 0) >= 50_000);
    }

    /** G1: a K+ card number typed and then erased: Continue goes off again, so no inquiry with an empty number. */
    @Test
    public void kplusContinueOffOnceCardErased() throws Exception {
        Activity kplus = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity.class)
                .setup().get();
        field(kplus.findViewById(R.id.edit_text_box)).setText("1");
        field(kplus.findViewById(R.id.edit_text_box)).setText("");
        assertFalse(kplus.findViewById(R.id.button_continue).isEnabled());
    }

    /** F3 rule: school fees (host's thanhToanHocPhi) need a student code: Next stays off until one is typed. */
    @Test
    public void schoolFeesNeedStudentCode() throws Exception {
        FenbeNoSdkManager.getInstance().thanhToanHocPhi(host, Activity.class);
        Activity vnedu = next();
        assertTrue(shown(vnedu), shown(vnedu).contains("Mã học sinh/Sinh viên"));
        View nextButton = vnedu.findViewById(R.id.btnNext);
        assertFalse(nextButton.isEnabled());
        ((UIV3EditTextBoxV2) vnedu.findViewById(R.id.edtId)).getEdittext().setText("HS20261234");
        assertTrue(nextButton.isEnabled());
        ((UIV3EditTextBoxV2) vnedu.findViewById(R.id.edtId)).getEdittext().setText("");
        assertFalse(nextButton.isEnabled());
    }

    /** F3: school fees (host's thanhToanHocPhi): the student code inquired, the student and the fees owed shown, all paid
     *  from the wallet with its OTP; the result shows the student, its rows' values inside the window's edges. */
    @Test
    public void schoolFeesPaidFromWallet() throws Exception {
        walletLogin(PHONE, 2_000_000);
        FenbeNoSdkManager.getInstance().thanhToanHocPhi(host, Activity.class);
        Activity vnedu = next();
        ((UIV3EditTextBoxV2) vnedu.findViewById(R.id.edtId)).getEdittext().setText("HS20261234");
        click(vnedu, R.id.btnNext);
        Class<UIV3VnEduFragmentStepTwo> fees = UIV3VnEduFragmentStepTwo.class;
        boolean inquired = waitFor(() -> WalletBillsJobsTest.page(vnedu, fees) != null);
        assertTrue(shown(vnedu), inquired);
        assertTrue(shown(vnedu), shown(vnedu).contains("HOC SINH HS20261234") && shown(vnedu).contains("Tiền ăn bán trú tháng 12/2026"));
        WalletBillsJobsTest.page(vnedu, fees).findViewById(R.id.btnNext).findViewById(R.id.button).performClick();
        Activity methods = next();
        assertEquals("VNEDU", methods.getIntent().getStringExtra("paymentType"));
        int amount = methods.getIntent().getIntExtra("sumAmount", 0);
        assertTrue(amount >= 50_000);
        Activity result = confirmOtp(payFromWallet(methods), PHONE);
        assertTrue(shown(result), shown(result).contains("Thanh toán học phí") && shown(result).contains("HOC SINH HS20261234"));
        WalletVnaPviJobsTest.valuesInside(result.findViewById(R.id.container_content));
        assertEquals(String.valueOf(amount), WalletCheckoutJobsTest.paidOrder().get("amount"));
        assertEquals("INQ32:HS20261234", WalletCheckoutJobsTest.paidOrder().get("description"));   // the inquired bill settled
        assertEquals(String.valueOf(2_000_000 - amount), SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBalance());
    }

    // ---- helpers shared by the service jobs ----

    /**
     * A wallet account with this balance (in the stand-in's wallet accounts) and the SDK logged in to it: a session on
     * the stand-in and its token (a JWT ending with the session id), kept as the SDK's login keeps them.
     */
    public static void walletLogin(String phone, long balance) {
        WalletSession.account(phone, balance, true);
        long now = System.currentTimeMillis() / 1000;
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64("{\"sub\":\"" + phone + "\",\"iat\":" + now
                + ",\"exp\":" + (now + 3600) + "}") + "." + StandInServer.start().state().openSession(phone);
        WalletUser user = new Gson().fromJson("{\"id\":1678,\"phoneNumber\":\"" + phone + "\",\"name\":\"Nguyen Van An\","
                + "\"walletId\":1678}", WalletUser.class);
        WalletInfor infor = new Gson().fromJson("{\"wallet\":{\"id\":1678,\"walletLevel\":2},\"listWalletAccount\":"
                + "[{\"walletId\":1678,\"accountType\":1,\"status\":1,\"availableBalance\":" + balance + "}]}", WalletInfor.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).createLoginSession(user, infor, token, WalletSession.PASSWORD);
    }

    /** The wallet checkout from the payment methods: the wallet chosen, its order created, Pay tapped; returns the OTP screen. */
    public static Activity payFromWallet(Activity methods) throws Exception {
        return pay(walletCheckout(methods));
    }

    /** On the wallet's payment detail, its rows readable: Pay tapped; returns the OTP screen. */
    static Activity pay(Activity detail) throws Exception {
        WalletSession.detailsReadable(detail.getWindow().getDecorView());
        com.ralrivo.myvinaphone.Screens.press(inSight(detail.findViewById(R.id.button_continue).findViewById(R.id.button)), "Thanh Toán");
        assertTrue(waitFor(WalletServicesJobsTest::started));
        return next();
    }

    /** The wallet chosen on the payment methods; returns the payment detail once its order is created on the stand-in. */
    static Activity walletCheckout(Activity methods) throws Exception {
        com.ralrivo.myvinaphone.Screens.press(inSight(methods.findViewById(R.id.wallet).findViewById(R.id.root)), "Ví VNPT Pay");
        Activity detail = next();
        orderCreated(((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0));
        return detail;
    }

    /** Waits until the payment page's order, created in the background, is answered: the wallet can pay it only then. */
    static void orderCreated(Object page) throws Exception {
        Field task = page.getClass().getDeclaredField("mCreateTransactionTask");
        task.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                AsyncTask<?, ?, ?> create = (AsyncTask<?, ?, ?>) task.get(page);
                return create != null && create.getStatus() == AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** Types the payment OTP that the stand-in sent to the phone and confirms it; returns the result screen. */
    public static Activity confirmOtp(Activity otp, String phone) throws Exception {
        assertNotNull(otp.getLocalClassName() + ": " + shown(otp), otp.findViewById(R.id.edit_otp));
        field(otp.findViewById(R.id.edit_otp)).setText(WalletSession.otpOf(phone));
        click(otp, R.id.button_continue);
        assertTrue(waitFor(WalletServicesJobsTest::started));
        return next();
    }

    static String b64(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** The screen that the last screen started, opened as Android would open it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() throws Exception {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Whether the last bill inquiry that reached the stand-in was for this customer code. */
    boolean inquiry(String customer) {
        StandInServer.Request last = server.last("/bill/inquireWithMnp");
        return last != null && last.body().contains("\"" + customer + "\"");
    }

    /** Whether a request to this path reached the stand-in after the first `from` requests. */
    boolean reached(int from, String pathEnd) {
        return server.received().stream().skip(from).anyMatch(r -> r.path.endsWith(pathEnd));
    }

    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    static void click(Activity activity, int id) {
        idle();
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** The view, its scroll view moved to show it whole, as a finger brings it into sight. */
    static View inSight(View view) {
        com.ralrivo.myvinaphone.Screens.reveal(view);
        idle();
        return view;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Lets the main looper and the background calls run until the condition holds (at most 30 s). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The first text field under the view. */
    static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String shown(Activity activity) {
        return String.join("\n", WalletSession.texts(activity.getWindow().getDecorView()));
    }
}
