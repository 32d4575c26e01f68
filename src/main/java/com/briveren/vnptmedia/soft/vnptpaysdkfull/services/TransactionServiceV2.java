/*
 * Signs payment requests and sends them as JSON POSTs to the payment gateway, then returns the
 * gateway's reply. Each method first joins selected request fields and a key from HidingUtil with
 * "|", hashes the result with Util.sha256, and stores it as the request's secure code. It then
 * builds a new DefaultHttpClient with 30-second timeouts, posts the body with JSON and bearer
 * Authorization headers, and reads the reply with Utility.convertInputStreamToString. The finally
 * block shuts the client's connection manager down. The status and init methods return the raw
 * reply text, and the create methods parse it into CreateTransactionResponse. The flag overloads
 * first fill paymentAction from the shared Constants.PAYMENT_TOKEN and
 * Constants.SAVE_PAYMENT_TOKEN.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Holds no instance state: every method is static and builds its own HTTP client for each call, so
 * calls share nothing but TAG and the values read from Constants.
 */
public class TransactionServiceV2 {
    private static final String TAG = TransactionServiceV2.class.getCanonicalName();

    /**
     * Hashes only merchantOrderId with the key and posts only the order id and secure code. It
     * returns the reply body as text. After any exception inside the try it returns "", and it
     * returns "Did not work!" when the entity gives a null stream. A null request throws before
     * the try, so that exception reaches the caller.
     */
    public static String checkTransactionStatus(CheckTransactionStatusRequestV2 request) {
        // Example: order id ORD1 gives the input ORD1|<key>. A null order id is joined as the text
        // null, so the hash is still computed.
        String inputStr = request.getMerchantOrderId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // This must happen before the body is built, because the JSON object below reads the
        // secure code back from the request.
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));
        String result = "";
        InputStream inputStream = null;
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Both values are in milliseconds, so the client waits up to 30 seconds to connect and
            // up to 30 seconds between incoming data packets.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/payment/checkTransactionStatus");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/checkTransactionStatus");

            String json = "";

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // Only these two keys go into the posted body, whatever other fields the request
            // object holds.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchantOrderId", request.getMerchantOrderId());
            jsonObject.put("secureCode", request.getSecureCode());

            json = jsonObject.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            // Blocks until the reply arrives or a timeout fires. Android rejects network calls on
            // the main thread, so callers must run this from a worker thread.
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // getEntity() can return null for a reply without a body. The resulting
            // NullPointerException is caught below, and the method then returns "".
            inputStream = httpResponse.getEntity().getContent();

            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // The client is created per call, so shutting down its connection manager here
            // releases that call's connection whether or not the request succeeded.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return result;
    }

    /**
     * Hashes eleven request fields plus the key in a fixed order, posts the whole request as Gson
     * JSON, and parses the reply into CreateTransactionResponse. It returns null after any caught
     * exception or when the reply is empty. Unlike the overload that takes a flag, it sends userId
     * and paymentAction exactly as the caller set them.
     */
    public static CreateTransactionResponse createTransaction(CreateTransactionRequest request) {
        // The digest depends on this exact order and separator, so reordering, adding or dropping
        // a field changes the secure code. A null field adds the text null. Example: amount 10000
        // and bank code ABC begin the input with 10000|ABC|.
        String inputStr =
                request.getAmount() + "|"
                        + request.getBankCode() + "|"
                        + request.getChannelId() + "|"
                        + request.getCurrencyCode() + "|"
                        + request.getServiceId() + "|"
                        + request.getServiceProviderId() + "|"
                        + request.getTransactionDetail() + "|"
                        + request.getUserId() + "|"
                        + request.getWalletId() + "|"
                        + request.getTokenRefresh() + "|"
                        + request.getDeviceInfo() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // Set before Gson serialises the request so that the secure code is already on the object
        // when the body is written.
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");

            Gson gson = new Gson();
            // By default Gson leaves out fields whose value is null, so any request field left
            // null is absent from the body even though it was hashed as the text null.
            String json = gson.toJson(request);
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            InputStream inputStream = httpResponse.getEntity().getContent();

            // A null stream gives the non-empty placeholder text, which is then passed to Gson
            // below instead of being treated as empty.
            String result = inputStream != null ? Utility.convertInputStreamToString(inputStream) : "Did not work!";

            // TextUtils.isEmpty is true for both null and "". An empty reply skips parsing and
            // falls through to return null.
            if (!TextUtils.isEmpty(result)) {
                // If Gson cannot parse the reply into this class, it throws. The catch below logs
                // the error, and the method returns null.
                return new Gson().fromJson(result, CreateTransactionResponse.class);
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        // Reached after any caught exception or an empty reply, so callers must check for null
        // before using the response.
        return null;
    }

    /**
     * Sets userId and paymentAction from its argument and the shared Constants state. It then
     * hashes, posts and parses exactly as createTransaction(request) does, against the same
     * createTransaction path.
     */
    public static CreateTransactionResponse createTransaction(CreateTransactionRequest request, boolean savePaymentToken) {
        // An empty userId is replaced by "-1" before hashing, so both the digest and the body
        // carry -1. A null userId makes equalsIgnoreCase throw here, outside the try, so that
        // exception reaches the caller.
        if(request.getUserId().equalsIgnoreCase("")) {
            request.setUserId("-1");
        }

        // If the flag is true and Constants.PAYMENT_TOKEN is set, paymentAction becomes
        // "PAYMENT_TOKEN," followed by the token (token abc gives PAYMENT_TOKEN,abc). If the flag
        // is true and no token is stored, it becomes "". If the flag is false, it becomes "TOKEN"
        // when Constants.SAVE_PAYMENT_TOKEN is true, and "" otherwise.
        if(savePaymentToken) {
            if(Constants.PAYMENT_TOKEN == null) {
                request.setPaymentAction("");
            } else {
                request.setPaymentAction("PAYMENT_TOKEN," + Constants.PAYMENT_TOKEN.getToken());
            }
        } else {
            if (Constants.SAVE_PAYMENT_TOKEN) {
                request.setPaymentAction("TOKEN");
            } else {
                request.setPaymentAction("");
            }
        }


        // paymentAction is not one of the hashed fields, so the choice made above changes the body
        // but not the secure code.
        String inputStr =
                request.getAmount() + "|"
                        + request.getBankCode() + "|"
                        + request.getChannelId() + "|"
                        + request.getCurrencyCode() + "|"
                        + request.getServiceId() + "|"
                        + request.getServiceProviderId() + "|"
                        + request.getTransactionDetail() + "|"
                        + request.getUserId() + "|"
                        + request.getWalletId() + "|"
                        + request.getTokenRefresh() + "|"
                        + request.getDeviceInfo() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");

            Gson gson = new Gson();
            String json = gson.toJson(request);
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            // Same blocking round trip as the other methods. Reply handling below matches
            // createTransaction(request), including null on an empty reply or a caught exception.
            HttpResponse httpResponse = httpclient.execute(httpPost);

            InputStream inputStream = httpResponse.getEntity().getContent();

            String result = inputStream != null ? Utility.convertInputStreamToString(inputStream) : "Did not work!";

            if (!TextUtils.isEmpty(result)) {
                return new Gson().fromJson(result, CreateTransactionResponse.class);
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    /**
     * Uses the same eleven-field hash, Gson body and reply parsing as createTransaction(request),
     * but posts to the createTransactionMerchant path. userId and paymentAction are sent exactly
     * as the caller set them.
     */
    public static CreateTransactionResponse createTransactionMerchant(CreateTransactionRequest request) {
        String inputStr =
                request.getAmount() + "|"
                        + request.getBankCode() + "|"
                        + request.getChannelId() + "|"
                        + request.getCurrencyCode() + "|"
                        + request.getServiceId() + "|"
                        + request.getServiceProviderId() + "|"
                        + request.getTransactionDetail() + "|"
                        + request.getUserId() + "|"
                        + request.getWalletId() + "|"
                        + request.getTokenRefresh() + "|"
                        + request.getDeviceInfo() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");

            Gson gson = new Gson();
            String json = gson.toJson(request);
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            InputStream inputStream = httpResponse.getEntity().getContent();

            String result = inputStream != null ? Utility.convertInputStreamToString(inputStream) : "Did not work!";

            if (!TextUtils.isEmpty(result)) {
                return new Gson().fromJson(result, CreateTransactionResponse.class);
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    public static CreateTransactionResponse createTransactionMerchant(CreateTransactionRequest request, boolean savePaymentToken) {
        // Uses the same paymentAction rules as createTransaction(request, flag), read from
        // Constants at call time. Unlike that overload, it leaves an empty userId unchanged, so ""
        // is hashed and sent as is.
        if(savePaymentToken) {
            if(Constants.PAYMENT_TOKEN == null) {
                request.setPaymentAction("");
            } else {
                request.setPaymentAction("PAYMENT_TOKEN," + Constants.PAYMENT_TOKEN.getToken());
            }
        } else {
            if (Constants.SAVE_PAYMENT_TOKEN) {
                request.setPaymentAction("TOKEN");
            } else {
                request.setPaymentAction("");
            }
        }


        // The hash input is identical to the other create methods, so the merchant and
        // non-merchant paths produce the same secure code for the same request fields.
        String inputStr =
                request.getAmount() + "|"
                        + request.getBankCode() + "|"
                        + request.getChannelId() + "|"
                        + request.getCurrencyCode() + "|"
                        + request.getServiceId() + "|"
                        + request.getServiceProviderId() + "|"
                        + request.getTransactionDetail() + "|"
                        + request.getUserId() + "|"
                        + request.getWalletId() + "|"
                        + request.getTokenRefresh() + "|"
                        + request.getDeviceInfo() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");

            Gson gson = new Gson();
            String json = gson.toJson(request);
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            InputStream inputStream = httpResponse.getEntity().getContent();

            String result = inputStream != null ? Utility.convertInputStreamToString(inputStream) : "Did not work!";

            // An empty reply returns null, and a reply Gson cannot parse is caught below and also
            // returns null.
            if (!TextUtils.isEmpty(result)) {
                return new Gson().fromJson(result, CreateTransactionResponse.class);
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    /**
     * Hashes nine card and order fields plus the key, posts them with the secure code as a ten-key
     * JSON object, and returns the raw reply text. After a caught exception it returns "".
     */
    public static String initLocalWithCardV2(InitLocalWithCardRequestV2 request) {
        // Example order:
        // firstTime|merchantOrderId|paymentType|cardName|cardNumber|accountNumber|identifier|expireDate|createDate|key.
        // A null field is joined as the text null.
        String inputStr =
                request.getFirstTime() + "|"
                        + request.getMerchantOrderId() + "|"
                        + request.getPaymentType() + "|"
                        + request.getCardName() + "|"
                        + request.getCardNumber() + "|"
                        + request.getAccountNumber() + "|"
                        + request.getIdentifier() + "|"
                        + request.getExpireDate() + "|"
                        + request.getCreateDate() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        String result = "";
        InputStream inputStream = null;
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithCard");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithCard");

            String json = "";

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // org.json removes a key when put is given a null value, so null fields are left out
            // of the body even though they were hashed as the text null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("firstTime", request.getFirstTime());
            jsonObject.put("merchantOrderId", request.getMerchantOrderId());
            jsonObject.put("paymentType", request.getPaymentType());
            jsonObject.put("cardName", request.getCardName());
            jsonObject.put("cardNumber", request.getCardNumber());
            jsonObject.put("accountNumber", request.getAccountNumber());
            jsonObject.put("identifier", request.getIdentifier());
            jsonObject.put("expireDate", request.getExpireDate());
            jsonObject.put("createDate", request.getCreateDate());
            jsonObject.put("secureCode", request.getSecureCode());

            json = jsonObject.toString();

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            // As in checkTransactionStatus, a reply without an entity throws here, is caught
            // below, and leaves the result as "".
            inputStream = httpResponse.getEntity().getContent();

            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return result;
    }

    /**
     * Hashes the order id, card name, card number, account number, OTP and create date with the
     * key, posts them as JSON, and returns the raw reply text, or "" after a caught exception.
     */
    public static String initLocalWithOtpV2(InitLocalWithOtpRequestV2 request) {
        String inputStr =
                request.getMerchantOrderId() + "|"
                        + request.getCardName() + "|"
                        + request.getCardNumber() + "|"
                        + request.getAccountNumber() + "|"
                        + request.getOtp() + "|"
                        + request.getCreateDate() + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        request.setSecureCode(Util.sha256(inputStr));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(inputStr));

        String result = "";
        InputStream inputStream = null;
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(
                    "https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithOTP");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithOTP");

            String json = "";

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // The body carries eight keys: the six hashed fields, plus expireDate and secureCode.
            // expireDate is sent but is not part of the digest.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchantOrderId", request.getMerchantOrderId());
            jsonObject.put("cardName", request.getCardName());
            jsonObject.put("cardNumber", request.getCardNumber());
            jsonObject.put("accountNumber", request.getAccountNumber());
            jsonObject.put("otp", request.getOtp());
            jsonObject.put("expireDate", request.getExpireDate());
            jsonObject.put("createDate", request.getCreateDate());
            jsonObject.put("secureCode", request.getSecureCode());

            json = jsonObject.toString();

            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

            HttpResponse httpResponse = httpclient.execute(httpPost);

            inputStream = httpResponse.getEntity().getContent();

            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        // Returns the reply body, "Did not work!" when the stream was null, or "" when an
        // exception was caught before the body was read.
        return result;
    }
}
