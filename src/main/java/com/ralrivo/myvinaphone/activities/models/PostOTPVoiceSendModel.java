/*
 * Maps a response with four string fields: error code, message, sms_msisdn and sms_service. Each
 * field has a plain getter and setter.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostOTPVoiceSendModel extends BaseModel {

	@Expose
	@SerializedName("error_code")
	private String errorCode;

	@Expose
	@SerializedName("message")
	private String message;

	/**
	 * Both sms fields stay null when the response omits their keys, because Gson leaves absent
	 * fields unset.
	 */
	@Expose
	@SerializedName("sms_msisdn")
	private String smsMsisdn;

	@Expose
	@SerializedName("sms_service")
	private String smsService;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSmsMsisdn() {
		return smsMsisdn;
	}

	public void setSmsMsisdn(String smsMsisdn) {
		this.smsMsisdn = smsMsisdn;
	}

	public String getSmsService() {
		return smsService;
	}

	public void setSmsService(String smsService) {
		this.smsService = smsService;
	}
}
