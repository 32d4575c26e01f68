/*
 * Keeps wallet session values in one private SharedPreferences file named by PREFER_NAME. Each
 * setter writes through the single shared editor and commits at once, and each getter reads its
 * key back with a fixed default. Most string getters return null when nothing is stored. The limit
 * amount and the EVN/VNA keys return an empty string instead, the version config returns 0, and
 * the boolean flags return false. Every write is committed synchronously, so callers need no
 * particular call order, and separate instances built on any Context see the same stored data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
// Shared Preferences
SharedPreferences pref;
/**
 * Obtained once in the constructor and reused by every setter; each setter finishes with commit(),
 * which writes synchronously and returns a boolean that these methods do not pass back.
 */
SharedPreferences.Editor editor;
Context _context;

// Shared pref mode
int PRIVATE_MODE = 0;

// Sharedpref file name
private static final String PREFER_NAME = "VnptWallet";

// All Shared Preferences Keys
private static final String IS_LOGIN = "IsLoggedIn";

// User name (make variable public to access from outside)
public static final String KEY_NAME = "username";

// User id
public static final String KEY_USERID = "userid";

// Email address (make variable public to access from outside)
public static final String KEY_EMAIL = "email";

// Email password (make variable public to access from outside)
public static final String KEY_PASSWORD = "password";

// Wallet ID
public static final String KEY_WALLETID = "walletid";

// AvailableBalance
public static final String KEY_AVAILABLEBALANCE = "availableBalance";

// token ID
public static final String KEY_TOKEN = "token";

/**
 * Stored by createLoginSession together with the other login fields and returned by
 * getUserDetails.
 */
public static final String KEY_PHONE = "phone";

/**
 * These private keys are reachable only through this class's own setter/getter pairs.
 */
private static final String IS_LIMIT = "isLimit";
private static final String LIMIT_AMOUNT = "limitAmount";
private static final String PRIVATE_KEY_BANK_CASHIN_NEWEST = "privateKeyCashInBankNewest";
private static final String LIST_BANK_PAYMENT = "listBankPayment";
/**
 * Read as an int by getVersionConfig.
 */
public static final String KEY_VERSION_CONFIG = "versionConfig";
/**
 * Backs the setGetVersionForNew / isGetVersionForNew pair.
 */
public static final String VERSION_CONFIG_FOR_NEW = "versionConfigForNew";
/**
 * Only setChangeSuccess writes this key, and it always writes true; no method here sets it back to
 * false.
 */
public static final String KEY_UPDATE_FIREBASE = "keyUpdateFirebase";

private static final String CONFIG_SERVICE = "configService";
private static final String CONTACT_DATA = "contactData";
private static final String FIREBASE_TOKEN = "firebaseToken";
private static final String FIREBASE_MSISDN = "firebaseMsisdn";
/**
 * The stored string differs from the constant's name; changing the string would make
 * getRecentContacts stop finding values that were saved earlier.
 */
private static final String RECENT_CONTACTS = "keyRecentContacs";
private static final String KEY_EVN_VERSION = "keyEvnVersion";
private static final String KEY_EVN_MAP_PROVINCE = "keyEvnMapProvince";
private static final String KEY_VNA_VERSION = "keyVNAVersion";
/**
 * Written by setVnaMapProvince and read back by getVnaMapDepart, so those two differently named
 * methods share this one key.
 */
private static final String KEY_VNA_MAP_PROVINCE = "keyVnaMapProvince";


// Constructor
public SessionManager(Context context) {
    this._context = context;
    // Mode 0 is Context.MODE_PRIVATE; every instance opens the same named file, so values written
    // through one SessionManager are visible to another.
    pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
    editor = pref.edit();
}

/**
 * Overwrites the single stored key, so only the most recent value is kept.
 */
public void createBankCashInSession(String privateKey) {
    editor.putString(PRIVATE_KEY_BANK_CASHIN_NEWEST, privateKey);
    editor.commit();
}

public void setChangeSuccess() {
    editor.putBoolean(KEY_UPDATE_FIREBASE, true);
    editor.commit();
}

public void createConfigServiceSession(String configService) {
    editor.putString(CONFIG_SERVICE, configService);
    editor.commit();
}

public void createContactDataSession(String contactData) {
    editor.putString(CONTACT_DATA, contactData);
    editor.commit();
}

/**
 * Both values go out in one commit, so the msisdn/token pair is stored together; a caller that
 * wants to change only the token passes the stored msisdn back in.
 */
public void createFireBaseTokenSession(String fireBaseMsisdn, String fireBaseToken) {
    editor.putString(FIREBASE_MSISDN, fireBaseMsisdn);
    editor.putString(FIREBASE_TOKEN, fireBaseToken);
    editor.commit();
}


/**
 * Stored as a string; getLimitAmount returns "" rather than null when it was never set.
 */
public void createLimitAmount(String amount) {
    editor.putString(LIMIT_AMOUNT, amount);
    editor.commit();
}

public void createLimitSession(boolean isLimit) {
    editor.putBoolean(IS_LIMIT, isLimit);
    editor.commit();
}

public void createListBankPaymentSession(String listBankPayment) {
    editor.putString(LIST_BANK_PAYMENT, listBankPayment);
    editor.commit();
}

/**
 * Create login session
 */
public void createLoginSession(String userName, String phone, String userId, String email, String password, String walletid,
                               String availableBalance, String tokenId) {
    // Storing login value as TRUE
    editor.putBoolean(IS_LOGIN, true);

    // Storing name in pref
    editor.putString(KEY_NAME, userName);

    // Storing userId in pref
    editor.putString(KEY_USERID, userId);

    // Storing email in pref
    editor.putString(KEY_EMAIL, email);

    // Storing password
    editor.putString(KEY_PASSWORD, password);

    // Storing walletid in pref
    editor.putString(KEY_WALLETID, walletid);

    // Storing available balance
    editor.putString(KEY_AVAILABLEBALANCE, availableBalance);

    // Storing token in pref
    editor.putString(KEY_TOKEN, tokenId);


// Storing phone in pref
    editor.putString(KEY_PHONE, phone);

    // commit changes
    editor.commit();
}


/**
 * getVersionConfig defaults to 0, so a stored 0 cannot be told apart from a value that was never
 * set.
 */
public void createVersionConfigSession(int version) {
    editor.putInt(KEY_VERSION_CONFIG, version);
    editor.commit();
}



/**
 * Returns null until createBankCashInSession has stored a value.
 */
public String getBankCashIn() {
    return pref.getString(PRIVATE_KEY_BANK_CASHIN_NEWEST, null);
}

public String getConfigService() {
    return pref.getString(CONFIG_SERVICE, null);
}

public String getContactData() {
    return pref.getString(CONTACT_DATA, null);
}

public String getFireBaseMsisdn() {
    return pref.getString(FIREBASE_MSISDN, null);
}

public String getFireBaseToken() {
    return pref.getString(FIREBASE_TOKEN, null);
}

public String getLimitAmount() {
    return pref.getString(LIMIT_AMOUNT, "");
}

public String getListBankPayment() {
    return pref.getString(LIST_BANK_PAYMENT, null);
}

/**
 * The string is stored exactly as given; nothing here parses or checks it.
 */
public void setRecentContacts(String jsonobject) {
    editor.putString(RECENT_CONTACTS, jsonobject);
    editor.commit();
}


public String getRecentContacts() {
    return pref.getString(RECENT_CONTACTS, null);
}

/**
 * Get stored session data
 */


public HashMap<String, String> getUserDetails() {
    // Builds a new map on every call with all eight login keys present, including the phone key; a
    // field that was never stored maps to null, and the IS_LOGIN flag is not included.
    HashMap<String, String> user = new HashMap<String, String>();
    // user name
    user.put(KEY_NAME, pref.getString(KEY_NAME, null));

    // user id
    user.put(KEY_USERID, pref.getString(KEY_USERID, null));

    // user email id
    user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));

    // user password
    user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));

    // walletid
    user.put(KEY_WALLETID, pref.getString(KEY_WALLETID, null));

    // availableBalance
    user.put(KEY_AVAILABLEBALANCE, pref.getString(KEY_AVAILABLEBALANCE, null));

    // token
    user.put(KEY_TOKEN, pref.getString(KEY_TOKEN, null));

    // phone
    user.put(KEY_PHONE, pref.getString(KEY_PHONE, null));

    // return user
    return user;
}

/**
 * Returns 0 when createVersionConfigSession has never run.
 */
public int getVersionConfig() {
    return pref.getInt(KEY_VERSION_CONFIG, 0);
}

/**
 * Returns false until setChangeSuccess has run once.
 */
public boolean isChangeFirebaseNotifi() {
    return pref.getBoolean(KEY_UPDATE_FIREBASE, false);
}

public boolean isGetVersionForNew() {
    return pref.getBoolean(VERSION_CONFIG_FOR_NEW, false);
}

/**
 * Returns false when createLimitSession has never been called.
 */
public boolean isLimit() {
    return pref.getBoolean(IS_LIMIT, false);
}

/**
 * Returns "" rather than null when unset, as do the other EVN/VNA getters.
 */
public String getEvnVersionConfig() {
    return pref.getString(KEY_EVN_VERSION, "");
}

public void setEvnVersionConfig(String keyCode) {
    editor.putString(KEY_EVN_VERSION, keyCode);
    editor.commit();
}

public void setGetVersionForNew(boolean isGetVersionForNew) {
    editor.putBoolean(VERSION_CONFIG_FOR_NEW, isGetVersionForNew);
    editor.commit();
}

public void setVnaMapProvince(String keyCode) {
    editor.putString(KEY_VNA_MAP_PROVINCE, keyCode);
    editor.commit();
}

public void setEvnMapProvince(String keyCode) {
    editor.putString(KEY_EVN_MAP_PROVINCE, keyCode);
    editor.commit();
}


public String getEvnMapProvince() {
    return pref.getString(KEY_EVN_MAP_PROVINCE, "");
}

/**
 * Reads the same key that setVnaMapProvince writes.
 */
public String getVnaMapDepart() {
    return pref.getString(KEY_VNA_MAP_PROVINCE, "");
}


/**
 * Paired with setVnaVersionConfig; returns "" when it was never set.
 */
public String getVNAVersionConfig() {
    return pref.getString(KEY_VNA_VERSION, "");
}

public void setVnaVersionConfig(String keyCode) {
    editor.putString(KEY_VNA_VERSION, keyCode);
    editor.commit();
}
}
