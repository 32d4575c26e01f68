/*
 * Gson model of a reply envelope shared across payload types: the type parameter Data fixes what
 * the "object" key is read into, while message, challengeCode, dataBase64, dataSign, logID, errors
 * and server_version are read the same way for every reply. Each field is bound to its JSON key by
 * @SerializedName, and the accessors only read and write the fields.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResultResponse<Data> {
    public String getChallengeCode() {
        return challengeCode;
    }

    public String getDataBase64() {
        return dataBase64;
    }

    public String getDataSign() {
        return dataSign;
    }

    public String getLogID() {
        return logID;
    }

    public String getMessage() {
        return message;
    }

    public Data getObject() {
        return object;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public void setDataBase64(String dataBase64) {
        this.dataBase64 = dataBase64;
    }

    public void setDataSign(String dataSign) {
        this.dataSign = dataSign;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Data object) {
        this.object = object;
    }

    /**
     * Gson can build a Data here only when it is given the full parameterized type, for instance
     * through a TypeToken; with the raw class it fills in a map instead.
     */
    @SerializedName("object")
    private Data object;
    @SerializedName("message")
    private String message;
    @SerializedName("challengeCode")
    private String challengeCode;
    @SerializedName("dataBase64")
    private String dataBase64;
    @SerializedName("dataSign")
    private String dataSign;
    @SerializedName("logID")
    private String logID;

    /**
     * Returns the stored list itself, which is null when the reply carries no "errors" key.
     */
    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public String getServer_version() {
        return server_version;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }

    /**
     * Error texts that come with an error message code, e.g. IDG-00010003.
     */
    @SerializedName("errors")
    private List<String> errors;
    @SerializedName("server_version")
    private String server_version;
}
