/*
 * Lets the user pick a departure or arrival location from a list built from the VNA config read
 * through SessionManager, narrowing the list as they type. It returns the choice to the caller as
 * an activity result. The IS_GO extra only sets the title; the same depart list backs both modes.
 * Typing and the search view's image both go through filterAddress, which forwards to the adapter
 * once it exists. Tapping a location ends the activity with RESULT_OK and puts the location under
 * "data".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineArea;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.SimpleDividerItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAChooseAddressActivity extends BaseActivity {
    private UIV3SearchView searchView;
    /**
     * Stays null when the config has no depart list; filtering then does nothing.
     */
    VNAChooseAddressAdapter addressAdapter;
    private RecyclerView rvList;
    private RecyclerView rvListRecent;
    private View llRecent;
    private boolean isGo;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna_choose_address);
        // A missing extra defaults to false, which selects the "Chọn Nơi Đến" title.
        isGo = getIntent().getBooleanExtra("IS_GO", false);
        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle(isGo ? "Chọn Nơi Đi" : "Chọn Nơi Đến");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llRecent = findViewById(R.id.llRecent);

        searchView = findViewById(R.id.svSearch);
        searchView.setHintText("Nhập tên thành phố hoặc sân bay");
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change, so the list is refiltered on each keystroke
                // using the full current text.
                filterAddress(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchView.setImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty filter to the adapter when the image is tapped.
                filterAddress("");
            }
        });
        rvListRecent = findViewById(R.id.rvListRecent);

        rvList = findViewById(R.id.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // The config arrives as a JSON string and is parsed with Gson into VietNamAirlineConfig.
        String vnaMapDepart = new SessionManager(this).getVnaMapDepart();
        final VietNamAirlineConfig vietNamAirlineConfig = new Gson().fromJson(vnaMapDepart, VietNamAirlineConfig.class);
        if (vietNamAirlineConfig.getDepart() != null) {
            addressAdapter = new VNAChooseAddressAdapter(this, vietNamAirlineConfig.getDepart(), new VNAChooseAddressItemAdapter.OnClickAddress() {
                @Override
                public void onClickAddress(VietnamAirlineArea area, VietnamAirlineLocation location) {
                    Intent intent = new Intent();
                    // putExtra stores the location as a Parcelable or Serializable extra; callers
                    // read it under "data" from the result intent.
                    intent.putExtra("data", location);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            rvList.addItemDecoration(new SimpleDividerItemDecoration(this));
            rvList.setAdapter(addressAdapter);
        }

    }

    /**
     * Guarded because addressAdapter is only assigned when getDepart() returns a list, while text
     * and image events fire either way.
     */
    private void filterAddress(String filter) {
        if (addressAdapter != null) {
            addressAdapter.filter(filter);
        }
    }
}
