/*
 * Holds the request paths for wallet user, file, bank and promotion calls as shared constants,
 * each a WalletUser built from a path string and handed to the Url base class. Callers pick a
 * constant instead of building a path, so a path change is made once here. Because the type is
 * Parcelable through Url, a constant can be written into a Parcel and rebuilt through CREATOR and
 * the Parcel constructor. Rebuilding gives a new object, not the same constant instance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

public class WalletUser extends Url {

    // API Path
    public static final WalletUser LOGIN = new WalletUser("/wallet/v3.0.0/user/login");
    public static final WalletUser REGISTER = new WalletUser("/wallet/v3.0.0/user/register");
    public static final WalletUser VALIDATE_OTP_FOR_CHANGE_DEVICE = new WalletUser("/wallet/v3.0.0/user/validateOtpForChangeDevice_01");
    public static final WalletUser UPDATE_USER_INFO = new WalletUser("/wallet/v3.0.0/user/updateUserInfo");
    public static final WalletUser UPLOAD_IMAGE_V2 = new WalletUser("/wallet/v3.0.0/file/uploadAvatar");
    public static final WalletUser CHECK_PHONE_NUMBER_FOR_REGISTER = new WalletUser("/wallet/v3.0.0/user/checkPhoneNumberForRegister");
    public static final WalletUser CHECK_PHONE_NUMBER_FOR_LOGIN = new WalletUser("/wallet/v3.0.0/user/checkPhoneNumberForLogin");
    public static final WalletUser CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD = new WalletUser("/wallet/v3.0.0/user/checkPhoneNumberForResetPassword");

    /**
     * The following paths use the v2.0.0 segment, so moving one endpoint to another version means
     * editing its string here, not its callers.
     */
    public static final WalletUser VALIDATE_OTP_FOR_REGISTER = new WalletUser("/wallet/v2.0.0/user/validateOtpForRegister");
    public static final WalletUser CREATE_OTP_FOR_RESET_PASSWORD = new WalletUser("/wallet/v2.0.0/user/createOtpForResetPassword");
    public static final WalletUser VALIDATE_OTP_FOR_RESET_PASSWORD = new WalletUser("/wallet/v2.0.0/user/validateOtpForResetPassword");
    public static final WalletUser RESET_PASSWORD = new WalletUser("/wallet/v2.0.0/user/resetPassword");
    public static final WalletUser CHECK_REFERENCE_CODE = new WalletUser("/wallet/v2.0.0/user/checkReferenceCode");
    public static final WalletUser UPLOAD_IMAGE = new WalletUser("/wallet/v2.0.0/file/uploadFile");
    public static final WalletUser UPDATE_PERSONAL_ID_NUMBER = new WalletUser("/wallet/v2.0.0/user/updatePersonalIdNumber");
    public static final WalletUser GET_LIST_BANK_MAPPING = new WalletUser("/wallet/v2.0.0/bank/getListBankMapping");
    public static final WalletUser CHANGE_PASSWORD = new WalletUser("/wallet/v2.0.0/user/changePassword");
    public static final WalletUser UPDATE_ID_NUMBER_AND_NAME = new WalletUser("/wallet/v2.0.0/user/updatePersonalIdNumberWithName");
    public static final WalletUser ACTIVE_EMAIL = new WalletUser("/wallet/v2.0.0/user/verifyEmail");
    /**
     * This path sits under the transaction segment rather than user, though it is grouped with the
     * user calls.
     */
    public static final WalletUser REFRESH_TOKEN = new WalletUser("/wallet/v2.0.0/transaction/refreshToken");


    /**
     * Bank and promotion paths, all on v2.0.0; some declarations wrap across two lines only for
     * length.
     */
    public static final WalletUser CHECK_REGISTER_BANK_ACCOUNT_ONLINE =
            new WalletUser("/wallet/v2.0.0/bank/checkRegisteredBankAccountOnline");
    public static final WalletUser API_GET_LIST_GIFT_CARD =
            new WalletUser("/wallet/v2.0.0/promotion/getListGiftCard");
    public static final WalletUser REGISTER_BANK_ACCOUNT_ONLINE = new WalletUser("/wallet/v2.0.0/bank/registerBankAccountOnline");
    public static final WalletUser API_DEBIT_USING_GIFT_CARD = new WalletUser("/wallet/v2.0.0/promotion/debitAccountUsingGiftCard");
    public static final WalletUser API_CONFIRM_DEBIT_USING_GIFT_CARD = new WalletUser("/wallet/v2.0.0/promotion/confirmDebitUsingGiftCard");
    public static final WalletUser API_GET_LIST_LUCKY_DRAW = new WalletUser("/wallet/v2.0.0/promotion/getListLuckyDraw");



    // Creator
    public static Parcelable.Creator<WalletUser> CREATOR = new Parcelable.Creator<WalletUser>() {
        @Override
        public WalletUser createFromParcel(Parcel p) {
            return new WalletUser(p);
        }

        @Override
        public WalletUser[] newArray(int size) {
            return new WalletUser[size];
        }
    };

    /*
     ****************************************************************************************************
     * Contructor
     ****************************************************************************************************
     */
    public WalletUser(Parcel p) {
        super(p);
    }

    /**
     * Used by every constant above; the path string is passed to Url as given, with nothing added
     * to it here.
     */
    public WalletUser(String urlPath) {
        super(urlPath);
    }
}
