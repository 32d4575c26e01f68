/*
 * Screen for adding a fixed-line or mobile number to manage: the "is_to_codinh" argument chooses
 * which service name is shown, the logged-in number is read from shared preferences, and
 * onInitData gets the API service. Each resume shows a loading indicator for a fixed 2.5 seconds.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.ReadSMSReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

public class DangKyQuanLyCoDinhFragment extends BaseFragment {
    private ReadSMSReceiver smsReceiver;
    @BindView(R.id.etInvoice)
    EditText mEtSoDt;
    @BindView(R.id.etNhapOTP)
    EditText mEtNhapOTP;
    @BindView(R.id.tvGetOTP)
    TextView mTvGetOTP;
    @BindView(R.id.tvReGetOTP)
    TextView mTvReGetOTP;
    @BindView(R.id.ivAddQuanLy)
    TextView mTvAddQuanLy;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTenDichVu)
    TextView mTvTenDichVu;
    /**
     * Defaults to false, so without arguments the mobile label is shown.
     */
    private boolean isToCoDinh = false;
    private APIService apiService;
    private String msisdn;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_them_co_dinh;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        try {
            // If getArguments() returns null, the exception is caught before msisdn is read, so
            // isToCoDinh stays false and msisdn stays null.
            isToCoDinh = getArguments().getBoolean("is_to_codinh", false);
            msisdn = SharePref.read("login_msisdn", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true shows the fixed-line service name, false the mobile one.
        if (isToCoDinh) {
            mTvTenDichVu.setText(R.string.tv_them_co_dinh);
        } else {
            mTvTenDichVu.setText(R.string.tv_them_di_dong);
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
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
        apiService = APIUtils.getSOService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is hidden by a timer, not by any request finishing: 2500 ms after each
        // onResume.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
