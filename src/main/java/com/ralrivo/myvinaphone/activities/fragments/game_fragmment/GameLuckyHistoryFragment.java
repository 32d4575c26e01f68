/*
 * Shows lucky-game history records in a RecyclerView. onViewCreated binds the views, attaches an
 * adapter over an empty list and calls getHistoryLuckyList. That method posts a request
 * asynchronously and passes a non-empty successful result to the adapter. The close button
 * finishes the fragment through the main activity, and onDestroyView releases the bindings.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.game_adapter.LuckyHistoryAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyHistoryReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyHistoryResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameLuckyHistoryFragment extends BaseFragment {

    private Context mContext;
    /**
     * On a good reply this is replaced wholesale by the server list, not appended to.
     */
    ArrayList<LuckyHistoryResModel.HistoryLucky> data;
    LuckyHistoryAdapter adapter;
    private Unbinder mUnbinder;

    @BindView(R.id.game_his_recycle)
    RecyclerView game_his_recycle;

    @OnClick(R.id.close)
    public void OnCloseClick() {
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lucky_game_history;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because game_his_recycle is null until it is bound and the lines below
        // use it.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        Log.d("dev.tag", "GameLuckyPlayFragment onViewCreated");
        // Assigned before getHistoryLuckyList runs, because that method calls this service at
        // once.
        apiServiceVPlus = APIUtils.getVPlusService();
        data = new ArrayList<>();
        game_his_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LuckyHistoryAdapter(mContext, data);
        game_his_recycle.setAdapter(adapter);
        getHistoryLuckyList();
    }

    public void getHistoryLuckyList(){
        LuckyHistoryReqModel model = new LuckyHistoryReqModel();
        model.setMsisdn(AppVNPT.API_MSISDN);
        // Sends an empty session when no login_session value is stored.
        model.setSession(SharePref.read("login_session", ""));
        model.setCustomer_id(AppVNPT.API_CUST_ID);
        model.setItem_per_page("100");
        // The reply arrives later through this callback, after onViewCreated has returned, so the
        // screen first shows the empty list.
        apiServiceVPlus.postHistoryLuckyGame(model).enqueue(new Callback<LuckyHistoryResModel>() {
            @Override
            public void onResponse(Call<LuckyHistoryResModel> call, Response<LuckyHistoryResModel> response) {
                // The list is replaced only when the call succeeded, a body exists, error_code is
                // "0" and the result is non-empty. Any other reply, and any failure, keeps the
                // current contents.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getError_code().equals("0")) {
                        if (response.body().getResult().size()>0) {
                            data = response.body().getResult();
                            adapter.updateList(data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LuckyHistoryResModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super and then nulls mUnbinder, so a repeated call skips the
        // unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
        Log.d("dev.tag", "UnRegister EVENTBUS");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only the home item triggers back navigation.
        if (item.getItemId() == android.R.id.home)
            getActivity().onBackPressed();
        return true;
    }

}
