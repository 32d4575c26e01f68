/*
 * Requests or removes a payment token for a phone number through the wallet gateway and parses the
 * reply into a GetPaymentTokenResponse. Both methods pass the pipe-joined inputs plus the key from
 * HidingUtil to Util.sha256 and serialize a request object with Gson into a UTF-8 JSON body. They
 * post it with a 30-second client, read the body through Utility and shut the client down in
 * finally. They return null when the body is empty or when any step of the request or parsing
 * throws.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.RemovePaymentTokenRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;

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

import vn.fenbeno.utils.HidingUtil;

public class TokenService {
    /**
     * TAG is the fully qualified class name and labels every log line written by this class.
     */
    private static final String TAG = TokenService.class.getName();

    /**
     * Returns the parsed token response, or null when the body is empty or any step throws. A null
     * phoneNumber is hashed as the text "null".
     */
    public static GetPaymentTokenResponse getPaymentToken(String phoneNumber){
        //<MSISDN>|<Secure_key>
        String combinedData = phoneNumber + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        GetPaymentTokenRequest request = new GetPaymentTokenRequest(phoneNumber, Util.sha256(combinedData));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combinedData));
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/paymentToken/getPaymentToken");

            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + "https://api.wallet.example/rest/appgw/v1.0.0/paymentToken/getPaymentToken");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                String json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // The request body comes from Gson, so its JSON field names follow
            // GetPaymentTokenRequest's fields and any Gson annotations on them.
            Gson gson = new Gson();
            String jsonString = gson.toJson(request);
            Log.e(TAG, "====JSON: "+ jsonString);

            // The body is encoded as UTF-8, and the Content-type header declares charset=utf-8 to
            // match.
            StringEntity se = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            String result;
            // The inner try/finally shuts the client down even when execute or the read throws.
            // The exception then reaches the outer catch, which logs it and falls through to
            // return null.
            try {
                HttpResponse response = httpclient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                if (inputStream != null) {
                    result = Utility.convertInputStreamToString(inputStream);
                    inputStream.close();
                } else {
                    result = "Did not work!";
                }
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            // "Did not work!" is not JSON, so Gson throws a JsonSyntaxException for it, which the
            // outer catch turns into null. Only a non-empty body is parsed.
            if(!TextUtils.isEmpty(result)){
                GetPaymentTokenResponse getPaymentTokenResponse = gson.fromJson(result, GetPaymentTokenResponse.class);
                return getPaymentTokenResponse;
            }

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        }
        return null;
    }

    /**
     * Follows the same flow as getPaymentToken with a digest over phoneNumber|token|key. The
     * request constructor takes token before phoneNumber, and the reply is parsed as the same
     * GetPaymentTokenResponse type.
     */
    public static GetPaymentTokenResponse removePaymentToken(String phoneNumber, String token){
        //<MSISDN>|<TOKEN>|<Secure_key>
        String combinedData = phoneNumber + "|" + token + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        RemovePaymentTokenRequest request = new RemovePaymentTokenRequest(token, phoneNumber, Util.sha256(combinedData));
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combinedData));
        try {
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/paymentToken/removePaymentToken");

            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + "https://api.wallet.example/rest/appgw/v1.0.0/paymentToken/removePaymentToken");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                String json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            Gson gson = new Gson();
            String jsonString = gson.toJson(request);
            Log.e(TAG, "====JSON: "+ jsonString);

            StringEntity se = new StringEntity(jsonString, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            String result;
            try {
                HttpResponse response = httpclient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                if (inputStream != null) {
                    result = Utility.convertInputStreamToString(inputStream);
                    inputStream.close();
                    Log.e(TAG, "====result: "+ result);
                } else {
                    result = "Did not work!";
                }
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            // An empty body returns null just as a failure does, so callers cannot tell the two
            // apart from the return value.
            if(!TextUtils.isEmpty(result)){
                GetPaymentTokenResponse getPaymentTokenResponse = gson.fromJson(result, GetPaymentTokenResponse.class);
                return getPaymentTokenResponse;
            }

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        }
        return null;
    }
}
