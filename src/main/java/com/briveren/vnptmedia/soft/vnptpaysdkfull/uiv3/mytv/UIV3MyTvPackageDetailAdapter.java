/*
 * Binds each ProductPackage to a row that shows its day count and a formatted price, and opens
 * UIV3MyTVNetTransactionDetail when a row is tapped. The constructor stores the package list
 * together with the product, customer and member values. onBindViewHolder reads that row's package
 * and forwards it with those stored values, unchanged, as extras. The list is read by reference
 * and never modified by this adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTvPackageDetailAdapter extends RecyclerView.Adapter<UIV3MyTvPackageDetailAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is only reached when the list
     * is non-null.
     */
    private List<ProductPackage> mPackageDetailList;
    private ProductData mProductDataItem;
    private String mCustomerId;
    private Context mContext;
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";

    public UIV3MyTvPackageDetailAdapter(Context mContext, List<ProductPackage> packages, ProductData mProductDataItem, String customerId, String productType, String productId, String memberKey, String memberId, String expireDate) {
        this.mContext = mContext;
        this.mPackageDetailList = packages;
        this.mProductDataItem = mProductDataItem;
        this.mCustomerId = customerId;
        this.mProductType = productType;
        this.mProductId = productId;
        this.mMemberKey = memberKey;
        this.mMemberId = memberId;
        this.mExpireDate = expireDate;
    }

    @Override
    public int getItemCount() {
        if (mPackageDetailList != null) {
            return mPackageDetailList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductPackage currentProductPackage = mPackageDetailList.get(position);
        // The listener captures the position at bind time and passes that package plus every
        // stored value; the expiry goes under the key "expiredDate".
        holder.packageDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myTvNetTransactionDetail = new Intent(mContext, UIV3MyTVNetTransactionDetail.class);
                if (mPackageDetailList != null) {
                    myTvNetTransactionDetail.putExtra("productPackage", (Serializable) mPackageDetailList.get(position));
                    myTvNetTransactionDetail.putExtra("packageDataItem", mProductDataItem);
                    myTvNetTransactionDetail.putExtra("customerId", mCustomerId);
                    myTvNetTransactionDetail.putExtra("memberId", mMemberId);
                    myTvNetTransactionDetail.putExtra("memberKey", mMemberKey);
                    myTvNetTransactionDetail.putExtra("productId", mProductId);
                    myTvNetTransactionDetail.putExtra("productType", mProductType);
                    myTvNetTransactionDetail.putExtra("expiredDate", mExpireDate);
                    mContext.startActivity(myTvNetTransactionDetail);
                }
            }
        });

        // Fills the mytv_package_day string resource with the package's day count.
        String formatted = String.format(mContext.getResources().getString(R.string.mytv_package_day), currentProductPackage.getPackageDays());
        holder.packageInfo.setText(formatted);


        // The price string must parse as a whole number: Long.parseLong throws
        // NumberFormatException on anything else, including null or a decimal. The pattern groups
        // digits by thousands using the default locale's separator, so 150000 shows as "150,000 đ"
        // where the separator is a comma.
        DecimalFormat formatter = new DecimalFormat("###,###");
        long amountLong = Long.parseLong(currentProductPackage.getPackagePrice());
        String packagePrice = formatter.format(amountLong) + " đ";
        holder.packagePrice.setText(packagePrice);
    }

    @Override
    public UIV3MyTvPackageDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.uiv3_layout_mytvnet_package_adapter, parent, false);
        return new UIV3MyTvPackageDetailAdapter.ViewHolder(view);
    }

    /**
     * Caches the row's views once per inflated row, so rebinding a recycled row does not repeat
     * the findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        UIV3TextView packageInfo;
        UIV3TextView packagePrice;
        ImageView packageDetail;
        RelativeLayout packageDetailLayout;

        public ViewHolder(View view) {
            super(view);
            packageInfo = (UIV3TextView) view.findViewById(R.id.packageInfo);
            packagePrice = (UIV3TextView) view.findViewById(R.id.packagePrice);
            packageDetail = (ImageView) view.findViewById(R.id.packageDetail);
            packageDetailLayout = (RelativeLayout) view.findViewById(R.id.packageDetailLayout);
        }
    }
}
