/*
 * Maps a response with a string error code and a list of province rows. Each row holds a name,
 * code and ID read from the keys TEN_TINH, MA_TINH and ID_TINH.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class SMSSProvince extends BaseModel {
	@Expose
	@SerializedName("error_code")
	private String errorCode;

	/**
	 * Gson leaves result null when the key is absent, so check it before iterating.
	 */
	@Expose
	@SerializedName("result")
	private ArrayList<SMSSProvinceDetailModel> result;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public ArrayList<SMSSProvinceDetailModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<SMSSProvinceDetailModel> result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so building one in code needs an enclosing instance, as in
	 * outer.new SMSSProvinceDetailModel(name, code, id).
	 */
	public class SMSSProvinceDetailModel extends BaseModel {
		@Expose
		@SerializedName("TEN_TINH")
		private String areaName;

		@Expose
		@SerializedName("MA_TINH")
		private String areaCode;

		@Expose
		@SerializedName("ID_TINH")
		private String areaId;

		/**
		 * Argument order is name, code, ID, which matches the field order. Swapping two of them
		 * compiles without error, because all three are Strings.
		 */
		public SMSSProvinceDetailModel(String areaName, String areaCode, String areaId) {
			this.areaName = areaName;
			this.areaCode = areaCode;
			this.areaId = areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public String getAreaCode() {
			return areaCode;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}

		public String getAreaId() {
			return areaId;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}
	}
}
