/*
 * Carries the result of a card purchase: error code and description, partner response code and
 * description, and a list of CardDetail entries. All fields start as null. getListCard returns the
 * stored list itself rather than a copy, so changes to it are seen through this object.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.util.List;

public class BuyCard {
	String				errorCode;
	String				errorDescription;
	/**
	 * CardDetail here resolves to the class in this package, not to the model.CardDetail used by
	 * the Topup classes.
	 */
	List<CardDetail>	listCard;
	String				partnerDescription;
	String				partnerResponseCode;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public List<CardDetail> getListCard() {
		return listCard;
	}

	public String getPartnerDescription() {
		return partnerDescription;
	}

	public String getPartnerResponseCode() {
		return partnerResponseCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setListCard(List<CardDetail> listCard) {
		this.listCard = listCard;
	}

	public void setPartnerDescription(String partnerDescription) {
		this.partnerDescription = partnerDescription;
	}

	public void setPartnerResponseCode(String partnerResponseCode) {
		this.partnerResponseCode = partnerResponseCode;
	}

}
