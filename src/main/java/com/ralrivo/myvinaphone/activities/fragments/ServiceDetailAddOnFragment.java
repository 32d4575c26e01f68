/*
 * Lists add-on packages for one account and lets the user register or unregister each one through
 * an OTP step. The adapter's button callbacks store the chosen package id, package type and row
 * position in fields. They then ask the server to send an OTP, start SMS user consent and open the
 * OTP dialog. The dialog's AddOnOTPChangeEvent drives onAddOnOTPChangeEvent, which reads those
 * fields and sends the register or unregister request. Any reply with a body posts
 * ServiceRegisterEvent, and error code "0" also flips the row's active flag.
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
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddOnOTPChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceMyTVAddOnPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is the listener for both button callbacks of its own adapter, set in
 * initRecyclerView. Both callbacks feed the same OTP flow and differ only in the otpService tag
 * and the dialog's boolean argument.
 */
public class ServiceDetailAddOnFragment extends BaseFragment implements ServiceDetailInsideAdapter.RegisterServiceClick,
        ServiceDetailInsideAdapter.UnRegisterServiceClick {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    @BindView(R.id.ivMenuToolbar)
    ImageView mIvLocation;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;
    @BindView(R.id.tvTaoDonHang)
    TextView mTvTaoDonHang;
    private ServiceDetailInsideAdapter mAdapter;
    private int mCurrentPage = 1;
    /**
     * This list backs the adapter directly. getListData clears and refills this same instance, and
     * the register and unregister replies index into it by the stored row position, so it must
     * stay the object the adapter was built with.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    private APIService apiService;
    /**
     * The account is sent in the list, register and unregister requests. A null or empty value is
     * left off each request.
     */
    private String mAccountMyTV = AppVNPT.ACCOUNT_MYTV;
    private String sessionId;
    /**
     * Holds the last OTP from the dialog event. An empty value closes the screen instead of
     * sending a request.
     */
    private String mOTP;
    boolean isRefresh = false;
    EventBus bus;
    /**
     * Together with packageType and position, this is set by a button callback before the OTP
     * dialog opens and read later by onAddOnOTPChangeEvent, so only the most recently clicked row
     * is acted on.
     */
    private String packageId;
    private String packageType;
    private int position;
    /**
     * Read from preferences on init and then replaced by the phone number carried in each OTP
     * event. It is used as the OTP recipient and as the contact field of register and unregister
     * requests.
     */
    private String msisdn;
    private String isTraSau;

    /**
     * Subscribes to the default EventBus so the OTP dialog's AddOnOTPChangeEvent reaches this
     * fragment. onResume registers again after a pause.
     */
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        bus = EventBus.getDefault();
        bus.register(this);
        mTvTitleToolbar.setText(R.string.tv_GoiMyTVAddOn);
        mTvTaoDonHang.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        getMainActivity();
    }


    /**
     * Once this runs, no AddOnOTPChangeEvent is delivered until onResume registers again.
     */
    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Re-subscribes after onPause. The null check covers a resume before onSetupCreateView has
     * created the bus, and isRegistered avoids EventBus throwing when the same subscriber is
     * registered twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * Reads the session and number from preferences before the list is built. It fetches only when
     * mModelList is empty, so a rebuilt view gets a new adapter over the rows already loaded
     * instead of a new request.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        isTraSau = SharePref.read("tra_sau", "");
        msisdn = SharePref.read("login_msisdn", "");
        mCurrentPage = 1;
        // This must run before getListData, because getListData notifies mAdapter.
        initRecyclerView();
        if (mModelList != null && mModelList.size() == 0) {
            getListData();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_service_detail_add_on;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    private void initRecyclerView() {
        mAdapter = new ServiceDetailInsideAdapter(getMainActivity(), mModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        // With splitting off, touches go to one child at a time, so buttons on two rows cannot be
        // pressed together.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        final ProgressLayout header = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(header);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        // Both pull-to-refresh and load-more call getListData, which clears and reloads the whole
        // list. Refresh also resets mCurrentPage and sets isRefresh.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mCurrentPage = 1;
                isRefresh = true;
                getListData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getListData();
            }
        });
    }

    /**
     * Rebuilds the list from one request. Existing rows are cleared and the adapter is notified
     * before the call, and the response's result is then appended. For example, with 5 rows shown,
     * a refresh drops the list to 0, and a reply with 3 results brings it to 3.
     */
    public void getListData() {
        ServiceDetailListPostModel modelParam = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            modelParam.setSession(sessionId);
        }
        if (mModelList != null && mModelList.size() > 0) {
            mModelList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (mAccountMyTV != null && !mAccountMyTV.equals("")) {
            modelParam.setAccount(mAccountMyTV);
        }
        showLoading();
        apiService.postMyTVAddOnnList(modelParam).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {

                try {
                    // Both refresh indicators are finished on any HTTP reply, before success is
                    // checked.
                    customFreshLayout.finishRefreshing();
                    customFreshLayout.finishLoadmore();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // If getResult() is null, addAll throws and the catch below ends the
                            // callback after hideLoading, so the list stays empty.
                            mModelList.addAll(response.body().getResult());
                            isRefresh = false;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        showToast(response.message());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                hideLoading();
                // The guard keeps getString from running on a detached fragment, where it would
                // throw IllegalStateException.
                if (getMainActivity() != null && isAdded()) {
                    customFreshLayout.finishRefreshing();
                    customFreshLayout.finishLoadmore();
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Sends a register request carrying each non-empty value among session, account, contact, OTP,
     * package id and package type. Null or empty values are omitted rather than sent blank.
     */
    private void onRegisterAddOn(String otp, String packageId, String packageType, final int position) {
        RegisterServiceMyTVAddOnPostModel modelParam = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            modelParam.setSessionId(sessionId);
        }
        if (mAccountMyTV != null && !mAccountMyTV.equals("")) {
            modelParam.setAccount(mAccountMyTV);
        }
        if (msisdn != null && !msisdn.equals("")) {
            modelParam.setContact(msisdn);
        }
        if (otp != null && !otp.equals("")) {
            modelParam.setOtp(otp);
        }
        if (packageId != null && !packageId.equals("")) {
            modelParam.setPackageId(packageId);
        }
        if (packageType != null && !packageType.equals("")) {
            modelParam.setPackageType(packageType);
        }
        showLoading();
        apiService.postRegisterServiceAddOn(modelParam).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Only error code "0" marks the row at the stored position as active;
                            // other codes just show the server message. A null error code throws
                            // here after the toast, and the catch swallows it.
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(true);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Posted for any reply with a body, whether or not the error code is
                            // "0".
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        // Redraws the rows from mModelList, whose active flags are unchanged on
                        // this path.
                        mAdapter.notifyDataSetChanged();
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
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same request fields as onRegisterAddOn but calls the unregister endpoint and
     * clears the row's active flag on error code "0". A non-successful HTTP reply shows the
     * time-out message here.
     */
    private void onUnRegisterAddOn(String otp, String packageId, String packageType, final int position) {
        RegisterServiceMyTVAddOnPostModel modelParam = new RegisterServiceMyTVAddOnPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            modelParam.setSessionId(sessionId);
        }
        if (mAccountMyTV != null && !mAccountMyTV.equals("")) {
            modelParam.setAccount(mAccountMyTV);
        }
        if (msisdn != null && !msisdn.equals("")) {
            modelParam.setContact(msisdn);
        }
        if (otp != null && !otp.equals("")) {
            modelParam.setOtp(otp);
        }
        if (packageId != null && !packageId.equals("")) {
            modelParam.setPackageId(packageId);
        }
        if (packageType != null && !packageType.equals("")) {
            modelParam.setPackageType(packageType);
        }
        showLoading();
        apiService.postUnRegisterServiceAddOn(modelParam).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (response.body().getErrorCode().equals("0")) {
                                mModelList.get(position).setActived(false);
                                mAdapter.notifyDataSetChanged();
                            }
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }
                    } else {
                        showToast(getString(R.string.error_time_out));
                        hideLoading();
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                showToast(getString(R.string.error_time_out));
                hideLoading();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Registers the consent receiver and starts SMS user consent before sending the request, so
     * the OTP message can be caught when it arrives. The string passed to startSmsUserConsent is
     * the sender filter. The reply only produces a toast, and whether the send succeeded is not
     * tracked.
     */
    public void postSendOTP(String msisdn, String otpService) {
        this.getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
        client.startSmsUserConsent("900");
        SendOTPPostModel postModel = new SendOTPPostModel();
        postModel.setMsisdn(msisdn);
        postModel.setOtpService(otpService);
        apiService.postSendOTP(postModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(response.message());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes the adapter and shows UI. The OTP is saved to
     * preferences even when empty. A null OTP does nothing and an empty one goes back. Otherwise
     * isRegister chooses register or unregister, using the packageId, packageType and position
     * saved by the last button click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOnOTPChangeEvent(AddOnOTPChangeEvent event) {
        mOTP = event.otpText;
        msisdn = event.phoneNumber;
        SharePref.write("otp_history", event.otpText);
        if (mOTP != null) {
            if (!mOTP.equals("")) {
                if (event.isRegister) {
                    onRegisterAddOn(mOTP, packageId, packageType, position);
                } else {
                    onUnRegisterAddOn(mOTP, packageId, packageType, position);
                }
            } else {
                getMainActivity().onBackPressed();
            }
        }
    }

    /**
     * The adapter's otp argument is not used; the OTP arrives later through the event. The
     * listener given to the dialog reacts only to the cancel button id, by redrawing the rows, and
     * sends no request.
     */
    @Override
    public void registerButtonOnClick(String otp, String packageId, String packageType, final int position) {
        postSendOTP(msisdn, "mytv_service_ext_reg");
        this.packageId = packageId;
        this.packageType = packageType;
        this.position = position;
        DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageId, true, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rlButtonCancel) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Follows registerButtonOnClick, with the unregister otpService tag and false as the dialog's
     * fourth argument.
     */
    @Override
    public void unRegisterButtonOnClick(String otp, String packageId, String packageType, final int position) {
        postSendOTP(msisdn, "mytv_service_ext_unreg");
        this.packageId = packageId;
        this.packageType = packageType;
        this.position = position;
        DialogUtils.showDialogEnterOTPServiceAddOn(getMainActivity(), msisdn, packageId, false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rlButtonCancel) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * When consent is granted, the SMS body is taken from the result, CommonUtils.getOTP extracts
     * the code, and the code is placed into the OTP dialog. A declined consent leaves the dialog's
     * field untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the SMS user consent prompt
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            DialogUtils.setTvOTPAddOn(CommonUtils.getOTP(message));
        }
    }
}
