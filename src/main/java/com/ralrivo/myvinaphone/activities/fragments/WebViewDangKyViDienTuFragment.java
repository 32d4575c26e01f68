/*
 * Asks wallet_get_webview for a page address and loads it into the inherited WebView once the
 * reply comes. It overrides onInitData without calling the base version, so mUrl from the
 * arguments is not loaded here and initWebView runs only when the reply carries data. The request
 * carries the wallet token and phone number only when each is non-empty, plus ACTION_REGISTER.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.WalletGetWebViewModel;
import com.ralrivo.myvinaphone.activities.models.post_model.WalletGetWebViewPostModel;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers an e-wallet on the wallet's own web page. The page address is asked from
 * wallet_get_webview, like FragmentThongTinVi's wallet pages, with the registration action.
 * "from_type" says which screen opened it (homevi, xacNhanThongTin, thongTinVi); back returns
 * there.
 */
public class WebViewDangKyViDienTuFragment extends WebViewCommon {
    /** wallet_get_webview action of the registration page (3 = account link, 5 = top-up). */
    public static final String ACTION_REGISTER = "1";

    @Override
    protected void onInitData() {
        if (getArguments() != null) {
            // Replaces the TYPE value read in onSetupCreateView with from_type; a missing key
            // gives "".
            mType = getArguments().getString("from_type", "");
        }
        WalletGetWebViewPostModel walletGetWebViewPostModel = new WalletGetWebViewPostModel();
        if (AppVNPT.TOKEN_VI_DIEN_TU != null && !AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            walletGetWebViewPostModel.setTokenVi(AppVNPT.TOKEN_VI_DIEN_TU);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            walletGetWebViewPostModel.setPhoneNumber(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }
        walletGetWebViewPostModel.setAction(ACTION_REGISTER);
        showLoading();
        APIService apiService = APIUtils.getSOService();
        apiService.postGetWalletWebView(walletGetWebViewPostModel).enqueue(new Callback<WalletGetWebViewModel>() {
            @Override
            public void onResponse(Call<WalletGetWebViewModel> call, Response<WalletGetWebViewModel> response) {
                hideLoading();
                // The data is the page address; a missing body or data shows the generic error and
                // leaves the page blank.
                if (isAdded() && response.body() != null && response.body().getData() != null) {
                    initWebView(response.body().getData());
                } else if (isAdded()) {
                    showToast(getString(R.string.tv_da_co_loi));
                }
            }

            @Override
            public void onFailure(Call<WalletGetWebViewModel> call, Throwable t) {
                // On a network failure or time-out the page stays blank and the time-out message
                // is shown.
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
}
