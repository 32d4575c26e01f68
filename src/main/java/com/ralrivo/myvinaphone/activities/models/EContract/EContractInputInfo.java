/*
 * Request body filled by setters. Both contract_id and session start null, and under Gson's
 * default settings an unset one is omitted from the JSON.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EContractInputInfo {
    @SerializedName("contract_id")
    @Expose
    private String contractId;
    @SerializedName("session")
    @Expose
    private String session;

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
