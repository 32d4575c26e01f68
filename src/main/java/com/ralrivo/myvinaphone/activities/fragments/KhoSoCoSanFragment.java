/*
 * Reads a number string from its arguments and offers two actions. The tvDoiSo button opens
 * XacNhanDoiSoFragment. The delete icon sends an un-keep request for that number through the
 * APIService from APIUtils. The request carries the session id and MSISDN held in AppVNPT, and a
 * loading spinner covers the call until a response or failure arrives.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.post_model.KeepPhoneNumberPostModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KhoSoCoSanFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvDoiSo)
    TextView mTvDoiSo;
    @BindView(R.id.etSoHienTai)
    EditText mEtSoHienTai;
    @BindView(R.id.etSoMoi)
    EditText mEtSoMoi;
    @BindView(R.id.ivDeleteDatTruoc)
    ImageView mIvDelete;

    APIService apiService;

    /**
     * Holds the number passed in under "so_moi"; stays empty when the argument is missing.
     */
    String mSoMoi = "";

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_kho_so_co_san));
        // If the fragment has no arguments bundle, getArguments() returns null; the resulting
        // exception is caught here, leaving mSoMoi as "".
        try {
            mSoMoi = getArguments().getString("so_moi","");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_kho_so_co_san;
    }
    
    @Override
    public boolean isShowBackButton() {
        return false;
    }
    
    @OnClick(R.id.ivBack)
    void onClickBack(){
        getMainActivity().finishFragment();
    }
    
    @OnClick(R.id.tvDoiSo)
    void onClickDoiSo(){
        // Pushes a new XacNhanDoiSoFragment with a horizontal animation; no data from this screen
        // is passed to it.
        showNext(new  XacNhanDoiSoFragment(), AnimationType.Horizontal,true);
    }

    @OnClick(R.id.ivDeleteDatTruoc) void onUnKeepClick(){
        unKeepGiuSo(mSoMoi);
    }

    /**
     * Fields are set only when a value exists: session and MSISDN when non-null, and the number
     * when non-null and non-empty. So with mSoMoi empty, the request goes out without pIsdn. The
     * stock id and an empty comment are always set.
     */
    private void unKeepGiuSo(String phoneNumber) {
        KeepPhoneNumberPostModel keepPhoneNumberPostModel = new KeepPhoneNumberPostModel();
        if (AppVNPT.API_SESSION_ID != null)
            keepPhoneNumberPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null) keepPhoneNumberPostModel.setMsisdn(AppVNPT.API_MSISDN);

        if (phoneNumber != null && !phoneNumber.equals(""))
            keepPhoneNumberPostModel.setpIsdn(phoneNumber);
        keepPhoneNumberPostModel.setpStockId("146");
        keepPhoneNumberPostModel.setpComment("");
        // The spinner shown here is hidden on failure and on any response.
        showLoading();
        apiService.postUnKeepPhoneNumberHour(keepPhoneNumberPostModel)
                .enqueue(new Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        // The response body and HTTP status are not read, so any reply only hides
                        // the spinner. An exception thrown by hideLoading here is ignored, while
                        // the failure path has no such guard.
                        try {
                            hideLoading();
                        }catch (Exception e){}
                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        hideLoading();
                    }
                });
    }
}
