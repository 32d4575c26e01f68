package com.briveren.egov.vnptid.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: what the login page and the identity server do around the SDK (the page's posts, its redirects). */
final class IdentityFlows {
    static final String ID = "https://id.digilife.briveren.com.vn";

    private IdentityFlows() {
    }

    /** Sends a request as the page (or another app) would and returns the answer's body. */
    static String send(String method, String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toString(StandardCharsets.UTF_8);
    }

    /** Where a page sends the browser next (its refresh target). */
    static String next(String page) {
        Matcher m = Pattern.compile("url=([^']+)'").matcher(page);
        return m.find() ? m.group(1) : null;
    }

    /** The session cookie a signed-in page sets. */
    static String cookie(String page) {
        Matcher m = Pattern.compile("name='set-cookie' content='([^']+)'").matcher(page);
        return m.find() ? m.group(1) : null;
    }

    /** The WebView goes to the URL: it loads and the page's start and finish reach the SDK's WebViewClient. */
    static void navigate(WebView web, String url) {
        web.loadUrl(url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in at the identity server as another app would and trades the code: its tokens. */
    @SuppressWarnings("unchecked")
    static Map<String, String> tokens(String user, String password) throws Exception {
        String redirect = next(send("POST", ID + "/commonauth", "username=" + user + "&password=" + password, null));
        String code = redirect.split("code=")[1].split("\\.")[0];
        String json = send("POST", "https://auth.example/oauth2/token", "grant_type=authorization_code&code=" + code
                + "&redirect_uri=" + ID + "/authenticationendpoint/login-mobile-success.jsp&client_id=app&client_secret=s", null);
        return new Gson().fromJson(json, Map.class);
    }

    /** Registers a new account at the registration site (password Matkhau@000) and returns its username. */
    static String newUser() throws Exception {
        String user = "user" + Long.toString(System.nanoTime() % 100000000L);
        send("POST", "https://reg.digilife.briveren.com.vn/register",
                "username=" + user + "&password=Matkhau@000&phone=09" + String.format("%08d", System.nanoTime() % 100000000L), null);
        return user;
    }

    /**
     * Drops the snackbar an earlier test left showing: Material's SnackbarManager is one per JVM, and that snackbar's
     * timeout went with the earlier test's looper. A new snackbar would wait behind it, held only weakly, and a GC in that
     * wait loses it.
     */
    static void forgetSnackbars() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** Lets the main looper and background calls run until the condition holds (at most 30 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
