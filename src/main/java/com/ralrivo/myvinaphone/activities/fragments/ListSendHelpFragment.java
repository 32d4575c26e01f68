/*
 * Shows the user's reported trouble tickets in a pull-to-refresh list and lets them be rated.
 * onInitData sets up the list, reads the stored session and starts getListfrequentlyerrors. On a
 * successful response that method refills the error catalogue and then calls
 * initListData("error"), which reloads the ticket list. mListData and mModelAllListError are
 * shared by reference with ListSendHelpAdapter, so they are only cleared and refilled in place.
 * sendRating posts a rating for one row and updates that row when the server replies with a
 * message.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListSendHelpAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;
import com.ralrivo.myvinaphone.activities.models.SentTroubleMessageModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpFrequentlyErrorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RatingPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SentTroubleMessagePostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListSendHelpFragment extends BaseFragment {
    APIService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    /**
     * Constructed once in initRecyclerView over the two lists below. Replacing either list object
     * would disconnect it from the adapter.
     */
    ListSendHelpAdapter mAdapter;

    ArrayList<SentTroubleMessageModel.SentTroubleMessageItem> mListData = new ArrayList<>();

    /**
     * Session read from SharePref under "login_session". It stays "" when the read fails, and
     * initListData then sends no session.
     */
    private String session = "";
    /**
     * Catalogue of frequent errors handed to the adapter, refreshed by getListfrequentlyerrors.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllListError = new ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem>();
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        initRecyclerView();
        try {
            session = SharePref.read("login_session", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after initRecyclerView, because both responses update mAdapter and
        // customFreshLayout.
        getListfrequentlyerrors();
    }

    private void initRecyclerView() {
        // The adapter receives the fragment itself, so it can call the fragment's public methods
        // such as sendRating.
        mAdapter = new ListSendHelpAdapter(getMainActivity(), mListData, null, ListSendHelpFragment.this, mModelAllListError);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setNestedScrollingEnabled(false);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        // Pulling down re-runs the whole chain: catalogue first, then tickets.
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListfrequentlyerrors();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more is ended at once, so the list shows only one page and never fetches
                // more.
                customFreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Clears the current rows and notifies the adapter before the request, so stale tickets
     * disappear while loading. category is sent only when it is non-empty.
     */
    private void initListData(String category) {
        showLoading();
        SentTroubleMessagePostModel model = new SentTroubleMessagePostModel();
        if (mListData.size() > 0) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (!session.equals("")) {
            model.setSession(session);
        }
        if (category != null && !category.equals("")) {
            model.setCategory(category);
        }

        apiService.postGetListReported(model)
                .enqueue(new Callback<SentTroubleMessageModel>() {
                    @Override
                    public void onResponse(Call<SentTroubleMessageModel> call, Response<SentTroubleMessageModel> response) {
                        try {
                            // Logs the result as JSON before checking whether the call succeeded.
                            if (response.body() != null) {
                                Log.d("send.help", new Gson().toJson(response.body().getResult()));
                            }
                            if (response.isSuccessful()) {
                                hideLoading();
                                if (response.body() != null) {
                                    if (response.body().getResult() != null) {
                                        // A null result leaves the list empty, but the adapter is
                                        // still notified.
                                        mListData.addAll(response.body().getResult());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Ends the pull-to-refresh animation on both response branches,
                                // and onFailure does the same.
                                customFreshLayout.finishRefreshing();
                            } else {
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<SentTroubleMessageModel> call, Throwable t) {
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                        // getString needs the fragment to be attached. The isAdded check avoids an
                        // exception if the screen was left before the call failed.
                        if (getMainActivity() != null && isAdded())
                            showToast(getString(R.string.error_time_out));
                    }
                });
    }

    /**
     * Rates the ticket at position. The rating text is stored locally only after a successful
     * response with a non-null message. An empty or null rate is sent as "", and the object type
     * is fixed.
     */
    public void sendRating(final int position, String IDReportedReq, final String rate, String note) {
        RatingPostModel model = new RatingPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }
        model.setObjectType("MYVNPT_TROUBLESHOOTING");

        if (IDReportedReq != null && !IDReportedReq.equals("")) {
            model.setObjId(IDReportedReq);
        }
        if (rate != null && !rate.equals("")) {
            model.setRate(rate);
        } else {
            model.setRate("");
        }
        if (note != null && !note.equals("")) {
            model.setNote(note);
        }

        showLoading();

        apiService.postRating(model)
                .enqueue(new Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getMessage() != null) {
                                        hideLoading();
                                        showToast(response.body().getMessage());
                                        // position indexes mListData as it is when the reply
                                        // arrives. An index that is out of range throws here and
                                        // is swallowed by the catch.
                                        mListData.get(position).setRates(rate);
                                        mAdapter.notifyItemChanged(position);
                                    } else {
                                        hideLoading();
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the request with no fields set. Only a successful response with a body goes on to
     * initListData, and only that path lets initListData end the refresh.
     */
    private void getListfrequentlyerrors() {
        HelpFrequentlyErrorPostModel mRequest = new HelpFrequentlyErrorPostModel();
        showLoading();
        apiService.postFrequentErrorAll(mRequest)
                .enqueue(new Callback<HelpFrequentlyErrorModel>() {
                    @Override
                    public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    hideLoading();
                                    if (response.body().getResult() != null) {
                                        // Replaced only when a result is present, so a null result
                                        // keeps the previous catalogue.
                                        mModelAllListError.clear();
                                        mModelAllListError.addAll(response.body().getResult());
                                    }
                                    // Chained here so the tickets load only after the catalogue
                                    // the adapter uses is up to date.
                                    initListData("error");
                                } else {
                                    hideLoading();
                                    customFreshLayout.finishRefreshing();
                                }
                            } else {
                                hideLoading();
                                customFreshLayout.finishRefreshing();
                                showToast(getString(R.string.tv_da_co_loi));
                            }
                        } catch (Exception ex) {
                        }
                    }
                    @Override
                    public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                        if (getMainActivity() != null && isAdded())
                            showToast(getString(R.string.error_time_out));
                        hideLoading();
                        customFreshLayout.finishRefreshing();
                    }

                });
    }
    @Override
    public int getFrameContainer() {
        // Layout inflated by BaseFragment. It must contain recyclerView and allRefressLayout.
        return R.layout.fragment_list_reported;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
