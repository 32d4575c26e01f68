/*
 * Maps a response with an integer error code and a list of province entries, each holding a
 * province name and a province ID.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class Province1800Model extends BaseModel {

	/**
	 * Unlike the string error codes elsewhere, this is an int. A missing key leaves 0, and a value
	 * that is not numeric makes Gson's parsing fail.
	 */
	@Expose
	@SerializedName("error_code")
	private int errorCode;

	@Expose
	@SerializedName("result")
	private ArrayList<Province1800Result> result;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public ArrayList<Province1800Result> getResult() {
		return result;
	}

	public void setResult(ArrayList<Province1800Result> result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so each entry is tied to an enclosing Province1800Model.
	 */
	public class Province1800Result extends BaseModel{

		@Expose
		@SerializedName("PROVINCE_NAME")
		private String provinceName;

		@Expose
		@SerializedName("PROVINCE_ID")
		private String provinceId;

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getProvinceId() {
			return provinceId;
		}

		/**
		 * Despite the parameter name, the value is stored in provinceId, which maps to
		 * PROVINCE_ID.
		 */
		public void setProvinceId(String ccbsCode) {
			this.provinceId = ccbsCode;
		}
	}
}
