/*
 * Holds msisdn, pin, password and an optional from_sync value under Gson keys. It is built through
 * one of two constructors and can be read or changed afterwards through getters and setters.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterModel extends BaseModel {

	@Expose
	@SerializedName("msisdn")
	private String msisdn;

	@Expose
	@SerializedName("pin")
	private String pin;

	@Expose
	@SerializedName("password")
	private String password;

	/**
	 * Only the four-argument constructor or setFrom_sync fills this field. Otherwise it stays null
	 * and is left out by Gson's default serialization.
	 */
	@Expose
	@SerializedName("from_sync")
	private String from_sync;


	/**
	 * Leaves from_sync null, so with default Gson settings the resulting JSON carries just msisdn,
	 * pin and password.
	 */
	public RegisterModel(String msisdn, String pin, String password) {
		this.msisdn = msisdn;
		this.pin = pin;
		this.password = password;
	}

	public RegisterModel(String msisdn, String pin, String password, String from_sync) {
		this.msisdn = msisdn;
		this.pin = pin;
		this.password = password;
		this.from_sync = from_sync;
	}

	public String getFrom_sync() {
		return from_sync;
	}

	public void setFrom_sync(String from_sync) {
		this.from_sync = from_sync;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
