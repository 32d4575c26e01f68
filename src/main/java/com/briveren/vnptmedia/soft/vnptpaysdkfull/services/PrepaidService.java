/*
 * Calls the wallet core about the wallet user's prepaid card: reading it, opening one, and sending
 * the user's identity papers for verification. Each method follows the same three steps: it makes
 * a fresh requestId and a requestDate stamp, signs a pipe-joined list of fields through
 * WalletUserService.sign, and sends a URL-encoded form body. WalletUserService.post sends that
 * body, and WalletUserService.parse turns the answer into a PrePaidCardInfoResult. The result is
 * null when the answer is empty or cannot be read, so callers must check for null before reading
 * it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.UUID;

/**
 * The prepaid-card (wallet account) and identity-verification calls of the wallet core (v3.0.0
 * paths of VersionWalletPath), signed with the wallet secret as WalletUserService signs.
 */
public class PrepaidService {

    public static final String GET_PREPAID_CARD_INFO = "prepaidCard/getPrepaidCardInfo";
    public static final String CREATE_PREPAID_CARD = "prepaidCard/createPrepaidCard";
    public static final String GET_VERIFY_USER_INFO = "user/getVerifyUserInfo_V10";

    /**
     * The prepaid card of the wallet user.
     */
    public PrePaidCardInfoResult getPrepaidCardInfo(long walletId, long walletUserId, String phoneNumber) {
        // A new random UUID on each call gives every request its own id, and that id is both
        // signed and sent.
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // The signature covers the raw values, joined in this order, for example
        // "5|7|phone|uuid|yyyyMMddHHmmss" followed by the wallet key. The body below sends the
        // same values URL-encoded, so any change to a field here must match in both places.
        String secureCode = WalletUserService.sign(walletId + "|" + walletUserId + "|" + phoneNumber + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletId);
        sb.append("&walletUserId=" + walletUserId);
        // Only the string fields are encoded; walletId and walletUserId are numbers and go in as
        // they are.
        sb.append("&phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(GET_PREPAID_CARD_INFO, sb.toString()), PrePaidCardInfoResult.class);
    }

    /**
     * Opens a prepaid card for the wallet user, in the user's name and id number.
     */
    public PrePaidCardInfoResult createPrepaidCard(WalletUser walletUser) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // Five user fields are signed, in this order, ahead of requestId and requestDate, and the
        // body must carry the same values. A null name or id number joins the signed string as the
        // text "null".
        String secureCode = WalletUserService.sign(walletUser.getWalletId() + "|" + walletUser.getId() + "|" + walletUser.getPhoneNumber() + "|"
                + walletUser.getName() + "|" + walletUser.getIdNumber() + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletUser.getWalletId());
        sb.append("&walletUserId=" + walletUser.getId());
        sb.append("&phoneNumber=" + Util.getUrlEncode(walletUser.getPhoneNumber(), "UTF-8"));
        sb.append("&fullName=" + Util.getUrlEncode(walletUser.getName(), "UTF-8"));
        sb.append("&idNumber=" + Util.getUrlEncode(walletUser.getIdNumber(), "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        // The answer has the same shape as getPrepaidCardInfo's answer, so the same result type
        // reads both.
        return WalletUserService.parse(WalletUserService.post(CREATE_PREPAID_CARD, sb.toString()), PrePaidCardInfoResult.class);
    }

    /**
     * Sends the identity papers typed by the user for verification of the wallet.
     */
    public PrePaidCardInfoResult getVerifyUserInfo(UploadFileRequest request) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // Only walletId, walletUserId, phoneNumber, fullName, idNumber, requestId and requestDate
        // are signed. The birth date, sex, both id papers, nationality and address are sent in the
        // body but are not part of the secureCode.
        String secureCode = WalletUserService.sign(request.getWalletId() + "|" + request.getWalletUserId() + "|" + request.getPhoneNumber() + "|"
                + request.getFullName() + "|" + request.getIdNumber() + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + request.getWalletId());
        // Unlike the other two methods, this one passes walletUserId through the URL encoder.
        sb.append("&walletUserId=" + Util.getUrlEncode(request.getWalletUserId(), "UTF-8"));
        sb.append("&phoneNumber=" + Util.getUrlEncode(request.getPhoneNumber(), "UTF-8"));
        sb.append("&fullName=" + Util.getUrlEncode(request.getFullName(), "UTF-8"));
        sb.append("&idNumber=" + Util.getUrlEncode(request.getIdNumber(), "UTF-8"));
        sb.append("&birthDate=" + Util.getUrlEncode(request.getBirthDate(), "UTF-8"));
        sb.append("&sex=" + Util.getUrlEncode(request.getSex(), "UTF-8"));
        sb.append("&idNumberType=" + Util.getUrlEncode(request.getIdNumberType(), "UTF-8"));
        sb.append("&idNumberIssuedDate=" + Util.getUrlEncode(request.getIdNumberIssuedDate(), "UTF-8"));
        sb.append("&idNumberExpiredDate=" + Util.getUrlEncode(request.getIdNumberExpiredDate(), "UTF-8"));
        sb.append("&idNumberIssuedPlace=" + Util.getUrlEncode(request.getIdNumberIssuedPlace(), "UTF-8"));
        // The idNumber2 fields describe a second identity paper, and they are sent even when
        // empty.
        sb.append("&idNumber2=" + Util.getUrlEncode(request.getIdNumber2(), "UTF-8"));
        sb.append("&idNumber2Type=" + Util.getUrlEncode(request.getIdNumber2Type(), "UTF-8"));
        sb.append("&idNumber2IssuedDate=" + Util.getUrlEncode(request.getIdNumber2IssuedDate(), "UTF-8"));
        sb.append("&idNumber2ExpiredDate=" + Util.getUrlEncode(request.getIdNumber2ExpiredDate(), "UTF-8"));
        sb.append("&idNumber2IssuedPlace=" + Util.getUrlEncode(request.getIdNumber2IssuedPlace(), "UTF-8"));
        sb.append("&nationality=" + Util.getUrlEncode(request.getNationality(), "UTF-8"));
        sb.append("&address=" + Util.getUrlEncode(request.getAddress(), "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(GET_VERIFY_USER_INFO, sb.toString()), PrePaidCardInfoResult.class);
    }
}
