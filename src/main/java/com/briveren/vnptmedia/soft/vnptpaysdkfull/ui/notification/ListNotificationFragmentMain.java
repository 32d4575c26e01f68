/*
 * Shows the user's notifications as a paged list and opens a matching screen when a row is tapped.
 * onCreateView builds the view once and starts a background task for page 1. Scrolling near the
 * end of the list starts the task for the next page. Each task's onPostExecute numbers the rows it
 * got, appends them through callBackData, and clears isLoading so another page can be requested. A
 * tap marks the row read by its list-wide id, then parses the row's raw JSON and picks a target
 * activity from the type code and nested fields. Some taps only refresh the balance, and some ask
 * the host activity to show login.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.SwipeListNotificationAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationQrPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPostCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ListNotificationFragmentMain extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    public Activity activity;
    private View mView;
    private String userId = "";
    private String phone = "";
    private String active_balance = "";
    private ListView listView;
    private SwipeListNotificationAdapter adapter;
    private String sFromTime = "";
    private String sToTime = "";
    private DecimalFormat nft = new DecimalFormat("###,###");
    private AwesomeProgressDialog mDialog = null;
    /**
     * Task for the page now being fetched. It is set to null when that task finishes or is
     * cancelled.
     */
    private GetListNotificationTask mAuthTask = null;
    /**
     * Sent to the service as the key for each page. onCreateView sets it to the session phone
     * number when the user is logged in, and to empty otherwise.
     */
    private String regToken = "";
    /**
     * Stops a second page request while one is running. It is set before execute and cleared in
     * onPostExecute or onCancelled.
     */
    private boolean isLoading = false;
    /**
     * Number of the last page requested, counting from 1. onCreateView sets it to 1, and each load
     * started by scrolling adds one before the task is built.
     */
    private int currentPage = 0;
    /**
     * Page size. A page shorter than this ends paging, and the scroll check does nothing until the
     * list has at least this many rows.
     */
    private int itemPerPage = 15;
    /**
     * Goes false once a page comes back short, empty or null. Nothing sets it back, so after that
     * scrolling requests no more pages for this fragment.
     */
    private boolean needLoadmore = true;
    /**
     * Every loaded row in page order. The adapter is built over this same list, so appending to it
     * and then notifying the adapter updates the screen.
     */
    private List<Notification> notifications = new ArrayList<Notification>();
    private UIV3NavigationBar uiv3NavigationBar;
    private ImageView ivBack;
    private SessionManager session;
    private LinearLayout lnNoneNotification;

    /**
     * Stays true until a page with rows arrives. The empty placeholder is shown only while it is
     * true, so an empty later page keeps the rows already on screen.
     */
    private boolean isView = true;

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        // Kept for the back buttons and as the adapter's context.
        activity = _activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new AwesomeProgressDialog(getActivity());
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
        // The session values are read once, when the fragment is created.
        session = SessionManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, and page 1 requested, only on the first call. Later calls reuse the
        // cached view and the rows already loaded, with no new request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.notification_fragment_list, container, false);
            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            uiv3NavigationBar = mView.findViewById(R.id.navigation);
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            uiv3NavigationBar.setTittle("Thông Báo");
            lnNoneNotification = mView.findViewById(R.id.lnNoneNotification);

            // Chosen once here and reused by every later page task.
            regToken = session.isLoggedIn() ? session.getPhoneNumber() : "";
            listView = (ListView) mView.findViewById(R.id.listView);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Load the next page when the list is scrolled close to its end
                    if (totalItemCount >= itemPerPage) {
                        // Fires when the last visible row is within three of the end. Example:
                        // with 15 rows, 10 visible starting at row 3 gives 13 >= 12, so page 2 is
                        // requested.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && !isLoading && needLoadmore) {
                            // Set before the task starts, because onScroll keeps firing while the
                            // list moves. Without it the same page could be requested several
                            // times.
                            isLoading = true;
                            currentPage++;
                            if (mAuthTask != null) {
                                mAuthTask = null;
                            }
                            mAuthTask = new GetListNotificationTask(
                                    regToken,
                                    currentPage,
                                    itemPerPage
                            );
                            mAuthTask.execute();
                        }
                    }
                }
            });
            // Uses the fragment's context if it has no activity. Each task shows this dialog for
            // every page it loads, including pages loaded by scrolling.
            mDialog = getActivity() != null ? new AwesomeProgressDialog(getActivity()) : new AwesomeProgressDialog(getContext());
            // Pages are counted from 1, and this call fetches the first one.
            currentPage = 1;
            mAuthTask = new GetListNotificationTask(
                    regToken,
                    currentPage,
                    itemPerPage
            );
            mAuthTask.execute();
        }
        return mView;
    }

    /**
     * Fetches one page off the main thread, then applies it to the fragment's list on the main
     * thread. Each instance keeps its own page number and size, fixed when it is built.
     */
    public class GetListNotificationTask extends AsyncTask<String, String, List<Notification>> {
        private String mRegToken;
        private int page;
        private int itemPerPage;

        GetListNotificationTask(String regToken, int page, int itemPerPage) {
            this.mRegToken = regToken;
            this.page = page;
            this.itemPerPage = itemPerPage;
        }

        @Override
        protected List<Notification> doInBackground(String... params) {
            List<Notification> list = new ArrayList<Notification>();
            NotificationService apiService = new NotificationService();
            // The network call runs in the background. A null or empty result is handled in
            // onPostExecute.
            list = apiService.getNotificationLoadPage(mRegToken, page, itemPerPage);
            return list;
        }

        @Override
        protected void onPostExecute(final List<Notification> listData) {
            // Cleared first, so the fragment no longer holds the finished task.
            mAuthTask = null;
            if (listData != null) {
                if (listData.size() > 0) {
                    isView = false;
                    lnNoneNotification.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A short page is taken as the last one. For example, 7 rows when 15 were
                    // asked means no more pages are requested.
                    if (listData.size() < itemPerPage) {
                        needLoadmore = false;
                    }
                    // Example: with 15 rows already loaded, the second page's rows get ids 15, 16
                    // and so on. This works because the rows are appended only after this loop.
                    for (int index = 0; index < listData.size(); index++) {
                        // Ids are each row's position in the whole loaded list, counting rows from
                        // earlier pages. Read state is stored and looked up by this id.
                        listData.get(index).setId("" + (notifications.size() + index));
                    }
                    // callBackData takes an ArrayList, so the returned list is cast to that type.
                    callBackData((ArrayList<Notification>) listData);
                } else {
                    // An empty page stops paging. The placeholder replaces the list only if no
                    // rows were ever loaded.
                    needLoadmore = false;
                    if (isView) {
                        lnNoneNotification.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null result is handled the same way as an empty page.
                needLoadmore = false;
                if (isView) {
                    lnNoneNotification.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
            // Cleared on every outcome, so the next scroll can start a load while needLoadmore
            // allows it.
            isLoading = false;
            if (mDialog != null) {
                mDialog.hide();
            }
        }

        @Override
        protected void onCancelled() {
            // Does the same cleanup as onPostExecute but leaves the list untouched.
            mAuthTask = null;
            isLoading = false;
            if (mDialog != null) {
                mDialog.hide();
            }
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }


    /**
     * Appends a page to the shared list. For the first page it also builds the adapter over that
     * list and installs the tap handling; for later pages it only notifies the adapter.
     */
    public void callBackData(final ArrayList<Notification> services) {
        notifications.addAll(services);
        if (adapter == null) {
            adapter = new SwipeListNotificationAdapter(this.activity, notifications);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps at positions past the loaded rows.
                    if (position >= notifications.size()) {
                        return;
                    }
                    // The row is marked read before any parsing. A row whose raw data fails to
                    // parse, or leads nowhere, still counts as read.
                    if (!isReaded(notifications.get(position))) {
                        setRead(notifications.get(position));
                    }

                    Notification notification = notifications.get(position);
                    Intent intent = null;
                    // A row with no raw data is only marked read and opens nothing.
                    if (!TextUtils.isEmpty(notification.getRawData())) {
                        // Any exception while parsing or choosing a target is caught and dropped,
                        // so that tap does nothing more.
                        try {
                            // The raw data's type code decides which screen the notification opens
                            NotificationRawDataBig notificationRawDataBig = new Gson().fromJson(notification.getRawData(), NotificationRawDataBig.class);
                            if (notificationRawDataBig != null && notificationRawDataBig.typeCode != null) {
                                // The KM branch opens its screen through the helper methods and
                                // leaves intent null, so the final null check returns without
                                // starting anything else.
                                if (notificationRawDataBig.typeCode.equalsIgnoreCase("KM")) {
                                    NotificationRawData notificationRawData = new Gson().fromJson(notificationRawDataBig.data, NotificationRawData.class);
                                    if (notificationRawData.data != null) {
                                        // The gift step opens whatever its end time. The other
                                        // steps act only while endTime is still in the future.
                                        if (notificationRawData.data.getStepCode().equalsIgnoreCase("QUATANG")) {
                                            openGift();
                                        } else {
                                            String endTime = notificationRawData.endTime;
                                            if (!TextUtils.isEmpty(endTime)) {
                                                // endTime is read as yyyyMMddHHmmss. Once that time
                                                // has passed, tapping the row does nothing.
                                                Date date = DateProc.convertDateFromString(endTime, "yyyyMMddHHmmss");
                                                long longDate = date.getTime();
                                                if (longDate > System.currentTimeMillis()) {
                                                    if (notificationRawData.data.getStepCode().equalsIgnoreCase("NAPTIEN")) {
                                                        cashIn();
                                                    } else if (notificationRawData.data.getStepCode().equalsIgnoreCase("LIENKET")) {
                                                        linkBank();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("REMIND")) {
                                    // REMIND, POSTCARD, QR_QUATANG and QUATANG all require system
                                    // to be CORE_APP. For any other system the tap stops here.
                                    if (notificationRawDataBig.system == null || !notificationRawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                        return;
                                    }
                                    NotificationRemind notificationRemind = new Gson().fromJson(notificationRawDataBig.data, NotificationRemind.class);
                                    // Service ids 1 and 2 open bill payment. Id 32 picks a screen
                                    // by provider: MBP opens bill payment, an EVN prefix opens
                                    // electricity, and provinceId WATER opens water. Other ids
                                    // leave intent null.
                                    if ("1".equalsIgnoreCase(notificationRemind.serviceId) || "2".equalsIgnoreCase(notificationRemind.serviceId)) {
                                        intent = new Intent(getContext(), BillPaymentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                        intent.putExtras(bundle);
                                    } else if ("32".equalsIgnoreCase(notificationRemind.serviceId)) {
                                        if ("MBP".equalsIgnoreCase(notificationRemind.serviceProviderId)) {
                                            intent = new Intent(getContext(), BillPaymentActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                            intent.putExtras(bundle);
                                        } else if (notificationRemind.serviceProviderId != null && notificationRemind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                                            intent = new Intent(getContext(), EVNActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                            intent.putExtras(bundle);
                                        } else if (!TextUtils.isEmpty(notificationRemind.provinceId) && notificationRemind.provinceId.equalsIgnoreCase("WATER")) {
                                            intent = new Intent(getContext(), WaterActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("REMIND_OBJECT", notificationRemind);
                                            intent.putExtras(bundle);
                                        }
                                    }
                                } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("POSTCARD")) {
                                    if (notificationRawDataBig.system == null || !notificationRawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                        return;
                                    }
                                    NotificationQrPromotion data = new Gson().fromJson(notificationRawDataBig.data, NotificationQrPromotion.class);
                                    intent = new Intent(getContext(), ActivityPostCard.class);
                                    // Only the stepCode is passed, under DATA_QR_PROMOTIONS.
                                    intent.putExtra("DATA_QR_PROMOTIONS", data.stepCode);
                                } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("QR_QUATANG")) {
                                    if (notificationRawDataBig.system == null || !notificationRawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                        return;
                                    }
                                    // This branch starts its own activity or the login screen,
                                    // then returns. Login uses request code 101, which the host
                                    // activity checks in onActivityResult.
                                    if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                                        intent = new Intent(getContext(), QRPromotionActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (getActivity() != null) {
                                            ((BaseActivity)getActivity()).showLogin(101,true);
                                        }
                                    }
                                    return;
                                } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("QUATANG")) {
                                    if (notificationRawDataBig.system == null || !notificationRawDataBig.system.equalsIgnoreCase("CORE_APP")) {
                                        return;
                                    }
                                    intent = new Intent(getContext(), ActivityHome.class);
                                    intent.putExtra("FROM_PROMOTIONS", true);
                                    intent.putExtra("FROM_QR_PROMOTIONS", true);
                                    // STEP_CODE carries the type code itself, which is always
                                    // QUATANG in this branch.
                                    intent.putExtra("STEP_CODE", notificationRawDataBig.typeCode);
                                    intent.putExtra("FROM_REMINDS", false);
                                } else if (notificationRawDataBig.typeCode.equalsIgnoreCase("CSKH")) {
                                    // CSKH is the only branch here with no system check.
                                    NotificationWallet data = new Gson().fromJson(notificationRawDataBig.data, NotificationWallet.class);
                                    if (data.stepCode != null && data.stepCode.equalsIgnoreCase("change_prepaid_card_type")) {
                                        intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                                    } else if (data.stepCode != null && data.stepCode.equalsIgnoreCase("create_prepaid_card_success")) {
                                        intent = new Intent(getContext(), CashInIntroduceFromNotificationActivity.class);
                                        intent.putExtra("CALL_FROM_NOTIFICATION_LIST", true);
                                    } else if (data.stepCode != null && (
                                            data.stepCode.equalsIgnoreCase("change_available_balance") ||
                                                    data.stepCode.equalsIgnoreCase("fund_transfer") ||
                                                    data.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit") ||
                                                    data.stepCode.equalsIgnoreCase("receive_money") ||
                                                    data.stepCode.equalsIgnoreCase("cash_in_prepaid_success")
                                    )) {
                                        // These balance-changing steps only refresh the balance,
                                        // and the user stays on the list.
                                        refreshMoney();
                                    }
                                    if (intent == null)
                                        return;
                                }
                                // Type codes that no branch handles reach this point with a null
                                // intent and open nothing.
                                if (intent == null) {
                                    return;
                                }
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            // Later pages were already appended to the list the adapter holds, so a notify is
            // enough.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Read state is looked up by the list-wide id set when the page loaded.
     */
    private boolean isReaded(Notification notification) {
        return NotificationUtils.getInstance(getContext()).isRecentRead(notification.getId());
    }

    /**
     * Saves the row's list-wide id as read. isReaded later looks it up by the same id.
     */
    private void setRead(Notification notification) {
        NotificationUtils.getInstance(getContext()).setRecentRead(getActivity(), notification.getId());
    }

    /**
     * openGift, cashIn and linkBank each open their screen with FROM_PROMOTIONS set to true.
     */
    private void openGift() {
        Intent quaTangIntent = new Intent(getActivity(), PromotionActivity.class);
        quaTangIntent.putExtra("FROM_PROMOTIONS", true);
        startActivity(quaTangIntent);
    }

    private void cashIn() {
        Intent cashInIntent = new Intent(getActivity(), CashInActivity.class);
        cashInIntent.putExtra("FROM_PROMOTIONS", true);
        startActivity(cashInIntent);
    }

    private void linkBank() {
        Intent linkBankIntent = new Intent(getActivity(), ListBankWalletActivity.class);
        linkBankIntent.putExtra("FROM_PROMOTIONS", true);
        startActivity(linkBankIntent);
    }

    /**
     * Fetches user info only when the user is logged in. Success and failure are both ignored
     * here; only an expired session acts, calling retryLogin with the message it got.
     */
    public void refreshMoney() {
        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
            GetUserInfoHelper.getUserInfor(SessionManager.getInstance(getContext()).getPhoneNumber(), getActivity(), new GetUserInfoHelper.OnUserInfoListener() {
                @Override
                public void onSuccess(WalletUserResponse walletUserResponse) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onExpire(String message) {
                    Utility.retryLogin(getActivity(), message);
                }
            });
        }
    }
}
