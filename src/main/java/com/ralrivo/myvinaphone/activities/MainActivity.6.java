package com.ralrivo.myvinaphone.activities;

import static android.Manifest.permission.CAMERA;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIServiceNormal;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.CapNhatThongTinPreview;
import com.ralrivo.myvinaphone.activities.fragments.DangKyDoiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListMultiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.fragments.QuanLyMultiSimFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DKTTSendOTPModel;
import com.ralrivo.myvinaphone.activities.models.MultiSimQueryResponseModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DKTTSendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the fragments added to the container view and drives the OTP and SIM-change flows. Each
 * flow shows the loading overlay and a dialog or fragment based on the server's error code.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        QRCodeScannerCallback,
        NetworkStateReceiver.NetworkStateReceiverListener,
        ScrollableFragmentListener {
    /**
     * Holds only the latest dialog. The click listeners read this field when clicked, not when
     * created. If a second dialog is built first, the first dialog's buttons dismiss the newer
     * one.
     */
    private Dialog notify;
    private APIService apiService;
    private APIServiceNormal apiServiceNormal;
    /**
     * Passed to QRCodeFragment as "navId" when the scanner is opened.
     */
    public int currentNav = R.id.navTrangChu;
    /**
     * Written only by checkSimEZComCondition. Its confirm listener reads the field when clicked,
     * so a newer EZCom dialog changes what an older one submits. sendOTPDKTT uses its own local of
     * the same name instead.
     */
    EditText etOtp = null;

    public void setNotifyRequired(String messageNotify) {
        notify = new Dialog(this);
        // Window features must be requested before setContentView, or Android throws.
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        this.notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);

        TextView textView = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        textView.setText(R.string.message_alert_login);
        // if button is clicked, close the custom dialog
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before LoginActivity starts. This activity is not finished, so
                // it stays underneath.
                notify.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * Register closes the dialog and opens QuanLyMultiSimFragment. The close image, Back and
     * outside touches only dismiss it.
     */
    public void setNotifyRegisterMultiSim(String messageNotify) {
        notify = new Dialog(this);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg_cancel);

        TextView textView = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btn_multi_register);
        ImageView imgClose = notify.findViewById(R.id.close_img);
        textView.setText(messageNotify);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                QuanLyMultiSimFragment fragment = new QuanLyMultiSimFragment();
                addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    /**
     * The context is cast to Activity, so it must be one. On API 23 and up the camera permission
     * is requested at runtime, and the scanner opens only in onPermissionReady. Below that, the
     * permission is granted at install and the scanner opens directly.
     */
    public void checkCameraPermission(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment fragment = new QRCodeFragment();
                    fragment.setOnQRCodeScannerListener(MainActivity.this);

                    // Both branches build the same arguments. Keep them in step when changing
                    // either one.
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putString("isCheckMyTv", "1");
                    bundle.putString("scanCardCord", "1");
                    bundle.putInt("navId", currentNav);
                    fragment.setArguments(bundle);
                    fragment.setOnQRCodeScannerListener(MainActivity.this);
                    addFragment(fragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            fragment.setOnQRCodeScannerListener(MainActivity.this);

            Bundle bundle = new Bundle();
            bundle.putString("from_main", "menu");
            bundle.putString("scanCardCord", "1");
            bundle.putString("isCheckMyTv", "1");
            bundle.putInt("navId", currentNav);
            fragment.setArguments(bundle);
            fragment.setOnQRCodeScannerListener(MainActivity.this);
            addFragment(fragment, AnimationType.Horizontal, true);
        }
        // The overlay is tied to a fixed 2500 ms delay, not to the permission result or the camera
        // start. It is shown even while the permission prompt is up.
        showLoadingWithout();

        // The no-argument Handler binds to the calling thread's Looper. This must run on a thread
        // that has one, the UI thread here, and the hide then runs on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    /**
     * Callers pass the class name as the tag, so this path keeps at most one instance of each
     * fragment class in the container. Any instance with the same tag is removed before the new
     * one is added with a back-stack entry.
     */
    public void addFragmentWithoutBaseFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment1 != null) {
            transaction.remove(fragment1).commit();
            // Runs the removal right away, so it is finished before the second transaction adds
            // the replacement under the same tag.
            getSupportFragmentManager().executePendingTransactions();
            View view = fragment1.getView();
            FrameLayout parent = findViewById(R.id.container);
            parent.removeView(view);
        }
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

        // This separate transaction does the add. Its back-stack entry is named by the tag, so
        // Back pops exactly this add.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, tag);
        // The back-stack entry shares the tag, so pressing Back removes this fragment.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * A null msisdn does nothing: no request and no loading overlay. Error code "0" opens the OTP
     * dialog and "107" shows its own message. "4" opens the OTP dialog only when the server
     * message is non-null. Any other code shows a generic message.
     */
    private void sendOTPDKTT(final String msisdn) {
        final DKTTSendOTPPostModel model = new DKTTSendOTPPostModel();
        if (msisdn != null) {
            model.setMsisdn(msisdn);
            showLoadingWithout();
            apiService.postDKTTSendOTP(model).enqueue(new Callback<DKTTSendOTPModel>() {
                @Override
                public void onResponse(Call<DKTTSendOTPModel> call, Response<DKTTSendOTPModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideLoadingWithout();
                            if (response.body() != null) {
                                String errorCode = response.body().getErrorCode();
                                // Error codes are numeric strings, so equalsIgnoreCase behaves as
                                // an exact match here.
                                if (errorCode.equalsIgnoreCase("0")) {
                                    final Dialog dialogOTP = new Dialog(MainActivity.this,
                                            R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // Back and outside touches are ignored. Only Cancel or a
                                    // confirm with a non-empty OTP closes this dialog.
                                    dialogOTP.setCancelable(false);
                                    dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                    // With FLAG_DIM_BEHIND added below, the content behind the
                                    // dialog is dimmed to 0.6.
                                    lp.dimAmount = 0.6f;
                                    dialogOTP.getWindow().setAttributes(lp);
                                    dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                    RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                    TextView tvXacNhan = dialogOTP.findViewById(R.id.tvXacNhan1);
                                    final EditText etOtp = dialogOTP.findViewById(R.id.etOtp);

                                    tvXacNhan.setText(String.format(getString(R.string.tv_nhap_ma_vua_nhan_duoc_voi_number),
                                            msisdn));

                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // An empty OTP only shows a toast and the dialog stays
                                            // open. The input is not trimmed, so spaces alone are
                                            // accepted.
                                            if (!etOtp.getText().toString().equals("")) {
                                                CapNhatThongTinPreview fragment = new CapNhatThongTinPreview();
                                                // The OTP and number go into AppVNPT statics, not
                                                // fragment arguments. CapNhatThongTinPreview
                                                // receives no bundle here.
                                                AppVNPT.OTP_DKTT = etOtp.getText().toString();
                                                AppVNPT.PHONE_DKTT = msisdn;
                                                addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                                dialogOTP.dismiss();
                                            } else {
                                                Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp)
                                                        , Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOTP.dismiss();
                                        }
                                    });
                                    // The dialog only appears after both buttons are wired.
                                    dialogOTP.show();
                                } else if (errorCode.equalsIgnoreCase("107")) {
                                    DialogUtils.showDialogMessage(MainActivity.this,
                                            getString(R.string.tv_otp_code_107),
                                            false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                } else if (errorCode.equalsIgnoreCase("4")) {
                                    // This variant finds tvMessage instead of tvXacNhan1 and sets
                                    // no text on it, so the prompt comes from the layout alone.
                                    if (response.body().getMessage() != null) {
                                        final Dialog dialogOTP = new Dialog(MainActivity.this,
                                                R.style.Theme_AppCompat_Dialog_Alert);
                                        dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogOTP.setCancelable(false);
                                        dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                        WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                        lp.dimAmount = 0.6f;
                                        dialogOTP.getWindow().setAttributes(lp);
                                        dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                        RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                        TextView tvXacNhan = dialogOTP.findViewById(R.id.tvMessage);
                                        final EditText etOtp = dialogOTP.findViewById(R.id.etOtp);

                                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!etOtp.getText().toString().equals("")) {
                                                    CapNhatThongTinPreview fragment = new CapNhatThongTinPreview();
                                                    AppVNPT.OTP_DKTT = etOtp.getText().toString();
                                                    AppVNPT.PHONE_DKTT = msisdn;
                                                    addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                                    dialogOTP.dismiss();
                                                } else {
                                                    Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp),
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }
                                        });
                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogOTP.dismiss();
                                            }
                                        });
                                        dialogOTP.show();
                                    }
                                } else {
                                    DialogUtils.showDialogMessage(MainActivity.this,
                                            getString(R.string.tv_just_request),
                                            false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<DKTTSendOTPModel> call, Throwable t) {
                    try {
                        // Retrofit calls this on network errors or when the response cannot be
                        // converted. The toast is shown before the overlay is hidden.
                        Toast.makeText(MainActivity.this, getString(R.string.tv_loi_otp), Toast.LENGTH_SHORT).show();
                        hideLoadingWithout();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Error code "0" opens DangKyDoiSimFragment. Any other code shows the server message only when
     * it is non-empty. Otherwise nothing appears beyond hiding the overlay.
     */
    public void checkSim4GCondition() {
        AppVNPT.getInstance().sendEventLog("e_DoiSim4G");
        CommonPostModel model = new CommonPostModel();

        // Session id and msisdn are set only when non-empty. Otherwise the model keeps its
        // defaults.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();
        apiService.postCheckSim4G(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    // The same tag-based add is used, so an already open
                                    // DangKyDoiSimFragment is replaced rather than stacked.
                                    DangKyDoiSimFragment fragment = new DangKyDoiSimFragment();
                                    addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                } else {
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        DialogUtils.showDialogAlertOk(MainActivity.this, response.body().getMessage());
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only error code "0" leads anywhere, to the IMSI list or the register prompt. Any other code
     * just hides the overlay.
     */
    public void checkMultiSimCondition() {
        AppVNPT.getInstance().sendEventLog("e_RegMultiSim");
        CommonPostModel model = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();
        apiService.postCheckMultiSim(model).enqueue(new Callback<MultiSimQueryResponseModel>() {
            @Override
            public void onResponse(Call<MultiSimQueryResponseModel> call, Response<MultiSimQueryResponseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    // True when at least one of the three IMSI values is
                                    // non-empty. When all three are empty, the register prompt is
                                    // shown instead of the list.
                                    boolean hasMultiSim = response.body().getImsi1().isEmpty() && response.body().getImsi2().isEmpty() && response.body().getImsi3().isEmpty() ? false : true;
                                    if (hasMultiSim) {
                                        ListMultiSimFragment fragment = new ListMultiSimFragment();
                                        // Empty slots are kept so each position matches its IMSI
                                        // number. For example, imsi1 "A" with the other two empty
                                        // gives "A,,".
                                        String imsi = response.body().getImsi1() + "," + response.body().getImsi2() + "," + response.body().getImsi3();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", imsi);
                                        bundle.putString("imsi1", response.body().getImsi1());
                                        bundle.putString("imsi2", response.body().getImsi2());
                                        bundle.putString("imsi3", response.body().getImsi3());
                                        fragment.setArguments(bundle);
                                        addFragmentWithoutBaseFragment(fragment, fragment.getClass().getName());
                                    } else {
                                        // Shown when all three IMSI values are empty, and uses the
                                        // dialog held in notify.
                                        setNotifyRegisterMultiSim(getString(R.string.message_alert_multi_sim));
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MultiSimQueryResponseModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The request body takes its msisdn from AppVNPT.API_MSISDN, not from this parameter. The
     * parameter is used only in the dialog text and when changing to the EZCom SIM. This call goes
     * through apiServiceNormal, unlike the other checks.
     */
    public void checkSimEZComCondition(final String msisdn) {
        AppVNPT.getInstance().sendEventLog("e_DoiSimEZCOM");
        CommonPostModel model = new CommonPostModel();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }
        showLoadingWithout();

        apiServiceNormal.postCheckSimEZCom(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    // Exact, case-sensitive match on the network type string. On
                                    // any other network type the server message is not toasted,
                                    // but the OTP dialog still opens.
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("") && CommonUtils.getNetworkType(MainActivity.this).equals("Mobile")) {
                                        Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    final Dialog dialogOTP = new Dialog(MainActivity.this,
                                            R.style.Theme_AppCompat_Dialog_Alert);
                                    dialogOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogOTP.setCancelable(false);
                                    dialogOTP.setContentView(R.layout.dialog_alert_enter_otp);
                                    WindowManager.LayoutParams lp = dialogOTP.getWindow().getAttributes();
                                    lp.dimAmount = 0.6f;
                                    dialogOTP.getWindow().setAttributes(lp);
                                    dialogOTP.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                    RelativeLayout btnConfirm = dialogOTP.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout btnCancel = dialogOTP.findViewById(R.id.rlButtonCancel);
                                    TextView tvXacNhan = dialogOTP.findViewById(R.id.tvXacNhan1);
                                    // This assigns the field, not a local, so the confirm listener
                                    // reads whatever the field holds at click time.
                                    etOtp = dialogOTP.findViewById(R.id.etOtp);

                                    tvXacNhan.setText(String.format(getString(R.string.tv_nhap_ma_vua_nhan_duoc_voi_number_ezcom),
                                            msisdn));

                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!etOtp.getText().toString().equals("")) {
                                                // The change request starts before the dialog is
                                                // dismissed. An empty OTP never reaches it.
                                                changeToSimEZCom(etOtp.getText().toString(), msisdn);
                                                dialogOTP.dismiss();
                                            } else {
                                                Toast.makeText(MainActivity.this, getString(R.string.tv_request_otp),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogOTP.dismiss();
                                        }
                                    });
                                    dialogOTP.show();
                                } else {
                                    // A non-zero code with an empty or null message shows nothing.
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        DialogUtils.showDialogAlert(MainActivity.this, response.body().getMessage());
                                    }
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }
        });
    }
}
