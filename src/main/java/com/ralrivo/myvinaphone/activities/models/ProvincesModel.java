/*
 * Maps a response with an integer error code and a list of province rows. Each row holds name, ID,
 * CCBS code and region, prefix number, TD1800 ID and payment code as strings, each reached through
 * a plain getter and setter.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class ProvincesModel extends BaseModel {

	/**
	 * error_code is an int here. A missing key leaves 0, and a value that is not numeric makes
	 * Gson's parsing fail.
	 */
	@Expose
	@SerializedName("error_code")
	private int errorCode;

	@Expose
	@SerializedName("result")
	private ArrayList<ProvicesListModel> result;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public ArrayList<ProvicesListModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<ProvicesListModel> result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so each row is tied to an enclosing ProvincesModel.
	 */
	public class ProvicesListModel extends BaseModel{

		@Expose
		@SerializedName("PROVINCE_NAME")
		private String provinceName;

		/**
		 * provinceId is read from the key ID, not PROVINCE_ID as in Province1800Model. Renaming
		 * the annotation would change which JSON value fills it.
		 */
		@Expose
		@SerializedName("ID")
		private String provinceId;

		@Expose
		@SerializedName("CCBS_CODE")
		private String CCBSCode;

		@Expose
		@SerializedName("CCBS_REGION")
		private String CCBSRegion;

		/**
		 * Keeping the prefix as a string preserves any leading zeros that an integer type would
		 * drop.
		 */
		@Expose
		@SerializedName("PREFIX_NUMBER")
		private String prefixNumber;

		/**
		 * Stored under the key TD1800_ID. This class does not check it against any other list.
		 */
		@Expose
		@SerializedName("TD1800_ID")
		private String province1800Id;

		@Expose
		@SerializedName("PAYMENT_CODE")
		private String paymentCode;

		public String getCCBSCode() {
			return CCBSCode;
		}

		public void setCCBSCode(String CCBSCode) {
			this.CCBSCode = CCBSCode;
		}

		public String getCCBSRegion() {
			return CCBSRegion;
		}

		public void setCCBSRegion(String CCBSRegion) {
			this.CCBSRegion = CCBSRegion;
		}

		public String getPrefixNumber() {
			return prefixNumber;
		}

		public void setPrefixNumber(String prefixNumber) {
			this.prefixNumber = prefixNumber;
		}

		public String getProvince1800Id() {
			return province1800Id;
		}

		public void setProvince1800Id(String province1800Id) {
			this.province1800Id = province1800Id;
		}

		public String getPaymentCode() {
			return paymentCode;
		}

		public void setPaymentCode(String paymentCode) {
			this.paymentCode = paymentCode;
		}

		public String getProvinceId() {
			return provinceId;
		}

		/**
		 * Despite the parameter name, the value goes into provinceId, not CCBSCode.
		 */
		public void setProvinceId(String ccbsCode) {
			this.provinceId = ccbsCode;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}


	}
}
