/*
 * Shows the value-added service packages whose package type is "6", built from the shared cache
 * Constants.LIST_SERVICE_GTGT when it has entries or else from a network call that refills that
 * cache. Packages found in the saved list SharePref.loadVAS(), by code or by name, are marked
 * active and moved to the front; the rest follow in descending price order. Taps on a row's
 * register or unregister control reach onRegisterGTGT or onUnRegisterGTGT, which call the API,
 * update the row and the saved list, and post a ServiceRegisterEvent; registration may first ask
 * for an OTP. When created with the compare flag, rows can be checked, two picks are tracked, and
 * the compare button opens PackageCompareFragment with them. The fragment listens on the default
 * EventBus from onViewCreated to onDestroyView and reloads on UpdateListServiceEvent.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter click interfaces so that register and unregister taps on a row come back
 * here with the row's package id and adapter position.
 */
public class ServiceDetailThongTinFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick,
        ServiceDetailInsideAdapter.UnRegisterServiceClick {
    private static final String TAG = "ServiceDetailThongTinFr";
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;

    /**
     * Adapter position of the older of the two compare picks; it is the row unchecked when a third
     * item is checked.
     */
    private int firstPosition;
    /**
     * Adapter position of the newer compare pick; it becomes firstPosition once the older pick is
     * dropped or unchecked.
     */
    private int secondPosition;
    EventBus bus;
    private int mCurrentPage = 1;
    /**
     * Same list instance the adapter was built with, so getListData clears and refills it in place
     * instead of assigning a new list. Positions passed back by the adapter index into this list.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Scratch list for the type "6" packages during sorting and splitting; whatever is left in it
     * after active items are taken out is appended to mModelList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    private ServiceDetailInsideAdapter mAdapter;
    private APIService apiService;
    private String sessionId;
    private String msisdn;
    /**
     * Set to true when a pull-to-refresh starts and back to false whenever a load finishes or
     * fails.
     */
    boolean isRefresh = false;
    /**
     * Read from the fragment arguments in onViewCreated; it decides between compare mode and the
     * plain list.
     */
    private boolean mIsCompare = false;


    /**
     * Number of rows currently checked for comparison; it is changed together with mModelListPick
     * so both stay the same size.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Checked packages, in the order they were picked, handed to PackageCompareFragment when the
     * compare button is pressed.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Stores the compare flag under the key "ServiceDetailThongTinFr", which is the key
     * onViewCreated reads back.
     */
    public static ServiceDetailThongTinFragment newInstance(boolean isCompare) {
        ServiceDetailThongTinFragment fragment = new ServiceDetailThongTinFragment();
        Bundle args = new Bundle();
        args.putBoolean("ServiceDetailThongTinFr", isCompare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * Registers on the bus before anything else; onDestroyView unregisters, so each created view
     * gets exactly one registration. initRecyclerView runs last because getListData and the event
     * handler need mAdapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);

        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean("ServiceDetailThongTinFr");
            // Compare mode shows the header icon and compare title row and keeps the compare
            // button INVISIBLE (still taking layout space) until two items are checked; the plain
            // mode removes all three with GONE. If there are no arguments, neither branch runs and
            // the layout defaults stay.
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_title_content));
                mTvTitleCompare.setText(getResources().getString(R.string.sGoiCuocVasThongTin));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));

                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.sGoiCuocVasThongTin));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);

                btnCompare.setVisibility(View.GONE);
            }
        }

        initRecyclerView();
    }

    /**
     * Reads the API service, the stored session (empty string when none was saved) and the current
     * number. onRegisterGTGT and onUnRegisterGTGT call equals on sessionId and msisdn, so they
     * rely on this having run. The list is fetched only while mModelList is empty, so an already
     * filled list is kept.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;


        mCurrentPage = 1;
        if (mModelList != null && mModelList.size() == 0) {
            getListData();
        }
    }

    /**
     * Acts only when exactly two rows are checked; with fewer picks the click does nothing.
     */
    @OnClick(R.id.btnCompare)
    void onClickBtnCompare() {
        if (numCountItem == MAXIMUM_ITEM_TO_COMPARE) {
            String nameHeader = getResources().getString(R.string.sGoiCuocVasThongTin);

            Uri uri = null;
            // Builds an android.resource URI for the header icon so the compare screen can load
            // the same drawable by URI.
            if (getActivity() != null) {
                if (getActivity().getPackageName() != null) {
                    uri = Uri.parse("android.resource://"
                            + getActivity().getPackageName() + "/" + R.drawable.ic_datapackage_title_content);
                }
            }

            PackageCompareFragment dob = PackageCompareFragment.newInstance(mModelListPick, nameHeader, uri.toString(), 1);
            // When the compare screen fires its listener, a ChangeMsisdnEvent is posted on the
            // shared bus.
            dob.setListener(() -> bus.post(new ChangeMsisdnEvent()));
            addFragment(R.id.container, dob, "PackageCompareFragment", false);
        }
    }

    @OnClick(R.id.imgBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * The adapter receives mModelList itself, so notifyDataSetChanged after editing the list is
     * enough to redraw.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, 1);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Turning off motion event splitting stops two rows from receiving touches at the same
        // time, so two toggles cannot be pressed together.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecorator);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());

        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);

        // Pull-down restarts from the first page and reloads everything through getListData;
        // pulling up only closes the footer.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });

        // Keeps at most two picks by dropping the oldest. Example: check A at 3 gives count 1 and
        // firstPosition 3; check B at 5 gives count 2, secondPosition 5 and the button shows.
        // Checking C at 7 makes count 3, so A is removed from the picks, row 3 is unchecked, count
        // drops to 2 and firstPosition becomes 5; then secondPosition becomes 7 and C is added,
        // leaving picks B and C.
        mAdapter.setListener((data, position, isChecked) -> {
            if (!isChecked) {
                numCountItem--;
                mModelListPick.remove(data);

                // Unchecking the older pick promotes the newer one, so the next overflow drops the
                // correct row.
                if (position == firstPosition) {
                    firstPosition = secondPosition;
                }
            } else {
                numCountItem++;

                if (numCountItem > MAXIMUM_ITEM_TO_COMPARE) {
                    // Drop the oldest pick to keep at most two items
                    if (firstPosition >= 0 && firstPosition < mModelList.size()) {
                        mModelListPick.remove(mModelList.get(firstPosition));
                    }
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }

                if (numCountItem == 1) {
                    firstPosition = position;
                } else {
                    secondPosition = position;
                }

                mModelListPick.add(data);
            }
            // The check state is also stored in the model, so a rebound row shows the same
            // checkbox state.
            data.setCheck(isChecked);

            // The button becomes visible only when the count reaches two; below that it stays
            // INVISIBLE.
            if (numCountItem < MAXIMUM_ITEM_TO_COMPARE) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * There is no further page to fetch, so load-more only closes the footer spinner.
     */
    public void loadMoreData() {
        customFreshLayout.finishLoadmore();
    }

    /**
     * Both lists are emptied and the adapter notified before loading, so old rows are not shown
     * while a network call is pending. If the shared cache has entries it is used with no request;
     * otherwise the network branch fills the cache.
     */
    public void getListData() {
        mModelListTemp.clear();
        mModelList.clear();
        mAdapter.notifyDataSetChanged();

        if (Constants.LIST_SERVICE_GTGT.size() > 0) {
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_GTGT.size(); i++) {
                // Keeps only package type "6"; equals is called on getPackageType(), so each
                // cached item needs a non-null type.
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("6")) {
                    mModelListTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                }
            }

            // Sorts by price in descending order, comparing the strings without regard to case
            // rather than as numbers, so "9000" comes before "10000" because '9' is greater than
            // '1'.
            Collections.sort(mModelListTemp,
                    new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                        @Override
                        public int compare(ServiceDetailListModel.ServiceDetailListModelResult lhs, ServiceDetailListModel.ServiceDetailListModelResult rhs) {
                            return rhs.getPrice().compareToIgnoreCase(lhs.getPrice());
                        }
                    });

            // Each active item is inserted at index 0 and removed from the scratch list, and i--
            // makes sure the item that moves into slot i is not skipped. Because each one goes to
            // the front, active items end up in reverse of their price order. Example: temp [A
            // active, X, B active] gives mModelList [B, A] and temp [X], and after the append the
            // list is [B, A, X].
            for (int i = 0; i < mModelListTemp.size(); i++) {
                // An item counts as active when either its code or its name is in the saved list,
                // which matches how registration saves both.
                if (SharePref.loadVAS().contains(mModelListTemp.get(i).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(i).getName())) {
                    ServiceDetailListModel.ServiceDetailListModelResult dataTemp = mModelListTemp.get(i);
                    dataTemp.setActived(true);
                    mModelList.add(0, dataTemp);
                    mModelListTemp.remove(i);
                    i--;
                } else {
                    mModelListTemp.get(i).setActived(false);
                }
            }

            // Inactive packages keep their descending price order after the active ones.
            mModelList.addAll(mModelListTemp);
            // Both indicators are closed because getListData is reached from the first load, from
            // pull-to-refresh and from the update event.
            customFreshLayout.finishLoadmore();
            customFreshLayout.finishRefreshing();

            isRefresh = false;

            // In compare mode the adapter's setShowCompare and setUncheckAll are called instead of
            // notifyDataSetChanged, and numCountItem and mModelListPick are reset to match.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
                numCountItem = 0;
                mModelListPick.clear();
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Matches the showLoadingWithout call at the start of the cached branch; the network
            // branch uses showLoading and hideLoading instead.
            hideLoadingWithout();
        } else {
            // Session and number are added to the request only when they are non-empty.
            ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
            if (sessionId != null && !sessionId.equals("")) {
                postModel.setSession(sessionId);
            }
            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                postModel.setMsisdn(AppVNPT.API_MSISDN);
            }

            showLoading();
            // The request runs asynchronously; the lists are filled only inside the callback.
            apiService.postGoiGTGT(postModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A null body throws here and ends in the catch below, which closes
                            // the spinners.
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The whole result, all package types included, replaces the
                                // shared cache, so a later getListData takes the cached branch
                                // with no request.
                                Constants.LIST_SERVICE_GTGT.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                                }
                                // From here on the filter, sort and active/inactive split are the
                                // same as in the cached branch.
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    if (response.body().getResult().get(i).getPackageType().equals("6")) {
                                        mModelListTemp.add(response.body().getResult().get(i));
                                    }
                                }

                                Collections.sort(mModelListTemp,
                                        new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                            @Override
                                            public int compare(ServiceDetailListModel.ServiceDetailListModelResult lhs, ServiceDetailListModel.ServiceDetailListModelResult rhs) {
                                                return rhs.getPrice().compareToIgnoreCase(lhs.getPrice());
                                            }
                                        });

                                for (int i = 0; i < mModelListTemp.size(); i++) {
                                    if (SharePref.loadVAS().contains(mModelListTemp.get(i).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(i).getName())) {
                                        ServiceDetailListModel.ServiceDetailListModelResult dataTemp = mModelListTemp.get(i);
                                        dataTemp.setActived(true);
                                        mModelList.add(0, dataTemp);
                                        mModelListTemp.remove(i);
                                        i--;
                                    } else {
                                        mModelListTemp.get(i).setActived(false);
                                    }
                                }

                                mModelList.addAll(mModelListTemp);
                                customFreshLayout.finishLoadmore();
                                customFreshLayout.finishRefreshing();

                                isRefresh = false;

                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                    numCountItem = 0;
                                    mModelListPick.clear();
                                    btnCompare.setVisibility(View.INVISIBLE);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        hideLoading();
                        customFreshLayout.finishLoadmore();
                        customFreshLayout.finishRefreshing();
                        isRefresh = false;
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    customFreshLayout.finishLoadmore();
                    customFreshLayout.finishRefreshing();
                    isRefresh = false;
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            });
        }
    }

    /**
     * Goi ham dang ky GTGT
     *
     * @param packageId Mã gói dịch vụ + position vi tri vi tri
     */
    public void onRegisterGTGT(String packageId, final int position) {
        // The request fields are set only when non-empty. The same post model is reused if an OTP
        // is needed, so the retry sends the same session, number and package with the OTP added.
        showLoading();
        final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            registerServicePostModel.setPackageId(packageId);
        }
        // The first call is sent without an OTP. Error code "504" leads to the OTP flow, and "0"
        // marks the row as registered.
        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // Registers intBroadcastReceiver() with intentFilter before SMS
                                // consent starts, so the consent broadcast can be received; the
                                // chosen SMS comes back through onActivityResult.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);

                                // SMS User Consent listens for one incoming message from the
                                // sender "900", and the user has to approve sharing it.
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP("ServiceDetailThongTinFr", AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");// SEND OTP
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // getMyText() supplies the code typed in the OTP dialog,
                                        // which is added to the model used for the first attempt
                                        // and sent again.
                                        registerServicePostModel.setOtp(getMyText());
                                        apiService.postRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // On "0" the row is marked active and redrawn, and
                                                            // both its code and its name are saved to
                                                            // "list_vas", so the next getListData finds it in
                                                            // loadVAS and moves it to the front.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                                SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_vas");// add to shareprence
                                                                SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_vas");// add to shareprence
                                                            }
                                                            // Posted for any response with a body, whether the
                                                            // registration succeeded or not.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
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
                                                hideLoading();//ẩn loading
                                            }
                                        });

                                    }
                                });

                            } else {
                                // Without an OTP step, success is decided here by error code "0"
                                // and handled the same way as after an OTP.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_vas");// add to shareprence
                                    SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_vas");// add to shareprence
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    } else {
                        // The model's active flag is left unchanged here, so redrawing the row
                        // puts its toggle back to the state it had before the tap.
                        hideLoading();
                        showToast(getString(R.string.error_time_out));
                        //Update trạng thái toggle button
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // On a network failure the model is not changed either, so redrawing the row
                // undoes the tap on its toggle.
                showToast(getString(R.string.error_time_out));
                hideLoading();
                //Update trạng thái toggle button
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Goi ham huy dang ky GTGT
     *
     * @param packageId Mã gói dịch vụ + position vi tri vi tri
     */
    public void onUnRegisterGTGT(String packageId, final int position) {
        // Works like onRegisterGTGT without the OTP step. On "0" the row is marked inactive and
        // its code and name are removed from "list_vas", so a reload places it among the inactive
        // packages.
        showLoading();
        final RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            registerServicePostModel.setPackageId(packageId);
        }
        apiService.postUnRegisterGTGT(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelList.get(position).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelList.get(position).getName(), "list_vas");
                            }
                            // Posted for any response with a body, whether the unregistration
                            // succeeded or not.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        // An unsuccessful HTTP status leaves the model as it was, and redrawing
                        // the row returns its toggle to the previous state.
                        showToast(getString(R.string.error_time_out));
                        hideLoading();
                        //Update trạng thái toggle button
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                //Update trạng thái toggle button
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Only the package id and position are used; code and name are read from mModelList when the
     * response arrives.
     */
    @Override
    public void registerButtonOnClick(String code, String packageId, String packageName, int position) {
        onRegisterGTGT(packageId, position);
    }

    @Override
    public void unRegisterButtonOnClick(String code, String packageId, String packageName, int position) {
        onUnRegisterGTGT(packageId, position);
    }

    /**
     * Unregistering here pairs with registering in onViewCreated; without it a new view would
     * register a second time, which EventBus rejects with an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Runs on the main thread because it touches views. The null check means nothing reloads
     * before initRecyclerView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        Log.d("abcd", "vao update data");
        if (mAdapter != null) {
            getListData();
        }
    }

    /**
     * Only an approved SMS consent result is handled; a declined one returns a result other than
     * RESULT_OK and is ignored. The full message text goes through CommonUtils.getOTP, and the
     * result is placed into the open OTP dialog by DialogUtils.setTvOTP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            DialogUtils.setTvOTP(CommonUtils.getOTP(message));
        }
    }
}
