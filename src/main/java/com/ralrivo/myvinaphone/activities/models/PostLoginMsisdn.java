/*
 * Holds the login fields (msisdn, password, optional mode, device info and FCM registration token)
 * that Gson maps to the JSON keys given by @SerializedName. Callers fill it through one of two
 * constructors, or through the setters afterwards.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostLoginMsisdn extends BaseModel {

	/**
	 * Neither constructor sets tokenId, so it stays null unless setTokenId is called. It has no
	 * getter, so it can only be written.
	 */
	@SerializedName("token_id")
	private String tokenId;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	@SerializedName("fcm_registration_token")
	private String fcmKey;

	public String getFcmKey() {
		return fcmKey;
	}

	public void setFcmKey(String fcmKey) {
		this.fcmKey = fcmKey;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@SerializedName("device_info")
	private String deviceInfo;

	@SerializedName("msisdn")
	private String msisdn;

	@SerializedName("password")
	private String password;

	/**
	 * Only the five-argument constructor or setMode fills mode. Objects built with the
	 * four-argument constructor keep it null.
	 */
	@SerializedName("mode")
	private String mode;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Leaves mode and tokenId null. With Gson's default settings, null fields are left out of the
	 * output, so only these four keys are written.
	 */
	public PostLoginMsisdn(String msisdn, String password, String deviceInfo, String fcmKey) {
		this.msisdn = msisdn;
		this.password = password;
		this.deviceInfo = deviceInfo;
		this.fcmKey = fcmKey;
	}

	/**
	 * Argument order differs from the four-argument form because mode comes third, before
	 * deviceInfo. A caller switching constructors must shift the later arguments.
	 */
	public PostLoginMsisdn(String msisdn, String password, String mode, String deviceInfo, String fcmKey) {
		this.msisdn = msisdn;
		this.password = password;
		this.mode = mode;
		this.deviceInfo = deviceInfo;
		this.fcmKey = fcmKey;
	}
}
