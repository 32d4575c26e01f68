/*
 * Lists the price options of one TV product as rows, each showing a day count, a grouped price and
 * an arrow. Tapping a row opens MytvTransactionDetailFragment. The constructor stores the product,
 * customer and member values that all rows share. getView binds one package and attaches a click
 * listener that packs that package, together with the shared values, into the fragment's
 * arguments.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvTransactionDetailFragment;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MytvNetPackageDetailAdapter extends ArrayAdapter<ProductPackage> {

    /**
     * Used for resources and, cast to BaseActivity, for the fragment manager, so it must be a
     * BaseActivity by the time a row is clicked.
     */
    private Context mContext;
    private List<ProductPackage> mPackageDetailList;
    /**
     * These values are forwarded unchanged to every detail screen opened from this list; none of
     * them is read while drawing rows.
     */
    private ProductData mProductDataItem;
    private String mCustomerId;
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";

    public MytvNetPackageDetailAdapter(@NonNull Context context, List<ProductPackage> packageDetailList, ProductData packageDataItem, String customerId,
                                       String productType, String productId, String memberKey, String memberId, String expiredDate) {
        super(context, R.layout.mytv_package_detail_item, packageDetailList);
        mContext = context;

        mPackageDetailList = packageDetailList;
        mProductDataItem = packageDataItem;
        mCustomerId = customerId;
        mProductType = productType;
        mProductId = productId;
        mMemberKey = memberKey;
        mMemberId = memberId;
        mExpireDate = expiredDate;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        if(mPackageDetailList != null) {
            return mPackageDetailList.size();
        }
        return 0;
    }

    @Override
    public ProductPackage getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        if(mPackageDetailList != null) {
            return mPackageDetailList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ProductPackage packageItem = getItem(position);
        ViewHolder viewHolder;
        // Holder pattern: the four child views are looked up once per inflated row and cached in
        // the row's tag, so recycled rows skip findViewById.
        if( convertView== null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.mytv_package_detail_item,parent,false);
            viewHolder.packageInfo = convertView.findViewById(R.id.packageInfo);
            viewHolder.packagePrice = convertView.findViewById(R.id.packagePrice);
            viewHolder.packageDetail = convertView.findViewById(R.id.packageDetail);
            viewHolder.packageDetailLayout = convertView.findViewById(R.id.packageDetailLayout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind because a recycled row would otherwise keep the
        // listener, and the captured position, of the package it showed before.
        viewHolder.packageDetailLayout.setTag(position);
        viewHolder.packageDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is created even when the list is null, and in that case it is shown
                // with no arguments.
                Fragment fragment = new MytvTransactionDetailFragment();
                if (null != mPackageDetailList) {
                    ProductPackage item = mPackageDetailList.get(position);
                    Bundle bundle = new Bundle();
                    // Each value is stored under a fixed key, so the receiving fragment must read
                    // it back with the same key string; the package goes in as a Parcelable and
                    // the product data as a Serializable.
                    bundle.putParcelable("productPackage", item);
                    bundle.putSerializable("packageDataItem", mProductDataItem);
                    bundle.putString("customerId", mCustomerId);
                    bundle.putString("memberId", mMemberId);
                    bundle.putString("memberKey", mMemberKey);
                    bundle.putString("productId", mProductId);
                    bundle.putString("productType", mProductType);
                    bundle.putString("expiredDate", mExpireDate);
                    fragment.setArguments(bundle);
                }

                ((BaseActivity)mContext).getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.fragment,fragment).commitAllowingStateLoss();
            }
        });

        // The day count is inserted into the mytv_package_day format string from resources.
        viewHolder.packageInfo.setText(String.format(mContext.getResources().getString(R.string.mytv_package_day),packageItem.getPackageDays()));
        DecimalFormat formatter = new DecimalFormat("###,###");

        // The price arrives as a string of digits, and an empty or non-numeric value makes
        // parseLong throw NumberFormatException out of getView. For example, "150000" becomes
        // 150000 and shows as 150,000đ, using the default locale's grouping separator.
        long parsePrice = Long.parseLong(packageItem.getPackagePrice());
        viewHolder.packagePrice.setText(formatter.format(parsePrice)+"đ");

        // The same arrow drawable is set on every row.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow);
        viewHolder.packageDetail.setImageDrawable(drawable);
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row can be rebound without searching its layout
     * again.
     */
    private static class ViewHolder {
        TextView packageInfo;
        TextView packagePrice;
        ImageView packageDetail;
        RelativeLayout packageDetailLayout;
    }
}
