/*
 * Shows a list of service packages fetched from the server for the logged-in subscriber, and lets
 * the user register or cancel any row. onSetupCreateView builds the RecyclerView and
 * pull-to-refresh layout. onInitData then reads the session id and msisdn from SharePref and
 * fetches the list when the shared mModelList is empty. Button presses in the adapter come back
 * through registerButtonOnClick and unRegisterButtonOnClick, which route by col2 and packageId to
 * one of six request methods. A register reply with error code "504" opens an OTP dialog and
 * starts SMS user consent, then resends the same request with the OTP. A reply with error code "0"
 * flips the row's active flag and rebinds only that position.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent1;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter click callbacks, so the adapter reports each button press with its
 * package id, col2 value and row position. That position is later used as an index into mModelList
 * when the server reply arrives.
 */
public class ServiceDetailForYouFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {


    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivMenuToolbar)
    ImageView mIvLocation;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;
    /**
     * Bound only so onInitData can hide it; this screen never shows it.
     */
    @BindView(R.id.tvTaoDonHang)
    TextView mTvTaoDonHang;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Pull-to-refresh container; its header, footer and listener are attached in initRecyclerView.
     */
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * The adapter is built with this same list instance and the field is never reassigned.
     * getListData therefore fills it in place and only needs to notify the adapter. Adapter
     * positions passed to the click callbacks index straight into it.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private APIService apiService;
    /**
     * Read from SharePref with an empty-string default. The register and unregister methods call
     * equals on this and msisdn directly, so both must be assigned before any button can be
     * pressed.
     */
    private String sessionId;
    private String msisdn;
    private int mCurrentPage = 1;
    /**
     * Set by a pull-to-refresh gesture and cleared once a reply with a result list has been
     * applied.
     */
    boolean isRefresh = false;


    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        mTvTitleToolbar.setText(R.string.tv_goi_for_you);
        initRecyclerView();
    }


    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
        mCurrentPage = 1;
        // Fetches only when the list is empty, so rows already loaded into this instance are kept
        // rather than re-requested. Pull-to-refresh is the path that reloads them.
        if (mModelList != null && mModelList.size() == 0) {
            getListData();
        }
        mTvTaoDonHang.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * Wires the adapter to the shared list and registers this fragment as both the register and
     * the unregister listener before the layout manager and decoration are set.
     */
    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // With splitting off, a second finger on another row is not sent to that row. Two package
        // buttons therefore cannot be pressed at the same moment and start two requests at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // The RecyclerView's own size does not depend on how many rows the adapter holds, so item
        // changes need not trigger a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's recyclerview_divider drawable between
        // vertical rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        ProgressLayout header = new ProgressLayout(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(header);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(loadingView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //Start get new data
                super.onRefresh(refreshLayout);
                // A pull resets the page counter and marks a refresh, then refetches the whole
                // list. getListData clears the current rows first.
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more is closed at once, so the footer disappears without requesting further
                // rows; the whole list arrives in one reply.
                refreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * Clears the rows and notifies the adapter before the call, so stale packages vanish while the
     * request runs. The reply is then appended into the same list. Retrofit's enqueue delivers the
     * callback on the Android main thread, so the list and views are touched from the UI thread
     * only.
     */
    public void getListData() {
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
        // Session and msisdn are copied only when non-empty; otherwise those fields of the request
        // model are left unset.
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        // Each handled branch of the callback below calls hideLoading, so this indicator is paired
        // with one of them.
        showLoading();
        apiService.postGoiCuocForYou(postModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            // A response carrying a non-null result list ends the loading state
                            // and the refresh animations here.
                            hideLoading();

                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                // The three stored code lists are read again from SharePref for
                                // every row. When any of them is null, promotion is skipped and
                                // each row is appended in response order.
                                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                    // Rows whose code appears in the stored KMCB, DataKMCB or Datas lists
                                    // are inserted at the front, and all others are appended.
                                    // Because each front insert uses index 0, matching rows end up
                                    // in reverse response order. For example, a response A, B, C
                                    // where only B and C match gives the list C, B, A.
                                    if (!SharePref.loadKMCB().contains(response.body().getResult().get(i).getCode()) && !SharePref.loadDataKMCB().contains(response.body().getResult().get(i).getCode()) && !SharePref.loadDatas().contains(response.body().getResult().get(i).getCode())
                                    ) {
                                        mModelList.add(response.body().getResult().get(i));
                                    } else {
                                        mModelList.add(0, response.body().getResult().get(i));
                                    }
                                } else {
                                    mModelList.add(response.body().getResult().get(i));
                                }
                            }

                            boolean clearData = isRefresh;
                            isRefresh = false;
                            mAdapter.notifyDataSetChanged();
                            // Both the header refresh and the footer load-more animations are
                            // finished, so the layout accepts another pull.
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
                        } else {
                            // A successful reply without a result list leaves the list empty,
                            // because it was cleared before the request, and only stops the
                            // indicators.
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
                        }
                    } else {
                        // A non-2xx reply hides loading, stops the refresh header and shows the
                        // HTTP status message from Retrofit as a toast.
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        showToast(response.message());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                // getString needs the fragment attached to a context, so the timeout toast is
                // shown only while it is added. Loading and refresh are stopped in either case.
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
                hideLoading();
                customFreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Runs a two-step registration. The first call goes out without an OTP. If the reply's error
     * code is "504", an OTP is requested and typed into a dialog, and the same request model is
     * posted again with it. Any other error code ends the flow after the first reply.
     */
    public void onRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        // Only non-empty values are copied into the request model; an empty one is left at the
        // model's default.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }

        apiService.postRegisterMobile(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is shown for every non-null body, including the
                            // "504" reply that starts the OTP step.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                // Registers the base fragment's SMS receiver with its intent
                                // filter so the incoming OTP message can be picked up for consent.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                // Passing a sender number limits the user-consent prompt to
                                // messages from that sender. The consented SMS later returns
                                // through onActivityResult under SMS_CONSENT_REQUEST.
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");

                                // Requests the OTP for the number in AppVNPT.API_MSISDN, tagged
                                // with this flow's key so the send can be told apart from the KMCB
                                // flow.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View txt_otp) {
                                        hideLoading();
                                        // postModel is the object built above and captured by the
                                        // listener. Session, msisdn and package id carry over, and
                                        // only the otp typed into the dialog is added before
                                        // reposting.
                                        postModel.setOtp(getMyText());
                                        apiService.postRegisterMobile(postModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    hideLoading();
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only error code "0" marks the row active;
                                                            // notifyItemChanged rebinds that single row from the
                                                            // updated model.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                            // Posted for any non-null body on the OTP retry,
                                                            // whatever its error code, so subscribers hear about
                                                            // the attempt even when it did not succeed.
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }

                                                } catch (Exception ignored) {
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
                                // With no OTP step, error code "0" marks the row active at once
                                // and the event is posted for any non-null body.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoading();
                        // The row is rebound from mModelList, whose active flag is unchanged here,
                        // so its button shows the state held before the tap.
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // On a transport failure the toast reports a timeout and the row is rebound to its
                // unchanged model state.
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Cancels a mobile package in a single call with no OTP step. Error code "0" clears the row's
     * active flag.
     */
    public void onUnRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }

        apiService.postUnRegisterMobile(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // Unlike the register flows, the toast text here comes from the body's
                            // result field rather than its message.
                            showToast(response.body().getResult());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // A non-2xx reply rebinds the row so it reflects the unchanged active
                        // flag.
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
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
     * Follows the same two-step OTP flow as onRegisterMobile but posts to the GTGT register
     * endpoint. It hides loading as soon as the first reply has a body and shows it again when the
     * OTP is confirmed.
     */
    public void onRegisterGTGT(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }

        apiService.postRegisterGTGT(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Loading is hidden before branching, so the OTP dialog opens without
                            // the indicator; the confirm handler turns it back on for the retry.
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                // This flow passes an empty string as the last argument, where the
                                // mobile and KMCB flows pass their own keys.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View txt_otp) {
                                        showLoading();
                                        postModel.setOtp(getMyText());
                                        apiService.postRegisterGTGT(postModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Error code "0" on the OTP retry marks the row
                                                            // active and rebinds only that position.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }

                                                } catch (Exception ignored) {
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
                                // The non-OTP path needs no hideLoading of its own, because it was
                                // already called for this body above.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // Rebinding the row resets its button to the model's unchanged state after
                        // a non-2xx reply.
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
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

    /**
     * Cancels a GTGT package in one call with no OTP step, mirroring onUnRegisterMobile against
     * the GTGT endpoint.
     */
    public void onUnRegisterGTGT(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }

        apiService.postUnRegisterGTGT(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // As in the mobile cancel flow, the toast shows the body's result
                            // field.
                            showToast(response.body().getResult());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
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

    /**
     * Registers a KMCB package through the same OTP-capable flow, using the KMCB register endpoint
     * and its own sendOTP key. Loading is hidden only on the OTP path before the dialog opens.
     */
    public void onRegisterMobileKMCB(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }

        apiService.postDangKyKMCB(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View txt_otp) {
                                        showLoading();
                                        postModel.setOtp(getMyText());
                                        apiService.postDangKyKMCB(postModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    hideLoading();
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                if (response.body().getErrorCode().equals("0")) {
                                                                    mModelList.get(position).setActived(true);
                                                                    mAdapter.notifyItemChanged(position);
                                                                }
                                                                EventBus.getDefault().post(new ServiceRegisterEvent());
                                                            }
                                                            // ServiceRegisterEvent1 is posted for every non-null
                                                            // body on the OTP retry. ServiceRegisterEvent is
                                                            // posted only when that retry returns "0".
                                                            EventBus.getDefault().post(new ServiceRegisterEvent1());
                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }

                                                } catch (Exception ignored) {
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
                                // Error code "0" on the first reply marks the row active without
                                // any OTP step.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                            // Placed after both branches, so on the "504" path this event fires as
                            // soon as the dialog is shown, before any OTP is entered.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // A non-2xx reply rebinds the row to its unchanged model state.
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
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
     * Cancels a KMCB package in one call to the KMCB cancel endpoint. Error code "0" clears the
     * row's active flag.
     */
    public void onUnRegisterMobileKMCB(String packageId, int position) {
        showLoading();
        RegisterServicePostModel postModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            postModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            postModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            postModel.setPackageId(packageId);
        }
        apiService.postHuyDangKyKMCB(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // Unlike the mobile and GTGT cancel flows, this one shows the body's
                            // message field.
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapter.notifyItemChanged(position);
                    }

                } catch (Exception ignored) {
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

    /**
     * Routes by col2 and packageId; serviceApi plays no part. A col2 of "2" goes to the KMCB flow.
     * Then col2 "3" or "9", or a packageId of "8", goes to the mobile flow, and anything else to
     * GTGT. For example, col2 "5" with packageId "8" reaches onRegisterMobile.
     */
    @Override
    public void registerButtonOnClick(String serviceApi, String packageId, String col2, int position) {
        // The "2" test runs first, so col2 "2" reaches the KMCB flow even when packageId is "8".
        if (col2.equals("2")) {
            onRegisterMobileKMCB(packageId, position);
        } else if (col2.equals("3") || packageId.equals("8") || col2.equals("9")) {
            onRegisterMobile(packageId, position);
        } else {
            onRegisterGTGT(packageId, position);
        }
    }

    /**
     * Uses the same routing as registerButtonOnClick, so a package is cancelled through the
     * endpoint family that registered it.
     */
    @Override
    public void unRegisterButtonOnClick(String serviceApi, String packageId, String col2, int position) {
        if (col2.equals("2")) {
            onUnRegisterMobileKMCB(packageId, position);
        } else if (col2.equals("3") || packageId.equals("8") || col2.equals("9")) {
            onUnRegisterMobile(packageId, position);
        } else {
            onUnRegisterGTGT(packageId, position);
        }
    }

    @Override
    public int getFrameContainer() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.fragment_service_detail_for_you;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                // Only an accepted consent fills the dialog; if the user declines, the OTP field
                // stays empty for manual entry.
                if (resultCode == Activity.RESULT_OK) {
                    // The consent result carries the whole SMS; extract the OTP and fill it into the dialog.
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otpCode = CommonUtils.getOTP(message);
                    // Writes the extracted code into the OTP dialog that is open, ready for the
                    // user to confirm.
                    DialogUtils.setTvOTP(otpCode);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }
}
