/*
 * Lets the user pick a water company from the shared LIST_WATER_COMPANIES and returns it to the
 * caller with RESULT_OK as the "waterCompany" extra. The list is copied into the adapter's data,
 * and the search box filters it as the user types. Tapping a row ends the activity with that
 * company. The back icon ends it without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WaterSearchCompanyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView ivBack;
    private ListView mListView;
    private List<WaterCompany> mSearchData;
    private WaterCompanySearchAdapter mWaterCompanySearchAdapter;
    private WinsetSearch mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_search_province_activity);
        mListView = (ListView) findViewById(R.id.listView);
        // The adapter, item listener and filtering exist only when the shared list has entries.
        // With a null or empty list the screen shows no rows and typing in the search box has no
        // effect.
        if (Constants.LIST_WATER_COMPANIES != null && Constants.LIST_WATER_COMPANIES.size() > 0) {
            mSearchData = new ArrayList<>();
            // The adapter receives this new list rather than the shared one.
            for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                mSearchData.add(waterCompany);
            }
            mWaterCompanySearchAdapter = new WaterCompanySearchAdapter(mSearchData, this);
            mListView.setAdapter(mWaterCompanySearchAdapter);
            mListView.setOnItemClickListener(this);
        }
        mSearchView = findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each change with surrounding spaces removed; returning false keeps
                // the search view's default handling.
                if (mWaterCompanySearchAdapter != null && mWaterCompanySearchAdapter.getFilter() != null)
                    mWaterCompanySearchAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the row through the ListView, which asks its adapter, so the position refers to
        // the rows currently shown.
        WaterCompany waterCompany = (WaterCompany) mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("waterCompany", waterCompany);
        setResult(RESULT_OK, intent);
        finish();
    }
}
