package com.ralrivo.myvinaphone.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepTwo;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.popup.PostShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.popup.ResponseShowPopupAfterLogin;
import com.ralrivo.myvinaphone.activities.models.register_merge.PostToRegisterMergeModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener,
        ScrollableFragmentListener {

    private FragmentManager mFragmentManager;

    private APIService apiService;
    /**
     * Filled elsewhere. Passed both to the merge request and to RegisterActivityStepTwo.
     */
    String session, authId, authMethod;
    boolean isResendOtp = false;
    // true until the first confirm click: the first click checks the number and sends the OTP,
    // later clicks submit the entered OTP
    private boolean numOfClickConfirm = true;


    /**
     * Asks the server whether to offer number sync. The dialog is built only when the reply's
     * error code is "0"; any other code or a failure shows nothing.
     */
    private void callShowPopupAterLogin(String session, String authId, String method) {
        PostShowPopupAfterLogin postShowPopupAfterLogin = new PostShowPopupAfterLogin(session, authId, method);
        apiService.postToCheckToShowPopup(postShowPopupAfterLogin).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
            @Override
            public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                if (response.body().getErrorCode().equals("0")) {
                    final Dialog dialogOTP = new Dialog(MainActivity.this, R.style.Theme_AppCompat_Dialog_Alert);
                    // Not cancelable, so only the cancel button or a server outcome closes the
                    // dialog.
                    dialogOTP.setCancelable(false);
                    dialogOTP.setContentView(R.layout.dialog_enter_phone_sync);
                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                    lp.dimAmount = 0.6f;
                    dialogOTP.getWindow().setAttributes(lp);
                    final RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                    final RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                    final TextView tvPhonenumber = dialogOTP.findViewById(R.id.etPhoneNumber);
                    final TextView tvEtOTP = dialogOTP.findViewById(R.id.etOTP);
                    final TextView cdOtp = dialogOTP.findViewById(R.id.cdOtp);
                    // Counts down 10 seconds in 1-second ticks. The label shows whole seconds, so
                    // 4500 ms left displays 4s.
                    final CountDownTimer cdTimer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Every tick clears the flag, so restarting the timer disables resend
                            // again until onFinish runs.
                            isResendOtp = false;
                            cdOtp.setText(getResources().getString(R.string.sReSend) + (millisUntilFinished / 1000) + "s");
                            cdOtp.setTextColor(getResources().getColor(R.color.text_hint));
                        }

                        @Override
                        public void onFinish() {
                            isResendOtp = true;
                            cdOtp.setText(getResources().getString(R.string.sReSendOtp));
                            cdOtp.setTextColor(getResources().getColor(R.color.lightBlue));
                        }
                    };
                    cdOtp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks during the countdown are ignored. Only onFinish sets
                            // isResendOtp.
                            if (isResendOtp) {
                                sendOTP(tvPhonenumber.getText().toString());
                                cdTimer.start();
                            }
                        }
                    });

                    // Reset for every new dialog, so each one starts in check-and-send mode even
                    // if an earlier dialog had already reached the OTP step.
                    numOfClickConfirm = true;
                    btnConfirm.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String phoneNumber = tvPhonenumber.getText().toString();
                            // The number is converted outside any try, so an empty entry throws
                            // inside this click handler.
                            PostToRegisterMergeModel postToRegisterMergeModel = new PostToRegisterMergeModel(session, convertMsisdn(phoneNumber));
                            apiService.postToCheckMsisdn(postToRegisterMergeModel).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
                                @Override
                                public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                                    if (response.body().getErrorCode().equals("0")) {
                                        if (numOfClickConfirm) {
                                            DialogUtils.showDialogMessage(MainActivity.this, String.format(getString(R.string.notify_msisdn_registered_sync), phoneNumber), true, new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {}
                                            });
                                            String otp = tvEtOTP.getText().toString();
                                            tvEtOTP.setVisibility(View.VISIBLE);
                                            tvEtOTP.requestFocus();
                                            cdOtp.setVisibility(View.VISIBLE);
                                            // The OTP is sent only for numbers longer than 9
                                            // characters. The OTP field and resend link are shown
                                            // either way.
                                            if (phoneNumber != null && !phoneNumber.equals("") && phoneNumber.length() > 9) {
                                                sendOTP(phoneNumber);
                                                cdTimer.start();
                                            }
                                        }

                                        // A separate if rather than else. It relies on
                                        // numOfClickConfirm still holding its value from the check
                                        // above during this same response.
                                        if (!numOfClickConfirm) {
                                            String otp = tvEtOTP.getText().toString();
                                            // The OTP must be exactly 6 characters before the
                                            // merge request is sent.
                                            if (otp == null || otp.equals("") || otp.length() != 6) {
                                                Toast.makeText(getBaseContext(), R.string.tv_request_otp, Toast.LENGTH_LONG).show();
                                            } else {
                                                PostToRegisterMergeModel postToRegisterMergeModel =
                                                        new PostToRegisterMergeModel(session, convertMsisdn(phoneNumber),
                                                                authId, authMethod, otp, "");
                                                apiService.postToRegisterMerge(postToRegisterMergeModel).enqueue(new Callback<ResponseShowPopupAfterLogin>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseShowPopupAfterLogin> call, Response<ResponseShowPopupAfterLogin> response) {
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            //success
                                                            Toast.makeText(getBaseContext(), String.format(getString(R.string.notify_register_merge_success), authMethod, phoneNumber), Toast.LENGTH_LONG).show();
                                                            dialogOTP.dismiss();
                                                        } else if (response.body().getErrorCode().equals("10")){
                                                            dialogOTP.dismiss();
                                                            goToRegisterActivity(phoneNumber);
                                                        } else  {
                                                            //error
                                                            Toast.makeText(getBaseContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {

                                                    }
                                                });
                                            }

                                        }

                                        // Set only after both branches above have run, so the
                                        // first successful check sends the OTP without also trying
                                        // to submit it. Every later click with error code "0"
                                        // submits the OTP.
                                        numOfClickConfirm = false;
                                    } else if (response.body().getErrorCode().equals("1")) {
                                        dialogOTP.dismiss();
                                        goToRegisterActivity(phoneNumber);
                                    } else if (response.body().getErrorCode().equals("2")) {
                                        Toast.makeText(getBaseContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {

                                }
                            });
                        }
                    });

                    btnCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The timer is cancelled before dismissing, so its ticks stop updating
                            // the dialog's label.
                            cdTimer.cancel();
                            dialogOTP.dismiss();
                        }
                    });
                    dialogOTP.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseShowPopupAfterLogin> call, Throwable t) {
            }
        });
    }

    public void goToRegisterActivity(String phoneNumber) {
        Intent intent = new Intent(this, RegisterActivityStepTwo.class);
        Bundle bundle = new Bundle();
        // Converted here, so callers pass the number as typed, not one already converted.
        bundle.putString("phoneNumber", convertMsisdn(phoneNumber));
        bundle.putBoolean("syncMsisdn", true);
        bundle.putString("session", session);
        bundle.putString("authId", authId);
        bundle.putString("authMethod", authMethod);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void sendOTP(String numberPhone) {
        // The catch also absorbs the exception convertMsisdn throws on an empty number. The reply
        // is ignored either way, so the countdown restarts whether or not an OTP went out.
        try {
            SendOTPModel dataToSend = new SendOTPModel(convertMsisdn(numberPhone), "sync_ggfb_register_merge");
            AppVNPT.API_MY_VNPT.postSendOTP(dataToSend).enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                }
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {}
            });
        } catch (Exception ignored) {
        }
    }

    // Replaces the leading digit with the country code 84
    private String convertMsisdn(String str_phone) {
        // Drops the first character whatever it is, so "0912345678" becomes "84912345678". A
        // number already starting with 84 would become "844..." instead. An empty string makes
        // substring(1, 0) throw, and null throws as well.
        str_phone = "84" + str_phone.substring(1, str_phone.length());
        return str_phone;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 992:
                // shouldShowRequestPermissionRationale exists only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // An empty grantResults means the request was interrupted, so nothing is
                    // shown.
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // After a denial, false here usually means the user chose not to be asked
                        // again. The dialog then points them to turning the permission on by hand.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_ask_phone_state_permission), this);
                        }
                    }
                }
                break;
            case 993:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_location_request), this);
                        }
                    }
                }
                break;
            case 994:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_phone_call_request), this);
                        }
                    }
                }
                break;
            // Shares its message with 994.
            case 995:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_phone_call_request), this);
                        }
                    }
                }
                break;
            case 999:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_camera_ask_permission), this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void finishFragment() {
        mFragmentManager.popBackStack();
    }

    public void removeFragment(BaseFragment fragment) {
        // Removes the fragment and then also pops the back stack, so two changes are applied. The
        // commit runs asynchronously, after this method returns.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        mFragmentManager.popBackStack();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    public void backStack2Times() {
        // Pops the top two entries, since an inclusive pop from index count-2 removes that entry
        // and everything above it. With 5 entries, indices 3 and 4 go and 3 remain. Needs at least
        // 2 entries, otherwise getBackStackEntryAt throws.
        mFragmentManager.popBackStack(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void backStack3Times() {
        // Same as backStack2Times but for the top three entries. Needs at least 3 entries on the
        // stack.
        mFragmentManager.popBackStack(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 3).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void backStackAll() {
        // A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack.
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
