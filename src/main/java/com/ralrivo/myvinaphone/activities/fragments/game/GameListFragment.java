/*
 * Shows a vertical list of games fetched from the server and sends a tapped game either to its
 * rules screen or to its play screen. onViewCreated binds the layout, gets the API service, builds
 * the adapter with its tap listener, wires pull-to-refresh, and then requests the list; the
 * refresh gesture repeats the same request. The asynchronous response loads a banner image, stores
 * the banner value in AppVNPT.BANNER_GAME, and either hands the games to the adapter or shows the
 * server's notice text in place of the list. Which screen a tap opens depends on the game's
 * isStart value and on a stored flag kept per login number and game code.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.GameLiXiActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.customviews.BetweenSpacesItemDecoration;
import com.ralrivo.myvinaphone.activities.common.dialog.GameDialog;
import com.ralrivo.myvinaphone.activities.fragments.game.adapter.GameListAdapter;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameListRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameListResponse;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.FragmentGameListBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameListFragment extends BaseFragment {

    public static final String TAG = GameListFragment.class.getSimpleName();
    private FragmentGameListBinding binding;
    private GameListAdapter mGameListAdapter;
    private APIService apiService;

    public GameListFragment() {
    }

    public static GameListFragment newInstance() {
        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_list;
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
        binding = FragmentGameListBinding.bind(view);
        apiService = APIUtils.getSOService();

        // Instances built through newInstance always carry a Bundle, so this branch runs for them,
        // but setLayoutView has an empty body.
        if (getArguments() != null) {
            setLayoutView();
        }

        // The adapter must exist before getListGame runs, because the response callback calls
        // setNewData on it; binding must be assigned before either call.
        initAdapter();
        setOnClickListener();

        getListGame();

    }

    @Override
    protected void onInitData() {

    }

    private void getListGame() {
        // The request takes the number and session id from static fields on AppVNPT, so those must
        // be filled before this screen opens; the result arrives later through the callback.
        GameListRequest request = new GameListRequest(AppVNPT.API_MSISDN, AppVNPT.API_SESSION_ID);
        apiService.getListGame(request).enqueue(new Callback<GameListResponse>() {
            @Override
            public void onResponse(Call<GameListResponse> call, Response<GameListResponse> response) {
                // An error code of 0 is the only case that changes the screen; a null body or any
                // other code leaves the current views untouched.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    if (response.body().getResult() != null && response.body().getResult().getBannerGame() != null) {
                        AppVNPT.BANNER_GAME = response.body().getResult().getBannerGame();
                        // The banner value is stored even when the fragment is detached; only the
                        // Glide load, which needs a Context, is skipped when getContext() returns
                        // null.
                        if (getContext() != null) {
                            Glide.with(getContext()).load(response.body().getResult().getBannerGame())
                                    .into(binding.ivBanner);
                        }
                    }

                    // A non-empty game list takes priority over the notice text. If both the list
                    // and msgList are empty, visibility stays as it was, so after a refresh the
                    // earlier list remains on screen.
                    if (response.body().getResult() != null && response.body().getResult().getData() != null
                            && response.body().getResult().getData().size() > 0) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.tvNotice.setVisibility(View.GONE);
                        mGameListAdapter.setNewData(response.body().getResult().getData());
                    } else if (response.body().getResult() != null && response.body().getResult().getMsgList() != null && !response.body().getResult().getMsgList().isEmpty()) {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.tvNotice.setVisibility(View.VISIBLE);
                        binding.tvNotice.setText(response.body().getResult().getMsgList());
                    }
                }
            }

            @Override
            public void onFailure(Call<GameListResponse> call, Throwable t) {

            }
        });
    }

    private void initAdapter() {
        // The adapter starts with an empty list so the RecyclerView has an adapter before any data
        // arrives; setNewData later replaces the contents.
        mGameListAdapter = new GameListAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new BetweenSpacesItemDecoration(5, 0));
        binding.recyclerView.setAdapter(mGameListAdapter);

        mGameListAdapter.setListener(game -> {
            // An isStart of "2" ends the tap here and only shows the game's message in a dialog,
            // whatever the game code.
            if (game.getIsStart().equals("2")) {
                showDialog(game.getMsg());
                return;
            }
            // The key joins the login number and the game code, for example login number plus
            // "LI_XI", and defaults to false, so the rules fragment opens for that pair until
            // something stores true under the key.
            if (!SharePref.read(AppVNPT.API_MSISDN_LOGIN + game.getGameCode(), false)) {
                addFragment(R.id.container, GameRuleFragment.newInstance(game),
                        GameRuleFragment.class.getSimpleName(), false);
            } else {
                switch (game.getGameCode()) {
                    // LI_XI opens a separate activity and passes isStart, the message and the rule
                    // text as extras; the other two codes add fragments into R.id.container, and
                    // an unlisted code does nothing.
                    case "LI_XI":
                        Intent intent = new Intent(getContext(), GameLiXiActivity.class);
                        intent.putExtra("TYPE_GAME", game.getIsStart());
                        intent.putExtra("GAME_MSG", game.getMsg());
                        intent.putExtra("GAME_RULE", game.getGameRule());
                        startActivity(intent);
                        break;
                    case "SUPER_V":
                        addFragment(R.id.container, GameSuperVFragment.newInstance(game),
                                "GameFragment", false);
                        break;
                    case "VONG_QUAY":
                        addFragment(R.id.container, GameRouletteFragment.newInstance(game),
                                GameRouletteFragment.class.getSimpleName(), false);
                        break;
                }
            }
        });

    }

    private void showDialog(String mes) {
        // When the fragment is detached no dialog is shown; otherwise it is a notice-only dialog
        // whose listener just dismisses it.
        if (getContext() != null) {
            GameDialog dialog = new GameDialog(getContext());
            dialog.setListener(dialog::dismiss);
            dialog.setOnlyNoti(true);
            dialog.setTextNoti(mes);
            dialog.show();
        }

    }


    private void setOnClickListener() {
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListGame();

                // The spinner stops after a fixed 1000 ms whether or not the request has finished,
                // and the list updates whenever the response arrives.
                new Handler().postDelayed(() -> binding.allRefressLayout.finishRefreshing(), 1000);
            }

        });
    }

    private void setLayoutView() {
    }

}
