/*
 * Shows the gifts of each saved program category in a two-column grid and reloads them on request.
 * onViewCreated binds views, registers on the default EventBus, builds the adapter and starts
 * loadGiftDataWithDMId. That method sends one getGiftList request per category stored in SharePref
 * and appends each answer to a shared list. A VPlusUpdateHomeEvent of type 28 starts the same load
 * again, and a generation counter makes callbacks from an earlier load do nothing. getGiftData
 * instead fetches a single list with "0" in the category position and replaces dataList with it.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.HorizontalRecyclerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusGiftFragment extends BaseFragment {
    private Context mContext;

    @BindView(R.id.gift_recycleview) RecyclerView gift_recycleview;
    @BindView(R.id.txt_notifi) TextView txt_notifi;

    /**
     * Accumulates gifts across all category responses of the current load and is reset at the
     * start of each load.
     */
    private ArrayList<VPlusGiftMoreResModel.GiftItem> dataList;
    private HorizontalRecyclerAdapter adapter;

    private EventBus bus;
    /**
     * Incremented by each load. A callback acts only if the value it captured still matches, so
     * results of a superseded load are dropped.
     */
    private int loadGeneration;

    public static VPlusGiftFragment getInstance() {
        return new VPlusGiftFragment();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        bus = EventBus.getDefault();
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        bus.register(this);

        mContext = getContext();
        apiServiceVPlus = APIUtils.getVPlusService();

        dataList = new ArrayList<>();
        adapter = new HorizontalRecyclerAdapter(getContext(), 0);
        gift_recycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gift_recycleview.setAdapter(adapter);
        // Called after dataList and adapter exist, since the load clears the one and updates the
        // other.
        loadGiftDataWithDMId();
    }

    @OnClick(R.id.ivClose)
    void onBackPress() {
        getMainActivity().finishFragment();
    }

    @Override
    protected void onInitData() {
        Log.d("john.doe", "onInitData");
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_gift;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

//    load theo danh muc chuong trinh uu dai
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(VPlusUpdateHomeEvent event) {
        // Events of any other type are ignored by this fragment.
        if (event.getType() == 28) {
            loadGiftDataWithDMId();
        }
    }

    public void getGiftData() {
        txt_notifi.setVisibility(View.INVISIBLE);
        showLoadingWithout();
        // Passes "0" in the position where loadGiftDataWithDMId passes a category id.
        Call<VPlusGiftMoreResModel> call = apiServiceVPlus.getGiftList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile","0","0","0","100");

        call.enqueue(new Callback<VPlusGiftMoreResModel>() {
            @Override
            public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                hideLoadingWithout();
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("john.doe", "POST VPlusUuDaiGiftEvent");
                    VPlusGiftMoreResModel res = response.body();
                    if (res.getData() != null && res.getData().size() > 0) {
                        // Replaces rather than appends, so the grid shows only this response.
                        dataList = res.getData();
                        adapter.updateList(dataList);
                        adapter.notifyDataSetChanged();


                    } else {
                        txt_notifi.setVisibility(View.VISIBLE);
                        txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                    }
                }

            }

            @Override
            public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                hideLoadingWithout();
                txt_notifi.setVisibility(View.VISIBLE);
                txt_notifi.setText(mContext.getResources().getString(R.string.network_error_noti));
            }
        });


    }

    public void loadGiftDataWithDMId() {
        dataList.clear();
        // Example: the first load sets the counter to 1. If an event starts a second load before
        // those answers arrive, the counter becomes 2 and every late callback holding 1 returns at
        // once.
        final int generation = ++loadGeneration;
        txt_notifi.setVisibility(View.INVISIBLE);
        showLoadingWithout();

        ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> dataPref = SharePref.loadDMLoaiCTUuDai();
        // With no stored categories no request is sent, so the loader has to be hidden here or it
        // would stay on screen.
        if (dataPref.isEmpty()) {
            hideLoadingWithout();
        }

        for (VPlusGetDMResModel.DmLoaiChuongTrinhUuDai itemDM : dataPref) {
            // One request goes out per category, with the id's int value passed as a string, so id
            // 5 is sent as "5".
            Call<VPlusGiftMoreResModel> call = apiServiceVPlus.getGiftList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile","" + itemDM.getId().intValue(),"0","0","100");

            call.enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    if (generation != loadGeneration) return;
                    // The first callback of the current load hides the loader, and later callbacks
                    // call hideLoadingWithout again.
                    hideLoadingWithout();
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("john.doe", "POST VPlusUuDaiGiftEvent");
                        VPlusGiftMoreResModel res = response.body();
                        if (res.getData() != null && res.getData().size() > 0) {
                            // Appends, so if categories A and B answer with 3 and 2 gifts, the
                            // grid ends with 5 items in arrival order.
                            dataList.addAll(res.getData());
                            adapter.updateList(dataList);
                            adapter.notifyDataSetChanged();


                        } else {
                            txt_notifi.setVisibility(View.VISIBLE);
                            txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                        }
                        // The notice is recomputed from the whole accumulated list. An empty
                        // answer after earlier items leaves it hidden. An empty answer that
                        // arrives first shows it until a later answer with items hides it.
                        if (dataList.size() == 0) {
                            txt_notifi.setVisibility(View.VISIBLE);
                            txt_notifi.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                        } else {
                            txt_notifi.setVisibility(View.GONE);
                        }

                    }

                }

                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    // A failure of any request in the current load shows the network-error notice.
                    // A later successful answer with items hides it again.
                    if (generation != loadGeneration) return;
                    hideLoadingWithout();
                    txt_notifi.setVisibility(View.VISIBLE);
                    txt_notifi.setText(mContext.getResources().getString(R.string.network_error_noti));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }
}
