/*
 * Builds, signs and sends wallet-backend requests for bank-transfer checks and orders, fee limits,
 * bank lists, transaction history, status checks, cash-out info and collection inserts, then
 * returns either the raw response text or a Gson-parsed model. Every signed call joins request
 * fields with "|" and appends the key from HidingUtil's decryptKey(getSecretKeyWallet()), then
 * sends the SHA-256 of that string as secureCode together with a 14-digit requestDate and, in most
 * calls, a random UUID requestId. JSON calls go through a fresh Apache DefaultHttpClient per call,
 * with Accept, Content-type and Authorization headers, plus X-Auth-Token when the session holds a
 * token and, in several calls, a pipe-separated Device-Info header. Form-encoded calls hand a
 * query string to Util.readPostUrl or Util.readPostUrlContext. Failures are logged rather than
 * thrown, so callers must handle an empty string, null, or a default model.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.IntTypeAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.PaymentTransaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Aside from dataListTransaction, instances hold no state, and each method opens and closes its
 * own connection, so any method can be called in any order without setup. Each method does
 * blocking network I/O and must run off the Android main thread; otherwise the platform's
 * NetworkOnMainThreadException lands in the method's catch and the caller gets the empty or
 * default result.
 */
public class TransactionService {
    /**
     * Package-private list that both getListTransactionHistory overloads replace with a fresh
     * empty ArrayList at the start of each call, so any earlier contents are dropped per history
     * request.
     */
    List<PaymentTransaction> dataListTransaction;

    /**
     * Shared by the JSON-posting methods to turn a response entity into one string. It decodes as
     * UTF-8 and reads line by line; a read error propagates to the caller's catch block instead of
     * being handled here.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        // readLine strips line terminators and nothing re-adds them, so a body of "{\"a\":1}\n"
        // with a trailing newline comes back as "{\"a\":1}", and multi-line bodies are joined
        // without separators.
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        // Closes the caller's stream once it is fully read, so callers must not reuse the entity
        // content afterwards.
        inputStream.close();
        return result;

    }

    /*
     * check thông tin chuyển khoản qua IBFT V2
     * */
    public String checkActiveFundTransferIbftV2(CheckActiveFundTransferIbftRequest request) {
        // Declared without a value because it is only assigned inside the try, after the request
        // has been executed.
        InputStream inputStream;
        // Starts as "" so that any exception before the body is read makes the method return ""
        // rather than null; null is returned only when the entity has no content stream.
        String result = "";

        // A new UUID per call, so repeating the call with the same request object sends a
        // different requestId and therefore a different secureCode.
        String requestId = UUID.randomUUID().toString();
        // Device-local time as 14 digits (four-digit year down to two-digit seconds, 24-hour
        // clock); it is both sent and hashed, so the exact same string must be used for both.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // When Constants.VERSIONS_PATH has an entry for the endpoint name, it is inserted with
            // a trailing slash; e.g. entry "v1" gives base + "v1/" + name, and no entry gives base
            // + name with no empty segment.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT_V2) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT_V2) + "/") + Constants.API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT_V2;
            HttpPost httpPost = new HttpPost(url);
            Log.e("------API", url);
            // Date and id are written into the request before the secure code is built, because
            // the hash below reads them back through the getters; setting them after would hash
            // stale or null values.
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);
            // Hash input order is
            // receiveAcc|receiveBankCode|receiveType|sendWalletId|transferAmount||requestId|requestDate|key,
            // with an empty slot after the amount; transferContent is sent in the body but is not
            // covered by the hash.
            request.setSecureCode(Util.sha256(request.getReceiveAcc() + "|" +
                    request.getReceiveBankCode() + "|" +
                    request.getReceiveType() + "|" +
                    request.getSendWalletId() + "|" +
                    request.getTransferAmount() + "|" +
                    "" + "|" +
                    request.getRequestId() + "|" +
                    request.getRequestDate() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())
            ));

            // The body repeats every hashed field plus transferContent, so the server can
            // recompute the same pipe string; a null getter value is omitted by JSONObject.put
            // rather than sent as null.
            JSONObject json = new JSONObject();
            json.put("requestDate", request.getRequestDate());
            json.put("requestId", request.getRequestId());
            json.put("secureCode", request.getSecureCode());
            json.put("receiveAcc", request.getReceiveAcc());
            json.put("receiveBankCode", request.getReceiveBankCode());
            json.put("receiveType", request.getReceiveType());
            json.put("transferContent", request.getTransferContent());
            json.put("transferAmount", request.getTransferAmount());
            json.put("sendWalletId", request.getSendWalletId());
            String strJson = json.toString();
            httpPost.setEntity(new StringEntity(strJson));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Fixed bearer header sent on every JSON call in this class; per-user identity travels
            // separately in X-Auth-Token.
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // The session token is attached only when it is non-null and non-empty; otherwise the
            // header is left off entirely rather than sent blank.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            // The application context is used instead of a caller's context, so the method needs
            // no Context parameter and holds no reference to an Activity.
            WifiManager wifiMan = (WifiManager) CustomApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress();
            // A missing phone becomes "" so the Device-Info slot is empty instead of containing
            // the text "null".
            String sPhone = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber();
            if (sPhone == null) {
                sPhone = "";
            }
            // Device-Info has ten pipe-separated slots: UUID, the same UUID again, Build.SERIAL,
            // Utility.getDeviceInfo(), MAC address, literal 1, phone, literal SDK, an empty slot,
            // then FenbeNoSdkManager's name; keep this order and count when adding fields.
            httpPost.setHeader("Device-Info", Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + macAddress + "|1|" + sPhone + "" + "|" + "SDK" + "|" + "|" + FenbeNoSdkManager.getInstance().getName());

            // Blocks until the server answers; the entity content is then read fully into result,
            // or result becomes null if the entity exposes no stream.
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) result = convertInputStreamToString(inputStream);
            else result = null;

        } catch (Exception e) {
            // Network, JSON or hashing failures all end here and are only logged, leaving result
            // at "" for the caller.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Runs on success and failure alike; because each call builds its own client, shutting
            // its connection manager down frees that call's connections and nothing is shared
            // between calls.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", result);
        // The raw response text is returned unparsed; callers decide how to read success or error
        // codes from it.
        return result;
    }


    /*
     * Kiểm tra thông tin ngân hàng, số tài khoản, loại tài khoản
     * */
    public String checkInforTransferIbft(CheckInforTransferIbftRequest request) {
        // Same client flow as the IBFT v2 check, with a smaller request body and hash.
        InputStream inputStream;
        // "" on exception, null on an empty entity, else the response text.
        String result = "";

        // Fresh per call, like the other JSON methods, so each lookup has its own secure code.
        String requestId = UUID.randomUUID().toString();
        // Same 14-digit format as every other requestDate in this class, since the server checks
        // the hash against exactly this text.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // Versioned the same way as the other endpoints: the VERSIONS_PATH entry plus "/" only
            // when one is present.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_CHECK_INFOR_TRANSFER_IBFT) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_CHECK_INFOR_TRANSFER_IBFT) + "/") + Constants.API_WALLET_CHECK_INFOR_TRANSFER_IBFT;
            HttpPost httpPost = new HttpPost(url);
            Log.e("------API", url);
            // Must precede the hash, which reads these values back through the getters.
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);
            // Hash input is receiveAcc|receiveBankCode|receiveType||requestId|requestDate|key;
            // unlike the transfer calls there is no wallet id or amount, but there is still an
            // empty slot after receiveType.
            request.setSecureCode(Util.sha256(request.getReceiveAcc() + "|" +
                    request.getReceiveBankCode() + "|" +
                    request.getReceiveType() + "|" +
                    "" + "|" +
                    request.getRequestId() + "|" +
                    request.getRequestDate() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())
            ));

            // Only the account, bank code and type are sent besides the signing fields, matching
            // exactly what the hash covers.
            JSONObject json = new JSONObject();
            json.put("requestDate", request.getRequestDate());
            json.put("requestId", request.getRequestId());
            json.put("secureCode", request.getSecureCode());
            json.put("receiveAcc", request.getReceiveAcc());
            json.put("receiveBankCode", request.getReceiveBankCode());
            json.put("receiveType", request.getReceiveType());
            String strJson = json.toString();
            httpPost.setEntity(new StringEntity(strJson));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Token header is optional, as in the other JSON calls.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            WifiManager wifiMan = (WifiManager) CustomApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress();
            // Phone comes from the session here and is defaulted to "" when missing.
            String sPhone = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber();
            if (sPhone == null) {
                sPhone = "";
            }
            // Same ten-slot Device-Info layout as the other IBFT calls.
            httpPost.setHeader("Device-Info", Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + macAddress + "|1|" + sPhone + "" + "|" + "SDK" + "|" + "|" + FenbeNoSdkManager.getInstance().getName());

            // The response text becomes result; failures fall to the catch below and leave "".
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) result = convertInputStreamToString(inputStream);
            else result = null;

        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Always closes this call's client.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", result);
        // Returns the raw JSON text for the caller to parse.
        return result;
    }


    /*
     * Kiểm tra trạng thái giao dịch
     * */
    public Result checkTransactionStatus(String tranID, long walletId) {
        // Default instance returned when parsing throws; a successful parse replaces it.
        Result result = new Result();
        // Hashed and sent unchanged, so the form value matches the signed text.
        String rDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Hash input is walletId|tranID|rDate|key, with the long walletId written in decimal; e.g.
        // walletId 42 and tranID "T1" give "42|T1|<date>|<key>".
        String sCode = Util.sha256(walletId + "|" + tranID + "|" + rDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
        // Stays "" if the post throws, which then drives the parse outcome below.
        String retVal = "";
        String url;
        try {
            // Form-encoded body instead of JSON; this call sends no token or Device-Info header of
            // its own.
            StringBuffer sb = new StringBuffer();
            // Endpoint path built with the same optional version segment as the other calls.
            url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_CHECK_STATUS) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_CHECK_STATUS) + "/") + Constants.API_TRANSACTION_CHECK_STATUS;
            // build parameters
            sb.append("walletId" + "=" + Util.getUrlEncode("" + walletId, "UTF-8"));
            // Values are URL-encoded in the body but hashed raw, so the server must decode before
            // verifying; tranID null is sent and hashed as the text "null".
            sb.append("&transactionId" + "=" + Util.getUrlEncode("" + tranID, "UTF-8"));
            sb.append("&requestDate" + "=" + Util.getUrlEncode("" + rDate, "UTF-8"));
            sb.append("&secureCode" + "=" + Util.getUrlEncode("" + sCode, "UTF-8"));
            // Logs the endpoint, not the parameters, so the secure code stays out of this log
            // line.
            Log.e("------URLcheckStatus", url);
            // send POST request
            retVal = Util.readPostUrl(url, sb.toString());
        } catch (Exception e) {
            // Any failure is only logged; retVal keeps "".
            Log.e("===STATUS=exx", "" + e.getMessage());
        }
        // Plain Gson with no custom adapters for this response.
        Gson gson = new Gson();
        // Skipped when the post helper returned null.
        if (retVal != null) Log.e("===JSON", "" + retVal);
        try {
            // Gson returns null for null or empty input, so a failed post makes this method return
            // null despite the default instance above; malformed JSON throws instead and keeps the
            // default.
            result = gson.fromJson(retVal, Result.class);
        } catch (Exception je) {
            // Parse errors go to standard output rather than the Android log.
            System.out.println("-----e2: " + je.getMessage());
        }
        // May be null, a default Result, or the parsed server reply; callers must check for null.
        return result;
    }

    /*
     * Lệnh chuyển khoản giao dịch Interbank Fund Transfer (IBFT)
     * */
    public String fundTransferIbftRequest(TransferIbftRequest pRequest) {
        // Same JSON client flow as the other IBFT calls.
        InputStream inputStream;
        // "" on exception, null on an empty entity, else the response text.
        String result = "";

        // Fresh per call, so a retried transfer carries a new requestId and a new secure code.
        String requestId = UUID.randomUUID().toString();
        // Same 14-digit requestDate format as every other call.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // Same optional version segment as the other endpoints.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_TRANSFER_IBFT) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_TRANSFER_IBFT) + "/") + Constants.API_WALLET_TRANSFER_IBFT;
            HttpPost httpPost = new HttpPost(url);
            Log.e("------API", url);
            // Must precede the hash, which reads these values through the getters.
            pRequest.setRequestDate(requestDate);
            pRequest.setRequestId(requestId);
            // Uses exactly the same hash layout as checkActiveFundTransferIbftV2, so a request
            // checked there and then sent here is signed over the same fields, only with a new id
            // and date.
            pRequest.setSecureCode(Util.sha256(pRequest.getReceiveAcc() + "|" +
                            pRequest.getReceiveBankCode() + "|" +
                            pRequest.getReceiveType() + "|" +
                            pRequest.getSendWalletId() + "|" +
                            pRequest.getTransferAmount() + "|" +
                            "" + "|" +
                            pRequest.getRequestId() + "|" +
                            pRequest.getRequestDate() + "|" +
                            new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())
            ));
            // Adds sendName, receiveName, transferContent, receiveBankName, otpId and otpValue,
            // none of which is covered by the secure code.
            JSONObject json = new JSONObject();
            json.put("requestDate", pRequest.getRequestDate());
            json.put("requestId", pRequest.getRequestId());
            json.put("receiveAcc", pRequest.getReceiveAcc());
            json.put("receiveBankCode", pRequest.getReceiveBankCode());
            json.put("receiveType", pRequest.getReceiveType());
            json.put("sendWalletId", pRequest.getSendWalletId());
            json.put("sendName", pRequest.getSendName());
            json.put("receiveName", pRequest.getReceiveName());
            json.put("transferContent", pRequest.getTransferContent());
            json.put("transferAmount", pRequest.getTransferAmount());
            json.put("receiveBankName", pRequest.getReceiveBankName());
            json.put("otpId", pRequest.getOtpId());
            json.put("otpValue", pRequest.getOtpValue());
            json.put("secureCode", pRequest.getSecureCode());

            String strJson = json.toString();
            httpPost.setEntity(new StringEntity(strJson));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // OTP-VERSION is sent only here and in getTransactionFeeLimit; the other calls send no
            // OTP version header.
            httpPost.setHeader("OTP-VERSION", "v2.0.0");
            // Token header is optional, as elsewhere.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            WifiManager wifiMan = (WifiManager) CustomApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress();
            // Phone comes from the session and is defaulted to "" when missing.
            String sPhone = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getPhoneNumber();
            if (sPhone == null) {
                sPhone = "";
            }
            // Same ten-slot Device-Info layout as the other IBFT calls.
            httpPost.setHeader("Device-Info", Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + macAddress + "|1|" + sPhone + "" + "|" + "SDK" + "|" + "|" + FenbeNoSdkManager.getInstance().getName());

            // The response text becomes result; failures leave "".
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) result = convertInputStreamToString(inputStream);
            else result = null;

        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Always closes this call's client.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", result);
        // Raw response text; the transfer outcome must be read from it by the caller.
        return result;
    }

    /*
     * Lấy giới hạn phí
     * */
    public ListTransactionFee getFeeLimit() {
        // Default instance returned when parsing throws.
        ListTransactionFee listReturn = new ListTransactionFee();
        String rDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Hash input is only rDate|key; the requestId sent below is not part of it.
        String sCode = rDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
        // SHA-256 of that two-part string becomes the secureCode sent below.
        sCode = Util.sha256(sCode);
        // Stays "" if the post throws.
        String retVal = "";
        String url;
        // Form-encoded body sent with Util.readPostUrl.
        try {
            StringBuffer sb = new StringBuffer();
            // Same optional version segment as the other endpoints.
            url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_FEE_LIMIT) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_FEE_LIMIT) + "/") + Constants.API_TRANSACTION_FEE_LIMIT;
            // build parameters
            sb.append("&requestDate" + "=" + Util.getUrlEncode("" + rDate, "UTF-8"));
            // Encoded in the body while the hash used the raw value.
            sb.append("&secureCode" + "=" + Util.getUrlEncode("" + sCode, "UTF-8"));
            // A new UUID is created inline, so no copy of the requestId is kept after sending.
            sb.append("&requestId" + "=" + Util.getUrlEncode("" + UUID.randomUUID().toString(), "UTF-8"));

            // Logs the endpoint only.
            Log.e("------URLGetFee", url);

            // send POST request
            retVal = Util.readPostUrl(url, sb.toString());
        } catch (Exception e) {
            // Failure is logged; retVal keeps "".
            Log.e("===FEE=exx", "" + e.getMessage());
        }
        Gson gson;
        // Both int and Integer fields of ListTransactionFee are read through IntTypeAdapter, so
        // that adapter decides how numeric values in the response are turned into ints.
        gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .create();
        // Skipped when the post helper returned null.
        if (retVal != null) Log.e("===JSON=FEE", "" + retVal);

        try {
            // An empty retVal makes Gson return null, so a failed post yields null here instead of
            // the default instance.
            listReturn = gson.fromJson(retVal, ListTransactionFee.class);
        } catch (Exception e) {
            // Parse errors keep the default instance.
            Log.e("===FEE=exx", "" + e.getMessage());
        }

        // May be null, a default ListTransactionFee, or the parsed reply.
        return listReturn;
    }

    /*
     * Hàm lấy list bank ibft
     * */
    public String getListBankIBFT() {
        // Assigned only after the request has run.
        InputStream inputStream;
        // "" on exception, null on an empty entity, else the response text.
        String result = "";

        // Both hashed and sent, so it must be the same string in both places.
        String requestId = UUID.randomUUID().toString();

        // Same 14-digit requestDate format.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        // Same JSON client flow as the other calls.
        try {
            // Same optional version segment as the other endpoints.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_GET_LIST_BANK_IBFT) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_GET_LIST_BANK_IBFT) + "/") + Constants.API_WALLET_GET_LIST_BANK_IBFT;
            HttpPost httpPost = new HttpPost(url);
            // Logs the endpoint only.
            Log.e("------API", url);

            // Hash input is requestId|requestDate|key, the id coming first here, unlike the
            // date-only hash of getFeeLimit.
            String requestCode = requestId + "|" + requestDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            // The signing fields are the whole request body here; no other parameters are sent.
            String secureCode = Util.sha256(requestCode);
            JSONObject json = new JSONObject();

            // No Device-Info header is sent on this call.
            json.put("secureCode", secureCode);
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);

            String strJson = json.toString();
            // Sends the three-field JSON body.
            httpPost.setEntity(new StringEntity(strJson));
            // Same Accept and Content-type headers as the other JSON calls.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Token header is optional, as elsewhere.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // The response text becomes result; failures leave "".
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) result = convertInputStreamToString(inputStream);
            else result = null;

        } catch (Exception e) {
            // Failures are only logged.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Always closes this call's client.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", result);
        // Raw bank-list JSON for the caller to parse.
        return result;
    }

    /*
     * Hàm lấy lịch sử giao dich
     * */
    public ListTransactionHistory getListTransactionHistory(String pWalletId, String pFromTime, String pToTime, Context context) {
        // Built outside the try, unlike the other methods, since building the URL needs no error
        // handling.
        String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_GET_HISTORY) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_GET_HISTORY) + "/") + Constants.API_TRANSACTION_GET_HISTORY;
        String retVal = "";
        // Overwritten by the parse below; it is never returned as-is, because the method returns
        // null in both failure cases.
        ListTransactionHistory result = new ListTransactionHistory();
        // Same 14-digit requestDate format.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Hash input is walletId|fromTime|toTime|requestDate|key; the time strings are hashed
        // exactly as passed, so their format must match what the server expects.
        String secureCode = Util.sha256(pWalletId + "|" + pFromTime + "|" + pToTime + "|" + requestDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
        // Resets the shared list before each history request.
        dataListTransaction = new ArrayList<PaymentTransaction>();
        try {
            // Form-encoded body sent with the caller's context.
            StringBuffer sb = new StringBuffer();
            // build parameters
            sb.append("walletId" + "=" + pWalletId);
            // walletId, fromTime and toTime are appended without URL encoding, so they must not
            // contain "&", "=" or spaces, or the form fields would shift.
            sb.append("&fromTime" + "=" + pFromTime);
            sb.append("&toTime" + "=" + pToTime);
            // Only the signing fields are encoded.
            sb.append("&requestDate" + "=" + Util.getUrlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode" + "=" + Util.getUrlEncode("" + secureCode, "UTF-8"));
            // Fresh requestId per call, sent but not part of the hash.
            sb.append("&requestId" + "=" + Util.getUrlEncode("" + UUID.randomUUID(), "UTF-8"));
            // Logs the endpoint only.
            Log.e("===URLHistory", url);
            // send POST request
            retVal = Util.readPostUrlContext(url, sb.toString(), context);
            // Logs the raw history response.
            Log.e("===JSONTRANS", retVal);
        } catch (Exception ex) {
            // Failures are only logged; retVal keeps "".
            Log.e("===exxtrans11", ex.getMessage());
        }
        // Plain Gson with no custom adapters.
        Gson gson = new Gson();
        try {
            // Empty or null retVal makes Gson return null.
            result = gson.fromJson(retVal, ListTransactionHistory.class);
        } catch (Exception e) {
            Log.e("===exxtrans22", e.getMessage());
            // Malformed JSON makes the method return null straight away rather than a partial
            // result.
            return null;
        }
        // Returns only a real parsed object; an empty body also ends in null, so callers get
        // either data or null.
        if (result != null) {
            return result;
        }
        return null;
    }

    /*OVERLOAD METHOD*/
    public ListTransactionHistory getListTransactionHistory(String pWalletId, String pFromTime, String pToTime, Context context, String walletUserId, String phoneNumber) {
        // Same endpoint and version lookup as the first overload.
        String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_GET_HISTORY) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_GET_HISTORY) + "/") + Constants.API_TRANSACTION_GET_HISTORY;
        // Stays "" if the post throws.
        String retVal = "";
        // Overwritten by the parse below, as in the first overload.
        ListTransactionHistory result = new ListTransactionHistory();
        // Same 14-digit requestDate format.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Same hash as the first overload; walletUserId and phoneNumber are sent but not signed.
        String secureCode = Util.sha256(pWalletId + "|" + pFromTime + "|" + pToTime + "|" + requestDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
        // Resets the shared list, like the first overload.
        dataListTransaction = new ArrayList<PaymentTransaction>();
        try {
            // Form-encoded body sent with the caller's context.
            StringBuffer sb = new StringBuffer();
            // build parameters
            sb.append("walletId" + "=" + pWalletId);
            // walletUserId and phoneNumber are added unencoded, like walletId and the time range,
            // so a null value is sent as the text "null".
            sb.append("&walletUserId" + "=" + walletUserId);
            sb.append("&phoneNumber" + "=" + phoneNumber);
            // Unencoded time range, as in the first overload.
            sb.append("&fromTime" + "=" + pFromTime);
            sb.append("&toTime" + "=" + pToTime);
            // Only the signing fields are encoded.
            sb.append("&requestDate" + "=" + Util.getUrlEncode("" + requestDate, "UTF-8"));
            sb.append("&secureCode" + "=" + Util.getUrlEncode("" + secureCode, "UTF-8"));
            // Fresh requestId per call, sent but not hashed.
            sb.append("&requestId" + "=" + Util.getUrlEncode("" + UUID.randomUUID(), "UTF-8"));
            // Logs the endpoint only.
            Log.e("===URLHistory", url);
            // send POST request
            retVal = Util.readPostUrlContext(url, sb.toString(), context);
            // Logs the raw history response.
            Log.e("===JSONTRANS", retVal);
        } catch (Exception ex) {
            // Failures are only logged.
            Log.e("===exxtrans11", ex.getMessage());
        }
        // Plain Gson with no custom adapters.
        Gson gson = new Gson();
        try {
            // Empty or null retVal makes Gson return null.
            result = gson.fromJson(retVal, ListTransactionHistory.class);
        } catch (Exception e) {
            Log.e("===exxtrans22", e.getMessage());
            // Malformed JSON returns null at once.
            return null;
        }
        // Same null-or-data contract as the first overload.
        if (result != null) {
            return result;
        }
        return null;
    }

    /*
    * API lấy thông tin giới hạn phí giao dịch
    * */
    public TransactionFeeLimitResponse getTransactionFeeLimit() {
        // Kept only when the body is not valid JSON, as traced at the parse below.
        TransactionFeeLimitResponse result = new TransactionFeeLimitResponse();
        DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Assigned only after the request has run.
        InputStream inputStream;
        // Holds the raw body or a fallback text, which drives the parse outcome below.
        String retVal = "";
        // Both hashed and sent.
        String requestId = UUID.randomUUID().toString();
        // Same 14-digit requestDate format.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        // Same JSON client flow as getListBankIBFT.
        try {
            // Same optional version segment as the other endpoints.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_TRANSACTION_FEE_LIMIT) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_TRANSACTION_FEE_LIMIT) + "/") + Constants.API_WALLET_TRANSACTION_FEE_LIMIT;
            HttpPost httpPost = new HttpPost(url);
            Log.e("------API", url);
            // Same requestId|requestDate|key layout as getListBankIBFT.
            String requestCode = requestId + "|" + requestDate
                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
            String secureCode = Util.sha256(requestCode);

            JSONObject json = new JSONObject();
            // The signing fields are the whole body.
            json.put("secureCode", secureCode);
            json.put("requestDate", requestDate);
            json.put("requestId", requestId);
            String strJson = json.toString();
            // Sends the three-field JSON body.
            httpPost.setEntity(new StringEntity(strJson));
            // Same Accept and Content-type headers as the other JSON calls.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Same OTP version string as fundTransferIbftRequest.
            String otpVersion = "v2.0.0";
            httpPost.setHeader("OTP-VERSION", otpVersion);

            // Token header is optional; no Device-Info header is sent on this call.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // The response text becomes retVal; a null entity stream yields a fixed non-JSON text
            // instead.
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) retVal = convertInputStreamToString(inputStream);
            else retVal = "Did not work!";

        } catch (Exception e) {
            // The exception path resets retVal to "" explicitly.
            Log.d("InputStream", "" + e.getLocalizedMessage());
            retVal = "";
        } finally {
            // Always closes this call's client.
            httpclient.getConnectionManager().shutdown();
        }
        // Logs whatever retVal ended up holding.
        Log.e("------Result", retVal);
        // Plain Gson with no custom adapters.
        Gson gson = new Gson();

        try {
            // Three outcomes: valid JSON gives the parsed object; "" gives null from Gson; a
            // non-JSON text such as the fallback makes Gson throw, leaving the default instance.
            result = gson.fromJson(retVal, TransactionFeeLimitResponse.class);
        } catch (Exception e) {
            // Parse errors keep the default instance.
            Log.e("===FEE=exx", "" + e.getMessage());
        }
        // Returns null only in the empty-body case traced above.
        if (result != null) {
            return result;
        }
        return null;
    }


    /*
    * API lấy thông tin rút tiền trước khi thực hiện giao dịch
    * */
    public String getCashOutInfoRequest(CashOutInforRequest request) {
        // Builds a separate timestamp through DateProc with separators stripped; the request
        // itself is signed with requestDate below.
        String cashOutRequestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Assigned only after the request has run.
        InputStream inputStream;
        // "" on exception, null on an empty entity, else the response text.
        String result = "";
        cashOutRequestDate = cashOutRequestDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // Fresh per call, both hashed and sent.
        String requestId = UUID.randomUUID().toString();
        // Same 14-digit requestDate format.
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // create HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        // Same JSON client flow as the IBFT calls.
        try {
            // Same optional version segment as the other endpoints.
            String url = "https://api.wallet-service.example/rest/wallet/" + (Constants.VERSIONS_PATH.get(Constants.API_WALLET_GET_CASH_OUT_INFOR) == null ? "" : Constants.VERSIONS_PATH.get(Constants.API_WALLET_GET_CASH_OUT_INFOR) + "/") + Constants.API_WALLET_GET_CASH_OUT_INFOR;
            HttpPost httpPost = new HttpPost(url);
            Log.e("------API", url);
            // Must precede the hash, which reads them back through the getters.
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);
            // Hash input is
            // walletId|phoneNumber|walletUserId|bankId|amount|requestDate|requestId|key; note that
            // date comes before id here, the reverse of the IBFT and bank-list hashes.
            request.setSecureCode(Util.sha256(request.getWalletId() + "|" +
                    request.getPhoneNumber() + "|" +
                    request.getWalletUserId() + "|" +
                    request.getBankId() + "|" +
                    request.getAmount() + "|" +
                    request.getRequestDate() + "|" +
                    request.getRequestId() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));
            // The body sends exactly the hashed fields plus secureCode.
            JSONObject json = new JSONObject();
            json.put("walletId", request.getWalletId());
            json.put("phoneNumber", request.getPhoneNumber());
            json.put("walletUserId", request.getWalletUserId());
            json.put("bankId", request.getBankId());
            json.put("amount", request.getAmount());
            json.put("secureCode", request.getSecureCode());
            json.put("requestDate", request.getRequestDate());
            json.put("requestId", request.getRequestId());
            String strJson = json.toString();
            httpPost.setEntity(new StringEntity(strJson));
            // Same Accept and Content-type headers as the other JSON calls.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // Token header is optional.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }
            // The MAC slot of Device-Info is read from the Wi-Fi service as in the other calls.
            WifiManager wifiMan = (WifiManager) CustomApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress();
            // The phone slot comes from the request rather than the session and is not defaulted,
            // so a null phone appears as "null".
            String sPhone = request.getPhoneNumber();
            // Same ten-slot Device-Info layout as the IBFT calls.
            httpPost.setHeader("Device-Info", Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Utility.getUUID(CustomApplication.getApplication().getApplicationContext()) + "|" + Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + macAddress + "|1|" + sPhone + "" + "|" + "SDK" + "|" + "|" + FenbeNoSdkManager.getInstance().getName());
            // The response text becomes result; failures leave "".
            HttpResponse httpResponse = httpclient.execute(httpPost);
            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();
            // convert inputstream to string
            if (inputStream != null) result = convertInputStreamToString(inputStream);
            else result = null;
        } catch (Exception e) {
            // Failures are only logged.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Always closes this call's client.
            httpclient.getConnectionManager().shutdown();
        }
        Log.e("------Result", result);
        // Raw cash-out info JSON for the caller.
        return result;
    }

    /*
     * Insert collection transaction
     * */
    public Result insertCollection(TransactionBean bean) {
        // Default instance returned when parsing throws.
        Result result = new Result();
        // Stays "" if the post throws.
        String retVal = "";
        // A null billMonth becomes "" in the hash slot; it is added to the body only when
        // non-empty.
        String billMonth = (bean.getBillMonth() != null ? bean.getBillMonth() : "");
        // A null, empty or "null" wallet id, in any letter case, is replaced by "0"; e.g. "NULL"
        // becomes "0", and that value is both hashed and sent.
        String walletId = ((bean.getWalletId() == null || bean.getWalletId().equalsIgnoreCase("null") || bean.getWalletId().equalsIgnoreCase("")) ? "0" : bean.getWalletId());
        String url;
        // Same 14-digit requestDate format, hashed raw and sent encoded.
        String rDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());

        // Layout is
        // type|transactionId|walletId||currencyCode|amount|fee|transactionStatus|||serviceId|provinceId||billMonth|billAmount|customerId|requestDate|key,
        // giving four empty slots. Most values are hashed in their Util.getUrlEncode form, but
        // billMonth, customerId and requestDate go in raw.
        String strRawSecureCode =
                Util.getUrlEncode("" + bean.getType(), "UTF-8") + "|" +
                        Util.getUrlEncode("" + bean.getTransactionId(), "UTF-8") + "|" +
                        Util.getUrlEncode("" + walletId, "UTF-8") + "|" + "" +
                        "|" +
                        Util.getUrlEncode("" + bean.getCurrencyCode(), "UTF-8") + "|" +
                        Util.getUrlEncode("" + bean.getAmount(), "UTF-8") + "|" +
                        Util.getUrlEncode("" + bean.getFee(), "UTF-8") + "|" +
                        Util.getUrlEncode("" + bean.getTransactionStatus(), "UTF-8") + "|" + "|" + "|" +
                        Util.getUrlEncode(((bean.getServiceId() == null ? "" : "" + bean.getServiceId())), "UTF-8") + "|" +
                        Util.getUrlEncode(((bean.getProvinceId() == null ? "" : "" + bean.getProvinceId())), "UTF-8") + "|" + "|" +
                        billMonth + "|" +
                        Util.getUrlEncode("" + bean.getBillAmount(), "UTF-8") + "|" +
                        bean.getCustomerId() + "|" +
                        rDate + "|" +
                        new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
        // The secure code is built before the try, so a failure in this step is not caught by the
        // handler below.
        String sCode = Util.sha256(strRawSecureCode);
        try {
            // Form-encoded body sent with Util.readPostUrl.
            StringBuffer sb = new StringBuffer();
            // Pins the version segment to "v2.0.1/" instead of looking it up in VERSIONS_PATH like
            // the other endpoints.
            url = "https://api.wallet-service.example/rest/wallet/" + "v2.0.1/" + Constants.API_TRANSACTION_INSERT;
            // build parameters
            sb.append("type" + "=" + Util.getUrlEncode("" + bean.getType(), "UTF-8"));
            // A null getter is sent as the encoded text "null", matching what the hash used.
            sb.append("&transactionId" + "=" + Util.getUrlEncode("" + bean.getTransactionId(), "UTF-8"));
            sb.append("&walletId" + "=" + Util.getUrlEncode("" + walletId, "UTF-8"));
            sb.append("&currencyCode" + "=" + Util.getUrlEncode("" + bean.getCurrencyCode(), "UTF-8"));
            // description is sent but not hashed.
            sb.append("&description" + "=" + Util.getUrlEncode("" + bean.getDescription(), "UTF-8"));
            sb.append("&amount" + "=" + Util.getUrlEncode("" + bean.getAmount(), "UTF-8"));
            sb.append("&fee" + "=" + Util.getUrlEncode("" + bean.getFee(), "UTF-8"));
            sb.append("&transactionStatus" + "=" + Util.getUrlEncode("" + bean.getTransactionStatus(), "UTF-8"));
            // serviceId, serviceName and provinceId fall back to "" when null rather than the text
            // "null".
            sb.append("&serviceId" + "=" + Util.getUrlEncode((bean.getServiceId() == null ? "" : "" + bean.getServiceId()), "UTF-8"));
            sb.append("&serviceName" + "=" + Util.getUrlEncode((bean.getServiceName() == null ? "" : "" + bean.getServiceName()), "UTF-8"));
            sb.append("&provinceId" + "=" + Util.getUrlEncode((bean.getProvinceId() == null ? "" : "" + bean.getProvinceId()), "UTF-8"));
            // The billMonth parameter is sent only when non-empty, while the hash always keeps its
            // slot, empty in that case.
            if (bean.getBillMonth() != null && !bean.getBillMonth().equalsIgnoreCase("")) {
                sb.append("&billMonth" + "=" + Util.getUrlEncode("" + bean.getBillMonth(), "UTF-8"));
            }
            // billAmount and customerId are always sent.
            sb.append("&billAmount" + "=" + Util.getUrlEncode("" + bean.getBillAmount(), "UTF-8"));
            sb.append("&customerId" + "=" + Util.getUrlEncode("" + bean.getCustomerId(), "UTF-8"));
            // customerName is optional and never hashed.
            if (bean.getCustomerName() != null && !bean.getCustomerName().equalsIgnoreCase("")) {
                sb.append("&customerName" + "=" + Util.getUrlEncode("" + bean.getCustomerName(), "UTF-8"));
            }
            // requestDate and secureCode close the body.
            sb.append("&requestDate" + "=" + Util.getUrlEncode("" + rDate, "UTF-8"));
            sb.append("&secureCode" + "=" + Util.getUrlEncode("" + sCode, "UTF-8"));
            // Logs the endpoint only.
            Log.e("------URLinsertTrans", url);
            // send POST request
            retVal = Util.readPostUrl(url, sb.toString());
            // Logs the raw insert response.
            Log.e("------JSON", retVal);
        } catch (Exception e) {
            // Failures are only logged; retVal keeps "".
            Log.e("===INSERT=exx", "" + e.getMessage());
        }
        // Plain Gson with no custom adapters.
        Gson gson = new Gson();
        try {
            // Gson returns null for an empty retVal, so a failed post makes this method return
            // null.
            result = gson.fromJson(retVal, Result.class);
        } catch (Exception e) {
            // Parse errors go to standard output and keep the default Result.
            System.out.println("-----e2: " + e.getMessage());
        }
        return result;
    }
}
