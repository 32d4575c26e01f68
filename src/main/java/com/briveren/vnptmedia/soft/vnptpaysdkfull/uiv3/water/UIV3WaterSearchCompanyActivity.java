/*
 * Lets the user pick a water company from a filterable list and hands the choice back to the
 * launching screen as an activity result. onCreate builds the list from the shared
 * Constants.LIST_WATER_COMPANIES, wires the search box's text changes to the adapter's filter, and
 * wires the back icon to close the screen. Picking a row is the only path that sets a result, so
 * the caller must read "waterCompany" from the returned Intent only on RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.water.WaterSearchUIV3Adapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3WaterSearchCompanyActivity extends BaseActivity {
    private RecyclerView mListView;
    private UIV3SearchView mSearchView;
    private ImageView ivBack;

    private WaterSearchUIV3Adapter mWaterCompanySearchAdapter;

    /**
     * Holds the companies shown by the adapter. It stays null when the shared list is null or
     * empty.
     */
    private List<WaterCompany> mSearchData;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_water);
        mListView = findViewById(R.id.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIV3WaterSearchCompanyActivity.this);
        mListView.setLayoutManager(linearLayoutManager);
        // The adapter is created only when the shared list has entries. Otherwise the RecyclerView
        // has no adapter, and the null check in onTextChanged turns typing into a no-op.
        if (Constants.LIST_WATER_COMPANIES != null && Constants.LIST_WATER_COMPANIES.size() > 0) {
            // The adapter gets its own list rather than the shared Constants list itself.
            mSearchData = new ArrayList<>();
            mSearchData.addAll(Constants.LIST_WATER_COMPANIES);
            mWaterCompanySearchAdapter = new WaterSearchUIV3Adapter(mSearchData, UIV3WaterSearchCompanyActivity.this, new WaterSearchUIV3Adapter.OnCompanySelect() {
                @Override
                public void onComPany(WaterCompany company) {
                    // Selection returns the chosen company under the extra key "waterCompany" with
                    // RESULT_OK, then closes the screen. Any caller must read that same key.
                    Intent intent = new Intent();
                    intent.putExtra("waterCompany",company);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            mListView.setAdapter(mWaterCompanySearchAdapter);
        }
        mSearchView = findViewById(R.id.search_view);
        mSearchView.setHintText("Nhập đơn vị cần tìm");
        // Only onTextChanged does anything, so the filter reruns on every keystroke.
        mSearchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mWaterCompanySearchAdapter != null && mWaterCompanySearchAdapter.getFilter() != null) {
                    // The query is trimmed first, so "  abc " filters the same as "abc", and
                    // all-space input filters with an empty string.
                    mWaterCompanySearchAdapter.getFilter().filter(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivBack = findViewById(R.id.ivBack);
        // Back closes the screen without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED and no Intent data.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
