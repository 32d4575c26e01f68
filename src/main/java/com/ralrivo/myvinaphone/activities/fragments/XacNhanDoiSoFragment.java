/*
 * Screen for confirming a phone number change. It prefills the current number from the session and
 * the new number from the "so_moi" argument, with country codes removed. The OTP button checks
 * both number fields and asks the server to send an OTP for the current number. The confirm button
 * checks all three fields and shows a confirmation dialog, and only the dialog's login button
 * posts the change with both numbers and the OTP. Server results appear as toasts, and error code
 * "0" shows a success dialog.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPDoiSoResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangeOverMsisdnTransactionPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPDoiSoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XacNhanDoiSoFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvXacNhan)
    TextView mTvXacNhan;
    @BindView(R.id.etSoHienTai)
    EditText mEtSoHienTai;
    @BindView(R.id.etSoMoi)
    EditText mEtSoMoi;
    @BindView(R.id.etOtp)
    EditText mEtOTP;
    @BindView(R.id.btnReOtp)
    Button mBtnReOtp;

    /**
     * mSoMoi starts empty so that it keeps a defined value when reading the arguments fails.
     */
    String mSoMoi = "";
    String mOTP = "";

    APIService apiService;

    @Override
    protected void onInitData() {

        // Both network methods dereference apiService, so it must be assigned before any click can
        // reach them.
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_xac_nhan_doi_so);

        // The field is prefilled only when the session holds a non-empty number; otherwise it
        // keeps its layout content.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtSoHienTai.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }

        // getArguments() may return null, and the resulting exception is caught and printed.
        // mSoMoi then stays "" and the new-number field is left unfilled.
        try {
            mSoMoi = getArguments().getString("so_moi", "");
            if (mSoMoi != null && !mSoMoi.equals("")) {
                mEtSoMoi.setText(CommonUtils.removeCountryCode(mSoMoi));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_xac_nhan_doi_so;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.tvXacNhan)
    void onClickXacNhan() {
        // A failed validation has already shown its toast, so nothing else happens here.
        if (onValidateSubmit()) {
            DialogUtils.showDialogBeforeAddWithMessage(getMainActivity(), String.format(getString(R.string.tv_xac_nhan_doi_so_dialog), mEtSoHienTai.getText().toString(), mEtSoMoi.getText().toString()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on rlButtonLogin sends the request, and the fields are read again
                    // at that moment, so edits made while the dialog is open are used.
                    if (v.getId() == R.id.rlButtonLogin) {
                        initDoiSoGiuSim(mEtSoHienTai.getText().toString(), mEtSoMoi.getText().toString(), mEtOTP.getText().toString());
                    }
                }
            });
        }
    }

    @OnClick(R.id.btnReOtp)
    void onClickOTP() {
        // Requesting an OTP needs only the two number fields, not the OTP field.
        if (onValidateOTP()) {
            // The OTP is requested for the current number, not the new one.
            postSendOTP(mEtSoHienTai.getText().toString());

        }
    }

    /**
     * Collects one prompt for each empty field, in the order current number, new number, OTP, and
     * joins them with newlines into a single toast. For example, a filled current number with
     * empty new number and OTP gives the new-number prompt, a newline, then the OTP prompt. It
     * returns true only when all three fields are non-empty. A field holding only spaces counts as
     * filled.
     */
    public boolean onValidateSubmit() {
        String mStrMes = "";
        if (mEtSoHienTai.getText().toString().equals("")) {
            // The first missing item gets no leading newline, and each later one is prefixed with
            // one.
            if (!TextUtils.isEmpty(mStrMes)) {
                mStrMes += "\n" + getContext().getString(R.string.tv_nhap_so_hien_tai);
            } else {
                mStrMes += getContext().getString(R.string.tv_nhap_so_hien_tai);
            }
        }
        if (mEtSoMoi.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(mStrMes)) {
                mStrMes += "\n" + getContext().getString(R.string.tv_nhap_so_moi);
            } else {
                mStrMes += getContext().getString(R.string.tv_nhap_so_moi);
            }
        }
        if (mEtOTP.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(mStrMes)) {
                mStrMes += "\n" + getContext().getString(R.string.tv_nhap_otp);
            } else {
                mStrMes += getContext().getString(R.string.tv_nhap_otp);
            }
        }
        if (!TextUtils.isEmpty(mStrMes)) {
            Toast.makeText(getMainActivity(), mStrMes, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as onValidateSubmit, but the OTP field is not checked.
     */
    public boolean onValidateOTP() {
        String mStrMes = "";
        if (mEtSoHienTai.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(mStrMes)) {
                mStrMes += "\n" + getContext().getString(R.string.tv_nhap_so_hien_tai);
            } else {
                mStrMes += getContext().getString(R.string.tv_nhap_so_hien_tai);
            }
        }
        if (mEtSoMoi.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(mStrMes)) {
                mStrMes += "\n" + getContext().getString(R.string.tv_nhap_so_moi);
            } else {
                mStrMes += getContext().getString(R.string.tv_nhap_so_moi);
            }
        }
        if (!TextUtils.isEmpty(mStrMes)) {
            Toast.makeText(getMainActivity(), mStrMes, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    private void postSendOTP(String msisdn) {
        SendOTPDoiSoModel postModel = new SendOTPDoiSoModel();
        postModel.setMsisdn(msisdn);
        // The number is sent with the service tag "KEEP" and the current session id.
        postModel.setOtpService("KEEP");
        postModel.setSession(AppVNPT.API_SESSION_ID);

        apiService.postSendOTPDoiSo(postModel).enqueue(new Callback<SendOTPDoiSoResponse>() {
            @Override
            public void onResponse(Call<SendOTPDoiSoResponse> call, Response<SendOTPDoiSoResponse> response) {
                try {
                    // On an HTTP success with a body, the server message is shown and mOTP is
                    // cleared. On an HTTP error, the status message is shown instead. Any
                    // exception here is swallowed.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            mOTP = "";
                        }
                    } else {
                        showToast(response.message());
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPDoiSoResponse> call, Throwable t) {
                // getString is only called while the fragment is attached, because calling it
                // after detach would throw.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });

    }

    /**
     * Null or empty values are left unset on the post model instead of being sent as empty
     * strings; onValidateSubmit normally ensures all three are present.
     */
    private void initDoiSoGiuSim(String msisdn, String newMsisdn, String pOTP) {
        ChangeOverMsisdnTransactionPostModel postModel = new ChangeOverMsisdnTransactionPostModel();

        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (newMsisdn != null && !newMsisdn.equals("")) {
            postModel.setNewMsisdn(newMsisdn);
        }
        if (pOTP != null && !pOTP.equals("")) {
            postModel.setpOtp(pOTP);
        }
        // The loading indicator is shown before the call, and every response branch and onFailure
        // hide it.
        showLoading();

        apiService.postDoiSoGiuSim(postModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // hideLoading runs before anything that can throw, such as a null error
                        // code, so the swallowed exception cannot leave the indicator showing.
                        hideLoading();
                        if (response.body() != null) {
                            // Any server message is shown, including for error codes other than
                            // "0".
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            // Error code "0" counts as success and shows a dialog with the old and
                            // new numbers in that order. Its click listener adds no extra action.
                            if (response.body().getErrorCode().equals("0")) {
                                hideLoading();
                                DialogUtils.showDialogMessage(getMainActivity(), String.format(getString(R.string.tv_doi_so_thanh_cong_dialog), msisdn, newMsisdn), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                            } else {
                                hideLoading();
                            }

                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // The indicator is hidden regardless of attachment, while the timeout toast needs
                // the fragment to still be attached.
                hideLoading();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });


    }

}
