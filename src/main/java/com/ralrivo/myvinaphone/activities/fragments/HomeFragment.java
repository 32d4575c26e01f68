/*
 * Runs the home dashboard for the signed-in user. It loads the user's number list, then for the
 * selected number it loads account details, balance pages, four voice/SMS gauges, data package
 * pages and the cards for non-mobile services. It also hosts the notification drop-down and the
 * data package buy popup. Each finished dashboard request adds one to total_thread, and a
 * MyCountTask started beforehand loops until that count reaches the expected number of requests or
 * found_info turns false. It then shows the dashboard or the empty-account layout, and leaves for
 * the welcome screen when req_login was set. Number selection, swipe refresh and a Boolean event
 * bus message each restart this cycle.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.DropDownNotificationAdapter;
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
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.AccountNoneMobileResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataAccountInfoResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataAccountSubscriberResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataBalancesPostpaidResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataBalancesResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataBundleResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.DataRemainResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.models.NotificationCountModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.VersionAppModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GetRecentNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationCountPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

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
 * Implements the adapters' register, unregister, mark-read and mark-delete callbacks, so their row
 * buttons call back into the request methods below. Most state lives in fields shared by Retrofit
 * callbacks, which Retrofit on Android delivers on the main thread, and by the background loop in
 * MyCountTask. That loop only reads the counters.
 */
public class HomeFragment extends BaseFragment implements ServiceDetailDataXAdapter.RegisterServiceDataXClick, ServiceDetailDataXAdapter.UnRegisterServiceDataXClick,DropDownNotificationAdapter.ClickMarkRead,DropDownNotificationAdapter.ClickMarkDelete {
    @BindView(R.id.vpTaiKhoan)
    ViewPager vpTaiKhoan;
    @BindView(R.id.vpData)
    ViewPager vpData;
    @BindView(R.id.RelTaiKhoan)
    RelativeLayout RelTaiKhoan;
    @BindView(R.id.RelBundleAccount)
    RelativeLayout RelBundleAccount;
    @BindView(R.id.chartThoaiNoiMang)
    DecoView chartThoaiNoiMang;
    @BindView(R.id.chartThoaiNgoaiMang)
    DecoView chartThoaiNgoaiMang;
    @BindView(R.id.chartSMSTrongNuoc)
    DecoView chartSMSTrongNuoc;
    @BindView(R.id.chartSMSNgoaiMang)
    DecoView chartSMSNgoaiMang;
    @BindView(R.id.chartTKData)
    DecoView chartTKData;
    //thong tin chart
    @BindView(R.id.tvwDataTitle)
    TextView tvwDataTitle;
    /**
     * Bound to the tvTime view. It shows the not_exist text when the number has no data package,
     * and it is hidden while package pages are shown.
     */
    @BindView(R.id.tvTime)
    TextView tvwDataName;
    @BindView(R.id.tvwDataLegend)
    TextView tvwDataLegend;
    //data
    @BindView(R.id.tvwThoaiNoiMang)
    TextView tvwThoaiNoiMang;
    @BindView(R.id.tvwThoaiNgoaiMang)
    TextView tvwThoaiNgoaiMang;
    @BindView(R.id.tvwSMS)
    TextView tvwSMS;
    @BindView(R.id.tvwSMSNgoaiMang)
    TextView tvwSMSNgoaiMang;
    @BindView(R.id.btnThanhToan)
    Button mBtnThanhToan;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.content_home_fragment)
    LinearLayout content_home_fragment;
    @BindView(R.id.account_content)
    LinearLayout account_content;
    @BindView(R.id.btnAddTaiKhoan)
    Button mBtnAddTaiKhoan;
    /**
     * A Spinner, despite the field name. Its selection sets the current number everywhere and
     * starts the per-number requests.
     */
    @BindView(R.id.tvwNumberName)
    Spinner tvwMobileAccount;
    @BindView(R.id.tvwLoaiTB)
    TextView tvwLoaiTB;
    @BindView(R.id.btnDataBuy)
    Button mBtnDataBuy;
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout refresh_home;
    @BindView(R.id.vListData)
    RelativeLayout vListData;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    @BindView(R.id.rlNotification)
    RelativeLayout mRlNotification;
    @BindView(R.id.tvNumberNotification)
    TextView mTvNumberNotification;
    /**
     * Shared by every bundle gauge label. It prints whole numbers with grouping, so a remain of
     * 1500.6 becomes "1,501" in an English locale.
     */
    static final NumberFormat decFormat = new DecimalFormat("#,###,###");

    @BindView(R.id.vpDataRemain)
    LinearLayout vpDataRemain;
    /**
     * The last product-line result list from getAccountNoneMobile, kept in the order the server
     * returned it.
     */
    private List<AccountNoneMobileResponse.AccountNoneMobileResponseResult> data_account_none_mobile;
    /**
     * One indicator dot per data package page. It is rebuilt by setUiPageViewController and
     * recoloured by the vpData page listener.
     */
    private ImageView[] dots;
    /**
     * Spinner overlays added to four containers in onViewCreated. Each is removed by the callback
     * of the request that fills that container.
     */
    private View processBarTK, processBarVlistData, processBarBundle, processBarNoneAccount;
    /**
     * The session read from preferences and the number whose details are being loaded. Every
     * dashboard request body is built from these two values.
     */
    protected String msisdn, sessionId;
    /**
     * Width of the notification drop-down, in pixels rather than dp.
     */
    private static int POPUP_WINDOW_WIDTH = 800;
    private PopupWindow mPopupWindowNotification;
    private ListView mListViewNotification;
    private DropDownNotificationAdapter mNotificationAdapter;
    private ServiceDetailDataXAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private SpinnerAccountAdapter mobile_adapter;
    private View layout_no_account_manage;
    /**
     * The user's number lists per product line. They are filled from subscriber info and extended
     * by getAccountNoneMobile. MyCountTask treats the user as having accounts when any of the four
     * is non-empty.
     */
    private ArrayList<String> list_mobile, list_fiber_account, list_mytv_account, list_phone_account;
    /**
     * The same list instance is handed to ServiceDetailDataXAdapter, so getListDataX refills it in
     * place and then notifies the adapter.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();
    /**
     * Loading dialog that is rebuilt by initProcessing before each reload and dismissed when
     * MyCountTask finishes.
     */
    private Dialog loading_;
    APIService apiService;
    /**
     * Backing list of the notification adapter. It grows with each page from initDataNotification
     * and is cleared only on a reload.
     */
    ArrayList<GetRecentNotificationModel.NotificationResult> mNotificationList = new ArrayList<>();

    /**
     * Groups getAccountNoneMobile results under the keys "mytv", "fiber" and "phone". The spinner
     * listeners read it to list the service rows of the chosen account.
     */
    private Map<String, List<AccountNoneMobileResponse.AccountNoneMobileResponseResult>> list_account_none_mobile = new HashMap<>();

    @Override
    protected void onInitData() {
        // The service must exist before the notification request just below uses it.
        apiService = APIUtils.getSOService();
        // newPointer still holds its initial "1" here, so the first notification page is requested
        // without clearing the list.
        initDataNotification(newPointer, false);
        initPopupDataNotification();
        // isCheckUpdatePopup is a static flag on AppVNPT, so the version check runs once per
        // process, not on every return to this screen.
        if (!AppVNPT.isCheckUpdatePopup) {
            initDataIntro();
            AppVNPT.isCheckUpdatePopup = true;
        }
        // The tooltip on the add-account button is shown only while the "tool_tip" preference is
        // still empty. Writing "show" afterwards keeps it from appearing again.
        isShowToolTip = SharePref.read("tool_tip", "");
        if (isShowToolTip != null && isShowToolTip.equals("")) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(getMainActivity())
                    .anchorView(mBtnAddTaiKhoan)
                    .text(R.string.tv_nhan_vao_day)
                    .textColor(getMainActivity().getResources().getColor(R.color.white))
                    .backgroundColor(getMainActivity().getResources().getColor(R.color.end_app_color))
                    .arrowColor(getMainActivity().getResources().getColor(R.color.end_app_color))
                    .gravity(Gravity.END)
                    .animated(true)
                    .transparentOverlay(false)
                    .build();
            tooltip.show();
            SharePref.write("tool_tip", "show");
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
    /**
     * Static, so the static pager fragments below can translate labels. onCreate refills them from
     * the current string resources. The map keys are the label texts sent by the server.
     */
    private static Map<String, String> map_lang_account_bundle_postpaid = new HashMap<String, String>();
    private static Map<String, String> map_lang_account_bundle_prepaid = new HashMap<String, String>();
    /**
     * Maps server bundle names, after initBundleChart normalises their case, to localised labels.
     */
    private Map<String, String> map_data_bundle = new HashMap<String, String>();
    /**
     * Payment type of the current number as returned by getThongTinTB. It is passed to the details
     * screen and decides which balance endpoint bindRepaidAccounts calls.
     */
    public String tra_sau = "0";
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // getString needs an attached fragment, so the maps are filled here rather than in field
        // initialisers. Re-putting the same keys just overwrites the values.
        map_lang_account_bundle_postpaid.put("Cước tháng", getString(R.string.cuoc_thang));
        map_lang_account_bundle_postpaid.put("Cước tháng 1", getString(R.string.cuoc_thang_01));
        map_lang_account_bundle_postpaid.put("Cước tháng 2", getString(R.string.cuoc_thang_02));
        map_lang_account_bundle_postpaid.put("Cước tháng 3", getString(R.string.cuoc_thang_03));
        map_lang_account_bundle_postpaid.put("Chu kỳ", getString(R.string.chu_ky));
        map_lang_account_bundle_prepaid.put("Hạn sử dụng", getString(R.string.hang_su_dung));
        map_lang_account_bundle_prepaid.put("Định kỳ 2", getString(R.string.tk_dinh_ky_vnpt));
        map_lang_account_bundle_prepaid.put("Định kỳ 1", getString(R.string.tkkm_dinh_ky_vnpt));
        map_lang_account_bundle_prepaid.put("TKKM1 VNPT", getString(R.string.tk_km1));
        map_lang_account_bundle_prepaid.put("Khuyến mại", getString(R.string.tk_km));
        map_lang_account_bundle_prepaid.put("Khuyến mại 1", getString(R.string.tk_km1));
        map_lang_account_bundle_prepaid.put("Khuyến mại 2", getString(R.string.tkkm_vnpt));
        map_lang_account_bundle_prepaid.put("Tài khoản chính", getString(R.string.tk_chinh));
        ////////data bundle
        map_data_bundle.put("Thoại nội mạng", getString(R.string.thoai_vnpt));
        map_data_bundle.put("Thoại ngoại mạng", getString(R.string.thoai_ngoai_mang));
        map_data_bundle.put("Sms nội mạng", getString(R.string.sms_noi_mang));
        map_data_bundle.put("Sms ngoại mạng", getString(R.string.sms_ngoai_mang));
        // Matches the placeholder entry that getBundleInfo builds, so an empty gauge shows the
        // localised loading text.
        map_data_bundle.put("Loading...", getString(R.string.loading));
        map_data_bundle.put("Sms mua gói", getString(R.string.sms_mua_goi));
        map_data_bundle.put("Thoại mua gói", getString(R.string.thoai_mua_goi));
    }

    @Override
    public void onViewCreated(View _view, Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);
        // Needed for registerAccountManage, which receives Boolean events from the default bus.
        // Paired with the unregister in onDestroyView, so a view recreated from the back stack
        // registers again.
        EventBus.getDefault().register(this);

        // The session comes from preferences and the number from the global current number. Every
        // request in this class reads these two fields.
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        // The side padding with clipping turned off lets the neighbouring balance pages show at
        // the edges. The page margin separates them.
        vpTaiKhoan.setPadding(getResources().getDimensionPixelOffset(R.dimen.default_gap),
                0, getResources()
                        .getDimensionPixelOffset(R.dimen.default_gap),
                0);
        vpTaiKhoan.setClipToPadding(false);
        vpTaiKhoan.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.haft_gap));
        vpTaiKhoan.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int position_offset_pixel) {
                // scale the neighbouring pages while scrolling
                if (position + 1 > total_balance) {
                    return;
                }
                // Looks up the pager's children at indexes around position. The previous or far
                // child is scaled the opposite way to the page that is growing.
                final View current_elem = vpTaiKhoan.getChildAt(position);
                final View next_elem = vpTaiKhoan.getChildAt(position + 1);

                View before_current_element = null;
                if (position > 0) {
                    before_current_element = vpTaiKhoan.getChildAt(position - 1);
                }

                if (before_current_element != null) {
                    before_current_element.animate().scaleX((float) (1d + 0.11d * positionOffset));
                    before_current_element.animate().scaleY((float) (1d + 0.11d * positionOffset));
                } else {
                    final View remote_last_element = vpTaiKhoan.getChildAt(position + 2);
                    if (remote_last_element != null) {
                        remote_last_element.animate().scaleX((float) (1d + 0.11d * (1f - positionOffset)));
                        remote_last_element.animate().scaleY((float) (1d + 0.11d * (1f - positionOffset)));
                    }
                }
                if (current_elem != null) {
                    // With positionOffset 0.5 the current page scales to 1.035 and the next to
                    // 1.055. At offset 0 the current page is 1.07 and the next is 1.0.
                    current_elem.animate().scaleX((float) (1d + 0.07d * (1f - positionOffset)));
                    current_elem.animate().scaleY((float) (1d + 0.07d * (1f - positionOffset)));
                }
                if (next_elem != null) {
                    next_elem.animate().scaleX((float) (1d + 0.11d * positionOffset));
                    next_elem.animate().scaleY((float) (1d + 0.11d * positionOffset));
                    final View remote_last_element = vpTaiKhoan.getChildAt(position + 2);
                    if (remote_last_element != null) {
                        remote_last_element.animate().scaleX((float) (1d + 0.11d * (1f - positionOffset)));
                        remote_last_element.animate().scaleY((float) (1d + 0.11d * (1f - positionOffset)));
                    }
                } else {
                    final View remote_last_element = vpTaiKhoan.getChildAt(position - 2);
                    if (remote_last_element != null) {
                        remote_last_element.animate().scaleX((float) (1d + 0.11d * (1f - positionOffset)));
                        remote_last_element.animate().scaleY((float) (1d + 0.11d * (1f - positionOffset)));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initPopupNotification reconfigures the shared popup on each tap, then anchors it under
        // the bell view.
        mRlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupNotification().showAsDropDown(v, 0, 0);
            }
        });
        // The fiber, TV and phone lists are created once per view. Refresh clears only
        // list_mobile, so entries for the other lines persist across reloads.
        list_mobile = new ArrayList<String>();
        ///Fiber numbers
        list_fiber_account = new ArrayList<String>();
        ///myTV numbers
        list_mytv_account = new ArrayList<String>();
        ///vnpt numbers
        list_phone_account = new ArrayList<String>();
        // The spinner shows list_mobile directly, so clearing that list and notifying the adapter
        // empties the spinner.
        tvwMobileAccount.setPrompt("--TK mobile--");
        mobile_adapter = new SpinnerAccountAdapter(getContext(), R.layout.item_account_dashboard_spinner, list_mobile);
        tvwMobileAccount.setAdapter(mobile_adapter);
        // Dismisses any dialog left from a previous view before initProcessing replaces the field.
        if (loading_ != null)
            loading_.dismiss();
        initProcessing();
        // The overlays are created before any request is sent, so each callback finds its overlay
        // and can remove it.
        processBarTK = addProgressBarToElements();
        processBarBundle = addProgressBarToElements();
        processBarNoneAccount = addProgressBarToNoneAccount();
        processBarVlistData = addProgressBarToElements();
        if (processBarTK != null)
            RelTaiKhoan.addView(processBarTK);
        if (processBarBundle != null)
            RelBundleAccount.addView(processBarBundle);
        if (processBarVlistData != null)
            vListData.addView(processBarVlistData);
        if (processBarNoneAccount != null)
            content_home_fragment.addView(processBarNoneAccount);
        // Resets the shared counters that MyCountTask polls. Without this, a count left from an
        // earlier load could end the new wait at once.
        total_thread = 0;
        found_info = true;
        // runOnUiThread runs the body immediately on the main thread here. As a result
        // inited_before is already true when the spinner selection caused by getSubscriberInfo
        // arrives. The expected count of 6 covers subscriber info plus the five per-number
        // requests.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inited_before = true;
                new MyCountTask().execute(6);
            }
        });
        // The subscriber request is sent 300 ms after the counting task has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSubscriberInfo();
            }
        }, 300);
        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen number becomes the global current number and is persisted.
                // TOKEN_VI_DIEN_TU is emptied so nothing tied to the previous number is reused.
                AppVNPT.API_MSISDN = mobile_adapter.getItem(i);
                AppVNPT.TOKEN_VI_DIEN_TU = "";
                SharePref.write("login_msisdn", mobile_adapter.getItem(i));
                msisdn = mobile_adapter.getItem(i);

                // A selection that comes from neither the initial load (inited_before) nor
                // refreshLayout (listenOnEvent) is a user change. Only then is a fresh task
                // started. It expects 5 counts because subscriber info is not reloaded.
                if (!listenOnEvent) {
                    if (!inited_before) {
                        total_thread = 0;
                        found_info = true;
                        if (loading_ != null)
                            loading_.dismiss();
                        initProcessing();
                        new MyCountTask().execute(5);
                    }
                }

                // These requests run for the number just stored in msisdn. getThongTinTB chains
                // the balance and bundle requests once the payment type is known.
                getThongTinTB();
                getDataRemain();
                getAccountNoneMobile();

                // The map is cleared after the request is queued. The response arrives later on
                // the main thread, so it fills an empty map.
                list_account_none_mobile.clear();

                // Both flags are consumed by this single selection, so the next selection counts
                // as a user change.
                listenOnEvent = false;
                inited_before = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        refresh_home.setColorSchemeColors(Color.parseColor("#FF4081"));
        // Swipe refresh repeats the onViewCreated sequence. It clears the number list, resets the
        // counters, starts a 6-count task and refetches subscriber info 300 ms later.
        refresh_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading_ != null)
                    loading_.dismiss();
                initProcessing();
                list_mobile.clear();
                mobile_adapter.notifyDataSetChanged();
                total_thread = 0;
                found_info = true;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inited_before = true;
                        new MyCountTask().execute(6);
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSubscriberInfo();
                    }
                }, 300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the swipe spinner after a fixed 500 ms. The loading dialog and
                        // MyCountTask track the real progress.
                        refresh_home.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds a fresh untitled, non-cancelable dialog with a transparent window background around
     * custom_progress_dialog, replacing the previous one in loading_.
     */
    private void initProcessing() {
        loading_ = new Dialog(getActivity());
        loading_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading_.setCancelable(false);
        loading_.setContentView(R.layout.custom_progress_dialog);
    }

    /**
     * Opens account management with argument 0 through the activity's non-base add method.
     */
    @OnClick(R.id.btnAddTaiKhoan)
    void onClickButtonAddTK() {
        ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
    }

    @OnClick(R.id.btnThanhToan)
    void onClickButtonThanhToan() {
        PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
        ((MainActivity) getActivity()).addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
    }

    /**
     * Only hides the badge locally. The server count stays as it is until the next count request.
     */
    @OnClick(R.id.tvNumberNotification)
    void onClickTextViewNumberNotification() {
        mTvNumberNotification.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of the five gauge taps opens ThongTinThueBaoFragment with the current tra_sau value as
     * the "tra_sau" argument.
     */
    @OnClick(R.id.chartThoaiNoiMang)
    void onClickChartThoaiNoiMang() {
        ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tra_sau",tra_sau);
        paymentLoginFragment.setArguments(bundle);
        showNext(paymentLoginFragment, AnimationType.Horizontal, true);
    }
    @OnClick(R.id.chartSMSNgoaiMang)
    void onClickChartSMSNgoaiMang() {
        ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tra_sau",tra_sau);
        paymentLoginFragment.setArguments(bundle);
        showNext(paymentLoginFragment, AnimationType.Horizontal, true);
    }
    @OnClick(R.id.chartThoaiNgoaiMang)
    void onClickChartThoaiNgoaiMang() {
        ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tra_sau",tra_sau);
        paymentLoginFragment.setArguments(bundle);
        showNext(paymentLoginFragment, AnimationType.Horizontal, true);
    }
    @OnClick(R.id.chartSMSTrongNuoc)
    void onClickChartSMSTrongNuoc() {
        ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tra_sau",tra_sau);
        paymentLoginFragment.setArguments(bundle);
        showNext(paymentLoginFragment, AnimationType.Horizontal, true);
    }
    @OnClick(R.id.chartTKData)
    void onClickChartTkData() {
        ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tra_sau",tra_sau);
        paymentLoginFragment.setArguments(bundle);
        showNext(paymentLoginFragment, AnimationType.Horizontal, true);
    }
    /////SUBRIBER INFORMATION
    private void getSubscriberInfo() {
        // The request carries only the session, with an empty second field. It returns the
        // customer's numbers grouped by product line.
        DashboardParamBody.AccountSubscriberBody account_subcriber_body = new DashboardParamBody.AccountSubscriberBody(sessionId, "");
        AppVNPT.API_MY_VNPT.getAccountSubscriber(account_subcriber_body).enqueue(new Callback<DataAccountSubscriberResponse>() {
            @Override
            public void onResponse(Call<DataAccountSubscriberResponse> call, Response<DataAccountSubscriberResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A body error of "401" only sets req_login. MyCountTask acts on it once
                        // the count is reached.
                        if (response.body().getError().equals("401")) {
                            req_login = true;
                        } else {
                            DataAccountSubscriberResponse.DataAccountSubscriberResponseResult result = response.body().getResult();
                            AppVNPT.API_CUST_ID = result.getCustomerId();
                            // For a non-mobile login the profile comes from this response. For a
                            // mobile login it comes from getThongTinTB instead.
                            if (AppVNPT.LOGIN_TYPE_MOBILE == false) {
                                AppVNPT.API_FULL_NAME = result.getFullName();
                                SharePref.write("full_name", result.getFullName());
                                SharePref.write("address", result.getAddress());
                                SharePref.write("email", result.getEmail());
                                SharePref.write("ngay_sinh", result.getBirthday());
                            }
                            DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers subscribers = response.body().getResult().getSubscribers();
                            if (subscribers != null) {
                                List<String> arrMobile = subscribers.getMobile();
                                List<String> arrFiBer = subscribers.getFiber();
                                List<String> arrMyTV = subscribers.getMytv();
                                List<String> arrVNPT = subscribers.getPhone();
                                //Fiber load
                                if (arrFiBer.size() > 0) {
                                    // A product-line list is replaced only when the server returns
                                    // entries for it. An empty server list keeps the previous
                                    // entries.
                                    list_fiber_account.clear();
                                    for (String i : arrFiBer) {
                                        list_fiber_account.add(i);
                                    }
                                }
                                //MyTV load
                                if (arrMyTV.size() > 0) {
                                    list_mytv_account.clear();
                                    for (String i : arrMyTV) {
                                        list_mytv_account.add(i);
                                    }
                                }
                                //VNPT load
                                if (arrVNPT.size() > 0) {
                                    list_phone_account.clear();
                                    for (String i : arrVNPT) {
                                        list_phone_account.add(i);
                                    }
                                }
                                // Duplicates are skipped, so ["a","a","b"] gives a spinner of two
                                // numbers.
                                if (arrMobile.size() > 0) {
                                    list_mobile.clear();
                                    for (String i : arrMobile) {
                                        if (!list_mobile.contains(i)) {
                                            list_mobile.add(i);
                                        }
                                    }
                                    if (list_mobile.size() > 0) {
                                        // Selecting the entry equal to the current number lets the
                                        // spinner's listener start the per-number requests for it.
                                        for (int i = 0; i < list_mobile.size(); i++) {
                                            if (AppVNPT.API_MSISDN.equals(list_mobile.get(i))) {
                                                tvwMobileAccount.setSelection(i);
                                            }
                                        }
                                    }
                                    // Persists the deduplicated number list for other screens.
                                    SharePref.storeArrayListString(list_mobile);
                                }
                            } else {
                                // Without a subscribers block no number is selected in the
                                // spinner, so the per-number requests are started directly.
                                getThongTinTB();
                                getDataRemain();
                                getAccountNoneMobile();
                            }
                            mobile_adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An HTTP 401 sets req_login. Any HTTP failure clears found_info, which
                        // ends the MyCountTask wait without the full count.
                        if (response.code() == 401) {
                            req_login = true;
                        }
                        found_info = false;
                    }
                    // Counts this request toward the 6 that the initial or refresh task expects.
                    total_thread += 1;
                    // With no mobile numbers the spinner never fires a selection, so the
                    // per-number requests are started here instead.
                    if (list_mobile != null && list_mobile.size() == 0) {
                        getThongTinTB();
                        getDataRemain();
                        getAccountNoneMobile();
                    }
                } catch (Exception ex) {
                    // A null body or error field skips the increment above, so the waiting
                    // MyCountTask is ended here as on an HTTP error.
                    found_info = false;
                }
            }

            @Override
            public void onFailure(Call<DataAccountSubscriberResponse> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    // A network failure both counts and clears found_info, so the waiting task
                    // ends at once.
                    total_thread += 1;
                    found_info = false;
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Creates the popup, list view and adapter once. The adapter holds mNotificationList and
     * reports read and delete taps to this fragment.
     */
    public void initPopupDataNotification() {
        mPopupWindowNotification = new PopupWindow(getMainActivity());
        mListViewNotification = new ListView(getMainActivity());
        mNotificationAdapter =
                new DropDownNotificationAdapter(
                        getMainActivity(),
                        R.layout.item_notification_new_layout,
                        mNotificationList,this);
        mNotificationAdapter.setMarkDeleteListener(this);
        mNotificationAdapter.setMarkReadListener(this);
        mListViewNotification.setAdapter(mNotificationAdapter);
    }
    /**
     * Called on every bell tap. It sets the item listener, size, background and content on the
     * same popup and list view, and returns the popup for showAsDropDown.
     */
    private PopupWindow initPopupNotification(){
        // the drop down list is a list view
        mListViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // set on item selected
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Records the tapped row in the adapter, then closes the drop-down.
                mNotificationAdapter.setSelectedItem(position);
                dismissPopupNotification();
            }
        });
        // some other visual settings
        mPopupWindowNotification.setFocusable(true);
        // A fixed pixel width, with the height wrapping the list content.
        mPopupWindowNotification.setWidth(POPUP_WINDOW_WIDTH);
        mPopupWindowNotification.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_background));
        mPopupWindowNotification.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        mPopupWindowNotification.setContentView(mListViewNotification);
        return mPopupWindowNotification;
    }
    public void dismissPopupNotification() {

        // Safe to call before initPopupDataNotification has run, since the popup may still be null
        // then.
        if (mPopupWindowNotification != null) {
            mPopupWindowNotification.dismiss();
        }
    }
    /**
     * Paging cursor from the last notification response. It starts at "1", and each successful
     * page replaces it with the server's next pointer.
     */
    private String newPointer = "1";
    /**
     * Fetches a notification page from pointer. Session and pointer are sent only when non-empty.
     * isLoadMore=true clears the current list first, which markDeleteNotification uses to reload
     * from page "1".
     */
    private void initDataNotification(String pointer,boolean isLoadMore) {
        GetRecentNotificationPostModel postModel = new GetRecentNotificationPostModel();

        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSessiodId(sessionId);
        }
        if (pointer != null && !pointer.equals("")) {
            postModel.setPointer(pointer);
        }
        if (isLoadMore) {
            mNotificationList.clear();
        }
        // Asks for at least 20 notifications per page.
        postModel.setMinSize("20");

        String versionName = "";
        try {
            // The app version is sent without dots, so "2.3.1" is sent as "231". A lookup failure
            // leaves it empty.
            versionName = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0).versionName.replaceAll("\\.", "");
        } catch (Exception ignored) {
        }
        postModel.setOs("Android");
        postModel.setVersion(versionName);
        showLoading();
        apiService.postListNotification(postModel).enqueue(new Callback<GetRecentNotificationModel>() {
            @Override
            public void onResponse(Call<GetRecentNotificationModel> call, Response<GetRecentNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Only error code "0" updates the list and pointer. Any other code leaves
                        // both untouched and only hides the loading view.
                        if (response.body() != null && response.body().getErrorCode().equals("0")) {
                            if (response.body().getResult() != null) {
                                mNotificationList.addAll(response.body().getResult());
                            }
                            if (response.body().getPointer() != null) {
                                newPointer = response.body().getPointer();
                            }
                            mNotificationAdapter.notifyDataSetChanged();
                            // After the list changes, the unread badge is refreshed from the
                            // server.
                            initNotificationCount("COUNT");
                        }
                    }
                    hideLoading();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GetRecentNotificationModel> call, Throwable t) {
                try {
                    hideLoading();
                    showToast(getString(R.string.busy_system));
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Updates the unread badge. A count above 100 shows the tv_notification_over_99 text, 1 to 100
     * shows the number itself, and 0 or less hides the badge. A non-numeric count is
     * ignored.
     */
    private void initNotificationCount(String totalUnread) {
        // The count request uses the global session from AppVNPT, not the sessionId field.
        NotificationCountPostModel notificationCountPostModel = new NotificationCountPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            notificationCountPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        notificationCountPostModel.setMode(totalUnread);
        apiService.postCountNotification(notificationCountPostModel).enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                            if (Integer.parseInt(response.body().getCount()) > 100) {
                                mTvNumberNotification.setVisibility(View.VISIBLE);
                                mTvNumberNotification.setText(R.string.tv_notification_over_99);
                            } else if (Integer.parseInt(response.body().getCount()) > 0) {
                                mTvNumberNotification.setVisibility(View.VISIBLE);
                                mTvNumberNotification.setText(response.body().getCount());
                            } else {
                                mTvNumberNotification.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Sends the draft ids to mark as read. On a non-null error code it refreshes only the unread
     * badge, not the list.
     */
    public void markReadNotification(ArrayList<String> listDraftID) {
        MarkReadNotificationPostModel markReadNotificationPostModel = new MarkReadNotificationPostModel();

        if (sessionId != null && !sessionId.equals("")) {
            markReadNotificationPostModel.setSessionId(sessionId);
        }
        if (listDraftID != null && listDraftID.size() > 0) {
            markReadNotificationPostModel.setDraftIdList(listDraftID);
        }
        apiService.postMarkReadNotification(markReadNotificationPostModel).enqueue(new Callback<MarkReadNotificationModel>() {
            @Override
            public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null) {
                            hideLoading();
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
                try {
                    hideLoading();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Uses the same request model as mark-read but calls the delete endpoint. A response with a
     * non-null error code reloads the list from pointer "1" with clearing.
     */
    public void markDeleteNotification(ArrayList<String> listDraftID) {
        MarkReadNotificationPostModel markDeleteNotificationPostModel = new MarkReadNotificationPostModel();

        if (sessionId != null && !sessionId.equals("")) {
            markDeleteNotificationPostModel.setSessionId(sessionId);
        }
        if (listDraftID != null && listDraftID.size() > 0) {
            markDeleteNotificationPostModel.setDraftIdList(listDraftID);
        }
        apiService.postMarkDeleteNotification(markDeleteNotificationPostModel).enqueue(new Callback<MarkReadNotificationModel>() {
            @Override
            public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getErrorCode() != null) {
                            hideLoading();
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
                try {
                    hideLoading();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Set by the initial load and by swipe refresh just before their counting task starts. The
     * next spinner selection consumes it instead of starting a second task.
     */
    private Boolean inited_before = false;
    /**
     * listMarkRead keeps every id marked so far, so each tap resends all earlier ids plus the new
     * one. listMarkDelete holds only the latest id.
     */
    public ArrayList<String> listMarkRead = new ArrayList<>();
    public ArrayList<String> listMarkDelete = new ArrayList<>();
    @Override
    public void onClickMarkRead(String draftId) {
        if (listMarkRead != null) {
            listMarkRead.add(draftId);
            markReadNotification(listMarkRead);
        }
    }

    @Override
    public void onClickMarkDelete(String draftId) {
        if (listMarkDelete != null) {
            // Clearing first means each delete request carries exactly one id.
            if (listMarkDelete.size() > 0)
                listMarkDelete.clear();
            listMarkDelete.add(draftId);
            markDeleteNotification(listMarkDelete);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getMainActivity();
    }

    /**
     * Set by getDataRemain for the current number. It decides whether the buy button opens the
     * package popup or the service detail screen.
     */
    private boolean isDataPackageExist = false;

    /**
     * Loads the current number's details. Whatever the outcome, it then counts one request and
     * chains bindRepaidAccounts and getBundleInfo with the resulting tra_sau.
     */
    private void getThongTinTB() {
        DashboardParamBody.AccountInfoBody account_info_body = new DashboardParamBody.AccountInfoBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountInformation(account_info_body).enqueue(new Callback<DataAccountInfoResponse>() {
            @Override
            public void onResponse(Call<DataAccountInfoResponse> call, Response<DataAccountInfoResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            // Here the 401 marker sits inside the result object, unlike the other
                            // responses, which carry it on the body.
                            if (response.body().getResult().getError() != null && response.body().getResult().getError().equals("401")) {
                                req_login = true;
                            } else {
                                DataAccountInfoResponse.DataAccountInfoResponseResult result = response.body().getResult();
                                // For a mobile login the owner profile is stored only once per
                                // fragment instance. Later number changes keep the first owner.
                                if (AppVNPT.LOGIN_TYPE_MOBILE == true && !owner_loaded) {
                                    AppVNPT.API_FULL_NAME = result.getTenTB();
                                    AppVNPT.API_SO_GT = result.getSoGT();
                                    SharePref.write("full_name", result.getTenTB());
                                    SharePref.write("address", result.getDiaChi());
                                    SharePref.write("email", result.getEmail());
                                    SharePref.write("ngay_sinh", result.getNgaySinh());
                                    SharePref.write("so_gt", result.getSoGT());
                                    owner_loaded = true;
                                }
                                // The ID value and the payment type are stored for every number,
                                // independent of owner_loaded.
                                AppVNPT.API_SO_GT = result.getSoGT();
                                SharePref.write("so_gt", result.getSoGT());
                                // A null payment type keeps the previous tra_sau, although the
                                // null is still written to preferences below.
                                if (result.getTraSau() != null)
                                    tra_sau = result.getTraSau();
                                SharePref.write("tra_sau", result.getTraSau());
                                if (result.getTenTB() != null)
                                    tvwLoaiTB.setText(result.getTenTB());
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            req_login = true;
                        }
                    }
                    // Runs for success, 401 and HTTP errors alike. It counts this request, then
                    // starts the balance and bundle requests, which count as two more.
                    total_thread += 1;
                    bindRepaidAccounts(tra_sau);
                    getBundleInfo(tra_sau);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<DataAccountInfoResponse> call, Throwable t) {
                try {
                    // On failure, bindRepaidAccounts(null) shows one placeholder balance page. The
                    // bundle gauges still load using the last known tra_sau.
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    tvwLoaiTB.setText(getString(R.string.tv_not_found_account_info));
                    total_thread += 1;
                    found_info = false;
                    bindRepaidAccounts(null);
                    getBundleInfo(tra_sau);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Loads the non-mobile services of the whole session and rebuilds content_home_fragment with
     * one card per product line that has accounts. The card order is fiber, TV, phone.
     */
    private void getAccountNoneMobile() {
        DashboardParamBody.AccountNoneMobileBody account_non_mobile = new DashboardParamBody.AccountNoneMobileBody(sessionId);
        AppVNPT.API_MY_VNPT.getAccountNoneMobile(account_non_mobile).enqueue(new Callback<AccountNoneMobileResponse>() {
            @Override
            public void onResponse(Call<AccountNoneMobileResponse> call, Response<AccountNoneMobileResponse> response) {
                try {
                    if (processBarNoneAccount != null)
                        content_home_fragment.removeView(processBarNoneAccount);

                    // Removes everything in the container, including cards from an earlier load,
                    // so each response draws the cards from scratch.
                    content_home_fragment.removeAllViews();
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            if (response.body().getError().equals("401")) {
                                req_login = true;
                            } else {
                                // All three cards are inflated up front. Only those whose account
                                // list is non-empty are added to the container.
                                final View view_mytv = loadLayout(R.layout.mytv_layout_dashboard);
                                final View view_fiber = loadLayout(R.layout.fiber_vnn_dashboard);
                                final View view_phone = loadLayout(R.layout.phone_layout_dashboard);
                                data_account_none_mobile = response.body().getResult();
                                if (data_account_none_mobile != null && data_account_none_mobile.size() > 0) {
                                    list_account_none_mobile.clear();
                                    for (int i = 0; i < data_account_none_mobile.size(); i += 1) {
                                        AccountNoneMobileResponse.AccountNoneMobileResponseResult elem = data_account_none_mobile.get(i);
                                        String product_type = elem.getProductLine();
                                        // Each result is grouped by its product line, and its
                                        // account is added to that line's spinner list unless
                                        // already present. Unknown lines are ignored.
                                        switch (product_type) {
                                            case "mytv":
                                                if (!list_mytv_account.contains(elem.getAccount())) {
                                                    list_mytv_account.add(elem.getAccount());
                                                }

                                                if (list_account_none_mobile.containsKey("mytv")) {
                                                    list_account_none_mobile.get("mytv").add(elem);
                                                } else {
                                                    List<AccountNoneMobileResponse.AccountNoneMobileResponseResult> item = new ArrayList<>();
                                                    item.add(elem);
                                                    list_account_none_mobile.put("mytv", item);
                                                }
                                                break;
                                            case "fiber":
                                                if (!list_fiber_account.contains(elem.getAccount())) {
                                                    list_fiber_account.add(elem.getAccount());
                                                }

                                                if (list_account_none_mobile.containsKey("fiber")) {
                                                    list_account_none_mobile.get("fiber").add(elem);
                                                } else {
                                                    List<AccountNoneMobileResponse.AccountNoneMobileResponseResult> item = new ArrayList<>();
                                                    item.add(elem);
                                                    list_account_none_mobile.put("fiber", item);
                                                }
                                                break;
                                            case "phone":
                                                if (!list_phone_account.contains(elem.getAccount())) {
                                                    list_phone_account.add(elem.getAccount());
                                                }

                                                if (list_account_none_mobile.containsKey("phone")) {
                                                    list_account_none_mobile.get("phone").add(elem);
                                                } else {
                                                    List<AccountNoneMobileResponse.AccountNoneMobileResponseResult> item = new ArrayList<>();
                                                    item.add(elem);
                                                    list_account_none_mobile.put("phone", item);
                                                }
                                                break;
                                        }
                                    }
                                    if (list_fiber_account.size() > 0) {
                                        final TextView fiber_sum_package = (TextView) view_fiber.findViewById(R.id.fiber_sum_package);
                                        // The fiber key exists only if the response contained
                                        // fiber services. Otherwise the account came from
                                        // subscriber info alone, and the else branch shows a
                                        // zero-package card.
                                        if (list_account_none_mobile.containsKey("fiber")) {
                                            final LinearLayout row_list_fiber = (LinearLayout) view_fiber.findViewById(R.id.row_list_fiber);
                                            final AppCompatSpinner fiber_account_spinner = (AppCompatSpinner) view_fiber.findViewById(R.id.tvFiberAccount);
                                            // Always true once the key exists, because the group
                                            // is created with its first element. So the card and
                                            // its pay button are added here.
                                            if (list_account_none_mobile.get("fiber").size() > 0) {
                                                content_home_fragment.addView(view_fiber);
                                                final Button btn_pay_fiber = (Button) view_fiber.findViewById(R.id.btn_pay_fiber);
                                                // The pay button opens the payment screen with
                                                // PAY_TYPE "FIBER".
                                                btn_pay_fiber.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("PAY_TYPE", "FIBER");
                                                        paymentLoginFragment.setArguments(bundle);
                                                        ((MainActivity) getActivity()).addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                                                    }
                                                });
                                            }
                                            fiber_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_fiber_account));
                                            fiber_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    // Rebuilds the rows for the chosen account on every
                                                    // selection, so rows from the previous account do
                                                    // not accumulate.
                                                    row_list_fiber.removeAllViews();

                                                    // The chosen fiber account is stored globally and in
                                                    // preferences for the payment screen.
                                                    AppVNPT.ACCOUNT_FIBER = list_fiber_account.get(i);
                                                    SharePref.write("account_fiber", list_fiber_account.get(i));

                                                    int total_packages = 0;
                                                    boolean found = false;
                                                    // Lists every grouped service whose account equals
                                                    // the chosen one. Two services on the account give
                                                    // total_packages 2 and the plural label.
                                                    for (int j = 0; j < list_account_none_mobile.get("fiber").size(); j += 1) {
                                                        if (list_account_none_mobile.get("fiber").get(j).getAccount().equals(list_fiber_account.get(i))) {
                                                            total_packages += 1;
                                                            found = true;
                                                            View text_view_fiber = loadLayout(R.layout.row_fibervnn_service);
                                                            TextView fiber_package_name = (TextView) text_view_fiber.findViewById(R.id.package_name);
                                                            fiber_package_name.setText(list_account_none_mobile.get("fiber").get(j).getDescription());
                                                            TextView fiber_fee = (TextView) text_view_fiber.findViewById(R.id.package_money);
                                                            // The charge string is parsed as a double and
                                                            // formatted with "#,##0.##", so "150000" shows as
                                                            // "150,000" in an English locale.
                                                            fiber_fee.setText(format.format(Double.parseDouble(list_account_none_mobile.get("fiber").get(j).getCharging())));
                                                            row_list_fiber.addView(text_view_fiber);
                                                        }
                                                    }
                                                    String plural = "";
                                                    if (total_packages > 1) {
                                                        plural = getString(R.string.tv_sum_packs);
                                                    } else {
                                                        plural = getString(R.string.tv_sum_pack);
                                                    }
                                                    fiber_sum_package.setText(getString(R.string.tv_sum) + " " + total_packages + " " + plural);
                                                    // An account with no matching services hides the pay
                                                    // button and shows the not-found text instead of
                                                    // rows.
                                                    if (!found) {
                                                        view_fiber.findViewById(R.id.btn_pay_fiber).setVisibility(View.GONE);
                                                        row_list_fiber.addView(addTextNotFound(getString(R.string.tv_notfound)));
                                                    } else {
                                                        view_fiber.findViewById(R.id.btn_pay_fiber).setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                        } else {
                                            // A known account with no fiber services: the summary
                                            // reads 0 packages, the dashboard section holds only
                                            // the not-found text, and the spinner just records the
                                            // chosen account.
                                            fiber_sum_package.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_pack));
                                            final AppCompatSpinner fiber_account_spinner = (AppCompatSpinner) view_fiber.findViewById(R.id.tvFiberAccount);
                                            fiber_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_fiber_account));
                                            fiber_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    AppVNPT.ACCOUNT_FIBER = list_fiber_account.get(i);
                                                    SharePref.write("account_fiber", list_fiber_account.get(i));
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                            ((LinearLayout) view_fiber.findViewById(R.id.dashboard_fiber)).removeAllViews();
                                            ((LinearLayout) view_fiber.findViewById(R.id.dashboard_fiber)).addView(addTextNotFound(getString(R.string.not_found)));
                                            content_home_fragment.addView(view_fiber);
                                        }
                                    }
                                    // The TV card follows the same steps as the fiber card, with
                                    // PAY_TYPE "MYTV" and the not_found text for an account
                                    // without services.
                                    if (list_mytv_account.size() > 0) {
                                        final TextView mytv_target = (TextView) view_mytv.findViewById(R.id.mytv_target);
                                        if (list_account_none_mobile.containsKey("mytv")) {
                                            final LinearLayout row_list_mytv = (LinearLayout) view_mytv.findViewById(R.id.row_list_mytv);
                                            final AppCompatSpinner mytv_account_spinner = (AppCompatSpinner) view_mytv.findViewById(R.id.tvMyTVAccount);
                                            if (list_account_none_mobile.get("mytv").size() > 0) {
                                                content_home_fragment.addView(view_mytv);
                                                final View btn_pay_mytv = view_mytv.findViewById(R.id.btn_pay_mytv);
                                                btn_pay_mytv.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("PAY_TYPE", "MYTV");
                                                        paymentLoginFragment.setArguments(bundle);
                                                        ((MainActivity) getActivity()).addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                                                    }
                                                });
                                            }
                                            mytv_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_mytv_account));
                                            mytv_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    row_list_mytv.removeAllViews();

                                                    AppVNPT.ACCOUNT_MYTV = list_mytv_account.get(i);
                                                    Log.d("abcd", "accountMyTv():" + AppVNPT.ACCOUNT_MYTV);
                                                    SharePref.write("account_mytv", list_mytv_account.get(i));

                                                    int total_packages = 0;
                                                    boolean found = false;
                                                    for (int j = 0; j < list_account_none_mobile.get("mytv").size(); j += 1) {
                                                        if (list_account_none_mobile.get("mytv").get(j).getAccount().equals(list_mytv_account.get(i))) {
                                                            total_packages += 1;
                                                            found = true;
                                                            View text_view_mytv = loadLayout(R.layout.row_fibervnn_service);
                                                            TextView mytv_package_name = (TextView) text_view_mytv.findViewById(R.id.package_name);
                                                            mytv_package_name.setText(list_account_none_mobile.get("mytv").get(j).getDescription());
                                                            TextView mytv_fee = (TextView) text_view_mytv.findViewById(R.id.package_money);
                                                            mytv_fee.setText(format.format(Double.parseDouble(list_account_none_mobile.get("mytv").get(j).getCharging())));
                                                            row_list_mytv.addView(text_view_mytv);
                                                        }
                                                    }
                                                    String plural = "";
                                                    if (total_packages > 1) {
                                                        plural = getString(R.string.tv_sum_packs);
                                                    } else {
                                                        plural = getString(R.string.tv_sum_pack);
                                                    }
                                                    mytv_target.setText(getString(R.string.tv_sum) + " " + total_packages + " " + plural);
                                                    if (!found) {
                                                        view_mytv.findViewById(R.id.btn_pay_mytv).setVisibility(View.GONE);
                                                        row_list_mytv.addView(addTextNotFound(getString(R.string.not_found)));
                                                    } else {
                                                        view_mytv.findViewById(R.id.btn_pay_mytv).setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                        } else {
                                            mytv_target.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_pack));
                                            final AppCompatSpinner mytv_account_spinner = (AppCompatSpinner) view_mytv.findViewById(R.id.tvMyTVAccount);
                                            mytv_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_mytv_account));
                                            mytv_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    AppVNPT.ACCOUNT_MYTV = list_mytv_account.get(i);
                                                    Log.d("abcd", "accountMyTv():" + AppVNPT.ACCOUNT_MYTV);
                                                    SharePref.write("account_mytv", list_mytv_account.get(i));
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                            ((LinearLayout) view_mytv.findViewById(R.id.dashboard_mytv)).removeAllViews();
                                            ((LinearLayout) view_mytv.findViewById(R.id.dashboard_mytv)).addView(addTextNotFound(getString(R.string.not_found)));
                                            content_home_fragment.addView(view_mytv);
                                        }
                                    }
                                    // The phone card follows the same steps, but it counts
                                    // accounts rather than packages, and each row shows the
                                    // account instead of a description.
                                    if (list_phone_account.size() > 0) {
                                        final TextView phone_sum_account = (TextView) view_phone.findViewById(R.id.phone_sum_account);
                                        if (list_account_none_mobile.containsKey("phone")) {
                                            final LinearLayout row_list_vnpt = (LinearLayout) view_phone.findViewById(R.id.row_list_vnpt);
                                            final AppCompatSpinner phone_account_spinner = (AppCompatSpinner) view_phone.findViewById(R.id.tvPhoneAccount);
                                            if (list_account_none_mobile.get("phone").size() > 0) {
                                                content_home_fragment.addView(view_phone);
                                                final View btn_pay_phone = view_phone.findViewById(R.id.btn_pay_vnpt);
                                                btn_pay_phone.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("PAY_TYPE", "PHONE");
                                                        paymentLoginFragment.setArguments(bundle);
                                                        ((MainActivity) getActivity()).addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                                                    }
                                                });
                                            }
                                            phone_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_phone_account));
                                            phone_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    row_list_vnpt.removeAllViews();

                                                    AppVNPT.ACCOUNT_VNPT = list_phone_account.get(i);
                                                    SharePref.write("account_phone", list_phone_account.get(i));

                                                    int total_packages = 0;
                                                    boolean found = false;
                                                    for (int j = 0; j < list_account_none_mobile.get("phone").size(); j += 1) {
                                                        if (list_account_none_mobile.get("phone").get(j).getAccount().equals(list_phone_account.get(i))) {
                                                            total_packages += 1;
                                                            found = true;
                                                            View text_view_mytv = loadLayout(R.layout.row_fibervnn_service);
                                                            TextView vnpt_package_name = (TextView) text_view_mytv.findViewById(R.id.package_name);
                                                            vnpt_package_name.setText(list_account_none_mobile.get("phone").get(j).getAccount());
                                                            TextView vnpt_fee = (TextView) text_view_mytv.findViewById(R.id.package_money);
                                                            vnpt_fee.setText(format.format(Double.parseDouble(list_account_none_mobile.get("phone").get(j).getCharging())));
                                                            row_list_vnpt.addView(text_view_mytv);
                                                        }
                                                    }
                                                    String plural = "";
                                                    if (total_packages > 1) {
                                                        plural = getString(R.string.tv_sum_accounts);
                                                    } else {
                                                        plural = getString(R.string.tv_sum_account);
                                                    }
                                                    phone_sum_account.setText(getString(R.string.tv_sum) + " " + total_packages + " " + plural);
                                                    if (!found) {
                                                        view_phone.findViewById(R.id.btn_pay_vnpt).setVisibility(View.GONE);
                                                        row_list_vnpt.addView(addTextNotFound(getString(R.string.not_found)));
                                                    } else {
                                                        view_phone.findViewById(R.id.btn_pay_vnpt).setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {
                                                    // If nothing is selected, the first phone account
                                                    // becomes the global one.
                                                    if (list_phone_account.size() > 0) {
                                                        AppVNPT.ACCOUNT_VNPT = list_phone_account.get(0);
                                                    }
                                                }
                                            });
                                        } else {
                                            phone_sum_account.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_account));
                                            final AppCompatSpinner phone_account_spinner = (AppCompatSpinner) view_phone.findViewById(R.id.tvPhoneAccount);
                                            phone_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_phone_account));
                                            phone_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    AppVNPT.ACCOUNT_VNPT = list_phone_account.get(i);
                                                    SharePref.write("account_phone", list_phone_account.get(i));
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {
                                                    if (list_phone_account.size() > 0) {
                                                        AppVNPT.ACCOUNT_VNPT = list_phone_account.get(0);
                                                    }
                                                }
                                            });
                                            ((LinearLayout) view_phone.findViewById(R.id.dashboard_phone)).removeAllViews();
                                            ((LinearLayout) view_phone.findViewById(R.id.dashboard_phone)).addView(addTextNotFound(getString(R.string.not_found)));
                                            content_home_fragment.addView(view_phone);
                                        }
                                    }
                                } else {
                                    // An empty or null result list still draws a zero-package card
                                    // for each line that has accounts from subscriber info.
                                    if (list_fiber_account.size() > 0) {
                                        final TextView fiber_sum_package = (TextView) view_fiber.findViewById(R.id.fiber_sum_package);
                                        fiber_sum_package.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_pack));
                                        final AppCompatSpinner fiber_account_spinner = (AppCompatSpinner) view_fiber.findViewById(R.id.tvFiberAccount);
                                        fiber_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_fiber_account));
                                        fiber_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                AppVNPT.ACCOUNT_FIBER = list_fiber_account.get(i);
                                                SharePref.write("account_fiber", list_fiber_account.get(i));
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                        ((LinearLayout) view_fiber.findViewById(R.id.dashboard_fiber)).removeAllViews();
                                        ((LinearLayout) view_fiber.findViewById(R.id.dashboard_fiber)).addView(addTextNotFound(getString(R.string.not_found)));
                                        content_home_fragment.addView(view_fiber);
                                    }
                                    if (list_mytv_account.size() > 0) {
                                        final TextView mytv_target = (TextView) view_mytv.findViewById(R.id.mytv_target);
                                        mytv_target.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_pack));
                                        final AppCompatSpinner mytv_account_spinner = (AppCompatSpinner) view_mytv.findViewById(R.id.tvMyTVAccount);
                                        mytv_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_mytv_account));
                                        mytv_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                AppVNPT.ACCOUNT_MYTV = list_mytv_account.get(i);
                                                Log.d("abcd", "accountMyTv():" + AppVNPT.ACCOUNT_MYTV);
                                                SharePref.write("account_mytv", list_mytv_account.get(i));
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                        ((LinearLayout) view_mytv.findViewById(R.id.dashboard_mytv)).removeAllViews();
                                        ((LinearLayout) view_mytv.findViewById(R.id.dashboard_mytv)).addView(addTextNotFound(getString(R.string.not_found)));
                                        content_home_fragment.addView(view_mytv);
                                    }
                                    if (list_phone_account.size() > 0) {
                                        final TextView phone_sum_account = (TextView) view_phone.findViewById(R.id.phone_sum_account);
                                        phone_sum_account.setText(getString(R.string.tv_sum) + " 0 " + getString(R.string.tv_sum_account));
                                        final AppCompatSpinner phone_account_spinner = (AppCompatSpinner) view_phone.findViewById(R.id.tvPhoneAccount);
                                        phone_account_spinner.setAdapter(new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, list_phone_account));
                                        phone_account_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                AppVNPT.ACCOUNT_VNPT = list_phone_account.get(i);
                                                SharePref.write("account_phone", list_phone_account.get(i));
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                        ((LinearLayout) view_phone.findViewById(R.id.dashboard_phone)).removeAllViews();
                                        ((LinearLayout) view_phone.findViewById(R.id.dashboard_phone)).addView(addTextNotFound(getString(R.string.not_found)));
                                        content_home_fragment.addView(view_phone);
                                    }
                                }
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            req_login = true;
                        }
                    }
                    // Counted only when no exception is thrown above. For example, a null body
                    // skips this increment.
                    total_thread += 1;
                } catch (Exception ex) {

                }
                Log.d("abcd", "account fiber" + AppVNPT.ACCOUNT_FIBER);
            }

            @Override
            public void onFailure(Call<AccountNoneMobileResponse> call, Throwable t) {
                // On failure the container is emptied, so no service cards show.
                // bindRepaidAccounts(null) then replaces the balance pages with one placeholder
                // page.
                try {
                    if (processBarNoneAccount != null)
                        content_home_fragment.removeView(processBarNoneAccount);
                    content_home_fragment.removeAllViews();
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    total_thread += 1;
                    found_info = false;
                    bindRepaidAccounts(null);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Loads the voice and SMS bundles for msisdn and draws them into the four gauges in the
     * server's list order: index 0 to chartThoaiNoiMang, 1 to chartThoaiNgoaiMang, 2 to
     * chartSMSTrongNuoc, 3 to chartSMSNgoaiMang.
     */
    private void getBundleInfo(final String tra_sau) {
        DashboardParamBody.AccountBundleBody account_bundle_body = new DashboardParamBody.AccountBundleBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountBundleRemain(account_bundle_body).enqueue(new Callback<DataBundleResponse>() {
            @Override
            public void onResponse(Call<DataBundleResponse> call, Response<DataBundleResponse> response) {
                try {
                    if (processBarBundle != null)
                        RelBundleAccount.removeView(processBarBundle);
                    if (response.isSuccessful()) {
                        // A null error field skips drawing entirely, yet the request is still
                        // counted below.
                        if (response.body().getError() != null) {
                            if (response.body().getError().equals("401")) {
                                req_login = true;
                            } else {
                                List<DataBundleResponse.DataBundleResponseResult> result = response.body().getResult();
                                // A zero placeholder named "Loading...". Its name maps to the
                                // localised loading text in map_data_bundle.
                                DataBundleResponse.DataBundleResponseResult empty_elem = new DataBundleResponse.DataBundleResponseResult();
                                empty_elem.setTotal(0f);
                                empty_elem.setBalanceName("Loading...");
                                empty_elem.setRemain(0f);
                                //////////CHART/////////////////////////////
                                if (result != null && result.size() > 0) {
                                    // A list of fewer than four gets the zero placeholder for the
                                    // gauges it has no entry for.
                                    while (result.size() < 4) {
                                        // The same placeholder instance is appended. With two
                                        // entries, the third and fourth gauges get it.
                                        result.add(empty_elem);
                                    }
                                    //chartThoaiNoiMang
                                    initBundleChart(chartThoaiNoiMang, result.get(0), tvwThoaiNoiMang, tra_sau);
                                    //chartThoaiNgoaiMang
                                    initBundleChart(chartThoaiNgoaiMang, result.get(1), tvwThoaiNgoaiMang, tra_sau);
                                    //chartSMSTrongNuoc
                                    initBundleChart(chartSMSTrongNuoc, result.get(2), tvwSMS, tra_sau);
                                    //chartSMSNgoaiMang
                                    initBundleChart(chartSMSNgoaiMang, result.get(3), tvwSMSNgoaiMang, tra_sau);
                                } else {
                                    // An empty or null list draws all four gauges as empty and
                                    // shows a busy toast.
                                    initBundleChart(chartThoaiNoiMang, empty_elem, tvwThoaiNoiMang, tra_sau);
                                    initBundleChart(chartThoaiNgoaiMang, empty_elem, tvwThoaiNgoaiMang, tra_sau);
                                    initBundleChart(chartSMSTrongNuoc, empty_elem, tvwSMS, tra_sau);
                                    initBundleChart(chartSMSNgoaiMang, empty_elem, tvwSMSNgoaiMang, tra_sau);
                                    Toast.makeText(getActivity(), "Network busy - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            req_login = true;
                            Toast.makeText(getActivity(), getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Response Failed - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        }
                    }
                    total_thread += 1;
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<DataBundleResponse> call, Throwable t) {
                try {
                    if (processBarBundle != null)
                        RelBundleAccount.removeView(processBarBundle);
                    // On failure all four gauges still get the empty placeholder, so the charts
                    // from an earlier number are replaced.
                    Toast.makeText(getActivity(), "Failure - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                    total_thread += 1;
                    DataBundleResponse.DataBundleResponseResult empty_elem = new DataBundleResponse.DataBundleResponseResult();
                    empty_elem.setTotal(0f);
                    empty_elem.setBalanceName("Loading...");
                    empty_elem.setRemain(0f);
                    initBundleChart(chartThoaiNoiMang, empty_elem, tvwThoaiNoiMang, tra_sau);
                    initBundleChart(chartThoaiNgoaiMang, empty_elem, tvwThoaiNgoaiMang, tra_sau);
                    initBundleChart(chartSMSTrongNuoc, empty_elem, tvwSMS, tra_sau);
                    initBundleChart(chartSMSNgoaiMang, empty_elem, tvwSMSNgoaiMang, tra_sau);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Page count of vpTaiKhoan, set wherever an adapter is installed. The scale listener uses it
     * to stop past the last page.
     */
    private int total_balance;

    /**
     * Rebuilds slide_list indicator dots, all unselected except the first. It must get at least 1,
     * because dots[0] is set last.
     */
    private void setUiPageViewController(int slide_list) {
        pager_indicator.removeAllViews();
        dots = new ImageView[slide_list];
        for (int i = 0; i < slide_list; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are raw pixels, 4 on each side.
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Loads the data package state for msisdn. It fills the package pager and dots, the legend
     * with remaining/total text and end time, and the data gauge.
     */
    private void getDataRemain() {
        DashboardParamBody.AccountDataRemainBody account_data_remain_body = new DashboardParamBody.AccountDataRemainBody(sessionId, msisdn);
        AppVNPT.API_MY_VNPT.getAccountDataRemain(account_data_remain_body).enqueue(new Callback<DataRemainResponse>() {
            @Override
            public void onResponse(Call<DataRemainResponse> call, Response<DataRemainResponse> response) {
                try {
                    if (processBarVlistData != null)
                        vListData.removeView(processBarVlistData);
                    if (response.isSuccessful()) {
                        if (response.body().getError().equals("401")) {
                            req_login = true;
                        } else {
                            DataRemainResponse.DataRemainResponseResult result = response.body().getResult();
                            BundleAmount bundle_help = new BundleAmount();
                            if (result != null && result.getActivePackage() != null) {
                                // Drops the previous dot listener and pages before a new adapter
                                // is installed for this number.
                                vpData.clearOnPageChangeListeners();
                                vpData.removeAllViews();
                                // Shown in the legend when there is no active package or no end
                                // time.
                                String time = "00:00:00";
                                if (result.getActivePackage().size() > 0) {
                                    // The flag follows the current number, so the buy button opens
                                    // the popup only while that number has a package.
                                    isDataPackageExist = true;
                                    // Only the first package's end time is shown. "a/b/c hh:mm"
                                    // keeps the part before the first space and becomes "a.b.c".
                                    time = result.getActivePackage().get(0).getTimeEnd();
                                    if (time != null) {
                                        time = time.trim();
                                        String[] time_arr = time.split(" ");
                                        if (time_arr.length > 0) {
                                            time = time_arr[0].replace("/", ".");
                                        }
                                    }
                                    tvwDataName.setVisibility(View.GONE);
                                    vpDataRemain.setVisibility(View.VISIBLE);
                                    // Uses the child fragment manager, since the pages are
                                    // fragments nested in this one.
                                    DataRemainAdapter adapter = new DataRemainAdapter(getChildFragmentManager(), result.getActivePackage());
                                    final int dotsCount = adapter.getCount();
                                    vpData.setAdapter(adapter);
                                    // Keeps every package page alive, so swiping never recreates
                                    // them.
                                    vpData.setOffscreenPageLimit(adapter.items.size());
                                    vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }

                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            for (int i = 0; i < dotsCount; i++) {
                                                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                                            }

                                            dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                                        }
                                    });
                                    // Called only when at least one package exists, which
                                    // setUiPageViewController needs.
                                    setUiPageViewController(adapter.getCount());
                                } else {
                                    isDataPackageExist = false;
                                    vpDataRemain.setVisibility(View.GONE);
                                    tvwDataName.setText(getString(R.string.not_exist));
                                    tvwDataName.setVisibility(View.VISIBLE);
                                }
                                // The legend uses the server's text forms of remaining and total
                                // volume. The gauge below uses the numeric forms.
                                tvwDataLegend.setText(Html.fromHtml(
                                        "<br/><b><font color=\"#00a1e4\">" +
                                                result.getTextHighBandwidthVolumeRemain()
                                                + "</font></b>" +
                                                "<font size=\"18\" color=\"#00a1e4\">/"
                                                + result.getTextHighBandwidthVolumeTotal() + "</font>" +
                                                "<br/><small><font size=\"8\" color=\"#7d8998\">" +
                                                time +
                                                "</font></small>"
                                ));
                                tvwDataTitle.setText(getString(R.string.tv_data));
                                // Float.valueOf throws on a null or non-numeric volume. The catch
                                // then skips the increment below.
                                bundle_help.setTOTAL(Float.valueOf(result.getHighBandwidthVolumeTotal()));
                                bundle_help.setREMAIN(Float.valueOf(result.getHighBandwidthVolumeRemain()));
                                initDataChart(chartTKData, bundle_help);
                            } else {
                                // A missing result or package list is shown as no package, with an
                                // empty gauge and a failed-load toast.
                                isDataPackageExist = false;
                                tvwDataLegend.setText(Html.fromHtml(
                                        "<br/>" +
                                                "<font size=\"16\" color=\"#00a1e4\">Loading...</font>" +
                                                "<font size=\"16\" color=\"#00a1e4\"></font>" +
                                                "<br/>" +
                                                "<font size=\"12\" color=\"#7d8998\">00:00:00" + "</font>"));
                                tvwDataName.setText(getString(R.string.not_exist));
                                tvwDataTitle.setText(getString(R.string.tv_data));
                                bundle_help.setTOTAL(Float.valueOf("0.0"));
                                bundle_help.setREMAIN(Float.valueOf("0.0"));
                                initDataChart(chartTKData, bundle_help);
                                Toast.makeText(getActivity(), getString(R.string.tv_failed_load), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            req_login = true;
                            Toast.makeText(getActivity(), getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Response Failed - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        }
                    }
                    total_thread += 1;
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<DataRemainResponse> call, Throwable t) {
                // On failure only the legend, name and gauge are reset. The package pager keeps
                // whatever the previous number had.
                try {
                    if (processBarVlistData != null)
                        vListData.removeView(processBarVlistData);
                    Toast.makeText(getActivity(), "Failure - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                    total_thread += 1;
                    tvwDataLegend.setText(Html.fromHtml(
                            "<br/>" +
                                    "<font size=\"16\" color=\"#00a1e4\">Loading...</font>" +
                                    "<font size=\"16\" color=\"#00a1e4\"></font>" +
                                    "<br/>" +
                                    "<font size=\"12\" color=\"#7d8998\">00:00:00" + "</font>"));
                    tvwDataName.setText(getString(R.string.not_exist));
                    tvwDataTitle.setText(getString(R.string.tv_data));
                    BundleAmount bundle_help = new BundleAmount();
                    bundle_help.setTOTAL(Float.valueOf("0.0"));
                    bundle_help.setREMAIN(Float.valueOf("0.0"));
                    initDataChart(chartTKData, bundle_help);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Fills the balance pager from the payment type. "1" uses getAccountBalances with
     * PrepaidPagerAdapter, any other non-null value except "data" uses getAccountBalancesPostpaid
     * with PostpaidPagerAdapter, and "data" or null show one placeholder page. Every branch adds
     * one to total_thread.
     */
    private void bindRepaidAccounts(final String so_tra_sau) {
        if (so_tra_sau != null && !so_tra_sau.equals("data")) {
            DashboardParamBody.AccountBalancesBody account_body = new DashboardParamBody.AccountBalancesBody(sessionId, msisdn);
            // Clears the old pages before the request, so the previous number's balances don't
            // stay while loading.
            vpTaiKhoan.removeAllViews();
            vpTaiKhoan.setAdapter(null);
            if (so_tra_sau.equals("1")) {
                AppVNPT.API_MY_VNPT.getAccountBalances(account_body).enqueue(new Callback<DataBalancesResponse>() {
                    @Override
                    public void onResponse(Call<DataBalancesResponse> call, Response<DataBalancesResponse> response) {
                        try {
                            if (processBarTK != null)
                                RelTaiKhoan.removeView(processBarTK);
                            if (response.isSuccessful()) {
                                if (response.body().getError().equals("401")) {
                                    req_login = true;
                                } else {
                                    List<DataBalancesResponse.DataBalanceResponseResult> result = new ArrayList<>();
                                    List<DataBalancesResponse.DataBalanceResponseResult> responses = response.body().getResult();
                                    // At most the first three entries are used. Each one's right
                                    // label is translated when it is a key of the postpaid map,
                                    // and its left label becomes the matching month label.
                                    if (responses.size() > 0 && responses.get(0) != null) {
                                        // The first entry's left text is overwritten before the
                                        // map lookup, so the lookup sees the localised label
                                        // rather than the server text.
                                        responses.get(0).setTextLeft(getString(R.string.cuoc_thang_01));
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(0).getTextRight())) {
                                            responses.get(0).setTextRight(map_lang_account_bundle_postpaid.get(responses.get(0).getTextRight()));
                                        }
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(0).getTextLeft())) {
                                            responses.get(0).setTextLeft(map_lang_account_bundle_postpaid.get("Cước tháng 1"));
                                        }
                                        result.add(responses.get(0));
                                    }
                                    if (responses.size() > 1 && responses.get(1) != null) {
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(1).getTextRight())) {
                                            responses.get(1).setTextRight(map_lang_account_bundle_postpaid.get(responses.get(1).getTextRight()));
                                        }
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(1).getTextLeft())) {
                                            responses.get(1).setTextLeft(map_lang_account_bundle_postpaid.get("Cước tháng 2"));
                                        }
                                        result.add(responses.get(1));
                                    }
                                    if (responses.size() > 2 && responses.get(2) != null) {
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(2).getTextRight())) {
                                            responses.get(2).setTextRight(map_lang_account_bundle_postpaid.get(responses.get(2).getTextRight()));
                                        }
                                        if (map_lang_account_bundle_postpaid.containsKey(responses.get(2).getTextLeft())) {
                                            responses.get(2).setTextLeft(map_lang_account_bundle_postpaid.get("Cước tháng 3"));
                                        }
                                        result.add(responses.get(2));
                                    }
                                    if (result.size() > 0) {
                                        PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getChildFragmentManager(),result);
                                        vpTaiKhoan.setAdapter(adapter);
                                        total_balance = adapter.items.size();
                                        vpTaiKhoan.setOffscreenPageLimit(result.size());
                                        if (result.size() > 0) {
                                            // Opens on page index 2, the third entry. ViewPager
                                            // clamps this to the last page when fewer than three
                                            // exist.
                                            vpTaiKhoan.setCurrentItem(2);
                                        }
                                    } else {
                                        // An empty result shows one placeholder page with zero
                                        // value and the not-found date. total_balance is set to
                                        // match.
                                        DataBalancesResponse.DataBalanceResponseResult new_elem = new DataBalancesResponse.DataBalanceResponseResult();
                                        new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
                                        new_elem.setTextRight(getString(R.string.chu_ky));
                                        new_elem.setTextValue("0.0");
                                        new_elem.setTextDate(getString(R.string.not_found));
                                        result.add(new_elem);
                                        PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getChildFragmentManager(),result);
                                        vpTaiKhoan.setAdapter(adapter);
                                        vpTaiKhoan.setCurrentItem(0);
                                        total_balance = 1;
                                    }
                                }
                            } else {
                                if (response.code() == 401) {
                                    req_login = true;
                                    Toast.makeText(getActivity(), getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Repaid - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                                }
                            }
                            total_thread += 1;
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFailure(Call<DataBalancesResponse> call, Throwable t) {
                        // getString below throws once the fragment has left its activity.
                        if (!isAdded()) {
                            // Still counted, so MyCountTask is not left waiting for this request.
                            total_thread += 1;
                            return;
                        }
                        if (processBarTK != null)
                            RelTaiKhoan.removeView(processBarTK);
                        Toast.makeText(getActivity(), "Repaid onFailure-" + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        total_thread += 1;
                        DataBalancesResponse.DataBalanceResponseResult new_elem = new DataBalancesResponse.DataBalanceResponseResult();
                        new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
                        new_elem.setTextRight(getString(R.string.chu_ky));
                        new_elem.setTextValue("0.0");
                        new_elem.setTextDate(getString(R.string.not_found));
                        List<DataBalancesResponse.DataBalanceResponseResult> result = new ArrayList<>();
                        result.add(new_elem);
                        PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getChildFragmentManager(),result);
                        vpTaiKhoan.setAdapter(adapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                });
            } else {
                // Here no entries are dropped or relabelled. PlaceHolderPostpaidFragment
                // translates labels with the prepaid map when each page is built.
                AppVNPT.API_MY_VNPT.getAccountBalancesPostpaid(account_body).enqueue(new Callback<DataBalancesPostpaidResponse>() {
                    @Override
                    public void onResponse(Call<DataBalancesPostpaidResponse> call, Response<DataBalancesPostpaidResponse> response) {
                        try {
                            if (processBarTK != null)
                                RelTaiKhoan.removeView(processBarTK);
                            if (response.isSuccessful()) {
                                if (response.body().getError().equals("401")) {
                                    req_login = true;
                                } else {
                                    List<DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> result = response.body().getResult();
                                    if (result != null && result.size() > 0) {
                                        PostpaidPagerAdapter adapter = new PostpaidPagerAdapter(getChildFragmentManager(),result);
                                        vpTaiKhoan.setAdapter(adapter);
                                        if (adapter.items != null)
                                            total_balance = adapter.items.size();
                                        vpTaiKhoan.setOffscreenPageLimit(result.size());
                                        if (result.size() > 0) {
                                            for (int i = 0; i < result.size(); i += 1) {
                                                // Opens on the first entry whose balance name is
                                                // "CORE BALANCE". Without one, the pager stays on
                                                // page 0.
                                                if (result.get(i).getBalName() != null && result.get(i).getBalName().equals("CORE BALANCE")) {
                                                    vpTaiKhoan.setCurrentItem(i);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult new_elem = new DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult();
                                        new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
                                        new_elem.setTextRight(getString(R.string.chu_ky));
                                        new_elem.setTextValue("0.0");
                                        new_elem.setTextDate(getString(R.string.not_found));
                                        List<DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> result_new = new ArrayList<>();
                                        result_new.add(new_elem);
                                        PostpaidPagerAdapter adapter = new PostpaidPagerAdapter(getChildFragmentManager(),result_new);
                                        vpTaiKhoan.setAdapter(adapter);
                                        vpTaiKhoan.setCurrentItem(0);
                                        total_balance = 1;
                                    }
                                }
                            } else {
                                if (response.code() == 401) {
                                    req_login = true;
                                    Toast.makeText(getActivity(), getString(R.string.session_alert), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Postpaid - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                                }
                            }
                            total_thread += 1;
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFailure(Call<DataBalancesPostpaidResponse> call, Throwable t) {
                        // Same guard as in the other failure handler: a detached fragment only
                        // counts the request.
                        if (!isAdded()) {
                            total_thread += 1;
                            return;
                        }
                        if (processBarTK != null)
                            RelTaiKhoan.removeView(processBarTK);
                        Toast.makeText(getMainActivity(), "Postpaid onFailure - " + getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
                        total_thread += 1;
                        DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult new_elem = new DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult();
                        new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
                        new_elem.setTextRight(getString(R.string.chu_ky));
                        new_elem.setTextValue("0.0");
                        new_elem.setTextDate(getString(R.string.not_found));
                        List<DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> result_new = new ArrayList<>();
                        result_new.add(new_elem);
                        PostpaidPagerAdapter adapter = new PostpaidPagerAdapter(getChildFragmentManager(), result_new);
                        vpTaiKhoan.setAdapter(adapter);
                        vpTaiKhoan.setCurrentItem(0);
                        total_balance = 1;
                    }
                });
            }
        } else if ("data".equals(so_tra_sau)) {
            // "data" numbers have no money balances. One placeholder page is shown and counted
            // without sending a request.
            if (processBarTK != null)
                RelTaiKhoan.removeView(processBarTK);
            DataBalancesResponse.DataBalanceResponseResult new_elem = new DataBalancesResponse.DataBalanceResponseResult();
            new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
            new_elem.setTextRight(getString(R.string.chu_ky));
            new_elem.setTextValue("0.0");
            new_elem.setTextDate(getString(R.string.not_found));
            List<DataBalancesResponse.DataBalanceResponseResult> result = new ArrayList<>();
            result.add(new_elem);
            PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getChildFragmentManager(),result);
            vpTaiKhoan.setAdapter(adapter);
            vpTaiKhoan.setCurrentItem(0);
            total_balance = 1;
            total_thread += 1;
        } else {
            // A null payment type, passed after a failed details or services request, shows the
            // placeholder page and a busy toast.
            if (processBarTK != null)
                RelTaiKhoan.removeView(processBarTK);
            Toast.makeText(getActivity(), getString(R.string.tv_system_busy), Toast.LENGTH_SHORT).show();
            total_thread += 1;
            DataBalancesResponse.DataBalanceResponseResult new_elem = new DataBalancesResponse.DataBalanceResponseResult();
            new_elem.setTextLeft(getString(R.string.tv_cuoc_thang));
            new_elem.setTextRight(getString(R.string.chu_ky));
            new_elem.setTextValue("0.0");
            new_elem.setTextDate(getString(R.string.not_found));
            List<DataBalancesResponse.DataBalanceResponseResult> result = new ArrayList<>();
            result.add(new_elem);
            PrepaidPagerAdapter adapter = new PrepaidPagerAdapter(getChildFragmentManager(),result);
            vpTaiKhoan.setAdapter(adapter);
            vpTaiKhoan.setCurrentItem(0);
            total_balance = 1;
        }
    }

    /**
     * Hands out one PlaceHolderFragment per balance entry. A position past the list yields null.
     */
    public class PrepaidPagerAdapter extends FragmentStatePagerAdapter {
        private int currentPosition;
        private List<DataBalancesResponse.DataBalanceResponseResult> items;

        public PrepaidPagerAdapter(FragmentManager fm, List<DataBalancesResponse.DataBalanceResponseResult> result) {
            super(fm);
            items = result;
        }

        @Override
        public Fragment getItem(int position) {
            if (items != null && position < items.size())
                return PlaceHolderFragment.newInstance(items.get(position));
            return null;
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
     * Static so that the pager can rebuild it from its arguments after the fragment state is
     * restored.
     */
    public static class PlaceHolderFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";

        /**
         * The entry travels as a Gson JSON string in the arguments, so a page rebuilt from saved
         * state still has its data.
         */
        public static PlaceHolderFragment newInstance(DataBalancesResponse.DataBalanceResponseResult item) {
            PlaceHolderFragment fragment = new PlaceHolderFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_SECTION_ITEM, new Gson().toJson(item));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager, container, false);
            DataBalancesResponse.DataBalanceResponseResult item = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM),
                    DataBalancesResponse.DataBalanceResponseResult.class);
            if (item != null) {
                TextView label_left = (TextView) rootView.findViewById(R.id.tvwLeftLabel);
                label_left.setText(item.getTextLeft());
                TextView value_left = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView value_ = (TextView) rootView.findViewById(R.id.tvwValue2);
                roundedNumberViaLength(item.getTextValue(), value_left, value_);
                TextView right_label = (TextView) rootView.findViewById(R.id.tvwRightLabel);
                right_label.setText(item.getTextRight());
                TextView right_sub_label = (TextView) rootView.findViewById(R.id.tvwRightValue);
                String day_end;
                // A null, empty or literal "null" date falls back to the not_found text.
                if (item.getTextDate() != null && !item.getTextDate().equals("null") && !item.getTextDate().equals("")) {
                    day_end = item.getTextDate();
                } else {
                    day_end = getString(R.string.not_found);
                }
                // a "day/month" date is shown as the billing period of that month
                String[] day_arr = day_end.split("/");
                if (day_arr.length > 1) {
                    // For "25/03" the right line reads "01/03-25/03", and the left label becomes
                    // the cuoc_thang text followed by " 03".
                    right_sub_label.setText("01/" + day_arr[1] + "-" + day_arr[0] + "/" + day_arr[1]);
                    ((TextView) rootView.findViewById(R.id.tvwLeftLabel)).setText(map_lang_account_bundle_postpaid.get("Cước tháng") + " " + day_arr[1]);
                } else {
                    right_sub_label.setText(day_end);
                }
                // Tapping a page opens ThongTinThueBaoFragment with the payment type stored in
                // preferences, defaulting to "0".
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThongTinThueBaoFragment thongTinThueBaoFragment = new ThongTinThueBaoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tra_sau", SharePref.read("tra_sau", "0"));
                        thongTinThueBaoFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(thongTinThueBaoFragment, thongTinThueBaoFragment.TAG);
                    }
                });
            }
            return rootView;
        }
    }

    /**
     * Splits an amount string into a leading part and a last-three-digits part with the currency
     * on a second line. Decimals are dropped first.
     */
    public static void roundedNumberViaLength(String strings, TextView textView, TextView textView_unit) {
        // "1234567.89" becomes "1234567". The main view gets "1234" and the unit view gets "567"
        // above "VNĐ".
        String[] string_arr = strings.split("\\.");
        if (string_arr.length > 0) {
            strings = string_arr[0];
        }
        if (strings.length() >= 4) {
            String string_unit = "";
            // The literal "null" is 4 characters long, so it reaches this branch and is shown as
            // 0.
            if (!strings.equals("null")) {
                string_unit = (strings.substring(strings.length() - 3, strings.length()));
                string_unit = string_unit + "\nVNĐ";
                textView_unit.setText(string_unit);
                String real = strings.substring(0, strings.length() - 3);
                textView.setText(real);
            } else {
                string_unit = "0\nVNĐ";
                textView_unit.setText(string_unit);
                textView.setText("0");
            }
        } else {
            // Amounts shorter than 4 digits show 0 in the main view and the whole amount in the
            // unit view, so "250" shows "0" and "250" above "VNĐ".
            textView.setText("0");
            String real = strings + "\nVNĐ";
            textView_unit.setText(real);
        }
    }

    /**
     * Same paging as PrepaidPagerAdapter, but for postpaid balance entries shown by
     * PlaceHolderPostpaidFragment.
     */
    public class PostpaidPagerAdapter extends FragmentStatePagerAdapter {
        private int currentPosition;
        private List<DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> items;

        public PostpaidPagerAdapter(FragmentManager fm, List<DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult> object) {
            super(fm);
            items = object;
        }

        @Override
        public Fragment getItem(int position) {
            if (items != null && position < items.size())
                return PlaceHolderPostpaidFragment.newInstance(items.get(position));
            return null;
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

    public static class PlaceHolderPostpaidFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";

        public static PlaceHolderPostpaidFragment newInstance(DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult responseResult) {
            PlaceHolderPostpaidFragment fragment = new PlaceHolderPostpaidFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_SECTION_ITEM, new Gson().toJson(responseResult));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager, container, false);
            DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult item_ = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM),
                    DataBalancesPostpaidResponse.DataBalancePostpaidResponseResult.class);
            if (item_ != null) {
                TextView value_left = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView value_ = (TextView) rootView.findViewById(R.id.tvwValue2);
                roundedNumberViaLength(item_.getTextValue(), value_left, value_);
                // Labels are translated through the prepaid map when the server text is a known
                // key. Unknown labels are shown as sent.
                if (map_lang_account_bundle_prepaid.containsKey(item_.getTextRight())) {
                    item_.setTextRight(map_lang_account_bundle_prepaid.get(item_.getTextRight()));
                }
                if (map_lang_account_bundle_prepaid.containsKey(item_.getTextLeft())) {
                    item_.setTextLeft(map_lang_account_bundle_prepaid.get(item_.getTextLeft()));
                }
                TextView left_label = (TextView) rootView.findViewById(R.id.tvwLeftLabel);
                left_label.setText(item_.getTextLeft());
                TextView right_label = (TextView) rootView.findViewById(R.id.tvwRightLabel);
                right_label.setText(item_.getTextRight());
                TextView right_sub_label = (TextView) rootView.findViewById(R.id.tvwRightValue);
                // An empty or "null" date falls back to the not_found text. Slashes become dots,
                // so "a/b" shows as "a.b".
                String day_end = item_.getTextDate();
                if (item_.getTextDate() == null || item_.getTextDate().equals("null") || item_.getTextDate().equals("")) {
                    day_end = getString(R.string.not_found);
                }
                day_end = day_end.replace("/", ".");
                right_sub_label.setText(day_end);
            }
            return rootView;
        }
    }

    /////GOI DATA X
    public class DataRemainAdapter extends FragmentStatePagerAdapter {
        private int currentPosition;
        private List<DataRemainResponse.DataRemainResponseResult.ActivePackageBean> items;

        /**
         * One PlaceHolderDataFragment page per active data package, built from the list in the
         * getDataRemain response.
         */
        public DataRemainAdapter(FragmentManager fm, List<DataRemainResponse.DataRemainResponseResult.ActivePackageBean> result) {
            super(fm);
            items = result;
        }

        @Override
        public Fragment getItem(int position) {
            if (items != null && position < items.size())
                return PlaceHolderDataFragment.newInstance(items.get(position));
            return null;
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
     * Shows a package's service code. A tap opens the subscriber details with the stored payment
     * type.
     */
    public static class PlaceHolderDataFragment extends Fragment {
        private static final String ARG_SECTION_ITEM = "section_item";

        public static PlaceHolderDataFragment newInstance(DataRemainResponse.DataRemainResponseResult.ActivePackageBean item) {
            PlaceHolderDataFragment fragment = new PlaceHolderDataFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_SECTION_ITEM, new Gson().toJson(item));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_data_remain_pager, container, false);
            DataRemainResponse.DataRemainResponseResult.ActivePackageBean item = new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM),
                    DataRemainResponse.DataRemainResponseResult.ActivePackageBean.class);
            // A null item, from null arguments JSON, shows the not_exist text instead of a code.
            if (item != null) {
                TextView txt = (TextView) rootView.findViewById(R.id.tvTime);
                txt.setText(item.getServiceCode());
            } else {
                TextView txt = (TextView) rootView.findViewById(R.id.tvTime);
                txt.setText(getString(R.string.not_exist));
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThongTinThueBaoFragment paymentLoginFragment = new ThongTinThueBaoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tra_sau",SharePref.read("tra_sau", "0"));
                    paymentLoginFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(paymentLoginFragment, paymentLoginFragment.TAG);
                }
            });
            return rootView;
        }
    }

    /**
     * Redraws a half-circle gauge from a bundle's total and remain values. The colour layer
     * depends on which of the four chart views is passed. The label below shows remain/total and
     * the bundle name.
     */
    private void initBundleChart(DecoView demoView, DataBundleResponse.DataBundleResponseResult result, TextView textView, String so_tra_sau) {
        int series1Index;
        int series2Index;
        demoView.deleteAll();
        // 180 degrees of sweep with no rotation gives the half-circle gauge.
        demoView.configureAngles(180, 0);

        demoView.disableHardwareAccelerationForDecoView();
        float mSeriesMax = result.getTotal();
        float mSeries1Last = result.getRemain();
        // A total of 0 or less is drawn against 1, so an empty bundle shows an empty arc. The
        // label below still prints the raw values.
        mSeriesMax = mSeriesMax > 0.0f ? mSeriesMax : 1.0f;
        // Remain is capped at the total, so remain 150 of total 100 animates to a full arc.
        mSeries1Last = mSeries1Last > mSeriesMax ? mSeriesMax : mSeries1Last;
        // The grey track is created at full range and visible. Its event animates it to the
        // maximum after 500 ms.
        SeriesItem seriesItemBackground = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.chart_back_item, null))
                .setRange(0, mSeriesMax, mSeriesMax)
                .setInitialVisibility(true)
                .setLineWidth(30f)
                .setShadowSize(7.5f)
                .setShadowColor(Color.DKGRAY)
                .build();

        series1Index = demoView.addSeries(seriesItemBackground);

        demoView.addEvent(new DecoEvent.Builder(mSeriesMax)
                .setIndex(series1Index)
                .setDelay(500)
                .build());
        // A wider plain arc animated to the remain value sits behind the coloured arc added below.
        SeriesItem series1Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null),
                ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(false)
                .setLineWidth(38.5F)
                .build();

        series2Index = demoView.addSeries(series1Item);

        demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                .setIndex(series2Index)
                .setDelay(500)
                .build());
        int series3Index;
        int series4Index;
        int series5Index = 0;
        // Only the four gauge ids get a coloured gradient arc. Any other view keeps just the two
        // layers above.
        if ((demoView.getId()) == (R.id.chartThoaiNgoaiMang)) {
            SeriesItem series3Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.start_chart_trong_nuoc_color, null),
                    ResourcesCompat.getColor(getResources(), R.color.end_chart_trong_nuoc_color, null))
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(30f)
                    .build();

            series3Index = demoView.addSeries(series3Item);

            demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                    .setIndex(series3Index)
                    .setDelay(500)
                    .build());
        } else if ((demoView.getId()) == (R.id.chartThoaiNoiMang)) {
            SeriesItem series3Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.start_chart_noi_mang_color, null),
                    ResourcesCompat.getColor(getResources(), R.color.end_chart_noi_mang_color, null))
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(30f)
                    .build();

            series3Index = demoView.addSeries(series3Item);

            demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                    .setIndex(series3Index)
                    .setDelay(500)
                    .build());
        } else if ((demoView.getId()) == (R.id.chartSMSTrongNuoc)) {
            SeriesItem series4Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.start_chart_sms_trong_nuoc, null),
                    ResourcesCompat.getColor(getResources(), R.color.end_chart_sms_trong_nuoc, null))
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(30f)
                    .build();

            series4Index = demoView.addSeries(series4Item);

            demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                    .setIndex(series4Index)
                    .setDelay(500)
                    .build());
        } else if ((demoView.getId()) == (R.id.chartSMSNgoaiMang)) {
            SeriesItem series5Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.chart_sms_ngoai_mang_start, null),
                    ResourcesCompat.getColor(getResources(), R.color.chart_sms_ngoai_mang_end, null))
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(30f)
                    .build();

            series5Index = demoView.addSeries(series5Item);

            demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                    .setIndex(series5Index)
                    .setDelay(500)
                    .build());
        }
        // bundle name, translated when known
        String name_of_bundle = result.getBalanceName().replace("TK SL ", "");
        // The first letter is uppercased and the rest lowercased, so "TK SL ABC" becomes "Abc"
        // before the map lookup.
        name_of_bundle = name_of_bundle.substring(0, 1).toUpperCase() + name_of_bundle.substring(1).toLowerCase();
        if (map_data_bundle.get(name_of_bundle) != null)
            name_of_bundle = map_data_bundle.get(name_of_bundle);
        // For payment type "1" the label gains a second line with the tam_tinh text.
        if(so_tra_sau !=null&&so_tra_sau.equals("1")){
            name_of_bundle = name_of_bundle+"<br/>("+getString(R.string.tam_tinh)+")";
        }
        // The numbers are formatted by decFormat, so 1500.6 of 3000 shows as "1,501/3,000".
        textView.setText(Html.fromHtml(
                        "<br/><b><font color=\"#ffffff\">" +
                        HomeFragment.decFormat.format(result.getRemain()) +
                        "</font></b>" +
                        "<font color=\"#ffffff\">/"
                        + HomeFragment.decFormat.format(result.getTotal()) + "</font>" +
                        "<br/><small><font color=\"#ffffff\">" +
                        name_of_bundle +
                        "</font></small>"
                )

        );
    }

    /**
     * Draws the data gauge with three layers: grey track, plain arc and gradient arc, the last two
     * animated to the remain value.
     */
    private void initDataChart(DecoView demoView, BundleAmount bundle) {
        int series1Index, series2Index;
        demoView.deleteAll();
        demoView.configureAngles(180, 0);

        float mSeriesMax = bundle.getTOTAL();
        float mSeries1Last = bundle.getREMAIN();
        // Remain is capped before a non-positive total becomes 1. So total 0 with remain 5 draws
        // an arc at 0 of 1.
        mSeries1Last = mSeries1Last > mSeriesMax ? mSeriesMax : mSeries1Last;
        mSeriesMax = mSeriesMax > 0.0f ? mSeriesMax : 1.0f;
        SeriesItem seriesItemBackground = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.chart_back_item, null))
                .setRange(0, mSeriesMax, mSeriesMax)
                .setInitialVisibility(true)
                .setLineWidth(32f)
                .setShadowColor(Color.DKGRAY)
                .setShadowSize(8.5f)
                .build();
        series1Index = demoView.addSeries(seriesItemBackground);
        demoView.addEvent(new DecoEvent.Builder(mSeriesMax)
                .setIndex(series1Index)
                .setDelay(500)
                .build());
        SeriesItem series1Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null),
                ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(false)
                .setLineWidth(37.5f)
                .build();

        series2Index = demoView.addSeries(series1Item);

        demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                .setIndex(series2Index)
                .setDelay(500)
                .build());

        int series3Index;
        SeriesItem series3Item = new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.start_data_remain, null),
                ResourcesCompat.getColor(getResources(), R.color.end_data_remain, null))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .build();

        series3Index = demoView.addSeries(series3Item);
        demoView.addEvent(new DecoEvent.Builder(mSeries1Last)
                .setIndex(series3Index)
                .setDelay(500)
                .build());
    }

    /////GOI DATA X
    @OnClick(R.id.btnDataBuy)
    void onClickData() {
        // With an active package for this number the add-on popup opens. Otherwise the user goes
        // to the mobile service detail screen.
        if (isDataPackageExist) {
            initPopupBuyXData();
        } else {
            showNextWithoutBase(new ServiceDetailDiDongFragment(), TAG);
        }
    }

    /**
     * Shows a full-screen popup listing the add-on packages, dims the window behind it and loads
     * the list. Row register and unregister taps come back through this fragment.
     */
    private void initPopupBuyXData() {
        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_muathem_data, null);

        // Focusable and full screen, so the popup takes input until dismissed.
        mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }

        // The dim is drawn on the decor view's root overlay. Both dismiss paths clear that
        // overlay.
        final ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        applyDim(root, 0.5f);

        RecyclerView mRecyclerView = (RecyclerView) customView.findViewById(R.id.recyclerView);
        Button btClose = (Button) customView.findViewById(R.id.btClose);

        // The adapter shares mModelList, which getListDataX refills in place.
        mAdapter = new ServiceDetailDataXAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The list starts loading after the popup is already showing.
        getListDataX();

        // Dismissing by touch or back also clears the dim. Calling dismiss again here on a closing
        // popup has no further effect.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    /**
     * Empties the list before the request, so the popup shows no stale rows while loading. Session
     * and number are sent only when non-empty.
     */
    private void getListDataX() {
        showLoading();
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        apiService.postGoiCuocDataX(postModel).enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call, Response<ServiceDetailDataXListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A successful response with a null result leaves the loading view as it
                        // is.
                        if (response.body().getResult() != null) {
                            hideLoading();
                            mModelList.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        showToast(response.message());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {
                hideLoading();
                // Shows the timeout toast only while attached, since getString needs the activity.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    @Override
    public void registerButtonOnClick(String packageId, int adapterPosition) {
        onRegisterDataX(packageId, adapterPosition);
    }

    @Override
    public void unRegisterButtonOnClick(String packageId, int adapterPosition) {
        onUnRegisterDataX(packageId, adapterPosition);
    }


    /**
     * Registers the package for the current number. Error code "504" starts the OTP step, which
     * resends the same request with the code entered in the dialog. Any other non-"0" code
     * re-binds the row.
     */
    public void onRegisterDataX(String packageId, int position) {
        showLoading();
        RegisterServiceDataXPostModel postModel = new RegisterServiceDataXPostModel();
        // sessionId, msisdn and packageId must be non-null here, since equals is called on each of
        // them.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postRegisterDataX(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // OTP confirmation is required
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                // Starts the SMS user consent flow for the sender given here. The
                                // result arrives in onActivityResult, which fills the OTP dialog.
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                // Asks the server to send the OTP to the global current number.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_x_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // Reuses the first request's model, adding the OTP the
                                        // user typed.
                                        postModel.setOtp(getMyText());
                                        apiService.postRegisterDataX(postModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // After a rejected confirmation the row is re-bound
                                                            // with isToogledProgrammatically set, so its toggle
                                                            // is redrawn from the adapter.
                                                            if (!response.body().getErrorCode().equals("0")) {
                                                                mAdapter.isToogledProgrammatically = true;
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                    hideLoadingWithout();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoadingWithout();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Without the OTP step, a non-"0" code also re-binds the row.
                                if (!response.body().getErrorCode().equals("0")) {
                                    mAdapter.isToogledProgrammatically = true;
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    } else {
                        // An HTTP error or network failure re-binds the row as well.
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.error_time_out));
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same request body as registration, sent to the unregister endpoint. There is no OTP step.
     */
    private void onUnRegisterDataX(String packageId, int position) {
        showLoading();
        RegisterServiceDataXPostModel postModel = new RegisterServiceDataXPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postUnRegisterDataX(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (!response.body().getErrorCode().equals("0")) {
                                mAdapter.isToogledProgrammatically = true;
                                mAdapter.notifyItemChanged(position);
                            }
                            // A ServiceRegisterEvent is posted after any response with a body,
                            // whether or not the error code was "0".
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.error_time_out));
                        hideLoading();
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Adds a black drawable sized to the parent's current bounds to its overlay. A parent with no
     * size yet gets an empty dim.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // dimAmount 0.5 gives alpha 127 out of 255.
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    public static void clearDim(@NonNull ViewGroup parent) {
        // Clears every drawable on the overlay, not only the one that applyDim added.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Fetches the latest store version and shows an update dialog when
     * FragmentHomeVinaphone.compareVersion reports the installed version as older. A tap opens the
     * store page for this package.
     */
    private void initDataIntro() {
        AboutModel aboutModel = new AboutModel();
        apiService.postVersionApp(aboutModel).enqueue(new Callback<VersionAppModel>() {
            @Override
            public void onResponse(Call<VersionAppModel> call, Response<VersionAppModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getAndroidVersion() != null && !response.body().getResult().getAndroidVersion().equals("")) {
                            try {
                                final PackageInfo pInfo = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0);
                                String currentVersion = pInfo.versionName;
                                // The dot-free forms are used only to check that both versions are
                                // non-empty. The comparison itself takes the original dotted
                                // strings.
                                currentVersion = currentVersion.replaceAll("\\.", "");
                                String latestVersion = response.body().getResult().getAndroidVersion();
                                latestVersion = latestVersion.replaceAll("\\.", "");
                                if (currentVersion != null && latestVersion != null && !currentVersion.equals("") && !latestVersion.equals("")) {
                                    if (FragmentHomeVinaphone.compareVersion(pInfo.versionName, response.body().getResult().getAndroidVersion()) < 0) {
                                        DialogUtils.showDialogMessage(getMainActivity(),
                                                getString(R.string.tv_update_version), true,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pInfo.packageName)));
                                                    }
                                                });
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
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

    ////////PROCESSING
    private int total_thread = 0;
    /**
     * Makes getThongTinTB store the owner profile for a mobile login only once per fragment
     * instance.
     */
    private boolean owner_loaded = false;

    /**
     * total_thread counts finished dashboard requests. Each callback adds one, and the reloads
     * reset it to 0 before starting this task. The task receives the expected count, 6 for a full
     * load and 5 for a number change.
     */
    private class MyCountTask extends AsyncTask<Object, Integer, Boolean> {
        private int thread_count = 0;
        private int thread_current = 0;
        private boolean found = true;

        public MyCountTask() {
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            // The expected request count passed to execute().
            thread_count = (int) objects[0];

            // wait until the expected number of requests have finished or one failed
            do {
                // A busy loop on a background thread, re-reading the shared fields until the count
                // is reached or a request clears found_info.
                thread_current = total_thread;
                found = found_info;
            } while (!(thread_current >= thread_count || !found));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                if (loading_ != null)
                    loading_.dismiss();
                // A copy of req_login taken before the empty-account check. A pending logout
                // counts as having accounts, so the empty layout is skipped.
                boolean require_login = req_login;
                // Any account on any product line keeps the dashboard. The activity's
                // account_manage_available flag follows this choice.
                if (list_mobile.size() > 0 || list_fiber_account.size() > 0 || list_mytv_account.size() > 0 || list_phone_account.size() > 0 || require_login) {
                    if (layout_no_account_manage != null)
                        content.removeView(layout_no_account_manage);
                    ((MainActivity) getActivity()).account_manage_available = true;
                    refresh_home.setVisibility(View.VISIBLE);
                } else {
                    // With no accounts, the dashboard is hidden and the empty-account layout is
                    // added. Both of its buttons open account management.
                    Toast.makeText(getActivity(), "Account Unavailable", Toast.LENGTH_LONG).show();
                    refresh_home.setVisibility(View.INVISIBLE);
                    layout_no_account_manage = loadLayout(R.layout.dashboard_none_account_exist);
                    content.addView(layout_no_account_manage);
                    ((MainActivity) getActivity()).account_manage_available = false;
                    ((Button) layout_no_account_manage.findViewById(R.id.btnAddTaiKhoan)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                            ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                        }
                    });
                    ((Button) layout_no_account_manage.findViewById(R.id.addAccount)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                            ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                        }
                    });
                }
                // A 401 from any request ends here. The session is reset, the activity is finished
                // and the welcome screen is opened.
                if (require_login) {
                    req_login = false;

                    AppVNPT.logoutResetSession();
                    getMainActivity().finish();
                    Intent intent = new Intent(getMainActivity(), WelcomeApplication.class);
                    startActivity(intent);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * With a null root the XML's root layout parameters are dropped, so the caller's container
     * supplies the defaults.
     */
    private View loadLayout(int view_id) {
        LayoutInflater inflaterLayout = getLayoutInflater();
        View viewLayout = inflaterLayout.inflate(view_id, null, false);

        return viewLayout;
    }

    /**
     * A white, centred, full-width row 120 pixels tall, used in place of missing service rows.
     */
    private View addTextNotFound(String message) {
        final TextView notfound_view = new TextView(getActivity());
        notfound_view.setText(message);
        notfound_view.setGravity(Gravity.CENTER);
        notfound_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 120);
        notfound_view.setLayoutParams(params);
        return notfound_view;
    }

    /**
     * The container uses RelativeLayout parameters because it is added to RelativeLayout parents.
     */
    private View addProgressBarToElements() {
        RelativeLayout layout_ = new RelativeLayout(getActivity());
        layout_.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams prog_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        prog_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(prog_params);
        layout_.addView(progressBar);
        return layout_;
    }

    /**
     * Identical to addProgressBarToElements, except the container uses LinearLayout parameters for
     * the LinearLayout content_home_fragment.
     */
    private View addProgressBarToNoneAccount() {
        RelativeLayout layout_ = new RelativeLayout(getActivity());
        layout_.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams prog_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        prog_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(prog_params);
        layout_.addView(progressBar);
        return layout_;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SMS user consent result
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Takes the OTP from the consented SMS body and writes it into the open OTP
                // dialog.
                String otpOld = CommonUtils.getOTP(message);
                DialogUtils.setTvOTP(otpOld);
            }
        }
    }

    /**
     * Receives Boolean events from the default bus. Only true reloads the dashboard.
     */
    @Subscribe
    public void registerAccountManage(Boolean registerAccountManage) {
        if (registerAccountManage) {
            refreshLayout();
        }
    }

    /**
     * Cleared by failed dashboard requests. It ends the MyCountTask wait before the full count.
     */
    private boolean found_info = true;
    /**
     * Set by any dashboard request that sees a 401. MyCountTask logs out once it finishes.
     */
    private boolean req_login = false;
    /**
     * Set by refreshLayout so that the spinner selection caused by its reload does not start
     * another counting task.
     */
    private boolean listenOnEvent = false;

    ///listens to when account manage is added or removed
    public void refreshLayout() {
        // Assumes accounts now exist: it removes the empty layout and shows the dashboard before
        // reloading.
        if (layout_no_account_manage != null)
            content.removeView(layout_no_account_manage);
        ((MainActivity) getActivity()).account_manage_available = true;
        refresh_home.setVisibility(View.VISIBLE);
        listenOnEvent = true;
        list_mobile.clear();
        mobile_adapter.notifyDataSetChanged();
        // Resets the shared counters, starts a 6-count task, and fetches subscriber info 300 ms
        // later, as swipe refresh does.
        total_thread = 0;
        found_info = true;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MyCountTask().execute(6);
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getSubscriberInfo();
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_home.setRefreshing(false);
            }
        }, 500);
    }

    /**
     * Formats service charges with up to two decimals, so 1234.5 becomes "1,234.5" in an English
     * locale.
     */
    final DecimalFormat format = new DecimalFormat("#,##0.##");

    /**
     * Holds the "tool_tip" preference read in onInitData. An empty value means the tooltip has not
     * yet been shown.
     */
    private String isShowToolTip = "";

}
