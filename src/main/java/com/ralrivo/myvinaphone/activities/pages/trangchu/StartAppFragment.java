/*
 * Runs the start screen, where the user tops up a phone or pays an invoice, and shows up to four
 * promotion news items. On view creation it registers the Firebase token for OTP delivery, runs
 * the version check once per process, and loads news; only a successful news response then
 * triggers the province list request. The radio groups, amount spinner, province and invoice
 * autocompletes, and QR scan callback all write shared fields (menhGiaTien, mProvinceId,
 * mProvinceIdNumber). The click handlers validate those fields and then hand off to
 * FenbeNoSdkManager.napTien or post a card recharge. The loading dialog must exist before any
 * request shows it.
 */
package com.ralrivo.myvinaphone.activities.pages.trangchu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MyCustomAutoCompleteTextViewAdapter;
import com.ralrivo.myvinaphone.activities.adapter.PromotionNewsAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerMenhGiatienAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVinaphone;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.QRCodeFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AboutModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.NewsModel;
import com.ralrivo.myvinaphone.activities.models.PostNewsModel;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.VersionAppModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartAppFragment extends BaseFragment implements QRCodeScannerCallback, RadioGroup.OnCheckedChangeListener {
    /**
     * Four is also the literal cap used when news results are copied into mNewsModelList.
     */
    public final static int MAX_ITEM_PROMOTION = 4;
    public final static int POPUP_WINDOW_WIDTH = 600;
    private APIService apiService;
    @BindView(R.id.rdNoiDia)
    RadioButton mRdNoiDia;
    @BindView(R.id.rdTheCao)
    RadioButton mRdTheCao;
    @BindView(R.id.rdMaHoaDon)
    RadioButton mRdBtnHoaDon;
    @BindView(R.id.rdDiDong)
    RadioButton mRdBtnDiDong;
    @BindView(R.id.rdQuocTe)
    RadioButton mRdQuocTe;
    @BindView(R.id.radioGroupThanhToan)
    RadioGroup mRgThanhToan;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.spChonTien)
    Spinner mSpChonTien;
    @BindView(R.id.rlTongTien)
    RelativeLayout mRlTongTien;
    @BindView(R.id.rlTongTienMobile)
    RelativeLayout mRlTongTienMobile;
    @BindView(R.id.etCardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;
    @BindView(R.id.etPhoneNumberTraSau)
    EditText mEtPhoneNumberTraSau;
    @BindView(R.id.lnPhoneNumber)
    LinearLayout mLnPhoneNumber;
    @BindView(R.id.etVoice)
    InstantAutoComplete mEtInvoice;
    @BindView(R.id.ivHome)
    ImageView mIvHome;
    @BindView(R.id.recyclerViewKM)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvXemThemTinTuc)
    TextView mTvXemThemTinTuc;
    @BindView(R.id.ivAddPaymentInvoiceSecond)
    TextView mTvAddPaymentSecond;
    @BindView(R.id.flStartApp)
    FrameLayout mFlStartApp;
    @BindView(R.id.ivSignIN)
    ImageView mIvSignIn;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.ivQrCode)
    ImageView mEtInvoiceQrCode;
    PromotionNewsAdapter mAdapter;
    /**
     * The same list instance is given to PromotionNewsAdapter, so items appended here appear after
     * notifyDataSetChanged without rebuilding the adapter.
     */
    public ArrayList<NewsModel.NewsItemModel> mNewsModelList = new ArrayList<>();
    public ArrayList<String> mListMenhGiaLien = new ArrayList<>();
    /**
     * Replaced by the stored list during view setup; getListProvince later clears and refills this
     * same object in place, so listeners that captured it see the fresh data.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    //List hóa đơn
    private MyCustomAutoCompleteTextViewAdapter autoCompleteTextViewAdapter;
    //List tỉnh
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    /**
     * Province display names in the same order as arrayListProvinces; this is the backing list of
     * the province autocomplete adapter.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    /**
     * Holds the payment code of the chosen province, not its id; onValidateThanhToan treats an
     * empty value as no province chosen.
     */
    private String mProvinceId = "";
    /**
     * Holds the province id of the chosen province, set together with mProvinceId.
     */
    private String mProvinceIdNumber = "";
    private boolean isCanNotAdd = false;
    /**
     * Digits-only amount from the spinner, e.g. "50.000" becomes "50000"; empty when the prompt
     * row or nothing is selected, which onValidateTTThe rejects.
     */
    private String menhGiaTien = "";
    /**
     * Tracks whether the loading dialog is shown so the validators hide it only when it is open.
     */
    private boolean isShowLoading;
    private SpinnerMenhGiatienAdapter mSpinnerMenhGiatienAdapter;
    @Override
    public int getFrameContainer() {
        return R.layout.activity_start_app;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // Must be set before any request below; every network method in this fragment enqueues
        // through this service.
        apiService = APIUtils.getSOService();
        mRdTheCao.setVisibility(View.GONE);
        // The loading dialog is created before the news request, which shows it, and the adapter
        // is created before the news callback notifies it.
        Get_hash_key();
        initProcessing();
        initRecyclerView();
        initOTPFCM(FirebaseInstanceId.getInstance().getToken(), "mobile_payment_recharge");
        arrayListProvinces = SharePref.loadProvinceList();
        // News loads only while the list is empty, so a view rebuilt on the same fragment instance
        // keeps its items and skips the news and province requests; the province list then comes
        // only from the stored copy.
        if (mNewsModelList != null && mNewsModelList.size() == 0) {
            getNewsResponse("VI", 1, 1);
        }
        // The static flag limits the version check to the first start screen shown in the process.
        if(!AppVNPT.isCheckUpdatePopup){
            initDataIntro();
            AppVNPT.isCheckUpdatePopup = true;
        }
        // Starts with the domestic amount list; onCheckedChanged switches lists when the user
        // picks another top-up type.
        initSpinnerMenhGiaTien(false);
        setUpAutoCompleteTextViewThanhToan(SharePref.loadListThanhToan());
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
        // Both radio groups share one listener; onCheckedChanged tells them apart by the checked
        // button id.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRgThanhToan.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onInitData() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivSignIN)
    void onClickLoginStartApp() {
    }

    //get news worker
    public void getNewsResponse(String mVi, int Type, int Page) {
        // The dialog stays visible across the chained province request; on the success path only
        // getListProvince hides it.
        showLoadingStartApp();
        PostNewsModel model = new PostNewsModel();
        model.setLang(mVi);
        model.setGroupId(Type);
        model.setPage(Page);
        apiService.postToGetNews(model).enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                // Copies at most four items, e.g. ten results add four and two
                                // results add two. Items are appended, not replacing earlier ones.
                                int count = Math.min(4, response.body().getResult().size());
                                for (int i = 0; i < count; i++) {
                                    mNewsModelList.add(response.body().getResult().get(i));
                                }
                                mAdapter.notifyDataSetChanged();

                                // The province request is sent only after a successful news
                                // response with error code "0".
                                getListProvince();
                            } else {
                                hideLoadingStartApp();
                                showToast(response.body().getMessage());
                            }
                        } else {
                            // A null result hides the dialog without a message and skips the
                            // province request.
                            hideLoadingStartApp();
                        }

                    } else {
                        Log.i("StartAppActivityJSON", "FAILED" + response.toString());
                        hideLoadingStartApp();
                    }
                } catch (Exception e) {
                    // Any exception, such as a null body, still hides the dialog so the screen is
                    // not left blocked.
                    hideLoadingStartApp();
                }
            }

            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                try {
                    hideLoadingStartApp();
                    // getString needs an attached fragment, so the timeout toast is skipped once
                    // the fragment is detached.
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getListProvince() {
        ProvincesPostModel model = new ProvincesPostModel();
        apiService.postProvinceList(model).enqueue(new Callback<ProvincesModel>() {
            @Override
            public void onResponse(Call<ProvincesModel> call, Response<ProvincesModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Clears and refills the shared list in place rather than replacing
                            // it.
                            if (arrayListProvinces.size() > 0) {
                                arrayListProvinces.clear();
                            }
                            arrayListProvinces.addAll(response.body().getResult());
                            if (mMaTinhListString.size() > 0) {
                                mMaTinhListString.clear();
                            }
                            for (int i = 0; i < arrayListProvinces.size(); i++) {
                                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
                            }
                            hideLoadingStartApp();
                            onHideKeyboard();
                            // Rebuilds the province adapter so the dropdown shows the fresh names.
                            setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
                        }
                    } else {
                        // errorBody().string() reads the error body as text for the toast; an
                        // exception here falls to the catch, which only hides the dialog.
                        showToast(response.errorBody().string());
                        hideLoadingStartApp();
                    }
                } catch (Exception e) {
                    hideLoadingStartApp();
                }
            }

            @Override
            public void onFailure(Call<ProvincesModel> call, Throwable t) {
                try {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoadingStartApp();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks the server for the latest Android version and, when the installed one compares lower,
     * shows a dialog whose button opens the store page for this package. Failures and missing
     * fields are ignored silently.
     */
    private void initDataIntro() {
            AboutModel model = new AboutModel();
            apiService.postVersionApp(model).enqueue(new Callback<VersionAppModel>() {
                @Override
                public void onResponse(Call<VersionAppModel> call, Response<VersionAppModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getResult().getAndroidVersion() != null && !response.body().getResult().getAndroidVersion().equals("")) {
                                try {
                                    // A detached fragment makes getMainActivity unusable here; the
                                    // resulting exception is swallowed by the outer catch.
                                    PackageInfo pInfo = getMainActivity().getPackageManager().getPackageInfo(getMainActivity().getPackageName(), 0);
                                    String currentVersion = pInfo.versionName;
                                    // Versions are compared part by part as integers, e.g.
                                    // "1.2.3" against "1.2.4" compares 3 < 4 in the last part, so
                                    // the update dialog shows. A version with non-digit characters
                                    // makes parseInt throw, the outer catch swallows it, and no
                                    // dialog appears.
                                    currentVersion = currentVersion.replaceAll("\\.", "");
                                    // The dot-stripped strings are used only for the emptiness
                                    // check below; the comparison uses the original version names.
                                    String latestVersion = response.body().getResult().getAndroidVersion();
                                    latestVersion = latestVersion.replaceAll("\\.", "");
                                    if (currentVersion != null && latestVersion != null && !currentVersion.equals("") && !latestVersion.equals("")) {
                                        // A negative result from compareVersion means the
                                        // installed version is older than the server version.
                                        if (FragmentHomeVinaphone.compareVersion(pInfo.versionName, response.body().getResult().getAndroidVersion()) < 0) {
                                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_update_version), true, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pInfo.packageName)));
                                                }
                                            });
                                        }
                                    }

                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<VersionAppModel> call, Throwable t) {
                }
            });
    }

    @OnClick(R.id.ivAddPaymentInvoiceSecond)
    void onClickThanhToan() {
        // The card branch needs the card radio, which setup hides; otherwise the amount is paid
        // through FenbeNoSdkManager.
        if (mRdTheCao.isChecked()) {
            // Called for its toast; the inline condition below re-checks the same rules and
            // decides whether to submit.
            onValidateRegister();
            if (mEtCardNumber != null) {
                if (mEtPhoneNumber != null && mEtPhoneNumber.getText().toString().length() >= 9 && mEtPhoneNumber.getText().toString().length() <= 13 && mEtCardNumber.getText().toString().length() > 0) {
                    // The entered phone gets the country code added, and the stored OTP value is
                    // sent with the current FCM token.
                    napTheDienThoai(CommonUtils.addCountryCode(mEtPhoneNumber.getText().toString()), mEtCardNumber.getText().toString(), FirebaseInstanceId.getInstance().getToken(), AppVNPT.RECHARD_MOBILE_FCM_OTP);
                }
            }
        } else {
            // The hand-off passes the logged-in subscriber number without country code, not the
            // number typed in mEtPhoneNumber.
            if(onValidateTTThe()){
                FenbeNoSdkManager.getInstance().napTien(getContext(),MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
            }
        }
    }

    @OnClick(R.id.ivNapTienWebview)
    void onClickThanhToanWebView() {
        // Receives payment keys (province code, invoice code, flags) depending on the selected
        // payment type.
        Bundle bundle = new Bundle();
        // With neither payment radio checked nothing happens.
        if (mRdBtnHoaDon.isChecked()) {
            if(onValidateThanhToan()){
                if (mProvinceId != null && !mProvinceId.equals("")) {
                    bundle.putString("ma_tinh", mProvinceId);
                }
                if (mProvinceIdNumber != null && !mProvinceIdNumber.equals("")) {
                    bundle.putString("ma_tinh_chu", mProvinceIdNumber);
                }
                if (!mEtInvoice.getText().toString().equals("")) {
                    bundle.putString("ma_hoa_don", mEtInvoice.getText().toString());
                }
                bundle.putString("TTNT", "1");
                bundle.putString("TYPE_TT", "0");
                // Requires both a province payment code and invoice text, which
                // onValidateThanhToan has already checked.
                if (mProvinceId!= null && !mProvinceId.equals("") && !mEtInvoice.getText().toString().equals("")) {
                    FenbeNoSdkManager.getInstance().napTien(getContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                }
            }
        } else if (mRdBtnDiDong.isChecked()) {
            // Mobile postpaid needs only a non-empty subscriber number; the empty case shows a
            // toast instead.
            if (!mEtPhoneNumberTraSau.getText().toString().equals("")) {
                bundle.putString("TT_SO_THUE_BAO", mEtPhoneNumberTraSau.getText().toString());
                bundle.putString("TYPE_TT", "1");
                bundle.putString("TTNT", "1");
                FenbeNoSdkManager.getInstance().napTien(getContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
            } else {
                showToast(getString(R.string.tv_request_phone_number));
            }
        }
    }

    @OnClick(R.id.tvXemThemTinTuc)
    void onClickXemThemTicTuc() {
        showNext(new NewsListDetailFragment(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.ivHome)
    void onClickHome() {
        // The host activity is finished before the welcome screen starts, so Back does not return
        // to it.
        getMainActivity().finish();
        startActivity(new Intent(getMainActivity(), WelcomeApplication.class));
    }

    /**
     * type true builds the international list with three amounts, false the domestic list with
     * five; row 0 in both is the prompt. The listener captures type, so each call replaces both
     * adapter and listener.
     */
    private void initSpinnerMenhGiaTien(boolean type) {
        if (mListMenhGiaLien.size() > 0) {
            mListMenhGiaLien.clear();
        }
        if (type) {
            mListMenhGiaLien.add(getString(R.string.tv_choose_payment_money));
            mListMenhGiaLien.add("100.000");
            mListMenhGiaLien.add("200.000");
            mListMenhGiaLien.add("500.000");

        } else {
            mListMenhGiaLien.add(getString(R.string.tv_choose_payment_money));
            mListMenhGiaLien.add("30.000");
            mListMenhGiaLien.add("50.000");
            mListMenhGiaLien.add("100.000");
            mListMenhGiaLien.add("200.000");
            mListMenhGiaLien.add("500.000");
        }

        mSpinnerMenhGiatienAdapter = new SpinnerMenhGiatienAdapter(getMainActivity(), R.layout.item_chat_luong_mang_ht_layout, mListMenhGiaLien);
        mSpChonTien.setAdapter(mSpinnerMenhGiatienAdapter);
        mSpChonTien.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Row positions map to the rows added above, e.g. in the domestic list position 2
                // is "50.000" and stores "50000"; position 0 stores "" so validation fails.
                if (type) {
                    switch (parent.getSelectedItemPosition()) {
                        case 0:
                            menhGiaTien = "";
                            break;
                        case 1:
                            menhGiaTien = "100000";
                            break;
                        case 2:
                            menhGiaTien = "200000";
                            break;
                        case 3:
                            menhGiaTien = "500000";
                            break;
                    }
                } else {
                    switch (parent.getSelectedItemPosition()) {
                        case 0:
                            menhGiaTien = "";
                            break;
                        case 1:
                            menhGiaTien = "30000";
                            break;
                        case 2:
                            menhGiaTien = "50000";
                            break;
                        case 3:
                            menhGiaTien = "100000";
                            break;
                        case 4:
                            menhGiaTien = "200000";
                            break;
                        case 5:
                            menhGiaTien = "500000";
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                menhGiaTien = "";
            }
        });
    }

    /**
     * Accepts a phone number of 9 to 13 characters and a non-empty card number. All failures are
     * joined by newlines into a single toast, and false is returned.
     */
    public boolean onValidateRegister() {
        String stringValidate = "";
        // Lengths 9 through 13 pass; e.g. an 8-character number adds the limit message.
        if (mEtPhoneNumber.getText().toString().length() < 9 || mEtPhoneNumber.getText().toString().length() > 13) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getContext().getString(R.string.phone_number_limit);
            } else {
                stringValidate = stringValidate + getContext().getString(R.string.phone_number_limit);
            }
        }
        if (mEtCardNumber.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getContext().getString(R.string.card_number_validate);
            } else {
                stringValidate = stringValidate + getContext().getString(R.string.card_number_validate);
            }
        }
        if (!TextUtils.isEmpty(stringValidate)) {
            Toast toast = Toast.makeText(getMainActivity(), stringValidate, Toast.LENGTH_LONG);
            toast.show();
            // Hides the dialog only when it is open, so a failed validation does not leave the
            // screen blocked.
            if (isShowLoading) {
                hideLoadingStartApp();
            }
            return false;
        }
        return true;
    }

    /**
     * Accepts a phone length of 10 to 12 characters and a chosen amount. For example 9 or 13
     * characters fail and 10 passes. Both failures are joined by a newline into one toast and
     * false is returned.
     */
    public boolean onValidateTTThe() {
        String stringValidate = "";
        if (mEtPhoneNumber.getText().toString().length() <= 9 || mEtPhoneNumber.getText().toString().length() >= 13) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getContext().getString(R.string.phone_number_limit);
            } else {
                stringValidate = stringValidate + getContext().getString(R.string.phone_number_limit);
            }
        }
        if (menhGiaTien.equals("")) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getString(R.string.tv_tien_tt);
            } else {
                stringValidate = stringValidate + getString(R.string.tv_tien_tt);
            }
        }
        if (!TextUtils.isEmpty(stringValidate)) {
            Toast toast = Toast.makeText(getMainActivity(), stringValidate, Toast.LENGTH_LONG);
            toast.show();
            if (isShowLoading) {
                hideLoadingStartApp();
            }
            return false;
        }
        return true;
    }
    /**
     * Requires invoice text and a province payment code. The code is set only by choosing from the
     * province dropdown, choosing a saved invoice, or a QR scan, so typing a province name by hand
     * does not satisfy it.
     */
    public boolean onValidateThanhToan() {
        String stringValidate = "";
        if (mEtInvoice.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                stringValidate = stringValidate + getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        // mProvinceId is initialised to "" and only assigned payment codes, so this equals check
        // does not meet a null from the initial state.
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(stringValidate)) {
                stringValidate = stringValidate + "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                stringValidate = stringValidate + getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (!TextUtils.isEmpty(stringValidate)) {
            Toast toast = Toast.makeText(getMainActivity(), stringValidate, Toast.LENGTH_LONG);
            toast.show();
            if (isShowLoading) {
                hideLoadingStartApp();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the province dropdown from arrayListProvinces; every call here passes that same list,
     * so listItems and the field refer to one object.
     */
    private void setUpAutoCompleteTextViewNhapTinh(final ArrayList<ProvincesModel.ProvicesListModel> listItems) {
        /**Set up adapter thông tin nhập tỉnh**/
        if (listItems != null && listItems.size() > 0) {
            if (mMaTinhListString.size() > 0) {
                mMaTinhListString.clear();
            }
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(),
                    R.layout.item_suggestion_list, mMaTinhListString);
            // Threshold 0 lets the dropdown open with empty text, which the touch listener relies
            // on.
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();
            mEtNhapTinh.setOnItemClickListener((parent, view, position, id) -> {
                for (int i = 0; i < listItems.size(); i++) {
                    // Matches the typed text against names ignoring case; if two provinces share a
                    // name, the last one wins.
                    if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                        mProvinceId = listItems.get(i).getPaymentCode();

                        mProvinceIdNumber = listItems.get(i).getProvinceId();

                    }
                }
            });
        }
        //EditText touch listener
        mEtNhapTinh.setOnTouchListener((v, event) -> {
            // Returning false lets the normal touch handling (focus, cursor) continue after the
            // dropdown opens.
            mEtNhapTinh.showDropDown();
            return false;
        });

    }

    /**
     * Reads the signing certificates of a fixed package, hashes each with a SHA digest, and logs
     * the Base64 text. The result is only logged; a missing package or other error is logged and
     * ignored.
     */
    public void Get_hash_key() {
        try {
            PackageInfo info = getMainActivity().getPackageManager().getPackageInfo("com.myvnpt.vnpt.myvnpt", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64 flag 0 is DEFAULT, which appends a line break to the encoded text.
                Log.i("hashkey", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * Nạp tiền điện thoại cart
     *
     * @param phoneNumber number phone
     * @param cardNumber  Card
     */
    private void napTheDienThoai(String phoneNumber, String cardNumber, String fcmRegisterTokenMobileNapTien, String fcmOtp) {
        // The dialog is hidden on every response path and on failure, but an exception in the
        // success path leaves only the earlier hide.
        showLoadingStartApp();
        NapTienDienThoaiCardPostModel model = new NapTienDienThoaiCardPostModel();
        model.setCardId(cardNumber);
        model.setPhoneNumber(phoneNumber);
        model.setSessionId(AppVNPT.API_SESSION_ID);
        // A null token or OTP is left unset in the request rather than sent as a value.
        if (fcmRegisterTokenMobileNapTien != null) {
            model.setFcmToken(fcmRegisterTokenMobileNapTien);
        }
        if (fcmOtp != null) {
            model.setFcmOtp(fcmOtp);
        }
        apiService.postNapTienTheCao(model).enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoadingStartApp();
                        // The message dialog appears only when the body serialises to JSON; its
                        // button clears the stored OTP and registers the token again.
                        if (response.body().toJson() != null) {
                            Log.i(TAG, response.body().toJson());
                            DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clearing the stored OTP before registering again means the
                                    // next card recharge does not reuse the value from this one.
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP = "";
                                    String FCMToken = FirebaseInstanceId.getInstance().getToken();
                                    initOTPFCM(FCMToken, "mobile_payment_recharge");
                                }
                            });
                        }
                    } else {
                        hideLoadingStartApp();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                try {
                    hideLoadingStartApp();
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gửi token Firebase Notification cho dịch vụ OTP
     *
     * @param token     Firebase Notification Token
     * @param otpfcmMsg OTP service
     */
    private void initOTPFCM(String token, String otpfcmMsg) {
        // Registers the FCM token and OTP service name against the current session; the response
        // is not acted on and failures are ignored.
        OTPFCMPostModel model = new OTPFCMPostModel();
        if (token != null) {
            model.setFcmToken(token);
        }
        model.setSession(AppVNPT.API_SESSION_ID);
        if (otpfcmMsg != null) {
            model.setOtpService(otpfcmMsg);
        }
        apiService.postOTPFCM(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        CommonModel getData = response.body();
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
     * Dữ liệu tự động điền khi nhập mã thanh toán
     */
    private void setUpAutoCompleteTextViewThanhToan(final ArrayList<InvoiceModelNew> listItems) {
        /** Lấy dữ liệu hóa đơn mã thanh toán**/
        if (listItems != null && listItems.size() > 0) {
            // Suggestions are the payment codes of saved invoices, in list order.
            ArrayList<String> listCusName = new ArrayList<>();
            if (listItems != null && listItems.size() > 0) {
                for (int i = 0; i < listItems.size(); i++) {
                    listCusName.add(listItems.get(i).getMaThanhToan());
                }
            }
            autoCompleteTextViewAdapter = new MyCustomAutoCompleteTextViewAdapter(getMainActivity(),
                    R.layout.item_suggestion_list, listCusName);
            mEtInvoice.setThreshold(0);
            mEtInvoice.setAdapter(autoCompleteTextViewAdapter);
            autoCompleteTextViewAdapter.notifyDataSetChanged();
            mEtInvoice.setOnItemClickListener((parent, view, position, id) -> {
                // position indexes listItems directly, which assumes the dropdown rows keep the
                // same order as the saved list.
                mEtInvoice.setText(listItems.get(position).getMaThanhToan());
                if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                        // Finds the province whose id equals the saved invoice's province id and
                        // fills the payment code, province id and province text from it.
                        if (arrayListProvinces.get(i).getProvinceId().equals(listItems.get(position).getProvinceId())) {
                            mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                            mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                            mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                        }
                    }
                }
            });
        }
        //EditText touch listener
        mEtInvoice.setOnTouchListener((v, event) -> {
            mEtInvoice.showDropDown();
            return false;
        });

    }

    /**
     * Mở Qrcode
     */
    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        // Opening the scanner needs the camera permission first; the scan result returns through
        // onScannerListener.
        checkCameraPermission(getMainActivity());
    }

    /**
     * RecyclerView:Promotion News
     */
    private void initRecyclerView() {
        mAdapter = new PromotionNewsAdapter(getMainActivity(), mNewsModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Disabling split touches stops two fingers from acting on two news rows at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with the enclosing layout instead of
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * Check Permission Camera
     *
     * @param context context
     */
    public void checkCameraPermission(Context context) {
        // Runtime permissions exist from API 23; older versions grant camera access at install, so
        // the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The context is cast to Activity, so callers must pass an activity; 999 is the
            // request code for this permission request.
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999,
                    () -> {
                        QRCodeFragment qrCodeFragment = new QRCodeFragment();
                        // Registers this fragment so the scanned invoice code and province reach
                        // onScannerListener.
                        qrCodeFragment.setOnQRCodeScannerListener(StartAppFragment.this);
                        showNext(qrCodeFragment, AnimationType.NONE, true);
                    }

            );
        } else {
            QRCodeFragment qrCodeFragment = new QRCodeFragment();
            qrCodeFragment.setOnQRCodeScannerListener(StartAppFragment.this);
            showNext(qrCodeFragment, AnimationType.NONE, true);

        }
    }

    /**
     * Return data from QRCodeFragment after scan complete
     *
     * @param data rawResult data
     */
    @Override
    public void onScannerListener(String data, String provincesId) {
        if (data != null) {
            mEtInvoice.setText(data);
        }
        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                // Unlike the invoice dropdown, the scanned value is matched against the payment
                // code, not the province id.
                if (arrayListProvinces.get(i).getPaymentCode().equals(provincesId)) {
                    mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                    mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                    mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                }
            }
        }
        // After a 300 ms delay the validation runs so a toast reports any field the scan did not
        // fill.
        new Handler().postDelayed(() -> {
            onValidateThanhToan();
            if (data != null && data.length() > 0) {
                data.equals("");
            }
        }, 300);
    }

    //init process
    private void initProcessing() {
        // Built once per view; showLoadingStartApp and hideLoadingStartApp reuse it, and it cannot
        // be cancelled by Back or outside touch.
        loadingDialog = new Dialog(getMainActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_progress_dialog);
    }

    private Dialog loadingDialog;

    public void showLoadingStartApp() {
        loadingDialog.show();
        isShowLoading = true;
    }

    public void hideLoadingStartApp() {
        // hide keeps the dialog for reuse; only onDestroyView dismisses it.
        loadingDialog.hide();
        isShowLoading = false;
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view is destroyed keeps the dialog from outliving its window.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Domestic and international both show the amount spinner with their own amount list; the
        // card option swaps the spinner for the card number field.
        if (checkedId == R.id.rdNoiDia) {
            mSpChonTien.setVisibility(View.VISIBLE);
            mEtCardNumber.setVisibility(View.GONE);
            initSpinnerMenhGiaTien(false);
        } else if (checkedId == R.id.rdTheCao) {
            mSpChonTien.setVisibility(View.GONE);
            mEtCardNumber.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rdDiDong) {
            mEtPhoneNumberTraSau.setVisibility(View.VISIBLE);
            mLnPhoneNumber.setVisibility(View.GONE);
            mEtNhapTinh.setVisibility(View.GONE);
        } else if (checkedId == R.id.rdMaHoaDon) {
            mEtPhoneNumberTraSau.setVisibility(View.GONE);
            mLnPhoneNumber.setVisibility(View.VISIBLE);
            mEtNhapTinh.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rdQuocTe) {
            mSpChonTien.setVisibility(View.VISIBLE);
            mEtCardNumber.setVisibility(View.GONE);
            initSpinnerMenhGiaTien(true);
        }
    }

}
