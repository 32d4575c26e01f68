/*
 * Sends two wallet requests through BaseController.startInsert: one confirms a debit paid with a
 * gift card, and one lists the gift cards of a phone number. Each method stamps a request date and
 * wraps its arguments in an anonymous RequestValues. Its toRequestValueForm fills a WalletValues
 * map, and its getQuery reads the same keys back into an encoded query string. Results reach the
 * RequestListener through BaseController: a null response gives onError with
 * CONNECTION_NOT_AVAILABLE, a successful one gives onComplete, and any other gives onError with
 * INVALID_RESPONSE.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.IRequestValueForm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;

public class WalletBankController extends BaseController {

    public static final String TAG = WalletBankController.class.getName();

    public WalletBankController(Context context) {
        super(context);
    }

    /**
     * The final parameters are captured by the anonymous RequestValues below, and each is made
     * text with "" + value. A null string argument is therefore sent as the text "null", and
     * walletId 42 as "42".
     */
    public void confirmDebitUsingGiftCard(final String action,final String version,final long walletId,final String referenceTransactionId,final String purchaseConfirmCode,final String purchaseDetail, WalletUser model) {


        // A 14-digit timestamp, year down to second, in the device's default time zone; it is
        // computed once so the form and query share it.
        DateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        final String requestDate = dfs.format(cal.getTime());

        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm f) {
                String sValues = "";
                // Any form other than WalletValues yields an empty query, and every key read here
                // must have been put by toRequestValueForm.
                if (f instanceof WalletValues) {
                    // appendQueryParameter percent-encodes each value, and getEncodedQuery returns
                    // the pairs joined by '&' in this order, without the leading '?'.
                    sValues = new Uri.Builder()
                            .appendQueryParameter("action", ((WalletValues) f).getFormValues().get("action").toString())
                            .appendQueryParameter("version", ((WalletValues) f).getFormValues().get("version").toString())
                            .appendQueryParameter("walletId", ((WalletValues) f).getFormValues().get("walletId").toString())
                            .appendQueryParameter("referenceTransactionId", ((WalletValues) f).getFormValues().get("referenceTransactionId").toString())
                            .appendQueryParameter("purchaseConfirmCode", ((WalletValues) f).getFormValues().get("purchaseConfirmCode").toString())
                            .appendQueryParameter("purchaseDetail", ((WalletValues) f).getFormValues().get("purchaseDetail").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) f).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) f).getFormValues().get("requestId").toString())
                            .build().getEncodedQuery();
                }
                return sValues;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {

                WalletValues formValues = new WalletValues();
                // action, version, walletId and requestId pass through Utility.getUrlEncode before
                // storage, while the three purchase fields and requestDate are stored as plain
                // strings.
                formValues.put("action", Utility.getUrlEncode("" + action, "UTF-8"));
                formValues.put("version", Utility.getUrlEncode("" + version, "UTF-8"));
                formValues.put("walletId", Utility.getUrlEncode("" + walletId, "UTF-8"));
                formValues.put("referenceTransactionId", "" + referenceTransactionId);
                formValues.put("purchaseConfirmCode", "" + purchaseConfirmCode);
                formValues.put("purchaseDetail", "" + purchaseDetail);
                formValues.put("requestDate", "" + requestDate);
                // Each call to toRequestValueForm draws a new random UUID, so each request gets a
                // different requestId.
                formValues.put("requestId", Utility.getUrlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
                return formValues;
            }
        };

        try {
            // getQuery runs here, before sending, and model goes where startInsert expects a Url.
            // Request code 0 is also used by getListGiftCard, so a shared listener cannot tell the
            // two apart by code. Nothing is sent when BaseController holds no request task, as
            // happens for a null context.
            startInsert(0, model, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true);
        } catch (JSONException e) {
            // A JSONException while building the form is only logged; no request is sent and no
            // listener is called.
            Log.d(TAG, "NETWORK - " + e.getMessage());
        }
    }

    /**
     * Follows the same flow as confirmDebitUsingGiftCard with three fields, except that
     * requestDate also passes through Utility.getUrlEncode here.
     */
    public void getListGiftCard(final String phoneNumber, WalletUser model) {
        DateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal = Calendar.getInstance();
        final String requestDate = dfs.format(cal.getTime());

        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm f) {
                String sValues = "";
                if (f instanceof WalletValues) {
                    sValues = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) f).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) f).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) f).getFormValues().get("requestId").toString())
                            .build().getEncodedQuery();
                }
                return sValues;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {

                WalletValues formValues = new WalletValues();
                formValues.put("phoneNumber", Utility.getUrlEncode("" + phoneNumber, "UTF-8"));
                formValues.put("requestDate", Utility.getUrlEncode("" + requestDate, "UTF-8"));
                formValues.put("requestId", Utility.getUrlEncode("" + UUID.randomUUID().toString(), "UTF-8"));
                return formValues;
            }
        };

        try {
            // Uses the same request code 0 and model handling as the debit confirmation.
            startInsert(0, model, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true);
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - " + e.getMessage());
        }
    }
}
