/*
 * Robolectric tests that turn biometric login on and off on the SDK's settings screen and then log
 * in with a fingerprint, against StandInServer. setUp starts the server, empties the shared key
 * map and installs KeyStoreStandIn under the "AndroidKeyStore" name, so the SDK's key generation
 * and lookups land in KeyStoreStandIn.KEYS and the tests can assert on that map. biometricScreen
 * reaches the settings screen through a web login, and turnOn then clicks the switch, answers the
 * prompt and confirms the password dialog. Prompt captures the CryptoObject, executor and callback
 * of each authenticate call, so recognise and cancel can answer later; the SDK must therefore have
 * opened a prompt before either is called. Generator writes every key it makes into KEYS, and
 * Store reads and deletes from that same map.
 */
package com.briveren.egov.vnptid.sdk;

import static com.briveren.egov.vnptid.sdk.IdentityFlows.ID;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.navigate;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.next;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.send;
import static com.briveren.egov.vnptid.sdk.IdentityFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchActivity;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.ralrivo.myvinaphone.Screens;
import com.ralrivo.myvinaphone.activities.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer;

/**
 * V15 (turn biometric login on or off: the screen GOTO_AUTHEN_METHOD=touchid opens after the web login of the SDK's
 * intent contract) and V4 (log in with a fingerprint on the login screen the host opens), with the rules they rest on.
 * The sensor is Robolectric's BiometricManager shadow (a finger enrolled) and a prompt shadow that hands back the
 * CryptoObject it was shown for, as the system prompt does. Robolectric has no "AndroidKeyStore": the test registers
 * an in-memory one (its key store and AES key generator, what the SDK's VnptIdCryptoHelper asks for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VnptIdBaseApplication.class, shadows = {PageWebViewShadow.class, VnptIdBiometricJobsTest.Prompt.class})
public class VnptIdBiometricJobsTest {
    // Replaced in each setUp; tests read the last request recorded for a path through server.last.
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        IdentityFlows.forgetSnackbars();
        // KEYS is static and shared by Generator and Store, so without clearing, a key from an
        // earlier test would still be there and the isEmpty assertions could fail.
        KeyStoreStandIn.KEYS.clear();
        // Security.addProvider does not add a provider whose name is already installed, so the
        // instance from an earlier test is removed first; removeProvider does nothing when none is
        // installed.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new KeyStoreStandIn());
        // Prompt.shown is static; resetting it lets the no-prompt test assert null only for
        // prompts opened in that test.
        Prompt.shown = null;
        // setCanAuthenticate(true) makes the shadow sensor report that biometric authentication is
        // available, as if a finger were enrolled.
        BiometricManager sensor = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(sensor)).setCanAuthenticate(true);
    }

    /** The biometric settings screen, reached by a web login on the login screen opened with GOTO_AUTHEN_METHOD=touchid. */
    private static Activity biometricScreen(String user) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", Constants.CLIENT_INFO).putExtra("GOTO_AUTHEN_METHOD", "touchid");
        // setup() runs the activity through create, start and resume, so the WebView has its first
        // page before the login is played.
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, open).setup().get();
        // The password here is the one turnOn is later given in the passing tests; a different
        // value here would not match what the server accepts for the user.
        navigate(login.findViewById(R.id.login_webview), next(send("POST", ID + "/commonauth", "username=" + user + "&password=Matkhau@000", null)));
        // The biometric screen is started asynchronously after the login, so this polls; peek
        // leaves the intent queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VnptIdBiometricTouchActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so the new screen receives whatever extras the login
        // screen passed on.
        return Robolectric.buildActivity(VnptIdBiometricTouchActivity.class, next).setup().get();
    }

    /** Taps the switch on, the finger is recognised, and the password dialog (the user shown, greyed) is confirmed. */
    private static void turnOn(Activity screen, String user, String password) {
        // The click starts enrolment, which calls authenticate and sets Prompt.shown; recognise
        // depends on that having happened.
        screen.findViewById(R.id.switch_touch).performClick();
        Prompt.recognise();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's greyed text is the subject "sub-" + user; the password field is taken as
        // the second child of that text's parent, so reordering the dialog's fields breaks this
        // lookup.
        ViewGroup fields = (ViewGroup) Screens.findText(dialog.getWindow().getDecorView(), "sub-" + user).getParent();
        ((EditText) fields.getChildAt(1)).setText(password);
        // The positive button sends the password to the server; the outcome arrives
        // asynchronously, so callers wait for the screen's message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean shows(Activity a, String text) {
        // Matches the text anywhere in Screens.describe's lines joined by newlines, so a partial
        // string is enough.
        return String.join("\n", Screens.describe(a)).contains(text);
    }

    private static SharedPreferences store() {
        // Name and mode 0 (MODE_PRIVATE) must be the ones the SDK writes to, or the assertions
        // read an empty store.
        return RuntimeEnvironment.getApplication().getSharedPreferences("VnptIdSessionWebStore", 0);
    }

    @Test
    public void v15_turnBiometricLoginOnAndOff() throws Exception {
        String user = IdentityFlows.newUser();
        Activity screen = biometricScreen(user);
        SwitchCompat touch = screen.findViewById(R.id.switch_touch);
        assertFalse(touch.isChecked());
        turnOn(screen, user, "Matkhau@000");
        waitFor(() -> shows(screen, "Đăng ký đăng nhập bằng vân tay thành công"));
        assertTrue(touch.isChecked());
        // The password the dialog was given is what the server received for enrolment.
        assertEquals("Matkhau@000", server.last("/api/user/authenticators/biometric").param("password"));
        // the user and password are kept encrypted under the user's key, which the alias names
        assertEquals("VnptIdSDKAliassub-" + user, store().getString("VnptIdDataKeyStoreLogin", ""));
        assertTrue(store().getString("VnptIdDataLogin", "").contains("]"));
        // The stored login is checked only by its shape: it contains "]" and never the password in
        // plain text.
        assertFalse(store().getString("VnptIdDataLogin", "").contains("Matkhau"));

        // off, confirmed: the key and the stored login are deleted
        touch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation so the deletion has finished before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(touch.isChecked());
        // An empty map means Store.engineDeleteEntry removed the alias Generator had filled.
        assertTrue(KeyStoreStandIn.KEYS.isEmpty());
        assertEquals("", store().getString("VnptIdDataLogin", ""));
    }

    @Test
    public void cancelledPromptOrRefusedPasswordLeavesBiometricLoginOff() throws Exception {
        String user = IdentityFlows.newUser();
        Activity screen = biometricScreen(user);
        SwitchCompat touch = screen.findViewById(R.id.switch_touch);
        // May be null if no enrolment was ever posted; assertSame below proves the cancelled
        // prompt sent no new request.
        StandInServer.Request before = server.last("/api/user/authenticators/biometric");
        touch.performClick();
        // Cancelling goes through the prompt's negative button, the path the user's tap takes.
        Prompt.cancel();
        assertFalse(touch.isChecked());
        assertTrue(KeyStoreStandIn.KEYS.isEmpty());
        assertSame(before, server.last("/api/user/authenticators/biometric"));

        // A wrong password passes the prompt but is refused by the server, so no key may remain
        // under the user's alias and no login is stored.
        turnOn(screen, user, "SaiMatKhau1");
        waitFor(() -> shows(screen, "Mật khẩu không đúng"));
        assertFalse(touch.isChecked());
        assertTrue(KeyStoreStandIn.KEYS.isEmpty());
        assertEquals("", store().getString("VnptIdDataLogin", ""));
    }

    @Test
    public void v4_fingerprintLoginGivesTheHostItsToken() throws Exception {
        String user = IdentityFlows.newUser();
        Activity settings = biometricScreen(user);
        // Fingerprint login needs the stored login, so enrolment is completed first in the same
        // test.
        turnOn(settings, user, "Matkhau@000");
        waitFor(() -> shows(settings, "Đăng ký đăng nhập bằng vân tay thành công"));

        // the host's LoginActivity.loginByVNPTID() intent; the user taps the page's fingerprint button
        Intent host = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", Constants.CLIENT_INFO).putExtra("GET_ID_TOKEN", true).putExtra("GET_USER_INFO", true);
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, host).setup().get();
        WebView web = login.findViewById(R.id.login_webview);
        // Tapping the page's fingerprint button makes the SDK open the prompt for the stored
        // user's key; recognise answers it.
        tapFingerprint(web);
        Prompt.recognise();
        // the SDK hands the page the stored user and password; the page posts them to the identity server
        String[] script = shadowOf(web).getLastLoadedUrl().split("\"");
        assertEquals("javascript:handleUsernameAuthenticator(", script[0]);
        assertEquals("FingerPrintAuthenticator", script[3]);
        // The arguments are posted as idp, authenticator, username and password, the order the
        // page would send them.
        navigate(web, next(send("POST", ID + "/commonauth", "idp=" + script[1].trim() + "&authenticator=" + script[3]
                + "&username=" + script[5] + "&password=" + script[7], null)));

        // The activity finishes once it has the token and its result intent is set.
        waitFor(login::isFinishing);
        String idToken = shadowOf(login).getResultIntent().getStringExtra("GET_ID_TOKEN_RESULT");
        // The ID token is a JWT; its middle segment is base64url JSON whose sub must name the
        // enrolled user.
        assertTrue(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1])).contains("\"sub\":\"sub-" + user + "\""));
    }

    @Test
    public void fingerprintLoginWithoutBiometricTurnedOnOpensNoPrompt() throws Exception {
        Intent host = new Intent(RuntimeEnvironment.getApplication(), VnptIdLoginWebActivity.class)
                .putExtra("CLIENT_INFO", Constants.CLIENT_INFO).putExtra("GET_ID_TOKEN", true);
        Activity login = Robolectric.buildActivity(VnptIdLoginWebActivity.class, host).setup().get();
        tapFingerprint(login.findViewById(R.id.login_webview));
        // With no enrolment the SDK never calls authenticate, so shown stays at the null set in
        // setUp.
        assertNull(Prompt.shown);
        assertTrue(shows(login, "Bạn chưa đăng ký đăng nhập bằng vân tay"));
    }

    /** The page's fingerprint button calls the SDK's "btnFingerprint" bridge. */
    private static void tapFingerprint(WebView web) throws Exception {
        // The bridge object is whatever the SDK registered with addJavascriptInterface under this
        // name.
        Object bridge = shadowOf(web).getJavascriptInterface("btnFingerprint");
        Method click = bridge.getClass().getMethod("performClick");
        // getMethod finds only public methods, but invoking one can still fail when the bridge's
        // class is not public; setAccessible lifts that check.
        click.setAccessible(true);
        click.invoke(bridge);
        // The bridge's work is posted to the main looper and only runs when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system biometric prompt: remembers what it was shown for and answers as the user's finger or tap makes it. */
    @Implements(BiometricPrompt.class)
    public static class Prompt extends ShadowBiometricPrompt {
        /**
         * Static because the SDK creates the prompt itself; set by each authenticate and cleared
         * by recognise or cancel, so only the latest prompt is answered.
         */
        static Prompt shown;
        private BiometricPrompt.CryptoObject crypto;
        private Executor executor;
        private BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        @Override
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                    BiometricPrompt.AuthenticationCallback callback) {
            // Calls the base shadow first so its own handling of the prompt still happens.
            super.authenticate(crypto, cancel, executor, callback);
            this.crypto = crypto;
            this.executor = executor;
            this.callback = callback;
            shown = this;
        }

        /** The finger is recognised: the prompt gives back its CryptoObject, now usable. */
        static void recognise() {
            // Idles first so any authenticate call still waiting on the main looper has run and
            // set shown.
            shadowOf(Looper.getMainLooper()).idle();
            Prompt p = shown;
            // Cleared before answering, so a prompt opened by the success callback is kept in
            // shown rather than wiped afterwards.
            shown = null;
            // AuthenticationResult has no public constructor, so it is built reflectively; it
            // carries the same CryptoObject, so the SDK's cipher is the one it prepared.
            BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, p.crypto),
                    ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
            // The callback runs on the SDK's own executor, as the system prompt does; the idle
            // after it drains work the callback posts.
            p.executor.execute(() -> p.callback.onAuthenticationSucceeded(result));
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The user taps the prompt's negative button ("Hủy"). */
        static void cancel() {
            shadowOf(Looper.getMainLooper()).idle();
            shown = null;
            // BiometricPrompt keeps the negative button's executor and listener in this private
            // field; the listener is called with BUTTON_NEGATIVE and no dialog.
            Object button = ReflectionHelpers.getField(getCurrentPrompt(), "mNegativeButtonInfo");
            Executor executor = ReflectionHelpers.getField(button, "executor");
            DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
            executor.execute(() -> listener.onClick(null, DialogInterface.BUTTON_NEGATIVE));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Test-only "AndroidKeyStore" provider: an in-memory key store and the AES key generator that fills it. */
    public static final class KeyStoreStandIn extends Provider {
        /**
         * Keyed by keystore alias; the same map object backs Store, so every generated key is
         * visible to lookups and to the tests.
         */
        static final Map<String, SecretKey> KEYS = new HashMap<>();

        KeyStoreStandIn() {
            super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
            // The JCA reads "Type.Algorithm" entries and instantiates the named classes
            // reflectively, which needs them public with no-argument constructors, as Store and
            // Generator are.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec fails this cast; engineGenerateKey reads the
            // alias and key size from it.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only initialisation with a KeyGenParameterSpec is supported, since without one there
            // is no alias to file the key under.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key size is in bits: 256 gives 32 bytes; a size of 0 or less gives 16 bytes, a
            // 128-bit key.
            byte[] bytes = new byte[spec.getKeySize() > 0 ? spec.getKeySize() / 8 : 16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Replaces any key already under the alias, so enrolling the same user again leaves
            // only the newest key.
            KeyStoreStandIn.KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * Same map object as KeyStoreStandIn.KEYS, not a copy, so deletions here show in the
         * tests' assertions.
         */
        private static final Map<String, SecretKey> KEYS = KeyStoreStandIn.KEYS;

        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
            // An unknown alias yields null rather than an exception.
            return KEYS.containsKey(alias) ? new KeyStore.SecretKeyEntry(KEYS.get(alias)) : null;
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Nothing is read or written, so KeyStore.load succeeds with any stream and the keys live
         * only in the map.
         */
        @Override public void engineLoad(InputStream in, char[] password) { }
        @Override public void engineStore(OutputStream out, char[] password) { }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Keys enter only through Generator; direct writes throw.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
    }
}
