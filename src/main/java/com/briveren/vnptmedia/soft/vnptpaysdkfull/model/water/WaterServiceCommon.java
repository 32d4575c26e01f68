/*
 * Sends a water-bill inquiry to the payment API and returns the raw response body. inquireWater
 * builds a digits-only timestamp and hashes a pipe-joined list of request fields plus a decrypted
 * key with SHA-256. It writes the timestamp and hash back into the model, then posts the same
 * fields as JSON. The model is changed in place, so the caller sees TRANS_DATE_TIME and
 * SECURE_CODE set afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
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
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class WaterServiceCommon {


    private static final String TAG = WaterServiceCommon.class.getName();

    /**
     * Runs the HTTP call on the calling thread and blocks until a response or timeout. Returns the
     * body text, "Did not work!" when the entity gives no stream, or null if any step throws.
     */
    public static String inquireWater(InquirePartnerWaterRequest model){

        String transDateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Dashes, spaces and colons are removed so the timestamp is digits only; this same string
        // goes into both the hash input and TRANS_DATE_TIME, so they always agree.
        transDateTime = transDateTime.replaceAll("-", "");
        transDateTime = transDateTime.replaceAll(" ", "");
        transDateTime = transDateTime.replaceAll(":", "");
        transDateTime = transDateTime.trim();

        // The fields are joined in this fixed order with "|" and the key last; changing the order
        // or separator changes the hash, and a null getter is joined as the text "null".
        String securecode = model.getACTION() + "|"
                + model.getVERSION() + "|"
                + model.getPARTNERID() + "|"
                + model.getSERVICEID() + "|"
                + model.getSERVICEPROVIDERID() + "|"
                + model.getPAYMENTCODE() + "|"
                + model.getBILLMONTH() + "|"
                + model.getCHANNELID()  + "|"
                + model.getTRANSREQUESTID() + "|"
                + transDateTime + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        model.setTRANSDATETIME(transDateTime);
        model.setSECURECODE(Util.sha256(securecode));
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(securecode));

        // Both the connection timeout and the socket read timeout are 30000 ms, i.e. 30 seconds.
        int timeOutRequest = 30000;

        HttpClient httpclient = null;
        try {
            InputStream inputStream;
            String result;
            int timeoutSocket = 30000;
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeOutRequest);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            String url = "https://api.payments.example/rest/collection/v1.0.6/inquire_partner_water";
            PLog.e(TAG, PLog.LogCategory.UI, "------API = "+url);
            HttpPost httppost = new HttpPost(url);
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                ow.writeValueAsString(model);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = "+ex.getMessage());
            }

            // With org.json, putting a null value drops that key from the body, while the hash
            // input above still contains "null" for it.
            JSONObject json = new JSONObject();
            json.put("ACTION", model.getACTION());
            json.put("VERSION", model.getVERSION());
            json.put("PARTNER_ID", model.getPARTNERID());
            json.put("SERVICE_ID", model.getSERVICEID());
            json.put("SERVICE_PROVIDER_ID", model.getSERVICEPROVIDERID());
            json.put("PAYMENT_CODE", model.getPAYMENTCODE());
            json.put("CHANNEL_ID", model.getCHANNELID());

            json.put("BILL_MONTH", model.getBILLMONTH());
            json.put("TRANS_REQUEST_ID", model.getTRANSREQUESTID());
            json.put("TRANS_DATE_TIME", model.getTRANSDATETIME());

            json.put("SECURE_CODE", model.getSECURECODE());

            String postData = json.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + postData);
            // The body is encoded as UTF-8 to match the charset in the Content-type header.
            StringEntity se = new StringEntity(postData, "UTF-8");
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            HttpResponse httpResponse = httpclient.execute(httppost);
            // Receive Response
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }

            return result;

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = "+e.getMessage());
        } finally {
            // Runs after the return as well as after a failure, so each call's client and its
            // connections are released; every call builds a new client.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

}
