/*
 * Drives the MyTV tab inside FragmentVNPTHome. It shows either a form for linking a MyTV account
 * or a dashboard for accounts already linked. The link flow starts from a province and a bill
 * code, typed or filled from a QR scan. getListAccount lists the matching "mytv" subscriptions,
 * then getOtp and addMyTvAccount post the chosen accounts with the OTP and trigger a refresh. The
 * dashboard flow starts in onVNPTHomeRefreshListener, which refills the shared mListMyTV and
 * rebuilds the account spinner and popup; selecting an account then loads its details and debt
 * history into PrepaidPagerAdapter pages.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AddFiberAccountSpinnerAdapter;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MangeFiberVnnAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.DropDownMsisdnAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.AddAccountManageEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CustNonMobileLichSuNoModel;
import com.ralrivo.myvinaphone.activities.models.MobileAddAccountModel;
import com.ralrivo.myvinaphone.activities.models.PersonalAccountResponse;
import com.ralrivo.myvinaphone.activities.models.PersonalParamRequest;
import com.ralrivo.myvinaphone.activities.models.PostOTPVoiceSendModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.TraCuuMyTVFiberModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddAccountMyTvPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CustNonMobileLichSuNoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostOTPMyTVPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TraCuuMyTVFiberPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.ralrivo.myvinaphone.activities.widgets.viewpagertranform.ForegroundToBackgroundTransformer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHomeMyTV extends BaseFragment implements QRCodeScannerCallback, FragmentVNPTHome.VNPTHomeRefreshCallback {
    public static final int POPUP_WINDOW_WIDTH = 900;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * mLnDangKyMyTV holds the registration form and mLnHomeViMyTVCoTK holds the dashboard. In each
     * of its branches, onVNPTHomeRefreshListener makes one of the two visible and hides the other.
     */
    @BindView(R.id.lnDangKyMyTV)
    LinearLayout mLnDangKyMyTV;
    @BindView(R.id.lnHomeViMyTVCoTK)
    LinearLayout mLnHomeViMyTVCoTK;
    @BindView(R.id.tvDangKy1)
    TextView mTvDangKy1;
    @BindView(R.id.gridViewAccount)
    GridView gridViewAccount;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    /**
     * Bill code input. onScannerListener fills it from a QR result, and both validators,
     * getListAccount and addMyTvAccount read it.
     */
    @BindView(R.id.etInvoice)
    EditText mEtMaThanhToan;
    @BindView(R.id.etOTP)
    EditText mEtOTP;
    /**
     * Contact picker for the OTP. customSpinner installs its adapter over mContactList, and both
     * getOtp and addMyTvAccount read its selected item.
     */
    @BindView(R.id.spinner1)
    Spinner mSpinner;
    @BindView(R.id.btnGetOTP)
    Button mBtnGetOtp;

    @BindView(R.id.ivQrCode)
    ImageView mIvQrCode;
    @BindView(R.id.btnTraCuu)
    Button mBtnTraCuu;
    /**
     * OTP and confirmation block. getListAccount shows it only when the lookup returned at least
     * one "mytv" item, and hides it on every other outcome.
     */
    @BindView(R.id.lnConfirm)
    LinearLayout mLnConfirm;
    /**
     * Spinner over mListMyTV. The selection listener set in initSpinnerAccountMyTV loads details
     * and debt history for the chosen account.
     */
    @BindView(R.id.tvwNumberName)
    Spinner tvwMobileAccount;

    @BindView(R.id.tvwLoaiTB)
    TextView tvwLoaiTB;
    @BindView(R.id.RelTaiKhoan)
    RelativeLayout RelTaiKhoan;

    /**
     * Debt-history pager. Before each reload it is emptied and given a null adapter, so the new
     * account's pages do not sit on top of old ones.
     */
    @BindView(R.id.vpTaiKhoan)
    ViewPager vpTaiKhoan;


    /**
     * Province list loaded from SharePref in onInitData. It supplies the names for the
     * autocomplete dropdown and the payment codes that a scanned QR key is matched against.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    /**
     * Lookup results, filtered to product line "mytv". MangeFiberVnnAdapter displays this same
     * list instance, so it is cleared and refilled in place and then notified.
     */
    public ArrayList<TraCuuMyTVFiberModel.TraCuuItem> listAccountItem = new ArrayList<>();
    private MangeFiberVnnAdapter mAccountAdapter;
    /**
     * Accounts collected through addAccountMyTV and removeAccountMyTV. addMyTvAccount sends them
     * as the account list when the list is non-empty.
     */
    private ArrayList<String> mAccountList = new ArrayList<>();
    private ArrayList<String> mContactList = new ArrayList<>();
    /**
     * Set only when a province is picked from the dropdown or matched from a QR key. Typing a name
     * without picking it leaves this empty, and both validators then reject the form.
     */
    private String mProvinceId = "";
    private String mProvinceCoding = "";
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    /**
     * mMaTinh and mBillCode are cleared and refilled by getMyTvAccountInfo for the selected
     * account. The bill-payment button uses them instead of the form fields.
     */
    private String mMaTinh = "";
    private String mBillCode = "";
    private String tenMyTV = "";
    /**
     * One list shared by the spinner adapter and the popup's DropDownMsisdnAdapter. Because of
     * this, a position in the popup is also the matching spinner position.
     */
    private ArrayList<String> mListMyTV = new ArrayList<>();
    private SpinnerAccountAdapter mMyTVAdapter;

    @BindView(R.id.tvInfoThuebao)
    TextView tvInfoThuebao;

    /**
     * Tracks the contact spinner's current selection, or holds "" while nothing is selected.
     */
    public String accountOTP = "";
    /**
     * Login session read from SharePref in onInitData. If the read throws, the field stays null
     * and addMyTvAccount leaves the session out of its request.
     */
    private String session;
    int total_balance;
    /**
     * Each debt-history callback raises this counter, and an account change resets it to 1.
     * onVNPTHomeRefreshListener sets it back to 1 once it has reached 3.
     */
    int totalQueryTime = 1;
    PrepaidPagerAdapter prAdapter;
    APIService apiService;

    private boolean isVisibleHomeMyTV = true;

    private ArrayList<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> mListLichSuNoVNPT = new ArrayList<>();
    @BindView(R.id.indicatorLuuLuong)
    CircleIndicator indicatorLuuLuong;
    /**
     * Starts at 1, and the first visible call below raises it to 2. The refresh therefore runs
     * once, unless something else resets this public field.
     */
    public int isShow = 1;
    FragmentVNPTHome fragmentVNPTHome;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers the refresh only while isShow is still 1. Becoming hidden only
        // clears isVisibleHomeMyTV.
        if (isVisibleToUser) {

            if (isShow == 1) {
                isShow = isShow + 1;
                onVNPTHomeRefreshListener();
                isVisibleHomeMyTV = true;
            }
        } else {
            isVisibleHomeMyTV = false;
        }
    }

    /**
     * Prints an amount as whole units followed by " VNĐ". For example, "12345.67" splits on the
     * literal dot into "12345" and "67", and "12345" goes to CommonUtils.numberFormat. The literal
     * text "null", or an empty integer part such as from ".5", prints "0 VNĐ".
     */
    public static void roundedNumberViaLength(String data, TextView mDataFirstLoad) {
        Log.d("devtag123", data);
        String amount = data;
        String[] newData = amount.split("\\.");
        // split on "" returns one empty element, so this check holds for any non-null input and
        // newData[0] is safe.
        if (newData.length > 0) {
            amount = newData[0];
        }
        if (!amount.equals("null") && !amount.equals("")) {
            mDataFirstLoad.setText(CommonUtils.numberFormat(amount) + " VNĐ");
        } else {
            mDataFirstLoad.setText("0 VNĐ");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Account-switch link. It opens the account popup when mListMyTV has entries and shows a
        // toast otherwise. It relies on initPopupMsisdn having created the dialog beforehand.
        view.findViewById(R.id.tvChuyenTaiKhoanNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListMyTV != null && mListMyTV.size() > 0) {
                    mPopupWindowMsisdn.show();
                } else {
                    Toast.makeText(getActivity(), "Tài khoản chưa quản lý  thuê bao nào", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        // The parent must be a FragmentVNPTHome, or this cast throws.
        fragmentVNPTHome = (FragmentVNPTHome) getParentFragment();
        apiService = APIUtils.getSOService();
        arrayListProvinces = SharePref.loadProvinceList();
        mTvDangKy1.setText(getString(R.string.tv_nhap_ma_MyTV));
        try {
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs the province list loaded on the line just above.
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
        mLnConfirm.setVisibility(View.GONE);
        // The adapter wraps listAccountItem itself, so changes made by getListAccount appear once
        // it is notified.
        mAccountAdapter = new MangeFiberVnnAdapter(getContext(), listAccountItem, this);
        gridViewAccount.setAdapter(mAccountAdapter);
        // Order matters: these two calls create the spinner adapter, the dialog and its list view.
        // initPopupWindow then attaches listeners to that dialog and list view, and run earlier it
        // would find them null.
        initSpinnerAccountMyTV();
        initPopupMsisdn();
        initPopupWindow();

        vpTaiKhoan.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        vpTaiKhoan.setNestedScrollingEnabled(true);
    }


    @OnClick(R.id.imgNhaplai_INVOICE)
    void onClearEditTextTraCuu() {
        // Tapping this image starts the QR flow: it shows the loader and checks camera permission,
        // which leads to QRCodeFragment. checkCameraPermission schedules its own hide of the
        // loader after 2500 ms.
        showLoadingWithout();
        checkCameraPermission(getMainActivity());
    }

    @OnClick(R.id.btnTraCuu)
    void onClickTraCuu() {
        // onValidateThanhToan already toasts a missing bill code or province. The inner checks
        // only keep getListAccount from running with either value empty.
        if (onValidateThanhToan()) {
            if (mEtMaThanhToan.getText().length() > 0 && !mEtMaThanhToan.getText().toString().equals("")) {
                if (!mProvinceId.equals("")) {
                    getListAccount();
                }
            }
        }
    }

    @OnClick(R.id.btnSubmit)
    void onClickBtnSubmit() {
        addMyTvAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loader on every resume and hides it with a task posted 2500 ms later, whether
        // or not a request is still running.
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    public void addAccountMyTV(String data) {
        // add does not check for duplicates, so adding the same string twice sends it twice. Each
        // removeAccountMyTV call removes one occurrence, the first equal one.
        mAccountList.add(data);
    }

    public void clearMlist() {
        mContactList.clear();
    }

    /**
     * Once customSpinner has run, mContactList backs the contact spinner, and notifying its
     * adapter redraws the choices.
     */
    public void addContactMyTV(String data) {
        mContactList.add(data);
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    public void removeAccountMyTV(String data) {
        mAccountList.remove(data);
    }

    public void removeContactMyTV(String data) {
        mContactList.remove(data);
        if (mSpinner.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btnGetOTP)
    void onClickGetOTP() {
        getOtp();
    }

    public void customSpinner() {
        // The adapter wraps mContactList directly, so addContactMyTV and removeContactMyTV change
        // its contents in place.
        AddFiberAccountSpinnerAdapter customAdapter = new AddFiberAccountSpinnerAdapter(mContactList, getMainActivity());
        mSpinner.setAdapter(customAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                accountOTP = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                accountOTP = "";
            }
        });
    }

    /**
     * API Add My TV Account
     */
    private void addMyTvAccount() {

        AddAccountMyTvPostModel postModel = new AddAccountMyTvPostModel();

        // The loader is shown first, and a failed validation hides it again, so the early return
        // leaves no loader on screen.
        showLoadingWithout();

        if (!onValidateSubmit()) {
            hideLoadingWithout();
            return;
        }
        // Each field is set only when it has a value. Empty inputs are left unset in the request
        // rather than sent as "".
        if (!mEtMaThanhToan.getText().toString().equals("")) {
            postModel.setBillCode(mEtMaThanhToan.getText().toString());
        }

        if ((mProvinceId != null) && (!mProvinceId.equals(""))) {
            postModel.setProvinceId(mProvinceId);
        }

        if ((session != null) && (!session.equals(""))) {
            postModel.setSession(session);
        }

        // The contact comes from the spinner's selected item, not from accountOTP, although both
        // follow the same selection.
        if ((mSpinner != null) && (mSpinner.getSelectedItem() != null) && (!mSpinner.getSelectedItem().toString().equals(""))) {
            postModel.setContact(mSpinner.getSelectedItem().toString());
        }

        if (mAccountList.size() > 0) {
            postModel.setListAccount(mAccountList);
        }

        if (!mEtOTP.getText().toString().equals("")) {
            postModel.setOtp(mEtOTP.getText().toString());
        }

        apiService.postAddMyTVAccount(postModel).enqueue(new Callback<MobileAddAccountModel>() {
            @Override
            public void onResponse(Call<MobileAddAccountModel> call, Response<MobileAddAccountModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            // With error code "0", AddAccountManageEvent is posted at once. After
                            // 3000 ms a posted task hides the loader and reloads the accounts
                            // through onVNPTHomeRefreshListener. Any other code only hides the
                            // loader; the message, if present, has already been toasted.
                            if (response.body().getErrorCode().equals("0")) {
                                showLoadingWithout();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingWithout();
                                        onVNPTHomeRefreshListener();
                                    }
                                }, 3000);
                                EventBus.getDefault().post(new AddAccountManageEvent());
                            } else {
                                hideLoadingWithout();
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        // For a non-2xx response Retrofit usually leaves body() null, so this
                        // toast normally does not appear and only the loader is hidden.
                        if (response.body() != null && response.body().getMessage() != null) {
                            showToast(response.body().getMessage());
                        }
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MobileAddAccountModel> call, Throwable t) {
                // On a network failure the loader is hidden. The timeout toast is shown only while
                // the fragment is attached, because getString needs a context.
                hideLoadingWithout();
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * API Get OTP MyTV
     */
    private void getOtp() {
        showLoadingWithout();
        PostOTPMyTVPostModel postModel = new PostOTPMyTVPostModel();
        // Without a selected contact no request is sent, and the phone-number hint is toasted
        // instead.
        if (mSpinner.getSelectedItem() != null) {
            postModel.setContact(mSpinner.getSelectedItem().toString());
            // Service tag that identifies this OTP request as part of the MyTV add-account flow.
            postModel.setOtpService("mytv_add_account");
            apiService.postOTPMyTV(postModel).enqueue(new Callback<PostOTPVoiceSendModel>() {
                @Override
                public void onResponse(Call<PostOTPVoiceSendModel> call, Response<PostOTPVoiceSendModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A successful response only toasts the server message and hides
                                // the loader; the OTP itself is typed by the user into mEtOTP.
                                showToast(response.body().getMessage());
                                hideLoadingWithout();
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
                public void onFailure(Call<PostOTPVoiceSendModel> call, Throwable t) {
                    hideLoadingWithout();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            });
        } else {
            hideLoadingWithout();
            if (getMainActivity() != null && isAdded()) {
                showToast(getString(R.string.input_phone_hint));
            }
        }
    }

    /**
     * Mở camera quét mã code
     */
    public void checkCameraPermission(Context context) {
        // On API 23 and later, the CAMERA permission goes through PermissionUtils with request
        // code 999, and the scanner opens only from onPermissionReady. Older versions grant
        // permissions at install, so the scanner opens directly. The context passed in must be an
        // Activity for the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA},
                    999, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            QRCodeFragment fragmentManageFee = new QRCodeFragment();
                            Bundle bundle = new Bundle();
                            // Registering this fragment as the listener is how the scanned bill
                            // code and key reach onScannerListener.
                            fragmentManageFee.setOnQRCodeScannerListener(FragmentHomeMyTV.this);
                            fragmentManageFee.setArguments(bundle);
                            showNext(fragmentManageFee, AnimationType.Horizontal, true);
                        }
                    });
        } else {
            QRCodeFragment fragmentManageFee = new QRCodeFragment();
            Bundle bundle = new Bundle();
            fragmentManageFee.setOnQRCodeScannerListener(this);
            fragmentManageFee.setArguments(bundle);
            showNext(fragmentManageFee, AnimationType.Horizontal, true);
        }
        // Both branches end the same way: the loader is shown and a 2500 ms delayed task hides it.
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    /**
     * API trả về danh sách account
     */
    private void getListAccount() {
        showLoadingWithout();
        // Clearing first keeps results from an earlier lookup from mixing with this one.
        listAccountItem.clear();
        TraCuuMyTVFiberPostModel postModel = new TraCuuMyTVFiberPostModel();
        if (!mEtMaThanhToan.getText().toString().equals("")) {
            postModel.setBillCode(mEtMaThanhToan.getText().toString());
        }

        if ((mProvinceId != null) && (!mProvinceId.equals(""))) {
            postModel.setProvinceId(mProvinceId);
        }

        apiService.postTraCuuMyTVFiber(postModel).enqueue(new Callback<TraCuuMyTVFiberModel>() {
            @Override
            public void onResponse(Call<TraCuuMyTVFiberModel> call, Response<TraCuuMyTVFiberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                if (response.body().getResult() != null) {
                                    Log.d("devtag123123", new Gson().toJson(response.body().getResult()));

                                    if (response.body().getResult().size() > 0) {
                                        hideLoadingWithout();
                                        for (int i = 0; i < response.body().getResult().size(); i++) {
                                            // Keeps only items whose product line equals "mytv"
                                            // exactly. For example, three results of which two are
                                            // "mytv" give two grid rows and show the confirm block
                                            // and the submit button. Three results with no "mytv"
                                            // item hide both.
                                            if (response.body().getResult().get(i).getProductLine().equals("mytv")) {
                                                listAccountItem.add(response.body().getResult().get(i));
                                            }
                                        }

                                        if (listAccountItem.size() > 0) {
                                            mAccountAdapter.notifyDataSetChanged();
                                            mLnConfirm.setVisibility(View.VISIBLE);
                                            mBtnSubmit.setVisibility(View.VISIBLE);
                                        } else {
                                            // Every non-success path ends the same way: the
                                            // confirm block and submit button are hidden and the
                                            // loader is hidden.
                                            mLnConfirm.setVisibility(View.GONE);
                                            mBtnSubmit.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mLnConfirm.setVisibility(View.GONE);
                                        mBtnSubmit.setVisibility(View.GONE);
                                        hideLoadingWithout();
                                    }
                                } else {
                                    mLnConfirm.setVisibility(View.GONE);
                                    mBtnSubmit.setVisibility(View.GONE);
                                    hideLoadingWithout();
                                }
                            } else {
                                mLnConfirm.setVisibility(View.GONE);
                                mBtnSubmit.setVisibility(View.GONE);
                                hideLoadingWithout();
                            }
                        } else {
                            mLnConfirm.setVisibility(View.GONE);
                            mBtnSubmit.setVisibility(View.GONE);
                            hideLoadingWithout();
                        }
                    } else {
                        mLnConfirm.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TraCuuMyTVFiberModel> call, Throwable t) {
                hideLoadingWithout();
                if (getMainActivity() != null) {
                    isAdded();
                }
            }
        });
    }

    /**
     * Check valid gửi yêu cầu
     */
    public boolean onValidateSubmit() {
        // Builds one message per missing field, joined by newlines. For example, an empty bill
        // code and an empty OTP with a province chosen give two lines. Any message means a long
        // toast and false.
        String result = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                result = result + getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                result = result + getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (mEtOTP.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "\n" + getContext().getString(R.string.tv_request_otp);
            } else {
                result = result + getContext().getString(R.string.tv_request_otp);
            }
        }

        if (!TextUtils.isEmpty(result)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check valid gửi yêu cầu
     */
    public boolean onValidateThanhToan() {
        // Same checks as onValidateSubmit, without the OTP field. onClickTraCuu uses it before a
        // lookup.
        String result = "";
        if (mEtMaThanhToan.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                result = result + getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                result = result + getContext().getString(R.string.tv_request_ma_tinh);
            }
        }

        if (!TextUtils.isEmpty(result)) {
            if (isAdded()) {
                Toast.makeText(getMainActivity(), result, Toast.LENGTH_LONG).show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Thiết lập danh sách tự hoàn thành cho ô nhập tỉnh
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        // The loop reads the arrayListProvinces field, which is the same list onInitData passes in
        // as listItems. Names are appended to mMaTinhListString without clearing it first.
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            //noinspection all
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(), R.layout.item_suggestion_list, mMaTinhListString); // arraylist suggest cho instantautocompletetextview
            // A threshold of 0, together with the touch listener below, lets the full list drop
            // down before anything is typed.
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter); // set adapter for AutoCompleteTextView
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();

            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the chosen name back to a province id by case-insensitive comparison.
                    // The loop does not stop at a match, so with duplicate names the last matching
                    // id wins.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {  // > tên tỉnh name
                            mProvinceId = listItems.get(i).getProvinceId(); // matinh
                        }
                    }
                }
            });
        }
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                // Returning false lets the view still handle the touch normally, for focus and the
                // cursor, after the dropdown opens.
                return false;
            }
        });
    }

    /**
     * Xử lý nội dung QR code trả về
     */
    @Override
    public void onScannerListener(String result, String key) {
        // A scan fills the bill code. If the key equals a province's payment code, that province
        // is also selected, and the break makes the first match win. setText does not fire the
        // dropdown's onItemClick, so mProvinceId is assigned here directly.
        if (result != null) {
            mEtMaThanhToan.setText(result);
        }
        if (key != null) {
            if ((arrayListProvinces != null) && (arrayListProvinces.size() > 0)) {
                for (int i = 0; i < arrayListProvinces.size(); i++) {
                    if ((arrayListProvinces.get(i).getPaymentCode() != null) && arrayListProvinces.get(i).getPaymentCode().equals(key)) {
                        mProvinceId = arrayListProvinces.get(i).getProvinceId();
                        mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Mở màn hình Thanh toán cước
     */
    @OnClick(R.id.btnThanhToan)
    void onClickButtonThanhToan() {
        // Uses the province code and bill code from getMyTvAccountInfo for the current account,
        // not the values typed into the form.
        FenbeNoSdkManager.getInstance().openThanhToanCuoc(getMainActivity(), mMaTinh, mBillCode, MainActivity.class);
    }

    /**
     * Draws a black rectangle over the parent's overlay at the parent's current size. For example,
     * dimAmount 0.5 gives alpha (int) 127.5 = 127. The bounds are fixed at call time and do not
     * follow later size changes.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the parent's overlay, not only one added by applyDim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    private Dialog mPopupWindowMsisdn;
    public ListView mListViewMsisdn;
    public DropDownMsisdnAdapter mDropDownAdapter;

    /**
     * Builds a new dialog and adapter on each call and replaces the fields. Because
     * onVNPTHomeRefreshListener calls this again, initPopupWindow has to run afterwards to
     * reattach the listeners.
     */
    public void initPopupMsisdn() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopupWindowMsisdn = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
        mPopupWindowMsisdn.setCancelable(true);
        mPopupWindowMsisdn.setContentView(R.layout.popup_msisdn_new);
        mListViewMsisdn = mPopupWindowMsisdn.findViewById(R.id.listMsisdn);
        // Applies a dim of 0.8 behind the dialog and a transparent window background, so only the
        // layout's own drawing shows.
        mPopupWindowMsisdn.getWindow().getAttributes().dimAmount = 0.8f;
        mPopupWindowMsisdn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button mBtnCancel = mPopupWindowMsisdn.findViewById(R.id.btnCancel);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowMsisdn.dismiss();
            }
        });

        final Button mBtnAddAccount = mPopupWindowMsisdn.findViewById(R.id.btnAddAccount);

        mBtnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens account management through MainActivity, so getActivity() must be a
                // MainActivity.
                ManageAccountFragment fragmentFirst = ManageAccountFragment.newInstance(0); // Quản lý account
                ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragmentFirst, fragmentFirst.getClass().getName());
                mPopupWindowMsisdn.dismiss();
            }
        });

        mListViewMsisdn.setDivider(null);
        mListViewMsisdn.setDividerHeight(0);
        // The popup adapter wraps mListMyTV itself, the same list the spinner adapter uses.
        mDropDownAdapter = new DropDownMsisdnAdapter(getMainActivity(), R.layout.item_list_msisdn_drop_down_layout, mListMyTV, 0);
        mListViewMsisdn.setAdapter(mDropDownAdapter);
    }

    /**
     * Khởi tạo spinner tài khoản MyTV
     */
    private void initSpinnerAccountMyTV() {
        tvwMobileAccount.setPrompt("--TK VNPT--");
        mMyTVAdapter = new SpinnerAccountAdapter(getContext(), R.layout.item_fiber_dashboard_spinner, mListMyTV);
        tvwMobileAccount.setAdapter(mMyTVAdapter);
        tvwMobileAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A selection first drops the previous account's history and pages, so the new
                // account's pages start from an empty list.
                totalQueryTime = 1;
                mListLichSuNoVNPT.clear();
                vpTaiKhoan.removeAllViews();
                vpTaiKhoan.setAdapter(null);
                tvInfoThuebao.setText(getString(R.string.sMaHoaDon) + " " + mListMyTV.get(position));

                // The account is stored both in AppVNPT.ACCOUNT_MYTV and in preferences.
                // onVNPTHomeRefreshListener reads AppVNPT.ACCOUNT_MYTV for its first info request.
                AppVNPT.ACCOUNT_MYTV = mListMyTV.get(position);
                SharePref.write("account_mytv", mListMyTV.get(position));
                getMyTvAccountInfo(mListMyTV.get(position));

                // Requests the history for the period returned by getPreviousMonth(1) for the
                // selected account.
                initDataLichSuNo(getPreviousMonth(1), AppVNPT.ACCOUNT_MYTV);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void dismissPopup() {
        if (mPopupWindowMsisdn != null) {
            mPopupWindowMsisdn.dismiss();
        }
    }

    private Dialog initPopupWindow() {
        ViewGroup group = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        mPopupWindowMsisdn.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPopupWindowMsisdn.dismiss();
            }
        });

        // The popup position is used directly as the spinner position, which works because both
        // adapters show mListMyTV. The spinner's listener then loads the account while the loader
        // covers 3000 ms.
        mListViewMsisdn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                totalQueryTime = 1;
                tvwMobileAccount.setSelection(position);
                showLoadingWithout();
                dismissPopup();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingWithout();
                    }
                }, 3000);
            }
        });

        return mPopupWindowMsisdn;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.layout_dang_ky_mytv_home_vi;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public void onVNPTHomeRefreshListener() {

        // Keeps totalQueryTime at 1 or 2 when a refresh starts. For example, two callbacks that
        // raised it from 1 to 3 bring it back to 1 here.
        if (totalQueryTime >= 3) {
            totalQueryTime = 1;
        }

        vpTaiKhoan.removeAllViews();
        vpTaiKhoan.setAdapter(null);
        if (mListLichSuNoVNPT.size() > 0) {
            mListLichSuNoVNPT.clear();
        }

        // Requests details for the account stored by the last spinner selection, before the list
        // below is rebuilt.
        getMyTvAccountInfo(AppVNPT.ACCOUNT_MYTV);

        // Registers this fragment again as the parent's refresh callback on each refresh. The
        // parent must be a FragmentVNPTHome.
        fragmentVNPTHome = (FragmentVNPTHome) getParentFragment();
        fragmentVNPTHome.setVNPTHomeRefreshListener(this);

        // With no MyTV accounts in FragmentHomeVi, the registration form is shown instead of the
        // dashboard.
        if (FragmentHomeVi.list_mytv_account != null
                && FragmentHomeVi.list_mytv_account.size() > 0) {

            if (mListMyTV.size() > 0) {
                mListMyTV.clear();
            }
            initSpinnerAccountMyTV();
            initPopupMsisdn();
            initPopupWindow();
            // The spinner, popup list and both adapters were rebuilt on this list just above. All
            // of them share this one list, so it must be refilled in place rather than replaced,
            // and before setSelection(0), whose listener reads the selected entry.
            mListMyTV.addAll(FragmentHomeVi.list_mytv_account);
            tvwMobileAccount.setSelection(0);
            if (mMyTVAdapter != null) {
                mMyTVAdapter.notifyDataSetChanged();
            }
            mLnDangKyMyTV.setVisibility(View.GONE);
            mLnHomeViMyTVCoTK.setVisibility(View.VISIBLE);

        } else {
            mLnDangKyMyTV.setVisibility(View.VISIBLE);
            mLnHomeViMyTVCoTK.setVisibility(View.GONE);
        }
    }

    private PersonalAccountResponse.MyTVAccountResponse.MyTVAccountResponseResult mytv_info;

    /**
     * lấy thông tin tài khoản MyTV
     */
    private void getMyTvAccountInfo(String value) {
        // Clears the previous account's details first. After a failed call, the payment button
        // then gets empty codes rather than another account's codes.
        mytv_info = null;
        tvwLoaiTB.setText("");
        tenMyTV = "";
        mProvinceCoding = "";
        mMaTinh = "";
        mBillCode = "";
        PersonalParamRequest.MyTvInformation mytv_info_api = new PersonalParamRequest.MyTvInformation(session, value);
        // This request goes through AppVNPT.API_MY_VNPT, not apiService.
        Call<PersonalAccountResponse.MyTVAccountResponse> mytv_information = AppVNPT.API_MY_VNPT.getMytvInformation(mytv_info_api);
        mytv_information.enqueue(new Callback<PersonalAccountResponse.MyTVAccountResponse>() {
            @Override
            public void onResponse(Call<PersonalAccountResponse.MyTVAccountResponse> call, Response<PersonalAccountResponse.MyTVAccountResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            // The result is used only when it is non-null and the error is "0".
                            // Otherwise mytv_info stays null and the fields keep their cleared
                            // values.
                            if (response.body().getError().equals("0")) {
                                mytv_info = response.body().getResult();
                            }
                        }

                        if (mytv_info != null) {
                            // The name is shown only when non-empty. The province id, province
                            // code and bill code are copied as returned, even when null.
                            if ((mytv_info.getTenTB() != null) && (!mytv_info.getTenTB().equals(""))) {
                                tvwLoaiTB.setText(mytv_info.getTenTB());
                                tenMyTV = mytv_info.getTenTB();
                            }
                            mProvinceCoding = mytv_info.getProvinceId();
                            mMaTinh = mytv_info.getMaTinh();
                            mBillCode = mytv_info.getBillCode();
                        }
                        hideLoadingWithout();
                    } else {
                        int error = response.code();
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PersonalAccountResponse.MyTVAccountResponse> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    /**
     * Holds the latest debt-history call. Callbacks of older calls find their own call differs
     * from this field and return early, so a late reply for a previous account adds no pages.
     */
    private Call<CustNonMobileLichSuNoModel> mLichSuNoCall;

    /*
     *get Data Lich Su No_VNPT
     * */
    private void initDataLichSuNo(String period, String accountCharged) {
        CustNonMobileLichSuNoPostModel postModel = new CustNonMobileLichSuNoPostModel();
        if (period != null) {
            postModel.setPeriod(period);
        }
        // The session comes from AppVNPT.API_SESSION_ID, not from the session field used by the
        // other requests.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            postModel.setSession(AppVNPT.API_SESSION_ID);
        }

        if (accountCharged != null) {
            postModel.setAccount(accountCharged);
        }

        // Notifies an existing adapter before the request. With POSITION_NONE this rebuilds its
        // pages from the current list.
        if (prAdapter != null) {
            try {
                prAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        final Call<CustNonMobileLichSuNoModel> lichSuNoCall = apiService.postNonMobileLichSuNo(postModel);
        mLichSuNoCall = lichSuNoCall;
        lichSuNoCall.enqueue(new Callback<CustNonMobileLichSuNoModel>() {
            @Override
            public void onResponse(Call<CustNonMobileLichSuNoModel> call, Response<CustNonMobileLichSuNoModel> response) {
                if (lichSuNoCall != mLichSuNoCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        Log.d("abcd", "lich su tru no");
                        if (response.body() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                // An error-code reply counts as a completed query just like a
                                // success.
                                totalQueryTime++;
                                if ((response.body().getResult() != null) && (response.body().getResult().size() > 0)) {
                                    // The first result is added three times, giving three pages
                                    // built from one record. PlaceHolderFragment then labels them
                                    // with getPreviousMonth(1), (2) and (3) by position.
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                    mListLichSuNoVNPT.add(response.body().getResult().get(0));
                                }
                            } else {
                                totalQueryTime++;
                                response.body().getMessage();
                            }

                            if (mListLichSuNoVNPT.size() > 0) {
                                prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                vpTaiKhoan.setAdapter(prAdapter);
                                // Setting the offscreen limit to the page count, for example 3 for
                                // three pages, keeps every page alive while swiping.
                                vpTaiKhoan.setOffscreenPageLimit(mListLichSuNoVNPT.size());
                                if (mListLichSuNoVNPT.size() > 0) {
                                    vpTaiKhoan.setCurrentItem(0);
                                }
                            } else {
                                // With no data, a single result built with the not_found text
                                // becomes the only page, and total_balance is set to 1.
                                CustNonMobileLichSuNoModel custLich = new CustNonMobileLichSuNoModel();

                                CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult result = custLich.new CustNonMobileLichSuNoResult("", "", getString(R.string.not_found));

                                mListLichSuNoVNPT.add(result);
                                prAdapter = new PrepaidPagerAdapter(getChildFragmentManager(), mListLichSuNoVNPT);
                                vpTaiKhoan.setAdapter(prAdapter);
                                vpTaiKhoan.setCurrentItem(0);
                                total_balance = 1;
                            }
                            if (prAdapter != null) {
                                try {
                                    prAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                            // The indicator is bound to the pager again after each new adapter, so
                            // its dot count matches the new page count.
                            indicatorLuuLuong.setViewPager(vpTaiKhoan);
                        }
                    } else {
                        totalQueryTime++;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CustNonMobileLichSuNoModel> call, Throwable t) {
                if (lichSuNoCall != mLichSuNoCall) {
                    return;
                }
                // On failure, a result built from tv_cuoc_thang and not_found is appended and
                // total_balance is set to 1. No adapter is attached here; only an existing
                // prAdapter is notified.
                totalQueryTime++;

                CustNonMobileLichSuNoModel custLich = new CustNonMobileLichSuNoModel();

                CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult result = custLich.new CustNonMobileLichSuNoResult("", getString(R.string.tv_cuoc_thang), getString(R.string.not_found));

                mListLichSuNoVNPT.add(result);
                total_balance = 1;

                if (prAdapter != null) {
                    try {
                        prAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows one debt-history page. The record is stored as a JSON string in the arguments, so the
     * page can be rebuilt from its saved state when FragmentStatePagerAdapter recreates it.
     */
    public static class PlaceHolderFragment extends Fragment {

        private static final String ARG_SECTION_ITEM = "section_item";
        private static final String ARG_SECTION_POSITION = "position_item";

        public static PlaceHolderFragment newInstance(CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult items, int itemPosition) {
            PlaceHolderFragment fragment = new PlaceHolderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SECTION_ITEM, new Gson().toJson(items));
            args.putInt(ARG_SECTION_POSITION, itemPosition);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_account_pager2, container, false);

            // The page position decides which period label is shown below.
            int position = getArguments().getInt(ARG_SECTION_POSITION);

            CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult items =
                    new Gson().fromJson(getArguments().getString(ARG_SECTION_ITEM),
                            CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult.class);

            if (items != null) {
                String balance = items.getCharged();
                TextView mDataFirstLoad = (TextView) rootView.findViewById(R.id.tvwRightValue);
                TextView mTime = (TextView) rootView.findViewById(R.id.tvwLeftValue);
                TextView mFirstLoad = (TextView) rootView.findViewById(R.id.tvwValue2);

                // The charged amount is formatted by roundedNumberViaLength, so a missing amount
                // sent as "null" shows "0 VNĐ".
                roundedNumberViaLength(balance, mDataFirstLoad);
                // Takes the record's period, or the not_found text when it is absent. Positions 0
                // to 2 then replace it with getPreviousMonth(1) to (3). Only pages at position 3
                // or higher keep the record's value, and convertDate shows it only if it parses as
                // MMyyyy.
                String period = items.getPeriod() != null && !items.getPeriod().equals("null") && !items.getPeriod().equals("") ?
                        items.getPeriod() :
                        getString(R.string.not_found);

                switch (position) {
                    case 2:
                        period = getPreviousMonth(3);
                        break;
                    case 1:
                        period = getPreviousMonth(2);
                        break;
                    case 0:
                        period = getPreviousMonth(1);
                        break;
                }
                mTime.setText(getActivity().getString(R.string.tv_chu_ky) + " " + convertDate(period));

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a page opens ThongTinThueBaoFragment with the "tra_sau"
                        // preference, which defaults to "0". The activity must be a MainActivity.
                        ThongTinThueBaoFragment fragmentFirst = new ThongTinThueBaoFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("tra_sau", SharePref.read("tra_sau", "0"));
                        fragmentFirst.setArguments(bundle);
                        ((MainActivity) getActivity()).addFragmentWithoutBaseFragment(fragmentFirst, fragmentFirst.TAG);
                    }
                });
            }

            return rootView;
        }

        /**
         * convert date time
         */
        public static String convertDate(String input) {
            // Parses MMyyyy and reformats it as MM/yyyy. Input that does not parse, such as the
            // not_found text, prints a stack trace and returns "".
            try {
                SimpleDateFormat inputFormatter = new SimpleDateFormat("MMyyyy");
                Date date = inputFormatter.parse(input);
                SimpleDateFormat outputFormatter = new SimpleDateFormat("MM/yyyy");
                return outputFormatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Same parse, but returns only the two-digit month, or "" when parsing fails.
         */
        public static String convertDateGetMonth(String input) {
            try {
                SimpleDateFormat inputFormatter = new SimpleDateFormat("MMyyyy");
                Date date = inputFormatter.parse(input);
                SimpleDateFormat outputFormatter = new SimpleDateFormat("MM");
                return outputFormatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Pager adapter that keeps a reference to the list it is given, mListLichSuNoVNPT. Changes to
     * that list appear after notifyDataSetChanged.
     */
    public class PrepaidPagerAdapter extends FragmentStatePagerAdapter {

        private List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items;

        private int currentPosition;

        public PrepaidPagerAdapter(FragmentManager fm, List<CustNonMobileLichSuNoModel.CustNonMobileLichSuNoResult> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // A position beyond the list, or a null list, yields no page.
            if (items == null || position >= items.size()) {
                return null;
            }
            return PlaceHolderFragment.newInstance(items.get(position), position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list was given.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate all pages, so
            // they always match the current list, including a result appended in onFailure.
            return POSITION_NONE;
        }
    }
}
