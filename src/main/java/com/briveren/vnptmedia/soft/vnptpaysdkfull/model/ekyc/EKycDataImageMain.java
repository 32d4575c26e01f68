/*
 * Public result string and float prob, which is 0.0f until assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class EKycDataImageMain {

    public String result;
    public float prob;
}
