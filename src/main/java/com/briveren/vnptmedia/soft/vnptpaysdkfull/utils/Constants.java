/*
 * Shared static holder for the whole process. Error-message maps, service tables and preset
 * product lists are built by helper getters when the class is first initialized. Runtime caches
 * such as provinces, banks, fees and stations sit beside session values like wallet id, token and
 * keys. Relative endpoint paths for user, OTP, wallet, bank, payment and promotion calls are also
 * kept here. Nearly every field is public, static and non-final, so a value assigned in one place
 * is what every other reader sees next.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier.SupplierValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.BusServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CityObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.LuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Constants {

    /**
     * Static initializers run once, top to bottom, on first use of Constants. If any helper getter
     * here throws, class initialization fails with ExceptionInInitializerError and every later
     * access to Constants fails too.
     */
    public static HashMap<String, String> ERRORS_WALLET = ErrorsWallet.getErrors();
    public static HashMap<String, String> ERRORS_PAYMENT = ErrorsPayment.getErrors();
    public static HashMap<String, String> ERRORS_COLLECTION = ErrorsCollection.getErrors();
    public static HashMap<String, String> ERRORS_FLYNOW = ErrorsFlynow.getErrors();


    /**
     * LIST_SERVICES and LIST_DESC_SERVICES come from two separate ListServices calls, so they are
     * two distinct maps, each read through its own field.
     */
    public static HashMap<String, String> LIST_SERVICES = ListServices.getServices();
    public static HashMap<String, String> LIST_DESC_SERVICES = ListServices.getDescServices();

    //LIST BLACK LIST PAYMENT BY BANK CONNECTED
    public static HashMap<String,String> BLACK_LIST_PAYMENT_BY_BANK_CONNECT = ListServices.getListBankPaymentByBankConnected();

    //CARDS VALUES
    public static List<CardValue> CARDS_VALUE = CardsValue.getValues();

    //MY CARDS DATA
    public static List<CardValue>  CARDS_DATA = CardsValue.getMyData();

    //SUPPLIERS VALUES
    public static List<SupplierValue> SUPPLIERS_VALUE = SupplierCommon.getValues();

    //CAR BOOKING
    public static List<Datum> LIST_DATUM = null;

    //TV SERVICE VALUES
    public static List<TvServiceItem> TV_SERVICE_VALUE = TvServiceCommon.getValues();
    /**
     * Both MyTV lists are filled once at class load from TvServiceCommon. Adding to or removing
     * from them changes what every screen reading these fields sees.
     */
    public static List<ProductData> MYTV_PACKAGE_VALUE = TvServiceCommon.getPackageList();
    public static List<ProductPackage> MYTV_PACKAGE_DETAIL_VALUE = TvServiceCommon.getProductPackageList();

    //BUS SERVICE VALUES
    public static List<DestinationObject> BUS_DESTINATION_VALUE = BusServiceCommon.getDestinationList();

    //VOUCHER - PROMOTION
    public static List<GiftCard> LIST_GIFT_CARD = null;
    /**
     * These voucher and lucky-draw lists start as null rather than empty, unlike the ArrayList
     * fields further down. Code must check for null before iterating them or reading their size.
     */
    public static List<MyVoucherDetail> LIST_MY_VOUCHER = null;
    public static List<VoucherConfigDetail> LIST_VOUCHER_CONFIG = null;
    public static List<PromotionService> LIST_PROMOTION_SERVICE = ListServices.getPromotionServices();
    public static List<LuckyDraw> LIST_LUCKY_DRAW = null;
    /**
     * Starts false and stays false until some code assigns it. No initializer here reads any
     * promotion data.
     */
    public static boolean IS_PROMOTION_ACTIVE = false;

    //FILM SERVICE VALUES
    public static HashMap<Integer, String> FILM_CINEMA_NAME = FilmServiceCommon.getCinemaName();
    public static HashMap<Integer, String> FILM_SCREEN_FORMAT = FilmServiceCommon.getFilmFormat();
    /**
     * Declared as ArrayList rather than List, and created empty at class load, so it can be
     * iterated before anything is added.
     */
    public static ArrayList<FilmLocation> LIST_CINEMA_LOCATION = new ArrayList<>();

    public static boolean SHOW_UPDATE_INFO = true;

    /**
     * Holds a single GiftCard, the same type GiftCardPaymentView binds. It starts null, so readers
     * must handle the case where nothing has been assigned.
     */
    public  static GiftCard GIFT_CARD_SELECT = null;

    //NOTIFICATION
    public static NotificationRemind notificationRemind = null;
    public static NotificationObject  notificationObject = null;

    public static String TOKEN_KEY = "";
    /**
     * The payment token object starts null and the save flag starts false. The two are separate
     * fields, so setting one does not change the other.
     */
    public  static GetPaymentTokenResponse PAYMENT_TOKEN = null;
    public  static boolean SAVE_PAYMENT_TOKEN = false;

    /**
     * Both are long values that start at 0 until code assigns them, so a 0 here is
     * indistinguishable from never set.
     */
    public static long WALLET_ID = 0;

    public static long SUM_AMOUNT = 0;


    /**
     * These runtime caches all start as empty, mutable ArrayLists. Code that clears or refills one
     * affects every reader, and concurrent access from several threads has no guard here.
     */
    public static List<Province> PROVINCE_LIST = new ArrayList<>();
    public static List<ApPackage> AP_PACKAGE_LIST = new ArrayList<>();
    public static List<CityObject> CITY_LIST = new ArrayList<>();
    public static List<Datum> SEARCH_LIST = new ArrayList<>();
    public static List<Bank> BANK_LIST = new ArrayList<>();
    public static List<TransactionFee> FEE_LIST = new ArrayList<>();
    public static List<TransactionFee> TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();

    public static List<PricePolicy> PRICE_POLICY_LIST = new ArrayList<>();

    public static String SENDERID = "996";
    //Đang lưu firebase
    public static String FIREBASE_REGID = "";


    /**
     * vnpt_services and vnpt_ids are parallel arrays matched by index, e.g. the label at index 0
     * pairs with id "2". Both must keep the same length and order.
     */
    public static  String [] vnpt_services = {"Di động trả sau Vinaphone", "Cố định/MyTV/Internet"};
    public static  String [] vnpt_ids = {"2", ""};

    /**
     * Matched by index, like the arrays above: arrSupplierName[i] goes with arrSupplierValues[i],
     * e.g. index 2 pairs with "VT". Reordering one array without the other mismatches every pair.
     */
    public static String[] arrSupplierName = {"Vinaphone", "Mobifone", "Viettel"};
    public static String[] arrSupplierValues = {"VP", "MB", "VT"};

    public  static String urlGetMsisdn3G = "http://m.wallet.example/";

    public  static String listTrainData = "";

    public  static String vimoTrainData = "";

    public  static String vimoSearchTrain = "";

    /**
     * MAHD, TKV and CUSTOMER_PHONE start as null, so string methods called on them before
     * assignment would throw NullPointerException.
     */
    public static String MAHD = null;
    public static String TKV = null;
    public static String CUSTOMER_PHONE = null;
    public static String CURRENT_CODE = "";
    public static boolean IS_SHOW_LOGIN_TOUCH = false;

    /**
     * A single shared int counter with no synchronization. Every increment or reset from any
     * caller changes the same value.
     */
    public static int count = 0;

    /**
     * Starts empty and is never cleared by any code in this class. Entries persist until some
     * caller removes them.
     */
    public static List<String> goToClass = new ArrayList<>();

    /**
     * The field is final, but the list is a copied ArrayList, not the fixed-size Arrays.asList
     * view. add and remove therefore work on it, and it starts with the single code "CTW".
     */
    public static final List<String> WATER_NEW = new ArrayList<>(Arrays.asList("CTW"));

    public static String PRIVATE_KEY_API = "";
    public static String secret_key_payment = "";
    public static String secret_key_collection = "";

    //====================================== WALLET API ===================================//

    //API USER
    public static String API_WALLET_USER_GET =  "userInfo/info";
    /**
     * Endpoint paths are relative, with no host or leading slash. API_WALLET_USER_EDIT and
     * API_WALLET_USER_UPDATE_CMT hold the same string, so both resolve to the same endpoint.
     */
    public static String API_WALLET_USER_REGISTER = "paymentTransactionWallet/registerForApp";
    public static String API_WALLET_USER_ACTIVE = "registerWallet/active";
    public static String API_WALLET_USER_EDIT = "userInfo/update";
    public static String API_WALLET_USER_LOGIN = "loginWallet/login";
    public static String API_WALLET_USER_UPDATE_PHONE = "userInfo/updatePhoneNumber";
    public static String API_WALLET_USER_UPDATE_EMAIL = "userInfo/updateEmail";
    public static String API_WALLET_USER_CHANGE_PASSWORD = "user/changePassword";
    public static String API_WALLET_USER_UPDATE_PASSWORD = "changePasswordWallet/updatePassword";
    public static String API_WALLET_USER_UPDATE_CMT =  "userInfo/update";
    public static String API_WALLET_USER_RESET_PASSWORD = "changePasswordWallet/resetPassword";
    public static String API_ACTIVE_EMAIL = "user/verifyEmail";
    public static String API_CHECK_ID_NUMBER = "user/checkPersonalIdRequest";
    public static String API_GET_INFO_BIGDATA = "common/getInfoByPhoneNumber";
    public static String API_GET_INFO_BY_LIST_PHONENUMBER = "user/getUserInfoByListPhoneNumber";

    //API OTP
    public static String API_OTP_REGISTER_VERIFY = "registerWallet/verify";
    public static String API_OTP_REGISTER_VALIDATE = "otp/validate";
    public static String API_OTP_BANK_VALIDATE = "otp/checkOtpForCashIn";
    public static String API_OTP_UPDATE_EMAIL = "userInfo/changeEmail";
    public static String API_OTP_UPDATE_PHONE = "userInfo/changePhoneNumber";
    public static String API_OTP_CREATE = "otp/create";
    /**
     * The four OTP settings paths share the "otp/settings/" prefix and differ only in the final
     * verb: create, get, check and update.
     */
    public static String API_OTP_SETTING_CREATE = "otp/settings/create";
    public static String API_OTP_SETTING_GET = "otp/settings/get";
    public static String API_OTP_SETTING_CHECK = "otp/settings/check";
    public static String API_OTP_SETTING_UPDATE = "otp/settings/update";

    //API WALLET
    public static String API_TRANSACTION_SELECT = "paymentTransactionWallet/getWallet";
    public static String API_TRANSACTION_GET = "userInfo/getUserTransactionHistory";
    public static String API_TRANSACTION_GET_WALLETUSER = "user/getWallet";
    public static String API_TRANSACTION_VALID_TRANSFER = "transaction/transfer";
    public static String API_TRANSACTION_EXCUTE_TRANSFER = "transferMoney/executeTransfer";
    public static String API_TRANSACTION_INSERT = "payment/insert";
    public static String API_TRANSACTION_CHECK_STATUS = "payment/getByRequestId";
    /**
     * Init, validate and execute each come as a pair: a paymentWallet path and a paymentNoWallet
     * path. A caller picks the variant by whether the payment uses a wallet.
     */
    public static String API_TRANSACTION_INIT = "paymentWallet/paymentWalletInit";
    public static String API_TRANSACTION_INIT_NO_WALLET = "paymentWallet/paymentNoWalletInit";
    public static String API_TRANSACTION_VALIDATE = "paymentWallet/paymentWalletValidate";
    public static String API_TRANSACTION_VALIDATE_NO_WALLET = "paymentWallet/paymentNoWalletValidate";
    public static String API_TRANSACTION_EXECUTE = "paymentWallet/paymentWalletExecute";
    public static String API_TRANSACTION_EXECUTE_NO_WALLET = "paymentWallet/paymentNoWalletExecute";
    public static String API_TRANSACTION_FEE = "paymentWallet/getTransactionFee";
    public static String API_TRANSACTION_FEE_LIMIT = "bank/getFeeLimit";
    public static String API_TRANSACTION_GET_HISTORY = "transaction/getHistory";
    /**
     * The "_v10" suffix is part of the path string itself, and no version is added separately
     * here.
     */
    public static String API_WALLET_TRANSACTION_FEE_LIMIT = "transaction/getTransactionLimitRequest_v10";

    //API EKYC
    public static String UPDATE_EKYC = "user/updateUserFromEKYCInfo";
    public static String REGISTER_EKYC = "user/registerAuthenticationByEKYC";

    //API BANK
    public static String API_BANK_GET= "bank/getList";
    public static String API_BANK_GET_FOR_PAYMENT_GATEWAY = "walletBankAccountRestful/listBank";
    public static String API_WALLET_BANK_GET = "walletBankAccount/get";
    public static String API_WALLET_BANK_ADD = "walletBankAccount/add";
    public static String API_WALLET_BANK_EDIT = "walletBankAccount/update";
    public static String API_WALLET_BANK_DELETE = "walletBankAccount/delete";
    public static String API_WALLET_BANK_REGISTER = "bank/linkAccount";
    public static String API_WALLET_BANK_UN_REGISTER = "bank/unlinkAccount";
    public static String API_WALLET_BANK_ACTIVE= "bank/checkOtpForLink";
    public static String API_WALLET_BANK_CHECK_ACTIVE = "walletBankAccountRestful/checkBankAccountValidate";
    public static String API_WALLET_REGISTER_PAYMENT_ONLINE = "bank/registerPaymentOnline";
    public static String API_LINK_BY_INTERNET_BANKING_ACCOUNT = "bank/linkByInternetBankingAccount";
    public static String API_CASH_OUT_BY_ATM = "transaction/cashOut";
    public static String API_CASH_IN_BY_ATM = "transaction/cashIn";
    public static String API_CASH_IN_WITHOUT_LINKING = "transaction/cashInWithoutLinking";

    public static String API_WALLET_GET_CASH_OUT_INFOR = "transaction/getCashOutInfoRequest";
    public static String API_WALLET_GET_LIST_BANK_IBFT = "bank/getListBankIbft";
    /**
     * The plain and "_V01" check paths differ only by that suffix, so the caller's choice of
     * constant decides which endpoint is hit.
     */
    public static String API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT = "transaction/checkActiveFundTransferIbft";
    public static String API_WALLET_TRANSFER_IBFT = "transaction/fundTransferIbftRequest";
    public static String API_WALLET_CHECK_INFOR_TRANSFER_IBFT = "transaction/queryInfoFundTransferIbft";
    public static String API_WALLET_CHECK_ACTIVE_FUND_TRANSFER_IBFT_V2 = "transaction/checkActiveFundTransferIbft_V01";

    // Auto Cashin
    public static String API_WALLET_GET_AUTO_CASHIN_INFO= "user/getAutoCashInInfo";
    public static String API_WALLET_REGISTER_AUTO_CASHIN = "user/registerAutoCashIn";

    //====================================== PAYMENT GATEWAY API SDK ===================================//
    public static String API_TOPUP = "paymentWallet/topup";
    /**
     * These debit, confirm and discount paths sit under different prefixes (transaction,
     * accountDebit), so they do not share a common base segment.
     */
    public static String API_CONFIRM_WITH_DISCOUNT = "transaction/confirmDebitWithDiscount";
    public static String API_FLYNOW_DEBIT = "accountDebit/debit";
    public static String API_FLYNOW_CONFIRM = "accountDebit/confirm";
    public static String API_DEBIT_DISCOUNT = "transaction/debitWithDiscount";

    //====================================== PAYMENT GATEWAY API SDK ===================================//
    public static String API_BUYCARD =  "topup/buyCard";

    //====================================== PAYMENT GATEWAY API SDK ===================================//
    public static String API_RELIEF_DEBT = "paymentWallet/reliefDebt";

    //====================================== PROMOTION API ===================================//
    public static String API_GET_LIST_GIFT_CARD =  "promotion/getListGiftCard";

    public static List<Station> LIST_STATION = new ArrayList<>();
    public static List<WaterCompany> LIST_WATER_COMPANIES = new ArrayList<>();

    /**
     * Declared last, so it is initialized after every other static field. It holds whatever map
     * VersionWalletPath.getVersions returns.
     */
    public static HashMap<String, String> VERSIONS_PATH = VersionWalletPath.getVersions();

}
