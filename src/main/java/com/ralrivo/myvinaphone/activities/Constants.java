package com.ralrivo.myvinaphone.activities;

import com.ralrivo.myvinaphone.activities.models.PostMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.PrepaidMobileHistoryModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;

import java.io.File;
import java.util.ArrayList;

/**
 * App-wide keys, request codes and process-wide caches. The LIST_* lists and the history lists
 * are filled by the first screen that loads them and reused by later screens while non-empty.
 */
public class Constants {

    /** Set by WelcomeApplication to the app cache directory; the HTTP clients cache under it. */
    public static File HTTP_CACHE_DIR;

    /** Set once the user leaves the splash tutorial (login tapped), so the guest timer stops. */
    public static boolean END_SPLASH = false;

    public static int DEVICE_WIDTH = 0;
    public static int DEVICE_HEIGHT = 0;

    // SharePref keys of the notification deep link
    public static final String REF_OBJECT_TYPE = "ref_object_type";
    public static final String REF_OBJECT_ID = "ref_object_id";
    public static final String CHECK_NOTIFICATION_INAPP = "check_notification_inapp";

    // Bundle key: open the card top-up directly
    public static final String OPEN_CARD = "OPEN_CARD";

    // Request codes of the e-contract screens
    public static final int HOPDONGDIENTU_CODE = 2021;
    public static final int SHOW_ECONTRACT_CODE = 2022;

    // E-contract and VNPT ID client credentials: placeholders, the real values are the operator's
    public static final String ECONTRACT_TOKEN_KEY = "YOUR_ECONTRACT_TOKEN_KEY";
    public static final String ECONTRACT_TOKEN_ID = "YOUR_ECONTRACT_TOKEN_ID";
    public static final String ECONTRACT_DOMAIN = "YOUR_ECONTRACT_DOMAIN";
    /** "clientId:clientSecret", split by VnptIdLoginWebFragment. */
    public static final String CLIENT_INFO = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";

    // Package lists cached per group
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_GTGT = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_HOMEMOBI = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_DATA = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_ROAMING = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_HOMECOMBO = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_MYTV = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_HOMETV = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_HOMEINTERNET = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_MYTVNET = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_CODINH = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_TICHHOP = new ArrayList<>();
    public static ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_DIGILIFE = new ArrayList<>();

    // Call/SMS history of the last load, read by the history tabs
    public static ArrayList<PrepaidMobileHistoryModel.PrepaidMobileHistoryListModel> historyFreePaid = new ArrayList<>();
    public static ArrayList<PostMobileHistoryModel.PostMobileHistoryListModel> historyPostPaid = new ArrayList<>();
}
