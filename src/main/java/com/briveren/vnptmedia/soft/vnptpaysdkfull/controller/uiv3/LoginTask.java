package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.uiv3;

/**
 * Holds the listener that the phone-input login screens implement.
 */
public class LoginTask {

    /**
     * An interface with no methods, so implementers take on no obligations.
     */
    public interface LoginListener {
    }
}
