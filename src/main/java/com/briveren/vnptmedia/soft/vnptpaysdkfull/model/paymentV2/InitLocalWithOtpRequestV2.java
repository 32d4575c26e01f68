/*
 * Carries the inputs for the OTP step of a local payment: merchant order id, card name and number,
 * account number, the one-time code, issue and expiry dates and a secure code. It can be built
 * empty and filled through setters, or built in one call with all eight values. No field is
 * checked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

public class InitLocalWithOtpRequestV2 {
    private String merchantOrderId;
    private String cardName;
    private String cardNumber;
    private String accountNumber;
    /**
     * Held as a String, which keeps any leading zeros that a numeric type would drop.
     */
    private String otp;
    private String createDate;
    private String expireDate;
    private String secureCode;

    /**
     * Leaves every field null until its setter is called.
     */
    public InitLocalWithOtpRequestV2() {
    }

    /**
     * Positional order is merchantOrderId, cardName, cardNumber, accountNumber, otp, createDate,
     * expireDate, secureCode. Here createDate comes before expireDate, the reverse of
     * InitLocalWithCardRequestV2's constructor. All parameters are Strings, so a swap compiles
     * without error.
     */
    public InitLocalWithOtpRequestV2(String merchantOrderId,
                                     String cardName,
                                     String cardNumber,
                                     String accountNumber,
                                     String otp,
                                     String createDate,
                                     String expireDate,
                                     String secureCode) {
        this.merchantOrderId = merchantOrderId;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.otp = otp;
        this.createDate = createDate;
        this.expireDate = expireDate;
        this.secureCode = secureCode;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getSecureCode() {
        return secureCode;
    }
}
