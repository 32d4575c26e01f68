/*
 * Shows a paged list of news items from the API in a pull-to-refresh RecyclerView. The initial
 * load and pull-to-refresh request page 1, and load-more requests whatever page mCurrentPage
 * currently holds. getNewsResponse sends the language, group id 1 and page. On success it advances
 * mCurrentPage, replaces or appends items in mNewsModelList, refreshes the adapter and stops the
 * refresh or load-more indicator. For example, a first load of page 1 leaves mCurrentPage at 2, a
 * load-more then fetches page 2 and leaves 3, and a refresh starts again at page 1.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.PromotionNewsAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.NewsModel;
import com.ralrivo.myvinaphone.activities.models.PostNewsModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;
    PromotionNewsAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by the initial load and by refresh, and
     * goes up by one on each successful response.
     */
    private int mCurrentPage = 1;
    /**
     * Backing list handed to the adapter in initRecyclerView; every change to it is followed by
     * notifyDataSetChanged in the response callback.
     */
    public ArrayList<NewsModel.NewsItemModel> mNewsModelList = new ArrayList<>();
    private APIService apiService;
    /**
     * Language setting read in onInitData; any value other than "EN", including a missing setting,
     * makes requests use "VI".
     */
    private String mBaseLanguage = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_list_news;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mCurrentPage = 1;
        // The language is read once here, so the refresh and load-more callbacks reuse this value.
        mBaseLanguage = SharePref.read("setting_lang", "");
        if (mBaseLanguage.equals("EN")) {
            getNewsResponse("EN", 1, mCurrentPage, true);
        } else {
            getNewsResponse("VI", 1, mCurrentPage, true);
        }
    }

    /**
     * Called from onViewCreated, after the bound views exist; the response callbacks later use the
     * adapter and refresh layout set up here.
     */
    private void initRecyclerView() {
        mAdapter = new PromotionNewsAdapter(getMainActivity(), mNewsModelList);
        mAdapter.setNew(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getMainActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 makes the response clear the list before adding items.
                mCurrentPage = 1;
                if (mBaseLanguage.equals("EN")) {
                    getNewsResponse("EN", 1, mCurrentPage, true);
                } else {
                    getNewsResponse("VI", 1, mCurrentPage, true);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps mCurrentPage, which the last successful response already
                // advanced past the page it loaded.
                if (mBaseLanguage.equals("EN")) {
                    getNewsResponse("EN", 1, mCurrentPage, false);
                } else {
                    getNewsResponse("VI", 1, mCurrentPage, false);
                }
            }
        });
    }

    /**
     * Builds the request body and enqueues it asynchronously; isRefresh only chooses which
     * indicator to stop and whether to clear the list.
     */
    public void getNewsResponse(String lang, int groupId, final int currentPage, final boolean isRefresh) {
        PostNewsModel model = new PostNewsModel();
        model.setLang(lang);
        model.setGroupId(groupId);
        model.setPage(currentPage);
        apiService.postToGetNews(model).enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Any page-1 response replaces the list, even one started by load-more.
                        if (currentPage == 1)
                            mNewsModelList.clear();
                        // Incremented before the body is checked, so a successful response with no
                        // result still moves on to the next page.
                        mCurrentPage++;
                        if (isRefresh) {
                            // Refresh responses clear the list whatever page was requested.
                            isFirstLoad = false;
                            mNewsModelList.clear();
                            customFreshLayout.finishRefreshing();
                        } else {
                            customFreshLayout.finishLoadmore();
                        }
                        // Items are added only when both the body and its result are present;
                        // otherwise the list stays as cleared or as before.
                        if (response.body() != null && response.body().getResult() != null) {
                            mNewsModelList.addAll(response.body().getResult());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On an unsuccessful status, only the indicator is stopped; the page
                        // number and list stay unchanged.
                        if (isRefresh) {
                            customFreshLayout.finishRefreshing();
                        } else {
                            customFreshLayout.finishLoadmore();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                // Skips all work once the fragment is detached, since getString needs an attached
                // fragment.
                if (getMainActivity() != null && isAdded()) {
                    if (isRefresh) {
                        customFreshLayout.finishRefreshing();
                    } else {
                        customFreshLayout.finishLoadmore();
                    }
                    hideLoading();
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

}
