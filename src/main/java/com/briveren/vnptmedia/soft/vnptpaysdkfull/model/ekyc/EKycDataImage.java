/*
 * Unannotated public fields: an EKycDataImageMain object plus message, dataBase64 and dataSign
 * strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class EKycDataImage {

    public EKycDataImageMain object;
    public String message;
    public String dataBase64;
    public String dataSign;
}
