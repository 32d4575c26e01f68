/*
 * Builds, sends and reads HTTP calls for the SDK through one shared instance. insert, update and
 * request pick POST, PUT or GET and pass to doRequest, which wraps the Url in a Request, opens and
 * configures a connection through createHttpConnection, turns the reply into a Response and then
 * disconnects. createHttpConnection sets timeouts, a bearer header and, in some cases, the session
 * token, then hands off to submitForm, which sets the method, content type and a Device-Info
 * header and, for POST and PUT with values, writes to the output stream. The Context from the
 * latest getInstance call is held statically and used by every later request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.IRequestValueForm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

import vn.fenbeno.utils.HidingUtil;

public class RequestResolver {
    /**
     * Used for GET and DELETE only; POST and PUT keep the form-encoded type that submitForm sets
     * first.
     */
    private static final String PROTOCOL_APPLICATION_JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private static final String PROTOCOL_FORM_URL_ENCODED_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
    private static final String TAG = RequestResolver.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestResolver sInstance;

    /**
     * Static and replaced on every getInstance call, so the Context passed in last is the one used
     * for session data, Wi-Fi info, device info and content bodies.
     */
    private static Context mContext;

    private RequestResolver() {}

    /**
     * Returns a configured connection whose request has already been sent by submitForm for POST
     * and PUT with values; reading the reply is left to Response.create.
     */
    private HttpURLConnection createHttpConnection(Request request, RequestCanceler canceler, boolean isSendHeaderToken, String token) throws IOException {
        URL url = request.getUrl();

        Log.d(TAG, " NETWORK - createHttpConnection: " + url);

        HttpURLConnection connection;
        try {
            //Open request
            connection = (HttpURLConnection) url.openConnection();

            //Cancelled ?
            if (canceler != null) {
                canceler.setConnection(connection);
            }
        } catch (IOException e) {
            // Rethrows with only the URL path in the message.
            throw new IOException("Failed to create connection for " + url.getPath());
        }

        //Setup timeout
        int serverTimeout;
        // POST starts with five minutes (5 * 60 * 1000 = 300000 ms) and other methods with one
        // minute (60000 ms).
        if (Request.HttpMethod.POST.equals(request.getMethod())) {
            serverTimeout = 5 * 60 * 1000;
        } else {
            serverTimeout = 60 * 1000;
        }
        connection.setConnectTimeout(serverTimeout);
        connection.setReadTimeout(serverTimeout);

        //Check authentication
        boolean isGettingVersion = Request.HttpMethod.POST.equals(request.getMethod());

        if (!isSendHeaderToken) {
            isGettingVersion = false;
        }

        HidingUtil hidingUtil = null;
        String bearToken = null;
        // The bearer value depends on server type: the DEV key for DEV and the production key for
        // any other type, each passed through decryptKey before use.
        if (Utility.getTestServerCode() == Utility.ServerType.DEV) {
            hidingUtil = new HidingUtil();
            bearToken = hidingUtil.getBearKeyDev();
            bearToken = hidingUtil.decryptKey(bearToken);
        } else {
            hidingUtil = new HidingUtil();
            bearToken = hidingUtil.getBearKeyPro();
            bearToken = hidingUtil.decryptKey(bearToken);
        }

        //Setup headers
        connection.setRequestProperty("OTP-VERSION", "v2.0.0");
        connection.setRequestProperty("Authorization", "Bearer " + bearToken);

        //Add session token to headers
        if (isGettingVersion) {
            // A failure while reading the session token is swallowed, so the request goes out
            // without X-Auth-Token instead of failing.
            try {
                connection.setRequestProperty("X-Auth-Token", SessionManager.getInstance(mContext).getTokenKey());
            } catch (Exception ignored) {
            }
        }

        // Must run after all headers are set, because opening the output stream connects, and
        // HttpURLConnection rejects header changes after that.
        submitForm(connection, request, token);

        // Used only for logging after submitForm has run; getContentBody is called again for this.
        IRequestValueForm requestValues = request.getValues();

        if (null != requestValues) {
            Log.d(TAG, " NETWORK - createHttpConnection: contentType - " + requestValues.getContentType());
            byte[] contentBody = requestValues.getContentBody(mContext);

            if (null != contentBody) {
                Log.d(TAG, " NETWORK - createHttpConnection: contentBody - " + new String(contentBody, "UTF-8"));
            }
        }

        return connection;
    }

    private Response doRequest(Url url, Request.HttpMethod httpMethod, RequestCanceler cancel, String token, boolean isSendHeaderToken) throws IOException {
        // Body-less variant that passes null values to the full overload.
        return doRequest(url, httpMethod, null, cancel, token, isSendHeaderToken);
    }

    /**
     * MalformedURLException and JSONException from building the Request become IOException so
     * callers handle one type. The finally block disconnects after Response.create has read and
     * parsed the whole body, and also when that parsing throws; if createHttpConnection throws,
     * connection stays null and nothing is disconnected.
     */
    private Response doRequest(Url url, Request.HttpMethod httpMethod, RequestValues requestValues, RequestCanceler cancel, String token, boolean isSendHeaderToken) throws IOException {
        Request request;
        HttpURLConnection connection = null;

        try {
            request = new Request(url, httpMethod, requestValues);
        } catch (MalformedURLException e) {

            throw new IOException(url.getPath() + " could not be parsed as a URL");
        } catch (JSONException jsonException) {

            throw new IOException(jsonException);
        }

        try {
            connection = createHttpConnection(request, cancel, isSendHeaderToken, token);

            return Response.create(connection);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    public static RequestResolver getInstance(Context context) {
        // Overwritten on every call, before the null check, even when the instance already exists.
        mContext = context;
        if (sInstance == null) {
            synchronized (RequestResolver.class) {
                if (sInstance == null) {
                    sInstance = new RequestResolver();
                }
            }
        }
        return sInstance;
    }

    @SuppressLint("HardwareIds")
    private void submitForm(HttpURLConnection connection, Request request, String token) throws IOException {
        // Stays empty when no phone number is stored or the lookup throws, leaving an empty field
        // in Device-Info.
        String phoneNumber = "";

        try {
            if (SessionManager.getInstance(mContext).getPhoneNumber() != null) {
                phoneNumber = SessionManager.getInstance(mContext).getPhoneNumber();
            }
        } catch (Exception ignored) {
        }

        //Setup request method
        connection.setRequestMethod(request.getMethod().toString());

        //Default content type
        connection.setRequestProperty("Content-Type", PROTOCOL_FORM_URL_ENCODED_CONTENT_TYPE);

        WifiManager manager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();

        // Pipe-separated fields in fixed order: UUID twice, Build.SERIAL, device info, the Wi-Fi
        // MAC string, the literal 1, phone number, the literal SDK, an empty field, then the SDK
        // manager name, which gives ten fields when no value contains a pipe.
        connection.setRequestProperty("Device-Info", Utility.getUUID(mContext) + "|"+ Utility.getUUID(mContext) +"|"+ Build.SERIAL + "|" + Utility.getDeviceInfo() + "|" + address + "|" +"1"+ "|" + phoneNumber + "|" +"SDK"+  "|" + "|" + FenbeNoSdkManager.getInstance().getName());

        // Replaces the timeouts set in createHttpConnection, so POST also ends up at 60000 ms.
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);

        // No default branch: any other method keeps the form-encoded type and sends no body.
        switch (request.getMethod()) {
            case GET:
            case DELETE:
                connection.setRequestProperty("Content-Type", PROTOCOL_APPLICATION_JSON_CONTENT_TYPE);
                break;

            case POST:
            case PUT:
                IRequestValueForm requestValues = request.getValues();

                if (null == requestValues) {

                    Log.w(TAG, " NETWORK - Request value is empty");
                } else {
                    byte[] values = requestValues.getContentBody(mContext);

                    if (null == values) {

                        throw new IOException("Failed to get content body");
                    }

                    //For upload
                    connection.setDoOutput(true);

                    //Open stream
                    OutputStream outputStream = connection.getOutputStream();
                    // The text written below is the caller's token argument; the bytes from
                    // getContentBody serve here only as the null check above.
                    OutputStreamWriter os = new OutputStreamWriter(outputStream, "UTF-8");
                    BufferedWriter bufferedWriter = new BufferedWriter(os);

                    //Submit
                    bufferedWriter.write(token);

                    //Release writer
                    bufferedWriter.flush();
                    // Closing the BufferedWriter also closes the OutputStreamWriter and output
                    // stream beneath it; closing them again has no effect.
                    bufferedWriter.close();
                    os.close();

                    //Release stream
                    outputStream.close();
                }
                break;
        }
    }

    /**
     * POST, the only entry point where isSendHeaderToken can add X-Auth-Token.
     */
    public Response insert(Url url, RequestValues requestValues, RequestCanceler cancel, String token, boolean isSendHeaderToken) throws IOException {
        return doRequest(url, Request.HttpMethod.POST, requestValues, cancel, token, isSendHeaderToken);
    }

    /**
     * GET with no body and isSendHeaderToken fixed to false.
     */
    public Response request(Url url, RequestCanceler cancel, String token) throws IOException {
        return doRequest(url, Request.HttpMethod.GET, cancel, token, false);
    }

    /**
     * PUT; isSendHeaderToken is passed on, but X-Auth-Token is only added for POST.
     */
    public Response update(Url url, RequestValues requestValues, RequestCanceler cancel, String token, boolean isSendHeaderToken) throws IOException {
        return doRequest(url, Request.HttpMethod.PUT, requestValues, cancel, token, isSendHeaderToken);
    }
}
