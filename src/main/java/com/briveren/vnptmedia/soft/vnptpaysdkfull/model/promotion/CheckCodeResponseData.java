/*
 * Holds the detail part of a code-check result: display texts, an image URL, a type, an id, an
 * error code, step values and a voucher config id, all as Strings. Only getters and setters are
 * declared, so a new instance has every field null. CheckCodeResponse holds one instance in its
 * data field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * This class implements Serializable so that a CheckCodeResponse whose data field is non-null
 * can be Java-serialized.
 */
public class CheckCodeResponseData implements Serializable {
    private String buttonTitle;
    private String content;
    private String imageUrl;
    private String title;
    private String type;
    private String id;
    /**
     * Independent of CheckCodeResponse.errorCode. A caller that wants to check both has to read
     * each one.
     */
    private String errorCode;
    /**
     * step and stepCode are both free-form Strings, and the class does not require them to agree.
     */
    private String step;
    private String stepCode;
    /**
     * Uses the same name and type as CheckCodeRequest.voucherConfigId, but nothing here copies one
     * into the other.
     */
    private String voucherConfigId;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getContent() {
        return content;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStep() {
        return step;
    }

    public String getStepCode() {
        return stepCode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucherConfigId(String voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }
}
