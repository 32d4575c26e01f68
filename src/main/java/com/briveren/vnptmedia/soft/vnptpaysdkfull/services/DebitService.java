package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

/**
 * Confirms (or cancels) a wallet debit held for a partner bill, with its discount: the
 * transaction/confirmDebitWithDiscount call of the wallet core (v2.0.0), a form POST signed with
 * the wallet secret as WalletUserService signs.
 */
public class DebitService {

    /**
     * status is the outcome at the partner ("1" paid, otherwise the hold is released);
     * partnerRef is the reference the partner gave (type#bill#category#transaction#).
     */
    public DebitResult confirmWithDiscount(DebitRequest request, String status, String partnerRef) {
        String requestDate = WalletUserService.now();
        String secureCode = WalletUserService.sign(request.getWalletId() + "|" + request.getReferenceTransactionId() + "|" + request.getHoldId() + "|"
                + request.getServiceProviderId() + "|" + request.getBillAmount() + "|" + status + "|" + partnerRef + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("action=" + Util.getUrlEncode(request.getAction(), "UTF-8"));
        sb.append("&version=" + Util.getUrlEncode(request.getVersion(), "UTF-8"));
        sb.append("&walletId=" + Util.getUrlEncode(request.getWalletId(), "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(request.getRequestId(), "UTF-8"));
        sb.append("&referenceTransactionId=" + Util.getUrlEncode(request.getReferenceTransactionId(), "UTF-8"));
        sb.append("&holdId=" + Util.getUrlEncode(request.getHoldId(), "UTF-8"));
        sb.append("&serviceProviderId=" + Util.getUrlEncode(request.getServiceProviderId(), "UTF-8"));
        sb.append("&serviceType=" + Util.getUrlEncode(request.getServiceType(), "UTF-8"));
        sb.append("&billAmount=" + Util.getUrlEncode(request.getBillAmount(), "UTF-8"));
        sb.append("&status=" + Util.getUrlEncode(status, "UTF-8"));
        sb.append("&partnerReference=" + Util.getUrlEncode(partnerRef, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(Constants.API_CONFIRM_WITH_DISCOUNT, sb.toString()), DebitResult.class);
    }
}
