/*
 * Shows one kind of mobile service package, picked by the "mobile_service" argument ("kmcb" or
 * "data"), and lets the user register or cancel each package through the server API. onInitData
 * reads the session and subscriber number, then one of two fetch methods posts a request, sorts
 * the returned packages and puts those found in the SharePref lists first, writing the result into
 * mModelList, the list the adapter shares. Adapter button taps come back through
 * registerButtonOnClick and unRegisterButtonOnClick, which route by the same tag to four register
 * or cancel methods. A register reply with error code "504" opens an OTP dialog and resends the
 * same request with the code added. Error code "0" flips the row's active flag, and every reply
 * that has a body posts a ServiceRegisterEvent.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel.ServiceDetailListModelResult;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter click callbacks, so the adapter hands every register or cancel tap back
 * to this fragment along with the row position.
 */
public class ServiceDetailXemThemDiDongFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    /**
     * Pull-to-refresh wrapper around the list; the fetch callbacks close its refresh and load-more
     * indicators once a reply arrives.
     */
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    /**
     * Set to true when a pull-to-refresh starts and back to false after a fetch succeeds.
     */
    boolean isRefresh = false;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * The same ArrayList instance given to the adapter. The fetch methods clear and refill it in
     * place rather than replacing it, so the adapter sees every change. The register and cancel
     * callbacks index into it by row position.
     */
    private ArrayList<ServiceDetailListModelResult> mModelList = new ArrayList<>();
    /**
     * Scratch list that holds a response while it is sorted and the registered packages are pulled
     * out; whatever is left is appended to mModelList.
     */
    private ArrayList<ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();
    private APIService apiService;
    private String sessionId;
    private String msisdn;
    /**
     * Starts as "" so the equals checks never see null, even when no argument was passed; only
     * "kmcb" and "data" change behaviour.
     */
    private String tagXemThem = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_xem_them_di_dong;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * The adapter and refresh layout are built here. Both fetch methods call
     * mAdapter.notifyDataSetChanged, so this must have run before any fetch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        // Session falls back to "" when nothing is stored under "login_session"; the subscriber
        // number comes from AppVNPT.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;

        // getArguments() can be null when no Bundle was set. The catch then leaves the tag as "",
        // so neither branch below loads data and the title is not set.
        try {
            tagXemThem = getArguments().getString("mobile_service", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads only when the list is empty. A fragment that keeps its filled list across a view
        // rebuild shows it again without a new request.
        if (mModelList != null && mModelList.size() == 0) {
            if (tagXemThem.equals("kmcb")) {
                getListData();
                mTvTitleToolbar.setText(R.string.tv_goi_tich_hop);
            } else if (tagXemThem.equals("data")) {
                mTvTitleToolbar.setText(R.string.tv_data);
                getListMobileData();
            }
        }
    }

    /**
     * The back icon closes this fragment through the main activity.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private void initRecyclerView() {
        // The adapter keeps a reference to mModelList itself, which is why later code mutates that
        // list and then notifies instead of building a new adapter.
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(ServiceDetailXemThemDiDongFragment.this);
        mAdapter.setUnRegisterServiceClickListener(ServiceDetailXemThemDiDongFragment.this);
        // Touch events are not split between children, so a second finger cannot press a button on
        // another row at the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Content changes never resize the RecyclerView itself, so it can skip a full relayout
        // when rows change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        // The refresh header is not shown on overscroll, only on an actual pull.
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads through the fetch method for the current tag, which
                // clears both lists before the request.
                isRefresh = true;
                if (tagXemThem.equals("data")) {
                    getListMobileData();
                } else {
                    getListData();
                }
            }

            // Load-more only calls super and there is no paging. The fetch callbacks still call
            // finishLoadmore so the footer never stays open.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    //region Get List and Register or Unregister each item with KMCB service
    public void getListData() {
        // Both lists are cleared, and the adapter is told right away, so a refresh starts empty
        // and the view stops showing the old rows while the request runs.
        if (mModelList != null) {
            mModelList.clear();
        }
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }

        mAdapter.notifyDataSetChanged();

        ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
        // Session and subscriber number are set on the request only when they are non-empty;
        // otherwise those fields keep the model's defaults.
        if (sessionId != null && !sessionId.equals("")) {
            serviceDetailListPostModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            serviceDetailListPostModel.setMsisdn(msisdn);
        }

        // Each branch of both callbacks below calls hideLoading, so the spinner shown here is
        // always closed.
        showLoading();
        apiService.postGoiCuocTichHop(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body would throw here. The catch at the end of onResponse then
                        // hides loading and closes the refresh indicator.
                        if (response.body().getResult() != null) {
                            hideLoading();
                            mModelListTemp.addAll(response.body().getResult());

                            // Sorts by the price text, case-insensitively and in descending order,
                            // because o2 is compared against o1. For example, prices "100" and
                            // "200" give "200".compareTo("100") > 0, so "200" comes first.
                            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModelResult>() {
                                @Override
                                public int compare(ServiceDetailListModelResult o1, ServiceDetailListModelResult o2) {
                                    return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                                }
                            });

                            // Move the packages already registered to the top of the list
                            for (int i = 0; i < mModelListTemp.size(); i++) {
                            // Packages move only when all three SharePref lists are non-null; if
                            // any of them is null, the list keeps its price order. A package
                            // qualifies when its code is in any one of the three lists. Each match
                            // is inserted at index 0, so matches end up in reverse of their sorted
                            // order: sorted [A,B,C] with A and C matching gives [C,A], and B is
                            // appended later.
                            if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null)
                                if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                    mModelList.add(0, mModelListTemp.get(i));
                                    // Removing shifts the next element into slot i, and i-- keeps
                                    // the loop from skipping it. Removing B from [A,B,C] at i=1
                                    // moves C to index 1, i drops to 0, and the loop's i++ tests
                                    // index 1, which is C.
                                    mModelListTemp.remove(i);
                                    i--;
                                }
                            }

                            // The unmatched packages keep their price order and follow the
                            // registered ones.
                            for (int i = 0; i < mModelListTemp.size(); i++) {
                                mModelList.add(mModelListTemp.get(i));
                            }

                            isRefresh = false;
                            mAdapter.notifyDataSetChanged();
                            // Both indicators are closed because this reply may be answering a
                            // pull-to-refresh.
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();

                        } else {
                            // A null result leaves the list empty, since it was cleared before the
                            // request.
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                        }
                    } else {
                        hideLoading();
                        // An HTTP error status shows the response's status message.
                        showToast(response.message());
                    }
                } catch (Exception ex) {
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                try {
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                    // getString throws IllegalStateException on a fragment that is no longer
                    // attached, so the toast is skipped once it has been removed.
                    if (isAdded())
                        showToast(getString(R.string.error_time_out));
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Called from registerButtonOnClick for "kmcb". packageId names the package, and position is
     * the adapter row captured when the button was tapped.
     */
    public void onRegisterMobile(String packageId, final int position) {
        showLoading();

        final RegisterServicePostModel model = new RegisterServicePostModel();
        // Each field is set only when non-empty, so an empty packageId sends a request with no
        // package id.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }

        // The first attempt goes out without an OTP. A "504" reply starts the OTP round and any
        // other code ends the flow.
        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The server message is shown for every reply with a body, before the
                            // error code is checked.
                            showToast(response.body().getMessage());
                            //Gửi OTP qua SMS
                            if (response.body().getErrorCode().equals("504")) {

                                hideLoading();
                                // The receiver is registered and the SmsRetriever user-consent
                                // listener is started, limited to sender "900", before sendOTP
                                // runs. This way the listening is already active when the code's
                                // SMS arrives, and the consent result can reach onActivityResult.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                // When the dialog is confirmed, the same request is sent again
                                // with the entered code.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();

                                        // The model is final and captured, so the retry reuses the
                                        // session, subscriber number and package id already set
                                        // and only adds the OTP.
                                        model.setOtp(getMyText());
                                        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only code "0" flips the row to active; other codes
                                                            // leave it unchanged and only show the server
                                                            // message.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                // get(position) uses the row index captured at tap
                                                                // time, and notifyItemChanged rebinds just that row
                                                                // so its button shows the new state.
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                            // The event is posted for every reply with a body,
                                                            // even when the code is not "0".
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            hideLoading();
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoading();
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ex) {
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
                                showToast(response.body().getMessage());
                                // Without an OTP step, code "0" marks the row active right away.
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
                        // An HTTP error rebinds the row from its unchanged model, so the row is
                        // drawn again in its previous state.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                try {
                    showToast(getString(R.string.error_time_out));
                    hideLoading();
                    // A transport failure also rebinds the row from its unchanged model.
                    mAdapter.notifyItemChanged(position);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Called from unRegisterButtonOnClick for "kmcb". Cancelling has no OTP step, so the first
     * reply with a body ends the flow.
     */
    public void onUnRegisterMobile(String packageId, final int position) {
        showLoading();

        final RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }

        apiService.postHuyDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                // Code "0" marks the row inactive, and only that row is rebound.
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // An HTTP error leaves the row's state unchanged and rebinds it.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                try {
                    hideLoading();
                    showToast(getString(R.string.error_time_out));
                    mAdapter.notifyItemChanged(position);
                } catch (Exception ex) {
                }
            }
        });
    }
    //endregion

    //region Get List and Register or Unregister each item with DATA service
    public void getListMobileData() {
        // Works the same way as getListData (clear, request, sort, registered packages first) but
        // calls postGoiCuocDiDong.
        if (mModelList != null) {
            mModelList.clear();
        }
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }

        mAdapter.notifyDataSetChanged();

        ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            serviceDetailListPostModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            serviceDetailListPostModel.setMsisdn(msisdn);
        }

        showLoading();
        apiService.postGoiCuocDiDong(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here and is handled by the catch, which hides loading
                        // and closes the refresh indicator.
                        if (response.body().getResult() != null) {
                            hideLoading();

                            mModelListTemp.addAll(response.body().getResult());
                            Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModelResult>() {
                                @Override
                                public int compare(ServiceDetailListModelResult o1, ServiceDetailListModelResult o2) {
                                    return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                                }
                            });

                            // Move the packages already registered to the top of the list
                            for (int i = 0; i < mModelListTemp.size(); i++) {
                            // Uses the same three-list rule as the KMCB list, so a package counts
                            // as registered if its code is in any of them.
                            if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null)
                                if (SharePref.loadKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDataKMCB().contains(mModelListTemp.get(i).getCode()) || SharePref.loadDatas().contains(mModelListTemp.get(i).getCode())) {
                                    mModelList.add(0, mModelListTemp.get(i));
                                    mModelListTemp.remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < mModelListTemp.size(); i++) {
                                mModelList.add(mModelListTemp.get(i));
                            }

                            // The refresh flag is reset and both indicators are closed after the
                            // merged list is shown.
                            isRefresh = false;
                            mAdapter.notifyDataSetChanged();
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
                        } else {
                            hideLoading();
                            customFreshLayout.finishRefreshing();
                        }
                    } else {
                        showToast(response.message());
                        hideLoading();
                    }
                } catch (Exception ex) {
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                // Only the toast is guarded by isAdded; hideLoading and finishRefreshing run in
                // every case.
                if (isAdded())
                    showToast(getString(R.string.tv_da_co_loi));
                hideLoading();
                customFreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Called for "data". Follows the same two-step OTP flow as onRegisterMobile, but uses
     * postRegisterMobile and passes "mobile_service_data_reg" to sendOTP.
     */
    public void onRegisterMobileData(String packageId, final int position) {
        showLoading();

        final RegisterServicePostModel model = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            model.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            model.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }

        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            //Gửi OTP qua SMS
                            if (response.body().getErrorCode().equals("504")) {

                                hideLoading();
                                // Unlike the KMCB path, no receiver is registered and no SMS
                                // consent request is started before the OTP is sent.
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_reg");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // The captured model keeps its session, number and package
                                        // id; only the OTP is added for the retry.
                                        model.setOtp(getMyText());
                                        apiService.postRegisterMobile(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Code "0" marks the row active; the event below is
                                                            // posted for any reply that has a body.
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
                                                } catch (Exception ex) {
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
                                // No toast here, because the server message was already shown
                                // before the "504" check.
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
                        // An HTTP error rebinds the row from its unchanged model.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                // On a transport failure the row is rebound whether or not the fragment is still
                // attached; only the toast checks isAdded.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Called for "data". Cancels through postUnRegisterMobile and has no OTP step.
     */
    public void onUnRegisterMobileData(String packageId, final int position) {
        showLoading();

        final RegisterServicePostModel model = new RegisterServicePostModel();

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
                            if (response.body().getErrorCode().equals("0")) {
                                // Code "0" marks the row inactive.
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // An HTTP error leaves the row's state unchanged and rebinds it.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ex) {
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
    //endregion

    @Override
    public void registerButtonOnClick(String title, String packageId, String phoneNumber, int recyclerPosition) {
        // Routes the tap by the list type; with any tag other than "kmcb" or "data", the tap does
        // nothing.
        if (tagXemThem.equals("kmcb")) {
            onRegisterMobile(packageId, recyclerPosition);
        } else if (tagXemThem.equals("data")) {
            onRegisterMobileData(packageId, recyclerPosition);
        }
    }

    @Override
    public void unRegisterButtonOnClick(String title, String packageId, String phoneNumber, int recyclerPosition) {
        // Routes cancel taps the same way as register taps.
        if (tagXemThem.equals("kmcb")) {
            onUnRegisterMobile(packageId, recyclerPosition);
        } else if (tagXemThem.equals("data")) {
            onUnRegisterMobileData(packageId, recyclerPosition);
        }
    }


    /**
     * Handles only the consent result started in the KMCB register path; any other request code,
     * or a cancelled result, is passed only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SMS user consent request finished with RESULT_OK
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Get SMS message content and extract the one-time code from it
            DialogUtils.setTvOTP(CommonUtils.getOTP(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }


}
