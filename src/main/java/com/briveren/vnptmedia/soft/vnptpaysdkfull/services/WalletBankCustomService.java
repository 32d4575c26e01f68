/*
 * Manages the bank accounts linked to a wallet. It lists them, saves them, links and unlinks them
 * (with the bank's OTP), registers them for online payment, and links through an internet-banking
 * login. Every call builds a form body, signs a pipe-joined field list with
 * WalletUserService.sign, posts it with WalletUserService.post and parses the answer with
 * WalletUserService.parse, so a failed or unreadable call returns null. Several public methods
 * share the private helpers save and link, and the only difference between them is the path and
 * the values passed in. The link flow takes two calls: register or unRegister first, then the
 * WithOTP method with the OTP and the transactionIdToPartner the bank returned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.RegisterPaymentOnlineResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.List;
import java.util.UUID;

/**
 * The bank accounts linked to the wallet: listing, saving, linking and unlinking (with the
 * bank's OTP) and online-payment registration. Each call is a form POST to the wallet core,
 * signed with the wallet secret the same way as WalletUserService.
 */
public class WalletBankCustomService {

    /**
     * The wallet's bank accounts. bankCode narrows the list to one bank ("" for all); status 3
     * asks for the linked accounts, -99 for every status.
     */
    public ListWalletBankCustom getListWalletData(long walletId, long walletUserId, String bankCode, int status) {
        // Each call gets its own requestId; requestDate is a 14-digit yyyyMMddHHmmss stamp.
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // bankCode is signed exactly as given. With "" for all banks, the signed string has an
        // empty slot, as in "5|7||3|uuid|stamp".
        String secureCode = WalletUserService.sign(walletId + "|" + walletUserId + "|" + bankCode + "|" + status + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletId);
        sb.append("&walletUserId=" + walletUserId);
        sb.append("&bankCode=" + Util.getUrlEncode(bankCode, "UTF-8"));
        // status is an int, so it goes into the body without encoding.
        sb.append("&status=" + status);
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(Constants.API_WALLET_BANK_GET, sb.toString()), ListWalletBankCustom.class);
    }

    /**
     * The accounts of getListWalletData alone; null when the call failed.
     */
    public List<WalletBankCustom> getListData(long walletId, long walletUserId, String bankCode, int status) {
        // A null result from parse (empty or unreadable answer) turns into a null list here.
        ListWalletBankCustom list = getListWalletData(walletId, walletUserId, bankCode, status);
        // The list can also be null when the answer parsed but had no account list in it.
        return list == null ? null : list.getListWalletBankAccount();
    }

    /**
     * Saves a new bank account (card) on the wallet.
     */
    public Result insert(WalletBankCustom walletBank) {
        // insert and update send an identical body built by save, so only the path decides whether
        // the core adds or edits the account.
        return save(Constants.API_WALLET_BANK_ADD, walletBank);
    }

    /**
     * Saves the changes to a bank account of the wallet.
     */
    public Result update(WalletBankCustom walletBank) {
        return save(Constants.API_WALLET_BANK_EDIT, walletBank);
    }

    /**
     * Builds the body shared by insert and update. The id comes from walletBank, so on an insert
     * it is whatever the new object holds.
     */
    private Result save(String path, WalletBankCustom walletBank) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // Only id, walletId, bankId, cardNumber and ownerName are signed, followed by requestId
        // and requestDate. accountType, branch, area, issueDate and validDate are sent without
        // being signed.
        String secureCode = WalletUserService.sign(walletBank.getId() + "|" + walletBank.getWalletId() + "|" + walletBank.getBankId() + "|"
                + walletBank.getCardNumber() + "|" + walletBank.getOwnerName() + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("id=" + walletBank.getId());
        sb.append("&walletId=" + walletBank.getWalletId());
        sb.append("&bankId=" + walletBank.getBankId());
        sb.append("&accountType=" + walletBank.getAccountType());
        sb.append("&cardNumber=" + Util.getUrlEncode(walletBank.getCardNumber(), "UTF-8"));
        sb.append("&ownerName=" + Util.getUrlEncode(walletBank.getOwnerName(), "UTF-8"));
        sb.append("&branch=" + Util.getUrlEncode(walletBank.getBranch(), "UTF-8"));
        sb.append("&area=" + Util.getUrlEncode(walletBank.getArea(), "UTF-8"));
        sb.append("&issueDate=" + Util.getUrlEncode(walletBank.getIssueDate(), "UTF-8"));
        sb.append("&validDate=" + Util.getUrlEncode(walletBank.getValidDate(), "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        // The answer is read as a plain Result whichever of the two paths was used.
        return WalletUserService.parse(WalletUserService.post(path, sb.toString()), Result.class);
    }

    /**
     * Asks the bank to link the account; the bank then sends its OTP (confirmed with
     * registerWithOTP) or a page to open (redirectUrl).
     */
    public WalletBankAccountResult register(WalletBankCustom walletBank, String phoneNumber, String idNumber) {
        // An empty otp and transactionIdToPartner leave two empty slots in the signature, so the
        // signed string ends "...|idNumber|||uuid|stamp" plus the key.
        return link(Constants.API_WALLET_BANK_REGISTER, walletBank, phoneNumber, idNumber, "", "");
    }

    /**
     * Confirms a link with the OTP the bank sent.
     */
    public WalletBankAccountResult registerWithOTP(WalletBankCustom walletBank, String phoneNumber, String otp, String idNumber, String transactionIdToPartner) {
        // Confirming goes to the ACTIVE path instead of the REGISTER path. The OTP and
        // transactionIdToPartner must be the ones the register answer gave.
        return link(Constants.API_WALLET_BANK_ACTIVE, walletBank, phoneNumber, idNumber, otp, transactionIdToPartner);
    }

    /**
     * Asks to unlink the account; banks that want it send an OTP, confirmed with
     * unRegisterWithOTP.
     */
    public WalletBankAccountResult unRegister(WalletBankCustom walletBank, String phoneNumber) {
        // No id number is sent when unlinking, so its slot in the signature is empty as well.
        return link(Constants.API_WALLET_BANK_UN_REGISTER, walletBank, phoneNumber, "", "", "");
    }

    /**
     * Confirms an unlink with the bank's OTP.
     */
    public WalletBankAccountResult unRegisterWithOTP(WalletBankCustom walletBank, String phoneNumber, String otp, String transactionIdToPartner) {
        // Uses the same path as unRegister. The two calls differ only in the otp and
        // transactionIdToPartner values, which are empty in unRegister.
        return link(Constants.API_WALLET_BANK_UN_REGISTER, walletBank, phoneNumber, "", otp, transactionIdToPartner);
    }

    /**
     * The body shared by all four link and unlink calls. walletBank.getId() goes out as
     * walletBankAccountId, while getCode() goes out as bankCode.
     */
    private WalletBankAccountResult link(String path, WalletBankCustom walletBank, String phoneNumber, String idNumber, String otp, String transactionIdToPartner) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // Ten values are signed in a fixed order. ownerName, issueDate and walletBankAccountId are
        // sent in the body but are not in this list.
        String secureCode = WalletUserService.sign(walletBank.getWalletId() + "|" + walletBank.getBankId() + "|" + walletBank.getCode() + "|"
                + walletBank.getCardNumber() + "|" + phoneNumber + "|" + idNumber + "|" + otp + "|" + transactionIdToPartner + "|"
                + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletBank.getWalletId());
        sb.append("&walletBankAccountId=" + walletBank.getId());
        sb.append("&bankId=" + walletBank.getBankId());
        sb.append("&bankCode=" + Util.getUrlEncode(walletBank.getCode(), "UTF-8"));
        sb.append("&cardNumber=" + Util.getUrlEncode(walletBank.getCardNumber(), "UTF-8"));
        sb.append("&ownerName=" + Util.getUrlEncode(walletBank.getOwnerName(), "UTF-8"));
        sb.append("&issueDate=" + Util.getUrlEncode(walletBank.getIssueDate(), "UTF-8"));
        sb.append("&phoneNumber=" + Util.getUrlEncode(phoneNumber, "UTF-8"));
        sb.append("&idNumber=" + Util.getUrlEncode(idNumber, "UTF-8"));
        sb.append("&otpValue=" + Util.getUrlEncode(otp, "UTF-8"));
        sb.append("&transactionIdToPartner=" + Util.getUrlEncode(transactionIdToPartner, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(path, sb.toString()), WalletBankAccountResult.class);
    }

    /**
     * Registers the linked account for online payment, with the bank's OTP when it asks for one.
     */
    public RegisterPaymentOnlineResponse registerPaymentOnline(WalletBankCustom walletBank, String walletUserId, String otp, String transactionIdToPartner) {
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // The account is signed by its id, walletBank.getId(). bankCode is sent in the body but is
        // not signed.
        String secureCode = WalletUserService.sign(walletBank.getWalletId() + "|" + walletUserId + "|" + walletBank.getId() + "|"
                + otp + "|" + transactionIdToPartner + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + walletBank.getWalletId());
        // walletUserId arrives as a String parameter here, so it is URL-encoded, unlike walletId.
        sb.append("&walletUserId=" + Util.getUrlEncode(walletUserId, "UTF-8"));
        sb.append("&walletBankAccountId=" + walletBank.getId());
        sb.append("&bankCode=" + Util.getUrlEncode(walletBank.getCode(), "UTF-8"));
        sb.append("&otpValue=" + Util.getUrlEncode(otp, "UTF-8"));
        sb.append("&transactionIdToPartner=" + Util.getUrlEncode(transactionIdToPartner, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(Constants.API_WALLET_REGISTER_PAYMENT_ONLINE, sb.toString()), RegisterPaymentOnlineResponse.class);
    }

    /**
     * Links the logged-in wallet to the bank through the customer's internet-banking account;
     * the bank answers with a page to open or an OTP step.
     */
    public WalletBankAccountResult linkByInternetBankingAccount(String customerCode, TempBankObject bankObject) {
        // The wallet, wallet user and phone number come from the current SessionManager, not from
        // the parameters.
        SessionManager session = SessionManager.getInstance(CustomApplication.getApplication());
        // bankObject.getBank() is dereferenced for its id and code, so a TempBankObject without a
        // bank makes this method throw.
        Bank bank = bankObject.getBank();
        String requestId = UUID.randomUUID().toString();
        String requestDate = WalletUserService.now();
        // customerCode sits between the bank code and requestId in the signature. The phone number
        // is sent in the body but is not signed.
        String secureCode = WalletUserService.sign(session.getWalletId() + "|" + session.getWalletUserId() + "|" + bank.getId() + "|"
                + bank.getCode() + "|" + customerCode + "|" + requestId + "|" + requestDate);
        StringBuffer sb = new StringBuffer();
        sb.append("walletId=" + session.getWalletId());
        sb.append("&walletUserId=" + Util.getUrlEncode(session.getWalletUserId(), "UTF-8"));
        sb.append("&phoneNumber=" + Util.getUrlEncode(session.getPhoneNumber(), "UTF-8"));
        sb.append("&bankId=" + bank.getId());
        sb.append("&bankCode=" + Util.getUrlEncode(bank.getCode(), "UTF-8"));
        sb.append("&customerCode=" + Util.getUrlEncode(customerCode, "UTF-8"));
        sb.append("&requestId=" + Util.getUrlEncode(requestId, "UTF-8"));
        sb.append("&requestDate=" + Util.getUrlEncode(requestDate, "UTF-8"));
        sb.append("&secureCode=" + Util.getUrlEncode(secureCode, "UTF-8"));
        return WalletUserService.parse(WalletUserService.post(Constants.API_LINK_BY_INTERNET_BANKING_ACCOUNT, sb.toString()), WalletBankAccountResult.class);
    }
}
