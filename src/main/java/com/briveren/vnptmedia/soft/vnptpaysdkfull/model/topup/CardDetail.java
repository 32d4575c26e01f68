/*
 * Serializable value for one purchased card, holding its serial, PIN code, expiry date and product
 * code as strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

public class CardDetail implements Serializable {
	/**
	 * The only constructor, so every instance needs all four values up front. They are stored as
	 * given with no checks, and expiredDate is not parsed.
	 */
	public CardDetail(String serial, String pinCode, String expiredDate,
			String productCode) {
		super();
		this.serial = serial;
		this.pinCode = pinCode;
		this.expiredDate = expiredDate;
		this.productCode = productCode;
	}

	/**
	 * Java serialization writes these four private strings; after construction only the setters
	 * change them.
	 */
	private String	serial;
	private String	pinCode;
	private String	expiredDate;
	private String	productCode;

	public String getExpiredDate() {
		return expiredDate;
	}

	public String getPinCode() {
		return pinCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getSerial() {
		return serial;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

}
