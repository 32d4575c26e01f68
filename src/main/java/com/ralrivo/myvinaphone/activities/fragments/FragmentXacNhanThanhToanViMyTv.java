/*
 * Shows and pays a bill whose details arrive as a serialized QR payload in the fragment arguments.
 * onInitData copies that payload and the other arguments into fields and labels. The confirm
 * button first posts the amount and QR info to postCheckValidQrMyTv, and only an error code of 00
 * goes on to processThanhToan. That method either starts the wallet flow or hands amount, province
 * and package data to DanhSachNganHangFragment for card payment. In the wallet flow, initViPha01
 * opens a transaction and an OTP dialog whose confirm calls initViPha02, with the OTP id and
 * transaction id kept in fields in between and the wallet token read from and written to SharePref
 * under token_vi.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.application.QrVnPayContent;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CheckPhoneViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01Model;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01PayBillModel;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha02Model;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckPhoneViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha01PostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha02PostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inflates fragment_xac_nhan_thanh_toanmytv through BaseFragment and listens to its own
 * payment-method RadioGroup. Choosing an option calls onCheckedChanged, which swaps the visible
 * amount panel and shows or removes the confirm block that processThanhToan later reads through
 * the radio buttons' checked state.
 */
public class FragmentXacNhanThanhToanViMyTv extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    String textHeaderAccount;
    String textHeader;
    String tenKhachHang;
    /**
     * Both services are assigned APIUtils.getSOService() in onInitData. apiService makes only the
     * QR validity check, and apiServicePay sends every wallet phase request, so neither can be
     * used before onInitData has run.
     */
    APIService apiService;
    APIService apiServicePay;

    @BindView(R.id.ivBack) ImageView mIvBack;
    @BindView(R.id.rdFenbeNo) RadioButton mRdFenbeNo;
    @BindView(R.id.rdNoiDia) RadioButton mRdNoiDia;
    @BindView(R.id.rdQuocTe) RadioButton mRdQuocTe;
    @BindView(R.id.radioGroupThanhToanVi) RadioGroup mRdGroupThanhToan;
    @BindView(R.id.rlThongTinTienVNPT) RelativeLayout mRlThongTinVNPT;
    @BindView(R.id.rlThongTinTienNoiDia) RelativeLayout mRlThongTinTienNoiDia;
    @BindView(R.id.rlThongTinTienQuocTe) RelativeLayout mRlThongTinQuocTe;
    @BindView(R.id.soTienFenbeNo) TextView mTvSoTienFenbeNo;
    @BindView(R.id.tvGachChietKhau) TextView mTvChietKhau;
    @BindView(R.id.soTienQuocTe) TextView mTvTienQuocTe;
    @BindView(R.id.soTienNoiDia) TextView mTvTienNoiDia;
    @BindView(R.id.checkBoxBaoMat) CheckBox mCbBaoMat;
    @BindView(R.id.tvThoiHanThanhToan) TextView tvThoiHanThanhToan;
    @BindView(R.id.tvMaKhachHang) TextView tvMaKhachHang;
    @BindView(R.id.tvTienThanhToan) TextView tvTienThanhToan;
    @BindView(R.id.tvTitleToolbar) TextView mTvTitleToolbar;
    @BindView(R.id.btnXacNhan) Button mBtnXacNhan;
    @BindView(R.id.rlConfirmXacNhanThanhToan) RelativeLayout mRlConfirm;
    @BindView(R.id.rootview) LinearLayout rootview;
    @BindView(R.id.toolbarFake) RelativeLayout toolbarFake;
    @BindView(R.id.tvThanhToanCho) TextView tvThanhToanCho;
    @BindView(R.id.tvMaTinh) TextView tvMaTinh;
    @BindView(R.id.tvMaGoiCuoc) TextView tvMaGoiCuoc;
    @BindView(R.id.tvSoThang) TextView tvSoThang;
    @BindView(R.id.tvTenGoiCuoc) TextView tvTenGoiCuoc;
    /**
     * Deserialized from the QRCONTENT argument. When it is null, none of the bill fields are
     * filled and soTien stays null, so the confirm button only shows a toast.
     */
    private QrVnPayContent mQrContent;
    /**
     * Raw QR info, passed unchanged to the server in checkQrValid.
     */
    private String qrInfo;
    /**
     * Starts empty and is replaced by the payload's bill number. It is sent as billNumber in phase
     * one and as bill_number to the bank screen.
     */
    private String requestId = "";

    /**
     * Groups digits in threes for the amount label using the default locale's separators. For
     * example, the int 150000 parsed in onInitData becomes 150,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");


    /**
     * The amount exactly as the payload gives it, kept as a string. It stays null until onInitData
     * finds a non-empty amount, and onClickXacNhan refuses to continue while it is null or empty.
     */
    String soTien;
    String mProvinceIdNumber = "";
    /**
     * Province code taken from the second #-separated part of the QR extra info. It is passed as
     * province to both wallet phases and as ma_tinh to the bank screen. When it is empty, phase
     * two goes to the non-bill endpoint.
     */
    String mProvinceIdCode = "";
    String mInvoiceNumber = "";
    /**
     * Holds the payload's customer id. It is sent as ma_tt in phase one, as paymentCode in phase
     * two, and as ma_hoa_don to the bank screen when non-empty.
     */
    String mInvoiceId = "";
    /**
     * soThang, matocdoc and ctkm_id are the months, package code and promotion id parsed from the
     * QR extra info. They stay null when the info has too few parts, and are copied into both the
     * phase-one model and the bank-screen bundle.
     */
    private String soThang;
    private String matocdoc;
    private String ctkm_id;


    String typeThanhToan = "";
    /**
     * Read from the TTNT argument. Values 0 and 2 send the subscriber number to the bank screen,
     * while any other value sends region, options, bill month and an invoice id instead. A value
     * of 1 keeps isClickQuocTe set when the user leaves the international option.
     */
    String thanhToanNapTien = "";
    String soThueBao = "";
    String regionId = "";
    String options = "";
    String billMonth = "";
    String isNoiDia = "";
    String soTienChietKhau = "";
    String fromType = "";
    String topupType= "";
    private boolean isCanNotAdd = false;
    /**
     * Both are filled from a successful phase-one response and read when the OTP dialog's confirm
     * is tapped. initViPha02 clears them before building its request, so a later attempt only sees
     * ids that a new phase-one response has set.
     */
    String mOTPId = "";
    String mTransactionId = "";
    boolean OPEN_CARD = false;
    /**
     * Set as soon as the international option is chosen. It is cleared when another option is
     * chosen, but only if an amount exists and thanhToanNapTien is not 1.
     */
    boolean isClickQuocTe = false;


    /**
     * Layout resource the base class inflates for this screen.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_xac_nhan_thanh_toanmytv;
    }

    /**
     * The base back button is hidden. Going back is handled by the screen's own ivBack, which sits
     * in toolbarFake and is made visible in onInitData.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Left empty; the title is set on mTvTitleToolbar in onInitData instead.
     */
    @Override
    public void setupActionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Reads the QR payload and the other arguments into fields and labels. Everything after the
     * service setup sits in one try block, so an exception anywhere skips every later argument
     * read and leaves those fields at their defaults. One example is Integer.parseInt failing on
     * the amount.
     */
    @Override
    protected void onInitData() {
        toolbarFake.setVisibility(View.VISIBLE);
        mTvTitleToolbar.setText(R.string.sThanhToan);
        apiService = APIUtils.getSOService();
        apiServicePay = APIUtils.getSOService();
        // Registers this fragment so that picking a payment method calls onCheckedChanged.
        mRdGroupThanhToan.setOnCheckedChangeListener(this);
        try {
            Bundle bundle = getArguments();
            // If getArguments() returns null, the NullPointerException on this line is caught at
            // the bottom of the method and every field keeps its initial value.
            mQrContent = (QrVnPayContent) bundle.getSerializable("QRCONTENT");
            if(mQrContent!=null){
                qrInfo = mQrContent.getQrInfo();
                requestId = mQrContent.getBillNumber();
                tvThanhToanCho.setText(mQrContent.getMerchantName());
                tvThoiHanThanhToan.setText(mQrContent.getPaymentDate());
                // The payment term is expected in yyMMddHHmm form. When it parses, the converted
                // text replaces the payment date shown just above. When any step throws, the
                // payment date stays on screen.
                String paymentTerm = mQrContent.getPaymentTerm();
                if(!TextUtils.isEmpty(paymentTerm)){
                    try {
                        Date dateParam = Utils.convertDateFromString(paymentTerm,"yyMMddHHmm");
                        java.sql.Timestamp str = Utils.createDateTimestamp(dateParam);
                        String newStr = Utils.getDateYYYYMMDDHH24MIVN(str);
                        tvThoiHanThanhToan.setText(newStr);
                    }catch (Exception e){

                    }


                }
                tvMaKhachHang.setText(mQrContent.getCustomerId());
                // The customer id doubles as the invoice id used by both payment paths.
                mInvoiceId = mQrContent.getCustomerId();
                // Integer.parseInt accepts only whole numbers up to 2147483647. An amount of
                // 150000 shows as 150,000đ and is stored in soTien. A value such as 150000.0
                // throws, which ends onInitData's reading early and leaves soTien null.
                if(!TextUtils.isEmpty(mQrContent.getAmount())) {
                    tvTienThanhToan.setText(nft.format(Integer.parseInt(mQrContent.getAmount())) + "đ");
                    soTien = mQrContent.getAmount();
                }else{
                    tvTienThanhToan.setVisibility(View.GONE);
                }

                // moreInfor: MYTVSELTCARE#province#package#months#promotion[#packageName]
                if(!TextUtils.isEmpty(mQrContent.getMoreInfor()) && mQrContent.getMoreInfor().indexOf("MYTVSELTCARE") == 0){
                    String[] moreinfos = mQrContent.getMoreInfor().split("#");
                    Log.d("abcd", "QR content" + moreinfos.toString());
                    // Tracing a payload whose parts after the prefix are P01, G5, 6 and K2: the
                    // split gives five parts, so the province is P01, the package is G5, the
                    // months are 6 and the promotion is K2. No package-name label is set because
                    // there is no sixth part. With fewer than four parts, none of these fields are
                    // touched.
                    if(moreinfos.length>3){

                        tvMaTinh.setText(moreinfos[1]);
                        tvMaGoiCuoc.setText(moreinfos[2]);
                        tvSoThang.setText(moreinfos[3]);
                        soThang = moreinfos[3];
                        matocdoc = moreinfos[2];
                        mProvinceIdCode = moreinfos[1];
                        if(moreinfos.length>4){
                            ctkm_id = moreinfos[4];
                        }

                        if(moreinfos.length>5){
                            tvTenGoiCuoc.setText(moreinfos[5]);
                        }
                    }
                }
            }
            // The remaining arguments use empty-string defaults, so these fields are non-null once
            // this point is reached, whether a key is missing or mapped to null.
            textHeader = bundle.getString("header", "");
            textHeaderAccount = bundle.getString("header_acc", "");
            tenKhachHang = bundle.getString("ten_khach", "");
            fromType = bundle.getString("from_type", "");
            soThueBao = bundle.getString("TT_SO_THUE_BAO", "");
            mProvinceIdNumber = bundle.getString("ma_tinh_chu", "");
            mInvoiceNumber = bundle.getString("ma_hoa_don", "");

            typeThanhToan = bundle.getString("TYPE_TT", "");
            thanhToanNapTien = bundle.getString("TTNT", "");

            // The key "0" is the same key processThanhToan fills with 0 for rdNoiDia and 1 for
            // rdQuocTe.
            isNoiDia = bundle.getString("0", "");
            topupType = bundle.getString("topup_type", "");
            // Defaults to false when Constants.OPEN_CARD is absent.
            OPEN_CARD = bundle.getBoolean(Constants.OPEN_CARD, false);

            // With an amount present, the wallet option's labels start filled and the confirm
            // block starts visible. This matches what onCheckedChanged shows when rdFenbeNo is
            // picked, so the screen is right before the user touches the radio group.
            if(soTien != null && !soTien.equals("")) {
                soTienChietKhau = String.valueOf(soTien);
                mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                // OR-ing the strike-through flag into the current flags keeps any paint flags
                // already set on the view.
                mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mRlConfirm.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Returns to the previous screen through the hosting activity.
     */
    @OnClick(R.id.ivBack) void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Opens the terms page with ACTION_VIEW in a new task. If no activity handles it, the intent's
     * package is cleared and startActivity is called once more.
     */
    @OnClick(R.id.tvQuyDien) void onClickQuyDinh() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://wallet.example/bill/help/dieukhoan"));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getMainActivity().startActivity(browserIntent);
        }catch (ActivityNotFoundException e){
            browserIntent.setPackage(null);
            getMainActivity().startActivity(browserIntent);
        }
    }

    /**
     * Same pattern as onClickQuyDinh, here for the privacy-policy page.
     */
    @OnClick(R.id.tv_policy) void onClickQuyenRiengTu() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://wallet.example/bill/help/chinhsachquyenriengtu"));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getMainActivity().startActivity(browserIntent);
        }catch (ActivityNotFoundException e){
            browserIntent.setPackage(null);
            getMainActivity().startActivity(browserIntent);
        }
    }


    /**
     * Confirm button. It needs an amount from the QR payload and otherwise shows a toast. Payment
     * itself starts only from checkQrValid's success callback, after the server has accepted the
     * QR content and amount.
     */
    @OnClick(R.id.btnXacNhan) void onClickXacNhan() {
        if(soTien == null || soTien.equalsIgnoreCase("")){
            showToast(getString(R.string.sNotifyChuaNhapThe));
            return;
        }

        //MY TV
        checkQrValid(soTien, qrInfo);

    }

    /**
     * Chooses the payment path from the radio group: rdFenbeNo pays from the wallet, and any other
     * state, including no selection, hands off to the bank list. Both paths need non-empty shared
     * API_SESSION_ID and API_MSISDN values; otherwise setNotifyRequired asks the user to log in.
     */
    public void processThanhToan() {
        if (mRdFenbeNo.isChecked()) {
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {

                if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
                    return;
                }

                // The checkbox gates only the wallet path; the card path below never reads it.
                if (mCbBaoMat.isChecked()) {
                    // Reloading the token from SharePref picks up a token that an earlier
                    // phase-one response refreshed. A stored token skips the phone check. An empty
                    // one triggers postCheckPhoneViDienTuAccount to find out whether the number
                    // has a wallet.
                    AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi","");
                    Log.d("abcd", "tokenVi()");
                    if (!AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
                    if (onValidateSubmit()) {
                        Log.d("abcd", "1");
                        // The payer number has its country code removed and soThueBao is the
                        // target number. mProvinceIdCode, mInvoiceId and requestId come from the
                        // QR payload.
                        initViPha01(topupType, soTien, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), soThueBao, AppVNPT.TOKEN_VI_DIEN_TU, mProvinceIdCode, mInvoiceId,requestId );
                    }
                    } else {
                        Log.d("abcd", "2");
                        CheckPhoneViDienTuPostModel mModel = new CheckPhoneViDienTuPostModel(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                        AppVNPT.API_MY_VNPT.postCheckPhoneViDienTuAccount(mModel).enqueue(new Callback<CheckPhoneViDienTuResponse>() {
                            @Override
                            public void onResponse(Call<CheckPhoneViDienTuResponse> call, Response<CheckPhoneViDienTuResponse> response) {
                                try {
                                    if (!response.isSuccessful())
                                        return;
                                    hideLoading();
                                    if (response.body() != null) {
                                        CheckPhoneViDienTuResponse mDienTuResponse = response.body();
                                        AppVNPT.API_ERROR_VI = response.body().getErrorCode();
                                        Log.d(TAG, "error_code: " + mDienTuResponse.getErrorCode());
                                        // A refreshed token from the response is kept in memory;
                                        // otherwise the stored token is loaded again. Branch 01
                                        // below checks SharePref, not this in-memory token. So a
                                        // refresh token alone, with nothing stored, still leads to
                                        // the registration web view.
                                        if (mDienTuResponse.getTokenRefresh() != null) {
                                            AppVNPT.TOKEN_VI_DIEN_TU = mDienTuResponse.getTokenRefresh();
                                        } else {
                                            AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi", "");
                                        }
                                        // Code 08 shows a toast and opens AddViDienTuFragment.
                                        // Code 01 pays when a token is stored and otherwise opens
                                        // the registration web view with from_type
                                        // xacNhanThongTin. Any other code opens the web view with
                                        // from_type homevi.
                                        if (AppVNPT.API_ERROR_VI.equals("08")) {
                                            showToast(getString(R.string.tv_thong_bao_chua_co_vi));
                                            AddViDienTuFragment mAddViDienTuFragment = new AddViDienTuFragment();
                                            showNextWithoutBase(mAddViDienTuFragment, mAddViDienTuFragment.getTag());
                                        } else if (AppVNPT.API_ERROR_VI.equals("01")) {
                                            if (!SharePref.read("token_vi", "").equals("")) {
                                                if (onValidateSubmit()) {
                                                    initViPha01(topupType, soTien, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), soThueBao, AppVNPT.TOKEN_VI_DIEN_TU, mProvinceIdCode, mInvoiceId,requestId);
                                                }
                                            } else {
                                                WebViewDangKyViDienTuFragment mWebViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                                Bundle mBundle = new Bundle();
                                                mBundle.putString("from_type", "xacNhanThongTin");
                                                mWebViewDangKyViDienTuFragment.setArguments(mBundle);
                                                FragmentXacNhanThanhToanViMyTv.this.showNext(mWebViewDangKyViDienTuFragment, AnimationType.Horizontal, true);
                                            }
                                        } else {
                                            WebViewDangKyViDienTuFragment mWebViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("from_type", "homevi");
                                            mWebViewDangKyViDienTuFragment.setArguments(mBundle);
                                            FragmentXacNhanThanhToanViMyTv.this.showNext(mWebViewDangKyViDienTuFragment, AnimationType.Horizontal, true);
                                        }
                                    } else {
                                        Log.d(TAG, "Failed: " + response.errorBody());
                                    }
                                } catch (Exception ex) {
                                }

                            }

                            @Override
                            public void onFailure(Call<CheckPhoneViDienTuResponse> call, Throwable t) {
                                Log.d(TAG, "Failed/" + t.getMessage());
                                hideLoading();
                            }
                        });

                    }

                } else {
                    // With the checkbox unticked, the wallet path stops at a toast.
                    showToast(getString(R.string.tv_chua_ch0n_dk_pay));

                }

            } else {
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }
        } else {

            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
                    return;
                }

                // scanqr is fixed at 1. The package, months, promotion and bill number from the QR
                // travel with the amount and province in every case.
                DanhSachNganHangFragment mDanhSachNganHangFragment = new DanhSachNganHangFragment();
                Bundle mBundleEnd = new Bundle();
                mBundleEnd.putString("TT_TIEN", soTien);
                mBundleEnd.putString("ma_tinh", mProvinceIdCode);
                mBundleEnd.putString("TTNT", thanhToanNapTien);
                mBundleEnd.putString("topup_type", topupType);
                mBundleEnd.putString("scanqr", "1");
                mBundleEnd.putString("matocdoc", matocdoc);
                mBundleEnd.putString("sothang", soThang);
                mBundleEnd.putString("ctkm_id", ctkm_id);
                mBundleEnd.putString("bill_number", requestId);

                // TTNT values 0 and 2 build the same bundle and log the same event. Only the other
                // values log eNapTien_NapThe and add region, options, bill month and an invoice
                // id.
                if (thanhToanNapTien.equals("0")) {
                    AppVNPT.getInstance().sendEventLog("eNapTien_ThanhToan");

                    mBundleEnd.putString("TT_SO_THUE_BAO", soThueBao);
                    // Key "0" gets 0 for rdNoiDia and 1 for rdQuocTe, and is left out when neither
                    // is checked.
                    if (mRdNoiDia.isChecked()) {
                        mBundleEnd.putString("0", "0");
                    } else if (mRdQuocTe.isChecked()) {
                        mBundleEnd.putString("0", "1");
                    }
                } else if (thanhToanNapTien.equals("2")) {
                    AppVNPT.getInstance().sendEventLog("eNapTien_ThanhToan");
                    mBundleEnd.putString("TT_SO_THUE_BAO", soThueBao);
                    if (mRdNoiDia.isChecked()) {
                        mBundleEnd.putString("0", "0");
                    } else if (mRdQuocTe.isChecked()) {
                        mBundleEnd.putString("0", "1");
                    }
                } else {
                    AppVNPT.getInstance().sendEventLog("eNapTien_NapThe");
                    // regionId, options and billMonth are never reassigned in this class, so the
                    // bank screen receives empty strings for them.
                    mBundleEnd.putString("region", regionId);
                    mBundleEnd.putString("options", options);
                    mBundleEnd.putString("bill_month", billMonth);
                    // Falls back to the subscriber number when the QR gave no customer id.
                    if (!mInvoiceId.equals("")) {
                        mBundleEnd.putString("ma_hoa_don", mInvoiceId);
                    } else {
                        mBundleEnd.putString("ma_hoa_don", soThueBao);
                    }


                    if (mRdNoiDia.isChecked()) {
                        mBundleEnd.putString("0", "0");
                    } else if (mRdQuocTe.isChecked()) {
                        mBundleEnd.putString("0", "1");
                    }
                }

                mDanhSachNganHangFragment.setArguments(mBundleEnd);
                showNext(mDanhSachNganHangFragment, AnimationType.Horizontal, true);
            } else {
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }
        }
    }

    /**
     * Phase one of a wallet bill payment. It builds ThanhToanViPha01PostModel and posts it to
     * postKhoiTaoViPha01HoaDon. On code 00 it keeps the OTP and transaction ids and opens an OTP
     * dialog whose confirm runs initViPha02 with the same amount, numbers, token, province and
     * customer id.
     */
    private void initViPha01(String topupType, String amount, String phoneNumber, String targetPhoneNumber, String tokenVi, String maTinhVNP, String maKH, String billNumber) {
        ThanhToanViPha01PostModel mModel = new ThanhToanViPha01PostModel();
        // Strips the text .0, so 50000.0 is sent as 50000 and 50000 passes unchanged. The stripped
        // value is also what phase two sends.
        String amountReplace = amount.replace(".0", "");
        // Null or empty arguments are left unset on the model. The exceptions are topup type, ref
        // type and ref id, which are set to empty strings explicitly.
        if (topupType != null && !topupType.equals("")) {
            mModel.setTopypType(topupType);
        } else{
            mModel.setTopypType("");
        }
        if (amount != null && !amount.equals("")) {
            mModel.setAmount(amountReplace);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            mModel.setPhoneNumber(phoneNumber);
        }
        if (tokenVi != null && !tokenVi.equals("")) {
            mModel.setTokenVi(tokenVi);
        }
        if (targetPhoneNumber != null && !targetPhoneNumber.equals("")) {
            mModel.setTargetPhoneNumber(targetPhoneNumber);
        }
        // With a session, the request is tagged with the customer ref type and the shared
        // API_CUST_ID. Without one, both are sent empty.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mModel.setRefType("MYVNPT_CUSTOMER_ID");
            mModel.setRefId(AppVNPT.API_CUST_ID);
        } else {
            mModel.setRefType("");
            mModel.setRefId("");
        }
        if (billNumber != null && !billNumber.equals("")) {
            mModel.setBillNumber(billNumber);
        }
        // showLoading runs before the call, and each response branch below, as well as onFailure,
        // calls hideLoading.
        showLoading();

        // Province, customer id, package, months and promotion are set even when empty or null,
        // unlike the guarded fields above.
        mModel.setProvince(maTinhVNP);
        mModel.setMa_tt(maKH);
        mModel.setMatocdoc(matocdoc);
        mModel.setSothang(soThang);
        mModel.setCtkmId(ctkm_id);



        Log.d("abcd", "init thanh toan():");
        apiServicePay.postKhoiTaoViPha01HoaDon(mModel).enqueue(new Callback<ThanhToanViPha01PayBillModel>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01PayBillModel> call, Response<ThanhToanViPha01PayBillModel> response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.d("abcd", "co loi2():");
                        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        hideLoading();
                        return;
                    }
                    if (response.body() != null) {
                        Log.d("abcd", "body():" + response.body());
                        // A non-empty refreshed token replaces the stored one, so the next
                        // processThanhToan reads it from SharePref. Phase two from this dialog
                        // still receives the tokenVi argument passed in here.
                        if(response.body().getTokenRefresh() != null && !response.body().getTokenRefresh().equals("")){
                            SharePref.write("token_vi", "" + response.body().getTokenRefresh());
                        }

                        Log.d("abcd", "body(): token refreshed=" + (response.body().getTokenRefresh() != null));
                        if (response.body().getErrorCode() != null) {
                            Log.d("abcd", "getErrorcode():" + response.body().getErrorCode());
                            if (response.body().getErrorCode().equals("00")) {
                                if(response.body().getDataModel() != null){
                                    try {
                                        // The ids are kept only when a transaction id is present;
                                        // otherwise the fields keep whatever they held.
                                        if(response.body().getDataModel()!=null && response.body().getDataModel().getTransactionId()!=null) {
                                            mOTPId = response.body().getDataModel().getOtpId();
                                            mTransactionId = response.body().getDataModel().getTransactionId();
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }

                                // setCancelable(false) stops back presses and outside touches from
                                // closing the dialog. Only the cancel button, or confirm with a
                                // non-empty OTP, closes it, over a background dimmed to 0.6.
                                Dialog dialog = new Dialog(getMainActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialog_alert_enter_otp_vi);
                                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                lp.dimAmount = .6f;
                                dialog.getWindow().setAttributes(lp);
                                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                RelativeLayout mBtnOk = dialog.findViewById(R.id.rlButtonConfirm);
                                RelativeLayout mBtnCancel = dialog.findViewById(R.id.rlButtonCancel);
                                EditText etOtp = dialog.findViewById(R.id.etOtp);
                                mBtnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (!etOtp.getText().toString().equals("")) {
                                            // The merchant id comes from this phase-one response.
                                            // mOTPId and mTransactionId are read when confirm is
                                            // tapped, not when the dialog opened.
                                            initViPha02(amountReplace, phoneNumber, targetPhoneNumber, tokenVi, mOTPId, etOtp.getText().toString(), mTransactionId, response.body().getMerChantOrIder(), maTinhVNP, maKH);
                                            dialog.dismiss();
                                        } else {
                                            Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                hideLoading();
                            } else if(response.body().getErrorCode().equals("112") || response.body().getErrorCode().equals("60")){
                                hideLoading();
                                if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                    showToast(response.body().getErrorDescription());
                                }
                                WebViewDangKyViDienTuFragment mWebViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("from_type", "xacNhanThongTin");
                                mWebViewDangKyViDienTuFragment.setArguments(mBundle);
                                FragmentXacNhanThanhToanViMyTv.this.showNext(mWebViewDangKyViDienTuFragment, AnimationType.Horizontal, true);
                            }else {
                                hideLoading();
                                if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                    showToast(response.body().getErrorDescription());
                                }
                            }
                        }else if(response.body().getResponseCode() !=null){
                            hideLoading();
                            if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                showToast(response.body().getErrorDescription());
                            }
                        }else {
                            Log.d("abcd", "co loi 3():");

                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            hideLoading();
                        }
                    } else {
                        Log.d("abcd", "co loi():");

                        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        hideLoading();
                    }
                }catch (Exception ex){
                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01PayBillModel> call, Throwable t) {
                Log.d("abcd", "co loi 4:");

                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                hideLoading();
            }
        });
    }

    /**
     * Phase one for a top-up without bill data. It posts to postKhoiTaoViPha01 with no bill
     * number, province or package fields, and reads topupType from the field rather than a
     * parameter. It takes the OTP and transaction ids from a JSON string in the response's data.
     */
    private void initViPha01Case2(String amount, String phoneNumber, String targetPhoneNumber, String tokenVi, String maTinhVNP, String maKH) {
        ThanhToanViPha01PostModel mModel = new ThanhToanViPha01PostModel();
        // Removes every dot, so a grouped 50.000 becomes 50000.
        String amountReplace = amount.replace(".", "");
        if (topupType != null && !topupType.equals("")) {
            mModel.setTopypType(topupType);
        } else {
            mModel.setTopypType("");
        }
        if (amount != null && !amount.equals("")) {
            mModel.setAmount(amountReplace);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            mModel.setPhoneNumber(phoneNumber);
        }
        if (tokenVi != null && !tokenVi.equals("")) {
            mModel.setTokenVi(tokenVi);
        }
        if (targetPhoneNumber != null && !targetPhoneNumber.equals("")) {
            mModel.setTargetPhoneNumber(targetPhoneNumber);
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            mModel.setRefType("MYVNPT_CUSTOMER_ID");
            mModel.setRefId(AppVNPT.API_CUST_ID);
        } else {
            mModel.setRefType("");
            mModel.setRefId("");
        }
        showLoading();
        apiServicePay.postKhoiTaoViPha01(mModel).enqueue(new Callback<ThanhToanViPha01Model>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01Model> call, Response<ThanhToanViPha01Model> response) {
                try {
                    Log.i("getStatus", "" + response.code());
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                // The token refresh is handled only when the response carries an
                                // error code.
                                if(response.body().getTokenRefresh() != null && !response.body().getTokenRefresh().equals("")){
                                    SharePref.write("token_vi", "" + response.body().getTokenRefresh());
                                }
                                // On 00 the data string is parsed as JSON. optString returns an
                                // empty string for a missing key, so absent ids become empty and
                                // initViPha02 then leaves them off its model.
                                if (response.body().getErrorCode().equals("00")) {
                                    if(response.body().getData() != null && !response.body().getData().equals("")){
                                        try {
                                            JSONObject jsonRes = new JSONObject(response.body().getData());
                                            mOTPId = jsonRes.optString("otpId");
                                            mTransactionId = jsonRes.optString("transactionId");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    Dialog dialog = new Dialog(getMainActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.dialog_alert_enter_otp_vi);
                                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                    lp.dimAmount = .6f;
                                    dialog.getWindow().setAttributes(lp);
                                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    RelativeLayout mBtnOk = dialog.findViewById(R.id.rlButtonConfirm);
                                    RelativeLayout mBtnCancel = dialog.findViewById(R.id.rlButtonCancel);
                                    EditText etOtp = dialog.findViewById(R.id.etOtp);
                                    mBtnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!etOtp.getText().toString().equals("")) {
                                                initViPha02(amountReplace, phoneNumber, targetPhoneNumber, tokenVi, mOTPId, etOtp.getText().toString(), mTransactionId, response.body().getMerChantOrIder(), maTinhVNP, maKH);
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    mBtnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    hideLoading();
                                } else if (response.body().getErrorCode().equals("60")) {
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                } else if (response.body().getErrorCode().equals("06")) {
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                }else if (response.body().getErrorCode().equals("91")) {
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                }else if (response.body().getErrorCode().equals("213")) {
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                } else {
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                }
                            } else {
                                // A missing error code, a missing body or an unsuccessful HTTP
                                // status each show the generic payment-error dialog and hide
                                // loading.
                                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                hideLoading();
                                Log.i("getERror", "Khác error code");
                            }
                        } else {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            hideLoading();
                            Log.i("getERror", "Khác response body");
                        }
                    } else {
                        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        hideLoading();
                        Log.i("getERror", "Khác onresponse");
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01Model> call, Throwable t) {
                Log.i("getERror", "on Failure: " + t.getMessage());
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                hideLoading();
            }
        });
    }

    /**
     * Phase two confirms the payment with the entered OTP. A non-empty province selects
     * postKhoiTaoViPha02HoaDon, and a null or empty province selects postKhoiTaoViPha02. Both
     * callbacks handle responses identically.
     */
    private void initViPha02(String amount, String phoneNumber, String targetPhoneNumber, String tokenVi, String otpId, String otpValue, String transactionId, String merchantId, String province, String paymentCode) {
        // The ids to send already travel in otpId and transactionId. Clearing the fields here
        // means only a new phase-one response can fill them again.
        mOTPId = "";
        mTransactionId = "";
        ThanhToanViPha02PostModel mModel = new ThanhToanViPha02PostModel();
        if (amount != null && !amount.equals("")) {
            mModel.setAmount(amount);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            mModel.setPhoneNumber(phoneNumber);
        }
        if (tokenVi != null && !tokenVi.equals("")) {
            mModel.setTokenVi(tokenVi);
        }
        if (otpId != null && !otpId.equals("")) {
            mModel.setOtpId(otpId);
        }
        if (otpValue != null && !otpValue.equals("")) {
            mModel.setOtpValue(otpValue);
        }
        if (transactionId != null && !transactionId.equals("")) {
            mModel.setTransactionId(transactionId);
        }
        if (merchantId != null && !merchantId.equals("")) {
            mModel.setMerchangeId(merchantId);
        }
        if (targetPhoneNumber != null && !targetPhoneNumber.equals("")) {
            mModel.setTargetPhoneNumber(targetPhoneNumber);
        }
        // Province and payment code are always set, as empty strings when missing. The other
        // fields are set only when non-empty.
        if (province != null && !province.equals("")) {
            mModel.setProvince(province);
        } else{
            mModel.setProvince("");
        }
        if (paymentCode != null && !paymentCode.equals("")) {
            mModel.setPaymentCode(paymentCode);
        } else{
            mModel.setPaymentCode("");
        }
        if (province != null && !province.equals("")) {
            showLoading();

            apiServicePay.postKhoiTaoViPha02HoaDon(mModel).enqueue(new Callback<ThanhToanViPha02Model>() {
                @Override
                public void onResponse(Call<ThanhToanViPha02Model> call, Response<ThanhToanViPha02Model> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Code 00 shows the success toast, and 60 and 06 show a non-empty
                                // server description. Any other code shows the description
                                // whenever it is non-null, even when empty.
                                if (response.body().getErrorCode().equals("00")) {
                                    showToast(getString(R.string.tv_thanh_toan_thanh_cong));
                                    hideLoading();
                                } else if (response.body().getErrorCode().equals("60")){
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                } else if (response.body().getErrorCode().equals("06")){
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                }else{
                                    if(response.body().getErrorDescription() !=null){
                                        showToast(response.body().getErrorDescription());
                                    }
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
                public void onFailure(Call<ThanhToanViPha02Model> call, Throwable t) {
                    hideLoading();
                    // Loading is hidden first. The timeout toast is then skipped once the fragment
                    // is detached, because getString needs an attached context.
                    if (getMainActivity() == null || !FragmentXacNhanThanhToanViMyTv.this.isAdded()) {
                        return;
                    }
                    showToast(getString(R.string.error_time_out));
                }
            });
        } else {
            showLoading();
            // Same response handling as the bill endpoint above, for requests without a province.
            apiServicePay.postKhoiTaoViPha02(mModel).enqueue(new Callback<ThanhToanViPha02Model>() {
                @Override
                public void onResponse(Call<ThanhToanViPha02Model> call, Response<ThanhToanViPha02Model> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getErrorCode().equals("00")) {
                                    showToast(getString(R.string.tv_thanh_toan_thanh_cong));
                                    hideLoading();
                                } else if (response.body().getErrorCode().equals("60")){
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                } else if (response.body().getErrorCode().equals("06")){
                                    hideLoading();
                                    if(response.body().getErrorDescription() !=null && !response.body().getErrorDescription().equals("")){
                                        showToast(response.body().getErrorDescription());
                                    }
                                }else{
                                    if(response.body().getErrorDescription() !=null){
                                        showToast(response.body().getErrorDescription());
                                    }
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
                public void onFailure(Call<ThanhToanViPha02Model> call, Throwable t) {
                    hideLoading();
                    if (getMainActivity() == null || !FragmentXacNhanThanhToanViMyTv.this.isAdded()) {
                        return;
                    }
                    showToast(getString(R.string.error_time_out));
                }
            });
        }
    }

    /**
     * Collects one message per missing value: amount, subscriber number and wallet token. For
     * example, an empty soThueBao and an empty token give those two messages joined by a newline
     * in one long toast, and the method returns false. It returns true only when all three values
     * are non-empty, and expects none of them to be null.
     */
    public boolean onValidateSubmit() {
        String msgError = "";
        if (soTien.equals("")) {
            if (!TextUtils.isEmpty(msgError)) {
                msgError += "\n" + getContext().getString(R.string.tv_so_tien_canh_bao);
            } else {
                msgError += "" + getContext().getString(R.string.tv_so_tien_canh_bao);
            }
        }
        if (soThueBao.equals("")) {
            if (!TextUtils.isEmpty(msgError)) {
                msgError += "\n" + getContext().getString(R.string.tv_nhap_so);
            } else {
                msgError += getContext().getString(R.string.tv_nhap_so);
            }
        }
        if (AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            if (!TextUtils.isEmpty(msgError)) {
                msgError += "\n" + getContext().getString(R.string.tv_thong_bao_chua_co_vi);
            } else {
                msgError += getContext().getString(R.string.tv_thong_bao_chua_co_vi);
            }
        }
        if (!TextUtils.isEmpty(msgError)) {
            Toast.makeText(getMainActivity(), msgError, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each resume shows the loading indicator and hides it 2500 ms later through a Handler on the
     * main thread. It also sets the activity window to resize for the soft keyboard. The delayed
     * hide does not track requests, so it also hides the indicator of any request started within
     * those 2.5 s.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);

        //set keyboard
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Swaps the amount panels for the chosen method. When there is no amount, each branch leaves
     * the panels as they were.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d("abcd", "onCheckedChanged");
            // The wallet option hides all three info panels and fills the confirm block with the
            // grouped amount and a struck-through copy. The block is made visible even when there
            // is no amount.
            if (checkedId == R.id.rdFenbeNo) {
                mRlConfirm.setVisibility(View.VISIBLE);
                Log.d("abcd", "noi dia rdFenbeNo");
                if (soTien != null && !soTien.equalsIgnoreCase("")) {
                    if (!thanhToanNapTien.equals("1") && isClickQuocTe) {
                        isClickQuocTe = false;
                    }
                    mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                    mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                    mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                    soTienChietKhau = String.valueOf(soTien);
                    mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                    mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                    mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mRlConfirm.setVisibility(View.VISIBLE);
                }
            } else if (checkedId == R.id.rdNoiDia) {
                Log.d("abcd", "noi dia");
                if (soTien != null && !soTien.equalsIgnoreCase("")) {
                    if (!thanhToanNapTien.equals("1") && isClickQuocTe) {
                        isClickQuocTe = false;
                    }
                    mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                    mRlThongTinTienNoiDia.setVisibility(View.VISIBLE);
                    mRlThongTinQuocTe.setVisibility(View.INVISIBLE);

                    mTvTienNoiDia.setText(String.format(getString(R.string.d_unit), soTien));
                    Log.d("abcd", "noi dia2");
                    mRlConfirm.setVisibility(View.INVISIBLE);
                }
                mRlConfirm.setVisibility(View.GONE);
            } else if (checkedId == R.id.rdQuocTe) {
                // Set before the amount check, so it is true after choosing this option whether or
                // not an amount exists.
                isClickQuocTe = true;
                Log.d("abcd", "qte");
                if (soTien != null && !soTien.equalsIgnoreCase("")) {
                    mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                    mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                    mRlThongTinQuocTe.setVisibility(View.VISIBLE);
                    mTvTienQuocTe.setText(String.format(getString(R.string.d_unit), soTien));
                    mRlConfirm.setVisibility(View.INVISIBLE);
                    Log.d("abcd", "qte2");
                }
                mRlConfirm.setVisibility(View.GONE);
            }
    }

    /**
     * Asks the server whether the QR content is valid for this amount, adding the session token
     * and MSISDN only when they are non-null. Error code 00 continues to processThanhToan, and any
     * other code shows the server's description as a toast. An unsuccessful status, an empty body
     * or a network failure end the flow with no message.
     */
    public void checkQrValid(String amount, String qrInfo){
        CommonPostModel postModel = new CommonPostModel();

        if(AppVNPT.API_SESSION_ID != null) {
            postModel.setToken(AppVNPT.API_SESSION_ID);
        }
        if(AppVNPT.API_MSISDN != null) {
            postModel.setMsisdn(AppVNPT.API_MSISDN);
        }

        postModel.setAmount(amount);
        postModel.setQrInfo(qrInfo);
        apiService.postCheckValidQrMyTv(postModel).enqueue(new Callback<ThanhToanViPha01PayBillModel>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01PayBillModel> call, Response<ThanhToanViPha01PayBillModel> response) {
                try {
                    if (!response.isSuccessful())  return;
                    if (response.body() == null) return;
                    if (response.body().getErrorCode().equalsIgnoreCase("00")) {
                        processThanhToan();
                    }else {
                        showToast(response.body().getErrorDescription());
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01PayBillModel> call, Throwable t) {


            }
        });

    }

}
