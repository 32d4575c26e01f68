package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.RegisterAutoCashinRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.UUID;

/**
 * Automatic cash-in: topping the wallet up from the linked bank account when the balance falls
 * under a minimum. Form POSTs to the wallet core (v3.0.0), signed with the wallet secret. The
 * raw answers are returned; "" when the call failed.
 */
public class AutoCashinService {

    /**
     * The auto cash-in registration of the wallet (amount, minimum balance, account).
     */
    public String getAutoCashInInfo(long walletId, String walletUserId, String phoneNumber) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        String secureCode = WalletUserService.sign(walletId + "|" + walletUserId + "|" + phoneNumber + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletId);
        sb.append("&walletUserId=" + Util.getUrlEncode(walletUserId, "UTF-8"));
        sb.append("&phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.post(Constants.API_WALLET_GET_AUTO_CASHIN_INFO, sb.toString());
    }

    /**
     * Registers (or changes, or cancels, by registerType) the auto cash-in. The request's id,
     * date and secure code are filled in here.
     */
    public String registerAutoCashIn(RegisterAutoCashinRequest request) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        request.setRequestId(requestId);
        request.setRequestDate(requestDate);
        request.setSecureCode(WalletUserService.sign(request.getWalletId() + "|" + request.getWalletUserId() + "|" + request.getPhoneNumber() + "|"
                + request.getCashinAmount() + "|" + request.getMinBalance() + "|" + request.getRegisterType() + "|" + requestId + "|" + requestDate));
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + request.getWalletId());
        sb.append("&walletUserId=" + Util.getUrlEncode(request.getWalletUserId(), "UTF-8"));
        sb.append("&phoneNumber=" + Util.getUrlEncode(request.getPhoneNumber(), "UTF-8"));
        sb.append("&cashinAmount=" + request.getCashinAmount());
        sb.append("&minBalance=" + request.getMinBalance());
        sb.append("&referenceTransactionId=" + Util.getUrlEncode(request.getReferenceTransactionId(), "UTF-8"));
        sb.append("&partnerReferenceTransactionId=" + Util.getUrlEncode(request.getPartnerReferenceTransactionId(), "UTF-8"));
        sb.append("&authValue=" + Util.getUrlEncode(request.getAuthValue(), "UTF-8"));
        sb.append("&token=" + Util.getUrlEncode(request.getToken(), "UTF-8"));
        sb.append("&registerType=" + Util.getUrlEncode(request.getRegisterType(), "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(request.getSecureCode(), "UTF-8"));
        return WalletUserService.post(Constants.API_WALLET_REGISTER_AUTO_CASHIN, sb.toString());
    }
}
