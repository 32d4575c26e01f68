/*
 * The screen opens with the number fixed to the one the OTP was sent to and the register button
 * off; checkMsisdn turns the button on only when an answer arrives. The answer is stored globally
 * before the view is updated, so later steps see it, while this screen only toggles the details,
 * the notice and the button. Back returns to the previous screen, and register pushes the next
 * step.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.DKTTCheckMsisdnModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DKTTSendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First screen of "update subscriber information", opened by MainActivity once the OTP sent by
 * send_otp_dktt was typed (AppVNPT.PHONE_DKTT / OTP_DKTT). It asks query_info_dktt for the state
 * of the number's registration, keeps the answer in AppVNPT.dkttCheckModel (read later by
 * CapNhatThongTinThueBaoFragment) and shows it. Code "2" means nothing can be updated; otherwise
 * the register button leads to the photo steps (GioiThieuCapNhatLaiThongTin).
 */
public class CapNhatThongTinPreview extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.edtSoTB)
    EditText edtSoTB;
    @BindView(R.id.edtHoTen)
    EditText edtHoTen;
    @BindView(R.id.edtNgaysinh)
    EditText edtNgaysinh;
    @BindView(R.id.spnLoaiGiayTo)
    Spinner spnLoaiGiayTo;
    @BindView(R.id.edtHoChieu)
    EditText edtHoChieu;
    @BindView(R.id.spnDoiTuong)
    Spinner spnDoiTuong;
    @BindView(R.id.btnDangKy)
    Button btnDangKy;
    @BindView(R.id.edtDiaChi)
    EditText edtDiaChi;
    @BindView(R.id.spnGioiTinh)
    Spinner spnGioiTinh;
    @BindView(R.id.edtNgayCap)
    EditText mEtNgayCap;
    @BindView(R.id.spnNoiCap)
    Spinner spnNoiCap;
    @BindView(R.id.lnChiTietThongTin)
    LinearLayout mLnChiTietThongTin;
    @BindView(R.id.tvThongBao)
    TextView mTvThongBao;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_cap_nhat_thong_tin_thue_bao_preview;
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
        mTvTitleToolbar.setText(R.string.tv_cap_nhat_tttb);
        edtSoTB.setText(AppVNPT.PHONE_DKTT);
        // The number field and the register button are both locked until the check answers; if the
        // call fails or returns no body, the button stays off.
        edtSoTB.setEnabled(false);
        btnDangKy.setEnabled(false);
        checkMsisdn();
    }

    private void checkMsisdn() {
        DKTTSendOTPPostModel model = new DKTTSendOTPPostModel();
        model.setMsisdn(AppVNPT.PHONE_DKTT);
        // The number and OTP kept in AppVNPT from the OTP step are sent with the session id.
        model.setOtp(AppVNPT.OTP_DKTT);
        model.setSession(AppVNPT.API_SESSION_ID);
        showLoading();
        APIService apiService = APIUtils.getSOService();
        apiService.postDKTTCheckMsisdn(model).enqueue(new Callback<DKTTCheckMsisdnModel>() {
            @Override
            public void onResponse(Call<DKTTCheckMsisdnModel> call, Response<DKTTCheckMsisdnModel> response) {
                hideLoading();
                // There is no isSuccessful check: any reply with a parsed body is used, and an
                // error reply without a body just returns, leaving the button off.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                // Saved only while the fragment is attached and replaced on every check, so
                // CapNhatThongTinThueBaoFragment reads the latest answer.
                AppVNPT.dkttCheckModel = response.body();
                String errorCode = response.body().getErrorCode();
                // With a null message, the notice keeps the visibility set in the layout.
                if (response.body().getMessage() != null) {
                    mTvThongBao.setVisibility(View.VISIBLE);
                    mTvThongBao.setText(response.body().getMessage());
                }
                // Any code other than "2", including a null code, shows the details and turns the
                // button on; comparing from the literal side means a null code does not throw.
                if ("2".equals(errorCode)) {
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    btnDangKy.setEnabled(false);
                } else {
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    btnDangKy.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<DKTTCheckMsisdnModel> call, Throwable t) {
                hideLoading();
                if (!isAdded()) {
                    return;
                }
                // Only the no-connection toast is shown; the button stays off, so the user cannot
                // go on without a successful check.
                showToast(getString(R.string.tv_khong_co_ket_noi));
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.btnDangKy)
    void onClickDangKy() {
        showNext(new GioiThieuCapNhatLaiThongTin(), AnimationType.Horizontal, true);
    }
}
