/*
 * Shows VoucherConfigDetail entries as cards, each with a title and an image loaded by Glide, and
 * a progress bar that stays visible until that load ends. Each bind stores the entry on its
 * holder. The click listener, created once per holder, reads that stored entry to decide what a
 * tap does. CODE and REFERENCE promotions go to the OnClickVoucherItem callback. Entries with a
 * description open a web view page with that description as URL. The rest start the topup, VnTrip
 * or OLALA screen named by their voucher action, and the OLALA URL is looked up in the service
 * configuration saved in the session.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionListDataAdapter extends RecyclerView.Adapter<PromotionListDataAdapter.SingleItemRowHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and no rows are bound.
     */
    private ArrayList<VoucherConfigDetail> itemsList;
    private Context mContext;
    private Activity mActivity;
    /**
     * May be null; it is checked before each call.
     */
    private OnClickVoucherItem onClickVoucherItem;

    public PromotionListDataAdapter(Context context, Activity activity, ArrayList<VoucherConfigDetail> itemsList, OnClickVoucherItem onClickVoucherItem) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.mActivity = activity;
        this.onClickVoucherItem = onClickVoucherItem;
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    @Override
    public void onBindViewHolder(PromotionListDataAdapter.SingleItemRowHolder holder, int i) {
        // Saving the entry on the holder is what lets the click listener, built once in the
        // holder's constructor, act on the row's current data.
        VoucherConfigDetail singleItem = itemsList.get(i);
        holder.tvTitle.setText(singleItem.getTitle());
        holder.singleItem = singleItem;

        // Shown before each load and hidden by the request listener on both success and failure,
        // or directly when there is no image URL.
        holder.progress.setVisibility(View.VISIBLE);
        // A null or empty image URL skips Glide and shows the default drawable.
        if (singleItem.getImage() != null && !"".equalsIgnoreCase(singleItem.getImage())) {
            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk. The
            // same default drawable is used as placeholder and error image.
            Glide.with(mContext)
                    .load(singleItem.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bkg_default_promotion)
                    .placeholder(R.drawable.bkg_default_promotion)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(holder.progress != null){
                                holder.progress.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide go on and show the error drawable in the
                            // ImageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(holder.progress != null){
                                holder.progress.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide put the loaded image into the ImageView
                            // as usual.
                            return false;
                        }
                    })
                    .into(holder.itemImage);
        } else {
            // Cancels any request still running for this recycled ImageView, so an older load
            // cannot replace the default image set next.
            Glide.with(mContext).clear(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }

    }

    @Override
    public PromotionListDataAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card_promotion_item, parent, false);
        PromotionListDataAdapter.SingleItemRowHolder mh = new PromotionListDataAdapter.SingleItemRowHolder(v);
        return mh;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView tvTitle;
        protected ImageView itemImage;
        ProgressBar progress;
        protected VoucherConfigDetail singleItem;

        public SingleItemRowHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            itemImage = (ImageView) view.findViewById(R.id.itemImage);
            progress = (ProgressBar) view.findViewById(R.id.progress);

            // Set once per holder. It depends on onBindViewHolder having filled singleItem before
            // any tap.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    String type = singleItem.getPromotionType();
                    // The type is compared without regard to case. A null or empty type falls
                    // through to the description and action branches.
                    if(!TextUtils.isEmpty(type) && (type.equalsIgnoreCase("CODE")
                            || type.equalsIgnoreCase("REFERENCE"))){
                        if(onClickVoucherItem != null){
                            onClickVoucherItem.onClickVoucherItem(singleItem);
                        }
                    }else{
                        // An empty description routes by voucher action; a non-empty one is opened
                        // as a web page.
                        if (TextUtils.isEmpty(singleItem.getDescription())) {
                            String action = singleItem.getVoucherAction();
                            // With no action, the method returns and nothing is started.
                            if (!TextUtils.isEmpty(action)) {
                                if (action.equalsIgnoreCase("TOPUP")) {
                                    intent = new Intent(mContext, TopupActivity.class);
                                } else if (action.equalsIgnoreCase("VNTRIP")) {
                                    intent = new Intent(mContext, VnTripActivity.class);
                                } else if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                                    try {
                                        ConfigServiceResponse model = new ConfigServiceResponse();
                                        // The service configuration is a JSON string kept by
                                        // SessionManager. Gson returns null for a null string,
                                        // which the check below handles.
                                        model = new Gson().fromJson(new SessionManager(mContext).getConfigService(), ConfigServiceResponse.class);
                                        if (model != null && model.getListServiceGroup() != null && model.getListServiceGroup().size() > 0) {
                                            // The outer loop keeps going after a match, so an
                                            // OLALA entry parsed in a later group replaces the
                                            // intent built from an earlier group.
                                            for (ServiceGroup serviceGroups : model.getListServiceGroup()) {
                                                if (serviceGroups != null && serviceGroups.getListService() != null && serviceGroups.getListService().size() > 0) {
                                                    for (ServiceConfig serviceConfig : serviceGroups.getListService()) {
                                                        // A service with a null code throws here. The outer
                                                        // catch ends the whole search but keeps any intent
                                                        // already built.
                                                        if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                            if (serviceConfig.getConfig() != null) {
                                                                try {
                                                                    OlalaInstance olalaInstance = new OlalaInstance();
                                                                    // If parsing yields null, reading url throws inside
                                                                    // the innermost try. The intent created just before
                                                                    // is then kept without a URL extra.
                                                                    olalaInstance = new Gson().fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                                                    intent = new Intent(mContext, OlalaActivity.class);
                                                                    try {
                                                                        intent.putExtra("URL", olalaInstance.url);
                                                                    } catch (Exception ex) {
                                                                    }
                                                                } catch (Exception ex) {
                                                                    // a config that cannot be parsed is skipped
                                                                }
                                                            }
                                                            // only the first OLALA entry of each group is used
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // keep whatever intent was found before the failure
                                    }
                                }
                                // Unknown actions, and OLALA with no usable configuration, leave
                                // the intent null, so the tap does nothing.
                                if (intent == null) return;
                            } else {
                                return;
                            }
                        } else {
                            // The description is passed as the URL, together with the action,
                            // button title and title, under the keys below.
                            intent = new Intent(mContext, PromotionActivityWebview.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", singleItem.getDescription());
                            bundle.putString("ACTION", singleItem.getVoucherAction());
                            bundle.putString("BUTTON_TITLE", singleItem.getVoucherActionTitle());
                            bundle.putString("TITLE", singleItem.getTitle());
                            intent.putExtras(bundle);
                        }
                        // Reached only with an intent. Each action path returns when none was
                        // built, and the web view path always creates one.
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
