/*
 * Maps a response with an error code, a message and a single result object holding SIM details.
 * The details are pin, puk, pin2, puk2, a4ki, algorithm, AC_STATE, SIM_TYPE, ACTION_STATUS and
 * SIM_SN. Every value is a string reached through a plain getter and setter.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SIMInfoModel extends BaseModel {
	@Expose
	@SerializedName("error_code")
	private String errorCode;

	@Expose
	@SerializedName("message")
	private String message;

	/**
	 * result is one object, not a list. Gson leaves it null when the key is absent, so check it
	 * before calling any getter on it.
	 */
	@Expose
	@SerializedName("result")
	private SIMInfoResultModel result;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public SIMInfoResultModel getResult() {
		return result;
	}

	public void setResult(SIMInfoResultModel result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so each result is tied to an enclosing SIMInfoModel.
	 */
	public class SIMInfoResultModel extends BaseModel {
		/**
		 * Keys mix lower case (pin, puk, a4ki, algorithm, pin2, puk2) with upper case (AC_STATE,
		 * SIM_TYPE, ACTION_STATUS, SIM_SN). Each annotation must match the response's case
		 * exactly, or the field stays null.
		 */
		@Expose
		@SerializedName("pin")
		private String pin;

		@Expose
		@SerializedName("a4ki")
		private String a4ki;

		@Expose
		@SerializedName("algorithm")
		private String algorithm;

		/**
		 * acState and actionStatus come from different keys and are kept as raw text. Nothing here
		 * maps them to fixed values.
		 */
		@Expose
		@SerializedName("AC_STATE")
		private String acState;

		@Expose
		@SerializedName("SIM_TYPE")
		private String simType;

		@Expose
		@SerializedName("puk")
		private String puk;

		@Expose
		@SerializedName("ACTION_STATUS")
		private String actionStatus;

		@Expose
		@SerializedName("SIM_SN")
		private String simSn;

		/**
		 * pin2 and puk2 are separate fields from pin and puk. Setting one pair leaves the other
		 * unchanged.
		 */
		@Expose
		@SerializedName("pin2")
		private String pin2;

		@Expose
		@SerializedName("puk2")
		private String puk2;

		public String getA4ki() {
			return a4ki;
		}

		public void setA4ki(String a4ki) {
			this.a4ki = a4ki;
		}

		public String getAlgorithm() {
			return algorithm;
		}

		public void setAlgorithm(String algorithm) {
			this.algorithm = algorithm;
		}

		public String getAcState() {
			return acState;
		}

		public void setAcState(String acState) {
			this.acState = acState;
		}

		public String getSimType() {
			return simType;
		}

		public void setSimType(String simType) {
			this.simType = simType;
		}

		public String getPin() {
			return pin;
		}

		public void setPin(String pin) {
			this.pin = pin;
		}

		public String getPuk() {
			return puk;
		}

		public void setPuk(String puk) {
			this.puk = puk;
		}

		public String getActionStatus() {
			return actionStatus;
		}

		public void setActionStatus(String actionStatus) {
			this.actionStatus = actionStatus;
		}

		public String getSimSn() {
			return simSn;
		}

		public void setSimSn(String simSn) {
			this.simSn = simSn;
		}

		public String getPin2() {
			return pin2;
		}

		public void setPin2(String pin2) {
			this.pin2 = pin2;
		}

		public String getPuk2() {
			return puk2;
		}

		public void setPuk2(String puk2) {
			this.puk2 = puk2;
		}
	}

}
