package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

/**
 * Plain public fields; unlike Seat, which holds it, this class does not implement Serializable.
 */
public class SeatStatus {

	public int		Status;
	public long		Duration;
	public String	LyDo;
	public String	TenGaDen;
	public String	TenGaDi;
	public int		TicketId;

}
