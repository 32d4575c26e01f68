/*
 * Draws one section's vouchers as cards with an image and a title, and routes each tap by voucher
 * type. Titles short enough to fit one line get a trailing newline. A spinner shows until Glide's
 * image load succeeds or fails, and a voucher without an image gets a default picture. A tap on a
 * CODE or REFERENCE voucher goes back to the caller through OnClickVoucherItem. Other vouchers
 * open a web page taken from their description, or, when the description is empty, a screen chosen
 * by their action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

    private ArrayList<VoucherConfigDetail> itemsList;
    private Context mContext;
    private Activity mActivity;
    private OnClickVoucherItem onClickVoucherItem;
    /**
     * Width budget for one title line, in pixels, converted from 220dp.
     */
    private int maxWidth;

    public SectionListDataAdapter(Context context, Activity activity, ArrayList<VoucherConfigDetail> itemsList, OnClickVoucherItem onClickVoucherItem) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.mActivity = activity;
        this.onClickVoucherItem = onClickVoucherItem;
        // For example, at a display density of 2.0, 220dp becomes 440 pixels.
        maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        VoucherConfigDetail singleItem = itemsList.get(i);

        // Estimates how many characters fit on a line from the width of one "A". With a 440-pixel
        // budget and an "A" 22 pixels wide, maxChar is 20.
        int textWidth = (int) holder.tvTitle.getPaint().measureText("A", 0, 1);
        int maxChar = maxWidth / textWidth;

        // A title of up to maxChar characters gets a trailing newline, so it still takes two
        // lines; longer titles and null titles are set as they are.
        if (singleItem.getTitle() != null && singleItem.getTitle().length() <= maxChar)
            holder.tvTitle.setText(singleItem.getTitle() + "\n");
        else
            holder.tvTitle.setText(singleItem.getTitle());
        // Stores the bound item so the click listener, which is set once in the constructor, acts
        // on the voucher currently shown.
        holder.singleItem = singleItem;

        // The spinner shows while an image loads; both Glide callbacks below hide it.
        holder.progress.setVisibility(View.VISIBLE);

        if (singleItem.getImage() != null && !"".equalsIgnoreCase(singleItem.getImage())) {
            Glide.with(mContext)
                    .load(singleItem.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bkg_default_promotion)
                    .placeholder(R.drawable.bkg_default_promotion)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (holder.progress != null) {
                                holder.progress.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide still place the error drawable into the
                            // view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (holder.progress != null) {
                                holder.progress.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide set the loaded image on the view itself.
                            return false;
                        }
                    })
                    .into(holder.itemImage);
        } else {
            // Cancels any load still pending for this recycled view, so a late result cannot
            // replace the default image.
            Glide.with(mContext).clear(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;

        protected ImageView itemImage;

        protected ProgressBar progress;
        protected VoucherConfigDetail singleItem;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);

            this.progress = (ProgressBar) view.findViewById(R.id.progress);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CODE and REFERENCE, matched in any letter case, go to the callback; when the
                    // callback is null the tap does nothing.
                    String promotionType = singleItem.getPromotionType();

                    if (!TextUtils.isEmpty(promotionType) && (promotionType.equalsIgnoreCase("CODE") || promotionType.equalsIgnoreCase("REFERENCE"))) {
                        if (onClickVoucherItem != null) {
                            onClickVoucherItem.onClickVoucherItem(singleItem);
                        }
                    } else {
                        Intent intent = null;
                        // Without a description, the voucher action picks the screen: TOPUP or
                        // VNTRIP, compared ignoring case. Any other action, or no action, opens
                        // nothing.
                        if (TextUtils.isEmpty(singleItem.getDescription())) {
                            //go to action specified in voucher_action
                            String action = singleItem.getVoucherAction();
                            if ("TOPUP".equalsIgnoreCase(action)) {
                                intent = new Intent(mContext, TopupActivity.class);
                            } else if ("VNTRIP".equalsIgnoreCase(action)) {
                                intent = new Intent(mContext, VnTripActivity.class);
                            }
                            if (intent == null) return;
                        } else {
                            // The description is passed as the page URL, together with the voucher
                            // action, its button title and the voucher title, each under a fixed
                            // string key.
                            intent = new Intent(mContext, PromotionActivityWebview.class);

                            Bundle extras = new Bundle();
                            extras.putString("URL", singleItem.getDescription());
                            extras.putString("ACTION", singleItem.getVoucherAction());
                            extras.putString("BUTTON_TITLE", singleItem.getVoucherActionTitle());
                            extras.putString("TITLE", singleItem.getTitle());
                            intent.putExtras(extras);
                        }
                        mContext.startActivity(intent);
                    }
                }
            });

        }

    }

}
