/*
 * Reads an HTTP reply body as one JSON object and exposes its errorCode, data, errorDescription,
 * requestId and tokenRefresh fields. create reads the error stream for status 400 and above and
 * the normal stream otherwise, so server error bodies still become a Response; read failures and
 * bodies that are not a JSON object become IOException. isSuccess is true only for errorCode "00",
 * and getResponse rebuilds the same five fields into a new JSONObject.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Response {
    static final String TAG = Response.class.getSimpleName();

    /**
     * Error code only matter isSuccess() == False
     */
    private final String mErrorCode;

    /**
     * Data returned by the server
     */
    private final JSONObject mData;

    /**
     * Error description
     */
    private final String mErrorDescription;

    /**
     * Request Id
     */
    private final String mRequestId;

    /**
     * Token refresh
     */
    private final String mTokenRefresh;

    ////////////////////////////////////////////////////////////////////////////////

    private JSONObject mCachedResult = null;

    ////////////////////////////////////////////////////////////////////////////////

    public Response(String mErrorCode, JSONObject mData, String mErrorDescription, String mRequestId, String mTokenRefresh) {
        this.mErrorCode = mErrorCode;
        this.mData = mData;
        this.mErrorDescription = mErrorDescription;
        this.mRequestId = mRequestId;
        this.mTokenRefresh = mTokenRefresh;
    }

    /**
     * Missing string keys become empty strings through optString; data becomes null when absent or
     * not an object.
     */
    public Response(JSONObject jsonObject) {
        this.mErrorCode = jsonObject.optString("errorCode");
        this.mData = jsonObject.optJSONObject("data");
        this.mErrorDescription = jsonObject.optString("errorDescription");
        this.mRequestId = jsonObject.optString("requestId");
        this.mTokenRefresh = jsonObject.optString("tokenRefresh");
    }

    public static Response create(HttpURLConnection connection) throws IOException {
        return createFromJson(connection);
    }

    private static Response createFromJson(HttpURLConnection connection) throws IOException {
        InputStream in = null;

        //Get input stream
        try {
            // getResponseCode connects and sends the request if that has not happened yet; 4xx and
            // 5xx bodies come from the error stream.
            if (connection.getResponseCode() >= 400) {
                in = connection.getErrorStream();
            } else {
                in = connection.getInputStream();
            }
        } catch (IOException e) {

            throw new IOException(e);
        }

        //Read response body
        String json;
        try {
            String resultStr = Utility.readStreamToString(in);
            // Only &lt; and &gt; are unescaped; other entities stay as they are.
            json = resultStr.replace("&lt;", "<").replace("&gt;", ">");

            // Logged at error level for every response, successful or not, with the full URL and
            // body.
            Log.e(TAG, " Url(" + connection.getURL().toExternalForm() + ") : " + json);
        } catch (IOException e) {
            Log.e(TAG, " " + e.getMessage());

            throw new IOException(e);
        } finally {
            // Closed in finally so the stream is released even when reading fails; a failure to
            // close is only logged.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, " " + e.getMessage());
                }
            }
        }

        //Convert to JsonObject
        JSONObject jsonObject;
        try {
            // nextValue returns whatever value the body starts with, so a top-level array, string
            // or number fails the cast and, like malformed or empty input, ends as IOException.
            jsonObject = (JSONObject) new JSONTokener(json).nextValue();
        } catch (JSONException | ClassCastException e) {
            Log.e(TAG, " " + e.getMessage());
            throw new IOException(e);
        }

        return new Response(jsonObject);
    }

    public JSONObject getData() {
        return mData;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Builds a new object on each call; JSONObject.put with a null value removes the key, so a
     * null data is absent from the result.
     */
    public JSONObject getResponse() {
        JSONObject result = new JSONObject();
        try {
            result.put("errorCode", getErrorCode());
            result.put("data", getData());
            result.put("errorDescription", getErrorDescription());
            result.put("requestId", getRequestId());
            result.put("tokenRefresh", getTokenRefresh());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getTokenRefresh() {
        return mTokenRefresh;
    }

    public boolean isSuccess() {
        // Any other code, including the empty string from a missing errorCode, counts as failure.
        return "00".equals(mErrorCode);
    }
}
