/*
 * Maps a response with an error code and a list of detail rows. Each row holds an ID, a call type
 * and a price, all kept as strings.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PriceGoiTuTaoModel extends BaseModel {
	@Expose
	@SerializedName("error_code")
	private String errorCode;

	/**
	 * Gson leaves result null when the key is absent, so check it before iterating.
	 */
	@Expose
	@SerializedName("result")
	private ArrayList<PriceGoiTuTaoDetailModel> result;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public ArrayList<PriceGoiTuTaoDetailModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<PriceGoiTuTaoDetailModel> result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so each detail row is tied to an enclosing
	 * PriceGoiTuTaoModel.
	 */
	public class PriceGoiTuTaoDetailModel extends BaseModel {
		@Expose
		@SerializedName("ID")
		private String id;

		@Expose
		@SerializedName("CALLTYPE")
		private String callType;

		/**
		 * Price is stored as text. Arithmetic on it needs parsing by the caller, and the caller
		 * must handle input that is not numeric.
		 */
		@Expose
		@SerializedName("PRICE")
		private String price;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCallType() {
			return callType;
		}

		public void setCallType(String callType) {
			this.callType = callType;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
