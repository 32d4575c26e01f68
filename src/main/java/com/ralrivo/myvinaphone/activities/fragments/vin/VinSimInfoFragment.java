/*
 * Lists a SIM's IMEI and IMSI from the fragment arguments and runs a signed server check chosen by
 * the action type. ACTIVATE calls authenSimInfo, while UNLOCK and UPDATE_SUB_INFO call
 * getVinSimStatus. Depending on the reply, each check either hands off to eKYC in VinActivity or
 * ends the activity with result code 1. Both radio buttons write documentType, which is read only
 * when gotoEkyc is called. Every callback shows or hides the activity's loading indicator, and
 * each returns early once the fragment has no activity.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.VinActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.vin.adapter.VinSimInfoAdapter;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.AuthenRequest;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.AuthenResponse;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.SimStatusRequest;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.SimStatusResponse;
import com.ralrivo.myvinaphone.activities.models.vin.SimInfo;
import com.ralrivo.myvinaphone.activities.utils.EncryptUtils;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimInfoBinding;
import com.telviren.idg.sdk.utils.SDKEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinSimInfoFragment extends BaseFragment {

    public static final String TAG = "VinSimInfoFragment";
    private FragmentVinSimInfoBinding binding;

    private VinSimInfoAdapter mVinSimInfoAdapter;
    private APIService apiService;

    private String mImei;
    private String mImsi;
    private String mActionType;
    /**
     * Defaults to identity card until a radio button is tapped. The value is passed to gotoEkyc by
     * both check flows.
     */
    private int documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vin_sim_info;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * The bundle is expected to carry the EXTRA_SOFT_SIM_IMEI, EXTRA_SOFT_SIM_IMSI and
     * EXTRA_SOFT_SIM_ACTION_TYPE strings read in onViewCreated.
     */
    public static VinSimInfoFragment newInstance(Bundle bundle) {
        VinSimInfoFragment fragment = new VinSimInfoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apiService = APIUtils.getSOService();
        binding = FragmentVinSimInfoBinding.bind(view);

        if (getArguments() != null) {
            mImei = getArguments().getString("EXTRA_SOFT_SIM_IMEI");
            mImsi = getArguments().getString("EXTRA_SOFT_SIM_IMSI");
            mActionType = getArguments().getString("EXTRA_SOFT_SIM_ACTION_TYPE");

            // initAdapter needs mImei and mImsi, so it runs after they are read.
            initAdapter();
        }

        setLayoutView();
        setOnClickListener();
    }

    private void initAdapter() {
        // The adapter starts empty. setNewData then fills it with exactly two rows, IMEI first and
        // IMSI second.
        mVinSimInfoAdapter = new VinSimInfoAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mVinSimInfoAdapter);

        List<SimInfo> mSimInfos = new ArrayList<>();
        mSimInfos.add(new SimInfo("IMEI", mImei));
        mSimInfos.add(new SimInfo("IMSI", mImsi));

        mVinSimInfoAdapter.setNewData(mSimInfos);
    }

    private void setLayoutView() {
        // An action type not listed here keeps the button text from the layout.
        switch (mActionType) {
            case "ACTIVATE":
                binding.btnRegister.setText(R.string.tv_register_sim);
                break;
            case "UNLOCK":
                binding.btnRegister.setText(R.string.tv_mo_khoa);
                break;
            case "UPDATE_SUB_INFO":
                binding.btnRegister.setText(R.string.tv_cap_nhat);
                break;
            default:
                break;
        }
    }

    private void setOnClickListener() {

        binding.ivClose.setOnClickListener(view -> getActivity().finish());

        binding.tvSkip.setOnClickListener(view -> ((VinActivity) getActivity()).skip());

        binding.btnRegister.setOnClickListener(view -> {
            // Re-enabling is timed at 3000 ms and does not wait for the API reply, so a slow call
            // can outlast the lock.
            binding.btnRegister.setClickable(false);

            // UNLOCK and UPDATE_SUB_INFO share the lock-status check. Any other value only
            // disables the button briefly.
            switch (mActionType) {
                case "ACTIVATE":
                    checkSimInfo();
                    break;
                case "UNLOCK":
                case "UPDATE_SUB_INFO":
                    checkLockStatus();
                    break;
                default:
                    break;
            }

            new Handler().postDelayed((Runnable) () -> binding.btnRegister.setClickable(true), 3000);
        });

        binding.rdCMT.setOnClickListener(view -> {
            documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
        });

        binding.rdPassport.setOnClickListener(view -> {
            documentType = SDKEnum.DocumentTypeEnum.PASSPORT.getValue();
        });
    }

    private void checkLockStatus() {
        ((VinActivity) getActivity()).showLoading(true);

        // The signature is SHA-256 over the fixed salt string followed by the IMSI, so it changes
        // with every IMSI.
        SimStatusRequest request = new SimStatusRequest(mImsi,
                EncryptUtils.sha256("<SIM_STATUS_SALT>" + mImsi)
        );
        Log.i(TAG, "check sim status " + request.toString());

        apiService.getVinSimStatus(request).enqueue(new Callback<SimStatusResponse>() {
            @Override
            public void onResponse(Call<SimStatusResponse> call, Response<SimStatusResponse> response) {
                // The reply arrives asynchronously, so the fragment may already be detached by
                // then. The early return avoids casting a null activity.
                if (getActivity() == null) {
                    return;
                }
                ((VinActivity) getActivity()).showLoading(false);
                // With a null body, or with an error code other than "0", the indicator is hidden
                // and the screen is left as it is.
                if (response.body() != null) {
                    Log.i(TAG, response.body().toString());

                    if (response.body().getErrorCode().equals("0")) {

                        // lock status 3 ends the flow instead of continuing to eKYC
                        if (response.body().getResult().getLockStatus() != 3) {
                            // Any lock status other than 3 goes on to eKYC with the returned
                            // MSISDN. This flow has no expiry, so it passes an empty string.
                            String sub = response.body().getResult().getMsisdn();
                            ((VinActivity) getActivity()).gotoEkyc(documentType, sub, "");
                        }
                        else {
                            Gson gson = new Gson();
                            String msg = gson.toJson(response.body().getResult());
                            ((VinActivity) getActivity()).finishAppWithResult(1, response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SimStatusResponse> call, Throwable t) {
                // On a network failure the flow ends with code 1 and an empty message.
                Log.i(TAG, "onFailure " + t);
                if (getActivity() == null) {
                    return;
                }
                ((VinActivity) getActivity()).showLoading(false);
                ((VinActivity) getActivity()).finishAppWithResult(1, "");
            }
        });
    }

    private void checkSimInfo() {
        Log.i(TAG, "checkSimInfo()");

        ((VinActivity) getActivity()).showLoading(true);
        // A fresh UUID per call serves as the transaction id. It is sent in the request and is
        // also the first part of the signed text.
        String transId = UUID.randomUUID().toString();
        // The hash covers the plain concatenation transId + salt + IMSI + IMEI, so reordering the
        // parts changes the signature.
        String originText = transId + "<SIM_INFO_SALT>"+ mImsi + mImei;
        String sign = EncryptUtils.sha256(originText);

        AuthenRequest request = new AuthenRequest(sign, mImei, mImsi, transId);
        Log.i(TAG, "call api check sim info " + request.toString());

        apiService.authenSimInfo(request).enqueue(new Callback<AuthenResponse>() {
            @Override
            public void onResponse(Call<AuthenResponse> call, Response<AuthenResponse> response) {
                if (getActivity() == null) {
                    return;
                }
                ((VinActivity) getActivity()).showLoading(false);
                // A non-2xx reply skips everything below. Only the loading indicator is hidden.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i(TAG, response.body().toString());

                        // Success requires a non-null result whose error code is exactly "0". The
                        // result's MSISDN and expiry are then passed to eKYC.
                        if (response.body().getResult() != null && response.body().getResult().getErrorCode() != null
                        && response.body().getResult().getErrorCode().equals("0")) {
                            String sub = response.body().getResult().getMsisdn();
                            String expiryAt = response.body().getResult().getExpiryAt();
                            ((VinActivity) getActivity()).gotoEkyc(documentType, sub, expiryAt);
                        } else {

                            // On any other result, the result's own message is toasted if a result
                            // exists. The activity then finishes with code 1 and the top-level
                            // message.
                            if (response.body().getResult() != null) {
                                Toast.makeText(getActivity(), response.body().getResult().getMessage(),
                                        Toast.LENGTH_LONG).show();
                            }

                            ((VinActivity) getActivity()).finishAppWithResult(1, response.body().getMessage());
                        }
                    } else {
                        // A 2xx reply with no body gets a generic error toast, and the activity
                        // finishes with code 1.
                        Toast.makeText(getActivity(), "Đã có lỗi xảy ra",
                                Toast.LENGTH_SHORT).show();

                        ((VinActivity) getActivity()).finishAppWithResult(1, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthenResponse> call, Throwable t) {
                // This guard runs before the toast, because Toast.makeText needs a context.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Đã có lỗi xảy ra",
                        Toast.LENGTH_SHORT).show();
                ((VinActivity) getActivity()).showLoading(false);
                ((VinActivity) getActivity()).finishAppWithResult(1, "");
            }
        });
    }
}
