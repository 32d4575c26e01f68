/*
 * Keeps the logged-in wallet user's session as key/value entries in one preferences store, reached
 * through a lazily created shared instance. The two login methods copy the user profile, wallet
 * and account data into the store. They take identity fields from the customer info when it has a
 * positive id, and from the plain user profile otherwise. They also add up the account balances
 * and report the main account's balance to a registered listener. Most other methods read or write
 * a single key, and some per-user flags add the phone number to the key. logout and
 * resetEkycInforMation remove session and eKYC keys, and login calls the reset first whenever the
 * stored phone number is empty or belongs to another user.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Preferences;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.SecurePreferences;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * All state lives in the preferences store, so every instance method reads or writes that store
 * directly and keeps no cached copy of the values.
 */
public class SessionManager {
    private static final String TAG = "com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager";

    /**
     * The one shared instance, created on the first getInstance call and never replaced
     * afterwards, not even by clear.
     */
    private static SessionManager sInstance = null;
    /**
     * The store behind every getter and setter, fetched once in the constructor with the context
     * of the first getInstance call; later calls change only mContext, never this store.
     */
    private SecurePreferences mWalletSecurePref;
    /**
     * Holds an application context or null, never the Activity passed in, because every assignment
     * goes through getApplicationContext.
     */
    private Context mContext;

    /**
     * Takes the application context so the long-lived instance does not keep an Activity alive,
     * while the store is looked up with the context exactly as passed.
     */
    private SessionManager(Context context) {
        this.mContext = context.getApplicationContext();
        mWalletSecurePref = Preferences.getWalletUserSecurePreferences(context);
    }

    /**
     * Synchronized so two threads cannot both see a null instance and build two stores. mContext
     * only ever holds an application context or null, and neither is an Activity, so the second
     * half of the condition holds on each later call; every call after the first therefore hands
     * its context to setContext.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SessionManager(context);
        } else if ((context instanceof Activity) || (!(sInstance.mContext instanceof Activity))) {
            // Neu context instanceof Activity then update mContext
            // Neu mContext not instanceof Activity then update mContext
            sInstance.setContext(context);
        }

        return sInstance;
    }

    /**
     * Accepts null and then leaves mContext null; otherwise it stores the application context of
     * whatever was passed.
     */
    private void setContext(Context context) {
        Log.v(TAG, "SSO_AUTH - setContext, context : " + ((context != null) ? context.getClass().getSimpleName()
                : "null"));

        mContext = (context != null) ? context.getApplicationContext() : null;
    }

    /**
     * Drops only the context reference. The instance and its store stay in place, and getInstance
     * keeps returning this same object.
     */
    public void clear() {
        mContext = null;
    }

    /**
     * Create login session, save session to shareference
     */
    public void createLoginSession(WalletUser user, WalletInfor infor, String token, String password) {
        // Reset ekyc information when the stored phone number is empty or differs from the user's
        String strPreviousPhoneNumber = mWalletSecurePref.getString("phone");
        // Runs before the new phone is written, so the comparison is against the previous login.
        // TextUtils.isEmpty treats null as empty, and equalsIgnoreCase returns false for a null
        // user phone, so either case wipes the eKYC keys.
        if (TextUtils.isEmpty(strPreviousPhoneNumber)
                || !strPreviousPhoneNumber.equalsIgnoreCase(user.getPhoneNumber())) {
            resetEkycInforMation();
        }
        // user and infor must both be non-null: user is dereferenced in the check above and infor
        // on the next line.
        mWalletSecurePref.putBoolean("IsLoggedIn", true);
        CustomerInfor customerInfo = infor.getCustomerInfo();
        // Thong tin chung
        mWalletSecurePref.putString("phone", user.getPhoneNumber());
        // Only the first account with type 1 sets status; if no account has type 1, or the list is
        // null or empty, the previous status value stays in the store.
        if (infor.getWalletAccount() != null && infor.getWalletAccount().size() > 0) {
            for (WalletAccount walletAccount : infor.getWalletAccount()) {
                // Get ra main account trong mang tikhoan
                if (walletAccount.getAccountType() == 1) {
                    mWalletSecurePref.putInt("status", walletAccount.getStatus());
                    break;
                }
            }
        }
        mWalletSecurePref.putString("email", user.getEmail());
        // Thong tin KYC
        if (customerInfo != null && customerInfo.getId() > 0) {
            // The whole customer object is stored as Gson JSON, and the non-KYC branch below
            // blanks this key with an empty string.
            mWalletSecurePref.putString("customerInfor", new Gson().toJson(customerInfo));
            mWalletSecurePref.putString("username", customerInfo.getFullNameAscii());
            mWalletSecurePref.putString("avatar_url", user.getAvatarUrl());
            mWalletSecurePref.putString("id_number", customerInfo.getIdNumber());
            // Only 1 maps to "Nam"; 0, 2 or any other code becomes "Nữ".
            mWalletSecurePref.putString("sex", customerInfo.getSex() == 1 ? "Nam" : "Nữ");
            // The server date is reformatted for display, for example "1990-05-17" becomes
            // "17/05/1990".
            if (customerInfo.getBirthDay() != null && !customerInfo.getBirthDay().equals("")) {
                SimpleDateFormat vnptFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat spfFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date = vnptFormat.parse(customerInfo.getBirthDay());
                    mWalletSecurePref.putString("dob", spfFormat.format(date));
                } catch (ParseException e) {
                    // A value already in display form, such as "17/05/1990", fails the first
                    // pattern at the slash and is parsed again with the display pattern, which
                    // writes the same text back. If both parses fail, dob keeps whatever value it
                    // had before.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                    try {
                        Date date = spfFormat.parse(customerInfo.getBirthDay());
                        mWalletSecurePref.putString("dob", spfFormat.format(date));
                    } catch (Exception e1) {
                        PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e1.getMessage());
                    }
                }
            } else {
                // A null or empty birthday is stored as an empty string rather than left
                // unchanged.
                mWalletSecurePref.putString("dob", "");
            }
            mWalletSecurePref.putString("address", customerInfo.getAddress());
            mWalletSecurePref.putInt("email_status", user.getVerifyEmailStatus());
            // Unboxes a Long, so a null identification level throws NullPointerException here,
            // partway through the write sequence, leaving the keys before it updated and the ones
            // after it unchanged.
            int kyc_wallet_level = (int) customerInfo.getIdentificationLevel().longValue();
            // The level is stored as text; a level of 2 is saved as "2" and read back by
            // getWalletLevel as a string.
            mWalletSecurePref.putString("wallet_level", "" + kyc_wallet_level);

            setVerifyIdNumber(customerInfo.getVerifyIdNumber());
            // The type and issued date are written only when non-empty. Otherwise they keep their
            // old values, unless the reset at the top has already removed them because the phone
            // number changed.
            if (!TextUtils.isEmpty(customerInfo.getIdNumberType())) {
                mWalletSecurePref.putString("idNumberType", customerInfo.getIdNumberType());
            }

            if (!TextUtils.isEmpty(customerInfo.getIdNumberIssuedDate())) {
                mWalletSecurePref.putString("idNumberIssuedDate", customerInfo.getIdNumberIssuedDate());
            }

            // Unlike the two fields above, the expired date and issued place are overwritten with
            // an empty string when missing, so stale values from an earlier login never survive.
            if (!TextUtils.isEmpty(customerInfo.getIdNumberExpiredDate())) {
                mWalletSecurePref.putString("idNumberExpiredDate",
                        customerInfo.getIdNumberExpiredDate());
            } else {
                mWalletSecurePref.putString("idNumberExpiredDate", "");
            }

            if (!TextUtils.isEmpty(customerInfo.getIdNumberIssuedPlace())) {
                mWalletSecurePref.putString("idNumberIssuedPlace",
                        customerInfo.getIdNumberIssuedPlace());
            } else {
                mWalletSecurePref.putString("idNumberIssuedPlace", "");
            }
        } else { // Account khong co KYC => Su dung thong tin chung khong phai thong tin KYC
            // Without KYC data the serialized customer is blanked, and the profile fields come
            // from the user object instead. The ID type, issue date, expiry and place keys are not
            // touched on this path.
            mWalletSecurePref.putString("customerInfor", "");
            mWalletSecurePref.putString("username", user.getName());
            mWalletSecurePref.putString("avatar_url", user.getAvatarUrl());
            mWalletSecurePref.putString("id_number", user.getIdNumber());
            mWalletSecurePref.putString("sex", user.getSex() == 1 ? "Nam" : "Nữ");
            if (user.getDateOfBirth() != null && !user.getDateOfBirth().equals("")) {
                SimpleDateFormat vnptFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat spfFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    // Only the yyyy-MM-dd form is tried here. On a parse failure dob keeps its
                    // earlier value, with no fallback pattern.
                    Date date = vnptFormat.parse(user.getDateOfBirth());
                    mWalletSecurePref.putString("dob", spfFormat.format(date));
                } catch (ParseException e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            } else {
                mWalletSecurePref.putString("dob", "");
            }
            mWalletSecurePref.putString("address", user.getAddress());
            mWalletSecurePref.putInt("email_status", user.getVerifyEmailStatus());
            // Here the wallet level comes from the wallet record rather than the customer's
            // identification level. If there is no wallet, the old level stays.
            if (infor != null && infor.getWallet() != null) {
                int kyc_wallet_level = infor.getWallet().getWalletLevel();
                mWalletSecurePref.putString("wallet_level", "" + kyc_wallet_level);
            }
            if (user != null) {
                setVerifyIdNumber(user.getVerifyIdNumber());
            }
        }
        // Detail Info
        mWalletSecurePref.putInt("userid", user.getId());
        // The password is stored exactly as given and later read back by getPassword.
        mWalletSecurePref.putString("password", password);
        // Calls getWallet without a null check, so a login with no wallet record throws here,
        // after the earlier keys have already been written.
        mWalletSecurePref.putInt("walletid", infor.getWallet().getId());

        // Add number time connect bank
        mWalletSecurePref.putString("numberLinkBank", user.getNumberOfTimesLinkBank());
        // Store customer info id
        mWalletSecurePref.putString("customerInforId", user.getCustomerInfoId());

        // Running total of every account's available balance, written once the loop finishes.
        long avaiBalance = 0;
        List<WalletAccount> listWalletAccount = infor.getWalletAccount();

        List<PrePaidInfo> listPrepaid = infor.getListPrepaid();

        // Only the first prepaid entry is used. If that entry is null, or reading it throws, both
        // prepaid keys keep their previous values.
        if (listPrepaid != null && listPrepaid.size() > 0) {
            PrePaidInfo prePaidInfo = listPrepaid.get(0);
            if (prePaidInfo != null) {
                try {
                    mWalletSecurePref.putString("prepaid_card_number",
                            listPrepaid.get(0).getCardNumber());
                    mWalletSecurePref.putString("prepaid_type",
                            listPrepaid.get(0).getPrepaidType());
                } catch (Exception ignored) {
                }
            }
        } else {
            // With no prepaid list the prepaid keys are blanked, so a previous user's card number
            // does not carry over.
            mWalletSecurePref.putString("prepaid_card_number", "");
            mWalletSecurePref.putString("prepaid_type", "");
        }

        if (listWalletAccount != null && !listWalletAccount.isEmpty()) {
            if (listWalletAccount.get(0).getAccountType() == 1) {
                mWalletSecurePref.putLong("availableBalance",
                        listWalletAccount.get(0).getAvailableBalance());
            }
            // Adds every account to the total. Each type 1 account also has its balance saved as
            // availableBalancePrepaid and sent to the balance listener, so with several type 1
            // accounts the last one wins and the listener fires once for each. An exception skips
            // the rest of that account's handling but not the loop.
            for (WalletAccount walletAccount : listWalletAccount) {
                try {
                    avaiBalance += walletAccount.getAvailableBalance();
                    if (walletAccount.getAccountType() == 1) {
                        mWalletSecurePref.putLong("availableBalancePrepaid",
                                walletAccount.getAvailableBalance());
                        if (FenbeNoSdkManager.getInstance().getOnBalanceChangeListenner()
                                != null) {
                            FenbeNoSdkManager.getInstance()
                                    .getOnBalanceChangeListenner()
                                    .onBalanceChange(walletAccount.getAvailableBalance());
                        }
                    }
                } catch (Exception ignore) {

                }
            }

        }
        // Written after the loop, so the total replaces the first-account balance written just
        // above. Accounts holding 100 and 50 store 150, and a null or empty list stores 0.
        mWalletSecurePref.putLong("availableBalance", avaiBalance);
        mWalletSecurePref.putString("token", token);

        // Copies the token into a static field as well, so code that reads Constants.TOKEN_KEY
        // sees the new session without going through this class.
        Constants.TOKEN_KEY = token;
    }

    /**
     * Runs the same steps as createLoginSession but writes no password or token and leaves
     * Constants.TOKEN_KEY alone. Those values stay as an earlier login or setter left them.
     */
    public void createLoginSessionWithoutPassword(WalletUser user, WalletInfor infor) {
        // Reset ekyc information when the stored phone number is empty or differs from the user's
        String strPreviousPhoneNumber = mWalletSecurePref.getString("phone");
        // The same rule as in the full login: the eKYC reset happens while the old phone is still
        // stored, so a different or missing phone clears the previous user's eKYC data.
        if (TextUtils.isEmpty(strPreviousPhoneNumber)
                || !strPreviousPhoneNumber.equalsIgnoreCase(user.getPhoneNumber())) {
            resetEkycInforMation();
        }
        mWalletSecurePref.putBoolean("IsLoggedIn", true);
        CustomerInfor customerInfo = infor.getCustomerInfo();
        // Thong tin chung
        mWalletSecurePref.putString("phone", user.getPhoneNumber());
        if (infor.getWalletAccount() != null && infor.getWalletAccount().size() > 0) {
            for (WalletAccount walletAccount : infor.getWalletAccount()) {
                // Get ra main account trong mang tikhoan
                if (walletAccount.getAccountType() == 1) {
                    mWalletSecurePref.putInt("status", walletAccount.getStatus());
                    break;
                }
            }
        }
        mWalletSecurePref.putString("email", user.getEmail());
        // Thong tin KYC
        if (customerInfo != null && customerInfo.getId() > 0) {
            mWalletSecurePref.putString("customerInfor", new Gson().toJson(customerInfo));
            mWalletSecurePref.putString("username", customerInfo.getFullNameAscii());
            mWalletSecurePref.putString("avatar_url", user.getAvatarUrl());
            mWalletSecurePref.putString("id_number", customerInfo.getIdNumber());
            mWalletSecurePref.putString("sex", customerInfo.getSex() == 1 ? "Nam" : "Nữ");
            if (customerInfo.getBirthDay() != null && !customerInfo.getBirthDay().equals("")) {
                SimpleDateFormat vnptFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat spfFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date = vnptFormat.parse(customerInfo.getBirthDay());
                    mWalletSecurePref.putString("dob", spfFormat.format(date));
                } catch (ParseException e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                    try {
                        Date date = spfFormat.parse(customerInfo.getBirthDay());
                        mWalletSecurePref.putString("dob", spfFormat.format(date));
                    } catch (Exception e1) {
                        PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e1.getMessage());
                    }
                }
            } else {
                mWalletSecurePref.putString("dob", "");
            }
            mWalletSecurePref.putString("address", customerInfo.getAddress());
            mWalletSecurePref.putInt("email_status", user.getVerifyEmailStatus());
            int kyc_wallet_level = (int) customerInfo.getIdentificationLevel().longValue();
            mWalletSecurePref.putString("wallet_level", "" + kyc_wallet_level);
            setVerifyIdNumber(customerInfo.getVerifyIdNumber());

            if (!TextUtils.isEmpty(customerInfo.getIdNumberType())) {
                mWalletSecurePref.putString("idNumberType", customerInfo.getIdNumberType());
            }

            if (!TextUtils.isEmpty(customerInfo.getIdNumberIssuedDate())) {
                mWalletSecurePref.putString("idNumberIssuedDate", customerInfo.getIdNumberIssuedDate());
            }

            if (!TextUtils.isEmpty(customerInfo.getIdNumberExpiredDate())) {
                mWalletSecurePref.putString("idNumberExpiredDate",
                        customerInfo.getIdNumberExpiredDate());
            } else {
                mWalletSecurePref.putString("idNumberExpiredDate", "");
            }

            if (!TextUtils.isEmpty(customerInfo.getIdNumberIssuedPlace())) {
                mWalletSecurePref.putString("idNumberIssuedPlace",
                        customerInfo.getIdNumberIssuedPlace());
            } else {
                mWalletSecurePref.putString("idNumberIssuedPlace", "");
            }

        } else {
            // Account khong co KYC => Su dung thong tin chung khong phai thong tin KYC
            mWalletSecurePref.putString("customerInfor", "");
            mWalletSecurePref.putString("username", user.getName());
            mWalletSecurePref.putString("avatar_url", user.getAvatarUrl());
            mWalletSecurePref.putString("id_number", user.getIdNumber());
            mWalletSecurePref.putString("sex", user.getSex() == 1 ? "Nam" : "Nữ");
            if (user.getDateOfBirth() != null && !user.getDateOfBirth().equals("")) {
                SimpleDateFormat vnptFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat spfFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date date = vnptFormat.parse(user.getDateOfBirth());
                    mWalletSecurePref.putString("dob", spfFormat.format(date));
                } catch (ParseException e) {
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            } else {
                mWalletSecurePref.putString("dob", "");
            }
            mWalletSecurePref.putString("address", user.getAddress());
            mWalletSecurePref.putInt("email_status", user.getVerifyEmailStatus());
            if (infor != null && infor.getWallet() != null) {
                int kyc_wallet_level = infor.getWallet().getWalletLevel();
                mWalletSecurePref.putString("wallet_level", "" + kyc_wallet_level);
            }
            if (user != null) {
                setVerifyIdNumber(user.getVerifyIdNumber());
            }
        }
        // Detail Info
        mWalletSecurePref.putInt("userid", user.getId());
        // Needs a non-null wallet in infor, just like the full login.
        mWalletSecurePref.putInt("walletid", infor.getWallet().getId());
        // Add number time connect bank
        mWalletSecurePref.putString("numberLinkBank", user.getNumberOfTimesLinkBank());
        // Store customer info id
        mWalletSecurePref.putString("customerInforId", user.getCustomerInfoId());

        long avaiBalance = 0;
        List<WalletAccount> listWalletAccount = infor.getWalletAccount();
        List<PrePaidInfo> listPrepaid = infor.getListPrepaid();

        if (listPrepaid != null && listPrepaid.size() > 0) {
            PrePaidInfo prePaidInfo = listPrepaid.get(0);
            if (prePaidInfo != null) {
                try {
                    mWalletSecurePref.putString("prepaid_card_number",
                            listPrepaid.get(0).getCardNumber());
                    mWalletSecurePref.putString("prepaid_type",
                            listPrepaid.get(0).getPrepaidType());
                } catch (Exception ignored) {
                }
            }
        } else {
            mWalletSecurePref.putString("prepaid_card_number", "");
            mWalletSecurePref.putString("prepaid_type", "");
        }

        if (listWalletAccount != null && !listWalletAccount.isEmpty()) {
            if (listWalletAccount.get(0).getAccountType() == 1) {
                mWalletSecurePref.putLong("availableBalance",
                        listWalletAccount.get(0).getAvailableBalance());
            }
            for (WalletAccount walletAccount : listWalletAccount) {
                try {
                    avaiBalance += walletAccount.getAvailableBalance();
                    if (walletAccount.getAccountType() == 1) {
                        mWalletSecurePref.putLong("availableBalancePrepaid",
                                walletAccount.getAvailableBalance());
                        if (FenbeNoSdkManager.getInstance().getOnBalanceChangeListenner()
                                != null) {
                            FenbeNoSdkManager.getInstance()
                                    .getOnBalanceChangeListenner()
                                    .onBalanceChange(walletAccount.getAvailableBalance());
                        }
                    }

                } catch (Exception ignore) {

                }
            }
        }

        // As in the full login, the summed balance is the last write to availableBalance and
        // replaces the first-account value.
        mWalletSecurePref.putLong("availableBalance", avaiBalance);
    }

    public String getAddress() {
        return mWalletSecurePref.getString("address");
    }

    /**
     * The key is the phone number appended to a fixed prefix, so phone "123" reads
     * "avatar_external_path123" and each user keeps a separate path.
     */
    public String getAvatarExternalPath(String phoneNumber) {

        String avatar_external_path = "avatar_external_path" + phoneNumber;
        return mWalletSecurePref.getString(avatar_external_path);
    }

    public String getAvatarUrl() {
        return mWalletSecurePref.getString("avatar_url");
    }

    public String getBalance() {
        return mWalletSecurePref.getString("availableBalance");
    }

    public String getBalanceNoPrepaid() {
        return mWalletSecurePref.getString("availableBalancePrepaid");
    }

    /**
     * Returns -1 when the id is missing or empty. Non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getCustomerInfoId() {
        String id = mWalletSecurePref.getString("customerInforId");
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        return Long.parseLong(id);
    }

    public String getDob() {
        return mWalletSecurePref.getString("dob");
    }

    public String getEkycFrontImage() {
        return mWalletSecurePref.getString("ekyc_front_image");
    }


    /**
     * Holds the text set by updateEkycInfor, which resetEkycInforMation sets to an empty string
     * rather than removing.
     */
    public String getEkycInfor() {
        return mWalletSecurePref.getString("ekyc_infor_result");
    }


    public String getEkycPortraitImage() {
        return mWalletSecurePref.getString("ekyc_portrait_image");
    }

    public String getEkycRearImage() {
        return mWalletSecurePref.getString("ekyc_rear_image");
    }

    public int getEkycType() {
        return mWalletSecurePref.getInt("ekyc_type");
    }


    public String getEmail() {
        return mWalletSecurePref.getString("email");
    }

    public String getIdNumber() {
        return mWalletSecurePref.getString("id_number");
    }

    /**
     * Reads the same key as getidNumberType further down.
     */
    public String getIdNumberType() {
        return mWalletSecurePref.getString("idNumberType");
    }

    public int getKycStatus() {
        return mWalletSecurePref.getInt("kycStatus");
    }

    /**
     * Stored as text, so it is parsed on each read. Missing or empty returns 0, and non-numeric
     * text throws NumberFormatException.
     */
    public int getNumberTimeLinkbank() {
        String numberTimeLinkbank = mWalletSecurePref.getString("numberLinkBank");
        if (TextUtils.isEmpty(numberTimeLinkbank)) {
            return 0;
        }
        return Integer.parseInt(numberTimeLinkbank);
    }

    public String getOtpSettingId() {
        return mWalletSecurePref.getString("otpSettingIdKey");
    }

    public String getPassword() {
        return mWalletSecurePref.getString("password");
    }

    public String getPhoneNumber() {
        return mWalletSecurePref.getString("phone");
    }


    public String getPrepaidCardNumber() {
        return mWalletSecurePref.getString("prepaid_card_number");
    }

    public String getPrepaidType() {
        return mWalletSecurePref.getString("prepaid_type");
    }

    public String getQrPromotionConfig() {
        return mWalletSecurePref.getString("liximoneyValue");
    }

    public String getQrcodeAmount() {
        return mWalletSecurePref.getString("qrcode_amount");
    }

    public String getSex() {
        return mWalletSecurePref.getString("sex");
    }

    public boolean getShowQrExplain() {
        return mWalletSecurePref.getBoolean("key_show_qrscan_dialog");
    }

    public int getStatus() {
        return mWalletSecurePref.getInt("status");
    }

    public String getTokenKey() {
        return mWalletSecurePref.getString("token");
    }

    public String getUsername() {
        return mWalletSecurePref.getString("username");
    }

    public int getVerifyEmailStatus() {
        return mWalletSecurePref.getInt("email_status");
    }

    /**
     * The value written by setVerifyIdNumber, from either login branch; logout removes it.
     */
    public Long getVerifyIdNumber() {
        return mWalletSecurePref.getLong("verify_id_number");
    }

    public int getWalletId() {
        return mWalletSecurePref.getInt("walletid");
    }

    public String getWalletLevel() {
        return mWalletSecurePref.getString("wallet_level");
    }

    public String getWalletUserId() {
        return mWalletSecurePref.getString("userid");
    }

    public String getidNumberExpiredDate() {
        return mWalletSecurePref.getString("idNumberExpiredDate");
    }

    public String getidNumberIssuedDate() {
        return mWalletSecurePref.getString("idNumberIssuedDate");
    }

    public String getidNumberIssuedPlace() {
        return mWalletSecurePref.getString("idNumberIssuedPlace");
    }

    /**
     * Same key as getIdNumberType, so the two getters always return the same value.
     */
    public String getidNumberType() {
        return mWalletSecurePref.getString("idNumberType");
    }

    public boolean hasBusDestination() {
        return mWalletSecurePref.getBoolean("bus_destination");
    }

    /**
     * False after every eKYC reset, because resetEkycInforMation writes false here instead of
     * removing the key.
     */
    public boolean isEkycSuccess() {
        return mWalletSecurePref.getBoolean("ekycSuccess");
    }

    /**
     * A single device-wide flag, kept apart from the per-phone flag read by isFingerSetWithMobile;
     * only this one is removed on logout.
     */
    public boolean isFingerSet() {
        return mWalletSecurePref.getBoolean("IsFinger");
    }

    /**
     * The key is "IsFinger" plus the phone number, so each user has a separate flag, and logout
     * does not remove it.
     */
    public boolean isFingerSetWithMobile(String phoneNumber) {
        String IsSetFinger = "IsFinger" + phoneNumber;
        return mWalletSecurePref.getBoolean(IsSetFinger);
    }

    /**
     * Inverts the stored flag: it returns true until setIsFirstRun(true) saves true, and returns
     * false from then on.
     */
    public boolean isFirstRun() {
        return !mWalletSecurePref.getBoolean("key_intro_first_run");
    }

    public boolean isFirstTimeCashinIntroduce() {
        return mWalletSecurePref.getBoolean("first_time_cashin_introduce");
    }

    /**
     * Returns the flag that setFirstTimeChangeAvatar sets to true for the same phone, so it
     * becomes true once that setter has run.
     */
    public boolean isFirstTimeChangeAvatar(String phoneNumber) {

        String firstTimeChange = "avatar_external_path_change" + phoneNumber;
        return mWalletSecurePref.getBoolean(firstTimeChange);
    }

    /**
     * Reads the "first_time_connect_bank" key, the one written by setFirstTimeConfirmInfo.
     */
    public boolean isFirstTimeConfirmInfo() {
        return mWalletSecurePref.getBoolean("first_time_connect_bank");
    }

    /**
     * Set true by both login methods and by setLogin; logout removes it.
     */
    public boolean isLoggedIn() {
        return mWalletSecurePref.getBoolean("IsLoggedIn");
    }

    public boolean isPin() {
        return mWalletSecurePref.getBoolean("isPin");
    }

    /**
     * Backed by the "first_time_connect" key, written by setShowConnectPopup.
     */
    public boolean isShowConnectPopup() {
        return mWalletSecurePref.getBoolean("first_time_connect");
    }

    public boolean isShowPVIDialog() {
        return mWalletSecurePref.getBoolean("key_show_pvi_dialog");
    }

    /**
     * A per-phone flag built like the fingerprint key, so the suggestion state is tracked per user
     * and survives logout.
     */
    public boolean isShowSuggestTouch(String phoneNumber) {
        String IsSuggestFinger = "IsSuggestFinger" + phoneNumber;
        return mWalletSecurePref.getBoolean(IsSuggestFinger);
    }

    /**
     * Clear session details
     */
    public void logout() {
        // IsLoggedIn goes through removeNotSecureValue, while the keys below use removeValue. Keys
        // not listed, such as wallet_level, id_number, the prepaid keys, availableBalancePrepaid
        // and all phone-suffixed flags, keep their values after logout, and Constants.TOKEN_KEY is
        // not reset here.
        mWalletSecurePref.removeNotSecureValue("IsLoggedIn");
        mWalletSecurePref.removeValue("username");
        mWalletSecurePref.removeValue("userid");
        mWalletSecurePref.removeValue("email");
        mWalletSecurePref.removeValue("password");
        mWalletSecurePref.removeValue("walletid");
        mWalletSecurePref.removeValue("availableBalance");
        mWalletSecurePref.removeValue("token");
        mWalletSecurePref.removeValue("phone");
        mWalletSecurePref.removeValue("avatar_url");
        mWalletSecurePref.removeValue("IsFinger");
        mWalletSecurePref.removeValue("dob");
        mWalletSecurePref.removeValue("sex");
        mWalletSecurePref.removeValue("address");
        mWalletSecurePref.removeValue("email_status");
        mWalletSecurePref.removeValue("verify_id_number");
        mWalletSecurePref.removeValue("dob");
        mWalletSecurePref.removeValue("customerInfor");
        mWalletSecurePref.removeValue("numberLinkBank");
        mWalletSecurePref.removeValue("status");

        // Clear ekyc information
        resetEkycInforMation();
    }

    /**
     * Called by logout and by either login when the phone number changes. The four eKYC strings
     * are set to empty strings and the success flag to false rather than removed, while the ID
     * detail and customer keys are removed outright. Login writes customerInforId again right
     * after the reset.
     */
    public void resetEkycInforMation() {
        // The eKYC failure counter restarts at 0 for the next user or session.
        mWalletSecurePref.putInt("ekyc_fail_count", 0);
        updateEkycInfor("");
        updateEkycFrontImage("");
        updateEkycRearImage("");
        updateEkycPortraitImage("");
        mWalletSecurePref.putBoolean("ekycSuccess", false);
        mWalletSecurePref.removeValue("kycStatus");
        mWalletSecurePref.removeValue("idNumberType");
        mWalletSecurePref.removeValue("idNumberIssuedDate");
        mWalletSecurePref.removeValue("idNumberExpiredDate");
        mWalletSecurePref.removeValue("idNumberIssuedPlace");
        mWalletSecurePref.removeValue("customerInfor");
        mWalletSecurePref.removeValue("customerInforId");
        mWalletSecurePref.removeValue("idNumberTypeSub");
        mWalletSecurePref.removeValue("idNumberNationality");

    }

    public void setAddress(String address) {
        mWalletSecurePref.putString("address", address);
    }

    /**
     * Stores under the same phone-suffixed key that getAvatarExternalPath reads, so the phone
     * passed here must match the one used to read it back.
     */
    public void setAvatarExternalPath(String path, String phoneNumber) {

        String avatar_external_path = "avatar_external_path" + phoneNumber;
        mWalletSecurePref.putString(avatar_external_path, path);
    }

    public void setBalance(String balance) {
        mWalletSecurePref.putString("availableBalance", balance);
    }

    public void setBalanceNoPrepaid(String balance) {
        mWalletSecurePref.putString("availableBalancePrepaid", balance);
    }

    public void setBusDestination(boolean hasSet) {
        mWalletSecurePref.putBoolean("bus_destination", hasSet);
    }

    public void setDob(String dob) {
        mWalletSecurePref.putString("dob", dob);
    }

    public void setEmail(String email) {
        mWalletSecurePref.putString("email", email);
    }

    public void setFinger(boolean isSetFinger) {
        // Writes the device-wide fingerprint flag, which logout removes.
        mWalletSecurePref.putBoolean("IsFinger", isSetFinger);
    }

    /**
     * Writes only the per-phone flag; the device-wide flag read by isFingerSet is unchanged.
     */
    public void setFingerWithMobile(String phoneNumber, boolean isSetFinger) {
        String IsSetFinger = "IsFinger" + phoneNumber;
        mWalletSecurePref.putBoolean(IsSetFinger, isSetFinger);
    }

    public void setFirstTimeCashinIntroduce(boolean firsttimetasta) {
        mWalletSecurePref.putBoolean("first_time_cashin_introduce", firsttimetasta);
    }

    /**
     * Always stores true and offers no way back to false, so once called for a phone,
     * isFirstTimeChangeAvatar stays true for that phone.
     */
    public void setFirstTimeChangeAvatar(String phoneNumber) {

        String firstTimeChange = "avatar_external_path_change" + phoneNumber;
        mWalletSecurePref.putBoolean(firstTimeChange, true);
    }

    public void setFirstTimeConfirmInfo(boolean firsttimetasta) {
        mWalletSecurePref.putBoolean("first_time_connect_bank", firsttimetasta);
    }

    public void setIdNumber(String idNumber) {
        mWalletSecurePref.putString("id_number", idNumber);
    }

    /**
     * Pass true once the intro has been shown, which makes isFirstRun return false.
     */
    public void setIsFirstRun(boolean firsttimetasta) {
        mWalletSecurePref.putBoolean("key_intro_first_run", firsttimetasta);
    }

    /**
     * Removed by resetEkycInforMation, so a phone change at login or a logout drops it.
     */
    public void setKycStatus(int kycStatus) {
        mWalletSecurePref.putInt("kycStatus", kycStatus);
    }

    /**
     * Sets the login flag directly, without any of the profile writes done by the login methods.
     */
    public void setLogin(boolean isLogin) {
        mWalletSecurePref.putBoolean("IsLoggedIn", isLogin);
    }

    /**
     * Stored as text to match the format login writes from the user object; 3 is saved as "3" and
     * parsed back to 3 by getNumberTimeLinkbank.
     */
    public void setNumberTimeLinkbank(int numberTimeLinkbank) {
        mWalletSecurePref.putString("numberLinkBank", String.valueOf(numberTimeLinkbank));
    }

    public void setOtpSettingId(String otpSettingIdKey) {
        mWalletSecurePref.putString("otpSettingIdKey", otpSettingIdKey);
    }

    public void setPassword(String password) {
        mWalletSecurePref.putString("password", password);
    }

    public void setPin(boolean isSetPin) {
        mWalletSecurePref.putBoolean("isPin", isSetPin);
    }

    public void setPrepaidCardNumber(String cardNumber) {
        mWalletSecurePref.putString("prepaid_card_number", cardNumber);
    }

    public void setQrPromotionConfig(String qrPromotionConfig) {
        mWalletSecurePref.putString("liximoneyValue", qrPromotionConfig);
    }

    public void setQrcodeAmount(int amount) {
        mWalletSecurePref.putInt("qrcode_amount", amount);
    }

    public void setSex(String sex) {
        mWalletSecurePref.putString("sex", sex);
    }

    public void setShowActivatePopup(boolean isShowActivatePopup) {
        mWalletSecurePref.putBoolean("popup_activate", isShowActivatePopup);
    }

    public void setShowConnectPopup(boolean isShowConnectPopup) {
        mWalletSecurePref.putBoolean("first_time_connect", isShowConnectPopup);
    }

    public void setShowQrExplain(boolean isShow) {
        mWalletSecurePref.putBoolean("key_show_qrscan_dialog", isShow);
    }

    public void setShowSuggestTouch(String phoneNumber, boolean IsShowSuggestFinger) {
        String IsSuggestFinger = "IsSuggestFinger" + phoneNumber;
        mWalletSecurePref.putBoolean(IsSuggestFinger, IsShowSuggestFinger);
    }

    /**
     * Updates only the stored token; Constants.TOKEN_KEY keeps the value set at the last full
     * login.
     */
    public void setToken(String token) {
        mWalletSecurePref.putString("token", token);
    }

    public void setUserName(String userName) {
        mWalletSecurePref.putString("username", userName);
    }

    public void setVerifyEmailStatus(int emailStatus) {
        mWalletSecurePref.putInt("email_status", emailStatus);
    }

    /**
     * Also called by both login branches with the verify id from the customer info or the user
     * profile.
     */
    public void setVerifyIdNumber(Long verifyId) {
        mWalletSecurePref.putLong("verify_id_number", verifyId);
    }

    public void showPVIDialog(boolean showPVIDialog) {
        mWalletSecurePref.putBoolean("key_show_pvi_dialog", showPVIDialog);
    }

    public void updateEkycFrontImage(String path) {
        mWalletSecurePref.putString("ekyc_front_image", path);
    }


    /**
     * Holds eKYC result text, read back by getEkycInfor and blanked by resetEkycInforMation.
     */
    public void updateEkycInfor(String ekycInfor) {
        mWalletSecurePref.putString("ekyc_infor_result", ekycInfor);
    }

    public void updateEkycPortraitImage(String path) {
        mWalletSecurePref.putString("ekyc_portrait_image", path);
    }

    public void updateEkycRearImage(String path) {
        mWalletSecurePref.putString("ekyc_rear_image", path);
    }

    /**
     * Writes only the non-empty arguments, so null or "" leaves the existing value in place and
     * this method cannot clear a field. For example, passing ("CCCD", "", null, "X") updates only
     * the type and issue place.
     */
    public void updateIdInformation(String idnumber_type, String idnumber_issued_date, String idnumber_expired_date,
            String idnumber_issued_place) {
        if (!TextUtils.isEmpty(idnumber_type)) {
            mWalletSecurePref.putString("idNumberType", idnumber_type);
        }

        if (!TextUtils.isEmpty(idnumber_issued_date)) {
            mWalletSecurePref.putString("idNumberIssuedDate", idnumber_issued_date);
        }

        if (!TextUtils.isEmpty(idnumber_expired_date)) {
            mWalletSecurePref.putString("idNumberExpiredDate", idnumber_expired_date);
        }

        if (!TextUtils.isEmpty(idnumber_issued_place)) {
            mWalletSecurePref.putString("idNumberIssuedPlace", idnumber_issued_place);
        }
    }

    /**
     * Stored under its own key, which resetEkycInforMation removes along with the other ID
     * details.
     */
    public void updateIdNumberSub(String idNumberType) {
        mWalletSecurePref.putString("idNumberTypeSub", idNumberType);
    }

    /**
     * Writes unconditionally, unlike updateIdInformation, so an empty string here does replace the
     * stored type.
     */
    public void updateIdnumberType(String idTypeNumber) {
        mWalletSecurePref.putString("idNumberType", idTypeNumber);
    }
}
