/*
 * Shows a list of data packages for the current subscriber, lets the user register or unregister a
 * package, and in compare mode lets them pick two packages and open a comparison screen. The list
 * comes from the shared Constants.LIST_SERVICE_DATA cache when it has entries, otherwise from
 * postGoiCuocDiDong, and packages whose code appears in any of three SharePref lists are marked
 * active and moved to the front. Register and unregister requests carry the session id, msisdn and
 * package id; a register reply of "504" starts an SMS consent and OTP dialog flow that resends the
 * same request with the OTP. The fragment joins EventBus in onViewCreated and leaves it in
 * onDestroyView, reloads on UpdateListServiceEvent, and posts ServiceRegisterEvent after register
 * and unregister replies. getListData needs the adapter built by initRecyclerView, and the network
 * path also needs the service and session values set in onInitData.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateListServiceEvent;
import com.ralrivo.myvinaphone.activities.fragments.datapackage.PackageCompareFragment;
import com.ralrivo.myvinaphone.activities.interfaces.OnTabServiceDiDongChangedListener;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's register and unregister callback; both callbacks forward the row's name
 * argument as the package id and its position so the row can be refreshed afterwards.
 */
public class MuaThemDataTraSauFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;

    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Also serves as the Bundle key for the compare flag and as the tag passed to Utils.sendOTP.
     */
    private static final String TAG = "ServiceDetailDataFragme";

    private ServiceDetailInsideAdapter mAdapter;
    private int mCurrentPage = 1;

    private APIService apiService;
    private String sessionId;
    private String msisdn;
    /**
     * Same list instance the adapter was built with, so every change to it must be followed by a
     * notify call on mAdapter to reach the screen.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Staging list that getListData fills and drains, leaving only inactive packages to append
     * after the active ones.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    /**
     * Set on pull-to-refresh and cleared once a load has rebuilt the list.
     */
    boolean isRefresh = false;
    /**
     * Read from the arguments in onViewCreated; when true, each reload shows the compare
     * checkboxes and resets all picks.
     */
    private boolean mIsCompare = false;
    OnTabServiceDiDongChangedListener tabChangeListener;
    /**
     * Number of packages currently picked for comparison; the pick listener keeps it between 0 and
     * MAXIMUM_ITEM_TO_COMPARE.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    EventBus bus;
    /**
     * Adapter position of the older pick; it is the one dropped when a third package is picked.
     */
    private int firstPosition;
    /**
     * Adapter position of the newer pick; it becomes firstPosition when the older one is dropped
     * or unchecked.
     */
    private int secondPosition;

    /**
     * Picked package models in pick order, handed to PackageCompareFragment when exactly two are
     * picked.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    /**
     * Stores the compare flag under the TAG key so onViewCreated can read it back after the
     * fragment is created.
     */
    public static MuaThemDataTraSauFragment newInstance(boolean isCompare) {
        MuaThemDataTraSauFragment fragment = new MuaThemDataTraSauFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG, isCompare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When this tab becomes visible, reports tab index 1 both to ServiceDetailDiDongFragment and
     * to the parent listener, if one was attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ServiceDetailDiDongFragment.onTabVisible(1);
            if (tabChangeListener != null) {
                tabChangeListener.onTabServiceChangedListener(1);
            }
        }
    }

    /**
     * Registers with EventBus once per created view; onDestroyView unregisters, which matters
     * because EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
        }
        initRecyclerView();
        mTvTitle.setText(getString(R.string.tv_title_muathemdata));
    }

    /**
     * Takes the service, session id and msisdn from the application state; the list is only
     * fetched when it is empty, so returning to a loaded fragment keeps its rows.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = AppVNPT.API_SESSION_ID;
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        if (mModelList != null && mModelList.size() == 0) {
            getListData();
        }
    }

    /**
     * No further pages are fetched; a load-more gesture only stops its own animation.
     */
    public void loadMoreData() {
        customFreshLayout.finishLoadmore();
    }

    /**
     * Takes the listener from the parent fragment, not from the activity; a parent that doesn't
     * implement the interface makes the cast throw, while a null parent leaves the listener null,
     * which setUserVisibleHint checks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onFragmentChangeListener");
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside2;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Opens the comparison only when exactly two packages are picked; with zero or one pick the
     * button does nothing.
     */
    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        if (numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String title = getResources().getString(R.string.tv_nav_data);
            Uri mUri = null;
            if (getActivity() != null && getActivity().getPackageName() != null) {
                // Builds an android.resource URI for the compare icon from the package name and
                // the drawable's resource id.
                mUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getActivity().getPackageName() + "/" + R.drawable.ic_goi_cuoc_compare);
            }
            // Passes the picked models, the title, the icon URI and the value 2 to the comparison
            // screen.
            PackageCompareFragment compareFragment = PackageCompareFragment.newInstance(mModelListPick, title, mUri.toString(),2);
            // When the comparison screen reports back, other screens are told the msisdn changed
            // and the header reloads the services active for this msisdn.
            compareFragment.setListener(() ->{
                bus.post(new ChangeMsisdnEvent());
                getMainActivity().getmRlHeaderMain().getServiceActivated(msisdn);
            });

            // Adds the comparison screen to the activity's container under the
            // "PackageCompareFragment" tag.
            addFragment(R.id.container, compareFragment, "PackageCompareFragment", false);
        }
    }

    /**
     * Wires the adapter to mModelList with type 2, registers this fragment for register and
     * unregister clicks, and sets up the pull-to-refresh layout and the compare pick listener.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Stops touch events from being split across several rows at once, so two rows can't be
        // tapped together.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Progress header for pull-to-refresh and a loading view at the bottom; overscroll doesn't
        // show the refresh header.
        ProgressLayout header = new ProgressLayout(getActivity());
        LoadingView headerView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(header);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(headerView);
        // Pull-to-refresh resets the page and reloads the whole list, whereas load-more fetches
        // nothing.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });

        // Keeps at most two picked packages for comparison; picking a third drops the oldest pick
        mAdapter.setListener((result, position, isChecked) -> {
            // Unchecking lowers the count and drops the model; if the unchecked row was the older
            // pick, the newer one becomes the older so the next pick replaces the right slot.
            if (!isChecked) {
                numCountItem -= 1;
                mModelListPick.remove(result);

                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                // Example: picking rows 3, 5 and 7 in turn gives first=3, then second=5, then the
                // third pick pushes the count to 3, so row 3 is removed and unchecked, the count
                // returns to 2, first becomes 5 and second becomes 7, leaving picks for rows 5 and
                // 7.
                if (++numCountItem > 2) {
                    // Positions index mModelList, so the dropped model is looked up by the older
                    // pick's position and its checkbox is cleared through the adapter.
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem -= 1;
                    firstPosition = secondPosition;
                }

                // A count of 1 means this is the only pick and it becomes the older one; otherwise
                // it is the newer one.
                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }

                mModelListPick.add(result);
            }
            // Mirrors the checkbox state onto the model itself.
            result.setCheck(isChecked);
        });
    }

    /**
     * Shows a loading indicator that one of the reply paths hides again; the model only gets
     * session id, msisdn and package id when each is non-empty.
     */
    public void onRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and the adapter directly.
        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel>
                    response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server's message is shown for every reply that has a body,
                            // before the error code is checked.
                            showToast(response.body().getMessage());
                            // "504": registration needs an OTP confirmation
                            if (response.body().getErrorCode().equals("504")) {
                                // Registers the SMS receiver and starts SMS User Consent limited
                                // to messages from sender "900"; onActivityResult takes the
                                // approved message text and fills the OTP field.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(getMainActivity());
                                smsRetrieverClient.startSmsUserConsent("900");
                                // Requests the OTP for the current msisdn under the
                                // "mobile_service_data_reg" action.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                // On confirm, the same request model is resent with the entered
                                // OTP added, so session id, msisdn and package id carry over
                                // unchanged.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MuaThemDataTraSauFragment.this.showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only error code "0" marks the package active,
                                                            // refreshes its row and stores its code and name
                                                            // under "list_data"; other codes just show the
                                                            // message.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_data");
                                                            }
                                                            // Posted for any reply with a body, whatever its
                                                            // error code, so listeners refresh even when
                                                            // registration was refused.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                            // Every outcome of this OTP request, including
                                                            // failures and exceptions, logs the same event name
                                                            // built from the package id with the label
                                                            // "success".
                                                            AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                                        } else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                            AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                                        }
                                                    } else {
                                                        // A non-successful HTTP status here ends the loading
                                                        // state through hideLoadingWithout and reports a
                                                        // timeout.
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                        AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                                    }
                                                } catch (Exception e) {
                                                    hideLoading();
                                                    AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Any reply code other than "504" ends the flow here; only "0"
                                // logs the event and marks the row active.
                                hideLoading();
                                if (response.body().getErrorCode().equals("0")) {
                                    AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        } else {
                            // With no body the row is rebound from its model, which is still
                            // unchanged.
                            hideLoading();
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        // getString throws when the fragment is no longer attached, so the toast
                        // is skipped then.
                        if (isAdded())
                            showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));
                        hideLoading();
                        AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply is reported as a timeout and the row
                    // is rebound.
                    hideLoading();
                    if (isAdded()) showToast(getString(R.string.error_time_out));
                    AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                AppVNPT.getInstance().sendEventLog("Mua_them_" + packageId, "success", 1);
                hideLoading();
                if (isAdded()) showToast(getString(R.string.error_time_out));
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Holds the filtered network result, which is copied both into the shared cache and into the
     * staging list.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_DATA_TEMP = new ArrayList<>();

    /**
     * Empties both lists and refreshes the adapter first, so the old rows disappear while the new
     * list is built from the cache or the network.
     */
    public void getListData() {
        if (mModelList != null) {
            mModelList.clear();
        }
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        // Session id and msisdn are only set when they are non-null and non-empty.
        if (sessionId != null && !sessionId.equals("")) model.setSession(sessionId);
        if (msisdn != null && !msisdn.equals("")) model.setMsisdn(msisdn);
        // A filled cache avoids a request; the list is rebuilt from it synchronously.
        if(Constants.LIST_SERVICE_DATA.size()>0){
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_DATA);
            // Active packages are moved to the top of the list
            for(int i =0; i<mModelListTemp.size(); i++){
                // If any of the three SharePref lists is missing, every package is marked
                // inactive.
                if(SharePref.loadDatas()!=null && SharePref.loadDataKMCB()!= null && SharePref.loadKMCB() != null){
                    // Inserting at index 0 reverses the order of active packages: cached actives A
                    // then B end up as B then A at the top.
                    if(SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode())
                            || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode())
                            || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())){
                        ServiceDetailListModel.ServiceDetailListModelResult serviceDetailListModelResult = mModelListTemp.get(i);
                        serviceDetailListModelResult.setActived(true);
                        mModelList.add(0,serviceDetailListModelResult);
                        mModelListTemp.remove(i);
                        // Stepping the index back after the removal makes the element that shifted
                        // into slot i get checked too.
                        i--;
                    } else {
                        mModelListTemp.get(i).setActived(false);
                    }
                } else {
                    mModelListTemp.get(i).setActived(false);
                }

                // Ends the refresh and load-more animations; on an empty staging list the loop
                // body never runs, so they aren't ended here.
                customFreshLayout.finishRefreshing();
                customFreshLayout.finishLoadmore();
            }
            // Inactive packages follow the active ones, in their cached order.
            mModelList.addAll(mModelListTemp);

            isRefresh = false;
            // In compare mode picks and the count are reset, since row positions change after a
            // reload.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                mModelListPick.clear();
                numCountItem = 0;
            } else {
                // Outside compare mode the adapter is told the whole list changed.
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingWithout();
        } else {
            showLoading();
            // Cache is empty, so the list is requested from the server and the cache is filled
            // from the reply.
            apiService.postGoiCuocDiDong(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel>
                        response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The shared cache is cleared only once a successful result
                                // arrives, then refilled from the filtered result.
                                Constants.LIST_SERVICE_DATA.clear();
                                if (response.body().getResult().size() > 0) {
                                    // Packages of type "12" are left out of this list
                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                        // The type check trims spaces and ignores case, so " 12"
                                        // is also excluded.
                                        if (!response.body().getResult().get(i).getPackageType().trim().equalsIgnoreCase("12")) {
                                            LIST_SERVICE_DATA_TEMP.add(response.body().getResult().get(i));
                                        }
                                    }

                                    // An empty result leaves the cache empty, so the next load
                                    // asks the server again.
                                    Constants.LIST_SERVICE_DATA.addAll(LIST_SERVICE_DATA_TEMP);
                                }
                                mModelListTemp.addAll(LIST_SERVICE_DATA_TEMP);
                                // Same active-first ordering as the cache branch: matching
                                // packages move to the front in reverse order and the rest are
                                // marked inactive.
                                for (int i = 0; i < mModelListTemp.size(); i++) {
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode())
                                                || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode())
                                                || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                            ServiceDetailListModel.ServiceDetailListModelResult serviceDetailListModelResult = mModelListTemp.get(i);
                                            serviceDetailListModelResult.setActived(true);
                                            mModelList.add(0, serviceDetailListModelResult);
                                            mModelListTemp.remove(i);
                                            i--;
                                        } else {
                                            mModelListTemp.get(i).setActived(false);
                                        }
                                    } else {
                                        mModelListTemp.get(i).setActived(false);
                                    }

                                    customFreshLayout.finishRefreshing();
                                    customFreshLayout.finishLoadmore();
                                }
                                mModelList.addAll(mModelListTemp);

                                isRefresh = false;
                                // Compare mode resets the picks here as well, for the same reason
                                // as in the cache branch.
                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                    mModelListPick.clear();
                                    numCountItem = 0;
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-successful HTTP status shows the response's status message.
                            showToast(response.message());
                            hideLoading();
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply, including a missing body, is
                        // reported as a timeout.
                        hideLoading();
                        if (isAdded()) showToast(getString(R.string.error_time_out));
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // A network failure also ends the pull-to-refresh animation so the header
                    // doesn't stay open.
                    if (isAdded()) showToast(getString(R.string.error_time_out));
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            });
        }
    }

    /**
     * Sends the same request model as registration to postUnRegisterMobile; no OTP step is
     * involved.
     */
    public void onUnRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }
        apiService.postUnRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Only error code "0" marks the package inactive, refreshes its row
                            // and removes its code and name from "list_data".
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelList.get(position).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelList.get(position).getName(), "list_data");
                            }
                            // Posted for every reply with a body, so listeners refresh whatever
                            // the outcome.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        // A non-successful HTTP status is reported as a timeout and the row is
                        // rebound to its unchanged model.
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // A network failure shows a timeout message, hides loading and rebinds the row to
                // its unchanged model.
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The adapter's name argument is what goes out as the package id.
     */
    @Override
    public void registerButtonOnClick(String id, String name, String status, int position) {
        onRegisterMobile(name, position);
    }

    @Override
    public void unRegisterButtonOnClick(String id, String name, String status, int position) {
        onUnRegisterMobile(name, position);
    }

    /**
     * Leaves EventBus when the view goes away, pairing with the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Runs on the main thread because it rebuilds the list and touches the adapter; the adapter
     * check skips events that arrive before the view is set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        if (mAdapter != null) {
            getListData();
        }
    }

    /**
     * An approved SMS consent returns the full message text; CommonUtils.getOTP takes the OTP from
     * it and it is placed into the open OTP dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == SMS_CONSENT_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            String otp = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            DialogUtils.setTvOTP(CommonUtils.getOTP(otp));
        }
    }
}
