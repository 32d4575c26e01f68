/*
 * Public-field holder pairing one BookingPerson with a list of BookingInfo and an int CheckStatus.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.List;

public class BookingDetailInfor {

	public int				CheckStatus;
	public BookingPerson	BookingPerson;
	public List<BookingInfo>	BookingInfos;

}
