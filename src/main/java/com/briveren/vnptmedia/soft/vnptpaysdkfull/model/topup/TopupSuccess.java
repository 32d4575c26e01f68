/*
 * Serializable record of a finished top-up. Fee, source of funds, phone number, supplier, time and
 * transaction id are strings; menhgia, promotion, sumAmount, type and voucherValue are ints.
 * Because fee is a string while the other amounts are ints, arithmetic across them requires the
 * caller to parse it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

public class TopupSuccess implements Serializable {
	/** phi giao dich */
	String	fee				= "";
	/**
	 * The int fields default to 0, so an amount that was never set cannot be told apart from a
	 * real zero.
	 */
	int		menhgia			= 0;
	/** nguon tien tao giao dich */
	String	nguonTien		= "";
	/** so dien thoai giao dich */
	String	phoneNumber		= "";
	/** khuyen mai */
	int		promotion		= 0;
	int		sumAmount		= 0;
	/** nha cung cap giao dich */
	String	supplier		= "";
	/**
	 * The time is stored as a plain string; no date parsing or format check happens here.
	 */
	String	time			= "";
	int		type			= 0;
	String	transactionId	= "";
	int		voucherValue	= 0;

	/**
	 * Leaves every field at its default: "" for the strings and 0 for the ints.
	 */
	public TopupSuccess() {
	}

	/**
	 * Parameter order differs from field order: sumAmount comes first, and menhgia and type come
	 * last. voucherValue has no parameter, so it stays 0 unless setVoucherValue is called.
	 */
	public TopupSuccess(int sumAmount, String nguonTien, String fee,
			int promotion, String transactionId, String time,
			String phoneNumber, String supplier, int menhgia,
			int type) {
		super();
		this.sumAmount = sumAmount;
		this.nguonTien = nguonTien;
		this.fee = fee;
		this.promotion = promotion;
		this.transactionId = transactionId;
		this.time = time;
		this.phoneNumber = phoneNumber;
		this.supplier = supplier;
		this.menhgia = menhgia;
		this.type = type;
	}

	public String getFee() {
		return fee;
	}

	public int getMenhgia() {
		return menhgia;
	}

	public String getNguonTien() {
		return nguonTien;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public int getPromotion() {
		return promotion;
	}

	public int getSumAmount() {
		return sumAmount;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getTime() {
		return time;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public int getType() {
		return type;
	}

	public int getVoucherValue() {
		return voucherValue;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setMenhgia(int menhgia) {
		this.menhgia = menhgia;
	}

	public void setNguonTien(String nguonTien) {
		this.nguonTien = nguonTien;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPromotion(int promotion) {
		this.promotion = promotion;
	}

	public void setSumAmount(int sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVoucherValue(int voucherValue) {
		this.voucherValue = voucherValue;
	}

}
