/*
 * Maps a response with error_code, message and a result array onto annotated fields, and each
 * array element becomes a LichDoiSoDetailModel with five string fields such as OLD_AREA_CODE,
 * NEW_AREA_CODE and CUTOVER_DATE. The nested class is a non-static inner class, and no value is
 * parsed or checked here.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class LichDoiSoModel extends BaseModel {

	@SerializedName("error_code")
	@Expose
	private String errorCode;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("result")
	@Expose
	private ArrayList<LichDoiSoDetailModel> result;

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

	public ArrayList<LichDoiSoDetailModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<LichDoiSoDetailModel> result) {
		this.result = result;
	}

	public class LichDoiSoDetailModel extends BaseModel {

		public String getIsEnabled() {
			return isEnabled;
		}

		public void setIsEnabled(String isEnabled) {
			this.isEnabled = isEnabled;
		}

		public String getOldAreaCode() {
			return oldAreaCode;
		}

		public void setOldAreaCode(String oldAreaCode) {
			this.oldAreaCode = oldAreaCode;
		}

		public String getNewAreaCode() {
			return newAreaCode;
		}

		public void setNewAreaCode(String newAreaCode) {
			this.newAreaCode = newAreaCode;
		}

		public String getCutOverDate() {
			return cutOverDate;
		}

		public void setCutOverDate(String cutOverDate) {
			this.cutOverDate = cutOverDate;
		}

		public String getNetwork() {
			return network;
		}

		public void setNetwork(String network) {
			this.network = network;
		}

		/**
		 * IS_ENABLED is kept as text, so callers must compare its string value themselves; there
		 * is no boolean conversion.
		 */
		@SerializedName("IS_ENABLED")
		@Expose
		private String isEnabled;

		@SerializedName("OLD_AREA_CODE")
		@Expose
		private String oldAreaCode;

		@SerializedName("NEW_AREA_CODE")
		@Expose
		private String newAreaCode;

		/**
		 * CUTOVER_DATE stays a raw string in the response's format; this class does no date
		 * parsing.
		 */
		@SerializedName("CUTOVER_DATE")
		@Expose
		private String cutOverDate;

		@SerializedName("NETWORK")
		@Expose
		private String network;

	}
}
