package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PVI insurance fees. A JSON POST to appgw insurance/pvi/getFee, signed with the MAS secret.
 */
public class PVIService {

    /**
     * The premium (FeeResult JSON) for the cover amount, the number of insured people and the
     * product (feeType: personal accident or hospital cash); null when the JSON could not be
     * built, "" when the call failed.
     */
    public static String getFeePVI(String valueMoney, int total, int feeType) {
        try {
            JSONObject json = new JSONObject();
            json.put("valueMoney", valueMoney);
            json.put("total", total);
            json.put("feeType", feeType);
            json.put("secureCode", AppgwClient.sign(valueMoney + "|" + total + "|" + feeType));
            return AppgwClient.post("insurance/pvi/getFee", json);
        } catch (JSONException e) {
            return null;
        }
    }
}
