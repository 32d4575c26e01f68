/*
 * Drives a home screen fragment made of a two-page tab pager, a pull-to-refresh that reloads the
 * user's account lists, and a QR scan flow. A refresh calls getSubscriberInfo, whose reply refills
 * the account lists and then chains getAccountNoneMobile to merge in fiber, phone and mytv
 * accounts. A scan result reaching onScannerListener is routed by its result type to one of
 * several targets: a recharge popup, a card or SIM serial lookup whose reply feeds
 * initPopupDataSimThe, a web view, or a payment screen. Both popups share mPopupWindow and the
 * static dim helpers, and the recharge popup's phone field can be filled from a contact picked
 * with request code 100. Session and phone values are read from static AppVNPT fields throughout.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.HomeViMenuPagerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.fragments.AddViDienTuFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentCuocVienThong;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVinaphone;
import com.ralrivo.myvinaphone.activities.fragments.FragmentMuaMaTheVi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentThongTinVi;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewDangKyViDienTuFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.CheckPhoneViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.post_model.CardCodeInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckPhoneViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SIMInfoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import ir.apend.slider.model.Slide;
import ir.apend.slider.ui.Slider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends FragmentHomeVi and receives scan results as a QRCodeScannerCallback; the three overrides
 * that follow supply the layout, leave action bar setup empty and turn the back button off.
 */
public class FragmentHomeVi_ver3 extends FragmentHomeVi implements QRCodeScannerCallback {
    @BindView(R.id.btnViHome)
    Button mBtnViHome;

    @BindView(R.id.ivIconHang)
    ImageView ivIconHang;

    @BindView(R.id.lytabTopBtns)
    TabLayout mTabLayout;

    @BindView(R.id.refresh_home)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Account numbers per product line; getSubscriberInfo replaces list_mobile,
     * list_fiber_account, list_mytv_account and listVNPT with the server's lists, and
     * getAccountNoneMobile then adds any fiber, mytv or phone account not already present.
     */
    public ArrayList<String> list_mobile;
    public ArrayList<String> list_fiber_account;
    public ArrayList<String> list_mytv_account;
    /**
     * Filled only by getAccountNoneMobile and never cleared in this class, so it keeps every
     * distinct phone account seen since onInitData; the contains check there stops duplicates.
     */
    public ArrayList<String> list_phone_account;
    /**
     * Holds the subscriber reply's phone accounts, kept apart from list_phone_account, which comes
     * from the non-mobile request.
     */
    public ArrayList<String> listVNPT;
    /**
     * Last result list from getAccountNoneMobile, kept so the grouping loop can index into it.
     */
    private List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> data_account_none_mobile;
    private String typeFrom = "";
    /**
     * Shared by the recharge popup and the SIM or card info popup; opening either one replaces
     * this reference, so the dismiss and cancel handlers act on whichever popup was opened last.
     */
    private PopupWindow mPopupWindow;
    /**
     * Groups non-mobile account records under the keys "fiber", "phone" and "mytv"; rebuilt on
     * each non-empty getAccountNoneMobile result.
     */
    private Map<String, List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult>> list_account_none_mobile = new HashMap<>();

    ArrayList<GetRecentNotificationModel.NotificationResult> mNotificationList = new ArrayList<>();

    // Nạp tiền di động
    @BindView(R.id.btnNapTienDiDong)
    LinearLayout mBtnNapTienDiDong;

    /**
     * A field rather than a local because onActivityResult writes the picked contact number into
     * it after the picker returns; it stays null until the recharge popup has been opened once.
     */
    EditText mEtPhonenumber;

    @BindView(R.id.container_pager)
    CustomViewPager container_pager;


    @BindView(R.id.btnCuocVienThong)
    LinearLayout mBtnCuocVienThong;

    @BindView(R.id.btnMuaMaThe)
    LinearLayout mBtnMuaMaThe;

    /**
     * Optional listener told about each pull-to-refresh; when null, the refresh runs without
     * telling anyone.
     */
    RefreshHomeCallback mRefreshHomeCallback;

    /**
     * Set in onInitData and used by the QR lookups, OTP registration, recharge and ad requests;
     * the subscriber, account and wallet requests go through AppVNPT.API_MY_VNPT instead.
     */
    private APIService apiService;

    /**
     * Stores the listener that the refresh handler in onInitData calls on each pull.
     */
    public void setRefreshLayoutListener(RefreshHomeCallback callback) {
        mRefreshHomeCallback = callback;
    }


    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        // Layout inflated for this fragment; every @BindView id above must exist in it.
        return R.layout.fragment_home_vi;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Runs setup in a fixed order: the lists come first because the refresh handler and the
     * account callbacks write into them; then the pager, then the tabs, because setupWithViewPager
     * makes one tab per page and setupTabIcons reads tabs 0 and 1, which exist only once the
     * two-page adapter is attached.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        list_mobile = new ArrayList<>();
        list_fiber_account = new ArrayList<>();
        list_mytv_account = new ArrayList<>();
        list_phone_account = new ArrayList<>();
        listVNPT = new ArrayList<>();

        setupViewPager(container_pager);
        mTabLayout.setupWithViewPager(container_pager);

        setupTabIcons();

        // Tints the refresh spinner with the parsed hex color.
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only list_mobile is emptied at once; the other lists keep their old entries
                // until getSubscriberInfo's reply replaces them.
                list_mobile.clear();
                // Posts the callback to the UI thread, so a listener that touches views runs on
                // the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshHomeCallback != null) {
                            mRefreshHomeCallback.onRefreshHomeListener();
                        }
                    }
                });

                // The account reload starts 300 ms after the pull; getSubscriberInfo shows its own
                // loading indicator and chains the non-mobile account request.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getSubscriberInfo();
                    }
                }, 300);

                // The spinner stops on a fixed 500 ms timer, not when the requests finish, so it
                // can vanish before the data arrives while getSubscriberInfo's loading indicator
                // is still up.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);

            }
        });

        //Set icon hạng care plus
        switch (AppVNPT.CARE_PLUS_RANK) {
            // Maps the rank values 0 to 5 onto one icon each; any other value leaves ivIconHang
            // with whatever image the layout gave it.
            case 0:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_tiem_nang), ivIconHang);
                break;
            case 1:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_than_thiet), ivIconHang);
                break;
            case 2:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_bac), ivIconHang);
                break;
            case 3:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_vang), ivIconHang);
                break;
            case 4:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_ranh_kim_cuong), ivIconHang);
                break;
            case 5:
                ImageUtils.loadImageFromDrawable(getActivity(), getActivity().getResources().getDrawable(R.drawable.ic_rank_titan), ivIconHang);
                break;
        }

    }

    private void initBanner() {
    }

    /**
     * Adds the two child fragments on the child fragment manager, so they live inside this
     * fragment; their order here sets the tab indexes that setupTabIcons labels.
     */
    private void setupViewPager(CustomViewPager viewPager) {
        HomeViMenuPagerAdapter viMenuPagerAdapter = new HomeViMenuPagerAdapter(getChildFragmentManager());
        viMenuPagerAdapter.addFragment(new FragmentHomeVinaphone(), getString(R.string.tv_vnp_menu));
        viMenuPagerAdapter.addFragment(new FragmentVNPTHome(), getString(R.string.tv_vnpt_menu));
        viewPager.setAdapter(viMenuPagerAdapter);
        // Calls the custom pager's paging switch with false; the page still changes through the
        // tab row linked in onInitData, which selects pages by index.
        viewPager.setPagingEnabled(false);
        // With only two pages, a limit of 1 keeps the hidden page alive too, so switching tabs
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btnViHome)
    void onClickViHome() {
        // Does nothing until AppVNPT.API_MSISDN is known; checkPhoneViDienTu then picks the screen
        // to open from the server's answer.
        if (AppVNPT.API_MSISDN != null) {
            checkPhoneViDienTu(AppVNPT.API_MSISDN);
        }
    }

    @OnClick(R.id.btnCuocVienThong)
    void onClickBtnCuocVienThong() {
        showNext(new FragmentCuocVienThong(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.btnNapTienDiDong)
    void onClickNapTienDiDong() {
        // Hands the SDK the stored number without its country code, along with MainActivity.class.
        FenbeNoSdkManager.getInstance().napTien(getContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
    }

    @OnClick(R.id.btnQRcode)
    void onclickQRCode() {
        // Passes the main activity because checkCameraPermission casts its context to Activity.
        checkCameraPermission(getMainActivity());
    }

    @OnClick(R.id.btnMuaMaThe)
    void onClickBtnMuaMaThe() {
        showNext(new FragmentMuaMaTheVi(), AnimationType.Horizontal, true);
    }

    private void setupTabIcons() {

        // Tab indexes 0 and 1 exist only because setupViewPager added two pages; getTabAt returns
        // null for an index with no tab.
        mTabLayout.getTabAt(0).setCustomView(customTabView(getMainActivity().getString(R.string.tv_vnp_menu)));
        mTabLayout.getTabAt(1).setCustomView(customTabView(getMainActivity().getString(R.string.tv_vnpt_home)));

    }

    private View customTabView(String title) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null root, so the root view's layout_ attributes are not applied until
        // the tab attaches the view.
        View v = inflater.inflate(R.layout.custom_tab_bundle_layout, null);
        TextView tv = v.findViewById(R.id.tvTitleTab);
        tv.setText(title);
        return v;
    }


    /**
     * Routes a scan by the result type that CommonUtils.serialSimCardDetection gives the text. A
     * null text, a null detection or an unrecognised type ends without any action; card codes go
     * to the recharge popup, serials to the card lookup, other values to a web view or SIM lookup,
     * and payment codes to the SDK.
     */
    @Override
    public void onScannerListener(String textQR, String imgPathQR) {
        if (textQR != null) {
            SerialSimCardObject objectQR = CommonUtils.serialSimCardDetection(getMainActivity(), textQR);

            if (objectQR != null) {
                String result_type = objectQR.getResultType();
                switch (result_type) {
                    case "type_qr_card":
                        initPopupDataTheCao(objectQR);
                        break;
                    case "type_qr_seri":
                        initCardCodeInfoQRCode(objectQR);
                        break;
                    case "type_qr_other":
                        // A missing or empty result under the other type only shows the wrong-code
                        // toast.
                        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
                            // nếu là webview
                            if (isWebUrl(objectQR.getResult())) {
                                // A value that isWebUrl accepts opens in the web view fragment
                                // under the key urlWeb; anything else falls to the SIM serial
                                // lookup in the else branch.
                                WebViewThanhToanNganHangFragment fragment = new WebViewThanhToanNganHangFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("urlWeb", objectQR.getResult());
                                fragment.setArguments(bundle);
                                showNext(fragment, AnimationType.Horizontal, true);
                                return;
                            } else {
                                // nếu là seri qr sim
                                initSimInfoQRCode(objectQR);
                            }
                        }else{
                            showToast(getString(R.string.tv_qr_code_wrong));
                        }
                        break;
                    case "type_qr_pay":
                        // Amount and province code are both pulled from the same result text by
                        // CommonUtils and handed, with MainActivity.class, to the SDK's bill
                        // payment screen.
                        String amout = CommonUtils.actionQR(objectQR.getResult());
                        String ma_tinh_thanh = CommonUtils.actionQRProvince(objectQR.getResult());
                        // mở màn hình thanh toán cước
                        FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), ma_tinh_thanh, amout, MainActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Trims first, then accepts only an http or https scheme in any letter case with a non-empty
     * host. A bare digit serial has no scheme, so getScheme returns null and both equalsIgnoreCase
     * tests fail; a value of just a scheme and two slashes has an empty host and also fails.
     */
    private static boolean isWebUrl(String value) {
        Uri uri = Uri.parse(value.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /*region Quét QR */
    public void checkCameraPermission(Context context) {
        // Below Android 6.0 the camera permission is granted at install, so the scanner opens at
        // once; from 6.0 on it opens only from the callback once PermissionUtils reports the
        // permission ready, using request code 999.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment qrCodeFragment = new QRCodeFragment();
                    // The scan listener is set to the main activity, not this fragment, and the
                    // bundle carries from_main=menu and scanCardCord=1 for the scanner; the
                    // listener is set again just before showNext.
                    qrCodeFragment.setOnQRCodeScannerListener(getMainActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putString("scanCardCord", "1");
                    qrCodeFragment.setArguments(bundle);
                    qrCodeFragment.setOnQRCodeScannerListener(getMainActivity());
                    showNext(qrCodeFragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment qrCodeFragment = new QRCodeFragment();
            qrCodeFragment.setOnQRCodeScannerListener(getMainActivity());
            Bundle bundle = new Bundle();
            bundle.putString("from_main", "menu");
            bundle.putString("scanCardCord", "1");
            qrCodeFragment.setArguments(bundle);
            qrCodeFragment.setOnQRCodeScannerListener(getMainActivity());
            showNext(qrCodeFragment, AnimationType.Horizontal, true);
        }

        // The loading indicator shows for a fixed 2.5 seconds whatever the permission outcome, and
        // starts after the scanner has been pushed.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Opens the recharge popup for a scanned card code: the phone field is prefilled from
     * AppVNPT.API_MSISDN, the card field from the QR result, and an OTP registration is sent as it
     * opens. Submitting validates both fields and, when they pass, posts the recharge through
     * napTheDienThoai.
     */
    private void initPopupDataTheCao(SerialSimCardObject objectQR) {
        //We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_nap_tien_layout, null);
        // Full screen and focusable, so its fields take keyboard input while it is shown.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        // The dim goes on the window's root view, so it covers the whole activity beneath the
        // popup.
        ViewGroup container = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        // A dim of 0.5 becomes alpha 127 after applyDim's int cast; every path that closes the
        // popup calls clearDim, otherwise the dark layer would stay.
        applyDim(container, 0.5f);
        // Removes default background.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

        mEtPhonenumber = (EditText) layout.findViewById(R.id.etPhoneNumber);
        EditText mEtCardNumber = (EditText) layout.findViewById(R.id.etCardNumber);

        TextView btnAddDiDong = (TextView) layout.findViewById(R.id.ivAddPaymentDiDong);
        ImageView btnCancel = (ImageView) layout.findViewById(R.id.ivCancel);
        TextView tvThongBao = (TextView) layout.findViewById(R.id.tvThongBao);

        // Tapping the phone field's right-hand drawable opens the contact picker with request code
        // 100, the code onActivityResult routes back into mEtPhonenumber.
        setOnSearchContact(mEtPhonenumber, false, 100);

        // Prefills only when a number is known; a null or empty value leaves the field as
        // inflated.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }
        if (objectQR.getResult() != null) {
            mEtCardNumber.setText(objectQR.getResult());
        }

        // The Firebase token may be null, and initOTPFCM then sends the request without one.
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String otpFcmService = "mobile_payment_recharge";

        // Registers for OTP push as soon as the popup opens, before the user submits; the OTP
        // later passed to napTheDienThoai is read from AppVNPT.RECHARD_MOBILE_FCM_OTP, which this
        // class only ever clears.
        initOTPFCM(firebaseToken, otpFcmService);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(container);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clearDim(container);
            }
        });


        btnAddDiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the combined error toast for bad input; whether to send is decided by the
                // checks that follow.
                onValidateRegister(mEtPhonenumber, mEtCardNumber);

                if ((mEtCardNumber != null) && (mEtPhonenumber != null)) {
                    // Phone must be 9 to 13 characters inclusive and the card code non-empty: a
                    // 10-digit number with any card code is sent, an 8-digit one is not.
                    if (((mEtPhonenumber.getText().toString().length()) >= 9) && (mEtPhonenumber.getText().toString().length() <= 13)) {
                        if (((mEtCardNumber.getText().toString().length()) > 0)) {
                            // The country code is added back before sending, and the Firebase
                            // token is read again at submit time rather than reusing the one from
                            // opening.
                            napTheDienThoai(CommonUtils.addCountryCode(mEtPhonenumber.getText().toString()), mEtCardNumber.getText().toString(), tvThongBao, FirebaseInstanceId.getInstance().getToken(), AppVNPT.RECHARD_MOBILE_FCM_OTP);
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts the FCM token, session and OTP service name; a null token or service name leaves that
     * field unset. Both callbacks take no action on the reply or the failure, so the popup behaves
     * the same whatever the outcome.
     */
    private void initOTPFCM(String firebaseToken, String service_otp) {
        OTPFCMPostModel otpfcmPostModel = new OTPFCMPostModel();
        if (firebaseToken != null) {
            otpfcmPostModel.setFcmToken(firebaseToken);
        }
        otpfcmPostModel.setSession(AppVNPT.API_SESSION_ID);
        // Add OTP service here
        if (service_otp != null) {
            otpfcmPostModel.setOtpService(service_otp);
        }
        apiService.postOTPFCM(otpfcmPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up a scanned SIM serial. Error code "0" opens the info popup with the SIM data; every
     * other outcome (another code, an empty body, an HTTP error or a network failure) shows a
     * toast and, 500 ms later, opens a fixed page in the web view fragment.
     */
    private void initSimInfoQRCode(SerialSimCardObject objectQR) {

        SIMInfoPostModel simPostModel = new SIMInfoPostModel();
        // An empty serial or session is left unset on the post model rather than sent as empty.
        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
            simPostModel.setSimSn(objectQR.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            simPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        apiService.postSimInfoQRCode(simPostModel).enqueue(new Callback<SIMInfoModel>() {
            @Override
            public void onResponse(Call<SIMInfoModel> call, Response<SIMInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // hideLoading runs only when a body came back; the error paths do not
                            // call it.
                            hideLoading();
                            // Hiển thị popup thông tin
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQR, response.body(), null);
                            } else {
                                showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                                // The 500 ms delay lets the toast appear before the screen changes
                                // to the web view.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("urlWeb", "https://carrier-portal.example/");
                                        webViewThanhToanNganHangFragment.setArguments(bundle);
                                        showNext(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                                    }
                                }, 500);
                            }
                        } else {
                            showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("urlWeb", "https://carrier-portal.example/");
                                    webViewThanhToanNganHangFragment.setArguments(bundle);
                                    showNext(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                                }
                            }, 500);
                        }
                    } else {
                        // Lỗi server
                        if (getMainActivity() != null)
                            Toast.makeText(getMainActivity(), getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("urlWeb", "https://carrier-portal.example/");
                                webViewThanhToanNganHangFragment.setArguments(bundle);
                                showNext(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                            }
                        }, 500);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<SIMInfoModel> call, Throwable t) {
                // A network failure gets the same toast and web view fallback as a lookup miss.
                showToast(getString(R.string.tv_khong_tim_thay_info_sim));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("urlWeb", "https://carrier-portal.example/");
                        webViewThanhToanNganHangFragment.setArguments(bundle);
                        showNext(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends a card recharge for the phone and card code with session, FCM token and OTP; a null
     * token or OTP leaves that field unset. A successful reply's message is shown both in a dialog
     * and in the popup's tvThongBao.
     */
    private void napTheDienThoai(String phoneNumber, String cardNumber, TextView tvThongBao, String fcm_token, String fcm_otp) {
        final NapTienDienThoaiCardPostModel napTienDienThoaiCardPostModel = new NapTienDienThoaiCardPostModel();
        napTienDienThoaiCardPostModel.setCardId(cardNumber);
        napTienDienThoaiCardPostModel.setPhoneNumber(phoneNumber);
        napTienDienThoaiCardPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        if (fcm_token != null) napTienDienThoaiCardPostModel.setFcmToken(fcm_token);
        if (fcm_otp != null) napTienDienThoaiCardPostModel.setFcmOtp(fcm_otp);
        apiService.postNapTienTheCao(napTienDienThoaiCardPostModel).enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here and the catch takes it, so nothing is shown for
                        // that case.
                        if (response.body().toJson() != null) {
                            Log.i(TAG, response.body().toJson());
                            DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                @Override

                                // Clear chuỗi otp
                                public void onClick(View view) {
                                    // Closing the result dialog empties the stored OTP, so the
                                    // next recharge sends an empty OTP instead of the previous
                                    // one.
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP = "";
                                }
                            });
                            tvThongBao.setText(response.body().getMessage());
                        }
                    } else {
                        // A non-success HTTP code only shows the busy toast; tvThongBao keeps its
                        // text.
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                // The timeout text goes into the popup; the toast is shown only while the fragment
                // is attached.
                tvThongBao.setText(getString(R.string.error_time_out));
                if (isAdded())
                    showToast(getString(R.string.error_time_out));

            }
        });

    }

    /**
     * Looks up a scanned card serial. Error code "0" fills the popup with card data; "5000", any
     * other code, an empty body, an HTTP error or a network failure all show the not-found toast
     * and open the same popup with no card data, which makes it show tvTheCaoDasuDung.
     */
    private void initCardCodeInfoQRCode(SerialSimCardObject objectQR) {

        CardCodeInfoPostModel cardCodeInfoPostModel = new CardCodeInfoPostModel();
        if (objectQR.getResult() != null && !objectQR.getResult().equals("")) {
            cardCodeInfoPostModel.setVoucherSerial(objectQR.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            cardCodeInfoPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        apiService.postCardCodeQRCode(cardCodeInfoPostModel).enqueue(new Callback<CardCodeInfoModel>() {
            @Override
            public void onResponse(Call<CardCodeInfoModel> call, Response<CardCodeInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Loading is hidden on any HTTP success, before the body is checked.
                        hideLoading();
                        // Hiển thi tên Popup
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQR, null, response.body());
                            } else if (response.body().getErrorCode().equals("5000")) {
                                showToast(getString(R.string.tv_khong_tim_thay_info_the));
                                initPopupDataSimThe(objectQR, null, null);
                            } else {
                                showToast(getString(R.string.tv_khong_tim_thay_info_the));
                                initPopupDataSimThe(objectQR, null, null);

                            }
                        } else {
                            showToast(getString(R.string.tv_khong_tim_thay_info_the));
                            initPopupDataSimThe(objectQR, null, null);

                        }
                    } else {
                        showToast(getString(R.string.tv_khong_tim_thay_info_the));
                        initPopupDataSimThe(objectQR, null, null);

                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CardCodeInfoModel> call, Throwable t) {
                showToast(getString(R.string.tv_khong_tim_thay_info_the));
                initPopupDataSimThe(objectQR, null, null);

            }
        });

    }


    /**
     * Builds the SIM or card info popup. The labels and values shown depend on objectQR's result
     * type: simInfoModel is read for the SIM types and cardCodeInfoModel for the serial type, and
     * either may be null. An ad slider is requested in the background and filled when its reply
     * arrives.
     */
    private void initPopupDataSimThe(SerialSimCardObject objectQR, SIMInfoModel simInfoModel, CardCodeInfoModel cardCodeInfoModel) {
        //We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_thong_tin_sim_the, null);
        // Replaces mPopupWindow, so the dismiss and cancel handlers below act on this popup.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        ViewGroup container = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();

        mPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        applyDim(container, 0.5f);


        // Filled by the ad callback, which runs after this method has returned and the popup is
        // already on screen.
        List<Slide> slideModel = new ArrayList<>();
        ImageView ivCancel = layout.findViewById(R.id.ivCancel);
        TextView tvTitle1 = layout.findViewById(R.id.tvTitle1);
        TextView tvTitle2 = layout.findViewById(R.id.tvTitle2);
        TextView tvTitle3 = layout.findViewById(R.id.tvTitle3);
        TextView tvTitle4 = layout.findViewById(R.id.tvTitle4);
        TextView tvHeader = layout.findViewById(R.id.tvHeader);
        LinearLayout rl2 = layout.findViewById(R.id.rl2);
        TextView tvSerialContent = layout.findViewById(R.id.tvSerialContent);
        TextView menhGiaContent = layout.findViewById(R.id.menhGiaContent);
        TextView tvTrangThaiContent = layout.findViewById(R.id.tvTrangThaiContent);
        TextView tvNgayHanThanhToan = layout.findViewById(R.id.tvNgayHanThanhToan);
        TextView tvTheCaoDasuDung = layout.findViewById(R.id.tvTheCaoDasuDung);
        Slider slider = layout.findViewById(R.id.slider);

        // Set adv
        try {
            CommonPostModel commonPostModel = new CommonPostModel();
            if (AppVNPT.API_SESSION_ID != null) {
                commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
            }
            // Ads are requested for group "2", with the session only when one is set.
            commonPostModel.setGroupId("2");
            apiService.postAds(commonPostModel).enqueue(new Callback<AdvertisementModel>() {
                @Override
                public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if ((response.body() != null) && (response.body().getResult() != null) && (response.body().getResult().size() > 0)) {
                                // One Slide per ad, numbered by position, using the ad's image and
                                // the slider corner radius dimension; three ads give slides 0, 1
                                // and 2.
                                for (int i = 0; i < response.body().getResult().size(); i++) {
                                    slideModel.add(new Slide(i, response.body().getResult().get(i).getImage(),
                                            getResources().getDimensionPixelSize(R.dimen.slider_image_corner)));
                                }
                                // Adds the list to the slider again, now that it holds the ads.
                                slider.addSlides(slideModel);

                                slider.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        WebViewThanhToanNganHangFragment webViewThanhToanNganHangFragment = new WebViewThanhToanNganHangFragment();
                                        Bundle bundle = new Bundle();
                                        // The clicked position indexes the same result list the
                                        // slides came from, so slide 1 opens the link of ad 1; the
                                        // handler then closes the popup and clears the dim itself.
                                        bundle.putString("urlWeb", response.body().getResult().get(position).getLink());
                                        webViewThanhToanNganHangFragment.setArguments(bundle);
                                        showNext(webViewThanhToanNganHangFragment, AnimationType.Horizontal, true);
                                        mPopupWindow.dismiss();
                                        clearDim(container);
                                    }
                                });

                            }
                        }
                    } catch (Exception ex) {

                    }

                }

                @Override
                public void onFailure(Call<AdvertisementModel> call, Throwable t) {
                    // The timeout toast shows only while the main activity exists and the fragment
                    // is attached.
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs right after the ad request is queued, before its callback, so the list is usually
        // still empty here.
        slider.addSlides(slideModel);

        // set data
        switch (objectQR.getResultType()) {
            // The other type reaches here from the SIM lookup, so it shares the SIM layout; the
            // second row is hidden because SIM data has no value for it.
            case "type_qr_other":
            case "type_qr_sim":
                //Type sim
                tvHeader.setText(R.string.tv_thong_tin_sim);
                tvTitle1.setText(R.string.tv_serial_sim);
                rl2.setVisibility(View.GONE);
                tvTitle3.setText(R.string.tv_trang_thai);
                tvTitle4.setText(R.string.tv_loai_sim);
                // With a null simInfoModel the SIM labels are set but the value fields keep their
                // inflated text.
                if (simInfoModel != null) {
                    tvSerialContent.setText(simInfoModel.getResult().getSimSn());
                    // State codes 0 to 6 and 9 each choose a status label; any other code leaves
                    // the status text as inflated.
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

                    // The SIM type is put into the data_unit_kb string and shown in the row that
                    // holds the expiry date for cards.
                    String loaiSim = String.format(getString(R.string.data_unit_kb), simInfoModel.getResult().getSimType());
                    tvNgayHanThanhToan.setText(loaiSim);
                }

                break;
            case "type_qr_seri":
                //Type Thẻ cào
                if (cardCodeInfoModel != null) {
                    // Labels are set only when card data exists; with a null model the layout
                    // keeps its inflated labels and shows tvTheCaoDasuDung instead.
                    tvHeader.setText(R.string.tv_thong_tin_the_cao);
                    tvTitle1.setText(R.string.tv_serial_card);
                    tvTitle2.setText(R.string.tv_menh_gia_vi);
                    tvTitle3.setText(R.string.tv_trang_thai);
                    tvTitle4.setText(R.string.hang_su_dung);
                    tvTheCaoDasuDung.setVisibility(View.GONE);
                    if (cardCodeInfoModel.getResult() != null) {
                        tvSerialContent.setText(cardCodeInfoModel.getResult().getSerial());
                        // The face value is grouped by CommonUtils.numberFormat and placed into
                        // the d_unit string.
                        menhGiaContent.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(cardCodeInfoModel.getResult().getFaceValue())));
                        if (cardCodeInfoModel.getResult().getState() != null) {
                            // States Active, Idle and Used get a label; any other state, or a null
                            // one, leaves the status text unset.
                            switch (cardCodeInfoModel.getResult().getState()) {
                                case "Active":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_active));
                                    break;
                                case "Idle":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_idle));
                                    break;
                                case "Used":
                                    tvTrangThaiContent.setText(getString(R.string.tv_state_the_cao_used));
                                    break;
                            }
                        }
                        // The expiry date is shown as the server sent it, without formatting.
                        tvNgayHanThanhToan.setText(cardCodeInfoModel.getResult().getExpirationDate());
                    } else {
                        // Card data with no result shows tvTheCaoDasuDung, like a missing model.
                        tvTheCaoDasuDung.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvTheCaoDasuDung.setVisibility(View.VISIBLE);
                }
                break;
        }


        // A dismissal from any source clears the dim added above; the cancel icon below does the
        // same explicitly.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(container);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                clearDim(container);
            }
        });
    }

    /**
     * Builds one message from each failed rule, joined by a newline, shows it as a toast and
     * returns false; returns true only when both fields pass. For a 5-character phone and an empty
     * card, both messages appear, the phone message first.
     */
    public boolean onValidateRegister(EditText etPhonenumber, EditText etCardNumber) {
        String messErr = "";

        // Phone length must be 9 to 13 inclusive; messErr is still empty at this point, so the
        // else branch is the one that runs for this first rule.
        if ((etPhonenumber.getText().toString().length() < 9) || (etPhonenumber.getText().toString().length() > 13)) {
            if (!TextUtils.isEmpty(messErr)) {
                messErr += "\n" + getString(R.string.phone_number_limit);
            } else {
                messErr += getString(R.string.phone_number_limit);
            }
        }

        // An empty card field adds its message, after a newline when the phone message is already
        // there.
        if (etCardNumber.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(messErr)) {
                messErr += "\n" + getString(R.string.card_number_validate);
            } else {
                messErr += getString(R.string.card_number_validate);
            }
        }

        if (!TextUtils.isEmpty(messErr)) {
            showToast(messErr);
            return false;
        }
        return true;
    }

    /**
     * Adds a black drawable sized to the parent's current width and height to its overlay; a later
     * size change is not followed. Alpha is 255 times dimAmount cast to int, so 0.5 gives 127 and
     * 1.0 gives 255.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        // The overlay draws above the parent's children without taking part in layout.
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the overlay, not just the dim, so one call undoes any number of
     * applyDim calls.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /*endregion*/

    private void getSubscriberInfo() {
        // Requests the subscriber for the current session with an empty second field. On success
        // it stores the customer id, and the profile fields only when AppVNPT.LOGIN_TYPE_MOBILE is
        // false, then replaces the account lists with the returned ones. getAccountNoneMobile is
        // chained after both success and HTTP error; a network failure only shows a toast and does
        // not chain.
        DashboardParamBody.AccountSubscriberBody body = new DashboardParamBody.AccountSubscriberBody(AppVNPT.API_SESSION_ID, "");
        Call<DashboardAccountResponse.DataAccountSubscriberResponse> call = AppVNPT.API_MY_VNPT.getAccountSubscriber(body);
        // Loading shows before the call; hideLoading runs on the success, HTTP error and failure
        // paths.
        showLoading();
        call.enqueue(new Callback<DashboardAccountResponse.DataAccountSubscriberResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Response<DashboardAccountResponse.DataAccountSubscriberResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // A null body or result throws here; the catch takes it, which also skips
                        // the chained getAccountNoneMobile.
                        DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult data = response.body().getResult();
                        AppVNPT.API_CUST_ID = data.getCustomerId();

                        if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                            AppVNPT.API_FULL_NAME = data.getFullName();
                            // Profile fields go to SharePref under full_name, address, email and
                            // ngay_sinh, and this step is skipped when LOGIN_TYPE_MOBILE is true.
                            SharePref.write("full_name", data.getFullName());
                            SharePref.write("address", data.getAddress());
                            SharePref.write("email", data.getEmail());
                            SharePref.write("ngay_sinh", data.getBirthday());
                        }

                        DashboardAccountResponse.DataAccountSubscriberResponse.DataAccountSubscriberResponseResult.Subscribers accountInfo = response.body().getResult().getSubscribers();
                        if (accountInfo != null) {
                            // The lists are cleared and refilled from the reply, so repeated
                            // refreshes do not stack entries; subscriber phone accounts go into
                            // listVNPT, not list_phone_account.
                            if (list_mobile.size() > 0) {
                                list_mobile.clear();
                            }
                            if (listVNPT.size() > 0) {
                                listVNPT.clear();
                            }
                            if (list_fiber_account.size() > 0) {
                                list_fiber_account.clear();
                            }
                            if (list_mytv_account.size() > 0) {
                                list_mytv_account.clear();
                            }

                            // A null list from any getter makes addAll throw, and the lists after
                            // it stay empty.
                            list_mobile.addAll(accountInfo.getMobile());
                            list_fiber_account.addAll(accountInfo.getFiber());
                            listVNPT.addAll(accountInfo.getPhone());
                            list_mytv_account.addAll(accountInfo.getMytv());
                        }
                    } else {
                        response.code();
                        hideLoading();
                    }
                    // Runs after the lists above are refilled, so the duplicate checks in
                    // getAccountNoneMobile compare against the fresh subscriber accounts.
                    getAccountNoneMobile();

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.DataAccountSubscriberResponse> call, Throwable t) {
                // The no-connection toast needs an activity; getAccountNoneMobile is not called on
                // this path.
                hideLoading();
                if (getActivity() != null) {

                    Toast.makeText(getActivity(), R.string.tv_khong_co_ket_noi, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks whether the phone has a wallet account and opens a screen by error code: "08" opens
     * AddViDienTuFragment; "01" opens FragmentThongTinVi when a token is stored under token_vi,
     * otherwise the registration web view; any other code also opens the registration web view.
     * The code and token are kept in AppVNPT.
     */
    public void checkPhoneViDienTu(String phoneNumberVv) {
        try {
            // The country code is removed before the number goes into the post model.
            String phone = CommonUtils.removeCountryCode(phoneNumberVv);
            CheckPhoneViDienTuPostModel checkPhoneViDienTuPostModel = new CheckPhoneViDienTuPostModel(phone);

            AppVNPT.API_MY_VNPT.postCheckPhoneViDienTuAccount(checkPhoneViDienTuPostModel).enqueue(new Callback<CheckPhoneViDienTuResponse>() {
                @Override
                public void onResponse(Call<CheckPhoneViDienTuResponse> call, Response<CheckPhoneViDienTuResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                CheckPhoneViDienTuResponse data = response.body();
                                AppVNPT.API_ERROR_VI = response.body().getErrorCode();

                                Log.d(TAG, "error_code: " + data.getErrorCode());

                                // A refreshed token from the reply wins; without one, the token
                                // saved under token_vi is used, or an empty string when none is
                                // saved.
                                if (data.getTokenRefresh() != null) {
                                    AppVNPT.TOKEN_VI_DIEN_TU = data.getTokenRefresh();
                                } else {
                                    AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi", "");
                                }

                                if (AppVNPT.API_ERROR_VI.equals("08")) {
                                    AddViDienTuFragment addViDienTuFragment = new AddViDienTuFragment();
                                    showNextWithoutBase(addViDienTuFragment, addViDienTuFragment.getTag());
                                } else if (AppVNPT.API_ERROR_VI.equals("01")) {
                                    // Decided from the SharePref value, not from the token just
                                    // assigned, so a tokenRefresh in this reply alone does not
                                    // open FragmentThongTinVi.
                                    if (!SharePref.read("token_vi", "").equals("")) {
                                        FragmentThongTinVi fragmentThongTinVi = new FragmentThongTinVi();
                                        showNextWithoutBase(fragmentThongTinVi, fragmentThongTinVi.getTag());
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
                                // A successful reply with no body only logs; a non-success HTTP
                                // code takes no action.
                                Log.d(TAG, "Failed: " + response.errorBody());
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<CheckPhoneViDienTuResponse> call, Throwable t) {
                    // Network failures are only logged; no screen opens and the user gets no
                    // toast.
                    Log.d(TAG, "Failed" + "/" + t.getMessage());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Failed:" + e.getMessage());
        }
    }


    /*region
     * Truy cập Menu tìm trong danh bạ
     */
    protected void setOnSearchContact(final EditText edt, boolean isLeft, int requestCode) {

        // Attaches a touch listener that opens the contact picker when a tap lifts over the
        // field's left or right compound drawable; taps elsewhere return false, so the field keeps
        // its normal editing. The drawable for the chosen side has to be set in the layout, since
        // its bounds are read on each ACTION_UP.
        if (edt != null) {
            if (isLeft) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Left side hits when x is within the drawable's width from the left
                            // edge, such as x 30 with a 48-pixel icon.
                            if (event.getX() <= edt.getCompoundDrawables()[0].getBounds().width()) {
                                // Mở danh bạ
                                checkReadContactPermission(getMainActivity(), requestCode);
                                // Returning true consumes the tap, so the field does not also
                                // handle it.
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Right side hits when x is at least the field width minus the icon
                            // width: a 600-pixel field with a 48-pixel icon accepts x from 552.
                            if (event.getX() >= edt.getWidth() - edt.getCompoundDrawables()[2].getBounds().width()) {
                                // Mở danh bạ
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

    /**
     * Reads the picked contact and writes a number into edt. A contact with several numbers gets a
     * chooser dialog whose pick has hyphens removed; a single number is written as stored; a
     * contact without numbers gets a toast. A null intent returns at once.
     */
    private void onPickContactResult(Intent intent, final EditText edt) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        // Only the first row of the returned cursor is read, and this cursor is closed in finally
        // on every path.
        Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
        //Phục vụ cho chọn contact phone
        try {
            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is read as a string and compared to "1".
                if (hasNumber.equalsIgnoreCase("1")) {
                    String[] projects = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                    // Filters phone rows by the contact id from the first cursor and projects
                    // number and type; only the number column is read.
                    Cursor phones = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projects, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                    int phoneNumberIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    // A count above 1 brings up the chooser; three stored numbers give three items
                    // in stored order.
                    if (phones.getCount() > 1) {
                        //has multiple phone
                        final List<String> listPhone = new ArrayList<>();
                        if (phones.moveToFirst()) {
                            while (!phones.isAfterLast()) {
                                listPhone.add(phones.getString(phoneNumberIdx));
                                phones.moveToNext();
                            }
                            final CharSequence[] items = listPhone.toArray(new String[listPhone.size()]);

                            AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
                            builder.setTitle(R.string.pick_contact_number).setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hyphens are dropped from the chosen item, so "012-345"
                                    // becomes "012345".
                                    String number = items[which].toString().replace("-", "");
                                    edt.setText(number);
                                }
                            });
                            AlertDialog alertSelect = builder.create();
                            alertSelect.show();
                        }
                    } else {
                        //choose only phone
                        if (phones.moveToNext()) {
                            // A single number keeps any hyphens, unlike a number picked from the
                            // chooser.
                            edt.setText(phones.getString(phoneNumberIdx));
                        }
                    }
                    phones.close();
                } else {
                    if (getMainActivity() != null)
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception ex) {
            // Errors while reading are logged and the field keeps its previous text.
            Log.i(TAG, "onPickContactResult", ex);
        } finally {
            // Close the cursor
            cursor.close();
        }
    }

    /**
     * Same shape as checkCameraPermission, with request code 994 for the permission; requestCode
     * is the one that later reaches onActivityResult, so the 100 passed from the recharge popup
     * routes the pick to mEtPhonenumber.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, requestCode);
                }
            });
        } else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, requestCode);
        }
        // Loading shows for a fixed 2.5 seconds alongside the picker, whatever the permission
        // outcome.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);
    }
    /*endregion*/

    private void getAccountNoneMobile() {
        // Requests non-mobile accounts for the session and merges them by product line into the
        // three account lists and list_account_none_mobile. An account already in a list is not
        // added twice, but the map receives every record.
        DashboardParamBody.AccountNoneMobileBody body = new DashboardParamBody.AccountNoneMobileBody(AppVNPT.API_SESSION_ID);
        Call<DashboardAccountResponse.AccountNoneMobileResponse> call = AppVNPT.API_MY_VNPT.getAccountNoneMobile(body);
        call.enqueue(new Callback<DashboardAccountResponse.AccountNoneMobileResponse>() {
            @Override
            public void onResponse(Call<DashboardAccountResponse.AccountNoneMobileResponse> call, Response<DashboardAccountResponse.AccountNoneMobileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            data_account_none_mobile = response.body().getResult();
                            // The map is cleared only when the reply has at least one record; an
                            // empty or null result keeps the previous grouping.
                            if (data_account_none_mobile != null && data_account_none_mobile.size() > 0) {
                                list_account_none_mobile.clear();
                                for (int i = 0; i < data_account_none_mobile.size(); i++) {
                                    DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult itemdata = data_account_none_mobile.get(i);
                                    // For records fiber A, fiber B and mytv C, the map becomes
                                    // fiber to [A, B] and mytv to [C]; product lines other than
                                    // fiber, phone and mytv are skipped.
                                    switch (itemdata.getProductLine()) {
                                        case "fiber":
                                            if (!list_fiber_account.contains(itemdata.getAccount())) {
                                                list_fiber_account.add(itemdata.getAccount());
                                            }

                                            if (list_account_none_mobile.containsKey("fiber")) {
                                                list_account_none_mobile.get("fiber").add(itemdata);
                                            } else {
                                                List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> datatemp = new ArrayList<>();
                                                datatemp.add(itemdata);
                                                list_account_none_mobile.put("fiber", datatemp);
                                            }
                                            break;
                                        case "phone":
                                            if (!list_phone_account.contains(itemdata.getAccount())) {
                                                list_phone_account.add(itemdata.getAccount());
                                            }

                                            if (list_account_none_mobile.containsKey("phone")) {
                                                list_account_none_mobile.get("phone").add(itemdata);
                                            } else {
                                                List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> datatemp = new ArrayList<>();
                                                datatemp.add(itemdata);
                                                list_account_none_mobile.put("phone", datatemp);
                                            }
                                            break;
                                        case "mytv":
                                            if (!list_mytv_account.contains(itemdata.getAccount())) {
                                                list_mytv_account.add(itemdata.getAccount());
                                            }

                                            if (list_account_none_mobile.containsKey("mytv")) {
                                                list_account_none_mobile.get("mytv").add(itemdata);
                                            } else {
                                                List<DashboardAccountResponse.AccountNoneMobileResponse.AccountNoneMobileResponseResult> datatemp = new ArrayList<>();
                                                datatemp.add(itemdata);
                                                list_account_none_mobile.put("mytv", datatemp);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            isAdded();
                        } else {
                            isAdded();
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<DashboardAccountResponse.AccountNoneMobileResponse> call, Throwable t) {
                // The no-connection toast shows only while the fragment is attached.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Event bus handler on the main thread: any non-null AddAccountManageEvent reloads the
     * accounts, but only on API 25 and below; later versions do nothing with the event here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSubmit1(AddAccountManageEvent deleteOrderModel) {
        if (deleteOrderModel != null) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion <= Build.VERSION_CODES.N_MR1) {
                getSubscriberInfo();
            }
        }
    }

    /**
     * Handles only RESULT_OK results with request code 100, the contact pick started from the
     * recharge popup, and passes the data to onPickContactResult with mEtPhonenumber; cancelled
     * picks and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    onPickContactResult(data, mEtPhonenumber);
                    break;
            }
        }
    }
}
