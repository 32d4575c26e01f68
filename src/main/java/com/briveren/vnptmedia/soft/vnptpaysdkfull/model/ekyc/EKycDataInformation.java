/*
 * Unannotated public fields: an EKycDataInformationMain object plus message, dataBase64 and
 * dataSign strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class EKycDataInformation {

    public EKycDataInformationMain object;
    public String message;
    public String dataBase64;
    public String dataSign;
}
