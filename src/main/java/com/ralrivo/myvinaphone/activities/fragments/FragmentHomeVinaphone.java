/*
 * Builds the home dashboard for the logged-in customer's mobile numbers. It loads the customer's
 * accounts into a spinner, and each selected number starts requests for subscriber details,
 * balance pages, bundle gauges, data remaining and active promotions, which the callbacks write
 * straight into the bound views. The callbacks share a volatile counter (total_thread) and a flag
 * (found_info), and a MyCountTask polls them to learn when loading has finished: it then dismisses
 * progress, decides whether the customer has any account, or sends the user back to login after a
 * 401. A popup lets the user register or unregister data packages, with an SMS one-time-code step
 * when the server asks for it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailDataXAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.AboutModel;
import com.ralrivo.myvinaphone.activities.models.BundleAmount;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.VersionAppModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three interfaces let the data-package adapter report register and unregister taps, and let
 * the parent FragmentHomeVi trigger a full reload through onRefreshHomeListener.
 */
public class FragmentHomeVinaphone extends BaseFragment implements ServiceDetailDataXAdapter.RegisterServiceDataXClick, ServiceDetailDataXAdapter.UnRegisterServiceDataXClick, FragmentHomeVi.RefreshHomeCallback {

    /**
     * Assigned in onViewCreated. It carries the requests for active services, the data-package
     * list, register and unregister, and the version check; the dashboard requests go through a
     * separate shared API client field instead.
     */
    APIService apiService;
    /**
     * Groups thousands for the chart legends and drops the fraction by rounding. For example,
     * 1234567.0 formats as "1,234,567".
     */
    static final NumberFormat decFormat = new DecimalFormat("#,###,###");
    final DecimalFormat format = new DecimalFormat("#,##0.##");
    /**
     * Static so the static nested PlaceHolder fragments can read them. Keys are the labels the
     * server sends, and values are the localized strings put in by onCreate. The postpaid map
     * serves the pager built from getAccountBalances, and the prepaid map serves
     * PlaceHolderPostpaidFragment.
     */
    private static Map<String, String> map_lang_account_bundle_postpaid = new HashMap<>();
    private static Map<String, String> map_lang_account_bundle_prepaid = new HashMap<>();

    /**
     * The number every per-subscriber request is sent for. It is set in onViewCreated from the
     * app-wide number and replaced on each spinner selection.
     */
    protected String msisdn;
    /**
     * Login session read from preferences in onViewCreated and sent with every request.
     */
    protected String sessionId;

    /**
     * Built by initProcessing. It is dismissed before each rebuild and when MyCountTask finishes.
     */
    private Dialog loading_;
    /**
     * Holds list_mobile itself, so any change made to that list in place must be followed by
     * notifyDataSetChanged before the spinner shows it.
     */
    private SpinnerAccountAdapter mobile_adapter;
    /**
     * Empty means the add-account tooltip has not been shown yet on this install.
     */
    private String isShowToolTip = "";

    // Danh sách tài khoản
    private ArrayList<String> list_mytv_account = null;

    /**
     * Numbers offered in the spinner, with duplicates removed. This list and the three other
     * account lists are all checked by MyCountTask to decide whether the customer manages any
     * account.
     */
    private ArrayList<String> list_mobile = null;

    private ArrayList<String> list_fiber_account = null;

    private ArrayList<String> list_phone_account = null;

    /**
     * Number of pages last bound to the balance pager.
     */
    private int total_balance;
    private View layout_no_account_manage;

    /**
     * Centered progress overlay put into RelTaiKhoan in onViewCreated. Every outcome of
     * bindRepaidAccounts removes it.
     */
    private View processBarTK = null;
    /**
     * Removed from RelBundleAccount by both getBundleInfo callbacks whenever it is non-null.
     */
    private View processBarBundle = null;
    Tracker mTracker;

    /**
     * Subscriber type from getThongTinTB. The value "1" selects the payment action and the
     * getAccountBalances pager; any other value, including the initial empty string, selects the
     * top-up action and the other balances endpoint.
     */
    public String tra_sau = "";

    /**
     * Read together with inited_before when a spinner item is selected. It is reset to false after
     * each selection.
     */
    private boolean listenOnEvent = false;
    /**
     * Volatile because the MyCountTask worker thread reads it while callbacks on the main thread
     * write it. A request failure sets it false, which ends the task's wait early.
     */
    private volatile boolean found_info = true;
    /**
     * Set by any callback that sees a 401. MyCountTask reads it once loading ends, then logs out
     * and returns to WelcomeApplication.
     */
    private boolean req_login = false;
    /**
     * Chooses what the data-buy button does: true opens the package popup, false navigates to
     * ServiceDetailDiDongFragment.
     */
    private boolean isDataPackageExist = false;
    /**
     * Makes sure the owner's name and contact fields are written to preferences only once per
     * fragment instance in mobile login mode.
     */
    private boolean owner_loaded = false;
    /**
     * Set true just before a load starts its own MyCountTask, so the first spinner selection that
     * load causes does not start a second task.
     */
    private Boolean inited_before = false;
    /**
     * Counts finished callbacks of the dashboard requests. MyCountTask waits until it reaches a
     * target. Retrofit delivers callbacks on the Android main thread, so the increments do not run
     * concurrently with each other.
     */
    private volatile int total_thread = 0;

    private Map<String, String> map_data_bundle = new HashMap<>();
    /**
     * Cleared on every spinner selection.
     */
    private Map<String, List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult>> list_account_none_mobile = new HashMap<>();

    /**
     * Backing list for the data-package adapter. It is shared by reference, so getListDataX clears
     * and refills it in place and then notifies the adapter.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();
    private ServiceDetailDataXAdapter mAdapter;
    private PopupWindow mPopupWindow;

    /**
     * End colors of the gauge gradients. Index i pairs with listColorFront at i, and
     * inflateChartRow picks both by row index.
     */
    private ArrayList<Integer> listColor = new ArrayList<>();
    private ArrayList<Integer> listColorFront = new ArrayList<>();

    @BindView(R.id.RelTaiKhoan)
    RelativeLayout RelTaiKhoan;

    @BindView(R.id.RelBundleAccount)
    RelativeLayout RelBundleAccount;

    @BindView(R.id.seekBarMaster)
    SeekBar mSeekBar;

    @BindView(R.id.tvwDataLegend)
    TextView mTvDataLegend;

    @BindView(R.id.tvTime)
    TextView mTvDataTime;

    @BindView(R.id.rlThongTinData)
    RelativeLayout mRlThongTinData;

    @BindView(R.id.tvTenDichVu)
    TextView mTvTenDichVu;

    @BindView(R.id.tvKMCBName)
    TextView mTvKMCBName;

    @BindView(R.id.btnDataBuy)
    Button btnDataBuy;

    @BindView(R.id.btnThanhToan)
    Button mBtnThanhToan;

    /**
     * Horizontal pager of balance cards, refilled by bindRepaidAccounts.
     */
    @BindView(R.id.vpTaiKhoan)
    ViewPager vpTaiKhoan;

    /**
     * Container that receives one inflated gauge row per bundle balance.
     */
    @BindView(R.id.viewChartLinearLayout) // chart view layout
    LinearLayout mLnViewChartLinearLayout;

    /**
     * Spinner of the customer's mobile numbers. Selecting an item reloads the dashboard for that
     * number.
     */
    @BindView(R.id.tvwNumberName) // spinner mobile
    Spinner tvwMobileAccount;

    @BindView(R.id.tvwLoaiTB)
    TextView tvwLoaiTB;

    @BindView(R.id.btnAddTaiKhoan)
    Button mBtnAddTaiKhoan;

    FragmentHomeVi fragmentHomeVi;

    /**
     * Registers this page as the parent's refresh listener each time it becomes visible, so a
     * pull-to-refresh in FragmentHomeVi reloads the page the user is looking at. The cast assumes
     * the parent is a FragmentHomeVi.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentHomeVi parentFragment = (FragmentHomeVi) getParentFragment();
            if (parentFragment != null)
                parentFragment.setRefreshLayoutListener(this);
        }
    }

    @Override
    protected void onInitData()
    {
        fragmentHomeVi = (FragmentHomeVi) getParentFragment();
        if (fragmentHomeVi != null)
            fragmentHomeVi.setRefreshLayoutListener(this);

        // The static flag is set right after the request is started, so later instances skip the
        // check even if that request fails.
        if (!AppVNPT.isCheckUpdatePopup) {
            initDataIntro();
            AppVNPT.isCheckUpdatePopup = true;
        }

        // tooltip
        isShowToolTip = SharePref.read("tool_tip", "");
        // After the tooltip is shown, "show" is written under "tool_tip", so the empty-string test
        // fails on every later run.
        if (isShowToolTip != null && isShowToolTip.equals("")) {
            SimpleTooltip tooltipBieuTuong = new SimpleTooltip.Builder(getMainActivity())
                    .anchorView(mBtnAddTaiKhoan)
                    .text(R.string.tv_nhan_vao_day)
                    .textColor(getMainActivity().getResources().getColor(R.color.white))
                    .backgroundColor(getMainActivity().getResources().getColor(R.color.end_app_color))
                    .arrowColor(getMainActivity().getResources().getColor(R.color.end_app_color))
                    .gravity(Gravity.END)
                    .animated(true)
                    .transparentOverlay(false)
                    .build();
            tooltipBieuTuong.show();
            SharePref.write("tool_tip", "show");
        }
    }

    @OnClick(R.id.tvKhongCoGoiCuoc)
    void onClickThongTinChiTiet() {
        ThongTinThueBaoFragment fragment = new ThongTinThueBaoFragment();
        Bundle bundl = new Bundle();
        bundl.putString("tra_sau", SharePref.read("tra_sau", "0"));
        fragment.setArguments(bundl);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // put overwrites existing keys, so filling the static map again on each new instance
        // leaves one entry per label.
        map_lang_account_bundle_postpaid.put("Cước tháng", getMainActivity().getResources().getString(R.string.cuoc_thang));
        map_lang_account_bundle_postpaid.put("Cước tháng 1", getMainActivity().getResources().getString(R.string.cuoc_thang_01));
        map_lang_account_bundle_postpaid.put("Cước tháng 2", getMainActivity().getResources().getString(R.string.cuoc_thang_02));
        map_lang_account_bundle_postpaid.put("Cước tháng 3", getMainActivity().getResources().getString(R.string.cuoc_thang_03));
        map_lang_account_bundle_postpaid.put("Chu kỳ", getMainActivity().getResources().getString(R.string.chu_ky));
        map_lang_account_bundle_postpaid.put("Khuyến mại 1", getMainActivity().getResources().getString(R.string.tk_km1));
        map_lang_account_bundle_postpaid.put("Khuyến mại 2", getMainActivity().getResources().getString(R.string.tkkm_vnpt));
        map_lang_account_bundle_postpaid.put("Tài khoản chính", getMainActivity().getResources().getString(R.string.tk_chinh));

        map_lang_account_bundle_prepaid.put("Hạn sử dụng", getMainActivity().getResources().getString(R.string.hang_su_dung));
        map_lang_account_bundle_prepaid.put("Định kỳ 2", getMainActivity().getResources().getString(R.string.tk_dinh_ky_vnpt));
        map_lang_account_bundle_prepaid.put("Định kỳ 1", getMainActivity().getResources().getString(R.string.tkkm_dinh_ky_vnpt));
        map_lang_account_bundle_prepaid.put("TKKM1 VNPT", getMainActivity().getResources().getString(R.string.tk_km1));
        map_lang_account_bundle_prepaid.put("Khuyến mại", getMainActivity().getResources().getString(R.string.tk_km));
        map_lang_account_bundle_prepaid.put("Khuyến mại 1", getMainActivity().getResources().getString(R.string.tk_km1));
        map_lang_account_bundle_prepaid.put("Khuyến mại 2", getMainActivity().getResources().getString(R.string.tkkm_vnpt));
        map_lang_account_bundle_prepaid.put("Tài khoản chính", getMainActivity().getResources().getString(R.string.tk_chinh));

        // map data bundle
        map_data_bundle.put("Thoại nội mạng", getMainActivity().getResources().getString(R.string.thoai_vnpt));
        map_data_bundle.put("Thoại ngoại mạng", getMainActivity().getResources().getString(R.string.thoai_ngoai_mang));
        map_data_bundle.put("Sms nội mạng", getMainActivity().getResources().getString(R.string.sms_noi_mang));
        map_data_bundle.put("Sms ngoại mạng", getMainActivity().getResources().getString(R.string.sms_ngoai_mang));
        // This key matches the "Loading..." balance name that getBundleInfo gives its placeholder
        // results.
        map_data_bundle.put("Loading...", getMainActivity().getResources().getString(R.string.loading));
        map_data_bundle.put("Sms mua gói", getMainActivity().getResources().getString(R.string.sms_mua_goi));
        map_data_bundle.put("Thoại mua gói", getMainActivity().getResources().getString(R.string.thoai_mua_goi));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        apiService = APIUtils.getSOService();
        initListColorChart();

        // Side padding with clipToPadding off lets the neighbouring balance cards show at the
        // pager's edges, and the page margin keeps a gap between them.
        vpTaiKhoan.setPadding(getResources().getDimensionPixelOffset(R.dimen.default_gap), 0, getResources().getDimensionPixelOffset(R.dimen.default_gap), 0);
        vpTaiKhoan.setClipToPadding(false);
        vpTaiKhoan.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.haft_gap));


        // Gán vào danh sách số dùng chung
        list_fiber_account = new ArrayList<>();
        list_phone_account = new ArrayList<>();
        list_mytv_account = new ArrayList<>();

        // define adapter
        list_mobile = new ArrayList<>();
        tvwMobileAccount.setPrompt("--TK mobile--");
        mobile_adapter = new SpinnerAccountAdapter(getContext(), R.layout.item_account_dashboard_spinner, list_mobile);
        tvwMobileAccount.setAdapter(mobile_adapter);

        // Any dialog from an earlier view is dismissed before initProcessing replaces the
        // reference, otherwise it could no longer be reached.
        if (loading_ != null) {
            loading_.dismiss();
        }
        initProcessing();

        processBarTK = addProgressBarToElements();
        if (processBarTK != null){
            this.RelTaiKhoan.addView(processBarTK);
        }

        // The counter and flag are reset before the task starts; with values left from an earlier
        // load the task's loop would exit at once.
        total_thread = 0;
        found_info = true;
        // onViewCreated already runs on the main thread, so runOnUiThread runs the block at once.
        // AsyncTask.execute has to be called from that thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* Load mobile subscriber*/
                inited_before = true;
                tvwMobileAccount.setFocusable(false);
                // 6 is the number of counted callbacks the task waits for before it ends the
                // initial load.
                new MyCountTask().execute(6);
            }
        });

        // The Handler is tied to the main looper, so getSubscriberInfo and its UI writes run on
        // the main thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSubscriberInfo();
            }
        }, 300);

        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The selected number is written to the app-wide field, to preferences under
                // "login_msisdn" and to msisdn. The requests below read msisdn, and the payment
                // button reads the app-wide field.
                AppVNPT.API_MSISDN = mobile_adapter.getItem(position);
                SharePref.write("login_msisdn", mobile_adapter.getItem(position));
                msisdn = mobile_adapter.getItem(position);

                // A selection that no load caused itself starts its own progress dialog and a
                // MyCountTask waiting for 4 callbacks. When a load has set inited_before, its task
                // already covers this selection.
                if (!listenOnEvent && !inited_before) {
                    total_thread = 0;
                    found_info = true;
                    if (loading_ != null) {
                        loading_.dismiss();
                    }
                    initProcessing();

                    tvwMobileAccount.setFocusable(false);
                    new MyCountTask().execute(4);
                }

                // getThongTinTB in turn starts getBundleInfo and bindRepaidAccounts, so one
                // selection sets off four counted requests.
                getThongTinTB();
                getDataRemain();

                // Both flags are cleared, so the next selection, made by the user, counts as a
                // fresh reload.
                list_account_none_mobile.clear();
                listenOnEvent = false;
                inited_before = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /******
     **
     * Get subscriber info
     *
     ****/
    private void getSubscriberInfo() {
        // The request carries only the session, with an empty second argument, because it asks for
        // all of the customer's accounts and not for one number.
        DashboardParamBody.AccountSubscriberBody bodyCustomer = new DashboardParamBody.AccountSubscriberBody(sessionId, "");
        AppVNPT.API_MY_VNPT.getAccountSubscriber(bodyCustomer).enqueue(new Callback<DashboardAccountResponse.DataAccountSubscriberResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountSubscriberResponse> callback, final Response<DashboardAccountResponse.DataAccountSubscriberResponse> response) {
                try {

                    if (response.isSuccessful()) {
                        // A body is used only when both result and error are non-null. Error "401"
                        // asks for login again; any other error value is handled as data.
                        if (response != null && response.body() != null && response.body().getResult() != null && response.body().getError() != null) {
                            if (response.body().getError().equals("401")) {
                                // Yeu cau dang nhap
                                req_login = true;
                            } else {
                                DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult results = response.body().getResult();
                                //Lưu customer id để sau này call api
                                AppVNPT.API_CUST_ID = results.getCustomerId();
                                // When the login is not by mobile number, the owner's name and
                                // contact details come from this response. In mobile login mode
                                // getThongTinTB writes them instead.
                                if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                                    // set thông tin chủ tài khoản
                                    AppVNPT.API_FULL_NAME = results.getFullName();
                                    SharePref.write("full_name", results.getFullName());
                                    SharePref.write("address", results.getAddress());
                                    SharePref.write("email", results.getEmail());
                                    SharePref.write("ngay_sinh", results.getBirthday());
                                }

                                DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers subscribers = response.body().getResult().getSubscribers();
                                if (subscribers != null) {
                                    List<String> mobile = subscribers.getMobile();
                                    List<String> fiber = subscribers.getFiber();
                                    List<String> mytv = subscribers.getMytv();
                                    List<String> phone = subscribers.getPhone();

                                    // fiber
                                    if (fiber.size() > 0) {
                                        list_fiber_account.clear();
                                        for (String fibers : fiber) {
                                            list_fiber_account.add(fibers);
                                        }
                                    }

                                    // mytv
                                    if (mytv.size() > 0) {
                                        AppVNPT.isHasMyTVAccount = true;
                                        list_mytv_account.clear();
                                        for (String mytvs : mytv) {
                                            list_mytv_account.add(mytvs);
                                        }
                                    } else {
                                        AppVNPT.isHasMyTVAccount = false;
                                    }

                                    // phone
                                    if (phone.size() > 0) {
                                        list_phone_account.clear();
                                        for (String phones : phone) {
                                            list_phone_account.add(phones);
                                        }
                                    }

                                    // mobile
                                    if (mobile.size() > 0) {
                                        // Duplicate numbers are skipped: a server list of A, A, B
                                        // becomes A, B.
                                        list_mobile.clear();
                                        for (String sim : mobile) {
                                            if (!list_mobile.contains(sim)) {
                                                list_mobile.add(sim);
                                            }
                                        }
                                        if (list_mobile.size() > 0) {
                                            // Selects the spinner position holding the current
                                            // app-wide number. Since the list has no duplicates,
                                            // at most one position matches.
                                            for (int i = 0; i < list_mobile.size(); i++) {
                                                if (AppVNPT.API_MSISDN.equals(list_mobile.get(i))) {
                                                    tvwMobileAccount.setSelection(i);
                                                }
                                            }
                                        }

                                        // Saves the number list to preferences for other screens.
                                        SharePref.storeArrayListString(list_mobile);
                                    }
                                } else {
                                    // When the result has no subscribers object, the
                                    // data-remaining request still runs for the current number.
                                    getDataRemain();
                                }

                                // The spinner adapter holds list_mobile by reference, so this
                                // refresh makes it show the list just rebuilt.
                                mobile_adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An HTTP-level 401 also asks for login again, but only while the fragment
                        // is attached. Every HTTP failure sets found_info false, which lets
                        // MyCountTask stop waiting.
                        if (isAdded()) {
                            if (response.code() == 401) {
                                req_login = true;
                            }
                        }
                        found_info = false;
                    }
                    // The increment sits inside the try, so it happens only when the code above
                    // ran without throwing. list_mobile is set in onViewCreated, so getDataRemain
                    // runs here on every such response, in addition to the call above when
                    // subscribers is null.
                    total_thread++;
                    if (list_mobile != null)
                        getDataRemain();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountSubscriberResponse> callback, Throwable error) {
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                }
                total_thread++;
                found_info = false;
            }
        });
    }

    /******
     **
     * Lấy thông tin gói cước
     *
     ****/
    private void getBundleInfo(final String traSau) {
        // Fetches the bundle balances of the current number and draws one gauge row for each.
        DashboardParamBody.AccountBundleBody bodyBundle = new DashboardParamBody.AccountBundleBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountBundleRemain(bodyBundle).enqueue(new Callback<DashboardAccountResponse.DataBundleResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataBundleResponse> call, Response<DashboardAccountResponse.DataBundleResponse> response) {
                try {
                    // The section's progress overlay is removed first, whatever the response turns
                    // out to be.
                    if (processBarBundle != null)
                        RelBundleAccount.removeView(processBarBundle);

                    if (response.isSuccessful()) {
                        List<DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult> body = null;
                        if (response.body() != null && response.body().getError() != null) {
                            // Error "401" asks for login again, "-1" hides the bundle section, and
                            // any other code is read as data.
                            if (response.body().getError().equals("401")) {
                                // Yeu cau dang nhap
                                req_login = true;
                            } else if (response.body().getError().equals("-1")) {
                                RelBundleAccount.setVisibility(View.GONE);
                            } else {
                                body = response.body().getResult();
                                if (response.body().getResult() != null) {
                                    if (body != null && body.size() > 0 ) {
                                        // Old rows are removed before inflating, so selecting
                                        // another number replaces the gauges instead of adding to
                                        // them.
                                        mLnViewChartLinearLayout.removeAllViews();
                                        RelBundleAccount.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < body.size(); i++) {
                                            inflateChartRow(body.get(i), i);
                                        }
                                    } else {
                                        // default data prepaid
                                        DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult default_ = new DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult();
                                        default_.setTotal((float) 0);
                                        default_.setBalanceName("Loading...");
                                        default_.setRemain((float) 0);

                                        // An empty result list hides the section and shows a
                                        // system-busy toast.
                                        RelBundleAccount.setVisibility(View.GONE);
                                        if (isAdded())
                                            Toast.makeText(getActivity(), getMainActivity().getResources().getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    RelBundleAccount.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (isAdded()) {
                            if (response.code() == 401) {
                                req_login = true;
                                Toast.makeText(getActivity(), getMainActivity().getResources().getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // One counted callback per bundle request, whatever the outcome. An exception
                    // thrown above skips it.
                    total_thread++;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataBundleResponse> call, Throwable t) {
                if (processBarBundle != null)
                    RelBundleAccount.removeView(processBarBundle);

                if (isAdded()) {
                    Toast.makeText(getActivity(), getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                }
                total_thread++;

                // default data prepaid
                DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult default_ = new DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult();
                default_.setTotal((float) 0);
                default_.setBalanceName("Loading...");
                default_.setRemain((float) 0);
                RelBundleAccount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Function init list color chart
     */
    private void initListColorChart() {
        // Fills the lists only while both are empty, so running onViewCreated again does not add
        // duplicate entries. The same four end/start color pairs are repeated four times, giving
        // 16 entries.
        if (listColor != null && listColorFront != null && listColor.size() == 0 && listColorFront.size() == 0) {
            // Each add to listColor is followed by the matching add to listColorFront, keeping the
            // two lists the same length so one index gives a start/end color pair.
            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);
            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);
            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);
            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);
            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);
            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);
            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);
            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);
            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);
            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);
            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);
            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);
            listColor.add(R.color.end_chart_noi_mang_color);
            listColorFront.add(R.color.start_chart_noi_mang_color);
            listColor.add(R.color.end_chart_trong_nuoc_color);
            listColorFront.add(R.color.start_chart_trong_nuoc_color);
            listColor.add(R.color.end_chart_sms_trong_nuoc);
            listColorFront.add(R.color.start_chart_sms_trong_nuoc);
            listColor.add(R.color.chart_sms_ngoai_mang_end);
            listColorFront.add(R.color.chart_sms_ngoai_mang_start);
        }
    }

    @Subscribe
    public void registerAccountManage(Boolean value) {
        value.booleanValue();
    }

    /***
     * Init chart gói cước
     ***/
    private void inflateChartRow(final DashboardAccountResponse.DataBundleResponse.DataBundleResponseResult chart_description, int indexColor) {

        // inflate chart
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. addView at the end attaches it, using the container's default
        // layout params.
        View view = inflater.inflate(R.layout.item_chart_layout, null);
        final DecoView chart_view = (DecoView) view.findViewById(R.id.chartView);
        final TextView text_view_legend = (TextView) view.findViewById(R.id.textViewLegend);

        // The tap reads tra_sau when it happens, so it passes whatever subscriber type the latest
        // getThongTinTB set.
        chart_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThongTinThueBaoFragment thongtintb = new ThongTinThueBaoFragment();
                Bundle bundl = new Bundle();
                bundl.putString("tra_sau", tra_sau);
                thongtintb.setArguments(bundl);
                showNext(thongtintb, AnimationType.Horizontal, true);
            }
        });


        // deleteAll empties the reused DecoView before new series are added. configureAngles(180,
        // 0) draws each series as a half circle.
        chart_view.deleteAll();
        chart_view.configureAngles(180, 0);
        chart_view.disableHardwareAccelerationForDecoView();

        if (chart_description != null) {

            float total = chart_description.getTotal();
            float limit = chart_description.getRemain();

            // A total of zero or less becomes 1 so the series range is never empty, and the
            // remaining value is capped at the total. For example, total 0 and remain 5 give total
            // 1 and limit 1, a full arc; total 100 and remain 150 give limit 100.
            if (total <= 0) {
                total = 1;
            }

            if (limit > total) {
                limit = total;
            }

            // The background track's range is 0 to total and it starts full, so it always draws as
            // a complete arc behind the others.
            final SeriesItem seriesMaster = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.chart_back_item, null))
                    .setRange(0, total, total)
                    .setInitialVisibility(true)
                    .setLineWidth(30f)
                    .setShadowSize(7.5f)
                    .setShadowColor(Color.DKGRAY)
                    .build();

            // chart vòng xuyến đen ngoài cùng
            int back_index = chart_view.addSeries(seriesMaster);
            chart_view.addEvent(new DecoEvent.Builder(total).setIndex(back_index).setDelay(500).build());

            // Line width 38.5 against the front series' 30 makes this arc show as a rim around the
            // front arc. It starts hidden at 0 and animates to limit after 500 ms, along with the
            // front arc.
            final SeriesItem seriesTotal = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null), ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null))
                    .setRange(0, total, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(38.5f)
                    .build();

            // chart xanh nhạt ở giữa
            int front_index1 = chart_view.addSeries(seriesTotal);
            chart_view.addEvent(new DecoEvent.Builder(limit).setIndex(front_index1).setDelay(500).build());

            // The colors come from listColorFront and listColor at the row index, which has 16
            // entries. A 17th row would throw IndexOutOfBoundsException, which ends the loop in
            // getBundleInfo through its catch.
            final SeriesItem seriesRemain = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), listColorFront.get(indexColor), null), ResourcesCompat.getColor(getResources(), listColor.get(indexColor), null))
                    .setRange(0, total, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(30f)
                    .build();

            // chart xanh đậm phía trước
            int front_index = chart_view.addSeries(seriesRemain);
            chart_view.addEvent(new DecoEvent.Builder(limit).setIndex(front_index).setDelay(500).build());


            // The legend prints the unclamped server values. For example, remain 1500 and total
            // 3000 render as "1,500" in bold, then "/3,000", then the balance name in small type
            // on the next line.
            String desc = "<br/><b><font color=\"#ffffff\">" + decFormat.format(chart_description.getRemain()) + "</font></b><font color=\"#ffffff\">" +
                    "/" + decFormat.format(chart_description.getTotal()) + "</font><br/><small><font color=\"#ffffff\">" + chart_description.getBalanceName() + "</font></small>";

            text_view_legend.setText(Html.fromHtml(desc));
        } else {
            text_view_legend.setText("");
        }

        // Each row is appended, so rows keep the order the server sent.
        mLnViewChartLinearLayout.addView(view);
    }

    /**
     * Get thong tin thue bao
     */
    private void getThongTinTB() {
        // Fetches the selected number's subscriber record. It sets tra_sau and then starts the
        // bundle and balance requests, so those run only after the subscriber type is known.
        DashboardParamBody.AccountInfoBody bodyInfo = new DashboardParamBody.AccountInfoBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountInformation(bodyInfo).enqueue(new Callback<DashboardAccountResponse.DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Response<DashboardAccountResponse.DataAccountInfoResponse> response) {
                // Load thông tin Tên/Địa Chỉ
                try {
                    if (response.isSuccessful()) {

                        // Unlike the other calls, the 401 test reads the error inside the result,
                        // and the top-level error only has to be non-null.
                        if (response != null && response.body() != null && response.body().getResult() != null && response.body().getError() != null) {
                            if (response.body().getResult().getError() != null && response.body().getResult().getError().equals("401")) {
                                req_login = true;
                            } else {

                                DashboardAccountResponse.DataAccountInfoResponse.DataAccountInfoResponseResult item = response.body().getResult();

                                // In mobile login mode, the first successful record per fragment
                                // instance supplies the owner's name and contact details.
                                if (AppVNPT.LOGIN_TYPE_MOBILE && !owner_loaded) {
                                    AppVNPT.API_FULL_NAME = item.getTenTB();
                                    SharePref.write("full_name", item.getTenTB());
                                    SharePref.write("address", item.getDiaChi());
                                    SharePref.write("email", item.getEmail());
                                    SharePref.write("ngay_sinh", item.getNgaySinh());
                                    owner_loaded = true;
                                }

                                // check loaitb
                                if (item.getTraSau() != null) {
                                    tra_sau = item.getTraSau();
                                }

                                // thanh toan cuoc
                                if (tra_sau.equals("1")) {
                                    mBtnThanhToan.setText(getMainActivity().getResources().getString(R.string.tv_payment));
                                } else {
                                    mBtnThanhToan.setText(getMainActivity().getResources().getString(R.string.tv_nap_thien_vi));
                                }

                                // init data chart
                                getBundleInfo(tra_sau);

                                // Stored for the detail screens, which read "tra_sau" with a "0"
                                // fallback.
                                SharePref.write("tra_sau", item.getTraSau());

                            /* Hien thi info */
                                if (item.getTenTB() != null) {
                                    tvwLoaiTB.setText(item.getTenTB());
                                }
                            }
                        }
                    } else {
                        // The fragment must be attached before a toast is shown, since the text
                        // comes from the activity's resources.
                        if (isAdded()) {
                            if (response.code() == 401) {
                                req_login = true;
                                if (isAdded()) {
                                    showToast(getMainActivity().getResources().getString(R.string.session_alert));
                                }
                            } else {
                                if (isAdded()) {
                                    showToast(getMainActivity().getResources().getString(R.string.busy_system));
                                }
                            }
                        }
                    }
                    // The balances request runs even after an HTTP error, using whatever tra_sau
                    // holds. An empty tra_sau takes the non-"1" endpoint branch in
                    // bindRepaidAccounts.
                    total_thread++;
                    bindRepaidAccounts(tra_sau);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountInfoResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                }
                tvwLoaiTB.setText(getMainActivity().getResources().getString(R.string.tv_not_found_account_info));
                total_thread++;
                found_info = false;

                bindRepaidAccounts(null);

                // init data chart
                getBundleInfo(tra_sau);
            }
        });
    }

    /**
     * Get data remain
     */
    private void getDataRemain() {
        // Fetches high-bandwidth data usage for the current number and fills the data card:
        // package names, legend, expiry and seek bar.
        DashboardParamBody.AccountDataRemainBody dataRemainBody = new DashboardParamBody.AccountDataRemainBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountDataRemain(dataRemainBody).enqueue(new Callback<DashboardAccountResponse.DataRemainResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataRemainResponse> call, Response<DashboardAccountResponse.DataRemainResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Only error "0" is read as data. Codes other than "0" and "401" change
                        // nothing but still count as a finished callback.
                        if (response.body() != null && response.body().getResult() != null && response.body().getError() != null) {
                            if (response.body().getError().equals("401")) {
                                // Yeu cau dang nhap
                                req_login = true;
                            } else if (response.body().getError().equals("0")) {
                                DashboardAccountResponse.DataRemainResponse.DataRemainResponseResult results = response.body().getResult();
                                // check if has data package
                                if (response.body().getResult() != null && response.body().getResult().getActivePackage() != null && response.body().getResult().getActivePackage().size() > 0) {
                                    isDataPackageExist = true;
                                    // Load tên dịch vụ
                                    List<DashboardAccountResponse.DataRemainResponse.DataRemainResponseResult.ActivePackageBean> active = response.body().getResult().getActivePackage();
                                    StringBuilder sb_service_name = new StringBuilder(getMainActivity().getResources().getString(R.string.tv_goi_cuoc));
                                    sb_service_name.append(" ");
                                    for (int i = 0; i < active.size(); i++) {
                                        sb_service_name.append(active.get(i).getServiceCode());
                                        sb_service_name.append(", ");
                                    }
                                    mTvTenDichVu.setText(sb_service_name);
                                }

                                // Runs on every successful data response. It is not one of the
                                // callbacks MyCountTask counts.
                                getServiceActivated();

                                BundleAmount item = new BundleAmount();

                                if (results != null && results.getActivePackage() != null) {
                                    // Show thời gian SD
                                    String timeEnd = "00:00:00";
                                    if (results.getActivePackage().size() > 0) {
                                        timeEnd = results.getActivePackage().get(0).getTimeEnd();
                                        if (timeEnd != null) {
                                            timeEnd = timeEnd.trim();
                                            String[] datetime = timeEnd.split(" ");
                                            if (datetime.length > 0) {
                                                timeEnd = datetime[0].replace("/", ".");
                                            }
                                        }
                                    } else {
                                        // An empty package list marks that no data package exists,
                                        // so the buy button then navigates instead of opening the
                                        // popup.
                                        mTvTenDichVu.setText(getMainActivity().getResources().getString(R.string.not_exist));
                                        mTvTenDichVu.setVisibility(View.VISIBLE);
                                        isDataPackageExist = false;
                                    }

                                    if (results != null) {
                                        // The legend shows the server's formatted remaining and
                                        // total texts, while the numeric fields below drive the
                                        // bar.
                                        String descData = "<br/><b><font color=\"#000000\">" + results.getTextHighBandwidthVolumeRemain() + "</font></b>" +
                                                "<font size=\"18\" color=\"#848484\">" + "/"
                                                + results.getTextHighBandwidthVolumeTotal() + "</font><br/>";

                                        mTvDataLegend.setText(Html.fromHtml(descData));
                                    }

                                    // Float.valueOf throws NumberFormatException on a non-numeric
                                    // string. The outer catch then skips the rest, including the
                                    // counter increment.
                                    item.setTOTAL(Float.valueOf(results.getHighBandwidthVolumeTotal()));
                                    item.setREMAIN(Float.valueOf(results.getHighBandwidthVolumeRemain()));

                                    // Hien thi thoi gian SD
                                    mTvDataTime.setVisibility(View.VISIBLE);
                                    mTvDataTime.setText(timeEnd);

                                    // Set progress
                                    mSeekBar.setProgress(Math.round(Float.parseFloat(results.getHighBandwidthVolumeRemain()) / Float.parseFloat(results.getHighBandwidthVolumeTotal()) * 100));

                                } else {
                                    // No result, or no package list at all: the card shows a
                                    // placeholder, an empty bar, a hidden expiry and a failed-load
                                    // toast.
                                    isDataPackageExist = false;
                                    mTvDataLegend.setText(Html.fromHtml("<br/><font size=\"16\" color=\"#000000\">Loading...</font><font size=\"16\" color=\"#848484\">" +
                                            "</font><br/>"));
                                    mTvTenDichVu.setText(getMainActivity().getResources().getString(R.string.not_exist));
                                    // Truong hop k co goi
                                    item.setTOTAL(Float.valueOf("0.0"));
                                    item.setREMAIN(Float.valueOf("0.0"));
                                    mSeekBar.setProgress(0);
                                    mTvDataTime.setVisibility(View.INVISIBLE);
                                    if (isAdded()) {
                                        showToast(getMainActivity().getResources().getString(R.string.tv_failed_load));
                                    }
                                }
                            }
                        }
                    } else {
                        if (isAdded()) {
                            if (response.code() == 401) {
                                req_login = true;
                                showToast(getMainActivity().getResources().getString(R.string.session_alert));
                            } else {
                                showToast(getMainActivity().getResources().getString(R.string.tv_system_busy));
                            }
                        }
                    }
                    total_thread++;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataRemainResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                }
                total_thread++;
                mTvDataLegend.setText(Html.fromHtml("<br/><font size=\"16\" color=\"#000000\">Loading...</font>" +
                        "<font size=\"16\" color=\"#848484\"></font><br/>"));
                mTvTenDichVu.setText(getMainActivity().getResources().getString(R.string.not_exist));

                BundleAmount dataAmount = new BundleAmount();
                dataAmount.setTOTAL(Float.valueOf("0.0"));
                dataAmount.setREMAIN(Float.valueOf("0.0"));
                mSeekBar.setProgress(0);
                mTvDataTime.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Function lấy danh sách gói cước
     */
    public void getServiceActivated() {
        // Loads the promotion codes active on the current number into the promotions label. It
        // returns before any request when the session or number is empty.
        MobileServiceActivatedPostModel param = new MobileServiceActivatedPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            param.setSessionId(sessionId);
        } else {
            return;
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            param.setMsisdn(msisdn);
        } else {
            return;
        }

        apiService.postMobileServiceActivatedVer2(param).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
            @Override
            public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getResult() != null) {
                                // Sets the isFirstLoad flag inherited from the base class.
                                isFirstLoad = true;
                                // The label starts with a space. Data promotion codes are appended
                                // with no separator, and the other list's codes each get a
                                // trailing space. For data codes D1, D2 and list code K1 the text
                                // is " D1D2K1 ". With no data codes an extra space is added
                                // instead.
                                StringBuilder serviceName = new StringBuilder();
                                serviceName.append(" ");
                                //Check list KM
                                if (response.body().getResult().getListDataKMCB() != null && response.body().getResult().getListDataKMCB().size() > 0) {
                                    for (int i = 0; i < response.body().getResult().getListDataKMCB().size(); i++) {
                                        serviceName.append(response.body().getResult().getListDataKMCB().get(i).getCode());
                                        serviceName.append("");
                                    }
                                } else {
                                    serviceName.append(" ");
                                }

                                //Check list KM
                                if (response.body().getResult().getListKMCB() != null && response.body().getResult().getListKMCB().size() > 0) {
                                    for (int i = 0; i < response.body().getResult().getListKMCB().size(); i++) {
                                        serviceName.append(response.body().getResult().getListKMCB().get(i).getCode());
                                        serviceName.append(" ");
                                    }
                                } else {
                                    serviceName.append("");
                                }

                                mTvKMCBName.setText(serviceName);
                            } else {
                                // The loading indicator is hidden on every failed path; the path
                                // that fills the label does not call hideLoading.
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                }
            }
        });
    }

    @OnClick(R.id.btnAddTaiKhoan)
    void onClickButtonAddTK() {
        ((MainActivity) getActivity()).page_select_from_menu_amount++;
        AddVinaphoneFragment addMobileFragment = AddVinaphoneFragment.newInstance(0);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(addMobileFragment, addMobileFragment.getClass().getName());
    }

    /**
     * Điều hướng nạp tiền hoặc thanh toán cước
     */
    @OnClick(R.id.btnThanhToan)
    void onClickButtonThanhToan() {
        // Subscriber type "1" opens the bill-payment flow, and any other value opens top-up. Both
        // calls pass the app-wide selected number with its country code removed by
        // CommonUtils.removeCountryCode.
        if (tra_sau.equals("1")) {
            // Show open thanh toán cước
            FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(),
                    null,
                    CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), MainActivity.class);
        } else {
            FenbeNoSdkManager.getInstance().napTien(getMainActivity(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }
    }

    /**
     * Show progress không có định dạng
     */
    private void initProcessing() {
        // Builds the blocking loader: no title bar, a transparent window background, not
        // cancelable, using the custom progress layout. Callers dismiss any earlier dialog before
        // calling this, because the field is replaced.
        loading_ = new Dialog(getActivity());
        loading_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading_.setCancelable(false);
        loading_.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * Thêm view process bar giữa layout
     */
    private View addProgressBarToElements() {
        // Returns a full-size RelativeLayout with a progress spinner centered in it. It is meant
        // to be added on top of a RelativeLayout section while that section loads.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        layout.addView(progressBar);
        return layout;
    }

    /**
     * Thêm view process bar cho layout không có tài khoản
     */
    private View addProgressBarToNoneAccount() {
        // Same overlay as addProgressBarToElements, but with LinearLayout params so it can be
        // added to a LinearLayout parent.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        layout.addView(progressBar);
        return layout;
    }

    /**
     * Class đếm và check tài khoản quản lý
     */
    private class MyCountTask extends AsyncTask<Object, Integer, Boolean> {
        private int thread_count = 0;
        private int thread_current = 0;
        private boolean found = true;

        public MyCountTask() {
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            // The target count: 6 for a full load or refresh, 4 for a reload after a later spinner
            // selection.
            thread_count = (Integer) params[0];

            // Keeps reading the volatile counter and flag. The loop ends when the counter reaches
            // the target or a failure has set found_info false.
            do {
                thread_current = total_thread;
                found = found_info;
            } while (thread_current < thread_count && found);

            // Always returns true, so onPostExecute always runs its main block.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                // Bật lại chức năng click
                tvwMobileAccount.setFocusable(true);

                if (loading_ != null) {
                    loading_.dismiss();
                }

                // Check nếu chưa có tài khoản quản lý
                boolean login_again_ = req_login;

                // The no-account layout is chosen only when all four account lists are empty and
                // no re-login is pending; a pending re-login takes priority. The result is stored
                // in the activity's account_manage_available flag.
                if (list_mobile.size() == 0 && list_fiber_account.size() == 0 && list_mytv_account.size() == 0 && list_phone_account.size() == 0 && !login_again_) {
                    // No account manage
                    layout_no_account_manage = loadLayout(R.layout.dashboard_none_account_exist);
                    ((MainActivity) getActivity()).account_manage_available = false;

                    // Both buttons of the no-account layout open ManageAccountFragment with
                    // argument 0.
                    Button btnAddAccount_ = (Button) layout_no_account_manage.findViewById(R.id.btnAddTaiKhoan);
                    btnAddAccount_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                            ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                        }
                    });

                    Button addAccount = (Button) layout_no_account_manage.findViewById(R.id.addAccount);
                    addAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                            ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                        }
                    });
                } else {
                    ((MainActivity) getActivity()).account_manage_available = true;
                }

                // The session is reset before the activity finishes, and the welcome screen is
                // then started from this still-attached fragment.
                if (login_again_) {
                    req_login = false;
                    // Call lại màn đăng nhập
                    AppVNPT.logoutResetSession();
                    getMainActivity().finish();
                    Intent i = new Intent(getMainActivity(), WelcomeApplication.class);
                    startActivity(i);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
        }
    }

    /**
     * Static with a no-argument constructor, so a FragmentStatePagerAdapter can have the system
     * recreate it from saved state. Its data therefore travels in the arguments as a Gson JSON
     * string instead of through a constructor.
     */
    public static class PlaceHolderPostpaidFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";

        public PlaceHolderPostpaidFragment() {
        }

        public static PlaceHolderPostpaidFragment newInstance(DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult item) {
            PlaceHolderPostpaidFragment fragment = new PlaceHolderPostpaidFragment();
            Bundle args = new Bundle();
            Gson gson = new Gson();
            args.putString(ARG_SECTION_ITEM, gson.toJson(item));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager, container, false);

            Gson gson = new Gson();
            // Rebuilds the item from the JSON stored by newInstance.
            DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult item = gson.fromJson(getArguments().getString(ARG_SECTION_ITEM), DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult.class);
            if (item != null) {
                TextView tvwLeftLabel = (TextView) rootView.findViewById(R.id.tvwLeftLabel);
                TextView tvwLeftValue = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView tvwValue2 = (TextView) rootView.findViewById(R.id.tvwValue2);

                // Load giá trị
                roundedNumberViaLength(item.getTextValue(), tvwLeftValue, tvwValue2);

                TextView tvwRightLabel = (TextView) rootView.findViewById(R.id.tvwRightLabel);
                // vi tri 1
                if (map_lang_account_bundle_prepaid.containsKey(item.getTextRight())) {
                    item.setTextRight(map_lang_account_bundle_prepaid.get(item.getTextRight()));
                }
                if (map_lang_account_bundle_prepaid.containsKey(item.getTextLeft())) {
                    item.setTextLeft(map_lang_account_bundle_prepaid.get(item.getTextLeft()));
                }

                tvwLeftLabel.setText(item.getTextLeft());
                tvwRightLabel.setText(item.getTextRight());

                String textDate = "";

                // The literal string "null" is treated as a missing date, the same as null or
                // empty.
                if (item.getTextDate() != null && !item.getTextDate().equals("null") && !item.getTextDate().equals("")) {
                    textDate = item.getTextDate();
                }

                // Slashes become dots, so "dd/MM/yyyy" shows as "dd.MM.yyyy".
                textDate = textDate.replace("/", ".");

                TextView tvwRightValue = (TextView) rootView.findViewById(R.id.tvwRightValue);
                tvwRightValue.setText(textDate);

                // Tapping the card opens the subscriber details, using the stored "tra_sau"
                // preference because this static class cannot read the outer fragment's field.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // show trang chu
                        ThongTinThueBaoFragment thongtintb = new ThongTinThueBaoFragment();

                        Bundle bundl = new Bundle();
                        String tra_sau = SharePref.read("tra_sau", "0");
                        bundl.putString("tra_sau", tra_sau);
                        thongtintb.setArguments(bundl);

                        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(thongtintb, thongtintb.TAG);
                    }
                });
            }

            return rootView;
        }
    }

    /**
     * Inner pager adapter for the results of getAccountBalancesPostpaid. It keeps the caller's
     * list by reference and builds a new PlaceHolderPostpaidFragment for each requested position.
     */
    public class PostpaidPagerAdapter extends FragmentStatePagerAdapter {
        private List<DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> items;
        private int currentPosition;

        public PostpaidPagerAdapter(FragmentManager fm, List<DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position returns null instead of throwing.
            if (items == null || position >= items.size()) return null;
            return PlaceHolderPostpaidFragment.newInstance(items.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }
    }

    public static class PlaceHolderFragment extends Fragment {
        /**
         * Static card fragment for the getAccountBalances pager. Like the postpaid card, it gets
         * its item only from JSON in its arguments, so it can be recreated from saved state.
         */
        private static final String ARG_SECTION_ITEM = "section_item";

        public PlaceHolderFragment() {
        }

        public static PlaceHolderFragment newInstance(DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item) {
            PlaceHolderFragment fragment = new PlaceHolderFragment();
            Bundle args = new Bundle();
            Gson gson = new Gson();
            args.putString(ARG_SECTION_ITEM, gson.toJson(item));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager, container, false);

            Gson gson = new Gson();
            DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item = gson.fromJson(getArguments().getString(ARG_SECTION_ITEM), DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult.class);
            if (item != null) {
                TextView tvwLeftLabel = (TextView) rootView.findViewById(R.id.tvwLeftLabel);
                tvwLeftLabel.setText(item.getTextLeft());

                TextView tvwLeftValue = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView tvwValue2 = (TextView) rootView.findViewById(R.id.tvwValue2);

                roundedNumberViaLength(item.getTextValue(), tvwLeftValue, tvwValue2);

                TextView tvwRightLabel = (TextView) rootView.findViewById(R.id.tvwRightLabel);
                // vi tri 1
                tvwRightLabel.setText(item.getTextRight());

                String textDate = "";

                // For an item with a balance, the date shows only when its expiration is present
                // and not "null", and the text shown is still getTextDate. Without a balance,
                // getTextDate is used directly when it is present and not "null".
                if (item.getBalance() != null && !item.getBalance().equals("")) {
                    if (item.getAccExpiration() != null && !item.getAccExpiration().equals("") && !item.getAccExpiration().equals("null")) {
                        textDate = item.getTextDate();
                    }
                } else {
                    if (item.getTextDate() != null && !item.getTextDate().equals("") && !item.getTextDate().equals("null")) {
                        textDate = item.getTextDate();
                    }
                }

                // A date with a slash becomes a range from the first of that month. "D/M" becomes
                // "01/M-D/M", and "D/M/Y" gives the same because the year part is not used. The
                // left label becomes the localized monthly-charge text followed by M.
                String[] dateSplit = textDate.split("/");
                TextView tvwRightValue = (TextView) rootView.findViewById(R.id.tvwRightValue);
                if (dateSplit.length > 1) {
                    textDate = "01/" + dateSplit[1] + "-" + dateSplit[0] + "/" + dateSplit[1];
                    tvwRightValue.setText(textDate);

                    String langCuocThang = map_lang_account_bundle_postpaid.get("Cước tháng");
                    tvwLeftLabel.setText(langCuocThang + " " + dateSplit[1]);
                } else {
                    tvwRightValue.setText(textDate);
                }

                // Items with a balance get their left label from the balance name, replacing the
                // monthly label set above. Only three names are mapped; other names keep the
                // earlier label.
                if (item.getBalance() != null && !item.getBalance().equals("")) {
                    if (item.getBalanceName().equals("Tài khoản chính")) {
                        String langTKC = map_lang_account_bundle_postpaid.get("Tài khoản chính");
                        if (langTKC != null && !langTKC.equals("")) {
                            tvwLeftLabel.setText(langTKC);
                        }
                    } else if (item.getBalanceName().equals("Khuyến mại 1")) {
                        String str = map_lang_account_bundle_postpaid.get("Khuyến mại 1");
                        if (str != null && !str.equals("")) {
                            tvwLeftLabel.setText(str);
                        }
                    } else if (item.getBalanceName().equals("Khuyến mại 2")) {
                        String str = map_lang_account_bundle_postpaid.get("Khuyến mại 2");
                        if (str != null && !str.equals("")) {
                            tvwLeftLabel.setText(str);
                        }
                    }
                }

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // show trang chu
                        ThongTinThueBaoFragment thongtintb = new ThongTinThueBaoFragment();

                        Bundle bundl = new Bundle();
                        String tra_sau = SharePref.read("tra_sau", "0");
                        bundl.putString("tra_sau", tra_sau);
                        thongtintb.setArguments(bundl);

                        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(thongtintb, thongtintb.TAG);
                    }
                });
            }
            return rootView;
        }
    }

    /**
     * Inner pager adapter for the results of getAccountBalances and for every single-item default
     * page. It keeps the list by reference and builds a new PlaceHolderFragment per position.
     */
    public class PrepaidPagerAdapter extends FragmentStatePagerAdapter {
        private List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> items;
        private int currentPosition;

        public PrepaidPagerAdapter(FragmentManager fm, List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> item) {
            super(fm);
            this.items = item;
        }

        @Override
        public Fragment getItem(int position) {
            if (items == null || position >= items.size()) return null;
            return PlaceHolderFragment.newInstance(items.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Hàm bind danh sách các tài khoản
     *
     * @param lst_repaid cờ trả sau
     */
    private void bindRepaidAccounts(final String lst_repaid) {
        // Four outcomes, each adding one to total_thread once it finishes. "1" requests
        // getAccountBalances; any other non-null value except "data" requests
        // getAccountBalancesPostpaid. "data" binds one default page without a request, and null
        // binds the default page with a busy toast.
        if (lst_repaid != null && !lst_repaid.equals("data")) {
            final DashboardParamBody.AccountBalancesBody bodyBalance = new DashboardParamBody.AccountBalancesBody(sessionId, msisdn);
            // bindRepaidAccounts tai khoan chinh va km tk
            vpTaiKhoan.removeAllViews();
            vpTaiKhoan.setAdapter(null);
            if (lst_repaid.equals("1")) {
                AppVNPT.API_MY_VNPT.getAccountBalances(bodyBalance).enqueue(new Callback<DashboardAccountResponse.DataBalancesResponse>() {
                    @Override
                    public void onResponse(Call<DashboardAccountResponse.DataBalancesResponse> call, Response<DashboardAccountResponse.DataBalancesResponse> response) {
                        try {
                            if (processBarTK != null)
                                RelTaiKhoan.removeView(processBarTK);

                            if (response.isSuccessful()) {
                                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getError() != null) {
                                    // Error "401" asks for login again and "0" is read as data.
                                    // Any other code binds nothing but still counts as a finished
                                    // callback.
                                    if (response.body().getError().equals("401")) {
                                        // Yeu cau dang nhap
                                        req_login = true;
                                    } else if (response.body().getError().equals("0")) {

                                        List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> results = response.body().getResult();
                                        List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> showResult = new ArrayList<>();
                                        // Indexes 0 to 2, when present, are read as the three
                                        // monthly entries; each is kept only when it has both a
                                        // date and a value.
                                        if (results.size() > 0 && results.get(0) != null && results.get(0).getTextDate() != null && results.get(0).getTextValue() != null) {
                                            // The left label is set to the localized month-1 text
                                            // first, so the containsKey test that follows looks
                                            // that localized text up as a key. It replaces the
                                            // label only if the localized text is itself one of
                                            // the map's labels.
                                            results.get(0).setTextLeft(getMainActivity().getResources().getString(R.string.cuoc_thang_01));
                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(0).getTextRight())) {
                                                results.get(0).setTextRight(map_lang_account_bundle_postpaid.get(results.get(0).getTextRight()));
                                            }

                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(0).getTextLeft())) {
                                                String lang = map_lang_account_bundle_postpaid.get("Cước tháng 1");
                                                results.get(0).setTextLeft(lang);
                                            }
                                            showResult.add(results.get(0));
                                        }

                                        if (results.size() > 1 && results.get(1) != null && results.get(1).getTextDate() != null && results.get(1).getTextValue() != null) {
                                            // Entries at index 1 and 2 keep their server label
                                            // unless it is a key of the map, in which case it
                                            // becomes the localized month-2 or month-3 text.
                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(1).getTextRight())) {
                                                results.get(1).setTextRight(map_lang_account_bundle_postpaid.get(results.get(1).getTextRight()));
                                            }

                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(1).getTextLeft())) {
                                                results.get(1).setTextLeft(map_lang_account_bundle_postpaid.get("Cước tháng 2"));
                                            }
                                            showResult.add(results.get(1));
                                        }

                                        if (results.size() > 2 && results.get(2) != null && results.get(2).getTextDate() != null && results.get(2).getTextValue() != null) {
                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(2).getTextRight())) {
                                                results.get(2).setTextRight(map_lang_account_bundle_postpaid.get(results.get(2).getTextRight()));
                                            }

                                            if (map_lang_account_bundle_postpaid.containsKey(results.get(2).getTextLeft())) {
                                                results.get(2).setTextLeft(map_lang_account_bundle_postpaid.get("Cước tháng 3"));
                                            }
                                            showResult.add(results.get(2));
                                        }

                                        // tai khoan chinh
                                        if (results.size() > 5) {
                                            if (results.get(3) != null && results.get(3).getBalance() != null && results.get(3).getAccExpiration() != null) {
                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(3).getTextRight())) {
                                                    results.get(3).setTextRight(map_lang_account_bundle_postpaid.get(results.get(3).getTextRight()));
                                                }

                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(3).getBalanceName())) {
                                                    results.get(3).setTextLeft(map_lang_account_bundle_postpaid.get("Tài khoản chính"));
                                                }
                                                showResult.add(results.get(3));
                                            }

                                            if (results.get(4) != null && results.get(4).getBalance() != null && results.get(4).getAccExpiration() != null) {
                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(4).getTextRight())) {
                                                    results.get(4).setTextRight(map_lang_account_bundle_postpaid.get(results.get(4).getTextRight()));
                                                }

                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(4).getBalanceName())) {
                                                    results.get(4).setTextLeft(map_lang_account_bundle_postpaid.get("Khuyến mại 1"));
                                                }
                                                showResult.add(results.get(4));
                                            }

                                            if (results.get(5) != null && results.get(5).getBalance() != null && results.get(5).getAccExpiration() != null) {
                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(5).getTextRight())) {
                                                    results.get(5).setTextRight(map_lang_account_bundle_postpaid.get(results.get(5).getTextRight()));
                                                }

                                                if (map_lang_account_bundle_postpaid.containsKey(results.get(5).getBalanceName())) {
                                                    results.get(5).setTextLeft(map_lang_account_bundle_postpaid.get("Khuyến mại 2"));
                                                }
                                                showResult.add(results.get(5));
                                            }
                                        }

                                        // All kept cards are bound, and the offscreen limit equals
                                        // the card count so no card is destroyed while paging.
                                        if (showResult.size() > 0) {
                                            PrepaidPagerAdapter mPagerAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), showResult);
                                            vpTaiKhoan.setAdapter(mPagerAdapter);
                                            total_balance = mPagerAdapter.items.size();

                                            vpTaiKhoan.setOffscreenPageLimit(showResult.size()); // off show page

                                            // With more than three cards the pager opens on index
                                            // 3, the first balance card when all three monthly
                                            // cards were kept; otherwise it opens on index 2.
                                            // ViewPager clamps the index to the last card, so two
                                            // cards open on the second one.
                                            if (showResult.size() > 3) {
                                                vpTaiKhoan.setCurrentItem(3);
                                            } else {
                                                vpTaiKhoan.setCurrentItem(2);
                                            }
                                        } else {
                                            // binding default
                                            DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item = new DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult();
                                            item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
                                            item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
                                            item.setTextValue("0.0");
                                            item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

                                            List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> items = new ArrayList<>();
                                            items.add(item);

                                            PrepaidPagerAdapter mPagerAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), items);
                                            vpTaiKhoan.setAdapter(mPagerAdapter);
                                            vpTaiKhoan.setCurrentItem(0);
                                            total_balance = 1;
                                        }
                                    }
                                }
                            } else {
                                // HTTP-level errors bind nothing new; the pager stays empty after
                                // the clearing above.
                                if (isAdded()) {
                                    if (response.code() == 401) {
                                        req_login = true;
                                        showToast(getMainActivity().getResources().getString(R.string.session_alert));
                                    } else {
                                        showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                                    }
                                }
                            }
                            total_thread++;
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<DashboardAccountResponse.DataBalancesResponse> call, Throwable t) {
                        if (processBarTK != null)
                            RelTaiKhoan.removeView(processBarTK);

                        if (isAdded()) {
                            showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                        }
                        total_thread++;
                        // binding default
                        DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item = new DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult();
                        item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
                        item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
                        item.setTextValue("0.0");
                        item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

                        List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> items = new ArrayList<>();
                        items.add(item);

                        PrepaidPagerAdapter mPagerAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), items);
                        vpTaiKhoan.setAdapter(mPagerAdapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                });
            } else {
                // Here every entry from the server becomes a card as sent, without the label
                // mapping or per-index filtering of the "1" branch.
                AppVNPT.API_MY_VNPT.getAccountBalancesPostpaid(bodyBalance).enqueue(new Callback<DashboardAccountResponse.DataBalancesPostpaidResponse>() {
                    @Override
                    public void onResponse(Call<DashboardAccountResponse.DataBalancesPostpaidResponse> call, Response<DashboardAccountResponse.DataBalancesPostpaidResponse> response) {
                        try {
                            if (processBarTK != null)
                                RelTaiKhoan.removeView(processBarTK);

                            if (response.isSuccessful()) {
                                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getError() != null) {
                                    if (response.body().getError().equals("401")) {
                                        // Yeu cau dang nhap
                                        req_login = true;
                                    } else {
                                        List<DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> results = response.body().getResult();
                                        // getChildFragmentManager needs an attached fragment, so
                                        // the adapter is only built while the fragment is
                                        // attached.
                                        if (isAdded()) {
                                            if (results != null && results.size() > 0) {
                                                PostpaidPagerAdapter mPagerAdapter = new PostpaidPagerAdapter(getChildFragmentManager(), results);
                                                vpTaiKhoan.setAdapter(mPagerAdapter);
                                                if (mPagerAdapter.items != null) {
                                                    total_balance = mPagerAdapter.items.size();
                                                }

                                                vpTaiKhoan.setOffscreenPageLimit(results.size()); // off show page

                                                // show page contain CORE BALANCE
                                                if (results.size() > 0) {
                                                    for (int i = 0; i < results.size(); i++) {
                                                        String balanceName = results.get(i).getBalName();
                                                        if (balanceName != null && balanceName.equals("CORE BALANCE")) {
                                                            vpTaiKhoan.setCurrentItem(i);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // binding default
                                                DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult item = new DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult();
                                                item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
                                                item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
                                                item.setTextValue("0.0");
                                                item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

                                                List<DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> items = new ArrayList<>();
                                                items.add(item);

                                                PostpaidPagerAdapter mPagerAdapter = new PostpaidPagerAdapter(getChildFragmentManager(), items);
                                                vpTaiKhoan.setAdapter(mPagerAdapter);
                                                vpTaiKhoan.setCurrentItem(0);
                                                total_balance = 1;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (isAdded()) {
                                    if (response.code() == 401) {
                                        req_login = true;
                                        showToast(getMainActivity().getResources().getString(R.string.session_alert));
                                    } else {
                                        showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                                    }
                                }
                            }
                            total_thread++;
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<DashboardAccountResponse.DataBalancesPostpaidResponse> call, Throwable t) {
                        if (processBarTK != null)
                            RelTaiKhoan.removeView(processBarTK);

                        if (isAdded()) {
                            showToast(getMainActivity().getResources().getString(R.string.tv_khong_co_ket_noi));
                        }

                        total_thread++;
                        // binding default
                        DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult item = new DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult();
                        item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
                        item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
                        item.setTextValue("0.0");
                        item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

                        List<DashboardAccountResponse.DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> items = new ArrayList<>();
                        items.add(item);

                        PostpaidPagerAdapter mPagerAdapter = new PostpaidPagerAdapter(getChildFragmentManager(), items);
                        vpTaiKhoan.setAdapter(mPagerAdapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                });
            }
        } else if ("data".equals(lst_repaid)) {
            // No request is made for "data", so the counter is raised here directly to keep
            // MyCountTask's target reachable.
            if (processBarTK != null)
                RelTaiKhoan.removeView(processBarTK);

            DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item = new DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult();
            item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
            item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
            item.setTextValue("0.0");
            item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

            List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> items = new ArrayList<>();
            items.add(item);

            PrepaidPagerAdapter mPagerAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), items);
            vpTaiKhoan.setAdapter(mPagerAdapter);
            vpTaiKhoan.setCurrentItem(0);
            total_balance = 1;

            total_thread++;
        } else {
            // A null type is reached when getThongTinTB fails. It binds the placeholder card,
            // shows a busy toast and counts one callback.
            if (processBarTK != null)
                RelTaiKhoan.removeView(processBarTK);

            if (isAdded()) {
                showToast(getMainActivity().getResources().getString(R.string.tv_system_busy));
            }
            total_thread++;
            // binding default
            DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult item = new DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult();
            item.setTextLeft(getMainActivity().getResources().getString(R.string.tv_cuoc_thang));
            item.setTextRight(getMainActivity().getResources().getString(R.string.chu_ky));
            item.setTextValue("0.0");
            item.setTextDate(getMainActivity().getResources().getString(R.string.not_found));

            List<DashboardAccountResponse.DataBalancesResponse.DataBalanceResponseResult> items = new ArrayList<>();
            items.add(item);

            PrepaidPagerAdapter mPagerAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), items);
            vpTaiKhoan.setAdapter(mPagerAdapter);
            vpTaiKhoan.setCurrentItem(0);
            total_balance = 1;
        }
    }

    @OnClick(R.id.btnDataBuy)
    void onClickData() {
        // Uses the flag set by getDataRemain: with a data package the purchase popup opens in
        // place, otherwise the service detail screen is shown.
        if (isDataPackageExist) {
            initPopupBuyXData();
        } else {
            showNextWithoutBase(new ServiceDetailDiDongFragment(), TAG);
        }
    }

    private void initPopupBuyXData() {
        // Shows a full-screen focusable popup listing data packages over a 50% black overlay on
        // the activity's root view. It binds the shared model list to a new adapter that reports
        // taps back to this fragment, then starts loading the list.
        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        //Inflate the view from a predefined XML layout
        View layout = inflater.inflate(R.layout.dialog_muathem_data, null);
        // Focusable, so the popup takes key input and a back press dismisses it, which runs the
        // dismiss listener below.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // elevation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        final ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        // display the popup in the center
        mPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        // The dim goes on the activity's decor view overlay; the popup is a separate window above
        // it, so it is not dimmed. applyDim uses the root's size at this moment.
        applyDim(root, 0.5f);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        Button btn_close = layout.findViewById(R.id.btClose);
        // init recycleview
        mAdapter = new ServiceDetailDataXAdapter(getMainActivity(), mModelList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);

        // Turning off motion event splitting keeps a multi-touch gesture on one child, so two
        // package rows cannot be tapped at the same time.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                mLayoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        // show list service
        getListDataX();
        // Both ways of closing clear the overlay. The close button's dismiss also fires this
        // listener, and clearing an overlay that is already empty changes nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    private void getListDataX() {
        // The list is emptied and the adapter notified before the request, so the popup first
        // shows no rows and never shows another number's packages.
        showLoading();
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel param = new ServiceDetailListPostModel();
        // Session and number are added only when non-empty; otherwise the request goes out without
        // them.
        if (sessionId != null && !sessionId.equals(""))
            param.setSession(sessionId);

        if (msisdn != null && !msisdn.equals(""))
            param.setMsisdn(msisdn);

        apiService.postGoiCuocDataX(param).enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call,
                                   Response<ServiceDetailDataXListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Rows are appended to the cleared list. If the body or its result is
                        // null, nothing is added and the loading indicator stays up.
                        if (response != null && response.body() != null && response.body().getResult() != null) {
                            hideLoading();
                            mModelList.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // HTTP errors show the response's status message as a toast.
                        hideLoading();
                        if (response.message() != null) {
                            if (isAdded())
                                showToast(response.message());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {
                hideLoading();
                if (isAdded())
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
            }
        });
    }

    @Override
    public void registerButtonOnClick(String packageId, int position) {
        onRegisterDataX(packageId, position);
    }

    @Override
    public void unRegisterButtonOnClick(String packageId, int position) {
        onUnRegisterDataX(packageId, position);
    }

    /**
     * Function đăng ký gói cước X
     */
    public void onRegisterDataX(final String packageId, final int position) {
        // Registers a data package for the current number. Error "504" means a one-time code is
        // required: an SMS consent listener starts, the code is sent, and a dialog resends the
        // same request with the entered code. Any other code except "0" rebinds the row.
        final RegisterServiceDataXPostModel param = new RegisterServiceDataXPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            param.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            param.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            param.setPackageId(packageId);
        }

        showLoading();
        apiService.postRegisterDataX(param).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call,
                                   Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // The message is read from the body before the null check below, so a null
                        // body ends up in the catch.
                        showToast(response.body().getMessage());
                        if (response != null && response.body() != null) {
                            if (response.body().getErrorCode().equals("504")) {
                                // OTP alert
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                // Asks the server to send the one-time code to the app-wide
                                // number, tagged with this screen and the action name.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) FragmentHomeVinaphone.this.getActivity(), "mobile_service_data_x_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(FragmentHomeVinaphone.this.getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // param is the same object as in the first request, so the
                                        // retry sends the same session, number and package id, now
                                        // with the code typed in the dialog.
                                        param.setOtp(getMyText());

                                        apiService.postRegisterDataX(param).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call,
                                                                   Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response != null && response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Any code except "0" sets the adapter's
                                                            // isToogledProgrammatically flag and rebinds the
                                                            // tapped row.
                                                            if (!response.body().getErrorCode().equals("0")) {
                                                                mAdapter.isToogledProgrammatically = true;
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                        } else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoading();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                    hideLoading();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else if (!response.body().getErrorCode().equals("0")) {
                                mAdapter.isToogledProgrammatically = true;
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    } else {
                        // An HTTP error shows a timeout toast and rebinds the row, but the loading
                        // indicator is left as it is.
                        if (isAdded()) {
                            showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                        }
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                }
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Function hủy đăng ký gói cước X
     */
    private void onUnRegisterDataX(final String packageId, final int position) {
        // Unregisters a package with the same request fields as registration, and no code step.
        // After every response with a body it posts ServiceRegisterEvent on the default bus,
        // whatever the error code.
        final RegisterServiceDataXPostModel param = new RegisterServiceDataXPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            param.setSessionId(sessionId);
        }

        if (!msisdn.equals("") && msisdn.length() > 0) {
            param.setMsisdn(msisdn);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            param.setPackageId(packageId);
        }

        showLoading();
        apiService.postUnRegisterDataX(param).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call,
                                   Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response != null && response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Any code except "0" rebinds the row through the adapter flag, the
                            // same way as registration.
                            if (!response.body().getErrorCode().equals("0")) {
                                mAdapter.isToogledProgrammatically = true;
                                mAdapter.notifyItemChanged(position);
                            }

                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {

                        // Unlike the other error toasts, this one is shown without checking
                        // isAdded first.
                        showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                        hideLoading();
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                }
                hideLoading();
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initDataIntro() {
        // Compares the installed version name with the server's Android version. When the server's
        // is higher it shows a dialog whose button opens this package's store listing. Failures
        // are ignored.
        AboutModel param = new AboutModel();
        apiService.postVersionApp(param).enqueue(new Callback<VersionAppModel>() {
            @Override
            public void onResponse(Call<VersionAppModel> call,
                                   Response<VersionAppModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response != null && response.body() != null && response.body().getResult() != null) {
                            if (response.body().getResult().getAndroidVersion() != null && !response.body().getResult().getAndroidVersion().equals("")) {
                                // So sánh version
                                try {
                                    final PackageInfo pInfo = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0);
                                    // Versions are compared part by part as integers. For
                                    // example, "1.2.3" against "1.2.4" compares 3 < 4 in the last
                                    // part, which prompts an update.
                                    String version = pInfo.versionName.replaceAll("\\.", "");
                                    String version_new = response.body().getResult().getAndroidVersion().replaceAll("\\.", "");

                                    if (version != null && version_new != null && !version.equals("") && !version_new.equals("")) {
                                        if (compareVersion(pInfo.versionName, response.body().getResult().getAndroidVersion()) < 0) {
                                            // show dialog thông báo phiên bản cần update
                                            DialogUtils.showDialogMessage(getMainActivity(), getMainActivity().getResources().getString(R.string.tv_update_version), true, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The store link is built from the installed
                                                    // package's name and opened with ACTION_VIEW.
                                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pInfo.packageName));
                                                    startActivity(browse);
                                                }
                                            });
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<VersionAppModel> call, Throwable t) {
            }
        });
    }

    /**
     * Compares dot-separated versions part by part as integers, counting missing parts as 0. "1.2"
     * against "1.2.0" gives 0, and "1.10" against "1.9" gives 1 because 10 > 9. A non-numeric part
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Show dark background when show popup
     *
     * @param parent
     * @param dimAmout
     */
    public static void applyDim(ViewGroup parent, float dimAmout) {
        // The alpha is 255 times the amount, truncated: 0.5 gives 127. The bounds come from the
        // parent's size at call time and do not follow a later resize.
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmout));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clear dark background
     *
     * @param parent
     */
    public static void clearDim(ViewGroup parent) {
        // clear removes every drawable on the overlay, including any added by other code.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        // Layout resource id this fragment reports to its base class.
        return R.layout.home_vinaphone_layout_fragment;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        getMainActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract one-time code from the message
                DialogUtils.setTvOTP(CommonUtils.getOTP(message));
            }
        }
    }

    @Override
    public void onRefreshHomeListener() {
        if (loading_ != null) {
            loading_.dismiss();
        }
        initProcessing();

        list_mobile.clear();
        mobile_adapter.notifyDataSetChanged();
        total_thread = 0;
        found_info = true;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inited_before = true;
                tvwMobileAccount.setFocusable(false);
                // Waits for the same 6 callbacks as the first load; inited_before keeps the
                // selection this load causes from starting a second task.
                new MyCountTask().execute(6);
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSubscriberInfo();
            }
        }, 300);
    }

    /***
     *
     * Tách số tiền: ba chữ số cuối kèm VNĐ hiển thị ở value2, phần còn lại ở textView
     *
     * @param number
     * @param textView
     * @param value2
     */
    public static void roundedNumberViaLength(String number, TextView textView, TextView value2) {
        // Drops the fraction, then puts the last three digits with "VNĐ" in value2 and the rest in
        // textView. "1234567.89" gives "1234" and "567 VNĐ". A number shorter than four digits,
        // such as "950", gives "0" and "950 VNĐ". The text "null" has four characters and is
        // caught inside the first branch, showing "0" and "0 VNĐ".
        String[] kq = number.split("\\.");
        if (kq.length > 0)
            number = kq[0];

        if (number.length() >= 4) {
            if (!number.equals("null")) {
                value2.setText(number.substring(number.length() - 3, number.length()) + "\nVNĐ");
                number = number.substring(0, number.length() - 3);
                textView.setText(number);
            } else {
                value2.setText("0\nVNĐ");
                number = "0";
                textView.setText(number);
            }
        } else {
            textView.setText("0");
            value2.setText(number + "\nVNĐ");
        }
    }

    private View loadLayout(int layout_id_) {
        // Inflated without a parent, so the layout's root params are not applied until the caller
        // adds the view somewhere.
        return getLayoutInflater().inflate(layout_id_, null, false);
    }

    private View addTextNotFound(String content) {
        // Builds a centered label on a white background. Its height of 120 is in raw pixels, not
        // density-independent pixels.
        TextView tv =new TextView(getActivity());
        tv.setText(content);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        return tv;
    }
}
