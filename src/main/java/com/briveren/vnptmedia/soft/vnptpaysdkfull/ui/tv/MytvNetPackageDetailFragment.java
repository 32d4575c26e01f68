/*
 * Shows the details of one subscription package and the packages that can be bought for it, using
 * only data passed in the fragment arguments. onCreateView reads the selected product item and the
 * account identifiers from the arguments. It fills in the package name, the registration status
 * and, for registered packages, a reformatted expiry date. It sorts the package list in place and
 * hands it, with every identifier, to MytvNetPackageDetailAdapter, which fills the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.MytvNetPackageDetailAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MytvNetPackageDetailFragment extends Fragment {

    private static final String TAG = MytvNetPackageDetailFragment.class.getCanonicalName();
    private ListView mTvServiceListView;
    private TextView mMyTvPackageName, mMyTvPackageStatus, mMyTvPackageExpireDate, mFragmentTitle;
    private List<ProductPackage> mProductInfoData;
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";
    private ProductData mProductDataItem;
    private String mCustomerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater comes from the host activity instead of the one passed in. attachToRoot is
        // false because the fragment manager attaches the returned view itself.
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View view = localInflater.inflate(R.layout.mytv_package_detail_fragment, container, false);
        mMyTvPackageStatus = (TextView) view.findViewById(R.id.myTvPackageStatus);
        mMyTvPackageExpireDate = (TextView) view.findViewById(R.id.myTvPackageExpireDate);
        mMyTvPackageName = (TextView) view.findViewById(R.id.myTvPackageName);

        // With no arguments, the strings keep their "" defaults, the list and the item stay null,
        // and the adapter receives those values.
        if (getArguments() != null) {
            mProductDataItem = (ProductData) getArguments().getSerializable("packageDataItem");
            mCustomerId = getArguments().getString("customerId");
            // The cast is unchecked, so the bundle entry must really be a list of ProductPackage.
            // A wrong element type only fails later, when the list is sorted or read.
            mProductInfoData = (List<ProductPackage>) getArguments().getSerializable("productList");
            // Bundle.getString returns null for a missing key, so these assignments can replace
            // the "" defaults with null.
            mProductType = getArguments().getString("productType");
            mMemberId = getArguments().getString("memberId");
            mMemberKey = getArguments().getString("memberKey");
            mProductId = getArguments().getString("productId");
            mExpireDate = getArguments().getString("expireDate");
            if (mProductDataItem != null) {
                mMyTvPackageName.setText(mProductDataItem.getProduct_name());
                // Only status 1 counts as registered. Any other value shows the not-registered
                // text and hides the expiry line.
                if (mProductDataItem.getStatus() == 1) {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_registered));
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        // The expiry string must be in year-month-day form. A parse failure or a
                        // null string throws, the exception is logged, and the expiry view keeps
                        // its layout text.
                        Date date = formatter.parse(mProductDataItem.getExpiredate());

                        String expiredDate = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date));
                        mMyTvPackageExpireDate.setText(String.format(getResources().getString(R.string.mytv_package_expire_date), expiredDate));
                    } catch (Exception ex) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                    }
                } else {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_not_registered));
                    mMyTvPackageExpireDate.setVisibility(View.GONE);
                }
            }
        }

        ImageView btnback = (ImageView) view.findViewById(R.id.ivBack);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        mTvServiceListView = (ListView) view.findViewById(R.id.list);
        // The sort changes the argument list in place. When the list is null the sort is skipped
        // and the adapter gets null.
        if (mProductInfoData != null) {
            Collections.sort(mProductInfoData, ProductPackage.COMPARE_BY_SUMAMOUNT_ASC);
        }
        MytvNetPackageDetailAdapter mTvServiceAdapter = new MytvNetPackageDetailAdapter(getActivity(), mProductInfoData, mProductDataItem, mCustomerId, mProductType, mProductId, mMemberKey, mMemberId, mExpireDate);
        mTvServiceListView.setAdapter(mTvServiceAdapter);
        mFragmentTitle = (TextView) view.findViewById(R.id.fragmentTitle);
        return view;
    }


}
