/*
 * Shows the roaming package screen. It has a list of roaming packages ordered by price, with the
 * package the subscriber already holds pinned to the top. It also has a half-circle chart and
 * legend for that package's remaining data, and a list of hot bill rows. onInitData starts three
 * independent requests: a check that roaming is active, a fetch of activated services that is
 * written to SharePref, and a build of the package list from the cached
 * Constants.LIST_SERVICE_ROAMING or from the server. The list's register and unregister buttons
 * call back into this fragment; registration first checks or enables roaming, may pass through an
 * OTP dialog filled from an SMS, and then posts ServiceRegisterEvent. Replies arrive in any order
 * and several callbacks write the same chart and title views, so whichever runs last decides what
 * is shown.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.HotBillAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateListServiceEvent;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.BundleAmount;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.HotbillModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.RemainDataRoamingModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RemainDataRoamingPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives both button callbacks from ServiceDetailInsideAdapter. Each callback passes the row
 * position, and later network callbacks use it as an index into mDetailList.
 */
public class CuocNongRoamingFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Holds the remaining-data chart. getListData shows it when a held package is found. It is
     * hidden, with mTvTitleLanhTho shown in its place, when roaming is inactive, when the check
     * fails, or when no package matches.
     */
    @BindView(R.id.lnChart)
    LinearLayout mLnChart;

    /**
     * Takes the chart's place to show a status line when there is nothing to chart.
     */
    @BindView(R.id.tvTitleLanhTho)
    TextView mTvTitleLanhTho;

    /**
     * Half-circle chart drawn by initDataChart from the reply of initRemainDataRoaming.
     */
    @BindView(R.id.chartTKData)
    DecoView mChartTKData;

    @BindView(R.id.tvDataRoamingContent)
    TextView mTvDataRoaming;

    @BindView(R.id.tvThoiGianContent)
    TextView mTvThoiGianContent;

    @BindView(R.id.tvSoTienTTContent)
    TextView mTvSoTienContent;

    /**
     * Legend under the chart. initRemainDataRoaming sets it to remaining over total data and the
     * start date, or to a placeholder when there is no data.
     */
    @BindView(R.id.tvwDataLegend)
    TextView mTvDataLegend;

    @BindView(R.id.recyclerViewHotBill)
    RecyclerView mRecyclerViewHotbill;

    @BindView(R.id.tvSuDungTrong)
    TextView mTvSuDungTrong;

    /**
     * Shows the registration date taken from the same remain-data reply as the legend.
     */
    @BindView(R.id.tvDangKyNgay)
    TextView mTvNgayDangKy;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Reset to false at the end of each list build in getListData.
     */
    boolean isRefresh = false;

    /**
     * Default EventBus instance. It is registered in onViewCreated and unregistered in
     * onDestroyView, so events reach the fragment only while its view exists.
     */
    EventBus bus;

    /**
     * Set in onInitData. Every request method reads it, so none of them may run before onInitData.
     */
    APIService apiService;

    /**
     * Rows shown by mAdapterHotbill. Only initListDataHotBill writes them, replacing the whole
     * list on a non-empty reply.
     */
    ArrayList<HotbillModel.HotbilResult.HotbillDetail> mListItemHotbill = new ArrayList<>();
    HotBillAdapter mAdapterHotbill;

    /**
     * Activated services by group, as last returned by getServiceActivated. Each reply either
     * fills or empties each group and then writes it to SharePref.
     */
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listKMCB = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listVAS = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDataKMCB = new ArrayList<>();

    /**
     * Both adapters are built here, so mAdapter exists before any list load calls
     * notifyDataSetChanged on it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        // EventBus rejects a second registration of the same subscriber, so this call depends on
        // the matching unregister in onDestroyView before the view is created again.
        bus.register(this);
        initRecyclerView();
        initRecyclerViewHotbill();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

    }

    /**
     * Data is loaded only while the package list is still empty. When the fragment returns to a
     * list that was already built, it does not fetch again.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        // getString needs the fragment to be attached to a context and throws otherwise. That is
        // why this guard is here and why the callbacks below repeat it.
        if (isAdded()) {
            mTvTitleToolbar.setText(getString(R.string.tv_goi_cuoc_roaming));
        }
        if (mDetailList != null && mDetailList.size() == 0) {
            Log.i("getData", "load data 4g");
            // These three requests run in parallel, and there is no ordering between their
            // replies.
            getCVQTConfiguration("ir_check_activated", null);
            getServiceActivated();
            getListData();
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Adapter for the package list. Its register and unregister click listeners are this fragment.
     */
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * Package rows shown by mAdapter, handed to it in initRecyclerView. getListData rebuilds it,
     * and the register and unregister callbacks change single rows in place by position.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList = new ArrayList<>();

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mDetailList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Stops one touch gesture from being split across two rows, so two row buttons cannot be
        // pressed by separate fingers at the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMainActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The list does not take part in nested scrolling with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Same setup as initRecyclerView, for the hot bill list, which has no click listeners.
     */
    private void initRecyclerViewHotbill() {
        mAdapterHotbill = new HotBillAdapter(getMainActivity(), mListItemHotbill);
        mRecyclerViewHotbill.setAdapter(mAdapterHotbill);
        mRecyclerViewHotbill.setMotionEventSplittingEnabled(false);
        mRecyclerViewHotbill.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMainActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewHotbill.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewHotbill.setNestedScrollingEnabled(false);
    }

    /**
     * Loads the hot bill rows into mListItemHotbill. The rows are replaced only when details is
     * non-empty; otherwise the list is left as it was.
     */
    private void initListDataHotBill() {
        // Only the session and the number are sent; the reply holds that subscriber's bill rows.
        CommonPostModel request = new CommonPostModel();
        request.setMsisdn(AppVNPT.API_MSISDN);
        request.setSessionId(AppVNPT.API_SESSION_ID);
        // Every reply branch below that does not throw ends in hideLoading, which balances this
        // call.
        showLoading();
        apiService.postHotbill(request).enqueue(new Callback<HotbillModel>() {
            @Override
            public void onResponse(Call<HotbillModel> call, Response<HotbillModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getDetails() != null && response.body().getResult().getDetails().size() > 0) {
                                    // Clearing before addAll makes a repeated load replace the
                                    // rows instead of appending to them.
                                    mListItemHotbill.clear();
                                    mListItemHotbill.addAll(response.body().getResult().getDetails());
                                    mAdapterHotbill.notifyDataSetChanged();
                                }
                            } else {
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
            public void onFailure(Call<HotbillModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Runs one roaming service method and updates the chart area from the reply; onInitData calls
     * it with "ir_check_activated". The chart is hidden and the not-registered text shown for four
     * replies: a "200" or "200.0" status with an inactive result, a missing body, an unsuccessful
     * HTTP reply, or a failure. A "405" status opens a dialog whose button closes the fragment.
     * Any other status, or an active result, leaves the views as they are.
     */
    private void getCVQTConfiguration(String method, String param) {
        DangKyHuyIRRXPostModel request = new DangKyHuyIRRXPostModel();
        // Any null value is simply left off the request.
        if (AppVNPT.API_SESSION_ID != null) {
            request.setSession(AppVNPT.API_SESSION_ID);
        }
        if (method != null) {
            request.setServiceMethod(method);
        }
        if (param != null) {
            request.setRxId(param);
        }
        if (AppVNPT.API_MSISDN != null) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postDangKyHuyIRRX(request).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatusCode().equalsIgnoreCase("200.0") ||
                                    response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (method.equalsIgnoreCase("ir_check_activated")) {
                                    // An active result changes nothing here, so getListData alone
                                    // decides whether the chart is shown.
                                    if (!response.body().getResult().isActive()) {
                                        mLnChart.setVisibility(View.GONE);
                                        mTvTitleLanhTho.setVisibility(View.VISIBLE);
                                        if (isAdded()) {
                                            mTvTitleLanhTho.setText(getString(R.string.tv_chua_dang_ky_dich_vu_roaming));
                                        }
                                    }
                                }

                            } else if (response.body().getStatusCode().equalsIgnoreCase("405")) {
                                if (isAdded()) {
                                    // The dialog's button calls finishFragment, so on this reply
                                    // the screen closes once the user confirms.
                                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getMainActivity().finishFragment();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A reply without a body is treated the same as an inactive
                            // subscription.
                            mLnChart.setVisibility(View.GONE);
                            mTvTitleLanhTho.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                mTvTitleLanhTho.setText(getString(R.string.tv_chua_dang_ky_dich_vu_roaming));
                            }

                        }
                    } else {
                        mLnChart.setVisibility(View.GONE);
                        mTvTitleLanhTho.setVisibility(View.VISIBLE);
                        if (isAdded()) {
                            mTvTitleLanhTho.setText(getString(R.string.tv_chua_dang_ky_dich_vu_roaming));
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                // A network failure is also treated as an inactive subscription.
                mLnChart.setVisibility(View.GONE);
                mTvTitleLanhTho.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    mTvTitleLanhTho.setText(getString(R.string.tv_chua_dang_ky_dich_vu_roaming));
                }
            }
        });
    }

    /**
     * Scratch list reused by each getListData call. It holds the sorted packages; the first held
     * package is taken out of it, and what remains is appended to mDetailList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();

    /**
     * Builds the list synchronously from Constants.LIST_SERVICE_ROAMING when the cache has
     * entries. Otherwise it fetches the list, fills the cache and builds in the callback. Both
     * paths sort by comparePriceDesc, move the first package whose code is in any of three
     * SharePref lists to the top, and start initRemainDataRoaming and initListDataHotBill for it;
     * the rest follow in price order. Example: sorted A, B, C with only B held gives B, A, C.
     */
    public void getListData() {
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }

        // Clearing and notifying first empties the list on screen while the server path waits for
        // its reply.
        mDetailList.clear();
        mAdapter.notifyDataSetChanged();

        CommonPostModel request = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            request.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }

        // The server path below fills Constants.LIST_SERVICE_ROAMING. When it already has entries,
        // the list is built here without a request.
        if (Constants.LIST_SERVICE_ROAMING.size() > 0) {
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_ROAMING);
            // The comparator sorts price strings in descending order, comparing length first so
            // that longer digit strings rank higher. For example, "9000", "100000" and "50000" end
            // up as "100000", "50000", "9000".
            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                @Override
                public int compare(ServiceDetailListModel.ServiceDetailListModelResult lhs,
                                   ServiceDetailListModel.ServiceDetailListModelResult rhs) {
                    return comparePriceDesc(lhs.getPrice(), rhs.getPrice());
                }
            });
            for (int i = 0; i < mModelListTemp.size(); i++) {
                // The three SharePref lists are read again on every pass. If any of them is null,
                // no row matches and the chart views are left untouched.
                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                    // A package counts as held when its code is contained in the list from
                    // loadKMCB, loadDataKMCB or loadDatas. The VAS group is not consulted.
                    if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                        // Inserting at index 0 puts the held package above the others, which are
                        // appended after this loop.
                        mDetailList.add(0, mModelListTemp.get(i));
                        initRemainDataRoaming(mModelListTemp.get(i).getCode());
                        // Removing at index i works with this loop only because it breaks right
                        // after. The removal also keeps the package from being appended a second
                        // time below.
                        mModelListTemp.remove(i);
                        mLnChart.setVisibility(View.VISIBLE);
                        mTvTitleLanhTho.setVisibility(View.GONE);
                        initListDataHotBill();
                        // Only the highest-priced held package is pinned and charted. Any other
                        // held package stays in its price position.
                        break;
                    } else {
                        // Each non-matching package before a match hides the chart, and a later
                        // match shows it again. The chart therefore ends hidden only when no
                        // package matches.
                        mLnChart.setVisibility(View.GONE);
                        mTvTitleLanhTho.setVisibility(View.VISIBLE);
                        mTvTitleLanhTho.setText(getStringFragment(this, R.string.tv_lanh_tho_vn, ""));
                    }
                }
            }
            for (int j = 0; j < mModelListTemp.size(); j++) {
                mDetailList.add(mModelListTemp.get(j));
            }
            // Runs after the rest is appended, whether or not a held package was found.
            isRefresh = false;
            mAdapter.notifyDataSetChanged();
            hideLoadingWithout();
        } else {
            // This path is asynchronous, so mDetailList stays empty until onResponse runs.
            apiService.postListRoaming(request).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                hideLoading();
                                if (response.body().getResult() != null) {
                                    hideLoading();
                                    // The cache is cleared before it is filled, so a reply with an
                                    // empty result leaves it empty and the next call fetches
                                    // again.
                                    Constants.LIST_SERVICE_ROAMING.clear();
                                    if (response.body().getResult().size() > 0) {
                                        Constants.LIST_SERVICE_ROAMING.addAll(response.body().getResult());
                                    }
                                    // The temp list is filled even from an empty result, which
                                    // just produces an empty list on screen.
                                    mModelListTemp.addAll(response.body().getResult());
                                    // Same sort and pin steps as the cached path above. Keep the
                                    // two in step when changing either one.
                                    Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                        @Override
                                        public int compare(ServiceDetailListModel.ServiceDetailListModelResult lhs,
                                                           ServiceDetailListModel.ServiceDetailListModelResult rhs) {
                                            return comparePriceDesc(lhs.getPrice(), rhs.getPrice());
                                        }
                                    });
                                    for (int i = 0; i < mModelListTemp.size(); i++) {
                                        if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                            if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                                mDetailList.add(0, mModelListTemp.get(i));
                                                initRemainDataRoaming(mModelListTemp.get(i).getCode());
                                                mModelListTemp.remove(i);
                                                mLnChart.setVisibility(View.VISIBLE);
                                                mTvTitleLanhTho.setVisibility(View.GONE);
                                                initListDataHotBill();
                                                break;
                                            } else {
                                                mLnChart.setVisibility(View.GONE);
                                                mTvTitleLanhTho.setVisibility(View.VISIBLE);
                                                mTvTitleLanhTho.setText(getStringFragment(CuocNongRoamingFragment.this, R.string.tv_lanh_tho_vn, ""));
                                            }
                                        }
                                    }
                                    for (int j = 0; j < mModelListTemp.size(); j++) {
                                        mDetailList.add(mModelListTemp.get(j));
                                    }
                                    isRefresh = false;
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                            // Shows the HTTP reason text for an unsuccessful reply.
                            showToast(response.message());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // getString is guarded because the reply may arrive after the fragment has
                    // left.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            });
        }

    }

    /**
     * Orders price strings from highest to lowest: a longer digit string is the larger price, and
     * equal lengths fall back to text order.
     */
    private static int comparePriceDesc(String lhs, String rhs) {
        // Length decides first: comparing "9500" with "10000" returns 5 minus 4, a positive
        // number, so "10000" sorts first.
        if (lhs.length() != rhs.length()) {
            return rhs.length() - lhs.length();
        }
        // For equal lengths the text order is reversed. Comparing "5000" with "3000" gives '3'
        // minus '5', a negative number, so "5000" sorts first. Text that is not made of digits
        // goes through both steps the same way.
        return rhs.compareToIgnoreCase(lhs);
    }

    /**
     * Registers the package given in service; on error code "504" it runs an OTP round trip that
     * resends the same request. position is the row index at click time. The callbacks read and
     * update that row later, so mDetailList must keep its order until they finish.
     */
    public void onRegisterMobile(String service, int position) {
        showLoading();
        // Declared final so the OTP click handler can add the code to this same request and send
        // it again.
        final CommonPostModel request = new CommonPostModel();
        // The session, the number and service are read without null checks, so they must be
        // non-null. Empty values are left off the request.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            request.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!service.equals("") && service.length() > 0) {
            request.setRxId(service);
        }

        apiService.postReigsterRoaming(request).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // The first reply's message is toasted whatever its error code is.
                            showToast(response.body().getMessage());
                            // "504": an OTP is required before the registration goes through
                            if (response.body().getErrorCode().equals("504")) {

                                // Registers a receiver for retrieved SMS and starts the
                                // user-consent flow for messages from sender "900".
                                // onActivityResult handles the consent result under
                                // SMS_CONSENT_REQUEST.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
                                client.startSmsUserConsent("900");
                                // Asks for the OTP SMS under the "mobile_service_rx_register"
                                // action.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_rx_register");
                                // Each press of the dialog button sets the code currently in the
                                // dialog and sends the request again.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        request.setOtp(getMyText());
                                        apiService.postReigsterRoaming(request).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            // This reply toasts getResult, while the first reply
                                                            // toasted getMessage.
                                                            showToast(response.body().getResult());
                                                            // "0" means success in both replies. The row is
                                                            // marked active, and both its code and its name are
                                                            // added to the "list_data" SharePref list.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mDetailList.get(position).setActived(true);
                                                                SharePref.addArrayListSerice(mDetailList.get(position).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mDetailList.get(position).getName(), "list_data");
                                                                DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), service));
                                                            } else {
                                                                if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                                    // This exact server message is replaced by the
                                                                    // localised not-enough-credit text. Any other
                                                                    // non-empty message is shown as sent, and a null or
                                                                    // empty message also falls back to the
                                                                    // not-enough-credit text.
                                                                    if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                    } else {
                                                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                                                    }
                                                                } else {
                                                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                                }
                                                            }
                                                            // Redraws the row and posts ServiceRegisterEvent for
                                                            // every reply that has a body, successful or not.
                                                            mAdapter.notifyItemChanged(position);
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoading();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                    // Here an exception also hides the loading
                                                    // indicator, which the outer callback does not do.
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
                            } else if (response.body().getErrorCode().equals("0")) {
                                // Same success handling as after the OTP step, for a registration
                                // that needs no OTP.
                                mDetailList.get(position).setActived(true);
                                SharePref.addArrayListSerice(mDetailList.get(position).getCode(), "list_data");
                                SharePref.addArrayListSerice(mDetailList.get(position).getName(), "list_data");
                                DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), service));
                            } else {
                                if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                    if (response.body().getMessage().equals("Subscriber not enough credit balance")) {
                                        DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                    } else {
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                    }
                                } else {
                                    DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                }
                            }
                            // These lines run after every branch above, including "504" right
                            // after the OTP dialog opens. Listeners therefore get
                            // ServiceRegisterEvent before the OTP step has finished.
                            mAdapter.notifyItemChanged(position);
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        if (isAdded()) {
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                        // Redraws the row from its unchanged model after an unsuccessful HTTP
                        // reply.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                // A failure also redraws the row, leaving its model unchanged.
                mAdapter.notifyItemChanged(position);
            }
        });

    }

    /**
     * Unregisters the package directly, with no roaming check and no OTP step. position has the
     * same meaning and the same order requirement as in onRegisterMobile.
     */
    public void onUnRegisterMobile(String service, int position) {
        showLoading();
        // The same null and empty rules as in onRegisterMobile apply to the session, the number
        // and service.
        final CommonPostModel request = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            request.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!service.equals("") && service.length() > 0) {
            request.setRxId(service);
        }

        apiService.postUnRegisterRoaming(request).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }

                            // Only "0" marks the row inactive and removes its code and name from
                            // "list_data". Any other code keeps the row as it was, with the server
                            // message already toasted.
                            if (response.body().getErrorCode().equals("0")) {
                                mDetailList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mDetailList.get(position).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mDetailList.get(position).getName(), "list_data");
                            }
                            // Posted for every reply that has a body, whatever its code.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        if (isAdded()) {
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                        hideLoading();
                        // Redraws the row from its unchanged model after an unsuccessful reply.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Fetches four activated-service groups and mirrors each one into its public field and into
     * SharePref. Nothing is sent, and no loading indicator is shown, unless both the session and
     * the number are non-empty. Both are read without null checks, so they must be non-null.
     */
    public void getServiceActivated() {
        MobileServiceActivatedPostModel request = new MobileServiceActivatedPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            request.setSessionId(AppVNPT.API_SESSION_ID);
            if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
                request.setMsisdn(AppVNPT.API_MSISDN);
                showLoading();
                apiService.postMobileServiceActivatedVer2(request).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
                    @Override
                    public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getResult() != null) {
                                        // isFirstLoad is inherited. It is set on every reply that
                                        // carries a result.
                                        CuocNongRoamingFragment.this.isFirstLoad = true;
                                        hideLoading();
                                        if (response.body().getResult().getListData() != null && response.body().getResult().getListData().size() > 0) {
                                            // Results replace the old contents of listData, and
                                            // the list is stored.
                                            listData.clear();
                                            listData.addAll(response.body().getResult().getListData());
                                            SharePref.storeArrayListDataVer2(listData);
                                        } else {
                                            // A missing or empty group is still stored, as an
                                            // empty list, so the stored value never keeps entries
                                            // from an earlier reply.
                                            listData.clear();
                                            SharePref.storeArrayListDataVer2(listData);
                                        }
                                        // The remaining three groups follow the same
                                        // replace-or-clear-then-store pattern as listData.
                                        if (response.body().getResult().getListDataKMCB() != null && response.body().getResult().getListDataKMCB().size() > 0) {
                                            listDataKMCB.clear();
                                            listDataKMCB.addAll(response.body().getResult().getListDataKMCB());
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        } else {
                                            listDataKMCB.clear();
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        }
                                        if (response.body().getResult().getListVAS() != null && response.body().getResult().getListVAS().size() > 0) {
                                            listVAS.clear();
                                            listVAS.addAll(response.body().getResult().getListVAS());
                                            SharePref.storeArrayListVAS(listVAS);
                                        } else {
                                            listVAS.clear();
                                            SharePref.storeArrayListVAS(listVAS);
                                        }

                                        if (response.body().getResult().getListKMCB() != null && response.body().getResult().getListKMCB().size() > 0) {
                                            listKMCB.clear();
                                            listKMCB.addAll(response.body().getResult().getListKMCB());
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        } else {
                                            listKMCB.clear();
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        }
                                        // The stored groups are now current, so a list already
                                        // built from the cache is rebuilt against them.
                                        if (Constants.LIST_SERVICE_ROAMING.size() > 0) {
                                            // Without this call, a list built from the cache
                                            // before this reply arrived would keep its old pinned
                                            // package.
                                            getListData();
                                        }
                                    } else {
                                        hideLoading();
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else {
                                // An unsuccessful HTTP reply stores all four groups as empty
                                // lists. A successful reply that lacks a body or a result leaves
                                // the stored groups as they were.
                                listData.clear();
                                listDataKMCB.clear();
                                listVAS.clear();
                                listKMCB.clear();
                                SharePref.storeArrayListDataVer2(listData);
                                SharePref.storeArrayListVAS(listVAS);
                                SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                SharePref.storeArrayListKMCB(listKMCB);
                                hideLoading();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                        // A failed request also stores empty groups, so a timeout replaces
                        // whatever was stored before.
                        listData.clear();
                        listDataKMCB.clear();
                        listVAS.clear();
                        listKMCB.clear();
                        SharePref.storeArrayListDataVer2(listData);
                        SharePref.storeArrayListVAS(listVAS);
                        SharePref.storeArrayListDATAKMCB(listDataKMCB);
                        SharePref.storeArrayListKMCB(listKMCB);
                        hideLoading();
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                    }
                });
            }
        }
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
        // Layout that BaseFragment inflates for this screen.
        return R.layout.fragment_cuoc_nong_roaming;
    }

    /**
     * Registration chain started from a package button. First "ir_check_activated" runs. If
     * roaming is already active, the package is registered. Otherwise "ir_register" runs first and
     * the package is registered only when that returns "200" or "200.0". packageCode and position are passed
     * through unchanged to onRegisterMobile.
     */
    private void getCVQTConfiguration(String method, String param, final String packageCode, final int position) {
        // Builds the request the same way as the two-argument overload does.
        DangKyHuyIRRXPostModel request = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            request.setSession(AppVNPT.API_SESSION_ID);
        }
        if (method != null) {
            request.setServiceMethod(method);
        }
        if (param != null) {
            request.setRxId(param);
        }
        if (AppVNPT.API_MSISDN != null) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postDangKyHuyIRRX(request).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    // Unlike the overload used on load, this one gives no feedback for a missing
                    // body, an unsuccessful reply or a failure.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("200.0") || response.body().getStatusCode().equalsIgnoreCase("200")) {
                            if (method.equalsIgnoreCase("ir_check_activated")) {
                                // Roaming must be active before a package can be registered
                                if (response.body().getResult().isActive()) {
                                    onRegisterMobile(packageCode, position);
                                } else {
                                    // This recursion happens at most once. The "ir_register" call
                                    // never enters this branch, so the chain is at most check,
                                    // enable, then package registration.
                                    getCVQTConfiguration("ir_register", null, packageCode, position);
                                }
                            } else if (method.equals("ir_register")) {
                                // Both "200" and "200.0" continue to registration here, matching
                                // the outer check.
                                if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equalsIgnoreCase("200.0"))) {
                                    onRegisterMobile(packageCode, position);
                                } else {
                                    Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                }
                            } else if (method.equals("ir_deregister")) {
                                if (response.body().getStatusCode() != null && response.body().getStatusCode().equals("200")) {
                                }
                            }
                        } else if (response.body().getStatusCode().equalsIgnoreCase("405")) {

                            // Here the dialog's button does nothing more, so the screen stays
                            // open. In the load-time check, the same status closes it.
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the remaining data of the package whose code is param, then fills the legend and the
     * registration date and draws the chart. A null param sends nothing, so the chart keeps what
     * it showed before.
     */
    private void initRemainDataRoaming(String param) {
        RemainDataRoamingPostModel request = new RemainDataRoamingPostModel();
        // Session and number are added only when non-null and non-empty.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            request.setSession(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            request.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (param != null) {
            request.setPackageCode(param);
            apiService.postRemainDataRoaming(request).enqueue(new Callback<RemainDataRoamingModel>() {
                @Override
                public void onResponse(Call<RemainDataRoamingModel> call, Response<RemainDataRoamingModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BundleAmount bundleModel = new BundleAmount();
                                if (response.body().getTotal() != null) {
                                    // Total and remain arrive as strings that Float.valueOf
                                    // parses. Text it cannot parse throws into the catch below,
                                    // and then the legend, the chart and hideLoading are all
                                    // skipped for this reply.
                                    bundleModel.setTOTAL(Float.valueOf(response.body().getTotal()));
                                }

                                if (response.body().getRemain() != null) {
                                    bundleModel.setREMAIN(Float.valueOf(response.body().getRemain()));
                                }
                                if (isAdded()) {
                                    // The legend reads remaining, then total, each formatted with
                                    // the data_unit string, followed by the start date shortened
                                    // by CommonUtils.convertDateFullToShort. It shows the raw
                                    // strings from the reply, not the parsed floats.
                                    mTvDataLegend.setText(Html.fromHtml("<br/><b>" + "<font color=\"#00a1e4\">" + String.format(getStringFragment(CuocNongRoamingFragment.this, R.string.data_unit, ""), response.body().getRemain()) + "</font>" + "</b>" + "<font size=\"18\" color=\"#00a1e4\">" + "/" + String.format(getStringFragment(CuocNongRoamingFragment.this, R.string.data_unit, ""), response.body().getTotal()) + "</font>" + "<br/>" + "<small>" + "<font size=\"8\" color=\"#7d8998\">" + CommonUtils.convertDateFullToShort(response.body().getStartDate()) + "</font>" +
                                            "</small>"));
                                    mTvNgayDangKy.setText(String.format(getString(R.string.tv_ngay_dang_ky_roaming), CommonUtils.convertDateFullToShort(response.body().getStartDate())));
                                }
                                // Draws the chart from the parsed floats, which initDataChart
                                // clamps and scales.
                                initDataChart(mChartTKData, bundleModel);
                                hideLoading();
                            } else {
                                // A reply without a body, an unsuccessful reply and a failure each
                                // draw an empty chart, with the "Loading..." placeholder and a
                                // zero time in the legend.
                                BundleAmount bundleModel = new BundleAmount();

                                bundleModel.setTOTAL(0F);

                                bundleModel.setREMAIN(0F);

                                mTvDataLegend.setText(Html.fromHtml("<br/>" + "<font size=\"16\" color=\"#00a1e4\">" + "Loading..." + "</font>" +
                                        "<font size=\"16\" color=\"#00a1e4\">" + "" + "</font>" +
                                        "<br/>" +
                                        "<font size=\"12\" color=\"#7d8998\">" + "00:00:00" + "</font>"));
                                initDataChart(mChartTKData, bundleModel);
                                hideLoading();
                            }
                        } else {
                            BundleAmount bundleModel = new BundleAmount();
                            bundleModel.setTOTAL(0F);

                            bundleModel.setREMAIN(0F);

                            mTvDataLegend.setText(Html.fromHtml("<br/>" + "<font size=\"16\" color=\"#00a1e4\">" + "Loading..." + "</font>" +
                                    "<font size=\"16\" color=\"#00a1e4\">" + "" + "</font>" +
                                    "<br/>" +
                                    "<font size=\"12\" color=\"#7d8998\">" + "00:00:00" + "</font>"));
                            initDataChart(mChartTKData, bundleModel);
                            hideLoading();

                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<RemainDataRoamingModel> call, Throwable t) {
                    BundleAmount bundleModel = new BundleAmount();
                    bundleModel.setTOTAL(0F);

                    bundleModel.setREMAIN(0F);

                    mTvDataLegend.setText(Html.fromHtml("<br/>" + "<font size=\"16\" color=\"#00a1e4\">" + "Loading..." + "</font>" +
                            "<font size=\"16\" color=\"#00a1e4\">" + "" + "</font>" +
                            "<br/>" +
                            "<font size=\"12\" color=\"#7d8998\">" + "00:00:00" + "</font>"));
                    initDataChart(mChartTKData, bundleModel);
                    hideLoading();
                }
            });
        }
    }

    /**
     * Draws a 180-degree arc chart. It has one background series across the full range and two
     * series that grow to the remaining amount.
     */
    private void initDataChart(DecoView arcView, BundleAmount bundle) {
        // Removes the series from any earlier call, so repeated loads do not stack arcs on top of
        // each other.
        arcView.deleteAll();
        // A total angle of 180 with no rotation gives a half circle.
        arcView.configureAngles(180, 0);
        float maxbundle = (bundle.getTOTAL());
        float tempreal = (bundle.getREMAIN());
        float realBytes;
        // Remaining is clamped to the total before a zero total is raised to 1. Total 5 with
        // remain 7 draws a full arc at 5. Total 0 with remain 0.5 gives a remaining value of 0 and
        // then a total of 1, so the arc is empty.
        if (tempreal <= maxbundle) {
            realBytes = tempreal;
        } else {
            realBytes = maxbundle;
        }
        // A total of zero or less becomes 1, so the series range is never empty.
        if (maxbundle <= 0) {
            maxbundle = 1;
        }
        try {
            // getResources needs an attached fragment, so nothing is drawn once the fragment is
            // detached.
            if (isAdded()) {
                // The first series covers the whole range and animates to its end after 500 ms,
                // forming the background arc.
                int series1Index = arcView.addSeries(new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.chart_back_item, null))
                        .setRange(0, (maxbundle), maxbundle)
                        .setInitialVisibility(true)
                        .setLineWidth(32f)
                        .setShadowColor(Color.DKGRAY)
                        .setShadowSize(8.5f).build()
                );
                arcView.addEvent(new DecoEvent.Builder(maxbundle).setIndex(series1Index).setDelay(500).build());
                // Starts invisible at 0 and animates to realBytes. Its line width of 37.5 is wider
                // than the 32 of the gradient series added next.
                series1Index = arcView.addSeries(new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null), ResourcesCompat.getColor(getResources(), R.color.lease_element_normal_color, null))
                        .setRange(0, (maxbundle), 0)
                        .setInitialVisibility(false)
                        .setLineWidth(37.5f)
                        .build()
                );
                arcView.addEvent(new DecoEvent.Builder(realBytes).setIndex(series1Index).setDelay(500).build());
                // Runs a gradient from start_data_remain to end_data_remain and animates to the
                // same realBytes after the same delay.
                series1Index = arcView.addSeries(new SeriesItem.Builder(ResourcesCompat.getColor(getResources(), R.color.start_data_remain, null), ResourcesCompat.getColor(getResources(), R.color.end_data_remain, null))
                        .setRange(0, (maxbundle), 0)
                        .setInitialVisibility(false)
                        .setLineWidth(32f).build()
                );
                arcView.addEvent(new DecoEvent.Builder(realBytes).setIndex(series1Index).setDelay(500).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerButtonOnClick(String packageCode, String packageName, String packageExtra, int position) {
        // Every registration goes through the roaming check chain first, never straight to
        // onRegisterMobile.
        getCVQTConfiguration("ir_check_activated", null, packageCode, position);
    }

    @Override
    public void unRegisterButtonOnClick(String packageCode, String packageName, String packageExtra, int position) {
        // Unregistering skips the roaming check and calls the service directly.
        onUnRegisterMobile(packageCode, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; the next view registers again.
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Delivered on the main thread because getListData touches the adapter and the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        // mAdapter stays null until onViewCreated has run, so an event that arrives earlier is
        // ignored.
        if (mAdapter != null) {
            getListData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                // Only a successful consent result carries the SMS; any other result is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only on RESULT_OK.
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // CommonUtils.getOTP pulls the code out of the message text, and
                    // DialogUtils.setTvOTP receives it for the OTP dialog.
                    String messageBody = CommonUtils.getOTP(message);
                    DialogUtils.setTvOTP(messageBody);
                }
                break;
        }
    }


}
