/*
 * Each public method joins request fields with "|", hashes the result with Util.sha256, attaches
 * the hash, converts the request to a Gson JsonObject and hands it to post. post sends that body
 * to the action's path on a fresh HTTP client and returns the body text. The class keeps no fields
 * beyond its constants, so the calls have no required order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingPayRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CheckCouponRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import vn.fenbeno.utils.HidingUtil;

/**
 * Calls of the bus-ticket partner service (destinations, routes, seat maps, coupons, payment).
 * Each request goes as JSON to BASE_URL + its action, signed like the other collection partner
 * services: secureCode = sha256(action|version|partnerId|serviceCode|request fields|collection
 * secret). Each call returns the raw answer, "" when it failed.
 */
public class BusServiceCommon {
    private static final String TAG = BusServiceCommon.class.getCanonicalName();

    /**
     * The action name is appended straight after this value, which already ends in a slash, so an
     * action must not begin with one.
     */
    public static final String BASE_URL = "https://api.payment.example/rest/bus_service/v1.0.6/";

    /**
     * The destinations known before get_destination has filled the local BusService.db: none.
     */
    public static List<DestinationObject> getDestinationList() {
        return new ArrayList<>();
    }

    /**
     * Signs only the four common fields plus the secret: action A, version V, partner P and
     * service S give sha256("A|V|P|S|" + secret), and a null field joins as the text "null".
     */
    public static String getDestination(GetDestinationRequest request) {
        String secure = request.getAction() + "|" + request.getVersion() + "|" + request.getPartnerId() + "|"
                + request.getServiceCode() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        request.setSecureCode(Util.sha256(secure));
        return post(request.getAction(), new Gson().toJsonTree(request).getAsJsonObject());
    }

    /**
     * Puts fromPlace, toPlace and date between serviceCode and the secret; segment order decides
     * the hash, so reordering them yields a different secureCode.
     */
    public static String carBooking(CarBookingSearchRouteRequest request) {
        String secure = request.getAction() + "|" + request.getVersion() + "|" + request.getPartnerId() + "|"
                + request.getServiceCode() + "|" + request.getFromPlace() + "|" + request.getToPlace() + "|"
                + request.getDate() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // The hash is set before serialization, so it lands in the JSON that Gson builds from the
        // request.
        request.setSecureCode(Util.sha256(secure));
        return post(request.getAction(), new Gson().toJsonTree(request).getAsJsonObject());
    }

    public static String getSeatMap(GetSeatMapRequest request) {
        String secure = request.getAction() + "|" + request.getVersion() + "|" + request.getPartnerId() + "|"
                + request.getServiceCode() + "|" + request.getTripCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Here the hash goes into the JSON body under the key secureCode instead of through the
        // request, so the request object keeps its old value; if the serialized request already
        // has a secureCode member, addProperty overwrites it.
        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
        body.addProperty("secureCode", Util.sha256(secure));
        return post(request.getAction(), body);
    }

    /**
     * Signs tripCode and then the coupon code: trip T and code C give "A|V|P|S|T|C|" + secret.
     */
    public static String checkCoupon(CheckCouponRequest request) {
        String secure = request.getAction() + "|" + request.getVersion() + "|" + request.getPartnerId() + "|"
                + request.getServiceCode() + "|" + request.getTripCode() + "|" + request.getCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        request.setSecureCode(Util.sha256(secure));
        return post(request.getAction(), new Gson().toJsonTree(request).getAsJsonObject());
    }

    /**
     * Signs transactionId, code and additionalInfo in that order; additionalInfo is joined as it
     * stands, so any "|" inside it becomes part of the signed text.
     */
    public static String pay(CarBookingPayRequest request) {
        String secure = request.getAction() + "|" + request.getVersion() + "|" + request.getPartnerId() + "|"
                + request.getServiceCode() + "|" + request.getTransactionId() + "|" + request.getCode() + "|"
                + request.getAdditionalInfo() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        request.setSecureCode(Util.sha256(secure));
        return post(request.getAction(), new Gson().toJsonTree(request).getAsJsonObject());
    }

    /**
     * The status code is never read, so an error reply body is returned like a success; any
     * exception, including a missing entity, leaves the result empty.
     */
    private static String post(String action, JsonObject body) {
        String result = "";
        // A new client is made for each call; the outer finally shuts down its connection manager,
        // so no connections outlive the call.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(BASE_URL + action);
            PLog.e(TAG, PLog.LogCategory.UI, "------API" + BASE_URL + action);
            String json = body.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);
            // The body is encoded as UTF-8 and the header declares the same charset, which keeps
            // non-ASCII text intact.
            httpPost.setEntity(new StringEntity(json, HTTP.UTF_8));
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                try {
                    result = Utility.convertInputStreamToString(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }
}
