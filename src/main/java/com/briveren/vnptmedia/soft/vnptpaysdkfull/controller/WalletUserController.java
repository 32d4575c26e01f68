/*
 * Builds and sends wallet-user requests to a backend and wraps two kinds of response data in model
 * objects. Each request method takes a 14-digit local timestamp and a random UUID as request id,
 * then defines an anonymous RequestValues. Its toRequestValueForm writes the arguments into a
 * WalletValues map, and its getQuery reads the same keys back into a URL-encoded query string. The
 * method passes that object, the query, an endpoint constant of type WalletUser and a flag to
 * BaseController.startInsert. The class keeps no per-instance state of its own, so calls do not
 * depend on each other's order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.IRequestValueForm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.RequestValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletValues;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;

/**
 * Every public request method returns void: the only outcomes visible here are the startInsert
 * call, or a logged JSONException when the form cannot be built. Results are read later through
 * getOtpDetail and getForgetPhone or through whatever BaseController does with the response.
 */
public class WalletUserController extends BaseController {
    /**
     * getName yields the fully qualified class name, so log lines carry the whole package path as
     * their tag.
     */
    public final static String TAG = WalletUserController.class.getName();

    /**
     * The context is only handed to BaseController; this class stores nothing from it.
     */
    public WalletUserController(Context context) {
        super(context);
    }

    /**
     * Sends the phone number and password to the fixed WalletUser.LOGIN endpoint with
     * startInsert's flag set to false, unlike the calls that name a walletUserId or walletId.
     */
    public void requestLogin(String phoneNumber, String password) {
        // The pattern gives 14 digits: four for the year, then two each for month, day, 24-hour
        // hour, minute and second, in the device's default time zone. It is read once here, so one
        // call sends one date however often the form is rebuilt.
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // Both overrides read this method's arguments and requestDate from the enclosing scope,
        // which Java allows only because none of them is reassigned after capture.
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                // Any form that is not a WalletValues yields an empty query string rather than an
                // exception. The only form passed here comes from this object's own
                // toRequestValueForm, so this branch always runs in practice.
                if (entry instanceof WalletValues) {
                    // Uri.Builder percent-encodes each key and value, and getEncodedQuery joins
                    // them as key=value pairs with & in append order. For example, password "a
                    // b&c" becomes password=a%20b%26c, so the separators cannot be confused.
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("password", ((WalletValues) entry).getFormValues().get("password").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                // A new random requestId is drawn on every call of this method. It is called once
                // below, so the id in the query is the one drawn then; a second call would produce
                // a different id.
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("password", password);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // toRequestValueForm and getQuery run while the arguments are being evaluated, before
            // startInsert starts. If a JSONException is thrown there, startInsert is never reached
            // and nothing is sent.
            startInsert(0, WalletUser.LOGIN, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            // The exception is only logged and swallowed, so the caller is not told that no
            // request went out.
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * The caller supplies the endpoint through type, so the same form of phone number, OTP id and
     * new password can go to more than one WalletUser endpoint.
     */
    public void resetPassword(String phoneNumber, String otpId, String password, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("otpId", ((WalletValues) entry).getFormValues().get("otpId").toString())
                            .appendQueryParameter("password", ((WalletValues) entry).getFormValues().get("password").toString())
                            .appendQueryParameter("repeatPassword", ((WalletValues) entry).getFormValues().get("repeatPassword").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("otpId", otpId);
                walletV.put("password", password);
                // repeatPassword is filled from the same password argument, so the two fields
                // always agree and no second entry is taken here.
                walletV.put("repeatPassword", password);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // startInsert's flag is false here, as in requestLogin, checkPhone, requestPassword,
            // the OTP calls and checkReferralCode.
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Sends walletUserId together with both parts of the Otp to the endpoint given by type.
     */
    public void activeEmail(Otp otp, String walletUserId, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("walletUserId", ((WalletValues) entry).getFormValues().get("walletUserId").toString())
                            .appendQueryParameter("otpId", ((WalletValues) entry).getFormValues().get("otpId").toString())
                            .appendQueryParameter("otpValue", ((WalletValues) entry).getFormValues().get("otpValue").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("walletUserId", walletUserId);
                // Both OTP fields come from the Otp object: its id becomes otpId, and the value
                // from getAdditionalInfo becomes otpValue.
                walletV.put("otpId", otp.getId());
                walletV.put("otpValue", otp.getAdditionalInfo());
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // The flag is true here, as in changePassword, refreshToken, the two profile updates,
            // uploadImage and getListBankConfig.
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            // PLog is used instead of android.util.Log, with the UI category; the failure is still
            // swallowed.
            PLog.d(TAG, PLog.LogCategory.UI, "NETWORK - "+e.getMessage());
        }

    }

    /**
     * Sends the old and new password together with both phoneNumber and walletUserId, so the
     * caller must supply both identifiers.
     */
    public void changePassword(String phoneNumber, String walletUserId, String oldPassword, String newPassword, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("walletUserId", ((WalletValues) entry).getFormValues().get("walletUserId").toString())
                            .appendQueryParameter("oldPassword", ((WalletValues) entry).getFormValues().get("oldPassword").toString())
                            .appendQueryParameter("newPassword", ((WalletValues) entry).getFormValues().get("newPassword").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("walletUserId", walletUserId);
                walletV.put("oldPassword", oldPassword);
                walletV.put("newPassword", newPassword);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            PLog.d(TAG, PLog.LogCategory.UI, "NETWORK - "+e.getMessage());
        }

    }

    /**
     * Only walletId plus the date and request id are sent; the endpoint comes from type.
     */
    public void refreshToken(String walletId, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("walletId", ((WalletValues) entry).getFormValues().get("walletId").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                // The argument goes out under the key walletId, not walletUserId as in the other
                // account calls.
                walletV.put("walletId", walletId);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }

    }

    /**
     * The only request here that is signed. It adds a secureCode field whose hash input ties it to
     * this exact date, request id and phone number.
     */
    public void checkPhone(String phoneNumber, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        // The request id is fixed once, before the form is built, because it is part of the signed
        // text. If toRequestValueForm drew its own UUID, as the other methods do, the id sent
        // would not match the one hashed into secureCode.
        final String requestId = UUID.randomUUID().toString();
        // The pipe-separated text is requestDate|requestId|phoneNumber|key. For date D, id I,
        // phone P and key K, the text is D|I|P|K. The key comes from HidingUtil and is read on
        // each call.
        final String expected = requestDate + "|" + requestId
                + "|" + phoneNumber + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
        // Only the hash result leaves the device, as secureCode. The joined text, with the key
        // inside, is never put in the form.
        final String signature = Util.sha256(expected);
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .appendQueryParameter("secureCode", ((WalletValues) entry).getFormValues().get("secureCode").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("requestDate", requestDate);
                // The form reuses the captured requestId and signature, so every field the hash
                // depends on is sent exactly as it was hashed.
                walletV.put("requestId", requestId);
                walletV.put("secureCode", signature);
                return walletV;
            }
        };
        try {
            // Any JSONException still skips the send. The signature has already been computed by
            // then, but it is discarded.
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Sends a registration form to the fixed WalletUser.REGISTER endpoint. The parameter names
     * differ from the wire keys, so the mapping below matters.
     */
    public void requestPassword(String fullName, String identifyNumber, String phoneNumber, String password, String userTempId, String referenceCode) {
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("fullName", ((WalletValues) entry).getFormValues().get("fullName").toString())
                            .appendQueryParameter("idNumber", ((WalletValues) entry).getFormValues().get("idNumber").toString())
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("password", ((WalletValues) entry).getFormValues().get("password").toString())
                            .appendQueryParameter("repeatPassword", ((WalletValues) entry).getFormValues().get("repeatPassword").toString())
                            .appendQueryParameter("referenceCode", ((WalletValues) entry).getFormValues().get("referenceCode").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .appendQueryParameter("wUserTempId", ((WalletValues) entry).getFormValues().get("wUserTempId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("fullName", fullName);
                // identifyNumber goes out under idNumber, while updateProfile sends the same kind
                // of value as identifyNumber and updateIdNumberAndName as personalIdNumber.
                walletV.put("idNumber", identifyNumber);
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("password", password);
                // As in resetPassword, repeatPassword copies password, so the two always match.
                walletV.put("repeatPassword", password);
                walletV.put("referenceCode", referenceCode);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                // userTempId is sent under wUserTempId and appended last in the query, after
                // requestId.
                walletV.put("wUserTempId", userTempId);
                return walletV;
            }
        };
        try {
            // The endpoint is fixed, so unlike most methods here the caller cannot redirect this
            // form.
            startInsert(0, WalletUser.REGISTER, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * The String type is a form field sent to the server, while the WalletUser argument chooses
     * the endpoint; the two are separate and must not be swapped.
     */
    public void requestOtpForResetPassword (String phoneNumber, String type, WalletUser walletUser) {
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("type", ((WalletValues) entry).getFormValues().get("type").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                // The text of type is stored as given and percent-encoded only by Uri.Builder in
                // getQuery.
                walletV.put("type", type);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, walletUser, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }

    }

    /**
     * Sends a phone number with an OTP id and value for checking. The endpoint comes from
     * walletUser, so the same form can check OTPs for different flows.
     */
    public void validateOTP (String phoneNumber, String otpId, String otpValue, WalletUser walletUser) {
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("otpId", ((WalletValues) entry).getFormValues().get("otpId").toString())
                            .appendQueryParameter("otpValue", ((WalletValues) entry).getFormValues().get("otpValue").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("otpId", otpId);
                walletV.put("otpValue", otpValue);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // The flag is false, so this check is sent like the other calls made before a
            // walletUserId is known.
            startInsert(0, walletUser, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }

    }

    /**
     * Sends seven profile fields plus date and request id to the endpoint given by walletUser,
     * with the flag true.
     */
    public void updateProfile(String phoneNumber, String email, String name, String identifyNumber, String dateOfBirth, String sex, String address, WalletUser walletUser) {
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("email", ((WalletValues) entry).getFormValues().get("email").toString())
                            .appendQueryParameter("name", ((WalletValues) entry).getFormValues().get("name").toString())
                            .appendQueryParameter("identifyNumber", ((WalletValues) entry).getFormValues().get("identifyNumber").toString())
                            .appendQueryParameter("dateOfBirth", ((WalletValues) entry).getFormValues().get("dateOfBirth").toString())
                            .appendQueryParameter("sex", ((WalletValues) entry).getFormValues().get("sex").toString())
                            .appendQueryParameter("address", ((WalletValues) entry).getFormValues().get("address").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                // phoneNumber + "" turns a null phoneNumber into the text "null" instead of
                // failing. The stored value is the result of Util.getUrlEncode, and getQuery then
                // applies Uri.Builder's encoding to that stored value as well.
                walletV.put("phoneNumber", Util.getUrlEncode(phoneNumber + "", "UTF-8"));
                // The other profile fields are stored exactly as given and are encoded only once,
                // in getQuery.
                walletV.put("email", email);
                walletV.put("name", name);
                walletV.put("identifyNumber", identifyNumber);
                walletV.put("dateOfBirth", dateOfBirth);
                walletV.put("sex", sex);
                walletV.put("address", address);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, walletUser, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            PLog.d(TAG, PLog.LogCategory.UI, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Updates only the name and identity number for a user, giving both phoneNumber and
     * walletUserId to the endpoint from walletUser.
     */
    public void updateIdNumberAndName(String phoneNumber, String name, String walletUserId, String identifyNumber, WalletUser walletUser){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("phoneNumber", ((WalletValues) entry).getFormValues().get("phoneNumber").toString())
                            .appendQueryParameter("name", ((WalletValues) entry).getFormValues().get("name").toString())
                            .appendQueryParameter("walletUserId", ((WalletValues) entry).getFormValues().get("walletUserId").toString())
                            .appendQueryParameter("personalIdNumber", ((WalletValues) entry).getFormValues().get("personalIdNumber").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("phoneNumber", phoneNumber);
                walletV.put("name", name);
                walletV.put("walletUserId", walletUserId);
                // The identity number is sent under personalIdNumber, a different key from
                // idNumber in requestPassword and identifyNumber in updateProfile.
                walletV.put("personalIdNumber", identifyNumber);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, walletUser, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Uploads the avatar of walletUserId: the picture as Base64 text under file, empty to remove
     * it. The endpoint comes from type.
     */
    public void uploadImage(String walletUserId, String file, WalletUser type){
        // The timestamp is taken before the file text is handled, so a large file does not change
        // the date that is sent.
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("walletUserId", ((WalletValues) entry).getFormValues().get("walletUserId").toString())
                            .appendQueryParameter("file", ((WalletValues) entry).getFormValues().get("file").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("walletUserId", walletUserId);
                walletV.put("file", file);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // The flag is true, as with the other calls that name a walletUserId.
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Checks a referral code with no user identifier, sending only the code, date and request id
     * with the flag false.
     */
    public void checkReferralCode(String referralCode, WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("referenceCode", ((WalletValues) entry).getFormValues().get("referenceCode").toString())
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                // The referralCode argument is sent under the key referenceCode, the same key
                // requestPassword uses for its referenceCode.
                walletV.put("referenceCode", referralCode);
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), false );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }

    /**
     * Carries no user data: the query holds only requestDate and requestId, and the endpoint comes
     * from type.
     */
    public void getListBankConfig(WalletUser type){
        final String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        RequestValues requestValues = new RequestValues() {
            @Override
            public String getQuery(IRequestValueForm entry) {
                String requestContent = "";
                if (entry instanceof WalletValues) {
                    requestContent = new Uri.Builder()
                            .appendQueryParameter("requestDate", ((WalletValues) entry).getFormValues().get("requestDate").toString())
                            .appendQueryParameter("requestId", ((WalletValues) entry).getFormValues().get("requestId").toString())
                            .build()
                            .getEncodedQuery();
                }
                return requestContent;
            }

            @Override
            public IRequestValueForm toRequestValueForm() throws JSONException {
                WalletValues walletV = new WalletValues();
                walletV.put("requestDate", requestDate);
                walletV.put("requestId", UUID.randomUUID().toString());
                return walletV;
            }
        };
        try {
            // The flag is true even though no user field is sent, so this flag value is not tied
            // to whether a user id is present.
            startInsert(0, type, requestValues, requestValues.getQuery(requestValues.toRequestValueForm()), true );
        } catch (JSONException e) {
            Log.d(TAG, "NETWORK - "+e.getMessage());
        }
    }


    /**
     * Returns null when either the response or its data is missing, so callers must check for
     * null. Any JSONException from building the item is passed to the caller, not caught.
     */
    public OtpItem getOtpDetail(Response response) throws JSONException {
        if (response != null && response.getData() != null) {
            JSONObject data = response.getData();
            // The whole data object is handed to the OtpItem constructor. Which fields it reads is
            // decided there, not here.
            OtpItem sendObj = new OtpItem(data);
            return sendObj;
        }
        return null;
    }

    /**
     * Follows the same rules as getOtpDetail: null for a missing response or missing data, and
     * JSON errors passed to the caller.
     */
    public ForgetItem getForgetPhone(Response response) throws JSONException {
        if (response != null && response.getData() != null) {
            JSONObject data = response.getData();
            // The full data object is wrapped in a ForgetItem; no fields are picked out here.
            ForgetItem sendObj = new ForgetItem(data);
            return sendObj;
        }
        return null;
    }
}
