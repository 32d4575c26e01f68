/*
 * Sends an electric bill inquiry and returns the raw reply body as text. inquireElectric computes
 * a SHA-256 secure code from five request fields and a key from HidingUtil, then stores it on the
 * request. It then posts the request fields as JSON with 30-second timeouts. It returns null on
 * any exception and releases the stream and the connections in its finally block.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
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
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class ElectricServiceCommon {
    private static final String TAG = ElectricServiceCommon.class.getCanonicalName();

    /**
     * Changes the request by overwriting its secureCode. Returns the body text, "Did not work!"
     * when the entity gives no content stream, or null when any step throws.
     */
    public static String inquireElectric(InquirePartnerElectricRequest request) {
        String datetime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        datetime = datetime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        StringBuilder stringBuilder = new StringBuilder();

        // The hash input is action|version|customerId|serviceId|serviceProviderId|key in this
        // exact order, and a null field appends the text "null". For example, action A, version 1,
        // customer C, service S and provider P give "A|1|C|S|P|" followed by the key.
        stringBuilder.append(request.getAction()).append("|")
                .append(request.getVersion()).append("|")
                .append(request.getCustomerId()).append("|")
                .append(request.getServiceId()).append("|")
                .append(request.getServiceProviderId()).append("|")
                .append(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
        String secureCode = Util.sha256(stringBuilder.toString());
        // Writing the digest back means the secureCode entry put into the JSON below carries it,
        // not the value given to the constructor.
        request.setSecureCode(secureCode);
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(stringBuilder.toString()));
        PLog.e(TAG, PLog.LogCategory.UI, "----Sercure code: " + secureCode);
        InputStream inputStream = null;
        HttpClient httpclient = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // 30000 ms is 30 seconds for connecting and for each socket read; exceeding either
            // throws and returns null.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // 1. create HttpClient
            httpclient = new DefaultHttpClient(httpParams);
            // 2. make POST request to the given URL
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");
            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String json = "{}";

            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            // The body keys are exactly those put here. provinceId and billMonth are sent as empty
            // strings whatever the request holds.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", request.getAction());
            jsonObject.put("version", request.getVersion());
            jsonObject.put("provinceId", "");
            jsonObject.put("customerId", request.getCustomerId());
            jsonObject.put("billMonth", "");
            jsonObject.put("channelId", request.getChannelId());
            jsonObject.put("serviceId", request.getServiceId());
            jsonObject.put("serviceProviderId", request.getServiceProviderId());
            jsonObject.put("transRequestId", request.getTransRequestId());
            jsonObject.put("transDateTime", request.getTransDateTime());
            jsonObject.put("phoneNumber", request.getPhoneNumber());
            jsonObject.put("email", request.getEmail());
            jsonObject.put("walletId", request.getWalletId());
            jsonObject.put("secureCode", request.getSecureCode());

            json = jsonObject.toString();

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // 3. execute the request and convert the response to string
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inputStream = httpEntity.getContent();
            // This text is returned only when the entity has no content stream; a null entity
            // throws instead and ends in the catch.
            String result = "Did not work!";

            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            return result;

        } catch (Exception e) {
            // Network, timeout and JSON failures all reach the caller as null.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            return null;
        } finally {
            // Runs on every exit, including a successful return, and ignores close errors so that
            // cleanup cannot replace the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Each call builds its own DefaultHttpClient, so shutting down its connection manager
            // frees that call's connections.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }
}
