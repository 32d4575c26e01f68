/*
 * Shows a list of 4G mobile data packages and lets the user register or unregister each one
 * through Retrofit calls. onInitData reads the session and phone number from SharePref and fetches
 * the list when it is empty; initRecyclerView wires the adapter and the pull-to-refresh layout,
 * whose refresh and load-more both call getListData. mModelList is the same list object the
 * adapter displays, so every change to it is followed by a notify call. Register and unregister
 * clicks arrive through the adapter callbacks; a register answered with error code "504" switches
 * to an OTP flow, whose code can be filled from an SMS through onActivityResult.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * Receives the register and unregister button callbacks from ServiceDetailInsideAdapter, which
 * initRecyclerView sets to this fragment.
 */
public class ServiceDetail4GFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick, ServiceDetailInsideAdapter.UnRegisterServiceClick {
    @BindView(R.id.recyclerViewServiceDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    private int mCurrentPage = 1;
    private ServiceDetailInsideAdapter mAdapter;
    /**
     * Handed to the adapter by reference in initRecyclerView, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private boolean isRefresh = false;
    private APIService apiService;
    private String sessionId, msisdn;
    /**
     * Stays null when there is no parent fragment, because casting null never throws;
     * setUserVisibleHint checks for that.
     */
    OnTabServiceDiDongChangedListener tabChangeListener;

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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports tab index 2 both to the static ServiceDetailDiDongFragment hook and to the
        // parent listener, each time this page becomes visible.
        if (isVisibleToUser) {
            ServiceDetailDiDongFragment.onTabVisible(2);
            if (tabChangeListener != null) {
                tabChangeListener.onTabServiceChangedListener(2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Takes the listener from the parent fragment, not the activity; a parent of another
            // type is rethrown as a ClassCastException with a message.
            tabChangeListener = (OnTabServiceDiDongChangedListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onFragmentChangeListener");
        }
    }

    /**
     * Must run before any register or unregister call, since those dereference sessionId and
     * msisdn, which are read here and default to "".
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = SharePref.read("login_msisdn", "");
        mCurrentPage = 1;
        // Fetches only while the list is empty, so a page that already holds rows is not reloaded
        // when data is initialised again.
        if (mModelList != null && mModelList.size() == 0) {
            Log.i("getData", "load data 4g");
            getListData();
        }

    }

    private void initRecyclerView() {
        // The adapter shares mModelList and both click listeners point back here, so the register
        // and unregister handlers can update rows by adapter position.
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // Turning off motion event splitting stops two rows from being touched at once, so two
        // register requests cannot start from one multi-touch.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        // A ProgressLayout header serves pull-to-refresh and a LoadingView footer serves
        // load-more; both routes end in getListData.
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(loadingView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh resets the page counter and flags a refresh before reloading; load-more
                // calls the same loader without changing either.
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
        // Clears the shared list and notifies first, so the adapter never keeps positions into
        // rows that no longer exist while the request runs.
        mModelList.clear();
        mAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel sdlpm = new ServiceDetailListPostModel();
        // The session is attached only when it is non-empty; otherwise the request goes out
        // without one.
        if (sessionId != null && !sessionId.equals("")) {
            sdlpm.setSession(sessionId);
        }
        showLoading();
        apiService.postList4gDiDong(sdlpm).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // A successful response with a null body throws here, which the catch
                        // below turns into a hidden loader, stopped indicators and a timeout
                        // toast.
                        if (response.body().getResult() != null) {
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                // Packages already known from the saved lists are moved to the top
                                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                    if (SharePref.loadKMCB().contains(response.body().getResult().get(i).getCode()) || SharePref.loadDataKMCB().contains(response.body().getResult().get(i).getCode()) || SharePref.loadDatas().contains(response.body().getResult().get(i).getCode())) {
                                        // Inserting at index 0 reverses the order of matched
                                        // packages: with results A, B, C where A and C match, the
                                        // list grows [A], then [A, B], then [C, A, B].
                                        mModelList.add(0, response.body().getResult().get(i));
                                    } else {
                                        mModelList.add(response.body().getResult().get(i));
                                    }
                                } else {
                                    mModelList.add((response.body().getResult().get(i)));
                                }
                            }
                            // These run once after the result is read, so the refresh and
                            // load-more indicators stop for an empty result too.
                            customFreshLayout.finishRefreshing();
                            customFreshLayout.finishLoadmore();
                            isRefresh = false;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An HTTP error shows the server's status message rather than the timeout
                        // text.
                        hideLoading();
                        showToast(response.message());
                        customFreshLayout.finishRefreshing();
                        customFreshLayout.finishLoadmore();
                    }
                } catch (Exception e) {
                    hideLoading();
                    customFreshLayout.finishRefreshing();
                    customFreshLayout.finishLoadmore();
                    // getString needs the fragment attached to a context, so the toast is skipped
                    // when the callback arrives after detachment.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }

            // Covers network failure or an unparsable response; the loader and both refresh
            // indicators are stopped so the list does not stay stuck loading.
            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                customFreshLayout.finishRefreshing();
                customFreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Sends a first register request without an OTP; the reply's error code decides between
     * finishing directly and the OTP dialog flow.
     */
    public void onRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel rspm = new RegisterServicePostModel();
        // Each field is set only when non-empty; a null sessionId or msisdn would throw here,
        // which is why onInitData must have run.
        if (!sessionId.equals("") && sessionId.length() > 0) {
            rspm.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            rspm.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            rspm.setPackageId(packageId);
        }
        // position is the adapter index from the click and is used later to update that row in
        // mModelList.
        apiService.postRegisterMobile(rspm).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // Error code "504" means the server wants an OTP before registering,
                            // so the first request is not treated as success or failure.
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                // Registers the receiver from intBroadcastReceiver() with
                                // intentFilter, so the SMS consent broadcast can reach this
                                // fragment.
                                getContext().registerReceiver(intBroadcastReceiver(),
                                        intentFilter);
                                // start API get OTP.
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(),
                                        "mobile_service_data_reg");
                                // The dialog's click resends the same request object with the
                                // entered OTP, so the session, number and package id from the
                                // first call carry over.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // getMyText() returns the OTP typed in the dialog; the
                                        // anonymous class reuses rspm, which is effectively final.
                                        rspm.setOtp(getMyText());
                                        apiService.postRegisterMobile(rspm).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only error code "0" marks the row as active; only
                                                            // that position is redrawn instead of the whole
                                                            // list.
                                                            if (response.body().getErrorCode().equals("0")) {
                                                                mModelList.get(position).setActived(true);
                                                                mAdapter.notifyItemChanged(position);
                                                            }
                                                            // The event is posted whenever a body arrives,
                                                            // whatever its error code, so subscribers are told
                                                            // to refresh either way.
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
                                                hideLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                hideLoading();
                                showToast(response.body().getMessage());
                                // Same success handling as the OTP path for replies that needed no
                                // OTP: code "0" marks the row active, and the event is posted
                                // either way.
                                if (response.body().getErrorCode().equals("0")) {
                                    mModelList.get(position).setActived(true);
                                    mAdapter.notifyItemChanged(position);
                                }
                                EventBus.getDefault().post(new ServiceRegisterEvent());
                            }
                        }
                    } else {
                        hideLoading();
                        if (isAdded()) {
                            showToast(getString(R.string.error_time_out));
                        }
                        // Redraws the row from its unchanged model so its displayed state matches
                        // the data again after the failed request.
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    hideLoading();
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirrors onRegisterMobile without an OTP step, setting the row inactive only when the server
     * answers with code "0".
     */
    public void onUnRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel rspm = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            rspm.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            rspm.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            rspm.setPackageId(packageId);
        }
        apiService.postUnRegisterMobile(rspm).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // A successful unregister clears the row's active flag; any other code
                            // leaves the model as it was.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyItemChanged(position);
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.error_time_out));
                        hideLoading();
                        // On an HTTP error the row stays shown as registered, since the server
                        // did not confirm the change.
                        mModelList.get(position).setActived(true);
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {

                }
            }

            // Network failure is handled like an HTTP error: the row is set back to active and
            // redrawn.
            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mModelList.get(position).setActived(true);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Only the package code and the row position are used; name and dataPackage are ignored.
     */
    @Override
    public void registerButtonOnClick(String name, String code, String dataPackage, int position) {
        onRegisterMobile(code, position);
    }

    @Override
    public void unRegisterButtonOnClick(String name, String code, String dataPackage, int position) {
        onUnRegisterMobile(code, position);
    }

    /**
     * Handles the result of the SMS consent screen; any other request code or a declined consent
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // On consent, the intent carries the full SMS text under
                // SmsRetriever.EXTRA_SMS_MESSAGE.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract the one-time code from the message and fill it into the OTP dialog.
                DialogUtils.setTvOTP(CommonUtils.getOTP(message));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }
}
