/*
 * Carries the inputs for starting a local payment with a card: merchant order id, payment type,
 * card and account details, an identifier, issue and expiry dates, a secure code and a first-time
 * flag. The only constructor takes all ten values, so every caller supplies each one at creation,
 * passing null for those it lacks. Setters can later replace any single value. No field is
 * validated, trimmed or formatted here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

public class InitLocalWithCardRequestV2 {
    /**
     * Kept as a String here, while InitLocalResponseV2 holds merchantOrderId as a Long, so passing
     * the value from one to the other needs a conversion.
     */
    private String merchantOrderId;
    private String paymentType;
    private String cardName;
    private String cardNumber;
    private String accountNumber;
    private String identifier;
    private String expireDate;
    private String createDate;
    private String secureCode;
    private boolean firstTime;

    /**
     * Parameter order differs from field order: firstTime comes first here but is declared last.
     * Positional calls must follow this signature, so new InitLocalWithCardRequestV2(true,
     * orderId, type, ...) sets firstTime to true. The nine Strings that follow can be swapped
     * without a compile error, for example cardNumber and accountNumber.
     */
    public InitLocalWithCardRequestV2(boolean firstTime,
                                      String merchantOrderId,
                                      String paymentType,
                                      String cardName,
                                      String cardNumber,
                                      String accountNumber,
                                      String identifier,
                                      String expireDate,
                                      String createDate,
                                      String secureCode) {
        this.firstTime = firstTime;
        this.merchantOrderId = merchantOrderId;
        this.paymentType = paymentType;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.identifier = identifier;
        this.expireDate = expireDate;
        this.createDate = createDate;
        this.secureCode = secureCode;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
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

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    /**
     * Returns the primitive flag, so it is never null and reads false whenever false was passed in
     * or set.
     */
    public boolean getFirstTime() {
        return firstTime;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getPaymentType() {
        return paymentType;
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

    public String getIdentifier() {
        return identifier;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSecureCode() {
        return secureCode;
    }
}
