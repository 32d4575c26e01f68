/*
 * Lists the products available to the member named in the launching intent. onCreate sets up the
 * navigation bar and reads customerId, memberId and memberKey from the intent. It then starts
 * GetListMyTvNetProductTask. The task's callback builds a UIV3MyTVListAdapter from the returned
 * list and those three ids, so the ids are carried on to each row's button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetListMyTvNetProductTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTVChoseServiceActivity extends BaseActivity {

    private UIV3NavigationBar uiv3NavigationBar;
    private RecyclerView recyclerView;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null for an absent
     * extra, so these may hold null after onCreate.
     */
    private String mCustomerId, mMemberId = "", mMemberKey = "", mPaymentType = "";
    private String provinceId = "", serviceType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing only the light-status-bar flag asks for dark status bar icons and clears any
        // other system UI visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_my_tvchose_service);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCustomerId = getIntent().getStringExtra("customerId");
        mMemberId = getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey");

        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fixed literal arguments plus the member id; the same "1.0.6", "2380" and "40" literals
        // appear in the adapter's product-info request.
        GetListProductRequest getListProductRequest = new GetListProductRequest("get_list_product", "1.0.6", "2380", mMemberId, "40", "");
        GetListMyTvNetProductTask getListMyTvNetProductTask = new GetListMyTvNetProductTask(this, getListProductRequest, new GetListMyTvNetProductTask.GetListProductListener() {
            @Override
            public void getListProductOnComplete(List<ProductData> productDataList) {
                // mFragmentManager is inherited from BaseActivity. The list may be null; the
                // adapter then reports zero rows.
                UIV3MyTVListAdapter uiv3MyTVListAdapter = new UIV3MyTVListAdapter(UIV3MyTVChoseServiceActivity.this, productDataList, mFragmentManager, mCustomerId, mMemberId, mMemberKey);
                recyclerView.setAdapter(uiv3MyTVListAdapter);

            }
        });
        getListMyTvNetProductTask.execute();
    }
}
