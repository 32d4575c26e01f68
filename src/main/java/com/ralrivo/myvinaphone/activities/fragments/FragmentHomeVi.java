/*
 * Runs the home screen: on data init it rebuilds the static account lists, mounts one child page
 * that cannot be swiped, and loads subscriber data when either login flag is set.
 * getSubscriberInfo fills the mobile, fiber, mytv and listVNPT lists from the subscriber response,
 * then calls getAccountNoneMobile, which merges non-mobile accounts into those lists and groups
 * them by product line. A notification popup shares mNotificationList with its adapter: mark-read
 * refreshes the count, and mark-delete reloads the list from pointer "1". The fragment joins the
 * default EventBus in onCreateView and leaves it in onDestroyView, so account events rerun the
 * subscriber load.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DropDownNotificationAdapter;
import com.ralrivo.myvinaphone.activities.adapter.DynamicHeightScrollView;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.models.NotificationCountModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetRecentNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationCountPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets row clicks from DropDownNotificationAdapter through the two implemented interfaces;
 * initPopupDataNotification registers this instance as both the mark-read and the mark-delete
 * listener.
 */
public class FragmentHomeVi extends BaseFragment implements
        DropDownNotificationAdapter.ClickMarkRead,
        DropDownNotificationAdapter.ClickMarkDelete {
    /**
     * PopupWindow.setWidth takes pixels, so the popup keeps this width whatever the screen
     * density; its height is wrap-content.
     */
    static private int POPUP_WINDOW_WIDTH = 800;

    /**
     * These three views are set by FragmentHomeVi_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.container_pager)
    CustomPager container_pager;
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollHome)
    NestedScrollView scrollHome;
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindowNotification;
    private String typeFrom = "";
    private APIService apiService;
    /**
     * Static, so the list is shared by every instance; onInitData replaces it with a new object,
     * so a reference taken earlier stops seeing updates.
     */
    public static ArrayList<String> list_mobile;
    private List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> data_account_none_mobile;
    /**
     * Maps "mytv", "fiber" and "phone" to every non-mobile item of that line from the last
     * non-empty response, duplicates included.
     */
    private Map<String, List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult>> list_account_none_mobile = new HashMap<>();
    /**
     * list_phone_account is filled only by getAccountNoneMobile; getSubscriberInfo puts the
     * subscriber phone numbers into listVNPT and never clears list_phone_account.
     */
    public static ArrayList<String> list_fiber_account, list_mytv_account, list_phone_account, listVNPT;
    private DropDownNotificationAdapter mNotificationAdapter;
    private ListView mListViewNotification;
    /**
     * The adapter holds this same list object, so changes here show after notifyDataSetChanged;
     * replacing the field would leave the adapter on the old list.
     */
    ArrayList<GetRecentNotificationModel.NotificationResult> mNotificationList = new ArrayList<>();
    /**
     * Paging cursor for the notification list: it starts at "1" and is replaced whenever a
     * successful response carries a pointer.
     */
    private String newPointer = "1";
    /**
     * Never cleared, so each mark-read request resends every id clicked so far: clicking A and
     * then B sends [A] and then [A, B].
     */
    public ArrayList<String> listMarkRead = new ArrayList<>();
    /**
     * Cleared before each add, so every delete request carries exactly one id.
     */
    public ArrayList<String> listMarkDelete = new ArrayList<>();
    EditText mEtPhonenumber;
    EventBus bus;
    /**
     * Null until setRefreshLayoutListener is called; while null, a pull-to-refresh only reloads
     * data.
     */
    RefreshHomeCallback mRefreshHomeCallback;

    @Override
    public void onClickMarkRead(String param) {
        if (listMarkRead != null) {
            listMarkRead.add(param);
            markReadNotification(listMarkRead);
        }
    }

    @Override
    public void onClickMarkDelete(String param) {
        if (listMarkDelete != null) {
            if (listMarkDelete.size() > 0)
                listMarkDelete.clear();
            // Clearing first drops the previous id, so clicking A and then B sends [A] and then
            // [B].
            listMarkDelete.add(param);
            markDeleteNotification(listMarkDelete);
        }
    }

    /**
     * Notified once per pull-to-refresh, before the delayed subscriber reload starts.
     */
    public interface RefreshHomeCallback {
        void onRefreshHomeListener();
    }

    public void setRefreshLayoutListener(RefreshHomeCallback callback) {
        this.mRefreshHomeCallback = callback;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_home_vi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if an object registers twice, so this must stay paired with the
        // unregister in onDestroyView, which the view lifecycle alternates with this method.
        bus = EventBus.getDefault();
        bus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInitData() {
        Log.d("abcd", "vao home vi");
        // apiService serves the notification calls; the subscriber calls go through
        // AppVNPT.API_MY_VNPT instead.
        apiService = APIUtils.getSOService();

        // The lists are created before any request starts, so the callbacks never find them null.
        list_mobile = new ArrayList<>();
        list_fiber_account = new ArrayList<>();
        list_mytv_account = new ArrayList<>();
        list_phone_account = new ArrayList<>();
        listVNPT = new ArrayList<>();

        setupViewPager(container_pager);

        // Either the in-memory flag or the stored "isLogined" value allows the load.
        if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
            getSubscriberInfo();
        }

        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mobile numbers are dropped at once, so stale entries are gone while the reload
                // is pending.
                list_mobile.clear();
                // onRefresh already runs on the main thread, and runOnUiThread runs at once there,
                // so the callback fires before the delayed steps.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshHomeCallback != null) {
                            mRefreshHomeCallback.onRefreshHomeListener();
                        }
                    }
                });
                // A Handler made with no arguments posts to the current thread's looper, here the
                // main thread; the reload starts 300 ms after the pull.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSubscriberInfo();
                    }
                }, 300);
                // The spinner stops at 500 ms whether or not the request has returned; showLoading
                // and hideLoading track the request itself.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        bus.unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter holds a single FragmentHomeVinaphone page; paging is off, so the pager acts as a
     * fixed container for that child fragment.
     */
    private void setupViewPager(CustomPager container_pager) {
        DynamicHeightScrollView adapter = new DynamicHeightScrollView(getChildFragmentManager());
        Resources res = getMainActivity().getResources();
        adapter.addFragment(new FragmentHomeVinaphone(), res.getString(R.string.tv_vnp_menu));
        container_pager.setAdapter(adapter);
        container_pager.setPagingEnabled(false);
        container_pager.setOffscreenPageLimit(1);
        container_pager.setCurrentItem(0);
    }

    /**
     * Sends the session id with an empty second argument. The customer id is stored on every
     * successful response, but name, address, email and birthday (saved under "ngay_sinh") are
     * stored only when the login is not by mobile.
     */
    private void getSubscriberInfo() {
        DashboardParamBody.AccountSubscriberBody body = new DashboardParamBody.AccountSubscriberBody(AppVNPT.API_SESSION_ID, "");
        Call<DashboardAccountResponse.DataAccountSubscriberResponse> callAPI = AppVNPT.API_MY_VNPT.getAccountSubscriber(body);
        showLoading();
        callAPI.enqueue(new Callback<DashboardAccountResponse.DataAccountSubscriberResponse>() {

            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Response<DashboardAccountResponse.DataAccountSubscriberResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // A null body throws here; the catch swallows it, so getAccountNoneMobile
                        // is not reached on that path.
                        DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult result = response.body().getResult();
                        AppVNPT.API_CUST_ID = result.getCustomerId();

                        if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                            AppVNPT.API_FULL_NAME = result.getFullName();
                            SharePref.write("full_name", result.getFullName());
                            SharePref.write("address", result.getAddress());
                            SharePref.write("email", result.getEmail());
                            SharePref.write("ngay_sinh", result.getBirthday());
                        }

                        DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers sub = response.body().getResult().getSubscribers();
                        // With null subscribers the lists are left as they were, not cleared.
                        if (sub != null) {
                            if (list_mobile.size() > 0)
                                list_mobile.clear();
                            if (listVNPT.size() > 0)
                                listVNPT.clear();
                            if (list_fiber_account.size() > 0)
                                list_fiber_account.clear();
                            if (list_mytv_account.size() > 0)
                                list_mytv_account.clear();
                            // ArrayList.addAll throws on a null argument; if a getter returns
                            // null, the remaining lists are not filled and the chained call is
                            // skipped.
                            list_mobile.addAll(sub.getMobile());
                            list_fiber_account.addAll(sub.getFiber());
                            listVNPT.addAll(sub.getPhone());
                            list_mytv_account.addAll(sub.getMytv());
                        }
                    } else {
                        int statusCode = response.code();
                        hideLoading();
                    }
                    // Runs after both the success and the HTTP-error branch, so non-mobile
                    // accounts are still requested when the subscriber status fails; a network
                    // failure goes to onFailure instead and skips it.
                    getAccountNoneMobile();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Throwable t) {
                try {
                    hideLoading();
                    // getActivity() is null once the fragment is detached; the catch absorbs the
                    // resulting exception.
                    Toast.makeText(getActivity(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests the non-mobile accounts for the session and merges them into the shared account
     * lists and the product-line map.
     */
    private void getAccountNoneMobile() {
        DashboardParamBody.AccountNoneMobileBody body = new DashboardParamBody.AccountNoneMobileBody(AppVNPT.API_SESSION_ID);
        Call<DashboardAccountResponse.AccountNoneMobileResponse> callAPI = AppVNPT.API_MY_VNPT.getAccountNoneMobile(body);

        callAPI.enqueue(new Callback<DashboardAccountResponse.AccountNoneMobileResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.AccountNoneMobileResponse> call, Response<DashboardAccountResponse.AccountNoneMobileResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        DashboardAccountResponse.AccountNoneMobileResponse cmndResponse = response.body();
                        // A null result returns early, so the lists and the map keep their
                        // previous contents.
                        if (cmndResponse.getResult() == null) {
                            return;
                        }
                        data_account_none_mobile = response.body().getResult();
                        // An empty result also leaves the map untouched; it is cleared only just
                        // before a rebuild.
                        if (data_account_none_mobile != null && data_account_none_mobile.size() > 0) {
                            list_account_none_mobile.clear();

                            // For items [mytv A, mytv A, fiber B], list_mytv_account gains A once,
                            // the map gets mytv with two items and fiber with one: the account
                            // lists skip duplicates, the map keeps them.
                            for (int i = 0; i < data_account_none_mobile.size(); i++) {
                                DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult item = data_account_none_mobile.get(i);
                                // A String switch throws on a null product line; the catch then
                                // ends the loop and the later items are skipped. Lines other than
                                // the three cases are ignored.
                                switch (item.getProductLine()) {
                                    case "mytv":
                                        if (!list_mytv_account.contains(item.getAccount())) {
                                            list_mytv_account.add(item.getAccount());
                                        }

                                        if (list_account_none_mobile.containsKey("mytv")) {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = list_account_none_mobile.get("mytv");
                                            list_tmp.add(item);
                                        } else {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = new ArrayList<>();
                                            list_tmp.add(item);
                                            list_account_none_mobile.put("mytv", list_tmp);
                                        }
                                        break;
                                    case "fiber":
                                        if (!list_fiber_account.contains(item.getAccount())) {
                                            list_fiber_account.add(item.getAccount());
                                        }

                                        if (list_account_none_mobile.containsKey("fiber")) {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = list_account_none_mobile.get("fiber");
                                            list_tmp.add(item);
                                        } else {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = new ArrayList<>();
                                            list_tmp.add(item);
                                            list_account_none_mobile.put("fiber", list_tmp);
                                        }
                                        break;

                                    case "phone":
                                        if (!list_phone_account.contains(item.getAccount())) {
                                            list_phone_account.add(item.getAccount());
                                        }
                                        if (list_account_none_mobile.containsKey("phone")) {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = list_account_none_mobile.get("phone");
                                            list_tmp.add(item);
                                        } else {
                                            List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> list_tmp = new ArrayList<>();
                                            list_tmp.add(item);
                                            list_account_none_mobile.put("phone", list_tmp);
                                        }
                                        break;
                                }
                            }
                        }

                    } else if (response.code() == 401) {
                        if (isAdded()) {

                        }
                    } else {
                        if (isAdded()) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.AccountNoneMobileResponse> call, Throwable t) {
                if (isAdded()) {
                }
            }
        });
    }

    /**
     * Calls into mListViewNotification and mPopupWindowNotification, so initPopupDataNotification
     * must run first. Tapping a row marks it selected in the adapter and closes the popup.
     */
    private PopupWindow initPopupNotification() {

        mListViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mNotificationAdapter.setSelectedItem(i);
                dismissPopupNotification();
            }
        });
        mPopupWindowNotification.setFocusable(true);
        mPopupWindowNotification.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindowNotification.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_background));
        mPopupWindowNotification.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowNotification.setContentView(mListViewNotification);
        return mPopupWindowNotification;

    }

    /**
     * Builds the popup, its list view and an adapter bound to mNotificationList; call it once
     * before initPopupNotification or any notification load.
     */
    public void initPopupDataNotification() {
        mPopupWindowNotification = new PopupWindow(getMainActivity());
        mListViewNotification = new ListView(getMainActivity());
        mNotificationAdapter = new DropDownNotificationAdapter(getMainActivity(), R.layout.item_notification_new_layout, mNotificationList, this);
        mNotificationAdapter.setMarkDeleteListener(this);
        mNotificationAdapter.setMarkReadListener(FragmentHomeVi.this);
        mListViewNotification.setAdapter(mNotificationAdapter);
    }

    public void dismissPopupNotification() {
        if (mPopupWindowNotification != null) {
            mPopupWindowNotification.dismiss();
        }
    }

    /**
     * Fetches one page of notifications from pointer, asking for a minimum size of "20". When
     * deleteList is true the list is cleared before the request, so a reload from "1" shows only
     * the fresh page.
     */
    private void initDataNotification(String pointer, boolean deleteList) {
        GetRecentNotificationPostModel model = new GetRecentNotificationPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessiodId(AppVNPT.API_SESSION_ID);
        }
        if (pointer != null && !pointer.equals("")) {
            model.setPointer(pointer);
        }
        if (deleteList)
            mNotificationList.clear();
        model.setMinSize("20");
        String version = "";
        try {
            PackageInfo pInfo = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0);
            // Dots are removed from the version name, so "1.2.3" is sent as "123"; a failed lookup
            // sends an empty version.
            version = pInfo.versionName.replaceAll("\\.", "");
        } catch (Exception e) {
            version = "";
        }
        model.setOs("Android");
        model.setVersion(version);
        showLoading();
        apiService.postListNotification(model).enqueue(new Callback<GetRecentNotificationModel>() {
            @Override
            public void onResponse(Call<GetRecentNotificationModel> call, Response<GetRecentNotificationModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only errorCode "0" appends results, moves the cursor and refreshes the
                        // count; any other code leaves the list as it was.
                        if (response.body().getErrorCode().equals("0")) {
                            if (response.body().getResult() != null)
                                mNotificationList.addAll(response.body().getResult());
                            if (response.body().getPointer() != null) {
                                newPointer = response.body().getPointer();
                            }
                            mNotificationAdapter.notifyDataSetChanged();
                            initNotificationCount("COUNT");
                        }
                    }
                    // On a completed response the loading indicator is hidden whether or not the
                    // error code was "0".
                    hideLoading();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<GetRecentNotificationModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Both callers pass "COUNT". The count string goes through Integer.parseInt, and a non-numeric
     * value throws NumberFormatException, which the catch absorbs.
     */
    private void initNotificationCount(String mode) {
        NotificationCountPostModel notificationCountPostModel = new NotificationCountPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            notificationCountPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        notificationCountPostModel.setMode(mode);
        apiService.postCountNotification(notificationCountPostModel).enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            int noti_count = Integer.parseInt(response.body().getCount());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * The session id and id list are set only when non-empty, so an empty list sends the request
     * without ids. This method never calls showLoading itself; it only hides the indicator when
     * the call ends.
     */
    public void markReadNotification(ArrayList<String> listRead) {
        MarkReadNotificationPostModel markReadNotificationPostModel = new MarkReadNotificationPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            markReadNotificationPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (listRead != null && listRead.size() > 0) {
            markReadNotificationPostModel.setDraftIdList(listRead);
        }
        apiService.postMarkReadNotification(markReadNotificationPostModel).enqueue(new Callback<MarkReadNotificationModel>() {
            @Override
            public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null) {

                            hideLoading();

                            // After a successful mark-read, the count is fetched again so it
                            // matches the server.
                            initNotificationCount("COUNT");
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MarkReadNotificationModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Uses the same post model as mark-read but calls the delete endpoint; the id list is set only
     * when non-empty.
     */
    public void markDeleteNotification(ArrayList<String> listDelete) {
        MarkReadNotificationPostModel markReadNotificationPostModel = new MarkReadNotificationPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            markReadNotificationPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (listDelete != null && listDelete.size() > 0) {
            markReadNotificationPostModel.setDraftIdList(listDelete);
        }
        apiService.postMarkDeleteNotification(markReadNotificationPostModel).enqueue(new Callback<MarkReadNotificationModel>() {
            @Override
            public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null) {

                            hideLoading();

                            // A successful delete reloads from pointer "1" with clearing, so the
                            // removed item drops out of the shared list.
                            initDataNotification("1", true);

                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MarkReadNotificationModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * This handler and eventSubmit1 receive the same event. Their SDK checks are complementary, so
     * exactly one of them fetches. Both start the fetch on the main thread. Keep the two conditions
     * disjoint and complete, or the fetch runs twice or not at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSubmit(AddAccountManageEvent event) {
        if (event != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                    getSubscriberInfo();
                }
            }
        }
    }

    /**
     * Uses the same login check as onInitData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSubmit1(AddAccountManageEvent event) {
        if (event != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                    getSubscriberInfo();
                }
            }
        }
    }
}
