/*
 * Shows the signed-in user's wallet screen, with one of two layouts chosen by the session's wallet
 * level. onCreate builds a one-day window, from today 000000 to today 235959 in yyyyMMddHHmmss
 * form, then shows a progress dialog and starts GetListTransactionTask. That task's onPostExecute
 * merges the server history with purchase records stored on the device, using
 * addTransactionHistoryNoLogin, and passes the result to updateAdapter. updateAdapter fills either
 * the level "5" summary and history list, or the three-page step pager. GetListBankTask runs
 * alongside only when the shared Constants.BANK_LIST is empty, and refills it. Views found in one
 * branch of onCreate are read only by the matching branch of updateAdapter, so both methods must
 * test the wallet level the same way.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.CircleIndicator;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Views are wired in onCreate and filled later on the main thread by the AsyncTask callbacks
 * below, so fields such as fragments and transactionHistories stay unset until the first history
 * response arrives.
 */
public class UIV3WalletActivity extends BaseActivity {
    private ViewPager viewPager;

    /**
     * Built only in updateAdapter's non-level-"5" branch; before that, or in the level "5" layout,
     * it stays null and onActivityResult's lookup falls into its catch.
     */
    private List<Fragment> fragments;
    CircleIndicator indicator;
    ScaleTransformer scaleTransformerV2;

    private View llNoHistory;
    private RecyclerView rvHistory;
    private View tvDetail;

    /**
     * Holds the list last passed to updateAdapter, cut to its first 10 entries when longer; it may
     * be null, and getTransactionHistories returns it as is.
     */
    private List<TransactionHistory> transactionHistories;

    /**
     * Groups thousands with the default locale's separator and drops fractions, so 15000000
     * formats as "15,000,000" in an English locale.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,###");

    private UIV3TextView tvPhone, tvWalletAmount,tvMoneyPay,tvMoneyCashin,tvMoneyTransfer,tvMoneyReceivedCashin, tvMoneyCashout;

    private View llNormalLevel, llMaxLevel;

    private SessionManager sessionManager;

    /**
     * Shown just before the transaction task starts, and hidden by that task's onPostExecute or
     * onCancelled.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Set once in onCreate to today's bounds; the transaction task gets copies for the server
     * call, and its onPostExecute reads these fields again for the local database query.
     */
    private String sFromTime = "", sToTime = "";

    /**
     * Becomes true the first time updateAdapter cuts a list longer than 10; nothing here sets it
     * back to false.
     */
    private boolean isMoreDetail = false;

    UIV3GuideWarningWithTextButton tvGuide;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                FragmentWalletStepThree frag3 = (FragmentWalletStepThree) fragments.get(2);
                if (frag3.isAdded()) {
                    frag3.createPrepaid();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finishes without setting a result, so the caller gets the default RESULT_CANCELED unless
     * tvDetail's click already set RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3);

        mDialog = new AwesomeProgressDialog(this);
        sessionManager = SessionManager.getInstance(this);
        // The month and year come from a DateProc timestamp and the day from Calendar. Each part
        // below is padded to two digits so the strings keep the fixed 14-character layout that
        // getTransactionHistoryByDate slices.
        int month = DateProc.getMonth(DateProc.createTimestamp());
        int year = DateProc.getYear(DateProc.createTimestamp());
        int iDay = Calendar.getInstance().get(Calendar.DATE);
        // Pads single-digit days, so day 7 becomes "07" and day 23 stays "23".
        String sDay = "";
        if (iDay < 10)
            sDay = "0" + iDay;
        else
            sDay = iDay + "";
        // With month 3 and day 7, the from-time becomes the year followed by "0307000000" and the
        // to-time the year followed by "0307235959". Months 10 to 12 skip the extra "0".
        if (month < 10) {
            sToTime = "" + year + "0" + month + sDay + "235959";
            sFromTime = year + "0" + month + sDay + "000000";
        } else {
            sToTime = "" + year + "" + month + sDay + "235959";
            sFromTime = year + "" + month + sDay + "000000";
        }

        llNormalLevel = findViewById(R.id.llNormalLevel);
        llMaxLevel = findViewById(R.id.llMaxLevel);


        // Wallet level "5" selects the llMaxLevel layout and finds the views that updateAdapter's
        // level "5" branch later fills; any other level shows llNormalLevel.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            llNormalLevel.setVisibility(View.GONE);
            llMaxLevel.setVisibility(View.VISIBLE);
            llNoHistory = findViewById(R.id.llNoHistory);
            rvHistory = findViewById(R.id.rvHistory);
            tvPhone = findViewById(R.id.tvPhone);
            tvWalletAmount = findViewById(R.id.tvWalletAmount);
            tvMoneyPay = findViewById(R.id.tvMoneyPay);
            tvMoneyCashin = findViewById(R.id.tvMoneyCashin);
            tvMoneyTransfer = findViewById(R.id.tvMoneyTransfer);
            tvMoneyReceivedCashin = findViewById(R.id.tvMoneyReceivedCashin);
            tvMoneyCashout = findViewById(R.id.tvMoneyCashout);

            // Goes through onBackPressed, so this button and the system back key behave the same
            // way: finish with no result set.
            findViewById(R.id.ivMaxBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            findViewById(R.id.ivMaxMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Copies the session's prepaid card number to the clipboard under the label "Copy",
            // then shows the same number in a short toast. The number is read from SessionManager
            // on each click, not cached.
            findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copy", SessionManager.getInstance(UIV3WalletActivity.this).getPrepaidCardNumber());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(UIV3WalletActivity.this, "Đã sao chép: " + SessionManager.getInstance(UIV3WalletActivity.this).getPrepaidCardNumber(), Toast.LENGTH_SHORT).show();
                }
            });

            // Hidden at first; updateAdapter shows it only when the history holds more than 10
            // entries.
            tvDetail = findViewById(R.id.tvDetail);
            tvDetail.setVisibility(View.GONE);
            findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands control back to the caller with RESULT_OK and an int extra "action" of
                    // 10, and the caller decides what that means. This is the only path here that
                    // sets a result.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("action", 10);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });
            // The guide banner hides itself when its button is clicked. It gets its styled text
            // below, yet starts out GONE, so nothing in this file makes it visible.
            tvGuide = findViewById(R.id.tvGuide);
            tvGuide.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGuide.setVisibility(View.GONE);
                }
            });
            // Each of the three highlighted phrases appears exactly once in the built string, so
            // indexOf gives its start. Each span covers [start, start + phrase length) in
            // color_pvi_main, with exclusive ends so text typed next to a phrase would not take
            // the colour.
            String strTittle = "Thẻ " + "Trả trước" + " và " + "Ngăn Ví" + " sẽ hợp làm một, trở thành thẻ " + "VNPT Pay" + " không giới hạn số dư.";
            SpannableString spannable = new SpannableString(strTittle);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), strTittle.indexOf("Trả trước"), strTittle.indexOf("Trả trước") + "Trả trước".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), strTittle.indexOf("Ngăn Ví"), strTittle.indexOf("Ngăn Ví") + "Ngăn Ví".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), strTittle.indexOf("VNPT Pay"), strTittle.indexOf("VNPT Pay") + "VNPT Pay".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGuide.setTextContent(spannable);
            tvGuide.setVisibility(View.GONE);
        } else {
            // The normal layout: its back button finishes directly, and its more button opens
            // UIV3WalletActivityGuide without waiting for a result.
            llNormalLevel.setVisibility(View.VISIBLE);
            llMaxLevel.setVisibility(View.GONE);
            ((UIV3TextView) findViewById(R.id.text_tittle)).setText("Tài Khoản Ví VNPT Pay");
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Start new intent
                    Intent returnIntent = new Intent(UIV3WalletActivity.this, UIV3WalletActivityGuide.class);
                    startActivity(returnIntent);
                }
            });
            indicator = findViewById(R.id.indicator);
        }



        // The dialog must be up before the task starts, because only the task's callbacks hide it.
        mDialog.show();
        new GetListTransactionTask(sFromTime, sToTime).execute();


        // Fetches banks only when the shared list is null or empty, so later openings of this
        // screen reuse the cached list. The task writes Constants.BANK_LIST only on a non-empty
        // success.
        if (Constants.BANK_LIST == null || Constants.BANK_LIST.size() <= 0) {
            new GetListBankTask(-99L).execute();

        }
    }

    /**
     * Turns each locally stored bean into a TransactionHistory by splitting its purchase detail on
     * '#'. Field 0 is the service type, and it decides which indexes hold status, discount, final
     * and original amounts. Every converted record is typed BANK_PAYMENT and marked as sent money,
     * and its amount is original + discount - final. The results are merged with src and sorted by
     * TransactionHistory.COMPARE_BY_CREATEDATE_ASC. Any record that throws is dropped alone: null
     * detail, too few fields or a non-numeric amount.
     */
    private List<TransactionHistory> addTransactionHistoryNoLogin(List<TransactionHistory> src, List<TransactionHistoryBean> history) {
        List<TransactionHistory> transactionHistories = new ArrayList<>();
        List<TransactionHistory> transactionHistoryList = new ArrayList<>();

        for (TransactionHistoryBean transactionHistoryBean : history) {
            String[] purchaseDetail = null;
            try {
                // String.split drops trailing empty fields, so a detail that ends in blank fields
                // yields a shorter array. A higher index then throws
                // ArrayIndexOutOfBoundsException, the outer catch takes it, and that record is
                // skipped.
                purchaseDetail = transactionHistoryBean.getPurchaseDetail().split("#");
                String serviceType = purchaseDetail[0];
                // Service types "21" and "100": status at 1, customer id at 2 (used in the
                // description), discount at 7, final amount at 8 and original amount at 9.
                if (serviceType.equalsIgnoreCase("21") || serviceType.equalsIgnoreCase("100")) {
                    String status = purchaseDetail[1];
                    String customerId = purchaseDetail[2];
                    String discountAmount = "0";
                    // The discount stays "0" unless the field is non-empty and all digits.
                    // Long.valueOf also turns away digit strings too long for a long, because its
                    // NumberFormatException is caught here and the default is kept.
                    if (!TextUtils.isEmpty(purchaseDetail[7]) && TextUtils.isDigitsOnly(purchaseDetail[7]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[7]);
                            discountAmount = purchaseDetail[7];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[8];
                    String originAmount = purchaseDetail[9];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán tiền điện cho khách hàng " + customerId);

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    // With original 100000, discount 5000 and final 90000, the stored amount is
                    // "15000". A non-numeric original or final field throws here and the record is
                    // dropped.
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("56")) {
                    String status = purchaseDetail[1];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[12]) && TextUtils.isDigitsOnly(purchaseDetail[12]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[12]);
                            discountAmount = purchaseDetail[12];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[13];
                    String originAmount = purchaseDetail[14];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toan QR Code");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("22")) {
                    String status = purchaseDetail[8];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[10]) && TextUtils.isDigitsOnly(purchaseDetail[10]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[10]);
                            discountAmount = purchaseDetail[10];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[11];
                    String originAmount = purchaseDetail[12];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán học phí");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("6")) {
                    String status = purchaseDetail[3];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[5]) && TextUtils.isDigitsOnly(purchaseDetail[5]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[5]);
                            discountAmount = purchaseDetail[5];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[6];
                    String originAmount = purchaseDetail[7];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán bảo hiểm Shinhan Finance");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    transactionHistory.setDiscountAmount(finalAmount);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("9")) {
                    String status = purchaseDetail[11];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[14]) && TextUtils.isDigitsOnly(purchaseDetail[14]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[14]);
                            discountAmount = purchaseDetail[14];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[15];
                    String originAmount = purchaseDetail[16];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán dịch vụ MyTVNet");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    transactionHistory.setDiscountAmount(finalAmount);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("14")) {
                    String status = purchaseDetail[1];
                    String customerId = purchaseDetail[2];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[8]) && TextUtils.isDigitsOnly(purchaseDetail[8]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[8]);
                            discountAmount = purchaseDetail[8];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[9];
                    String originAmount = purchaseDetail[10];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán tiền nước");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("53")) {
                    String status = purchaseDetail[2];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[4]) && TextUtils.isDigitsOnly(purchaseDetail[4]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[4]);
                            discountAmount = purchaseDetail[4];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[5];
                    String originAmount = purchaseDetail[6];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Mua vé máy bay");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("55")) {
                    String status = purchaseDetail[9];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[11]) && TextUtils.isDigitsOnly(purchaseDetail[11]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[11]);
                            discountAmount = purchaseDetail[11];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[12];
                    String originAmount = purchaseDetail[13];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán MYTV");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else if (serviceType.equalsIgnoreCase("54")) {
                    String status = purchaseDetail[8];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[10]) && TextUtils.isDigitsOnly(purchaseDetail[10]))
                        try {
                            Long dis = Long.valueOf(purchaseDetail[10]);
                            discountAmount = purchaseDetail[10];

                        } catch (Exception e) {
                        }

                    String finalAmount = purchaseDetail[11];
                    String originAmount = purchaseDetail[12];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription("Thanh toán vé tàu");

                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                } else {

                    // Any other type: status at 1, description taken from field 2, discount at 6,
                    // final at 7 and original at 8. This discount has no Long.valueOf check, so an
                    // over-long digit string makes parseLong below throw and drops the whole
                    // record.
                    String status = purchaseDetail[1];
                    String description = purchaseDetail[2];
                    String discountAmount = "0";
                    if (!TextUtils.isEmpty(purchaseDetail[6]) && TextUtils.isDigitsOnly(purchaseDetail[6]))
                        discountAmount = purchaseDetail[6];
                    String finalAmount = purchaseDetail[7];
                    String originAmount = purchaseDetail[8];

                    TransactionHistory transactionHistory = new TransactionHistory();
                    transactionHistory.setCreateDate(DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(transactionHistoryBean.getTime())));
                    transactionHistory.setDescription(description);
                    transactionHistory.setType("BANK_PAYMENT");
                    transactionHistory.setTransactionStatus(status);
                    transactionHistory.setSendMoney(true);
                    String amountTemp = "" + (Long.parseLong(originAmount) + Long.parseLong(discountAmount) - Long.parseLong(finalAmount));
                    transactionHistory.setFinalAmount(amountTemp);
                    transactionHistory.setDetail(transactionHistoryBean.getPurchaseDetail());
                    transactionHistories.add(transactionHistory);
                }

            } catch (Exception e) {
            }

        }
        // When src is non-empty, the converted records are appended to src itself, so the caller's
        // list changes too, and then everything is copied into the result. Otherwise only the
        // converted records are used, and an empty result comes back when there are none. If the
        // sort throws, the unsorted copy is returned.
        try {
            if (src != null && src.size() > 0) {
                if (transactionHistories.size() > 0) {
                    src.addAll(transactionHistories);
                }
                transactionHistoryList.addAll(src);
            } else {
                if (transactionHistories.size() > 0) {
                    transactionHistoryList.addAll(transactionHistories);
                }
            }
            //Sorting by date
            Collections.sort(transactionHistoryList, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);

        } catch (Exception e) {
        }

        return transactionHistoryList;
    }


    /**
     * Turns both 14-character yyyyMMddHHmmss strings into "yyyy-MM-dd HH:mm:ss" before querying
     * TransactionHistoryWrapper. For example, "...0307000000" becomes "...-03-07 00:00:00".
     * Shorter input throws StringIndexOutOfBoundsException, and nothing here catches it. The
     * fetched list is logged at error level under "WalletHistory".
     */
    public static List<TransactionHistoryBean> getTransactionHistoryByDate(Context mContext, String start, String end) {
        List<TransactionHistoryBean> cLists = new ArrayList<>();
        TransactionHistoryWrapper db = new TransactionHistoryWrapper(mContext);

        cLists = db.getAllTransactionHistoryByDate(
                start.substring(0, 4) + "-" + start.substring(4, 6) + "-" + start.substring(6, 8) + " " + start.substring(8, 10) + ":" + start.substring(10, 12) + ":" + start.substring(12, 14),
                end.substring(0, 4) + "-" + end.substring(4, 6) + "-" + end.substring(6, 8) + " " + end.substring(8, 10) + ":" + end.substring(10, 12) + ":" + end.substring(12, 14));
        Log.e("WalletHistory", "===========: "+cLists);

        return cLists;
    }

    public List<TransactionHistory> getTransactionHistories() {
        return transactionHistories;
    }

    /**
     * The parameter shadows the field, so below this point transactionHistories means the full
     * list passed in, not the trimmed field. The field gets subList(0, 10), a view backed by the
     * passed list, whenever more than 10 entries arrive. A null list is accepted and shows the
     * empty state.
     */
    private void updateAdapter(List<TransactionHistory> transactionHistories) {
        if (transactionHistories != null && !transactionHistories.isEmpty() && transactionHistories.size() > 10) {
            this.transactionHistories = transactionHistories.subList(0, 10);
            isMoreDetail = true;
        } else {
            this.transactionHistories = transactionHistories;
        }
        // Must test the same level as onCreate, because the level "5" views used here were found
        // only in that branch.
        if (sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
            // Expects the session balance to be a decimal string; a value Long.valueOf cannot
            // parse throws on the main thread.
            tvWalletAmount.setText( moneyFormat.format(Long.valueOf(sessionManager.getBalance())) + " đ");
            tvPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));

            // Each limit first shows 15000000 as "15,000,000 đ"; the two loops below overwrite it
            // when matching entries exist.
            tvMoneyPay.setText(moneyFormat.format(15000000L) + " đ");
            tvMoneyCashin.setText(moneyFormat.format(15000000L) + " đ");
            tvMoneyTransfer.setText(moneyFormat.format(15000000L) + " đ");
            tvMoneyReceivedCashin.setText(moneyFormat.format(15000000L) + " đ");
            tvMoneyCashout.setText(moneyFormat.format(15000000L) + " đ");
            // Only FEE_LIST entries with bank id 165 and level "5" set the cash-in and cash-out
            // limits. If several match, the last one wins.
            if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                for (TransactionFee transactionFee : Constants.FEE_LIST) {
                    if (transactionFee.getBankId() == 165 && transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                        tvMoneyCashin.setText(moneyFormat.format(transactionFee.getMaxCashInPerDay()) + " đ");
                        tvMoneyCashout.setText(moneyFormat.format(transactionFee.getMaxCashOutPerDay()) + " đ");
                    }
                }
            }
            // Each level "5" entry sets the payment, transfer and received limits; the received
            // field shows the transfer limit as well. If several match, the last one wins.
            if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                    if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                        tvMoneyPay.setText(moneyFormat.format(transactionFee.getMaxPaymentPerDay()) + " đ");
                        tvMoneyTransfer.setText(moneyFormat.format(transactionFee.getMaxTransferPerDay()) + " đ");
                        tvMoneyReceivedCashin.setText(moneyFormat.format(transactionFee.getMaxTransferPerDay()) + " đ");

                    }
                }
            }


            // Checks the untrimmed parameter: null or empty shows llNoHistory and hides the list
            // and the detail link.
            if (transactionHistories == null || transactionHistories.size() == 0) {
                tvDetail.setVisibility(View.GONE);
                llNoHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
            } else {
                // Because the parameter is untrimmed, this is true exactly when the trim above ran
                // and isMoreDetail was set.
                if (transactionHistories.size() > 10) {
                    tvDetail.setVisibility(View.VISIBLE);

                }
                llNoHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);

                // Auto-measure together with disabled nested scrolling lets the RecyclerView size
                // itself to its rows and leave scrolling to its parent.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
                    @Override
                    public boolean isAutoMeasureEnabled() {
                        return true;
                    }
                };
                mLayoutManager.setAutoMeasureEnabled(true);
                rvHistory.setNestedScrollingEnabled(false);
                rvHistory.setLayoutManager(mLayoutManager);

                // The adapter gets the parameter list, not the trimmed field, and its click
                // callback does nothing.
                UIV3WalletHistoryAdapter adapter = new UIV3WalletHistoryAdapter(UIV3WalletActivity.this, transactionHistories, new UIV3WalletHistoryAdapter.OnHistoryClick() {
                    @Override
                    public void onHistoryClick(TransactionHistory transactionHistory) {
                    }

                });
                rvHistory.setAdapter(adapter);

            }
        } else {
            // Builds a pager with the three step fragments (the third, the prepaid card, is the one
            // onActivityResult reaches at index 2). An offscreen limit of 3 keeps every page
            // attached. indicator is found only in the non-level-5 branch of onCreate, and only
            // that path reaches here.
            viewPager = findViewById(R.id.viewPager);
            fragments = new ArrayList<>();
            fragments.add(new FragmentWalletStepOne());
            fragments.add(new FragmentWalletStepTwo());
            fragments.add(new FragmentWalletStepThree());
            UIV3WalletAdapter adapter = new UIV3WalletAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
            scaleTransformerV2 = new ScaleTransformer(this, viewPager, adapter);
            // Passing false keeps the normal child drawing order while ScaleTransformer, which is
            // given the pager and its adapter, transforms each page.
            viewPager.setPageTransformer(false, scaleTransformerV2);
            viewPager.setCurrentItem(0);
            indicator.setViewPager(viewPager);

        }
    }

    /**
     * Reports whether any updateAdapter call has cut the history to 10 entries.
     */
    public boolean isMoreDetail() {
        return isMoreDetail;
    }

    /**
     * Fetches the wallet's server history for the window given at construction; arguments passed
     * to execute are ignored.
     */
    public class GetListTransactionTask
            extends AsyncTask<String, String, ListTransactionHistory> {
        private String mFromTime;
        private String mToTime;

        GetListTransactionTask(String fromTime, String toTime) {
            mFromTime = fromTime;
            mToTime = toTime;
        }


        /**
         * Runs off the main thread and passes the session wallet id as a string together with the
         * activity as context.
         */
        protected ListTransactionHistory doInBackground(String... params) {
            ListTransactionHistory listTransactionHistory = new ListTransactionHistory();
            TransactionService transactionService = new TransactionService();
            return transactionService.getListTransactionHistory("" + SessionManager.getInstance(UIV3WalletActivity.this).getWalletId(), mFromTime, mToTime, UIV3WalletActivity.this);
        }


        /**
         * Hides the dialog on cancellation so it does not stay on screen; the list is left
         * untouched.
         */
        protected void onCancelled() {
            mDialog.hide();
        }


        protected void onPostExecute(ListTransactionHistory list) {
            mDialog.hide();
            if (list != null) {
                // Codes "112", "111" and "900" go to Utility.retryTimeOut, and the history is not
                // updated.
                if (list.getErrorCode().equalsIgnoreCase("112") || list.getErrorCode().equalsIgnoreCase("111") || list.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.retryTimeOut(UIV3WalletActivity.this, list.getErrorCode());
                    return;
                }
                // Code "00": offline records for the same day are read through the activity's
                // sFromTime and sToTime and merged with any server list. An empty merge shows the
                // empty state.
                if (list.getErrorCode().equalsIgnoreCase("00")) {
                    List<TransactionHistoryBean> tmpOffLine = new ArrayList<>();
                    tmpOffLine = UIV3WalletActivity.getTransactionHistoryByDate(UIV3WalletActivity.this, sFromTime, sToTime);
                    List<TransactionHistory> transactionHistory = null;
                    if(list.getData() != null && list.getData().getListTransaction() != null)
                    {
                        transactionHistory = list.getData().getListTransaction();
                        transactionHistory = addTransactionHistoryNoLogin(transactionHistory, tmpOffLine);
                    }
                    else
                    {
                        transactionHistory = addTransactionHistoryNoLogin(null, tmpOffLine);
                    }
                    if(transactionHistory != null && transactionHistory.size() > 0)
                    {
                        updateAdapter(transactionHistory);
                    }
                    else
                    {
                        updateAdapter(null);
                    }
                } else if (list.getErrorCode() != null && list.getErrorCode().equalsIgnoreCase("49")) {
                    List<TransactionHistoryBean> tmpOffLine = new ArrayList<>();
                    tmpOffLine = UIV3WalletActivity.getTransactionHistoryByDate(UIV3WalletActivity.this, sFromTime, sToTime);
                    if (tmpOffLine != null && tmpOffLine.size() > 0) {
                        List<TransactionHistory> transactionHistories = new ArrayList<>();
                        transactionHistories = addTransactionHistoryNoLogin(null, tmpOffLine);
                        updateAdapter(transactionHistories);
                    } else {
                        updateAdapter(null);
                    }
                }
            } else {
                // A null response still calls updateAdapter, so the empty-history state appears.
                updateAdapter(null);
            }
        }

    }


    /**
     * Loads the bank list in the background and caches it in Constants.BANK_LIST for the rest of
     * the app.
     */
    public class GetListBankTask
            extends AsyncTask<String, String, List<Bank>> {
        private long mStatus;

        GetListBankTask(long status) {
            mStatus = status;
        }


        /**
         * Returns the banks only when the response code is "00". Any other code, or any exception
         * while reading the response (such as a null response), returns null.
         */
        protected List<Bank> doInBackground(String... params) {
            ListBank listBank = new ListBank();
            List<Bank> listData = new ArrayList<>();
            BankService bankService = new BankService();
            ListBank bank = bankService.getListData(-99L);
            try {
                if (bank.getErrorCode().equalsIgnoreCase("00")) {
                    return bank.getListBank();
                }
            } catch (Exception e) {

            }
            return null;
        }


        protected void onPreExecute() {
        }


        protected void onCancelled() {
        }


        /**
         * Replaces the shared list with a fresh copy only when at least one bank arrived; null or
         * empty results leave Constants.BANK_LIST as it was.
         */
        protected void onPostExecute(List<Bank> list) {
            if (list != null && list.size() > 0) {
                Constants.BANK_LIST = new ArrayList<>();
                for (Bank bank : list) {

                    Constants.BANK_LIST.add(bank);

                }
            }

        }

    }

}
