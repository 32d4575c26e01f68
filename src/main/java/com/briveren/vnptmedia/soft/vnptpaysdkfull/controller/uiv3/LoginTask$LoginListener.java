package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.uiv3;

/**
 * An interface with no methods, so implementers take on no obligations.
 */
public interface LoginTask$LoginListener {
}
