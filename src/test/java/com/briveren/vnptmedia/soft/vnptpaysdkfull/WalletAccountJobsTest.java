/*
 * Drives the wallet SDK's account screens under Robolectric against the server that
 * WalletSession.start returns, then checks both the screens and the requests that server recorded.
 * Robolectric only records the intents that activities start, so each test builds the next screen
 * from the recorded intent and waits with await until asynchronous replies arrive. WalletSession
 * seeds accounts, opens the login and reads OTPs and texts. The two helpers send a full key press
 * and return the fragment currently shown in the login's container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.PHONE;
import static com.briveren.vnptmedia.soft.vnptpaysdkfull.WalletSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ChangePassCurrentPass;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingNewPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingPasswordConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentCreatePassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentInputIdentifi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentInputName;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentPasswordConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.ralrivo.myvinaphone.activities.MainActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK account jobs (jobs/pay-sdk.md §1 entry API, §2 A, B, M) from where the host or the SDK opens them,
 * against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletAccountJobsTest {
    /**
     * Reassigned before every test by setUp; tests query it with last(path), which returns the
     * most recent request to that path, and read that request's parameters.
     */
    StandInServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test works against the server WalletSession.start
        // returns rather than one a previous test used.
        server = WalletSession.start();
    }

    /** The host's napTien: the top-up screen opens with the host's phone number. */
    @Test
    public void hostOpensTopupWithItsPhone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK starts its screen from the host activity; Robolectric does not launch it, so the
        // next line reads the recorded intent instead.
        FenbeNoSdkManager.getInstance().napTien(host, MainActivity.class, PHONE);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UIV3TopupActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is passed on so the top-up screen receives the host's extras,
        // including the phone number that the assertion below looks for.
        Activity topup = Robolectric.buildActivity(UIV3TopupActivity.class, started).setup().get();
        // The first argument prints every text on screen if the check fails, so a failure shows
        // what the screen held instead.
        assertTrue(WalletSession.texts(topup.getWindow().getDecorView()).toString(),
                WalletSession.texts(topup.getWindow().getDecorView()).toString().contains("091"));
    }

    /** Wallet login on a new device: phone, password, the OTP the server sent; the session opens. */
    @Test
    public void loginOnNewDeviceWithOtp() throws Exception {
        // With false as the third argument, the login below reaches an OTP step, which this test
        // depends on.
        WalletSession.account(PHONE, 250_000, false);
        FenbeNoSdkManager.getInstance().setPhoneForLogin(PHONE);
        // A one-element array lets the listener lambda write the value; -1 tells a missing
        // callback apart from a balance of 0.
        long[] told = {-1};
        FenbeNoSdkManager.getInstance().setOnBalanceChangeListenner(balance -> told[0] = balance);

        Activity login = WalletSession.openLogin(PHONE);
        WalletSession.enterPassword(login, WalletSession.PASSWORD);
        await(() -> login.findViewById(R.id.edit_otp) != null);
        WalletSession.type(login.findViewById(R.id.edit_otp), WalletSession.otpOf(PHONE));
        login.findViewById(R.id.button_continue).performClick();
        // The login activity finishing is the only signal that the OTP was accepted; the
        // assertions after it depend on the session being open.
        await(login::isFinishing);

        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals("250000", FenbeNoSdkManager.getInstance().getBalance());
        // Checks that the listener set before the login received the balance as a number, while
        // getBalance above returns it as text.
        assertEquals(250_000, told[0]);
        assertEquals(PHONE, server.last("/user/validateOtpForChangeDevice_01").param("phoneNumber"));
        assertFalse(FenbeNoSdkManager.getInstance().getToken().isEmpty());
    }
    /** A wrong password shows the server's message on the password step; a refused OTP, on the OTP step. */
    @Test
    public void wrongPasswordAndRefusedOtpKeepTheWalletLoggedOut() throws Exception {
        WalletSession.account(PHONE, 0, false);
        Activity login = WalletSession.openLogin(PHONE);
        WalletSession.enterPassword(login, "Sai@1234");
        await(() -> login.findViewById(R.id.text_wrong_pass_warning).getVisibility() == android.view.View.VISIBLE);
        assertEquals("Mật khẩu không đúng. Vui lòng nhập lại",
                ((android.widget.TextView) login.findViewById(R.id.text_wrong_pass_warning)).getText().toString());

        WalletSession.enterPassword(login, WalletSession.PASSWORD);
        await(() -> login.findViewById(R.id.edit_otp) != null);
        String sent = WalletSession.otpOf(PHONE);
        // Picks an OTP guaranteed to differ from the one sent: "222222" if the server sent
        // "111111", otherwise "111111".
        WalletSession.type(login.findViewById(R.id.edit_otp), sent.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.button_continue).performClick();
        await(() -> login.findViewById(R.id.text_otp_warning).getVisibility() == android.view.View.VISIBLE);

        assertEquals("Mã OTP không chính xác",
                ((android.widget.TextView) login.findViewById(R.id.text_otp_warning)).getText().toString());
        // The activity staying open and the logged-out state together show that the refused OTP
        // did not open a session.
        assertFalse(login.isFinishing());
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
    }

    /** The host's quit() ends the wallet session that the login opened. */
    @Test
    public void hostQuitLogsTheWalletOut() throws Exception {
        WalletSession.account(PHONE, 0, true);
        WalletSession.login(PHONE);
        // Called after WalletSession.login so that the SDK's login state is refreshed from the
        // token before the check.
        FenbeNoSdkManager.getInstance().updateLoginByToken();
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());

        FenbeNoSdkManager.getInstance().quit();

        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());
        // After quit the token is null, not empty, which is why assertEquals compares with null.
        assertEquals(null, FenbeNoSdkManager.getInstance().getToken());
    }
    /** A2: a new number registers: the OTP sent, name, ID number, password twice; the wallet is open. */
    @Test
    public void newNumberRegistersAWallet() throws Exception {
        // No account is seeded for this number, so openLogin leads into the registration steps
        // rather than the password step.
        String phone = "0912345999";
        androidx.fragment.app.FragmentActivity login = (androidx.fragment.app.FragmentActivity) WalletSession.openLogin(phone);
        await(() -> step(login) instanceof UIV3FragmentFillOtp);
        WalletSession.type(login.findViewById(R.id.edit_otp), WalletSession.otpOf(phone));
        login.findViewById(R.id.button_continue).performClick();
        await(() -> step(login) instanceof UIV3FragmentInputName);
        WalletSession.type(login.findViewById(R.id.input_name), "Tran Thi Binh");
        login.findViewById(R.id.button_continue).performClick();
        await(() -> step(login) instanceof UIV3FragmentInputIdentifi);
        // The ID-number step reuses the input_name view id for its field.
        WalletSession.type(login.findViewById(R.id.input_name), "001190054321");
        login.findViewById(R.id.button_continue).performClick();
        await(() -> step(login) instanceof UIV3FragmentCreatePassword);
        WalletSession.type(login.findViewById(R.id.input_password), "Matkhau123");
        login.findViewById(R.id.button_continue).performClick();
        await(() -> step(login) instanceof UIV3FragmentPasswordConfirm);
        WalletSession.type(login.findViewById(R.id.input_password), "Matkhau123");
        login.findViewById(R.id.button_continue).performClick();
        // Registration does not finish the activity, so the wait is on the SDK's login state
        // instead.
        await(() -> FenbeNoSdkManager.getInstance().getLoggInState());

        StandInServer.Request registered = server.last("/user/register");
        // The name was typed in mixed case and is expected in upper case: "Tran Thi Binh" is sent
        // as "TRAN THI BINH".
        assertEquals("TRAN THI BINH", registered.param("fullName"));
        assertEquals("001190054321", registered.param("idNumber"));
        assertEquals(phone, SessionManager.getInstance(login).getPhoneNumber());
    }

    /** A6: change password from Settings: current password, new password, confirmation; the server takes it. */
    @Test
    public void changePasswordThroughSettings() throws Exception {
        // Keeps the account map because the server writes the new password into it, which the
        // first assertion below reads.
        Map<String, Object> account = WalletSession.account(PHONE, 0, true);
        Activity home = WalletSession.profileTab(R.id.llSetting);
        home.findViewById(R.id.llSetting).performClick();
        Activity settings = Robolectric.buildActivity(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity.class,
                WalletSession.started(home)).setup().get();
        android.view.View row = WalletSession.withText(settings.getWindow().getDecorView(), "Đổi mật khẩu");
        assertTrue(WalletSession.texts(settings.getWindow().getDecorView()).toString(), row != null && row.isShown());
        ((android.view.View) row.getParent()).performClick(); // the labelled row
        Activity current = Robolectric.buildActivity(UIV3ChangePassCurrentPass.class, WalletSession.started(settings)).setup().get();
        WalletSession.type(current.findViewById(R.id.input_password), WalletSession.PASSWORD);
        current.findViewById(R.id.button_continue).performClick();
        Activity next = Robolectric.buildActivity(UIV3SettingNewPasswordActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        WalletSession.type(next.findViewById(R.id.input_password), "Moi12345");
        next.findViewById(R.id.button_continue).performClick();
        Activity confirm = Robolectric.buildActivity(UIV3SettingPasswordConfirm.class,
                shadowOf(next).getNextStartedActivity()).setup().get();
        WalletSession.type(confirm.findViewById(R.id.input_password), "Moi12345");
        confirm.findViewById(R.id.button_continue).performClick();
        // Success appears only as dialog text, so the wait polls the open dialogs' texts.
        await(() -> WalletSession.dialogTexts().contains("Đổi mật khẩu thành công"));

        assertEquals("Moi12345", account.get("password"));
        // Confirms that the current password typed on the first screen is the one sent as
        // oldPassword.
        assertEquals(WalletSession.PASSWORD, server.last("/user/changePassword").param("oldPassword"));
    }

    /** A: a digit typed twice in the login's phone number, erased with backspace from just after the space that the
     *  grouping put in after it; the missing last digit typed; the login goes on with the number. */
    @Test
    public void phoneDigitErasedBeforeAGroupingSpace() throws Exception {
        WalletSession.account(PHONE, 0, false);
        // Extras that make the phone screen run the LOGIN_V3 flow when it is opened on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInputPhoneWithFragment.class)
                .putExtra("NEED_KEEP", true).putExtra("action", "LOGIN_V3");
        Activity login = Robolectric.buildActivity(LoginInputPhoneWithFragment.class, intent).setup().get();
        android.widget.EditText field = ((UIV3InputNormalView) login.findViewById(R.id.input_phone)).getEditext();
        field.setText("0912234567");
        // The field groups the ten digits as 4-3-3 with spaces at indexes 4 and 8.
        assertEquals("0912 234 567", field.getText().toString());
        // Index 5 is just after the first space, in front of the doubled 2.
        field.setSelection(5);
        key(field, KeyEvent.KEYCODE_DEL);
        // Backspace there removes the digit before the space: 0912234567 becomes 091234567,
        // regrouped as "0912 345 67".
        assertEquals("0912 345 67", field.getText().toString());
        field.setSelection(field.length());
        // Typing 8 at the end gives 0912345678, which the last assertion expects to equal PHONE
        // once the spaces are stripped.
        key(field, KeyEvent.KEYCODE_8);
        login.findViewById(R.id.button_continue).performClick();
        await(() -> login.findViewById(R.id.input_password) != null);

        assertEquals(PHONE, server.last("/user/checkPhoneNumberForLogin").param("phoneNumber"));
    }

    /**
     * Sends a down and then an up event so the view sees a complete key press, as from a hardware
     * key.
     */
    static void key(android.view.View view, int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Returns whatever fragment currently fills the login's container, or null before the first
     * one is attached; the registration test polls it to follow each step.
     */
    static androidx.fragment.app.Fragment step(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
