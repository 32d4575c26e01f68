/*
 * Hosts the web login and turns its outcome into an activity result. On a fresh start it copies
 * the intent extras into a config object and posts that object as a sticky event. If it gets an
 * unexpired super ID token plus an authen method or mapping account, it stores the tokens and
 * jumps straight to the matching screen. Otherwise it prepares or clears the WebView cookies and
 * shows the login fragment, which reports back through the CallbackLoginWeb methods. Each of those
 * methods puts the requested values into the result, removes the sticky events and finishes, so
 * one instance serves one request.
 */
package com.briveren.egov.vnptid.sdk.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdBaseApplication;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountActivity;
import com.briveren.egov.vnptid.sdk.account.VnptIdSessionTokenStore;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchActivity;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VnptIdLoginWebActivity extends VnptidBaseActivity implements VnptIdLoginWebFragment.CallbackLoginWeb {
    /**
     * Comes from the extras, from all-off defaults or, after recreation, from the sticky event.
     * That event may already have been removed, which is why every callback null-checks this
     * field.
     */
    private VnptIdIntentObjectConfig objectConfig;
    @BindView(R.id.progressBarHolder) FrameLayout progressBarHolder;
    /**
     * Filled by the injection call in onCreate. The direct token path writes to it.
     */
    @Inject VnptIdSessionTokenStore tokenStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VnptIdBaseApplication) getApplication()).createLoginWebComponent().inject(this);
        setContentView(R.layout.vnptid_activity_login_web);
        // Binds progressBarHolder. Before this runs the field is null, and the show/hide null
        // checks tolerate that.
        ButterKnife.bind(this);
        // Only a fresh start reads the intent. On recreation the config comes from the sticky
        // event, and the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                // Missing keys default to false, so a caller sets only the flags it wants.
                boolean removeToken = extras.getBoolean(VnptIdConstants.INTENT_RELOGIN, false),
                        inforUser = extras.getBoolean(VnptIdConstants.INTENT_GET_USER_INFO, false),
                        authorUser = extras.getBoolean(VnptIdConstants.INTENT_GET_ID_TOKEN, false),
                        getCookieOtp = extras.getBoolean(VnptIdConstants.INTENT_GET_COOKIE_OTP, false),
                        logOutSdk = extras.getBoolean(VnptIdConstants.INTENT_LOGOUT_SDK, false),
                        goToProfile = extras.getBoolean(VnptIdConstants.INTENT_GOTO_INFOR_PROFILE, false),
                        getAccessToken = extras.getBoolean(VnptIdConstants.INTENT_GET_ACCESS_TOKEN, false),
                        getRefreshToken = extras.getBoolean(VnptIdConstants.INTENT_GET_GET_REFRESH_TOKEN, false);

                // Bundle.getString with a default returns "" for a missing or null value, so the
                // checks below never see null.
                String clientInfo = extras.getString(VnptIdConstants.INTENT_CLIENT_INFO, "");
                String authenMethod = extras.getString(VnptIdConstants.INTENT_GOTO_AUTHEN_METHOD, "");
                String mappingAccount = extras.getString(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, "");
                String inputCookieOtp = extras.getString(VnptIdConstants.INTENT_COOKIE_OTP, "");
                String tokenIdSuper = extras.getString(VnptIdConstants.INTENT_ID_TOKEN_SUPER, "");
                // Kept out of the config; it is used only on the direct path below.
                String refreshTokenSuper = extras.getString(VnptIdConstants.INTENT_REFRESH_TOKEN_SUPER, "");
                objectConfig = new VnptIdIntentObjectConfig(removeToken, inforUser, authorUser, getAccessToken,
                                        goToProfile, getCookieOtp, logOutSdk, getRefreshToken,
                                        clientInfo, inputCookieOtp, authenMethod, mappingAccount, tokenIdSuper);

                // Posted sticky so a recreated activity can fetch the same config. Every result
                // path removes it again.
                EventBus.getDefault().postSticky(objectConfig);
                // The direct path needs all three: a non-empty super token, an exp later than now,
                // and an authen method or mapping account. For example, a valid token with
                // authenMethod "password" opens the new-password screen without loading the web
                // page.
                if (VnptIdValidateUtils.isStringValid(tokenIdSuper) && verifyTokenSuper(tokenIdSuper)
                        && (VnptIdValidateUtils.isStringValid(authenMethod) || VnptIdValidateUtils.isStringValid(mappingAccount))) {
                    showProgressbar();
                    VnptIdTokenResponse tokenResponse = new VnptIdTokenResponse(refreshTokenSuper, tokenIdSuper);
                    if(refreshTokenSuper != null && !refreshTokenSuper.isEmpty()) {
                        try {
                            // Takes the second dot-separated part. A value without a dot throws
                            // ArrayIndexOutOfBoundsException, which the catch absorbs, so the
                            // cookie server is simply not set.
                            String refreshToken = refreshTokenSuper.split("\\.")[1];
                            tokenStore.setCookieServer(refreshToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not the cookie step above succeeded, so the session tokens
                    // are stored on every direct-path start.
                    tokenStore.setSessionTokenStore(tokenResponse);
                    // authenMethod wins when both values are set. Either call hides the progress
                    // bar and finishes this activity.
                    if (VnptIdValidateUtils.isStringValid(authenMethod))             onAuthenMethod();
                    else if (VnptIdValidateUtils.isStringValid(mappingAccount))      onMappingAccountMethod();
                } else {
                    /*Clear cookies on relogin, cookie OTP or logout*/
                    if (removeToken || (inputCookieOtp != null && !inputCookieOtp.isEmpty()) || logOutSdk) {
                        clearCookies();
                    } else { /*Init Cookie for webView*/
                        CookieSyncManager.createInstance(this);
                        // Before Lollipop, cookie changes reach storage only through
                        // CookieSyncManager, so syncing starts here and onPause stops it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            CookieSyncManager.createInstance(this);
                            CookieSyncManager.getInstance().startSync();
                        }
                        CookieManager.getInstance().setAcceptCookie(true);
                    }
                    // commitNow runs the transaction synchronously rather than scheduling it, so
                    // the fragment is attached when onCreate returns.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_login_web, VnptIdLoginWebFragment.getInstance(objectConfig))
                            .commitNow();
                }
            } else {
                CookieSyncManager.createInstance(this);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(this);
                    CookieSyncManager.getInstance().startSync();
                }
                // With no extras every option is off and clientInfo is "", which replaces the
                // "VNPT ID" default.
                objectConfig = new VnptIdIntentObjectConfig(
                        false, false, false, false, false, false, false, false, "", "", "", "", "");
                CookieManager.getInstance().setAcceptCookie(true);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_login_web, VnptIdLoginWebFragment.getInstance(objectConfig))
                        .commitNow();
            }
        } else {
            // EventBus returns null here if no config event is held.
            objectConfig = EventBus.getDefault().getStickyEvent(VnptIdIntentObjectConfig.class);
        }
    }
    @Override
    public void onProfileLoaded(String codeIdLogin) {
        hideProgressbar();
        //Goto VnptIdAccountActivity
        Intent intent =  new Intent(VnptIdLoginWebActivity.this , VnptIdAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        Bundle bundle = new Bundle();
        bundle.putString("code_id_login", codeIdLogin);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    @Override
    public void onAuthenMethod() {
        hideProgressbar();
        Intent intent;
        if (objectConfig != null && objectConfig.getAuthenMethod() != null && !objectConfig.getAuthenMethod().isEmpty()) {
            String authenMethod = objectConfig.getAuthenMethod();
            switch (authenMethod) {
                case "touchid":
                    intent = new Intent(VnptIdLoginWebActivity.this, VnptIdBiometricTouchActivity.class);
                    break;
                case "password":
                    intent = new Intent(VnptIdLoginWebActivity.this, VnptIdNewPasswordActivity.class);
                    break;
                case "username":
                    intent = new Intent(VnptIdLoginWebActivity.this, VnptIdNewUsernameActivity.class);
                    break;
                case "list":
                    intent = new Intent(VnptIdLoginWebActivity.this, VnptIdAuthenticationActivity.class);
                    break;
                default:
                    intent = new Intent(VnptIdLoginWebActivity.this, VnptIdAuthenticationActivity.class);
                    break;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void clearCacheWebview() {
        clearCookies();
    }
    @Override
    public void onMappingAccountMethod() {
        hideProgressbar();
        Intent intent;
        if (objectConfig != null && objectConfig.getMappingAccount() != null && !objectConfig.getMappingAccount().isEmpty()) {
            String mappingAccount = objectConfig.getMappingAccount();
            intent = new Intent(VnptIdLoginWebActivity.this, VnptIdAccountLinkActivity.class);
            intent.putExtra(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, mappingAccount);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }
    @Override
    public void onResultApp(VnptIdTokenResponse tokenResponse, String returnString) {
        hideProgressbar();
        Intent intent = new Intent();
        if(objectConfig != null && objectConfig.isInforUser())   intent.putExtra(VnptIdConstants.INTENT_GET_USER_INFO_RESULT, returnString);
        if(objectConfig != null && objectConfig.isAuthorUser())  intent.putExtra(VnptIdConstants.INTENT_GET_ID_TOKEN_RESULT, tokenResponse != null ? tokenResponse.getIdToken() : "");
        if(objectConfig != null && objectConfig.isAccessToken())  intent.putExtra(VnptIdConstants.INTENT_GET_ACCESS_TOKEN_RESULT, tokenResponse != null ? tokenResponse.getAccessToken() : "");
        if(objectConfig != null && objectConfig.isRefreshToken()) intent.putExtra(VnptIdConstants.INTENT_GET_GET_REFRESH_TOKEN_RESULT, tokenResponse != null ? tokenResponse.getRefreshToken() : "");
        setResult(RESULT_OK, intent);
        // removeAllStickyEvents clears every sticky event, not only this config, so a later launch
        // cannot pick up these settings.
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }
    @Override
    public void onResultOTP(String cookieOtp) {
        hideProgressbar();
        Intent intent = new Intent();
        if(objectConfig != null && objectConfig.isGetCookieOtp())  intent.putExtra(VnptIdConstants.INTENT_GET_COOKIE_OTP_RESULT, cookieOtp);
        setResult(RESULT_OK, intent);
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }
    /**
     * Reached from clearCookies when logOutSdk is set, either at start-up or through
     * clearCacheWebview.
     */
    public void onLogOutVnptId() {
        hideProgressbar();
        Intent intent = new Intent();
        intent.putExtra(VnptIdConstants.INTENT_LOGOUT_SDK_RESULT, VnptIdConstants.INTENT_LOGOUT_SUCCES);
        setResult(RESULT_OK, intent);
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }

    @Override
    public void showProgressbar() {
        if(progressBarHolder != null) progressBarHolder.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideProgressbar() {
        if(progressBarHolder != null) progressBarHolder.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the startSync calls made on pre-Lollipop devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }
    private void clearCookies() {
        // From API 22 on, CookieManager persists changes itself, so removeAllCookies plus flush is
        // enough; the null argument means no completion callback. Older versions wrap the removal
        // in CookieSyncManager start, stop and sync calls so the deletion is written out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
        // Because logout requests end here, any caller of clearCookies may finish the activity.
        if (objectConfig != null && objectConfig.isLogOutSdk()) onLogOutVnptId();
    }

    /**
     * Compares the token's exp claim, in seconds, with the current epoch seconds. It returns true
     * only when exp is strictly later: exp 100 against now 99 gives true, while 100 against 100
     * gives false. An IOException from parsing yields false.
     */
    private boolean verifyTokenSuper(String tokenIdSuper) {
        long tokenExp, currentTime;
        try {
            tokenExp  = VnptIdValidateUtils.convertJson(tokenIdSuper).getExp();
            currentTime = new Date().getTime() / 1000;
            return (tokenExp > currentTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
