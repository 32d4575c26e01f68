package com.ralrivo.myvinaphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonParser;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.activity.ChangePassActivity;
import com.ralrivo.myvinaphone.activities.activity.ChangePasswordActivity;
import com.ralrivo.myvinaphone.activities.activity.ForgetPassActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginOtpActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginPasswordActivity;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepOne;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepTwo;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** The host's start, login and settings jobs (A1, B1-B3, B6, B8-B10, O3), from the launcher and the login screens. */
@RunWith(RobolectricTestRunner.class)
public class HostStartLoginJobsTest {
    private StandInServer server;
    private final String phone = "09" + String.format("%08d", System.nanoTime() % 100000000L);
    private final String msisdn = "84" + phone.substring(1);

    @Before
    @After // AppVNPT's session fields and SharePref's preferences are static: a login stays in them for the next test (class)
    public void resetSession() {
        AppVNPT.isLogin = false;
        AppVNPT.API_SESSION_ID = "";
        SharePref.write("isLogined", false);
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a device starts the manifest's providers with the process; Robolectric only when asked: FirebaseInitProvider starts
        // FirebaseApp from the google-services strings
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
    }

    @Test
    public void a1_splashLoadsReferenceDataThenTutorialOpensLogin() throws Exception {
        WelcomeApplication splash = Robolectric.buildActivity(WelcomeApplication.class, launcher()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        waitFor(() -> server.last("Api_dmdiaban") != null && server.last("help_get_provinces") != null
                && server.last("Api_dulieudanhmuc") != null);
        assertNotNull(server.last("Api_dulieudanhmuc"));
        waitFor(() -> SharePref.loadProvinceList().size() >= 2);
        assertEquals("HNI", SharePref.loadProvinceList().get(0).getCCBSCode());
        splash.findViewById(R.id.btnLogin).performClick();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("key"));
    }

    @Test
    public void b1_loginWithTheOtpTheServerSent() throws Exception {
        MainActivity home = loginByOtp();
        assertEquals(msisdn, server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertEquals(AppVNPT.API_SESSION_ID, SharePref.read("login_session", ""));
        waitFor(() -> server.last("get_rank_vnp_plus") != null);
        assertTrue(server.last("get_rank_vnp_plus").body().contains(AppVNPT.API_SESSION_ID));
        assertFalse(home.isFinishing());
    }

    @Test
    public void b1_aWrongOtpIsRefused() throws Exception {
        LoginOtpActivity otpScreen = openOtpScreen();
        String otp = server.state().otpOf(msisdn);
        typeOtp(otpScreen, otp.equals("000000") ? "111111" : "000000");
        otpScreen.findViewById(R.id.btLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("OTP"));
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        assertFalse(AppVNPT.isLogin);
    }

    @Test
    public void b6_loginWithTheIdentityAccountThroughItsSdk() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLoginByVNPTID).performClick();
        ShadowActivity.IntentForResult sdk = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        assertEquals(VnptIdLoginWebActivity.class.getName(), sdk.intent.getComponent().getClassName());
        assertEquals(2020, sdk.requestCode);
        assertEquals(Constants.CLIENT_INFO, sdk.intent.getStringExtra("CLIENT_INFO"));
        assertTrue(sdk.intent.getBooleanExtra("GET_ID_TOKEN", false) && sdk.intent.getBooleanExtra("GET_USER_INFO", false));
        String idToken = identityToken("nguyenvana", "Matkhau@123");
        String userInfo = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
        // a token the identity server never issued is refused
        shadowOf(login).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent()
                .putExtra("GET_ID_TOKEN_RESULT", "x" + idToken).putExtra("GET_USER_INFO_RESULT", userInfo));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(login).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent()
                .putExtra("GET_ID_TOKEN_RESULT", idToken).putExtra("GET_USER_INFO_RESULT", userInfo));
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("84912345678", server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertEquals("vnpt_id", SharePref.read("LOGIN_TYPE", ""));
    }

    @Test
    public void b8_b2_registerThenLoginWithThePassword() throws Exception {
        register("Matkhau123");
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        type(passwordScreen, R.id.etPassword, "Matkhau124");
        passwordScreen.findViewById(R.id.btLogin).performClick();
        waitFor(() -> server.last("authen_msisdn") != null && ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(passwordScreen).getNextStartedActivity());
        type(passwordScreen, R.id.etPassword, "Matkhau123");
        passwordScreen.findViewById(R.id.btLogin).performClick();
        Intent main = waitForStart(passwordScreen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(msisdn, server.state().subscriberOf(AppVNPT.API_SESSION_ID));
    }

    @Test
    public void b3_loginOverMobileData() throws Exception {
        server.state().values.put("host.mobileLine", msisdn);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ln3GVinaphone).performClick();
        Intent main = waitForStart(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(msisdn, AppVNPT.API_MSISDN);
        assertEquals("api.telecom.example", server.last("authen_msisdn").host);
        server.state().values.remove("host.mobileLine");
    }

    @Test
    public void b9_forgotPasswordSetsANewOne() throws Exception {
        register("Matkhau123");
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        passwordScreen.findViewById(R.id.tvQuenMk).performClick();
        ForgetPassActivity forget = start(shadowOf(passwordScreen).getNextStartedActivity(), ForgetPassActivity.class);
        type(forget, R.id.etSoDienThoai, phone);
        forget.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null);
        type(forget, R.id.etNhapMaOtp, server.state().otpOf(msisdn));
        forget.findViewById(R.id.btnXacNhan).performClick();
        ChangePassActivity change = start(shadowOf(forget).getNextStartedActivity(), ChangePassActivity.class);
        type(change, R.id.etNhapMatKhau, "Moipass456");
        type(change, R.id.etNhapLaiMatKhau, "Moipass456");
        change.findViewById(R.id.btnXacNhan).performClick();
        Intent login = waitForStart(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(CommonUtils.convertToMd5("Moipass456").equalsIgnoreCase((String) server.state().values.get("host.password." + msisdn)));
    }

    @Test
    public void b10_theServerRequiresAPasswordChange() throws Exception {
        register("Matkhau123");
        server.state().values.put("host.mustChange." + msisdn, true);
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        type(passwordScreen, R.id.etPassword, "Matkhau123");
        passwordScreen.findViewById(R.id.btLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rlButtonLogin).performClick();
        ChangePasswordActivity change = start(shadowOf(passwordScreen).getNextStartedActivity(), ChangePasswordActivity.class);
        waitFor(() -> server.state().otpOf(msisdn) != null);
        type(change, R.id.etOldPass, "Matkhau123");
        type(change, R.id.etNewPass, "Doipass789");
        type(change, R.id.etReEnterNewPass, "Doipass789");
        type(change, R.id.etOTP, server.state().otpOf(msisdn));
        change.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> change.isFinishing());
        assertNull(server.state().values.get("host.mustChange." + msisdn));
    }

    @Test
    public void o3_backAtTheRootAsksBeforeLeaving() throws Exception {
        MainActivity home = loginByOtp();
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.findText(ask.getWindow().getDecorView(), home.getString(R.string.tv_ask_exit_app)));
        // "YES" ends the process (killProcess, System.exit): only "NO" can be clicked inside the test run
        ((android.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
    }

    // ---- the user's steps

    private MainActivity loginByOtp() throws Exception {
        LoginOtpActivity otpScreen = openOtpScreen();
        typeOtp(otpScreen, server.state().otpOf(msisdn));
        otpScreen.findViewById(R.id.btLogin).performClick();
        return start(waitForStart(otpScreen), MainActivity.class);
    }

    private LoginOtpActivity openOtpScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, phone);
        login.findViewById(R.id.btLogin).performClick();
        LoginOtpActivity otpScreen = start(shadowOf(login).getNextStartedActivity(), LoginOtpActivity.class);
        waitFor(() -> server.state().otpOf(msisdn) != null);
        return otpScreen;
    }

    private LoginPasswordActivity openPasswordScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhoneNumber, phone);
        login.findViewById(R.id.loginMk).performClick();
        return start(shadowOf(login).getNextStartedActivity(), LoginPasswordActivity.class);
    }

    private void register(String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        RegisterActivityStepOne one = start(shadowOf(login).getNextStartedActivity(), RegisterActivityStepOne.class);
        type(one, R.id.etPhoneNumber, phone);
        one.findViewById(R.id.btNext).performClick();
        RegisterActivityStepTwo two = start(shadowOf(one).getNextStartedActivity(), RegisterActivityStepTwo.class);
        waitFor(() -> server.state().otpOf(msisdn) != null);
        typeOtp(two, server.state().otpOf(msisdn));
        type(two, R.id.etPassword, password);
        type(two, R.id.etRePassword, password);
        two.findViewById(R.id.btRegister).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(two).getComponent().getClassName());
        assertNotNull(server.state().values.get("host.password." + msisdn));
    }

    // ---- helpers

    /** What the identity SDK's login page ends with: the account signs in at the identity server, the code is traded for tokens. */
    private static String identityToken(String user, String password) throws Exception {
        String page = post("https://id.digilife.briveren.com.vn/commonauth", "username=" + user + "&password=" + password);
        Matcher next = Pattern.compile("url=([^']+)'").matcher(page);
        assertTrue(page, next.find());
        String code = next.group(1).split("code=")[1].split("\\.")[0];
        String tokens = post("https://auth.example/oauth2/token", "grant_type=authorization_code&code=" + code
                + "&redirect_uri=https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp&client_id=app&client_secret=s");
        return JsonParser.parseString(tokens).getAsJsonObject().get("id_token").getAsString();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }


    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForStart(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void typeOtp(Activity activity, String otp) {
        ((EditText) activity.findViewById(R.id.inputOtp)).setText(otp);
        ShadowLooper.idleMainLooper();
    }

    private static View findText(Activity activity, String text) {
        return Screens.findText(activity.getWindow().getDecorView(), text);
    }

    /** Lets the main looper and the background calls run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
