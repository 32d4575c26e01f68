/*
 * Lists the numbers the user currently holds. onInitData sets the title and posts the session id
 * and msisdn, and only then builds the RecyclerView adapter over mListItem. The reply is handled
 * later on the main thread, so the adapter already exists when the callback appends results and
 * notifies it. A null or empty result shows the tv_chua_co_so_dang_giu toast, and a failed call
 * shows the error_time_out toast.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DanhSachGiuSoAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.DanhSachSoDangGiuModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanhSachGiuSoFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.recyclerViewCoSan)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlKhoSoCoSan)
    RelativeLayout mRlKhoSoCoSan;
    /**
     * Backing list handed to DanhSachGiuSoAdapter; it is cleared before each request and filled by
     * the callback.
     */
    private ArrayList<DanhSachSoDangGiuModel.DanhSachSoDangGiuResult> mListItem = new ArrayList<>();
    DanhSachGiuSoAdapter mAdapter;
    APIService apiService;

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_danh_sach_giu_so;
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_danh_sach_giu_so);
        initListData();
        initRecyclerView();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private void initRecyclerView() {
        mAdapter = new DanhSachGiuSoAdapter(getMainActivity(), mListItem);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off splitting of touches across children, so two rows cannot take separate touches
        // at the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Tells the RecyclerView that its own size does not depend on the adapter's content, so it
        // can skip a full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListData() {
        CommonPostModel pm = new CommonPostModel();
        pm.setSessionId(AppVNPT.API_SESSION_ID);
        pm.setMsisdn(AppVNPT.API_MSISDN);
        showLoading();
        // Emptied before the request so results are not appended to a previous load.
        if (mListItem.size() > 0)
            mListItem.clear();
        apiService.postListSoDangGiu(pm).enqueue(new Callback<DanhSachSoDangGiuModel>() {
            @Override
            public void onResponse(Call<DanhSachSoDangGiuModel> call, Response<DanhSachSoDangGiuModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                // An empty list still shows the toast but carries on to the add
                                // and notify below, leaving the list empty.
                                if (response.body().getResult().size() == 0) {
                                    showToast(getString(R.string.tv_chua_co_so_dang_giu));
                                }
                                hideLoading();
                                mListItem.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Null result: only the toast is shown, and the adapter is not
                                // notified.
                                showToast(getString(R.string.tv_chua_co_so_dang_giu));
                                hideLoading();
                            }
                        } else {
                            showToast(getString(R.string.tv_chua_co_so_dang_giu));
                            hideLoading();
                        }
                    } else {
                        // An unsuccessful status closes loading without any message.
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<DanhSachSoDangGiuModel> call, Throwable t) {
                // Loading is always closed; the toast needs getString, which only works while the
                // fragment is attached, hence the check.
                hideLoading();
                if (getMainActivity() != null && isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }
}
