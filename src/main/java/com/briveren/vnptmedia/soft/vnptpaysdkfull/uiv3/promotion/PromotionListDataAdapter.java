/*
 * Binds a list of voucher configurations to promotion cards and turns a tap on a card into a
 * callback or a screen launch. onCreateViewHolder inflates a card, and the holder looks up its
 * views and attaches one click listener. onBindViewHolder fills in the title, a date-status label
 * and the image, and stores the bound item on the holder; the listener reads that item when the
 * card is tapped. The status label comes from comparing the start date, end date and today, each
 * cut to midnight. A tap either goes to the supplied callback for some promotion types and
 * actions, or builds an Intent from the voucher's action or description.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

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

import androidx.core.content.ContextCompat;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionListDataAdapter extends RecyclerView.Adapter<PromotionListDataAdapter.SingleItemRowHolder> {

    /**
     * Held by reference, not copied. getItemCount treats null as zero items, while
     * onBindViewHolder indexes the list directly.
     */
    private ArrayList<VoucherConfigDetail> itemsList;
    private Context mContext;
    private Activity mActivity;
    /**
     * Receives the taps the adapter does not turn into an Intent itself: CODE and REFERENCE
     * promotion types, and the QUATANG, SUPERV and SERVICE_ actions.
     */
    private OnClickVoucherItem onClickVoucherItem;

    /**
     * mContext is used for colors, Glide requests and starting activities. mActivity is stored but
     * not read in this class.
     */
    public PromotionListDataAdapter(Context context, Activity act, ArrayList<VoucherConfigDetail> itemsList, OnClickVoucherItem onClickVoucherItem) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.mActivity = act;
        this.onClickVoucherItem = onClickVoucherItem;
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // The item is stored on the holder because its click listener is created only once. After
        // recycling, the listener acts on whichever item was bound last.
        VoucherConfigDetail singleItem = itemsList.get(i);
        holder.tvTitle.setText(singleItem.getTitle());
        holder.singleItem = singleItem;

        String endData = singleItem.getExpiredDate();
        String startDate = singleItem.getStartDate();
        // With neither date the label is hidden. With at least one date it is shown and its text
        // and color are set by the rules below.
        if(TextUtils.isEmpty(endData) && TextUtils.isEmpty(startDate)){
            holder.tvState.setVisibility(View.GONE);
        }else{
            holder.tvState.setVisibility(View.VISIBLE);
            // Dates must start with a yyyy-MM-dd value. A string that cannot be parsed throws into
            // the catch below, which hides the label.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            try{
                Date stDate = null;
                Date enDate = null;
                Calendar stCalendar = null;
                Calendar enCalendar = null;

                if(!TextUtils.isEmpty(endData)) {
                    enDate = formatter.parse(endData);
                    enCalendar = Calendar.getInstance();
                    enCalendar.setTime(enDate);
                    // Zeroing the time fields makes every comparison by calendar day, so a date
                    // that falls on today compares equal to curr.
                    enCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    enCalendar.set(Calendar.MINUTE, 0);
                    enCalendar.set(Calendar.SECOND, 0);
                    enCalendar.set(Calendar.MILLISECOND, 0);
                }

                if(!TextUtils.isEmpty(startDate)) {
                    stDate = formatter.parse(startDate);
                    stCalendar = Calendar.getInstance();
                    stCalendar.setTime(stDate);

                    stCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    stCalendar.set(Calendar.MINUTE, 0);
                    stCalendar.set(Calendar.SECOND, 0);
                    stCalendar.set(Calendar.MILLISECOND, 0);
                }

                // Today is cut to midnight the same way, so equality with the end date means the
                // promotion ends today.
                Calendar curr = Calendar.getInstance();
                curr.set(Calendar.HOUR_OF_DAY, 0);
                curr.set(Calendar.MINUTE, 0);
                curr.set(Calendar.SECOND, 0);
                curr.set(Calendar.MILLISECOND, 0);

                // When a start date exists and lies after today, "Sắp diễn ra" wins whatever the
                // end date is. Otherwise the end-date rules below apply.
                if(stCalendar!= null) {
                    if(stCalendar.getTimeInMillis() > curr.getTimeInMillis()){
                        holder.tvState.setText("Sắp diễn ra");
                        holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.sematic_success_600));
                    }else{
                        holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.primary_500));
                        if(enCalendar == null){
                            holder.tvState.setText("Đang diễn ra");
                        }else if(stCalendar.getTimeInMillis() == enCalendar.getTimeInMillis() && stCalendar.getTimeInMillis() == curr.getTimeInMillis()){
                            holder.tvState.setText("Duy nhất hôm nay");
                        }else{
                            if(enCalendar.getTimeInMillis() > curr.getTimeInMillis()){
                                // toDays truncates the difference between two midnights. An end
                                // two days away gives 172,800,000 ms, which is 2, so the label
                                // reads "Còn 2 ngày". An end four days away gives 4, which is more
                                // than 3, so it reads "Đang diễn ra". The countdown therefore
                                // appears only for 1 to 3 days.
                                long duration = TimeUnit.MILLISECONDS.toDays(enCalendar.getTimeInMillis() - curr.getTimeInMillis());
                                if(duration > 3){
                                    holder.tvState.setText("Đang diễn ra");
                                }else{
                                    holder.tvState.setText("Còn " + duration + " ngày");
                                }
                            }else{
                                // An end date earlier than today also lands here and shows "Đang
                                // diễn ra".
                                holder.tvState.setText("Đang diễn ra");
                            }

                        }
                    }
                }else{
                    // Without a start date the end-date rules are the same, except "Duy nhất hôm
                    // nay" appears whenever the end date is today.
                    holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.primary_500));
                    if(enCalendar == null){
                        holder.tvState.setText("Đang diễn ra");
                    }else if(enCalendar.getTimeInMillis() == curr.getTimeInMillis()){
                        holder.tvState.setText("Duy nhất hôm nay");
                    }else{
                        if(enCalendar.getTimeInMillis() > curr.getTimeInMillis()){
                            long duration = TimeUnit.MILLISECONDS.toDays(enCalendar.getTimeInMillis() - curr.getTimeInMillis());
                            if(duration > 3){
                                holder.tvState.setText("Đang diễn ra");
                            }else{
                                holder.tvState.setText("Còn " + duration + " ngày");
                            }
                        }else{
                            holder.tvState.setText("Đang diễn ra");
                        }

                    }
                }
            }catch (Exception e){
                // Any exception in the block, such as a parse failure, hides the label instead of
                // showing text left from an earlier bind of this holder.
                holder.tvState.setVisibility(View.GONE);
            }

        }

        // The spinner is shown on every bind. It is hidden by either Glide callback, or at once in
        // the no-image branch.
        holder.progress.setVisibility(View.VISIBLE);
        // A null or empty image URL skips the network load entirely.
        if (singleItem.getImage() != null && !"".equalsIgnoreCase(singleItem.getImage())) {
            // The default promotion drawable is both the placeholder while loading and the error
            // image. DiskCacheStrategy.ALL caches both the source and the decoded result.
            Glide.with(mContext)
                    .load(singleItem.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bkg_default_promotion)
                    .placeholder(R.drawable.bkg_default_promotion)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (holder.progress != null)
                                holder.progress.setVisibility(View.GONE);
                            // Returning false lets Glide still put the error drawable into the
                            // target; the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (holder.progress != null)
                                holder.progress.setVisibility(View.GONE);
                            // Returning false leaves setting the loaded drawable into itemImage to
                            // Glide.
                            return false;
                        }
                    })
                    .into(holder.itemImage);
        }else{
            // Clearing cancels any request still pending from an earlier bind of this recycled
            // holder, so a late image cannot replace the default drawable.
            Glide.with(mContext).clear(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card_promotion_item_uiv3, viewGroup, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    /**
     * A non-static inner class, so the click listener can reach the adapter's context and
     * callback.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        ProgressBar progress;
        private UIV3TextView tvState;

        protected VoucherConfigDetail singleItem;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            this.progress = (ProgressBar) view.findViewById(R.id.progress);
            this.tvState = (UIV3TextView) view.findViewById(R.id.tvState);

            // The listener reads singleItem at tap time, which is the item set by the latest
            // onBindViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String promotionType = singleItem.getPromotionType();
                    // CODE and REFERENCE promotion types, matched case-insensitively, go only to
                    // the callback. If the callback is null, nothing happens.
                    if (!TextUtils.isEmpty(promotionType) && (promotionType.equalsIgnoreCase("CODE") || promotionType.equalsIgnoreCase("REFERENCE"))) {
                        if (onClickVoucherItem != null)
                            onClickVoucherItem.onClickVoucherItem(singleItem);
                    } else {
                        Intent i = null;
                        // An empty description means routing by voucher action. A non-empty
                        // description is sent to the web view screen as its URL.
                        if (TextUtils.isEmpty(singleItem.getDescription())) {
                            String action = singleItem.getVoucherAction();
                            if (!TextUtils.isEmpty(action)) {
                                if (action.equalsIgnoreCase("TOPUP")) {
                                    i = new Intent(mContext, UIV3TopupActivity.class);
                                } else if (action.equalsIgnoreCase("VNTRIP")) {
                                    i = new Intent(mContext, VnTripActivity.class);
                                } else if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                                    try {
                                        // Parses the config-service JSON from the session, looks
                                        // for a service coded OLALA and reads its config JSON to
                                        // get the URL extra. Any exception leaves i null, and the
                                        // tap then does nothing.
                                        ConfigServiceResponse msg = new ConfigServiceResponse();
                                        Gson gson = new Gson();
                                        SessionManager session = new SessionManager(mContext);
                                        msg = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
                                        if (msg != null && msg.getListServiceGroup() != null && msg.getListServiceGroup().size() > 0) {
                                            // The break leaves only the inner loop, so every group
                                            // is scanned. i is reassigned for each group with a
                                            // usable OLALA config, so the last such group wins.
                                            for (ServiceGroup serviceGroup : msg.getListServiceGroup()) {
                                                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                                        if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                            // Only the first OLALA service of each group is used
                                                            if (serviceConfig.getConfig() != null) {
                                                                try {
                                                                    OlalaInstance olalaInstance = new OlalaInstance();
                                                                    gson = new Gson();
                                                                    olalaInstance = gson.fromJson(serviceConfig.getConfig(), OlalaInstance.class);
                                                                    i = new Intent(mContext, OlalaActivity.class);
                                                                    try {
                                                                        i.putExtra("URL", olalaInstance.url);
                                                                    } catch (Exception ex) {
                                                                    }
                                                                } catch (Exception ex) {
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                } else if (action.equalsIgnoreCase("QUATANG") || action.equalsIgnoreCase("SUPERV") ) {
                                    // These actions go to the callback and return before any
                                    // Intent is built.
                                    onClickVoucherItem.onClickVoucherItem(singleItem);
                                    return;
                                } else if (action.equalsIgnoreCase("DIEN")) {
                                    i = new Intent(mContext, UIV3EVNActivity.class);
                                }else if(action.startsWith("SERVICE_")){
                                    // The SERVICE_ prefix is matched case-sensitively, unlike the
                                    // other actions. i stays null, so the check below ends the tap
                                    // after the callback.
                                    onClickVoucherItem.onClickVoucherItem(singleItem);
                                }
                            }
                            // An empty or unknown action, or an OLALA lookup that found nothing,
                            // ends the tap without starting an activity.
                            if (i == null) {
                                return;
                            }
                        } else {
                            // Passes the description under the URL key, together with the
                            // voucher's action, action title and title.
                            i = new Intent(mContext, UIV3ActivityPromotionWebview.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("URL", singleItem.getDescription());
                            bundle.putString("ACTION", singleItem.getVoucherAction());
                            bundle.putString("BUTTON_TITLE", singleItem.getVoucherActionTitle());
                            bundle.putString("TITLE", singleItem.getTitle());

                            i.putExtras(bundle);
                        }
                        // Reached only with a non-null Intent, either from the action branches or
                        // from the web view branch.
                        mContext.startActivity(i);
                    }
                }
            });
        }
    }
}
