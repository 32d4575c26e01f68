/*
 * Builds Retrofit service proxies from client factories, with one getter for each pairing of
 * interface and base URL, and cancels requests through APIClient's dispatcher. Every getter calls
 * create anew on each invocation.
 */
package com.ralrivo.myvinaphone.activities.api;

public class APIUtils {
    public static APIService getSOService() {
        return APIClient.getClient("https://api.telecom.example/").create(APIService.class);
    }

    public static void cancelAllRequest() {
        try {
            // Any exception is swallowed, so callers can invoke this unconditionally.
            APIClient.dispatcher.cancelAll();
        } catch (Exception e) {
            // ignore
        }
    }

    public static APIServiceNormal getSoServiceNormal() {
        return APIClientNormal.getClientNormal().create(APIServiceNormal.class);
    }

    public static APIServiceNormal getSoServiceNormalHttp() {
        // Uses a plain-http base URL and a separate client factory.
        return APIClientWithHttp.getClient("http://api.telecom.example/").create(APIServiceNormal.class);
    }

    public static APIServiceAI getAIService() {
        return APIClient.getClient("http://ai.service.example:8080/").create(APIServiceAI.class);
    }

    public static APIServiceVPlus getVPlusService() {
        return APIClientVPlus.getClientVPlus().create(APIServiceVPlus.class);
    }
}
