/*
 * Maps a response with error_code, expired_date and a balance array onto annotated fields, and
 * each array element becomes a MobileBalanceInfoResultModel. That nested type is static, so it can
 * also be built directly with its three-argument constructor, without an enclosing instance.
 * Values are strings, and missing keys leave their fields null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class MobileBalanceInfoModel extends BaseModel {

	@SerializedName("error_code")
	@Expose
	private String errorCode;
	@SerializedName("expired_date")
	@Expose
	private String expiredDate;
	/**
	 * The field is named results but reads the JSON key balance.
	 */
	@SerializedName("balance")
	@Expose
	private ArrayList<MobileBalanceInfoResultModel> results;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public ArrayList<MobileBalanceInfoResultModel> getResults() {
		return results;
	}

	public void setResults(ArrayList<MobileBalanceInfoResultModel> results) {
		this.results = results;
	}

	public static class MobileBalanceInfoResultModel extends BaseModel {


		/**
		 * Sets only accountName, originAccName and value; accountNameEN and unit stay null until
		 * their setters run. The class declares no no-argument constructor.
		 */
		public MobileBalanceInfoResultModel(String accountName, String originAccName, String value) {
			super();
			this.accountName = accountName;
			this.originAccName = originAccName;
			this.value = value;
		}


		@SerializedName("account_name_vi")
		@Expose
		private String accountName;

		@SerializedName("origin_acc_name")
		@Expose
		private String originAccName;

		@SerializedName("value")
		@Expose
		private String value;

		/**
		 * The Vietnamese and English names come from separate keys, account_name_vi into
		 * accountName and account_name_en into accountNameEN; choosing between them is left to
		 * callers.
		 */
		@SerializedName("account_name_en")
		@Expose
		private String accountNameEN;

		@SerializedName("unit")
		@Expose
		private String unit;

		public String getAccountNameEN() {
			return accountNameEN;
		}

		public void setAccountNameEN(String accountNameEN) {
			this.accountNameEN = accountNameEN;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getAccountName() {
			return accountName;
		}

		public void setAccountName(String accountName) {
			this.accountName = accountName;
		}

		public String getOriginAccName() {
			return originAccName;
		}

		public void setOriginAccName(String originAccName) {
			this.originAccName = originAccName;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

}
