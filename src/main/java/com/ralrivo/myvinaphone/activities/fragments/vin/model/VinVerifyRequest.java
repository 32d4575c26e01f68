/*
 * Request body of ten strings. Five device and subscriber identifiers are sent under their Java
 * field names, and five subscriber and eKYC fields are sent under the annotated keys.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin.model;

import com.google.gson.annotations.SerializedName;

public class VinVerifyRequest {

    /**
     * These five have no annotation, so Gson writes them as deviceId, imsi, imei, authen and
     * msisdn, camelCase included.
     */
    private String deviceId;
    private String imsi;
    private String imei;
    private String authen;
    private String msisdn;
    @SerializedName("tttb_gioitinh")
    private String subcriberGender;
    @SerializedName("tttb_loai_gt")
    private String subcriberCredentialType;
    @SerializedName("tttb_noicap_gt")
    private String subcriberCredetialPlacePublish;
    @SerializedName("ekyc_data")
    private String ekycData;
    @SerializedName("ekyc_sign")
    private String ekycSign;

    /**
     * Arguments are stored in the same order as the fields. All are strings, so swapping two still
     * compiles without any warning.
     */
    public VinVerifyRequest(String deviceId, String imsi, String imei, String authen, String msisdn, String subcriberGender, String subcriberCredentialType, String subcriberCredetialPlacePublish, String ekycData, String ekycSign) {
        this.deviceId = deviceId;
        this.imsi = imsi;
        this.imei = imei;
        this.authen = authen;
        this.msisdn = msisdn;
        this.subcriberGender = subcriberGender;
        this.subcriberCredentialType = subcriberCredentialType;
        this.subcriberCredetialPlacePublish = subcriberCredetialPlacePublish;
        this.ekycData = ekycData;
        this.ekycSign = ekycSign;
    }
}
