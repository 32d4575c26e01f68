/*
 * Lists news items matching a search query inside a pull-to-refresh layout. `onViewCreated` reads
 * nothing new: it builds the list and adapter over `mNewsModelList`, gets the API service, and
 * requests the results. Each request posts only the query. On success the list is cleared and
 * filled with the result, either the content card or the no-result text is shown, and the adapter
 * is notified. Pull-to-refresh clears the list and requests again. Every outcome stops the refresh
 * or load-more indicator, and a network failure also shows a timeout toast.
 */
package com.ralrivo.myvinaphone.activities.fragments.search;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.PromotionNewsAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.NewsModel;
import com.ralrivo.myvinaphone.activities.models.search.SeachCommonModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrivo.myvinaphone.databinding.FragmentSearchResultContentBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchNewFragment extends BaseFragment {

    private FragmentSearchResultContentBinding binding;

    private APIService apiService;

    /**
     * Starts at 1, is reset to 1 on view creation and refresh, and is incremented after each
     * successful response. It is not part of the request.
     */
    private int mCurrentPage = 1;

    PromotionNewsAdapter mAdapter;
    /**
     * This list is handed to the adapter. Every change to it is followed by
     * `notifyDataSetChanged`.
     */
    public ArrayList<NewsModel.NewsItemModel> mNewsModelList = new ArrayList();

    String searchString = "";

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_search_result_content;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        try {
            // Null arguments make this throw. The exception is caught and the query stays empty.
            searchString = getArguments().getString("searchString", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onInitData() {

    }


    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSearchResultContentBinding.bind(view);

        //noi dung
        initRecyclerView();
        // `getSearchNewsResponse` uses `apiService`, so it must be assigned before the first
        // request below.
        apiService = APIUtils.getSOService();
        // Resets the counter in case the view is recreated on the same fragment instance.
        mCurrentPage = 1;
        getSearchNewsResponse(1, true);
    }

    private void initRecyclerView() {
        mAdapter = new PromotionNewsAdapter(getMainActivity(), mNewsModelList);
        mAdapter.setLayoutView(true);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        LoadingView footerView = new LoadingView(getActivity());
        binding.allRefressLayout.setHeaderView(headerView);
        binding.allRefressLayout.setOverScrollRefreshShow(false);
        binding.allRefressLayout.setBottomView(footerView);
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh clears the list and notifies the adapter before the request, so the old
                // items disappear at once. The response handler clears the list again before
                // adding.
                mCurrentPage = 1;
                if (mNewsModelList != null) {
                    mNewsModelList.clear();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                getSearchNewsResponse(mCurrentPage, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

    }


    public void getSearchNewsResponse(final int currentPage, final boolean isRefresh) {
        // Loading is shown before enqueueing. Each callback path hides it, except `onFailure` when
        // the fragment is no longer added.
        showLoading();
        SeachCommonModel obj = new SeachCommonModel();
        obj.setSearch(searchString);
        apiService.postToGetSearchNews(obj).enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                // Exceptions thrown while applying the response are caught and discarded.
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // The response can arrive after the view is destroyed. Returning here,
                        // after hiding the loading indicator, avoids touching `binding` for a view
                        // that is gone.
                        if (getView() == null) {
                            return;
                        }
                        // Example: the first call (`currentPage` 1, `isRefresh` true) clears the
                        // list in both branches, moves `mCurrentPage` from 1 to 2, stops the
                        // refresh animation, and then adds the results. The list is replaced, not
                        // appended.
                        if (currentPage == 1) {
                            mNewsModelList.clear();
                        }
                        mCurrentPage++;
                        if (isRefresh) {
                            // Clears the `isFirstLoad` flag inherited from the base fragment once
                            // a refresh has succeeded.
                            isFirstLoad = false;
                            mNewsModelList.clear();
                            binding.allRefressLayout.finishRefreshing();
                        } else {
                            binding.allRefressLayout.finishLoadmore();
                        }

                        // A null body or null result shows the no-result text. A non-null but
                        // empty result still shows the content card, with no rows.
                        if (response.body() != null && response.body().getResult() != null) {
                            binding.cvContent.setVisibility(View.VISIBLE);
                            binding.tvNoResult.setVisibility(View.GONE);
                            mNewsModelList.addAll(response.body().getResult());
                        } else {
                            binding.cvContent.setVisibility(View.GONE);
                            binding.tvNoResult.setVisibility(View.VISIBLE);
                        }
                        // Called on both branches, so clearing the list without new items also
                        // empties the visible rows.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        hideLoading();
                        // Unsuccessful HTTP responses end whichever indicator the call started.
                        if (isRefresh) {
                            binding.allRefressLayout.finishRefreshing();
                        } else {
                            binding.allRefressLayout.finishLoadmore();
                        }
                        Log.i("NewsListFragment", "Error: >>>>>> " + response.errorBody().toString());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                // A failure can arrive after the fragment is detached. The UI is touched only
                // while it is still added, but the failure is logged in every case.
                if (getMainActivity() != null && isAdded()) {
                    hideLoading();
                    if (isRefresh) {
                        binding.allRefressLayout.finishRefreshing();
                    } else {
                        binding.allRefressLayout.finishLoadmore();
                    }
                    // Every kind of failure shows the timeout message.
                    showToast(getString(R.string.error_time_out));
                }
                Log.i("StartAppActivityJSON", "FAILED API: " + t.getMessage());
            }
        });
    }


}
