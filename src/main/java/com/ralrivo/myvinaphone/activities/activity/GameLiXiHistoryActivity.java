/*
 * Builds a vertical list, requests the history once in onCreate and hands the returned list to the
 * adapter. The request carries the logged-in number and session held in AppVNPT and the game code
 * "LI_XI". Nothing reloads the list while the screen is open; opening the screen again sends a new
 * request.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.game.adapter.GameLixiHistoryAdapter;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameLixiHistoryModel;
import com.ralrivo.myvinaphone.activities.fragments.game.model.ResultGameResponse;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * History of the lucky-money game: the gifts of this number from myvnpt_lixi_hist, listed by
 * GameLixiHistoryAdapter.
 */
public class GameLiXiHistoryActivity extends BaseActivity {

    /**
     * Kept as a field because the request callback fills it after onCreate has returned.
     */
    private GameLixiHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_game_lixi_history);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> finish());
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameLixiHistoryAdapter(this);
        rvHistory.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the callback always has an
        // adapter to fill.
        getHistory();
    }

    private void getHistory() {
        BasePostModel request = new BasePostModel();
        request.setMsisdn(AppVNPT.API_MSISDN_LOGIN);
        request.setSession(AppVNPT.API_SESSION_ID);
        request.setGameCode("LI_XI");
        APIService apiService = APIUtils.getSOService();
        apiService.postLixiHistory(request).enqueue(new Callback<ResultGameResponse<GameLixiHistoryModel>>() {
            @Override
            public void onResponse(Call<ResultGameResponse<GameLixiHistoryModel>> call, Response<ResultGameResponse<GameLixiHistoryModel>> response) {
                // A non-2xx response or an empty body leaves the list empty and shows nothing.
                if (response.body() == null) {
                    return;
                }
                // Only "ERR-00" with a non-null result counts as success; "ERR-00" with a null
                // result falls through to the message branch.
                if ("ERR-00".equals(response.body().getErrorCode()) && response.body().getResult() != null) {
                    // notifyDataSetChanged redraws all rows from the new list.
                    adapter.setList(response.body().getResult());
                    adapter.notifyDataSetChanged();
                } else if (response.body().getMessage() != null) {
                    // Other codes show the server's message only when one is present; otherwise
                    // the list stays empty with no notice.
                    Toast.makeText(GameLiXiHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultGameResponse<GameLixiHistoryModel>> call, Throwable t) {

            }
        });
    }
}
