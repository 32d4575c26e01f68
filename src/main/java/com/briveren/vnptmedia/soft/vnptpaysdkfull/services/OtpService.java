/*
 * Validates OTP codes against the wallet API by posting URL-encoded form bodies through
 * Util.readPostUrl and mapping the JSON reply with Gson. validateOTP checks a registration OTP,
 * and validateOTPBank checks a bank cash-in OTP along with card and transaction details. Each
 * method builds one yyyyMMddHHmmss timestamp and uses it both as the requestDate parameter and
 * inside the SHA-256 secureCode. The secureCode joins the request fields with "|" and ends with
 * the wallet key from HidingUtil. The methods keep no state between calls and block until the
 * reply arrives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.OtpBankResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.fenbeno.utils.HidingUtil;

public class OtpService {

    //<editor-fold desc="Validate OTP">
    public Result validateOTP(Otp otp) {
        // Stays empty if the request throws, and Gson maps an empty string to null, so a network
        // failure yields null; malformed JSON makes fromJson throw, and that happens outside the
        // try.
        String result = "";
        StringBuffer sbOTP = new StringBuffer();
        String url = "https://api.payment.example/rest/wallet/v2.0.1/" + Constants.API_OTP_REGISTER_VALIDATE;

        String newTimestampString = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(Calendar.getInstance().getTime());

        // The OTP text from additionalInfo comes before the id in the hash, although the form
        // sends otp_id first; the same timestamp string feeds both the hash and requestDate.
        String secureCode = Util.sha256(
                otp.getAdditionalInfo() + "|" +
                        otp.getId() + "|" +
                        newTimestampString + "|" +
                        new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

        try {
            // otp_id is appended as is, while the other three values pass through URL encoding.
            sbOTP = sbOTP.append("otp_id=" + otp.getId()).
                    append("&otp=" + Util.getUrlEncode("" + otp.getAdditionalInfo(), "UTF-8")).
                    append("&requestDate=" + Util.getUrlEncode("" + newTimestampString, "UTF-8")).
                    append("&secureCode=" + Util.getUrlEncode("" + secureCode, "UTF-8"));

            Log.e("------URLConfirmOtp", url);
            result = Util.readPostUrl(url, sbOTP.toString());
            Log.e("-----RSConfirmOtp", result);

        } catch (Exception ex) {
            Log.e("-----RSConfirmOtp", "validateOTP request failed", ex);
        }
        Gson gson = new Gson();
        Result returnResult = gson.fromJson(result, Result.class);
        return returnResult;
    }
    //</editor-fold>

    //<editor-fold desc="Validate OTP Bank">
    public OtpBankResult validateOTPBank(String otp, String phone, String money, CashIn cashIn, WalletBankCustom bankcard) {

        String OtpBankUrl = "https://api.payment.example/rest/wallet/v2.0.1/"
                + Constants.API_OTP_BANK_VALIDATE;

        String OtpBankresult = "";
        StringBuffer sbConnect = new StringBuffer();

        String newTimestampString = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(Calendar.getInstance().getTime());

        // Sent as cardDate in the form but left out of the hash; it stays empty when issueDate is
        // null or does not parse as yyyy-MM-dd.
        String cardDate = "";
        if (bankcard.getIssueDate() != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = formatter.parse(bankcard.getIssueDate() + " 00:00:00");
                // Months below 10 get a leading zero, so month 3 becomes "03" and cardDate reads
                // "03/" followed by the year.
                String month = DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10 ? "0" + DateProc.getMonth(DateProc.createDateTimestamp(date)) : DateProc.getMonth(DateProc.createDateTimestamp(date)) + "";
                cardDate = month +
                        "/" +
                        DateProc.getYear(DateProc.createDateTimestamp(date));
            } catch (Exception e) {
                cardDate = "";
            }
        }

        // Hash order: account id, bank name, the literal CWR, card number, phone, account name,
        // amount, currency, an empty description, OTP, transaction id, timestamp, key; the empty
        // description leaves two adjacent separators, matching the empty description form field.
        String secureCode = Util.sha256(bankcard.getId() + "|" +
                bankcard.getName() + "|CWR|" +
                bankcard.getCardNumber() + "|" +
                phone + "|" +
                bankcard.getAccountName() + "|" +
                money + "|" +
                cashIn.getCurrenCy() + "|" +
                "" + "|" +
                otp + "|" +
                cashIn.getTransactionId() + "|" +
                newTimestampString + "|" +
                new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet()));

        try {
            sbConnect
                    .append("bankAccountId=" + bankcard.getId());

            sbConnect
                    .append("&bankName=" + Util.getUrlEncode(bankcard.getName(), "UTF-8"));

            sbConnect
                    .append("&code=" + Util.getUrlEncode("CWR", "UTF-8"));

            sbConnect
                    .append("&accountId=" + Util.getUrlEncode(bankcard.getCardNumber(), "UTF-8"));

            sbConnect
                    .append("&cusCode=" + Util.getUrlEncode(phone, "UTF-8"));

            sbConnect
                    .append("&cardName=" + Util.getUrlEncode(bankcard.getAccountName(), "UTF-8"));

            sbConnect
                    .append("&cardDate=" + Util.getUrlEncode(cardDate, "UTF-8"));

            sbConnect
                    .append("&otpValue=" + Util.getUrlEncode(otp, "UTF-8"));

            sbConnect
                    .append("&amount=" + Util.getUrlEncode(money, "UTF-8"));

            sbConnect
                    .append("&description=" + Util.getUrlEncode("", "UTF-8"));

            sbConnect
                    .append("&currencyCode=" + Util.getUrlEncode(cashIn.getCurrenCy(), "UTF-8"));

            sbConnect
                    .append("&transactionId=" + Util.getUrlEncode(cashIn.getTransactionId(), "UTF-8"));

            sbConnect
                    .append("&requestDate=" + Util.getUrlEncode("" + newTimestampString, "UTF-8"));

            sbConnect
                    .append("&secureCode=" + Util.getUrlEncode("" + secureCode, "UTF-8"));

            Log.e("------URLOtpBank", OtpBankUrl);

            // A throw while building or posting leaves OtpBankresult empty, so the method returns
            // null, while a malformed reply makes fromJson below throw.
            OtpBankresult = Util.readPostUrl(OtpBankUrl, sbConnect.toString());

            Log.e("-----RSOtpBank", OtpBankresult);

        } catch (Exception ex) {
            Log.e("-----RSOtpBank", "validateOTPBank request failed", ex);
        }

        Gson gson = new Gson();

        OtpBankResult otpreturn = gson.fromJson(OtpBankresult, OtpBankResult.class);

        return otpreturn;
    }
    //</editor-fold>

}
