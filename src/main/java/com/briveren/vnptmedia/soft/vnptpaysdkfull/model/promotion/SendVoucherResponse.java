/*
 * Exposes a reply's error code, description and refresh token as public fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class SendVoucherResponse implements Serializable {
    public String errorCode;
    public String errorDescription;
    public String tokenRefresh;
}
