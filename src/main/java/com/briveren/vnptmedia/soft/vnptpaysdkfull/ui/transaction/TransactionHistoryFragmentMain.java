/*
 * Shows the wallet's transaction history for a date range as three tabbed lists: all, incoming and
 * outgoing. On first view creation it fetches the server history for the current month, merges in
 * payment records stored locally for the same range, sorts the result by creation date and builds
 * the tab pager. It also loads the shared bank list once, if that list is empty. A new range comes
 * back from the filter screen through onActivityResult and goes through UpdateListTransactionTask,
 * as does updateTransactionWhenLogin; that task refreshes tab fragments already present, building
 * the pager only if there are none. Both fetch tasks read the range from sFromTime and sToTime as
 * yyyyMMddHHmmss strings and share the progress dialog created in onCreate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Keeps one inflated view across onCreateView calls, so the initial fetch runs once per fragment
 * instance. The date range, month choice and optional flag stay in fields between the initial load
 * and later filter results.
 */
public class TransactionHistoryFragmentMain extends Fragment {

    /**
     * The log tag is taken from PrudentialActivity's class name, so log lines from this fragment
     * carry that name rather than this class's.
     */
    private static final String TAG = PrudentialActivity.class.getName();
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private ImageView ivBack;
    private ImageView ivFilter;
    /**
     * The session values here and below are read once in onCreate; later changes in SessionManager
     * are not picked up by this fragment.
     */
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private View mView;
    /**
     * Range bounds as 14-digit yyyyMMddHHmmss strings. getTransactionHistoryByDate slices them at
     * fixed offsets, so anything that writes these fields must keep that exact length. They stay
     * empty until onCreate fills them for the current month.
     */
    private String sFromTime = "";
    private String sToTime = "";
    /**
     * Pattern "###,###" groups digits in threes, for example 1234567 becomes 1,234,567, with the
     * separator taken from the default locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private LinearLayout lnTabHistory;
    private LinearLayout lnNoHistory;
    private TextView tvNoHistory;
    /**
     * Handles to running tasks; each task's onPostExecute or onCancelled sets its handle back to
     * null.
     */
    private GetListTransactionTask mAuthTask = null;
    private UpdateListTransactionTask mUpdAuthTask = null;
    private GetListBankTask mGetListBankTask;
    /**
     * One progress dialog shared by both transaction tasks: each shows it in onPreExecute and
     * hides it when it finishes or is cancelled.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Passed to the filter screen so it can start from the current choice, and overwritten from
     * that screen's result; 0 until a filter result arrives.
     */
    private int monthSelected = 0;
    /**
     * Set from the filter result and read only by UpdateListTransactionTask to pick the wording of
     * the empty-history message.
     */
    private boolean optional = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView starts GetListTransactionTask, because that task's
        // onPreExecute calls show on it.
        mDialog = new AwesomeProgressDialog(getActivity());
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        // Current month (1-12) and year give the default range: the whole current month.
        int month = DateProc.getMonth(DateProc.createTimestamp());
        int year = DateProc.getYear(DateProc.createTimestamp());

        // Months below 10 get a leading zero so the month always takes two digits. For year Y and
        // month 3, sFromTime becomes Y followed by 0301000000, which is the 14 characters
        // getTransactionHistoryByDate needs.
        if (month < 10) {
            // The end bound is the last day of the month at 23:59:59. The month string passed to
            // getLastestDateOfMonth1 is zero-padded the same way as the stored value.
            sToTime = year + "0" + month + DateProc.getLastestDateOfMonth1("0" + month + "/" + year) + "235959";
            sFromTime = year + "0" + month + "01" + "000000";
        } else {
            // Months 10 to 12 already have two digits. The leading empty string makes the +
            // operators join year and month as text instead of adding them as numbers.
            sToTime = "" + year + month + DateProc.getLastestDateOfMonth1(month + "/" + year) + "235959";
            sFromTime = year + "" + month + "01" + "000000";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // Views, listeners and the first fetch are set up only when mView is null, so a later
            // onCreateView returns the same view without fetching again.
            mView = inflater.inflate(R.layout.transaction_history_fragment_main, container, false);
            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon hands control to the host activity's back handling.
                    getActivity().onBackPressed();
                }
            });
            ivFilter = (ImageView) mView.findViewById(R.id.ivFilter);
            ivFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 opens the filter screen. onActivityResult does not check this
                    // code, only the result code.
                    Intent intent = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
                    intent.putExtra("monthSelected", monthSelected);
                    startActivityForResult(intent, 1);
                }
            });
            viewPager = (ViewPager) mView.findViewById(R.id.tag_top_viewpager);
            viewPagerTab = (SmartTabLayout) mView.findViewById(R.id.tag_top_viewpagertab);
            lnTabHistory = (LinearLayout) mView.findViewById(R.id.lnTabHistory);
            lnNoHistory = (LinearLayout) mView.findViewById(R.id.lnNoHistory);
            tvNoHistory = (TextView) mView.findViewById(R.id.tvNoHistory);
            // Constants.BANK_LIST is shared static state. It is fetched only when it is null or
            // empty, so the first screen to need it fills it for the rest of the app.
            if (Constants.BANK_LIST == null || Constants.BANK_LIST.size() <= 0) {
                mGetListBankTask = new GetListBankTask(-99);
                mGetListBankTask.execute();
            }

            // The initial fetch uses the current-month range computed in onCreate and ends in
            // updateAdapter, which builds the pager.
            mAuthTask = new GetListTransactionTask(sFromTime, sToTime);
            mAuthTask.execute();
        }
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies a new range. A cancelled filter keeps the previous sFromTime,
        // sToTime and monthSelected.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("---activityRs ", ">>>>cap nhat tim kiem-----");
            // The filter screen is expected to put fromTime and toTime as 14-digit strings, since
            // they replace the range fields that both tasks and getTransactionHistoryByDate read.
            sFromTime = (String) data.getExtras().getSerializable("fromTime");
            sToTime = (String) data.getExtras().getSerializable("toTime");
            // The int cast unboxes the extra, so the filter result must carry monthSelected.
            monthSelected = (int) data.getExtras().getSerializable("monthSelected");
            // An absent optional extra unboxes null and throws; the catch then treats the range as
            // not optional.
            try {
                optional = (boolean) data.getExtras().getSerializable("optional");
            } catch (Exception e) {
                optional = false;
            }
            // Results go through the update task, which refreshes existing tab fragments instead
            // of rebuilding the pager.
            mUpdAuthTask = new UpdateListTransactionTask(sFromTime, sToTime);
            mUpdAuthTask.execute();
        }
    }

    /**
     * Loads the history for the initial range, merges in local records and builds the pager. Its
     * failure branches choose between a retry prompt, local records only, a no-history message and
     * an error dialog.
     */
    public class GetListTransactionTask extends AsyncTask<String, String, ListTransactionHistory> {

        private String mFromTime;
        private String mToTime;

        GetListTransactionTask(String fromTime, String toTime) {
            mFromTime = fromTime;
            mToTime = toTime;
        }

        @Override
        protected ListTransactionHistory doInBackground(String... args) {
            // This placeholder is replaced by the service result, which may be null; onPostExecute
            // handles a null result only by logging.
            ListTransactionHistory mListTransactionHistory = new ListTransactionHistory();
            Log.e(TAG, mFromTime + "====" + mToTime);
            TransactionService mTransactionService = new TransactionService();
            // The wallet id is read from the session on the background thread, and the range comes
            // from the values captured when the task was created.
            mListTransactionHistory = mTransactionService.getListTransactionHistory("" + SessionManager.getInstance(getActivity()).getWalletId(), mFromTime, mToTime, getContext());
            return mListTransactionHistory;
        }

        @Override
        protected void onPostExecute(ListTransactionHistory listTransactionHistory) {
            // Hiding the dialog first means every branch below, including the early returns,
            // leaves it closed.
            mAuthTask = null;
            mDialog.hide();
            if (listTransactionHistory != null) {
                // These three codes are handed to Utility.retryTimeOut, and nothing in the layout
                // is changed.
                if (listTransactionHistory.getErrorCode().equalsIgnoreCase("112") || listTransactionHistory.getErrorCode().equalsIgnoreCase("111") || listTransactionHistory.getErrorCode().equalsIgnoreCase("900")) {
                    Utility.retryTimeOut(getActivity(), listTransactionHistory.getErrorCode());
                    return;
                }
                // On success, local records are shown even when the server returns no list,
                // because both go through addTransactionHistoryNoLogin.
                if (listTransactionHistory.getErrorCode().equalsIgnoreCase("00")) {
                    lnNoHistory.setVisibility(View.GONE);
                    lnTabHistory.setVisibility(View.VISIBLE);
                    // The local lookup reads the fragment's current range fields, not the range
                    // captured by this task.
                    List<TransactionHistoryBean> listHistory = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                    List<TransactionHistory> mData = new ArrayList<>();
                    // A missing data block or list is passed on as null, and
                    // addTransactionHistoryNoLogin replaces it with an empty list.
                    if (listTransactionHistory.getData() == null || listTransactionHistory.getData().getListTransaction() == null)
                        mData = addTransactionHistoryNoLogin(null, listHistory);
                    else
                        mData = addTransactionHistoryNoLogin(listTransactionHistory.getData().getListTransaction(), listHistory);
                    // If the merged list is empty, control leaves this branch and reaches the log
                    // at the end. The tab layout stays visible but no adapter is set.
                    if (mData != null && mData.size() > 0) {
                        updateAdapter(mData);
                        return;
                    }
                } else {
                    // For code 49, locally stored records still fill the tabs when there are any.
                    // Otherwise the code falls through to the no-history message.
                    if (listTransactionHistory.getErrorCode() != null && listTransactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                        List<TransactionHistoryBean> listHistory = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                        if (listHistory != null && listHistory.size() > 0) {
                            lnNoHistory.setVisibility(View.GONE);
                            lnTabHistory.setVisibility(View.VISIBLE);

                            List<TransactionHistory> mData = new ArrayList<>();
                            mData = addTransactionHistoryNoLogin(null, listHistory);
                            updateAdapter(mData);
                            return;
                        }
                    }
                    // The no-history panel replaces the tabs for every error code other than the
                    // retry codes, unless code 49 had local records.
                    lnNoHistory.setVisibility(View.VISIBLE);
                    lnTabHistory.setVisibility(View.GONE);
                    try {
                        // Month and year come from sFromTime, so the message names the month the
                        // range starts in, for example 3/Y for a range starting in March of year
                        // Y.
                        String timeS = DateProc.getMonth(DateProc.stringYYYYMMDDhhmmss2Timestamp(sFromTime)) + "/" + DateProc.getYear(DateProc.stringYYYYMMDDhhmmss2Timestamp(sFromTime));
                        // The img tag is resolved by the ImageGetter below, which draws the filter
                        // icon inside the message text.
                        String content = "Không phát sinh giao dịch trong tháng " + timeS + ". Bạn vui lòng ấn biểu tượng  <img src=\"history1\" align=\"top\"> " + "để chuyển tìm kiếm trên thời gian khác. ";
                        tvNoHistory.setText(Html.fromHtml(content, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // The img source is looked up as a drawable resource name in the
                                // host package.
                                int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
                                Drawable d = getResources().getDrawable(id);
                                // Without bounds the drawable would have zero size and not appear.
                                // This sets its natural size.
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                                return d;
                            }
                        }, null));
                    } catch (Exception ex) {

                    }
                    // Code 49 shows only the message, with no error dialog.
                    if (listTransactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                        return;
                    }
                    // The dialog text is taken from Constants.ERRORS_WALLET for this code, or a
                    // fixed busy message when the code has no entry. The button only closes the
                    // dialog.
                    new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(listTransactionHistory.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(listTransactionHistory.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                    return;
                }
            }
            // Reached for a null result, or for success with nothing to show after merging.
            PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is already showing while
            // the request runs.
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            // A cancelled task never reaches onPostExecute, so the dialog is closed here as well.
            mAuthTask = null;
            mDialog.hide();
        }
    }

    /**
     * Re-runs the fetch for a range chosen later, from a filter result or
     * updateTransactionWhenLogin, and refreshes the tab fragments in place. The retry codes 112,
     * 111 and 900 get no special branch here, so they go to the error dialog.
     */
    public class UpdateListTransactionTask extends AsyncTask<String, String, ListTransactionHistory> {

        private String mFromTime;
        private String mToTime;

        UpdateListTransactionTask(String fromTime, String toTime) {
            mFromTime = fromTime;
            mToTime = toTime;
        }

        @Override
        protected ListTransactionHistory doInBackground(String... args) {
            ListTransactionHistory mListTransactionHistory = new ListTransactionHistory();
            Log.e(TAG, mFromTime + "====" + mToTime);
            TransactionService mTransactionService = new TransactionService();
            mListTransactionHistory = mTransactionService.getListTransactionHistory("" + SessionManager.getInstance(getActivity()).getWalletId(), mFromTime, mToTime, getContext());
            return mListTransactionHistory;
        }

        @Override
        protected void onPostExecute(ListTransactionHistory listTransactionHistory) {
            mAuthTask = null;
            mDialog.hide();
            if (listTransactionHistory != null) {
                // Any code other than 00 is either 49, which falls back to local records, or
                // produces an error dialog.
                if (!listTransactionHistory.getErrorCode().equalsIgnoreCase("00")) {
                    if (listTransactionHistory.getErrorCode().equalsIgnoreCase("49")) {
                        List<TransactionHistoryBean> listHistory = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                        // With no local records either, the tabs are hidden and the no-history
                        // message is shown.
                        if (listHistory == null || listHistory.size() <= 0) {
                            lnNoHistory.setVisibility(View.VISIBLE);
                            lnTabHistory.setVisibility(View.GONE);
                            try {
                                String content = "";

                                // A range marked optional gets a message without a month;
                                // otherwise the month and year are taken from sFromTime.
                                if (optional)
                                    content = " Không phát sinh giao dịch trong thời gian bạn đã chọn. Bạn vui lòng ấn biểu tượng  <img src=\"history1\" align=\"top\"> " + "để chuyển tìm kiếm trên thời gian khác. ";
                                else {
                                    String timeS = DateProc.getMonth(DateProc.stringYYYYMMDDhhmmss2Timestamp(sFromTime)) + "/" + DateProc.getYear(DateProc.stringYYYYMMDDhhmmss2Timestamp(sFromTime));
                                    content = " Không phát sinh giao dịch trong tháng " + timeS + ". Bạn vui lòng ấn biểu tượng  <img src=\"history1\" align=\"top\"> " + "để chuyển tìm kiếm trên thời gian khác. ";
                                }
                                // Same inline-icon rendering as the initial task: the history1 tag
                                // becomes the drawable of that name at its natural size, and any
                                // failure leaves the text unchanged.
                                tvNoHistory.setText(Html.fromHtml(content, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
                                        Drawable d = getResources().getDrawable(id);
                                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                                        return d;
                                    }
                                }, null));

                            } catch (Exception ex) {

                            }
                            return;
                        } else {
                            // Local records alone are shown by refreshing the existing tab
                            // fragments.
                            lnNoHistory.setVisibility(View.GONE);
                            lnTabHistory.setVisibility(View.VISIBLE);

                            List<TransactionHistory> mData = new ArrayList<>();
                            mData = addTransactionHistoryNoLogin(null, listHistory);
                            refreshAdapter(mData);
                            return;
                        }
                    } else {
                        // Unknown codes get the ERRORS_WALLET text, or the fixed busy message when
                        // the map has no entry.
                        new AwesomeErrorDialog(getActivity())
                                .setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.app_name))
                                .setMessage(Constants.ERRORS_WALLET.get(listTransactionHistory.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(listTransactionHistory.getErrorCode()))
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                        return;
                    }
                } else { //errorCode=00

                    // The tabs are made visible before merging, so a failed or empty merge leaves
                    // them visible with their previous content.
                    lnNoHistory.setVisibility(View.GONE);
                    lnTabHistory.setVisibility(View.VISIBLE);
                    try {

                        List<TransactionHistory> mData = new ArrayList<>();
                        // The local lookup uses the fragment's range fields, which
                        // onActivityResult set just before starting this task.
                        List<TransactionHistoryBean> listHistory = getTransactionHistoryByDate(getContext(), sFromTime, sToTime);
                        if (listTransactionHistory.getData() == null || listTransactionHistory.getData().getListTransaction() == null)
                            mData = addTransactionHistoryNoLogin(null, listHistory);
                        else
                            mData = addTransactionHistoryNoLogin(listTransactionHistory.getData().getListTransaction(), listHistory);
                        // A non-empty merge refreshes the three tab fragments; an empty one only
                        // logs, and the tab fragments keep their old lists.
                        if (mData != null && mData.size() > 0) {
                            refreshAdapter(mData);
                            return;
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
                            return;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // Reached for a null result or after an exception in the success branch.
            PLog.e(TAG, PLog.LogCategory.UI, "Không tìm thấy dữ liệu!");
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
            mDialog.hide();
        }
    }

    /**
     * Both bounds must be at least 14 characters in yyyyMMddHHmmss form; a shorter string makes
     * substring throw. Each is reformatted as yyyy-MM-dd HH:mm:ss before the local query, for
     * example YYYYMMDDhhmmss becomes YYYY-MM-DD hh:mm:ss.
     */
    public static List<TransactionHistoryBean> getTransactionHistoryByDate(Context mContext, String sFromTime, String sToTime) {
        List<TransactionHistoryBean> mData = new ArrayList<>();
        TransactionHistoryWrapper wrapper = new TransactionHistoryWrapper(mContext);
        String sFromTime2 = "";
        String sToTime2 = "";
        // convert yyyyMMddHHmmss into "yyyy-MM-dd HH:mm:ss"
        sFromTime2 = sFromTime.substring(0, 4) + "-" + sFromTime.substring(4, 6) + "-" + sFromTime.substring(6, 8) + " " + sFromTime.substring(8, 10) + ":" + sFromTime.substring(10, 12) + ":" + sFromTime.substring(12, 14);
        sToTime2 = sToTime.substring(0, 4) + "-" + sToTime.substring(4, 6) + "-" + sToTime.substring(6, 8) + " " + sToTime.substring(8, 10) + ":" + sToTime.substring(10, 12) + ":" + sToTime.substring(12, 14);
        // The wrapper does the range query on the reformatted bounds, and its result is returned
        // as is.
        mData = wrapper.getAllTransactionHistoryByDate(sFromTime2, sToTime2);
        Log.e("txdebug", "===========: " + mData);

        return mData;
    }

    /**
     * Turns local payment records into TransactionHistory items, appends them to the server list
     * and returns one list sorted by creation date. A record that cannot be parsed is skipped; it
     * does not stop the merge.
     */
    private List<TransactionHistory> addTransactionHistoryNoLogin(List<TransactionHistory> listData, List<TransactionHistoryBean> listHistory) {
        List<TransactionHistory> mData = new ArrayList<>();
        List<TransactionHistory> listHisFromNoLogin = new ArrayList<>();
        TransactionHistory mHistory;
        // Each record is parsed in its own try block, so a malformed record is dropped without
        // losing the others.
        for (TransactionHistoryBean historyBean : listHistory) {
            try {
                // purchase detail fields are separated by '#', the first one is the service type
                String purchase_detail = historyBean.getPurchaseDetail();
                // Java's split drops trailing empty fields, so a record ending in empty fields has
                // fewer elements, and a fixed index past the end throws and skips the record.
                String[] arrHis = purchase_detail.split("#");
                // Codes 21 and 100 share one layout: status at index 1, customer id at 2, fee at
                // 7, discount at 8 and amount at 9. The customer id is appended to the
                // description.
                if (arrHis[0].equalsIgnoreCase("21") || arrHis[0].equalsIgnoreCase("100")) {
                    String errorCode = arrHis[1];
                    String customerId = arrHis[2];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    // The fee is used only when it is non-empty and all digits; any other value
                    // counts as zero.
                    if (!TextUtils.isEmpty(arrHis[7])) {
                        if (TextUtils.isDigitsOnly(arrHis[7])) {
                            fee = arrHis[7];
                            try {
                                // isDigitsOnly accepts numbers too long for a long. Parsing here
                                // resets such a fee to 0, so the later parseLong does not throw on
                                // it.
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    // Discount and amount are not checked. A non-numeric value makes parseLong
                    // throw below, and the whole record is skipped.
                    discount = arrHis[8];
                    finalAmount = arrHis[9];

                    mHistory = new TransactionHistory();
                    // The stored time is converted to the display date format that the
                    // creation-date sort compares.
                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán tiền điện cho khách hàng " + customerId;
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    // Total is amount plus fee minus discount. For amount 100000, fee 2000 and
                    // discount 5000 the stored final amount is 97000.
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("56")) {
                    String errorCode = arrHis[1];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[12])) {
                        if (TextUtils.isDigitsOnly(arrHis[12])) {
                            fee = arrHis[12];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[13];
                    finalAmount = arrHis[14];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toan QR Code";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("22")) {
                    String errorCode = arrHis[8];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[10])) {
                        if (TextUtils.isDigitsOnly(arrHis[10])) {
                            fee = arrHis[10];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[11];
                    finalAmount = arrHis[12];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));
                    mHistory.setCreateDate(date);
                    String description = "Thanh toán học phí";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("6")) {
                    String errorCode = arrHis[3];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[5])) {
                        if (TextUtils.isDigitsOnly(arrHis[5])) {
                            fee = arrHis[5];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[6];
                    finalAmount = arrHis[7];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán bảo hiểm Shinhan Finance";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    mHistory.setDiscountAmount(discount);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("9")) {
                    String errorCode = arrHis[11];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[14])) {
                        if (TextUtils.isDigitsOnly(arrHis[14])) {
                            fee = arrHis[14];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[15];
                    finalAmount = arrHis[16];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán dịch vụ MyTVNet";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    mHistory.setDiscountAmount(discount);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("14")) {
                    String errorCode = arrHis[1];
                    String refCode = arrHis[2];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[8])) {
                        if (TextUtils.isDigitsOnly(arrHis[8])) {
                            fee = arrHis[8];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[9];
                    finalAmount = arrHis[10];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán tiền nước";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("53")) {
                    String errorCode = arrHis[2];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[4])) {
                        if (TextUtils.isDigitsOnly(arrHis[4])) {
                            fee = arrHis[4];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[5];
                    finalAmount = arrHis[6];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Mua vé máy bay";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("55")) {
                    String errorCode = arrHis[9];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[11])) {
                        if (TextUtils.isDigitsOnly(arrHis[11])) {
                            fee = arrHis[11];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[12];
                    finalAmount = arrHis[13];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán MYTV";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else if (arrHis[0].equalsIgnoreCase("54")) {
                    String errorCode = arrHis[8];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[10])) {
                        if (TextUtils.isDigitsOnly(arrHis[10])) {
                            fee = arrHis[10];
                            try {
                                Long numfee = Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                    }
                    discount = arrHis[11];
                    finalAmount = arrHis[12];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = "Thanh toán vé tàu";
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                } else {
                    String errorCode = arrHis[1];
                    String errorDes = arrHis[2];
                    String fee = "0";
                    String discount = "0";
                    String finalAmount = "";
                    if (!TextUtils.isEmpty(arrHis[6])) {
                        if (TextUtils.isDigitsOnly(arrHis[6])) {
                            fee = arrHis[6];
                        }
                    }
                    discount = arrHis[7];
                    finalAmount = arrHis[8];

                    mHistory = new TransactionHistory();

                    String date = DateProc.getDateTimeString1(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(historyBean.getTime()));

                    mHistory.setCreateDate(date);
                    String description = errorDes;
                    mHistory.setDescription(description);
                    mHistory.setType("BANK_PAYMENT");
                    mHistory.setTransactionStatus(errorCode);
                    mHistory.setSendMoney(true);
                    long total = Long.parseLong(finalAmount) + Long.parseLong(fee) - Long.parseLong(discount);
                    mHistory.setFinalAmount("" + total);
                    mHistory.setDetail(historyBean.getPurchaseDetail());
                }
                // Reached only when parsing succeeded, so each added item has every field set.
                listHisFromNoLogin.add(mHistory);
            } catch (Exception ex) {

            }
        }
        try {
            // A null or empty server list is replaced by a new list, so the appends below always
            // have a target.
            if (listData == null || listData.size() <= 0)
                listData = new ArrayList<>();

            // When the server list is non-empty, the local items are appended into that same list
            // object, so the caller's list grows as well.
            if (listHisFromNoLogin != null && listHisFromNoLogin.size() > 0)
                listData.addAll(listHisFromNoLogin);

            // The returned list is a separate copy, so sorting it leaves the order of listData
            // unchanged.
            mData.addAll(listData);

            // Sorts ascending by creation date using the comparator on TransactionHistory. If the
            // sort throws, the copy is returned in merge order.
            Collections.sort(mData,TransactionHistory.COMPARE_BY_CREATEDATE_ASC);

        } catch (Exception ex) {

        }

        return mData;
    }

    /**
     * Builds the pager from scratch. The lists go to the host activity, and the three tab pages
     * are created through a new adapter.
     */
    private void updateAdapter(List<TransactionHistory> mData) {
        lnNoHistory.setVisibility(View.GONE);
        lnTabHistory.setVisibility(View.VISIBLE);
        List<TransactionHistory> mDataIn = new ArrayList<>();
        List<TransactionHistory> mDataOut = new ArrayList<>();
        // Utility.filterTransaction splits the list into incoming and outgoing parts. Its result
        // is used only when it has exactly two entries, index 0 for incoming and 1 for outgoing;
        // otherwise both tabs get empty lists.
        ArrayList<List<TransactionHistory>> listFilter = Utility.filterTransaction(mData);
        if (listFilter != null && listFilter.size() > 0) {
            if (listFilter.size() == 2) {
                mDataIn = listFilter.get(0);
                mDataOut = listFilter.get(1);
            }

        }
        // Lists are handed to the host through setData only when the host is one of these two
        // activities; any other host gets no data from here.
        if (getActivity() instanceof TransactionHistoryActivity)
            ((TransactionHistoryActivity) getActivity()).setData(mData, mDataIn, mDataOut);
        else if (getActivity() instanceof ProfileActivity)
            ((ProfileActivity) getActivity()).setData(mData, mDataIn, mDataOut);
        // The page bundles carry no data. This method passes the lists only to the host activity
        // through setData.
        Bundle bundleAll = new Bundle();
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        pages.add(FragmentPagerItem.of(getString(R.string.tab_all), TransactionHistoryFragmentListAll.class, bundleAll));
        Bundle bundleIn = new Bundle();

        pages.add(FragmentPagerItem.of(getString(R.string.tab_thu), TransactionHistoryFragmentListIn.class, bundleIn));
        // The incoming and outgoing pages are given the same empty bundle.
        pages.add(FragmentPagerItem.of(getString(R.string.tab_chi), TransactionHistoryFragmentListOut.class, bundleIn));

        FragmentPagerItemAdapter adapterTabhistory = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // A limit of 3 keeps all three pages in memory, so refreshFragment can find each tab
        // fragment when it walks the child fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapterTabhistory);
        // Binds the tab strip to the pager so the tab titles follow the pages.
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * Splits the list the same way as updateAdapter, then pushes the three lists into the existing
     * tab fragments instead of building a new adapter.
     */
    private void refreshAdapter(List<TransactionHistory> mData) {
        List<TransactionHistory> mDataIn = new ArrayList<>();
        List<TransactionHistory> mDataOut = new ArrayList<>();
        ArrayList<List<TransactionHistory>> listFilter = Utility.filterTransaction(mData);
        if (listFilter != null && listFilter.size() > 0) {
            if (listFilter.size() == 2) {
                mDataIn = listFilter.get(0);
                mDataOut = listFilter.get(1);
            }

        }
        refreshFragment(mData, mDataIn, mDataOut);
    }

    /**
     * Updates each child fragment with the list that matches its type, and builds the pager first
     * when the fragment has no children yet.
     */
    private void refreshFragment(List<TransactionHistory> mDataFilter, List<TransactionHistory> mDataIn, List<TransactionHistory> mDataOut) {
        List<Fragment> list = getChildFragmentManager().getFragments();
        // With no child fragments yet, updateAdapter builds the pager and hands the lists to the
        // host activity, then the child list is read again.
        if (list == null || list.size() == 0) {
            updateAdapter(mDataFilter);
            list = getChildFragmentManager().getFragments();
        }
        if (list != null && list.size() > 0) {
            Log.e(TAG, "=====size Fragment: " + list.size());
            // Each child is matched by its type, so a child of any other type is left alone, and
            // each tab gets only its own list.
            for (Fragment xmlLterator : list) {
                if (xmlLterator instanceof TransactionHistoryFragmentListAll) {
                    ((TransactionHistoryFragmentListAll) xmlLterator).refresh(mDataFilter);
                }
                if (xmlLterator instanceof TransactionHistoryFragmentListIn) {
                    ((TransactionHistoryFragmentListIn) xmlLterator).refresh(mDataIn);
                }
                if (xmlLterator instanceof TransactionHistoryFragmentListOut) {
                    ((TransactionHistoryFragmentListOut) xmlLterator).refresh(mDataOut);
                }
            }
        }
    }

    /**
     * Re-runs the fetch for the current range through the update path, so the tab fragments
     * already present are refreshed, not rebuilt.
     */
    public void updateTransactionWhenLogin() {
        mUpdAuthTask = new UpdateListTransactionTask(sFromTime, sToTime);
        mUpdAuthTask.execute();
    }


    /**
     * Loads the bank list in the background and copies it into the shared Constants.BANK_LIST. It
     * has its own progress dialog, separate from the transaction tasks.
     */
    public class GetListBankTask extends AsyncTask<String, String, List<Bank>> {
        private long mStatus;
        /**
         * Field initializers run when the task is constructed, so the dialog takes the activity
         * attached at that moment.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        GetListBankTask(long status) {
            mStatus = status;
        }

        @Override
        protected List<Bank> doInBackground(String... args) {
            ListBank mListBank = new ListBank();
            List<Bank> mBankList = new ArrayList<>();
            BankService mBankService = new BankService();
            // The service is always called with -99, regardless of the status passed to the
            // constructor.
            mListBank = mBankService.getListData(-99L);
            try {
                // A null response or a null error code throws and is caught, and the method then
                // returns null like any code other than 00.
                if (mListBank.getErrorCode().equalsIgnoreCase("00")) {
                    mBankList = mListBank.getListBank();
                    return mBankList;
                }
            } catch (Exception ex) {

            }
            // Null tells onPostExecute to leave the shared bank list as it is.
            return null;
        }

        @Override
        protected void onPostExecute(List<Bank> bankList) {
            mGetListBankTask = null;
            pDialog.hide();
            // A null or empty result keeps whatever Constants.BANK_LIST already held.
            if (bankList != null && bankList.size() > 0) {
                // A new list is built and filled element by element, so the shared field never
                // refers to the service's own list.
                Constants.BANK_LIST = new ArrayList<>();
                for (Bank bank : bankList) {
                    Constants.BANK_LIST.add(bank);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request starts, so this task's dialog shows while
            // the banks load.
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            // On cancellation the handle is cleared and the dialog closed, since onPostExecute
            // will not run.
            mGetListBankTask = null;
            pDialog.hide();
        }
    }
}
