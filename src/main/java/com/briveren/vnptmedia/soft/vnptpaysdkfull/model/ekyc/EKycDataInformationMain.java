/*
 * Public id and name strings, id_probs held as a string, and a float name_prob.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

public class EKycDataInformationMain {

    public String id;
    public String id_probs;
    public String name;
    public float name_prob;

}
