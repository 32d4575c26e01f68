/*
 * Calls the payment gateway's notification endpoints with JSON POST bodies sent over Apache
 * HttpClient. getNotificationLoadPage fetches one page of notifications for a phone number, and
 * confirmRegisterForNoti posts a registration confirmation for a phone. Each builds a request id
 * from a random UUID, a request date without separators, and a secureCode that is the SHA-256 of
 * pipe-joined request fields ending with a key from HidingUtil. Each adds the stored session token
 * as X-Auth-Token when one exists. Responses are read into one string by
 * convertInputStreamToString. The calls block on the network, so on Android they must run off the
 * main thread.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.ListNotification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class NotificationService {
    public NotificationResult updateFireBaseToken(String firebaseToken, String mobile) {
        NotificationResult result = null;
        result = regToken(firebaseToken, mobile);
        return result;
    }

    public NotificationResult regToken(String firebaseToken, String mobile) {
        NotificationResult result;
        result = new NotificationResult();

        return result;
    }

    /**
     * Returns the list only when the parsed response reports error code "00" and returns null
     * otherwise; if the request throws, the check runs on the default-constructed
     * ListNotification.
     */
    public List<Notification> getNotificationLoadPage(String mobile, int page, int limit) {
        ListNotification result;
        result = new ListNotification();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/voucher/getListNotification");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestId", UUID.randomUUID().toString());
            // Removes hyphens, spaces and colons from the formatted timestamp, so the date is sent
            // without separators.
            jsonObject.put("requestDate", DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("[- :]", ""));
            jsonObject.put("phoneNumber", mobile);
            jsonObject.put("page", page);
            jsonObject.put("limit", limit);
            // The hash input is phone, page and limit joined by "|" and then the key: mobile M,
            // page 2 and limit 10 give "M|2|10|" followed by the key, with page and limit as the
            // same decimal text sent in the JSON.
            jsonObject.put("secureCode", Util.sha256(mobile + "|" + page + "|" + limit + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas())));
            httpPost.setEntity(new StringEntity(jsonObject.toString()));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            String token = SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey();
            // The token header is sent only for a non-null, non-empty stored token.
            if (token != null && !token.equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", token);
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Gson returns null for an empty body, and the final check then yields null.
            result = new Gson().fromJson(convertInputStreamToString(httpResponse.getEntity().getContent()), ListNotification.class);
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        } finally {
            // Each call creates its own DefaultHttpClient, so its connection manager is shut down
            // here whether or not the request succeeded.
            httpClient.getConnectionManager().shutdown();
        }
        return result != null && "00".equals(result.getErrorCode()) ? result.getListNotification() : null;
    }

    /**
     * Returns the raw response body unparsed, or an empty string when the request throws or the
     * entity has no content.
     */
    public static String confirmRegisterForNoti(String phone) {
        InputStream inputStream = null;
        String result = "";
        String requestDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        try {

            // 1. create HttpClient
            HttpClient httpclient = new DefaultHttpClient();

            // 2. make POST request to the given URL
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/voucher/confirmRegister");

            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/voucher/addReference");

            String requestId = UUID.randomUUID().toString();

            SessionManager sessionManager = SessionManager.getInstance(CustomApplication.getApplication());
            String tempphone = "";

            if (sessionManager.isLoggedIn()) {
                tempphone = sessionManager.getPhoneNumber();
            }

            // An empty or null phone, or one equal (ignoring case) to the logged-in number, is
            // replaced by the session's number; when nobody is logged in, that replacement is the
            // empty string.
            if ((TextUtils.isEmpty(phone)) || phone.equalsIgnoreCase(tempphone)) {
                phone = tempphone;
            }

            // The hash covers only the phone and the key, so phone P hashes "P|" followed by the
            // key.
            String secureCode = Util.sha256(phone + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestId", requestId);
            jsonObject.put("requestDate", requestDate);
            jsonObject.put("phoneNumber", phone);
            jsonObject.put("secureCode", secureCode);

            String json = jsonObject.toString();

            // 8. Set some headers to inform server about the type of the content
            httpPost.setEntity(new StringEntity(json));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null
                    && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }


            // 9. Execute POST request to the given URL
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // 10. receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // 11. convert inputstream to string
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }

        // 11. return result
        Log.e("------Result", result);
        return result;
    }

    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // readLine strips line terminators, so a multi-line body is joined into one line with no
        // separators.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;
    }
}
