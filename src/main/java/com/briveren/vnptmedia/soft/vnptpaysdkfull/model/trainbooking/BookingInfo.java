/*
 * Public-field record of one booked ticket entry, mixing long ids and amounts, strings and three
 * java.util.Date fields. It has no behavior. Every field keeps its Java default, 0 or null, until
 * a caller assigns it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.Date;

public class BookingInfo {
	public long		Id;
	public long		MaPT;
	public long		TicketId;
	public String	MaGaDi;
	public String	TenGaDi;
	public String	MaGaDen;
	public String	TenGaDen;
	public Date		NgayDi;
	public String	GioDi;
	public String	MacTau;
	public String	ToaXe;
	public long		ChoSo;
	public String	ToaSo;
	public Date		NgayXP;
	public String	BookingCode;
	public long		PaymentId;
	public long		PaymentMethod;
	public long		GiaVe;
	public long		TienThu;
	public String	LoaiCho;
	public String	TenLoaiCho;
	public long		Status;
	public String	StatusText;
	public String	ResponseCodeOL;
	public long		TransNoOL;
	public String	MessageOL;
	public Date		NgayBan;
	public String	HoTen;
	public String	GiayTo;
	public String	PDFUrl;
}
