/*
 * Code and title pair with public fields and no accessors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vna;

public class VNAAddress {
    public String code;
    public String title;
}
