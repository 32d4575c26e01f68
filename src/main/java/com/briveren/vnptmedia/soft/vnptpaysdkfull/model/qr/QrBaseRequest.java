/*
 * Shared body of the QR requests: client id, list of QR items, mobile number, debit amount and a
 * signature. The constructor fills every field except the signature. The QrCommon send methods
 * compute the signature from these fields and set it just before serializing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.ArrayList;

public class QrBaseRequest implements Serializable {

	private String clientId="";
	/**
	 * The constructor stores the caller's list reference without copying it, so later changes to
	 * that list show up in the request.
	 */
	private ArrayList<QrItem> item = null ;
	/**
	 * Left null until a QrCommon send method sets it, and each send overwrites any earlier value.
	 */
	private String signature;
	private String mobile="";
	private String debitAmount="";
	public QrBaseRequest(String clientId, ArrayList<QrItem> item, String mobile, String debitAmount) {
		super();
		this.clientId = clientId;
		this.item = item;
		this.mobile = mobile;
		this.debitAmount = debitAmount;
	}
	
	public String getClientId() {
		return clientId;
	}
	public String getDebitAmount() {
		return debitAmount;
	}
	public ArrayList<QrItem> getItem() {
		return item;
	}
	public String getMobile() {
		return mobile;
	}
	public String getSignature() {
		return signature;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}
	public void setItem(ArrayList<QrItem> item) {
		this.item = item;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
}
