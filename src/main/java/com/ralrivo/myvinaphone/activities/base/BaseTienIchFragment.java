/*
 * Hosts the shared utility-menu screen logic for subclasses. Each button handler passes a
 * two-second double-click gate and a login check, then opens a FenbeNoSdkManager payment flow,
 * pushes a fragment onto MainActivity, or shows the login dialog. A scanned QR string is
 * classified by CommonUtils into a result type and sent to a card-serial lookup, the bill payment
 * screen, a web view, a SIM lookup or the card top-up flow. Each lookup is an asynchronous
 * Retrofit call whose callback builds either a full-screen info popup or a top-up dialog. The
 * top-up dialog and the contact picker share mutable fields (the phone EditText, the typed number,
 * the entered OTP), so the dialog must exist before a picked contact can fill it.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.fragments.AddViDienTuFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentThongTinVi;
import com.ralrivo.myvinaphone.activities.fragments.NapTheNewFragment;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewDangKyViDienTuFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.CheckPhoneViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheRemainV2Response;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2PostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2Response;
import com.ralrivo.myvinaphone.activities.models.post_model.CardCodeInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckPhoneViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SIMInfoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import ir.apend.slider.model.Slide;
import ir.apend.slider.ui.Slider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements QRCodeScannerCallback so the fragment can receive decoded QR text through
 * onScannerListener, besides the anonymous listeners that checkCameraPermission attaches to the
 * scanner fragment it opens.
 */
public abstract class BaseTienIchFragment extends BaseFragment implements QRCodeScannerCallback {

    @BindView(R.id.btnCuocVienThong)
    LinearLayout mBtnCuocVienThong;
    @BindView(R.id.btnMuaMaThe)
    LinearLayout mBtnMuaMaThe;

    @BindView(R.id.btnTTDien)
    LinearLayout btnTTDien;
    @BindView(R.id.btnTTNuoc)
    LinearLayout btnTTNuoc;
    @BindView(R.id.btnTTHocPhi)
    LinearLayout btnTTHocPhi;
    @BindView(R.id.btnNapTienDiDong)
    LinearLayout mBtnNapTienDiDong;
    @BindView(R.id.btnLanToa)
    LinearLayout btnLanToa;

    /**
     * The most recent SIM/card info popup. It is replaced on every initPopupDataSimThe call and
     * read by that popup's dismiss, cancel and slide-click listeners.
     */
    private PopupWindow mPopupWindow;

    /**
     * Phone field of the latest top-up dialog. It is package-visible so onActivityResult can hand
     * it to onPickContactResult for request code 100. It stays null until initPopupDataTheCao runs
     * at least once.
     */
    EditText mEtPhonenumber;
    /**
     * The card top-up dialog built by initPopupDataTheCao. Its cancel, rescan and submit paths
     * close it.
     */
    private Dialog mPopupWindow2;

    /**
     * Epoch milliseconds of the last accepted tap. Starting at 1 lets the first tap through,
     * because the current time minus 1 is far above the 2000 ms window checked in
     * checkDoubleClick.
     */
    protected long preClickdTime = 1;
    /**
     * OTP from the top-up dialog. It is written only when OtpView reports a complete code. It is
     * reset to empty when the remain check says free top-ups are left, so no stale code is sent.
     */
    String otpNapThe = "";
    /**
     * Together with sSoDienThoaiPopUp, records a number typed or picked in an earlier top-up
     * dialog. A later dialog opened from a scan then restores that number instead of the account
     * number. Both fields live on the fragment, so they survive the dialog being dismissed.
     */
    boolean isChangeSoPopUp = false;
    String sSoDienThoaiPopUp = "";
    /**
     * Set back to true whenever the remain check in checkOtpRemain gets a response or fails.
     */
    public boolean isClickNapThe = true;

    @OnClick(R.id.btnTTDien)
    void onClickbtnTTDien() {
        // Rejects taps within two seconds of the last accepted one. The timestamp is stored only
        // after the gate passes, so rejected taps do not push the window further out.
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        // A null or empty session id counts as logged out. In that case the login prompt is shown
        // instead of the electricity payment flow.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            FenbeNoSdkManager.getInstance().thanhToanDien(getContext(), MainActivity.class);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    /**
     * Same gate and login check as the electricity button, opening the water bill flow.
     */
    @OnClick(R.id.btnTTNuoc)
    void onClickbtnTTNuoc() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            FenbeNoSdkManager.getInstance().thanhToanNuoc(getContext(), MainActivity.class);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    /**
     * Same gate and login check, opening the tuition payment flow.
     */
    @OnClick(R.id.btnTTHocPhi)
    void onClickbtnTTHocPhi() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            FenbeNoSdkManager.getInstance().thanhToanHocPhi(getContext(), MainActivity.class);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    @OnClick(R.id.btnCuocVienThong)
    void onClickBtnCuocVienThong() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            // Both the province code and the action are null here. The QR payment path fills them
            // from the scanned text before opening the same screen.
            FenbeNoSdkManager.getInstance().openThanhToanCuoc(getContext(),null,null, MainActivity.class);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    /**
     * Returns true once at least 2000 ms have passed since preClickdTime. Example: last accepted
     * tap at 10,000 ms; a tap at 11,500 gives 1,500 and is refused, a tap at 12,000 gives exactly
     * 2,000 and passes. Callers must store the new time themselves after a true result; this
     * method never updates it.
     */
    protected boolean checkDoubleClick() {
        if (Calendar.getInstance().getTime().getTime() - preClickdTime >= 2000 ) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnNapTienDiDong)
    void onClickNapTienDiDong() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            // The host activity must be a MainActivity, because getActivity() is cast to it to
            // call addFragment.
            NapTheNewFragment napTheFragment = new NapTheNewFragment();
            ((MainActivity) getActivity()).addFragment(napTheFragment, AnimationType.Horizontal, true);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    @OnClick(R.id.btnLanToa)
    void onClickbtnLanToa() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            // Opens a new QuanLyLanToaFragment through the same MainActivity cast and horizontal
            // animation.
            QuanLyLanToaFragment quanLyLanToaFragment = new QuanLyLanToaFragment();
            ((MainActivity) getActivity()).addFragment(quanLyLanToaFragment, AnimationType.Horizontal, true);
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    @OnClick(R.id.btnQRCode)
    void onclickQRCode() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            // Even with a valid session, scanning also needs a subscriber number. A null or empty
            // number shows a notice on MainActivity instead of asking for the camera.
            if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")){
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }else {
                checkCameraPermission(getMainActivity());
            }
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    @OnClick(R.id.btnMuaMaThe)
    void onClickBtnMuaMaThe() {
        if (!checkDoubleClick()) {
            return;
        }
        preClickdTime = Calendar.getInstance().getTime().getTime();

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")){
            // The account number goes to the card purchase flow with its country code removed by
            // CommonUtils.removeCountryCode.
            FenbeNoSdkManager.getInstance().muaMaThe(getMainActivity(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }else {
            DialogUtils.showDialogLogin(getMainActivity(),getMainActivity().getString(R.string.message_alert_login));
        }
    }

    @Override
    public void onScannerListener(String resultQR, String content) {
        // Handles scan text when this fragment is the registered listener. A null text, a null
        // classification or an unmatched result type does nothing at all, with no toast.
        if (resultQR != null) {
            SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(getMainActivity(), resultQR);
            if (objectQR != null) {
                switch (objectQR.getResultType()) {
                    // Serial QR: the serial is looked up on the server, and the result is shown in
                    // the info popup.
                    case "type_qr_seri":
                        initCardCodeInfoQRCode(objectQR);
                        break;
                    case "type_qr_pay":
                        // Payment QR: the action and the province code are both parsed from the
                        // same scanned string and passed to the bill payment screen.
                        String action = CommonUtils.actionQR(objectQR.getResult());
                        String provinceCode = CommonUtils.actionQRProvince(objectQR.getResult());
                        FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), provinceCode, action, MainActivity.class);
                        break;
                    case "type_qr_other":
                        // Non-empty text containing "http" anywhere opens in the bank web view.
                        // Other non-empty text is treated as a SIM serial and looked up. Empty
                        // text gets the invalid-QR toast. The first else belongs to the inner if
                        // and the second to the outer one.
                        if (objectQR.getResult() != null && !objectQR.getResult().equals(""))
                            if (objectQR.getResult().contains("http")) {
                                WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                Bundle args = new Bundle();
                                args.putString("urlWeb", objectQR.getResult());
                                webViewHomeSliderFragment.setArguments(args);
                                showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                            } else {
                                initSimInfoQRCode(objectQR);
                            }
                        else {
                            showToast(getString(R.string.tv_qr_code_wrong));
                        }
                        break;
                    case "type_qr_card":
                        // Card QR: the server is first asked how many top-ups remain, and the
                        // answer decides whether the top-up dialog shows the OTP section.
                        checkOtpRemain(objectQR);
                        break;
                }
            }
        }
    }

    /**
     * Opens QRCodeFragment for scanning. On API 23 and later this happens only after
     * PermissionUtils reports the camera permission ready under request code 999. On older
     * versions the permission is granted at install time, so the scanner opens at once. Either
     * way, a loading indicator is shown immediately and hidden after 2500 ms by a Handler,
     * whatever the permission outcome.
     */
    public void checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment qrFragment = new QRCodeFragment();
                    qrFragment.setOnQRCodeScannerListener(getMainActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    // Only this API 23+ path adds the scanCardCord extra; both paths pass
                    // from_main and isCheckMyTv.
                    bundle.putString("scanCardCord", "1");
                    bundle.putString("isCheckMyTv", "1");
                    qrFragment.setArguments(bundle);
                    // Routes each result type the same way as onScannerListener. A card QR
                    // therefore goes through checkOtpRemain, and a serial QR through the card-info
                    // lookup.
                    qrFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                        @Override
                        public void onScannerListener(String result, String content) {
                            if (result != null) {
                                SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(getMainActivity(), result);
                                if (objectQR != null) {
                                    switch (objectQR.getResultType()) {
                                        case "type_qr_card":
                                            checkOtpRemain(objectQR);
                                            break;
                                        case "type_qr_seri":
                                            initCardCodeInfoQRCode(objectQR);
                                            break;
                                        case "type_qr_pay":
                                            String action = CommonUtils.actionQR(objectQR.getResult());
                                            String provinceCode = CommonUtils.actionQRProvince(objectQR.getResult());
                                            FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), provinceCode, action, MainActivity.class);
                                            break;
                                        case "type_qr_other":
                                            if (objectQR.getResult() != null && !objectQR.getResult().equals(""))
                                                if (objectQR.getResult().contains("http")) {
                                                    WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("urlWeb", objectQR.getResult());
                                                    webViewHomeSliderFragment.setArguments(args);
                                                    showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                                                } else {
                                                    initSimInfoQRCode(objectQR);
                                                }
                                            else {
                                                showToast(getString(R.string.tv_qr_code_wrong));
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    });
                    showNext(qrFragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment qrFragment = new QRCodeFragment();
            qrFragment.setOnQRCodeScannerListener(getMainActivity());
            Bundle bundle = new Bundle();
            bundle.putString("from_main", "menu");
            bundle.putString("isCheckMyTv", "1");
            qrFragment.setArguments(bundle);
            // This older-API listener differs in one respect: a null result or an unrecognised
            // scan shows the invalid-QR toast instead of doing nothing.
            qrFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                @Override
                public void onScannerListener(String result, String content) {
                    if (result != null) {
                        SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(getMainActivity(), result);
                        if (objectQR!=null) {
                            switch (objectQR.getResultType()) {
                                case "type_qr_card":
                                    checkOtpRemain(objectQR);
                                    break;
                                case "type_qr_seri":
                                    initCardCodeInfoQRCode(objectQR);
                                    break;
                                case "type_qr_pay":
                                    String action = CommonUtils.actionQR(objectQR.getResult());
                                    String provinceCode = CommonUtils.actionQRProvince(objectQR.getResult());
                                    FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(),provinceCode,action, MainActivity.class);
                                    break;
                                case "type_qr_other":
                                    if (objectQR.getResult() != null && !objectQR.getResult().equals(""))
                                        if (objectQR.getResult().contains("http")) {
                                            WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                            Bundle args = new Bundle();
                                            args.putString("urlWeb", objectQR.getResult());
                                            webViewHomeSliderFragment.setArguments(args);
                                            showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                                        } else {
                                            initSimInfoQRCode(objectQR);
                                        }
                                    else {
                                        showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }else {
                            showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                        }
                    }else {
                        showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                    }
                }
            });
            showNext(qrFragment, AnimationType.Horizontal, true);
        }
        // Runs after either branch, so the loading spinner covers the wait for the permission
        // dialog or the fragment change. It clears after 2.5 seconds even if nothing opened.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Posts the scanned serial and the session to the card-info endpoint. Every outcome, including
     * an HTTP error and a network failure, ends in initPopupDataSimThe. The response body is
     * passed only for error code "0"; otherwise null is passed so the popup shows its
     * card-not-found text. An empty serial is left unset, and an empty session is sent as an empty
     * string.
     */
    private void initCardCodeInfoQRCode(SerialSimCardObject objectQR) {
        CardCodeInfoPostModel postModel = new CardCodeInfoPostModel();
        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
            postModel.setVoucherSerial(objectQR.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            postModel.setSession(AppVNPT.API_SESSION_ID);
        } else {
            postModel.setSession("");
        }
        APIUtils.getSOService().postCardCodeQRCode(postModel).enqueue(new Callback<CardCodeInfoModel>() {
            @Override
            public void onResponse(Call<CardCodeInfoModel> call, Response<CardCodeInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The loading indicator is hidden only on an HTTP success; the error and
                        // failure branches go straight to a toast and the popup.
                        hideLoadingWithout();
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQR, null, response.body());
                            } else if (response.body().getErrorCode().equals("5000")) {
                                initPopupDataSimThe(objectQR, null, null);
                                Toast.makeText(getMainActivity(), getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getMainActivity(), getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                                initPopupDataSimThe(objectQR, null, null);
                            }
                        } else {
                            Toast.makeText(getMainActivity(), getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                            initPopupDataSimThe(objectQR, null, null);
                        }

                    } else {
                        Toast.makeText(getMainActivity(), getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        initPopupDataSimThe(objectQR, null, null);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CardCodeInfoModel> call, Throwable t) {
                try {
                    Toast.makeText(getMainActivity(), getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                    initPopupDataSimThe(objectQR, null, null);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds a full-screen, focusable PopupWindow from dialog_thong_tin_sim_the, shows it centered
     * and dims the activity root behind it. It then starts an ad request that fills the slider and
     * fills the rows according to the result type. SIM types read only simInfoModel, and the
     * serial type reads only cardCodeInfoModel, so the other argument may be null.
     */
    private void initPopupDataSimThe(SerialSimCardObject objectQR, SIMInfoModel simInfoModel, CardCodeInfoModel cardCodeInfoModel) {
        LayoutInflater layoutInflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.dialog_thong_tin_sim_the, null);

        mPopupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }


        // This root view carries the dim overlay. The same reference is captured by the dismiss,
        // cancel and slide-click listeners so each can clear it.
        ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        // The dim is added after the popup is shown. applyDim reads the root's current size, which
        // is already laid out at this point.
        applyDim(root, 0.5f);

        ImageView ivCancel = customView.findViewById(R.id.ivCancel);
        TextView tvHeader = customView.findViewById(R.id.tvHeader);

        TextView tvTitle1 = customView.findViewById(R.id.tvTitle1);
        TextView tvSerialContent = customView.findViewById(R.id.tvSerialContent);

        TextView tvTitle2 = customView.findViewById(R.id.tvTitle2);
        LinearLayout rl2 = customView.findViewById(R.id.rl2);
        TextView menhGiaContent = customView.findViewById(R.id.menhGiaContent);

        TextView tvTitle3 = customView.findViewById(R.id.tvTitle3);
        TextView tvTrangThaiContent = customView.findViewById(R.id.tvTrangThaiContent);

        TextView tvTitle4 = customView.findViewById(R.id.tvTitle4);
        TextView tvNgayHanSuDung = customView.findViewById(R.id.tvNgayHanThanhToan);
        TextView tvTheCaoDasuDung = customView.findViewById(R.id.tvTheCaoDasuDung);

        Slider slider = customView.findViewById(R.id.slider);

        // The list is given to the slider right after the request is enqueued, while it is still
        // empty. The callback later adds one slide per ad to the same list and passes it to the
        // slider again.
        List<Slide> slideList = new ArrayList<>();
        try {
            CommonPostModel postModel = new CommonPostModel();
            if (AppVNPT.API_SESSION_ID != null) {
                postModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
            // Asks for the ads in group "2". The session id is attached only when it is non-null.
            postModel.setGroupId("2");
            APIUtils.getSOService().postAds(postModel).enqueue(new Callback<AdvertisementModel>() {
                @Override
                public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    if (response.body().getResult().size() > 0) {
                                        for (int i = 0; i < response.body().getResult().size(); i++) {
                                            // Slide ids are the positions 0 to n-1 of the result
                                            // list. The click listener's pos therefore indexes the
                                            // same list to find the link to open.
                                            slideList.add(new Slide(i, response.body().getResult().get(i).getImage(), getResources().getDimensionPixelSize(R.dimen.slider_image_corner)));
                                        }
                                        slider.addSlides(slideList);
                                        slider.setItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                                WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                                Bundle args = new Bundle();
                                                args.putString("urlWeb", response.body().getResult().get(pos).getLink());
                                                webViewHomeSliderFragment.setArguments(args);
                                                showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                                                // Picking an ad opens its link in the web view and
                                                // closes the popup. The dim is cleared directly here
                                                // because the root reference is in scope.
                                                mPopupWindow.dismiss();
                                                clearDim(root);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<AdvertisementModel> call, Throwable t) {
                    // Toasts only while the fragment is attached, since getString needs a context.
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        slider.addSlides(slideList);

        switch (objectQR.getResultType()) {
            case "type_qr_other":
            // "type_qr_other" reaches here from initSimInfoQRCode, so it uses the SIM labels. The
            // face-value row is hidden because a SIM has none.
            case "type_qr_sim":
                tvHeader.setText(R.string.tv_thong_tin_sim);
                tvTitle1.setText(R.string.tv_serial_sim);
                rl2.setVisibility(View.GONE);
                tvTitle3.setText(R.string.tv_trang_thai);
                tvTitle4.setText(R.string.tv_loai_sim);

                if (simInfoModel != null) {
                    tvSerialContent.setText(simInfoModel.getResult().getSimSn());
                    // Maps the numeric acState string to a status label. A code that is not listed
                    // leaves the status text as inflated.
                    switch (simInfoModel.getResult().getAcState()) {
                        case "0":
                            tvTrangThaiContent.setText(R.string.tv_cancel);
                            break;
                        case "1":
                            tvTrangThaiContent.setText(R.string.tv_san_sang);
                            break;
                        case "2":
                            tvTrangThaiContent.setText(R.string.tv_tao_moi);
                            break;
                        case "3":
                            tvTrangThaiContent.setText(R.string.tv_chua_san_sang);
                            break;
                        case "4":
                            tvTrangThaiContent.setText(R.string.tv_da_su_dung);
                            break;
                        case "5":
                            tvTrangThaiContent.setText(R.string.tv_tai_nguyen_dau_noi);
                            break;
                        case "6":
                            tvTrangThaiContent.setText(R.string.tv_da_dat_truoc);
                            break;
                        case "9":
                            tvTrangThaiContent.setText(R.string.tv_khong_xac_dinh);
                            break;
                    }
                    tvNgayHanSuDung.setText(String.format(getString(R.string.data_unit_kb), simInfoModel.getResult().getSimType()));
                }
                break;

            case "type_qr_seri":
                // When there is no card model, or a model without a result, the labels keep their
                // inflated text and only the card-used/not-found line is shown.
                if (cardCodeInfoModel != null) {
                    tvHeader.setText(R.string.tv_thong_tin_the_cao);
                    tvTitle1.setText(R.string.tv_serial_card);
                    tvTitle2.setText(R.string.tv_menh_gia_vi);
                    tvTitle3.setText(R.string.tv_trang_thai);
                    tvTitle4.setText(R.string.hang_su_dung);
                    tvTheCaoDasuDung.setVisibility(View.GONE);
                    if (cardCodeInfoModel.getResult() != null) {
                        tvSerialContent.setText(cardCodeInfoModel.getResult().getSerial());
                        menhGiaContent.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(cardCodeInfoModel.getResult().getFaceValue())));
                        if (cardCodeInfoModel.getResult().getState() != null) {
                            // State names are matched case-sensitively. Any other value, or a null
                            // state, leaves the status text as inflated.
                            switch (cardCodeInfoModel.getResult().getState()) {
                                case "Idle":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_idle));
                                    break;
                                case "Used":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_used));
                                    break;
                                case "Active":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_active));
                                    break;
                            }
                        }
                        tvNgayHanSuDung.setText(cardCodeInfoModel.getResult().getExpirationDate());
                    } else {
                        tvTheCaoDasuDung.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTheCaoDasuDung.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Every way of closing, including outside touches on the focusable popup, goes through
        // here. The overlay added by applyDim is therefore removed whenever the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    // Dims the given view by drawing a translucent black layer over it.
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        // The bounds come from the parent's current size, so the parent must already be laid out;
        // a parent of zero size gets a dim of zero size. Example: dimAmount 0.5 gives alpha
        // (int)(255 × 0.5) = (int)127.5 = 127.
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        // ViewGroupOverlay draws above all of the parent's children. Each call adds another
        // drawable, so repeated calls stack darker layers until clearDim runs.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Removes every drawable in the parent's overlay, not just the latest dim, so it also undoes
     * stacked applyDim calls.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Builds the card top-up dialog from the remain response. The OTP row is shown only when the
     * total remaining count is zero or less. The phone field starts with the account number, or
     * with a number typed earlier when the dialog is reopened from a scan. Submitting validates
     * both fields, then calls napTheDienThoaiV2 with or without an OTP, depending on whether the
     * target is the account number and on the remaining counts.
     */
    private void initPopupDataTheCao(SerialSimCardObject objectQR, NapTheRemainV2Response otpRemainV2) {
        // Sets adjust-resize on the activity window. onPickContactResult sets it again before
        // writing a picked number into the field.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow2 = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        mPopupWindow2.setCancelable(true);
        mPopupWindow2.setContentView(R.layout.dialog_nap_tien_xac_nhan_vi_layout);

        // The dim here comes from the dialog window's dimAmount (0.6), not from the overlay used
        // by initPopupDataSimThe, so no clearDim is involved when this dialog closes.
        mPopupWindow2.getWindow().getAttributes().dimAmount = 0.6f;
        mPopupWindow2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mEtPhonenumber = mPopupWindow2.findViewById(R.id.etPhoneNumber);
        EditText mEtCardNumber = mPopupWindow2.findViewById(R.id.etCardNumber);
        TextView ivAddPaymentDiDong = mPopupWindow2.findViewById(R.id.ivAddPaymentDiDong);
        TextView ivCancel = mPopupWindow2.findViewById(R.id.ivCancel);
        ImageView ivQrCode = mPopupWindow2.findViewById(R.id.ivQrCode);
        OtpView otpView = mPopupWindow2.findViewById(R.id.inputOtp);
        TextView tvGetOtp = mPopupWindow2.findViewById(R.id.tvGetOtp);
        LinearLayout llOtpRemain = mPopupWindow2.findViewById(R.id.llOtpRemain);
        ImageView ivDanhBa = mPopupWindow2.findViewById(R.id.ivDanhBa);

        // Example: a total remaining of 3 hides the OTP row and clears any earlier OTP. A total of
        // 0 shows the row and keeps whatever otpNapThe already holds.
        if (otpRemainV2.getTotalRemain() <= 0) {
            llOtpRemain.setVisibility(View.VISIBLE);
        } else {
            otpNapThe = "";
            llOtpRemain.setVisibility(View.GONE);
        }

        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }

        // otpNapThe changes only when all digits are entered, so a partly typed code leaves the
        // previous value in place.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                otpNapThe = otp;
            }
        });

        ivDanhBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one that onActivityResult routes back into
                // mEtPhonenumber.
                checkReadContactPermission(getMainActivity(), 100);
            }
        });


        // The watcher is attached after the account number is prefilled, so that prefill does not
        // count as a change. Later setText calls from the scan restore or from a picked contact do
        // count, and they update both tracking fields.
        mEtPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isChangeSoPopUp = true;
                sSoDienThoaiPopUp = mEtPhonenumber.getText().toString();
            }
        });

        // When reopened from a scan, the scanned text goes into the card field. A number typed in
        // an earlier dialog then overwrites the account number in the phone field.
        if (objectQR != null) {
            if (objectQR.getResult() != null) {
                mEtCardNumber.setText(objectQR.getResult());
            }
            if (isChangeSoPopUp) {
                mEtPhonenumber.setText(sSoDienThoaiPopUp);
            }
        }

        tvGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is always requested for the account number, even when the phone field
                // holds a different target number.
                sendOTP(AppVNPT.API_MSISDN);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow2.dismiss();
            }
        });

        // Submits the top-up. The dialog closes on every path except a failed validation or an OTP
        // shorter than 6 characters, which return early so the user can correct the input. The
        // sOtpLimited path toasts and then still closes.
        ivAddPaymentDiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!onValidateRegister(mEtPhonenumber, mEtCardNumber)) {
                    return;
                }
                if (mEtCardNumber != null && mEtPhonenumber != null) {
                    if (mEtPhonenumber.getText().toString().length() >= 9
                            && mEtPhonenumber.getText().toString().length() <= 13) {
                        if (mEtCardNumber.getText().toString().length() > 0) {
                            // Top-up for the account's own number. While free top-ups remain, the
                            // OTP is sent as is, possibly empty. Otherwise a complete OTP of at
                            // least 6 characters is required.
                            if (mEtPhonenumber.getText().toString().equals(AppVNPT.API_MSISDN)) {
                                if (otpRemainV2.getTotalRemain() > 0) {
                                    napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                                } else {
                                    if (otpNapThe.length() < 6) {
                                        showToast(getString(R.string.tv_case_102_check_msisdn));
                                        return;
                                    } else {
                                        napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                                    }
                                }
                            } else {
                                // Top-up for another number. A positive total remaining count
                                // submits directly. Otherwise otherRemain must be positive and a
                                // full OTP present; if otherRemain is not positive, the limit
                                // toast is shown. Example: total 0, other 2, OTP "12345" shows the
                                // short-OTP toast, while "123456" submits.
                                if (otpRemainV2.getTotalRemain() > 0) {
                                    napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                                } else {
                                    if (otpRemainV2.getOtherRemain() > 0) {
                                        if (otpNapThe.length() < 6) {
                                            showToast(getString(R.string.tv_case_102_check_msisdn));
                                            return;
                                        } else {
                                            napTheDienThoaiV2(otpNapThe, mEtCardNumber.getText().toString(), mEtPhonenumber.getText().toString());
                                        }
                                    } else {
                                        showToast(getString(R.string.sOtpLimited));
                                    }
                                }
                            }
                        }
                    }
                }
                mPopupWindow2.dismiss();
            }
        });

        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rescanning opens the scanner and closes this dialog. A new card scan builds a
                // fresh dialog, which restores any typed number through isChangeSoPopUp.
                checkCameraPermission(getMainActivity());
                mPopupWindow2.dismiss();
            }
        });
        mPopupWindow2.show();
    }

    /**
     * Asks the remain endpoint for the account number and session before the top-up dialog is
     * built. Only error code "0" opens the dialog; any other code toasts the server's message. An
     * HTTP error gives a system-busy toast, and a network failure just hides the loading
     * indicator.
     */
    private void checkOtpRemain(SerialSimCardObject objectQR) {
        showLoadingWithout();
        BasePostModel postModel = new BasePostModel();
        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setSession(AppVNPT.API_SESSION_ID);
        AppVNPT.API_MY_VNPT.postNaptheV2Remain(postModel).enqueue(new Callback<NapTheRemainV2Response>() {
            @Override
            public void onResponse(Call<NapTheRemainV2Response> call, Response<NapTheRemainV2Response> response) {
                try {
                    if (response.isSuccessful()) {
                        isClickNapThe = true;
                        if (response.body().getErrorCode().equals("0")) {
                            initPopupDataTheCao(objectQR, response.body());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (getMainActivity() != null)
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban,
                                    Toast.LENGTH_SHORT).show();
                    }
                    // Placed after both branches so the loading indicator is hidden for success
                    // and HTTP error alike.
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NapTheRemainV2Response> call, Throwable t) {
                isClickNapThe = true;
                hideLoadingWithout();
            }
        });
    }

    /**
     * Sends the card id, the account number, the OTP, the session and the target number. setMsisdn
     * always takes the account number, while setForMsisdn takes the number from the phone field,
     * which may differ.
     */
    private void napTheDienThoaiV2(String otpText, String serialCard, String forPhoneNum) {
        showLoading();
        NapTheV2PostModel napTheV2PostModel = new NapTheV2PostModel();
        napTheV2PostModel.setCardId(serialCard);
        napTheV2PostModel.setMsisdn(AppVNPT.API_MSISDN);
        napTheV2PostModel.setOtp(otpText);
        napTheV2PostModel.setSession(AppVNPT.API_SESSION_ID);
        napTheV2PostModel.setForMsisdn(forPhoneNum);

        APIUtils.getSOService().postNaptheV2(napTheV2PostModel).enqueue(new Callback<NapTheV2Response>() {
            @Override
            public void onResponse(Call<NapTheV2Response> call, Response<NapTheV2Response> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // Posts UpdateDataRemain on the default EventBus for any HTTP-successful
                        // response, whatever error code the body carries. This happens before the
                        // server message is shown in a dialog.
                        EventBus.getDefault().post(new UpdateDataRemain());
                        if (response.body().toJson() != null) {
                            DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NapTheV2Response> call, Throwable t) {
                hideLoading();
                // Toasts only while the fragment is attached, since getString needs a context.
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Launches the system contact picker under the caller's request code. startActivityForResult
     * is called on the fragment, so the result comes back to this fragment's onActivityResult. On
     * API 23 and later it first waits for READ_CONTACTS under request code 994. A 2500 ms loading
     * indicator is shown either way.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    BaseTienIchFragment.this.startActivityForResult(intent, requestCode);
                }
            });
        } else {
            final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            BaseTienIchFragment.this.startActivityForResult(intent, requestCode);
        }
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Collects every failed rule into one newline-separated toast and returns false, or returns
     * true when both pass. A phone length from 9 to 13 characters inclusive is accepted. Example:
     * a 7-character number and an empty serial give both messages on two lines; a 10-character
     * number with any serial passes.
     */
    public boolean onValidateRegister(EditText etPhoneNumber, EditText etSerialCard) {
        String message = "";
        if (etPhoneNumber.getText().toString().length() < 9
                || etPhoneNumber.getText().toString().length() > 13) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n";
                message += getString(R.string.phone_number_limit);
            } else {
                message += getString(R.string.phone_number_limit);
            }
        }
        if (etSerialCard.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(message)) {
                message += "\n";
                message += getString(R.string.card_number_validate);
            } else {
                message += getString(R.string.card_number_validate);
            }
        }

        if (!TextUtils.isEmpty(message)) {
            showToast(message);
            return false;
        }
        return true;
    }

    /**
     * Turns the field's left or right compound drawable into a contacts button. On ACTION_UP, a
     * touch inside that drawable's width from the chosen edge opens the picker and consumes the
     * event; other touches fall through to normal editing. The drawable on the chosen side must be
     * set, because its bounds are read on every touch.
     */
    protected void setOnSearchContact(EditText edtPhoneNumberOrder, boolean drawableLeft, final int requestCode) {
        if (edtPhoneNumberOrder != null) {
            if (drawableLeft) {
                edtPhoneNumberOrder.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // getX is measured from the field's left edge, so any x up to the
                            // drawable's width lies on the left icon.
                            if (event.getX() <= (edtPhoneNumberOrder.getCompoundDrawables()[0].getBounds().width())) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edtPhoneNumberOrder.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() >= (edtPhoneNumberOrder.getRight() - edtPhoneNumberOrder.getCompoundDrawables()[2].getBounds().width())) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Sends an FCM token and an OTP service name with the current session. Null arguments leave
     * those fields unset on the post model. Neither the response nor a failure changes any state.
     */
    private void initOTPFCM(String fcmToken, String otpService) {
        OTPFCMPostModel postModel = new OTPFCMPostModel();
        if (fcmToken != null) {
            postModel.setFcmToken(fcmToken);
        }
        postModel.setSession(AppVNPT.API_SESSION_ID);
        if (otpService != null) {
            postModel.setOtpService(otpService);
        }
        APIUtils.getSOService().postOTPFCM(postModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    /**
     * Requests an OTP for the given number under the service name "mobile_payment_recharge_v2". On
     * an HTTP success it toasts the server's message whatever its error code, and on an HTTP error
     * it shows a system-busy toast.
     */
    private void sendOTP(String msisdn) {
        showLoadingWithout();
        SendOTPModel sendOTPModel = new SendOTPModel(msisdn, "mobile_payment_recharge_v2");
        AppVNPT.API_MY_VNPT.postSendOTP(sendOTPModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        SendOTPResponse sendOTPResponse = response.body();
                        Log.d(TAG, "error_code: " + sendOTPResponse.getErrorCode());

                        if (getMainActivity() != null)
                            Toast.makeText(getMainActivity(), sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (getMainActivity() != null)
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban,
                                    Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    /**
     * Looks up SIM details by scanned serial; the session is attached only when it is non-empty.
     * Error code "0" opens the info popup with the SIM model. Every other outcome (another code,
     * an empty body, an HTTP error or a network failure) shows a toast and, 500 ms later, opens a
     * fixed web page in the web view.
     */
    private void initSimInfoQRCode(SerialSimCardObject objectQR) {
        SIMInfoPostModel postModel = new SIMInfoPostModel();
        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
            postModel.setSimSn(objectQR.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            postModel.setSession(AppVNPT.API_SESSION_ID);
        }
        APIUtils.getSOService().postSimInfoQRCode(postModel).enqueue(new Callback<SIMInfoModel>() {
            @Override
            public void onResponse(Call<SIMInfoModel> call, Response<SIMInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The loading indicator is hidden only when a body arrives; the other
                            // branches leave it to whatever hides it elsewhere.
                            hideLoading();
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQR, response.body(), null);
                            } else {
                                showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                        Bundle args = new Bundle();
                                        args.putString("urlWeb", "https://my.carrier.example/");
                                        webViewHomeSliderFragment.setArguments(args);
                                        showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                                    }
                                }, 500);
                            }
                        } else {
                            showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                    Bundle args = new Bundle();
                                    args.putString("urlWeb", "https://my.carrier.example/");
                                    webViewHomeSliderFragment.setArguments(args);
                                    showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                                }
                            }, 500);
                        }
                    } else {
                        Toast.makeText(getMainActivity(), getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                                Bundle args = new Bundle();
                                args.putString("urlWeb", "https://my.carrier.example/");
                                webViewHomeSliderFragment.setArguments(args);
                                showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SIMInfoModel> call, Throwable t) {
                try {
                    showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewThanhToanNganHangFragment webViewHomeSliderFragment = new WebViewThanhToanNganHangFragment();
                            Bundle args = new Bundle();
                            args.putString("urlWeb", "https://my.carrier.example/");
                            webViewHomeSliderFragment.setArguments(args);
                            showNext(webViewHomeSliderFragment, AnimationType.Horizontal, true);
                        }
                    }, 500);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Checks the wallet status of the number with its country code removed, and stores the
     * returned code globally before branching. "08" opens AddViDienTuFragment. "01" opens the
     * wallet info screen when a stored token_vi exists, and otherwise the registration web view.
     * Any other code also opens registration. The refresh token from the response, or the stored
     * token_vi when the response has none, becomes the global wallet token.
     */
    public void checkPhoneViDienTu(String phone) {
        try {
            CheckPhoneViDienTuPostModel postModel = new CheckPhoneViDienTuPostModel(CommonUtils.removeCountryCode(phone));
            AppVNPT.API_MY_VNPT.postCheckPhoneViDienTuAccount(postModel).enqueue(new Callback<CheckPhoneViDienTuResponse>() {
                @Override
                public void onResponse(Call<CheckPhoneViDienTuResponse> call, Response<CheckPhoneViDienTuResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                CheckPhoneViDienTuResponse result = response.body();
                                AppVNPT.API_ERROR_VI = response.body().getErrorCode();

                                Log.d(TAG, "error_code: " + result.getErrorCode());
                                if (result.getTokenRefresh() != null) {
                                    AppVNPT.TOKEN_VI_DIEN_TU = result.getTokenRefresh();
                                } else {
                                    AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi", "");
                                }

                                if (AppVNPT.API_ERROR_VI.equals("08")) {
                                    AddViDienTuFragment linkFragment = new AddViDienTuFragment();
                                    showNextWithoutBase(linkFragment, linkFragment.getTag());
                                } else if (AppVNPT.API_ERROR_VI.equals("01")) {
                                    if (!SharePref.read("token_vi", "").equals("")) {
                                        FragmentThongTinVi openFragment = new FragmentThongTinVi();
                                        showNextWithoutBase(openFragment, openFragment.getTag());
                                    } else {
                                        WebViewDangKyViDienTuFragment webViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("from_type", "homevi");
                                        webViewDangKyViDienTuFragment.setArguments(bundle);
                                        showNextWithoutBase(webViewDangKyViDienTuFragment, webViewDangKyViDienTuFragment.getTag());
                                    }
                                } else {
                                    WebViewDangKyViDienTuFragment webViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from_type", "homevi");
                                    webViewDangKyViDienTuFragment.setArguments(bundle);
                                    showNextWithoutBase(webViewDangKyViDienTuFragment, webViewDangKyViDienTuFragment.getTag());
                                }
                            } else {
                                Log.d(TAG, "Failed: " + response.errorBody());
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<CheckPhoneViDienTuResponse> call, Throwable t) {
                    Log.d(TAG, "Failed/" + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Failed:" + e.getMessage());
        }
    }



    /**
     * Reads the picked contact's id and its has-phone flag, then queries that contact's phone
     * rows. Several numbers show a chooser dialog; exactly one is written directly into the field.
     * The chosen number is also copied to sSoDienThoaiPopUp so a later top-up dialog restores it.
     * A contact without a phone number gets a toast. A null intent does nothing.
     */
    private void onPickContactResult(Intent data, final EditText et) {
        Log.d("abcd", "on pick concact result nap the");
        String contactNumber = null;
        if (data != null) {
            Uri uri = data.getData();
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                // On a fresh cursor, moveToNext moves to the first row, so only the first picked
                // contact is read.
                if (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                        Cursor phones = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                                "contact_id=" + id,
                                null,
                                null);
                        int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // Example: a contact with the numbers "090-111" and "091-222" gets a
                        // two-item chooser, and tapping the first writes "090111". Dashes are
                        // stripped only in this chooser path; a single number is written as
                        // stored.
                        if (phones.getCount() > 1) {
                            List<String> listNums = new ArrayList<>();
                            if (phones.moveToFirst()) {
                                while (!phones.isAfterLast()) {
                                    String number = phones.getString(phoneIdx);
                                    listNums.add(number);
                                    phones.moveToNext();
                                }
                                final CharSequence[] items = listNums.toArray(new String[listNums.size()]);
                                new AlertDialog.Builder(getMainActivity()).setTitle(R.string.pick_contact_number).setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        String selected = items[item].toString().replace("-", "");
                                        sSoDienThoaiPopUp = selected;
                                        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        et.setText(selected);
                                    }
                                }).create().show();
                            }
                        } else if (phones.moveToNext()) {
                            contactNumber = phones.getString(phoneIdx);
                            sSoDienThoaiPopUp = contactNumber;
                            getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            et.setText(contactNumber);
                        }
                        // The phone cursor is closed here; the contact cursor is closed in the
                        // finally block below, even after an exception.
                        phones.close();

                    } else {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("abcd", "vao reactivity result nap the " + requestCode);
        // Only RESULT_OK is handled, so a cancelled pick leaves the phone field unchanged. Code
        // 100 matches the request code passed from the top-up dialog's contacts icon; code 2020
        // only logs the token extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2020:
                    String result = data.getStringExtra("GET_ID_TOKEN_RESULT");
                    Log.d(TAG, "GET_ID_TOKEN_RESULT " + result);
                    break;
                case 100:
                    // mEtPhonenumber is the field of the most recently built top-up dialog, which
                    // must exist by the time a contact is returned.
                    onPickContactResult(data, this.mEtPhonenumber);
                    break;

                default:
                    break;
            }
        }
    }
}
