/*
 * A payment response that adds one string, traceTranfer, to the fields inherited from
 * QrBaseResponse.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

public class QrCodePaymentResponse extends QrBaseResponse implements Serializable {
	public String getTraceTranfer() {
		return traceTranfer;
	}
	public void setTraceTranfer(String traceTranfer) {
		this.traceTranfer = traceTranfer;
	}
	private String traceTranfer;
}
