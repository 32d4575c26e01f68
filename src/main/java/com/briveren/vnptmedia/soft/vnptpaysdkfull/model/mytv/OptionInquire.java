/*
 * Serializable pair of public fields holding an error code and a message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv;

import java.io.Serializable;

public class OptionInquire implements Serializable {

    public String errorCode;
    public String Message;

    public OptionInquire() {
    }

}
