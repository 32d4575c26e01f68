/*
 * Hosts a WebView that loads a payment gateway page named in the launching Intent, then works out
 * the transaction's outcome and stores it in local history. onCreate copies the Intent extras into
 * fields through getIntentData, then addHistoryLocal builds a history string that holds a STATUS
 * placeholder, and only after that does it set up the WebView and post the page load. When the
 * gateway reaches its success page, a CountDownTimer repeatedly asks the server for the status of
 * merchantOrderId. The reply decides which value replaces STATUS, the record is saved through
 * addTransactionHistory, and the user is sent to ActivityPaymentResult or shown a dialog. A
 * gateway failure page skips polling and records the failure at once.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Implements View.OnTouchListener only so the floating guide button can be dragged; onTouch moves
 * it by rewriting its RelativeLayout margins.
 */
public class ActivityWebviewPayment extends AppCompatActivity implements View.OnTouchListener{

  private String currentUrl = "";
  private WebView browser;
  private boolean autoRedirect = true;
  private boolean processingPayment = false;

  private String action = "";
  private String url;
  private UIV3NavigationBar uiv3NavigationBar;
  private UIV3GuideFloatButton uiv3GuideFloatButton;
  private String merchantOrderId;
  /**
   * The "###,###" pattern groups thousands and drops any decimals. For example, 1234567 becomes
   * "1,234,567" where the default locale groups with commas; locales with another grouping
   * separator print that separator instead.
   */
  private DecimalFormat amountFormat = new DecimalFormat("###,###");
  private String userId = "0";
  private String userName = "";
  private String email = "";
  private String phone = "";
  private String active_balance = "";

  private InquireResponse inquireResponse = null;
  /**
   * Total amount taken from the int extra "sumAmount". Success paths subtract discountAmount from
   * it, and add iFee on the bill paths, then cast the result back to int for TopupSuccess.
   */
  long mSumAmount = 0;
  private int channelId = 1;
  private int discountAmount = 0;
  private boolean isConnected = false;
  private String mPaymentSelected = "";
  private String paymentType = "";
  private InsertSqliteTask mInsertSqliteTask = null;
  private String receivePhone = "", serviceType ="";
  private String provinceId = "";
  /**
   * Fee text written into the top-up and card-purchase history records; the bill records write the
   * integer iFee at the same position instead.
   */
  private String fee = "0";
  private String mServiceProviderId = "";
  private String supplierValue = "", supplierName = "";
  /**
   * The polling timer started by either WebViewClient path, which its own tick bodies cancel
   * through this field. CountDownTimer.start() only posts the first tick to the main looper, so
   * this field has been assigned before any tick reads it.
   */
  private CountDownTimer countDownTimer;
  /**
   * One progress dialog for the whole screen, shown while polling runs. The failure and timeout
   * paths hide it; the Intent-based paths leave it to whatever ActivityPaymentResult does.
   */
  private AwesomeProgressDialog mDialog = null;
  /**
   * Created once in onCreate. Each use sets a new message and, on most paths, a click closure that
   * finishes this activity.
   */
  private AwesomeErrorDialog mAwesomeErrorDialog;
  private AwesomeNoticeDialog mAwesomeNoticeDialog;
  private String paymentMethod = "";
  /**
   * History record for the current transaction. addHistoryLocal fills it with a literal "STATUS"
   * field. The polling code appends the server transaction id and swaps STATUS for the outcome
   * value just before saving it.
   */
  private String purchaseDetail = "";
  private String bankCode = "";
  /**
   * Pipe- or hash-joined text taken from the Intent for some types; the branch built from
   * mMyTvNetIntent rebuilds it from that object's fields.
   */
  private String historyDetail = "";
  private String billingInquireResponse = "";
  private InquirePartnerResponse inquirePartnerResponse;
  private Student student;

  //region QRCODE
  private QrVnPayContent qrVnPayContent;
  private CheckQrCodeHccResponse hccResponse;
  private CheckQrCodeRequest checkQrCodeRequest;
  //endregion

  // Electric
  private InquirePartnerElectricResponse inquirePartnerMainResponse;
  private String dataSeachTrain = "";
  // Water
  private WaterCompany waterCompany;
  private boolean isLoadData = false;
  /**
   * Integer fee from the "fee" extra, read only for the types that carry it. It is added to the
   * shown total on the bill success paths and formatted as fee text when it is positive.
   */
  private int iFee = 0 ;
  private OlalaData olalaData;
  private ViewGroup viewGroup;
  /**
   * A new task is created for every tick, because an AsyncTask instance can run execute only once.
   */
  private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
  private MyTvNetIntent mMyTvNetIntent;

  /**
   * Offset between the finger's raw position and the button's margins, captured on ACTION_DOWN so
   * that ACTION_MOVE keeps the button at the same spot under the finger.
   */
  private int _xDelta;
  private int _yDelta;

  private class InsertSqliteTask extends AsyncTask<String, String, Long> {
    @Override
    protected Long doInBackground(String... params) {
      throw new AbstractMethodError();
    }
  }

  /**
   * The order of steps matters here. Intent fields must be loaded before addHistoryLocal reads
   * them, and the dialogs are built after openURL. That is still early enough, because the load is
   * posted and every WebViewClient callback runs after onCreate returns.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview_load_bank_connect);

    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    // This progress dialog is reused by the WebViewClient callbacks and by the notice dialog's
    // buttons, which hide it.
    mDialog = new AwesomeProgressDialog(this);
    // userId keeps "0" for a guest; otherwise it is replaced by the wallet user id from the
    // session.
    if (SessionManager.getInstance(this).isLoggedIn()) {
      userId = SessionManager.getInstance(this).getWalletUserId();
    }
    uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
    viewGroup = findViewById(R.id.root);
    // The button starts with a left margin of 26 px and a top margin of 512 dp converted to
    // pixels. These are the same margins that onTouch rewrites while dragging, so the layout must
    // stay a RelativeLayout for the casts there to work.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = 26 ;
    layoutParams.topMargin = ScreenSizeUtils.dpToPx(512,this);
    layoutParams.bottomMargin = 250 ;
    uiv3GuideFloatButton.setLayoutParams(layoutParams);
    // The button is added to the root view but starts hidden; nothing in this class changes its
    // visibility afterwards.
    uiv3GuideFloatButton.setVisibility(View.GONE);
    uiv3NavigationBar = findViewById(R.id.navigation);
    uiv3NavigationBar.onBackClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Routes the button's touches to onTouch, which moves the button and consumes every event.
    uiv3GuideFloatButton.setOnTouchListener(this);
    viewGroup.addView(uiv3GuideFloatButton);
    // getIntentData must come first: addHistoryLocal dereferences the per-type objects, such as
    // inquirePartnerMainResponse and qrVnPayContent, that it fills in.
    getIntentData();
    addHistoryLocal();

    uiv3NavigationBar.setTittle("Thanh Toán");
      // JavaScript and DOM storage are turned on for the gateway page. Wide viewport together with
      // overview mode scales the page to fit the screen width.
      browser = findViewById(R.id.webkit);
      browser.setWebChromeClient(new WebChromeClient());
      browser.getSettings().setDomStorageEnabled(true);
      browser.getSettings().setJavaScriptEnabled(true);
      browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
      browser.getSettings().setUseWideViewPort(true);
      browser.getSettings().setLoadWithOverviewMode(true);
      // MyWebViewClient is where the gateway's success and failure URLs are detected and polling
      // is started.
      browser.setWebViewClient(new MyWebViewClient());
      openURL();
    // The default error button does nothing; each caller below replaces the closure, usually with
    // one that finishes the activity.
    mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText(getString(R.string.dialog_ok_button))
            .setTitle(getString(R.string.phone_ban_dialog_title))
            .setErrorButtonClick(new Closure() {
              @Override public void exec() {
              }
            });
    // Used for the pending outcome on the onPageFinished path. Its neutral button hides the
    // progress dialog before handing off to ManagerClassUtil.
    mAwesomeNoticeDialog = new AwesomeNoticeDialog(this).setShowBanner(false)
            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
            .setNeutralButtonText("Bỏ qua")
            .setPositiveButtonText("Liên hệ")
            .setNeutralButtonClick(new Closure() {
              @Override public void exec() {
                mDialog.hide();
                ManagerClassUtil.goToCurrentActivity(ActivityWebviewPayment.this);
              }
            })
            .setPositiveButtonClick(new Closure() {
              @Override public void exec() {
                mDialog.hide();
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intentPhoneSupport = new Intent(Intent.ACTION_DIAL);
                intentPhoneSupport.setData(Uri.parse("tel:18000000"));
                startActivity(intentPhoneSupport);
              }
            });

  }

  // Builds the local history record; "STATUS" is replaced once the transaction result is known.
  private void addHistoryLocal() {
    // This local shadows the supplierName field, so the lookup here only feeds the card-purchase
    // record. A lookup that throws leaves it "".
    String supplierName = "";
    try {
      supplierName = Util.getServiceProviderName(supplierValue);
    } catch (Exception ex) {
    }
    String paymentCode = "";
    String purchaseDetails = "";
    // Default record, kept for any payment type that no branch below matches. For example,
    // historyDetail "h", bankCode "B", iFee 0, discountAmount 0 and mSumAmount 100000 give
    // "h#STATUS#B#0#0#100000#".
    purchaseDetail = historyDetail + "#STATUS#" +this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#";

    // The three electric-style branches need inquirePartnerMainResponse to be non-null. Each one
    // serializes the bill details to JSON with Gson and leaves purchaseDetails empty if that
    // throws.
    if(paymentType.equalsIgnoreCase("ELECTRIC")){
      paymentCode = inquirePartnerMainResponse.getPaymentCode();
      try {
        purchaseDetails = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
      } catch (Exception e) {

      }
      purchaseDetail = "21#STATUS#" + paymentCode +"#EVN#"+inquirePartnerMainResponse.getNameCustomer()+"#"+purchaseDetails+"#" + this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#";


    }else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
      paymentCode = inquirePartnerMainResponse.getPaymentCode();
      try {
        purchaseDetails = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
      } catch (Exception e) {

      }
      String serviceProvider = "EVN";
      if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
        serviceProvider = inquirePartnerMainResponse.getPartnerConnection();
      }
      purchaseDetail = "100#STATUS#" + paymentCode +"#" + serviceProvider+"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+purchaseDetails+"#" + this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#";

    }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
      paymentCode = inquirePartnerMainResponse.getPaymentCode();
      try {
        purchaseDetails = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
      } catch (Exception e) {

      }
      String serviceProvider = "VNP";
      if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
        serviceProvider = inquirePartnerMainResponse.getPartnerConnection();
      }
      purchaseDetail = "102#STATUS#" + paymentCode +"#" + serviceProvider+"#"+inquirePartnerMainResponse.getNameCustomer()+"#"+purchaseDetails+"#" + this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#";
    } else if (paymentType.equalsIgnoreCase("VNEDU")) {
      purchaseDetail = historyDetail + "#STATUS#" +this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#";
    } else if (paymentType.equalsIgnoreCase("WATER")) {
      // If the Intent carried no waterCompany, the first entry in Constants.LIST_WATER_COMPANIES
      // whose code matches the response's service provider code (ignoring case) is used.
      if (waterCompany == null) {
        for (WaterCompany water : Constants.LIST_WATER_COMPANIES) {
          if (water.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
            waterCompany = water;
            break;
          }
        }
      }
      String periodMonth = "";
      try {
        // For company type "2", every bill's period month is joined with "|"; three bills give
        // "m1|m2|m3". Any other type uses only the first bill's month. Any exception, such as an
        // empty bill list, leaves periodMonth "".
        if(waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")){
          StringBuilder periodMonthBuilder = new StringBuilder();
          if(inquirePartnerMainResponse.getBillDetails() != null){
            for(int i = 0 ; i < inquirePartnerMainResponse.getBillDetails().size(); i++){
              periodMonthBuilder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
              if(i < inquirePartnerMainResponse.getBillDetails().size() -1 ){
                periodMonthBuilder.append("|");
              }
            }
          }
          periodMonth = periodMonthBuilder.toString();
        }else{
          periodMonth = inquirePartnerMainResponse.getBillDetails().get(0).getPeriodMonth();
        }
      } catch (Exception e){}


      paymentCode = inquirePartnerMainResponse.getPaymentCode();
      // An empty address leaves purchaseDetails "", so the record then holds the customer name
      // followed by a bare "|".
      if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
        purchaseDetails = inquirePartnerMainResponse.getAddressCustomer();
      }
      purchaseDetail = "14#STATUS#" + paymentCode +"#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() +"#" + inquirePartnerMainResponse.getNameCustomer()+"|" + purchaseDetails + "#" + periodMonth + "#" + this.bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
    }else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
      // The customer id comes from inquireResponse, or else from inquirePartnerResponse's payment
      // code, or else is "". The inner block builds a short provider, code and amount segment that
      // ends up appended at the very end of the record.
      String description = "";
      try {
        String customerId;
        if (inquireResponse != null) {
          customerId = inquireResponse.getCustomerId();
        } else if(inquirePartnerResponse != null) {
          customerId = inquirePartnerResponse.getPaymentCode();
        } else {
          customerId = "";
        }
        try {
          String providerName = "";
          // Service type "32" uses a fixed description and provider name. Every other type looks
          // up the province name by provinceId and needs inquireResponse to be non-null.
          if (serviceType.equalsIgnoreCase("32")) {
            description = "Thanh toán cước viễn thông";
            providerName = "Mobifone";
          }
          else {
            for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
              if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                providerName = "Exampletel " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                break;
              }
            }
            paymentCode = inquireResponse.getCustomerName();
            // The description is looked up in Constants.LIST_SERVICES by the response's
            // description key.
            description = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
          }
          // With mSumAmount 250000 this segment ends "#Tiền cước#250,000đ#" (grouping as the
          // locale gives it). If anything above throws, this assignment is skipped and the default
          // record from the start of the method is appended instead.
          purchaseDetail = providerName + "#" + paymentCode + "#Tiền cước#" + amountFormat.format(mSumAmount) + "đ#";
        } catch (Exception e) {
          description = "";
        }
        // paymentCode is reset to the customer id here, so the customer name assigned above
        // survives only inside the inner segment.
        paymentCode = customerId;
      } catch (Exception e) {

      }
      String content = "Thanh toán cước viễn thông cho mã " + paymentCode;
      // The outer fields come first and the inner segment built above is appended after the
      // mSumAmount field.
      purchaseDetail = serviceType + "#STATUS#" + content +"#" + paymentCode +"#" + description + "#" + this.bankCode + "#" + iFee+ "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;

    } else if (paymentType.equalsIgnoreCase("MYTV")) {
      // Rebuilds historyDetail from mMyTvNetIntent. getPrice() must hold a plain integer string,
      // because Long.parseLong is not guarded here.
      historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" +mMyTvNetIntent.getProductName() + "#" + amountFormat.format(Long.parseLong(mMyTvNetIntent.getPrice()))+"#"+mMyTvNetIntent.getProductId()+"#"+mMyTvNetIntent.getProductType()+"#"+mMyTvNetIntent.getMemberId()+"#"+mMyTvNetIntent.getDayOfUse()+"#"+mMyTvNetIntent.getPrice()+"#"+mMyTvNetIntent.getMemberKey();
      paymentCode = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
      purchaseDetail = historyDetail + "#STATUS#" + paymentCode + "#" + this.bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

    } else if (paymentType.equalsIgnoreCase("OLALA")) {
      paymentCode = olalaData.billcode;
      // The bill code, merchant code, order id and amount from olalaData are joined with "|" into
      // one field.
      purchaseDetail = "53#"+ olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount + "#STATUS#" + this.bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
    }
    else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
      // moreInfor is split on "#" and indices 1 to 4 are used, so it needs at least five parts. A
      // sixth part, as in "x#a#b#c#d#e", supplies the contract number "e". Otherwise paymentCode,
      // still "" at this point, is used.
      String[] array = qrVnPayContent.getMoreInfor().split("#");
      String contractNumber = paymentCode;
      if (array.length > 5) {
        contractNumber = array[5];
      }
      purchaseDetail = "55#" + qrVnPayContent.getMerchantName()+"#"+qrVnPayContent.getCustomerId()+"#"+array[1]+"#"+array[2]+"#"+array[3]+"#"+array[4]+"#"+contractNumber ;
      purchaseDetail = purchaseDetail + "##STATUS#" + this.bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
    }else if (paymentType.equalsIgnoreCase("TOPUP")) {
      paymentCode = receivePhone;
      purchaseDetail = "Nạp tiền điện thoại qua Exampletel PAY cho số " + paymentCode;
      // The top-up and card-purchase records use receivePhone as the payment code and the fee
      // string rather than iFee.
      purchaseDetail = "3#STATUS#" + purchaseDetail + "#" + receivePhone + "#" + supplierValue + "#" + this.bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
    }else if (paymentType.equalsIgnoreCase("BUYCARD")) {
      paymentCode = receivePhone;
      purchaseDetail = "Mua ma the di dong 37,"+supplierName+ ","+supplierValue+","+paymentCode+",Android ExampletelPay";
      purchaseDetail = "10#STATUS#" + purchaseDetail + "#" + receivePhone + "#" + supplierValue + "#" + this.bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "#";
    }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
      // The QR note becomes the payment code only when it is non-empty.
      if(!TextUtils.isEmpty(qrVnPayContent.getNote())){
        paymentCode = qrVnPayContent.getNote() ;
      }
      purchaseDetail =  "QR Code"+"#"+qrVnPayContent.getMerchantName()+"#"+qrVnPayContent.getStoreLabel()+"#"+qrVnPayContent.getTerminalLabel()+"#"+"#"+qrVnPayContent.getBillNumber()+"#"+qrVnPayContent.getVnptQrType()+"#"+paymentCode+"#"+qrVnPayContent.getPromotionValue()+"#";
      // bankCode is joined straight after the inner segment's trailing "#", and the record ends
      // with four "#" characters instead of one.
      purchaseDetail = "56#STATUS#" + purchaseDetail  + this.bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "####" ;
    }
  }

  /**
   * Copies the launch extras into fields. The first block reads the common keys. The second reads
   * per-type objects chosen by paymentType, and most branches there return early.
   */
  private void getIntentData(){
    try {
      url = getIntent().getStringExtra("urlRedirect");
      merchantOrderId = getIntent().getStringExtra("merchantOrderId");
      paymentType = getIntent().getStringExtra("paymentType");
      mPaymentSelected = getIntent().getStringExtra("paymentSelected");
      serviceType = getIntent().getStringExtra("serviceType");
      receivePhone = getIntent().getStringExtra("receivePhone");
      supplierValue = getIntent().getStringExtra("supplierValue");
      // A missing channelId extra yields 0, which replaces the field's initial 1.
      channelId = getIntent().getIntExtra("channelId", 0);
      bankCode = getIntent().getStringExtra("bankCode");
      discountAmount = getIntent().getIntExtra("discountAmount", 0);
    } catch (Exception e) {
      Log.e("====ex", e.getMessage());
    }

    // Maps the selected payment source to a display label for the result screen; an unknown value
    // leaves paymentMethod "".
    if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
      if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
        paymentMethod = "Tài khoản/Thẻ liên kết";
      } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
        paymentMethod = "Ví Exampletel Pay";
      } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
        paymentMethod = "Tài khoản/Thẻ nội địa";
      } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
        paymentMethod = "Thẻ quốc tế";
      }
    }

    try {
      // getIntExtra returns 0 when "sumAmount" is missing or was stored as a type other than int.
      mSumAmount = getIntent().getIntExtra("sumAmount", 0);
      // A null paymentType throws here, and the empty catch at the end swallows it, leaving every
      // per-type field at its default.
      if (paymentType.equalsIgnoreCase("VNEDU")) {
        historyDetail = getIntent().getStringExtra("historyDetail");
        billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
        inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
        student = (Student) getIntent().getSerializableExtra("student");
      }else{
        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
          iFee = getIntent().getIntExtra("fee", 0);
          inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");

        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
          iFee = getIntent().getIntExtra("fee", 0);
          inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");

        }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
          iFee = getIntent().getIntExtra("fee", 0);
          inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");

        } else if (paymentType.equalsIgnoreCase("WATER")) {
          // Water reads its response from the "inquirePartnerWaterResponse" key into the same
          // field the electric types use.
          inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
          waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
          iFee = getIntent().getIntExtra("fee", 0);
          return;
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
          serviceType = getIntent().getStringExtra("serviceType");
          provinceId = getIntent().getStringExtra("provinceId");
          inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
          inquirePartnerResponse = (InquirePartnerResponse)  getIntent().getSerializableExtra("inquirePartnerResponse");
          return;
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
          serviceType = getIntent().getStringExtra("serviceType");
          provinceId = getIntent().getStringExtra("provinceId");
          inquirePartnerResponse = (InquirePartnerResponse)  getIntent().getSerializableExtra("inquirePartnerResponse");
          mMyTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("mytvnetIntent");
          return;
        } else if (paymentType.equalsIgnoreCase("OLALA")) {
          olalaData = (OlalaData) getIntent().getSerializableExtra("olala");

        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
          iFee = getIntent().getIntExtra("fee", 0);
          inquirePartnerMainResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
          isLoadData = getIntent().getBooleanExtra("isLoadData", false);
          qrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
          return;
        }else if (paymentType.equalsIgnoreCase("VIMO")) {
          historyDetail = getIntent().getStringExtra("historyDetail");
          dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
          return;
        }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
          hccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
          qrVnPayContent = (QrVnPayContent) getIntent().getSerializableExtra("qrContent");
          checkQrCodeRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
          return;
        } else {
          return;
        }

        // Only the branches without a return reach this line: the three that read
        // inquirePartnerElectricResponse together with a fee, and the one that reads "olala".
        isLoadData = getIntent().getBooleanExtra("isLoadData", false);
      }
    }catch (Exception ex){
    }
  }

  /**
   * browser.post defers loadUrl until after onCreate has finished, so every field and dialog the
   * callbacks use is set by the time the first page event arrives.
   */
  private void openURL() {
    browser.post(new Runnable() {
      @Override public void run() {
        // Load the url
        browser.loadUrl(url);
      }
    });

  }



  /**
   * Both callbacks tell outcomes apart by substrings of the URL. onPageFinished reacts to finished
   * success or token-success pages. shouldOverrideUrlLoading intercepts a navigation to the
   * success page before it loads and routes failures through paymentFail.
   */
  private class MyWebViewClient extends WebViewClient {

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Matching is by substring, so a success page under any host or query string also triggers
      // polling.
      if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
        view.loadUrl("");
        mDialog.show();
        // The timer polls at start, then about every 5 seconds, for 30 seconds. onFinish runs only
        // if no tick cancelled the timer, meaning every reply was still undecided.
        countDownTimer = new CountDownTimer(30000, 5000) {
          // result survives across ticks. If one request throws an InterruptedException or
          // ExecutionException, the previous tick's reply is examined again.
          CheckTransactionStatusResponseV2 result;
          // Set on a success so any tick that still runs does nothing, and so the non-"00" branch
          // returns without showing an error.
          boolean isPayed = false;
          public void onTick(long millisUntilFinished) {
            if (!isPayed) {
              try {
                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(ActivityWebviewPayment.this.merchantOrderId);

                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                // get() waits for the background task to finish, so each tick evaluates the reply
                // to its own request before the next one is scheduled.
                String response = mCheckTransactionStatusTaskV2.execute().get();
                // Gson returns null for a null response string, which sends the tick to the final
                // else branch and ends polling as a failure.
                result = new Gson().fromJson(response, CheckTransactionStatusResponseV2.class);

                Log.e("PAYDEBUG", "====result: " + result);
              } catch (InterruptedException e) {
                e.printStackTrace();
              } catch (ExecutionException e) {
                e.printStackTrace();
              }
              // The status field is looked at only when errorCode is "00". Any other code, or no
              // reply, cancels the timer and records "2".
              if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                Intent intent;
                AwesomeDialogBuilder msg = null;
                List<CardDetail> listCard = new ArrayList<>();
                Log.e("PAYDEBUG", "====paymentType: " + paymentType);
                if (paymentType.equalsIgnoreCase("VNEDU")) {
                  // Status "2" records "0" and opens ActivityPaymentResult with paymentResult
                  // true. "98" records "-2" and shows the notice. Any status other than "0" or "1"
                  // records "2" and shows the error. "0" and "1" match nothing, so polling
                  // continues.
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    // replace swaps every "STATUS" substring. Once the placeholder is gone, later
                    // replace calls find nothing and leave the record unchanged.
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    // The amount shown is mSumAmount minus discountAmount, with no fee. For
                    // example, 100000 - 5000 gives 95000.
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone,
                            "VNEDU", (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "VNEDU");
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("bankCode", bankCode);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                        .setErrorButtonClick(new Closure() {
                          @Override public void exec() {
                            finish();
                          }
                        })
                        .show();
                  }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")  || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER") || paymentType.equalsIgnoreCase("MYTV") || paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    // feeText is the formatted fee plus "đ" when iFee is positive, for example
                    // 2000 becoming "2,000đ"; otherwise, or if formatting throws, it is the
                    // free-of-charge text.
                    String feeText ="";
                    if(iFee > 0){
                      try{
                        feeText = amountFormat.format(iFee)+"đ";
                      } catch (Exception ex){
                        feeText = "Miễn phí";
                      }

                    }else{
                      feeText = "Miễn phí";
                    }
                    String customerCode = "";
                    if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER")) {
                      customerCode = inquirePartnerMainResponse.getPaymentCode();
                    } else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                      if(inquireResponse != null){
                        customerCode = inquireResponse.getCustomerId();
                      } else {
                        if(inquirePartnerResponse !=null){
                          customerCode = inquirePartnerResponse.getPaymentCode();
                        }
                      }
                    }  else if(paymentType.equalsIgnoreCase("MYTV")){
                      customerCode = inquirePartnerResponse.getPaymentCode();
                    } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                      customerCode = qrVnPayContent.getCustomerId();
                    }else if(paymentType.equalsIgnoreCase("TOPUP")  || paymentType.equalsIgnoreCase("BUYCARD")){
                      customerCode = receivePhone;
                      supplierName = Util.getServiceProviderName(supplierValue);
                    }

                    // Here the fee is added to the shown total. For example, 100000 - 5000 + 2000
                    // = 97000, while the last amount argument remains the undiscounted mSumAmount.
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount + iFee), paymentMethod, feeText, discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerCode,
                            supplierName, (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("bankCode", bankCode);
                    // A long extra, unlike the int cast used for TopupSuccess.
                    intent.putExtra("sumAmount",mSumAmount - discountAmount + iFee);
                    if (paymentType.equalsIgnoreCase("ELECTRIC")|| paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                      intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                      intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                    } else if(paymentType.equalsIgnoreCase("WATER")){
                      intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                      intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                      // With no waterCompany, the result screen is opened without that extra and
                      // the branch returns before the shared startActivity call.
                      if(waterCompany == null){
                        ActivityWebviewPayment.this.startActivity(intent);
                        return;
                      }
                      intent.putExtra("waterCompany",waterCompany);

                    } else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                      intent.putExtra("provinceId", provinceId);
                      intent.putExtra("serviceType", serviceType);
                      intent.putExtra("inquireResponse", inquireResponse);
                      intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    } else if(paymentType.equalsIgnoreCase("MYTV")){
                      intent.putExtra("provinceId", provinceId);
                      intent.putExtra("serviceType", serviceType);
                      intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                      intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    } else if(paymentType.equalsIgnoreCase("OLALA")){
                      // This local shadows the olalaData field, which is why the next line
                      // qualifies the field with ActivityWebviewPayment.this to pass the original
                      // request data.
                      OlalaPaymentSuccess olalaData = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                      intent.putExtra("olala", ActivityWebviewPayment.this.olalaData);
                      intent.putExtra("olalaSuccess", olalaData);
                    } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                      intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                      intent.putExtra("qrContent", qrVnPayContent);


                    }else if(paymentType.equalsIgnoreCase("VIMO")){
                      intent.putExtra("historyDetail", historyDetail);
                      intent.putExtra("dataSeachTrain", dataSeachTrain);
                    }else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                      intent.putExtra("checkQrCodeResponse", hccResponse);
                      intent.putExtra("qrContent", qrVnPayContent);
                    }
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)").show();
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                        .setErrorButtonClick(new Closure() {
                          @Override public void exec() {
                            finish();
                          }
                        }).show();
                  }
                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try {
                      countDownTimer.cancel();
                      // Card details arrive as a JSON list in responseData. Any parsing exception
                      // is swallowed, leaving the record without card fields and listCard as the
                      // empty list.
                      if (!TextUtils.isEmpty(result.getResponseData())) {

                        // The TypeToken subclass keeps the generic List<CardDetail> type that
                        // erasure would otherwise drop, so Gson builds CardDetail elements rather
                        // than maps.
                        Type type = new TypeToken<List<CardDetail>>() {
                        }.getType();
                        if (type != null) {
                          listCard = new Gson().fromJson(result.getResponseData(), type);
                          if (listCard != null && listCard.size() > 0) {
                            // Only the first card's serial, PIN and expiry date are appended after
                            // the transaction id; the whole list goes to the result screen.
                            purchaseDetail = purchaseDetail
                                + "#"
                                + listCard.get(0).getSerial()
                                + "#"
                                + listCard.get(0).getPinCode()
                                + "#"
                                + listCard.get(0).getExpiredDate() + "";
                          }
                        }
                      }
                    } catch (Exception ex) {

                    }
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                            receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "BUYCARD");
                    intent.putExtra("bankCode", bankCode);
                    Bundle bundle = new Bundle();
                    // Gson builds an ArrayList for a List target, and ArrayList is Serializable,
                    // so the cast succeeds for a parsed list as well as for the initial one.
                    bundle.putSerializable("listCards", (Serializable) listCard);
                    intent.putExtra("BUNDLE", bundle);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                        .setErrorButtonClick(new Closure() {
                          @Override public void exec() {
                            finish();
                          }
                        })
                        .show();
                    ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                        .setErrorButtonClick(new Closure() {
                          @Override public void exec() {
                            finish();
                          }
                        })
                        .show();
                  }
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {

                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                      countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone,
                            Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "TOPUP");
                    intent.putExtra("bankCode", bankCode);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeNoticeDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.").show();
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                        .setErrorButtonClick(new Closure() {
                          @Override public void exec() {
                            finish();
                          }
                        })
                        .show();
                  }
                } else {
                  // A payment type no branch handles is recorded with "2" and shown an error whose
                  // closure does not finish the activity.
                  purchaseDetail = purchaseDetail + result.getTransactionId();
                  countDownTimer.cancel();
                  if (mDialog != null) {
                    mDialog.hide();
                  }
                  try{
                  purchaseDetail = purchaseDetail.replace("STATUS", "2");
                  addTransactionHistory(purchaseDetail);}catch (Exception ex){}
                  msg = ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Loại thanh toán không có!")
                      .setErrorButtonClick(new Closure() {
                        @Override public void exec() {
                        }
                      })
                      ;
                  msg.show();
                }
              } else {
                // Reached when the reply is null or its errorCode is not "00". The timer is
                // cancelled and the record saved with "2" before the isPayed check.
                countDownTimer.cancel();
                try{
                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                addTransactionHistory(purchaseDetail);}catch (Exception ex){}
                if (mDialog != null) {
                  mDialog.hide();
                }
                if (isPayed) {
                  return;
                }
                ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công")
                    .setErrorButtonClick(new Closure() {
                      @Override public void exec() {
                        finish();
                      }
                    })
                    .show();
              }
            }
          }
          // Runs after 30 seconds when no tick reached a terminal branch. A last status of "1" is
          // saved as "-2" with the notice; anything else is saved as "2" with the error dialog.
          public void onFinish() {
            if (mDialog != null) {
              mDialog.hide();
            }
            if (result.getStatus() != null && result.getStatus().equals("1")) {
              purchaseDetail = purchaseDetail.replace("STATUS", "-2");
              ActivityWebviewPayment.this.mAwesomeNoticeDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)").show();
            } else {
              purchaseDetail = purchaseDetail.replace("STATUS", "2");
              ActivityWebviewPayment.this.mAwesomeErrorDialog.setButtonText("Bỏ qua")
                  .setTitle(getString(R.string.app_name))
                  .setMessage("Giao dịch không thành công")
                  .setErrorButtonClick(new Closure() {
                    @Override public void exec() {
                      finish();
                    }
                  })
                  .show();
            }
            try{
            addTransactionHistory(purchaseDetail);}catch (Exception ex){}
          }
        }.start();
      } else if (url.indexOf("paymentgw/fail.html") >= 0) {
        mDialog.show();
        view.loadUrl("");
        Log.e("PAYDEBUG", "that bai: ");
        mDialog.hide();
        try{
        purchaseDetail = purchaseDetail.replace("STATUS", "2");
        addTransactionHistory(purchaseDetail);}catch (Exception ex){}
        ActivityWebviewPayment.this.mAwesomeErrorDialog.setMessage("Giao dịch không thành công!")
            .setErrorButtonClick(new Closure() {
              @Override public void exec() {
                finish();
              }
            })
            .show();
      }
    }

    /**
     * cancel() stops the load of the page whose certificate failed; the dialog only informs the
     * user, and its one button just dismisses it.
     */
    @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      handler.cancel();
      AlertDialog.Builder builder =
          new AlertDialog.Builder(new ContextThemeWrapper(ActivityWebviewPayment.this, R.style.myDialog));
      builder.setMessage(R.string.notification_error_ssl_cert_invalid);
      builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      final AlertDialog dialog = builder.create();
      dialog.show();
    }

    /**
     * Any URL other than the two gateway pages is loaded into this same WebView, which keeps
     * navigation inside it rather than handing it to another app.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.e("PAYDEBUG", "url: " + url + " indexof: " + url.indexOf("app://exampletelpay.example/thanh-cong"));
      if (url.indexOf("paymentgw/success.html") >= 0) {
        view.loadUrl("");
        mDialog.show();
        countDownTimer = new CountDownTimer(30000, 5000) {
          CheckTransactionStatusResponseV2 result;
          boolean isPayed = false;
          // Unlike the onPageFinished timer, the card list here is a timer field, so a later tick
          // still sees a list parsed earlier.
          List<CardDetail> listCard = new ArrayList<>();
          public void onTick(long millisUntilFinished) {
            if (!isPayed) {
              try {
                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(ActivityWebviewPayment.this.merchantOrderId);
                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);
                String response = mCheckTransactionStatusTaskV2.execute().get();
                result = new Gson().fromJson(response, CheckTransactionStatusResponseV2.class);
                Log.e("PAYDEBUG", "====result: " + result);
                if (result != null) {
                  Log.e("PAYDEBUG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                }
              } catch (InterruptedException e) {
                e.printStackTrace();
              } catch (ExecutionException e) {
                e.printStackTrace();
              }
              // Same status handling as in onPageFinished, except that the pending and failure
              // outcomes go through paymentFail to ActivityPaymentResult instead of a dialog.
              if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                Intent intent;
                Log.e("PAYDEBUG", "====paymentType: " + paymentType);
                if (paymentType.equalsIgnoreCase("BUYCARD")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try {
                      countDownTimer.cancel();
                      if (!TextUtils.isEmpty(result.getResponseData())) {

                        Type type = new TypeToken<List<CardDetail>>() {
                        }.getType();
                        if (type != null) {
                          listCard = new Gson().fromJson(result.getResponseData(), type);
                          if (listCard != null && listCard.size() > 0) {
                            purchaseDetail = purchaseDetail
                                + "#"
                                + listCard.get(0).getSerial()
                                + "#"
                                + listCard.get(0).getPinCode()
                                + "#"
                                + listCard.get(0).getExpiredDate() + "";
                          }
                        }
                      }
                    } catch (Exception ex) {

                    }
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()),
                            receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "BUYCARD");
                    intent.putExtra("bankCode", bankCode);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listCards", (Serializable) listCard);
                    intent.putExtra("BUNDLE", bundle);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    // The pending case passes the R.string.text_alert_cskh_error text as the
                    // reason shown on the result screen.
                    paymentFail(getString(R.string.text_alert_cskh_error));
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail("Giao dịch không thành công!");
                  }
                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone,
                            Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "TOPUP");
                    intent.putExtra("bankCode", bankCode);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail(getString(R.string.text_alert_cskh_error));
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail("Giao dịch không thành công!");
                  }
                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), receivePhone,
                            "VNEDU", (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "VNEDU");
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("bankCode", bankCode);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail(getString(R.string.text_alert_cskh_error));
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail("Giao dịch không thành công!");
                  }
                } else if (paymentType.equalsIgnoreCase("ELECTRIC")|| paymentType.equalsIgnoreCase("ELECTRIC_V2")|| paymentType.equalsIgnoreCase("BILLORDER") ||paymentType.equalsIgnoreCase("WATER") || paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("OLALA") || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail = purchaseDetail.replace("STATUS", "0");
                    addTransactionHistory(purchaseDetail);
                    String feeText = "";
                    if(iFee > 0){
                      try{

                        feeText = amountFormat.format(iFee)+"đ";
                      } catch (Exception ex){
                        feeText = "Miễn phí";
                      }
                    }else{
                      feeText = "Miễn phí";
                    }
                    String customerCode = "";
                    if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")|| paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("WATER")) {
                      customerCode = inquirePartnerMainResponse.getPaymentCode();

                    } else if(paymentType.equalsIgnoreCase("BILLVNPT")){
                      if(inquireResponse != null){
                        customerCode = inquireResponse.getCustomerId();
                      } else {
                        if(inquirePartnerResponse !=null){
                          customerCode = inquirePartnerResponse.getPaymentCode();
                        }
                      }
                    }  else if(paymentType.equalsIgnoreCase("MYTV")){
                      customerCode = inquirePartnerResponse.getPaymentCode();
                    } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                      customerCode = qrVnPayContent.getCustomerId();
                    }else if(paymentType.equalsIgnoreCase("TOPUP")  || paymentType.equalsIgnoreCase("BUYCARD")){
                      customerCode = receivePhone;
                      supplierName = Util.getServiceProviderName(supplierValue);
                    }


                    TopupSuccess topupSuccess =
                        new TopupSuccess((int) (mSumAmount - discountAmount+iFee), paymentMethod, feeText, discountAmount,
                            result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()), customerCode,
                            supplierName, (int) mSumAmount, 1);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("bankCode", bankCode);
                    // The same total as the TopupSuccess amount, but passed as a long extra before
                    // the int cast.
                    intent.putExtra("sumAmount",mSumAmount - discountAmount + iFee);

                    if (paymentType.equalsIgnoreCase("ELECTRIC")  || paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("ELECTRIC_V2")) {

                      intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                      intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                    } else if(paymentType.equalsIgnoreCase("WATER")){
                      intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                      intent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                      if(waterCompany == null){
                        ActivityWebviewPayment.this.startActivity(intent);
                        return;
                      }
                      intent.putExtra("waterCompany",waterCompany);


                    } else if(paymentType.equalsIgnoreCase("BILLVNPT")  || paymentType.equalsIgnoreCase("MYTV")){
                      intent.putExtra("provinceId", provinceId);
                      intent.putExtra("serviceType", serviceType);
                      intent.putExtra("inquireResponse", inquireResponse);
                      intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                    } else if(paymentType.equalsIgnoreCase("OLALA")){
                      // As on the other path, the local olalaData shadows the field; the field
                      // holds the request data and the local holds the parsed success reply.
                      OlalaPaymentSuccess olalaData = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                      intent.putExtra("olala", ActivityWebviewPayment.this.olalaData);
                      intent.putExtra("olalaSuccess", olalaData);
                    } else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){

                      intent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                      intent.putExtra("qrContent", qrVnPayContent);
                    }else if(paymentType.equalsIgnoreCase("VIMO")){
                      intent.putExtra("historyDetail", historyDetail);
                      intent.putExtra("dataSeachTrain", dataSeachTrain);
                      startActivity(intent);
                      return;
                    }else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                      intent.putExtra("checkQrCodeResponse", hccResponse);
                      intent.putExtra("qrContent", qrVnPayContent);
                      intent.putExtra("checkQrRequest", checkQrCodeRequest);
                    }
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail(getString(R.string.text_alert_cskh_error));
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail("Giao dịch không thành công!");
                  }
                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                  if (result.getStatus() != null && result.getStatus().equals("2")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    Log.e("PAYDEBUG", "====TransactionStatus==== " + result.getStatus());
                    isPayed = true;
                    try{
                    countDownTimer.cancel();}catch (Exception ex){}
                    purchaseDetail =  purchaseDetail.replace("STATUS","0");
                    addTransactionHistory(purchaseDetail);
                    // The total is clamped at 0. For example, 50000 - 60000 + 0 gives -10000,
                    // which is shown as 0. The fee is passed as plain digits and the discount as
                    // 0.
                    TopupSuccess topupSuccess =
                        new TopupSuccess(
                                (int) ((mSumAmount - discountAmount + iFee) < 0 ? 0 : (mSumAmount - discountAmount + iFee)),
                                paymentMethod,
                                "" + iFee,
                                0,
                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MI(DateProc.createTimestamp()),
                                inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 0);
                    intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("paymentType", "MYTV");
                    intent.putExtra("bankCode", bankCode);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("mytvnetIntent",mMyTvNetIntent);
                    startActivity(intent);
                  } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail(getString(R.string.text_alert_cskh_error));
                  } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                    purchaseDetail = purchaseDetail + result.getTransactionId();
                    countDownTimer.cancel();
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                    paymentFail("Giao dịch không thành công!");
                  }
                } else {
                  purchaseDetail = purchaseDetail + result.getTransactionId();
                  countDownTimer.cancel();
                  if (mDialog != null) {
                    mDialog.hide();
                  }
                  try{
                  purchaseDetail = purchaseDetail.replace("STATUS", "2");
                  addTransactionHistory(purchaseDetail);}catch (Exception ex){}
                  paymentFail("Loại thanh toán không có!");
                }
              } else {
                // A null reply or a non-"00" code ends polling. The record is saved with "2"
                // before the isPayed check, and the result screen is opened with the failure
                // reason.
                countDownTimer.cancel();
                try{
                purchaseDetail = purchaseDetail.replace("STATUS", "2");
                addTransactionHistory(purchaseDetail);}catch (Exception ex){}
                if (mDialog != null) {
                  mDialog.hide();
                }
                if (isPayed) {
                  return;
                }
                paymentFail("Giao dịch không thành công!");
              }
            }
          }
          // Reached only when every tick's reply stayed at "0" or "1". A final "1" is saved as
          // "-2" with the support text as the reason; anything else is saved as "2".
          public void onFinish() {
            if (mDialog != null) {
              mDialog.hide();
            }
            if (result.getStatus() != null && result.getStatus().equals("1")) {
              purchaseDetail = purchaseDetail.replace("STATUS", "-2");
              String content = getString(R.string.text_alert_cskh_error);

              paymentFail(content);
            } else {
              purchaseDetail = purchaseDetail.replace("STATUS", "2");
              paymentFail("Giao dịch không thành công!");
            }
            try{
            addTransactionHistory(purchaseDetail);}catch (Exception ex){}
          }
        }.start();
        // Returning true keeps the WebView from loading the page, so onPageFinished does not
        // start a second polling for it.
        return true;
      } else if (url.indexOf("paymentgw/fail.html") >= 0) {
        // The failure page saves "2" at once and returns true so the WebView does not load the
        // page itself.
        mDialog.show();
        view.loadUrl("");
        Log.e("PAYDEBUG", "that bai: ");
        mDialog.hide();
        try{
        purchaseDetail = purchaseDetail.replace("STATUS", "2");
        addTransactionHistory(purchaseDetail);}catch (Exception ex){}
        paymentFail("Giao dịch không thành công!");
        return true;
      }
      // Loading the URL explicitly and returning true keeps the decision about each navigation
      // inside this method.
      view.loadUrl(url);
      return true;
    }
  }

  /**
   * Opens the result screen with paymentResult false, the payment type and the reason text; this
   * activity is not finished here.
   */
  private void paymentFail(String reason) {
    Intent intent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
    intent.putExtra("paymentResult", false);
    intent.putExtra("paymentType", paymentType);
    intent.putExtra("reason", reason);
    startActivity(intent);
  }

  /**
   * A new TransactionHistoryWrapper is built for each call and passed the full record. The method
   * returns whatever id the wrapper reports for the stored row.
   */
  public long addTransactionHistory(String fullTranDetail) {
    TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(ActivityWebviewPayment.this);
    long id = wrapper.addTransactionHistory(fullTranDetail);
    Log.e("PAYDEBUG", "===========: " + id);
    return id;
  }

  /**
   * Drags the floating button by changing its margins; the whole root view is invalidated after
   * every event.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    final int X = (int) motionEvent.getRawX();
    final int Y = (int) motionEvent.getRawY();
    // ACTION_MASK strips the pointer index, so secondary-pointer events fall into their own no-op
    // cases.
    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // For example, a touch at raw X 300 with a left margin of 26 gives an offset of 274;
        // moving to raw X 400 then sets the left margin to 126.
        _xDelta = X - lParams.leftMargin;
        _yDelta = Y - lParams.topMargin;
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = X - _xDelta;
        layoutParams.topMargin = Y - _yDelta;
        // Negative right and bottom margins are set on every move, replacing the bottom margin of
        // 250 given in onCreate.
        layoutParams.rightMargin = -250;
        layoutParams.bottomMargin = -250;
        view.setLayoutParams(layoutParams);
        break;
    }
    viewGroup.invalidate();
    // Returning true consumes every event, so the view's own touch handling, including any click
    // listener on the button, is never invoked.
    return true;
  }
}
