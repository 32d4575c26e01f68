/*
 * Drives a game's main screen. On init it fetches the note text, game link and banner, and it also
 * fetches the user's best score and prize list. Playing needs a session: the server returns a
 * transaction id, and WebViewGameFragment opens with that id, the best score and the link. When
 * that screen reports quitting, the score and prizes are reloaded. Each prize row leads through
 * two dialogs before a take-prize request. Error codes "3" and "4" get a notice-only dialog and
 * other messages a toast. Account-switch events arrive over EventBus between onViewCreated and
 * onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.game_adapter.GameSuperVAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.customviews.BetweenSpacesItemDecoration;
import com.ralrivo.myvinaphone.activities.common.dialog.GameDialog;
import com.ralrivo.myvinaphone.activities.eventbus.home.HomeAccount;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Game;
import com.ralrivo.myvinaphone.activities.models.game.GameGenerateTranIdResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameRequest;
import com.ralrivo.myvinaphone.activities.models.game.GameResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameRuleResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameSuperV;
import com.ralrivo.myvinaphone.activities.models.game.GameSuperVResponse;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.databinding.FragmentGameSupervBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameSuperVFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the Game and onViewCreated reads it back.
     */
    public static final String TAG = "GameFragment";
    /**
     * Server error codes, compared as strings, that get the notice-only dialog instead of a toast.
     */
    private static final String GAME_EXPIRED = "3";
    private static final String GAME_NOTICE = "4";

    private FragmentGameSupervBinding binding;

    private Game mGame;

    /**
     * Best score as text; it stays "0" until getPrize returns a high score, and it is handed
     * unchanged to the game screen.
     */
    private String mBestScore = "0";
    /**
     * Game URL filled by getRule; it stays empty until that call returns, so a play started
     * earlier gets an empty link.
     */
    private String mLinkGame = "";

    private APIService apiService;
    private GameSuperVAdapter mGameSuperVAdapter;


    /**
     * Tapping a prize in the adapter starts the confirm-then-notify dialog chain.
     */
    private GameSuperVAdapter.IClickTakePrizeListener listener = prize -> showDialogConfirm(prize);

    /**
     * The first dialog asks for confirmation, and its button dismisses it and opens the second.
     * Nothing is shown if the fragment has no context.
     */
    private void showDialogConfirm(GameSuperV prize) {
        if (getContext() != null) {
            GameDialog gameDialog = new GameDialog(getContext());
            gameDialog.setListener(() -> {
                gameDialog.dismiss();
                showDialogNoti(prize);
            });
            gameDialog.setTextNoti(getString(R.string.tv_noti_nhan_giai_thuong));
            gameDialog.show();
        }
    }

    /**
     * The second dialog names what will be credited, built as the base string, a space, the prize
     * title and a period. Only its button calls takePrize, so the request needs two taps.
     */
    private void showDialogNoti(GameSuperV prize) {
        if (getContext() != null) {
            GameDialog gameDialog = new GameDialog(getContext());
            gameDialog.setListener(() -> {
                gameDialog.dismiss();
                takePrize(prize);
            });
            gameDialog.setTextNoti(getString(R.string.tv_tai_khoan_cua_ban_se_duoc_cong_them) + " " + prize.getTitle() + ".");
            gameDialog.show();
        }
    }

    private void takePrize(GameSuperV prize) {
        // The request carries the current MSISDN and session plus the chosen prize id.
        GameRequest gameRequest = new GameRequest(AppVNPT.API_MSISDN, AppVNPT.API_SESSION_ID);
        gameRequest.setPrizeId(prize.getId());
        apiService.takePrizeGame(gameRequest).enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                if (response != null) {
                    // A body without an error code shows nothing. Codes "3" and "4" show the
                    // server message in the notice dialog, and any other code shows it as a toast.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        if (response.body().getErrorCode().equals(GAME_EXPIRED) || response.body().getErrorCode().equals(GAME_NOTICE)) {
                            showExpiredDialog(response.body().getMessage());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                } else {
                    // A null Response object gets the generic check-number toast.
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                // getString on a fragment no longer attached throws, so the toast is skipped once
                // the screen is gone.
                if (isAdded()) {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }
        });
    }

    /**
     * The game screen calls this on quit, and reloading refreshes both the best score and the
     * prize list.
     */
    private WebViewGameFragment.IQuitGameListener onBackListener = () -> {
        getPrize();
    };

    public static GameSuperVFragment newInstance(Game game) {
        GameSuperVFragment instance = new GameSuperVFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, game);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_superv;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onInitData() {
        // Both requests start together and neither waits for the other; their callbacks write into
        // the binding and the adapter independently.
        apiService = APIUtils.getSOService();
        getRule();
        getPrize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentGameSupervBinding.bind(view);
        if (getArguments() != null) {
            mGame = getArguments().getParcelable(TAG);
        }
        setLayoutView();
        setOnClickListener();
        initAdapter();
        // Registered here and unregistered in onDestroyView, so account-switch events reach only a
        // live view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        mGameSuperVAdapter = new GameSuperVAdapter(new ArrayList<>());
        mGameSuperVAdapter.setListener(listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new BetweenSpacesItemDecoration(26, 0));
        binding.recyclerView.setAdapter(mGameSuperVAdapter);
    }

    private void setLayoutView() {
        // The header shows the raw MSISDN and is rewritten on an account switch.
        binding.tvName.setText(AppVNPT.API_MSISDN);
    }

    @Subscribe
    public void onUpdateHomePage(HomeAccount event) {
        // Only the event titled exactly "switch account" refreshes the header and prizes; other
        // HomeAccount events are ignored.
        if ("switch account".equals(event.getTitle())) {
            binding.tvName.setText(AppVNPT.API_MSISDN);
            getPrize();
        }
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> getMainActivity().finishFragment());
        binding.btnPlay.setOnClickListener(v -> {
            // A non-empty session id is required; without one the login dialog appears and no
            // request is sent.
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.isEmpty()) {
                // The loading indicator shown here is hidden in both callbacks of getTransIdGame.
                showLoadingWithout();
                getTransIdGame();
            } else {
                showLoginDialog();
            }
        });
        // The rules screen opens in the same container and receives this same Game.
        binding.btnSeeRule.setOnClickListener(v -> addFragment(R.id.container, GameRuleFragment.newInstance(mGame), GameRuleFragment.TAG, false));
        binding.btnHistory.setOnClickListener(v -> {
            // History needs a session just like play.
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.isEmpty()) {
                addFragment(R.id.container, GameSuperVHistoryFragment.newInstance(), GameSuperVHistoryFragment.TAG, false);
            } else {
                showLoginDialog();
            }
        });
    }

    private void showLoginDialog() {
        DialogUtils.showDialogLogin(getMainActivity(), getMainActivity().getString(R.string.message_alert_login));
    }

    private void getTransIdGame() {
        GameRequest gameRequest = new GameRequest(AppVNPT.API_MSISDN, AppVNPT.API_SESSION_ID);
        apiService.getTransIdGame(gameRequest).enqueue(new Callback<GameGenerateTranIdResponse>() {
            @Override
            public void onResponse(Call<GameGenerateTranIdResponse> call, Response<GameGenerateTranIdResponse> response) {
                // A transaction id wins: the game opens even if an error code is also set. Without
                // one, codes "3" and "4" get the dialog and anything else a toast. A null body
                // shows nothing, but loading is still hidden.
                if (response != null && response.body() != null) {
                    if (response.body().getTransId() != null) {
                        // The score and link are the values held now, so if getPrize has not yet
                        // returned, the game gets "0".
                        WebViewGameFragment fragment = WebViewGameFragment.newInstance(response.body().getTransId(), mBestScore, mLinkGame);
                        // The listener is attached before the fragment is added, so quitting the
                        // game triggers getPrize.
                        fragment.setListener(onBackListener);
                        addFragment(R.id.container, fragment, "WebViewGameFragment", false);
                    } else if (GAME_EXPIRED.equals(response.body().getErrorCode()) || GAME_NOTICE.equals(response.body().getErrorCode())) {
                        showExpiredDialog(response.body().getMessage());
                    } else {
                        showToast(response.body().getMessage());
                    }
                }
                hideLoadingWithout();
            }

            @Override
            public void onFailure(Call<GameGenerateTranIdResponse> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }

    private void showExpiredDialog(String msg) {
        if (getContext() != null) {
            GameDialog expiredDialog = new GameDialog(getContext());
            // The notice-only dialog's button just dismisses it.
            expiredDialog.setListener(() -> expiredDialog.dismiss());
            expiredDialog.setTextNoti(msg);
            expiredDialog.setOnlyNoti(true);
            expiredDialog.show();
        }
    }


    private void getRule() {
        // Sent with null MSISDN and session, unlike the prize and play requests.
        GameRequest gameRequest = new GameRequest(null, null);
        apiService.getRule(gameRequest).enqueue(new Callback<GameRuleResponse>() {
            @Override
            public void onResponse(Call<GameRuleResponse> call, Response<GameRuleResponse> response) {
                // Each field is applied only when present, so a partial body updates only those
                // parts of the screen.
                if (response.body() != null) {
                    if (response.body().getNote() != null) {
                        // Backslashes are stripped before the text is loaded as HTML.
                        String result = response.body().getNote().replace("\\", "");
                        binding.tvContent.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                    }
                    if (response.body().getLinkGame() != null) {
                        mLinkGame = response.body().getLinkGame();
                    }
                    if (response.body().getBannerGame() != null && getActivity() != null) {
                        Glide.with(getActivity()).load(response.body().getBannerGame()).into(binding.ivBanner);

                        // The banner URL is stored globally for the rule and history screens, but
                        // only when an activity was attached to draw it here.
                        AppVNPT.BANNER_GAME = response.body().getBannerGame();
                    }
                    // The short description replaces the advertise text only when non-empty;
                    // getPrize decides whether that view is visible.
                    if (response.body().getShortDescripton() != null && !response.body().getShortDescripton().isEmpty()) {
                        binding.tvAdvertise.setText(response.body().getShortDescripton());
                    }
                }
            }

            @Override
            public void onFailure(Call<GameRuleResponse> call, Throwable t) {

            }
        });
    }

    private void getPrize() {
        // Also runs on quit and on account switch; the indicator is hidden at the end of
        // onResponse and in onFailure.
        showLoadingWithout();
        GameRequest gameRequest = new GameRequest(AppVNPT.API_MSISDN, AppVNPT.API_SESSION_ID);
        apiService.getPrizeGameSuperV(gameRequest).enqueue(new Callback<GameSuperVResponse>() {
            @Override
            public void onResponse(Call<GameSuperVResponse> call, Response<GameSuperVResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getHighScore() != null) {
                            // The score line is label, space, score, space, points word, so a high
                            // score "120" reads as the label, then "120", then the points word.
                            // mBestScore is updated even without a context.
                            if (getContext() != null) {
                                binding.tvBestScore.setText(getString(R.string.tv_game_bestscore) + " " + response.body().getHighScore() + " " + getContext().getResources().getString(R.string.tv_home_diem));
                            }
                            mBestScore = response.body().getHighScore();
                        }
                        // A non-empty list shows the list and prize title and hides the advertise
                        // and empty views with INVISIBLE. A null or empty list uses GONE for the
                        // list and title. A null body leaves all visibility untouched.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.tvPrize.setVisibility(View.VISIBLE);
                            binding.tvAdvertise.setVisibility(View.INVISIBLE);
                            binding.viewNoPrize.setVisibility(View.INVISIBLE);
                            mGameSuperVAdapter.setNewData(response.body().getResult());
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.tvPrize.setVisibility(View.GONE);
                            binding.tvAdvertise.setVisibility(View.VISIBLE);
                            binding.viewNoPrize.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null Response and a failed call both fall back to the no-prize layout.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.tvPrize.setVisibility(View.GONE);
                    binding.tvAdvertise.setVisibility(View.VISIBLE);
                    binding.viewNoPrize.setVisibility(View.VISIBLE);
                }
                hideLoadingWithout();
            }

            @Override
            public void onFailure(Call<GameSuperVResponse> call, Throwable t) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.tvPrize.setVisibility(View.GONE);
                binding.tvAdvertise.setVisibility(View.VISIBLE);
                binding.viewNoPrize.setVisibility(View.VISIBLE);
                hideLoadingWithout();
            }
        });
     }
}
