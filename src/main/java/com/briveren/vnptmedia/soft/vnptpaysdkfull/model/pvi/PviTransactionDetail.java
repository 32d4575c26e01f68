/*
 * A public-field record of a transaction whose values are all strings, plus a list of attached
 * people; province, program and note start as empty strings and the rest start as null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

import java.util.List;

public class PviTransactionDetail {
	public String VALUE_MONEY;
	public String START_TIME;
	public String END_TIME;
	public String FEE_VALUE;
	public String FULL_NAME;
	public String BIRTH_DAY;
	public String SEX;
	public String PASSPORT;
	public String PHONE;
	public String EMAIL;
	public String ADDRESS;
	public String PROVINCE_ID ="";
	public String PROGRAM="";
	public String NOTE="";
	public List<PviPersonDetail> ATTACH_PEOPLE;
}
