/*
 * Public-field holder of two long ticket ids and nine strings, one of them BookingCode. It has no
 * behavior, and each field stays 0 or null until assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class BookingPerson {

	public long		AdultTicketID;
	public long		ReturnAdultTicketID;
	public String	HoTen;
	public String	Email;
	public String	Mobile;
	public String	CongTy;
	public String	MST;
	public String	DiaChi;
	public String	SoGiayTo;
	public String	MaKH;
	public String	BookingCode;

}
