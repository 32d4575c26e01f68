/*
 * Serializable record of a merchant code, order id, bill code and a String amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

import java.io.Serializable;

public class OlalaData implements Serializable {
    public String merchantCode;
    public String orderId;
    public String transAmount;
    public String billcode;
}
