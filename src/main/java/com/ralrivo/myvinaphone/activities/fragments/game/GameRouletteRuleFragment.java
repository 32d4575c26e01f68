/*
 * Shows the game's rules: the rule text carried in the Game argument has its backslashes removed
 * and is loaded as HTML into a WebView, and the close button finishes the fragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.os.Bundle;
import android.view.View;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Game;
import com.ralrivo.myvinaphone.databinding.FragmentGameRouletteRuleBinding;

public class GameRouletteRuleFragment extends BaseFragment {
    public static final String TAG = "GameRouletteRuleFragmen";
    private APIService apiService;
    private FragmentGameRouletteRuleBinding binding;
    private Game mGame;

    /**
     * The game travels as a Parcelable argument under TAG, the same key read back in
     * onViewCreated.
     */
    public static GameRouletteRuleFragment newInstance(Game game) {
        GameRouletteRuleFragment fragment = new GameRouletteRuleFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = APIUtils.getSOService();
        binding = FragmentGameRouletteRuleBinding.bind(view);
        if (getArguments() != null) {
            mGame = getArguments().getParcelable(TAG);
            setLayoutView();
        }
        setOnClickListener();
        getGameRule();
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> getMainActivity().finishFragment());
    }

    private void setLayoutView() {
        binding.tvTitle.setText(getString(R.string.tv_the_le_trong_game));
        if (mGame.getGameRule() != null) {
            // Every backslash is stripped before loading, so an escaped quote such as \" becomes a
            // plain quote in the HTML.
            String contentRule = mGame.getGameRule().replace("\\", "");
            // Loaded as UTF-8 HTML with a null base URL, so relative links in the rule text have
            // no base to resolve against.
            binding.webView.loadDataWithBaseURL(null, contentRule, "text/html","UTF-8", null);
        }
    }

    private void getGameRule() {
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_roulette_rule;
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
