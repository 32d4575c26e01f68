/*
 * Supplies a table mapping wallet API endpoint identifiers to a version label for each call. Keys
 * come mostly from Constants, with some literal paths and one full URL; values are labels such as
 * v1.1.0 or v3.0.0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import java.util.HashMap;

public class VersionWalletPath {
	public static HashMap<String, String> getVersions() {
		// A new map is built on every call from 32 put calls, so a caller may change its copy
		// without affecting others; if two keys are equal, the later put wins.
		HashMap<String, String> versions = new HashMap<>();

		versions.put(Constants.API_WALLET_USER_LOGIN, "v1.1.0");
		versions.put(Constants.API_TRANSACTION_VALID_TRANSFER, "v2.0.0");
		versions.put(Constants.API_FLYNOW_DEBIT, "v1.1.0");
		versions.put(Constants.API_DEBIT_DISCOUNT, "v2.0.0");
		versions.put(Constants.API_FLYNOW_CONFIRM, "v1.1.0");
		versions.put(Constants.API_CONFIRM_WITH_DISCOUNT, "v2.0.0");
		versions.put(Constants.API_TRANSACTION_SELECT, "v2.0.0");
		versions.put("user/getUserInfo", "v3.0.0");
		versions.put(Constants.API_TRANSACTION_GET_HISTORY, "v3.0.0");
		versions.put(Constants.API_TRANSACTION_FEE_LIMIT, "v3.0.0");
		versions.put(Constants.API_WALLET_TRANSACTION_FEE_LIMIT,
				"v3.0.0");
		versions.put(Constants.API_TRANSACTION_INSERT, "v2.0.0");
		versions.put(Constants.API_TRANSACTION_CHECK_STATUS, "v2.0.0");
		// Keys match by exact string equality, so this full URL entry is found only by a lookup
		// using the same full URL, and a literal path such as user/getUserInfo only by that exact
		// path.
		versions.put("https://api.fenbeno.vn/rest/price_policy_manager/", "v1.0.7");
		versions.put(Constants.API_BANK_GET_FOR_PAYMENT_GATEWAY,
				"v1.0.1");
		versions.put("prepaidCard/getPrepaidCardInfo",
				"v3.0.0");
		versions.put("prepaidCard/createPrepaidCard", "v3.0.0");
		versions.put("file/uploadAvatar_V10",
				"v3.0.0");
		versions.put(
				"user/getVerifyUserInfo_V10",
				"v3.0.0");
		versions.put(Constants.API_WALLET_GET_CASH_OUT_INFOR, "v3.0.0");
		versions.put(Constants.API_CHECK_ID_NUMBER, "v3.0.0");
		versions.put(Constants.API_WALLET_GET_LIST_BANK_IBFT, "v3.0.0");
		versions.put(Constants.API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT,
				"v3.0.0");
		versions.put(Constants.API_WALLET_TRANSFER_IBFT, "v3.0.0");
		versions.put(Constants.API_WALLET_CHECK_INFOR_TRANSFER_IBFT,
				"v3.0.0");
		versions.put(Constants.API_GET_INFO_BY_LIST_PHONENUMBER,
				"v3.0.0");
		versions.put(Constants.API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT_V2,
				"v3.0.0");
		versions.put(Constants.API_WALLET_GET_AUTO_CASHIN_INFO, "v3.0.0");
		versions.put(Constants.API_WALLET_REGISTER_AUTO_CASHIN, "v3.0.0");
		versions.put(Constants.UPDATE_EKYC, "v3.0.0");
		versions.put(Constants.REGISTER_EKYC, "v3.0.0");
		versions.put(
				"user/updateEmailAddress_V_3_0_0",
				"v3.0.0");
		return versions;
	}
}
