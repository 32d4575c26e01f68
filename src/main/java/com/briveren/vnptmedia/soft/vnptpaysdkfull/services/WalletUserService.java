/*
 * Holds the wallet-user calls, such as user lookups, id-number checks and login, along with the
 * static helpers that every wallet-core service in this package shares. Each call stamps
 * requestDate with now, usually adds a UUID requestId, signs the pipe-joined fields with sign, and
 * sends a URL-encoded form body with post. The URL comes from walletUrl, and parse reads the JSON
 * answer with Gson. post returns the response text, or "" on any exception. parse returns null for
 * a null, blank or unreadable response, so callers only ever see either a result or null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ListUserInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ListWalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;

/**
 * Wallet user calls of the wallet core. Each is a form POST to rest/wallet/{version}/{path},
 * the version taken from VersionWalletPath (v2.0.1 when the path has none), signed with
 * secureCode = sha256(field|...|requestDate|wallet secret). The answer is parsed with Gson; null
 * when it could not be read.
 */
public class WalletUserService {

    /**
     * A public path constant, also used as the key for the version lookup in walletUrl.
     */
    public static final String USER_INFO_PATH = "user/getUserInfo";

    /**
     * The wallet user, wallet and accounts of a phone number.
     */
    public WalletUserResponse getUserInfo(String phoneNumber) {
        // getUserInfo and login send no requestId. Only the fields and requestDate are signed.
        String requestDate = now();
        String secureCode = sign(phoneNumber + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return parse(post(USER_INFO_PATH, sb.toString()), WalletUserResponse.class);
    }

    /**
     * Whether an id number is free to register a wallet.
     */
    public PrePaidCardInfoResult checkIdNumber(String idNumber) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = now();
        // The id number is signed before requestId and requestDate, and the body carries the same
        // three values encoded.
        String secureCode = sign(idNumber + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("idNumber=" + Util.getUrlEncode(idNumber, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return parse(post(Constants.API_CHECK_ID_NUMBER, sb.toString()), PrePaidCardInfoResult.class);
    }

    /**
     * What the operator knows of the owner of a phone number (name, id number), to prefill the
     * sign-up form.
     */
    public BigDataUserResponse checkInfoBigData(String phoneNumber) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = now();
        String secureCode = sign(phoneNumber + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return parse(post(Constants.API_GET_INFO_BIGDATA, sb.toString()), BigDataUserResponse.class);
    }

    /**
     * The wallet users among a list of phone numbers (comma separated), for the transfer
     * contact list.
     */
    public ListUserInfoResponse getUserInfoByListPhoneNumber(String listPhoneNumber) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = now();
        // The comma-separated list is signed as one string, so the order of its numbers changes
        // the signature.
        String secureCode = sign(listPhoneNumber + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("listPhoneNumber=" + Util.getUrlEncode(listPhoneNumber, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return parse(post(Constants.API_GET_INFO_BY_LIST_PHONENUMBER, sb.toString()), ListUserInfoResponse.class);
    }

    /**
     * Logs in with a phone number and the password hash.
     */
    public ListWalletUser login(String phoneNumber, String password) {
        String requestDate = now();
        // The password value is part of the signed string and is also sent in the body.
        String secureCode = sign(phoneNumber + "|" + password + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&password=" + Util.getUrlEncode(password, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return parse(post(Constants.API_WALLET_USER_LOGIN, sb.toString()), ListWalletUser.class);
    }

    /**
     * The version comes from Constants.VERSIONS_PATH, keyed by the path itself. If the map has no
     * entry for a path, "v2.0.1" is used, so "user/getUserInfo" would become
     * ".../rest/wallet/v2.0.1/user/getUserInfo".
     */
    static String walletUrl(String path) {
        String version = Constants.VERSIONS_PATH.get(path);
        return "https://api.wallet-service.example/rest/wallet/" + (version == null ? "v2.0.1" : version) + "/" + path;
    }

    /**
     * Builds a 14-digit stamp in the device's time zone. A new SimpleDateFormat is made on each
     * call because that class is not thread-safe to share.
     */
    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
    }

    /**
     * Appends one more "|" and the wallet key (obtained through HidingUtil) to the fields, then
     * hashes the whole string with Util.sha256. For example, sign("a|b") hashes "a|b|" followed by
     * the key.
     */
    static String sign(String fields) {
        return Util.sha256(fields + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
    }

    /**
     * Any exception, including a bad URL or a network failure, is logged and swallowed. The method
     * then returns "", or the null that readPostUrl gave back.
     */
    static String post(String path, String body) {
        String json = "";
        try {
            String url = walletUrl(path);
            Log.e("------API", url);
            json = Util.readPostUrl(url, body);
            // Only the length of the answer is logged, not its content.
            Log.e("------JSON", "" + (json == null ? 0 : json.length()));
        } catch (Exception ex) {
            Log.e("------EX", "" + ex.getMessage());
        }
        return json;
    }

    /**
     * A network failure, an empty body and malformed JSON all come back as null, so callers cannot
     * tell them apart.
     */
    static <T> T parse(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // A new Gson is made on each call. Fields that are missing from the JSON keep their
            // default values in the result.
            return new Gson().fromJson(json, type);
        } catch (Exception ex) {
            Log.e("------EX", "" + ex.getMessage());
            return null;
        }
    }
}
