/*
 * Requests the bank list for a wallet link status from the gateway's bank endpoint and parses the
 * JSON reply into a ListBank. The request is a form-encoded POST whose secureCode is the SHA-256
 * of the status, a 14-digit timestamp and the decrypted wallet secret, joined with |.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.fenbeno.utils.HidingUtil;

public class BankService {

	/**
	 * Fetches the list of banks for the given wallet link status.
	 *
	 * @return the parsed bank list, or null if the response could not be parsed
	 */
	public ListBank getListData(long walletLinkStatus) {
		ListBank bank = new ListBank();
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_BANK_GET;
		// The pattern gives 14 digits, year to second on a 24-hour clock, in the device's default
		// time zone; a time of 14:05:09 ends in 140509.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar now = Calendar.getInstance();
		String requestDate = sdfDate.format(now.getTime()) + "";
		// With walletLinkStatus 1 the hashed text is 1|<requestDate>|<secret>, and the same
		// requestDate is sent in the body.
		String code = walletLinkStatus + "|" + requestDate + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
		String secureCode = Util.sha256(code);
		String json = "";
		try {
			StringBuffer bu = new StringBuffer();
			bu.append("requestDate=" + Util.getUrlEncode(requestDate + "", "UTF-8"));
			bu.append("&walletLinkStatus=" + walletLinkStatus);
			bu.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			// If building or posting throws, the exception is discarded and json stays empty.
			json = Util.readPostUrl(urlBase, bu.toString());
			Log.e("------URLListBank", urlBase);
		} catch (Exception ex) {
		}
		if (json != null) {
			Log.e("------ListBankJSON", json);
		}
		Gson gson = new Gson();
		try {
			// Gson maps an empty string to null; if it throws instead, bank keeps the empty
			// ListBank made above, so callers get an empty object rather than null.
			bank = gson.fromJson(json, ListBank.class);
		} catch (Exception ex) {
			Log.e("===FEE=exx", ex.getMessage() + "");
		}
		if (bank != null) {
			return bank;
		}
		return null;
	}
}
