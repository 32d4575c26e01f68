/*
 * Shows one MyTV Net product with its registration status, expiry date and logo, and lists its
 * packages below. All data arrives as Intent extras from the previous screen. onCreate reads the
 * extras, fills the header views and sorts the package list in place with
 * ProductPackage.COMPARE_BY_SUMAMOUNT_ASC. It then hands the list, with the customer and member
 * values, to UIV3MyTvPackageDetailAdapter, which forwards these values to the transaction detail
 * screen when a row is tapped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTvChosePackageOfService extends BaseActivity {
    private static final String TAG = UIV3MyTvChosePackageOfService.class.getName();
    private UIV3NavigationBar uiv3NavigationBar;
    private RecyclerView mTvServiceListView;
    private ProductData mProductDataItem;
    private String mCustomerId;
    /**
     * Package list deserialized from the "productList" extra; it is sorted in place and the same
     * list object goes to the adapter, so rows appear in sorted order.
     */
    private List<ProductPackage> mProductInfoData;
    private UIV3TextView mMyTvPackageStatus;
    private UIV3TextView mMyTvPackageExpireDate;
    private UIV3TextView mMyTvPackageName;
    private ImageView imageView;
    /**
     * These start as empty strings, but getStringExtra sets them to null when an extra is absent.
     */
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_chose_package_of_service);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvServiceListView = findViewById(R.id.recycle);
        mTvServiceListView.setLayoutManager(new LinearLayoutManager(this));
        mMyTvPackageStatus = (UIV3TextView) findViewById(R.id.myTvPackageStatus);
        mMyTvPackageExpireDate = (UIV3TextView) findViewById(R.id.myTvPackageExpireDate);
        mMyTvPackageName = (UIV3TextView) findViewById(R.id.myTvPackageName);
        imageView = (ImageView) findViewById(R.id.image_icon);

        // The header text and the logo load are set only inside this check and the ProductData
        // check below; without a "packageDataItem" extra the header keeps its layout defaults.
        if (getIntent() != null) {
            mProductDataItem = (ProductData) getIntent().getSerializableExtra("packageDataItem");
            mCustomerId = getIntent().getStringExtra("customerId");
            mProductInfoData = (List<ProductPackage>) getIntent().getSerializableExtra("productList");
            mProductType = getIntent().getStringExtra("productType");
            mMemberId = getIntent().getStringExtra("memberId");
            mMemberKey = getIntent().getStringExtra("memberKey");
            mProductId = getIntent().getStringExtra("productId");
            mExpireDate = getIntent().getStringExtra("expireDate");

            if (mProductDataItem != null) {
                //set name package
                mMyTvPackageName.setText(mProductDataItem.getProduct_name());
                //status = 1 trạng thái đã đăng ký, ngược lại trạng thái chưa đăng ký
                if (mProductDataItem.getStatus() == 1) {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_registered));
                    //set date
                    try {
                        // The expiry is parsed as yyyy-MM-dd and rendered again through DateProc.
                        // A parse failure, or a null expiry, is caught and only logged, so the
                        // expiry view keeps its layout text while the status still reads
                        // registered.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date expireDate = simpleDateFormat.parse(mProductDataItem.getExpiredate());
                        String expireDateString = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(expireDate));
                        mMyTvPackageExpireDate.setText(String.format(getResources().getString(R.string.mytv_package_expire_date), expireDateString));
                    } catch (Exception e) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                    }
                } else {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_not_registered));
                    // Products that are not registered hide the expiry line entirely.
                    mMyTvPackageExpireDate.setVisibility(View.GONE);
                }
                String productMobileLogo = mProductDataItem.getProduct_mobile_logo();
                // Loads the product's mobile logo into the icon with a transparent placeholder
                // until the image arrives; circleCropTransform gives the round shape.
                RequestBuilder requestBuilder = Glide.with(this)
                        .load(productMobileLogo)
                        .placeholder(R.color.transparent)
                        .centerCrop()
                        .fitCenter()
                        .apply(RequestOptions.circleCropTransform());

                requestBuilder.into(imageView);
            }
        }


        // Sorting is skipped when the list is missing; the adapter still receives null and then
        // reports zero rows.
        if (mProductInfoData != null) {
            Collections.sort(mProductInfoData, ProductPackage.COMPARE_BY_SUMAMOUNT_ASC);
        }
        // The adapter constructor takes memberKey before memberId, the reverse of the field order
        // here, so the argument order matters when this call is edited.
        UIV3MyTvPackageDetailAdapter myTvPackageDetailAdapter = new UIV3MyTvPackageDetailAdapter(UIV3MyTvChosePackageOfService.this, mProductInfoData, mProductDataItem, mCustomerId, mProductType, mProductId, mMemberKey, mMemberId, mExpireDate);
        mTvServiceListView.setAdapter(myTvPackageDetailAdapter);

    }
}
