/*
 * Acts as the SDK's entry point: a lazily created singleton that wraps a SessionManager, launches
 * the SDK's login, home and payment activities, checks the stored session token for expiry, and
 * parses scanned payment QR strings. initialize must run before getInstance returns anything but
 * null, and it also stores a device identifier through Utility. Each payment launcher first
 * records a screen class through ManagerClassUtil and then starts its activity. thanhToanQR drives
 * the QR path: getMerchantProvider picks out the merchant field, getVnPayMerchant and
 * getFenbeNoMerchant read its subfields, and getHCCQrContent walks the top-level fields, calling
 * the nested parsers for tags 62, 80 and 81, all filling one QrVnPayContent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The singleton and fileProvider live in static fields, so they last as long as the process and
 * are shared by every caller of getInstance.
 */
public class FenbeNoSdkManager {
    /**
     * Callback type a caller can register through setOnBalanceChangeListenner; this class only
     * stores the listener and hands it back from the getter.
     */
    public interface OnBalanceChangeListenner {
        void onBalanceChange(long balance);
    }
    /**
     * Public and static, so it can be read or replaced from anywhere without an instance;
     * setFileProvider writes the same field.
     */
    public static String fileProvider;
    private SessionManager sessionManager;
    /**
     * Singleton slot: null until initialize runs, and never reset in this class, so the first
     * context and name passed stay in effect.
     */
    private static FenbeNoSdkManager sdkManager;
    /**
     * Written by both setPhoneLogin and setPhoneForLogin, and set to an empty string by quit.
     */
    private String phoneLogin;
    private String name;
    /**
     * Used as the part after '#' in getName.
     */
    private String phone;
    private OnBalanceChangeListenner onBalanceChangeListenner;


    /**
     * Static setter, so it can be called before initialize has created the instance.
     */
    public static void setFileProvider(String fileProvider) {
        FenbeNoSdkManager.fileProvider = fileProvider;
    }

    /**
     * Returns null until initialize has been called, so callers must initialize first.
     */
    public static FenbeNoSdkManager getInstance() {
        return sdkManager;
    }

    /**
     * Static pass-through; each launcher below calls it before starting its activity, so
     * ManagerClassUtil holds the screen class given for that flow.
     */
    public static void setCurrentClass(Class<?> currentClass) {
        ManagerClassUtil.setCurrentClass(currentClass);
    }

    /**
     * Only initialize calls this. It fetches the SessionManager for the given context and hands
     * the context to CustomApplication before any screen is launched.
     */
    private FenbeNoSdkManager(Context context, String name) {
        sessionManager = SessionManager.getInstance(context);
        this.name = name;
        CustomApplication.setInstance(context);

    }


    public static void setMainClass(Class<?> mainClass) {
        ManagerClassUtil.setMainClass(mainClass);
    }

    /**
     * Creates the singleton on the first call only; later calls do nothing and leave the first
     * name in place.
     */
    public static void initialize(Context context, String name) {
        if (sdkManager == null) {
            // The instance is assigned before the serial lookup, so an exception in the try below
            // still leaves the manager initialized.
            sdkManager = new FenbeNoSdkManager(context, name);
            try {
                String serialNumber;
                // android.os.SystemProperties is not public API, so it is reached by reflection;
                // any failure in finding or invoking get lands in the catch and is only printed.
                Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = spClz.getMethod("get", String.class, String.class);
                // "Error" is passed as the default value, so an equal result means the lookup fell
                // back to that default.
                serialNumber = (String) method.invoke(spClz, "sys.serialnumber", "Error");
                if (serialNumber.equals("Error")) {
                    // Falls back to Build.SERIAL when it is non-empty; a value of "unknown" in any
                    // letter case is then replaced by a random UUID, so a device reporting no
                    // serial still gets a distinct id.
                    if (Build.SERIAL != null && !Build.SERIAL.equals(""))
                        serialNumber = Build.SERIAL;

                    if (serialNumber != null && serialNumber.equalsIgnoreCase("unknown"))
                        serialNumber = UUID.randomUUID().toString();

                    // Whatever value remains is stored, provided it is non-empty.
                    if (serialNumber != null && !serialNumber.equals(""))
                        Utility.saveUUID(context, serialNumber);

                } else {
                    // When the property did yield a value, the one-argument saveUUID overload is
                    // used instead, and the value read is only logged.
                    Utility.saveUUID(context);
                }

                // The returned id is not used here.
                Utility.getUUID(context);

                PLog.d("ContentValues", PLog.LogCategory.UI, " - serialNumber = " + serialNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    public String getPhoneLogin() {
        return phoneLogin;
    }

    public void setPhoneLogin(String phoneLogin) {
        this.phoneLogin = phoneLogin;
    }

    public void setPhoneForLogin(String phoneLogin) {
        this.phoneLogin = phoneLogin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public OnBalanceChangeListenner getOnBalanceChangeListenner() {
        return onBalanceChangeListenner;
    }

    public void setOnBalanceChangeListenner(OnBalanceChangeListenner onBalanceChangeListenner) {
        this.onBalanceChangeListenner = onBalanceChangeListenner;
    }

    /**
     * Reads the SessionManager flag directly; unlike getToken and updateLoginByToken, it does not
     * check the token's expiry.
     */
    public boolean getLoggInState() {
        return sessionManager.isLoggedIn();
    }
    public String getOnlyName(){
        return name;
    }
    /**
     * Joins name and phone with '#', leaving out whichever is empty while always keeping the
     * separator. For name "An" and phone null the result is "An#"; with both empty it is just "#".
     */
    public String getName() {
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(name)) {
            builder.append(name);
        }
        builder.append("#");
        if(!TextUtils.isEmpty(phone)) {
            builder.append(phone);
        }
        return builder.toString();
    }

    /**
     * Delegates to SessionManager's non-prepaid balance; the balance listener held here is not
     * notified by this call.
     */
    public String getBalance() {
        return sessionManager.getBalanceNoPrepaid();
    }

    /**
     * The login screen's result comes back to the activity's onActivityResult under requestCode;
     * the extras match the logged-out branch of openPay except for the "loggin" flag.
     */
    public static void loginForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginInputPhoneWithFragment.class);
        intent.putExtra("NEED_KEEP", true);
        intent.putExtra("action", "LOGIN_V3");
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Same as the other overload, plus a "phone" extra for the login screen.
     */
    public static void loginForResult(Activity activity, int requestCode, String phone) {
        Intent intent = new Intent(activity, LoginInputPhoneWithFragment.class);
        intent.putExtra("NEED_KEEP", true);
        intent.putExtra("phone", phone);
        intent.putExtra("action", "LOGIN_V3");
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Records ActivityHome as the current class whatever screen called it. A null sessionManager
     * is treated as logged out, so the login screen opens.
     */
    public void openPay(String phoneLogin, Context context) {
        setCurrentClass(ActivityHome.class);
        Intent intent;
        if (sessionManager != null && sessionManager.isLoggedIn()) {
            intent = new Intent(context, ActivityHome.class);
        } else {
            intent = new Intent(context, LoginInputPhoneWithFragment.class);
            intent.putExtra("NEED_KEEP", true);
            intent.putExtra("action", "LOGIN_V3");
            // Only this launch path sets the "loggin" extra; loginForResult does not.
            intent.putExtra("loggin", true);

        }
        context.startActivity(intent);
    }

    /**
     * Passes ma_tinh and so_thue_bao through unchanged as extras of the same names.
     */
    public void openThanhToanCuoc(Context context, String ma_tinh, String so_thue_bao, Class<?> screen) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3BillPaymentActivity.class);
        intent.putExtra("ma_tinh", ma_tinh);
        intent.putExtra("so_thue_bao", so_thue_bao);
        context.startActivity(intent);
    }

    /**
     * The phone goes in the "myvnpt_phone" extra, the same key muaMaThe uses.
     */
    public void napTien(Context context, Class<?> screen, String phone) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3TopupActivity.class);
        intent.putExtra("myvnpt_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Like thanhToanDien and thanhToanNuoc, this sends no extras; only the screen class is
     * recorded.
     */
    public void thanhToanHocPhi(Context context, Class<?> screen) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3VnEduActivity.class);
        context.startActivity(intent);
    }

    public void thanhToanDien(Context context, Class<?> screen) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3EVNActivity.class);
        context.startActivity(intent);
    }

    public void thanhToanNuoc(Context context, Class<?> screen) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3WaterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the phone in "myvnpt_phone", as napTien does, but opens UIV3BuyCardActivity.
     */
    public void muaMaThe(Context context, Class<?> screen, String phone) {
        setCurrentClass(screen);
        Intent intent;
        intent = new Intent(context, UIV3BuyCardActivity.class);
        intent.putExtra("myvnpt_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Only calls setLogin(false); phoneLogin is kept, unlike quit.
     */
    public void logout() {
        if (sessionManager != null)
            sessionManager.setLogin(false);
    }

    /**
     * Empties phoneLogin first, then asks SessionManager to log out; name and phone are kept.
     */
    public void quit() {
        phoneLogin = "";
        if (sessionManager != null)
            sessionManager.logout();
    }

    /**
     * Treats the stored key as a JWT: the middle dot-separated segment is turned from base64url
     * into standard base64, decoded as UTF-8 JSON and read into TokenDecrypt. The key is returned
     * only while exp is later than the current time in seconds; an expired or empty key also
     * clears the login flag, and null is returned.
     */
    public String getToken() {
        if (sessionManager.isLoggedIn()) {

            String idToken = sessionManager.getTokenKey();
            if (idToken != null && !TextUtils.isEmpty(idToken)) {
                // A key with no '.' has no index 1, so the next line throws
                // ArrayIndexOutOfBoundsException to the caller.
                String[] split_string = idToken.split("\\.");
                // base64url uses '-' and '_' where standard base64 uses '+' and '/'; the swap lets
                // Base64.DEFAULT decode it.
                String base64EncodedBody = split_string[1].replace('-', '+').replace('_', '/');
                base64EncodedBody = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                TokenDecrypt tokenDecrypt = new Gson().fromJson(base64EncodedBody, TokenDecrypt.class);
                long iat = tokenDecrypt.getIat();
                long exp = tokenDecrypt.getExp();
                // exp is in seconds, so milliseconds are divided down before comparing.
                long current = System.currentTimeMillis() / 1000;
                // iat is reused to hold the seconds left. Example: exp 1000 and current 999 gives
                // 1, so the key is returned; current 1000 gives 0 and the session is marked logged
                // out.
                iat = exp - current;
                if (iat <= 0) {
                    sessionManager.setLogin(false);
                    return null;
                }
                // Reads the key again from SessionManager rather than returning idToken.
                return sessionManager.getTokenKey();
            }
            sessionManager.setLogin(false);
        }

        return null;
    }

    /**
     * Runs the same expiry check as getToken but returns nothing; it only clears the login flag
     * when the key is missing, empty or expired, and leaves a logged-out session untouched.
     */
    public void updateLoginByToken (){
        if (sessionManager.isLoggedIn()) {

            String idToken = sessionManager.getTokenKey();
            if (idToken != null && !TextUtils.isEmpty(idToken)) {
                String[] split_string = idToken.split("\\.");
                String base64EncodedBody = split_string[1].replace('-', '+').replace('_', '/');
                base64EncodedBody = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                TokenDecrypt tokenDecrypt = new Gson().fromJson(base64EncodedBody, TokenDecrypt.class);
                long iat = tokenDecrypt.getIat();
                long exp = tokenDecrypt.getExp();
                long current = System.currentTimeMillis() / 1000;
                iat = exp - current;
                if (iat <= 0) {
                    sessionManager.setLogin(false);
                }
            }else {
                sessionManager.setLogin(false);
            }

        }
    }

    /**
     * Sets the SessionManager flag directly without looking at the stored key; getToken and
     * updateLoginByToken may later set it back to false.
     */
    public void setLogin(boolean check){
        sessionManager.setLogin(check);
    }

    /**
     * Acts only on codes containing "MYTVSELTCARE" after the first character; other codes return
     * without any dialog. Every parse failure or rejected code shows the same one-button
     * invalid-QR alert and stops, while an accepted code opens UIV3QrDetailActivity with the
     * filled QrVnPayContent.
     */
    public void thanhToanQR(Context mContext, String qr, Class<?> screen) {
        setCurrentClass(screen);
        String qrTypeId;

        if (qr.indexOf("MYTVSELTCARE") > 0) {
            QrVnPayContent vnpayContent = new QrVnPayContent();
            String lengthMid = "";
            // Skips the first 12 characters, where the merchant field is expected to start.
            // Example: for a code starting "000201010212" (tag 00 length 02 value "01", then tag
            // 01 length 02 value "12") the rest begins at the next tag.
            lengthMid = qr.substring(12);
            String contentMerchant = "";
            try {
                // Characters 2 and 3 are the field's two-digit length, and the slice keeps the
                // tag, the length and that many value characters. Example: "2630" followed by 30
                // characters gives lengtRealMid 30 and a 34-character contentMerchant. A
                // non-numeric length or a slice past the end throws into the alert below.
                String substrMid = lengthMid.substring(2, 4);
                int lengtRealMid = Integer.parseInt(substrMid);
                contentMerchant = lengthMid.substring(0, Integer.parseInt(substrMid) <= qr.length() ? lengtRealMid + 4 : qr.length());
                // getMerchantProvider returns null unless the slice starts with tag 26 whose first
                // subfield is tag 00.
                qrTypeId = getMerchantProvider(String.valueOf(contentMerchant));
            } catch (Exception e) {
                new UIV3AlertDialogOneButton(mContext).
                        setTitle("Mã QR không đúng").
                        setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                return;
            }
            // A null or empty provider means no usable tag-26 field was found, which leads to the
            // alert in the else branch.
            if (!TextUtils.isEmpty(qrTypeId)) {
                String id;
                try {
                    // Reads guidMerchant from the merchant subfields; id is captured now, before
                    // getFenbeNoMerchant may set guidMerchant again.
                    getVnPayMerchant(vnpayContent, contentMerchant);
                    id = vnpayContent.getGuidMerchant();
                    // The "fenbeno" text must appear after the first character of the provider
                    // value. Otherwise none of the MyTV fields are set.
                    if (qrTypeId.indexOf("fenbeno") > 0) {

                        // Fills guidMerchant and vnpayMerchantId from subfields 00 and 01; the
                        // whole code is then stored and walked field by field to fill the
                        // remaining values, including moreInfor from tag 81.
                        getFenbeNoMerchant(vnpayContent, contentMerchant);
                        vnpayContent.setQrCode(qr);
                        getHCCQrContent(vnpayContent, qr);
                        String moreInfoValue = vnpayContent.getMoreInfor();

                        // A more-info value containing '#' must split into at least five parts.
                        // Example: "a#b#c" gives 3 parts and is rejected; "a#b#c#d#e" gives 5 and
                        // passes; a value without '#' passes as is.
                        if (moreInfoValue.contains("#") && moreInfoValue.split("#").length < 5) {
                            new UIV3AlertDialogOneButton(mContext).
                                    setTitle("Mã QR không đúng").
                                    setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                            return;
                        }

                        // Marks the content for the MyTV path; the intent below sends IS_HCC false
                        // to match setForHCC(false).
                        vnpayContent.setMyTV(true);
                        vnpayContent.setForHCC(false);
                        // a non-numeric amount throws and is reported as an invalid QR
                        if (!TextUtils.isEmpty(vnpayContent.getAmount())) {
                            Long.valueOf(vnpayContent.getAmount());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the try ends here, whether from a slice, a length parse,
                    // the more-info check or the amount.
                    new UIV3AlertDialogOneButton(mContext).
                            setTitle("Mã QR không đúng").
                            setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                            .setButtonTitle("Đã hiểu")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    return;
                }

                // Opens the detail screen only when id is non-empty and isMyTV is true; this
                // method sets isMyTV only in the fenbeno branch, so other providers can finish
                // with neither a screen nor a dialog.
                if (qr.indexOf("MYTVSELTCARE") > 0 && !id.equals("") && vnpayContent.isMyTV()) {
                    Intent intent = new Intent(mContext, UIV3QrDetailActivity.class);
                    intent.putExtra("qrContent", vnpayContent);
                    intent.putExtra("QR_MYTV", true);
                    intent.putExtra("IS_HCC", false);
                    mContext.startActivity(intent);
                }
            } else {
                // Reached when getMerchantProvider gave no provider value.
                new UIV3AlertDialogOneButton(mContext).
                        setTitle("Mã QR không đúng").
                        setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                return;
            }
        }
    }

    /**
     * Walks the code as tag-length-value fields: two characters of tag, two digits of length, then
     * that many characters of value, repeating on what follows. Example: "0002010102115303704"
     * gives tag 00 value "01", tag 01 value "11" and tag 53 value "704". Known tags fill
     * QrVnPayContent, and tags 62, 80 and 81 are parsed again by their own subfield parsers.
     */
    private QrVnPayContent getHCCQrContent(QrVnPayContent vnpayContent, String qr) {
        String lengthMid = "";
        String contentMid = "";
        boolean nextStep = true;
        Log.e("===TienDD", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        System.out.println("===content: " + qr);
        while (!qr.trim().isEmpty()) {
            String substrMid = "";
            String type_payload_id_format;
            try {
                contentMid = qr.substring(0, 2);
                String payload_id_format = qr.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                // A length longer than what remains is clipped to the rest, so a short last field
                // is still read; a non-numeric length throws, and the catch empties the remainder,
                // so the loop ends after this pass's switch.
                substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            switch (contentMid) {
                case "00":
                    Log.e("===TienDD", ">>>>>>>>>>>>>version: " + substrMid);
                    vnpayContent.setVersion(substrMid);
                    break;
                case "01":
                    Log.e("===TienDD", ">>>>>>>>>>>>>method: " + substrMid);
                    vnpayContent.setMethod(substrMid);
                    break;
                case "26":
                    // Tag 26 is only logged here; its subfields are read by getVnPayMerchant and
                    // getFenbeNoMerchant.
                    Log.e("===TienDD", ">>>>>>>>>>>>>merchant: " + substrMid);
                    break;
                case "52":
                    Log.e("===TienDD", ">>>>>>>>>>>>>merchantId: " + substrMid);
                    vnpayContent.setMerchantValue(substrMid);
                    break;
                case "53":
                    Log.e("===TienDD", ">>>>>>>>>>>>>currentcy: " + substrMid);
                    vnpayContent.setCurrency(substrMid);
                    break;
                case "54":
                    Log.e("===TienDD", ">>>>>>>>>>>>>currentcy: " + substrMid);
                    vnpayContent.setAmount(substrMid);
                    break;
                case "58":
                    Log.e("===TienDD", ">>>>>>>>>>>>>country: " + substrMid);
                    vnpayContent.setCountry(substrMid);
                    break;
                case "59":
                    Log.e("===TienDD", ">>>>>>>>>>>>>merchantName: " + substrMid);
                    vnpayContent.setMerchantName(substrMid);
                    break;
                case "60":
                    Log.e("===TienDD", ">>>>>>>>>>>>>province: " + substrMid);
                    vnpayContent.setProvince(substrMid);
                    break;
                case "61":
                    Log.e("===TienDD", ">>>>>>>>>>>>>postalCode: " + substrMid);
                    vnpayContent.setPostalCode(substrMid);
                    break;
                case "62":
                    Log.e("===TienDD", ">>>>>>>>>>>>>moreInfo: " + substrMid);
                    vnpayContent.setType("62");
                    // getHCCMoreInfo returns true on every path, so the break below is not taken
                    // after tag 62.
                    nextStep = getHCCMoreInfo(vnpayContent, substrMid);
                    break;
                case "63":
                    Log.e("===TienDD", ">>>>>>>>>>>>>crc: " + substrMid);
                    vnpayContent.setCrc(substrMid);
                    break;
                case "80":
                    Log.e("===TienDD", ">>>>>>>>>>>>>term: " + substrMid);
                    vnpayContent.setTerm(substrMid);

                    getVnptType(vnpayContent, substrMid);
                    break;
                case "81":
                    Log.e("===TienDD", ">>>>>>>>>>>>>additionInformation: " + substrMid);
                    vnpayContent.setAdditionInfor(substrMid);
                    getVnptMoreInfor(vnpayContent, substrMid);
                    break;
                // An unrecognized tag empties the remainder, so parsing stops there and later
                // fields, even known ones, are not read.
                default:
                    type_payload_id_format = "";
                    break;
            }
            if (!nextStep) {
                break;
            }
            // Moves past this field's value; if the value was clipped or a step failed, the
            // remainder is emptied and the loop ends.
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                qr = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                qr = "";
            }
        }
        return vnpayContent;
    }

    /**
     * Expects the merchant field itself, starting "26" with subfield tag "00" at characters 4 and
     * 5; otherwise it returns without changes. It then walks the subfields after the 4-character
     * header, storing 00 as guidMerchant and 01 as vnpayMerchantId. With no default case, unknown
     * subfields are skipped rather than ending the walk.
     */
    private void getFenbeNoMerchant(QrVnPayContent vnpayContent, String qr) {
        Log.e("===TienDD", ">>>>>>>>>>>>>getFenbeNoMerchant>>>>>>>>>>>>> ");
        if (qr != null && !qr.equals("")) {
            if (!qr.substring(0, 2).equals("26")) {
                return;
            }
            if (!qr.substring(4, 6).equals("00")) {
                return;
            }
        } else {
            return;
        }

        String substrMid = "";
        if (TextUtils.isEmpty(qr)) {
            return;
        }
        String contentMerchant = qr.substring(4);
        while (!contentMerchant.trim().isEmpty()) {
            String type_payload_id_format;
            try {
                String contentMerchantMid = contentMerchant.substring(0, 2);
                String payload_format = contentMerchant.substring(2);
                substrMid = payload_format.substring(0, 2);
                type_payload_id_format = payload_format.substring(2);
                // Here lengthMid holds the value and substrMid the length digits, the reverse of
                // the other parsers.
                String lengthMid = type_payload_id_format.substring(0, Integer.parseInt(substrMid) <= type_payload_id_format.length() ? Integer.parseInt(substrMid) : type_payload_id_format.length());
                switch (contentMerchantMid) {
                    case "26":
                        // Merchant
                        break;
                    case "00": {
                        vnpayContent.setGuidMerchant(lengthMid);
                        Log.e("===TienDD", ">>>>>>>>>>>>>setGuidMerchant: " + lengthMid);
                        break;
                    }
                    case "01": {
                        vnpayContent.setVnpayMerchantId(lengthMid);
                        Log.e("===TienDD", ">>>>>>>>>>>>>setVnpayMerchantId: " + lengthMid);
                        break;
                    }
                }
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            // A failed step leaves type_payload_id_format empty, so the length digits are not
            // parsed again and the walk ends.
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(substrMid)) {
                contentMerchant = type_payload_id_format.substring(Integer.parseInt(substrMid));
            } else {
                contentMerchant = "";
            }

        }
    }

    /**
     * Returns the value of the first tag-26 field, or null when the argument is null, empty, or
     * does not begin with tag 26 followed by subfield tag 00. Since the 26 check has already
     * passed, the first field read is that tag 26 and the loop ends after one pass. Example:
     * "26080004abcd" returns "0004abcd".
     */
    private String getMerchantProvider(String qr) {
        if (qr != null && !qr.equals("")) {
            if (!qr.substring(0, 2).equals("26")) {
                return null;
            }
            if (!qr.substring(4, 6).equals("00")) {
                return null;
            }
        } else {
            return null;
        }
        String lengthMid = "";
        String merchanProvider = "";
        boolean isNext = false;

        if (TextUtils.isEmpty(qr)) {
            return merchanProvider;
        }
        // reads fields until the content is used up or a "26" field has been read
        while (!qr.trim().isEmpty() && !isNext) {
            String type_payload_id_format;
            try {
                String contentMid = qr.substring(0, 2);
                String payload_id_format = qr.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                String substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
                if (contentMid.equals("26")) {
                    isNext = true;
                    merchanProvider = substrMid;
                    Log.e("===TienDD", ">>>>>>>>>>>>>getMerchantProvider: " + substrMid);
                }
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                qr = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                qr = "";
            }


        }
        return merchanProvider;
    }

    /**
     * Same header check as getFenbeNoMerchant, then walks the subfields after the 4-character
     * header: 00 sets guidMerchant, 01 and 26 are skipped, and every other tag overwrites
     * vnpayMerchantId, so the last such subfield wins. Example: "26140004abcd0202xy" sets
     * guidMerchant "abcd" and vnpayMerchantId "xy".
     */
    private void getVnPayMerchant(QrVnPayContent vnpayContent, String qr) {
        if (qr != null && !qr.equals("")) {
            if (!qr.substring(0, 2).equals("26")) {
                return;
            }
            if (!qr.substring(4, 6).equals("00")) {
                return;
            }
        } else {
            return;
        }
        String lengthMid = "";
        if (TextUtils.isEmpty(qr)) {
            return;
        }
        String content = qr.substring(4);
        while (!content.trim().isEmpty()) {
            String type_payload_id_format;
            try {
                String contentMid = content.substring(0, 2);
                String payload_id_format = content.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                String substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
                switch (contentMid) {
                    case "26": {
                        // Merchant
                        break;
                    }
                    case "00": {
                        vnpayContent.setGuidMerchant(substrMid);
                        break;
                    }
                    case "01": {
                        break;
                    }
                    default: {
                        vnpayContent.setVnpayMerchantId(substrMid);
                        break;
                    }
                }
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                content = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                content = "";
            }
        }
    }

    /**
     * Parses the tag-80 value as subfields 00 to 04 into guid, vnptQrType, qrTerm, paymentTerm and
     * startEndDate; as in getHCCQrContent, an unknown subfield ends the walk. It returns true on
     * every path, and getHCCQrContent ignores the result.
     */
    private boolean getVnptType(QrVnPayContent vnpayContent, String qr) {
        Log.e("===TienDD", ">>>>>>>>>>>>>getMoreInfo: " + qr);
        String lengthMid = "";
        String contentMid = "";
        while (!qr.trim().isEmpty()) {
            String substrMid = "";
            String type_payload_id_format;
            try {
                contentMid = qr.substring(0, 2);
                String payload_id_format = qr.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            switch (contentMid) {
                case "00": {
                    Log.e("===TienDD", ">>>>>>>>>>>>>guid: " + substrMid);
                    vnpayContent.setGuid(substrMid);
                    break;
                }
                case "01": {
                    Log.e("===TienDD", ">>>>>>>>>>>>>vnptqrtype: " + substrMid);
                    vnpayContent.setVnptQrType(substrMid);
                    break;
                }
                case "02": {
                    Log.e("===TienDD", ">>>>>>>>>>>>>qrterm: " + substrMid);
                    vnpayContent.setQrTerm(substrMid);
                    break;
                }
                case "03": {
                    Log.e("===TienDD", ">>>>>>>>>>>>>paymentterm: " + substrMid);
                    vnpayContent.setPaymentTerm(substrMid);
                    break;
                }
                case "04": {
                    Log.e("===TienDD", ">>>>>>>>>>>>>startendterm: " + substrMid);
                    vnpayContent.setStartEndDate(substrMid);
                    break;
                }
                default:
                    type_payload_id_format = "";
                    break;
            }
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                qr = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                qr = "";
            }


        }
        return true;
    }

    /**
     * Reads only subfield 00 of the tag-81 value into moreInfor, which thanhToanQR later checks
     * for '#' parts. Any other subfield tag stops the walk, so 00 is read only if no other
     * subfield comes before it.
     */
    private boolean getVnptMoreInfor(QrVnPayContent vnpayContent, String qr) {
        Log.e("===TienDD", ">>>>>>>>>>>>>getMoreInfo: " + qr);
        String lengthMid = "";
        String contentMid = "";
        while (!qr.trim().isEmpty()) {
            String substrMid = "";
            String type_payload_id_format;
            try {
                contentMid = qr.substring(0, 2);
                String payload_id_format = qr.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            switch (contentMid) {
                case "00":
                    Log.e("===TienDD", ">>>>>>>>>>>>>setMoreInfor: " + substrMid);
                    vnpayContent.setMoreInfor(substrMid);
                    break;

                default:
                    type_payload_id_format = "";
                    break;
            }
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                qr = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                qr = "";
            }


        }
        return true;
    }

    /**
     * Maps subfields 01 to 09 and 50 of the tag-62 value onto QrVnPayContent, with 07 going to
     * terminalLabel. An unknown subfield ends the walk, and the method returns true on every path.
     */
    private boolean getHCCMoreInfo(QrVnPayContent vnpayContent, String qr) {
        Log.e("===TienDD", ">>>>>>>>>>>>>getMoreInfo: ");
        String lengthMid = "";
        String contentMid = "";
        while (!qr.trim().isEmpty()) {
            String substrMid = "";
            String type_payload_id_format;
            try {
                contentMid = qr.substring(0, 2);
                String payload_id_format = qr.substring(2);
                lengthMid = payload_id_format.substring(0, 2);
                type_payload_id_format = payload_id_format.substring(2);
                substrMid = type_payload_id_format.substring(0, Integer.parseInt(lengthMid) <= type_payload_id_format.length() ? Integer.parseInt(lengthMid) : type_payload_id_format.length());
            } catch (Exception e) {
                type_payload_id_format = "";
            }
            switch (contentMid) {
                case "01":
                    vnpayContent.setBillNumber(substrMid);
                    break;
                case "02":
                    vnpayContent.setPhone(substrMid);
                    break;
                case "03":
                    Log.e("===TienDD", ">>>>>>>>>>>>>setStoreLabel: " + substrMid);
                    vnpayContent.setStoreLabel(substrMid);
                    break;
                case "04":
                    vnpayContent.setLoyaltyNumber(substrMid);
                    break;
                case "05":
                    Log.e("===TienDD", ">>>>>>>>>>>>>setStorePreference: " + substrMid);
                    vnpayContent.setPreference(substrMid);
                    break;
                case "06":
                    vnpayContent.setCustomerId(substrMid);
                    break;
                case "07":
                    Log.e("===TienDD", ">>>>>>>>>>>>>buyCode: " + substrMid);
                    vnpayContent.setTerminalLabel(substrMid);
                    break;
                case "08":
                    Log.e("===TienDD", ">>>>>>>>>>>>>purpose: " + substrMid);
                    vnpayContent.setPurpose(substrMid);
                    break;
                case "09":
                    vnpayContent.setAdditionData(substrMid);
                    break;
                case "50": {
                    vnpayContent.setProductId(substrMid);
                    break;
                }
                default:
                    type_payload_id_format = "";
                    break;
            }
            if (!type_payload_id_format.equalsIgnoreCase("") && type_payload_id_format.length() >= Integer.parseInt(lengthMid)) {
                qr = type_payload_id_format.substring(Integer.parseInt(lengthMid));
            } else {
                qr = "";
            }


        }
        return true;
    }
}
