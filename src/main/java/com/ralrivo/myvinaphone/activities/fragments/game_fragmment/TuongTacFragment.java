/*
 * Shows the game categories in a vertical RecyclerView and opens the lucky-wheel game on request.
 * The list starts with three placeholder rows built from local strings. getCateGame then clears
 * them and, on a successful non-empty response, hands the server's list to the adapter. The
 * fragment subscribes to String events on the default EventBus while its view exists. It registers
 * in onViewCreated and unregisters in onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.game_adapter.BannerGameAdapter;
import com.ralrivo.myvinaphone.activities.adapter.game_adapter.VerticalGameAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.CateGameReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.CateGameResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TuongTacFragment extends BaseFragment {
    @BindView(R.id.game_recycleview)
    RecyclerView game_recycleview;
    @BindView(R.id.refresh_home)
    SwipeRefreshLayout mRefreshLayout;
    private Context mContext;
    /**
     * Holds the placeholder rows at first, then the list returned by the server once getCateGame
     * succeeds.
     */
    private ArrayList<CateGameResModel.CateModel> dataList;
    BannerGameAdapter adapter;
    VerticalGameAdapter adapterGameCate;
    ArrayList<BannerGameResModel.Banner> data;

    EventBus eventBus;

    /**
     * Returns a new instance with no arguments set.
     */
    public static TuongTacFragment getInstance() {
        TuongTacFragment tuongTacFragment = new TuongTacFragment();
        return tuongTacFragment;
    }

    @Override
    protected void onInitData() {
        Log.d("dev.log", "onInitData");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mContext = getContext();
        Log.d("dev.log2", "TuongTacFragment");
        data = new ArrayList<>();
        eventBus = EventBus.getDefault();
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the pair must stay balanced across view re-creation.
        eventBus.register(this);
        apiServiceVPlus = APIUtils.getVPlusService();
        dataList = new ArrayList<>();
        // The "BANNER" entry is a literal marker row placed between the two string-resource
        // titles.
        dataList.add(new CateGameResModel.CateModel("0", mContext.getResources().getString(R.string.game_cate_game_hay)));
        dataList.add(new CateGameResModel.CateModel("0", "BANNER"));
        dataList.add(new CateGameResModel.CateModel("0", mContext.getResources().getString(R.string.game_cate_game_choi_nhieu)));


        /* Adapter */
        adapterGameCate = new VerticalGameAdapter(mContext, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        game_recycleview.setLayoutManager(layoutManager);
        game_recycleview.setAdapter(adapterGameCate);

        adapter = new BannerGameAdapter(mContext, data);

        // Config refresh layout
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"));

        mRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Log.d("dev.log", "setOnRefreshListener");
                        // Pull-to-refresh only redraws the existing rows and hides the spinner
                        // after 500 ms; no request is made.
                        adapterGameCate.notifyDataSetChanged();
                        // for mock
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }, 500);
                    }
                }
        );

        Log.d("dev.log2", "getCateGame");
        getCateGame();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playGameLucky(String event) {
        // Any String posted on the default bus arrives here on the main thread. "LUCKY" opens the
        // game screen, "UPDATE_ICON_RANK" redraws the list, and every other value is ignored.
        if (event.equals("LUCKY")) {
            showNext(new GameLuckyPlayFragment(), AnimationType.Vertical, true);
        } else if (event.equals("UPDATE_ICON_RANK")) {
            adapterGameCate.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    public void getCateGame() {
        String sess = SharePref.read("login_session", "");
        CateGameReqModel model = new CateGameReqModel(AppVNPT.API_MSISDN, sess);
        Log.d("dev.log2", "getCateGame2");
        // The placeholders are removed before the request. If the call fails, returns an error
        // code or returns an empty result, dataList stays empty.
        dataList.clear();
        apiServiceVPlus.getCateGameList(model).enqueue(new Callback<CateGameResModel>() {
            @Override
            public void onResponse(Call<CateGameResModel> call, Response<CateGameResModel> response) {
                Log.d("dev.log", "getCateGame onResponse");

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getError_code().equals("0")) {
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            // The field is replaced by the response's list rather than filled in
                            // place, and updateList passes that list to the adapter.
                            dataList = response.body().getResult();
                            adapterGameCate.updateList(dataList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CateGameResModel> call, Throwable t) {
                Log.d("dev.log", "getCateGame onFailure");
            }
        });
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_tuongtac;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

}
