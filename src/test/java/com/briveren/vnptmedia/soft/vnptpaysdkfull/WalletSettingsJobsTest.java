/*
 * Drives the wallet SDK's settings, login and account screens under Robolectric and checks both
 * what the screens show and what the server recorded. Each test gets a server and an account from
 * WalletSession, reaches a screen from the home's profile tab, then clicks views and polls with
 * await until the asynchronous answers land. The account map is live server state: the server
 * writes into it (an OTP setting's limitAmount changes after a tap), so tests seed it before
 * opening a screen and read it afterwards. The ui.auth SessionManager is an application-wide
 * singleton whose fingerprint flag outlives a test, which is why tearDown clears it.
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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3TouchIdAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.FingerPrintHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.suke.widget.SwitchButton;

import java.security.Security;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import standin.StandInServer;

/**
 * Wallet SDK settings and account jobs (jobs/pay-sdk.md §2 A fingerprint setup and login, payment-OTP setting, legacy
 * login; B identification levels, wallet limits) from where the SDK opens them (the home's profile tab, the home's
 * re-login, the legacy checkout), against the stand-in wallet back end (stubs/standin/WalletRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletSettingsJobsTest {
    /**
     * Queried after the taps: last(path) gives the latest request to a path, with its params, and
     * received() gives the requests in the order they came.
     */
    StandInServer server;
    /**
     * The map the server answers from and writes to, so a test can seed otpSetting before a screen
     * loads and assert the saved limit afterwards.
     */
    Map<String, Object> account;

    @Before
    public void setUp() throws Exception {
        server = WalletSession.start();
        // The 500,000 balance set here is the "500,000 đ" that the fingerprint test and the wallet
        // account test later read on screen.
        account = WalletSession.account(PHONE, 500_000, true);
    }

    @After
    public void tearDown() {
        // Without this reset, a fingerprint flag set for PHONE would still be on in the next test,
        // and fingerprintLoginSetUpInSettings asserts that the switch starts unchecked.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setFingerWithMobile(PHONE, false); // kept by the SDK across tests
    }

    /** A: fast payment turned on (300,000), the higher threshold picked, then off again after the confirmation. */
    @Test
    public void fastPaymentThresholdSetAndTurnedOff() throws Exception {
        // Seeds an existing OTP setting whose limit is "0", which the screen shows as the
        // always-OTP text; the id "otp77" is checked later as the update's otpSettingId.
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("id", "otp77");
        setting.put("limitAmount", "0");
        account.put("otpSetting", setting);
        Activity settings = settings();
        // Polls until the settings screen has fetched the seeded setting and shows it; toggling
        // any earlier would act on a screen that has not loaded it yet.
        await(() -> fastPayment(settings).equals("Luôn xác thực mã OTP khi giao dịch"));

        ((SwitchButton) settings.findViewById(R.id.switch_fast_payment)).toggle(); // the tap on the switch
        // Turning fast payment on saves the default threshold 300,000 into the server's map; the
        // later click on the second condition raises it to 500,000.
        await(() -> "300000".equals(setting.get("limitAmount")));
        await(() -> settings.findViewById(R.id.fast_pay_threshole).isShown());
        assertEquals("Không cần xác thực mã OTP khi số tiền giao dịch nhỏ hơn:", fastPayment(settings));
        settings.findViewById(R.id.condition2_container).performClick();
        // The session-package SessionManager, built from the activity, is a different class from
        // the ui.auth one; waiting on its stored limit shows the screen kept the chosen 500,000
        // locally as well as on the server.
        await(() -> "500000".equals(new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(settings).getLimitAmount()));
        assertEquals("500000", setting.get("limitAmount"));
        // The change went out as an update of the seeded setting and not as a new one.
        assertEquals("otp77", server.last("/otp/settings/update").param("otpSettingId"));

        ((SwitchButton) settings.findViewById(R.id.switch_fast_payment)).toggle();
        // Turning off first asks for confirmation, so nothing changes on the server until the
        // dialog's positive button is clicked.
        await(() -> WalletSession.dialogTexts().contains("Bạn có muốn tắt thanh toán nhanh từ ví VNPT Pay?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // Confirming puts the limit back to "0", the same always-OTP state the test began with,
        // and the threshold row hides again.
        await(() -> "0".equals(setting.get("limitAmount")));
        await(() -> fastPayment(settings).equals("Luôn xác thực mã OTP khi giao dịch"));
        assertFalse(settings.findViewById(R.id.fast_pay_threshole).isShown());
    }

    /** A wallet with no OTP setting yet (code 49): the settings screen creates one, "always an OTP". */
    @Test
    public void missingOtpSettingIsCreatedAsAlwaysOtp() throws Exception {
        // No otpSetting is seeded, so the account has none when the screen asks for it, and the
        // screen creates one.
        Activity settings = settings();
        // Waits for both sides: the server's map now holds a setting, and its id matches the one
        // the screen stored, which ties the stored id to that setting.
        await(() -> account.get("otpSetting") != null // the screen keeps the created setting's id
                && ((Map<?, ?>) account.get("otpSetting")).get("id").equals(SessionManager.getInstance(settings).getOtpSettingId()));

        assertEquals("0", ((Map<?, ?>) account.get("otpSetting")).get("limitAmount"));
        // The transactionType value the create request carried is checked exactly as sent.
        assertEquals("6", server.last("/otp/settings/create").param("transactionType"));
        // A setting created as always-OTP leaves the fast payment switch off.
        assertFalse(((SwitchButton) settings.findViewById(R.id.switch_fast_payment)).isChecked());
    }

    /** A wallet with no OTP setting yet: once it is created ("always an OTP"), the first tap on the switch turns fast payment on. */
    @Test
    public void fastPaymentTurnedOnRightAfterTheSettingIsCreated() throws Exception {
        Activity settings = settings();
        // Same wait as in missingOtpSettingIsCreatedAsAlwaysOtp, so the tap comes only after the
        // screen knows the created setting's id.
        await(() -> account.get("otpSetting") != null
                && ((Map<?, ?>) account.get("otpSetting")).get("id").equals(SessionManager.getInstance(settings).getOtpSettingId()));

        ((SwitchButton) settings.findViewById(R.id.switch_fast_payment)).toggle(); // the tap on the switch
        // The first tap reaches the same 300,000 default as when the setting already existed.
        await(() -> "300000".equals(((Map<?, ?>) account.get("otpSetting")).get("limitAmount")));
        await(() -> settings.findViewById(R.id.fast_pay_threshole).isShown());
        assertEquals("Không cần xác thực mã OTP khi số tiền giao dịch nhỏ hơn:", fastPayment(settings));
    }

    /** A: fingerprint login set up in Settings on a device with an enrolled finger: kept for this wallet's number. */
    @Test
    public void fingerprintLoginSetUpInSettings() throws Exception {
        // One enrolled finger on a detected sensor makes Settings show the fingerprint row.
        fingerprintSensor(1);
        Activity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.finger_print_containerx).getVisibility());
        assertFalse(((SwitchButton) settings.findViewById(R.id.switch_finger)).isChecked());

        ((SwitchButton) settings.findViewById(R.id.switch_finger)).toggle(); // the tap on the switch
        // The flag is kept per phone number, so a different number stays unset.
        await(() -> SessionManager.getInstance(settings).isFingerSetWithMobile(PHONE));
        assertFalse(SessionManager.getInstance(settings).isFingerSetWithMobile("0912000111"));
    }

    /** A: fingerprint login set up, the session expired: the home's "Đăng nhập", the finger: logged in again. */
    @Test
    public void fingerprintLoginAfterTheSessionExpired() throws Exception {
        fingerprintSensor(1);
        // A secure keyguard, together with an enrolled finger, lets the home offer the fingerprint
        // prompt.
        ShadowKeyguardManager lock = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE));
        lock.setIsKeyguardSecure(true);
        lock.setIsDeviceSecure(true);
        // FingerPrintHelper caches its helper in a static field; clearing it makes the SDK build a
        // new one from this test's sensor and keyguard.
        java.lang.reflect.Field helper = FingerPrintHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null); // the SDK keeps the first run's sensor
        // Makes the "AndroidKeyStore" KeyStore and the AES KeyGenerator resolve to the in-memory
        // classes below, so the fingerprint login's key can be made and found.
        Security.addProvider(new DeviceKeyStore());
        try {
            // Logs in first; the later /user/login must carry this same password, so the
            // fingerprint path has to have kept it.
            WalletSession.login(PHONE);
            SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
            session.setFingerWithMobile(PHONE, true); // as Settings sets it (fingerprintLoginSetUpInSettings)
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // openPay starts ActivityHome from host; Robolectric only records that start, so the
            // home is built from the recorded intent below.
            FenbeNoSdkManager.getInstance().openPay(PHONE, host);
            // Marked logged out only after openPay, so the home opens showing its "Đăng nhập"
            // button.
            session.setLogin(false); // the session expired (as the SDK marks a 111 answer)
            Activity home = Robolectric.buildActivity(ActivityHome.class, shadowOf(host).getNextStartedActivity()).setup().get();
            await(() -> home.findViewById(R.id.button_logged_in) != null && home.findViewById(R.id.button_logged_in).isShown());
            home.findViewById(R.id.button_logged_in).performClick();
            await(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("login") instanceof UIV3TouchIdAlertDialogFragment);
            // Request count before the finger; checked against the index of the last login further
            // down.
            int logins = server.received().size();

            ((ShadowFingerprintManager) Shadow.extract(home.getSystemService(Context.FINGERPRINT_SERVICE))).authenticationSucceeds();
            await(() -> FenbeNoSdkManager.getInstance().getLoggInState());
            await(() -> !home.findViewById(R.id.button_logged_in).isShown());
            assertEquals("500,000 đ", ((TextView) home.findViewById(R.id.text_money_content)).getText().toString());
            assertEquals(WalletSession.PASSWORD, server.last("/user/login").param("password"));
            // The last /user/login sits at or after the count taken before the finger, so it was
            // sent by the fingerprint login and not by the earlier WalletSession.login.
            assertTrue(server.received().indexOf(server.last("/user/login")) >= logins);
        } finally {
            // Removes the provider by the name it registered under and clears the cached helper,
            // so later tests see neither this key store nor a helper built with a secure keyguard.
            Security.removeProvider("AndroidKeyStore");
            helper.set(null, null);
        }
    }

    /** A device without an enrolled finger: Settings hides the fingerprint option. */
    @Test
    public void fingerprintOptionHiddenWithoutEnrolledFinger() throws Exception {
        // Zero enrolled fingers on a detected sensor: only the finger count differs from the
        // visible case.
        fingerprintSensor(0);
        Activity settings = settings();
        assertEquals(View.GONE, settings.findViewById(R.id.finger_print_containerx).getVisibility());
    }

    /** A: the legacy login, asked by the legacy checkout (opened as PVI opens it) on a device never logged in: phone, password. */
    @Test
    public void legacyLoginFromTheLegacyCheckout() throws Exception {
        // The extras the checkout reads: an amount of 150,000, service type "51" and fee type 1.
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodSelectionActivity.class)
                .putExtra("paymentType", "PVI").putExtra("sumAmount", 150_000).putExtra("serviceType", "51")
                .putExtra("supplierValue", "PVI").putExtra("supplierName", "PVI").putExtra("feeType", 1);
        Activity checkout = Robolectric.buildActivity(PaymentMethodSelectionActivity.class, pay).setup().get();
        // On a device never logged in, the checkout shows the not-logged-in text that leads to the
        // login.
        await(() -> checkout.findViewById(R.id.textNotLogin) != null);
        checkout.findViewById(R.id.textNotLogin).performClick();
        // WalletSession.started gives the intent the checkout launched, which the test builds into
        // the LoginActivity.
        Activity login = Robolectric.buildActivity(LoginActivity.class, WalletSession.started(checkout)).setup().get();
        await(() -> login.findViewById(R.id.login_edt_phonenumber) != null);
        ((EditText) login.findViewById(R.id.login_edt_phonenumber)).setText(PHONE);
        // The first continue sends the phone to /user/checkPhoneNumberForLogin; only then does the
        // password field appear.
        login.findViewById(R.id.login_btn_continue).performClick();
        await(() -> login.findViewById(R.id.passwordEditText) != null);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(WalletSession.PASSWORD);
        login.findViewById(R.id.login_btn_continue).performClick();
        // The login finishes itself on success, leaving RESULT_OK for the checkout.
        await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(FenbeNoSdkManager.getInstance().getLoggInState());
        assertEquals(PHONE, server.last("/user/login").param("phoneNumber"));
        assertEquals(PHONE, server.last("/user/checkPhoneNumberForLogin").param("phoneNumber"));
    }

    /** B: identification levels from the profile tab: each level's daily limits; level 3's upgrade offers bank linking. */
    @Test
    public void identificationLevelsShowTheLimitsAndTheUpgrade() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llIden);
        home.findViewById(R.id.llIden).performClick();
        Activity levels = Robolectric.buildActivity(ActivityIdentifiInfo.class, WalletSession.started(home)).setup().get();
        // Waits for all three levels' daily limits, which load asynchronously.
        await(() -> WalletSession.texts(levels.findViewById(R.id.progressLowPayment)).size() == 3);
        assertEquals(List.of("20 triệu", "100 triệu", "200 triệu"), WalletSession.texts(levels.findViewById(R.id.progressLowPayment)));
        assertEquals("Không hỗ trợ", WalletSession.texts(levels.findViewById(R.id.progressTransferPayment)).get(0));
        // The upgrade row stays hidden until a level is picked.
        assertFalse(levels.findViewById(R.id.llUp).isShown());

        levels.findViewById(R.id.ivThree).performClick();
        assertEquals("Định danh lên cấp 3", ((TextView) levels.findViewById(R.id.tvUp)).getText().toString());
        levels.findViewById(R.id.llUp).performClick();
        // The level 3 upgrade offer opens as a dialog, so its text and bank row are reached
        // through the latest dialog.
        android.app.Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(WalletSession.texts(upgrade.getWindow().getDecorView()).contains("Lợi ích khi định danh lên cấp 3"));
        upgrade.findViewById(R.id.llBank).performClick();
        // The bank row starts ActivityChoseBankToConnect.
        assertEquals(ActivityChoseBankToConnect.class.getName(), WalletSession.started(levels).getComponent().getClassName());
    }

    /** B: the wallet account's limits from the profile tab ("Xem thêm"): the daily limits of the wallet's level. */
    @Test
    public void walletAccountShowsTheLimitsOfItsLevel() throws Exception {
        Activity home = WalletSession.profileTab(R.id.llMore);
        home.findViewById(R.id.llMore).performClick();
        Activity wallet = Robolectric.buildActivity(UIV3WalletActivity.class, WalletSession.started(home)).setup().get();
        // Waits until the level's daily limit is shown in figures; 20,000,000 matches the first
        // level's "20 triệu".
        await(() -> WalletSession.texts(wallet.getWindow().getDecorView()).toString().contains("20,000,000 đ"));

        String shown = WalletSession.texts(wallet.getWindow().getDecorView()).toString();
        // The wallet's balance from setUp appears next to the limits.
        assertTrue(shown, shown.contains("500,000 đ"));
        assertTrue(com.ralrivo.myvinaphone.Screens.hasRoom(wallet.findViewById(R.id.ivBack))); // its way back
    }

    /** Logged in, the profile tab's "Cài đặt": the settings screen. */
    private Activity settings() throws Exception {
        // Opens the home on its profile tab; clicking "Cài đặt" records the start of
        // UIV3SettingActivity, which is then built from that intent.
        Activity home = WalletSession.profileTab(R.id.llSetting);
        home.findViewById(R.id.llSetting).performClick();
        return Robolectric.buildActivity(UIV3SettingActivity.class, WalletSession.started(home)).setup().get();
    }

    /** The device's fingerprint sensor (Robolectric's shadow) with this many enrolled fingers. */
    private static void fingerprintSensor(int fingers) {
        // Hardware is always reported present, so only the number of enrolled fingers decides
        // whether Settings shows the fingerprint option.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(fingers);
    }

    /**
     * The device's key store for the fingerprint login's key (Robolectric has no "AndroidKeyStore"): AES keys kept in
     * memory under the alias they were made for.
     */
    public static final class DeviceKeyStore extends java.security.Provider {
        /**
         * Shared by Generator and Store: a key generated for an alias is what the key store later
         * returns for it; in this class only engineDeleteEntry removes entries.
         */
        static final Map<String, java.security.Key> KEYS = new java.util.HashMap<>();

        DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "test device key store");
            // Registers the services by class name, under the provider name that the finally block
            // removes.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Takes the alias from the KeyGenParameterSpec passed to init; init without a spec leaves
         * alias unset, so the key is stored under null.
         */
        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(java.security.SecureRandom random) { }
            @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) {
                // Accepts only a KeyGenParameterSpec; any other spec type fails here with a
                // ClassCastException.
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected void engineInit(int size, java.security.SecureRandom random) { }
            @Override protected javax.crypto.SecretKey engineGenerateKey() {
                // Sixteen random bytes make a 128-bit AES key, stored under the alias before it is
                // returned.
                byte[] bytes = new byte[16];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Holds keys only: certificate lookups return null or false, and load and store do
         * nothing, so loading it with null input succeeds.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            @Override public java.security.Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
            @Override public java.util.Date engineGetCreationDate(String alias) { return null; }
            /**
             * The password and certificate chain are ignored; only the key is kept for the alias.
             */
            @Override public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }
    }

    /**
     * Reads the fast payment label, which switches between the always-OTP text and the
     * below-threshold text as the setting changes.
     */
    private static String fastPayment(Activity settings) {
        return ((TextView) settings.findViewById(R.id.text_fast_payment)).getText().toString();
    }
}
