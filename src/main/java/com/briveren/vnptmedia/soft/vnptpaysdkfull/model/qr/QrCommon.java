/*
 * Sends QR code requests to a payment gateway by HTTP POST and returns the raw reply body as text.
 * Each public method builds a signature input by joining selected request fields and a secret with
 * '|', and stores its SHA-256 digest on the request. It then serializes the request to JSON, posts
 * it with JSON headers and a bearer Authorization header, and reads the reply through
 * convertInputStreamToString. checkQrCode, payment and paymentConfirm let Jackson serialize the
 * whole request object, while checkQrCodeHcc writes its JSON by hand and takes its key from
 * HidingUtil. None of the methods parse the reply: an exception is logged and leaves the result as
 * an empty string, a null content stream yields the fixed text "Did not work!", and each call
 * builds its own client and shuts down its connection manager in finally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

public class QrCommon {
	private static final String TAG = QrCommon.class.getName();
	
	//2.Check qrcode
	public static  String checkQrCode(CheckQrCodeRequest inquireRequest){
		// Signs clientId, payType, voucherCode, mobile and debitAmount in that order, then the
		// key. For example, client C, pay type P, an empty voucher, mobile M and amount 10000 hash
		// the text C|P||M|10000| followed by the key, so any reordering or added field changes the
		// digest.
		long time = System.currentTimeMillis();
		String transactionTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
		String transactionDate = "";
		transactionDate = transactionTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();       
		
		String SecretKey = "YOUR_SECRET_KEY";
		String signatureInput = inquireRequest.getClientId()
				   	+ "|" + inquireRequest.getPayType()
				    + "|" + inquireRequest.getVoucherCode()
				    + "|" + inquireRequest.getMobile()
				    + "|" + inquireRequest.getDebitAmount()
				    + "|" + SecretKey;

		// The signature is stored before serialization so that Jackson writes it into the body as
		// the signature property.
		inquireRequest.setSignature(Util.sha256(signatureInput));
		PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(signatureInput));

		String urlApi = "https://api.payment-gateway.example/qrcodegw/rest/qrcode_api/v1.0.0/check_qrcode";
		PLog.e(TAG, PLog.LogCategory.UI,"------API---- " +urlApi);
		
		String jSonStr = null;
		InputStream inputStream = null;
		String result = "";
		HttpClient httpclient = null;
		try{
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Both the connect timeout and the socket read timeout are 30000 ms. A stalled call
			// therefore fails after about 30 seconds in either phase and lands in the catch below.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(urlApi);

			//send inquireRequest
			ObjectMapper mapper = new ObjectMapper();
			// Pretty printing only adds whitespace to the body; the fields written are the same.
			ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
			try {
				// Jackson writes each public getter of the request and its base class: clientId,
				// item, signature, mobile, debitAmount, payType and voucherCode, with each item as
				// qrInfor, quantity and note.
				jSonStr = ow.writeValueAsString(inquireRequest);
			} catch (IOException e) {
				PLog.e(TAG, PLog.LogCategory.UI,"------EX: " +e.getMessage());
			}
			String json = jSonStr.toString();
			PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
			StringEntity se = new StringEntity(json,"UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer YOUR_QR_API_TOKEN");

			//Receive response
			HttpResponse httpResponse = httpclient.execute(httpPost);
			// The body is read whatever the HTTP status is, so an error reply is returned in the
			// same way as a success.
			inputStream = httpResponse.getEntity().getContent();

			// A null stream gives a fixed text instead of the empty string, which lets a caller
			// tell it apart from the exception path.
			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		}catch (Exception e) {
			// Any failure, from building JSON to network errors, is only logged. result keeps its
			// initial empty value and is returned normally.
			PLog.e(TAG, PLog.LogCategory.UI,"InputStream = " +e.getMessage());
		}finally {
			// Each call builds a fresh client, so shutting down its connection manager releases
			// only this call's connections.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	//Check qrcode cái hcc
	public static  String checkQrCodeHcc(CheckQrCodeRequest inquireRequest){
		// This variant signs just voucherCode, mobile and debitAmount plus the key; neither the
		// client id nor the pay type is part of the digest.
		long time = System.currentTimeMillis();
		String transactionTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
		String transactionDate = "";
		transactionDate = transactionTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

		// The key is read from HidingUtil and passed through its decryptKey before it joins the
		// signature input.
		String SecretKey = new HidingUtil().getSecretKeyMas();
		SecretKey = new HidingUtil().decryptKey(SecretKey);
		
		String signatureInput = inquireRequest.getVoucherCode()
				+ "|" + inquireRequest.getMobile()
				+ "|" + inquireRequest.getDebitAmount()
				+ "|" + SecretKey;

		inquireRequest.setSignature(Util.sha256(signatureInput));
		PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(signatureInput));

		// This endpoint uses its own bearer value, which differs from the one the other three
		// methods send.
		String iPvnkey = "Bearer YOUR_APPGW_API_TOKEN";
		String urlApi = "https://api.payment-gateway.example/rest/appgw/v1.0.0/qr/check_qrcode";
		PLog.e(TAG, PLog.LogCategory.UI,"------API---- " +urlApi);

		InputStream inputStream = null;
		String result = "";
		HttpClient httpclient = null;
		try{
			BasicHttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);

			HttpConnectionParams.setSoTimeout(httpParameters, 30000);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(urlApi);

			//send inquireRequest
			JSONArray array=new JSONArray();
			// Each item becomes an object with note, qrInfor and a quantity fixed at "1", whatever
			// the item's own quantity holds. A null item list throws here and ends in the catch.
			for (QrItem itemQR:inquireRequest.getItem()){
				JSONObject obj=new JSONObject();
				obj.put("note",itemQR.getNote());
				obj.put("qrInfor",itemQR.getQrInfor());
				obj.put("quantity","1");
				array.put(obj);
			}
			// The body is built by hand with fixed key names, and the signature is sent as
			// secureCode. clientId and payType are not sent at all.
			JSONObject jSonObject=new JSONObject();
			jSonObject.put("debitAmount",inquireRequest.getDebitAmount());
			jSonObject.put("item",array);
			jSonObject.put("mobile",inquireRequest.getMobile());
			jSonObject.put("secureCode",inquireRequest.getSignature());
			jSonObject.put("voucherCode",inquireRequest.getVoucherCode());

			// JSONObject.toString yields compact JSON, unlike the pretty-printed Jackson bodies of
			// the other methods.
			String json = jSonObject.toString();
			PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
			StringEntity se = new StringEntity(json,"UTF-8");

			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");

			httpPost.setHeader("Authorization", iPvnkey);

			//Receive response
			HttpResponse httpResponse = httpclient.execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();

			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		}catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI,"InputStream = " +e.getMessage());
		}finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return result;
	}


	/**
	 * Reads the stream as UTF-8 line by line and joins the lines with no separator, so line breaks
	 * are dropped. For example, the lines {, "a":1 and } come back as {"a":1}. The stream is
	 * closed in finally even if reading fails, and the IOException goes on to the caller's catch.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		String line = "";
		String result = "";
		try {
			BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream,"UTF-8"));
			while((line = bufferedReader.readLine()) != null)
				result += line;
		} finally {
			inputStream.close();
		}
		return result; 
	}

	/**
	 * Signs ten fields in fixed order (clientId, mobile, accountNo, payDate, debitAmount,
	 * realAmount, promotionCode, respCode, clientTrace, messageType), then the key. It posts the
	 * Jackson-serialized request to the payment endpoint, with timeouts, headers and reply
	 * handling the same as in checkQrCode.
	 */
	public static String payment(QrCodePaymentRequest inquireRequest){
		long time = System.currentTimeMillis();
		String transactionTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
		String transactionDate = "";
		transactionDate = transactionTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
		String SecretKey = "YOUR_SECRET_KEY";
		String signatureInput = inquireRequest.getClientId()
				+ "|" + inquireRequest.getMobile()
				+ "|" + inquireRequest.getAccountNo()
				+ "|" + inquireRequest.getPayDate()
				+ "|" + inquireRequest.getDebitAmount()
				+ "|" + inquireRequest.getRealAmount()
				+ "|" + inquireRequest.getPromotionCode()
				+ "|" + inquireRequest.getRespCode()
				+ "|" + inquireRequest.getClientTrace()
				+ "|" + inquireRequest.getMessageType()
				+ "|" + SecretKey;

		// A null field is joined as the text null, so a null field and an empty field give
		// different digests.
		inquireRequest.setSignature(Util.sha256(signatureInput));
		PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(signatureInput));

		String urlApi = "https://api.payment-gateway.example/qrcodegw/rest/qrcode_api/v1.0.0/payment";
		PLog.e(TAG, PLog.LogCategory.UI,"------API---- " +urlApi);

		String jSonStr = null;
		InputStream inputStream = null;
		String result = "";
		HttpClient httpclient = null;
		try{
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(urlApi);

			//send inquireRequest
			ObjectMapper mapper = new ObjectMapper();
			ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
			try {
				// The body carries every getter of QrCodePaymentRequest and its base class,
				// including fields that the signature does not cover.
				jSonStr = ow.writeValueAsString(inquireRequest);
			} catch (IOException e) {
				PLog.e(TAG, PLog.LogCategory.UI,"------EX: " +e.getMessage());
			}
			String json = jSonStr.toString();
			PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
			StringEntity se = new StringEntity(json,"UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			httpPost.setHeader("Authorization", "Bearer YOUR_QR_API_TOKEN");

			//Receive response
			HttpResponse httpResponse = httpclient.execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();

			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		}catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI,"InputStream = " +e.getMessage());
		}finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * Confirms a payment from a ReversePaymentRequest. It signs clientId, refundTrace,
	 * traceTransfer, orderCode, respCode and payDate, then the key, and posts the
	 * Jackson-serialized request the same way payment does.
	 */
	public static String paymentConfirm(ReversePaymentRequest inquireRequest){
		String SecretKey = "YOUR_SECRET_KEY";
		String signatureInput = inquireRequest.getClientId()
				+ "|" + inquireRequest.getRefundTrace()
				+ "|" + inquireRequest.getTraceTransfer()
				+ "|" + inquireRequest.getOrderCode()
				+ "|" + inquireRequest.getRespCode()
				+ "|" + inquireRequest.getPayDate()
				+ "|" + SecretKey;

		inquireRequest.setSignature(Util.sha256(signatureInput));
		PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(signatureInput));

		String urlApi = "https://api.payment-gateway.example/qrcodegw/rest/qrcode_api/v1.0.0/paymentConfirm";
		PLog.e(TAG, PLog.LogCategory.UI,"------API---- " +urlApi);

		String jSonStr = null;
		InputStream inputStream = null;
		String result = "";
		HttpClient httpclient = null;
		try{
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(urlApi);

			//send inquireRequest
			ObjectMapper mapper = new ObjectMapper();
			ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
			try {
				jSonStr = ow.writeValueAsString(inquireRequest);
			} catch (IOException e) {
				PLog.e(TAG, PLog.LogCategory.UI,"------EX: " +e.getMessage());
			}
			String json = jSonStr.toString();
			PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
			StringEntity se = new StringEntity(json,"UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=utf-8");
			// Uses the same bearer value as checkQrCode and payment.
			httpPost.setHeader("Authorization", "Bearer YOUR_QR_API_TOKEN");

			//Receive response
			HttpResponse httpResponse = httpclient.execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();

			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		}catch (Exception e) {
			PLog.e(TAG, PLog.LogCategory.UI,"InputStream = " +e.getMessage());
		}finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
}
