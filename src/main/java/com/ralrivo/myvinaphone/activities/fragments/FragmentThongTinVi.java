/*
 * Shows the user's e-wallet details and opens wallet web pages from this screen. On init it posts
 * a balance query and fills the balance, name, masked ID number and account phone from the reply.
 * The top-up card and the link button instead request a web-view URL, differing only in the action
 * code, and open it in WebViewGetWallet. Both requests read the static values in AppVNPT for the
 * phone number and wallet token, and wrap the network call in showLoading/hideLoading. Views and
 * clicks are wired by FragmentThongTinVi_ViewBinding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.WalletGetWebViewModel;
import com.ralrivo.myvinaphone.activities.models.WalletQueryBalanceModel;
import com.ralrivo.myvinaphone.activities.models.post_model.WalletGetWebViewPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.WalletQueryBalancePostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentThongTinVi extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvSoDu)
    TextView mTvSoDu;
    @BindView(R.id.tvHoTenKhach)
    TextView mTvHoTenKhach;
    @BindView(R.id.tvSoCMTContent)
    TextView mTvCMT;
    @BindView(R.id.tvHeaderAccount)
    TextView mTvHeaderAccount;
    @BindView(R.id.cardViewLichSuGiaoDich)
    CardView mCvLichSuGiaoDichVi;
    @BindView(R.id.cardViewNapTienVi)
    CardView mCvNapTien;
    @BindView(R.id.btnLienKetTaiKhoan)
    Button mBtnLienKetVi;

    /**
     * Retrofit service shared by both requests; null until onInitData assigns it.
     */
    APIService apiService;
    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(R.string.tv_thong_tin_vi_vnpt_pay);

        // Must be assigned before initQueryBalance runs, because that method uses it immediately
        // to post the request.
        apiService = APIUtils.getSOService();

        initQueryBalance();
    }
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_thong_tin_vi;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.cardViewLichSuGiaoDich)
    void onClickLichSuGiaoDich() {
        showNext(new FragmentLichSuGiaoDichVi(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.cardViewNapTienVi)
    void onClickNapTienVi() {
        // The card and the link button share initWalletWebView and differ only in the action
        // string sent: this one sends "5", the button sends "3".
        initWalletWebView(String.valueOf(5));
    }

    @OnClick(R.id.btnLienKetTaiKhoan)
    void onClickLienKetVi() {
        initWalletWebView(String.valueOf(3));
    }

    public void initQueryBalance() {
        WalletQueryBalancePostModel walletQueryBalancePostModel = new WalletQueryBalancePostModel();
        // The country code is stripped from the stored MSISDN before it is sent.
        walletQueryBalancePostModel.setPhoneNumber(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));

        // The token is attached only when non-null and non-empty; otherwise the model's token
        // field keeps its default.
        if (AppVNPT.TOKEN_VI_DIEN_TU != null && !AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            walletQueryBalancePostModel.setToken(AppVNPT.TOKEN_VI_DIEN_TU);
        }

        showLoading();
        apiService.postCheckSoDuTKVi(walletQueryBalancePostModel).enqueue(new Callback<WalletQueryBalanceModel>() {
            @Override
            public void onResponse(Call<WalletQueryBalanceModel> call, Response<WalletQueryBalanceModel> response) {
                try {
                    // When the HTTP reply is successful, loading is hidden before the body is
                    // inspected; the else branch hides it for other replies.
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body()!=null) {
                            // Code "00" fills the views, each only when its value is present, so a
                            // missing balance or ID leaves that view's current text.
                            if (response.body().getErrorCode().equals("00")) {
                                if (response.body().getData() != null) {

                                    if (response.body().getData().getBalance() != null) {
                                        // The balance is number-formatted by CommonUtils and then
                                        // inserted into the d_unit format resource.
                                        mTvSoDu.setText(String.format(getString(R.string.d_unit),CommonUtils.numberFormat(response.body().getData().getBalance())));
                                    }

                                    // The name comes from AppVNPT, not from the reply.
                                    mTvHoTenKhach.setText(AppVNPT.API_FULL_NAME);

                                    if (response.body().getData().getIdNumber()!=null) {
                                        // Mask all but the last three characters of the ID number
                                        String content = response.body().getData().getIdNumber();
                                        Character[] arrContent = toCharacterArray(content);
                                        // Example: "123456789" has length 9, so indices 0 to 5
                                        // become '*', giving "******789"; an ID of three or fewer
                                        // characters gives a bound of zero or less and is shown
                                        // unchanged.
                                        for (int i = 0; i < (arrContent.length-3); i++) {
                                            arrContent[i] = '*';
                                        }
                                        mTvCMT.setText(convertCharToString(arrContent));
                                    }

                                    if (response.body().getData().getPhoneNumber()!=null) {
                                        mTvHeaderAccount.setText(response.body().getData().getPhoneNumber());
                                    }

                                }
                            }
                            else if(response.body().getErrorCode().equals("60")){
                                if (response.body().getErrorDescription() != null) {
                                    showToast(response.body().getErrorDescription());
                                    WebViewDangKyViDienTuFragment webViewDangKyViDienTuFragment = new WebViewDangKyViDienTuFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from_type", "thongTinVi");
                                    webViewDangKyViDienTuFragment.setArguments(bundle);
                                    // getTag() on a fragment that has not been added yet returns
                                    // null, so showNextWithoutBase receives a null tag here.
                                    FragmentThongTinVi.this.showNextWithoutBase(webViewDangKyViDienTuFragment, webViewDangKyViDienTuFragment.getTag());
                                }
                            }
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ex) {

                }
            }
            @Override
            public void onFailure(Call<WalletQueryBalanceModel> call, Throwable t) {
                // On a network failure the loading indicator is hidden and nothing else is shown.
                hideLoading();
            }
        });
    }

    /**
     * Boxes each char into a Character so the masking loop can overwrite entries; a null string
     * gives null and an empty string gives an empty array.
     */
    public Character[] toCharacterArray(String s) {
        if (s == null) {
            return null;
        }
        int len = s.length();
        Character[] array = new Character[len];

        for (int i = 0; i < len; i++) {
            array[i] = new Character(s.charAt(i));
        }
        return array;
    }
    /**
     * Joins the boxed characters back into a string in order; the array is iterated directly, so
     * it must not be null.
     */
    public String convertCharToString(Character[] ch) {
        final StringBuilder builder = new StringBuilder();
        for(Character c : ch) {
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * The reply's data string is treated as a URL and handed to WebViewGetWallet under the key
     * url_web_view.
     */
    private void initWalletWebView(String code) {
        WalletGetWebViewPostModel walletGetWebViewPostModel = new WalletGetWebViewPostModel();
        // The token and the phone number are each set only when non-null and non-empty.
        if (AppVNPT.TOKEN_VI_DIEN_TU != null && !AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            walletGetWebViewPostModel.setTokenVi(AppVNPT.TOKEN_VI_DIEN_TU);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            walletGetWebViewPostModel.setPhoneNumber(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }

        walletGetWebViewPostModel.setAction(code);
        showLoading();
        apiService.postGetWalletWebView(walletGetWebViewPostModel).enqueue(new Callback<WalletGetWebViewModel>() {
            @Override
            public void onResponse(Call<WalletGetWebViewModel> call, Response<WalletGetWebViewModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            // Navigation happens only when data is present; an empty body or empty
                            // data just dismisses the loading indicator.
                            if (response.body().getData() != null) {
                                Bundle bundle = new Bundle();
                                WebViewGetWallet webViewGetWallet = new WebViewGetWallet();
                                bundle.putString("url_web_view", response.body().getData());
                                webViewGetWallet.setArguments(bundle);
                                showNext(webViewGetWallet, AnimationType.Horizontal, true);
                            }
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<WalletGetWebViewModel> call, Throwable t) {
                // A failed call hides the loading indicator and opens nothing.
                hideLoading();
            }
        });
    }
}
