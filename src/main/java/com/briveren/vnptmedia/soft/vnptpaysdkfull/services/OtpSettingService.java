/*
 * Reads, creates, updates and checks a wallet's OTP settings. Each public method passes parallel
 * arrays of field names and values to call, which builds both the signed string and the form body
 * in that order, posts it through WalletUserService and parses the answer into OtpSettingResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.UUID;

/**
 * The wallet's OTP settings: from which amount a transaction asks for an OTP. Form POSTs to the
 * otp/settings/* paths of the wallet core, signed with the wallet secret.
 */
public class OtpSettingService {

    public OtpSettingResult getOTPSetting(String walletId) {
        return call(Constants.API_OTP_SETTING_GET, new String[]{"walletId"}, new String[]{walletId});
    }

    public OtpSettingResult createOTPSetting(String walletId, String transactionType, String amount) {
        return call(Constants.API_OTP_SETTING_CREATE, new String[]{"walletId", "transactionType", "amount"},
                new String[]{walletId, transactionType, amount});
    }

    public OtpSettingResult updateOTPSetting(String walletId, String status, String otpSettingId, String amount) {
        return call(Constants.API_OTP_SETTING_UPDATE, new String[]{"walletId", "status", "otpSettingId", "amount"},
                new String[]{walletId, status, otpSettingId, amount});
    }

    /**
     * Whether a transaction of this type and amount needs an OTP, and by which channel.
     */
    public OtpSettingResult checkOTPSetting(String walletId, String bankId, String settingType, String transactionType, String amount, String otpChannel) {
        return call(Constants.API_OTP_SETTING_CHECK, new String[]{"walletId", "bankId", "settingType", "transactionType", "amount", "otpChannel"},
                new String[]{walletId, bankId, settingType, transactionType, amount, otpChannel});
    }

    /**
     * Posts the fields in order; secureCode = sha256(values|requestId|requestDate|wallet secret).
     */
    private OtpSettingResult call(String path, String[] names, String[] values) {
        // A fresh id and timestamp per call, so two identical requests still sign different
        // strings.
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        StringBuilder signed = new StringBuilder();
        StringBuffer sb = new StringBuffer();
        // names and values are read in step, so values needs at least names.length entries. Each
        // pair ends with "&", which is why requestId below has no leading separator.
        for (int i = 0; i < names.length; i++) {
            signed.append(values[i]).append("|");
            sb.append(names[i]).append("=").append(Util.getUrlEncode(values[i], "UTF-8")).append("&");
        }
        // Example: getOTPSetting("12") signs "12|" + requestId + "|" + requestDate and posts
        // walletId=12&requestId=…&requestDate=…&secureCode=…; reordering the arrays changes the
        // signature.
        signed.append(requestId).append("|").append(requestDate);
        sb.append("requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(WalletUserService.sign(signed.toString()), "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(path, sb.toString()), OtpSettingResult.class);
    }
}
