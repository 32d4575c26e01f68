/*
 * Static helpers that each build one signed JSON request for a remote payment, collection or
 * app-gateway REST endpoint, send it as a blocking HTTP POST and return the raw response body as a
 * string. Most methods follow the same path. Fixed literals and caller arguments go into a request
 * model, and a compact timestamp is made from DateProc. Selected fields are then joined with "|"
 * and finished with a key from HidingUtil, and the result of Util.sha256 over that string is
 * stored on the model as the secure code. The model is copied into a JSONObject and posted with a
 * bearer token, and convertInputStreamToString reads the reply. No mutable state is shared between
 * calls; the only class state is the two constant tokens, and any exception leaves the method
 * returning an empty string.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TopUpRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitLocalWithCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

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
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Has no instance state and every public method is static, so callers use it as
 * Common.method(...). Each call builds its own HttpClient, so calls share no connections, cookies
 * or settings. Because execute() blocks, callers must run these methods off the Android main
 * thread; the platform throws on network I/O there, and the catch blocks below would turn that
 * into an empty result.
 */
public class Common {

    // Bearer tokens for the payment API and the app gateway
    private static final String fenbeNoKey = "<PAYMENT_API_TOKEN>";
    /**
     * Sent only by the five methods that post to the app gateway paths: the three bill inquire
     * variants with MNP in their name, inquireToCoreApp, and the savePoint call. The other six
     * public methods send fenbeNoKey.
     */
    private static final String fenbeNoKeyAppGW = "<APPGW_API_TOKEN>";

    /**
     * Reads the whole response body as UTF-8 text, one line at a time, and returns it as one
     * string. It throws IOException to its caller, and every caller sits inside a try block that
     * swallows it. An empty stream yields "".
     */
    private static String convertInputStreamToString(InputStream is) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line = "";
        String result = "";

        // readLine strips "\n" and "\r\n", so a body sent over several lines comes back joined
        // without separators. A reply of "{\"a\":1}\n{\"b\":2}" becomes "{\"a\":1}{\"b\":2}". JSON
        // parsers tolerate this only because JSON does not need the newlines.
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        // Closing here releases the connection's content stream once the loop reaches end of
        // stream.
        is.close();
        return result;
    }

    /**
     * Requests the bank list from the payment service and returns the raw JSON reply. It returns
     * "" if anything throws and "Did not work!" if the entity has no content stream. partnerCode
     * is accepted but not used in the body or the hash. reserved1 and reserved2 go into
     * BankRequest but neither the hash nor the JSON reads them back.
     */
    public static String getListBank(String partnerCode) {

        String create_date = "";
        String action = "INQUIRE_BANK";
        // The version literal appears both in the signed string and in the VERSION field, so the
        // two stay consistent only while both read from reliefRequest and this local.
        String version = "1.0.5";
        String merchant_service_id = "582";
        String status = "1";
        String reserved1 = "";
        String reserved2 = "";

        String sercure_code = "";

        BankRequest reliefRequest = new BankRequest(action, version, merchant_service_id, status, reserved1, reserved2);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Removes the dash, space and colon separators from DateProc's text. A value shaped like
        // "AAAA-BB-CC DD:EE:FF" becomes "AAAABBCCDDEEFF". The same compact string goes into both
        // the hash and the CREATE_DATE field, so it must be computed once and reused rather than
        // read from the clock again.
        create_date = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        String portalSecureCodeRequest = "" + action + "|" + version + "|" + merchant_service_id + "|" + status + "|" + create_date + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment());

        // The signed text has the form "INQUIRE_BANK|1.0.5|582|1|<create_date>|<key>", where the
        // key is whatever HidingUtil returns for the payment secret. The receiving side can only
        // check the hash if it rebuilds exactly this field order and separator, so adding,
        // removing or reordering a field breaks the signature.
        sercure_code = Util.sha256(portalSecureCodeRequest);
        // Both setters must run before the JSON object is filled, because the JSON reads
        // CREATE_DATE and SECURE_CODE back from the model.
        reliefRequest.setCreate_date(create_date);
        reliefRequest.setSecure_code(sercure_code);

        Log.e("----reliefRequest: ", Util.sha256(portalSecureCodeRequest));
        String resp = "";

        try {

            // A DefaultHttpClient built without parameters uses the library's default timeouts.
            // Unlike the app gateway methods further down, this call sets no 30 second limit.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/payment/v1.0.5/inquire_bank");
            Log.e("------API-Bank", "https://api.payment.example/rest/payment/v1.0.5/inquire_bank");
            JSONObject object = new JSONObject();

            object.put("ACTION", reliefRequest.getAction());
            object.put("VERSION", reliefRequest.getVersion());
            object.put("MERCHANT_SERVICE_ID", reliefRequest.getMerchant_service_id());
            object.put("STATUS", reliefRequest.getStatus());
            object.put("CREATE_DATE", reliefRequest.getCreate_date());
            object.put("SECURE_CODE", reliefRequest.getSecure_code());


            // set json to StringEntity
            String json = object.toString();
            // The single-argument StringEntity encodes with the library's default charset, whereas
            // getPromotionCode and several later methods pass "UTF-8" explicitly. Here the body
            // holds only ASCII literals and digits.
            StringEntity postingString = new StringEntity(json);


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Uses the payment API token; the app gateway methods send fenbeNoKeyAppGW instead.
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";

            // Logged only on the success path; after an exception, resp stays "" and is returned
            // unlogged.
            Log.e("====ListBankRS", resp);

        } catch (Exception e) {
            // Catches every exception, including JSONException from put, IOException from execute
            // and a NullPointerException if getEntity() returns null. The method then falls
            // through and returns "", so callers cannot tell a network error from an empty reply.
            Log.e("InputStream", "" + e.getLocalizedMessage());
        }

        // The result is one of three things: the raw body, the literal "Did not work!" when the
        // content stream is null, or "" after any exception.
        return resp;
    }

    /**
     * Fetches the price policy list and returns the raw reply under the same three-outcome rule as
     * getListBank. Unlike the other payment calls it builds no timestamp and no secure code, so
     * the bearer token is the only credential sent.
     */
    public static String getListPricePolicy() {
        String resp = "";

        String action = "INQUIRE_PRICE_POLICY";
        String version = "1.0.6";

        String service_id = "";
        String service_provider_id = "";
        String servicechannel = "";
        String serviceServiceProviderId = "";
        String topValues = "";
        // Every filter field is an empty string, so the request carries no service, provider,
        // channel or top-values restriction; the body sends these empties as given.
        PricePolicyRequest reliefRequest = new PricePolicyRequest(action, version, service_id, service_provider_id, servicechannel, serviceServiceProviderId, topValues);
        try {

            HttpClient httpClient = new DefaultHttpClient();
            // Looks up an optional version segment in Constants.VERSIONS_PATH. If the map holds a
            // non-null value v for that key, the path becomes base + v + "/" +
            // "inquire_price_policy". Otherwise "inquire_price_policy" is appended directly to the
            // base. The lookup key is a fixed string and does not depend on basePath.
            String basePath = "https://api.payment.example/rest/price_policy_manager/"
                    + (Constants.VERSIONS_PATH.get("https://api.fenbeno.vn/rest/price_policy_manager/") == null
                    ? ""
                    : Constants.VERSIONS_PATH.get("https://api.fenbeno.vn/rest/price_policy_manager/") + "/");
            // The same concatenation is repeated for the log line, so a change to the path must be
            // made in both places to keep the log accurate.
            HttpPost httpPost = new HttpPost(basePath + "inquire_price_policy");
            Log.e("------API-Policy", basePath + "inquire_price_policy");

            JSONObject object = new JSONObject();

            object.put("ACTION", reliefRequest.getAction());
            object.put("VERSION", reliefRequest.getVersion());
            object.put("SERVICE_ID", reliefRequest.getServiceId());
            object.put("SERVICE_PROVIDER_ID", reliefRequest.getServiceProviderId());
            object.put("SERVICE_CHANNEL", reliefRequest.getServiceChannel());
            object.put("SERVICE_SERVICE_PROVIDER_ID", reliefRequest.getServiceServiceProviderId());
            object.put("TOP_VALUES", reliefRequest.getTopValues());

            // set json to StringEntity
            String json = object.toString();
            StringEntity postingString = new StringEntity(json);

            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // Uses the payment token even though this endpoint sits under a different path from
            // the bank and payment calls.
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";

        } catch (Exception e) {
            Log.e("InputStream", "" + e.getLocalizedMessage());
        }

        // Returns "" if the JSONObject puts, the HTTP call or the read threw.
        return resp;
    }

    /**
     * Requests the province list from the collection service. It signs the request like
     * getListBank but uses the collection key from HidingUtil rather than the payment key, and it
     * returns the raw body, "Did not work!" or "" on error.
     */
    public static String getListProvince() {
        String resp = "";

        String create_date = "";
        String action = "INQUIRE_PROVINCE";
        String version = "1.0.6";
        // This literal is both passed to ProvinceRequest and used directly as the third field of
        // the signed string below.
        String merchant_service_id = "2380";
        String status = "1";
        String reserved1 = "";
        String reserved2 = "";

        String sercure_code = "";

        ProvinceRequest reliefRequest = new ProvinceRequest(action, version, merchant_service_id, status, reserved1, reserved2);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Produces the same compact timestamp as the other methods; it feeds both the hash and
        // CREATE_DATE.
        create_date = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        String portalSecureCodeRequest = "" + action + "|" + version + "|" + merchant_service_id + "|" + status + "|" + create_date + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // The signed text is "INQUIRE_PROVINCE|1.0.6|2380|1|<create_date>|<collection key>". The
        // key choice matters: hashing with getSecretKeyPayment, as the bank call does, would
        // produce a different code.
        sercure_code = Util.sha256(portalSecureCodeRequest);
        reliefRequest.setCreate_date(create_date);
        reliefRequest.setSecure_code(sercure_code);

        Log.e("----reliefRequest: ", Util.sha256(portalSecureCodeRequest));

        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/inquire_province_local");
            Log.e("------API-Provin", "https://api.payment.example/rest/collection/v1.0.6/inquire_province_local");
            JSONObject object = new JSONObject();

            object.put("ACTION", reliefRequest.getAction());
            object.put("VERSION", reliefRequest.getVersion());
            // PARTNER_ID is read from ProvinceRequest.getPartner_id(), whereas the hash uses the
            // local merchant_service_id; the two must hold the same value for the server's check
            // to match.
            object.put("PARTNER_ID", reliefRequest.getPartner_id());
            object.put("STATUS", reliefRequest.getStatus());
            object.put("CREATE_DATE", reliefRequest.getCreate_date());
            object.put("SECURE_CODE", reliefRequest.getSecure_code());


            // set json to StringEntity
            String json = object.toString();
            StringEntity postingString = new StringEntity(json);


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // The collection endpoint here still receives the payment token fenbeNoKey, the same
            // one topup sends.
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";


        } catch (Exception e) {
            Log.e("InputStream", "" + e.getLocalizedMessage());
        }

        // Returns "" when any step in the try block throws, including an empty JSON key or a
        // failed connection.
        return resp;
    }

    /**
     * Asks the payment service for a promotion code for the given customer details and returns the
     * raw reply. All string arguments are passed unchanged into GetPromotionCodeRequest. amount is
     * also passed in, but neither the signed string nor the JSON body below reads it back.
     */
    public static String getPromotionCode(String partnerCode, String cusname, String cusaddress, String cusphone, String cusid, String iddate, String description, String clientIP, String amount) {
        String resp = "";


        // Held as a long rather than a string. It reaches the hash through string concatenation
        // and the body through JSONObject.put, which stores it as a number.
        long merchantServiceId = 582L;
        String create_date = "";
        String reserved_1 = "";
        String reserved_2 = "";

        String sercure_code = "";

        // Instance GetPromotionCodeRequest
        GetPromotionCodeRequest pinCodeRequest = new GetPromotionCodeRequest(merchantServiceId, partnerCode, cusname, cusaddress, cusphone, cusid, iddate, description, clientIP, reserved_1, reserved_2, amount);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Computed before the hash because create_date is one of its fields.
        create_date = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        String portalSecureCodeRequest = "" + pinCodeRequest.getAction() + "|" + pinCodeRequest.getMerchant_service_id() + "|" + pinCodeRequest.getMerchant_order_id() + "|"
                + pinCodeRequest.getCustomer_name() + "|" + pinCodeRequest.getCustomer_address() + "|"
                + pinCodeRequest.getPhone_number() + "|" + pinCodeRequest.getCustomer_id() + "|" + pinCodeRequest.getId_issue_date() + "|"
                + pinCodeRequest.getDescription() + "|" + create_date + "|"
                + pinCodeRequest.getClient_ip() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment());

        // Joins twelve values in a fixed order: action, merchant service id, merchant order id,
        // customer name, address, phone, customer id, ID issue date, description, create_date,
        // client IP, then the payment key. Empty or null getters still leave their slot, so an
        // empty phone number gives "...|address||customerId|...". The JSON below must carry the
        // same values for the server to recompute the hash.
        sercure_code = Util.sha256(portalSecureCodeRequest);
        pinCodeRequest.setCreate_date(create_date);
        pinCodeRequest.setSecure_code(sercure_code);

        // Writes the hex digest to the error log at each call; the signed text itself is not
        // logged.
        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/payment/v1.0.6/get_promotion_code");
            Log.e("------API", "https://api.payment.example/rest/payment/v1.0.6/get_promotion_code");
            JSONObject object = new JSONObject();

            object.put("ACTION", pinCodeRequest.getAction());
            object.put("MERCHANT_SERVICE_ID", pinCodeRequest.getMerchant_service_id());
            object.put("MERCHANT_ORDER_ID", pinCodeRequest.getMerchant_order_id());
            object.put("CUSTOMER_NAME", pinCodeRequest.getCustomer_name());
            object.put("CUSTOMER_ADDRESS", pinCodeRequest.getCustomer_address());
            object.put("PHONE_NUMBER", pinCodeRequest.getPhone_number());
            object.put("CUSTOMER_ID", pinCodeRequest.getCustomer_id());
            object.put("ID_ISSUE_DATE", pinCodeRequest.getId_issue_date());
            object.put("DESCRIPTION", pinCodeRequest.getDescription());
            object.put("CLIENT_IP", pinCodeRequest.getClient_ip());
            object.put("CREATE_DATE", pinCodeRequest.getCreate_date());
            object.put("SECURE_CODE", pinCodeRequest.getSecure_code());


            // set json to StringEntity
            String json = object.toString();
            Log.e("------JSON", json);
            // Encodes the body as UTF-8, which matters here because customer name, address and
            // description are free text that may contain non-ASCII characters.
            StringEntity postingString = new StringEntity(json, "UTF-8");


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            // The content type omits the charset parameter that the bank, price policy, province
            // and topup calls include, even though the entity above is encoded as UTF-8.
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";


        } catch (Exception e) {
            // Logged at debug level, unlike the error-level logs in the first three methods; the
            // method still continues and returns resp, which is "" at this point.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        // Logged after the try/catch, so this also records the empty string returned after a
        // failure.
        Log.e("------Result", resp);
        return resp;
    }

    /**
     * Starts a local card payment that needs an OTP and returns the raw reply. Card number, holder
     * names, card date, token and amount go through InitLocalWithCardRequest, and the JSON fields
     * are read back from that model's getters, so the field mapping depends entirely on that
     * class's constructor order.
     */
    public static String initLocalWithOtp(String partnerCode, String orderId, String amount, String backlink, String cardnumber, String ownerName,
                                          String cardholdername, String carddate, String ewallet_token) {
        String resp = "";

        String create_date = "";
        String action = "INIT_LOCAL_WITH_OTP";
        String version = "1.0.5";
        // The currency is fixed, so amount is sent in that currency whatever the caller intended.
        String currency_code = "VND";
        long merchant_service_id = 582L;
        // This fixed description text, internal spaces included, is part of both the signed string
        // and the DESCRIPTION field. Editing it changes the secure code, and stripping spaces in
        // only one of the two places would break verification.
        String description = "Thanh toan hoa don dich vu Acme         1";


        String sercure_code = "";

        // Instance reliefRequest
        InitLocalWithCardRequest relieftLocalRequest = new InitLocalWithCardRequest(action, version, merchant_service_id, orderId, partnerCode, amount, currency_code, backlink, ewallet_token,
                description, cardholdername, cardnumber, carddate, ownerName, "", "");

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // The compact timestamp is taken after the request object is built, then stored on it
        // through setCreate_date below.
        create_date = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        String portalSecureCodeRequest = "" + relieftLocalRequest.getAction() + "|" + relieftLocalRequest.getVersion() + "|" + relieftLocalRequest.getMerchant_service_id() + "|"
                + relieftLocalRequest.getMerchant_order_id() + "|" + relieftLocalRequest.getTransaction_id() + "|"
                + relieftLocalRequest.getAmount() + "|" + relieftLocalRequest.getCurrency_code() + "|" + relieftLocalRequest.getPayment_method() + "|"
                + relieftLocalRequest.getPayment_type() + "|" + relieftLocalRequest.getCustomer_code() + "|" + relieftLocalRequest.getAccount_number() + "|"
                + relieftLocalRequest.getCardDate() + "|"
                + relieftLocalRequest.getDescription() + "|" + create_date + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment());

        // The signed order is action, version, merchant service id, merchant order id, transaction
        // id, amount, currency, payment method, payment type, customer code, account number, card
        // date, description, create_date, then the payment key. ewallet_token and the card holder
        // name are passed to the constructor but not hashed unless the model maps them onto one of
        // these getters.
        sercure_code = Util.sha256(portalSecureCodeRequest);
        relieftLocalRequest.setCreate_date(create_date);
        relieftLocalRequest.setSecure_code(sercure_code);
        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/payment/v1.0.5/init_local_with_otp");
            Log.e("------API", "https://api.payment.example/rest/payment/v1.0.5/init_local_with_otp");
            JSONObject object = new JSONObject();

            object.put("ACTION", relieftLocalRequest.getAction());
            object.put("VERSION", relieftLocalRequest.getVersion());
            object.put("MERCHANT_SERVICE_ID", relieftLocalRequest.getMerchant_service_id());
            object.put("MERCHANT_ORDER_ID", relieftLocalRequest.getMerchant_order_id());
            object.put("TRANSACTION_ID", relieftLocalRequest.getTransaction_id());
            object.put("AMOUNT", relieftLocalRequest.getAmount());
            object.put("CURRENCY_CODE", relieftLocalRequest.getCurrency_code());
            object.put("PAYMENT_METHOD", relieftLocalRequest.getPayment_method());
            // The OTP_VALUE field is filled from getPayment_type(), the same getter that supplies
            // the ninth hashed field, so whatever the model stores there is both signed and sent
            // as the OTP.
            object.put("OTP_VALUE", relieftLocalRequest.getPayment_type());
            object.put("DESCRIPTION", relieftLocalRequest.getDescription());
            // CARD_HOLDER comes from getCustomer_code(). Renaming or remapping that getter changes
            // both this field and the tenth slot of the hash.
            object.put("CARD_HOLDER", relieftLocalRequest.getCustomer_code());
            object.put("ACCOUNT_NUMBER", relieftLocalRequest.getAccount_number());
            object.put("CARD_DATE", relieftLocalRequest.getCardDate());
            object.put("CREATE_DATE", relieftLocalRequest.getCreate_date());
            object.put("SECURE_CODE", relieftLocalRequest.getSecure_code());


            // set json to StringEntity
            String json = object.toString();
            // The UTF-8 entity lets holder names with diacritics reach the server intact.
            StringEntity postingString = new StringEntity(json, "UTF-8");


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";

        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        Log.e("------Result", resp);

        return resp;
    }

    /**
     * Sends a bill inquiry to the app gateway and returns the raw JSON reply, or "" on any error.
     * customerId is unused; the customer identifier sent is PaymentCode. Logged-in session details
     * are added to the body but not to the secure code.
     */
    public static String inquireToCoreApp(String PaymentCode, String ServiceProviderID, String ServiceID, String customerId) {


        String action = "INQUIRE";
        String version = "1.0.6";
        String province_id = "2380";
        String service_provider_id = ServiceProviderID;
        String customer_id = PaymentCode;
        String bill_month = "";
        String service_id = ServiceID;
        String channel_id = "1";
        String trans_date_time = "";
        // The millisecond clock value is turned into a decimal string for transRequestId. Two
        // calls in the same millisecond would carry the same id.
        long trans_request_id = System.currentTimeMillis();
        String secure_code = "";

        // trans_date_time is still "" when passed here; the formatted value is set on the model
        // later through setTrans_date_time, before the JSON reads it.
        InquireRequest inquireRequest = new InquireRequest(action, version, province_id, service_provider_id, customer_id, service_id, bill_month, channel_id, trans_request_id + "", trans_date_time, secure_code);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        if (service_id != null) {
            // Service ids "1" and "2" (compared ignoring case) force the provider code to a fixed
            // value whatever the caller passed. For "32", a provider equal ignoring case to the
            // three-letter code is rewritten in upper case, so a lower-case input is normalised.
            // Any other combination leaves the caller's value, and a null service_id skips this
            // block entirely.
            if (service_id.equalsIgnoreCase("1") || service_id.equalsIgnoreCase("2")) {
                service_provider_id = "VNP";
            } else if (service_id.equalsIgnoreCase("32") &&
                    service_provider_id != null && service_provider_id.equalsIgnoreCase("MBP")) {
                service_provider_id = "MBP";
            }

        }

        // Unlike the MNP variants, this hash includes the provider, and it uses the local
        // service_provider_id after the rewrite above rather than the model's value. With action
        // INQUIRE and version 1.0.6 the text is
        // "INQUIRE|1.0.6|<customer>|<service>|<provider>|<key>". No timestamp or province is
        // signed.
        String portalSecureCodeRequest = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|" + inquireRequest.getCustomer_id() + "|"
                + inquireRequest.getService_id() + "|" + service_provider_id + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        secure_code = Util.sha256(portalSecureCodeRequest);
        // Must run before the JSON is filled, because transDateTime is read from the model.
        inquireRequest.setTrans_date_time(trans_date_time);
        inquireRequest.setSecure_code(secure_code);

        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));

        String jsonResult = "";

        try {
            // 30 * 1000 = 30000 milliseconds, used both to establish the connection and as the
            // socket read timeout, so a stalled server fails the call after 30 seconds and the
            // method returns "".
            int TIME_OUT = 30 * 1000;
            int SO_TIMEOUT = 30 * 1000;

            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIME_OUT);
            HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

            // The session is looked up from the application object on each call. If it is null or
            // not logged in, phoneNumber, email and walletId are sent as empty strings rather than
            // omitted.
            SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
            String phoneNumber = "";
            String email = "";
            String userId = "";
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhoneNumber();
                    email = session.getEmail();
                    // Appending "" turns the wallet id into text whatever its type, so walletId is
                    // always sent as a JSON string.
                    userId = session.getWalletId() + "";
                }
            }

            JSONObject object = new JSONObject();

            object.put("action", inquireRequest.getAction());
            object.put("version", inquireRequest.getVersion());
            object.put("provinceId", inquireRequest.getProvince_id());
            object.put("customerId", inquireRequest.getCustomer_id());
            object.put("billMonth", inquireRequest.getBill_month());
            object.put("channelId", inquireRequest.getChannel_id());
            object.put("serviceId", inquireRequest.getService_id());
            // Sends the rewritten local provider code rather than the model's getter, so the body
            // matches the value that went into the hash.
            object.put("serviceProviderId", service_provider_id);
            object.put("transRequestId", inquireRequest.getTrans_request_id());
            object.put("transDateTime", inquireRequest.getTrans_date_time());
            object.put("phoneNumber", phoneNumber);
            object.put("email", email);
            object.put("walletId", userId);
            object.put("secureCode", inquireRequest.getSecure_code());

            // set json to StringEntity
            String json = object.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            StringEntity postingString = new StringEntity(json);


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // The app gateway token, not fenbeNoKey, authorises this endpoint.
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKeyAppGW);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                jsonResult = convertInputStreamToString(inputStream);
            else
                jsonResult = "Did not work!";
        } catch (Exception e) {
            // Prefixing "" keeps Log.d from receiving a null message; the method then returns the
            // empty jsonResult.
            Log.d("InputStream", "" + e.getMessage());
        }
        return jsonResult;
    }

    /**
     * Same inquiry flow as inquireToCoreApp but posted to the MNP inquiry path, with the provider
     * left out of the signed string. customerId is unused and PaymentCode is sent as the customer
     * id.
     */
    public static String inquireToCoreAppWithMNP(String PaymentCode, String ServiceProviderID, String ServiceID, String customerId) {


        String action = "INQUIRE";
        String version = "1.0.6";
        String province_id = "2380";
        String service_provider_id = ServiceProviderID;
        String customer_id = PaymentCode;
        String bill_month = "";
        String service_id = ServiceID;
        String channel_id = "1";
        String trans_date_time = "";
        long trans_request_id = System.currentTimeMillis();
        String secure_code = "";

        InquireRequest inquireRequest = new InquireRequest(action, version, province_id, service_provider_id, customer_id, service_id, bill_month, channel_id, trans_request_id + "", trans_date_time, secure_code);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        if (service_id != null) {
            if (service_id.equalsIgnoreCase("1") || service_id.equalsIgnoreCase("2")) {
                service_provider_id = "VNP";
            } else if (service_id.equalsIgnoreCase("32") &&
                    service_provider_id != null && service_provider_id.equalsIgnoreCase("MBP")) {
                service_provider_id = "MBP";
            }

        }

        // Signs only action, version, customer id and service id before the key, so the provider
        // rewrite above changes the body but not the secure code.
        String portalSecureCodeRequest = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|" + inquireRequest.getCustomer_id() + "|"
                + inquireRequest.getService_id() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        secure_code = Util.sha256(portalSecureCodeRequest);
        inquireRequest.setTrans_date_time(trans_date_time);
        inquireRequest.setSecure_code(secure_code);

        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));

        String jsonResult = "";

        try {
            int TIME_OUT = 30 * 1000;
            int SO_TIMEOUT = 30 * 1000;

            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIME_OUT);
            HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

            // The same path is used by inquireToCoreAppWithMNPForMyTV and
            // inquireToCoreAppWithMNPVimo, which differ only in how they fill provinceId and the
            // provider.
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");

            SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
            String phoneNumber = "";
            String email = "";
            String userId = "";
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhoneNumber();
                    email = session.getEmail();
                    userId = session.getWalletId() + "";
                }
            }

            JSONObject object = new JSONObject();
            object.put("action", inquireRequest.getAction());
            object.put("version", inquireRequest.getVersion());
            object.put("provinceId", inquireRequest.getProvince_id());
            object.put("customerId", inquireRequest.getCustomer_id());
            object.put("billMonth", inquireRequest.getBill_month());
            object.put("channelId", inquireRequest.getChannel_id());
            object.put("serviceId", inquireRequest.getService_id());
            object.put("serviceProviderId", service_provider_id);
            object.put("transRequestId", inquireRequest.getTrans_request_id());
            object.put("transDateTime", inquireRequest.getTrans_date_time());
            object.put("phoneNumber", phoneNumber);
            object.put("email", email);
            object.put("walletId", userId);
            object.put("secureCode", inquireRequest.getSecure_code());

            // set json to StringEntity
            String json = object.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            StringEntity postingString = new StringEntity(json);

            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKeyAppGW);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                jsonResult = convertInputStreamToString(inputStream);
            else
                jsonResult = "Did not work!";
        } catch (Exception e) {

            // Logs only when a message exists, so an exception with a null message is swallowed
            // silently and the method returns "".
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }
        return jsonResult;
    }

    /**
     * Posts a savePoint request to the app gateway with the logged-in user's phone number and
     * chainId, and returns the raw reply or "" on error. It does not use HidingUtil or a request
     * model; the secure code is built inline from a fixed string.
     */
    public static String inquireToCoreAppForGamePromote(String chainId) {
        String jsonResult = "";
        long trans_request_id = System.currentTimeMillis();
        try {
            int TIME_OUT = 30 * 1000;
            int SO_TIMEOUT = 30 * 1000;

            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIME_OUT);
            HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/voucher/savePoint");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/voucher/savePoint");

            SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
            String phoneNumber = "";
            String email = "";
            String userId = "";
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhoneNumber();
                    email = session.getEmail();
                    userId = session.getWalletId() + "";
                }
            }
            //=====
            String vnp = chainId;
            // Despite its name, createdDate holds the session phone number, which is "" when no
            // user is logged in.
            String createdDate = phoneNumber;
            String secureCode = "<SAVE_POINT_SECRET>";
            // The signed text is "<chainId>|<phone>|<fixed string>". For a logged-out user it
            // becomes "<chainId>||<fixed string>", and the hash still goes out with an empty
            // phoneNumber.
            String txtSecureCode = vnp + "|" + createdDate + "|" + secureCode;
            String secureCodeRequest = Util.sha256(txtSecureCode);
            Log.e("----inquireRequest: ", Util.sha256(txtSecureCode));
            //=====
            JSONObject object = new JSONObject();
            object.put("phoneNumber", phoneNumber);
            // chainId is sent under the savePoint key, the same value hashed as the first field.
            object.put("savePoint", chainId);
            object.put("secureCode", secureCodeRequest);

            // set json to StringEntity
            String json = object.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            // UTF-8 encoding of the small body of phone, savePoint and hash.
            StringEntity postingString = new StringEntity(json, "UTF-8");
            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKeyAppGW);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                jsonResult = convertInputStreamToString(inputStream);
            else
                jsonResult = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getMessage());
        }
        // Logged whether the call succeeded or not, so an empty RESULT line means an exception was
        // caught above.
        Log.e("DEVLOG", "====RESULT: " + jsonResult);
        return jsonResult;
    }

    /**
     * The parameter order differs from the sibling inquiry methods: ServiceID comes before
     * ServiceProviderID here, so callers switching between them must swap arguments. There is no
     * provider rewrite, and the caller's provider is sent as given.
     */
    public static String inquireToCoreAppWithMNPForMyTV(String PaymentCode, String ServiceID, String ServiceProviderID) {


        String action = "INQUIRE";
        String version = "1.0.6";
        String province_id = "2380";
        String service_provider_id = ServiceProviderID;
        String customer_id = PaymentCode;
        String bill_month = "";
        String service_id = ServiceID;
        String channel_id = "1";
        String trans_date_time = "";
        long trans_request_id = System.currentTimeMillis();
        String secure_code = "";

        InquireRequest inquireRequest = new InquireRequest(action, version, province_id, service_provider_id, customer_id, service_id, bill_month, channel_id, trans_request_id + "", trans_date_time, secure_code);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal

        String portalSecureCodeRequest = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|" + inquireRequest.getCustomer_id() + "|"
                + inquireRequest.getService_id() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        // Signs "INQUIRE|1.0.6|<customer>|<service>|<key>", the same layout as the other MNP
        // variants.
        secure_code = Util.sha256(portalSecureCodeRequest);
        inquireRequest.setTrans_date_time(trans_date_time);
        inquireRequest.setSecure_code(secure_code);

        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));

        String jsonResult = "";

        try {
            int TIME_OUT = 30 * 1000;
            int SO_TIMEOUT = 30 * 1000;

            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIME_OUT);
            HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");

            SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
            String phoneNumber = "";
            String email = "";
            String userId = "";
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhoneNumber();
                    email = session.getEmail();
                    userId = session.getWalletId() + "";
                }
            }

            JSONObject object = new JSONObject();

            object.put("action", inquireRequest.getAction());
            object.put("version", inquireRequest.getVersion());
            // Sends an empty provinceId instead of the model's province value, although
            // province_id is still passed into InquireRequest.
            object.put("provinceId", "");
            object.put("customerId", inquireRequest.getCustomer_id());
            object.put("billMonth", inquireRequest.getBill_month());
            object.put("channelId", inquireRequest.getChannel_id());
            object.put("serviceId", inquireRequest.getService_id());
            object.put("serviceProviderId", service_provider_id);
            object.put("transRequestId", inquireRequest.getTrans_request_id());
            object.put("transDateTime", inquireRequest.getTrans_date_time());
            object.put("phoneNumber", phoneNumber);
            object.put("email", email);
            object.put("walletId", userId);
            object.put("secureCode", inquireRequest.getSecure_code());

            String json = object.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            StringEntity postingString = new StringEntity(json, "UTF-8");

            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKeyAppGW);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                jsonResult = convertInputStreamToString(inputStream);
            else
                jsonResult = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getMessage());
        }
        return jsonResult;
    }

    /**
     * Behaves like inquireToCoreAppWithMNP: same path, same unsigned provider rewrite, same
     * session fields, and the same null-message guard in the catch. The difference is that this
     * body is sent as an explicitly UTF-8 encoded entity.
     */
    public static String inquireToCoreAppWithMNPVimo(String PaymentCode, String ServiceProviderID, String ServiceID, String customerId) {


        String action = "INQUIRE";
        String version = "1.0.6";
        String province_id = "2380";
        String service_provider_id = ServiceProviderID;
        String customer_id = PaymentCode;
        String bill_month = "";
        String service_id = ServiceID;
        String channel_id = "1";
        String trans_date_time = "";
        long trans_request_id = System.currentTimeMillis();
        String secure_code = "";

        InquireRequest inquireRequest = new InquireRequest(action, version, province_id, service_provider_id, customer_id, service_id, bill_month, channel_id, trans_request_id + "", trans_date_time, secure_code);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        trans_date_time = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        if (service_id != null) {
            // Uses the same rewrite rules as inquireToCoreApp: "1" or "2" force the fixed provider
            // code, and "32" normalises the three-letter code to upper case.
            if (service_id.equalsIgnoreCase("1") || service_id.equalsIgnoreCase("2")) {
                service_provider_id = "VNP";
            } else if (service_id.equalsIgnoreCase("32") &&
                    service_provider_id != null && service_provider_id.equalsIgnoreCase("MBP")) {
                service_provider_id = "MBP";
            }

        }

        // The provider is not in the signed text, so the server can only verify action, version,
        // customer and service against the key.
        String portalSecureCodeRequest = inquireRequest.getAction() + "|" + inquireRequest.getVersion() + "|" + inquireRequest.getCustomer_id() + "|"
                + inquireRequest.getService_id() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

        secure_code = Util.sha256(portalSecureCodeRequest);
        inquireRequest.setTrans_date_time(trans_date_time);
        inquireRequest.setSecure_code(secure_code);

        Log.e("----inquireRequest: ", Util.sha256(portalSecureCodeRequest));

        String jsonResult = "";

        try {
            int TIME_OUT = 30 * 1000;
            int SO_TIMEOUT = 30 * 1000;

            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, TIME_OUT);
            HttpConnectionParams.setSoTimeout(basicHttpParams, SO_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");
            Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquireWithMnp");

            SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
            String phoneNumber = "";
            String email = "";
            String userId = "";
            if (session != null) {
                if (session.isLoggedIn()) {
                    phoneNumber = session.getPhoneNumber();
                    email = session.getEmail();
                    userId = session.getWalletId() + "";
                }
            }

            JSONObject object = new JSONObject();

            object.put("action", inquireRequest.getAction());
            object.put("version", inquireRequest.getVersion());
            object.put("provinceId", inquireRequest.getProvince_id());
            object.put("customerId", inquireRequest.getCustomer_id());
            object.put("billMonth", inquireRequest.getBill_month());
            object.put("channelId", inquireRequest.getChannel_id());
            object.put("serviceId", inquireRequest.getService_id());
            object.put("serviceProviderId", service_provider_id);
            object.put("transRequestId", inquireRequest.getTrans_request_id());
            object.put("transDateTime", inquireRequest.getTrans_date_time());
            object.put("phoneNumber", phoneNumber);
            object.put("email", email);
            object.put("walletId", userId);
            object.put("secureCode", inquireRequest.getSecure_code());

            // set json to StringEntity
            String json = object.toString();
            Log.e("DEVLOG", "====JSON: " + json);

            StringEntity postingString = new StringEntity(json, "UTF-8");


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKeyAppGW);

            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                jsonResult = convertInputStreamToString(inputStream);
            else
                jsonResult = "Did not work!";
        } catch (Exception e) {
            // Exceptions without a message are not logged; jsonResult stays "".
            if (e.getMessage() != null)
                Log.d("InputStream", e.getMessage());
        }
        return jsonResult;
    }

    /**
     * Submits a top-up or debt relief payment to the collection service and returns the raw reply.
     * transRequestId comes from the caller rather than the clock, so callers are responsible for
     * choosing each id.
     */
    public static String topup(String serviceID, String serviceProviderId, String paymentCode, String topup_amount, String additionalInfo, String transRequestId) {

        String resp = "";
        // The action literal is both signed and sent, so the server sees the same value in ACTION
        // and in the first hash field.
        String action = "RELIEF";
        String version = "1.0.6";
        // The partner id is fixed in this method, and channel_id below is fixed to "1".
        String partner_id = "2380";
        String options = "";
        String bill_month = "";
        String channel_id = "1";
        String trans_date_time = "";
        String secure_code = "";

        TopUpRequest reliefRequest = new TopUpRequest(action, version, partner_id, serviceID, serviceProviderId, paymentCode, options, bill_month, topup_amount,
                channel_id, transRequestId, additionalInfo, trans_date_time, secure_code);

        // Xu ly ngay thang
        String dateTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Built after TopUpRequest is constructed with an empty timestamp; setTransDateTime fills
        // it in before the JSON is built.
        trans_date_time = dateTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        //Ma portal
        String portalSecureCodeRequest = "" + reliefRequest.getAction() + "|" + reliefRequest.getVersion() + "|" + reliefRequest.getPartner_id() + "|"
                + reliefRequest.getService_id() + "|" + reliefRequest.getService_provider_id() + "|"
                + reliefRequest.getPayment_code() + "|" + reliefRequest.getOptions() + "|" + reliefRequest.getBillMonth() + "|"
                + reliefRequest.getBillAmount() + "|" + reliefRequest.getTransRequestid() + "|" + reliefRequest.getChannelId() + "|"
                + reliefRequest.getAdditionalInfo() + "|" + trans_date_time + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // The signed order is action, version, partner, service, provider, payment code, options,
        // bill month, amount, transRequestId, channel, additional info, timestamp, then the
        // collection key. transRequestId precedes channel here, whereas the JSON lists CHANNEL_ID
        // first; only the hash order matters. With empty options and bill month the text contains
        // "<paymentCode>|||<amount>".
        secure_code = Util.sha256(portalSecureCodeRequest);
        reliefRequest.setTransDateTime(trans_date_time);
        reliefRequest.setSecure_code(secure_code);

        Log.e("----reliefRequest: ", Util.sha256(portalSecureCodeRequest));
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            Log.e("------API-Topup", "https://api.payment.example/rest/collection/v1.0.6/relief_debt_partner");
            JSONObject object = new JSONObject();

            object.put("ACTION", reliefRequest.getAction());
            object.put("VERSION", reliefRequest.getVersion());
            object.put("PARTNER_ID", reliefRequest.getPartner_id());
            object.put("SERVICE_ID", reliefRequest.getService_id());
            object.put("SERVICE_PROVIDER_ID", reliefRequest.getService_provider_id());
            object.put("PAYMENT_CODE", reliefRequest.getPayment_code());
            object.put("OPTIONS", reliefRequest.getOptions());
            object.put("BILL_MONTH", reliefRequest.getBillMonth());
            // BILL_AMOUNT carries the caller's topup_amount string unchanged; no parsing or range
            // check happens here.
            object.put("BILL_AMOUNT", reliefRequest.getBillAmount());
            object.put("CHANNEL_ID", reliefRequest.getChannelId());
            object.put("TRANS_REQUEST_ID", reliefRequest.getTransRequestid());
            object.put("ADDITIONAL_INFO", reliefRequest.getAdditionalInfo());
            object.put("TRANS_DATE_TIME", reliefRequest.getTransDateTime());
            object.put("SECURE_CODE", reliefRequest.getSecure_code());


            // set json to StringEntity
            String json = object.toString();
            StringEntity postingString = new StringEntity(json);


            httpPost.setEntity(postingString);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            // The collection endpoint is authorised with the payment token, the same one
            // getListProvince uses.
            httpPost.setHeader("Authorization", "Bearer " + fenbeNoKey);


            // Make POST request to the given URL
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // receive response as inputStream
            InputStream inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string

            if (inputStream != null)
                resp = convertInputStreamToString(inputStream);
            else
                resp = "Did not work!";


        } catch (Exception e) {
            Log.e("InputStream", "" + e.getLocalizedMessage());
        }

        // resp starts as "" and is only ever assigned strings, so this check always passes and the
        // reply, or the empty string after an error, is logged.
        if (resp != null)
            Log.e("----JSON: ", resp);

        // Returns the raw JSON body, "Did not work!" when the entity had no content stream, or ""
        // if any step threw.
        return resp;
    }

}
