/*
 * Lets the user hold an existing phone number passed in through the "so_moi" argument. The hold is
 * confirmed with a one-time password. Tapping the hold button asks the server to send an OTP to
 * the logged-in subscriber (AppVNPT.API_MSISDN) and at once opens a dialog for the code, without
 * waiting for the OTP reply. Confirming a non-empty code calls keepPhoneNumber, which posts the
 * hold request and shows a toast with the result. On error code "0" it shows a success dialog that
 * leads either to the list of held numbers or to the change-number confirmation screen. The
 * AppVNPT session and msisdn statics are read at request time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateKhoSoEvent;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPDoiSoResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.KeepPhoneNumberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPDoiSoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiuSoCoSanFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvGiuSo)
    TextView mTvGiuSo;
    @BindView(R.id.etSoMoi)
    EditText mEtSoMoi;


    APIService apiService;
    /**
     * Raw number from the arguments, possibly still starting with "84"; this unmodified value, not
     * the edited field text, is what gets held.
     */
    String soMoi = "";
    private String mOTP;

    /**
     * Only TAG_KEEP_MSISDN is used in this class, as the pStatus of the hold request.
     */
    public final static String TAG_UN_KEEP_MSISDN = "1";
    public final static String TAG_KEEP_MSISDN = "6";

    /**
     * Finishes this screen first and then posts UpdateKhoSoEvent, so any EventBus subscriber can
     * refresh its number list after returning.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
        EventBus.getDefault().post(new UpdateKhoSoEvent());
    }

    @OnClick(R.id.tvGiuSo)
    void onClickGiuSo() {
        // The OTP request and the dialog run independently; the dialog is shown even if the OTP
        // call later fails.
        postSendOTP(AppVNPT.API_MSISDN);
        showDialogEnterOTP(soMoi);
    }

    @Override
    protected void onInitData() {

        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_kho_so_co_san));

        apiService = APIUtils.getSOService();


        try {


            // getArguments() may be null, and then the resulting exception is caught below,
            // leaving soMoi as "" and the field empty.
            soMoi = getArguments().getString("so_moi", "");

            // Only the displayed text has the country code removed; soMoi itself keeps the "84"
            // prefix for the request.
            if (soMoi.startsWith("84")) {
                mEtSoMoi.setText(CommonUtils.removeCountryCode(soMoi));
            } else {
                mEtSoMoi.setText(soMoi);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    //giu so

    private void keepPhoneNumber(String pIsdn, String otp, String status) {

        // Session and msisdn are copied only when non-null, and pIsdn only when non-empty, so
        // missing values are simply left unset on the model.
        KeepPhoneNumberPostModel keep = new KeepPhoneNumberPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            keep.setSession(AppVNPT.API_SESSION_ID);

        }
        if (AppVNPT.API_MSISDN != null) {
            keep.setMsisdn(AppVNPT.API_MSISDN);

        }
        if (pIsdn != null && !pIsdn.equals("")) {
            keep.setpIsdn(pIsdn);

        }

        keep.setOtp(otp);
        keep.setpStatus(status);
        keep.setpStockId("146");
        keep.setpTime("1");
        keep.setpComment("");

        // Every path through both callbacks calls hideLoading, so the indicator never stays up
        // after the request ends.
        showLoading();

        apiService.postKeepPhoneNumberHour(keep).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, final Response<CommonModel> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A successful HTTP reply still counts as a failure when the body or
                            // its message is missing; the server message is shown before the error
                            // code is checked.
                            if (response.body().getMessage() != null) {

                                hideLoading();
                                showToast(response.body().getMessage());
                                // A null error code throws here, and the catch block turns that
                                // into the generic failure toast.
                                if (response.body().getErrorCode().equals("0")) {

                                    // Hides the hold button so the same number cannot be submitted
                                    // again from this screen.
                                    mTvGiuSo.setVisibility(View.GONE);

                                    DialogUtils.showDialogGiuSoThanhCong(getMainActivity(), pIsdn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.rlButtonLogin: {
                                                    DanhSachGiuSoFragment danhSachGiuSoFragment = new DanhSachGiuSoFragment();
                                                    showNext(danhSachGiuSoFragment, AnimationType.Horizontal, true);

                                                    break;
                                                }
                                                // The cancel button leads on to the change-number
                                                // confirmation, passing the held number under the
                                                // same "so_moi" key this fragment reads.
                                                case R.id.rlButtonCancel: {

                                                    XacNhanDoiSoFragment xacNhanDoiSoFragment = new XacNhanDoiSoFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("so_moi", pIsdn);

                                                    xacNhanDoiSoFragment.setArguments(bundle);
                                                    showNext(xacNhanDoiSoFragment, AnimationType.Horizontal, true);
                                                    break;

                                                }

                                            }
                                        }
                                    });


                                } else {
                                    hideLoading();
                                    showToast(getString(R.string.tv_giu_so_failed));

                                }
                            } else {
                                hideLoading();
                                showToast(getString(R.string.tv_giu_so_failed));
                            }

                        } else {
                            hideLoading();

                            showToast(getString(R.string.tv_giu_so_failed));
                            return;
                        }

                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_giu_so_failed));
                        return;
                    }

                } catch (Exception e) {
                    hideLoading();
                    // The isAdded check avoids calling getString after the fragment has been
                    // detached while the request was running.
                    if (isAdded()) {
                        showToast(getString(R.string.tv_giu_so_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.tv_giu_so_failed));
                }

                return;
            }
        });


    }


    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_giu_so_co_san;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }


    /**
     * Requests an OTP with service "KEEP" for the given msisdn; the reply only produces a toast,
     * and the code the user types is checked server-side by keepPhoneNumber.
     */
    private void postSendOTP(String msisdn) {
        SendOTPDoiSoModel change = new SendOTPDoiSoModel();
        change.setMsisdn(msisdn);
        change.setOtpService("KEEP");
        change.setSession(AppVNPT.API_SESSION_ID);
        apiService.postSendOTPDoiSo(change).enqueue(new Callback<SendOTPDoiSoResponse>() {
            @Override
            public void onResponse(Call<SendOTPDoiSoResponse> call, Response<SendOTPDoiSoResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        showToast(getString(R.string.tv_giu_so_failed));
                    } else {

                        if (response.body() != null) {

                            showToast(response.body().getMessage());
                            mOTP = "";
                        }

                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure(Call<SendOTPDoiSoResponse> call, Throwable t) {

                // On a network failure only a time-out toast is shown, and only while the fragment
                // is still attached to its activity.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });


    }

    private void showDialogEnterOTP(String msisdnPhone) {
        final Dialog dialog = new Dialog(getMainActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back-press and outside taps do nothing; only the confirm and cancel
        // buttons close the dialog.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_alert_enter_otp);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to 60 percent; FLAG_DIM_BEHIND below is needed for
        // dimAmount to take effect.
        layoutParams.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        RelativeLayout layoutConfirm = dialog.findViewById(R.id.rlButtonConfirm);
        RelativeLayout layoutCancel = dialog.findViewById(R.id.rlButtonCancel);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        final EditText etOtp = dialog.findViewById(R.id.etOtp);
        layoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code keeps the dialog open and shows a prompt; a non-empty code submits
                // the hold and closes it, whatever the server later answers.
                if (!etOtp.getText().toString().equals("")) {
                    keepPhoneNumber(msisdnPhone, etOtp.getText().toString(), TAG_KEEP_MSISDN);
                    dialog.dismiss();

                } else {
                    Toast.makeText(getMainActivity(), getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();

                }
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }


}
