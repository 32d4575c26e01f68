/*
 * Serializable bean of four strings (BookingCode, MaGaDen, MaGaDi, NgayDi), set one at a time
 * through setters and otherwise null. NgayDi is a plain String, so the date format is whatever the
 * caller puts in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class SearchTrainRequestContent implements Serializable {
	private String BookingCode;
	private String MaGaDen;
	private String MaGaDi;
	private String NgayDi;

	public SearchTrainRequestContent() {
		super();
	}

	public String getBookingCode() {
		return BookingCode;
	}

	public String getMaGaDen() {
		return MaGaDen;
	}

	public String getMaGaDi() {
		return MaGaDi;
	}

	public String getNgayDi() {
		return NgayDi;
	}

	public void setBookingCode(String bookingCode) {
		BookingCode = bookingCode;
	}

	public void setMaGaDen(String maGaDen) {
		MaGaDen = maGaDen;
	}

	public void setMaGaDi(String maGaDi) {
		MaGaDi = maGaDi;
	}

	public void setNgayDi(String ngayDi) {
		NgayDi = ngayDi;
	}

}
