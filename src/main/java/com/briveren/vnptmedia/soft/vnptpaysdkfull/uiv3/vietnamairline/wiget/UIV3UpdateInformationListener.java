/*
 * Single-method callback for signalling that information has been updated.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

public interface UIV3UpdateInformationListener {
    void onUpdateInformation();
}
