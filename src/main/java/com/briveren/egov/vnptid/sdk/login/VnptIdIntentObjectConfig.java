/*
 * Carries the options a caller put in the launching intent: eight boolean switches and five
 * strings. The login activity builds one, posts it as a sticky EventBus event and passes it to the
 * web fragment. After recreation it reads the object back from that event, and its result
 * callbacks check the switches to decide which extras to return. Because the class implements
 * Serializable, it can be stored in a Bundle.
 */
package com.briveren.egov.vnptid.sdk.login;

import java.io.Serializable;

public class VnptIdIntentObjectConfig implements Serializable {
    /**
     * The no-argument constructor leaves every switch false.
     */
    private boolean removeToken, inforUser, authorUser, accessToken, gotoProfile, getCookieOtp,
                    logOutSdk, refreshToken;
    /**
     * By default clientInfo is "VNPT ID" and the other strings are empty, so with the no-argument
     * constructor no getter returns null. The full constructor overwrites these values with
     * whatever it is given, null included.
     */
    private String clientInfo = "VNPT ID",
                    cookieOtp = "",
                    authenMethod = "",
                    mappingAccount = "",
                    tokenIdSuper = "";

    public VnptIdIntentObjectConfig() {}

    /**
     * Takes thirteen positional arguments: a run of eight booleans, then five strings. Swapping
     * two arguments of the same type still compiles, so keep each call in exactly this order.
     */
    public VnptIdIntentObjectConfig(boolean removeToken, boolean inforUser, boolean authorUser, boolean accessToken,
                                    boolean gotoProfile, boolean getCookieOtp, boolean logOutSdk, boolean refreshToken,
                                    String clientInfo, String cookieOtp, String authenMethod, String mappingAccount,
                                    String tokenIdSuper) {
        this.removeToken = removeToken;
        this.inforUser = inforUser;
        this.authorUser = authorUser;
        this.accessToken = accessToken;
        this.gotoProfile = gotoProfile;
        this.getCookieOtp = getCookieOtp;
        this.logOutSdk = logOutSdk;
        this.refreshToken = refreshToken;
        this.clientInfo = clientInfo;
        this.cookieOtp = cookieOtp;
        this.authenMethod = authenMethod;
        this.mappingAccount = mappingAccount;
        this.tokenIdSuper = tokenIdSuper;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public void setAccessToken(boolean accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isLogOutSdk() {
        return logOutSdk;
    }

    public void setLogOutSdk(boolean logOutSdk) {
        this.logOutSdk = logOutSdk;
    }

    public boolean isGotoProfile() {
        return gotoProfile;
    }

    public void setGotoProfile(boolean gotoProfile) {
        this.gotoProfile = gotoProfile;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public boolean isRemoveToken() {
        return removeToken;
    }

    public void setRemoveToken(boolean removeToken) {
        this.removeToken = removeToken;
    }

    public boolean isInforUser() {
        return inforUser;
    }

    public void setInforUser(boolean inforUser) {
        this.inforUser = inforUser;
    }

    public boolean isAuthorUser() {
        return authorUser;
    }

    public void setAuthorUser(boolean authorUser) {
        this.authorUser = authorUser;
    }

    /**
     * This is the switch asking for the OTP cookie to be returned. getCookieOtp below instead
     * returns the cookie string the caller passed in.
     */
    public boolean isGetCookieOtp() {
        return getCookieOtp;
    }

    public void setGetCookieOtp(boolean getCookieOtp) {
        this.getCookieOtp = getCookieOtp;
    }

    /**
     * Returns the incoming cookie string, not the isGetCookieOtp switch.
     */
    public String getCookieOtp() {
        return cookieOtp;
    }

    public void setCookieOtp(String cookieOtp) {
        this.cookieOtp = cookieOtp;
    }

    public String getAuthenMethod() {
        return authenMethod;
    }

    public void setAuthenMethod(String authenMethod) {
        this.authenMethod = authenMethod;
    }

    public String getMappingAccount() {
        return mappingAccount;
    }

    public void setMappingAccount(String mappingAccount) {
        this.mappingAccount = mappingAccount;
    }

    public boolean isRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * The caller-supplied ID token. The activity checks its exp claim before taking the direct
     * path that skips the web login.
     */
    public String getTokenIdSuper() {
        return tokenIdSuper;
    }

    public void setTokenIdSuper(String tokenIdSuper) {
        this.tokenIdSuper = tokenIdSuper;
    }
}
