/*
 * Serializable bean of four strings (ClientTime, CurrentAppVersion, CurrentDataVersion, Platform),
 * filled either through the four-argument constructor or one setter at a time. Nothing here
 * validates or formats the values, so each caller decides what format every string uses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class RequestContent implements Serializable {
	private String ClientTime;
	private String CurrentAppVersion;
	private String CurrentDataVersion;
	private String Platform;

	/**
	 * Leaves all four fields null.
	 */
	public RequestContent() {
		super();
	}

	/**
	 * Arguments are stored in parameter order; because all four are String, swapping two of them
	 * still compiles and silently stores the wrong values.
	 */
	public RequestContent(String clientTime, String currentAppVersion, String currentDataVersion,
			String platform) {
		super();
		ClientTime = clientTime;
		CurrentAppVersion = currentAppVersion;
		CurrentDataVersion = currentDataVersion;
		Platform = platform;
	}

	public String getClientTime() {
		return ClientTime;
	}

	public String getCurrentAppVersion() {
		return CurrentAppVersion;
	}

	public String getCurrentDataVersion() {
		return CurrentDataVersion;
	}

	public String getPlatform() {
		return Platform;
	}

	public void setClientTime(String clientTime) {
		ClientTime = clientTime;
	}

	public void setCurrentAppVersion(String currentAppVersion) {
		CurrentAppVersion = currentAppVersion;
	}

	public void setCurrentDataVersion(String currentDataVersion) {
		CurrentDataVersion = currentDataVersion;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

}
