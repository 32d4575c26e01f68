/*
 * A plain record with public fields for one person's name, birthday, passport, address and contact
 * details, with sex stored as an int.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

public class PviPersonDetail {
	public String fullName;
	public int sex;
	public String birthDay;
	public String passport;
	public String address;
	public String phone;
	public String email;
}
