/*
 * Maps a response holding error_code, message and a result array of LinkSocialItemModel entries.
 * Each entry carries customer and mobile ids, Google and Facebook ids and emails, and AUTH_METHOD,
 * AUTH_ID and AUTH_EMAIL strings. The fields are filled through their @SerializedName keys, and
 * the getters and setters only read and write them. The item type is a non-static inner class, and
 * every value is an unvalidated string.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class LinkSocialModel extends BaseModel {

	/**
	 * Returns the stored list, which is null when the response has no result key.
	 */
	public ArrayList<LinkSocialItemModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<LinkSocialItemModel> result) {
		this.result = result;
	}

	@SerializedName("error_code")
	@Expose
	private String errorCode;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("result")
	@Expose
	private ArrayList<LinkSocialItemModel> result;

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

	/**
	 * Some Java field names differ from their keys; for example, googleMail reads GOOGLE_EMAIL and
	 * authMail reads AUTH_EMAIL, so search by the annotation string when tracing a JSON key.
	 */
	public class LinkSocialItemModel extends BaseModel {
		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getMobileId() {
			return mobileId;
		}

		public void setMobileId(String mobileId) {
			this.mobileId = mobileId;
		}

		public String getGoogleId() {
			return googleId;
		}

		public void setGoogleId(String googleId) {
			this.googleId = googleId;
		}

		public String getGoogleMail() {
			return googleMail;
		}

		public void setGoogleMail(String googleMail) {
			this.googleMail = googleMail;
		}

		public String getFacebookId() {
			return facebookId;
		}

		public void setFacebookId(String facebookId) {
			this.facebookId = facebookId;
		}

		public String getFacebookMail() {
			return facebookMail;
		}

		public void setFacebookMail(String facebookMail) {
			this.facebookMail = facebookMail;
		}

		public String getAuthMethod() {
			return authMethod;
		}

		public void setAuthMethod(String authMethod) {
			this.authMethod = authMethod;
		}

		public String getAuthId() {
			return authId;
		}

		public void setAuthId(String authId) {
			this.authId = authId;
		}

		public String getAuthMail() {
			return authMail;
		}

		public void setAuthMail(String authMail) {
			this.authMail = authMail;
		}

		@SerializedName("CUSTOMER_ID")
		@Expose
		private String customerId;
		@SerializedName("MOBILE_ID")
		@Expose
		private String mobileId;
		@SerializedName("GOOGLE_ID")
		@Expose
		private String googleId;
		@SerializedName("GOOGLE_EMAIL")
		@Expose
		private String googleMail;
		@SerializedName("FACEBOOK_ID")
		@Expose
		private String facebookId;
		@SerializedName("FACEBOOK_EMAIL")
		@Expose
		private String facebookMail;
		/**
		 * AUTH_METHOD, AUTH_ID and AUTH_EMAIL are separate from the Google and Facebook fields;
		 * nothing here copies values between them or picks one based on AUTH_METHOD.
		 */
		@SerializedName("AUTH_METHOD")
		@Expose
		private String authMethod;
		@SerializedName("AUTH_ID")
		@Expose
		private String authId;
		@SerializedName("AUTH_EMAIL")
		@Expose
		private String authMail;
	}
}
