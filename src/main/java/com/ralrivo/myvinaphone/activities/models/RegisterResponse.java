/*
 * Maps a response with an error code, a message and the orgin_code and orgin_msg pair. It can be
 * built directly with all four values or filled by Gson.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterResponse extends BaseModel {

	@Expose
	@SerializedName("error_code")
	private String errorCode;

	@Expose
	@SerializedName("message")
	private String message;

	@Expose
	@SerializedName("orgin_code")
	private String orgin_code;

	@Expose
	@SerializedName("orgin_msg")
	private String orgin_msg;

	/**
	 * This is the only constructor and it takes all four values. When Gson builds an instance it
	 * does not run this constructor; it sets the fields straight from the JSON.
	 */
	public RegisterResponse(String errorCode, String message, String orgin_code, String orgin_msg) {
		this.errorCode = errorCode;
		this.message = message;
		this.orgin_code = orgin_code;
		this.orgin_msg = orgin_msg;
	}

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

	public String getOrgin_code() {
		return orgin_code;
	}

	public void setOrgin_code(String orgin_code) {
		this.orgin_code = orgin_code;
	}

	public String getOrgin_msg() {
		return orgin_msg;
	}

	public void setOrgin_msg(String orgin_msg) {
		this.orgin_msg = orgin_msg;
	}

}
