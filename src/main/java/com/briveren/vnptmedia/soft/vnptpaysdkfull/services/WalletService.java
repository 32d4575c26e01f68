/*
 * Calls a remote wallet gateway over HTTPS POST for four kinds of discounted debit (plain or
 * merchant, each with an OTP-confirmation variant), eKYC registration, an email update and
 * transfer validation. Each call builds its request from the arguments or from the SessionManager
 * session, signs it with a SHA-256 secure code over pipe-joined fields plus a key from HidingUtil,
 * and reads the reply body. The four debit calls also parse the returned available-balance string
 * and write the totals back into SessionManager, so screens that read the session balance see the
 * new value. Calls block on network I/O and report most failures by returning null or an unfilled
 * object rather than throwing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;
import org.json.JSONTokener;

import vn.fenbeno.utils.HidingUtil;

/**
 * Holds no per-instance state; every method builds its own HTTP client and request, so one
 * instance can be reused or a new one made per call.
 */
public class WalletService {


    /**
     * Log tag passed to every PLog call in this class.
     */
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService";

    public WalletService() {
    }


    /**
     * Sends a discounted debit and returns the gateway reply parsed as CreateTransactionResponse,
     * or null if the request could not be built, sent or parsed. On error code "00" with no OTP id
     * in the reply, the session balance is refreshed from the reply before returning.
     */
    public CreateTransactionResponse coreAppDebitDiscount(CoreAppDebitRequest coreAppDebitRequest) {

        CreateTransactionResponse response = null;
        String responseJson = null;
        String serucreCode;
        // The secure code covers refresh token, device info, merchant order id and gift card list,
        // in that order, joined by "|", with the key appended last; changing the order, the
        // separator or any field changes the hash.
        serucreCode = coreAppDebitRequest.getTokenRefresh() + "|" + coreAppDebitRequest.getDeviceInfo() + "|" +
                coreAppDebitRequest.getMerchantOrderId() + "|" + coreAppDebitRequest.getListGiftCard() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        // The hash is set on the request before the object is serialized below, so it is written
        // into the JSON body together with the other fields.
        coreAppDebitRequest.setSecureCode(Util.sha256(serucreCode));

        PLog.e(TAG, PLog.LogCategory.UI, "----coreAppDebitDiscount");
        InputStream inputStream = null;

        try {
            // Built with default parameters, so this call has no explicit connect or read timeout,
            // unlike the merchant variant.
            HttpClient httpClient = new DefaultHttpClient();

            String urlParam = "https://api.wallet.example/rest/appgw/v1.0.0/wallet/debitDiscount";

            HttpPost httpPost = new HttpPost(urlParam);
            PLog.e(TAG, PLog.LogCategory.UI, "------API---- " + urlParam);

            ObjectMapper mapper = new ObjectMapper();
            // The pretty printer only adds whitespace and line breaks to the body; the JSON
            // content is the same.
            ObjectWriter objectWriter = mapper.writer().withDefaultPrettyPrinter();

            String json = null;

            try {
                // If serialization throws, json stays null, the toString call on the next line
                // throws, and the outer catch logs it, so the method returns null.
                json = objectWriter.writeValueAsString(coreAppDebitRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String entity = json.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Every debit call sends the same fixed bearer token and the OTP-VERSION header; the
            // session token is not used here.
            httpPost.setHeader("Authorization", "Bearer <APPGW_TOKEN>");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            inputStream = httpEntity.getContent();
            String result = "";
            // When the entity has no stream, the placeholder text is non-empty, so it still
            // reaches the Gson step below.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            if (!TextUtils.isEmpty(result)) {
                responseJson = result;
                // Only a non-empty body is parsed; an empty body leaves response null.
                response = new Gson().fromJson(responseJson, CreateTransactionResponse.class);

            }
        } catch (Exception ex) {
            // Network, serialization and JSON errors all end here and are only logged, leaving
            // response as null or as whatever was parsed before the error.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + ex.getMessage());
        }

        try {
            // Any exception in this block, including one from a null response or a null error
            // code, goes to the empty catch below, so the balance step is skipped and the method
            // still returns response.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                // The data field is parsed again as a DebitObject, to tell whether the server
                // asked for an OTP step.
                DebitObject DebitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                // The balance is refreshed only when no OTP id came back; if one did, the caller
                // is expected to continue with the OTP variant, which refreshes it.
                if (DebitObject == null ||
                        DebitObject.getOtpId() == null ||
                        DebitObject.getOtpId().equalsIgnoreCase("")) {
                    String strBalance = response.getAvailableBalance();
                    if (!TextUtils.isEmpty(strBalance)) {

                        // A balance made of several accounts uses "#" between accounts and "|"
                        // inside each, the amount being the last field. For "A|100#B|50" the
                        // no-prepaid balance becomes "100", from the first account, and the
                        // balance becomes 150, the sum of both.
                        if (strBalance.contains("#")) {
                            // String.split drops trailing empty parts, so an input of just "#"
                            // gives an empty array and the length check skips the update.
                            String[] arrBalanceAG = strBalance.split("#");
                            if (arrBalanceAG != null && arrBalanceAG.length > 0) {
                                long allBalanceAG = 0;
                                try {
                                    // Only the first account's last field is saved as the
                                    // no-prepaid balance, stored as text without checking that it
                                    // is numeric.
                                    String[] arrTmp = arrBalanceAG[0].split("\\|");
                                    if (arrTmp != null && arrTmp.length >= 2) {
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrTmp[arrTmp.length - 1]);
                                    }
                                } catch (Exception exx) {
                                }

                                // Accounts without "|" or whose last field is not a number add
                                // nothing; for "A|100#B|x#C" only 100 is summed. Note that "B|"
                                // splits into one element, so it is skipped by the length check.
                                for (String arrBalanceAG1 : arrBalanceAG) {
                                    if (arrBalanceAG1.contains("|")) {
                                        String[] arrTmp = arrBalanceAG1.split("\\|");
                                        if (arrTmp != null && arrTmp.length >= 2) {
                                            try {
                                                allBalanceAG += Long.parseLong(arrTmp[arrTmp.length - 1]);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                }
                                // The summed total overwrites the session balance even when no
                                // account parsed, in which case it becomes "0".
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + allBalanceAG);
                            }
                        } else if (strBalance.contains("|")) {
                            String[] arrBalance = strBalance.split("\\|");
                            if (arrBalance != null && arrBalance.length >= 2) {
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalance(arrBalance[arrBalance.length - 1]);
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrBalance[arrBalance.length - 1]);
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {

        }
        // Returns the parsed reply whatever its error code; callers must check the code and the
        // OTP id in the data themselves.
        return response;
    }

    /**
     * Same flow and balance update as coreAppDebitDiscount, but posts to the merchant debit
     * endpoint and uses a client with 30-second connect and read timeouts.
     */
    public CreateTransactionResponse coreAppDebitDiscountMerchant(CoreAppDebitRequest coreAppDebitRequest) {

        CreateTransactionResponse response = null;
        String responseJson = null;
        String serucreCode;
        serucreCode = coreAppDebitRequest.getTokenRefresh() + "|" + coreAppDebitRequest.getDeviceInfo() + "|" +
                coreAppDebitRequest.getMerchantOrderId() + "|" + coreAppDebitRequest.getListGiftCard() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        coreAppDebitRequest.setSecureCode(Util.sha256(serucreCode));

        PLog.e(TAG, PLog.LogCategory.UI, "----coreAppDebitDiscount");
        InputStream inputStream = null;

        try {

            // With these parameters a stalled connection or silent server fails after 30000 ms;
            // the resulting exception is caught below and the method returns null.
            HttpParams httpParameters = new BasicHttpParams();
            //Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            //Set the socket timeout in milliseconds.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpClient = new DefaultHttpClient(httpParameters);


            // Only the endpoint path and the timeouts differ from the plain debit call; the secure
            // code fields and headers are the same.
            String urlParam = "https://api.wallet.example/rest/appgw/v1.0.0/wallet/debitDiscountMerchant";

            HttpPost httpPost = new HttpPost(urlParam);
            PLog.e(TAG, PLog.LogCategory.UI, "------API---- " + urlParam);

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter objectWriter = mapper.writer().withDefaultPrettyPrinter();

            String json = null;

            try {
                json = objectWriter.writeValueAsString(coreAppDebitRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String entity = json.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <APPGW_TOKEN>");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            inputStream = httpEntity.getContent();
            String result = "";
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            if (!TextUtils.isEmpty(result)) {
                responseJson = result;
                response = new Gson().fromJson(responseJson, CreateTransactionResponse.class);

            }
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + ex.getMessage());
        }

        try {
            // Balance refresh follows the same "00" and no-OTP rule as the plain debit call; see
            // the "#" and "|" handling there.
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                DebitObject DebitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                if (DebitObject == null ||
                        DebitObject.getOtpId() == null ||
                        DebitObject.getOtpId().equalsIgnoreCase("")) {
                    String strBalance = response.getAvailableBalance();
                    if (!TextUtils.isEmpty(strBalance)) {

                        if (strBalance.contains("#")) {
                            // For "A|100#B|50" the no-prepaid balance becomes "100" and the
                            // balance becomes 150.
                            String[] arrBalanceAG = strBalance.split("#");
                            if (arrBalanceAG != null && arrBalanceAG.length > 0) {
                                long allBalanceAG = 0;
                                try {
                                    String[] arrTmp = arrBalanceAG[0].split("\\|");
                                    if (arrTmp != null && arrTmp.length >= 2) {
                                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrTmp[arrTmp.length - 1]);
                                    }
                                } catch (Exception exx) {
                                }

                                for (String arrBalanceAG1 : arrBalanceAG) {
                                    if (arrBalanceAG1.contains("|")) {
                                        String[] arrTmp = arrBalanceAG1.split("\\|");
                                        if (arrTmp != null && arrTmp.length >= 2) {
                                            try {
                                                allBalanceAG += Long.parseLong(arrTmp[arrTmp.length - 1]);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                }
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + allBalanceAG);
                            }
                        } else if (strBalance.contains("|")) {
                            String[] arrBalance = strBalance.split("\\|");
                            if (arrBalance != null && arrBalance.length >= 2) {
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalance(arrBalance[arrBalance.length - 1]);
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrBalance[arrBalance.length - 1]);
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {

        }
        return response;
    }

    /**
     * Confirms a pending discounted debit with the OTP id and value, returning the reply as
     * CheckTransactionStatusResponseV2 or null on failure.
     */
    public CheckTransactionStatusResponseV2 coreAppDebitDiscountWithOtp(CoreAppDebitRequestWithOtp coreAppDebitRequest) {

        CheckTransactionStatusResponseV2 response = null;
        String responseJson = null;
        String serucreCode;
        // This secure code covers OTP id, OTP value and merchant order id, then the key, joined by
        // "|"; token, device info and gift cards from the first step are not part of it.
        serucreCode = coreAppDebitRequest.getOtpId() + "|"
                + coreAppDebitRequest.getOtpValue() + "|"
                + coreAppDebitRequest.getMerchantOrderId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        coreAppDebitRequest.setSecureCode(Util.sha256(serucreCode));

        PLog.e(TAG, PLog.LogCategory.UI, "----coreAppDebitDiscountWithOtp");
        InputStream inputStream = null;

        try {
            // Default client, so no explicit timeouts apply to the OTP confirmation.
            HttpClient httpClient = new DefaultHttpClient();

            String urlParam = "https://api.wallet.example/rest/appgw/v1.0.0/wallet/debitDiscountWithOtp";

            HttpPost httpPost = new HttpPost(urlParam);
            PLog.e(TAG, PLog.LogCategory.UI, "------API---- " + urlParam);

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter objectWriter = mapper.writer().withDefaultPrettyPrinter();

            String json = null;

            try {
                json = objectWriter.writeValueAsString(coreAppDebitRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String entity = json.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <APPGW_TOKEN>");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            inputStream = httpEntity.getContent();
            String result = "";
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            if (!TextUtils.isEmpty(result)) {
                responseJson = result;
                // The reply type differs from the first step, which is why the balance is read
                // straight from the parsed object here.
                response = new Gson().fromJson(responseJson, CheckTransactionStatusResponseV2.class);

            }
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + ex.getMessage());
        }

        try {
            // Unlike the first step, there is no error-code or OTP check: whenever the reply
            // carries an available-balance string it is applied to the session, and a null
            // response simply ends in the empty catch.
            String strBalance = response.getAvailableBalance();
            if (!TextUtils.isEmpty(strBalance)) {

                // Same layout as in the first step: "A|100#B|50" gives no-prepaid "100" and
                // balance 150, while "A|100" sets both to "100".
                if (strBalance.contains("#")) {
                    String[] arrBalanceAG = strBalance.split("#");
                    if (arrBalanceAG != null && arrBalanceAG.length > 0) {
                        long allBalanceAG = 0;
                        try {
                            String[] arrTmp = arrBalanceAG[0].split("\\|");
                            if (arrTmp != null && arrTmp.length >= 2) {
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrTmp[arrTmp.length - 1]);
                            }
                        } catch (Exception ex) {
                        }

                        for (String arrBalanceAG1 : arrBalanceAG) {
                            if (arrBalanceAG1.contains("|")) {
                                String[] arrTmp = arrBalanceAG1.split("\\|");
                                if (arrTmp != null && arrTmp.length >= 2) {
                                    try {
                                        allBalanceAG += Long.parseLong(arrTmp[arrTmp.length - 1]);
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + allBalanceAG);
                    }
                } else if (strBalance.contains("|")) {
                    String[] arrBalance = strBalance.split("\\|");
                    if (arrBalance != null && arrBalance.length >= 2) {
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(arrBalance[arrBalance.length - 1]);
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrBalance[arrBalance.length - 1]);
                    }
                }

            }
        } catch (Exception ex) {

        }
        return response;
    }

    /**
     * OTP confirmation for the merchant debit; it has the same secure code fields, balance
     * handling and null-on-failure return as coreAppDebitDiscountWithOtp and differs only in the
     * endpoint path.
     */
    public CheckTransactionStatusResponseV2 coreAppDebitDiscountWithOtpMerchant(CoreAppDebitRequestWithOtp coreAppDebitRequest) {

        CheckTransactionStatusResponseV2 response = null;
        String responseJson = null;
        String serucreCode;
        serucreCode = coreAppDebitRequest.getOtpId() + "|"
                + coreAppDebitRequest.getOtpValue() + "|"
                + coreAppDebitRequest.getMerchantOrderId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        coreAppDebitRequest.setSecureCode(Util.sha256(serucreCode));

        // The log label is the same as in the non-merchant OTP call, so log lines from the two
        // calls cannot be told apart by this text.
        PLog.e(TAG, PLog.LogCategory.UI, "----coreAppDebitDiscountWithOtp");
        InputStream inputStream = null;

        try {
            HttpClient httpClient = new DefaultHttpClient();

            // This endpoint pairs with the one used by coreAppDebitDiscountMerchant.
            String urlParam = "https://api.wallet.example/rest/appgw/v1.0.0/wallet/debitDiscountMerchantWithOtp";

            HttpPost httpPost = new HttpPost(urlParam);
            PLog.e(TAG, PLog.LogCategory.UI, "------API---- " + urlParam);

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter objectWriter = mapper.writer().withDefaultPrettyPrinter();

            String json = null;

            try {
                json = objectWriter.writeValueAsString(coreAppDebitRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX: " + e.getMessage());
            }

            String entity = json.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer <APPGW_TOKEN>");
            httpPost.setHeader("OTP-VERSION", "v2.0.0");

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            inputStream = httpEntity.getContent();
            String result = "";
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            if (!TextUtils.isEmpty(result)) {
                responseJson = result;
                response = new Gson().fromJson(responseJson, CheckTransactionStatusResponseV2.class);

            }
        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + ex.getMessage());
        }

        try {
            // The balance is applied without looking at the error code, as in the non-merchant OTP
            // call.
            String strBalance = response.getAvailableBalance();
            if (!TextUtils.isEmpty(strBalance)) {

                if (strBalance.contains("#")) {
                    // For "A|100#B|50", the no-prepaid balance becomes "100" and the balance
                    // becomes the sum, 150.
                    String[] arrBalanceAG = strBalance.split("#");
                    if (arrBalanceAG != null && arrBalanceAG.length > 0) {
                        long allBalanceAG = 0;
                        try {
                            String[] arrTmp = arrBalanceAG[0].split("\\|");
                            if (arrTmp != null && arrTmp.length >= 2) {
                                SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrTmp[arrTmp.length - 1]);
                            }
                        } catch (Exception ex) {
                        }

                        for (String arrBalanceAG1 : arrBalanceAG) {
                            if (arrBalanceAG1.contains("|")) {
                                String[] arrTmp = arrBalanceAG1.split("\\|");
                                if (arrTmp != null && arrTmp.length >= 2) {
                                    try {
                                        allBalanceAG += Long.parseLong(arrTmp[arrTmp.length - 1]);
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance("" + allBalanceAG);
                    }
                } else if (strBalance.contains("|")) {
                    String[] arrBalance = strBalance.split("\\|");
                    if (arrBalance != null && arrBalance.length >= 2) {
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalance(arrBalance[arrBalance.length - 1]);
                        SessionManager.getInstance(CustomApplication.getApplication()).setBalanceNoPrepaid("" + arrBalance[arrBalance.length - 1]);
                    }
                }

            }
        } catch (Exception ex) {

        }
        return response;
    }

    /**
     * Registers the session wallet for eKYC and returns the raw response body as text: "" if the
     * entity had no stream, null if anything threw. The caller has to parse it.
     */
    public String registerEkyc() {
        String result = "";
        String currentDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        currentDate = currentDate.replaceAll("-", "");
        currentDate = currentDate.replaceAll(" ", "");
        currentDate = currentDate.replaceAll(":", "");
        currentDate = currentDate.trim();

        try {
            HttpClient httpClient = new DefaultHttpClient();

            // The path gets an optional version segment from Constants.VERSIONS_PATH: with no
            // mapping it is base plus endpoint, and with a mapping such as "v2" it becomes base
            // plus "v2/" plus endpoint.
            String urlParam = "https://api.wallet.example/rest/wallet/" +
                    (Constants.VERSIONS_PATH.get(Constants.REGISTER_EKYC) == null
                            ? "" : (Constants.VERSIONS_PATH.get(Constants.REGISTER_EKYC) + "/"))
                    + Constants.REGISTER_EKYC;
            HttpPost httpPost = new HttpPost(urlParam);

            Log.e("------API", urlParam);

            // Each call gets a fresh UUID request id and a yyyyMMddHHmmss local-time request date;
            // both go into the hash and the body, so they must stay the same values in each.
            String requestId = UUID.randomUUID().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date currentLocalTime = Calendar.getInstance().getTime();
            String requestDate = simpleDateFormat.format(currentLocalTime);

            SessionManager sessionManager = SessionManager.getInstance(CustomApplication.getApplication());

            String phoneNumber = sessionManager.getPhoneNumber();
            // The wallet id is turned into a string here, so it goes into the JSON body as a
            // string, whereas updateEmail sends it as a number.
            String walletId = sessionManager.getWalletId() + "";
            String walletUserId = sessionManager.getWalletUserId();

            // The field order here is wallet id, wallet user id, phone, date, request id, then the
            // wallet key; updateEmail puts the phone number first, so the two orders are not
            // interchangeable.
            String secureCode = Util.sha256(walletId + "|" + walletUserId + "|" + phoneNumber + "|" + requestDate + "|" + requestId + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

            JSONObject jsonData = new JSONObject();


            jsonData.put("secureCode", secureCode);
            jsonData.put("requestDate", requestDate);
            jsonData.put("requestId", requestId);
            jsonData.put("phoneNumber", phoneNumber);
            jsonData.put("walletId", walletId);
            jsonData.put("walletUserId", walletUserId);

            String entity = jsonData.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // The fixed bearer token goes on every call; the session token is added as
            // X-Auth-Token only when present.
            httpPost.setHeader("Authorization", "Bearer <WALLET_TOKEN>");

            // The header is skipped when the session token is null or empty, so the request then
            // depends on the bearer token alone.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                String authToken = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey();
                httpPost.setHeader("X-Auth-Token", authToken);
            }

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            InputStream inputStream = httpEntity.getContent();

            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
        } catch (Exception ex) {
            // Any failure, including JSON building or network errors, gives null, which callers
            // can tell apart from the "" returned when the entity had no stream.
            return null;
        }
        return result;
    }

    /**
     * Sends a new email address for the session wallet and returns the raw response body, "" if
     * the entity had no stream, or null on any exception. It uses 30-second connect and read
     * timeouts.
     */
    public String updateEmail(String email) {
        String result = "";
        String currentDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        currentDate = currentDate.replaceAll("-", "");
        currentDate = currentDate.replaceAll(" ", "");
        currentDate = currentDate.replaceAll(":", "");
        currentDate = currentDate.trim();

        try {
            HttpParams httpParameters = new BasicHttpParams();
            //Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            //Set the socket timeout in milliseconds.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpClient = new DefaultHttpClient(httpParameters);

            // The endpoint name is written out here instead of taken from Constants; the optional
            // version segment works as in registerEkyc.
            String urlParam = "https://api.wallet.example/rest/wallet/" +
                    (Constants.VERSIONS_PATH.get("user/updateEmailAddress_V_3_0_0") == null
                            ? "" : (Constants.VERSIONS_PATH.get("user/updateEmailAddress_V_3_0_0") + "/"))
                    + "user/updateEmailAddress_V_3_0_0";
            HttpPost httpPost = new HttpPost(urlParam);

            Log.e("------API", urlParam);

            String requestId = UUID.randomUUID().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date currentLocalTime = Calendar.getInstance().getTime();
            String requestDate = simpleDateFormat.format(currentLocalTime);

            SessionManager sessionManager = SessionManager.getInstance(CustomApplication.getApplication());

            String phoneNumber = sessionManager.getPhoneNumber();
            // Kept as a long, so walletId goes into the JSON body as a number and is rendered in
            // decimal in the hash.
            long walletId = sessionManager.getWalletId();
            String walletUserId = sessionManager.getWalletUserId();

            // Hash order: phone, wallet id, wallet user id, date, request id, key; the email
            // itself is sent in the body but is not part of the hash.
            String secureCode = Util.sha256(phoneNumber + "|" + walletId + "|" + walletUserId + "|" + requestDate + "|" + requestId
                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

            JSONObject jsonData = new JSONObject();


            jsonData.put("secureCode", secureCode);
            jsonData.put("requestDate", requestDate);
            jsonData.put("requestId", requestId);
            jsonData.put("phoneNumber", phoneNumber);
            jsonData.put("walletId", walletId);
            jsonData.put("walletUserId", walletUserId);
            // The email is placed as given; JSONObject drops the key if email is null.
            jsonData.put("email", email);


            String entity = jsonData.toString();

            StringEntity params = new StringEntity(entity, "UTF-8");
            httpPost.setEntity(params);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer <WALLET_TOKEN>");

            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                String authToken = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey();
                httpPost.setHeader("X-Auth-Token", authToken);
            }

            HttpResponse execute = httpClient.execute(httpPost);
            HttpEntity httpEntity = execute.getEntity();
            InputStream inputStream = httpEntity.getContent();

            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);


        } catch (Exception ex) {
            // Same convention as registerEkyc: null means the request failed on this side or in
            // transit.
            return null;
        }
        return result;
    }

    /**
     * Asks the server to check a wallet transfer described by tran and returns a Result with the
     * error code, description, OTP id, transfer id and available balance copied from the reply. On
     * failure the returned Result keeps its constructor defaults.
     */
    public Result validateTransfer(Transaction tran) {
        Result result = new Result();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentLocalTime = Calendar.getInstance().getTime();
        String requestDate = simpleDateFormat.format(currentLocalTime);

        String requestId = UUID.randomUUID().toString();
        // The request id is URL-encoded here and again when appended below; a UUID has only
        // letters, digits and hyphens, so the value is expected to stay the same.
        requestId = Utility.getUrlEncode(requestId + "", "UTF-8");
        try {
            //send request

            String uri = "https://api.wallet.example/rest/wallet/" +
                    (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_VALID_TRANSFER) == null
                            ? "" : (Constants.VERSIONS_PATH.get(Constants.API_TRANSACTION_VALID_TRANSFER) + "/"))
                    + Constants.API_TRANSACTION_VALID_TRANSFER;

            // Unlike the other calls, the body is form-encoded key=value pairs joined by "&", each
            // value URL-encoded as UTF-8; values are concatenated with "", so a null field is sent
            // as the text "null".
            StringBuffer dataBuffer = new StringBuffer();
            dataBuffer.append("sendWalletId=" + Util.getUrlEncode(tran.getSendWalletId() + "", "UTF-8"));
            dataBuffer.append("&receiveMsisdn=" + Util.getUrlEncode(tran.getAccount() + "", "UTF-8"));
            dataBuffer.append("&transferAmount=" + Util.getUrlEncode(tran.getAmount() + "", "UTF-8"));
            // The fee is always sent as "0", whatever tran holds.
            dataBuffer.append("&feeAmount=" + Util.getUrlEncode("0", "UTF-8"));
            dataBuffer.append("&type=" + Util.getUrlEncode(tran.getType() + "", "UTF-8"));
            dataBuffer.append("&referenceTransactionId=" + Util.getUrlEncode(tran.getTransactionId() + "", "UTF-8"));
            dataBuffer.append("&otpId=" + Util.getUrlEncode(tran.getOtpTransferId() + "", "UTF-8"));
            dataBuffer.append("&otpValue=" + Util.getUrlEncode(tran.getOtpValue() + "", "UTF-8"));
            dataBuffer.append("&requestDate=" + Util.getUrlEncode(requestDate + "", "UTF-8"));
            dataBuffer.append("&requestId=" + Util.getUrlEncode(requestId + "", "UTF-8"));
            dataBuffer.append("&description=" + Util.getUrlEncode(tran.getDescription() + "", "UTF-8"));
            // No secure code or auth header is added here; whatever signing or headers the request
            // has come from Util.readPostUrl.
            String response = Util.readPostUrl(uri, dataBuffer.toString());

            if (response != null) {
                // The reply is expected to be a JSON object; any other top-level value makes the
                // cast throw, and the catch leaves result unfilled.
                Object json = new JSONTokener(response).nextValue();
                Response res = new Response((JSONObject) json);
                result.setErrorCode(res.getErrorCode());
                result.setErrorDescription(res.getErrorDescription());
                // optString returns "" for a missing key, so a reply without an OTP id or transfer
                // id gives empty strings rather than null. A missing data object throws and is
                // handled by the catch.
                result.setOtpId(res.getData().optString("otpId"));
                result.setTransferId(res.getData().optString("transferId"));
                // The available balance is stored raw in the data field; unlike the debit calls,
                // the session balance is not updated here.
                result.setData(res.getData().optString("availableBalance"));
            }
        } catch (Exception ex) {
            // Parse and network errors are only logged; a partially filled result may still be
            // returned if the error came after some fields were set.
            PLog.e(TAG, PLog.LogCategory.UI, "ex = " + ex.getMessage());

        }
        // Always returns a non-null Result, so callers must check the error code to tell success
        // from failure.
        return result;
    }

}
