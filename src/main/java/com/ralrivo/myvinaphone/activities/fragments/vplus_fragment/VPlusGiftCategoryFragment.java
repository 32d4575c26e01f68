/*
 * Shows the stored list of gift program categories in a vertical list. When the view is created,
 * it binds the recycler view and stores the V-Plus API service in apiServiceVPlus. It then reads
 * the category list saved in SharePref and hands it to a VerticalGiftAdapter under a linear layout
 * manager. No network call is made here, so the list reflects whatever SharePref last held.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.VerticalGiftAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

public class VPlusGiftCategoryFragment extends BaseFragment {
    private Context mContext;
    @BindView(R.id.gift_cat_recycleview) RecyclerView gift_cat_recycleview;
    VerticalGiftAdapter adapterGift;
    private ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> dataList;

    public static VPlusGiftCategoryFragment getInstance() {
        return new VPlusGiftCategoryFragment();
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
        // Binding must come first, because gift_cat_recycleview stays null until this call fills
        // it.
        ButterKnife.bind(this, view);

        mContext = getContext();
        apiServiceVPlus = APIUtils.getVPlusService();
        // The adapter receives this list as is, so it shows what SharePref held when the view was
        // created.
        dataList = SharePref.loadDMLoaiCTUuDai();

        adapterGift = new VerticalGiftAdapter(mContext, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        gift_cat_recycleview.setLayoutManager(layoutManager);
        gift_cat_recycleview.setAdapter(adapterGift);

    }

    @Override
    protected void onInitData() {
        Log.d("john.doe", "onInitData");
    }


    @Override
    public int getFrameContainer() {
            // This layout must contain gift_cat_recycleview, since the binding requires that view.
            return R.layout.fragment_vplus_gift_cat;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }
}
