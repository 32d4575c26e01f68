package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * Plain public fields; Serializable like Seat, which holds it.
 */
public class SeatStatus implements Serializable {

	public int		Status;
	public long		Duration;
	public String	LyDo;
	public String	TenGaDen;
	public String	TenGaDi;
	public int		TicketId;

}
