/*
 * Fragment screen that shows an introduction text fetched from the server. On data initialisation
 * it gets the API service, sets the toolbar title and sends a newly built AboutModel to the
 * version endpoint. The asynchronous callback renders the returned intro as HTML into the detail
 * text view. A loading indicator is shown before the request and hidden on every response and
 * failure path. The back icon closes this fragment through the main activity.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.AboutModel;
import com.ralrivo.myvinaphone.activities.models.VersionAppModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutDetailFragment extends BaseFragment {
    APIService apiService;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvChiTiet)
    TextView mTvChiTiet;

    /**
     * apiService must be assigned before initDataIntro, which uses it directly.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(getString(R.string.tv_gioi_thieu));
        initDataIntro();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_about_detail;
    }

    private void initDataIntro() {
        AboutModel aboutModel = new AboutModel();
        showLoading();
        apiService.postVersionApp(aboutModel).enqueue(new Callback<VersionAppModel>() {
            @Override
            public void onResponse(Call<VersionAppModel> call, Response<VersionAppModel> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a non-null, non-empty intro replaces the text view's content;
                            // otherwise the view keeps whatever it already showed.
                            if (response.body().getResult().getMyVnptIntro() != null && !response.body().getResult().getMyVnptIntro().equals("")) {
                                mTvChiTiet.setText(Html.fromHtml(response.body().getResult().getMyVnptIntro()));
                            }
                            hideLoading();
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<VersionAppModel> call, Throwable t) {
                // getString needs the fragment to still be attached when the failure arrives, so
                // the toast is skipped otherwise.
                if (isAdded()) {
                    showToast(getString(R.string.tv_khong_co_ket_noi));
                }
                hideLoading();
            }
        });
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
