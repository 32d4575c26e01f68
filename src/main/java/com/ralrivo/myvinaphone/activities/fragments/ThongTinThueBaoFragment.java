/*
 * Shows a list of subscriber details on screen. onInitData reads the "tra_sau" and "EZPAY"
 * arguments and sets the toolbar title. It then builds a vertical RecyclerView over
 * mMobileBalanceList before posting a balance-info request, so mAdapter already exists when the
 * callback fires. On a successful response whose error code is "0", three rows built on the device
 * (phone number, main or sub line, subscriber type) are appended, followed by the server results
 * that have a non-empty account name, and the adapter is refreshed. Every response and failure
 * path hides the loading indicator shown before the call.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ThongTinThueBaoAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.MobileBalanceInfoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileBalanceInfoPostModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThongTinThueBaoFragment extends BaseFragment {

    APIService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ThongTinThueBaoAdapter mAdapter;

    /**
     * Rows shown by the list: the three rows built on the device come first, then the filtered
     * server results; the list is only appended to, never cleared.
     */
    ArrayList<MobileBalanceInfoModel.MobileBalanceInfoResultModel> mMobileBalanceList = new ArrayList<>();

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Subscriber-type flag sent to the server and passed to the adapter; "1" selects the
     * tv_tra_sau label, and any other value selects tv_tra_truoc.
     */
    String isTraSau = "";
    int isEzPay = 0;

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();

        try {
            // A bundle without "tra_sau" gives "0"; if there are no arguments at all,
            // getArguments() returns null, the exception is caught, and the fields keep "" and 0.
            isTraSau = getArguments().getString("tra_sau", "0");
            isEzPay = getArguments().getInt("EZPAY", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mTvTitleToolbar.setText(R.string.tv_thong_tin_thue_bao);
        // Must run before initListData so the adapter exists when the asynchronous response
        // arrives.
        initRecyclerView();
        initListData();
    }

    private void initRecyclerView() {
        mAdapter = new ThongTinThueBaoAdapter(getMainActivity(), mMobileBalanceList, isTraSau);
        mRecyclerView.setAdapter(mAdapter);
        // Stops a multi-finger touch from being split across several rows, so only one row
        // receives it.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Tells the RecyclerView that its own size does not depend on how many rows the adapter
        // holds, so adding rows does not re-measure it.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListData() {
        MobileBalanceInfoPostModel postModel = new MobileBalanceInfoPostModel();

        postModel.setMsisdn(AppVNPT.API_MSISDN);
        postModel.setSessionId(AppVNPT.API_SESSION_ID);
        // The same flag that chooses the subscriber-type label is sent as the subscription type.
        postModel.setSubsType(isTraSau);
        showLoading();
        apiService.postMobileBalanceInfo(postModel).enqueue(new Callback<MobileBalanceInfoModel>() {
            @Override
            public void onResponse(Call<MobileBalanceInfoModel> call, Response<MobileBalanceInfoModel> response) {
                hideLoading();
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            hideLoading();
                            // Only the code "0" adds rows; any other code leaves the list
                            // unchanged, and a null code throws inside the try and is dropped.
                            if (response.body().getErrorCode().equals("0")) {
                                // getString needs the fragment to be attached, so a response that
                                // arrives after the fragment is detached adds nothing.
                                if (isAdded()) {
                                    // Handle response
                                    String msisdn = AppVNPT.API_MSISDN;
                                    String msisdn_01 = msisdn;
                                    // Turns a leading "84" into "0" for display, e.g. 84912345678
                                    // becomes 0912345678; a number without that prefix is shown as
                                    // stored.
                                    if (msisdn.startsWith("84")) {
                                        msisdn_01 = "0" + msisdn.substring(2, msisdn.length());
                                    }
                                    mMobileBalanceList.add(
                                            new MobileBalanceInfoModel.MobileBalanceInfoResultModel(getString(R.string.sSoDienThoai),
                                                    getString(R.string.sSoDienThoai),
                                                    msisdn_01
                                            )
                                    );
                                    MobileBalanceInfoModel.MobileBalanceInfoResultModel modelResult = null;
                                    String mobileOld = SharePref.read("phone_number_login", "");
                                    // compareTo returning 0 means the saved login number equals
                                    // the current MSISDN, which gives the tv_main label; any other
                                    // number gives tv_sub.
                                    if (mobileOld.compareTo(AppVNPT.API_MSISDN) == 0) {
                                        modelResult = new MobileBalanceInfoModel.MobileBalanceInfoResultModel(getString(R.string.tvDiDongHome),
                                                getString(R.string.tvDiDongHome),
                                                getString(R.string.tv_main));
                                    } else {
                                        modelResult = new MobileBalanceInfoModel.MobileBalanceInfoResultModel(getString(R.string.tvDiDongHome),
                                                getString(R.string.tvDiDongHome),
                                                getString(R.string.tv_sub));
                                    }
                                    mMobileBalanceList.add(
                                            modelResult
                                    );

                                    if (isTraSau.equals("1")) {
                                        mMobileBalanceList.add(
                                                new MobileBalanceInfoModel.MobileBalanceInfoResultModel(getString(R.string.tv_loai_thue_bao),
                                                        getString(R.string.tv_loai_thue_bao),
                                                        getString(R.string.tv_tra_sau)
                                                )
                                        );
                                    } else {
                                        mMobileBalanceList.add(
                                                new MobileBalanceInfoModel.MobileBalanceInfoResultModel(getString(R.string.tv_loai_thue_bao),
                                                        getString(R.string.tv_loai_thue_bao),
                                                        getString(R.string.tv_tra_truoc)
                                                )
                                        );
                                    }
                                    ArrayList<MobileBalanceInfoModel.MobileBalanceInfoResultModel> results = new ArrayList<>();
                                    // Keeps only results whose account name is neither null nor
                                    // empty, e.g. names ["Main", "", null] leave one row.
                                    for (int i = 0; i < response.body().getResults().size(); i++) {
                                        if ((response.body().getResults().get(i).getAccountName() != null) &&
                                                !response.body().getResults().get(i).getAccountName().equalsIgnoreCase("")) {
                                            results.add(response.body().getResults().get(i));
                                        }
                                    }
                                    // Appended after the three fixed rows, so those rows stay at
                                    // the top of the list.
                                    mMobileBalanceList.addAll(results);

                                    Log.d("debug_user", new Gson().toJson(mMobileBalanceList));
                                    // Redraws from the list handed to the adapter in
                                    // initRecyclerView, now that rows were added to it above.
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                hideLoading();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MobileBalanceInfoModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_thong_tin_thue_bao;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @Override
    public boolean isShowBackButton() {
        // Returns false, leaving going back to the layout's ivBack image and onClickBack.
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
