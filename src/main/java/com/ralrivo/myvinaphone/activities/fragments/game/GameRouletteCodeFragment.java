/*
 * Shows the user's roulette code history in a list and links to a screen of winning codes.
 * onViewCreated gets the API service and the binding, builds the adapter and refresh layout, sets
 * the click listeners, styles the header, and requests the codes once with TYPE_ALL. The refresh
 * and load-more gestures only close their animations without sending a new request, so the list
 * holds whatever that single request returned.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.customviews.BetweenSpacesItemDecoration;
import com.ralrivo.myvinaphone.activities.fragments.game.adapter.GameRouletteCodeAdapter;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeResponse;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.databinding.FragmentGameRouletteCodeBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRouletteCodeFragment extends BaseFragment {

    public static final String TAG = "GameRouletteCodeFragmen";
    /**
     * The four type strings are values for the request's third argument; this file sends only
     * TYPE_ALL.
     */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_UNUSED = "1";
    public static final String TYPE_USED = "2";
    public static final String TYPE_PRIZE = "3";

    private FragmentGameRouletteCodeBinding binding;
    private GameRouletteCodeAdapter mGameRouletteCodeAdapter;
    private APIService apiService;

    public GameRouletteCodeFragment() {
    }

    public static GameRouletteCodeFragment newInstance() {
        GameRouletteCodeFragment fragment = new GameRouletteCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_roulette_code;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = APIUtils.getSOService();
        binding = FragmentGameRouletteCodeBinding.bind(view);

        getArguments();

        initAdapter();
        setOnClickListerner();
        // setLayoutView must follow the binding assignment because it writes to bound views, and
        // it relies on getContext() being non-null, which holds during onViewCreated.
        setLayoutView();
        getCodeList();
    }

    @Override
    protected void onInitData() {

    }

    private void initAdapter() {
        // The adapter starts empty so the list is attached before the asynchronous response fills
        // it.
        mGameRouletteCodeAdapter = new GameRouletteCodeAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new BetweenSpacesItemDecoration(10, 0));
        binding.recyclerView.setAdapter(mGameRouletteCodeAdapter);

        // Both callbacks close their animation at once and fetch nothing, so pulling does not
        // reload the codes.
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
        binding.view.setBackground(getContext().getDrawable(R.drawable.ic_background_header_lunar));

        binding.tvTitle.setText(getString(R.string.tv_lich_su_quay));
    }

    private void getCodeList() {
        // The argument order is session id, login number, type, which differs from
        // GameListRequest, where the number comes before the session id.
        GameCodeRequest request = new GameCodeRequest(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN_LOGIN, TYPE_ALL);
        apiService.getListGameCode(request).enqueue(new Callback<GameCodeResponse>() {
            @Override
            public void onResponse(Call<GameCodeResponse> call, Response<GameCodeResponse> response) {
                // The error code is compared as the string "0"; a null body, any other code or a
                // null result leaves the adapter's previous contents in place.
                if (response.body() != null && response.body().getErrorCode().equals("0")) {
                    if (response.body().getResult() != null) {
                        mGameRouletteCodeAdapter.setNewData(response.body().getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<GameCodeResponse> call, Throwable t) {

            }
        });
    }


    private void setOnClickListerner() {
        binding.ivClose.setOnClickListener(view -> {
            // Closing goes through the main activity's finishFragment rather than this fragment's
            // own back handling.
            getMainActivity().finishFragment();
        });

        binding.btnPrize.setOnClickListener(view -> {
            // The winning-codes screen is added into R.id.container under the tag
            // "GameRouletteWinCodeFrag", which other code can use to find it.
            addFragment(R.id.container, GameRouletteWinCodeFragment.newInstance(),
                    "GameRouletteWinCodeFrag", false);
        });
    }

}
