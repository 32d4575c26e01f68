/*
 * Builds signed JSON requests for a payment gateway, posts each one synchronously with Apache
 * HttpClient and returns the raw reply text; the remaining methods return fixed sample data. Each
 * network method turns the current time into a digits-only stamp, gets a key from HidingUtil,
 * joins chosen request fields and the key with '|' and stores the SHA-256 of that text as the
 * secure code. The inquire and relief calls fill an org.json object by hand, while the product and
 * member calls let Jackson serialise the request object. An exception while sending or reading is
 * only logged, and the method returns an empty string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog.LogCategory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ReliefPartnerRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.UpdateMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Only static methods and the TAG constant, with no shared mutable state, so calls are independent
 * of each other and may run in any order.
 */
public class TvServiceCommon {

    private static final String TAG = TvServiceCommon.class.getName();

    /**
     * Sends an INQUIRE request built from the three arguments plus fixed action and version
     * values, and returns the gateway's reply text; an empty string means building, sending or
     * reading threw, and "Did not work!" means the response had no content stream.
     */
    public static String getInquirePartner(String partnerID, String serviceCode, String payment_Code) {
        String result = "";
        long tt = System.currentTimeMillis();
        // The request id is the current epoch time in milliseconds written as decimal digits.
        String trid = tt + "";
        InquirePartnerRequest inquireRequest = new InquirePartnerRequest("INQUIRE",
                "1.0.6", "2380",
                partnerID, serviceCode, payment_Code, "1", "", trid,// ChannelID=1
                "", "");

        // The three replaceAll calls and trim reduce the formatted stamp to digits only, for
        // example a value shaped YYYY-MM-DD HH:MI:SS becomes YYYYMMDDHHMISS; this exact string is
        // both hashed and sent, so the two uses must stay the same text.
        String trans_date_time = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = trans_date_time.replaceAll("-", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.replaceAll(" ", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.replaceAll(":", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.trim();

        HidingUtil hidingUtil = new HidingUtil();
        // The key is only mixed into the hashed text below and is not one of the JSON fields sent,
        // so only its effect on the secure code leaves the device.
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        // Signature input order is action, version, partner, service, provider, payment code, bill
        // month, channel, request id, stamp, key, joined by '|'; reordering, adding or dropping a
        // value, or sending a value that differs from the hashed one, yields a different SHA-256.
        String data = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|"
                + inquireRequest.getPartner_id() + "|" + inquireRequest.getService_id() + "|"
                + inquireRequest.getService_provider_id() + "|" + inquireRequest.getPayment_code() + "|"
                + inquireRequest.getBill_month() + "|" + inquireRequest.getChannel_id() + "|"
                + inquireRequest.getTrans_request_id() + "|" + trans_date_time + "|" + key;

        // Stored from the same variable that was hashed, so TRANS_DATE_TIME in the body matches
        // the signed stamp.
        inquireRequest.setTrans_date_time(trans_date_time);
        inquireRequest.setSecure_code(Util.sha256(data));
        PLog.e(TAG, LogCategory.UI, "----inquireRequest: " + Util.sha256(data));

        // A fresh client per call; the finally block shuts its connection manager down whether the
        // post succeeded or threw, so nothing is pooled between calls.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/collection/v1.0.6/inquire_partner";
            HttpPost httpPost = new HttpPost(uri);
            PLog.e(TAG, LogCategory.UI, "------API" + uri);
            // Eleven keys, the ten signed values plus SECURE_CODE, each read from the same getters
            // that fed the hash, so body and signature agree.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ACTION", inquireRequest.getAction());
            jsonObject.put("VERSION", inquireRequest.getVersion());
            jsonObject.put("PARTNER_ID", inquireRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", inquireRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", inquireRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", inquireRequest.getPayment_code());
            jsonObject.put("BILL_MONTH", inquireRequest.getBill_month());
            jsonObject.put("CHANNEL_ID", inquireRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", inquireRequest.getTrans_request_id());
            jsonObject.put("TRANS_DATE_TIME", inquireRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE", inquireRequest.getSecure_code());
            String json = jsonObject.toString();
            PLog.e(TAG, LogCategory.UI, "====JSON: " + json);
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            // The explicit Content-type header declares JSON in place of the entity's plain-text
            // default.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            // Blocks the calling thread until the server replies.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream;
            inputStream = httpResponse.getEntity().getContent();
            // A null stream gives the literal "Did not work!" rather than JSON, so callers that
            // parse the result must handle this text as well as the empty string.
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Errors are logged and swallowed, never rethrown; the method then returns the empty
            // string it started with.
            PLog.e(TAG, LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }


    /**
     * Signs and posts a product-info request through Jackson and returns the reply text, with the
     * same empty-string and "Did not work!" outcomes as getInquirePartner. The caller's request
     * object is changed, since its secure code is overwritten before serialising.
     */
    public static String getPackageInfo(GetProductInfoRequest getProductInfoRequest) {
        String result = "";
        long tt = System.currentTimeMillis();
        String strDateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        strDateTime = strDateTime.replaceAll("-", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(" ", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(":", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.trim();
        HidingUtil hidingUtil = new HidingUtil();
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        // Hash input is action|version|partnerId|serviceCode|key with no stamp or request id, e.g.
        // fields A, V, P, S and key K give the SHA-256 of "A|V|P|S|K", so equal fields always
        // produce the same secure code.
        String data = getProductInfoRequest.getAction() + "|" + getProductInfoRequest.getVersion() + "|"
                + getProductInfoRequest.getPartnerId() + "|" + getProductInfoRequest.getServiceCode() + "|"
                + key;

        // Must happen before serialising, because the JSON below is written from this object and
        // would otherwise lack the new secure code.
        getProductInfoRequest.setSecureCode(Util.sha256(data));

        PLog.e(TAG, LogCategory.UI, "----inquireRequest: " + Util.sha256(data));

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/mytvnet/v1.0.6/get_product_info";
            HttpPost httpPost = new HttpPost(uri);
            PLog.e(TAG, LogCategory.UI, "------API" + uri);

            // Jackson writes the request object from its bean properties, so the JSON key names
            // and included fields are set by that class, not here; the pretty printer only adds
            // whitespace and line breaks.
            ObjectMapper om = new ObjectMapper();
            ObjectWriter ow = om.writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(getProductInfoRequest);
            } catch (IOException e) {
                PLog.e(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            json = json.toString();
            PLog.e(TAG, LogCategory.UI, "====JSON: " + json);
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            // Reply handling matches getInquirePartner: UTF-8 body text, "Did not work!" for a
            // null stream, empty string after any logged exception.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            PLog.e(TAG, LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    /**
     * Same sign, serialise and post sequence as getPackageInfo, aimed at the product-list
     * endpoint; because the hash uses the same four fields plus key, a list request and an info
     * request with equal fields get the same secure code.
     */
    public static String getListProducts(GetListProductRequest getListProductRequest) {
        String result = "";
        long tt = System.currentTimeMillis();
        String strDateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        strDateTime = strDateTime.replaceAll("-", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(" ", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(":", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.trim();

        HidingUtil hidingUtil = new HidingUtil();
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        String data = getListProductRequest.getAction() + "|" + getListProductRequest.getVersion() + "|"
                + getListProductRequest.getPartnerId() + "|" + getListProductRequest.getServiceCode() + "|"
                + key;

        getListProductRequest.setSecureCode(Util.sha256(data));

        PLog.e(TAG, LogCategory.UI, "----inquireRequest: " + Util.sha256(data));

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/mytvnet/v1.0.6/get_list_product";
            HttpPost httpPost = new HttpPost(uri);

            PLog.e(TAG, LogCategory.UI, "------API" + uri);
            ObjectMapper om = new ObjectMapper();
            ObjectWriter ow = om.writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(getListProductRequest);
            } catch (IOException e) {
                PLog.e(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            json = json.toString();
            PLog.e(TAG, LogCategory.UI, "====JSON: " + json);
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = null;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            PLog.e(TAG, LogCategory.UI, "InputStream =" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }


    /**
     * Fetches member data with the same Jackson flow as the product calls; it is the only one of
     * them whose signature adds a field, the member key.
     */
    public static String getMemberInfo(GetMemberInfoRequest getMemberInfoRequest) {
        String result = "";
        long tt = System.currentTimeMillis();
        String strDateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        strDateTime = strDateTime.replaceAll("-", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(" ", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(":", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.trim();


        HidingUtil hidingUtil = new HidingUtil();
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        // Order is action|version|partnerId|serviceCode|memberKey|key, so for fields A, V, P, S,
        // member key M and key K the code is the SHA-256 of "A|V|P|S|M|K"; a null member key is
        // concatenated as the text "null".
        String data = getMemberInfoRequest.getAction() + "|" + getMemberInfoRequest.getVersion() + "|"
                + getMemberInfoRequest.getPartnerId() + "|" + getMemberInfoRequest.getServiceCode() + "|" + getMemberInfoRequest.getMember_key() + "|"
                + key;

        getMemberInfoRequest.setSecureCode(Util.sha256(data));

        PLog.e(TAG, LogCategory.UI, "----inquireRequest: " + Util.sha256(data));

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/mytvnet/v1.0.6/get_member_info";
            HttpPost httpPost = new HttpPost(uri);

            PLog.e(TAG, LogCategory.UI, "------API" + uri);
            ObjectMapper om = new ObjectMapper();
            ObjectWriter ow = om.writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(getMemberInfoRequest);
            } catch (IOException e) {
                PLog.e(TAG, LogCategory.UI, "------EX" + e.getMessage());
            }
            json = json.toString();
            PLog.e(TAG, LogCategory.UI, "====JSON: " + json);
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = null;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            PLog.e(TAG, LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }


    /**
     * Posts a member update signed over the same four fields as the product calls; any other
     * fields of the request object reach the body through Jackson but are not covered by the hash.
     * Logging here goes to android.util.Log directly rather than PLog.
     */
    public static String updateMemberInfo(UpdateMemberInfoRequest updateMemberInfoRequest) {
        String result = "";
        long tt = System.currentTimeMillis();
        String strDateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        strDateTime = strDateTime.replaceAll("-", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(" ", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.replaceAll(":", "");// Thay the kí tự đặc
        // biệt
        strDateTime = strDateTime.trim();

        HidingUtil hidingUtil = new HidingUtil();
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        String data = updateMemberInfoRequest.getAction() + "|" + updateMemberInfoRequest.getVersion() + "|"
                + updateMemberInfoRequest.getPartnerId() + "|" + updateMemberInfoRequest.getServiceCode() + "|"
                + key;

        updateMemberInfoRequest.setSecureCode(Util.sha256(data));

        Log.e("----inquireRequest: ", Util.sha256(data));

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/mytvnet/v1.0.6/update_member_info";
            HttpPost httpPost = new HttpPost(uri);

            Log.e("------API", uri);
            ObjectMapper om = new ObjectMapper();
            ObjectWriter ow = om.writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(updateMemberInfoRequest);
            } catch (IOException e) {
                Log.e("------EX", e.getMessage());
            }
            json = json.toString();
            Log.e("MEMBER_INFO", "====JSON: " + json);
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = null;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the log call
            // always receives a non-null message.
            Log.d("InputStream", String.valueOf(e.getMessage()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Sends a RELIEF request built from the arguments plus fixed action and version values, and
     * returns the reply text with the same empty-string and "Did not work!" outcomes as
     * getInquirePartner.
     */
    public static String reliefDebtPartner(String partner_service_id, String payment_code,
                                           String service_code, String option, String bill_amount,
                                           String order_id, String channel_id, String additional_info) {
        String result = "";
        // Null, empty or the word "null" in any letter case is replaced by a default description,
        // so a non-empty text is passed on to the request.
        if ((additional_info == null) || additional_info.equalsIgnoreCase("")
                || additional_info.equalsIgnoreCase("null")) {
            additional_info = "Thanh toan dich vu vien thong khac";
        }
        ReliefPartnerRequest reliefRequest = new ReliefPartnerRequest("RELIEF", "1.0.6",
                "2380",
                service_code, partner_service_id, payment_code, "", option, bill_amount, "1",
                order_id, additional_info, "", "");

        // Reduced to a digits-only stamp the same way as in getInquirePartner; the identical
        // string is hashed and then stored on the request.
        String trans_date_time = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = trans_date_time.replaceAll("-", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.replaceAll(" ", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.replaceAll(":", "");// Thay the kí
        // tự đặc
        // biệt
        trans_date_time = trans_date_time.trim();
        HidingUtil hidingUtil = new HidingUtil();
        String key = hidingUtil.decryptKey(hidingUtil.getSecretKeyCollection());
        // Thirteen values precede the key: action, version, partner, service, provider, payment
        // code, options, bill month, amount, request id, channel, additional info, stamp. Request
        // id comes before channel here, the reverse of the inquire signature.
        String data = reliefRequest.getAction() + "|" + reliefRequest.getVersion() + "|"
                + reliefRequest.getPartner_id() + "|" + reliefRequest.getService_id() + "|"
                + reliefRequest.getService_provider_id() + "|" + reliefRequest.getPayment_code() + "|"
                + reliefRequest.getOptions() + "|" + reliefRequest.getBill_month() + "|"
                + reliefRequest.getBill_amount() + "|" + reliefRequest.getTrans_request_id() + "|"
                + reliefRequest.getChannel_id() + "|" + reliefRequest.getAdditional_info() + "|"
                + trans_date_time + "|" + key;
        reliefRequest.setTrans_date_time(trans_date_time);
        reliefRequest.setSecure_code(Util.sha256(data));
        Log.e("----reliefPartnerReq", Util.sha256(data));

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String uri = "https://api.payment-gateway.example/rest/collection/v1.0.6/relief_debt_partner";
            HttpPost httpPost = new HttpPost(uri);
            // Fourteen keys: the thirteen signed values plus SECURE_CODE.
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ACTION", reliefRequest.getAction());
            jsonObject.put("VERSION", reliefRequest.getVersion());
            jsonObject.put("PARTNER_ID", reliefRequest.getPartner_id());
            jsonObject.put("SERVICE_ID", reliefRequest.getService_id());
            jsonObject.put("SERVICE_PROVIDER_ID", reliefRequest.getService_provider_id());
            jsonObject.put("PAYMENT_CODE", reliefRequest.getPayment_code());
            jsonObject.put("OPTIONS", reliefRequest.getOptions());
            jsonObject.put("BILL_MONTH", reliefRequest.getBill_month());
            jsonObject.put("BILL_AMOUNT", reliefRequest.getBill_amount());
            jsonObject.put("CHANNEL_ID", reliefRequest.getChannel_id());
            jsonObject.put("TRANS_REQUEST_ID", reliefRequest.getTrans_request_id());
            jsonObject.put("ADDITIONAL_INFO", reliefRequest.getAdditional_info());
            jsonObject.put("TRANS_DATE_TIME", reliefRequest.getTrans_date_time());
            jsonObject.put("SECURE_CODE", reliefRequest.getSecure_code());
            Log.e("===jsonObject", jsonObject.toString());
            String json = jsonObject.toString();
            StringEntity entity = new StringEntity(json);
            httpPost.setEntity(entity);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + "YOUR_API_TOKEN");

            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream;
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null)
                result = convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // getLocalizedMessage can return null; String.valueOf makes that the text "null" so
            // Log.d still gets a message.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }


    /**
     * Returns four fixed sample product rows without any request; row i gets id ""+i, prods[i],
     * state[i] and dates[i], with the other two arguments fixed at 1 and 0, so only row 0 has
     * state 1 and a non-empty date. A new list is built on every call.
     */
    public static List<ProductData> getPackageList() {
        List<ProductData> _records = new ArrayList<>();
        String[] prods = {"NetFlix", "Premier League", "Premier League", "Premier League"};
        // state and dates are parallel to prods and must keep its length, since the loop indexes
        // them up to prods.length.
        int[] state = {1, 0, 0, 0};
        String[] dates = {"18/03/2018", "", "", ""};
        int drawable = R.drawable.netflix;
        for (int i = 0; i < prods.length; i++) {
            _records.add(new ProductData("" + i, prods[i], 1, state[i], dates[i], 0));
        }
        return _records;
    }

    /**
     * Four fixed price packages from parallel arrays indexed together, e.g. index 1 gives id "1",
     * day count "30" and price "50000", all as strings; the arrays must stay equal in length
     * because the loop runs to prods.length.
     */
    public static List<ProductPackage> getProductPackageList() {
        List<ProductPackage> _records = new ArrayList<>();

        String[] prods = {"7 Ngày", "30 Ngày", "90 Ngày", "180 Ngày"};
        String[] dates = {"7", "30", "90", "180"};
        String[] prices = {"15000", "50000", "150000", "300000"};

        for (int i = 0; i < prods.length; i++) {
            _records.add(new ProductPackage("" + i, prods[i], dates[i], prices[i]));
        }
        return _records;
    }

    /**
     * Reads the stream as UTF-8 line by line and joins the lines with no separator, so line breaks
     * in the reply are dropped and an empty body gives "".
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
        } finally {
            // Closing the reader also closes the wrapped stream, and the finally block does so
            // even when a read throws, which then propagates to the caller's catch.
            bufferedReader.close();
        }
        return result;

    }

    /**
     * Returns a constant JSON text shaped like a member-info reply, with RESPONSE_CODE "00" and an
     * OPTIONS value of key:value pairs separated by ';'; nothing is requested and the text never
     * changes.
     */
    public static String kplusMemberInfo() {
        return "{  \n" +
                "   \"RESPONSE_CODE\":\"00\",\n" +
                "   \"DESCRIPTION\":\"Transaction done\",\n" +
                "   \"TRANS_REQUEST_ID\":\"1530181306725\",\n" +
                "   \"TRANS_RESPONSE_ID\":\"e3fbe943-e0c4-42d4-a68f-32b53910a62a\",\n" +
                "   \"OPTIONS\":\"package:PREMIUM+;expired:23/12/2018;duration:3 thang\",\n" +
                "   \"SERVICE_ID\":\"\",\n" +
                "   \"PAYMENT_CODE\":\"135258909802\",\n" +
                "   \"BILL_AMOUNT\":\"235000\",\n" +
                "   \"SECURE_CODE\":\"d265206b08b3ba9e596840ecff0904e97ac7dee521a6a7876b6e0fd20b18b355\"\n" +
                "}";
    }

    /**
     * Same reply shape as kplusMemberInfo but with empty OPTIONS and SERVICE_ID, written on one
     * line without newlines.
     */
    public static String vtvMemberInfo() {
        return "{" +
                "  \"RESPONSE_CODE\" : \"00\"," +
                "  \"DESCRIPTION\" : \"Transaction done\"," +
                "  \"TRANS_REQUEST_ID\" : \"1530325083343\"," +
                "  \"TRANS_RESPONSE_ID\" : \"90e5a151-7b0e-42da-9f78-5378db6c9dbc\"," +
                "  \"OPTIONS\" : \"\"," +
                "  \"SERVICE_ID\" : \"\"," +
                "  \"PAYMENT_CODE\" : \"6311740\"," +
                "  \"BILL_AMOUNT\" : \"300000\"," +
                "  \"SECURE_CODE\" : \"b73853349aed38af4b6105d6f8b61a09419f40a6e83e424f236d22697c63e3e4\"" +
                "}";
    }


    /**
     * Builds three service entries by pairing each name with the drawable at the same index; prods
     * and drawables must keep the same order and length, or a name gets the wrong icon, or the
     * loop throws when drawables is shorter.
     */
    public static List<TvServiceItem> getValues() {
        List<TvServiceItem> _serviceItems = new ArrayList<>();

        String[] prods = {"Truyền hình K+", "Truyền hình MyTV Net", "Truyền hình VTVCab"};
        int[] drawables = {R.drawable.kplus, R.drawable.icon_mytvnet, R.drawable.vtcab};
        for (int i = 0; i < prods.length; i++) {
            _serviceItems.add(new TvServiceItem(drawables[i], prods[i]));
        }
        return _serviceItems;
    }
}
