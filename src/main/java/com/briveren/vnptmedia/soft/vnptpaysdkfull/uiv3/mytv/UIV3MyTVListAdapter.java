/*
 * Binds each ProductData to a row showing its name, a circular logo and its registration state. A
 * status of 1 shows the registered text, an expiry date and one button label; any other status
 * shows dimmed not-registered text and a different label. Clicking a row's button fetches the
 * product's details through GetPackageDetailTask. On completion it opens
 * UIV3MyTvChosePackageOfService with the item, the returned package list, the three ids given to
 * the constructor, and the item's id, type and expiry. mProductDataItem is shared by all rows:
 * every bind overwrites it, so the click callback reloads it by position before using it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.MytvNetPackageAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetPackageDetailTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3MyTVListAdapter extends RecyclerView.Adapter<UIV3MyTVListAdapter.ViewHolder> {
    /**
     * Log lines from this adapter carry MytvNetPackageAdapter's class name, not this class's name.
     */
    private static final String TAG = MytvNetPackageAdapter.class.getName();
    private FragmentManager mFragmentManger;
    private List<ProductData> mPackageList;
    private Context mContext;
    /**
     * Holds the most recently started detail task; each click replaces it.
     */
    private GetPackageDetailTask mGetPackageDetailTask;
    /**
     * Overwritten on every bind and in every click callback, so it only reflects the row touched
     * most recently.
     */
    private ProductData mProductDataItem;
    private String mCustomerId, mMemberId, mMemberKey;

    public UIV3MyTVListAdapter(Context context, List<ProductData> packageList, FragmentManager fragmentManger, String customerId, String memberId, String memberKey) {
        this.mContext = context;
        this.mPackageList = packageList;
        this.mFragmentManger = fragmentManger;
        this.mCustomerId = customerId;
        this.mMemberId = memberId;
        this.mMemberKey = memberKey;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (mPackageList != null) {
            return mPackageList.size();
        }
        return 0;
    }

    @Override
    public UIV3MyTVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.uiv3_layout_tv_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UIV3MyTVListAdapter.ViewHolder holder, final int position) {
        mProductDataItem = mPackageList.get(position);
        holder.myTvPackageName.setText(mProductDataItem.getProduct_name());
        String logo = mProductDataItem.getProduct_mobile_logo();
        // Loads the logo URL asynchronously into the row's image with a transparent placeholder
        // and a circle-crop transform.
        Glide.with(mContext).load(logo).placeholder(R.color.transparent).centerCrop().fitCenter().apply(RequestOptions.circleCropTransform()).into(holder.serviceTypeImage);

        if (mProductDataItem.getStatus() == 1) {
            holder.myTvPackageStatus.setText(mContext.getResources().getString(R.string.text_mytv_service_package_registered));
            holder.serviceExtendImage.setText("Gia Hạn");
            holder.myTvPackageExpireDate.setVisibility(View.VISIBLE);
            // Rows are recycled, and a not-registered bind may have dimmed this text, so the
            // colours captured when the holder was created are put back.
            holder.myTvPackageStatus.setTextColor(holder.defaultStatusColors);
            try {
                // Expects yyyy-MM-dd. A null or unparseable value is only logged, and the
                // expire-date text is cleared.
                Date dateChecksum = new SimpleDateFormat("yyyy-MM-dd").parse(mProductDataItem.getExpiredate());
                // The parsed date becomes a timestamp, DateProc formats it, and the result fills
                // the expire-date string resource template.
                holder.myTvPackageExpireDate.setText(String.format(mContext.getResources().getString(R.string.mytv_package_expire_date), DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(dateChecksum))));
            } catch (Exception e) {
                PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                // Clearing the text stops a recycled row from showing the expiry of an item it
                // displayed earlier.
                holder.myTvPackageExpireDate.setText("");
            }
        } else {
            holder.serviceExtendImage.setText("Mua Ngay");
            holder.myTvPackageStatus.setText(mContext.getResources().getString(R.string.text_mytv_service_package_not_registered));
            // GONE removes the expiry view from the layout, so it takes no space on not-registered
            // rows.
            holder.myTvPackageExpireDate.setVisibility(View.GONE);
            holder.myTvPackageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dim));
        }

        // Each bind replaces the listener left by an earlier binding of this holder, and the new
        // listener captures this bind's position.
        holder.serviceExtendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPackageList != null) {
                    // The product type is appended to "" to turn it into a string; the other
                    // arguments are fixed literals.
                    GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40", mPackageList.get(position).getProduct_id(), mPackageList.get(position).getProduct_type() + "", "");
                    mGetPackageDetailTask = new GetPackageDetailTask(mContext, getProductInfoRequest, new GetPackageDetailTask.GetPackageDetailListener() {
                        @Override
                        public void getPackageDetailOnComplete(GetProductInfoResponse response) {
                            // Other rows may have been bound while the request was running, so the
                            // item is read again at the captured position instead of trusting the
                            // shared field.
                            mProductDataItem = mPackageList.get(position);
                            Intent intent = new Intent(mContext, UIV3MyTvChosePackageOfService.class);
                            intent.putExtra("packageDataItem", mProductDataItem);
                            // productList is added only when every level of the response is
                            // non-null; otherwise the next screen receives no such extra.
                            if (response != null && response.getGetProductInfoResponse() != null && response.getGetProductInfoResponse().getData() != null) {
                                intent.putExtra("productList", (Serializable) response.getGetProductInfoResponse().getData().getsPackage());
                            }
                            intent.putExtra("customerId", mCustomerId);
                            intent.putExtra("memberId", mMemberId);
                            intent.putExtra("memberKey", mMemberKey);
                            intent.putExtra("productId", mPackageList.get(position).getProduct_id());
                            intent.putExtra("productType", mPackageList.get(position).getProduct_type() + "");
                            intent.putExtra("expiredDate", mPackageList.get(position).getExpiredate());
                            // mContext is the activity passed in by UIV3MyTVChoseServiceActivity,
                            // so the new activity starts on that activity's task.
                            mContext.startActivity(intent);
                        }
                    });

                    mGetPackageDetailTask.execute();
                }
            }
        });
    }

    /**
     * Looks up each row's views once, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        UIV3TextView myTvPackageName, myTvPackageExpireDate, myTvPackageStatus;
        ImageView serviceTypeImage;
        UIV3Button serviceExtendImage;
        LinearLayout itemLayout;
        ColorStateList defaultStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            myTvPackageName = (UIV3TextView) itemView.findViewById(R.id.myTvPackageName);
            myTvPackageExpireDate = (UIV3TextView) itemView.findViewById(R.id.myTvPackageExpireDate);
            serviceTypeImage = (ImageView) itemView.findViewById(R.id.serviceTypeImage);
            serviceExtendImage = itemView.findViewById(R.id.serviceExtendImage);
            myTvPackageStatus = (UIV3TextView) itemView.findViewById(R.id.myTvPackageStatus);
            // Captured before any bind changes the colour, so this keeps the layout's own status
            // colours for restoring later.
            defaultStatusColors = myTvPackageStatus.getTextColors();
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            serviceExtendImage.setButtonState(true, true);

        }
    }
}
