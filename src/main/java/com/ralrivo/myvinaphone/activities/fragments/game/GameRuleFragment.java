/*
 * Shows the rules screen for a game handed in as a parcelable argument: the shared banner, the
 * game's avatar, and its rule text rendered as HTML in a web view after backslashes are stripped.
 * Accepting records a preference keyed by login MSISDN plus game code and removes this screen. It
 * then either starts GameLiXiActivity for the code "LI_XI" or adds GameRouletteFragment to the
 * container. The banner URL is read from AppVNPT.BANNER_GAME, which GameSuperVFragment writes when
 * its rule request returns.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.GameLiXiActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Game;
import com.ralrivo.myvinaphone.activities.models.game.GameRequest;
import com.ralrivo.myvinaphone.activities.models.game.GameRuleResponse;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.databinding.FragmentGameRuleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRuleFragment extends BaseFragment {
    /**
     * Doubles as the argument key, so newInstance and onViewCreated must store and read the Game
     * under this same string.
     */
    public static final String TAG = "GameRuleFragment";

    private FragmentGameRuleBinding binding;

    private Game mGame;

    private APIService apiService;

    public static GameRuleFragment newInstance(Game game) {
        GameRuleFragment instance = new GameRuleFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, game);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_rule;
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
        apiService = APIUtils.getSOService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentGameRuleBinding.bind(view);
        // Without arguments mGame stays null and setLayoutView skips the avatar and rule text.
        if (getArguments() != null) {
            mGame = getArguments().getParcelable(TAG);
        }
        setOnClickListener();
        setLayoutView();
    }

    private void setLayoutView() {
        // The banner is drawn only when an earlier screen has stored a non-empty URL and an
        // activity is attached.
        if (AppVNPT.BANNER_GAME != null && !AppVNPT.BANNER_GAME.isEmpty() && getActivity() != null) {
            Glide.with(getActivity()).load(AppVNPT.BANNER_GAME).into(binding.ivBanner);
        }
        if (mGame != null) {
            if (mGame.getGameAvatar() != null) {
                Glide.with(getContext()).load(mGame.getGameAvatar()).into(binding.ivGame);
            }
            if (mGame.getGameRule() != null) {
                // Every backslash is removed before the text is treated as HTML, so a rule like <p
                // class=\"x\"> becomes <p class="x">.
                String gameRule = mGame.getGameRule().replace("\\","");
                binding.tvContent.loadDataWithBaseURL(null, gameRule, "text/html", "UTF-8", null);
            }
        }
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> getMainActivity().finishFragment());
        binding.btnAccept.setOnClickListener(v -> {
            // compareTo returning 0 means an exact string match; only "LI_XI" opens the separate
            // activity, and every other code goes to the roulette screen.
            if (mGame.getGameCode().compareTo("LI_XI") == 0) {
                // The key joins the login MSISDN and the game code, so acceptance is kept per
                // number and per game; MSISDN X with code LI_XI gives the key "XLI_XI".
                SharePref.write(AppVNPT.API_MSISDN_LOGIN + mGame.getGameCode(), true);
                getMainActivity().removeFragment(this);
                Intent intent = new Intent(getContext(), GameLiXiActivity.class);
                // The rule text is passed raw, with its backslashes still in place, unlike the
                // copy shown here.
                intent.putExtra("TYPE_GAME", mGame.getIsStart());
                intent.putExtra("GAME_MSG", mGame.getMsg());
                intent.putExtra("GAME_RULE", mGame.getGameRule());
                startActivity(intent);
            } else {
                SharePref.write(AppVNPT.API_MSISDN_LOGIN + mGame.getGameCode(), true);
                // Only this branch also sets the global "game_rule_accepted" flag, which is tied
                // to neither number nor game.
                SharePref.write("game_rule_accepted", true);
                getMainActivity().removeFragment(this);
                addFragment(R.id.container, GameRouletteFragment.newInstance(mGame), "GameRouletteFragment", false);
            }
        });
    }

    /**
     * Sends a request with null MSISDN and session and, when the body has regulations, replaces
     * the web view content with them after the same backslash stripping. A failure leaves the view
     * unchanged.
     */
    private void getRule() {
        GameRequest gameRequest = new GameRequest(null, null);
        apiService.getRule(gameRequest).enqueue(new Callback<GameRuleResponse>() {
            @Override
            public void onResponse(Call<GameRuleResponse> call, Response<GameRuleResponse> response) {
                if (response != null && response.body().getRegulations() != null) {
                    String result = response.body().getRegulations().replace("\\", "");
                    binding.tvContent.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<GameRuleResponse> call, Throwable t) {

            }
        });
    }
}
