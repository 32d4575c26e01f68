package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

/**
 * Shared preference names. UUID is a key inside the file named by VNPT_PAY_SHARE_PREFERENCES.
 */
public class Constants {

    // shared preference name
    public static String VNPT_PAY_SHARE_PREFERENCES = "vnpt_pay_share_preferences";

    ///////////////////////////// NAME of KEY /////////////////////////////////////
    // Shared Preferences
    public static String UUID = "uuid";
}
