/*
 * Holds the nested tampering block read by Gson: a list of warning strings and is_legal kept as
 * raw text, not a boolean. Neither field has @Expose.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tampering {

    @SerializedName("warning")
    private List<String> warning;

    @SerializedName("is_legal")
    private String is_legal;

    /**
     * Returns is_legal exactly as the JSON sent it. Callers compare the text themselves, because
     * no conversion to a boolean happens here.
     */
    public String getIs_legal() {
        return is_legal;
    }

    public List<String> getWarning() {
        return warning;
    }

    public void setIs_legal(String is_legal) {
        this.is_legal = is_legal;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }
}
