/*
 * Plain holder pairing a day-in-month string with a charge string, set by its constructor or
 * setters, with no Gson annotations.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class MobileHistoryNew extends BaseModel {

	private String dayInMonth;
	private String charge;

	/**
	 * Stores both arguments as given, including null.
	 */
	public MobileHistoryNew(String dayInMonth, String charge) {
		super();
		this.dayInMonth = dayInMonth;
		this.charge = charge;
	}

	public String getDayInMonth() {
		return dayInMonth;
	}

	public void setDayInMonth(String dayInMonth) {
		this.dayInMonth = dayInMonth;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

}
