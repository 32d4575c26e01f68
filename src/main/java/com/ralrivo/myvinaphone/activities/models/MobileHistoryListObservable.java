/*
 * Maps one record with SUBSCRIBER_ID, CALL_DATE and CHARGE strings through annotated keys, with
 * getters and setters over them.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileHistoryListObservable extends BaseModel {

	/**
	 * These fields are public, so code can read or write them directly as well as through the
	 * accessors.
	 */
	@SerializedName("SUBSCRIBER_ID")
	@Expose
	public String subscriberId;

	@SerializedName("CALL_DATE")
	@Expose
	public String callDate;

	@SerializedName("CHARGE")
	@Expose
	public String charge;

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getCallDate() {
		return callDate;
	}

	public void setCallDate(String callDate) {
		this.callDate = callDate;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

}
