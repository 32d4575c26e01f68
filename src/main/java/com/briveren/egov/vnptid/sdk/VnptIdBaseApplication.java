package com.briveren.egov.vnptid.sdk;

import android.app.Application;

import com.briveren.egov.vnptid.sdk.account.VnptIdAccountComponent;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountModule;
import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkComponent;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiModule;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebComponent;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebModule;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule;

/**
 * Application base that the host must extend. It builds the SDK's root component once, hands out
 * the child component of each group of screens (create builds a new one, get returns the current
 * one, release drops it) and keeps the session state of the signed-in user in memory only: the
 * user id (sub), the token response and the system token.
 */
public class VnptIdBaseApplication extends Application {
    private VnptIdAppComponent appComponent;
    private VnptIdLoginWebComponent loginWebComponent;
    private VnptIdAccountComponent accountComponent;
    private VnptIdIdentifiComponent identifiComponent;
    private VnptIdAuthenticationComponent authenticationComponent;
    private VnptIdBiometricTouchComponent biometricTouchComponent;
    private VnptIdAccountLinkComponent accountLinkComponent;

    private String userVariable = "";
    private VnptIdTokenResponse tokenAuthen;
    private String systemTokenAuthen;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = createAppComponent();
    }

    /**
     * The root graph: the context for every store, the HTTP clients and the web services.
     */
    protected VnptIdAppComponent createAppComponent() {
        return DaggerVnptIdAppComponent.builder()
                .vnptIdAppModule(new VnptIdAppModule(this))
                .vnptIdNetworkModule(new VnptIdNetworkModule())
                .build();
    }

    public VnptIdAppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = createAppComponent();
        }
        return appComponent;
    }

    public VnptIdLoginWebComponent createLoginWebComponent() {
        loginWebComponent = getAppComponent().plus(new VnptIdLoginWebModule());
        return loginWebComponent;
    }

    public void releaseLoginWebComponent() {
        loginWebComponent = null;
    }

    public VnptIdAccountComponent createAccountComponent() {
        accountComponent = getAppComponent().plus(new VnptIdAccountModule());
        return accountComponent;
    }

    /**
     * Called by the profile and by the account-link screens when they close: drops the profile
     * child and the account-link child.
     */
    public void releaseAccountComponent() {
        accountComponent = null;
        accountLinkComponent = null;
    }

    public VnptIdAccountLinkComponent createAccountLinkComponent() {
        accountLinkComponent = getAppComponent().plus(new VnptIdAccountLinkModule());
        return accountLinkComponent;
    }

    public VnptIdIdentifiComponent createIdentifiComponent() {
        identifiComponent = getAppComponent().plus(new VnptIdIdentifiModule());
        return identifiComponent;
    }

    /**
     * The province dialog is injected from the child its identity screen created.
     */
    public VnptIdIdentifiComponent getIdentifiComponent() {
        return identifiComponent;
    }

    public void releaseIdentifiComponent() {
        identifiComponent = null;
    }

    public VnptIdAuthenticationComponent createAuthenticationComponent() {
        authenticationComponent = getAppComponent().plus(new VnptIdAuthenticationModule());
        return authenticationComponent;
    }

    /**
     * Null until createAuthenticationComponent has run or after releaseAuthenticationComponent.
     */
    public VnptIdAuthenticationComponent getAuthenticationComponent() {
        return authenticationComponent;
    }

    public void releaseAuthenticationComponent() {
        authenticationComponent = null;
    }

    public VnptIdBiometricTouchComponent createBiometricTouchComponent() {
        biometricTouchComponent = getAppComponent().plus(new VnptIdBiometricTouchModule());
        return biometricTouchComponent;
    }

    public void releaseBiometricTouchComponent() {
        biometricTouchComponent = null;
    }

    /*** Session state, kept in memory only */
    public String getUserVariable() {
        return userVariable;
    }

    public void setUserVariable(String userVariable) {
        this.userVariable = userVariable;
    }

    public VnptIdTokenResponse getTokenAuthen() {
        return tokenAuthen;
    }

    public void setTokenAuthen(VnptIdTokenResponse tokenAuthen) {
        this.tokenAuthen = tokenAuthen;
    }

    public String getSystemTokenAuthen() {
        return systemTokenAuthen;
    }

    public void setSystemTokenAuthen(String systemTokenAuthen) {
        this.systemTokenAuthen = systemTokenAuthen;
    }
}
