/*
 * Serializable holder of three public strings (BookingCode, Email, Mobile), each null until
 * assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class BookingDetailInforRequest implements Serializable {

	public String	BookingCode;
	public String	Email;
	public String	Mobile;

}
