/*
 * Shows the value-added utility packages of type "7" in a pull-to-refresh list, and lets the user
 * register or unregister each one, or pick two to compare. The list comes from the shared static
 * cache Constants.LIST_SERVICE_GTGT when that cache has entries, and from the postGoiGTGT call
 * otherwise; that call refills the cache with the whole response. Rows whose code or name appears
 * in SharePref.loadVAS() are marked active and moved to the top. Adapter clicks call the register
 * and unregister requests, which can ask for an SMS OTP; onActivityResult fills in that code. An
 * EventBus subscription, registered in onViewCreated and removed in onDestroyView, reloads the
 * list on UpdateListServiceEvent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's listener for both register and unregister clicks, so each row button leads
 * to a network request here.
 */
public class ServiceDetailTienIchFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    private static final String TAG = "ServiceDetailTienIchFra";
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
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnCompare)
    Button btnCompare;
    /**
     * Default EventBus instance, kept so that onDestroyView can unregister the same object that
     * onViewCreated registered.
     */
    EventBus bus;
    /**
     * Set back to 1 on each refresh and on init; no request in this class reads it.
     */
    private int mCurrentPage = 1;
    private APIService apiService;
    private ServiceDetailInsideAdapter mAdapter;
    private String sessionId;
    private String msisdn;
    /**
     * Rows shown by the adapter, which gets this list in initRecyclerView; getListData clears and
     * rebuilds it in place, then notifies the adapter. Register and unregister callbacks index it
     * by adapter position.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    boolean isRefresh = false;
    /**
     * Read from the arguments in onViewCreated; when true, rows show compare checkboxes and the
     * compare header is visible.
     */
    private boolean mIsCompare = false;
    /**
     * Number of rows currently checked for comparison, kept between 0 and MAXIMUM_ITEM_TO_COMPARE
     * by the selection listener.
     */
    private int numCountItem = 0;
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Rows the user checked for comparison, in pick order; passed to PackageCompareFragment once
     * it holds two.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListPick = new ArrayList<>();
    /**
     * Scratch list for one build: it holds the filtered and sorted rows, active ones are moved out
     * of it, and the rest are appended after them.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    /**
     * Stores the compare flag in the arguments under TAG as the key, so onViewCreated can read it
     * back after the fragment is recreated.
     */
    public static ServiceDetailTienIchFragment newInstance(boolean param1) {

        ServiceDetailTienIchFragment fragment = new ServiceDetailTienIchFragment();
        Bundle args = new Bundle();
        args.putBoolean(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_inside;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * The bus must be registered before any UpdateListServiceEvent can arrive, and
     * initRecyclerView must run before onInitData, because getListData uses mAdapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus = EventBus.getDefault();
        bus.register(this);
        if(getArguments()!=null){
            mIsCompare = getArguments().getBoolean(TAG);
            if(mIsCompare){
                mImageContent.setVisibility(View.VISIBLE);
                mRlTitleCompare.setVisibility(View.VISIBLE);
                mImageContent.setImageDrawable(getResources().getDrawable(R.drawable.ic_datapackage_title_content));
                mTvTitleCompare.setText(getResources().getString(R.string.sGoiCuocVasTienIch));
                mTvTitle.setText(getResources().getString(R.string.tv_sosanh));
                // INVISIBLE rather than GONE keeps the button's space in compare mode, so the
                // layout does not shift when two picks make it visible.
                btnCompare.setVisibility(View.INVISIBLE);
            }else{
                mTvTitle.setText(getResources().getString(R.string.sGoiCuocVasTienIch));
                mImageContent.setVisibility(View.GONE);
                mRlTitleCompare.setVisibility(View.GONE);
                btnCompare.setVisibility(View.GONE);
            }
        }
        // Creates the adapter over mModelList and wires the refresh and selection listeners.
        initRecyclerView();
    }

    @OnClick(R.id.imvBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.btnCompare)
    void onClickBtnCompare(){
        // Opens the comparison only when exactly two rows are picked; any other count does
        // nothing.
        if(numCountItem==2) {
            String goiCuoc = getResources().getString(R.string.sGoiCuocVasTienIch);
            Uri imageUri = null;
            // Builds an android.resource URI from the app package name and the header drawable id,
            // so the compare screen can load that image as a URI string.
            if (getActivity() != null && getActivity().getPackageName() != null)
                imageUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.drawable.ic_header_bg_trangchu);
            PackageCompareFragment packageCompareFragment = PackageCompareFragment.newInstance(mModelListPick, goiCuoc, imageUri.toString(), 1);
            // When the compare screen invokes its listener, this posts ChangeMsisdnEvent on the
            // shared bus.
            packageCompareFragment.setListener(() -> bus.post(new ChangeMsisdnEvent()));
            addFragment(R.id.container, packageCompareFragment, "PackageCompareFragment", false);
        }
    }
    /**
     * Reads the session from preferences and the phone number from AppVNPT.API_MSISDN. It fetches
     * only when the list is empty, so a fragment that already holds rows does not reload them.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        mCurrentPage = 1;
        if(mModelList!=null&&mModelList.size()==0) {
            getListData();
        }

    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList, 1);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Turning off motion-event splitting stops two rows from getting touches at the same time,
        // such as two register taps at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView footerView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        // Overscroll refresh is hidden, so the list refreshes only from an explicit pull.
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(footerView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh always rebuilds the full list through getListData; it appends
                // nothing.
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // No further pages are fetched; loadMoreData only stops the footer animation.
                loadMoreData();

            }
        });
        // At most two items can be picked for comparison; picking a third drops the oldest pick
        mAdapter.setListener((registerServiceModel, position, checked) -> {
            // Unchecking lowers the count and removes that row from the picks. If it was the older
            // pick, the newer one takes its place as firstPosition.
            if (!checked) {
                numCountItem--;
                mModelListPick.remove(registerServiceModel);
                if(position==firstPosition)
                    firstPosition = secondPosition;
            } else {
                numCountItem++;
                // Trace: checking row 3 gives count 1 and firstPosition 3. Checking row 5 gives
                // count 2 and secondPosition 5, and the button shows. Checking row 7 makes the
                // count 3, so row 3 is removed from the picks and unchecked, the count drops back
                // to 2, firstPosition becomes 5, and then secondPosition becomes 7.
                if(numCountItem>MAXIMUM_ITEM_TO_COMPARE){
                    mModelListPick.remove(mModelList.get(firstPosition));
                    mAdapter.setCheckItem(firstPosition, false);
                    numCountItem--;
                    firstPosition = secondPosition;
                }
                if (numCountItem == 1) {
                    firstPosition = position;
                }else
                    secondPosition = position;
                mModelListPick.add(registerServiceModel);
            }
            // The checked state is written to the model as well, so rebinding the row shows the
            // same state.
            registerServiceModel.setCheck(checked);
            // The compare button shows only at exactly two picks, matching the check in
            // onClickBtnCompare.
            if (numCountItem < 2) {
                btnCompare.setVisibility(View.INVISIBLE);
            } else {
                btnCompare.setVisibility(View.VISIBLE);
            }

        });
    }

    public void loadMoreData() {
        // Ends the load-more animation at once, because the list is never paged.
        customFreshLayout.finishLoadmore();
    }

    /**
     * Adapter positions of the older and the newer compare pick; the selection listener uses them
     * to choose which pick to drop when a third row is checked.
     */
    private int firstPosition,secondPosition;

    public void getListData() {
        // Both lists are emptied and the adapter told before any data is added, so rows from an
        // earlier build never mix with the new ones.
        mModelList.clear();
        mModelListTemp.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        // Session and number go into the request only when they are non-empty; otherwise those
        // fields stay as the post model's defaults.
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        // A non-empty static cache skips the network entirely; it fills this list with the same
        // filter, sort and active-first steps as the network path.
        if(Constants.LIST_SERVICE_GTGT.size()>0){
            showLoadingWithout();
            for(int i = 0;i<Constants.LIST_SERVICE_GTGT.size();i++){
                if (Constants.LIST_SERVICE_GTGT.get(i).getPackageType().equals("7")) {
                    mModelListTemp.add(Constants.LIST_SERVICE_GTGT.get(i));
                }
            }
            // Sorts by price as strings, descending and ignoring case, so the order is
            // lexicographic: "5000" comes before "10000" because '5' is greater than '1'.
            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                @Override
                public int compare(ServiceDetailListModel.ServiceDetailListModelResult o1, ServiceDetailListModel.ServiceDetailListModelResult o2) {
                    return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                }
            });
            // Moves each row whose code or name appears in the saved VAS list to index 0 and marks
            // it active. The i-- makes the loop look again at the index the removal just refilled.
            // Sorted A, B, C with A and C active gives C, A, B, because each move goes to the
            // front.
            for (int i = 0; i < mModelListTemp.size(); i++) {
                if (SharePref.loadVAS() != null && (SharePref.loadVAS().contains(mModelListTemp.get(i).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(i).getName()))) {
                    ServiceDetailListModel.ServiceDetailListModelResult result = mModelListTemp.get(i);
                    result.setActived(true);
                    mModelList.add(0, result);
                    mModelListTemp.remove(i);
                    i--;
                }
            }
            // Inactive rows follow the active ones, still in sorted price order.
            mModelList.addAll(mModelListTemp);
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
            isRefresh = false;
            // In compare mode a rebuild also resets the comparison state: checkboxes are shown and
            // cleared, the picks and counter are emptied, and the button is hidden.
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
            return;
        }
        showLoading();
        // Network path, used only when the cache is empty. The callback rebuilds the cache and
        // then the list.
        apiService.postGoiGTGT(model).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(@NotNull Call<ServiceDetailListModel> call, @NotNull Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoading();
                            // The cache is replaced with the full result of every package type, so
                            // later list builds can read it without a request.
                            Constants.LIST_SERVICE_GTGT.clear();
                            if(response.body().getResult().size()>0){
                                Constants.LIST_SERVICE_GTGT.addAll(response.body().getResult());
                            }
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                if (response.body().getResult().get(i).getPackageType().equals("7")) {
                                    mModelListTemp.add(response.body().getResult().get(i));
                                }
                            }

                            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                @Override
                                public int compare(ServiceDetailListModel.ServiceDetailListModelResult o1, ServiceDetailListModel.ServiceDetailListModelResult o2) {
                                    return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                                }
                            });
                            // Same active-first move as the cached path. Here, rows not in the
                            // saved VAS list are also set inactive, which clears a flag left from
                            // an earlier registration.
                            for (int i = 0; i < mModelListTemp.size(); i++) {
                                if (SharePref.loadVAS() != null) {
                                    if (SharePref.loadVAS().contains(mModelListTemp.get(i).getCode()) || SharePref.loadVAS().contains(mModelListTemp.get(i).getName())) {
                                        ServiceDetailListModel.ServiceDetailListModelResult model = mModelListTemp.get(i);
                                        model.setActived(true);
                                        mModelList.add(0, model);
                                        mModelListTemp.remove(i);
                                        i--;
                                    } else {
                                        mModelListTemp.get(i).setActived(false);
                                    }
                                }
                            }
                            mModelList.addAll(mModelListTemp);
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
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
                        } else {
                            // A successful response with a null result list stops the spinner and
                            // the refresh, and leaves the list empty.
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                        }
                    } else {
                        showToast(response.message());
                        hideLoading();
                        customFreshLayout.finishRefreshing();

                    }
                } catch (Exception ex) {
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                    if(isAdded())
                        showToast(getString(R.string.tv_da_co_loi));
                }
            }

            @Override
            public void onFailure(@NotNull Call<ServiceDetailListModel> call, Throwable t) {
                hideLoading();
                customFreshLayout.finishRefreshing();
                // Timeout or transport failure: the spinner and refresh always stop, and the toast
                // depends on the fragment still being attached.
                if(isAdded())
                    showToast(getString(R.string.error_time_out));

            }
        });
    }
    /**
     * Sends a registration for packId, which is the row's code, and updates row mPosition when the
     * server answers with error code "0".
     */
    public void onRegisterGTGT(String packId, int mPosition) {
        Log.d("service", "unregister giaitri():" + mPosition);
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        // Each field is set only when non-empty; the same rule is used in onUnRegisterGTGT.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packId.equals("") && packId.length() > 0) {
            model.setPackageId(packId);
        }
        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(@NotNull Call<RegisterServiceModel> call, @NotNull Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // OTP required: listen for the SMS and ask the user to confirm with the code
                                getContext().registerReceiver(intBroadcastReceiver(),intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(ServiceDetailTienIchFragment.TAG,AppVNPT.API_MSISDN,((MainActivity) getActivity()),"mobile_service_vas_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(),new MyOnClickListener(){
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // Resends the same request model, which still holds the
                                        // session, number and package id, now with the code typed
                                        // into the dialog.
                                        model.setOtp(getMyText());
                                        apiService.postRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(@NotNull Call<RegisterServiceModel> call, @NotNull Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only error code "0" marks the row active and
                                                            // stores its code and name under "list_vas". Other
                                                            // codes just show the server message.
                                                            if(response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(mPosition).setActived(true);
                                                                mAdapter.notifyItemChanged(mPosition);
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                                                SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                                                            }
                                                            // Posted after any response that has a body, whether
                                                            // or not the registration succeeded.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        }else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
                                                    hideLoading();
                                                }
                                            }
                                            @Override
                                            public void onFailure(@NotNull Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            }
                            else {
                                hideLoading();
                                // Response without the OTP step: error code "0" marks the row
                                // active and saves it, as in the OTP path.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(mPosition).setActived(true);
                                    mAdapter.notifyItemChanged(mPosition);
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                    SharePref.addArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        } else {
                            hideLoading();
                            // Rebinding the row from its unchanged model puts the row's controls
                            // back to the model's state after a failed request.
                            mAdapter.notifyItemChanged(mPosition);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(mPosition);
                    }
                } catch (Exception ex) {
                    hideLoading();
                    mAdapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void onFailure(@NotNull Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                mAdapter.notifyItemChanged(mPosition);

            }
        });
    }

    /**
     * Sends an unregistration for packId. On error code "0" it marks the row inactive and removes
     * its code and name from "list_vas", the reverse of a successful registration.
     */
    public void onUnRegisterGTGT(String packId, int mPosition) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packId.equals("") && packId.length() > 0) {
            model.setPackageId(packId);
        }
        apiService.postUnRegisterGTGT(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(@NotNull Call<RegisterServiceModel> call, @NotNull Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if(response.body().getErrorCode().equals("0")) {
                                mModelList.get(mPosition).setActived(false);
                                mAdapter.notifyItemChanged(mPosition);
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getCode(), "list_vas");
                                SharePref.removeArrayListSerice(mModelList.get(mPosition).getName(), "list_vas");
                            }
                            // Posted after any response that has a body, so other screens can
                            // react whatever the result code.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        } else {
                            hideLoading();
                            // With no body, or after an exception or failure below, the row is
                            // only rebound, so it keeps its previous active state.
                            mAdapter.notifyItemChanged(mPosition);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(mPosition);
                    }
                } catch (Exception ex) {
                    hideLoading();
                    mAdapter.notifyItemChanged(mPosition);
                }
            }
            @Override
            public void onFailure(@NotNull Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mAdapter.notifyItemChanged(mPosition);
            }
        });
    }

    /**
     * Forwards the row's code, not its id, as the package id of the request.
     */
    @Override
    public void registerButtonOnClick(String id, String code, String name, int mPosition) {
        onRegisterGTGT(code, mPosition);
    }

    /**
     * Forwards the row's code as the package id, just as registerButtonOnClick does.
     */
    @Override
    public void unRegisterButtonOnClick(String id, String code, String name, int mPosition) {
        onUnRegisterGTGT(code, mPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the bus no longer delivers
        // UpdateListServiceEvent to a fragment whose views are gone.
        bus.unregister(this);
        getMainActivity();
    }
    /**
     * Runs on the main thread because getListData changes views and the adapter. The null check
     * skips events that arrive before initRecyclerView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListService(UpdateListServiceEvent event) {
        Log.d("abcd", "vao update data");
        if (mAdapter != null) {
            getListData();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                // Only an approved SMS consent is handled: the OTP is taken from the message text
                // and put into the open OTP dialog. Other request codes and results do nothing.
                if (resultCode == Activity.RESULT_OK) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    DialogUtils.setTvOTP(CommonUtils.getOTP(message));
                }
                break;
        }
    }
}
