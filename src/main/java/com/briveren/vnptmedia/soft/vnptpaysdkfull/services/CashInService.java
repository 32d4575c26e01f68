/*
 * Builds form-encoded cash-in requests, posts them to the gateway through Util.readPostUrl and
 * parses each JSON reply into a CashIn. Every method stamps a 14-digit requestDate, sets
 * secureCode to the SHA-256 of pipe-joined request values followed by that date and the decrypted
 * wallet secret, and sends both in the body. The three ATM methods share one endpoint and one hash
 * layout, the SeaBank and VietBank variants appending extra fields after secureCode;
 * cashInWithoutLinking uses its own endpoint, a random requestId and a shorter hashed list. No
 * state is kept between calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import vn.fenbeno.utils.HidingUtil;

public class CashInService {

	/**
	 * Returns null when posting throws, because json stays empty and Gson maps an empty string to
	 * null; since parsing sits outside the try, a reply that is not valid JSON for CashIn throws
	 * to the caller.
	 */
	public CashIn cashInByATM(CashInRequest cashInRequest) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_IN_BY_ATM;
		StringBuffer sbParam = new StringBuffer();
		// The pattern gives 14 digits, year to second on a 24-hour clock, in the device's default
		// time zone; a time of 14:05:09 ends in 140509.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		// Thirteen request values, then dateNow and the secret, are joined with | in this fixed
		// order; cardDate is sent but not hashed, a null getter result enters as the text null,
		// and any change to the order or set of terms changes secureCode.
		String secureCode = Util.sha256(cashInRequest.getBankId() + "|" + cashInRequest.getBankName() + "|" + cashInRequest.getCode() + "|" + cashInRequest.getAccountId() + "|" + cashInRequest.getCusCode() + "|" + cashInRequest.getCardName() + "|"
				+ cashInRequest.getPmtType() + "|" + cashInRequest.getAmount() + "|" + cashInRequest.getCurencyCode() + "|" + cashInRequest.getDescription() + "|" + cashInRequest.getMerchantId() + "|" + cashInRequest.getDeposit() + "|" + cashInRequest.getActiveId() + "|" + dateNow + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			// bankId is sent under the name bankAccountId; among the request values only bankName,
			// cardName and description are URL-encoded, the rest go in as their plain string form.
			sbParam.append("bankAccountId=" + cashInRequest.getBankId());
			sbParam.append("&bankName=" + Util.getUrlEncode(cashInRequest.getBankName(), "UTF-8"));
			sbParam.append("&code=" + cashInRequest.getCode());
			sbParam.append("&accountId=" + cashInRequest.getAccountId());
			sbParam.append("&cusCode=" + cashInRequest.getCusCode());
			sbParam.append("&cardName=" + Util.getUrlEncode(cashInRequest.getCardName(), "UTF-8"));
			sbParam.append("&cardDate=" + cashInRequest.getCardDate());
			sbParam.append("&pmtType=" + cashInRequest.getPmtType());
			sbParam.append("&amount=" + cashInRequest.getAmount());
			sbParam.append("&curencyCode=" + cashInRequest.getCurencyCode());
			sbParam.append("&description=" + Util.getUrlEncode(cashInRequest.getDescription(), "UTF-8"));
			sbParam.append("&merchantId=" + cashInRequest.getMerchantId());
			sbParam.append("&deposit=" + cashInRequest.getDeposit());
			sbParam.append("&activeId=" + cashInRequest.getActiveId());
			// This is the same dateNow that was hashed, so the sent time and the hashed time
			// always match.
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			Log.e("------URLCASHIn", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
		} catch (Exception ex) {
			// The exception is logged and json keeps its empty value, which leads to a null CashIn
			// below.
			Log.e("-----RSCashIn", "cashIn request failed", ex);
		}
		Gson gson = new Gson();
		CashIn cashIn = gson.fromJson(json, CashIn.class);
		if (json != null) {
			Log.e("-----RSCashIn", json);
		}
		return cashIn;
	}

	/**
	 * Sends the same body and secureCode as cashInByATM to the same endpoint, then appends the
	 * partner reference id, OTP and token key; these three are not in the hashed text.
	 */
	public CashIn cashInSeaBankOtp(CashInRequest cashInRequest, String referenceTransactionId, String otpValue, String tokenKey) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_IN_BY_ATM;
		StringBuffer sbParam = new StringBuffer();
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		String secureCode = Util.sha256(cashInRequest.getBankId() + "|" + cashInRequest.getBankName() + "|" + cashInRequest.getCode() + "|" + cashInRequest.getAccountId() + "|" + cashInRequest.getCusCode() + "|" + cashInRequest.getCardName() + "|"
				+ cashInRequest.getPmtType() + "|" + cashInRequest.getAmount() + "|" + cashInRequest.getCurencyCode() + "|" + cashInRequest.getDescription() + "|" + cashInRequest.getMerchantId() + "|" + cashInRequest.getDeposit() + "|" + cashInRequest.getActiveId() + "|" + dateNow + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			sbParam.append("bankAccountId=" + cashInRequest.getBankId());
			sbParam.append("&bankName=" + Util.getUrlEncode(cashInRequest.getBankName(), "UTF-8"));
			sbParam.append("&code=" + cashInRequest.getCode());
			sbParam.append("&accountId=" + cashInRequest.getAccountId());
			sbParam.append("&cusCode=" + cashInRequest.getCusCode());
			sbParam.append("&cardName=" + Util.getUrlEncode(cashInRequest.getCardName(), "UTF-8"));
			sbParam.append("&cardDate=" + cashInRequest.getCardDate());
			sbParam.append("&pmtType=" + cashInRequest.getPmtType());
			sbParam.append("&amount=" + cashInRequest.getAmount());
			sbParam.append("&curencyCode=" + cashInRequest.getCurencyCode());
			sbParam.append("&description=" + Util.getUrlEncode(cashInRequest.getDescription(), "UTF-8"));
			sbParam.append("&merchantId=" + cashInRequest.getMerchantId());
			sbParam.append("&deposit=" + cashInRequest.getDeposit());
			sbParam.append("&activeId=" + cashInRequest.getActiveId());
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			// Adding an empty string turns a null argument into the text null, so encoding
			// receives that text rather than a null reference.
			sbParam.append("&referenceTransactionIdToPartner=" + Util.getUrlEncode(referenceTransactionId + "", "UTF-8"));
			sbParam.append("&otpValue=" + Util.getUrlEncode(otpValue + "", "UTF-8"));
			sbParam.append("&tokenKey=" + Util.getUrlEncode(tokenKey + "", "UTF-8"));
			Log.e("------URLCASHIn", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
		} catch (Exception ex) {
			Log.e("-----RSCashIn", "cashIn request failed", ex);
		}
		Gson gson = new Gson();
		CashIn cashIn = gson.fromJson(json, CashIn.class);
		if (json != null) {
			Log.e("-----RSCashIn", json);
		}
		return cashIn;
	}

	/**
	 * Same base body and hash as cashInByATM; it appends the partner reference id, OTP, a second
	 * partner transaction id and authMethod, none of which enter secureCode, and sends no
	 * tokenKey.
	 */
	public CashIn cashInVietBankByATM(CashInRequest cashInRequest, String referenceTransactionId, String referencePartnerTransactionId, String otpValue) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_IN_BY_ATM;
		StringBuffer sbParam = new StringBuffer();
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		String secureCode = Util.sha256(cashInRequest.getBankId() + "|" + cashInRequest.getBankName() + "|" + cashInRequest.getCode() + "|" + cashInRequest.getAccountId() + "|" + cashInRequest.getCusCode() + "|" + cashInRequest.getCardName() + "|"
				+ cashInRequest.getPmtType() + "|" + cashInRequest.getAmount() + "|" + cashInRequest.getCurencyCode() + "|" + cashInRequest.getDescription() + "|" + cashInRequest.getMerchantId() + "|" + cashInRequest.getDeposit() + "|" + cashInRequest.getActiveId() + "|" + dateNow + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			sbParam.append("bankAccountId=" + cashInRequest.getBankId());
			sbParam.append("&bankName=" + Util.getUrlEncode(cashInRequest.getBankName(), "UTF-8"));
			sbParam.append("&code=" + cashInRequest.getCode());
			sbParam.append("&accountId=" + cashInRequest.getAccountId());
			sbParam.append("&cusCode=" + cashInRequest.getCusCode());
			sbParam.append("&cardName=" + Util.getUrlEncode(cashInRequest.getCardName(), "UTF-8"));
			sbParam.append("&cardDate=" + cashInRequest.getCardDate());
			sbParam.append("&pmtType=" + cashInRequest.getPmtType());
			sbParam.append("&amount=" + cashInRequest.getAmount());
			sbParam.append("&curencyCode=" + cashInRequest.getCurencyCode());
			sbParam.append("&description=" + Util.getUrlEncode(cashInRequest.getDescription(), "UTF-8"));
			sbParam.append("&merchantId=" + cashInRequest.getMerchantId());
			sbParam.append("&deposit=" + cashInRequest.getDeposit());
			sbParam.append("&activeId=" + cashInRequest.getActiveId());
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			sbParam.append("&referenceTransactionIdToPartner=" + Util.getUrlEncode(referenceTransactionId + "", "UTF-8"));
			sbParam.append("&otpValue=" + Util.getUrlEncode(otpValue + "", "UTF-8"));
			// This field name is referencePartnerTransactionId, distinct from
			// referenceTransactionIdToPartner above, which carries the referenceTransactionId
			// argument.
			sbParam.append("&referencePartnerTransactionId=" + Util.getUrlEncode(referencePartnerTransactionId + "", "UTF-8"));
			// authMethod is read from the request object and appended without encoding.
			sbParam.append("&authMethod=" + cashInRequest.getAuthMethod());
			Log.e("------URLCASHIn", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
		} catch (Exception ex) {
			Log.e("-----RSCashIn", "cashIn request failed", ex);
		}
		Gson gson = new Gson();
		CashIn cashIn = gson.fromJson(json, CashIn.class);
		if (json != null) {
			Log.e("-----RSCashIn", json);
		}
		return cashIn;
	}

	/**
	 * Hashes walletId|walletUserId|amount|amountWithFee|bankId|bankName|dateNow|requestId|secret,
	 * a different layout from the ATM methods, and posts to API_CASH_IN_WITHOUT_LINKING.
	 */
	public CashIn cashInWithoutLinking(CashInRequest cashInRequest) {
		String json = "";
		String urlBase = "https://api.payment-gateway.example/rest/wallet/v2.0.1/" + Constants.API_CASH_IN_WITHOUT_LINKING;
		StringBuffer sbParam = new StringBuffer();
		// A new random UUID each call; it is hashed and sent as requestId, so two calls in the
		// same second still differ in body and secureCode.
		String requestId = UUID.randomUUID().toString();
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar sDate = Calendar.getInstance();
		String dateNow = sdfDate.format(sDate.getTime()) + "";
		String secureCode = Util.sha256(cashInRequest.getWalletId() + "|" + cashInRequest.getWalletUserId() + "|" + cashInRequest.getAmount() + "|" + cashInRequest.getAmountWithFee() + "|" + cashInRequest.getBankId() + "|" + cashInRequest.getBankName() + "|" + dateNow + "|" + requestId + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));
		try {
			sbParam.append("walletId=" + cashInRequest.getWalletId());
			// walletUserId and bankId are turned into text and URL-encoded, while walletId, the
			// amounts and requestId go in unencoded.
			sbParam.append("&walletUserId=" + Util.getUrlEncode(cashInRequest.getWalletUserId() + "", "UTF-8"));
			sbParam.append("&amount=" + cashInRequest.getAmount());
			sbParam.append("&amountWithFee=" + cashInRequest.getAmountWithFee());
			sbParam.append("&bankId=" + Util.getUrlEncode(cashInRequest.getBankId() + "", "UTF-8"));
			// bankCode is filled from getBankName(), the same value hashed in sixth place.
			sbParam.append("&bankCode=" + cashInRequest.getBankName());
			sbParam.append("&requestId=" + requestId);
			sbParam.append("&requestDate=" + Util.getUrlEncode(dateNow + "", "UTF-8"));
			sbParam.append("&secureCode=" + Util.getUrlEncode(secureCode + "", "UTF-8"));
			Log.e("------URLCASHIn", urlBase);
			json = Util.readPostUrl(urlBase, sbParam.toString());
		} catch (Exception ex) {
			Log.e("-----RSCashIn", "cashIn request failed", ex);
		}
		Gson gson = new Gson();
		// An empty json after a failed post yields null here, while malformed JSON throws to the
		// caller.
		CashIn cashIn = gson.fromJson(json, CashIn.class);
		if (json != null) {
			Log.e("-----RSCashIn", json);
		}
		return cashIn;
	}
}
