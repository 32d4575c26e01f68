/*
 * Shows one package type of value-added services in a list, lets the user register or unregister
 * each one, and in compare mode lets the user pick two of them to compare side by side. The list
 * is built from the shared cache Constants.LIST_SERVICE_GTGT when that cache has entries.
 * Otherwise it comes from a network call that refills the cache. In both cases the items are
 * filtered to package type "5" and sorted by price, and any item found in the saved SharePref VAS
 * entries is moved to the top. Register and unregister taps come from the adapter and lead to
 * network calls. A successful call updates the row, the saved VAS entries and posts
 * ServiceRegisterEvent. A register reply with error code "504" starts an OTP dialog, and
 * onActivityResult can fill that dialog from an SMS.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.ContentResolver;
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
 * Implements both adapter click interfaces, so the adapter forwards every register or unregister
 * tap here with the product id and the row position in mModelList.
 */
public class ServiceDetailGiaiTriFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    /**
     * Serves three purposes: the log tag, the arguments key for the compare flag, and the tag
     * passed to Utils.sendOTP.
     */
    private static final String TAG = "ServiceDetailGiaiTriFra";

    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivContent)
    ImageView mImageContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.rlTitleCompare)
    RelativeLayout mRlTitleCompare;
    @BindView(R.id.tvTitleCompare)
    TextView mTvTitleCompare;

    private ServiceDetailInsideAdapter mAdapter;
    private int mCurrentPage = 1;
    private APIService apiService;

    private String sessionId;
    private String msisdn;

    /**
     * Backs the adapter by reference, because initRecyclerView hands this same list to the
     * adapter. It must therefore be cleared and refilled in place and never reassigned. Its
     * indices are the positions that the click callbacks report.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Scratch list where the filtered and sorted items wait before they are split into active and
     * inactive rows in mModelList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    boolean isRefresh = false;

    /**
     * Read from the arguments in onViewCreated. When true, the compare header is shown and the
     * pick state is reset on each reload.
     */
    private boolean mIsCompare = false;

    /**
     * Stores the compare flag under the TAG key, which is the same key onViewCreated reads it back
     * with.
     */
    public static ServiceDetailGiaiTriFragment newInstance(boolean isCompare) {
        ServiceDetailGiaiTriFragment serviceDetailGiaiTriFragment = new ServiceDetailGiaiTriFragment();
        Bundle args = new Bundle();
        args.putBoolean(TAG, isCompare);
        serviceDetailGiaiTriFragment.setArguments(args);
        return serviceDetailGiaiTriFragment;
    }

    /**
     * Only writes a debug log when the page becomes visible while resumed. No data is loaded here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            Log.d("abcd", "giaitri invisible");
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view does. EventBus throws if the same subscriber registers twice, so the two calls
        // must stay paired.
        bus = EventBus.getDefault();
        bus.register(this);

        // Without arguments the views keep their layout defaults and mIsCompare stays false.
        if (getArguments() != null) {
            mIsCompare = getArguments().getBoolean(TAG);

            // In compare mode the compare button starts INVISIBLE. The selection listener makes it
            // VISIBLE only once two items are picked. Outside compare mode it is GONE.
            if (mIsCompare) {
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_title_content));
                mTvTitleCompare.setText(getResources().getString(R.string.sGoiCuocVasGiaiTri));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                mTvTitle.setText(getResources().getString(R.string.sGoiCuocVasGiaiTri));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        // Must run before any getListData call, because getListData calls
        // mAdapter.notifyDataSetChanged and would fail on a null adapter.
        initRecyclerView();
    }

    @OnClick({R.id.layoutBack})
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick({R.id.btnCompare})
    void onClickBtnCompare() {
        // Acts only when exactly two items are picked. Any other count leaves the tap with no
        // effect.
        if(numCountItem == 2){
            String title = getResources().getString(R.string.sGoiCuocVasGiaiTri);
            Uri uri = null;
            if(getActivity() != null && getActivity().getPackageName() != null) {
                uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + getActivity().getPackageName() + "/" + R.drawable.ic_header_vas);
            }

            PackageCompareFragment fragment = PackageCompareFragment.newInstance(mModelListPick, title, uri.toString(), 1);
            // When the compare screen calls back, a ChangeMsisdnEvent is posted on the bus
            // registered in onViewCreated.
            fragment.setListener(()-> bus.post(new ChangeMsisdnEvent()));
            addFragment(R.id.container, fragment, "PackageCompareFragment", false);
        }
    }

    /**
     * initData call api
     */
    @Override
    protected void onInitData() {
        // The session and number are read once here and reused by the list, register and
        // unregister calls. A data load starts only when the list is still empty, so returning to
        // a filled fragment does not fetch again.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        if (mModelList != null && mModelList.size() == 0)
            getListData();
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
     * Wires the adapter, layout, divider, pull-to-refresh and the compare-pick listener. The
     * adapter receives mModelList itself, so later in-place changes plus a notify call are enough
     * to redraw.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, 1);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Turning off motion splitting stops two rows from receiving separate touches at the same
        // time. This prevents, for example, two checkboxes or register buttons being hit together.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(loadingView);
        // A pull-down resets the page to 1 and reloads the whole list. Load-more only closes the
        // footer, because every item arrives in one batch.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isRefresh = true;
                mCurrentPage = 1;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreData();
            }
        });

        // Keeps at most MAXIMUM_ITEM_TO_COMPARE picks, with firstPosition as the older pick and
        // secondPosition as the newer one. For example, checking rows 3 and then 7 gives first=3,
        // second=7 and a count of 2, and the button becomes visible. Checking row 9 then raises
        // the count to 3. Row 3 is dropped and unchecked, first becomes 7, second becomes 9, and
        // the picks are now rows 7 and 9.
        mAdapter.setListener((result, pos, isChecked) -> {
            if(isChecked == false){
                numCountItem--;
                mModelListPick.remove(result);
                // If the older pick is the one unchecked, the newer pick takes its place as the
                // older one. That way the next overflow drops the right item.
                if(pos == firstPosition){
                    firstPosition = secondPosition;
                }
            }else{
                //When more items than allowed are picked, drop the first pick
                if(++numCountItem > MAXIMUM_ITEM_TO_COMPARE){ //numcountItems = 3
                    //remove first item pick
                    mModelListPick.remove(mModelList.get(firstPosition));
                    // Unchecks the dropped row in the adapter as well, so the list no longer shows
                    // a tick on an item that has been removed from mModelListPick.
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }

                //set pos array item current checked.
                if(numCountItem == 1){
                    firstPosition = pos;
                }else{
                    secondPosition = pos;
                }
                //add to array
                mModelListPick.add(result);
            }
            // Records the check state on the item itself, next to its place in mModelListPick.
            result.setCheck(isChecked);
            // The button is hidden for counts below 2. Counts above 2 cannot reach this line,
            // because the overflow branch has already brought the count back down to 2.
            if(numCountItem < MAXIMUM_ITEM_TO_COMPARE){
                btnCompare.setVisibility(View.INVISIBLE);
            }else{
                btnCompare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * firstPosition and secondPosition are mModelList indices of the older and newer pick.
     * numCountItem is how many items are picked, and mModelListPick holds the picked items in the
     * order they were picked.
     */
    private int firstPosition, secondPosition;
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();

    /**
     * Compares prices as whole numbers without parsing them, so there is no overflow limit. Every
     * non-digit is stripped, then the shorter digit string counts as smaller, and equal lengths
     * are compared character by character. For example, "10.000" becomes "10000" and "9.000"
     * becomes "9000", so the length 5 beats the length 4. Both arguments must be non-null.
     */
    private static int comparePrice(String a, String b) {
        String x = a.replaceAll("\\D", "");
        String y = b.replaceAll("\\D", "");
        if (x.length() != y.length()) return Integer.compare(x.length(), y.length());
        return x.compareTo(y);
    }


    /**
     * There is no further page to fetch, so this only closes the load-more footer that the refresh
     * layout opened.
     */
    public void loadMoreData() {

        customFreshLayout.finishLoadmore();
    }

    /**
     * Rebuilds mModelList from the cache or the network. Both lists are cleared and the adapter
     * notified first, so the view never binds rows from a half-built list.
     */
    public void getListData() {
        mModelListTemp.clear();
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        if (mIsCompare) {
            // In compare mode a reload starts a fresh selection, with no picks and a hidden
            // compare button. This matches the adapter's setUncheckAll call further down.
            numCountItem = 0;
            mModelListPick = new ArrayList<>();
            btnCompare.setVisibility(View.INVISIBLE);
        }
        // A non-empty cache is used directly with no network call. An empty cache takes the
        // network branch below, which fills the cache for later calls.
        if (Constants.LIST_SERVICE_GTGT.size() > 0) {
            showLoadingWithout();
            for (int i = 0; i < Constants.LIST_SERVICE_GTGT.size(); i++) {
                // Only package type "5" is kept. getPackageType must be non-null for this equals
                // call to work.
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("5")) {
                    mModelListTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                }
            }

            // Sorting is by price, highest first. The digits of the price are compared as whole
            // numbers, so "10000" sorts ahead of "9000".
            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                @Override
                public int compare(ServiceDetailListModel.ServiceDetailListModelResult registerPackVoiceModelResult, ServiceDetailListModel.ServiceDetailListModelResult t1) {
                    return comparePrice(t1.getPrice(), registerPackVoiceModelResult.getPrice());
                }
            });

            // Moves each item whose code or name is found in the saved VAS entries to the front of
            // mModelList and marks it active. The k-- step offsets the removal so that no item is
            // skipped. Because each item is inserted at index 0, active rows end up in reverse
            // price order. For example, sorted [A 50000, B 20000, C 10000] with A and C active
            // becomes [C, A, B]. Items that are not found keep whatever active flag they already
            // had, unless there are no saved entries at all, in which case every item is marked
            // inactive.
            for (int k = 0; k < mModelListTemp.size(); k++) {
                if (SharePref.loadVAS() != null) {
                    if (SharePref.loadVAS().contains(mModelListTemp.get(k).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(k).getName())) {
                        mModelListTemp.get(k).setActived(true);
                        mModelList.add(0, mModelListTemp.get(k));
                        mModelListTemp.remove(k);
                        k--;
                    }
                } else {
                    mModelListTemp.get(k).setActived(false);
                }
            }
            mModelList.addAll(mModelListTemp);

            // Both indicators are finished, because either a pull-down or a load-more may have led
            // to this reload.
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            isRefresh = false;

            // In compare mode the adapter's compare display is turned on and its checks are
            // cleared. Other modes just redraw the list.
            if (mIsCompare) {
                mAdapter.setShowCompare(true);
                mAdapter.setUncheckAll();
            } else
              mAdapter.notifyDataSetChanged();

            hideLoadingWithout();
        } else {
            // The session and number are added to the request only when they are non-empty. The
            // number is read live from AppVNPT rather than from the msisdn field.
            ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
            if (sessionId != null && !sessionId.equals(""))
                postModel.setSession(sessionId);
            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals(""))
                postModel.setMsisdn(AppVNPT.API_MSISDN);
            showLoading();
            apiService.postGoiGTGT(postModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    // Any exception thrown while handling the response is caught, and the loading
                    // and refresh are ended with an error toast.
                    try {
                        if (response.isSuccessful()) {
                            // A successful reply with a null result list ends loading and refresh,
                            // and leaves the list empty.
                            if (response.body().getResult() != null) {
                                hideLoading();
                                // The cache is replaced with the full result across all package
                                // types, so the next getListData takes the cache branch and skips
                                // the network.
                                Constants.LIST_SERVICE_GTGT.clear();
                                if (response.body().getResult().size() > 0) {
                                    Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                                }
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    if (response.body().getResult().get(i).getPackageType().equals("5")) {
                                        mModelListTemp.add(response.body().getResult().get(i));
                                    }
                                }

                                Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                    @Override
                                    public int compare(ServiceDetailListModel.ServiceDetailListModelResult registerPackVoiceModelResult, ServiceDetailListModel.ServiceDetailListModelResult t1) {
                                        return comparePrice(t1.getPrice(), registerPackVoiceModelResult.getPrice());
                                    }
                                });

                                for (int k = 0; k < mModelListTemp.size(); k++) {
                                    if (SharePref.loadVAS() != null) {
                                        if (SharePref.loadVAS().contains(mModelListTemp.get(k).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(k).getName())) {
                                            mModelListTemp.get(k).setActived(true);
                                            mModelList.add(0, mModelListTemp.get(k));
                                            mModelListTemp.remove(k);
                                            k--;
                                        }
                                    } else {
                                        mModelListTemp.get(k).setActived(false);
                                    }
                                }
                                mModelList.addAll(mModelListTemp);
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                                isRefresh = false;

                                if (mIsCompare) {
                                    mAdapter.setShowCompare(true);
                                    mAdapter.setUncheckAll();
                                } else
                                  mAdapter.notifyDataSetChanged();
                            } else {
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                                isRefresh = false;
                            }
                        } else {
                            hideLoading();
                            showToast(getString(R.string.tv_da_co_loi));
                        }
                    } catch (Exception ignored) {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        if (isAdded()) showToast(getString(R.string.tv_da_co_loi));
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                    // isAdded is checked before getString, because calling getString on a fragment
                    // that is not attached throws IllegalStateException.
                    if (isAdded()) showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            });
        }
    }

    /**
     * Sends a register request for packageId. sessionId and msisdn must already be set by
     * onInitData, because equals on null throws. If the reply carries error code "504", an OTP is
     * requested and the same request is sent again with the entered code. Code "0" marks the row
     * at position as active.
     */
    public void onRegisterGTGT(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!packageId.equals("") && packageId.length() > 0)
            model.setPackageId(packageId);

        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // Registers the base class's SMS receiver and starts the SMS User
                                // Consent flow. When a consent result arrives, onActivityResult
                                // puts the extracted code into the OTP dialog.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(getMainActivity());
                                smsRetrieverClient.startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_vas_reg");

                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // Reuses the first request model, with the same session,
                                        // number and package, and adds only the OTP the user
                                        // typed.
                                        model.setOtp(getMyText());
                                        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                                // Both the code and the name are saved, because
                                                                // getListData treats an item as active if either one
                                                                // is found in the saved entries. This keeps the row
                                                                // at the top after a reload.
                                                                SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_vas");
                                                            }
                                                            // ServiceRegisterEvent is posted for any reply with
                                                            // a body, whether or not the error code was "0".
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
                                // Any code other than "504" lands here. Only "0" changes the row,
                                // but the event is posted for every reply with a body.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                    SharePref.addArrayListSerice(mModelList.get(position).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModelList.get(position).getName(), "list_vas");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        } else {
                            hideLoading();
                            // Redraws the row from its unchanged model, so the row shows the
                            // item's current state again after a reply with no body.
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoading();
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirrors onRegisterGTGT, without an OTP step. On code "0" the row is marked inactive and its
     * code and name are removed from the saved entries, so the next reload no longer moves it to
     * the top.
     */
    public void onUnRegisterGTGT(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0)
            model.setSessionId(sessionId);
        if (!msisdn.equals("") && msisdn.length() > 0)
            model.setMsisdn(msisdn);
        if (!packageId.equals("") && packageId.length() > 0)
            model.setPackageId(packageId);
        apiService.postUnRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                // position is the mModelList index reported by the adapter when
                                // the tap happened.
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                                SharePref.removeArrayListSerice(mModelList.get(position).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelList.get(position).getName(), "list_vas");
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            // A reply with no body or an error status leaves the model untouched,
                            // and the row is only redrawn.
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                    hideLoading();
                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.error_time_out));
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void registerButtonOnClick(String productName, String productId, String productPrice, int position) {
        onRegisterGTGT(productId, position);
    }

    @Override
    public void unRegisterButtonOnClick(String productName, String productId, String productPrice, int position) {
        onUnRegisterGTGT(productId, position);
    }

    /**
     * Set in onViewCreated. onDestroyView relies on it being non-null.
     */
    EventBus bus;

    /**
     * Unregisters in step with the register call in onViewCreated, so events stop arriving once
     * the views they would touch are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    /**
     * Runs on the main thread, so the UI updates in getListData are allowed. When the cache still
     * has entries, the reload only re-filters, re-sorts and re-marks those entries, with no
     * network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        Log.d("abcd", "vao update data");
        // Skips the reload until initRecyclerView has created the adapter, because getListData
        // needs it.
        if (mAdapter != null)
            getListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the SMS consent request, which is when data is expected to
        // carry the message. The OTP is extracted from the SMS text and placed into the open OTP
        // dialog.
        if ((requestCode == SMS_CONSENT_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            String code = CommonUtils.getOTP(message);
            DialogUtils.setTvOTP(code);
        }
    }
}
