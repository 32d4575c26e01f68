/*
 * Collects the pass or fail flags of the card checks and the server version in one object. Setters
 * are its only accessors, so Gson reads the values back through the fields, not through getters.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of the card validation checks, returned as JSON in VALIDATION_RESULT.
 */
public class ValidationObject {
    /**
     * Flags left unset stay false, and Gson writes them as false rather than leaving the key out.
     */
    @SerializedName("liveness_face")
    private boolean liveness_face;
    @SerializedName("liveness_card")
    private boolean liveness_card;
    @SerializedName("number_card_valid")
    private boolean number_card_valid;
    /**
     * The key strings are emitted exactly as written here, including sampe, so changing one
     * changes the JSON the reader sees.
     */
    @SerializedName("sampe_type_card")
    private boolean sampe_type_card;
    @SerializedName("show_sampe_type")
    private boolean show_sampe_type;
    @SerializedName("show_ocr_success")
    private boolean show_ocr_success;
    @SerializedName("expire_card")
    private boolean expire_card;
    @SerializedName("masked_face")
    private boolean masked_face;
    /**
     * A default Gson does not serialize nulls, so a null version_server is left out of the output.
     */
    @SerializedName("version_server")
    private String version_server;

    public void setLiveness_face(boolean liveness_face) {
        this.liveness_face = liveness_face;
    }

    public void setLiveness_card(boolean liveness_card) {
        this.liveness_card = liveness_card;
    }

    public void setNumber_card_valid(boolean number_card_valid) {
        this.number_card_valid = number_card_valid;
    }

    public void setSampe_type_card(boolean sampe_type_card) {
        this.sampe_type_card = sampe_type_card;
    }

    public void setShow_sampe_type(boolean show_sampe_type) {
        this.show_sampe_type = show_sampe_type;
    }

    public void setShow_ocr_success(boolean show_ocr_success) {
        this.show_ocr_success = show_ocr_success;
    }

    public void setExpire_card(boolean expire_card) {
        this.expire_card = expire_card;
    }

    public void setMasked_face(boolean masked_face) {
        this.masked_face = masked_face;
    }

    public void setVersion_server(String version_server) {
        this.version_server = version_server;
    }
}
