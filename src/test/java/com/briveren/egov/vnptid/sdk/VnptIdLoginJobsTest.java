/*
 * Robolectric tests that open VnptIdLoginWebActivity with the host's request extras or with the
 * contract extras and check the result it hands back. In each test the activity is built, and the
 * page's part is played by posting forms to StandInServer with send, then feeding the redirect
 * found by next to the WebView with navigate, or by calling the page's JavaScript bridges through
 * callBridge. hostResult waits for the activity to finish with RESULT_OK and returns its intent,
 * whose extras carry the ID token, the user info JSON, a cookie OTP or the logout result. The
 * server's recorded requests and state, read through server.last and server.state(), confirm what
 * the SDK sent.
 */
package com.briveren.egov.vnptid.sdk;

import static com.briveren.egov.vnptid.sdk.IdentityFlows.ID;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.cookie;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.navigate;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.next;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.send;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordActivity;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdInforIndentifiActivity;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.Screens;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.models.vnptid.UserVNPTIDInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.Base64;
import java.util.Map;

import standin.StandInServer;

/**
 * V1-V8: the identity login screen, opened the way the host's LoginActivity opens it (its intent: CLIENT_INFO,
 * GET_ID_TOKEN, GET_USER_INFO, request 2020; LoginActivity is not in the build yet, so the test builds that intent)
 * or with the extras of the SDK's intent contract. The WebView's page is played by the test: its posts go to the
 * stand-in identity server and its redirects reach the SDK's WebViewClient.
 * The host's AppVNPT is not in the build yet: the SDK's own VnptIdBaseApplication stands as the application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VnptIdBaseApplication.class, shadows = PageWebViewShadow.class)
public class VnptIdLoginJobsTest {
    /**
     * Replaced in each setUp, so requests recorded by earlier tests do not leak into server.last.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        IdentityFlows.forgetSnackbars();
    }

    /** The intent LoginActivity.loginByVNPTID() builds. */
    private static Intent hostIntent() {
        // Returns a new intent each call, so v9 can add an extra without affecting other tests.
        return new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", Constants.CLIENT_INFO)
                .putExtra("GET_ID_TOKEN", true)
                .putExtra("GET_USER_INFO", true);
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.login_webview);
    }

    /**
     * Invokes every public method with that name using the same arguments, so the arguments must
     * suit each overload; setAccessible covers a bridge class that is not public.
     */
    private static void callBridge(WebView web, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    /** What LoginActivity.onActivityResult reads back: the ID token, and the user info it parses for the msisdn. */
    private static Intent hostResult(Activity activity) throws Exception {
        // Waits for finish, then fails on any result code but RESULT_OK before returning the
        // intent.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void v1_webLoginGivesTheHostTokenAndUserInfo() throws Exception {
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        WebView web = web(login);
        // The first page is the OAuth authorize URL carrying the client id from CLIENT_INFO.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ID + "/oauth2/authorize?response_type=code&client_id=YOUR_CLIENT_ID"));

        // the user types and taps "Đăng nhập": the page's script hands user:pass to the bridge, then posts the form
        callBridge(web, "Android", "getUserPass", "nguyenvana:Matkhau@123");
        String page = send("POST", ID + "/commonauth", "username=nguyenvana&password=Matkhau@123&client_id=YOUR_CLIENT_ID", null);
        navigate(web, next(page));

        Intent result = hostResult(login);
        String idToken = result.getStringExtra("GET_ID_TOKEN_RESULT");
        // The JWT payload is its middle segment, base64url without padding, hence the URL decoder.
        String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]));
        assertTrue(payload.contains("\"sub\":\"sub-nguyenvana\""));
        // GET_USER_INFO_RESULT is JSON in the shape of UserVNPTIDInfo, which the host reads the
        // mobile number from.
        UserVNPTIDInfo info = new Gson().fromJson(result.getStringExtra("GET_USER_INFO_RESULT"), UserVNPTIDInfo.class);
        assertEquals("0912345678", info.getMobile());
        // The code from the redirect was exchanged with the authorization_code grant and the
        // secret from CLIENT_INFO.
        assertEquals("authorization_code", server.last("/oauth2/token").param("grant_type"));
        assertEquals("YOUR_CLIENT_SECRET", server.last("/oauth2/token").param("client_secret"));
    }

    @Test
    public void v1_wrongPasswordStaysOnTheLoginPage() throws Exception {
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        String page = send("POST", ID + "/commonauth", "username=nguyenvana&password=sai&client_id=YOUR_CLIENT_ID", null);
        navigate(web(login), next(page));
        // The redirect after a wrong password carries authFailure=true, and the activity must not
        // finish on it.
        assertTrue(next(page).contains("authFailure=true"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void v2_phoneOtpLogin() throws Exception {
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        WebView web = web(login);
        // the page's "log in with OTP" step
        String retry = ID + "/authenticationendpoint/retry.do?type=phoneOtp&phone=0912345678";
        web.loadUrl(retry);
        // The shadow's loadUrl does not run the client's callbacks, so onPageStarted is called by
        // hand; the SDK reacts by loading the URL again with acr_values=OTP.
        shadowOf(web).getWebViewClient().onPageStarted(web, retry, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&acr_values=OTP"));

        // The first post asks the server to issue an OTP; otpOf reads it back under "identity:"
        // plus the phone.
        send("POST", ID + "/commonauth?acr_values=OTP", "phone=0912345678", null);
        String otp = server.state().otpOf("identity:0912345678");
        assertNotNull(otp);
        String page = send("POST", ID + "/commonauth?acr_values=OTP", "phone=0912345678&otp=" + otp, null);
        navigate(web, next(page));

        // Three dot-separated segments is the JWT shape.
        assertTrue(hostResult(login).getStringExtra("GET_ID_TOKEN_RESULT").split("\\.").length == 3);
    }

    @Test
    public void v3_mobileNetworkLogin() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is reported so the 3G/4G login path is open to the SDK.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        server.state().values.put("host.mobileLine", "84987654321"); // the subscriber of the data line, as the network knows it
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        WebView web = web(login);

        callBridge(web, "btn3G4G", "performClick");
        // The SDK answers the button by calling the page's login5G with the ticket as the first
        // quoted argument, after creating a transaction at /api/login3g/transaction.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:login5G"));
        String ticket = shadowOf(web).getLastLoadedUrl().split("\"")[1];
        assertNotNull(server.last("/api/login3g/transaction"));

        String page = send("POST", ID + "/commonauth", "ticket=" + ticket, null);
        navigate(web, next(page));
        // Removed once the ticket login has been posted, so this line is not present for later
        // requests in the test.
        server.state().values.remove("host.mobileLine");
        // The expected number is the line set above with its leading 84 written as 0: 84987654321
        // gives 0987654321.
        assertEquals("0987654321", new Gson().fromJson(hostResult(login).getStringExtra("GET_USER_INFO_RESULT"), UserVNPTIDInfo.class).getMobile());
    }

    @Test
    public void v5_registerThenLogInWithTheNewAccount() throws Exception {
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        WebView web = web(login);
        // The authorize URL is kept so the test can return to it after registering.
        String base = shadowOf(web).getLastLoadedUrl();

        // Registration happens on another host; its done redirect and the redirect after it are
        // both followed before going back to the login page.
        String done = next(send("POST", "https://reg.digilife.briveren.com.vn/register",
                "username=lethic&password=Matkhau@789&phone=0911222333", null));
        navigate(web, done);
        navigate(web, next(send("GET", done, null, null)));
        navigate(web, base);
        String script = shadowOf(web).getLastLoadedUrl();
        // On return to the login page the SDK injects registerLogin with the new account's key as
        // its first quoted argument.
        assertTrue(script.startsWith("javascript:registerLogin("));

        String page = send("POST", ID + "/commonauth", "keyLogin=" + script.split("\"")[1], null);
        navigate(web, next(page));
        assertEquals("0911222333", new Gson().fromJson(hostResult(login).getStringExtra("GET_USER_INFO_RESULT"),
                UserVNPTIDInfo.class).getMobile());
    }

    @Test
    public void v6_cookieOtpIsIssuedAndLogsAnotherAppIn() throws Exception {
        // (a) an app asks for a cookie OTP of the signed-in session
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", Constants.CLIENT_INFO).putExtra("GET_COOKIE_OTP", true);
        Activity first = Robolectric.buildActivity(VnptIdLoginWebActivity.class, ask).setup().get();
        String page = send("POST", ID + "/commonauth", "username=tranthib&password=Matkhau@456", null);
        // The session cookie from the login response is set before the redirect so the SDK can
        // turn the signed-in session into a cookie OTP.
        CookieManager.getInstance().setCookie(ID + "/", cookie(page));
        navigate(web(first), next(page));
        String cookieOtp = hostResult(first).getStringExtra("GET_COOKIE_OTP_RESULT");
        // Six digits, a colon, then node1.
        assertTrue(cookieOtp.matches("\\d{6}:node1"));

        // (b) another app logs in with it: the session's cookies come back and the login page goes straight on
        CookieManager.getInstance().removeAllCookies(null);
        Intent use = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", "app2:secret2").putExtra("COOKIE_OTP", cookieOtp).putExtra("GET_USER_INFO", true);
        Activity second = Robolectric.buildActivity(VnptIdLoginWebActivity.class, use).setup().get();
        // Restoring the session's cookies from the OTP is asynchronous.
        waitFor(() -> CookieManager.getInstance().getCookie(ID + "/") != null);
        String authorize = shadowOf(web(second)).getLastLoadedUrl();
        // The authorize URL is fetched with the restored cookies, so the server answers with a
        // redirect instead of the login form.
        navigate(web(second), next(send("GET", authorize, null, CookieManager.getInstance().getCookie(authorize))));
        UserVNPTIDInfo info = new Gson().fromJson(hostResult(second).getStringExtra("GET_USER_INFO_RESULT"), UserVNPTIDInfo.class);
        assertEquals("0987654321", info.getMobile());
        // The token is requested as app2, the part of CLIENT_INFO "app2:secret2" before the colon.
        assertEquals("app2", server.last("/oauth2/token").param("client_id"));
    }

    @Test
    public void v6_usedCookieOtpIsRefused() throws Exception {
        Intent use = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", "app2:secret2").putExtra("COOKIE_OTP", "000000:node1").putExtra("GET_USER_INFO", true);
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, use).setup().get();
        waitFor(() -> shadowOf(web(login)).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web(login)).getLastLoadedUrl().startsWith(ID + "/oauth2/authorize"));
        // An OTP the server does not honour restores no cookies, and the ordinary authorize page
        // is loaded instead.
        assertNull(CookieManager.getInstance().getCookie(ID + "/"));
    }

    @Test
    public void v7_logoutClearsTheSession() throws Exception {
        CookieManager.getInstance().setCookie(ID + "/", "commonAuthId=abc");
        Intent logout = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("LOGOUT_SDK", true);
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, logout).setup().get();
        // The logout result comes back without any page being played, and the identity host's
        // cookies are gone.
        assertEquals("LOGOUT_SUCCES", hostResult(login).getStringExtra("LOGOUT_SDK_RESULT"));
        assertNull(CookieManager.getInstance().getCookie(ID + "/"));
    }

    @Test
    public void v8_superAppTokensSkipTheWebLogin() throws Exception {
        // Real tokens issued for the user, obtained directly rather than through a page.
        Map<String, String> tokens = IdentityFlows.tokens("nguyenvana", "Matkhau@123");
        Intent handOff = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("ID_TOKEN_SUPER", tokens.get("id_token")).putExtra("REFRESH_TOKEN_SUPER", tokens.get("refresh_token"))
                .putExtra("GOTO_AUTHEN_METHOD", "password");
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, handOff).setup().get();
        // Valid super-app tokens skip the web login; GOTO_AUTHEN_METHOD=password opens the
        // new-password screen and the login activity finishes.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VnptIdNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void v8_expiredSuperTokenFallsBackToTheWebLogin() throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // An unsigned token whose exp is 60 seconds in the past, e.g. at epoch second 1000000 exp
        // is 999940; the signature segment is "x".
        String expired = b64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "."
                + b64.encodeToString(("{\"sub\":\"sub-nguyenvana\",\"exp\":" + (System.currentTimeMillis() / 1000 - 60) + "}").getBytes()) + ".x";
        Intent handOff = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("ID_TOKEN_SUPER", expired).putExtra("REFRESH_TOKEN_SUPER", "r").putExtra("GOTO_AUTHEN_METHOD", "password");
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, handOff).setup().get();
        // No screen is started and the web login's authorize page is loaded instead.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(shadowOf(web(login)).getLastLoadedUrl().startsWith(ID + "/oauth2/authorize"));
    }

    @Test
    public void v9_profileAfterWebLoginOpensItsMenu() throws Exception {
        // GOTO_SDK_USER_PROFILE makes a successful login open the account screen instead of
        // returning a result.
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent().putExtra("GOTO_SDK_USER_PROFILE", true)).setup().get();
        String page = send("POST", ID + "/commonauth", "username=nguyenvana&password=Matkhau@123&client_id=YOUR_CLIENT_ID", null);
        navigate(web(login), next(page));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VnptIdAccountActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(VnptIdAccountActivity.class, next).setup().get();
        // The profile is loaded asynchronously after the account screen opens, so the test waits
        // for the user's name.
        waitFor(() -> Screens.describe(profile).contains("text: Nguyễn Văn A"));
        assertTrue(Screens.describe(profile).contains("text: 0912345678"));
        profile.findViewById(R.id.btn_infror_identifi).performClick();
        assertEquals(VnptIdInforIndentifiActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void v17_networkLossShowsANoticeAndItsReturnReloadsThePage() throws Exception {
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, hostIntent()).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network; the broadcast makes the SDK's receiver show its notice dialog once
        // the looper is idled.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // A connected Wi-Fi network is reported again; on the next broadcast the SDK reloads the
        // page through a javascript: call.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:window.location.reload( true )", shadowOf(web(login)).getLastLoadedUrl());
    }
}
