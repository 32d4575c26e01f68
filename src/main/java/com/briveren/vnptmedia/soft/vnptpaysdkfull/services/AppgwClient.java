/*
 * Sends signed JSON requests to the appgw gateway and returns the raw response text. Callers build
 * a JSONObject, add a secureCode from sign, then call post with a path relative to BASE. Each post
 * creates its own HTTP client and shuts it down afterwards, so no connection state is shared
 * between calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import java.io.InputStream;

import vn.fenbeno.utils.HidingUtil;

/**
 * JSON POSTs to the appgw gateway (rest/appgw/v1.0.0/), as RemindServiceCommon and
 * TransactionServiceV2 send them: the body carries secureCode = sha256(fields|...|MAS secret).
 * Used by AutoPayService, ConfigService and PVIService.
 */
class AppgwClient {
    private static final String TAG = AppgwClient.class.getCanonicalName();

    /**
     * Every path given to post is appended to this prefix, so paths must not start with a slash.
     */
    static final String BASE = "https://api.payment.example/rest/appgw/v1.0.0/";

    /**
     * Appends "|" and the decrypted secret to the joined fields before hashing. For example,
     * sign("0912|7") hashes "0912|7|" followed by the secret.
     */
    static String sign(String fields) {
        return Util.sha256(fields + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
    }

    /**
     * The raw answer; "" when the call failed.
     */
    static String post(String path, JSONObject body) {
        // Stays "" when any step throws or the body stream is null.
        String result = "";
        HttpClient httpclient = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Both timeouts are 30000 ms, that is 30 seconds to connect and 30 seconds of read
            // silence.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            httpclient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(BASE + path);
            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + BASE + path);
            String jsonStr = body.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + jsonStr);
            httpPost.setEntity(new StringEntity(jsonStr, "UTF-8"));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <APPGW_TOKEN>");
            // The HTTP status is not checked, so an error page body is returned just like a normal
            // answer.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            // An answer without an entity makes getEntity() return null, which throws here and
            // ends in the catch with "".
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                try {
                    result = Utility.convertInputStreamToString(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                // Runs on success and failure alike, releasing the per-call client's connections.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return result;
    }
}
