package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Auto-pay: periodic debit of the wallet for a bill or a top-up. JSON POSTs to appgw autopay/*
 * signed with the MAS secret; the raw answers are returned ("" when a call failed) and read by
 * the callers into the autopay models.
 */
public class AutoPayService {

    /**
     * The auto-pay registrations of a phone number.
     */
    public static String getListReceiver(String phoneNumber) {
        try {
            JSONObject json = new JSONObject();
            json.put("phoneNumber", phoneNumber);
            json.put("secureCode", AppgwClient.sign(phoneNumber));
            return AppgwClient.post("autopay/getListReceiver", json);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The subscriber type (prepaid / postpaid) of a phone number, which decides the packages.
     */
    public static String checkSubType(String phoneNumber) {
        try {
            JSONObject json = new JSONObject();
            json.put("phoneNumber", phoneNumber);
            json.put("secureCode", AppgwClient.sign(phoneNumber));
            return AppgwClient.post("autopay/checkSubType", json);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Whether the receiver (bill code) can be registered for the package: "00" yes, "35" it
     * already is.
     */
    public static String checkBill(long packageId, String receiver, int walletId) {
        try {
            JSONObject json = new JSONObject();
            json.put("packageId", packageId);
            json.put("receiver", receiver);
            json.put("walletId", walletId);
            json.put("secureCode", AppgwClient.sign(packageId + "|" + receiver + "|" + walletId));
            return AppgwClient.post("autopay/checkBill", json);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The auto-pay packages that can be chosen.
     */
    public static String getListPackage() {
        try {
            String requestId = UUID.randomUUID().toString();
            JSONObject json = new JSONObject();
            json.put("requestId", requestId);
            json.put("secureCode", AppgwClient.sign(requestId));
            return AppgwClient.post("autopay/getListPackage", json);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Registers the receiver for the packages; the request's id and date are filled in here.
     */
    public static String registerMemberListPackageV2(RegisterMemberListPackageRequest request) {
        try {
            request.setRequestId(UUID.randomUUID().toString());
            request.setRequestDate(DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp())
                    .replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim());
            JSONObject json = new JSONObject();
            json.put("requestId", request.getRequestId());
            json.put("requestDate", request.getRequestDate());
            json.put("phoneNumber", request.getPhoneNumber());
            json.put("listPackageId", request.getListPackageId());
            json.put("sourceId", request.getSourceId());
            json.put("sourceType", request.getSourceType());
            json.put("receiver", request.getReceiver());
            json.put("channel", request.getChannel());
            json.put("amount", request.getAmount());
            json.put("amountActive", request.getAmountActive());
            json.put("serviceId", request.getServiceId());
            json.put("serviceProviderId", request.getServiceProviderId());
            json.put("serviceProviderName", request.getServiceProviderName());
            json.put("secureCode", AppgwClient.sign(request.getRequestId() + "|" + request.getRequestDate() + "|" + request.getPhoneNumber() + "|"
                    + request.getListPackageId() + "|" + request.getSourceId() + "|" + request.getReceiver() + "|" + request.getAmount()));
            return AppgwClient.post("autopay/registerMemberListPackageV2", json);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Cancels one auto-pay registration.
     */
    public static String remvoveMemberListPackageV2(long id) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("secureCode", AppgwClient.sign("" + id));
            return AppgwClient.post("autopay/removeMemberListPackageV2", json);
        } catch (JSONException e) {
            return "";
        }
    }
}
