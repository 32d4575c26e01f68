/*
 * Recharges a phone balance in one of two ways, chosen by a radio group: a payment SDK call, or a
 * card code typed into a dialog. The card path runs in order: checkOtpRemain asks the server how
 * many top-ups remain, initPopupDataTheCao builds the dialog from that answer, sendOTP can request
 * a one-time code, and napTheDienThoaiV2 submits the card, the OTP and the target number. A QR
 * scan re-enters the same path 500 ms later with the card number prefilled. A successful top-up
 * posts an UpdateDataRemain event and then loads hot packages into a dialog whose items open
 * package details. The fields isChangeSoPopUp, sSoDienThoaiPopUp and otpNapThe carry state between
 * dialog instances and network callbacks.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.PackageHotAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheRemainV2Response;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2PostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2Response;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.PackageHotDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseFragment by giving it a layout through getFrameContainer, an API client through
 * onInitData, an empty action bar setup and no shared back button.
 */
public class NapTheNewFragment extends BaseFragment {

    @BindView(R.id.rootviewNapThe)
    LinearLayout rootview;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.tvHistory)
    TextView tvHistory;


    /**
     * Not bound by ButterKnife. It is set each time initPopupDataTheCao builds a dialog, so it is
     * null until the first dialog and then points at the newest one.
     */
    EditText mEtPhonenumber;

    @BindView(R.id.radioGroupNapThe)
    RadioGroup radioGroupNapThe;

    /**
     * The current card dialog. Each initPopupDataTheCao call replaces it, and the cancel, submit
     * and QR taps each dismiss it.
     */
    Dialog mPopupWindow;

    APIService apiService;

    /**
     * Set to true by the dialog's phone watcher on any edit, and set back to false only by the
     * card button. The QR path leaves it alone, so a number typed in the earlier dialog comes back
     * in the dialog that reopens after a scan.
     */
    boolean isChangeSoPopUp = false;
    /**
     * Last complete OTP from the dialog's OtpView. It is cleared only when the server reports
     * remaining top-ups, and every submit sends it as it stands, empty or not.
     */
    String otpNapThe = "";
    /**
     * Phone text last typed in a dialog. It outlives the dialog so that the QR reopen can restore
     * it.
     */
    String sSoDienThoaiPopUp = "";

    /**
     * Re-entry guard for the card button. It is set to false before the remaining-count request
     * and set back to true on any HTTP response or a network failure.
     */
    public boolean isClickNapThe = true;
    /**
     * Hot packages from the last getListPackHot response. The adapter and the detail fragment's
     * bundle both receive this same list.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelPackHot = new ArrayList<>();

    @Override
    protected void onInitData() {
        // The client used by the top-up and hot-package calls. checkOtpRemain and sendOTP go
        // through AppVNPT.API_MY_VNPT instead.
        apiService = APIUtils.getSOService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitleToolbar.setText(getText(R.string.tv_naptiendidong));

    }


    @Override
    public int getFrameContainer() {
        return R.layout.fragment_napthe;
    }

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tvHistory)
    void onClicktvHistory() {
        // The history link's view id is passed to newInstance, and the fragment's class name is
        // passed as its name when it is added.
        HistoryNapTheFragment fragment = HistoryNapTheFragment.newInstance(R.id.tvHistory);
        String name = fragment.getClass().getName();
        getMainActivity().addFragmentWithoutBaseFragment(fragment, name
        );
    }

    @OnClick(R.id.btLogin)
    void onClickbtLogin() {
        // The checked radio button picks the path. The wallet radio hands off to the SDK with the
        // logged-in number stripped of its country code. Any other choice, including none checked
        // (-1), runs the card flow.
        int radioButtonID = radioGroupNapThe.getCheckedRadioButtonId();
        if (radioButtonID == R.id.rdViVNPT) {
            FenbeNoSdkManager.getInstance().napTien(getMainActivity(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        } else {
            // A card flow started from this button begins with no carried-over phone number,
            // unlike a reopen after a QR scan.
            isChangeSoPopUp = false;
            // While a remaining-count request is in flight, further taps only show a loading
            // toast.
            if (isClickNapThe) {
                isClickNapThe = false;
                checkOtpRemain(null);
            } else {
                showToast(getString(R.string.naptheLoading));
            }
        }
    }

    /**
     * Fetches the remaining top-up counts for the logged-in number and session. When errorCode is
     * "0", it opens the card dialog and passes objectQr through: null from the button, a scan
     * result from the QR path.
     */
    private void checkOtpRemain(final SerialSimCardObject objectQr) {
        showLoadingWithout();
        final BasePostModel postModel = new BasePostModel();
        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setSession(AppVNPT.API_SESSION_ID);
        AppVNPT.API_MY_VNPT.postNaptheV2Remain(postModel).enqueue(new Callback<NapTheRemainV2Response>() {
            @Override
            public void onResponse(Call<NapTheRemainV2Response> call, Response<NapTheRemainV2Response> response) {
                try {
                    hideLoadingWithout();

                    if (response.isSuccessful()) {
                        // The guard is released before the body is read, so the button works again
                        // even when the server answers with an error message.
                        isClickNapThe = true;
                        if (response.body().getErrorCode().equals("0")) {
                            initPopupDataTheCao(objectQr, response.body());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        isClickNapThe = true;
                        Log.d(TAG, "Failed: " + response.errorBody());
                        // The toast is skipped when getMainActivity returns null.
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<NapTheRemainV2Response> call, Throwable t) {
                // A network failure releases the guard and hides loading without showing any
                // message.
                isClickNapThe = true;
                hideLoadingWithout();
            }
        });
    }


    /**
     * Adds a black drawable sized to the parent's current width and height onto its overlay. The
     * alpha is 255 times dimAmount, truncated, so 0.6 gives 153.
     */
    public static void applyDim(ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        parent.getOverlay().add(dim);
    }

    /**
     * Removes every drawable on the parent's overlay, not only the dim layer.
     */
    public static void clearDim(ViewGroup parent) {
        parent.getOverlay().clear();
    }

    /**
     * Builds and shows the card dialog from the remaining-count answer. A non-null simCardObject
     * prefills the card number and lets a typed phone number be restored. otpRemainResponse
     * decides whether the OTP row shows and, later, which submit rule applies.
     */
    private void initPopupDataTheCao(final SerialSimCardObject simCardObject, final NapTheRemainV2Response otpRemainResponse) {
        // Resize mode lets the window shrink for the soft keyboard, so the dialog's input fields
        // stay visible while typing.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        mPopupWindow.setCancelable(true);
        mPopupWindow.setContentView(R.layout.dialog_nap_tien_xac_nhan_vi_layout);
        WindowManager.LayoutParams lp = mPopupWindow.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        mPopupWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup rootContainer = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mEtPhonenumber = mPopupWindow.findViewById(R.id.etPhoneNumber);
        final EditText mEtCardNumber = mPopupWindow.findViewById(R.id.etCardNumber);
        TextView ivAddPaymentDiDong = mPopupWindow.findViewById(R.id.ivAddPaymentDiDong);
        TextView ivCancel = mPopupWindow.findViewById(R.id.ivCancel);
        ImageView ivQrCode = mPopupWindow.findViewById(R.id.ivQrCode);
        TextView tvGetOtp = (TextView) mPopupWindow.findViewById(R.id.tvGetOtp);
        LinearLayout llOtpRemain = mPopupWindow.findViewById(R.id.llOtpRemain);
        ImageView ivDanhBa = mPopupWindow.findViewById(R.id.ivDanhBa);

        // Zero or negative remaining top-ups means an OTP is needed, so the OTP row shows and any
        // earlier OTP is kept. Otherwise the row is hidden and the stored OTP is cleared, so no
        // stale code is sent.
        if (otpRemainResponse.getTotalRemain() <= 0) {
            llOtpRemain.setVisibility(View.VISIBLE);
        } else {
            otpNapThe = "";
            llOtpRemain.setVisibility(View.GONE);
        }

        // Defaults the phone field to the logged-in number. This runs before the watcher is
        // attached, so it does not set isChangeSoPopUp.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }

        OtpView inputOtp = mPopupWindow.findViewById(R.id.inputOtp);
        // Keep the OTP once the user has entered it completely
        inputOtp.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                otpNapThe = otp;
            }
        });

        ivDanhBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 100 is the request code that the contact picker's result comes back with.
                checkReadContactPermission(getMainActivity(), 100);
            }
        });

        mEtPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText below when a scan reopens the dialog, marks the
                // number as changed and saves its text.
                isChangeSoPopUp = true;
                sSoDienThoaiPopUp = mEtPhonenumber.getText().toString();
            }
        });

        // Only the QR path passes a scan result. The saved phone is restored only if it was edited
        // in an earlier dialog since the last card-button tap.
        if (simCardObject != null) {
            if (simCardObject.getResult() != null) {
                mEtCardNumber.setText(simCardObject.getResult());
            }

            if (isChangeSoPopUp) {
                mEtPhonenumber.setText(sSoDienThoaiPopUp);
            }
        }

        tvGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP is always requested for the logged-in number, whatever number the phone
                // field holds.
                sendOTP(AppVNPT.API_MSISDN);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        ivAddPaymentDiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the validation toast only. The same length and card checks are repeated in
                // the condition below, and that condition is what gates the submit.
                onValidateRegister(mEtPhonenumber, mEtCardNumber);
                // For the logged-in number, any remaining total submits without an OTP check;
                // otherwise an OTP of at least 6 characters is required. For another number, a
                // remaining total submits, else a remaining other-count requires the OTP, else the
                // limit toast shows. Example: total 0, other 2, a different number and a 6-digit
                // OTP submits, while the same input with other 0 shows the limit toast.
                if (mEtCardNumber != null && mEtPhonenumber != null && mEtPhonenumber.getText().toString().length() >= 9 && mEtPhonenumber.getText().toString().length() <= 13 && mEtCardNumber.getText().toString().length() > 0) {
                    if (mEtPhonenumber.getText().toString().equals(AppVNPT.API_MSISDN)) {
                        if (otpRemainResponse.getTotalRemain() > 0) {
                            napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                        } else {
                            if (otpNapThe.length() < 6) {
                                showToast(getString(R.string.tv_case_102_check_msisdn));
                            } else {
                                napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                            }
                        }
                    } else {
                        if (otpRemainResponse.getTotalRemain() > 0) {
                            napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                        } else if (otpRemainResponse.getOtherRemain() > 0) {
                            if (otpNapThe.length() < 6) {
                                showToast(getString(R.string.tv_case_102_check_msisdn));
                            } else {
                                napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                            }
                        } else {
                            showToast(getString(R.string.sOtpLimited));
                        }
                    }
                }

                // The dialog closes after every tap, whether or not the input passed.
                mPopupWindow.dismiss();
            }
        });

        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes here, and a valid scan later opens a new one through
                // checkOtpRemain.
                checkCameraPermission(getMainActivity());
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.show();
    }

    /**
     * The phone check fails when the length is under 9 or over 13, so 9 to 13 characters pass,
     * the lengths that the top-up sends. Messages are joined
     * with a newline into one toast. isSucess never changes, so the method returns false exactly
     * when a message was built.
     */
    public boolean onValidateRegister(EditText etPhone, EditText etData) {
        boolean isSucess = true;
        String sError = "";

        if (etPhone.getText().toString().length() < 9 || etPhone.getText().toString().length() > 13) {

            // sError is still empty at this first check, so the first message never starts with a
            // newline.
            if (!TextUtils.isEmpty(sError)) {
                sError += "\n" + getString(R.string.phone_number_limit);
            } else {
                sError += getString(R.string.phone_number_limit);
            }
        }
        if (etData.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(sError)) {
                sError += "\n" + getString(R.string.card_number_validate);
            } else {
                sError += getString(R.string.card_number_validate);
            }
        }
        if (!TextUtils.isEmpty(sError)) {

            showToast(sError);
            return false;
        }

        return isSucess;
    }

    /**
     * Asks the server to send an OTP to the given number, tagged with the recharge purpose string.
     * The server's message is shown whatever its error code is.
     */
    private void sendOTP(String phoneNumber) {
        showLoadingWithout();
        final SendOTPModel postModel = new SendOTPModel(phoneNumber, "mobile_payment_recharge_v2");
        AppVNPT.API_MY_VNPT.postSendOTP(postModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        SendOTPResponse obj = response.body();
                        Log.d(TAG, "error_code: " + obj.getErrorCode());

                        obj.getErrorCode();
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), obj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (getMainActivity() != null)
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban, Toast.LENGTH_SHORT).show();
                    }
                    // Loading is hidden after the toast on both HTTP outcomes. onFailure hides it
                    // without a message.
                    hideLoadingWithout();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    /**
     * Loads hot packages for the logged-in number after a successful top-up and shows them in a
     * PackageHotDialog. It does nothing when no number is set, and it sends session and number
     * only when each is non-empty.
     */
    public void getListPackHot() {
        String sSession = SharePref.read("login_session", "");
        String number = AppVNPT.API_MSISDN;
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            if (mModelPackHot != null) {
                // Cleared before the request, so a repeat call does not append to old results.
                mModelPackHot.clear();
            }
            ServiceDetailListPostModel post = new ServiceDetailListPostModel();
            if (sSession != null && !sSession.equals("")) {
                post.setSession(sSession);
            }

            if (number != null && !number.equals("")) {
                post.setMsisdn(number);
            }

            apiService.postListGoiCuocHot(post).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                mModelPackHot.addAll(response.body().getResult());

                                // An empty result shows no dialog.
                                if (mModelPackHot.size() > 0) {
                                    PackageHotAdapter adapter = new PackageHotAdapter(getMainActivity(), mModelPackHot);
                                    adapter.setOnItemClickListener(new PackageHotAdapter.ClickListener() {
                                        @Override
                                        public void onItemClick(int position, View v) {
                                            Bundle bundle = new Bundle();
                                            // The detail fragment receives the whole list, its
                                            // size as the tab count, the tapped position and
                                            // section code 99.
                                            bundle.putInt("numberTab", mModelPackHot.size());
                                            bundle.putSerializable("detail_item_service", mModelPackHot);
                                            bundle.putInt("item_position_service", position);
                                            bundle.putInt("section_code", 99);
                                            ServiceDetailItemFragment fragment = new ServiceDetailItemFragment();
                                            fragment.setArguments(bundle);
                                            ((MainActivity) getContext()).addFragment(fragment, AnimationType.Horizontal, true);
                                            customDialog.dismiss();
                                        }
                                    });

                                    // Assigned before show, so the item click listener above can
                                    // dismiss it when a package is tapped.
                                    customDialog = new PackageHotDialog(getActivity(), adapter);
                                    Log.d("napthe.debug", "xac nhan vi");
                                    customDialog.show();
                                    customDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                }
                            }
                        } else {
                            mModelPackHot.clear();
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<ServiceDetailListModel> call, Throwable throwable) {
                    // The toast is shown only while the fragment is added, since getString needs a
                    // host.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            });
        }
    }

    PackageHotDialog customDialog;

    /**
     * Submits the card: msisdn is the logged-in payer and forMsisdn is the number to top up. otp
     * may be empty when no OTP was needed.
     */
    private void napTheDienThoaiV2(String otp, String cardId, String forMsisdn) {
        showLoading();
        NapTheV2PostModel postModel = new NapTheV2PostModel();
        postModel.setCardId(cardId);
        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setOtp(otp);
        postModel.setSession(AppVNPT.API_SESSION_ID);
        postModel.setForMsisdn(forMsisdn);
        apiService.postNaptheV2(postModel).enqueue(new Callback<NapTheV2Response>() {
            @Override
            public void onResponse(Call<NapTheV2Response> call, Response<NapTheV2Response> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();

                        // Posted on any successful HTTP response before the error code is read, so
                        // subscribers refresh remaining data even when the top-up was refused.
                        EventBus.getDefault().post(new UpdateDataRemain());

                        if (response.body() != null) {

                            // errorCode "0", compared ignoring case, means success and leads to
                            // the hot-package offer. Any other code shows the server's message in
                            // a dialog whose button does nothing extra.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                getListPackHot();

                            } else {
                                DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<NapTheV2Response> call, Throwable throwable) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }


    /**
     * Opens the QR scanner to read a card code, first asking for camera permission (request code
     * 999) on Android 6.0 and later. A card-type scan reopens the card flow; other types, null
     * data or a parse exception show the wrong-code toast.
     */
    public void checkCameraPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment fragment = new QRCodeFragment();
                    fragment.setOnQRCodeScannerListener(getMainActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putString("scanCardCord", "1");
                    fragment.setArguments(bundle);
                    fragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                        @Override
                        public void onScannerListener(String qrContentData, String date) {
                            if (qrContentData != null) {
                                try {
                                    // serialSimCardDetection turns the raw QR text into a typed
                                    // result, and the switch below accepts only the card type.
                                    SerialSimCardObject objectQr = CommonUtils.serialSimCardDetection(getMainActivity(), qrContentData);

                                    if (objectQr != null) {
                                        switch (objectQr.getResultType()) {
                                            case "type_qr_card":
                                                // A scanned card is rejected when the result
                                                // contains this marker anywhere.
                                                if (objectQr.getResult().indexOf("MYTVSELTCARE") >= 0) {
                                                    if (getMainActivity() != null)
                                                        Toast.makeText(getMainActivity(), R.string.tv_qr_code_wrong, Toast.LENGTH_LONG).show();
                                                } else {
                                                    // checkOtpRemain runs 500 ms later on this thread's
                                                    // looper, which reopens the card dialog with the
                                                    // scanned card number.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            checkOtpRemain(objectQr);
                                                        }
                                                    }, 500);

                                                }
                                                break;
                                            default:
                                                if (getMainActivity() != null)
                                                    Toast.makeText(getMainActivity(), R.string.tv_qr_code_wrong, Toast.LENGTH_LONG).show();
                                                break;
                                        }
                                    } else {
                                        showToast(getString(R.string.tv_qr_code_wrong));
                                    }
                                } catch (Exception ex) {
                                    showToast(getString(R.string.tv_qr_code_wrong));
                                }
                            } else {
                                showToast(getString(R.string.tv_qr_code_wrong));
                            }

                        }
                    });
                    showNext(fragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment fragment = new QRCodeFragment();
            fragment.setOnQRCodeScannerListener(getMainActivity());
            Bundle bundle = new Bundle();
            bundle.putString("from_main", "menu");
            bundle.putString("scanCardCord", "1");
            fragment.setArguments(bundle);
            fragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                @Override
                public void onScannerListener(String qrContentData, String date) {
                    Log.d("ScanQR", "scan inside 2");
                    if (qrContentData != null) {
                        try {
                            SerialSimCardObject objectQr = CommonUtils.serialSimCardDetection(getMainActivity(), qrContentData);

                            if (objectQr != null) {
                                switch (objectQr.getResultType()) {
                                    case "type_qr_card":
                                        // In this branch the marker test reads the input string
                                        // and rejects it only when the marker starts after index
                                        // 0. The permission branch instead checks the result at
                                        // any index.
                                        if (objectQr.getInputString().indexOf("MYTVSELTCARE") > 0) {
                                            if (getMainActivity() != null)
                                                Toast.makeText(getMainActivity(), R.string.tv_qr_code_wrong, Toast.LENGTH_LONG).show();
                                        } else {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    checkOtpRemain(objectQr);
                                                }
                                            }, 500);
                                        }
                                        break;
                                    default:
                                        if (getMainActivity() != null)
                                            Toast.makeText(getMainActivity(), R.string.tv_qr_code_wrong, Toast.LENGTH_LONG).show();
                                        break;
                                }
                            } else {
                                showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                            }
                        } catch (Exception ex) {
                            showToast(getString(R.string.tv_qr_code_wrong));
                        }
                    } else {
                        showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                    }

                }

            });
            showNext(fragment, AnimationType.Horizontal, true);
        }

        // The loading indicator shows for 2.5 seconds after either branch, whether or not
        // permission was granted.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Opens the system contact picker with requestCode, first asking for contacts permission
     * (request code 994) on Android 6.0 and later. The picked contact returns through this
     * fragment's activity result under requestCode.
     */
    public void checkReadContactPermission(final Context context, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactIntent, requestCode);
                }
            });
        } else {
            Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactIntent, requestCode);
        }

        // As with the camera, loading shows for 2.5 seconds regardless of the permission outcome.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public boolean isShowBackButton() {
        // Returns false; going back is handled by the ivBack click handler, which calls the
        // activity's onBackPressed.
        return false;
    }
}
