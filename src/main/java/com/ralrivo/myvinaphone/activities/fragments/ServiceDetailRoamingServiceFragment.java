/*
 * Shows the roaming service packages for the current subscriber in a pull-to-refresh list and lets
 * the user register or unregister each one. onInitData builds the list views, then getListData
 * fetches the packages, sorts them and fills mDetailList, the list the adapter renders. The
 * adapter calls back into registerButtonOnClick and unRegisterButtonOnClick with a row position.
 * Registration first runs a server check through getCVQTConfiguration, then onRegisterMobile,
 * which may ask for an SMS OTP that onActivityResult fills in. Each register or unregister result
 * updates that row's active flag by position, redraws the row and may post a ServiceRegisterEvent
 * on the default EventBus.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralrivo.myvinaphone.activities.interfaces.OnTabServiceDiDongChangedListener;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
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

public class ServiceDetailRoamingServiceFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {

    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter in initRecyclerView. Every change here is followed by a
     * notify call on mAdapter, and the positions the adapter passes back index into this list.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList = new ArrayList<>();
    ServiceDetailInsideAdapter mAdapter;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    private APIService apiService;
    /**
     * Staging list for one load: the response is added here, sorted, and then drained into
     * mDetailList.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListTemp = new ArrayList<>();

    /**
     * The parent fragment, cast in onAttach. It stays null when there is no parent, so every use
     * is null-checked.
     */
    OnTabServiceDiDongChangedListener tabChangeListener;

    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    /**
     * Set to true when a pull-to-refresh starts. Every outcome of the list request sets it back to
     * false, either inline or through finishRefreshViews.
     */
    boolean isRefresh = false;
    /**
     * Reset to 1 on each pull-to-refresh.
     */
    private int mCurrentPage = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the fragment becoming visible reports a tab; becoming hidden does nothing here.
        if (isVisibleToUser) {
            // The stored "tra_sau" flag picks the tab index. "1" (in any letter case) gives tab 1.
            // Any other value, including the empty default when the key is absent, gives tab 2.
            // The index goes both to the static ServiceDetailDiDongFragment hook and to the parent
            // listener.
            if(SharePref.read("tra_sau", "").equalsIgnoreCase("1")){
                ServiceDetailDiDongFragment.onTabVisible(1);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabServiceChangedListener(1);
                }
            }else{
                ServiceDetailDiDongFragment.onTabVisible(2);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabServiceChangedListener(2);
                }
            }
        }
    }


    @Override
    protected void onInitData() {
        // apiService has to be set before getListData runs, because the request is sent through
        // it.
        apiService = APIUtils.getSOService();

        mTvTitleToolbar.setText(getString(R.string.tv_data_roaming));

        // initRecyclerView creates mAdapter, which getListData notifies right away, so this order
        // has to stay.
        initRecyclerView();
        getListData();

    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().finishFragment();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_roaming_service_clone;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting a null parent succeeds and leaves the listener null. A non-null parent of
            // another type throws, and that exception is rethrown with a message naming the
            // activity.
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onFragmentChangeListener");
        }
    }

    private void initRecyclerView() {
        // The adapter receives mDetailList itself, so later clear and add calls on that list are
        // what the adapter shows.
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mDetailList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Keeps a multi-touch gesture from being split across two rows, so two package buttons
        // cannot be pressed at once.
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
        // Both gestures call getListData, which clears and reloads the whole list. A load-more
        // therefore fetches the same full list again rather than appending a page.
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
                getListData();
            }
        });
    }

    public void getListData() {
        // Both lists are emptied and the adapter is notified before the request, so stale rows
        // disappear while loading. They would otherwise be duplicated when the response is
        // appended.
        if (mModelListTemp != null) {
            mModelListTemp.clear();
        }
        mDetailList.clear();
        mAdapter.notifyDataSetChanged();
        CommonPostModel commonPostModel = new CommonPostModel();
        // The session id and msisdn are copied only when they are non-null and non-empty.
        // Otherwise those fields stay at the post model's defaults.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }

        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        // The loading indicator shown here is hidden on every path of the callback below.
        showLoading();
        apiService.postListRoaming(commonPostModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                mModelListTemp.addAll(response.body().getResult());

                                // Sorts by price text in descending order, ignoring case. The
                                // comparison is character by character, not numeric: "9" sorts
                                // above "10" because '9' is greater than '1'.
                                Collections.sort(mModelListTemp, new Comparator<ServiceDetailListModel.ServiceDetailListModelResult>() {
                                    @Override
                                    public int compare(ServiceDetailListModel.ServiceDetailListModelResult o1, ServiceDetailListModel.ServiceDetailListModelResult o2) {
                                        return o2.getPrice().compareToIgnoreCase(o1.getPrice());
                                    }
                                });

                                // Move packages the user already has to the top of the list
                                for (int j = 0; j < mModelListTemp.size(); j++) {
                                    // Packages move only when all three stored code lists are
                                    // present; if any of them is null, the sorted order is kept as
                                    // is. A package moves when its code appears in any one of the
                                    // three lists.
                                    if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                        if (SharePref.loadKMCB().contains(mModelListTemp.get(j).getCode()) ||
                                                SharePref.loadDataKMCB().contains(mModelListTemp.get(j).getCode()) ||
                                                SharePref.loadDatas().contains(mModelListTemp.get(j).getCode())) {
                                            // Each match is inserted at index 0, so matched
                                            // packages end up in reverse of their sorted order.
                                            // After a removal, j is stepped back so the element
                                            // that shifted into slot j is checked next. For
                                            // example, with staging [A, B, C] where A and C match:
                                            // A moves (detail [A]), j returns to 0 on B, which
                                            // stays, then C moves (detail [C, A]), leaving staging
                                            // [B].
                                            mDetailList.add(0, mModelListTemp.get(j));
                                            mModelListTemp.remove(j);
                                            j--;
                                        }
                                    }
                                }

                                // The packages that did not match follow in price order, so the
                                // example above ends as [C, A, B].
                                for (int k = 0; k < mModelListTemp.size(); k++) {
                                    mDetailList.add(mModelListTemp.get(k));
                                }

                                // isRefresh is reset and the refresh and load-more indicators are
                                // finished here once a result list has arrived, and by
                                // finishRefreshViews on every other outcome.
                                isRefresh = false;
                                mAdapter.notifyDataSetChanged();
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                                customFreshLayout.finishLoadmore();
                            } else {
                                hideLoading();
                                finishRefreshViews();
                            }
                        } else {
                            hideLoading();
                            finishRefreshViews();
                        }
                    } else {
                        hideLoading();
                        finishRefreshViews();
                        // Only an unsuccessful HTTP response shows a toast, using the response's
                        // status message. A missing body or a missing result list ends silently
                        // with an empty list.
                        showToast(response.message());
                    }
                } catch (Exception ignored) {
                    // Any exception thrown while building the list is swallowed. The indicators
                    // are still stopped, and whatever rows were already added stay visible.
                    hideLoading();
                    finishRefreshViews();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                // The string resource is only read while the fragment is attached, because
                // getString needs a context. Loading and refresh views are stopped either way.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                finishRefreshViews();
            }
        });
    }

    /**
     * Shared cleanup for every outcome except a delivered result list. The null check covers a
     * callback that arrives after the views were unbound.
     */
    private void finishRefreshViews() {
        isRefresh = false;
        if (customFreshLayout != null) {
            customFreshLayout.finishRefreshing();
            customFreshLayout.finishLoadmore();
        }
    }

    /**
     * Sends the registration request for packageId and reports the result on the row at position.
     * If the server answers with error code "504", the same post model is sent again with an OTP
     * the user enters. The session id, msisdn and packageId are dereferenced directly, so none of
     * them may be null here.
     */
    public void onRegisterMobile(final String packageId, final int position) {
        showLoading();
        final CommonPostModel commonPostModel = new CommonPostModel();
        // The length check repeats the empty-string test; an empty id simply leaves the field
        // unset.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }

        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        // The package id travels in the rx id field of the post model.
        if (!packageId.equals("") && packageId.length() > 0) {
            commonPostModel.setRxId(packageId);
        }
        apiService.postReigsterRoaming(commonPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            // "504" starts the OTP path. A receiver is registered and SMS user
                            // consent is started for sender "900", so the code SMS can be
                            // captured. An OTP is requested for the msisdn under the
                            // "mobile_service_rx_register" label, and then the entry dialog is
                            // shown.
                            if (response.body().getErrorCode().equals("504")) {
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_rx_register");
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // commonPostModel is final so this click handler can reuse
                                        // it. It keeps the session, msisdn and rx id, and only the
                                        // OTP is added before the second post.
                                        commonPostModel.setOtp(getMyText());
                                        apiService.postReigsterRoaming(commonPostModel).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            // The second response shows its result text as a
                                                            // toast, whereas the first response shows its
                                                            // message.
                                                            showToast(response.body().getResult());
                                                            // Error code "0" marks success. A non-empty server
                                                            // message is shown as-is. Any other case falls back
                                                            // to the insufficient-balance text.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), packageId));
                                                                // Only the local model is flipped to active. The
                                                                // notify call below redraws the row from it.
                                                                mDetailList.get(position).setActived(true);
                                                            } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                                DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                                            } else {
                                                                DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                                                            }
                                                            mAdapter.notifyItemChanged(position);
                                                            EventBus.getDefault().post(new ServiceRegisterEvent());
                                                        } else {
                                                            // A successful response with no body shows a failure
                                                            // toast, but the row is not redrawn and no event is
                                                            // posted.
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception ignored) {
                                                    // An exception in the OTP round only hides the
                                                    // loader; no toast is shown.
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
                                // Same result handling as the OTP round, applied to the first
                                // response when no OTP was needed.
                                DialogUtils.showDialogAlert(getMainActivity(), String.format(getString(R.string.tv_dang_ky_thanh_cong_roaming), packageId));
                                mDetailList.get(position).setActived(true);
                            } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                            } else {
                                DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.tv_khong_du_tien_roaming));
                            }
                            // This runs for every code, including "504". The row is redrawn and
                            // the event is posted at once, before any OTP is entered.
                            mAdapter.notifyItemChanged(position);
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        // On an unsuccessful response the row is redrawn from its unchanged model,
                        // so the button shows its state from before the tap.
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
                // As in getListData, the string is only read while the fragment is attached.
                // Hiding the loader and redrawing the row happen regardless.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Sends the cancel request for rxId and, on error code "0", marks the row at position
     * inactive. Like onRegisterMobile, this needs a non-null session id, msisdn and rxId.
     */
    public void onUnRegisterMobile(String rxId, final int position) {
        showLoading();
        CommonPostModel commonPostModel = new CommonPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }

        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        if (!rxId.equals("") && rxId.length() > 0) {
            commonPostModel.setRxId(rxId);
        }
        apiService.postUnRegisterRoaming(commonPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // The server message is shown whenever it is present, even when the
                            // error code is not "0".
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            // Only code "0" changes the model, so any other code leaves the row's
                            // state untouched.
                            if (response.body().getErrorCode().equals("0")) {
                                mDetailList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            // The event is posted for every response that has a body, whatever its
                            // error code.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.tv_da_co_loi));
                        hideLoading();
                        // The row is redrawn from its unchanged model, so the button returns to
                        // its state from before the tap.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // Unlike the other failure handlers, this one reads the string without checking
                // isAdded.
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Sends one step of the roaming configuration request named by serviceMethod and branches on
     * its status code. The session, method, rx id and msisdn are each copied only when non-null.
     * Both callers shown pass a null rxId, so that field stays unset.
     */
    private void getCVQTConfiguration(final String serviceMethod, final String rxId, final String packageCode, final int position) {

        DangKyHuyIRRXPostModel dangKyHuyIRRXPostModel = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            dangKyHuyIRRXPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null)
            dangKyHuyIRRXPostModel.setServiceMethod(serviceMethod);

        if (rxId != null)
            dangKyHuyIRRXPostModel.setRxId(rxId);

        if (AppVNPT.API_MSISDN != null) {
            dangKyHuyIRRXPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        apiService.postDangKyHuyIRRX(dangKyHuyIRRXPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The outer check and the "ir_register" branch below both accept "200"
                        // or "200.0".
                        if (response.body().getStatusCode().equalsIgnoreCase("200.0") ||
                                response.body().getStatusCode().equalsIgnoreCase("200")) {

                            // Registration is a chain that starts with "ir_check_activated". If
                            // the result is active, the package is registered at once. Otherwise
                            // this method calls itself with "ir_register" and registers only after
                            // that call returns status "200" or "200.0". packageCode is carried
                            // through each step and is sent as the rx id in onRegisterMobile.
                            if (serviceMethod.equalsIgnoreCase("ir_check_activated")) {
                                // A result reported as active skips the "ir_register" step and
                                // registers the package at once.
                                if (response.body().getResult().isActive()) {
                                    onRegisterMobile(packageCode, position);

                                } else {
                                    getCVQTConfiguration("ir_register", null, packageCode, position);
                                }

                            } else if (serviceMethod.equals("ir_register")) {
                                // The outer check has already accepted "200" or "200.0", so this
                                // test repeats it for this branch.
                                if (response.body().getStatusCode() != null && (response.body().getStatusCode().equals("200") || response.body().getStatusCode().equalsIgnoreCase("200.0"))) {
                                    onRegisterMobile(packageCode, position);
                                } else {
                                    if (getMainActivity() != null) {
                                        Toast.makeText(getMainActivity(), getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (serviceMethod.equals("ir_deregister")) {
                                if (response.body().getStatusCode() != null && response.body().getStatusCode().equals("200")) {

                                }
                            }
                        }else if(response.body().getStatusCode().equalsIgnoreCase("405")){
                            // Status "405" shows an information dialog and ends the chain. Any
                            // other status ends it without feedback; a thrown exception or a network
                            // failure shows an error toast.
                            DialogUtils.showDialogMessage(getMainActivity(),getString(R.string.tv_thue_bao_khong_du_dk_roaming), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                    }

                } catch (Exception ignored) {
                    // Throwing inside the chain ends it with a failure toast, shown only while the
                    // fragment is attached.
                    if (isAdded()) showToast(getString(R.string.tv_dang_ky_khong_thanh_cong));
                }

            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                if (isAdded()) showToast(getString(R.string.error_time_out));
            }
        });

    }


    @Override
    public void registerButtonOnClick(String packageId, String packageName, String packagePrice, int position) {
        // Registration always begins with the "ir_check_activated" step. The package name and
        // price passed by the adapter are not forwarded.
        getCVQTConfiguration("ir_check_activated", null, packageId, position);
    }

    @Override
    public void unRegisterButtonOnClick(String serviceID, String packageName, String packagePrice, int position) {
        // Unregistering skips the configuration chain and goes straight to the cancel request.
        onUnRegisterMobile(serviceID, position);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The request code used by the SMS user consent prompt that onRegisterMobile starts on
            // error "504".
            case SMS_CONSENT_REQUEST:
                // Only an approved consent is read; a declined prompt leaves the OTP field as the
                // user left it.
                if (resultCode == Activity.RESULT_OK) {
                    // Get SMS message content
                    String message = data.getStringExtra(
                            SmsRetriever.EXTRA_SMS_MESSAGE);

                    // The code is pulled from the SMS text and placed into the OTP dialog's field.
                    // The dialog's click handler then sends it through getMyText.
                    DialogUtils.setTvOTP(CommonUtils.getOTP(message));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }

}
