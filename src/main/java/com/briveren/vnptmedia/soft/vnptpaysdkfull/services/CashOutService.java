/*
 * Builds form-encoded cash-out requests, posts them to the ATM cash-out endpoint through
 * Util.readPostUrl and parses each JSON reply into a CashOut. Both methods set secureCode to the
 * SHA-256 of thirteen pipe-joined request values, a 14-digit timestamp and the decrypted wallet
 * secret; the VietBank variant only appends a partner reference id and an OTP after secureCode,
 * outside the hash. Exceptions while building or posting are caught and discarded, leaving json
 * empty. No state is kept between calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.fenbeno.utils.HidingUtil;

public class CashOutService {

	/**
	 * Returns null if building or posting throws, since json stays empty and Gson maps that to
	 * null; a malformed reply makes fromJson throw to the caller.
	 */
	public CashOut cashOutByATM(CashOutRequest cashOutRequest) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_OUT_BY_ATM;
		StringBuffer sbParam = new StringBuffer();
		// 14-digit timestamp in the device's default time zone; the same string is hashed and sent
		// as requestDate.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		// Same thirteen values and order as the cash-in ATM hash, then dateNow and the decrypted
		// secret; cardDate is sent but not hashed, and reordering any term changes secureCode.
		String secureCode = Util.sha256(cashOutRequest.getBankId() + "|" + cashOutRequest.getBankName() + "|" + cashOutRequest.getCode() + "|" + cashOutRequest.getAccountId() + "|" + cashOutRequest.getCusCode() + "|" + cashOutRequest.getCardName() + "|"
				+ cashOutRequest.getPmtType() + "|" + cashOutRequest.getAmount() + "|" + cashOutRequest.getCurencyCode() + "|" + cashOutRequest.getDescription() + "|" + cashOutRequest.getMerchantId() + "|" + cashOutRequest.getDeposit() + "|" + cashOutRequest.getActiveId() + "|" + dateNow + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			// bankId is sent as bankAccountId; only bankName, cardName and description are
			// URL-encoded among the request values.
			sbParam.append("bankAccountId=" + cashOutRequest.getBankId());
			sbParam.append("&bankName=" + Util.getUrlEncode(cashOutRequest.getBankName(), "UTF-8"));
			sbParam.append("&code=" + cashOutRequest.getCode());
			sbParam.append("&accountId=" + cashOutRequest.getAccountId());
			sbParam.append("&cusCode=" + cashOutRequest.getCusCode());
			sbParam.append("&cardName=" + Util.getUrlEncode(cashOutRequest.getCardName(), "UTF-8"));
			sbParam.append("&cardDate=" + cashOutRequest.getCardDate());
			sbParam.append("&pmtType=" + cashOutRequest.getPmtType());
			sbParam.append("&amount=" + cashOutRequest.getAmount());
			sbParam.append("&curencyCode=" + cashOutRequest.getCurencyCode());
			sbParam.append("&description=" + Util.getUrlEncode(cashOutRequest.getDescription(), "UTF-8"));
			sbParam.append("&merchantId=" + cashOutRequest.getMerchantId());
			sbParam.append("&deposit=" + cashOutRequest.getDeposit());
			sbParam.append("&activeId=" + cashOutRequest.getActiveId());
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			Log.e("------URLCASHOut", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
			// Reached only when readPostUrl returns without throwing.
			Log.e("------JSON", json);
		} catch (Exception ex) {
		}
		Gson gson = new Gson();
		CashOut cashOut = gson.fromJson(json, CashOut.class);
		return cashOut;
	}

	/**
	 * Posts to the same ATM endpoint with the same hash; the partner reference id and OTP are
	 * appended after secureCode and are not hashed.
	 */
	public CashOut cashOutByATMVietBank(CashOutRequest cashOutRequest, String referenceTransactionId, String otpValue) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_OUT_BY_ATM;
		StringBuffer sbParam = new StringBuffer();
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		String secureCode = Util.sha256(cashOutRequest.getBankId() + "|" + cashOutRequest.getBankName() + "|" + cashOutRequest.getCode() + "|" + cashOutRequest.getAccountId() + "|" + cashOutRequest.getCusCode() + "|" + cashOutRequest.getCardName() + "|"
				+ cashOutRequest.getPmtType() + "|" + cashOutRequest.getAmount() + "|" + cashOutRequest.getCurencyCode() + "|" + cashOutRequest.getDescription() + "|" + cashOutRequest.getMerchantId() + "|" + cashOutRequest.getDeposit() + "|" + cashOutRequest.getActiveId() + "|" + dateNow + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			sbParam.append("bankAccountId=" + cashOutRequest.getBankId());
			sbParam.append("&bankName=" + Util.getUrlEncode(cashOutRequest.getBankName(), "UTF-8"));
			sbParam.append("&code=" + cashOutRequest.getCode());
			sbParam.append("&accountId=" + cashOutRequest.getAccountId());
			sbParam.append("&cusCode=" + cashOutRequest.getCusCode());
			sbParam.append("&cardName=" + Util.getUrlEncode(cashOutRequest.getCardName(), "UTF-8"));
			sbParam.append("&cardDate=" + cashOutRequest.getCardDate());
			sbParam.append("&pmtType=" + cashOutRequest.getPmtType());
			sbParam.append("&amount=" + cashOutRequest.getAmount());
			sbParam.append("&curencyCode=" + cashOutRequest.getCurencyCode());
			sbParam.append("&description=" + Util.getUrlEncode(cashOutRequest.getDescription(), "UTF-8"));
			sbParam.append("&merchantId=" + cashOutRequest.getMerchantId());
			sbParam.append("&deposit=" + cashOutRequest.getDeposit());
			sbParam.append("&activeId=" + cashOutRequest.getActiveId());
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			// Unlike the cash-in variants, these arguments are passed to getUrlEncode as they are,
			// without adding an empty string.
			sbParam.append("&referenceTransactionIdToPartner=" + Util.getUrlEncode(referenceTransactionId, "UTF-8"));
			sbParam.append("&otpValue=" + Util.getUrlEncode(otpValue, "UTF-8"));
			Log.e("------URLCASHOut", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
			Log.e("------JSON", json);
		} catch (Exception ex) {
		}
		Gson gson = new Gson();
		// Same null and error behaviour as cashOutByATM.
		CashOut cashOut = gson.fromJson(json, CashOut.class);
		return cashOut;
	}
}
