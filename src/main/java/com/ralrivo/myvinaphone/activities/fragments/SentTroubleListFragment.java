/*
 * Shows the user's sent support requests in a pull-to-refresh list and lets a row be rated. On
 * view creation, and again each time the fragment becomes visible, it builds the list and calls
 * getListfrequentlyerrors. That call fills mModelAllListError and, on success, chains into
 * initListData("support"), which fills mListData and rebuilds the adapter. Both lists are the same
 * instances handed to every ListSendHelpAdapter, so they are refilled in place. sendRating posts a
 * rating and, on success, updates that row. The arguments "SHOW_APPBAR" and "session" control the
 * toolbar widgets and the initial empty state, and the request session is read from shared
 * preferences.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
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
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceSentBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentTroubleListFragment extends BaseFragment {
    private FragmentHelpserviceSentBinding binding;
    APIService apiService;
    ListSendHelpAdapter mAdapter;
    /**
     * Single list instance passed to every adapter; it is cleared and refilled, never replaced, so
     * adapters keep showing current data.
     */
    ArrayList<SentTroubleMessageModel.SentTroubleMessageItem> mListData = new ArrayList<SentTroubleMessageModel.SentTroubleMessageItem>();
    /**
     * Sent with the list request only when non-empty; stays empty if the preference read fails.
     */
    private String session = "";
    /**
     * Taken only from the "session" argument and used just for the first empty-state toggle.
     */
    private boolean isLogin = false;
    private boolean isShowAppbar = true;
    /**
     * Frequent-error catalog handed to each adapter; refilled in place by getListfrequentlyerrors.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllListError = new ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem>();

    @Override
    protected void onInitData() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_helpservice_sent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding must exist before any helper runs; setUserVisibleHint checks it for null to
        // skip calls made before the view exists.
        binding = FragmentHelpserviceSentBinding.bind(view);
        apiService = APIUtils.getSOService();
        AppVNPT.getInstance().sendEventLog("eHoTro_DsDaGui");
        // With no arguments getArguments() is null, so the exception skips setLayoutView and the
        // toolbar widgets keep their layout defaults.
        try {
            isShowAppbar = getArguments().getBoolean("SHOW_APPBAR", true);
            setLayoutView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecyclerView();

        try {
            session = SharePref.read("login_session", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous: the state set below is only initial, because initListData's response later
        // shows or hides the same panels by result count, whatever isLogin is.
        getListfrequentlyerrors();
        try {
            // Missing arguments leave isLogin false, so the empty panel is shown first.
            isLogin = getArguments().getBoolean("session", false) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isLogin) {
            binding.clNoData.setVisibility(View.VISIBLE);
            binding.cvContent.setVisibility(View.GONE);
        } else {
            binding.clNoData.setVisibility(View.GONE);
            binding.cvContent.setVisibility(View.VISIBLE);
        }

        setOnClickListener();
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> {
            // The close icon ends this fragment through the main activity.
            getMainActivity().finishFragment();
        });
    }

    private void setLayoutView() {
        // Toggles the close icon, divider, title and extra view together, so they are always all
        // shown or all hidden.
        if (isShowAppbar) {
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.view.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.ivClose.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible call recreates the adapter and repeats both requests, so switching back to
        // this page always reloads.
        if (isVisibleToUser && binding != null) {
            AppVNPT.getInstance().sendEventLog("So_luot_vao_man_hinh_Ho_tro_Xem_danh_sach_yeu_cau_da_gui", "onClick", 1);
            initRecyclerView();
            getListfrequentlyerrors();
        }
    }

    /**
     * Runs on every view creation and visible call, each time creating a fresh adapter, layout
     * manager and refresh header and footer over the shared lists.
     */
    private void initRecyclerView() {
        mAdapter = new ListSendHelpAdapter(getMainActivity(), mListData, SentTroubleListFragment.this, null, mModelAllListError);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        // Only the first call adds a divider, so repeated setup does not stack dividers between
        // rows.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setNestedScrollingEnabled(false);
        ProgressLayout header = new ProgressLayout(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        binding.allRefressLayout.setHeaderView(header);
        binding.allRefressLayout.setOverScrollRefreshShow(false);
        binding.allRefressLayout.setBottomView(bottomView);
        // Pull-to-refresh reloads the catalog and then the list.
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListfrequentlyerrors();
                // The spinner is closed at once, without waiting for the requests; initListData's
                // response also calls finishRefreshing.
                binding.allRefressLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more finishes immediately; the list has no paging.
                binding.allRefressLayout.finishLoadmore();
            }
        });
    }

    /**
     * The category is sent only when non-null and non-empty; the only caller passes "support".
     */
    private void initListData(String category) {
        this.showLoading();
        SentTroubleMessagePostModel mSentTroubleMessagePostModel = new SentTroubleMessagePostModel();

        // Old rows are removed before the request, so stale items are not shown while it is in
        // flight.
        if (mListData.size() > 0) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (!session.equals("")) {
            mSentTroubleMessagePostModel.setSession(session);
        }

        if (category != null && !category.equals("")) {
            mSentTroubleMessagePostModel.setCategory(category);
        }

        apiService.postGetListReported(mSentTroubleMessagePostModel).enqueue(new Callback<SentTroubleMessageModel>() {
            @Override
            public void onResponse(Call<SentTroubleMessageModel> call, Response<SentTroubleMessageModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            // Results replace the list's contents, and a fresh adapter is set
                            // over it.
                            mListData.clear();
                            mListData.addAll(response.body().getResult());
                            // Repeats initRecyclerView's list setup without touching the refresh
                            // listeners.
                            mAdapter = new ListSendHelpAdapter(getMainActivity(), mListData, SentTroubleListFragment.this, null, mModelAllListError);
                            binding.recyclerView.setAdapter(mAdapter);
                            binding.recyclerView.setMotionEventSplittingEnabled(false);
                            binding.recyclerView.setHasFixedSize(true);
                            MainActivity context = getMainActivity();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            binding.recyclerView.setLayoutManager(linearLayoutManager);
                            Context context1 = binding.recyclerView.getContext();
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context1, DividerItemDecoration.VERTICAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
                            if (binding.recyclerView.getItemDecorationCount() == 0) {
                                binding.recyclerView.addItemDecoration(dividerItemDecoration);
                            }
                            binding.recyclerView.setNestedScrollingEnabled(false);
                            // An empty result shows the no-data panel, for example after a user
                            // with no sent requests loads the list.
                            if(response.body().getResult().size()<=0){
                                binding.clNoData.setVisibility(View.VISIBLE);
                                binding.cvContent.setVisibility(View.GONE);
                            }else{
                                binding.clNoData.setVisibility(View.GONE);
                                binding.cvContent.setVisibility(View.VISIBLE);
                            }
                            binding.allRefressLayout.finishRefreshing();
                        }
                    } else {
                        // An HTTP error only stops the spinners and keeps the now-empty list.
                        hideLoading();
                        binding.allRefressLayout.finishRefreshing();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<SentTroubleMessageModel> call, Throwable t) {
                hideLoading();
                binding.allRefressLayout.finishRefreshing();
                // The toast needs an attached activity, since the response may arrive after the
                // fragment is detached.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                }

            }
        });

    }

    /**
     * Uses AppVNPT.API_SESSION_ID, not the session read from preferences, and a fixed object type
     * for troubleshooting items.
     */
    public void sendRating(int position, String notificationID, String rates, String feedback) {
        RatingPostModel mRatingPostModel = new RatingPostModel();
        if (AppVNPT.API_SESSION_ID != null) {
            mRatingPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        mRatingPostModel.setObjectType("MYVNPT_TROUBLESHOOTING");
        if (notificationID != null && !notificationID.equals("")) {
            mRatingPostModel.setObjId(notificationID);
        }
        // A null or empty rating is sent as an empty string rather than left unset.
        if (rates != null && !rates.equals("")) {
            mRatingPostModel.setRate(rates);
        } else {
            mRatingPostModel.setRate("");
        }
        // Note and object id are set only when non-empty.
        if (feedback != null && !feedback.equals("")) {
            mRatingPostModel.setNote(feedback);
        }
        this.showLoading();
        apiService.postRating(mRatingPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a response carrying a message counts as success. For example,
                            // rating row 2 with "5" shows that message, sets row 2's rates to "5"
                            // and redraws just that row.
                            if (response.body().getMessage() != null) {
                                hideLoading();
                                showToast(response.body().getMessage());
                                // Position is read when the reply arrives; if the list was
                                // reloaded shorter in between, the exception is caught and
                                // ignored.
                                mListData.get(position).setRates(rates);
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
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
            }
        });

    }

    /**
     * Replaces mModelAllListError with the frequent-error catalog and then loads the sent list. An
     * HTTP error shows a generic error toast and does not load the list.
     */
    private void getListfrequentlyerrors() {
        // The request body is an empty post model.
        HelpFrequentlyErrorPostModel mModel = new HelpFrequentlyErrorPostModel();
        this.showLoading();
        apiService.postFrequentErrorAll(mModel).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            hideLoading();
                            // A null result keeps the previous catalog but still loads the sent
                            // list.
                            if (response.body().getResult() != null) {
                                mModelAllListError.clear();
                                mModelAllListError.addAll(response.body().getResult());
                            }
                            // The list is loaded only after the catalog arrives, so the adapter
                            // built there sees the current catalog.
                            initListData("support");
                        }
                    } else {
                        hideLoading();
                        showToast(getMainActivity().getResources().getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                // The toast is wrapped because getMainActivity() may be null after detach; the
                // sent list is not loaded after a failure.
                try {
                    showToast(getMainActivity().getResources().getString(R.string.error_time_out));
                } catch (Exception e) {
                }
                hideLoading();
            }
        });

    }
}
