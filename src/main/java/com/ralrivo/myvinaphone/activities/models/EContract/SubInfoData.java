/*
 * Exposes the single object under "result" as a SubInfoResult, which is null when the key is
 * missing.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubInfoData {
    @SerializedName("result")
    @Expose
    private SubInfoResult result;

    public SubInfoResult getResult() {
        return result;
    }
}
