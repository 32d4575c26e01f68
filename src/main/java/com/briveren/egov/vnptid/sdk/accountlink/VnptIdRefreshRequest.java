/*
 * Carries a single username for a refresh request, which Moshi serialises under the key
 * usernameMytv; toString echoes that value.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.squareup.moshi.Json;

public class VnptIdRefreshRequest {

    @Json(name = "usernameMytv")
    private String usernameMytv;

    /**
     * The constructor sets the only field, so a request is complete once built; the setter can
     * replace that value later.
     */
    public VnptIdRefreshRequest(String usernameMytv){
        this.usernameMytv = usernameMytv;
    }

    public void setUsernameMytv(String usernameMytv){
        this.usernameMytv = usernameMytv;
    }

    public String getUsernameMytv(){
        return usernameMytv;
    }

    @Override
    public String toString(){
        return
                "VnptIdRefreshRequest{" +
                        "usernameMytv = '" + usernameMytv + '\'' +
                        "}";
    }
}
