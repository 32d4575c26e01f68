/*
 * Shows a list of add-on data packages for the current subscriber and lets the user register or
 * unregister each one. onInitData reads the optional "tra_sau" argument and sets the title. It
 * then builds the RecyclerView with this fragment as both click listeners of
 * ServiceDetailDataXAdapter2, and loads the list through getListDataX. Adapter taps go to
 * onRegisterDataX or onUnRegisterDataX, which post the session and phone number held in static
 * AppVNPT fields along with the package id. Registration may need a second round with an OTP,
 * which onActivityResult can fill in from an SMS, and a failed call rebinds the tapped row so it
 * is redrawn from the list data.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailDataXAdapter2;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ServiceRegisterEvent;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter callbacks, so this one fragment receives register and unregister taps
 * together with the package id and the adapter position of the row.
 */
public class NapDataFragment extends BaseFragment implements ServiceDetailDataXAdapter2.RegisterServiceDataXClick, ServiceDetailDataXAdapter2.UnRegisterServiceDataXClick {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Passed to Utils.sendOTP when registration asks for an OTP.
     */
    private static String TAG = "com.ralrivo.myvinaphone.activities.fragments.NapDataFragment";
    ServiceDetailDataXAdapter2 mAdapter;
    /**
     * Handed to the adapter when it is created; getListDataX clears and refills this same object
     * before each notifyDataSetChanged.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();
    APIService apiService;
    /**
     * Set from the "tra_sau" argument in onInitData. It becomes "0" when the key is absent and
     * stays empty when reading the arguments throws, because the exception is caught.
     */
    String isTraSau = "";

    public static NapDataFragment newInstance() {
        return new NapDataFragment();
    }

    @Override
    protected void onInitData() {
        // Must be assigned before getListDataX runs, since that method builds its request from
        // apiService straight away.
        apiService = APIUtils.getSOService();
        try{
            isTraSau = getArguments().getString("tra_sau", "0");
        }catch (Exception e){
            e.printStackTrace();
        }
        mTvTitleToolbar.setText(R.string.tv_title_muathemdata);
        // The adapter is created first because the response callback of getListDataX adds rows and
        // notifies through mAdapter.
        initRecyclerView();
        getListDataX();
    }

    @Override
    public int getFrameContainer() {
        // The inflated layout must contain the ivBack, tvTitleToolbar and recyclerView ids that
        // NapDataFragment_ViewBinding looks up.
        return R.layout.fragment_thong_tin_thue_bao;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    private void initRecyclerView(){
        mAdapter = new ServiceDetailDataXAdapter2(getMainActivity(), mModelList);
        mAdapter.setRegisterServiceClickListener(this);
        mAdapter.setUnRegisterServiceClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Item updates don't change the RecyclerView's own size, so it can skip a full relayout
        // when rows change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
    }

    private void getListDataX(){
        try{
            // Each load starts from an empty list; the try keeps a failure here from stopping the
            // request below.
            showLoadingWithout();
            mModelList.clear();
            mAdapter.notifyDataSetChanged();
        }catch (Exception ignored){
        }
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        // Session and msisdn are set only when non-null and non-empty, so blank globals leave
        // those request fields at the model's defaults.
        if(AppVNPT.API_SESSION_ID!=null){
            if(!AppVNPT.API_SESSION_ID.equals("")){
                model.setSession(AppVNPT.API_SESSION_ID);
            }
        }
        if(AppVNPT.API_MSISDN!=null){
            if(!AppVNPT.API_MSISDN.equals("")){
                model.setMsisdn(AppVNPT.API_MSISDN);
            }
        }
        Call<ServiceDetailDataXListModel> call = apiService.postGoiCuocDataX(model);
        call.enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call, Response<ServiceDetailDataXListModel> response) {
                try {
                    // Loading is hidden before any check, so an HTTP error, a null body or a null
                    // result all return quietly with the list left empty.
                    hideLoadingWithout();
                    if(!response.isSuccessful()){
                        String error = response.message();
                        return;
                    }
                    // Logs the whole response body as JSON under the tag "abcd".
                    Log.d("abcd", "test request()" + new Gson().toJson(response.body()));
                    if(response.body() == null){
                        return;
                    }
                    if(response.body().getResult() == null){
                        return;
                    }
                }catch (Exception e){
                    hideLoadingWithout();
                    return;
                }
                try {
                    hideLoading();
                    // A non-empty result is appended and shown. A result of size 0 instead shows
                    // the server's message and leaves the screen through onBack.
                    if(response.body().getResult().size() > 0){
                        mModelList.addAll(response.body().getResult());
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    showToast(response.body().getMessage());
                    onBack();
                }catch (Exception ignored){
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {
                // A network failure only hides loading, leaving the list cleared.
                hideLoadingWithout();
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // The back icon goes through the activity's back handling rather than popping the fragment
        // directly.
        getMainActivity().onBackPressed();
    }
    @Override
    public void registerButtonOnClick(String packageId, int pos) {
        onRegisterDataX(packageId, pos);
    }

    @Override
    public void unRegisterButtonOnClick(String packageId, int pos) {
        onUnRegisterDataX(packageId, pos);
    }

    @Override
    public void setupActionBar() {
    }
    /**
     * Both AppVNPT values are dereferenced directly here, unlike in getListDataX, so they are
     * expected to be set before any tap reaches this method.
     */
    public void onRegisterDataX(String packageId, int pos){
        RegisterServiceDataXPostModel model = new RegisterServiceDataXPostModel();
        if(!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0){
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if(!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0){
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        // A null or empty packageId leaves the package id unset in the request.
        if(packageId != null && !packageId.equals("") && packageId.length() > 0){
            model.setPackageId(packageId);
        }
        // Loading is shown once before the first call, and each response branch hides it again.
        showLoading();

        Call<RegisterServiceModel> call = apiService.postRegisterDataX(model);
        call.enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            // Error code "504" means the server asks for an OTP before registering
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                // The receiver and the SMS user consent request start before the
                                // OTP is sent, so the incoming code message can be caught. The
                                // receiver comes from intBroadcastReceiver and is registered with
                                // the inherited intentFilter.
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetrieverClient client = SmsRetriever.getClient(getMainActivity());
                                client.startSmsUserConsent("900");
                                // Asks for an OTP to be sent to the same msisdn under the key
                                // "mobile_service_data_x_reg".
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_data_x_reg");
                                // The dialog's click handler runs the second registration round.
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // The same model, still holding session, msisdn and
                                        // package id from the first call, is sent again with the
                                        // value from getMyText as its OTP.
                                        model.setOtp(getMyText());
                                        Call<RegisterServiceModel> call = apiService.postRegisterDataX(model);
                                        call.enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());
                                                            // Only error code "0" leaves the row as tapped; any
                                                            // other code shows the message and then rebinds the
                                                            // row at pos.
                                                            if (!response.body().getErrorCode().equals("0")) {
                                                                mAdapter.isToogledProgrammatically = true;
                                                                mAdapter.notifyItemChanged(pos);
                                                            }
                                                        } else {
                                                            // A successful HTTP status with no body counts as a
                                                            // failed registration: the row is rebound and a
                                                            // fixed failure message is shown.
                                                            hideLoadingWithout();
                                                            mAdapter.isToogledProgrammatically = true;
                                                            mAdapter.notifyItemChanged(pos);
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        // An HTTP error status shows the timeout message and
                                                        // rebinds the row.
                                                        hideLoadingWithout();
                                                        mAdapter.isToogledProgrammatically = true;
                                                        mAdapter.notifyItemChanged(pos);
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                    // An exception while handling the OTP response also
                                                    // rebinds the row, but shows no message.
                                                    hideLoadingWithout();
                                                    mAdapter.isToogledProgrammatically = true;
                                                    mAdapter.notifyItemChanged(pos);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                hideLoadingWithout();
                                                mAdapter.isToogledProgrammatically = true;
                                                mAdapter.notifyItemChanged(pos);
                                            }
                                        });
                                    }
                                });
                                // Returning here keeps the ordinary handling below from showing a
                                // message for the response that asked for the OTP.
                                return;
                            }
                            hideLoading();
                            showToast(response.body().getMessage());
                            // The same rule as the OTP round applies: any code other than "0"
                            // rebinds the row at pos.
                            if (!response.body().getErrorCode().equals("0")) {
                                mAdapter.isToogledProgrammatically = true;
                                mAdapter.notifyItemChanged(pos);
                            }
                            return;
                        }

                        // A successful status with no body is treated like a timeout. The toast
                        // needs the fragment to be attached, because it reads resources through
                        // getMainActivity, but the row is rebound either way.
                        if (isAdded())
                        showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(pos);
                    } else {
                        // An HTTP error status follows the same path: timeout message if attached,
                        // then the row is rebound.
                        hideLoading();
                        if (isAdded())
                        showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(pos);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // A network failure also hides loading, shows the timeout message if attached and
                // rebinds the row.
                hideLoading();
                if (isAdded())
                showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(pos);
            }
        });
    }

    /**
     * Follows onRegisterDataX without the OTP step, sending the same request fields to
     * postUnRegisterDataX.
     */
    private void onUnRegisterDataX(String packageId, int pos){
        RegisterServiceDataXPostModel model = new RegisterServiceDataXPostModel();
        if(!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0){
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if(!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0){
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        if(!packageId.equals("") && packageId.length() > 0){
            model.setPackageId(packageId);
        }
        showLoading();
        Call<RegisterServiceModel> call = apiService.postUnRegisterDataX(model);
        call.enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try{
                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Comparing from the literal's side means a null error code counts as
                            // a failure and rebinds the row instead of throwing.
                            if (!"0".equals(response.body().getErrorCode())) {
                                mAdapter.isToogledProgrammatically = true;
                                mAdapter.notifyItemChanged(pos);
                            }
                            // A ServiceRegisterEvent is posted on the default EventBus for every
                            // response with a body, whatever its error code.
                            EventBus.getDefault().post(new ServiceRegisterEvent());
                        }else {
                            // A missing body rebinds the row without showing any message.
                            hideLoading();
                            mAdapter.isToogledProgrammatically = true;
                            mAdapter.notifyItemChanged(pos);
                        }
                    }else {
                        // An HTTP error status shows the timeout message only while the fragment
                        // is attached, then hides loading and rebinds the row.
                        if (isAdded())
                        showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                        hideLoading();
                        mAdapter.isToogledProgrammatically = true;
                        mAdapter.notifyItemChanged(pos);
                    }
                }catch (Exception ignored){
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // A network failure is handled like an HTTP error.
                if (isAdded())
                showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                hideLoading();
                mAdapter.isToogledProgrammatically = true;
                mAdapter.notifyItemChanged(pos);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted SMS consent with RESULT_OK is used. The message text goes through
        // CommonUtils.getOTP, and the extracted code is put into the OTP dialog through
        // DialogUtils.setTvOTP.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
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
