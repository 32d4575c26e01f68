/*
 * These Robolectric tests drive the app's launcher, login, registration and settings screens as a
 * user would, against an HTTP server started for each test whose state (OTPs, sessions, passwords,
 * topics, popups) the tests both seed and read. Each step presses views on one activity, takes the
 * intent it started from its shadow, and builds that screen with start, so control moves from
 * screen to screen as on a device. Server answers arrive off the main thread, so
 * HostSession.waitFor polls until a server log entry, a toast or a SharePref value shows the
 * effect, and idleFor moves the main looper past the screens' timed steps. Static session fields
 * and preferences are reset before and after every test, and calls still in flight are allowed to
 * finish.
 */
package com.ralrivo.myvinaphone;

import static com.ralrivo.myvinaphone.HostSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zbn;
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
import com.ralrivo.myvinaphone.activities.fragments.ChangePasswordFragment;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/** The host's start, login and settings jobs (A1-A4, B1-B13, O1-O3), from the launcher and the login screens. */
@RunWith(RobolectricTestRunner.class)
public class HostStartLoginJobsTest {
    /**
     * Started in setUp before any activity is built, so the first screen's calls already have a
     * server to reach; tests read its request log with last(name) and its data through state().
     */
    private StandInServer server;
    /**
     * A ten-digit local number: "09" followed by the last eight digits of nanoTime, zero-padded.
     * For example, nanoTime 123456789012 gives 56789012, so the number is "0956789012". JUnit
     * builds a new instance for each test method, so each test gets its own number.
     */
    private final String phone = "09" + String.format("%08d", System.nanoTime() % 100000000L);
    /**
     * The same number in the form the server keys its state by: the leading 0 is replaced with 84.
     * For example, "0956789012" becomes "84956789012". Assertions against server state use this
     * form, and screens are typed with phone.
     */
    private final String msisdn = "84" + phone.substring(1);

    @After // the calls still in flight are answered while this test's app is up, not in the next test's start
    public void settleCalls() throws InterruptedException {
        HostSession.quiet(server);
    }

    @Before
    @After // AppVNPT's session fields and SharePref's preferences are static: a login stays in them for the next test (class)
    public void resetSession() {
        AppVNPT.isLogin = false;
        AppVNPT.API_SESSION_ID = "";
        SharePref.write("isLogined", false);
        SharePref.write("login_type_google", false);
        SharePref.write("setting_lang", ""); // a language chosen stays too (o1)
        SharePref.write("setting_country", "");
    }

    @Before
    public void setUp() {
        java.util.TimeZone.getDefault(); // the default zone is set before Firebase's worker asks for it (else a JDK lock-order deadlock)
        // A new server for each test; the grant and the provider below must also be set before any
        // activity is created.
        server = StandInServer.start();
        // a1 reads the device id as soon as the splash is set up, which depends on this grant
        // being in place first.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a device starts the manifest's providers with the process; Robolectric only when asked: FirebaseInitProvider starts
        // FirebaseApp from the google-services strings
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrivo.myvinaphone.firebaseinitprovider");
    }

    @Test
    public void a1_splashLoadsReferenceDataThenTutorialOpensLogin() throws Exception {
        // Gives Settings.Secure a known ANDROID_ID so the id the splash reports can be compared
        // with an exact string.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        WelcomeApplication splash = Robolectric.buildActivity(WelcomeApplication.class, launcher()).setup().get();
        assertEquals("a1b2c3d4e5f60718", WelcomeApplication.getIMEI()); // the phone-state permission, granted at an earlier launch: the device id read at once
        assertTrue(Screens.describe(splash).contains("text: " + splash.getString(R.string.app_name))); // the splash shows the app
        // Moves the main looper's clock 4.6 s so the splash's delayed steps run; the
        // reference-data requests they start are answered on other threads, hence the waits that
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        waitFor(() -> server.last("Api_dmdiaban") != null && server.last("help_get_provinces") != null
                && server.last("Api_dulieudanhmuc") != null);
        assertNotNull(server.last("Api_dulieudanhmuc"));
        // The request log fills before the answer is parsed and saved, so the province list is
        // awaited separately; two entries show that the parsed list, not an empty default, was
        // stored.
        waitFor(() -> SharePref.loadProvinceList().size() >= 2);
        assertEquals("HNI", SharePref.loadProvinceList().get(0).getCCBSCode());
        assertTrue(Screens.describe(splash).toString(), Screens.describe(splash).contains("text: " + splash.getString(R.string.tv_thong_tin_tk_vina)));
        Screens.press(splash.findViewById(R.id.btnLogin), splash.getString(R.string.tv_sign_in));
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return the next start, or null.
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("key"));
    }

    @Test
    public void b1_loginWithTheOtpTheServerSentAfterAWrongOne() throws Exception {
        LoginOtpActivity otpScreen = openOtpScreen();
        View label = Screens.findText(otpScreen.getWindow().getDecorView(), otpScreen.getString(R.string.enter_otp_mess));
        // The OTP prompt must have room on screen and stand above the OTP field; the screen
        // description is the failure message.
        assertTrue(Screens.describe(otpScreen).toString(), Screens.hasRoom(label) && Screens.inOrder(label, otpScreen.findViewById(R.id.inputOtp)));
        String otp = server.state().otpOf(msisdn);
        // A wrong code is chosen so it can never equal the real one. If the server's OTP is
        // "000000", "111111" is sent; otherwise "000000" is sent.
        sendOtp(otpScreen, otp.equals("000000") ? "111111" : "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("OTP"));
        // After the refused code, no screen was started and the session flag stays down; the real
        // code is then sent on the same screen.
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        assertFalse(AppVNPT.isLogin);
        sendOtp(otpScreen, otp);
        MainActivity home = start(waitForStart(otpScreen), MainActivity.class);
        // The session id the app stored must map, on the server, to this test's subscriber, and
        // the same id must be the one kept in preferences.
        assertEquals(msisdn, server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertEquals(AppVNPT.API_SESSION_ID, SharePref.read("login_session", ""));
        waitFor(() -> server.last("get_rank_vnp_plus") != null);
        // Later calls from the home screen carry the new session id in their body.
        assertTrue(server.last("get_rank_vnp_plus").body().contains(AppVNPT.API_SESSION_ID));
        assertFalse(home.isFinishing());
    }

    @Test
    public void b6_loginWithTheIdentityAccountThroughItsSdk() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLoginByVNPTID).performClick();
        ShadowActivity.IntentForResult sdk = shadowOf(login).getNextStartedActivityForResult();
        // A start for result is also queued as a plain started intent; draining it here means the
        // later null check sees only starts made after the answer.
        shadowOf(login).getNextStartedActivity();
        assertEquals(VnptIdLoginWebActivity.class.getName(), sdk.intent.getComponent().getClassName());
        assertEquals(2020, sdk.requestCode);
        assertEquals(Constants.CLIENT_INFO, sdk.intent.getStringExtra("CLIENT_INFO"));
        assertTrue(sdk.intent.getBooleanExtra("GET_ID_TOKEN", false) && sdk.intent.getBooleanExtra("GET_USER_INFO", false));
        // Signs in at the identity server and trades the code for tokens over real HTTP. userInfo
        // is the token's second dot-separated part, decoded from base64url.
        String idToken = identityToken("nguyenvana", "Matkhau@123");
        String userInfo = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
        // a token the identity server never issued is refused
        shadowOf(login).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent()
                .putExtra("GET_ID_TOKEN_RESULT", "x" + idToken).putExtra("GET_USER_INFO_RESULT", userInfo));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused token, signalled by a toast, must not open any screen; the valid token is
        // then delivered through the same result path.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(login).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent()
                .putExtra("GET_ID_TOKEN_RESULT", idToken).putExtra("GET_USER_INFO_RESULT", userInfo));
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // The subscriber the server ties to that identity account, not this test's generated
        // number.
        assertEquals("84912345678", server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertEquals("vnpt_id", SharePref.read("LOGIN_TYPE", ""));
    }

    @Test
    public void b4_loginWithFacebook() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvFacebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // Facebook's login screen: the user signs in and Facebook issues a token for the asking app, its user and the permissions
        LoginClient.Request request = facebook.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The Facebook user id reuses the last eight digits of the phone number after "10". The
        // token ends with a nanoTime hex value so each run issues a different one.
        String userId = "10" + phone.substring(2), token = "EAAG" + Long.toHexString(System.nanoTime());
        // Registers the token in server state with the profile the server returns for it; a token
        // that is not registered here, such as the "x"-prefixed one, is unknown to the server.
        server.state().values.put("host.facebook.token." + token, new java.util.HashMap<>(java.util.Map.of("id", userId, "name", "Nguyễn Văn A")));
        // a token Facebook never issued is refused
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookAnswer(request, "x" + token, userId));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookAnswer(request, token, userId));
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("facebook:" + userId, server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertEquals("facebook", SharePref.read("LOGIN_TYPE", ""));
        // The stored picture path is built from the Facebook user id.
        assertTrue(SharePref.read("image_path", "").contains(userId));
        // Clears the Facebook SDK's current access token so later tests in this process do not
        // start logged in.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void b5_loginWithGoogle() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvGoogle).performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), google.intent.getComponent().getClassName());
        // The request code the app uses for Google sign-in; the result below is delivered for this
        // same intent.
        assertEquals(7, google.requestCode);
        // Google's sign-in screen: the user picks an account, Google gives it with an ID token for the app's web client; the
        // library's SignInHubActivity keeps it in the app's sign-in store (read by silentSignIn) and answers with it
        GoogleSignInOptions options = ((SignInConfiguration) google.intent.getBundleExtra("config").getParcelable("config")).zba();
        // The Google account id is "1098" followed by the last eight digits of the phone number,
        // so it differs between test instances.
        String id = "1098" + phone.substring(2);
        // The ID token's audience is the server client id the app put in its sign-in options;
        // authen_google is expected to receive this exact token string in its body.
        String idToken = jwt("{\"alg\":\"RS256\"}") + "." + jwt("{\"iss\":\"https://accounts.google.com\",\"aud\":\""
                + options.getServerClientId() + "\",\"sub\":\"" + id + "\",\"email\":\"nguyenvana@gmail.com\"}") + ".c2ln";
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, "nguyenvana@gmail.com", "Nguyễn Văn A", "A", "Nguyễn",
                null, System.currentTimeMillis() / 1000 + 3600, id, new java.util.HashSet<>(options.getScopes()));
        zbn.zbc(login).zbe(options, account);
        // The result carries the same account object that was put in the sign-in store just above.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("google:" + id, server.state().subscriberOf(AppVNPT.API_SESSION_ID));
        assertTrue(server.last("authen_google").body().contains(idToken));
        assertEquals(id, SharePref.read("google_user_id", ""));
        zbn.zbc(login).zbd();
        // Signs out of Firebase Auth so a later test does not find a signed-in user.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void b8_b2_registerThenLoginWithThePassword() throws Exception {
        // The account must exist with a known password before the password screen can log in.
        register("Matkhau123");
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        // The wrong password differs from the registered one only in its last digit.
        type(passwordScreen, R.id.etPassword, "Matkhau124");
        passwordScreen.findViewById(R.id.btLogin).performClick();
        // Waits for both the login request and the app's toast; only then is it known that no
        // screen was started.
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
        // Seeds the number the server answers with for a login over mobile data; it is removed at
        // the end of the test.
        server.state().values.put("host.mobileLine", msisdn);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi is reported disconnected and mobile data connected, so the 3G login button takes
        // its mobile-data path.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ln3GVinaphone).performClick();
        Intent main = waitForStart(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(msisdn, AppVNPT.API_MSISDN);
        // The mobile-data login goes to the host checked here, which differs from the host used by
        // the other logins.
        assertEquals("api.telecom.example", server.last("authen_msisdn").host);
        server.state().values.remove("host.mobileLine");
    }

    /** B3 on a device without a mobile radio (a Wi-Fi-only tablet, its Wi-Fi off): the 3G login says there is no network. */
    @Test
    public void b3_withoutAMobileRadioThe3gLoginSaysThereIsNoNetwork() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A null NetworkInfo for TYPE_MOBILE is how a device without a mobile radio reports
        // itself.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ln3GVinaphone).performClick();
        // The toast is checked at once, without waitFor, because the refusal happens during the
        // click with no network call.
        assertEquals(login.getString(R.string.network_error_noti), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void b9_forgotPasswordSetsANewOne() throws Exception {
        register("Matkhau123");
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        passwordScreen.findViewById(R.id.tvQuenMk).performClick();
        ForgetPassActivity forget = start(shadowOf(passwordScreen).getNextStartedActivity(), ForgetPassActivity.class);
        type(forget, R.id.etSoDienThoai, phone);
        // The registration's OTP stays in the server, so only a different value shows that a new
        // OTP was sent.
        String registration = server.state().otpOf(msisdn); // kept by the server for a wallet registration
        forget.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> server.state().otpOf(msisdn) != null && !server.state().otpOf(msisdn).equals(registration));
        type(forget, R.id.etNhapMaOtp, server.state().otpOf(msisdn));
        forget.findViewById(R.id.btnXacNhan).performClick();
        ChangePassActivity change = start(shadowOf(forget).getNextStartedActivity(), ChangePassActivity.class);
        type(change, R.id.etNhapMatKhau, "Moipass456");
        type(change, R.id.etNhapLaiMatKhau, "Moipass456");
        change.findViewById(R.id.btnXacNhan).performClick();
        Intent login = waitForStart(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The server stores the password as an MD5 hex string; equalsIgnoreCase accepts it in
        // either letter case.
        assertTrue(CommonUtils.convertToMd5("Moipass456").equalsIgnoreCase((String) server.state().values.get("host.password." + msisdn)));
    }

    @Test
    public void b10_theServerRequiresAPasswordChange() throws Exception {
        register("Matkhau123");
        // Flags the subscriber on the server so the next password login asks for a password
        // change.
        server.state().values.put("host.mustChange." + msisdn, true);
        LoginPasswordActivity passwordScreen = openPasswordScreen();
        type(passwordScreen, R.id.etPassword, "Matkhau123");
        passwordScreen.findViewById(R.id.btLogin).performClick();
        shownDialog(passwordScreen.getString(R.string.notify_change_pass)).findViewById(R.id.rlButtonLogin).performClick();
        ChangePasswordActivity change = start(shadowOf(passwordScreen).getNextStartedActivity(), ChangePasswordActivity.class);
        // The change screen requests its own OTP; the service name recorded for the number shows
        // that this OTP, not the registration's, is the one typed below.
        waitFor(() -> "authen_change_pass".equals(server.state().values.get("host.otpService." + msisdn)));
        type(change, R.id.etOldPass, "Matkhau123");
        type(change, R.id.etNewPass, "Doipass789");
        type(change, R.id.etReEnterNewPass, "Doipass789");
        type(change, R.id.etOTP, server.state().otpOf(msisdn));
        change.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> change.isFinishing());
        // A completed change clears the server's must-change flag.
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
        // After the dialog is dismissed with NO, the home screen stays open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void a2_withoutLoginTheSplashOpensTheAppAsGuest() throws Exception {
        WelcomeApplication splash = Robolectric.buildActivity(WelcomeApplication.class, launcher()).setup().get();
        // The 4.6 s from a1 plus another 24.1 s; with no login stored, by then the splash has
        // started MainActivity on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600 + 24100));
        MainActivity home = start(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
        assertFalse(AppVNPT.isLogin);
        openSettings(home);
        assertNotNull(findText(home, home.getString(R.string.tv_setting_lang)));
        // As a guest, the settings group shows the language row but no sign-out entry.
        assertNull(findText(home, home.getString(R.string.tv_drawer_sign_out)));
    }

    @Test
    public void a3_aNotificationOpensItsArticle() throws Exception {
        loginByOtp();
        // A launcher intent carrying a notification's object type and id, as a tapped push would
        // deliver it.
        Intent push = launcher().putExtra("ref_object_type", "NEWS").putExtra("ref_object_id", "8821");
        WelcomeApplication splash = Robolectric.buildActivity(WelcomeApplication.class, push).setup().get();
        MainActivity home = start(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the article screen asks for it 500 ms after its view
        waitFor(() -> server.last("help_news_detail") != null);
        assertTrue(server.last("help_news_detail").body().contains("8821"));
        assertEquals("8821", HostSession.fragment(home, NewsDetailFragment.class).getArguments().getString("news_id"));
        // The default "?" would come back if the key were missing; reading "" shows that the app
        // overwrote the notification reference with an empty string after using it.
        assertEquals("", SharePref.read(Constants.REF_OBJECT_TYPE, "?"));
    }

    @Test
    public void a4_serverAsksForAnUpdateAfterStart() throws Exception {
        MainActivity home = loginByOtp();
        // With the installed version at "3.1.2", the popup request must carry "312", its digits
        // without the dots.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "3.1.2";
        // A minimum version of "400" is above 312, so the server answers with the forced update
        // dialog.
        server.state().values.put("host.popup.minVersion", "400");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        Dialog update = shownDialog(home.getString(R.string.tv_update_version));
        assertTrue(server.last("myvnpt_popup").body().contains("\"312\""));
        assertTrue(server.last("myvnpt_popup").body().contains(msisdn));
        // The update dialog cannot be dismissed with back or by an outside tap.
        assertFalse(shadowOf(update).isCancelable());
        server.state().values.remove("host.popup.minVersion");
        // a later start: the server has a message for the subscriber (popup_type inform), shown with its title
        server.state().values.put("host.popup." + msisdn, "Ưu đãi 50% data cuối tuần");
        // A second MainActivity stands for a later start of the app; each start asks myvnpt_popup
        // again after the same 3.6 s.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        Dialog inform = shownDialog("Ưu đãi 50% data cuối tuần");
        assertNotNull(Screens.findText(inform.getWindow().getDecorView(), "Thông báo"));
        inform.findViewById(R.id.rlButton).performClick();
        assertFalse(inform.isShowing());
        // no message waiting: the offer of the first package "for you", one the subscriber has not registered (PACKAGE)
        server.state().values.put("hostPackages.sub." + msisdn,
                new java.util.HashMap<>(java.util.Map.of("kmcb", new java.util.HashSet<>(java.util.Set.of("VD89")))));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        shownDialog("Gói VD149: 4 GB/ngày, miễn phí gọi nội mạng dưới 30 phút");
    }

    @Test
    public void b12_logOutFromTheDrawer() throws Exception {
        MainActivity home = loginByOtp();
        openSettings(home);
        HostSession.pressDrawerItem(home, home.getString(R.string.tv_drawer_sign_out));
        // Gives the drawer's tap time to show the confirmation dialog before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shownDialog(home.getString(R.string.tv_ask_log_out)).findViewById(R.id.rlButtonLogin).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        // the drawer's log-out (BaseFragment.logOutSession) ends the session on the device only
        assertTrue(home.isFinishing());
        assertFalse(AppVNPT.isLogin);
        // The default "?" would show a missing key; "" shows that the session was overwritten with
        // an empty string on log out.
        assertEquals("", SharePref.read("login_session", "?"));
        assertFalse(SharePref.read("isLogined", true));
    }

    @Test
    public void o1_switchToEnglishThenBackToVietnamese() throws Exception {
        MainActivity home = loginByOtp();
        openSettings(home);
        // Compares the drawables' shared state, so the two flags must come from different images.
        assertNotEquals(((ImageView) visible(home.getWindow().getDecorView(), R.id.ivLangVi)).getDrawable().getConstantState(),
                ((ImageView) visible(home.getWindow().getDecorView(), R.id.ivLangEn)).getDrawable().getConstantState()); // a flag of its own
        MainActivity english = switchLanguage(home, R.id.ivLangEn);
        assertEquals("en", SharePref.read("setting_lang", ""));
        // the drawer (its settings group open), the tabs and the Home tab in English
        for (String word : new String[]{"Settings", "Language settings", "Log out", "Home", "Plans", "Support", "Add account", "Top up", "See details"}) {
            assertNotNull("no \"" + word + "\" on screen: " + Screens.describe(english), findText(english, word));
        }
        english.onBackPressed(); // the drawer closed and opened again, at its accounts group
        HostSession.openDrawerItem(english, null, "Manage accounts and plans");
        for (String word : new String[]{"Account management", "Transaction history"}) {
            // These entries can lie below the visible part of the list, so scrollTo moves the list
            // to them before matching.
            assertNotNull("no \"" + word + "\" on screen: " + Screens.describe(english), HostSession.scrollTo(english, word));
        }
        english.onBackPressed();
        openSettings(english);
        // Switches from the English activity; switchLanguage again returns a fresh MainActivity
        // with its settings group opened.
        MainActivity vietnamese = switchLanguage(english, R.id.ivLangVi);
        assertEquals("vi", SharePref.read("setting_lang", ""));
        for (String word : new String[]{"Cài đặt", "Cài đặt ngôn ngữ", "Đăng xuất", "Trang chủ", "Gói cước", "Hỗ trợ", "Thêm tài khoản", "Nạp tiền", "Xem chi tiết"}) {
            assertNotNull("no \"" + word + "\" on screen: " + Screens.describe(vietnamese), findText(vietnamese, word));
        }
    }

    @Test
    public void o2_turnOffANotificationTopic() throws Exception {
        MainActivity home = loginByOtp();
        openSettings(home);
        HostSession.pressDrawerItem(home, home.getString(R.string.tv_notify));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen asks for the topics 500 ms after its view
        waitFor(() -> visible(home.getWindow().getDecorView(), R.id.switchNotification) != null);
        // The first visible switch with this id; visible skips hidden subtrees, and rows that
        // share the id are matched in tree order.
        CompoundButton promotions = (CompoundButton) visible(home.getWindow().getDecorView(), R.id.switchNotification);
        assertTrue(promotions.isChecked());
        promotions.performClick();
        // The set is read once and then polled, so the check relies on the server changing this
        // same set object.
        java.util.Set<?> topics = (java.util.Set<?>) server.state().values.get("host.topics." + msisdn);
        waitFor(() -> !topics.contains("PROMOTION"));
        assertFalse(topics.contains("PROMOTION"));
        // The last topic call asked to unsubscribe, matching the switch being turned off.
        assertTrue(server.last("notify_subscribe_topic").body().contains("unsubscribe"));
    }

    @Test
    public void b7_linkMyNumberToTheGoogleAccountILoggedInWith() throws Exception {
        register("Matkhau123");
        String google = "1098" + phone.substring(2);
        // what LoginActivity's Google branch leaves after Google's account picker and authen_google (the session's subscriber)
        String session = server.state().openSession("google:" + google);
        SharePref.write("login_session", session);
        SharePref.write("login_type_google", true);
        SharePref.write("google_user_id", google);
        AppVNPT.API_SESSION_ID = session;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Matches any showing dialog that has a confirm button; "the number field" only names the
        // dialog in the failure message.
        Dialog link = shownDialog("the number field", d -> d.findViewById(R.id.rlButtonConfirm) != null);
        ((TextView) link.findViewById(R.id.etPhoneNumber)).setText(phone);
        link.findViewById(R.id.rlButtonConfirm).performClick();
        // the number has an account: the answer sends the link OTP (the registration's OTP is kept for a wallet)
        waitFor(() -> "sync_ggfb_register_merge".equals(server.state().values.get("host.otpService." + msisdn)));
        ((TextView) link.findViewById(R.id.etOTP)).setText(server.state().otpOf(msisdn));
        link.findViewById(R.id.rlButtonConfirm).performClick();
        waitFor(() -> !link.isShowing());
        // The server records the Google account as linked to this test's number.
        assertEquals(msisdn, server.state().values.get("host.linked.google:" + google));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(phone));
    }

    @Test
    public void b11_changeThePasswordFromTheSettings() throws Exception {
        register("Matkhau123");
        // Registering first gives the server a password for "Matkhau123" to check as the old one.
        MainActivity home = loginByOtp();
        openSettings(home);
        HostSession.pressDrawerItem(home, home.getString(R.string.tv_drawer_change_pass));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen sends the OTP 500 ms after its view
        waitFor(() -> "authen_change_pass".equals(server.state().values.get("host.otpService." + msisdn)));
        // Fields are typed in the fragment's own view, since the change form is a fragment inside
        // MainActivity, not a separate activity.
        View screen = HostSession.fragment(home, ChangePasswordFragment.class).getView();
        HostSession.type(screen, R.id.etOldPass, "Matkhau123");
        HostSession.type(screen, R.id.etNewPass, "Doipass789");
        HostSession.type(screen, R.id.etReEnterNewPass, "Doipass789");
        HostSession.type(screen, R.id.etOTP, server.state().otpOf(msisdn));
        screen.findViewById(R.id.btnSubmit).performClick();
        shownDialog(home.getString(R.string.tv_after_change_pass));
        // As in b9, the server holds the MD5 of the new password.
        assertTrue(CommonUtils.convertToMd5("Doipass789").equalsIgnoreCase((String) server.state().values.get("host.password." + msisdn)));
    }

    @Test
    public void b13_switchToAnotherOfMyNumbersThenRemoveIt() throws Exception {
        String other = HostSession.newMsisdn();
        // The subscriber's number list is seeded with two numbers, the logged-in one first.
        HostSession.subscriberState(server, msisdn).put("mobile", new java.util.ArrayList<>(java.util.Arrays.asList(msisdn, other)));
        MainActivity home = loginByOtp();
        home.findViewById(R.id.ivDropDown).performClick();
        android.widget.ListView numbers = shownDialog(other).findViewById(R.id.listMsisdn);
        // Clicks the row at position 1, the second number in the seeded list, which is then
        // expected to become the active number.
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        // Runs the main-thread work the click posts before the static number and the preference
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(other, AppVNPT.API_MSISDN);
        assertEquals(other, SharePref.read("login_msisdn", ""));
        home.findViewById(R.id.ivDropDown).performClick();
        View row = Screens.findText(shownDialog(other).getWindow().getDecorView(), other);
        // Walks up from the number's text view to the list row that holds the delete icon, so the
        // icon pressed belongs to that number's row.
        while (row.findViewById(R.id.imgChange) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imgChange).performClick();
        shownDialog(home.getString(R.string.tv_ask_before_delete)).findViewById(R.id.rlButtonLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(other));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(other));
        // The server's number list for the subscriber no longer holds the removed number.
        assertFalse(((java.util.List<?>) HostSession.subscriberState(server, msisdn).get("mobile")).contains(other));
    }

    // ---- the user's steps

    private MainActivity loginByOtp() throws Exception {
        // Requests a fresh OTP by logging in from the number screen, then sends it; returns the
        // home screen started after login.
        LoginOtpActivity otpScreen = openOtpScreen();
        sendOtp(otpScreen, server.state().otpOf(msisdn));
        return start(waitForStart(otpScreen), MainActivity.class);
    }

    /** Types the OTP into the field that the screen marks for it, then presses "Đăng nhập". */
    static void sendOtp(LoginOtpActivity otpScreen, String otp) {
        // The field is found by its hint text rather than by id.
        Screens.type(otpScreen.getWindow().getDecorView(), otpScreen.getString(R.string.tv_hint_ma_otp), otp);
        // Lets main-thread work posted while typing run before the login button is pressed.
        ShadowLooper.idleMainLooper();
        Screens.press(otpScreen.findViewById(R.id.btLogin), otpScreen.getString(R.string.tv_sign_in));
    }

    private LoginOtpActivity openOtpScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number field is found by its visible label; an OTP left from a registration is read
        // before pressing, so the wait below can recognise a newly sent one.
        EditText number = Screens.type(login.getWindow().getDecorView(), "Số điện thoại", phone);
        String kept = server.state().otpOf(msisdn); // a registration's OTP, kept by the server for a wallet registration
        // The number, the password field and the login button must appear in that order on screen.
        assertTrue(Screens.describe(login).toString(), Screens.inOrder(number, login.findViewById(R.id.etPassword), login.findViewById(R.id.btLogin)));
        Screens.press(login.findViewById(R.id.btLogin), login.getString(R.string.tv_sign_in));
        LoginOtpActivity otpScreen = start(shadowOf(login).getNextStartedActivity(), LoginOtpActivity.class);
        // Returns only once the server holds an OTP different from the one read before the press.
        waitFor(() -> server.state().otpOf(msisdn) != null && !server.state().otpOf(msisdn).equals(kept));
        return otpScreen;
    }

    private LoginPasswordActivity openPasswordScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login.getWindow().getDecorView(), "Số điện thoại", phone);
        login.findViewById(R.id.loginMk).performClick();
        // Passes along the number typed on the first screen; no server call is awaited here.
        return start(shadowOf(login).getNextStartedActivity(), LoginPasswordActivity.class);
    }

    private void register(String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        // Registration runs in two steps: the number on step one, then the OTP and the password
        // twice on step two.
        RegisterActivityStepOne one = start(shadowOf(login).getNextStartedActivity(), RegisterActivityStepOne.class);
        type(one, R.id.etPhoneNumber, phone);
        one.findViewById(R.id.btNext).performClick();
        RegisterActivityStepTwo two = start(shadowOf(one).getNextStartedActivity(), RegisterActivityStepTwo.class);
        // Step two's OTP is read from the server only once the server has one for this number.
        waitFor(() -> server.state().otpOf(msisdn) != null);
        typeOtp(two, server.state().otpOf(msisdn));
        type(two, R.id.etPassword, password);
        type(two, R.id.etRePassword, password);
        two.findViewById(R.id.btRegister).performClick();
        // A finished registration returns to LoginActivity, and the server then holds a password
        // for the number.
        assertEquals(LoginActivity.class.getName(), waitForStart(two).getComponent().getClassName());
        assertNotNull(server.state().values.get("host.password." + msisdn));
    }

    // ---- helpers

    /** What the identity SDK's login page ends with: the account signs in at the identity server, the code is traded for tokens. */
    private static String identityToken(String user, String password) throws Exception {
        String page = post("https://id.digilife.briveren.com.vn/commonauth", "username=" + user + "&password=" + password);
        // The sign-in page answers with a redirect URL inside a url=…' attribute; the first
        // match's group is that URL.
        Matcher next = Pattern.compile("url=([^']+)'").matcher(page);
        assertTrue(page, next.find());
        // The code is the text after "code=" up to the first dot. For example, "…?code=ab12.x9"
        // gives "ab12".
        String code = next.group(1).split("code=")[1].split("\\.")[0];
        String tokens = post("https://auth.example/oauth2/token", "grant_type=authorization_code&code=" + code
                + "&redirect_uri=https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp&client_id=app&client_secret=s");
        // Only the id_token field of the token answer is returned; the access token is not used.
        return JsonParser.parseString(tokens).getAsJsonObject().get("id_token").getAsString();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream for error statuses, so any status of 400 or
        // above is read from the error stream, and an error page comes back as text instead of an
        // exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }


    /** What FacebookActivity answers after the login: the request it was given, with the token Facebook issued. */
    private static Intent facebookAnswer(LoginClient.Request request, String token, String userId) {
        // The token expires, and its data access ends, one hour from now; it is issued now.
        java.util.Date hour = new java.util.Date(System.currentTimeMillis() + 3600_000L);
        // Uses the application id and permissions from the request the app sent, so the answer
        // matches that request.
        AccessToken issued = new AccessToken(token, request.getApplicationId(), userId, request.getPermissions(), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, hour, new java.util.Date(), hour);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, issued));
    }

    private static String jwt(String json) {
        // URL-safe base64 without '=' padding, the encoding of each dot-separated part of a JWT.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static Intent launcher() {
        // The same intent the home screen sends to a launcher activity, so the splash takes its
        // normal start path.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails with a clear message when no screen was started, instead of a NullPointerException
        // on getComponent.
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the started intent, so the
        // screen reads the extras it was given.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForStart(Activity from) throws InterruptedException {
        // A one-slot array holds the intent because the lambda cannot assign a local variable;
        // each poll removes at most one queued start, and the first non-null one is returned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void typeOtp(Activity activity, String otp) {
        ((EditText) activity.findViewById(R.id.inputOtp)).setText(otp);
        // Runs work that setting the text posts to the main thread, before the next field is
        // typed.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the drawer and its settings group, its last row: the user swipes the drawer down to it. */
    private static void openSettings(MainActivity home) {
        // The settings group must be open before the drawer's language, notification or password
        // rows can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600)); // the tabs and the menu take taps 3.5 s after the start
        HostSession.openDrawerItem(home, null, home.getString(R.string.tv_drawer_setting));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** From the drawer's open settings group: the language's flag, OK; the app starts again (a new MainActivity) in that
     * language, and its drawer's settings group is opened. */
    private static MainActivity switchLanguage(MainActivity home, int flag) throws InterruptedException {
        Screens.reveal(visible(home.getWindow().getDecorView(), flag)); // the user scrolls the menu to the language row
        // Lets the scroll settle before the flag is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.press(visible(home.getWindow().getDecorView(), flag));
        ShadowLooper.idleMainLooper();
        Screens.press(shownDialog(home.getString(R.string.sChangeLanguage)).findViewById(R.id.rlButtonLogin), "OK");
        ShadowLooper.idleMainLooper();
        // The old activity finishes, and the next queued start is the new MainActivity in the
        // chosen language.
        assertTrue(home.isFinishing());
        MainActivity again = start(waitForStart(home), MainActivity.class);
        openSettings(again);
        return again;
    }

    /** The showing dialog with this text, once it is shown (at most 10 s). */
    private static Dialog shownDialog(String text) throws InterruptedException {
        // Matches a showing dialog whose window contains this exact text anywhere.
        return shownDialog(text, d -> Screens.findText(d.getWindow().getDecorView(), text) != null);
    }

    private static Dialog shownDialog(String what, java.util.function.Predicate<Dialog> showing) throws InterruptedException {
        java.util.function.Supplier<Dialog> shown = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && showing.test(d)).reduce((first, last) -> last).orElse(null);
        waitFor(() -> shown.get() != null);
        assertNotNull("no dialog with " + what, shown.get());
        // Calls the supplier again, so it returns the matching dialog as of this moment.
        return shown.get();
    }

    /** The first shown view with this id (rows of a list share their ids). */
    private static View visible(View view, int id) {
        // A hidden or gone view hides its whole subtree, so nothing below it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Depth-first in child order, so the first visible match in drawing order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = visible(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(Activity activity, String text) {
        return Screens.findText(activity.getWindow().getDecorView(), text);
    }
}
