package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The server configuration the home screen and services are built from (service groups,
 * providers), and the EVN and Vietnam Airlines province maps. Each has a version: callers ask
 * getConfigVersion first and fetch again only when the server's version is newer than the one
 * cached in session.SessionManager. JSON POSTs to appgw common/*, signed with the MAS secret;
 * the raw answers are returned ("" when a call failed).
 */
public class ConfigService {

    /**
     * The current version of the service configuration (Result.configVersion).
     */
    public static String getConfigVersion() {
        return request("common/getConfigVersion", null);
    }

    /**
     * The service configuration of the legacy home screen.
     */
    public static String getConfig() {
        return request("common/getConfig", null);
    }

    /**
     * The service configuration for the given cached version.
     */
    public static String getConfigV2(String version) {
        return request("common/getConfigV2", version);
    }

    /**
     * The EVN province map (EVNMapProvince) for the given cached version.
     */
    public static String getEvnConfig(String version) {
        return request("common/getEvnConfig", version);
    }

    /**
     * The Vietnam Airlines departure map for the given cached version.
     */
    public static String getVnaConfig(String version) {
        return request("common/getVnaConfig", version);
    }

    private static String request(String path, String version) {
        try {
            String requestId = UUID.randomUUID().toString();
            JSONObject json = new JSONObject();
            json.put("requestId", requestId);
            if (version != null) {
                json.put("version", version);
                json.put("secureCode", AppgwClient.sign(requestId + "|" + version));
            } else {
                json.put("secureCode", AppgwClient.sign(requestId));
            }
            return AppgwClient.post(path, json);
        } catch (JSONException e) {
            return "";
        }
    }
}
