/*
 * Shows a wallet's transaction history for a date range, grouped by month in a RecyclerView. The
 * first onResume calls getHistory, which checks the network and, if Constants.BANK_LIST is empty,
 * runs GetListBankTask; that task then starts GetListTransactionTask. The transaction task merges
 * the server's records with locally stored ones through addTransactionHistoryNoLogin, and
 * updateAdapter filters the result by the category and status flags and buckets it by month for
 * callBackData. openFilter and onActivityResult change the flags and the yyyyMMddHHmmss range
 * fields, and resetFilter restores them; both then call getHistory again. The views, the shared
 * progress dialog and the range strings are set up in onCreateView, so the tasks and filters
 * depend on it having run first.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3FragmentHistory extends Fragment {

    private RecyclerView rvHistory;
    private View llNoHistory;
    private UIV3TextView tvNoHistory;

    /**
     * The list last shown after status and category filtering, or null or empty when nothing
     * matched.
     */
    private List<TransactionHistory> mTransactionDataAll;
    /**
     * Set to true on the first onResume and never cleared in this class, so later resumes do not
     * reload the history.
     */
    private boolean isGettingHistory = false;
    /**
     * Range bounds as 14-character yyyyMMddHHmmss strings; several methods take fixed substrings
     * of them, so they must keep that exact length.
     */
    private String sFromTime = "";
    private String sToTime = "";

    private View llNoInternet, llInternet;
    /**
     * Created in onCreateView and shared by both tasks, so neither task may start before the view
     * exists.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Maps a month key such as "Tháng 03/YYYY" to that month's records; updateAdapter rebuilds it
     * on every call.
     */
    private Map<String, List<TransactionHistory>> mapHistory;
    private View view;
    private boolean isOnResume;

    /**
     * Fetches the server history for the range captured at construction, then merges in local
     * records and hands the combined list to updateAdapter on the main thread.
     */
    public class GetListTransactionTask extends AsyncTask<String, String, ListTransactionHistory> {

        private String mFromTime;
        private String mToTime;

        GetListTransactionTask(String fromTime, String toTime) {
            mFromTime = fromTime;
            mToTime = toTime;
        }

        @Override
        protected void onPreExecute() {
            // The bank task may already have shown the dialog before chaining into this task, so
            // it is only shown when not already visible.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected ListTransactionHistory doInBackground(String... params) {
            ListTransactionHistory result = new ListTransactionHistory();
            TransactionService service = new TransactionService();
            // The wallet id is turned into a String by concatenating it with an empty string; user
            // id and phone number come from the same session singleton.
            result = service.getListTransactionHistory(
                    SessionManager.getInstance(getContext()).getWalletId() + "", mFromTime, mToTime, getContext(),
                    SessionManager.getInstance(getContext()).getWalletUserId(),
                    SessionManager.getInstance(getContext()).getPhoneNumber());
            return result;
        }

        @Override
        protected void onPostExecute(ListTransactionHistory result) {
            // A null context means the fragment is no longer attached, so the method returns
            // before touching views or the dialog.
            if (getContext() == null) {
                return;
            }
            if (result != null) {
                // Codes 112, 111 and 900 are handed to Utility.retryTimeOut and no list is shown
                // for them.
                if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.retryTimeOut(getActivity(), result.getErrorCode());
                } else {
                    List<TransactionHistory> listTransactionHistoryForNoLogin = null;
                    // On "00", server records (if any) are merged with local records. The local
                    // lookup uses the fragment's current sFromTime and sToTime fields, not the
                    // mFromTime and mToTime captured in the constructor.
                    if (result.getErrorCode().equalsIgnoreCase("00")) {
                        List<TransactionHistoryBean> localTransactionHistoryByDate = new ArrayList<>();
                        localTransactionHistoryByDate = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                        if (result.getData() != null && result.getData().getListTransaction() != null) {
                            listTransactionHistoryForNoLogin = result.getData().getListTransaction();
                            listTransactionHistoryForNoLogin = addTransactionHistoryNoLogin(listTransactionHistoryForNoLogin, localTransactionHistoryByDate);
                        } else {
                            listTransactionHistoryForNoLogin = addTransactionHistoryNoLogin(null, localTransactionHistoryByDate);
                        }
                        if (listTransactionHistoryForNoLogin != null && listTransactionHistoryForNoLogin.size() > 0) {
                            updateAdapter(listTransactionHistoryForNoLogin);
                        } else {
                            updateAdapter(null);
                        }
                    } else {
                        // On "49", only locally stored records for the range are shown. Any other
                        // code leaves the current list unchanged and only hides the dialog.
                        if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("49")) {
                            List<TransactionHistoryBean> localTransactionHistoryByDate = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                            if (localTransactionHistoryByDate != null && localTransactionHistoryByDate.size() > 0) {
                                listTransactionHistoryForNoLogin = new ArrayList<>();
                                listTransactionHistoryForNoLogin = addTransactionHistoryNoLogin(null, localTransactionHistoryByDate);
                                updateAdapter(listTransactionHistoryForNoLogin);
                            } else {
                                updateAdapter(null);
                            }
                        }
                    }
                }
            } else {
                updateAdapter(null);
            }
            // Reached on every path except the early detached return, so the dialog closes once a
            // result has been handled.
            mDialog.hide();
        }

        @Override
        protected void onCancelled() {
            mDialog.hide();
        }
    }

    /**
     * Refreshes the global Constants.BANK_LIST cache and then, network permitting, starts the
     * transaction load, so the bank list is filled before history is fetched.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {

        private long mStatus;

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected List<Bank> doInBackground(String... params) {
            ListBank result = new ListBank();
            List<Bank> listBank = new ArrayList<>();
            BankService service = new BankService();
            // The constructor's status value is stored but not used; the request always passes
            // -99.
            result = service.getListData(-99L);
            try {
                // Any exception, for example from a null error code, is caught and the method
                // returns null, which onPostExecute treats as "keep the old cache".
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    listBank = result.getListBank();
                    return listBank;
                }
            } catch (Exception ex) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Bank> listData) {
            if (listData != null && listData.size() > 0) {
                // The global list is replaced only when the response has at least one bank; an
                // empty or failed response leaves the previous cache as it was.
                Constants.BANK_LIST = new ArrayList<>();
                for (Bank result : listData) {
                    Constants.BANK_LIST.add(result);
                }
            }
            // Network is checked again here because the connection may have dropped while the bank
            // request ran; without network the dialog is hidden, since no transaction task will
            // close it.
            if (NetworkUtil.isAvailable(getContext())) {
                new GetListTransactionTask(sFromTime, sToTime).execute();
                llNoInternet.setVisibility(View.GONE);
                llInternet.setVisibility(View.VISIBLE);
            } else {
                mDialog.hide();
                llNoInternet.setVisibility(View.VISIBLE);
                llInternet.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCancelled() {
            // Cancellation takes the same path as completion, so history still loads even if the
            // bank request was cancelled.
            if (NetworkUtil.isAvailable(getContext())) {
                new GetListTransactionTask(sFromTime, sToTime).execute();
                llNoInternet.setVisibility(View.GONE);
                llInternet.setVisibility(View.VISIBLE);
            } else {
                mDialog.hide();
                llNoInternet.setVisibility(View.VISIBLE);
                llInternet.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Turns two yyyyMMddHHmmss strings into "yyyy-MM-dd HH:mm:ss" form for the local store query.
     * For example "YYYY0301000000" becomes "YYYY-03-01 00:00:00". Inputs shorter than 14
     * characters throw StringIndexOutOfBoundsException.
     */
    public static List<TransactionHistoryBean> getTransactionHistoryByDate(Context context, String fromDate, String toDate) {
        List<TransactionHistoryBean> results = new ArrayList<>();
        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(context);
        results = transactionHistoryWrapper.getAllTransactionHistoryByDate(fromDate.substring(0, 4) + "-" + fromDate.substring(4, 6) + "-" + fromDate.substring(6, 8) + " " + fromDate.substring(8, 10)
                + ":" + fromDate.substring(10, 12) + ":" + fromDate.substring(12, 14), toDate.substring(0, 4) + "-" + toDate.substring(4, 6) + "-" + toDate.substring(6, 8) + " " + toDate.substring(8, 10)
                + ":" + toDate.substring(10, 12) + ":" + toDate.substring(12, 14));
        Log.e("histlog", "===========: " + results);
        return results;
    }

    /**
     * Converts each locally stored record into a TransactionHistory, appends the results to the
     * server list when it is non-empty, and returns a new list sorted with
     * COMPARE_BY_CREATEDATE_ASC. An empty or null server list gives only the converted local
     * records.
     */
    private List<TransactionHistory> addTransactionHistoryNoLogin(List<TransactionHistory> listInput, List<TransactionHistoryBean> transactionHistoryBeans) {
        List<TransactionHistory> results = new ArrayList<>();
        List<TransactionHistory> listResultTransactionBean = new ArrayList<>();

        // The local list must not be null, or the loop throws outside any catch; callers always
        // pass the result of getTransactionHistoryByDate.
        for (TransactionHistoryBean t : transactionHistoryBeans) {
            try {
                TransactionHistory add = new TransactionHistory();
                // The purchase detail is a '#'-separated record whose first field is a type code;
                // each type keeps status, fee, discount and amount at its own field positions.
                String[] splits = t.getPurchaseDetail().split("#");
                String type = splits[0];
                // Types 21 and 100: status at 1, customer at 2, fee at 7, discount at 8, amount at
                // 9.
                if (type.equalsIgnoreCase("21") || type.equalsIgnoreCase("100")) {
                    String status = splits[1];
                    String cusomter = splits[2];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    // A fee that is empty or not all digits becomes "0"; the inner Long.valueOf
                    // only checks that the digits fit in a long, and falls back to "0" when they
                    // do not.
                    if (!TextUtils.isEmpty(splits[7]) && TextUtils.isDigitsOnly(splits[7])) {
                        try {
                            fee = splits[7];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[8];
                    finalAmount = splits[9];

                    // The stored time is converted into the display string that updateAdapter
                    // later parses with the pattern "HH:mm:ss dd/MM/yyyy" to find the month key.
                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán tiền điện cho khách hàng "
                            + cusomter);

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    // Shown amount = amount + fee - discount, for example 100000 + 1100 - 5000 =
                    // 96100. A non-numeric amount or discount throws, the outer catch drops this
                    // record, and the loop goes on.
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("102")) {// thanh toan tien hang
                    String status = splits[1];
                    String cusomter = splits[2];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[7]) && TextUtils.isDigitsOnly(splits[7])) {
                        try {
                            fee = splits[7];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[8];
                    finalAmount = splits[9];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán đơn hàng cho khách hàng "
                            + cusomter);

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("56")) {// thanh toan tien QR Code
                    String status = splits[1];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[12]) && TextUtils.isDigitsOnly(splits[12])) {
                        try {
                            fee = splits[12];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[13];
                    finalAmount = splits[14];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toan QR Code");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("22")) {// thanh toan hoc phí
                    String status = splits[8];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[10]) && TextUtils.isDigitsOnly(splits[10])) {
                        try {
                            fee = splits[10];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[11];
                    finalAmount = splits[12];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán học phí");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("6")) {//Thanh toán bảo hiểm Shinhan Finance
                    String status = splits[3];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[5]) && TextUtils.isDigitsOnly(splits[5])) {
                        try {
                            fee = splits[5];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[6];
                    finalAmount = splits[7];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán bảo hiểm Shinhan Finance");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setDiscountAmount(discount);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("9")) {// thanh toan MyTVNet
                    String status = splits[11];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[14]) && TextUtils.isDigitsOnly(splits[14])) {
                        try {
                            fee = splits[14];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[15];
                    finalAmount = splits[16];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán dịch vụ MyTVNet");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setDiscountAmount(discount);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("14")) {// thanh toan tiền nước
                    String status = splits[1];
                    String cusomter = splits[2];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[8]) && TextUtils.isDigitsOnly(splits[8])) {
                        try {
                            fee = splits[8];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[9];
                    finalAmount = splits[10];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán tiền nước");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("53")) {// Mua vé máy bay
                    String status = splits[2];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[4]) && TextUtils.isDigitsOnly(splits[4])) {
                        try {
                            fee = splits[4];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[5];
                    finalAmount = splits[6];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Mua vé máy bay");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("55")) {// Thanh toán MYTV
                    String status = splits[9];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[11]) && TextUtils.isDigitsOnly(splits[11])) {
                        try {
                            fee = splits[11];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[12];
                    finalAmount = splits[13];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán MYTV");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else if (type.equalsIgnoreCase("54")) {// thanh toan vé tàu Tàu hỏa
                    String status = splits[8];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(splits[10]) && TextUtils.isDigitsOnly(splits[10])) {
                        try {
                            fee = splits[10];
                            Long t_ = Long.valueOf(fee);
                        } catch (Exception ex) {
                            fee = "0";
                        }
                    } else {
                        fee = "0";
                    }
                    discount = splits[11];
                    finalAmount = splits[12];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription("Thanh toán vé tàu");

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                } else {
                    String status = splits[1];
                    String fee = "0";
                    String discount = "";
                    String finalAmount = "";
                    String cusomter = splits[2];
                    // Unlike the other branches, a digits-only fee is not test-parsed here; if it
                    // overflows a long, the later parseLong throws and the record is dropped.
                    if (!TextUtils.isEmpty(splits[6]) && TextUtils.isDigitsOnly(splits[6])) {
                        fee = splits[6];
                    } else {
                        fee = "0";
                    }
                    discount = splits[7];
                    finalAmount = splits[8];

                    add.setCreateDate(DateProc.getDateTimeString1(DateProc
                            .StringYYYYMMDDHHMMSS2Timestamp2(t.getTime())));
                    add.setDescription(cusomter);

                    add.setType("BANK_PAYMENT");
                    add.setTransactionStatus(status);
                    add.setSendMoney(true);
                    add.setFinalAmount((Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "");
                }
                // The raw detail is kept so updateAdapter can split it again to pick the category,
                // and so the detail screen receives it.
                add.setDetail(t.getPurchaseDetail());
                listResultTransactionBean.add(add);
            } catch (Exception ex) {
            }

        }
        try {
            // When the server list is non-empty, the local records are added into that same list
            // object, and it is then copied into results.
            if (listInput != null && listInput.size() > 0) {
                if (listResultTransactionBean.size() > 0) {
                    listInput.addAll(listResultTransactionBean);
                }
                results.addAll(listInput);
            } else {
                if (listResultTransactionBean.size() > 0) {
                    results.addAll(listResultTransactionBean);
                }
            }

            // A failure while sorting is caught, so the list may come back unsorted but is never
            // lost.
            Collections.sort(results, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);

        } catch (Exception ex) {

        }
        return results;
    }

    /**
     * Chooses the start of the load chain. With network and an empty bank cache, the bank task
     * runs first and starts the transaction task itself; with a cached list, the transaction task
     * runs directly; without network, the no-internet panel is shown.
     */
    private void getHistory() {
        List<Bank> bankList = Constants.BANK_LIST;
        if (NetworkUtil.isAvailable(getContext())) {
            if (bankList == null || bankList.size() <= 0) {
                (new GetListBankTask(-99)).execute();
            } else {
                if (NetworkUtil.isAvailable(getContext())) {
                    (new GetListTransactionTask(sFromTime, sToTime)).execute();
                    llNoInternet.setVisibility(View.GONE);
                    llInternet.setVisibility(View.VISIBLE);
                } else {
                    llNoInternet.setVisibility(View.VISIBLE);
                    llInternet.setVisibility(View.GONE);
                }
            }
        } else {
            llNoInternet.setVisibility(View.VISIBLE);
            llInternet.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last accepted filter-button tap, used to ignore repeat taps within one second.
     */
    long lastClickUpdateInfor = 0;
    private View rlFilter;
    private UIV3TextView tvContentFilter;
    /**
     * Category and status flags. All start true, so nothing is filtered out until the filter
     * screen returns other values.
     */
    private boolean isCashin = true;
    private boolean isCashout = true;
    private boolean isTransfer = true;
    private boolean isService = true;
    private boolean isSuccess = true;
    private boolean isFail = true;
    private boolean isPending = true;
    private boolean isFilter = false;

    /**
     * Opens the filter screen with the current flags and range; request code 12345 must match the
     * check in onActivityResult.
     */
    private void openFilter() {
        Intent intent = new Intent(getContext(), UIV3ActivityFilterHistory.class);
        intent.putExtra("IS_CASHIN", isCashin);
        intent.putExtra("IS_CASHOUT", isCashout);
        intent.putExtra("IS_TRANSFER", isTransfer);
        intent.putExtra("IS_SERVICE", isService);

        intent.putExtra("IS_SUCCESS", isSuccess);
        intent.putExtra("IS_FAIL", isFail);
        intent.putExtra("IS_PENDING", isPending);

        Calendar calendarStart = Calendar.getInstance();
        // Only year, month and day are set from the range strings. The hours, minutes and seconds
        // keep the current clock values, so the millis point to a day, not to midnight.
        calendarStart.set(Calendar.YEAR, Integer.valueOf(sFromTime.substring(0, 4)));
        calendarStart.set(Calendar.MONTH, Integer.valueOf(sFromTime.substring(4, 6)) - 1);
        calendarStart.set(Calendar.DAY_OF_MONTH, Integer.valueOf(sFromTime.substring(6, 8)));

        intent.putExtra("TIME_START", calendarStart.getTimeInMillis());

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, Integer.valueOf(sToTime.substring(0, 4)));
        calendarEnd.set(Calendar.MONTH, Integer.valueOf(sToTime.substring(4, 6)) - 1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, Integer.valueOf(sToTime.substring(6, 8)));

        intent.putExtra("TIME_END", calendarEnd.getTimeInMillis());

        startActivityForResult(intent, 12345);
    }

    private void resetFilter() {
        // Restores the default range from the first of the current month to the end of today,
        // matching onCreateView. For example, month 3 and day 7 give sFromTime "YYYY0301000000"
        // and sToTime "YYYY0307235959".
        int month = DateProc.getMonth(DateProc.createTimestamp());
        int year = DateProc.getYear(DateProc.createTimestamp());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        if (month < 10) {
            if (day < 10) {
                sToTime = year + "0" + month + "0" + day + "235959";
                sFromTime = year + "0" + month + "01" + "000000";
            } else {
                sToTime = year + "0" + month + "" + day + "235959";
                sFromTime = year + "0" + month + "01" + "000000";
            }

        } else {
            if (day < 10) {
                sToTime = year + "" + month + "0" + day + "235959";
                sFromTime = year + "" + month + "01" + "000000";
            } else {
                sToTime = year + "" + month + "" + day + "235959";
                sFromTime = year + "" + month + "01" + "000000";
            }
        }
        isCashin = true;
        isCashout = true;
        isTransfer = true;
        isService = true;
        isSuccess = true;
        isFail = true;
        isPending = true;

        // Hides the active-filter banner and reloads with every flag set back to true.
        rlFilter.setVisibility(View.GONE);

        getHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so setup runs only once and later calls return
        // the same view along with its listeners and range.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_history_uiv3, container, false);
            view.findViewById(R.id.ivFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 1000 ms of the last accepted tap is ignored, so the filter
                    // screen cannot be opened twice.
                    if (lastClickUpdateInfor != 0 && System.currentTimeMillis() - lastClickUpdateInfor <= 1000) {
                        return;
                    }
                    lastClickUpdateInfor = System.currentTimeMillis();

                    openFilter();
                }
            });
            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            ((UIV3TextView) view.findViewById(R.id.text_tittle)).setText("Lịch Sử Giao Dịch");
            rvHistory = view.findViewById(R.id.rvHistory);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Auto-measure and disabled nested scrolling let the list size itself inside a
            // scrolling parent.
            layoutManager.setAutoMeasureEnabled(true);
            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.setLayoutManager(layoutManager);

            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getContext(), R.dimen.dimen_10dp, R.dimen.dimen_8dp);
            rvHistory.addItemDecoration(spacesItemDecoration);

            llNoHistory = view.findViewById(R.id.llNoHistory);
            tvNoHistory = view.findViewById(R.id.tvNoHistory);
            llNoInternet = view.findViewById(R.id.llNoInternet);
            llInternet = view.findViewById(R.id.llInternet);
            llNoInternet.setVisibility(View.GONE);
            mDialog = new AwesomeProgressDialog(getContext());

            int month = DateProc.getMonth(DateProc.createTimestamp());
            int year = DateProc.getYear(DateProc.createTimestamp());
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            // Month and day are zero-padded by hand so both range strings stay 14 characters long,
            // the length the substring calls elsewhere depend on.
            if (month < 10) {
                if (day < 10) {
                    sToTime = year + "0" + month + "0" + day + "235959";
                    sFromTime = year + "0" + month + "01" + "000000";
                } else {
                    sToTime = year + "0" + month + "" + day + "235959";
                    sFromTime = year + "0" + month + "01" + "000000";
                }

            } else {
                if (day < 10) {
                    sToTime = year + "" + month + "0" + day + "235959";
                    sFromTime = year + "" + month + "01" + "000000";
                } else {
                    sToTime = year + "" + month + "" + day + "235959";
                    sFromTime = year + "" + month + "01" + "000000";
                }
            }

            mapHistory = new HashMap<>();
            rlFilter = view.findViewById(R.id.rlFilter);
            rlFilter.setVisibility(View.GONE);

            tvContentFilter = view.findViewById(R.id.tvContentFilter);
            view.findViewById(R.id.tvClearFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetFilter();
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12345 && data != null) {
            isFilter = true;
            isCashin = data.getBooleanExtra("IS_CASHIN", false);
            isCashout = data.getBooleanExtra("IS_CASHOUT", false);
            isTransfer = data.getBooleanExtra("IS_TRANSFER", false);
            isService = data.getBooleanExtra("IS_SERVICE", false);

            isSuccess = data.getBooleanExtra("IS_SUCCESS", false);
            isFail = data.getBooleanExtra("IS_FAIL", false);
            isPending = data.getBooleanExtra("IS_PENDING", false);

            long timeStart = data.getLongExtra("TIME_START", -1);
            long timeEnd = data.getLongExtra("TIME_END", -1);
            // A missing end time (-1) means a single day: both bounds use the start date, with
            // 000000 and 235959 as the time parts.
            if (timeEnd == -1) {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(timeStart);
                int month = calendarStart.get(Calendar.MONTH) + 1;
                int year = calendarStart.get(Calendar.YEAR);
                int day = calendarStart.get(Calendar.DAY_OF_MONTH);

                String sDay;
                if (day < 10) {
                    sDay = "0" + day;
                } else sDay = day + "";

                String sMonth;
                if (month < 10) {
                    sMonth = "0" + month;
                } else sMonth = "" + month;

                sToTime = year + sMonth + sDay + "235959";
                sFromTime = year + sMonth + sDay + "000000";

                String time = sDay + "/" + sMonth + "/" + year;
                String timeFull = "Ngày " + time;

                SpannableString s =
                        new SpannableString(timeFull);
                // The date part of the banner is coloured by locating it with indexOf inside the
                // full label.
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), timeFull.indexOf(time), timeFull.indexOf(time) + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContentFilter.setText(s);
            } else {
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(timeStart);
                int month = calendarStart.get(Calendar.MONTH) + 1;
                int year = calendarStart.get(Calendar.YEAR);
                int day = calendarStart.get(Calendar.DAY_OF_MONTH);

                String sDay;
                if (day < 10) {
                    sDay = "0" + day;
                } else sDay = day + "";

                String sMonth;
                if (month < 10) {
                    sMonth = "0" + month;
                } else sMonth = "" + month;

                // For a range, the start date gives sFromTime and the end date gives sToTime; each
                // is zero-padded separately from its own Calendar.
                sFromTime = year + sMonth + sDay + "000000";

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(timeEnd);
                int monthEnd = calendarEnd.get(Calendar.MONTH) + 1;
                int yearEnd = calendarEnd.get(Calendar.YEAR);
                int dayEnd = calendarEnd.get(Calendar.DAY_OF_MONTH);

                String sDayEnd;
                if (dayEnd < 10) {
                    sDayEnd = "0" + dayEnd;
                } else sDayEnd = dayEnd + "";

                String sMonthEnd;
                if (monthEnd < 10) {
                    sMonthEnd = "0" + monthEnd;
                } else sMonthEnd = "" + monthEnd;


                sToTime = yearEnd + sMonthEnd + sDayEnd + "235959";

                String time = sDay + "/" + sMonth + "/" + year;
                String timeEndstring = sDayEnd + "/" + sMonthEnd + "/" + yearEnd;
                String timeFull = "Từ " + time + " đến " + timeEndstring;

                SpannableString s =
                        new SpannableString(timeFull);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), timeFull.indexOf(time), timeFull.indexOf(time) + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each date is coloured by locating it with indexOf. When both dates are equal,
                // indexOf finds the first one both times, so only that one is coloured.
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), timeFull.indexOf(timeEndstring), timeFull.indexOf(timeEndstring) + timeEndstring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContentFilter.setText(s);

            }

            // The banner is shown and the history reloaded with the new flags and range.
            rlFilter.setVisibility(View.VISIBLE);
            getHistory();
        }
    }

    /**
     * Applies the status and category flags, then groups what is left by month. Null or empty
     * input and a fully filtered-out list each show the no-history panel with a message built from
     * the range.
     */
    private void updateAdapter(List<TransactionHistory> transactionHistory) {
        mapHistory = new HashMap<>();
        if (transactionHistory == null || transactionHistory.isEmpty()) {
            mTransactionDataAll = transactionHistory;
            llNoHistory.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
            String message = "";
            // Dropping the last six characters (the time part) compares only the dates; equal
            // dates give the single-day message, for example "YYYY0307000000" and
            // "YYYY0307235959".
            if (sFromTime.substring(0, sFromTime.length() - 6).equalsIgnoreCase(sToTime.substring(0, sToTime.length() - 6))) {
                message = "Không tìm thấy giao dịch trong ngày " + sFromTime.substring(6, 8) + "/" + sFromTime.substring(4, 6) + "/" + sFromTime.substring(0, 4);
            } else {
                message = "Không tìm thấy giao dịch từ " + sFromTime.substring(6, 8) + "/" + sFromTime.substring(4, 6) + "/" + sFromTime.substring(0, 4) + " đến " + sToTime.substring(6, 8) + "/" + sToTime.substring(4, 6) + "/" + sToTime.substring(0, 4);
            }
            message += ". Bạn vui lòng tìm kiếm theo Bộ Lọc ";
            tvNoHistory.setText(message);
        } else {
            List<TransactionHistory> listFilter = new ArrayList<>();
            for (TransactionHistory historyData : transactionHistory) {
                boolean isSkip = false;
                // Status "0" is controlled by the success flag, "-2", "-45" and "-85" by the
                // pending flag, and every other status by the fail flag.
                if (historyData.getTransactionStatus().equalsIgnoreCase("0")) {
                    if (!isSuccess) {
                        isSkip = true;
                    }
                } else if (historyData.getTransactionStatus().equalsIgnoreCase("-2") || historyData.getTransactionStatus().equalsIgnoreCase("-45") || historyData.getTransactionStatus().equalsIgnoreCase("-85")) {
                    if (!isPending) {
                        isSkip = true;
                    }
                } else {
                    if (!isFail) {
                        isSkip = true;
                    }
                }
                if (!isSkip) {
                    try {
                        // A limit of -1 keeps trailing empty fields, so the field count reflects
                        // the whole stored record.
                        String[] spl = historyData.getDetail().split("#", -1);
                        // This local variable hides the isService field, which is why the category
                        // checks below use this.isService.
                        boolean isService = false;
                        if (spl.length > 0 && spl[0].equalsIgnoreCase("53")) {
                            isService = true;
                        }
                        // Records with fewer than three detail fields, other than type 53, are
                        // categorised by their type text. Longer records, such as the local ones
                        // built in addTransactionHistoryNoLogin, fall under the service flag.
                        if (spl.length < 3 && !isService) {
                            // The more specific TRANSFER_* names are tested before the plain
                            // TRANSFER match; both FROM_ORGANIZATION and FROM_INTERNAL_ACCOUNT
                            // count as cash-in.
                            if (historyData.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                                if (!this.isCashin)
                                    isSkip = true;
                            } else if (historyData.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                if (!this.isCashin)
                                    isSkip = true;
                            } else if (historyData.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                if (!this.isTransfer)
                                    isSkip = true;
                            } else if (historyData.getType().indexOf("TRANSFER") >= 0) {
                                if (!this.isTransfer)
                                    isSkip = true;
                            } else if (historyData.getType().indexOf("CASH-IN") >= 0
                                    || historyData.getType().indexOf("CASH_IN") >= 0) {
                                if (!this.isCashin)
                                    isSkip = true;
                            } else if (historyData.getType().indexOf("CASH-OUT") >= 0
                                    || historyData.getType().indexOf("CASH_OUT") >= 0) {
                                if (!this.isCashout)
                                    isSkip = true;
                            } else {
                                if (!this.isService)
                                    isSkip = true;
                            }
                        } else {
                            if (!this.isService)
                                isSkip = true;
                        }
                    } catch (Exception exception) {
                        // If the detail cannot be split, for example because it is null, the
                        // record is kept rather than dropped.
                        isSkip = false;
                    }
                }
                if (!isSkip) {
                    listFilter.add(historyData);
                }
            }
            // This message for a fully filtered-out list omits the filter hint that the
            // empty-input message adds.
            if (listFilter.isEmpty()) {
                mTransactionDataAll = listFilter;
                llNoHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                String message = "";
                if (sFromTime.substring(0, sFromTime.length() - 6).equalsIgnoreCase(sToTime.substring(0, sToTime.length() - 6))) {
                    message = "Không tìm thấy giao dịch trong ngày " + sFromTime.substring(6, 8) + "/" + sFromTime.substring(4, 6) + "/" + sFromTime.substring(0, 4);
                } else {
                    message = "Không tìm thấy giao dịch từ " + sFromTime.substring(6, 8) + "/" + sFromTime.substring(4, 6) + "/" + sFromTime.substring(0, 4) + " đến " + sToTime.substring(6, 8) + "/" + sToTime.substring(4, 6) + "/" + sToTime.substring(0, 4);
                }
                tvNoHistory.setText(message);
            } else {
                mTransactionDataAll = listFilter;
                llNoHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                // The Pair list keeps groups in the order they first appear, while mapHistory
                // finds an existing group; both hold the same list object, so adding to one adds
                // to the other.
                List<Pair<String, List<TransactionHistory>>> transactionHistoryPair = new ArrayList<>();

                for (TransactionHistory transactionData : mTransactionDataAll) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date date = null;
                    String key = "";
                    try {
                        // createDate must match "HH:mm:ss dd/MM/yyyy"; month 3 gives the key
                        // "Tháng 03/YYYY". A parse failure leaves the key as "", so such records
                        // share one group.
                        date = sdf.parse(transactionData.getCreateDate());
                        key = "Tháng ";
                        if (DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10) {
                            key = key + "0" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                        } else {
                            key = key + "" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                        }
                        key = key + "/" + DateProc.getYear(DateProc.createDateTimestamp(date));
                    } catch (Exception ex) {

                    }
                    List<TransactionHistory> temp = null;
                    if (mapHistory.get(key) == null) {
                        temp = new ArrayList<>();
                        mapHistory.put(key, temp);
                        transactionHistoryPair.add(new Pair<>(key, temp));
                    } else temp = mapHistory.get(key);
                    temp.add(transactionData);
                }

                callBackData(transactionHistoryPair);
            }
        }
    }

    /**
     * Builds a new adapter for the grouped data each time; tapping a row opens the detail screen
     * with that record under "history" in a Bundle stored as the "bundle" extra.
     */
    public void callBackData(List<Pair<String, List<TransactionHistory>>> transactionHistoryPair) {
        final UIV3AllHistoryAdapter uiv3AllHistoryAdapter = new UIV3AllHistoryAdapter(transactionHistoryPair, getContext(), new UIV3AllHistoryAdapter.OnHistoryClick() {
            @Override
            public void onHistoryClick(TransactionHistory transactionHistory) {
                Intent intent = new Intent(getContext(), UIV3HistoryActivityDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("history", transactionHistory);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        rvHistory.setAdapter(uiv3AllHistoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag is written here but not read anywhere in the class.
        isOnResume = true;
        if (!isGettingHistory) {
            // The no-history panel is hidden before the first load so it does not show while the
            // request is running.
            llNoHistory.setVisibility(View.GONE);
            isGettingHistory = true;
            getHistory();
        }
    }
}
