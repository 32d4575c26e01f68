/*
 * Shows the subscriber's mobile data packages, lets the user register or unregister each one, and
 * in compare mode lets them pick two packages to open in a comparison screen. The list comes from
 * the static cache Constants.LIST_SERVICE_DATA when it has entries, and otherwise from a network
 * request that refills that cache. On both paths, packages whose code appears in any of three
 * locally saved lists are marked active and moved to the top. Register and unregister requests go
 * through the API service, and registration can need an OTP read from an SMS through the
 * user-consent prompt. The fragment listens on the default EventBus from view creation to view
 * destruction and rebuilds the list when an update event arrives.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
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
 * The adapter uses this fragment for both its register and its unregister callbacks, so the row
 * buttons lead to onRegisterMobile and onUnRegisterMobile.
 */
public class ServiceDetailDataFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    /**
     * Also used as the arguments key for the compare flag and as the tag passed when an OTP is
     * sent.
     */
    private final static String TAG = "ServiceDetailDataFragme";
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    OnTabServiceDiDongChangedListener tabChangeListener;
    private ServiceDetailInsideAdapter mAdapter;
    private int mCurrentPage = 1;
    private APIService apiService;
    /**
     * Backing list handed to the adapter at creation. It is cleared and refilled in place, so the
     * adapter keeps seeing the same instance. Active packages are inserted at index 0 and inactive
     * ones are appended after them.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Working copy used to split the packages: active entries are taken out of it, and whatever is
     * left is appended to mModelList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    private String sessionId;
    private String msisdn;
    boolean isRefresh = false;
    private boolean mIsCompare = false;
    /**
     * Count of checked compare items, brought back into the range 0 to MAXIMUM_ITEM_TO_COMPARE by
     * the adapter listener. The compare button acts only when the count is exactly 2.
     */
    private int numCountItem = 0;
    /**
     * Adapter positions of the older and the newer checked item. When a third item is picked, the
     * row at firstPosition is the one that gets unchecked.
     */
    private int firstPosition, secondPosition;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Models picked for comparison, in the order they were picked with the oldest at index 0. This
     * list is handed to PackageCompareFragment.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();
    /**
     * Holds the network results that pass the package-type filter. It seeds both the static cache
     * and the working list.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_DATA_TEMP = new ArrayList<>();

    EventBus bus;

    public ServiceDetailDataFragment() {
    }

    /**
     * Stores the compare flag under TAG. onViewCreated reads it back to choose between the compare
     * header and the plain list header.
     */
    public static ServiceDetailDataFragment newInstance(boolean isCompare) {
        ServiceDetailDataFragment fragment = new ServiceDetailDataFragment();

        Bundle args = new Bundle();
        args.putBoolean(TAG, isCompare);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each time the tab becomes visible, it reports tab index 1 to the static hook on
     * ServiceDetailDiDongFragment, and also to the parent listener when one was attached.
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

    @Override
    public void setupActionBar() {
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Registers with the default EventBus before the list is built, and onDestroyView unregisters,
     * so there is one registration per view lifetime. Compare mode shows the header image and
     * title row and keeps the compare button hidden until two items are checked. Plain mode hides
     * all three and titles the screen "Data". With no arguments neither branch runs, and the
     * layout defaults stay.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_data));
                mTvTitleCompare.setText("Data");
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                // INVISIBLE keeps the button's layout space, so showing it after the second pick
                // does not shift the header.
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText("Data");
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        initRecyclerView();
    }

    /**
     * Reads the session id and MSISDN from the application class on every init. It fetches only
     * when the list is empty, so returning to a fragment that is already filled does not reload
     * it.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = AppVNPT.API_SESSION_ID;
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        if (mModelList != null) {
            if (mModelList.size() == 0) {
                getListData();
            }
        }
    }

    /**
     * There is no paging here: load-more only stops the footer animation.
     */
    public void loadMoreData() {
        customFreshLayout.finishLoadmore();
    }

    /**
     * The listener is taken from the parent fragment, not from the activity. A parent that does
     * not implement the interface causes a ClassCastException whose message names the activity. A
     * null parent casts without error and leaves the listener null, which setUserVisibleHint
     * checks for.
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

    /**
     * Tapping the title closes this fragment through the main activity's fragment stack.
     */
    @OnClick(R.id.tvTitle)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Does nothing unless exactly two packages are picked. The icon is passed as an
     * android.resource URI built from the app's package name and a fixed resource id. The compare
     * screen's listener posts ChangeMsisdnEvent and reloads the active-service header for the
     * current MSISDN.
     */
    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        if (numCountItem == 2) {
            String mPackageType = getResources().getString(R.string.tv_nav_data);
            Uri uri = null;
            if(getActivity() != null && getActivity().getPackageName() != null)
                uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131231598");
            PackageCompareFragment fm = PackageCompareFragment.newInstance(mModelListPick, mPackageType, uri.toString(), 2);
            fm.setListener(() -> {
                bus.post(new ChangeMsisdnEvent());
                getMainActivity().getmRlHeaderMain().getServiceActivated(msisdn);
            });
            addFragment(R.id.container, fm, "PackageCompareFragment", false);
        }
    }

    /**
     * Binds the adapter to mModelList. Split touches are disabled so two rows cannot be tapped at
     * the same moment. Pull-to-refresh reloads from page 1, and load-more only ends the footer.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(loadingView);
        // Refresh sets isRefresh before calling getListData, which sets it back to false once the
        // list has been rebuilt.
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

        // Keeps at most two picks. Example: check A (count 1, first is A), then check B (count 2,
        // second is B). Checking C makes the count 3: A is removed from the head of
        // mModelListPick, row A is unchecked in the adapter, the count drops to 2, first becomes
        // B, and second becomes C. Unchecking the item at firstPosition moves secondPosition into
        // first.
        mAdapter.setListener((model1, position, isCheck) -> {
            /** Listener for compare data*/
            if (!isCheck) {
                numCountItem--;
                mModelListPick.remove(model1);
                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                numCountItem++;
                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    // the oldest pick sits at the head of the list
                    if (!mModelListPick.isEmpty()) {
                        mModelListPick.remove(0);
                    }
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                // After the overflow step the count is 1 or 2: a single pick becomes first and any
                // other pick becomes second.
                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }
                mModelListPick.add(model1);
            }
            // The check state is stored on the model itself, so it stays with the item when rows
            // are rebound.
            model1.setCheck(isCheck);
            // The compare button is visible only while two items are picked.
            if (numCountItem < 2) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the request from the session id, MSISDN and package code, setting each field only
     * when it is not empty. sessionId and msisdn must already have been set by onInitData. On a
     * success body with error code "0", the row at mPosition is marked active and its code and
     * name are added to the saved "list_data" list. Every non-null success body posts
     * ServiceRegisterEvent, and the failure paths redraw the row at mPosition.
     */
    public void onRegisterMobile(String mCode, int mPosition) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!mCode.equals("") && mCode.length() > 0) {
            model.setPackageId(mCode);
        }
        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // In this branch the loading indicator stays up. The consent request
                            // passes "900" as the sender number, so only messages from that sender
                            // bring up the consent prompt, whose result arrives in
                            // onActivityResult.
                            if (response.body().getErrorCode().equals("504")) {
                                // OTP required: listen for the SMS and ask the user to confirm
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");

                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");

                                // The dialog's confirm button resends the same request object with
                                // the entered OTP added, so the session, MSISDN and package id are
                                // reused.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        model.setOtp(getMyText());
                                        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Same success handling as the branch for responses
                                                            // that need no OTP.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(mPosition).setActived(true);
                                                                mAdapter.notifyItemChanged(mPosition);
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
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
                            } else {
                                hideLoading();
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    mAdapter.notifyItemChanged(mPosition);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        } else {
                            hideLoading();
                            mAdapter.notifyItemChanged(mPosition);
                        }
                    } else {
                        // getString needs the fragment attached to its context, so the toast is
                        // shown only while isAdded is true.
                        if (isAdded())
                            showToast(getString(R.string.tv_dang_ky_khong_thanh_cong_goi_cuoc));
                        hideLoading();
                        mAdapter.notifyItemChanged(mPosition);
                    }
                } catch (Exception e) {
                    hideLoading();
                    mAdapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
                mAdapter.notifyItemChanged(mPosition);
            }
        });
    }

    /**
     * Get the list of data packages
     */
    public void getListData() {
        // Both lists are cleared and the empty list is drawn before rebuilding, so old and new
        // entries never mix. When the static cache has entries, the list is rebuilt synchronously
        // from it; otherwise the packages are fetched from the network.
        if (mModelList != null) {
            mModelList.clear();
        }
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            model.setMsisdn(msisdn);
        }
        if (Constants.LIST_SERVICE_DATA.size() > 0) {
            showLoadingWithout();
            mModelListTemp.addAll(Constants.LIST_SERVICE_DATA);
            // A package is active if its code appears in any of the three saved lists; if any of
            // those lists is null, every package is treated as inactive. After a removal, i is
            // decremented so the element that slides into slot i is not skipped. Example: temp
            // [A,B,C] with A and C active. A moves to the front and temp becomes [B,C]. B stays. C
            // moves to index 0, giving [C,A]. The remainder B is then appended, giving [C,A,B].
            for (int i = 0; i < mModelListTemp.size(); i++) {
                if (SharePref.loadDatas() == null || SharePref.loadDataKMCB() == null || SharePref.loadKMCB() == null) {
                    mModelListTemp.get(i).setActived(false);
                } else {
                    if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                        ServiceDetailListModel.ServiceDetailListModelResult model1 = mModelListTemp.get(i);
                        model1.setActived(true);
                        mModelList.add(0, model1);
                        mModelListTemp.remove(i);
                        i--;
                    } else {
                        mModelListTemp.get(i).setActived(false);
                    }
                }
                customFreshLayout.finishRefreshing();
                customFreshLayout.finishLoadmore();
            }
            mModelList.addAll(mModelListTemp);
            isRefresh = false;
            // The rebuilt list can reorder rows, which would make the stored pick positions stale.
            // So compare mode clears all checks, picks and the count, and hides the button again.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                mModelListPick.clear();
                numCountItem = 0;
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingWithout();
        } else {
            showLoading();
            apiService.postGoiCuocDiDong(model).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A null body throws inside the try and ends up in the catch below,
                            // which stops loading and both refresh indicators.
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // Clears the static cache and refills it with the filtered
                                // results, so later loads in any instance use it instead of the
                                // network. Entries whose trimmed package type equals "12",
                                // ignoring case, are left out.
                                Constants.LIST_SERVICE_DATA.clear();
                                if (response.body().getResult().size() > 0) {
                                    for (int i = 0; i < response.body().getResult().size(); i++) {
                                        if (!response.body().getResult().get(i).getPackageType().trim().equalsIgnoreCase("12")) {
                                            LIST_SERVICE_DATA_TEMP.add(response.body().getResult().get(i));
                                        }
                                    }
                                    Constants.LIST_SERVICE_DATA.addAll(LIST_SERVICE_DATA_TEMP);
                                }
                                // Same split into active and inactive packages as on the cached
                                // path, so both sources produce the same ordering.
                                mModelListTemp.addAll(LIST_SERVICE_DATA_TEMP);
                                for (int i = 0; i < mModelListTemp.size(); i++) {
                                    if (SharePref.loadDatas() == null || SharePref.loadDataKMCB() == null || SharePref.loadKMCB() == null) {
                                        mModelListTemp.get(i).setActived(false);
                                    } else {
                                        if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                            ServiceDetailListModel.ServiceDetailListModelResult model1 = mModelListTemp.get(i);
                                            model1.setActived(true);
                                            mModelList.add(0, model1);
                                            mModelListTemp.remove(i);
                                            i--;
                                        } else {
                                            mModelListTemp.get(i).setActived(false);
                                        }
                                    }
                                }
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                                mModelList.addAll(mModelListTemp);
                                isRefresh = false;
                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                    mModelListPick.clear();
                                    numCountItem = 0;
                                    btnCompare.setVisibility(View.INVISIBLE);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // For a response that is not successful, the HTTP status message is
                            // shown.
                            showToast(response.message());
                            hideLoading();
                        }
                    } catch (Exception e) {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        customFreshLayout.finishLoadmore();
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // The timeout toast needs an attached context, hence the isAdded check.
                    // Loading is stopped either way.
                    if (isAdded())
                        showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            });
        }
    }

    /**
     * Works like onRegisterMobile but has no OTP step. On error code "0", the row is marked
     * inactive, and its code and name are removed from the saved "list_data" list so that the next
     * getListData treats it as inactive. Every other outcome only redraws the row at mPosition,
     * plus a toast where one is set.
     */
    public void onUnRegisterMobile(String mCode, int mPosition) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!mCode.equals("") && mCode.length() > 0) {
            model.setPackageId(mCode);
        }
        apiService.postUnRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Only error code "0" changes the model. Any other code still shows
                            // the server message and posts ServiceRegisterEvent.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                mAdapter.notifyItemChanged(mPosition);
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_data");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_data");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            mAdapter.notifyItemChanged(mPosition);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        mAdapter.notifyItemChanged(mPosition);
                    }
                } catch (Exception e) {
                    hideLoading();
                    mAdapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(mPosition);
            }
        });
    }

    /**
     * The adapter passes several identifiers, but only productCode is sent, and it goes as the
     * package id.
     */
    @Override
    public void registerButtonOnClick(String packageId, String productCode, String notes, int position) {
        onRegisterMobile(productCode, position);
    }

    /**
     * As with registration, productCode is the value sent as the package id.
     */
    @Override
    public void unRegisterButtonOnClick(String packageId, String productCode, String notes, int position) {
        onUnRegisterMobile(productCode, position);
    }

    /**
     * Pairs with the registration in onViewCreated, so events stop reaching this fragment once its
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Delivered on the main thread because getListData updates views. The mAdapter check skips
     * events that arrive before initRecyclerView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent updateListServiceEvent) {
        if (mAdapter != null) {
            getListData();
        }
    }

    /**
     * Handles the SMS consent result. On RESULT_OK, the full message text is read from the intent,
     * CommonUtils.getOTP extracts the code, and DialogUtils puts it into the open OTP dialog. Any
     * other result code leaves the dialog for manual entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String otp = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String content = CommonUtils.getOTP(otp);
                DialogUtils.setTvOTP(content);
            }
        }
    }
}
