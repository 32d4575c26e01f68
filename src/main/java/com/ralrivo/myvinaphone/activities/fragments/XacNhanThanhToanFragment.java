/*
 * Shows a payment confirmation screen built from the fragment arguments and hands the payment on
 * to DanhSachNganHangFragment. When TTNT is "0", the number and amount passed in are shown as they
 * are. Otherwise the fragment posts an invoice-debt lookup, keyed by phone or by invoice code. The
 * response fills in the amount and customer name, keeps regionId, options and billMonth, and adds
 * the invoice to the SharePref payment list if its code is not there yet. onClickPayment forwards
 * whatever those fields hold when tapped, so tapping before the asynchronous lookup returns sends
 * their empty defaults.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.post_model.InvoicePostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XacNhanThanhToanFragment extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvSoDTContent)
    TextView mTvSoDT;

    @BindView(R.id.tvThueBaoContent)
    TextView mTvThueBao;

    @BindView(R.id.tvSoTienTTContent)
    TextView mTvSoTienTT;

    @BindView(R.id.ivAddPaymentDiDong)
    TextView mTvPayment;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.rdNoiDia)
    RadioButton mRdBtnNoiDia;

    @BindView(R.id.rdQuocTe)
    RadioButton mRdQuocTe;

    @BindView(R.id.rlSoDt)
    RelativeLayout mRlSoDt;

    @BindView(R.id.rlThueBao)
    RelativeLayout mRlThueBao;

    /**
     * Every argument-backed field starts as an empty string, so the equals checks below never meet
     * null even when an argument is absent.
     */
    String isNoiDia = "";
    String mProvinceIdNumber = "";
    String mProvinceIdCode = "";
    String mInvoiceNumber = "";
    String mPhoneTraSau = "";
    String typeThanhToan = "";
    String thanhToanNapTien = "";
    String tongTien = "";
    String soThueBao = "";
    String regionId = "";
    String options = "";
    String billMonth = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_xac_nhan_thong_tin_thanh_toan;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        // apiService must be set here, before checkInvoiceData runs below, because the lookup
        // enqueues its call on it.
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_xac_nhan_tt));
        try {
            // If there are no arguments, getArguments returns null and the first getString throws.
            // The exception is caught and every field keeps "". Since "" is not "0", that case
            // then takes the lookup branch.
            Bundle mBundle1 = getArguments();
            isNoiDia = mBundle1.getString("0", "");
            mTvSoDT.setText(mBundle1.getString("TT_SO_THUE_BAO", ""));
            soThueBao = mBundle1.getString("TT_SO_THUE_BAO", "");
            mTvSoTienTT.setText(mBundle1.getString("TT_TIEN", ""));
            tongTien = mBundle1.getString("TT_TIEN", "");
            mProvinceIdCode = mBundle1.getString("ma_tinh", "");
            mProvinceIdNumber = mBundle1.getString("ma_tinh_chu", "");
            mInvoiceNumber = mBundle1.getString("ma_hoa_don", "");
            mPhoneTraSau = mBundle1.getString("phone_number", "");
            typeThanhToan = mBundle1.getString("TYPE_TT", "");
            thanhToanNapTien = mBundle1.getString("TTNT", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TTNT "0" needs no lookup, so the radio group and the customer row are hidden and the
        // values shown are the ones just read.
        if (thanhToanNapTien.equals("0")) {
            radioGroup.setVisibility(View.GONE);
            mRlThueBao.setVisibility(View.GONE);
        } else {
            mRlSoDt.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            // TYPE_TT "1" looks up by phone_number and also shows that number. Any other value
            // looks up by ma_hoa_don.
            if (typeThanhToan.equals("1")) {
                checkInvoiceData(mPhoneTraSau);
                mTvSoDT.setText(mPhoneTraSau);
            } else {
                checkInvoiceData(mInvoiceNumber);
            }
        }

    }

    /**
     * Assigned in onInitData and used only by checkInvoiceData.
     */
    APIService apiService;
    /**
     * Set to true once the scan in checkInvoiceData finds a stored entry with the same payment
     * code; while true, the invoice is not added.
     */
    private boolean isCanNotAdd = false;

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.ivAddPaymentDiDong)
    void onClickPayment() {
        DanhSachNganHangFragment mFragment = new DanhSachNganHangFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("TT_TIEN", tongTien);
        bundle1.putString("ma_tinh", mProvinceIdCode);
        bundle1.putString("TTNT", thanhToanNapTien);
        // In the no-lookup mode the "0" flag comes from the incoming argument, normalised: "0"
        // stays "0" and anything else, including "", becomes "1".
        if (thanhToanNapTien.equals("0")) {
            bundle1.putString("TT_SO_THUE_BAO", soThueBao);
            if (isNoiDia.equals("0")) {
                bundle1.putString("0", "0");
            } else {

                bundle1.putString("0", "1");
            }
        } else {
            bundle1.putString("region", regionId);
            bundle1.putString("options", options);
            bundle1.putString("bill_month", billMonth);
            // Prefers the invoice code and falls back to the phone number when it is empty,
            // matching whichever key the lookup used.
            if (!mInvoiceNumber.equals("")) {
                bundle1.putString("ma_hoa_don", mInvoiceNumber);
            } else {
                bundle1.putString("ma_hoa_don", mPhoneTraSau);
            }

            // In the lookup mode the radio button decides the flag instead. If rdNoiDia is not
            // checked, including when nothing is checked, "1" is sent.
            if (mRdBtnNoiDia.isChecked()) {
                bundle1.putString("0", "0");
            } else {
                bundle1.putString("0", "1");
            }
        }
        mFragment.setArguments(bundle1);
        showNext(mFragment, AnimationType.Horizontal, true);
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Shows the loading indicator and posts invoiceNumber as the bill code. Every path through
     * onResponse and onFailure, including the caught exception, ends by calling hideLoading.
     */
    private void checkInvoiceData(final String invoiceNumber) {
        showLoading();
        InvoicePostModel jsonData = new InvoicePostModel();
        // Holds only this lookup's result. It is stored as a whole list when SharePref has nothing
        // saved yet.
        final ArrayList<InvoiceModelNew> listTemp = new ArrayList<>();
        listTemp.clear();
        jsonData.setBillCode(invoiceNumber);
        // The province id is a fixed value for TYPE_TT "1". Otherwise it is ma_tinh_chu, or it is
        // left unset when that is empty.
        if (typeThanhToan.equals("1")) {
            jsonData.setProvinceId("21");
        } else if (!mProvinceIdNumber.equals("")) {
            jsonData.setProvinceId(mProvinceIdNumber);
        }
        onHideKeyboard();
        apiService.postCurrentDebtInvoiceNew(jsonData).enqueue(new Callback<InvoiceModelNew>() {
            @Override
            public void onResponse(final Call<InvoiceModelNew> call, final Response<InvoiceModelNew> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().toJson() != null) {
                            if (response.body().getErrorCode().equals("0")) {
                                InvoiceModelNew imn = response.body();
                                hideLoading();
                                Log.i(TAG, response.body().toJson());
                                if (imn.getResult() != null) {
                                    if (imn.getSum() != null) {
                                        // Drops everything from the last dot for display, e.g.
                                        // "150000.00" shows as "150000", and a sum with no dot is
                                        // shown whole. tongTien still keeps the full "150000.00".
                                        String getTm = imn.getSum().lastIndexOf(".") >= 0 ? imn.getSum().substring(0, imn.getSum().lastIndexOf(".")) : imn.getSum();
                                        mTvSoTienTT.setText(String.format(getMainActivity().getString(R.string.vnd_unit), getTm));
                                        tongTien = imn.getSum();
                                    }
                                    // With no customer name in the response, the row shows the
                                    // lookup key instead.
                                    if (null != imn.getCustomerName() && !imn.getCustomerName().equals("")) {
                                        mTvThueBao.setText(imn.getCustomerName());
                                    } else {
                                        mTvThueBao.setText(invoiceNumber);
                                    }
                                    // Stamps the result with the lookup key and province code. The
                                    // stored entry then carries the payment code that the
                                    // duplicate check below compares against.
                                    imn.setMaThanhToan(invoiceNumber);
                                    imn.setProvinceId(mProvinceIdCode);
                                    regionId = imn.getRegionId();
                                    options = imn.getOptions();
                                    billMonth = imn.getBillMonth();
                                    listTemp.add(imn);
                                    // If a saved list exists and is non-empty, it is scanned for
                                    // the same payment code and the invoice is appended only when
                                    // none matches. Otherwise a new list holding just this invoice
                                    // is stored.
                                    if (SharePref.loadListThanhToan() != null &&
                                            SharePref.loadListThanhToan().size() > 0) {
                                        // Store the payment code only if it is not saved yet
                                        for (int i = 0; i < SharePref.loadListThanhToan().size(); i++) {
                                            if (SharePref.loadListThanhToan().get(i).getMaThanhToan().equals(imn.getMaThanhToan())) {
                                                isCanNotAdd = true;
                                                break;
                                            }
                                        }
                                        if (!isCanNotAdd) {
                                            isCanNotAdd = false;
                                            SharePref.addMaThanhToan(imn);
                                        }
                                    } else {
                                        SharePref.storeArrayListThanhToan(listTemp);
                                    }

                                } else {
                                    hideLoading();
                                }
                            } else {
                                // Error code "8" and every other non-zero code both hide the
                                // payment button so the user cannot go on. They differ only in
                                // which message the toast shows.
                                if (response.body().getErrorCode().equals("8")) {
                                    mTvPayment.setVisibility(View.GONE);
                                    hideLoading();
                                    showToast(String.format(getActivity().getString(R.string.tv_message_het_no_tra_cuu_hoa_don), invoiceNumber));
                                } else {
                                    mTvPayment.setVisibility(View.GONE);
                                    hideLoading();
                                    showToast(String.format(getActivity().getString(R.string.tv_message_fail_tra_cuu_hoa_don), invoiceNumber));
                                }
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<InvoiceModelNew> call, Throwable t) {
                // The toast needs a string resource, so it is shown only while the fragment is
                // still attached to its activity.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });

    }
}
