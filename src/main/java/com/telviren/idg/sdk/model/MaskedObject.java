package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Object of the masked-face reply. masked is "yes" or "no".
 */
public class MaskedObject {
    @SerializedName("masked")
    private String masked;

    public String getMasked() {
        return masked;
    }

    public void setMasked(String masked) {
        this.masked = masked;
    }
}
