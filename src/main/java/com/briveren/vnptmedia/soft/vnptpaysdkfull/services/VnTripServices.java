/*
 * Asks the gateway for a redirect URL. It hashes action, version, partnerId, serviceCode and a key
 * from HidingUtil with SHA-256, stores the result as the request's secure code, serialises the
 * whole request with Jackson, posts it with JSON and bearer headers, and returns the reply text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

public class VnTripServices {
	private static final String TAG = VnTripServices.class
			.getCanonicalName();

	/**
	 * Returns the reply body, "Did not work!" for a null stream, or "" after a caught exception.
	 * The client uses default parameters with no explicit timeouts, and the body is the
	 * Jackson-serialised request object rather than a hand-built one.
	 */
	public static String getUrlRedirect(VnTripGetUrlRedirectRequest vnTripGetUrlRedirectRequest) {
		// The hash input is action|version|partnerId|serviceCode|key, and a null field is joined
		// as the text null.
		String inputStr = vnTripGetUrlRedirectRequest.getAction()
				+ "|" + vnTripGetUrlRedirectRequest.getVersion()
				+ "|" + vnTripGetUrlRedirectRequest.getPartnerId()
				+ "|" + vnTripGetUrlRedirectRequest.getServiceCode()
				+ "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
		vnTripGetUrlRedirectRequest.setSecureCode(Util.sha256(inputStr));

		PLog.e(TAG, PLog.LogCategory.UI, "----vnTripGetUrlRedirectRequest: "
				+ Util.sha256(inputStr));
		String result = "";
		InputStream inputStream = null;
		HttpClient httpclient = null;
		try {

			httpclient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(
					"https://api.paygate.example/rest/appgw/v1.0.0/vntrip/getUrlRedirect");
			PLog.e(TAG, PLog.LogCategory.UI, "------API---- " + "https://api.paygate.example/rest/appgw/v1.0.0/vntrip/getUrlRedirect");

			String json = null;

			ObjectWriter ow = new ObjectMapper().writer()
					.withDefaultPrettyPrinter();
			try {
				// The pretty printer adds indentation and line breaks to the body. If writing
				// fails, json stays null, the call on the next line throws, and the outer catch
				// turns that into an empty result.
				json = ow.writeValueAsString(vnTripGetUrlRedirectRequest);
			} catch (IOException e) {
				PLog.e(TAG, PLog.LogCategory.UI,
						"------EX: " + e.getMessage());
			}

			json = json.toString();
			PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

			StringEntity se = new StringEntity(json, HTTP.UTF_8);
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer <API_ACCESS_TOKEN>");

			HttpResponse httpResponse = httpclient.execute(httpPost);

			inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				result = Utility.convertInputStreamToString(inputStream);
			} else {
				result = "Did not work!";
			}
		} catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
		} finally {
			// Closes the stream before shutting down the connection manager. A failed close is
			// only logged and does not stop the shutdown.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
				}
			}
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		return result;
	}
}
