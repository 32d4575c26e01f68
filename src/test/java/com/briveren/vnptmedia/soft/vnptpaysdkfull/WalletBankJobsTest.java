package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityNewPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityPasswordConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityBankAccountAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityStartConnectBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.UIV3ActivityGuideToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOutBegin;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinCashoutDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK bank jobs (jobs/pay-sdk.md §2 D link / unlink a bank account, C cash-out to the linked bank, A forgotten
 * password) from where the SDK opens them (profile tab "Liên kết ngân hàng", the home's cash-out request, the login's
 * password step), against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletBankJobsTest {
    StandInServer server;
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        account = WalletSession.account(PHONE, 500_000, true);
        Constants.FEE_LIST = null;
    }

    /** D: link BIDV from the profile tab: the bank picked, the account number typed, the OTP the server sent; the linked
     *  screen's user info (signed, without the session) leaves the wallet logged in, and the bank unlinks there. */
    @Test
    public void linkBankAccountFromProfileWithOtp() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llBankConnect);
        home.findViewById(R.id.llBankConnect).performClick();
        Activity choose = Robolectric.buildActivity(ActivityChoseBankToConnect.class, WalletSession.started(home)).setup().get();
        await(() -> ((RecyclerView) choose.findViewById(R.id.recycle)).getAdapter() != null
                && ((RecyclerView) choose.findViewById(R.id.recycle)).getAdapter().getItemCount() == 4);
        ((RecyclerView) choose.findViewById(R.id.recycle)).getChildAt(2).findViewById(R.id.container).performClick(); // AGRIBANK: its guide
        Activity guide = Robolectric.buildActivity(UIV3ActivityGuideToConnect.class, WalletSession.started(choose)).setup().get();
        await(() -> ((PDFView) guide.findViewById(R.id.pdfView)).getPageCount() == 1);
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(guide.findViewById(R.id.pdfView)));
        android.view.View bidv = ((RecyclerView) choose.findViewById(R.id.recycle)).getChildAt(1);
        assertEquals(List.of("BIDV"), WalletSession.texts(bidv)); // the row shows its bank once, and no prompt
        com.ralrivo.myvinaphone.Screens.press(bidv.findViewById(R.id.container), "BIDV");
        Activity start = Robolectric.buildActivity(ActivityStartConnectBank.class, WalletSession.started(choose)).setup().get();
        start.findViewById(R.id.button_continue).performClick();
        Activity add = Robolectric.buildActivity(ActivityBankAccountAdd.class, shadowOf(start).getNextStartedActivity()).setup().get();
        await(() -> add.findViewById(R.id.edittextInput1) != null);
        WalletSession.type(add.findViewById(R.id.edittextInput1), "12010000123456");
        add.findViewById(R.id.continue_button).performClick();
        Intent toOtp = WalletSession.started(add);
        Activity otp = Robolectric.buildActivity(ActivityConnectBankOtp.class, toOtp).setup().get();
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent);
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().contains("Liên Kết Thành Công"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        shadowOf(add).receiveResult(toOtp, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        Activity linked = Robolectric.buildActivity(ActivityChoseConnectedBank.class, WalletSession.started(add)).setup().get();
        WalletSession.quiet(); // its user info answered

        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        String shown = WalletSession.texts(linked.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("BIDV"));
        List<Map<String, Object>> banks = banks();
        assertEquals(1, banks.size());
        assertEquals("12010000123456", banks.get(0).get("cardNumber"));
        assertEquals(3, banks.get(0).get("status"));
        assertEquals(sent, server.last("/bank/checkOtpForLink").param("otpValue"));
        linked.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        await(() -> WalletSession.dialogTexts().contains("Bạn đã hủy liên kết với ngân hàng BIDV"));
        assertTrue(banks().isEmpty());
    }

    /** D: link SHB from the profile tab, a wrong OTP first: SHB's "Thực hiện lại" goes back to the account form, whose
     *  "Tiếp tục" saves the account again (walletBankAccount/update) and has a new OTP sent; that one links it. */
    @Test
    public void shbLinkedAfterWrongOtpByRetrying() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llBankConnect);
        home.findViewById(R.id.llBankConnect).performClick();
        Activity choose = Robolectric.buildActivity(ActivityChoseBankToConnect.class, WalletSession.started(home)).setup().get();
        await(() -> ((RecyclerView) choose.findViewById(R.id.recycle)).getChildCount() == 4);
        RecyclerView banks = choose.findViewById(R.id.recycle);
        com.ralrivo.myvinaphone.Screens.press(banks.getChildAt(3).findViewById(R.id.container), "SHB");
        Activity start = Robolectric.buildActivity(ActivityStartConnectBank.class, WalletSession.started(choose)).setup().get();
        start.findViewById(R.id.button_continue).performClick();
        Activity add = Robolectric.buildActivity(ActivityBankAccountAdd.class, shadowOf(start).getNextStartedActivity()).setup().get();
        await(() -> add.findViewById(R.id.edittextInput1) != null);
        WalletSession.type(add.findViewById(R.id.edittextInput1), "1012345678");
        for (int attempt = 0; attempt < 2; attempt++) {
            com.ralrivo.myvinaphone.Screens.press(add.findViewById(R.id.continue_button), "Tiếp tục");
            Activity otp = Robolectric.buildActivity(ActivityConnectBankOtp.class, WalletSession.started(add)).setup().get();
            String sent = WalletSession.otpOf(PHONE);
            WalletSession.type(otp.findViewById(R.id.edit_otp), attempt == 1 ? sent : sent.equals("000000") ? "111111" : "000000");
            otp.findViewById(R.id.button_continue).performClick();
            if (attempt == 0) {   // refused: SHB's choice, "Thực hiện lại" back to the form
                await(() -> WalletSession.dialogTexts().contains("Thực hiện lại"));
                com.ralrivo.myvinaphone.Screens.press(com.ralrivo.myvinaphone.Screens.findText(
                        ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Thực hiện lại"), "Thực hiện lại");
                assertTrue(otp.isFinishing());
            }
        }
        await(() -> WalletSession.dialogTexts().contains("Liên Kết Thành Công"));
        assertEquals("1012345678", server.last("/walletBankAccount/update").param("cardNumber"));
        assertEquals(1, banks().size());
        assertEquals(3, banks().get(0).get("status"));
    }

    /** D: the linked bank shown from the profile tab, unlinked there: the wallet no longer lists it; the bank list opens. */
    @Test
    public void linkedBankShownAndUnlinkedFromProfile() throws Exception {
        WalletSession.linkedBank(account, "BIDV", 2).put("status", 3);
        Activity home = WalletSession.profileTab(R.id.llBankConnect);
        home.findViewById(R.id.llBankConnect).performClick();
        Activity linked = Robolectric.buildActivity(ActivityChoseConnectedBank.class, WalletSession.started(home)).setup().get();
        android.view.View row = ((RecyclerView) linked.findViewById(R.id.recycle)).getChildAt(0);
        android.view.View logo = row.findViewById(R.id.image_bank_icon), name = row.findViewById(R.id.text_bank_name);
        android.view.View number = row.findViewById(R.id.text_account_number);  // the bank's name, then its account beside the logo
        assertEquals(List.of("BIDV", "**** 5678"), WalletSession.texts(row));
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(name) && com.ralrivo.myvinaphone.Screens.hasRoom(number)
                && com.ralrivo.myvinaphone.Screens.inOrder(name, number) && logo.getRight() <= name.getLeft());

        android.widget.TextView go = linked.findViewById(R.id.button);   // its word reads on the ground it stands on
        double contrast = contrast(go.getCurrentTextColor(), ground(go));
        assertTrue(String.format("contrast %.2f", contrast), contrast >= 3);
        com.ralrivo.myvinaphone.Screens.press(go, "Tiếp tục");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        await(() -> WalletSession.dialogTexts().contains("Bạn đã hủy liên kết với ngân hàng BIDV"));
        assertTrue(banks().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        assertEquals(ActivityChoseBankToConnect.class.getName(), WalletSession.started(linked).getComponent().getClassName());
    }

    /** C: cash-out to the linked bank: amount, the fee the server asks, the OTP it sent; the balance drops by both. */
    @Test
    public void cashOutToLinkedBankWithOtp() throws Exception {
        Activity otp = cashOutUpToOtp("100000");
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent);
        otp.findViewById(R.id.button_continue).performClick();

        assertEquals(ActivityPaymentResult.class.getName(), WalletSession.started(otp).getComponent().getClassName());
        assertEquals(396_700L, account.get("balance"));
        assertEquals("396700", SessionManager.getInstance(otp).getBalance());
        assertEquals(sent, server.last("/otp/validate").param("otp"));
        assertEquals("CASH_OUT", ((List<Map<String, Object>>) account.get("history")).get(0).get("type"));
    }

    /** A refused OTP on cash-out: the wallet's message for code 05, no result screen, the balance as it was. */
    @Test
    public void cashOutWithRefusedOtpKeepsTheBalance() throws Exception {
        Activity otp = cashOutUpToOtp("100000");
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(otp.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.button_continue).performClick();
        await(() -> WalletSession.dialogTexts().toString().contains("Mã xác thực OTP không chính xác"));

        assertEquals(null, shadowOf(otp).getNextStartedActivity());
        assertEquals(500_000L, account.get("balance"));
        assertTrue(((List<?>) account.get("history")).isEmpty());
    }

    /** C with no linked bank: the home's cash-out request opens the cash-out start, whose button opens the bank list. */
    @Test
    public void cashOutWithoutLinkedBankStartsWithLinking() throws Exception {
        Activity home = homeCashOutRequest();
        Activity begin = Robolectric.buildActivity(ActivityCashOutBegin.class, WalletSession.started(home)).setup().get();
        begin.findViewById(R.id.button_continue).performClick();

        Intent next = shadowOf(begin).getNextStartedActivity();
        assertEquals(ActivityChoseBankToConnect.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBackHome", false));
    }

    /** A: forgotten password from the login's password step: the OTP sent, the new password twice; it logs in with it. */
    @Test
    public void forgottenPasswordResetWithOtp() throws Exception {
        Activity fill = resetUpToOtp();
        WalletSession.type(fill.findViewById(R.id.edit_otp), WalletSession.otpOf(PHONE));
        fill.findViewById(R.id.button_continue).performClick();
        Activity fresh = Robolectric.buildActivity(ActivityNewPassword.class, WalletSession.started(fill)).setup().get();
        ((UIV3PasswordInputView) fresh.findViewById(R.id.input_password)).getEditText().setText("Matkhau@456");
        fresh.findViewById(R.id.button_continue).performClick();
        Activity confirm = Robolectric.buildActivity(ActivityPasswordConfirm.class, shadowOf(fresh).getNextStartedActivity()).setup().get();
        ((UIV3PasswordInputView) confirm.findViewById(R.id.input_password)).getEditText().setText("Matkhau@456");
        confirm.findViewById(R.id.button_continue).performClick();
        await(confirm::isFinishing);

        assertEquals("Matkhau@456", account.get("password"));
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(fill.getIntent().getStringExtra("otpId"), server.last("/user/resetPassword").param("otpId"));
    }

    /** A refused OTP on the reset: the wallet's message under the field, no new-password step, the password as it was. */
    @Test
    public void forgottenPasswordWithRefusedOtpStays() throws Exception {
        Activity fill = resetUpToOtp();
        String sent = WalletSession.otpOf(PHONE);
        WalletSession.type(fill.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        fill.findViewById(R.id.button_continue).performClick();
        await(() -> ((android.widget.TextView) fill.findViewById(R.id.text_otp_warning)).getText().length() > 0);

        assertEquals("Mã OTP không chính xác", ((android.widget.TextView) fill.findViewById(R.id.text_otp_warning)).getText().toString());
        assertEquals(null, shadowOf(fill).getNextStartedActivity());
        assertEquals(WalletSession.PASSWORD, account.get("password"));
    }

    /** Back from the reset's OTP screen, the password sent from a new device: the login's device OTP step opens. */
    @Test
    public void newDeviceLoginAfterResetOtpAsksForOtp() throws Exception {
        ((java.util.Set<?>) account.get("devices")).clear();
        Activity login = WalletSession.openLogin(PHONE);
        await(() -> login.findViewById(R.id.text_forget_pass_tittle) != null);
        login.findViewById(R.id.text_forget_pass_tittle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        WalletSession.started(login);
        WalletSession.enterPassword(login, WalletSession.PASSWORD);
        FragmentActivity host = (FragmentActivity) login;
        await(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.FragmentInputOtpUIV3);
    }

    /** Another wallet logging in on the device does not keep the eKYC photos the wallet before it left in the session. */
    @Test
    public void otherWalletLoggingInDoesNotKeepTheEkycPhotos() throws Exception {
        WalletSession.login(PHONE);
        SessionManager session = SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        session.updateEkycFrontImage("/data/ekyc/front.jpg");
        String other = "0911222333";
        WalletSession.account(other, 0, true);
        WalletSession.login(other);

        assertEquals(other, session.getPhoneNumber());
        assertEquals("", session.getEkycFrontImage());
    }

    /** The login's password step, "Quên mật khẩu", "Nhận OTP": the OTP screen the server's answer opens. */
    private Activity resetUpToOtp() throws Exception {
        Activity login = WalletSession.openLogin(PHONE);
        await(() -> login.findViewById(R.id.text_forget_pass_tittle) != null);
        login.findViewById(R.id.text_forget_pass_tittle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        return Robolectric.buildActivity(ActivityFillOtp.class, WalletSession.started(login)).setup().get();
    }

    /** A linked BIDV account, the home's cash-out request, the amount, the confirmation: the OTP screen. */
    private Activity cashOutUpToOtp(String amount) throws Exception {
        WalletSession.linkedBank(account, "BIDV", 2).put("status", 3);
        Activity home = homeCashOutRequest();
        Activity cashOut = Robolectric.buildActivity(ActivityCashOut.class, WalletSession.started(home)).setup().get();
        WalletSession.typeFocused(cashOut, cashOut.findViewById(R.id.cash_input), amount);
        cashOut.findViewById(R.id.button_continue).performClick();
        Activity detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, WalletSession.started(cashOut)).setup().get();
        String shown = WalletSession.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Ngân hàng: BIDV") && shown.contains("Phí giao dịch: 3,300đ"));
        detail.findViewById(R.id.button_continue).performClick();
        return Robolectric.buildActivity(ActivityCashoutOtpConfirm.class, WalletSession.started(detail)).setup().get();
    }

    /** Logged in, the SDK home open; a login made for cash-out (request 10) returns to it. */
    private Activity homeCashOutRequest() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        shadowOf(home).clearNextStartedActivities(); // screens the home opened on its own
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                f.onActivityResult(10, Activity.RESULT_OK, null); // a login made for cash-out returns
            }
        }
        return home;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> banks() {
        return (List<Map<String, Object>>) account.get("banks");
    }

    /** The colour that a view is seen on: its own opaque fill, else its parents', else the window's. */
    static int ground(android.view.View view) {
        for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            android.graphics.drawable.Drawable bg = v.getBackground();
            Integer fill = bg instanceof android.graphics.drawable.ColorDrawable ? (Integer) ((android.graphics.drawable.ColorDrawable) bg).getColor()
                    : bg instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) bg).getColor() != null
                    ? (Integer) ((android.graphics.drawable.GradientDrawable) bg).getColor().getDefaultColor() : null;
            if (fill != null && android.graphics.Color.alpha(fill) == 255) {
                return fill;
            }
        }
        android.util.TypedValue window = new android.util.TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
        return window.data;
    }

    /** WCAG's contrast ratio of two colours (1 to 21). */
    static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {android.graphics.Color.red(color) / 255.0, android.graphics.Color.green(color) / 255.0, android.graphics.Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
