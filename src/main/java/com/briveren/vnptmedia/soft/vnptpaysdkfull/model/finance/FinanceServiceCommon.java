/*
 * Sends a partner inquiry for a payment code to a fixed collection endpoint and returns the raw
 * response body. inquireFinance first builds a compact timestamp and a SHA-256 secure code over
 * selected request fields plus the key returned by HidingUtil, writes both back onto the request,
 * then copies eleven request values into a JSONObject and POSTs it with a 30-second connect and
 * read timeout. The caller gets the body text, a fixed fallback string or null, and must parse it
 * itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance;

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
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class FinanceServiceCommon {
    private static final String		TAG					= FinanceServiceCommon.class.getName();

    /**
     * Mutates the passed request, because TRANS_DATE_TIME and SECURE_CODE are overwritten, so
     * reusing one request object sends a fresh timestamp and hash each call. Returns the body,
     * "Did not work!" when the entity has no content stream, or null when any exception is thrown.
     */
    public static String inquireFinance(InquirePartnerFinanceRequest request) {

        String transTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());

        // Strips separators so a value shaped like YYYY-MM-DD HH:MM:SS becomes the 14-character
        // YYYYMMDDHHMMSS; the same string goes into both the hash input and TRANS_DATE_TIME,
        // keeping the two consistent.
        transTime = transTime.replaceAll("-", "");
        transTime = transTime.replaceAll(" ", "");
        transTime = transTime.replaceAll(":", "");
        transTime = transTime.trim();

        // Fields are joined with '|' in a fixed order that differs from the JSON key order
        // (BILL_MONTH comes before CHANNEL_ID here); changing this order or adding a field changes
        // SECURE_CODE. A null getter result is concatenated as the text "null". FINANCIAL_CODE is
        // neither hashed nor sent.
        String secure = request.getACTION() + "|" + request.getVERSION() + "|" + request.getPARTNERID() + "|"
                + request.getSERVICEID() + "|" + request.getSERVICEPROVIDERID() + "|" + request.getPAYMENTCODE() + "|"
                + request.getBILLMONTH() + "|" + request.getCHANNELID() + "|" + request.getTRANSREQUESTID() + "|"
                + transTime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Must run before the JSONObject is built, because TRANS_DATE_TIME and SECURE_CODE are
        // read back from the request there.
        request.setTRANSDATETIME(transTime);
        request.setSECURECODE(Util.sha256(secure));

        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI, "----Sercure code: " + Util.sha256(secure));
        InputStream inputStream = null;
        HttpClient httpClient = null;

        try {
            HttpParams connectionParameters = new BasicHttpParams();
            // Milliseconds, applied to both connection setup and socket reads, so a stalled server
            // fails after about 30 seconds and ends in the catch block.
            int timeout = 30000;
            HttpConnectionParams.setConnectionTimeout(connectionParameters, timeout);
            HttpConnectionParams.setSoTimeout(connectionParameters, timeout);
            httpClient = new DefaultHttpClient(connectionParameters);
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/inquire_partner");
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.payment.example/rest/collection/v1.0.6/inquire_partner");

            String json = "";

            // create jackson writer to convert the request to JSON
            ObjectMapper objectMapper = new ObjectMapper();
            ObjectWriter ow = objectMapper.writer().withDefaultPrettyPrinter();
            // convert the request to JSON format; the result is not used
            try {
                ow.writeValueAsString(request);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + ex.getMessage());
            }

            // The body is assembled by hand from the getters, so only these keys are sent,
            // whatever annotations the request class carries; with org.json a null value leaves
            // its key out of the body.
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ACTION", request.getACTION());
            jsonObject.put("VERSION", request.getVERSION());
            jsonObject.put("PARTNER_ID", request.getPARTNERID());
            jsonObject.put("SERVICE_ID", request.getSERVICEID());
            jsonObject.put("SERVICE_PROVIDER_ID", request.getSERVICEPROVIDERID());
            jsonObject.put("PAYMENT_CODE", request.getPAYMENTCODE());
            jsonObject.put("CHANNEL_ID", request.getCHANNELID());
            jsonObject.put("BILL_MONTH", request.getBILLMONTH());
            jsonObject.put("TRANS_REQUEST_ID", request.getTRANSREQUESTID());
            jsonObject.put("TRANS_DATE_TIME", request.getTRANSDATETIME());
            jsonObject.put("SECURE_CODE", request.getSECURECODE());

            json = jsonObject.toString();

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);
            // Encodes the body as UTF-8, matching the charset declared in the Content-type header.
            StringEntity stringEntity = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(stringEntity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            HttpResponse httpResponse = httpClient.execute(httpPost);

            HttpEntity httpEntity = httpResponse.getEntity();

            // receive response as inputStream
            inputStream = httpEntity.getContent();

            // convert inputstream to string
            if (inputStream != null) {
                // Returning here still runs the finally block, which closes the stream after it
                // has been fully read and shuts down the client.
                return Utility.convertInputStreamToString(inputStream);
            } else
                return "Did not work!";

        } catch (Exception e) {
            // Any failure, such as a timeout, a network error or a JSONException from put, is only
            // logged and falls through to return null, so callers cannot tell the kinds of error
            // apart.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + ex.getMessage());
                }
            }
            if (httpClient != null) {
                // A new DefaultHttpClient is created on every call, so shutting down its
                // connection manager here releases its connections and nothing is pooled between
                // requests.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }
}
