/*
 * Lists winning codes. When the view is created, it sets up a vertical RecyclerView with an empty
 * adapter, sets the header, and sends one code-list request with "3" as the third value, and a
 * successful reply replaces the adapter's data. The refresh layout's pull and load-more gestures
 * only close their indicators, so the list is filled only by that first request. A failed or
 * non-success reply leaves the list empty.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.adapter.GameRouletteWinCodeAdapter;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeResponse;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.databinding.FragmentCommon2021Binding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRouletteWinCodeFragment extends BaseFragment {
    public static final String TAG = "GameRouletteWinCodeFrag";
    private APIService apiService;
    private GameRouletteWinCodeAdapter mGameRouletteWinCodeAdapter;
    private FragmentCommon2021Binding binding;

    /**
     * Takes no arguments; the empty Bundle only makes getArguments return a non-null value.
     */
    public static GameRouletteWinCodeFragment newInstance() {
        GameRouletteWinCodeFragment fragment = new GameRouletteWinCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = APIUtils.getSOService();
        binding = FragmentCommon2021Binding.bind(view);
        if (getArguments() != null) {
        }
        // initAdapter must run before getCodeList, since the reply callback writes into the
        // adapter it creates.
        initAdapter();
        setLayoutView();
        setOnClickListener();
        getCodeList();
    }

    private void initAdapter() {
        // Starts empty; the list gets data only through setNewData in the reply callback.
        mGameRouletteWinCodeAdapter = new GameRouletteWinCodeAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mGameRouletteWinCodeAdapter);
        // Each gesture immediately ends its own indicator without sending a new request.
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                binding.allRefressLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                binding.allRefressLayout.finishLoadmore();
            }
        });
    }

    private void setLayoutView() {
        // The layout is a common one, so the header background and title for this screen are set
        // here.
        binding.view.setBackground(getContext().getDrawable(R.drawable.ic_background_header_lunar));
        binding.tvTitle.setText(getString(R.string.tv_danh_sach_trung_thuong));
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> getMainActivity().finishFragment());
    }

    private void getCodeList() {
        // Same endpoint and session values as the spinner's code request, with "3" instead of "1"
        // as the third value.
        GameCodeRequest request = new GameCodeRequest(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN_LOGIN, "3");
        apiService.getListGameCode(request).enqueue(new Callback<GameCodeResponse>() {
            @Override
            public void onResponse(Call<GameCodeResponse> call, Response<GameCodeResponse> response) {
                if (response.body() != null) {
                    // A body with errorCode "0" and a non-null result replaces the list; any other
                    // reply leaves the current rows.
                    if (response.body().getErrorCode().equals("0") && response.body().getResult() != null){
                        mGameRouletteWinCodeAdapter.setNewData(response.body().getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<GameCodeResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_common_2021;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }
}
