/*
 * Shows a list of detail rows and a formatted total, both fetched from the service's hotbill call
 * for the current subscriber. onInitData gets the API service, starts the request, sets up the
 * RecyclerView and fills two title texts. The asynchronous callback later appends the returned
 * details to mListItem, notifies the adapter and writes the total. A loading indicator is shown
 * before the request and hidden on each response branch and on failure.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.HotBillAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.HotbillModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotbillFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivMenuToolbar1)
    ImageView mIvMenuToolbar;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;
    @BindView(R.id.tvTitleChuKy)
    TextView mTvTitleChuKy;
    @BindView(R.id.tvTongCuocDBfinal)
    TextView mTvTongCuocDB;

    ArrayList<HotbillModel.HotbilResult.HotbillDetail> mListItem = new ArrayList<>();
    ArrayList<Double> listDouble = new ArrayList<>();

    HotBillAdapter mAdapter;
    APIService apiService;

    /**
     * Factory that stores navId in the fragment's arguments under the key "navId".
     */
    public static HotbillFragment newInstance(int navId) {
        HotbillFragment fragment = new HotbillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_hot_bill;
    }

    @Override
    protected void onInitData() {
        // apiService must be set before initListData uses it. initRecyclerView can run after the
        // request starts because enqueue delivers the callback later on the main thread, by which
        // time mAdapter exists.
        apiService = APIUtils.getSOService();
        initListData();
        initRecyclerView();
        mTvTitleChuKy.setText(String.format(getMainActivity().getString(R.string.tv_luu_luong_phat_sinh), getPreviousMonthRoaming(0)));
        mTvTitleToolbar.setText(getString(R.string.tv_hot_bill_cvqt));
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private void initRecyclerView() {
        mAdapter = new HotBillAdapter(getMainActivity(), mListItem);
        mRecyclerView.setAdapter(mAdapter);
        // Turning off motion event splitting stops a second finger from touching another row at
        // the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Sends the msisdn and session id held in AppVNPT; the result arrives in the callback below
     * rather than as a return value.
     */
    private void initListData() {
        CommonPostModel postModel = new CommonPostModel();
        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setSessionId(AppVNPT.API_SESSION_ID);
        showLoading();
        apiService.postHotbill(postModel).enqueue(new Callback<HotbillModel>() {
            @Override
            public void onResponse(Call<HotbillModel> call, Response<HotbillModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // On a successful response hideLoading runs first, so the indicator goes
                        // away even if reading the body later throws; any such exception is
                        // discarded by the catch.
                        hideLoading();
                        if (response.body() != null){
                            if (response.body().getResult() != null) {
                                // An empty or missing details list leaves mListItem and the
                                // adapter untouched, but the total is still written whenever a
                                // result exists.
                                if (response.body().getResult().getDetails() != null && response.body().getResult().getDetails().size() > 0 ) {
                                    mListItem.addAll(response.body().getResult().getDetails());
                                    mAdapter.notifyDataSetChanged();
                                }
                                // getTotal is passed through CommonUtils.numberFormat and then
                                // into the R.string.vnd_unit format string.
                                mTvTongCuocDB.setText(String.format(getString(R.string.vnd_unit), CommonUtils.numberFormat(response.body().getResult().getTotal())));
                            } else
                                hideLoading();

                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                }
                catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<HotbillModel> call, Throwable t) {
                // Network or parse failures only hide the indicator; the list and the total text
                // stay as they were.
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
