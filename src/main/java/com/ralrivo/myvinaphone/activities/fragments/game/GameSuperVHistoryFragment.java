/*
 * Lists the current user's past plays of the game. On init it requests the history with the
 * current MSISDN and session, maps each entry to a ProfileInfo row, and hands the rows to
 * ProfileAdapter. Each row holds a reformatted date, the score followed by the points word, and
 * "blue". The banner comes from AppVNPT.BANNER_GAME, written earlier by GameSuperVFragment.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.ProfileAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.game.GameHistory;
import com.ralrivo.myvinaphone.activities.models.game.GameHistoryResponse;
import com.ralrivo.myvinaphone.activities.models.game.GameRequest;
import com.ralrivo.myvinaphone.activities.models.vplus_model.ProfileInfo;
import com.ralrivo.myvinaphone.databinding.FragmentGameSupervHistoryBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameSuperVHistoryFragment extends BaseFragment {
    /**
     * GameSuperVFragment adds this screen under this tag, whose value differs from the class name.
     */
    public static final String TAG = "GameHistoryFragment";

    private FragmentGameSupervHistoryBinding binding;
    private APIService apiService;
    private ProfileAdapter mProfileAdapter;

    /**
     * Takes no input, so the argument bundle stays empty.
     */
    public static GameSuperVHistoryFragment newInstance() {
        GameSuperVHistoryFragment instance = new GameSuperVHistoryFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_superv_history;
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
        // The history is fetched once here; nothing in this class refreshes it later.
        getListHistory();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentGameSupervHistoryBinding.bind(view);
        getArguments();
        setOnClickListener();
        initAdapter();
        setLayoutView();
    }

    private void setLayoutView() {
        // The banner appears only if a non-empty URL was stored before this screen opened.
        if (AppVNPT.BANNER_GAME != null && !AppVNPT.BANNER_GAME.isEmpty() && getActivity() != null) {
            Glide.with(getActivity()).load(AppVNPT.BANNER_GAME).into(binding.ivBanner);
        }
    }

    private void initAdapter() {
        // The adapter starts empty and is filled by getListHistory.
        mProfileAdapter = new ProfileAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mProfileAdapter);
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> getMainActivity().finishFragment());

    }

    private void getListHistory() {
        // The MSISDN and session are read at call time, so the list belongs to whichever account
        // is current then.
        GameRequest gameRequest = new GameRequest(AppVNPT.API_MSISDN, AppVNPT.API_SESSION_ID);
        apiService.getGameHistory(gameRequest).enqueue(new Callback<GameHistoryResponse>() {
            @Override
            public void onResponse(Call<GameHistoryResponse> call, Response<GameHistoryResponse> response) {
                // A null body or result leaves the list as it was, and a failure does the same; a
                // closed screen is left alone.
                if (isAdded() && response.body() != null && response.body().getResult() != null) {
                    // A fresh list is built and handed to the adapter in place of its old rows,
                    // not appended to them.
                    List<ProfileInfo> result = new ArrayList<>();
                    for (GameHistory game : response.body().getResult()) {
                        // A score of 120 becomes "120", a space, then the points word; the date
                        // goes through formatDate.
                        result.add(new ProfileInfo(formatDate(game.getPlayTime()), game.getScores() + " " + getString(R.string.tv_home_diem), "blue"));
                    }
                    mProfileAdapter.setNewData(result);
                }
            }

            @Override
            public void onFailure(Call<GameHistoryResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into "dd/MM/yyyy", dropping the time of day.
     */
    public static String formatDate(String playTime) {
        // Both formatters use the default time zone, so the day does not shift between parsing and
        // formatting.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dates = formatter1.parse(playTime);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            return formatter.format(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so such a row shows an empty date.
        return "";
    }

}
