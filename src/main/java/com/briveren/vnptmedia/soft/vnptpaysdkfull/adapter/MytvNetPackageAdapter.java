/*
 * Lists TV service packages and opens a package's detail screen on tap. getView binds each row's
 * name, logo and status, showing an expiry date for registered packages and a dimmed
 * not-registered label otherwise. A tap builds a product-info request for that package and runs a
 * GetPackageDetailTask; when it completes, the adapter packs the item, the returned package list
 * and the customer and member values into a Bundle and replaces the fragment container with
 * MytvNetPackageDetailFragment. The mDetailRequestId counter ties each response to the tap that
 * started it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetPackageDetailTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.MytvNetPackageDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MytvNetPackageAdapter extends ArrayAdapter<ProductData> {

    private Context mContext;
    private List<ProductData> mPackageList;
    private FragmentManager mFragmentManger;
    private String mCustomerId;
    private String mMemberId;
    private String mMemberKey;
    /**
     * Shared between binding and the click callback: getView sets it to the row being bound and
     * the callback sets it to the tapped item, so it holds whichever ran last.
     */
    private ProductData mProductDataItem;
    private   GetPackageDetailTask mGetPackageDetailTask;
    /**
     * Raised once per tap; a callback whose captured id no longer matches belongs to an older tap.
     */
    private int mDetailRequestId;
    private static final String TAG = MytvNetPackageAdapter.class.getName();
    public MytvNetPackageAdapter(Context context, List<ProductData> packageList, FragmentManager fragmentManager
                                , String customerId, String memberId, String memberKey) {
        // The base class gets the same list, but count and items are read from mPackageList in the
        // overrides below.
        super(context, R.layout.mytv_service_type_item, packageList);
        this.mContext = context;
        this.mPackageList = packageList;
        this.mFragmentManger = fragmentManager;
        this.mCustomerId = customerId;
        this.mMemberId = memberId;
        this.mMemberKey = memberKey;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, which also keeps getView from being called with a null item.
        if (mPackageList != null) {
            return mPackageList.size();
        } else {
            return 0;
        }
    }

    @Override
    public ProductData getItem(int i) {
        if (mPackageList != null) {
            return mPackageList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class ViewHolder {
        TextView myTvPackageName;
        TextView myTvPackageExpireDate;
        ImageView serviceTypeImage;
        ImageView serviceExtendImage;
        LinearLayout itemLayout;
        TextView myTvPackageStatus;
        ColorStateList statusColors;
        /**
         * statusColors and expireDefaultText keep the layout's original colour and text so a
         * recycled row can be restored after another row changed them.
         */
        CharSequence expireDefaultText;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position

        mProductDataItem = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder(); // view lookup cache stored in tag
            LayoutInflater inflater = LayoutInflater.from(getContext());

            convertView = inflater.inflate(R.layout.mytv_service_type_item, parent, false);
            viewHolder.myTvPackageName = (TextView) convertView.findViewById(R.id.myTvPackageName);
            viewHolder.myTvPackageExpireDate = (TextView) convertView.findViewById(R.id.myTvPackageExpireDate);
            viewHolder.serviceTypeImage = (ImageView) convertView.findViewById(R.id.serviceTypeImage);
            viewHolder.serviceExtendImage = (ImageView) convertView.findViewById(R.id.serviceExtendImage);
            viewHolder.myTvPackageStatus = (TextView) convertView.findViewById(R.id.myTvPackageStatus);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            // Captured right after inflating, before any binding alters the status colour or
            // expiry text.
            viewHolder.statusColors = viewHolder.myTvPackageStatus.getTextColors();
            viewHolder.expireDefaultText = viewHolder.myTvPackageExpireDate.getText();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            viewHolder.myTvPackageName.setText(mProductDataItem.getProduct_name());
            String imagePath = mProductDataItem.getProduct_mobile_logo();
            Glide
                    .with(getContext())
                    .load(imagePath)
                    .placeholder(R.color.transparent)
                    .centerCrop()
                    .fitCenter()
                    .into(viewHolder.serviceTypeImage);


            // Status 1 takes the registered branch; every other value takes the not-registered
            // branch.
            if (mProductDataItem.getStatus() == 1) {
                viewHolder.myTvPackageStatus.setText(mContext.getResources().getString(R.string.text_mytv_service_package_registered));
                viewHolder.myTvPackageStatus.setTextColor(viewHolder.statusColors);
                viewHolder.myTvPackageExpireDate.setVisibility(View.VISIBLE);
                // Resetting to the default text first means a failed parse shows the layout's
                // text, not a date left by the previous row bound to this view.
                viewHolder.myTvPackageExpireDate.setText(viewHolder.expireDefaultText);
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The expiry must be in yyyy-MM-dd form; a missing or unparseable value throws
                    // and is caught below.
                    Date mDate = sdf.parse(mProductDataItem.getExpiredate());

                    viewHolder.myTvPackageExpireDate.setText(String.format(mContext.getResources().getString(R.string.mytv_package_expire_date)
                            , DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(mDate))));
                } catch (Exception e) {
                    // On failure only a debug line is logged and the default text stays.
                    PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
                }


            } else {
                viewHolder.myTvPackageStatus.setText(mContext.getResources().getString(R.string.text_mytv_service_package_not_registered));
                viewHolder.myTvPackageExpireDate.setVisibility(View.GONE);
                // The registered branch restores statusColors, undoing this dim colour when the
                // view is reused.
                viewHolder.myTvPackageStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_dim));
            }
            viewHolder.serviceExtendImage.setImageDrawable(mProductDataItem.getStatus() == 1 ? mContext.getResources().getDrawable(R.drawable.extend) : mContext.getResources().getDrawable(R.drawable.buynow));
            // The click listener below uses the captured position rather than this tag.
            viewHolder.itemLayout.setTag(position);

        // A new listener replaces the old one on every bind, so the tap always uses the position
        // this view was last bound to.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPackageList != null) {
                    // Only the product id and type vary by row; the other arguments are fixed.
                    GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40"
                            , mPackageList.get(position).getProduct_id(), "" + mPackageList.get(position).getProduct_type(), "");
                    // Pre-increment, so the first tap gets id 1; a second tap before the first
                    // response arrives makes it 2 and the first callback returns early.
                    final int requestId = ++mDetailRequestId;
                    mGetPackageDetailTask = new GetPackageDetailTask(mContext, getProductInfoRequest, new GetPackageDetailTask.GetPackageDetailListener() {
                        @Override
                        public void getPackageDetailOnComplete(GetProductInfoResponse getProductInfoResponse) {
                            if (requestId != mDetailRequestId) {
                                return;
                            }
                            // The item is re-read at the captured position when the response
                            // arrives, so it reflects the list's content at that moment.
                            mProductDataItem = mPackageList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("packageDataItem", mProductDataItem);
                            // productList is added only when the response and its nested data are
                            // present; otherwise the fragment gets the bundle without it.
                            if(getProductInfoResponse != null && getProductInfoResponse.getGetProductInfoResponse() != null
                                    && getProductInfoResponse.getGetProductInfoResponse().getData() != null)
                                bundle.putSerializable("productList", (Serializable) getProductInfoResponse.getGetProductInfoResponse().getData().getsPackage());
                            bundle.putString("customerId", mCustomerId);
                            bundle.putString("memberId", mMemberId);
                            bundle.putString("memberKey", mMemberKey);
                            bundle.putString("productId", mPackageList.get(position).getProduct_id());
                            bundle.putString("productType", mPackageList.get(position).getProduct_type() + "");
                            bundle.putString("expiredDate", mPackageList.get(position).getExpiredate());
                            // The cast below requires mContext to be a FragmentActivity; the
                            // detail fragment replaces the container's content, goes on the back
                            // stack, and commitAllowingStateLoss lets the commit run even after
                            // the activity saved its state.
                            Fragment fragment = new MytvNetPackageDetailFragment();
                            fragment.setArguments(bundle);
                            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    });

                    // Every tap starts a new task and overwrites the field. Earlier tasks keep
                    // running, but only the latest one opens a detail fragment.
                    mGetPackageDetailTask.execute();
                }

            }
        });
        return convertView;
    }
}
