/*
 * Shows a paged list of news items, requested with group id 4 and language "VI", in a RecyclerView
 * inside a TwinklingRefreshLayout. The adapter is built on mNewsModelList, so the response handler
 * changes that list in place and calls notifyDataSetChanged. mCurrentPage is shared by both
 * gestures: a pull to refresh resets it to 1, every successful response increments it, and
 * load-more requests its current value. The handler relies on mAdapter and customFreshLayout,
 * which are set in onViewCreated.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListFragment extends BaseFragment {

    private APIService apiService;
    /**
     * This is the page number for the next load-more. After the first successful page-1 response
     * it becomes 2, so the next load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled rather than
     * replaced.
     */
    public ArrayList<NewsModel.NewsItemModel> mNewsModelList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.allRefressLayout)
    TwinklingRefreshLayout customFreshLayout;

    PromotionNewsAdapter mAdapter;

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
        // onInitData loads page 1 as a refresh, so the list is cleared before the first items are
        // added.
        getNewsResponse("VI", 4, 1, true);
    }

    private void initRecyclerView() {
        mAdapter = new PromotionNewsAdapter(getMainActivity(), mNewsModelList);
        mAdapter.setNew(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        customFreshLayout.setHeaderView(headerView);
        customFreshLayout.setOverScrollRefreshShow(false);
        customFreshLayout.setBottomView(bottomView);
        customFreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts paging from page 1, while load-more keeps whatever page the
                // last successful response left.
                mCurrentPage = 1;
                getNewsResponse("VI", 4, mCurrentPage, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getNewsResponse("VI", 4, mCurrentPage, false);
            }
        });

    }

    /**
     * isRefresh decides whether the list is cleared and which indicator is finished. currentPage
     * is the page number sent to the server.
     */
    public void getNewsResponse(String lang, int groupId, int currentPage, boolean isRefresh) {
        showLoading();
        final PostNewsModel requestModel = new PostNewsModel();
        requestModel.setLang(lang);
        requestModel.setGroupId(groupId);
        requestModel.setPage(currentPage);

        apiService.postToGetNews(requestModel).enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // A page-1 reply replaces the list. For example, after a refresh the list
                        // is cleared and mCurrentPage becomes 2. A following load-more then sends
                        // page 2, keeps the existing items, appends the new ones and moves
                        // mCurrentPage to 3.
                        if (currentPage == 1){
                            mNewsModelList.clear();
                        }
                        // The counter advances on every HTTP success, even when the result is
                        // null.
                        ++mCurrentPage;

                        //---- Refresh
                        if (isRefresh) {
                            // A successful refresh clears the base class's isFirstLoad flag.
                            isFirstLoad = false;
                            mNewsModelList.clear();
                            // Each branch finishes the indicator of the gesture that started the
                            // request, refresh or load-more.
                            customFreshLayout.finishRefreshing();
                        } else {
                            customFreshLayout.finishLoadmore();
                        }

                        // A null result leaves the list empty after a refresh, or unchanged after
                        // a load-more.
                        if (response.body().getResult() != null)
                            mNewsModelList.addAll(response.body().getResult());

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On an HTTP error the page counter is not advanced, so the next load-more
                        // asks for the same page again.
                        hideLoading();
                        if (isRefresh) {
                            customFreshLayout.finishRefreshing();
                        } else {
                            customFreshLayout.finishLoadmore();
                        }
                        Log.i("NewsListFragment", "Error: >>>>>> " + response.errorBody().toString());
                    }
                } catch (Exception e) {
                    // An exception while handling the body ends here. The adapter is re-notified
                    // so the view matches whatever list state was reached before the throw.
                    Log.e("NewsListFragment", "Failed to handle news response", e);
                    if (getMainActivity() != null && isAdded()) {
                        mAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                // Nothing is touched once the fragment is detached, but the failure is still
                // logged below.
                if (getMainActivity() != null && isAdded()) {
                    hideLoading();
                    // The indicator is finished only while the layout field is still set.
                    if (customFreshLayout != null) {
                        if (isRefresh) {
                            customFreshLayout.finishRefreshing();
                        } else {
                            customFreshLayout.finishLoadmore();
                        }
                    }
                    showToast(getString(R.string.error_time_out));
                }
                Log.i("StartAppActivityJSON", "FAILED API: " + t.getMessage());
            }
        });
    }

}
