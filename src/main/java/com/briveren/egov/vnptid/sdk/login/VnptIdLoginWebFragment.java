/*
 * Drives a WebView-based OAuth login: it loads an authorize URL built from the client id, injects
 * scripts into each finished page, and reacts to page URLs to route between password, OTP,
 * biometric and mobile-data logins. Page scripts call back through three JavascriptInterface
 * bridges, and the injected presenter answers through the VnptIdLoginView methods. When a success
 * page carrying a code is reached, the result goes to the host activity through CallbackLoginWeb,
 * either directly or after the presenter fetches user info and tokens. A countdown (420000 ms)
 * runs only while an authorize page is shown; it is saved to the session store in onStop and
 * rebuilt in onResume. Saved credentials are encrypted through the crypto helper, and biometric
 * login decrypts them with a keystore cipher unlocked by a BiometricPrompt.
 */
package com.briveren.egov.vnptid.sdk.login;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.VnptIdBiometricPromptHandler;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.account.VnptIdUserInforResponse;
import com.briveren.egov.vnptid.sdk.keystore.VnptIdCryptoHelper;
import com.briveren.egov.vnptid.sdk.login.session.VnptIdSessionWebStore;
import com.briveren.egov.vnptid.sdk.network.VnptId3G4GWebService;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Presenter results arrive through the VnptIdLoginView overrides below, and biometric results
 * arrive through onUpdate.
 */
public class VnptIdLoginWebFragment extends Fragment implements VnptIdBiometricPromptHandler.FingerprintListener,VnptIdLoginView {

    /**
     * Used for the connect, read and write timeouts of the client built in
     * provideOkHttpClient3G4G, so each phase of the mobile-data call gives up after 15 seconds.
     */
    public static final int CONNECT_TIMEOUT_IN_MS = 15000;
    private Unbinder unbinder;

    @BindView(R.id.webview_login)
    WebView loginWebview;

    @Inject
    VnptIdSessionWebStore sessionWebStore;

    /**
     * Built in initLayoutReferences rather than injected, so it is null until the view exists.
     */
    VnptIdCryptoHelper cryptoHelper;

    @Inject
    VnptIdLoginWebPresenter loginPresenter;

    /**
     * Set in onAttach from the host activity; every result of this fragment leaves through it.
     */
    private CallbackLoginWeb callback;
    /**
     * Only strUserInfor starts as ""; the others stay null until set: clientId and clientSecret
     * from clientInfo, keyAlias and dataLogin from the presenter callbacks getKeyStore and
     * getDataLogin.
     */
    private String clientId, clientSecret,keyAlias, dataLogin,strUserInfor = "";
    /**
     * Holds the decrypt cipher built in loginBiometric, so it is kept for the life of the
     * biometric prompt.
     */
    private Cipher cipher;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set when a host-lookup error swaps the page for about:blank; the next onPageStarted clears
     * history once and resets it.
     */
    boolean clearHistory = false;

    /**
     * True until the first onResume after onCreate, so the timer is only restored from the store
     * on later resumes.
     */
    private boolean isFirstLogin = true;

    /**
     * Each field is nulled by its dialog's dismiss listener where one is set, which is how
     * createDialogError and createDialogErrorInternet avoid stacking dialogs.
     */
    AlertDialog alertDialogError , alertDialogSession;

    /**
     * Text the page sends through getUserPass; encrypted into the session store when the success
     * page is reached.
     */
    private String infoLogin = "";
    /**
     * Taken from the phone OTP retry URL and written into the page's number field on each page
     * finish.
     */
    private String phoneNumber = "";
    /**
     * The keyLogin query value captured by checkKeyLogin; used once for auto-login and then
     * cleared.
     */
    private String keyLogin = "";
    /**
     * Set when a finished page is exactly the registration success URL, and cleared on any other
     * non-success page.
     */
    private boolean registerSucess = false;
    /**
     * intentConfig comes from the sticky EventBus event and is only used for the biometric prompt
     * title; objectConfig comes from the fragment arguments and drives the whole flow.
     */
    private VnptIdIntentObjectConfig intentConfig,objectConfig;

    /**
     * Lets the offline dialog's dismiss listener tell a Cancel that is finishing the activity from
     * a plain dismissal, so it does not reopen itself.
     */
    boolean finishActivity = false;

    /**
     * Authorize URL with the client id filled in; every "start over" path reloads it.
     */
    private String baseUrlLogin;

    /**
     * The config travels as a Serializable argument and is read back in onViewCreated, so it
     * survives fragment re-creation.
     */
    public static VnptIdLoginWebFragment getInstance(VnptIdIntentObjectConfig objectConfig) {
        Bundle args = new Bundle();
        args.putSerializable(VnptIdConstants.INTENT_OBJECT_CONFIG,objectConfig);

        VnptIdLoginWebFragment fragment = new VnptIdLoginWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //region Lifecycle Methods
    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids the EventBus error on double registration; registering here also
        // delivers the sticky config to onIntentEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallbackLoginWeb, otherwise this cast throws
        // ClassCastException.
        callback = (CallbackLoginWeb) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here, before onViewCreated uses loginPresenter and the timer code
        // uses sessionWebStore.
        isFirstLogin = true;

        // Get injector from Application and inject
        ((VnptIdBaseApplication) getActivity().getApplication())
                .createLoginWebComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vnptid_fragment_loginweb, container, false);
        setHasOptionsMenu(true);
        // Binding must come before initLayoutReferences, which uses the bound loginWebview and
        // toolbar.
        unbinder = ButterKnife.bind(this, view);

        initLayoutReferences();

        return view;
    }

    /**
     * Makes the bound toolbar the action bar with the title hidden and the up arrow shown;
     * onOptionsItemSelected handles that arrow.
     */
    private void setToolbar(){
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity)getActivity()) != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // clientInfo is expected as "id:secret"; it is split on ':' into clientId and
            // clientSecret and also saved by the presenter.
            objectConfig = (VnptIdIntentObjectConfig)getArguments().getSerializable(VnptIdConstants.INTENT_OBJECT_CONFIG);
            String codeCookie = objectConfig.getCookieOtp();

            String clientInforCallApi = objectConfig.getClientInfo();
            if (clientInforCallApi != null && !clientInforCallApi.isEmpty()) {
                loginPresenter.saveClientInfo(clientInforCallApi);
                String[] arrInfor = clientInforCallApi.split(":");
                clientId = arrInfor[0];
                clientSecret= arrInfor[1];

            }else{
                // A placeholder id is used and clientSecret stays null in this branch.
                clientId = "YOUR_CLIENT_ID";
            }

            String urlLogin = "https://id.digilife.briveren.com.vn/oauth2/authorize?response_type=code&client_id=clientConfig&redirect_uri=https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp&scope=openid";
            // Swaps the CLIENT_CONFIG marker in the template for clientId; the result is reused as
            // baseUrlLogin throughout.
            baseUrlLogin = urlLogin.replace(VnptIdConstants.CLIENT_CONFIG,clientId);

            // Cookie có thì dang nhap luon
            if (codeCookie != null && !codeCookie.isEmpty()) {
                // With a cookie code the page is loaded only after the session cookies come back
                // in getCookieSession(VnptIdGetCookieResponse); without one the login page loads
                // right away.
                getCookieSession(codeCookie);
            } else {
                loadUrlBase();
            }
        }


        // getDataLogin and getDataKeyStore answer through getDataLogin(String) and getKeyStore,
        // which fill dataLogin and keyAlias for biometric login.
        loginPresenter.setView(this);
        loginPresenter.getDataLogin();
        loginPresenter.getDataKeyStore();
    }

    @Override
    public void onDestroyView () {
        // Resets per-view state so a re-created view starts without stale credentials, key login
        // or back-navigation flags, and marks the stored timer as stopped.
        super.onDestroyView();
        setHomeAsUpEnabled(true);
        infoLogin = "";
        unbinder.unbind(); // Unbind the views here
        isWebGoback = false;
        sessionWebStore.setDataTimerRunning(false);
        finishActivity = false;
        keyLogin = "";
        registerSucess = false;
    }

    /**
     * Implemented by the host activity; onResultApp carries the token (or null) with the user info
     * JSON, and onResultOTP carries "otp:route".
     */
    public interface CallbackLoginWeb {
        void onResultApp(VnptIdTokenResponse responseTokenInfor, String strUserInforResponse);
        void onResultOTP(String codeOtp);
        void onProfileLoaded(String code);
        void clearCacheWebview();
        void onMappingAccountMethod();
        void onAuthenMethod();
        void showProgressbar();
        void hideProgressbar();
    }

    /**
     * Sets up the WebView: settings, back-key handling, the three script bridges and the
     * WebViewClient whose page callbacks drive the login flow.
     */
    public void initLayoutReferences() {
        setToolbar();
        callback.showProgressbar();
        cryptoHelper = new VnptIdCryptoHelper();

        WebSettings settings = loginWebview.getSettings();
        // The injected javascript: URLs in onPageFinished and the bridge calls only run with
        // JavaScript on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Back steps back through WebView history when possible and sets isWebGoback so
        // onPageStarted reloads a fresh authorize page; otherwise it returns false so the activity
        // handles back.
        loginWebview.setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                WebView webView = (WebView) v;

                switch(keyCode){
                    case KeyEvent.KEYCODE_BACK:
                        if(webView.canGoBack()){
                            isWebGoback = true;
                            webView.goBack();
                            return true;
                        }else{
                            isWebGoback = false;
                        }
                        break;
                }
            }
            return false;
        });

        // Bridge the page calls when its fingerprint button is pressed; it starts biometric login
        // only if a key exists under keyAlias.
        loginWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                // JavascriptInterface methods run on a WebView background thread, so the work is
                // posted to the UI thread.
                loginWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if(registerTouchId()){
                            loginBiometric();
                        }else{
                            customSnackbar(loginWebview, R.string.vnptid_str_register_touch_id);
                        }
                    }
                });
            }
        },VnptIdConstants.BUTTON_FINGERPRINT);

        // Bridge for the mobile-data button; the API is called only when the device is on a
        // cellular connection.
        loginWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                loginWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        if(VnptIdValidateUtils.is3G4GConnected(getActivity())){
                            callback.showProgressbar();
                            callApi3G4G();
                        }else{
                            customSnackbar(loginWebview, R.string.vnptid_str_select_connect_3G_4G);
                        }
                    }
                });
            }
        },VnptIdConstants.BUTTON_3G_4G);

        // Exposed to page scripts as "Android" for key deletion, the remember flag and captured
        // credentials.
        loginWebview.addJavascriptInterface(new WebAppDeleteInterface(getActivity()), "Android");

        loginWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.vnptid_str_notification_error_ssl_cert_invalid);
                builder.setPositiveButton("Tiếp tục", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("Hủy bỏ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("onReceivedError", request.getUrl().toString());
                    // Check internet chet
                    if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                        // The flag makes onPageStarted clear history again once about:blank
                        // starts, and about:blank is what onReconnectEvent looks for to reload the
                        // login page.
                        clearHistory = true;
                        view.clearHistory();
                        view.loadUrl("about:blank");
                        pauseTimer();
                        createDialogError(view, request.getUrl().toString());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Clears history once after a network error so back cannot return to the failed
                // page.
                if (clearHistory) {
                    clearHistory = false;
                    view.clearHistory();
                }

                super.onPageStarted(view, url, favicon);
                // Log without the query, which can hold the login code
                Log.e("onPageStarted", url.split("\\?")[0]);
                view.scrollTo(0, 0);
                callback.showProgressbar();
                // Kiem tra lai du lieu Session
                if(checkSessionDataKey(url)){
                    // On a retry-data-key URL the login restarts, and the marker in the URL picks
                    // the method: phone OTP, mobile data, fingerprint, or the plain login page.
                    if(url.contains(VnptIdConstants.URL_LOGIN_VNPT_ID_PHONE_OTP)) {
                        // Takes the text after "&phone=", e.g. "...&phone=12345" gives "12345"; it
                        // is later escaped and written into the number field.
                        phoneNumber = url.split("&phone=")[1];
                        loadUrlBaseACR("OTP");
                    }else if(url.contains(VnptIdConstants.URL_LOGIN_VNPT_ID_PHONE_3G)){
                        // The base page is reloaded and the mobile-data call is posted to run
                        // after the current callback.
                        loadUrlBase();
                        loginWebview.post(new Runnable() {
                            @Override
                            public void run() {
                                if(VnptIdValidateUtils.is3G4GConnected(getActivity())){
                                    callback.showProgressbar();
                                    callApi3G4G();
                                }else{
                                    customSnackbar(loginWebview, R.string.vnptid_str_select_connect_3G_4G);
                                }
                            }
                        });
                    }else if(url.contains(VnptIdConstants.URL_LOGIN_VNPT_ID_TOUCH_ID)) {
                        loadUrlBase();
                        loginWebview.post(new Runnable() {
                            @Override
                            public void run() {
                                if (registerTouchId()) {
                                    loginBiometric();
                                } else {
                                    customSnackbar(loginWebview, R.string.vnptid_str_register_touch_id);
                                }

                            }
                        });
                    } else {
                        loadUrlBase();
                    }
                }else {
                    // Reaching an authorize page by going back loads a fresh authorize URL;
                    // reaching it any other way restarts the 420000 ms countdown.
                    if (checkClearHistory(url)) {
                        if(isWebGoback){
                            isWebGoback = false;
                            loadUrlBase();
                        }else{
                            resetTimer();
                        }
                    }
                }

                // Any page that is not an authorize page stops the countdown, so it runs only
                // while the login form is shown.
                if(!checkClearHistory(url)) {
                    pauseTimer();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Log without the query, which can hold the login code
                Log.e("onPageFinished",url.split("\\?")[0]);
                // The script URLs below run on every finished page, success page included, to wire
                // the page's buttons and fields to the bridges.
                view.scrollTo(0,0);
                view.loadUrl(VnptIdConstants.LOGIN_URL_LOAD_3G);
                // parseBoolean yields true only for "true" in any case, and false for null or
                // anything else.
                view.loadUrl(String.format(VnptIdConstants.LOGIN_URL_SET_REMEMBER_PASS,Boolean.parseBoolean(sessionWebStore.getRememberCheck())));

                // Saved credentials are filled in only when the remember flag is the exact string
                // "true".
                if(sessionWebStore.getRememberCheck().equals("true")){
                    setUserPassLogin(view,sessionWebStore.getSaveDataUserPass());
                }
                // Update SDT
                view.loadUrl(String.format(VnptIdConstants.LOGIN_URL_PHONE_SET_NUMBER,"mobile-number",escapeJsString(phoneNumber)));

                // Kich hoat nut TouchId
                view.loadUrl(VnptIdConstants.LOGIN_URL_LOAD_FINGER);
                // set Click button
                view.loadUrl(VnptIdConstants.LOGIN_URL_LOAD_TOUCH_LISTENER);
                // setClickRemember
                view.loadUrl(VnptIdConstants.LOGIN_URL_CHECK_SAVE_PASSWORD);
                // Lay gia tri user/pass Click
                view.loadUrl(VnptIdConstants.LOGIN_URL_GET_USERPASS_PASSWORD);

                // Lay gia tri user/pass Enter
                view.loadUrl(VnptIdConstants.LOGIN_URL_GET_USERPASS_PASSWORD_INPUT_EVENT);
                view.loadUrl(VnptIdConstants.LOGIN_URL_DELETE_TOUCH_ID);

                // set Click 3G
                view.loadUrl(VnptIdConstants.LOGIN_URL_LOAD_TOUCH_3G_4G);


                // Both values must already be set when this check runs: keyLogin from an earlier
                // checkKeyLogin and registerSucess from an earlier registration success page, so
                // auto-login fires on the page after them.
                if(!keyLogin.isEmpty() && registerSucess){
                    view.loadUrl(String.format(VnptIdConstants.LOGIN_URL_AUTO_LOGIN,escapeJsString(keyLogin)));
                    keyLogin = "";
                    registerSucess = false;
                }

                // login thanh cong
                if (url.startsWith("https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp")) {
                    // getCodeWeb also saves the cookie part of the code on each call, and it runs
                    // again in each branch below.
                    if (!getCodeWeb(url).isEmpty()) {
                        if (infoLogin != null && !infoLogin.isEmpty()) {
                            // The captured credentials are stored encrypted so setUserPassLogin
                            // can fill them in on later visits when remember is on.
                            sessionWebStore.setSaveDataUserPass(cryptoHelper.doEncryptData(VnptIdConstants.KEY_NAME_USER_PASS, infoLogin, false));
                        }
                        // Xem thong tin Profile
                        if(objectConfig != null && objectConfig.isGotoProfile()){
                            // The branches are tried in order, so a profile request wins over the
                            // OTP cookie request, which wins over user info and tokens.
                            callback.onProfileLoaded(getCodeWeb(url));
                        // Call APi OTP
                        }else if(objectConfig != null && objectConfig.isGetCookieOtp()){
                            // Reads this WebView's cookies for the login URL and sends them with
                            // the code to get an OTP.
                            getCookieUrl(baseUrlLogin,getCodeWeb(url));
                            // xu ly thong tin tra ve
                        }else if(objectConfig != null && (objectConfig.isInforUser() || objectConfig.isAuthorUser() || objectConfig.isAccessToken() || objectConfig.isRefreshToken() || !objectConfig.getAuthenMethod().isEmpty() || !objectConfig.getMappingAccount().isEmpty() )){
                            // The presenter answers in getUserInfor(VnptIdUserInforResponse),
                            // which picks the next step.
                            loginPresenter.getUserInfor(getCodeWeb(url));
                        }
                    }
                } else {
                    // Check Show Header
                    if(checkClearHistory(view.getUrl().trim())){
                        // Authorize pages clear history so back cannot go past the start of the
                        // login.
                        view.clearHistory();
                    }
                    // The registration success page hides the up arrow; every other page shows it.
                    if(view.getUrl().trim().equals(VnptIdConstants.URL_REGISTER_VNPT_ID_SUCCESS)){
                        registerSucess = true;
                        setHomeAsUpEnabled(false);
                    }else{
                        registerSucess = false;
                        setHomeAsUpEnabled(true);
                    }
                    // The progress bar is hidden only for non-success pages; on the success page
                    // the next callback step takes over.
                    callback.hideProgressbar();
                }
                // Cookies are persisted after each page, then the URL is checked for a keyLogin
                // value.
                loadCookies();
                checkKeyLogin(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation stays inside this WebView, so all pages pass through the
                // callbacks above.
                return false;
            }
        });
    }

    /**
     * Persists the WebView cookie store: flush on API 22 and later, CookieSyncManager on older
     * releases.
     */
    private void loadCookies(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.getInstance();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Methods run on a WebView background thread when page scripts call them, and they only write
     * fields or the store.
     */
    public class WebAppDeleteInterface {
        Context mContext;

        WebAppDeleteInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void deleteTouchId() {
            try{
                // Deleting the key under keyAlias makes registerTouchId return false, which turns
                // off fingerprint login.
                cryptoHelper.deleteKey(keyAlias);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void statusCheck(String remember) {
            // The string is stored as sent; onPageFinished compares it with "true".
            sessionWebStore.setRememberCheck(remember);
        }

        @JavascriptInterface
        public void getUserPass(String userPass) {
            // Kept in memory until the success page, where it is encrypted and saved.
            infoLogin = userPass;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private boolean isWebGoback;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key: it steps back through WebView history when
        // possible, otherwise it hands back to the activity.
        if (item.getItemId() == android.R.id.home) {
            if(loginWebview.canGoBack()){
                isWebGoback = true;
                loginWebview.goBack();
            }else{
                isWebGoback = false;
                getActivity().onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUpdate(Cipher cipher, Boolean success, String data) {
        // On success the authenticated cipher decrypts dataLogin and the result drives the page's
        // biometric login script.
        if (success){
            try{
                String strUserPass = VnptIdCryptoHelper.doDecryptData(cipher,dataLogin);
                // The decrypted text is expected as "user/password": index 0 is the user and index
                // 1 is the password.
                String[] arrUserPass = strUserPass.split("/");
                loginWebview.loadUrl(String.format(VnptIdConstants.LOGIN_URL_BIOMETRIC_LOGIN,VnptIdConstants.LOGIN_FINGER_LOCAL,VnptIdConstants.LOGIN_FINGER_AUTHENTICATOR,arrUserPass[0],arrUserPass[1]));
            }catch (Exception ex){
                // A decrypt failure deletes the key so the user has to register a fingerprint
                // again.
                customSnackbar(loginWebview, R.string.vnptid_str_add_delete_new_fingprint);
                try {
                    cryptoHelper.deleteKey(keyAlias);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }
        }else{
            // Empty messages and the literal "Hủy" are not shown; any other failure text goes to a
            // Snackbar.
            if(!data.isEmpty() && !data.equals("Hủy")){
                Snackbar.make(loginWebview, data, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void getDataLogin(String dataLogin) {
        // Encrypted credentials that loginBiometric and onUpdate decrypt.
        this.dataLogin = dataLogin;
    }

    @Override
    public void getTicket3G4G(VnptIdGetTicketResponse responseApi) {
        // On "SUCCESS" the ticket is passed to the page's mobile-data login script; otherwise the
        // message is shown and the spinner stopped.
        if(responseApi.getStatus().equals("SUCCESS")) {
            loginWebview.loadUrl(String.format(VnptIdConstants.LOGIN_URL_3G_4G_LOGIN,responseApi.getTicket()));
        }else{
            callback.hideProgressbar();
            Snackbar.make(loginWebview, responseApi.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }
    @Override
    public void getKeyStore(String strKey) {
        // Alias of the keystore key used for biometric login, key deletion and registerTouchId.
        keyAlias = strKey;
    }
    @Override
    public void getCookieSession(VnptIdGetCookieResponse responseCookie) {
        // A null response does nothing; success loads the cookies then the login page, and failure
        // shows the message and loads the login page without them.
        if(responseCookie != null){
            if(responseCookie.getStatus().equalsIgnoreCase("SUCCESS")){
                syncDataCookie(responseCookie.getCookies());
            }else{
                // Thong bao
                Snackbar.make(loginWebview, responseCookie.getMessage(), Snackbar.LENGTH_LONG).show();
                loadUrlBase();
            }
        }
    }

    @Override
    public void getOtpCookie(VnptIdSendCookieResponse responseCookieOtp) {
        if(responseCookieOtp != null){
            if(responseCookieOtp.getStatus().equalsIgnoreCase("SUCCESS")){
                // Otp and route are joined as "otp:route" for the host; non-success responses are
                // dropped.
                callback.onResultOTP(responseCookieOtp.getOtp() + ":"+ responseCookieOtp.getRoute());
            }
        }
    }

    @Override
    public void responseInforToken(VnptIdTokenResponse responseInfor) {
        // Pairs the token with the user info JSON stored earlier by getUserInfor.
        callback.onResultApp(responseInfor,strUserInfor);
    }

    @Override
    public void getUserInfor(VnptIdUserInforResponse userInfor) {

        try {
            // The user info is serialized with Moshi; if that throws, strUserInfor keeps its
            // previous value.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<VnptIdUserInforResponse> jsonAdapter = moshi.adapter(VnptIdUserInforResponse.class);
            strUserInfor = jsonAdapter.toJson(userInfor);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        ((VnptIdBaseApplication) getActivity().getApplication()).setUserVariable(userInfor.getSub());

        // After the user's sub is stored on the application, the first matching rule wins:
        // authentication method, account mapping, a token request (answered in
        // responseInforToken), or a direct result with a null token.
        if(objectConfig != null && !objectConfig.getAuthenMethod().isEmpty()){
            callback.onAuthenMethod();
        }else if(objectConfig != null && !objectConfig.getMappingAccount().isEmpty()){
            callback.onMappingAccountMethod();
        }else if(objectConfig != null && (objectConfig.isAuthorUser() || objectConfig.isAccessToken() || objectConfig.isRefreshToken())){
            loginPresenter.getUserToken();
        }else{
            callback.onResultApp(null,strUserInfor);
        }

    }
    @Override
    public void loadingFailed(String error) {
        // Presenter failures are shown as plain Snackbar text.
        Snackbar.make(loginWebview, error, Snackbar.LENGTH_LONG).show();
    }

    private void loadUrlBase(){
        // Starts the login flow over from the authorize URL.
        loginWebview.loadUrl(baseUrlLogin);
    }
    private void loadUrlBaseACR(String acr){
        // Appends an acr_values parameter, e.g. "OTP" gives "&acr_values=OTP", to ask for a login
        // method.
        loginWebview.loadUrl(baseUrlLogin + "&" + "acr_values=" + acr);
    }
    private void getCookieSession(String codeCookie){
        // codeCookie is read as "otp:cookie"; with fewer than two parts no request is sent and no
        // page is loaded.
        String[] arrCookieSession = codeCookie.split(":");
        if(arrCookieSession != null && arrCookieSession.length > 1){
            VnptIdGetCookieRequest getCookieRequest = new VnptIdGetCookieRequest();
            getCookieRequest.setOtp(arrCookieSession[0]);
            getCookieRequest.setSecret(clientSecret);
            getCookieRequest.setClientId(clientId);

            // The cookie part is saved before the session request; the answer comes back in
            // getCookieSession(VnptIdGetCookieResponse).
            loginPresenter.saveCookieFromServer(arrCookieSession[1]);
            loginPresenter.getCookieSessionLogin(getCookieRequest);
        }
    }

    private void syncDataCookie(String cookie){
            // Each ';'-separated cookie except JSESSIONID is set for the login host, then the
            // store is persisted before the login page loads so the page sees them.
            String[] listCookie = cookie.split(";");

            for (String singleCookie : listCookie) {
                if(!singleCookie.contains("JSESSIONID")){
                    CookieManager.getInstance().setCookie("https://id.digilife.briveren.com.vn/", singleCookie);
                }
            }
            loadCookies();
            loadUrlBase();
    }

    private String getCodeWeb(String urlCode){
        String codeWeb = "";
        try {
            if (urlCode != null && !urlCode.isEmpty()) {
                // The code is the part between the code marker and the session-state marker, split
                // on '.': for "abc.xyz", "abc" is returned and "xyz" is saved as the cookie.
                // Without a '.', "abc" is still returned but no cookie is saved; without the code
                // marker, "" is returned.
                String codeEncrypt = urlCode.split(VnptIdConstants.LOGIN_URL_SESSION_STATE)[0].split(VnptIdConstants.LOGIN_URL_CODE)[1];
                codeWeb = codeEncrypt.split("\\.")[0];
                String cookieCode = codeEncrypt.split("\\.")[1];
                loginPresenter.saveCookieFromServer(cookieCode);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return codeWeb;
    }

    public void getCookieUrl(String url, String code ) {
        // No request is made when the WebView has no cookies for the URL.
        if (CookieManager.getInstance().getCookie(url) != null) {
            loginPresenter.getOtpCookie(CookieManager.getInstance().getCookie(url),code);
        }
    }

    private boolean registerTouchId(){
        try {
           // Any keystore exception counts as no key registered.
           return  cryptoHelper.isKeystoreContainAlias(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loginBiometric(){
        // Biometric login needs API 23 and a usable enrolled biometric (checkLockScreen);
        // otherwise a message explains why.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkLockScreen()) {
                try {
                    VnptIdBiometricPromptHandler biometricPromptHandler = new VnptIdBiometricPromptHandler(getActivity(),this);

                    BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                    // The title names the app from intentConfig's clientInfo, with a fixed default
                    // when no sticky config has arrived.
                    BiometricPrompt.PromptInfo promptInfo = builder.setTitle(String.format(getString(R.string.vnptid_str_user_biometric_for_login),intentConfig != null ? VnptIdValidateUtils.getAppName(intentConfig.getClientInfo()) : "VNPT ID" ))
                            .setSubtitle(getString(R.string.vnptid_str_input_user_biometric_login))
                            .setNegativeButtonText(getString(R.string.vnptid_str_huy)).build();

                    // The cipher is bound to the key and dataLogin, and BiometricPrompt must
                    // authenticate it before onUpdate can decrypt.
                    cipher = VnptIdCryptoHelper.getDecodeCipher(keyAlias,dataLogin);
                    BiometricPrompt.CryptoObject  cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                    // Call start authentication from our biometric prompt handler
                    biometricPromptHandler.startAuth(getActivity(), promptInfo, cryptoObject);
                } catch(KeyPermanentlyInvalidatedException e) {
                    // Raised when enrolled biometrics changed after the key was made; the user is
                    // told to register again.
                    customSnackbar(loginWebview, R.string.vnptid_str_add_delete_new_fingprint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            customSnackbar(loginWebview, R.string.vnptid_str_not_have_fingerprint_sensor);
        }
    }

    // Count Down Timer
    private static final long START_TIME_IN_MILLIS = 420000;

    /**
     * Fields of the session countdown; mTimeLeftInMillis changes once a second while running, and
     * mEndTime is the wall-clock deadline.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    private long mEndTime;

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the timer from the wall-clock end time so time spent stopped counts, e.g. a
        // deadline 420000 ms after stop with resume 500000 ms later gives -80000 and the timeout
        // dialog.
        if (!isFirstLogin) {
            mTimeLeftInMillis = sessionWebStore.getDataMillisLeft();
            mTimerRunning = sessionWebStore.getDataTimerRunning();
            if (mTimerRunning) {
                mEndTime = sessionWebStore.getDataTimerEndTime();
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                if (mTimeLeftInMillis < 0) {
                    showDialogTimeOutSession();
                    mTimeLeftInMillis = 0;
                    mTimerRunning = false;
                } else {
                    startTimer();
                }
            }
        }
        isFirstLogin = false;
    }

    @Override
    public void onStop() {
        // Unregisters first, then saves the timer state for onResume and cancels the running
        // countdown so it does not fire while stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
        sessionWebStore.setDataTimerRunning(mTimerRunning);
        sessionWebStore.setDataMillisLeft(mTimeLeftInMillis);
        sessionWebStore.setDataTimerEndTime(mEndTime);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Sticky, so the last posted config arrives as soon as onStart registers; null events are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(VnptIdIntentObjectConfig objectConfig) {
        if (objectConfig != null){
            this.intentConfig = objectConfig;
        }
    }

    /**
     * Online: dismiss the error dialog and reload either the login page (if about:blank was shown)
     * or the current page, except on the registration loading page. Offline: show the offline
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReconnectEvent(VnptIdNetworkEvent event) {
        if (event != null){
            if(event.isOnline()){
                // Dong Dialogerror neu dang hien
                if(alertDialogError != null && alertDialogError.isShowing()){
                    alertDialogError.dismiss();
                }
                if(loginWebview != null){
                    // about:blank is what onReceivedError loads after a host-lookup failure.
                    if(loginWebview.getUrl().trim().equals("about:blank")){
                        loadUrlBase();
                    }else{
                        if(!loginWebview.getUrl().trim().startsWith(VnptIdConstants.URL_REGISTER_VNPT_ID_LOADING)) {
                            loginWebview.loadUrl("javascript:window.location.reload( true )");
                        }
                    }
                }
            }else{
                createDialogErrorInternet();
            }
        }
    }

    private boolean checkLockScreen() {
        // Only BIOMETRIC_SUCCESS returns true; any other status returns false, and the cases
        // listed show a message first.
        BiometricManager biometricManager = BiometricManager.from(getActivity());
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // With no enrolled biometric, or the hardware unavailable, the stored key is
                // deleted before the message.
                try {
                    cryptoHelper.deleteKey(keyAlias);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                customSnackbar(loginWebview, R.string.vnptid_str_not_register_fingerprint_sensor);
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                customSnackbar(loginWebview, R.string.vnptid_str_not_have_fingerprint_sensor);
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                try {
                    cryptoHelper.deleteKey(keyAlias);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                customSnackbar(loginWebview, R.string.vnptid_str_not_lock_screen_fingerprint_sensor);
                break;
        }
        return false;
    }

    private void customSnackbar(View view, int layoutId){
        // Long Snackbar from a string resource, with its text view allowed up to 5 lines.
        Snackbar snackbar = Snackbar.make(view, layoutId, Snackbar.LENGTH_LONG);
        TextView tv = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setMaxLines(5);
        snackbar.show();
    }

    private boolean checkClearHistory(String url){
        // Authorize pages: the countdown runs and history is cleared only on these.
        return url.startsWith(VnptIdConstants.URL_LOGIN_VNPT_ID_AUTHORIZEENDPOINT) || url.startsWith(VnptIdConstants.URL_LOGIN_VNPT_ID_AUTHORIZE);
    }

    private boolean checkSessionDataKey(String url){
        // Marks pages that restart the login and carry a method marker handled in onPageStarted.
        return url.startsWith(VnptIdConstants.URL_LOGIN_VNPT_ID_RETRY_DATA_KEY);
    }

    private void startTimer() {
        // The deadline is set from the remaining time, and any old countdown is cancelled so only
        // one runs.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // At zero the countdown stops and the timeout dialog offers a fresh login or
                // closing the activity.
                mTimerRunning = false;
                showDialogTimeOutSession();
            }
        }.start();

        mTimerRunning = true;
    }

    private void pauseTimer() {
        // Stops counting but keeps mTimeLeftInMillis; resetTimer is what restores the full time.
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
    }

    private void resetTimer() {
        // 420000 ms, which is 7 minutes per authorize page visit.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    // User password
    private void setUserPassLogin(WebView webview,String value){
        // Stored credentials decrypt to "user:password"; the limit of 2 keeps colons in the
        // password, e.g. "u:a:b" gives "u" and "a:b", and both are escaped before injection.
        try {
            String strData = VnptIdCryptoHelper.doDecryptData(VnptIdConstants.KEY_NAME_USER_PASS,value);
            if(strData != null && !strData.isEmpty()){
                String[] parts = strData.split(":", 2);
                webview.loadUrl(String.format(VnptIdConstants.LOGIN_URL_SET_USER_PASS,escapeJsString(parts[0]),escapeJsString(parts[1])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show Dialog TimeSession
    private void showDialogTimeOutSession(){
        // Does nothing without an activity; any open timeout dialog is replaced, and the new one
        // can only be closed by a button.
        if(getActivity() != null) {
            if(alertDialogSession != null && alertDialogSession.isShowing()){
                alertDialogSession.dismiss();
            }
            alertDialogSession = new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(R.string.vnptid_str_thong_bao)
                    .setMessage(R.string.vnptid_str_timeout_session_login)
                    .setPositiveButton(R.string.vnptid_str_xac_nhan, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            loadUrlBase();

                        }
                    })
                    .setNegativeButton(R.string.vnptid_str_huy, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .show();
        }
    }

    // Create AlertDialog
    private synchronized void createDialogError(final WebView webview, final String url) {
        // Synchronized, and it creates a dialog only when none is open, so repeated errors show
        // one dialog until it is dismissed.
        if (alertDialogError == null) {
            alertDialogError = new AlertDialog.Builder(getActivity()).create();
            alertDialogError.setTitle("Lỗi kết nối");
            alertDialogError.setMessage("Vui lòng kiểm tra lại kết nối mạng và thử lại hoặc Hủy để thoát chương trình.");
            alertDialogError.setButton(DialogInterface.BUTTON_POSITIVE, "Thử lại",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A failed font request is not a page, so retry loads the login start
                            // instead; any other URL is retried as is.
                            if (url.startsWith("https://id.digilife.briveren.com.vn/authenticationendpoint/fonts/Roboto/")) {
                                webview.loadUrl(baseUrlLogin);
                            } else {
                                webview.loadUrl(url);
                            }
                        }
                    });

            alertDialogError.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });

            // Clearing the field on dismiss lets the next error create a new dialog.
            alertDialogError.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDialogError = null;
                }
            });

            alertDialogError.show();
        }
    }

    private void createDialogErrorInternetRefresh(final WebView webview, final String url) {
        // Replaces alertDialogError without the null check; its reload button only dismisses the
        // dialog.
        alertDialogError = new AlertDialog.Builder(getActivity()).create();
        alertDialogError.setTitle("Lỗi kết nối");
        alertDialogError.setMessage("Kết nối mạng không ổn định, vui lòng kiểm tra lại!");
        alertDialogError.setButton(DialogInterface.BUTTON_POSITIVE, "Tải lại",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialogError.show();
    }

    private void createDialogErrorInternet() {
        // Non-cancelable, so only the buttons close it; Reload just dismisses, and the dismiss
        // listener decides what follows.
        if (alertDialogError == null) {
            alertDialogError = new AlertDialog.Builder(getActivity()).create();
            alertDialogError.setCancelable(false);
            alertDialogError.setTitle("Lỗi kết nối");
            alertDialogError.setMessage("Mất kết nối mạng, Tải lại hoặc Hủy để thoát chương trình");
            alertDialogError.setButton(DialogInterface.BUTTON_POSITIVE, "Tải lại",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            alertDialogError.setButton(DialogInterface.BUTTON_NEGATIVE, "Hủy",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity = true;
                            getActivity().finish();
                        }
                    });

            alertDialogError.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alertDialogError = null;
                    // If still offline after dismissal, the dialog reopens unless Cancel set
                    // finishActivity; the flag is reset only on this offline path.
                    if (!VnptIdValidateUtils.checkInternet(getActivity())) {
                        if(!finishActivity) {
                            createDialogErrorInternet();
                        }
                        finishActivity = false;
                    }
                }
            });
            alertDialogError.show();
        }
    }

    private void setHomeAsUpEnabled(boolean hide){
        // Passing true shows the up arrow and false hides it; nothing is done without an activity.
        if (((AppCompatActivity)getActivity()) != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(hide);
        }
    }

    private void showCookieWebview(WebView webview) {
        // Logs the cookies stored for the WebView's current URL.
        Log.e("showCookieWebview", CookieManager.getInstance().getCookie(webview.getUrl()));
    }

    private void checkKeyLogin(String urlKeyLogin){
        // Captures the keyLogin query value from a key-login URL for the auto-login check in
        // onPageFinished.
        if(urlKeyLogin.contains(VnptIdConstants.URL_LOGIN_VNPT_ID_KEY_LOGIN)){
            keyLogin = Uri.parse(urlKeyLogin).getQueryParameter("keyLogin");
        }
    }

    // Encode a value for use inside a double-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    // Api 3G4G
    private  void callApi3G4G(){
        // A separate Retrofit with its own 15-second client is built on each call for the
        // mobile-data server.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(VnptIdConstants.URL_SERVER_3G_4G)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(provideOkHttpClient3G4G())
                .build();
        VnptId3G4GWebService client = retrofit.create(VnptId3G4GWebService.class);

        // Retrofit delivers these callbacks on the main thread, so the views can be touched
        // directly.
        client.getTransactionId().enqueue(new Callback<VnptIdGetTransactionResponse>() {
            @Override
            public void onResponse(Call<VnptIdGetTransactionResponse> call, Response<VnptIdGetTransactionResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        VnptIdGetTransactionResponse responseApi = response.body();
                        // On "SUCCESS" the transaction id goes to the presenter, whose answer
                        // arrives in getTicket3G4G; each other path stops the spinner and shows a
                        // message.
                        if(responseApi.getStatus().equals("SUCCESS")) {
                            loginPresenter.getLogin3G4G(responseApi.getTransactionId());
                        }else{
                            callback.hideProgressbar();
                            Snackbar.make(loginWebview, responseApi.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }else{
                        callback.hideProgressbar();
                        Snackbar.make(loginWebview, R.string.vnptid_str_dont_select_connect_3G_4G, Snackbar.LENGTH_LONG).show();
                    }
                }else{
                    callback.hideProgressbar();
                    try {
                        // The server's error body is shown when it can be read, otherwise a fixed
                        // message.
                        Snackbar.make(loginWebview, response.errorBody().string(), Snackbar.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Snackbar.make(loginWebview, R.string.vnptid_str_dont_select_connect_3G_4G, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VnptIdGetTransactionResponse> call, Throwable t) {
                callback.hideProgressbar();
                Snackbar.make(loginWebview, R.string.vnptid_str_dont_select_connect_3G_4G, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private OkHttpClient provideOkHttpClient3G4G() {
            try {
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                // 15000 ms each for connect, read and write.
                okBuilder.connectTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
                        .readTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
                        .writeTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS);
                return okBuilder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
}
