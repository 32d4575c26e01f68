/*
 * Declares a callback interface with one no-argument method for implementers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

public interface Uiv3UpdateContinue {
    void updateContinue();
}
