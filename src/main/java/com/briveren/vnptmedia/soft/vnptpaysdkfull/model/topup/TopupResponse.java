/*
 * Maps a JSON top-up response onto Java fields through Jackson 1.x @JsonProperty names written in
 * upper snake case. For example, the key "RESPONSE_CODE" fills responseCode and "CARD_DETAILS"
 * fills the card list. The rest of the class is plain getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class TopupResponse implements Serializable {
	/**
	 * The annotations sit on private fields, so Jackson matches the listed JSON keys to them
	 * directly. A key spelled any other way does not reach the field; the mapper's settings decide
	 * whether it is ignored or rejected.
	 */
	@JsonProperty("TRANS_REQUEST_ID")
	private String	transRequestId;

	@JsonProperty("TRANS_RESPONSE_ID")
	private String	transResponseId;

	@JsonProperty("RESPONSE_CODE")
	private String	responseCode;

	@JsonProperty("DESCRIPTION")
	private String	description;

	@JsonProperty("SECURE_CODE")
	private String	secureCode;

	/**
	 * Elements are model.CardDetail, a different class from the CardDetail in this package, hence
	 * the fully qualified name.
	 */
	@JsonProperty("CARD_DETAILS")
	private List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetailList;

	/**
	 * The date and time are kept as the raw string from the response; no date format is applied.
	 */
	@JsonProperty("TRANS_DATE_TIME")
	private String			transDateTime;

	public List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> getCardDetailList() {
		return cardDetailList;
	}

	public String getDescription() {
		return description;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getSecureCode() {
		return secureCode;
	}

	public String getTransDateTime() {
		return transDateTime;
	}

	public String getTransRequestId() {
		return transRequestId;
	}

	public String getTransResponseId() {
		return transResponseId;
	}

	public void setCardDetailList(List<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail> cardDetailList) {
		this.cardDetailList = cardDetailList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setSecureCode(String secureCode) {
		this.secureCode = secureCode;
	}

	public void setTransDateTime(String transDateTime) {
		this.transDateTime = transDateTime;
	}

	public void setTransRequestId(String transRequestId) {
		this.transRequestId = transRequestId;
	}

	public void setTransResponseId(String transResponseId) {
		this.transResponseId = transResponseId;
	}

}
