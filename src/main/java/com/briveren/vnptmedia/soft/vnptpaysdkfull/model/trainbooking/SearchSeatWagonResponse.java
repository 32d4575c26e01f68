/*
 * Public-field result: an isSuccess flag, a list of electric-package
 * InquirePartnerElectricResponse objects and a list of ToaXe.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.util.List;

public class SearchSeatWagonResponse {
	public boolean							isSuccess;
	public List<InquirePartnerElectricResponse>	responses;
	public List<ToaXe>						toaXes;
}
