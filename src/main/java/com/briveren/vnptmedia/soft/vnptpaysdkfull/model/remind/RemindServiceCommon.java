/*
 * Sends JSON POST requests to three bill-reminder endpoints and returns each raw response body as
 * a string. Every method first builds a secureCode. It joins request values with "|", appends the
 * string that HidingUtil's decryptKey returns for getSecretKeyMas(), and hashes the result with
 * Util.sha256; it then posts that code alongside the same values. Each call creates its own
 * DefaultHttpClient and shuts its connection manager down in a finally block, so no connection
 * state is shared between calls. Callers may get the response body, the text "Did not work!" when
 * the entity has no stream, or null when an exception is caught.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class RemindServiceCommon {
	/**
	 * Log tag for every PLog call in this class, taken from the class's canonical name.
	 */
	private static final String	TAG			= RemindServiceCommon.class
													.getCanonicalName();

	/**
	 * Asks the gateway to delete the inquiry with the given id. For inquireId "123" the hashed
	 * input is "123|" followed by the decrypted key. A null id becomes the text "null" in the
	 * hash, while org.json's put with a null value leaves the inquireId key out of the body.
	 */
	public static String deleteRemindById(String inquireId) {
		// Hashing runs before the try block, so an exception from HidingUtil or Util.sha256
		// reaches the caller instead of turning into a null result.
		String secureCode = "";
		secureCode = Util.sha256(inquireId + "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));

		InputStream inputStream = null;
		String result = null;
		String API = "https://api.payment.example/rest/appgw/v1.0.0/bill/deleteInquireById";
		HttpClient httpclient = null;
		// Client creation, request building and reading the body all share one try, so a JSON, I/O
		// or timeout failure is only logged and the method returns null.
		try {

			BasicHttpParams httpParams = new BasicHttpParams();
			// Both values are in milliseconds: 30000 allows 30 seconds to connect and 30 seconds
			// of socket inactivity while waiting for data.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			httpclient = new DefaultHttpClient(httpParams);

			// make POST request to the given URL
			HttpPost httpPost = new HttpPost(API);
			PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
			// set json to StringEntity
			JSONObject json = new JSONObject();
			json.put("inquireId", inquireId);
			json.put("secureCode", secureCode);
			String jsonStr = json.toString();
			PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + jsonStr);
			// The body is encoded as UTF-8 to match the charset declared in the Content-type
			// header.
			StringEntity se = new StringEntity(jsonStr, "UTF-8");
			// set httpPost Entity
			httpPost.setEntity(se);

			// Set some headers to inform server about the type of the
			// content
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer YOUR_API_KEY");

			// execute HTTP address request
			HttpResponse httpResponse = httpclient.execute(httpPost);
			// The HTTP status is not inspected, so the body of an error response is returned the
			// same way as a success.
			HttpEntity httpEnt = httpResponse.getEntity();
			// The stream has to be read inside the try, because the finally block shuts down the
			// connection manager and closes the connection this stream comes from.
			inputStream = httpEnt.getContent();

			// convert inputstream to string
			if (inputStream != null)
				result = Utility.convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
		} finally {
			// Runs after success and failure alike; the null check covers an exception thrown
			// before the client was assigned.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		// Null after a caught exception, "Did not work!" when there was no content stream,
		// otherwise the text produced by Utility.convertInputStreamToString.
		return result;
	}

	/**
	 * Lay danh sach khach hang goi gan day
	 */
	public static String getRecentList(GetRemindRequest inquireRequest) {
		String time = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
		time = time.replaceAll("-", "").replaceAll(" ", "")
				.replaceAll(":", "").trim();
		String secureCode = "";

		// The hash input is walletId, phoneNumber, email, serviceCode, serviceProviderCode and
		// customerCode in that order, each followed by "|", then the decrypted key. For walletId
		// "W1", phone "0900", an empty email, service "S", provider "P" and customer "C" it is
		// "W1|0900||S|P|C|" plus the key. A null field is written as "null", and changing the
		// order or the separator changes the hash.
		secureCode = inquireRequest.getWalletId()
				+ "|"
				+ inquireRequest.getPhoneNumber()
				+ "|"
				+ inquireRequest.getEmail()
				+ "|"
				+ inquireRequest.getServiceCode()
				+ "|"
				+ inquireRequest.getServiceProviderCode()
				+ "|"
				+ inquireRequest.getCustomerCode()
				+ "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
		// The hash is stored on the caller's request object, which keeps this secureCode after the
		// call; the JSON below reads it back from there.
		inquireRequest.setSecureCode(Util.sha256(secureCode));
		PLog.e(TAG, PLog.LogCategory.UI,
				"----inquireRequest: " + Util.sha256(secureCode));
		PLog.e(TAG, PLog.LogCategory.UI, "----Sercure code: " + inquireRequest.getSecureCode());

		InputStream inputStream = null;
		String result = null;
		String API = "https://api.payment.example/rest/appgw/v1.0.0/bill/getRecentInquireList";
		HttpClient httpclient = null;
		try {

			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			httpclient = new DefaultHttpClient(httpParams);

			// make POST request to the given URL
			HttpPost httpPost = new HttpPost(API);
			PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
			// set json to StringEntity
			JSONObject json = new JSONObject();
			// Sends the six values that went into the hash, plus the hash itself; with org.json a
			// null value leaves its key out of the body.
			json.put("serviceCode",
					inquireRequest.getServiceCode());
			json.put("serviceProviderCode",
					inquireRequest.getServiceProviderCode());
			json.put("customerCode",
					inquireRequest.getCustomerCode());
			json.put("phoneNumber", inquireRequest.getPhoneNumber());
			json.put("email", inquireRequest.getEmail());
			json.put("walletId", inquireRequest.getWalletId());

			json.put("secureCode", inquireRequest.getSecureCode());
			String jsonStr = json.toString();
			PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + jsonStr);
			StringEntity se = new StringEntity(jsonStr, "UTF-8");
			// set httpPost Entity
			httpPost.setEntity(se);

			// Set some headers to inform server about the type of the
			// content
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer YOUR_API_KEY");

			// execute HTTP address request
			HttpResponse httpResponse = httpclient.execute(httpPost);
			// As in deleteRemindById, the body is returned whatever the HTTP status.
			HttpEntity httpEnt = httpResponse.getEntity();
			inputStream = httpEnt.getContent();

			// convert inputstream to string
			if (inputStream != null)
				result = Utility.convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Lay danh sach goi
	 */
	public static String getRemindList(GetRemindRequest inquireRequest) {
		String time = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
		time = time.replaceAll("-", "").replaceAll(" ", "")
				.replaceAll(":", "").trim();
		String secureCode = "";
		// Builds the same pipe-joined hash input as getRecentList, so both endpoints receive the
		// same secureCode for the same request.
		secureCode = inquireRequest.getWalletId()
				+ "|"
				+ inquireRequest.getPhoneNumber()
				+ "|"
				+ inquireRequest.getEmail()
				+ "|"
				+ inquireRequest.getServiceCode()
				+ "|"
				+ inquireRequest.getServiceProviderCode()
				+ "|"
				+ inquireRequest.getCustomerCode()
				+ "|"
				+ new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
		// Like getRecentList, this overwrites the secureCode on the request object the caller
		// passed in.
		inquireRequest.setSecureCode(Util.sha256(secureCode));

		PLog.e(TAG, PLog.LogCategory.UI,
				"----inquireRequest: " + Util.sha256(secureCode));
		PLog.e(TAG, PLog.LogCategory.UI, "----Sercure code: " + inquireRequest.getSecureCode());

		InputStream inputStream = null;
		String result = null;
		// The endpoint URL is the only difference between this method and getRecentList;
		// everything else matches line for line.
		String API = "https://api.payment.example/rest/appgw/v1.0.0/bill/getRemindList";
		HttpClient httpclient = null;
		try {

			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			httpclient = new DefaultHttpClient(httpParams);

			// make POST request to the given URL
			HttpPost httpPost = new HttpPost(API);
			PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
			// set json to StringEntity
			JSONObject json = new JSONObject();
			json.put("serviceCode",
					inquireRequest.getServiceCode());
			json.put("serviceProviderCode",
					inquireRequest.getServiceProviderCode());
			json.put("customerCode",
					inquireRequest.getCustomerCode());
			json.put("phoneNumber", inquireRequest.getPhoneNumber());
			json.put("email", inquireRequest.getEmail());
			json.put("walletId", inquireRequest.getWalletId());

			json.put("secureCode", inquireRequest.getSecureCode());
			String jsonStr = json.toString();
			PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + jsonStr);
			StringEntity se = new StringEntity(jsonStr, "UTF-8");
			// set httpPost Entity
			httpPost.setEntity(se);

			// Set some headers to inform server about the type of the
			// content
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer YOUR_API_KEY");

			// Execute POST request to the given URL
			HttpResponse httpResponse = httpclient.execute(httpPost);
			HttpEntity httpEnt = httpResponse.getEntity();
			// receive response as inputStream
			inputStream = httpEnt.getContent();

			// convert inputstream to string
			if (inputStream != null)
				result = Utility.convertInputStreamToString(inputStream);
			else
				result = "Did not work!";
		} catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		// Same three outcomes as the other methods: the body, "Did not work!", or null after a
		// caught exception.
		return result;
	}

}
