/*
 * Maps a response holding an error code, a message and a list of call-history rows. Each row also
 * serves as a Comparator. compare turns the day-first CALL_DATE text of two rows into a year-first
 * key and compares those strings. convertDate cuts the same text down to day and month.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class PostMobileHistoryModel extends BaseModel {
	@Expose
	@SerializedName("error_code")
	private String errorCode;

	@Expose
	@SerializedName("message")
	private String message;

	/**
	 * Gson leaves result null when the JSON has no result key, so iterate only after a null check.
	 */
	@Expose
	@SerializedName("result")
	private ArrayList<PostMobileHistoryListModel> result;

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

	public ArrayList<PostMobileHistoryListModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<PostMobileHistoryListModel> result) {
		this.result = result;
	}

	/**
	 * This is a non-static inner class, so each row belongs to an enclosing PostMobileHistoryModel
	 * instance. Its fields are public and also have getters and setters.
	 */
	public class PostMobileHistoryListModel extends BaseModel implements Comparator<PostMobileHistoryListModel> {
		@Expose
		@SerializedName("SERVICE_PROVIDER_ID")
		public String serviceProviderId;

		@Expose
		@SerializedName("ERROR")
		public String error;

		@Expose
		@SerializedName("SUBSCRIBER_ID")
		public String subscriberId;

		@Expose
		@SerializedName("CALL_DATE")
		public String callDate;

		@Expose
		@SerializedName("CALL_TYPE")
		public String callType;

		@Expose
		@SerializedName("DURATION")
		public String duration;

		/**
		 * The getter and setter keep the field's lower-case b, as getbSubs and setbSubs.
		 */
		@Expose
		@SerializedName("B_SUBS")
		public String bSubs;

		@Expose
		@SerializedName("TEN_VUNG")
		public String tenVung;

		@Expose
		@SerializedName("CHARGE")
		public String charge;


		public String getServiceProviderId() {
			return serviceProviderId;
		}

		public void setServiceProviderId(String serviceProviderId) {
			this.serviceProviderId = serviceProviderId;
		}

		public String getError() {
			return error;
		}

		public void setError(String error) {
			this.error = error;
		}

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

		public String getCallType() {
			return callType;
		}

		public void setCallType(String callType) {
			this.callType = callType;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getbSubs() {
			return bSubs;
		}

		public void setbSubs(String bSubs) {
			this.bSubs = bSubs;
		}

		public String getTenVung() {
			return tenVung;
		}

		public void setTenVung(String tenVung) {
			this.tenVung = tenVung;
		}

		public String getCharge() {
			return charge;
		}

		public void setCharge(String charge) {
			this.charge = charge;
		}

		/**
		 * Reads only s1 and s2, never this, so any row can act as the comparator for a list of
		 * rows. Both dates go through sortKey, and the resulting strings decide the order.
		 */
		@Override
		public int compare(PostMobileHistoryListModel s1, PostMobileHistoryListModel s2) {
			String date1 = s1.getCallDate();
			String date2 = s2.getCallDate();
			return sortKey(date1).compareTo(sortKey(date2));
		}

		/**
		 * Day-first text does not sort by time, because the day digits come before the year.
		 * Rewriting to a fixed-width year-month-day-hour-minute-second string makes
		 * String.compareTo chronological. A null or unparseable value throws inside parse and is
		 * caught. The method then returns "", which sorts before every real key, so such rows come
		 * first in ascending order.
		 */
		private String sortKey(String value) {
			try {
				// A new formatter is built on every call, so no SimpleDateFormat instance is
				// shared between calls.
				Date inFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(value);
				return new SimpleDateFormat("yyyyMMddHHmmss").format(inFormat);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		/**
		 * Keeps only day and month, joined by a dot, and drops year and time. On null or
		 * unparseable input it prints the stack trace and returns "".
		 */
		public String convertDate(String value){
			String date = "";

			try {
				Date inFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(value);
				date = new SimpleDateFormat("dd.MM").format(inFormat);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return date;
		}
	}
}
