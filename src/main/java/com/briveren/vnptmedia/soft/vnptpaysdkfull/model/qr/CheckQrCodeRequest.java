/*
 * A QR check request that adds a pay type and a voucher code to the client id, items, mobile and
 * debit amount kept in QrBaseRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckQrCodeRequest extends QrBaseRequest implements Serializable {
    /**
     * Both fields start as empty strings, but the constructor always overwrites them with its
     * arguments, null included.
     */
    private String payType="";
    private String voucherCode="";

	public CheckQrCodeRequest(String clientId, ArrayList<QrItem> item, String payType, String voucherCode, String mobile,
			String debitAmount) {
		super(clientId, item, mobile, debitAmount);
		this.payType=payType;
		this.voucherCode=voucherCode;
	}
	public String getPayType() {
		return payType;
	}
	public String getVoucherCode() {
		return voucherCode;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}
}
