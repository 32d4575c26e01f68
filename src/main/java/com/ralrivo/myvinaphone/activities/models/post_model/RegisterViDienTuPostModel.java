/*
 * Request body built in one step by its constructor, with no setters, so every value must be known
 * when the object is created.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterViDienTuPostModel extends BaseModel {
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("id_number")
    @Expose
    private String idNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * All seven parameters are Strings, so passing them in the wrong order compiles but sends
     * values under the wrong keys; the order is session, msisdn, password, id_number, email,
     * full_name, otp.
     */
    public RegisterViDienTuPostModel(String session, String msisdn, String password, String idNumber, String email, String fullName, String otp) {
        this.session = session;
        this.msisdn = msisdn;
        this.password = password;
        this.idNumber = idNumber;
        this.email = email;
        this.fullName = fullName;
        this.otp = otp;
    }
}
