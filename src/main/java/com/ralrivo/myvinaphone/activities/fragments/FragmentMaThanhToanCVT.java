/*
 * Lets the user fill in an invoice payment code and a province, by typing, choosing from saved
 * suggestions or scanning a QR code. onInitData reads the PAY_TYPE argument and sends an
 * invoice-by-subscriber request. When the first result's province code matches a saved province,
 * the response prefills both fields. The invoice and province dropdowns, the request callback and
 * onScannerListener all write the same pair, mProvinceId and mProvinceIdNumber, which
 * onValidateThanhToan later checks. The QR screen is opened only through checkCameraPermission.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter1;
import com.ralrivo.myvinaphone.activities.adapter.MyCustomAutoCompleteTextViewAdapter;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.DashboardAccountResponse.InvoiceBySubMobileResponse;
import com.ralrivo.myvinaphone.activities.models.DashboardParamBody.InvoiceBySub;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel.ProvicesListModel;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMaThanhToanCVT extends BaseFragment implements QRCodeScannerCallback {

    /**
     * Assigned by FragmentMaThanhToanCVT_ViewBinding and set back to null on unbind, so they are
     * only usable while the view is bound.
     */
    @BindView(R.id.etNhapTinh)InstantAutoComplete mEtNhapTinh;
    @BindView(R.id.etInvoice)InstantAutoComplete mEtInvoice;
    @BindView(R.id.ivQrCode)ImageView mIvQRcode;
    @BindView(R.id.btnThanhToan)Button mBtnThanhToan;

    private AutoCompleteTextViewAdapter1 mAutoCompleteNhapTinhAdapter;
    private MyCustomAutoCompleteTextViewAdapter autoCompleteTextViewAdapter;


    /**
     * Saved provinces loaded in onInitData; the request callback, both item-click listeners and
     * the scanner callback all search this list to resolve a province.
     */
    ArrayList<ProvicesListModel> arrayListProvinces = new ArrayList<>();
    /**
     * Holds the chosen province's payment code, not its id; it stays empty until a province is
     * resolved, and onValidateThanhToan treats empty as "no province".
     */
    private String mProvinceId = "";
    /**
     * Province id of the same entry whose payment code is in mProvinceId; every path that sets one
     * sets the other.
     */
    private String mProvinceIdNumber = "";

    /**
     * Province code from the first invoice result, compared against each saved province's payment
     * code.
     */
    private String province_code;

    /**
     * Display names for the province dropdown, appended in the order of arrayListProvinces.
     */
    private ArrayList<String> mMaTinhListString = new ArrayList<>();

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_ma_thanh_toan_cvt;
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

        String paymentFor;
        try{
            // A missing key yields "MOBILE". If the fragment has no arguments, getArguments()
            // returns null and the call throws, so the catch falls back to the same value.
            paymentFor=getArguments().getString("PAY_TYPE","MOBILE");
        }catch (Exception e){
            paymentFor="MOBILE";
            Log.d("PAYMENT_FOR","======================/No Loaded/=====================");
        }
        // The request is sent before the province list is loaded below; only its callback reads
        // arrayListProvinces.
        getInvoiceBySub(paymentFor);

        arrayListProvinces = SharePref.loadProvinceList();

        setUpAutoCompleteTextViewThanhToan(SharePref.loadListThanhToan());
        setUpAutoCompleteTextViewNhapTinh(arrayListProvinces);

      }

    @OnClick(R.id.btnThanhToan)
    void onClickThanhToan() {
    }

    /**
     * Checks that an invoice code and a province were entered; shows the missing ones in a toast.
     *
     * @return true when both are present
     */
    public boolean onValidateThanhToan() {
        // Messages are joined with a newline, so when both fields are missing the toast shows the
        // invoice message on the first line and the province message on the second.
        String strError = "";

        // Only an exactly empty string counts as missing; whitespace passes.
        if (mEtInvoice.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.tv_nhapquet_mahoadon);
            } else {
                strError += getContext().getString(R.string.tv_nhapquet_mahoadon);
            }
        }

        // The province is checked through mProvinceId, not the text field, so a typed name that
        // never resolved to a list entry still fails here.
        if (mProvinceId.equals("")) {
            if (!TextUtils.isEmpty(strError)) {
                strError += "\n" + getContext().getString(R.string.tv_request_ma_tinh);
            } else {
                strError += getContext().getString(R.string.tv_request_ma_tinh);
            }
        }


        if (!TextUtils.isEmpty(strError)) {
            Toast.makeText(getMainActivity(), strError, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    private void getInvoiceBySub(String paymentFor) {
        InvoiceBySub body;
            // Each pay type pairs its own account value with a lowercase type string; any
            // unrecognised value is sent as a mobile request with API_MSISDN.
            switch (paymentFor){
            case "MOBILE":
                body = new InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN, "mobile");
                break;
            case "PHONE":
                body = new InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_VNPT, "phone");
                break;
            case "FIBER":
                body = new InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_FIBER, "fiber");
                break;
            case "MYTV":
                body = new InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.ACCOUNT_MYTV, "mytv");
                break;
                default:
                    body = new InvoiceBySub(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN, "mobile");
                    break;
        }


        Call<InvoiceBySubMobileResponse> call = AppVNPT.API_MY_VNPT.getInvoiceBySubMobile(body);
        call.enqueue(new Callback<InvoiceBySubMobileResponse>() {
            @Override
            public void onResponse(Call<InvoiceBySubMobileResponse> call, Response<InvoiceBySubMobileResponse> response) {
                try {
                    // An error field of "0" is treated as success. Any exception here, such as an
                    // empty result list, is caught below and leaves the fields unchanged.
                    if (response.isSuccessful() && response.body().getError().equals("0")) {
                        // Only the first result is used.
                        province_code = response.body().getResult().get(0).getProvinceCode();
                        // Both fields are filled only on a payment-code match; with no match, the
                        // invoice field is also left as it was.
                        for (int i = 0; i < arrayListProvinces.size(); i++) {
                            if (arrayListProvinces.get(i).getPaymentCode().equals(province_code)) {
                                mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                                mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                                mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                                mEtInvoice.setText(response.body().getResult().get(0).getPaymentCode() + "");
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<InvoiceBySubMobileResponse> call, Throwable t) {
                // getString needs an attached fragment, so the toast is skipped if the fragment
                // was detached before the request failed.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds the suggestion strings from the saved invoices' payment codes, in list order; with a
     * null or empty list, only the touch listener is installed.
     */
    private void setUpAutoCompleteTextViewThanhToan(ArrayList<InvoiceModelNew> listItems) {
        if (listItems != null && listItems.size() > 0) {
            ArrayList<String> list1 = new ArrayList<>();

            if (listItems != null && listItems.size() > 0) {
                for (int i = 0; i < listItems.size(); i++) {
                    list1.add(listItems.get(i).getMaThanhToan());
                }
            }

            autoCompleteTextViewAdapter = new MyCustomAutoCompleteTextViewAdapter(getMainActivity(), R.layout.item_suggestion_list, list1);
            mEtInvoice.setThreshold(0);
            mEtInvoice.setAdapter(autoCompleteTextViewAdapter);
            autoCompleteTextViewAdapter.notifyDataSetChanged();

            mEtInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up listItems by the clicked position, then resolves the province by
                    // matching province ids; the loop does not break, so the last matching entry
                    // wins.
                    mEtInvoice.setText(listItems.get(position).getMaThanhToan());
                    if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
                        for (int j = 0; j < arrayListProvinces.size(); j++) {
                            if (arrayListProvinces.get(j).getProvinceId().equals(listItems.get(position).getProvinceId())) {
                                mProvinceId = arrayListProvinces.get(j).getPaymentCode();
                                mProvinceIdNumber = arrayListProvinces.get(j).getProvinceId();
                                mEtNhapTinh.setText(arrayListProvinces.get(j).getProvinceName());
                            }
                        }
                    }
                }
            });
        }

        // Opens the dropdown on any touch without requiring typed text; returning false lets the
        // field's normal touch handling, such as focus and cursor placement, still run.
        mEtInvoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtInvoice.showDropDown();
                return false;
            }
        });
    }

    /**
     * Called with arrayListProvinces itself, so the non-empty check on listItems covers the list
     * that the loop below reads.
     */
    private void setUpAutoCompleteTextViewNhapTinh(ArrayList<ProvicesListModel> listItems) {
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
                    for (int i = 0; i < listItems.size(); i++) {
                        // Matches the field's text after the selection, ignoring case. For
                        // example, a picked name shown in any letter case still resolves. With
                        // duplicate names, the last match wins.
                        if (mEtNhapTinh.getText().toString().equalsIgnoreCase(listItems.get(i).getProvinceName())) {
                            mProvinceId = listItems.get(i).getPaymentCode();
                            mProvinceIdNumber = listItems.get(i).getProvinceId();
                        }
                    }
                }
            });
        }

        mEtNhapTinh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtNhapTinh.showDropDown();
                return false;
            }
        });
    }


    @OnClick(R.id.ivQrCode)
    void onClearEditTextTraCuu() {
        checkCameraPermission(getMainActivity());
    }

    /**
     * context must be an Activity because of the cast. From API 23 the camera permission is
     * requested at runtime with request code 999, and the scanner opens once it is ready. Below 23
     * it opens at once.
     */
    public void checkCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, 999, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    QRCodeFragment qrCodeFragment = new QRCodeFragment();
                    qrCodeFragment.setOnQRCodeScannerListener(FragmentMaThanhToanCVT.this);
                    showNext(qrCodeFragment, AnimationType.Horizontal, true);
                }
            });
        } else {
            QRCodeFragment qrCodeFragment = new QRCodeFragment();
            qrCodeFragment.setOnQRCodeScannerListener(this);
            showNext(qrCodeFragment, AnimationType.Horizontal, true);
        }
        // A loading indicator is shown for a fixed 2500 ms, whatever the permission outcome.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the QR screen, shows the loading indicator for 2500
        // ms.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onScannerListener(String datacode, String provide  ) {

        // A null code leaves the invoice text as it is.
        if (datacode != null) {

            mEtInvoice.setText(datacode);
        }

        if (arrayListProvinces != null && arrayListProvinces.size() > 0) {
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                // provide is compared with each province's payment code; with no match, or a null
                // provide, the province fields keep their previous values.
                if (arrayListProvinces.get(i).getPaymentCode().equals(provide)) {
                    mProvinceId = arrayListProvinces.get(i).getPaymentCode();
                    mProvinceIdNumber = arrayListProvinces.get(i).getProvinceId();
                    mEtNhapTinh.setText(arrayListProvinces.get(i).getProvinceName());
                }
            }
        }

    }
}
