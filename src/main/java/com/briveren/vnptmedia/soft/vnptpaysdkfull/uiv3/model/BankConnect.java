/*
 * Display model for a bank, with a name plus either a local drawable resource id or a remote icon
 * URL; the constructor chosen decides which one is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model;

public class BankConnect {
    private String bankName;
    private String bankIconUrl;
    /**
     * Has no setter, so it is fixed at construction and stays 0 when the name-and-URL constructor
     * is used.
     */
    private int imageId;


    public BankConnect() {
    }

    public BankConnect(String bankName, int imageId) {
        this.bankName = bankName;
        this.imageId = imageId;
    }

    public BankConnect(String bankName, String bankIconUrl) {
        this.bankName = bankName;
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public int getDrawAbleID() {
        return imageId;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


}
