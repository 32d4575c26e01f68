/*
 * Shows VinaPhone Plus offers as a vertical list of sections, where each section is one list of
 * gift items rendered by VerticalRecyclerAdapter. onViewCreated binds the views and builds the
 * adapter over the shared listAdapter. It then sends two requests, getGiftList and getDoiDiemList.
 * Each callback adds its non-empty result to listAdapter as a new section and refreshes the
 * adapter.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VerticalRecyclerAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusUuDaiInfoFragment extends BaseFragment {
    private Context mContext;
    @BindView(R.id.uudai_vertical)
    RecyclerView uudai_vertical;

    /**
     * Outer list with one inner list per section; the gift list is kept at index 0 and the
     * getDoiDiemList result after it.
     */
    ArrayList<ArrayList<VPlusGiftMoreResModel.GiftItem>> listAdapter;
    VerticalRecyclerAdapter adapter;
    private ArrayList<VPlusGiftMoreResModel.GiftItem> listGift;
    private ArrayList<VPlusGiftMoreResModel.GiftItem> listDoiDiem;

    public static VPlusUuDaiInfoFragment getInstance() { return new VPlusUuDaiInfoFragment(); }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_uudai_info;
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        apiServiceVPlus = APIUtils.getVPlusService();
        Log.d("app.log", "Register EVENTBUS VPlusUuDaiInfoFragment");
        mContext = getContext();

        // setupUI must run before the requests, because both callbacks write to listAdapter and
        // call adapter.
        setupUI();

        // These fields outlive a recreated view, so results left from an earlier response are
        // emptied before the new requests.
        if(listGift != null){
            listGift.clear();
        }

        if(listDoiDiem != null){
            listDoiDiem.clear();
        }

        getGiftData();
        getDoiDiemData();
    }

    public void setupUI(){

        listAdapter = new ArrayList<>();
        listAdapter.clear();

        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        uudai_vertical.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        uudai_vertical.setLayoutManager(layoutManager);

        // create an Object for Adapter
        adapter = new VerticalRecyclerAdapter(listAdapter);
        uudai_vertical.setAdapter(adapter);
    }

    public void getGiftData()
    {
        Log.d("app.log", "getGiftData");
        // Both requests send the same tokens. They differ only in the service method and in the
        // first numeric argument after "Mobile".
        Call<VPlusGiftMoreResModel> Call = apiServiceVPlus.getGiftList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS,
                                                                                "Mobile", "0", "0", "0", "10");
        Call.enqueue(new Callback<VPlusGiftMoreResModel>() {
            @Override
            public void onResponse(Call<VPlusGiftMoreResModel> Call, Response<VPlusGiftMoreResModel> response) {
                try{
                    if(response.isSuccessful() && response.body()!= null) {
                        Log.d("app.log", "POST VPlusUuDaiGiftEvent");
                        VPlusGiftMoreResModel obj = response.body();

                        listGift = obj.getData();
                        if(listGift != null && listGift.size() > 0){
                            // Inserting at index 0 keeps gifts first whichever response arrives
                            // first. DoiDiem then gifts gives [gifts, DoiDiem], and gifts then
                            // DoiDiem gives the same order.
                            listAdapter.add(0, listGift);
                        }

                        // Refreshes even when nothing was added; a null or empty result creates no
                        // empty section.
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){ }
            }

            // Network failures are ignored, and the list keeps whatever the other request added.
            @Override
            public void onFailure(Call<VPlusGiftMoreResModel> Call, Throwable t) {

            }
        });
    }

    public void getDoiDiemData()
    {
        Log.d("app.log", "getGiftData");
        Call<VPlusGiftMoreResModel> Call = apiServiceVPlus.getDoiDiemList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS,
                "Mobile", "5", "0", "0", "10");

        Call.enqueue(new Callback<VPlusGiftMoreResModel>() {
            @Override
            public void onResponse(Call<VPlusGiftMoreResModel> Call, Response<VPlusGiftMoreResModel> response) {
                try{
                    if(response.isSuccessful() && response.body()!= null) {
                        VPlusGiftMoreResModel obj = response.body();
                        listDoiDiem = obj.getData();
                        if(listDoiDiem != null && listDoiDiem.size() > 0){
                            // Appends at the end, so this section always follows any gift section.
                            listAdapter.add(listDoiDiem);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){ }
            }

            @Override
            public void onFailure(Call<VPlusGiftMoreResModel> Call, Throwable t) {

            }
        });
    }
}
