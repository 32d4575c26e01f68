/*
 * Sends voucher and promotion requests to a wallet gateway as JSON POSTs and returns each raw
 * response body as a String for the caller to parse. Every public method builds its own Apache
 * HttpClient, fills a JSONObject from its arguments, sets JSON and bearer headers, executes the
 * post, reads the body through convertInputStreamToString and shuts the client down in finally.
 * All methods except getListVoucher add a SHA-256 secureCode built from selected fields joined by
 * '|' with the key from HidingUtil appended last. No state is shared between calls, and an
 * exception inside a request block is logged and yields an empty string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SendVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class PromotionService {
    /**
     * Activates one voucher for a wallet user, with a secureCode over voucherId|walletUserId|key.
     * It creates a DefaultHttpClient without the 30-second connect and read limits that
     * newHttpClient sets. Returns the body, "Did not work!" when the entity has no content stream,
     * or "" after any caught exception.
     */
    public static String activeVoucher(ActiveVoucherRequest data) {
        String gResult = "";
        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // The digest input is these fields in this exact order separated by '|'. A null getter
            // result is concatenated as the text "null", so a null voucherId gives "null|"
            // followed by the wallet user id.
            String secureCode = Util.sha256(data.getVoucherId() + "|" + data.getUserWalletId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/activateVoucher");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/activateVoucher");

            JSONObject jsonObject = new JSONObject();
            // Android's org.json put removes the key when the value is null, so a null getter
            // leaves that field out of the body rather than sending JSON null.
            jsonObject.put("voucherId", data.getVoucherId());
            jsonObject.put("walletUserId", data.getUserWalletId());
            jsonObject.put("secureCode", secureCode);

            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            // X-Auth-Token is attached only when the session token is non-null and non-empty;
            // equalsIgnoreCase("") here is just an emptiness check, so a session without a token
            // sends the request without this header.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null &&
                    !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            // execute blocks until the response arrives, so these methods have to be called off
            // the main thread; Android raises NetworkOnMainThreadException for network I/O on the
            // UI thread.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
            else
                gResult = "Did not work!";

        } catch (Exception e) {
            // Any failure from building the JSON through reading the body lands here and leaves
            // gResult as "", so the caller gets an empty string instead of an exception.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        } finally {
            // Each call makes a fresh client, and shutting its connection manager down here
            // releases that client's connections on success and failure alike.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }

    /**
     * Reads the stream as UTF-8 line by line and joins the lines with no separator, because
     * readLine strips line terminators: a body "{\n\"a\":1\n}" comes back as "{\"a\":1}". The
     * stream is closed in finally even when a read fails, and the IOException then reaches the
     * caller's catch.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null)
                result += line;
        } finally {
            inputStream.close();
        }
        return result;

    }

    /**
     * Builds the client used by most request methods, with a 30000 ms (30 s) limit on connecting
     * and the same limit on waiting for socket data; when either runs out, execute throws and the
     * caller's catch turns that into "".
     */
    private static HttpClient newHttpClient() {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        return new DefaultHttpClient(httpParameters);
    }

    /**
     * Fetches vouchers for an account, filtered by group, service, provider and type. No
     * secureCode is computed or sent for this call. Returns the body, "Did not work!" for a
     * missing content stream, or "" on failure.
     */
    public static String getListVoucher(GetVoucherRequest data) {
        String gResult = "";
        // Hyphens, spaces and colons are stripped from the timestamp, so a "yyyy-MM-dd HH:mm:ss"
        // layout would become the 14-character yyyyMMddHHmmss form sent as requestDate.
        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpClient httpclient = newHttpClient();
        try {

            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/getVoucher");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/getVoucher");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", data.getAccountId());
            jsonObject.put("voucherGroup", data.getVoucherGroup());
            jsonObject.put("serviceId", data.getServiceId());
            jsonObject.put("serviceProviderId", data.getServiceProviderId());
            jsonObject.put("voucherType", data.getVoucherType());
            jsonObject.put("requestDate",requestDate);
            // Each call sends a fresh random UUID as requestId, so two otherwise identical calls
            // still carry distinct ids.
            jsonObject.put("requestId","" + UUID.randomUUID().toString());
            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null &&
                    !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
            else
                gResult = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }

    /**
     * Sends the same filters as getListVoucher plus status and durationType. Its secureCode covers
     * only accountId|key, so the other filter fields can change without changing the digest.
     */
    public static String getVoucherByStatus(GetVoucherRequest data) {
        String gResult = "";
        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpClient httpclient = newHttpClient();
        try {
            String secureCode = Util.sha256(data.getAccountId()
                    + "|"  + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/getVoucherByStatus");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/getVoucherByStatus");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", data.getAccountId());
            jsonObject.put("voucherGroup", data.getVoucherGroup());
            jsonObject.put("serviceId", data.getServiceId());
            jsonObject.put("serviceProviderId", data.getServiceProviderId());
            jsonObject.put("voucherType", data.getVoucherType());
            jsonObject.put("requestDate",requestDate);
            jsonObject.put("requestId","" + UUID.randomUUID().toString());
            jsonObject.put("status", data.getStatus());
            // dateFrom, dateTo, note and both voucher config ids are always sent as empty strings;
            // callers cannot set them through data.
            jsonObject.put("dateFrom", "");
            jsonObject.put("dateTo", "");
            jsonObject.put("note", "");
            jsonObject.put("durationType", data.getDurationType());
            jsonObject.put("voucherConfigId", "");
            jsonObject.put("voucherConfigDetailId", "");
            jsonObject.put("secureCode", secureCode);

            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null &&
                    !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
            else
                gResult = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }
    /**
     * Posts a phone number, ctkmId, expiry, QR content and code to the checkRQREvent endpoint,
     * taking plain strings rather than a request object. The secureCode covers
     * phoneNumber|ctkmId|key only, so expireDate, qrContent and code are sent but not digested. It
     * builds its 30-second client inline instead of calling newHttpClient. Unlike activeVoucher, a
     * missing content stream leaves the result as "".
     */
    public static String receiveGift(String phoneNumber, String ctkmId, String expireDate, String qrContent, String code) {
        String gResult = "";

        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        try {
            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/checkRQREvent");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/checkRQREvent");
            UUID.randomUUID().toString();
            String secureCode = Util.sha256(phoneNumber + "|" + ctkmId + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("ctkmId", ctkmId);
            jsonObject.put("expireDate", expireDate);
            jsonObject.put("qrContent", qrContent);
            jsonObject.put("code", code);
            jsonObject.put("secureCode", secureCode);
            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // No OTP-VERSION or X-Auth-Token header is set here, so this request carries only the
            // bearer Authorization header whatever the session state.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
        }
        catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        finally {
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }
    /**
     * Posts a phone number and a reference phone number to addReference. It writes requestId,
     * requestDate and secureCode back into the caller's data object before sending, so after the
     * call that object holds the values that were sent.
     */
    public static String checkCode(CheckCodeRequest data) {
        String gResult = "";
        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpClient httpclient = newHttpClient();
        try {
            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
            data.setRequestId(UUID.randomUUID().toString());
            data.setRequestDate(requestDate);
            // The digest order is
            // phoneNumber|referencePhoneNumber|tokenRefresh|voucherConfigId|key, which differs
            // from the JSON field order; changing the order or a separator changes the value.
            data.setSecureCode(Util.sha256(data.getPhoneNumber() + "|" + data.getReferencePhoneNumber() + "|" + data.getTokenRefresh() +
                    "|" + data.getVoucherConfigId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas())));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestId", data.getRequestId());
            jsonObject.put("requestDate", data.getRequestDate());
            jsonObject.put("phoneNumber", data.getPhoneNumber());
            jsonObject.put("referencePhoneNumber", data.getReferencePhoneNumber());
            jsonObject.put("voucherConfigId", data.getVoucherConfigId());
            jsonObject.put("tokenRefresh", data.getTokenRefresh());
            jsonObject.put("secureCode", data.getSecureCode());

            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null &&
                    !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            // A null content stream leaves gResult as "", the same value a failure produces.
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
        }
        catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        finally {
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }
    /**
     * Sends a voucher from a sender wallet to a receiver phone. Like receiveGift, it sets no
     * OTP-VERSION or X-Auth-Token header.
     */
    public static String sendVoucher(SendVoucherRequest data) {
        String gResult = "";

        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        HttpClient httpclient = newHttpClient();
        try {

            // The digest covers action, phoneReceiver, voucherId, walletIdSender and
            // walletUserIdSender in that order; typeDuration and the two voucher config ids are
            // sent in the body but are not digested.
            String secureCode = Util.sha256(
                    data.getAction() + "|"
                            + data.getPhoneReceiver() + "|"
                            + data.getVoucherId() + "|"
                            + data.getWalletIdSender() + "|"
                            + data.getWalletUserIdSender() + "|"
                            + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/voucher/sendVoucher");
            Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/sendVoucher");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", data.getAction());
            jsonObject.put("typeDuration",data.getTypeDuration());
            jsonObject.put("voucherConfigId", data.getVoucherConfigId());
            jsonObject.put("voucherConfigDetailId", data.getVoucherConfigDetailId());
            jsonObject.put("voucherId", data.getVoucherId());
            jsonObject.put("phoneReceiver",data.getPhoneReceiver());
            jsonObject.put("walletUserIdSender", data.getWalletUserIdSender());
            jsonObject.put("walletIdSender", data.getWalletIdSender());
            jsonObject.put("secureCode", secureCode);
            String json = jsonObject.toString();
            Log.e("------JSON", "request size: " + json.length());
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();
            if (inputStream != null)
                gResult = convertInputStreamToString(inputStream);
            else
                gResult = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", "response size: " + gResult.length());
        return gResult;
    }
}
