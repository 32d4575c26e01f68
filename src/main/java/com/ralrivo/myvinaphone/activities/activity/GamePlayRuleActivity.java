/*
 * Requests the rules once when the screen opens, sending a GameRequest built with two nulls, and
 * loads the returned HTML into the web view; the close button finishes the screen.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.os.Bundle;

import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.models.game.GameRequest;
import com.ralrivo.myvinaphone.activities.models.game.GameRuleResponse;
import com.ralrivo.myvinaphone.databinding.ActivityGamePlayRuleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rules of the lucky game (GameLuckyPlayFragment "Luật chơi"): asks gameservice_get_regulations,
 * like GameRuleFragment, and shows the returned HTML.
 */
public class GamePlayRuleActivity extends BaseActivity {

    private ActivityGamePlayRuleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGamePlayRuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.close.setOnClickListener(v -> finish());

        APIService apiService = APIUtils.getSOService();
        apiService.getRule(new GameRequest(null, null)).enqueue(new Callback<GameRuleResponse>() {
            @Override
            public void onResponse(Call<GameRuleResponse> call, Response<GameRuleResponse> response) {
                // With no body or no regulations the page stays blank; onFailure does nothing, so
                // a failed request shows no message.
                if (response.body() != null && response.body().getRegulations() != null) {
                    // Every backslash is removed, so an escaped quote such as \" becomes "; a
                    // backslash meant as text is removed too.
                    String result = response.body().getRegulations().replace("\\", "");
                    // The HTML is loaded as data with no base URL and UTF-8 as its encoding.
                    binding.webview.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<GameRuleResponse> call, Throwable t) {

            }
        });
    }
}
