/*
 * Drives the wallet SDK's legacy screens under Robolectric, one flow per test, and checks both
 * what the screens show and what requests reached the back end. Each test starts from a fresh
 * server and a funded account from setUp. The test then mutates that account map (level, gift
 * cards, linked bank) before the screens fetch it. Screens are never launched by the framework:
 * each step reads the intent the previous activity started and builds that activity itself,
 * feeding results back by hand where a screen was opened for a result. Asynchronous work is waited
 * for with await and by idling the main looper, never with fixed sleeps.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomPinActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting.SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3LoginAgainDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.suke.widget.SwitchButton;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK legacy account jobs (jobs/pay-sdk.md §2 A, B, K, M): the legacy settings and PIN, the legacy sign-up,
 * the re-login dialog's password login, the legacy promotions opened after a payment, against the stand-in wallet
 * back end (stubs/standin/WalletRoutes, WalletSignupRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
@Config(application = Application.class)
public class WalletLegacyAccountJobsTest {
    /**
     * Fresh per test from setUp; its last method returns the latest recorded request to a path,
     * and its state holds the accounts the flows create.
     */
    StandInServer server;
    /**
     * A number given no account in setUp, so sign-up with it takes the OTP path; the known-number
     * test uses PHONE instead, which already has a wallet.
     */
    static final String NEW_PHONE = "0914555666";
    /**
     * The live account map the server answers from; tests put gift cards or a linked bank into it
     * before the screen that reads them is opened.
     */
    Map<String, Object> account;

    @Before
    public void setUp() {
        // A new server per test keeps recorded requests and created accounts from leaking between
        // tests.
        server = WalletSession.start();
        // The balance of 500_000 is what the re-login test later expects to see formatted as
        // "500,000 đ" on the home.
        account = WalletSession.account(PHONE, 500_000, true);
    }

    /** A: legacy profile -> settings (OTP setting fetched) -> PIN: a PIN set (typed twice); switching it off asks it, a wrong one refused. */
    @Test
    public void legacyPinIsSetThenAskedAndAWrongOneRefused() throws Exception {
        Activity profile = legacyProfile();
        profile.findViewById(R.id.lnSettting).performClick();
        // The profile's settings row starts SettingActivity; the test builds it from that intent
        // rather than letting it launch.
        Intent opened = WalletSession.started(profile);
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity settings = (FragmentActivity) Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        // The settings screen fetches the OTP setting on start; waiting for that request keeps the
        // PIN row click from racing it.
        await(() -> server.last("/otp/settings/get") != null);
        settings.findViewById(R.id.lnPin).performClick();
        await(() -> settings.findViewById(R.id.switch_button_pin) != null);
        SwitchButton pin = settings.findViewById(R.id.switch_button_pin);

        // Turning the switch on opens the PIN screen for a result instead of changing the setting
        // directly.
        pin.toggle();
        ShadowActivity.IntentForResult enable = pinScreen(settings);
        CustomPinActivity setPin = Robolectric.buildActivity(CustomPinActivity.class, enable.intent).setup().get();
        // The step label is the only visible sign of which stage the PIN screen is in: create,
        // then repeat.
        assertEquals("Tạo mã PIN gồm 4 số", step(setPin));
        typePin(setPin, "2468");
        assertEquals("Nhập lại mã PIN", step(setPin));
        typePin(setPin, "2468");
        // A matching repeat closes the PIN screen, so finishing here means the PIN was accepted.
        assertTrue(setPin.isFinishing());
        // Robolectric does not pass results between separately built activities, so the PIN
        // screen's result code is handed back to settings by hand; without it settings never
        // learns the PIN was set.
        shadowOf(settings).receiveResult(enable.intent, shadowOf(setPin).getResultCode(), null);
        assertTrue(SessionManager.getInstance(settings).isPin());

        // With a PIN set, toggling again means switching it off, which first asks for the existing
        // PIN.
        pin.toggle();
        ShadowActivity.IntentForResult disable = pinScreen(settings);
        CustomPinActivity askPin = Robolectric.buildActivity(CustomPinActivity.class, disable.intent).setup().get();
        assertEquals("Nhập mã PIN", step(askPin));
        typePin(askPin, "1357");
        // A wrong PIN keeps the screen open, and the step label changes to the error, asserted
        // next.
        assertFalse(askPin.isFinishing());
        assertEquals("Mã PIN không đúng. Vui lòng nhập lại", step(askPin));
        typePin(askPin, "2468");
        assertTrue(askPin.isFinishing());
        shadowOf(settings).receiveResult(disable.intent, shadowOf(askPin).getResultCode(), null);
        // Only after the right PIN and the result handed back does the session drop the PIN flag
        // and the switch read off.
        assertFalse(SessionManager.getInstance(settings).isPin());
        assertFalse(pin.isChecked());
    }

    /** Settings opened with the forget flag: back opens the home and leaves settings, so back from the home does not return. */
    @Test
    public void forgetFlowSettingsGoHomeOnBack() throws Exception {
        // The isForget extra changes what back does on settings, which is what this test checks.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("isForget", true);
        FragmentActivity settings = (FragmentActivity) Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        settings.onBackPressed();
        assertEquals(ActivityHome.class.getName(), WalletSession.started(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** A new PIN typed differently the second time is not set: the screen asks for a new one. */
    @Test
    public void pinNotMatchingItsRepeatIsNotSet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPinActivity.class)
                .putExtra(CustomPinActivity.EXTRA_TYPE, CustomPinActivity.ENABLE_PINLOCK);
        CustomPinActivity setPin = Robolectric.buildActivity(CustomPinActivity.class, intent).setup().get();
        // The first entry moves to the repeat stage; the second differs in its last digit, so the
        // screen must restart creation rather than finish.
        typePin(setPin, "2468");
        typePin(setPin, "2469");
        assertFalse(setPin.isFinishing());
        assertEquals("Mã PIN không khớp. Vui lòng tạo lại mã PIN", step(setPin));
    }

    /** A: legacy sign-up (SignupActivity, phone step): a new number gets its OTP, then name and ID number; the password opens the wallet. */
    @Test
    public void legacySignupOpensANewWallet() throws Exception {
        // The signUpNormal extra opens the sign-up on its phone step.
        FragmentActivity signup = (FragmentActivity) Robolectric.buildActivity(SignupActivity.class,
                new Intent().putExtra("signUpNormal", true)).setup().get();
        ((EditText) signup.findViewById(R.id.login_edt_phonenumber)).setText(NEW_PHONE);
        signup.findViewById(R.id.login_btn_continue).performClick();
        // The OTP field appears only once the sign-up has asked for an OTP for the number; it is
        // typed with the code the server recorded for it.
        await(() -> signup.findViewById(R.id.txt_pin_entry1) != null);
        ((PinEntryEditText) signup.findViewById(R.id.txt_pin_entry1)).setText(WalletSession.otpOf(NEW_PHONE));
        await(() -> signup.findViewById(R.id.login_edt_fullname) != null);
        ((EditText) signup.findViewById(R.id.login_edt_fullname)).setText("Tran Thi Binh");
        ((EditText) signup.findViewById(R.id.login_edt_idnumber)).setText("001190054321");
        // Same continue button id as the phone step, now submitting name and ID number.
        signup.findViewById(R.id.login_btn_continue).performClick();
        await(() -> signup.findViewById(R.id.passwordEditText) != null);
        ((EditText) signup.findViewById(R.id.passwordEditText)).setText("Binh@2468");
        ((EditText) signup.findViewById(R.id.confirmPasswordEditText)).setText("Binh@2468");
        signup.findViewById(R.id.continue_button).performClick();
        // The sign-up finishes itself once the password step succeeds; the asserts below depend on
        // that having happened.
        await(signup::isFinishing);

        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(NEW_PHONE, SessionManager.getInstance(signup).getPhoneNumber());
        // Reads the account the sign-up created from the server's state, keyed by phone number.
        Map<String, Object> opened = ((Map<String, Map<String, Object>>) server.state().values.get("wallet.accounts")).get(NEW_PHONE);
        assertEquals("TRAN THI BINH", opened.get("name")); // the name field types capitals
        assertEquals("001190054321", opened.get("idNumber"));
        // The ID number also reaches the server's personal ID check as a request parameter.
        assertEquals("001190054321", server.last("/user/checkPersonalIdRequest").param("idNumber"));
    }

    /** A number that already has a wallet: "Tiếp tục" opens the legacy welcome login on its password step (its forgotten
     * password opens the reset for the number), which logs in. */
    @Test
    public void legacySignupOfAKnownNumberLogsInFromTheWelcome() throws Exception {
        FragmentActivity signup = (FragmentActivity) Robolectric.buildActivity(SignupActivity.class,
                new Intent().putExtra("signUpNormal", true)).setup().get();
        ((EditText) signup.findViewById(R.id.login_edt_phonenumber)).setText(PHONE);
        signup.findViewById(R.id.login_btn_continue).performClick();
        // For a number that has a wallet, the sign-up shows a dialog instead of sending an OTP;
        // the wait is for its button text.
        await(() -> WalletSession.dialogTexts().toString().contains("Tiếp tục"));
        // No OTP was issued for the known number, so the OTP path was never taken.
        assertEquals(null, WalletSession.otpOf(PHONE));
        dialogButton("Tiếp tục").performClick();
        Intent welcome = WalletSession.started(signup);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome login opens on its password step because of this flag.
        assertTrue(welcome.getBooleanExtra("isPhoneExisted", false));

        Activity login = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        await(() -> login.findViewById(R.id.passwordEditText) != null);
        login.findViewById(R.id.forgetPassword).performClick();   // "Quên mật khẩu" opens the reset for this number
        Intent reset = WalletSession.started(login);
        assertEquals(ForgetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(PHONE, reset.getStringExtra("phoneNumber"));
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(WalletSession.PASSWORD);
        // Continue with the right password logs in and starts the home.
        login.findViewById(R.id.login_btn_continue).performClick();
        Intent home = WalletSession.started(login);
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(PHONE, server.last("/user/login").param("phoneNumber"));
    }

    /** A wrong OTP on the sign-up is refused: the step stays, its error shown. */
    @Test
    public void legacySignupRefusesAWrongOtp() throws Exception {
        FragmentActivity signup = (FragmentActivity) Robolectric.buildActivity(SignupActivity.class,
                new Intent().putExtra("signUpNormal", true)).setup().get();
        ((EditText) signup.findViewById(R.id.login_edt_phonenumber)).setText(NEW_PHONE);
        signup.findViewById(R.id.login_btn_continue).performClick();
        await(() -> signup.findViewById(R.id.txt_pin_entry1) != null);
        // Picks an OTP that surely differs from the real one: if the server issued "000000" the
        // test types "111111", otherwise "000000".
        String wrong = WalletSession.otpOf(NEW_PHONE).equals("000000") ? "111111" : "000000";
        // The error is checked hidden first, so seeing it shown afterwards proves the wrong OTP
        // caused it.
        assertFalse(signup.findViewById(R.id.invalid_phone_error).isShown());
        ((PinEntryEditText) signup.findViewById(R.id.txt_pin_entry1)).setText(wrong);
        await(() -> signup.findViewById(R.id.invalid_phone_error).isShown());

        // The name field exists only on the next step, so its absence shows the step did not
        // advance.
        assertEquals(null, signup.findViewById(R.id.login_edt_fullname));
        assertEquals(wrong, server.last("/user/validateOtpForRegister").param("otpValue"));
    }

    /** A: the intro slides, as the SDK's start opens them on a first run for a promotion push: the first slide's start and the
     * middle one's next lead to the last slide, which goes home with the promotion. */
    @Test
    public void introSlidesLeadHomeWithThePromotion() throws Exception {
        // The extras mirror what the SDK's start passes for a promotion push; the last slide
        // forwards FROM_PROMOTIONS and STEP_CODE to the home, as asserted at the end.
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .putExtra("FROM_PROMOTIONS", true).putExtra("STEP_CODE", "NAPTIEN")
                .putExtra("FROM_QR_PROMOTIONS", false).putExtra("DATA_QR_PROMOTIONS", "").putExtra("FROM_REMINDS", false);
        Activity slides = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        androidx.viewpager.widget.ViewPager pager = slides.findViewById(R.id.view_pager);
        // The pager must have its adapter and a laid-out width before page changes can scroll.
        await(() -> pager.getAdapter() != null && pager.getWidth() > 0);
        // each slide inflates a copy of the frame's views: the frame's start button is the one below the pager, not a slide's
        android.view.ViewGroup frame = (android.view.ViewGroup) pager.getParent();
        // The frame's start button is its last child, below the pager; looking it up by id could
        // return a slide's copy.
        TextView start = (TextView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals("Tiếp Tục", start.getText().toString());
        start.performClick();
        await(() -> pager.getCurrentItem() == 1);
        // The intro fragment keeps its flat button layout in a private field, so it is read by
        // reflection.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetFlatButtonLayout flat = org.robolectric.util.ReflectionHelpers.getField(
                ((FragmentActivity) slides).getSupportFragmentManager().findFragmentById(R.id.intro_fragment), "mFlatButtonLayout");
        await(() -> {   // the pager's scroll to the slide, run as its frames are drawn
            pager.computeScroll();
            WalletServicesJobsTest.idle();
            return com.ralrivo.myvinaphone.Screens.findText(flat.getNextButton(), "Tiếp tục") != null;
        });
        // The start button, clicked earlier, moved to slide 1; this next button moves to slide 2.
        flat.getNextButton().performClick();   // the middle slide's flat next button shows the last slide
        await(() -> {
            pager.computeScroll();
            WalletServicesJobsTest.idle();
            // On the last slide the frame's start button changes its text; its next click goes
            // home.
            return pager.getCurrentItem() == 2 && "Đến Trang Chủ".equals(start.getText().toString());
        });
        start.performClick();

        Intent home = WalletSession.started(slides);
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("FROM_PROMOTIONS", false));
        assertEquals("NAPTIEN", home.getStringExtra("STEP_CODE"));
    }

    /** A: the session expired: the home's re-login asks the password in UIV3LoginAgainDialog; a wrong one is refused, the right one logs in. */
    @Test
    public void reloginDialogLogsInWithThePassword() throws Exception {
        WalletSession.login(PHONE);
        // A plain host activity to open the SDK from, as an app embedding it would.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FenbeNoSdkManager.getInstance().openPay(PHONE, host);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLogin(false); // as the SDK marks a 111 answer
        // The home is built from the intent openPay started from the host.
        Activity home = Robolectric.buildActivity(ActivityHome.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> home.findViewById(R.id.button_logged_in) != null && home.findViewById(R.id.button_logged_in).isShown());
        home.findViewById(R.id.button_logged_in).performClick();
        await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("login") instanceof UIV3LoginAgainDialog);
        UIV3LoginAgainDialog dialog = (UIV3LoginAgainDialog) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("login");
        android.view.View sheet = dialog.requireView();
        // The dialog shows a short form of the logged-in phone number.
        assertEquals("5678", ((TextView) sheet.findViewById(R.id.tvPhone)).getText().toString());

        ((UIV3PasswordInputView) sheet.findViewById(R.id.edtpassword)).getEditText().setText("Sai@0000");
        sheet.findViewById(R.id.btnLogin).performClick();
        await(() -> sheet.findViewById(R.id.tvError).isShown());
        assertEquals("Mật khẩu không đúng. Vui lòng nhập lại", ((TextView) sheet.findViewById(R.id.tvError)).getText().toString());
        // A wrong password shows the error text and leaves the SDK logged out.
        assertFalse(FenbeNoSdkManager.getInstance().getLoggInState());

        ((UIV3PasswordInputView) sheet.findViewById(R.id.edtpassword)).getEditText().setText(WalletSession.PASSWORD);
        sheet.findViewById(R.id.btnLogin).performClick();
        await(() -> FenbeNoSdkManager.getInstance().getLoggInState());
        // After a successful re-login the logged-in button hides, and the balance is shown.
        await(() -> !home.findViewById(R.id.button_logged_in).isShown());
        assertEquals("500,000 đ", ((TextView) home.findViewById(R.id.text_money_content)).getText().toString());
        assertEquals(WalletSession.PASSWORD, server.last("/user/login").param("password"));
        assertEquals(PHONE, server.last("/user/login").param("phoneNumber"));
    }

    /**
     * K: leaving the TPBank page of the legacy cash-in with two active gift cards offers them; "Sử dụng" opens the legacy
     * promotion services, which the search narrows and whose row opens the service.
     */
    @Test
    public void giftCardsOfferedAfterTheBankPageOpenTheirServices() throws Exception {
        // The account gets a linked TPBANK entry whose status is set to 3; the cash-in's source
        // list shows TPBANK once it reads this account.
        WalletSession.linkedBank(account, "TPBANK", 4).put("status", 3);
        // Two active gift cards give the promotion list something to offer when the bank page is
        // left.
        giftCard(71, "Giảm 20.000 đ nạp tiền điện thoại");
        giftCard(72, "Giảm 10% thanh toán hóa đơn");
        Activity home = loggedInHome();
        // Asks the home fragment to continue request 9, which starts the cash-in this test then
        // builds.
        home(home).continueRequest(9);
        FragmentActivity cashIn = (FragmentActivity) Robolectric.buildActivity(CashInActivity.class, WalletSession.started(home)).setup().get();
        await(() -> cashIn.findViewById(R.id.tvAmount) != null && WalletSession.texts(cashIn.findViewById(R.id.fragment)).contains("TPBANK"));
        WalletSession.type(cashIn.findViewById(R.id.tvAmount), "200000");
        cashIn.findViewById(R.id.continue_button).performClick();
        // Entering an amount and continuing swaps the cash-in's fragment for a web view; its back
        // icon exists only once that fragment has a view.
        await(() -> cashIn.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentWebview
                && cashIn.getSupportFragmentManager().findFragmentById(R.id.fragment).getView() != null);
        cashIn.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.ivBack).performClick();
        await(() -> WalletSession.dialogTexts().contains("Sử dụng"));
        // Leaving the bank page fetches the wallet's gift cards before the offer dialog shows
        // them.
        assertEquals(PHONE, server.last("/promotion/getListGiftCard").param("phoneNumber"));
        dialogButton("Sử dụng").performClick();

        Intent opened = WalletSession.started(cashIn);
        assertEquals(PromotionServiceActivity.class.getName(), opened.getComponent().getClassName());
        Activity services = Robolectric.buildActivity(PromotionServiceActivity.class, opened).setup().get();
        androidx.recyclerview.widget.RecyclerView list = services.findViewById(R.id.recyclerView);
        // The full service list has 11 rows; typing "Mua vé" into the search must narrow it to 3.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        ((com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch) services.findViewById(R.id.custom_search)).getTextView().setText("Mua vé");
        await(() -> list.getAdapter().getItemCount() == 3);
        // The row's text view is not itself clickable, so clickable climbs to the row that has the
        // listener.
        clickable(services.findViewById(R.id.recyclerView), "Mua vé xem phim").performClick();
        assertEquals(FilmActivity.class.getName(), WalletSession.started(services).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in, the SDK home open. */
    private Activity loggedInHome() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // Drops the activities started while opening the home, so the next started intent is the
        // one the test triggers.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Returns the first FragmentHomeUIV3 among the home's fragments; fails the test if none is
     * attached yet.
     */
    private static FragmentHomeUIV3 home(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                return (FragmentHomeUIV3) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    /** An active gift card (status 1) of the wallet, as a campaign gives it. */
    private void giftCard(long id, String title) {
        // A LinkedHashMap keeps the fields in insertion order when the card is serialized.
        Map<String, Object> card = new java.util.LinkedHashMap<>();
        card.put("id", id);
        card.put("name", title);
        card.put("title", title);
        card.put("value", 20_000);
        // Status 1 is the active state the offer looks for; the value is the same 20_000 for every
        // card.
        card.put("status", 1);
        ((java.util.List<Map<String, Object>>) account.computeIfAbsent("giftCards", k -> new java.util.ArrayList<>())).add(card);
    }


    /** Logged in, the SDK home asks for the legacy profile (continueRequest 1): the profile screen. */
    private Activity legacyProfile() throws Exception {
        WalletSession.login(PHONE);
        Activity home = WalletSession.openHome();
        // Clears earlier starts, so that only the screen the request opens is picked up next.
        shadowOf(home).clearNextStartedActivities();
        // Calls continueRequest on every home fragment found; normally there is one.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeUIV3) {
                ((FragmentHomeUIV3) f).continueRequest(1);
            }
        }
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, WalletSession.started(home)).setup().get();
        // Waits until the profile has inflated its settings row before handing it back.
        await(() -> profile.findViewById(R.id.lnSettting) != null);
        return profile;
    }

    /** The PIN screen the switch opened (for a result). */
    private static ShadowActivity.IntentForResult pinScreen(Activity settings) throws Exception {
        // A one-element array lets the lambda store the match. Each poll removes the oldest
        // started-for-result intent, so any earlier start that is not the PIN screen is consumed
        // and skipped.
        ShadowActivity.IntentForResult[] next = {null};
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
            if (started != null && CustomPinActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static void typePin(Activity screen, String pin) {
        ((PinEntryEditText) screen.findViewById(R.id.txt_pin_entry1)).setText(pin);
        // Idling the main looper runs the PIN screen's reaction to the typed digits before the
        // caller reads its step or finishing state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The PIN screen's step label, used to tell which stage it is in and which error it shows.
     */
    private static String step(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pin_code_step_textview)).getText().toString();
    }

    /** The button of the dialog on top with this text. */
    private static android.view.View dialogButton(String text) {
        // Breadth-first walk of the latest dialog's views, returning the first Button whose text
        // matches exactly.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) {
                return view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        // Fails with the dialog's texts, so a wrong or missing button label shows what was on
        // screen instead.
        throw new AssertionError("no button " + text + " in " + WalletSession.dialogTexts());
    }

    /** The clickable view that holds the text (a list row). */
    private static android.view.View clickable(android.view.View root, String text) throws Exception {
        // Array slot so the lambda can keep the view it found while await retries until the text
        // appears.
        android.view.View[] found = {null};
        await(() -> (found[0] = WalletSession.withText(root, text)) != null);
        android.view.View view = found[0];
        // Climbs until a view with a click listener is reached; stops at the root, whose parent is
        // not a View, and returns that root if no ancestor has a listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }
}
