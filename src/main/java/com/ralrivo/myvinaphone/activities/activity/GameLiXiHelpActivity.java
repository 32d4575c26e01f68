/*
 * Shows the rules in a WebView, either at once from the intent or when the request returns; the
 * close icon finishes the screen. The request carries the logged-in number and session held in
 * AppVNPT and the game code "LI_XI".
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.game.GameRuleResponse;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help of the lucky-money game. GameLiXiActivity passes the rule HTML it already has
 * ("GAME_RULE"); without it the rules are asked from myvnpt_lixi_hd.
 */
public class GameLiXiHelpActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_game_lixi_help);
        webView = findViewById(R.id.webView);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> finish());

        String gameRule = getIntent().getStringExtra("GAME_RULE");
        // An empty extra counts as absent, so it also leads to the request.
        if (gameRule != null && !gameRule.isEmpty()) {
            showRule(gameRule);
        } else {
            BasePostModel request = new BasePostModel();
            request.setMsisdn(AppVNPT.API_MSISDN_LOGIN);
            request.setSession(AppVNPT.API_SESSION_ID);
            request.setGameCode("LI_XI");
            APIService apiService = APIUtils.getSOService();
            apiService.postLixiHelp(request).enqueue(new Callback<GameRuleResponse>() {
                @Override
                public void onResponse(Call<GameRuleResponse> call, Response<GameRuleResponse> response) {
                    // With no body or no regulations the page stays blank; onFailure also does
                    // nothing, so no error is shown.
                    if (response.body() != null && response.body().getRegulations() != null) {
                        showRule(response.body().getRegulations());
                    }
                }

                @Override
                public void onFailure(Call<GameRuleResponse> call, Throwable t) {

                }
            });
        }
    }

    private void showRule(String rule) {
        // Every backslash is removed before loading, so an escaped quote such as \" becomes ", but
        // a backslash meant as text is removed as well. The HTML is loaded as data with no base
        // URL and UTF-8 as its encoding.
        webView.loadDataWithBaseURL(null, rule.replace("\\", ""), "text/html", "UTF-8", null);
    }
}
