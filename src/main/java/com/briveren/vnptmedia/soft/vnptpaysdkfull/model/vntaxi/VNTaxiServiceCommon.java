/*
 * Sends two kinds of signed JSON POST requests with Apache HttpClient: one asks for a redirect URL
 * for a service, the other looks up an electricity bill. Both methods follow the same path. Each
 * builds a pipe-joined string from request fields plus a key from HidingUtil, hashes it with
 * Util.sha256 and writes the hash back into the caller's request object. It then copies fields
 * into a JSONObject, posts it with 30-second timeouts and returns the raw response body as text.
 * The methods share no state, and each call builds and shuts down its own client.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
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

public class VNTaxiServiceCommon {
    private static final String TAG = VNTaxiServiceCommon.class.getName();

    /**
     * Returns the response body as a string, the text "Did not work!" when the entity yields no
     * content stream, or null when any exception occurs while building, sending or reading. The
     * HTTP status code is not checked. As a side effect, urlRequest's secureCode is replaced with
     * the computed hash.
     */
    public static String getUriRedirect(UrlRequest urlRequest) {
        String resultUri = "";
        // Declared outside the try so the finally block can shut it down even when the call fails
        // partway.
        HttpClient httpclient = null;
        // Generate SecureCode
        String secureCode2 = urlRequest.getServiceCode() + "|" + urlRequest.getServiceProviderCode() + "|" + urlRequest.getPhoneNumber()  + "|"
                + urlRequest.getEmail() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        // The hash input joins four request fields and the key with '|': for serviceCode S,
        // provider P, phone 090 and email a@b it is S|P|090|a@b| followed by the key. A null field
        // enters the hash as the text null, while JSONObject.put with a null value leaves that key
        // out of the body.
        urlRequest.setSecureCode(Util.sha256(secureCode2));
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(secureCode2));

        try {
            // The same 30-second limit applies to opening the connection and to waiting for data
            // on the socket; exceeding either throws, and the method returns null.
            int TIMEOUT_MILLISEC = 30000;  //30s
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            // Create a new HttpClient and Post Header
            httpclient = new DefaultHttpClient(httpParams);

            String TICKET_END_POINT = "https://api.paygateway.example/rest/appgw/v1.0.0/common/getUrl";
            HttpPost httppost = new HttpPost(TICKET_END_POINT);
            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + TICKET_END_POINT);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serviceCode", urlRequest.getServiceCode());
            jsonObject.put("serviceProviderCode", urlRequest.getServiceProviderCode());
            jsonObject.put("phoneNumber", urlRequest.getPhoneNumber());
            jsonObject.put("email", urlRequest.getEmail());
            // Read after setSecureCode above, so the body carries the hash just computed rather
            // than anything the caller set.
            jsonObject.put("secureCode", urlRequest.getSecureCode());

            String json = jsonObject.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            // Encoded as UTF-8 to match the charset declared in the Content-type header.
            StringEntity se = new StringEntity(json, "UTF-8");
            // sets the post request as the resulting string
            httppost.setEntity(se);

            //For Bearer Auth
            //Different Http headers can be implemented with multiple httppost.setHeader calls
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type",
                    "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");

            // Execute HTTP Post Request
           HttpResponse response = httpclient.execute(httppost);
            // Response
            HttpEntity responseEntity = response.getEntity();
            // getEntity can be null for a response without a body; the resulting exception is
            // caught below and the method returns null.
            InputStream inputStream = responseEntity.getContent();

            if (inputStream != null) {
                resultUri = Utility.convertInputStreamToString(inputStream);
            } else
                resultUri = "Did not work!";

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
           // Null is the only failure signal callers get; the exception itself is only logged.
           return null;
        } finally {
            // Runs on success and after the early return in the catch, releasing this call's
            // connections either way.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return resultUri;
    }

    /**
     * Returns the bill-inquiry response body under the same conventions as getUriRedirect: the raw
     * text, "Did not work!" for a missing content stream, or null on any exception.
     * lookUpRequest's secureCode is overwritten with the computed hash.
     */
    public static String inquireElectric(InquirePartnerElectricRequest lookUpRequest) {
        java.sql.Timestamp crttime = DateProc.createTimestamp();
        String strDateInput = DateProc.getDateYYYYMMDDHH24MISS(crttime);
        strDateInput = strDateInput.replaceAll("-", "");
        strDateInput = strDateInput.replaceAll(" ", "");
        strDateInput = strDateInput.replaceAll(":", "");
        String creDateTime = strDateInput.trim();
        // Generate SecureCode
        String SecureCode =
                lookUpRequest.getAction() + "|" + lookUpRequest.getVersion() + "|"
                        + lookUpRequest.getCustomerId() + "|" + lookUpRequest.getServiceId() + "|"
                        + lookUpRequest.getServiceProviderId() + "|" + new HidingUtil().decryptKey(
                        new HidingUtil().getSecretKeyMas());

        // The hash covers only action, version, customerId, serviceId and serviceProviderId joined
        // by '|' and followed by the key. ChannelId, transRequestId, transDateTime, phoneNumber,
        // email and walletId are sent but are not part of the hash.
        lookUpRequest.setSecureCode(Util.sha256(SecureCode));
        String resultUri = "";
        HttpClient httpclient = null;
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(SecureCode));
        try {
            int TIMEOUT_MILLISEC = 30000;  //30s
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            // Create a new HttpClient and Post Header
            httpclient = new DefaultHttpClient(httpParams);
            String TICKET_END_POINT = "https://api.paygateway.example/rest/appgw/v1.0.0/bill/inquire";
            HttpPost httppost = new HttpPost(TICKET_END_POINT);
            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + TICKET_END_POINT);
            // Serialized only so that mapping errors get logged; the result is not used
            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();

            try {
                ow.writeValueAsString(lookUpRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", lookUpRequest.getAction());
            jsonObject.put("version", lookUpRequest.getVersion());
            // ProvinceId and billMonth are always sent as empty strings, whatever the request
            // object holds.
            jsonObject.put("provinceId", "");
            jsonObject.put("customerId", lookUpRequest.getCustomerId());
            jsonObject.put("billMonth", "");
            jsonObject.put("channelId", lookUpRequest.getChannelId());
            jsonObject.put("serviceId", lookUpRequest.getServiceId());
            jsonObject.put("serviceProviderId", lookUpRequest.getServiceProviderId());
            jsonObject.put("transRequestId", lookUpRequest.getTransRequestId());
            jsonObject.put("transDateTime",lookUpRequest.getTransDateTime());
            jsonObject.put("phoneNumber", lookUpRequest.getPhoneNumber());
            jsonObject.put("email", lookUpRequest.getEmail());
            jsonObject.put("walletId", lookUpRequest.getWalletId());
            jsonObject.put("secureCode", lookUpRequest.getSecureCode());

            String json = jsonObject.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);
            StringEntity se = new StringEntity(json, "UTF-8");
            // sets the post request as the resulting string
            httppost.setEntity(se);
            //For Bearer Auth

            //Different Http headers can be implemented with multiple httppost.setHeader calls
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type",
                    "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer <ACCESS_TOKEN>");

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // Response
            HttpEntity responseEntity = response.getEntity();
            InputStream inputStream = responseEntity.getContent();

            // The fallback text is returned as though it were a body, so callers must compare
            // against it to tell this case apart.
            if (inputStream != null) {
                resultUri = Utility.convertInputStreamToString(inputStream);
            } else
                resultUri = "Did not work!";

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            return null;
        } finally {
            if (httpclient != null) {
                // The body is already read into a string before this runs; shutting down earlier
                // would close the content stream mid-read.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return resultUri;
    }
}
