/*
 * Runs a screen where the user picks a province and types or scans an invoice code, looks up the
 * amount owed, and hands both to the payment SDK. On data init two network calls start together:
 * one fetches the province list, stores it through SharePref and fills both suggestion fields; the
 * other fetches the subscriber's first invoice for the pay type given in the arguments. Either
 * reply can arrive first, so both end in prefillFromInvoice, which fills the form once the
 * province list and the invoice's province code are both present. The chosen province is held in
 * two fields, mProvinceId and mProvinceIdNumber, which suggestion picks, the province field and QR
 * scan results update, and which validation, lookup and payment read.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MyCustomAutoCompleteTextViewAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InvoicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ProvincesPostModel;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements QRCodeScannerCallback so that QRCodeFragment, opened from the QR icon, can pass the
 * scanned code and province code back through onScannerListener.
 */
public class FragmentCuocVienThong extends BaseFragment implements QRCodeScannerCallback {

    public static int tabVisible = 0;
    /**
     * Invoice code field; its text is set by the invoice prefill, by picking a saved payment
     * suggestion, by a QR scan, or by typing, and it is read again at lookup and payment time.
     */
    @BindView(R.id.etInvoice)
    InstantAutoComplete mEtInvoice;
    /**
     * Province name field; only picking a suggestion updates the province fields, so typed text
     * alone leaves mProvinceId unchanged.
     */
    @BindView(R.id.etNhapTinh)
    InstantAutoComplete mEtNhapTinh;

    @BindView(R.id.btnTracuu)
    Button mBtnTraCuu;

    @BindView(R.id.btnThanhToan)
    Button mBtnThanhToan;
    @BindView(R.id.tvSoTienContent)
    TextView mTvSoTienContent;

    @BindView(R.id.ivQrCode)
    ImageView mIvQRcode;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.ivMenuToolbar)
    ImageView mIvLichSu;

    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlToolbar;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    APIService apiService;

    /**
     * Payment code of the chosen province, not its id; an empty string means no province is
     * chosen, and validation rejects that case.
     */
    private String mProvinceId = "";
    /**
     * Id of the chosen province; checkInvoiceData sends it as the province id of the lookup when
     * it is not empty.
     */
    private String mProvinceIdNumber = "";
    /**
     * Empty until the province reply arrives and then replaced by the list read back from
     * SharePref, so a prefill or scan match tried before that finds nothing.
     */
    ArrayList<ProvincesModel.ProvicesListModel> arrayListProvinces = new ArrayList<>();
    /**
     * Province names in the same order as arrayListProvinces, used as the province suggestion
     * list.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<>();
    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    private MyCustomAutoCompleteTextViewAdapter autoCompleteTextViewAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Province code of the first invoice from the invoice-by-subscriber reply, compared against
     * each province's payment code in prefillFromInvoice.
     */
    private String province_code;
    /**
     * Payment code of that same first invoice, written into the invoice field when the prefill
     * finds a match.
     */
    private String mInvoiceCode;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_cuoc_vien_thong;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }


    @Override
    protected void onInitData() {
        // Falls back to mobile; when there are no arguments the getString call throws, the catch
        // only logs, and the default stays.
        String payType = "MOBILE";
        try {
            payType = getArguments().getString("PAY_TYPE", "MOBILE");
        } catch (Exception e) {
            Log.d("PAYMENT_FOR", "======================/No Loaded/=====================");
        }
        // Must be set before getListProvince, which uses apiService right away.
        apiService = APIUtils.getSOService();
        // The two requests run in parallel, and the order in which their replies arrive is not
        // fixed.
        getInvoiceBySub(payType);
        getListProvince();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the toolbar with its history icon, which opens the transaction history screen.
        mRlToolbar.setVisibility(View.VISIBLE);
        mIvLichSu.setVisibility(View.VISIBLE);
        mTvTitleToolbar.setText(getMainActivity().getString(R.string.tv_cuoc_vien_thong));
    }

    @OnClick(R.id.btnThanhToan)
    void onClickThanhToan() {
        Bundle mBundle = new Bundle();
        // When a field is missing, validation shows a toast and nothing else happens.
        if (onValidateThanhToan()) {

            if (mProvinceId != null && !mProvinceId.equals("")) {
                mBundle.putString("ma_tinh", mProvinceId);
            }
            if (mProvinceIdNumber != null && !mProvinceIdNumber.equals("")) {
                mBundle.putString("ma_tinh_chu", mProvinceIdNumber);
            }

            if (!mEtInvoice.getText().toString().equals("")) {
                mBundle.putString("ma_hoa_don", mEtInvoice.getText().toString());
            }

            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                mBundle.putString("TT_SO_THUE_BAO", AppVNPT.API_MSISDN);
            }

            mBundle.putString("TYPE_TT", "0");
            mBundle.putString("TTNT", "1");

            // Hands the province payment code and the invoice text to the payment SDK, with
            // MainActivity as the class to go back to.
            if (mProvinceId != null && !mProvinceId.equals("") && !mEtInvoice.getText().toString().equals("")) {
                FenbeNoSdkManager
                        .getInstance()
                        .openThanhToanCuoc(getMainActivity(),
                                mProvinceId,
                                mEtInvoice.getText().toString(),
                                MainActivity.class);
            }
        }
    }

    @OnClick(R.id.btnTracuu)
    void onClickTraCuu() {
        // Looks up the amount owed only when both the invoice code and a province are present.
        if (onValidateThanhToan()) {
            checkInvoiceData(mEtInvoice.getText().toString());
        }
    }

    @OnClick(R.id.ivMenuToolbar)
    void onClickLichSuCVT() {
        showNext(new FragmentLichSuGiaoDichVNPT(), AnimationType.Horizontal, true);
    }

    /**
     * Gathers one message per missing field, joined with a newline, and shows them in a single
     * long toast. For example, with both fields empty the toast has the invoice message first and
     * the province message on the second line, and the method returns false.
     */
    public boolean onValidateThanhToan() {

        String msg = "";
        if (mEtInvoice.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                msg += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(msg)) {
                msg += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                msg += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Fetches the province list, saves it through SharePref, builds both suggestion fields from
     * saved data, then tries the prefill, because the invoice reply may already have arrived.
     */
    private void getListProvince() {

        ProvincesPostModel mPostModel = new ProvincesPostModel();

        apiService.postProvinceList(mPostModel).enqueue(new Callback<ProvincesModel>() {
            @Override
            public void onResponse(Call<ProvincesModel> call, Response<ProvincesModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharePref.storeArrayListProvince(response.body().getResult());
                            // The list is read back from SharePref rather than taken straight from
                            // the reply, so the screen uses whatever the store returns.
                            arrayListProvinces = SharePref.loadProvinceList();
                            // Invoice suggestions come from the saved payment list in SharePref,
                            // not from this reply.
                            setUpAutoCompleteTextViewThanhToan(SharePref.loadListThanhToan());
                            setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);
                            // Covers the case where the invoice reply came first and found no
                            // provinces to match against.
                            prefillFromInvoice();
                        }

                    } else {
                        // The reply can arrive after the fragment is detached; the isAdded check
                        // keeps the toast from running then.
                        if (isAdded()){
                            Toast.makeText(getMainActivity(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<ProvincesModel> call, Throwable t) {
                if (getMainActivity()!=null && isAdded()){
                    showToast(getString(R.string.error_time_out));
                }

            }
        });
    }

    /**
     * Picks the account and service name sent to the invoice request from the pay type. For
     * example, "FIBER" sends AppVNPT.ACCOUNT_FIBER with "fiber", while any value not listed, such
     * as the default "MOBILE", sends the MSISDN with "mobile".
     */
    private void getInvoiceBySub(String paymentFor) {

        DashboardParamBody.InvoiceBySub invoiceBySub;
        switch (paymentFor) {
            case "FIBER":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(
                        AppVNPT.API_SESSION_ID,
                        AppVNPT.ACCOUNT_FIBER,
                        "fiber"
                );
                break;
            case "PHONE":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(
                        AppVNPT.API_SESSION_ID,
                        AppVNPT.ACCOUNT_VNPT,
                        "phone"
                );
                break;
            case "MYTV":
                invoiceBySub = new DashboardParamBody.InvoiceBySub(
                        AppVNPT.API_SESSION_ID,
                        AppVNPT.ACCOUNT_MYTV,
                        "mytv"
                );
                break;
            default:
                invoiceBySub = new DashboardParamBody.InvoiceBySub(
                        AppVNPT.API_SESSION_ID,
                        AppVNPT.API_MSISDN,
                        "mobile"
                );
                break;
        }
        AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(invoiceBySub).
                enqueue(
                        new Callback<DashboardAccountResponse.InvoiceBySubMobileResponse>() {
                            @Override
                            public void onResponse(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Response<DashboardAccountResponse.InvoiceBySubMobileResponse> response) {
                                try {
                                    // An error value of "0" marks a good reply; any other value
                                    // leaves the form as it is.
                                    if (response.isSuccessful() && response.body().getError().equals("0")) {

                                        // Both requests start in onInitData and the invoice lookup
                                        // does not wait for the province list. The prefill only
                                        // matches if arrayListProvinces is already filled; if it
                                        // is still empty, it runs again when the list arrives.
                                        // Only the first result is used. An empty result, or a
                                        // null body, throws and is caught below.
                                        province_code = response.body().getResult().get(0).getProvinceCode();
                                        // Concatenating with an empty string turns the payment
                                        // code into a String whatever its type.
                                        mInvoiceCode = ""+response.body().getResult().get(0).getPaymentCode();
                                        prefillFromInvoice();

                                    }


                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onFailure(Call<DashboardAccountResponse.InvoiceBySubMobileResponse> call, Throwable t) {
                                // Shows the no-connection message only while the fragment is still
                                // attached.
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

    }

    /**
     * Finds the first province whose payment code equals province_code, then fills the province
     * name, both province fields and the invoice code. Nothing happens while the list is empty or
     * no province matches, so calling it twice is harmless.
     */
    private void prefillFromInvoice() {
        for (int i = 0; i < arrayListProvinces.size(); i++) {
            if (arrayListProvinces.get(i).getPaymentCode().equals(province_code)) {
                mProvinceId = arrayListProvinces.get(i).getPaymentCode();

                mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();

                mEtInvoice.setText(mInvoiceCode);

                break;
            }
        }
    }

    /**
     * Builds the invoice suggestions from the saved payments, one payment code per entry, in the
     * same order as listItems. Picking an entry also chooses that payment's province.
     */
    private void setUpAutoCompleteTextViewThanhToan(ArrayList<InvoiceModelNew> listItems) {

        if (listItems != null && listItems.size() > 0) {

            ArrayList<String> mThanhToanListString = new ArrayList<>();

            if (listItems != null) {
                if (listItems.size() > 0) {
                    for (int i = 0; i < listItems.size(); i++) {
                        mThanhToanListString.add(listItems.get(i).getMaThanhToan());
                    }
                }
            }

            autoCompleteTextViewAdapter = new MyCustomAutoCompleteTextViewAdapter(getMainActivity(),
                    R.layout.item_suggestion_list, mThanhToanListString);
            mEtInvoice.setThreshold(0);
            mEtInvoice.setAdapter(autoCompleteTextViewAdapter);
            autoCompleteTextViewAdapter.notifyDataSetChanged();
            mEtInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position is used as an index into listItems, so this depends on
                    // the drop-down order matching listItems.
                    mEtInvoice.setText(listItems.get(position).getMaThanhToan());
                    if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                        for (int i = 0; i < arrayListProvinces.size(); i++) {
                            // Matches the saved payment to a province by id, then stores that
                            // province's payment code in mProvinceId; with no break, the last
                            // matching province wins.
                            if (arrayListProvinces.get(i).getProvinceId().equals(listItems.get(position).getProvinceId())) {
                                mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                                mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();

                                mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                            }
                        }
                    }
                }
            });
        }

        // Added even when there are no suggestions, so every touch asks the field to open its
        // drop-down.
        mEtInvoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtInvoice.showDropDown();
                // Returning false lets the field still handle the touch itself, so focus and the
                // cursor keep working.
                return false;
            }
        });
    }

    /**
     * Builds the province suggestions from the names in arrayListProvinces; the caller passes that
     * same list as listItems, so both loops see the same entries.
     */
    private void setUpAutoCompleteTextViewNhapTinh(ArrayList<ProvincesModel.ProvicesListModel> listItems) {

        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {

                mMaTinhListString.add(arrayListProvinces.get(i).getProvinceName());
            }

            mAutoCompleteNhapTinhAdapter = new AutoCompleteTextViewAdapter1(getMainActivity(), R.layout.item_suggestion_list, mMaTinhListString);
            mEtNhapTinh.setThreshold(0);
            mEtNhapTinh.setAdapter(mAutoCompleteNhapTinhAdapter);
            mAutoCompleteNhapTinhAdapter.notifyDataSetChanged();
            mEtNhapTinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Matches the chosen text against province names ignoring case, so "ha noi"
                    // matches "Ha Noi"; with no break, the last matching province sets both
                    // province fields.
                    for (int i = 0; i < listItems.size(); i++) {
                        if ((mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName()))) {
                            mProvinceId = listItems.get(i).getPaymentCode();
                            mProvinceIdNumber = listItems.get(i).getProvinceId();
                        }
                    }


                }
            });

        }

        // Opens the province drop-down on each touch and, by returning false, leaves normal touch
        // handling to the field.
        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }

    /**
     * The QR icon starts the camera permission check that opens the scanner.
     */
    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        checkCameraPermission(getMainActivity());
    }

    /**
     * On Android M and later, the scanner opens only once PermissionUtils reports the camera
     * permission ready, using request code 999; on older versions it opens at once. In both cases
     * this fragment is set as the listener that receives the scan result.
     */
    public void checkCameraPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment qrCodeFragment = new QRCodeFragment();
                    qrCodeFragment.setOnQRCodeScannerListener(FragmentCuocVienThong.this);
                    showNext(qrCodeFragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment qrCodeFragment = new QRCodeFragment();
            qrCodeFragment.setOnQRCodeScannerListener(this);
            showNext(qrCodeFragment, AnimationType.Horizontal, true);
        }

        // Shows the loading indicator for a fixed 2500 ms, whether or not the scanner opened.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, including a return from the scanner, shows the loading indicator for a
        // fixed 2500 ms.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500L);

    }

    @Override
    public void onScannerListener(final String data, String provinceCode) {

        if (data != null) {
            mEtInvoice.setText(data);
        }
        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                if (arrayListProvinces.get(i).getPaymentCode().equals(provinceCode)) {
                    mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                    mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();

                    mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                }
            }
        }

        // Kiểm tra dữ liệu
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The result is not checked: this only shows the toast for missing fields, and the
                // lookup below still runs when the scan gave a code.
                onValidateThanhToan();
                if (data.length() > 0 && !data.equals("")) {
                    checkInvoiceData(data);
                }
            }
        }, 300L);
    }

    /**
     * Sends the invoice code and the province id, when they are set, to the current-debt lookup.
     * An error code of "0" shows the total, "8" and any other code hide the amount and show their
     * own message with the invoice number, and each branch shown hides the loading indicator.
     */
    private void checkInvoiceData(String invoiceNumber) {
        showLoading();
        InvoicePostModel mInvoiceNEW = new InvoicePostModel();
        if (invoiceNumber != null) {
            mInvoiceNEW.setBillCode(invoiceNumber);
        }
        if (!mProvinceIdNumber.equals("")) {
            mInvoiceNEW.setProvinceId(mProvinceIdNumber);
        }
        onHideKeyboard();
        apiService.postCurrentDebtInvoiceNew(mInvoiceNEW).enqueue(new Callback<InvoiceModelNew>() {
            @Override
            public void onResponse(Call<InvoiceModelNew> call, Response<InvoiceModelNew> response) {
                try {
                    if (response.isSuccessful()) {
                        // A reply whose JSON form is null is treated as empty: only the loading
                        // indicator is hidden.
                        if (response.body().toJson() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                InvoiceModelNew mInvoice = response.body();
                                hideLoading();
                                Log.i(TAG, response.body().toJson());

                                String sumTotal;
                                if (mInvoice.getResult() != null) {
                                    // Xuất dữ liệu
                                    if (mInvoice.getSum() != null) {
                                        // Drops everything from the last "." onward, so
                                        // "150000.00" shows as "150000". A sum with no "." is
                                        // shown as it is.
                                        sumTotal = mInvoice.getSum().lastIndexOf(".") >= 0 ? mInvoice.getSum().substring(0,mInvoice.getSum().lastIndexOf(".")) : mInvoice.getSum();
                                        // Fills the amount into the vnd_unit format string; for
                                        // example, a sum of "150000.00" gives sumTotal "150000".
                                        mTvSoTienContent.setText(String.format(getMainActivity().getString(R.string.vnd_unit),sumTotal));
                                        mTvSoTienContent.setVisibility(View.VISIBLE);

                                    }

                                } else {
                                    hideLoading();
                                }
                            } else if (response.body().getErrorCode().equals("8")) {
                                mTvSoTienContent.setVisibility(View.GONE);

                                hideLoading();
                                showToast(String.format(getActivity().getString(R.string.tv_message_het_no_tra_cuu_hoa_don), invoiceNumber));
                            } else {
                                mTvSoTienContent.setVisibility(View.GONE);
                                hideLoading();
                                showToast(String.format(getActivity().getString(R.string.tv_message_fail_tra_cuu_hoa_don), invoiceNumber));
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<InvoiceModelNew> call, Throwable t) {
                if (getMainActivity()!=null && isAdded()){
                    showToast(getString(R.string.error_time_out));
                }

                // Runs outside the isAdded check, so the indicator is hidden even when the toast
                // is skipped.
                hideLoading();
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        // Sends back navigation to the host activity.
        getMainActivity().onBackPressed();
    }

    @OnClick(2131365283)
    void onClickLichSu() {
        // Opens the same history screen as the toolbar icon.
        showNext(new FragmentLichSuGiaoDichVNPT(), AnimationType.Horizontal, true);
    }

    /**
     * Draws a black layer over parent through its overlay, with alpha 255 × dimAmount, cut to an
     * int. For example, 0.5 gives 127. The bounds are taken from the parent's size at call time
     * and do not follow later resizes.
     */
    public static void applyDim(ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Removes every drawable from the parent's overlay, not only the dim layer added by applyDim.
     */
    public static void clearDim(ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }
}
