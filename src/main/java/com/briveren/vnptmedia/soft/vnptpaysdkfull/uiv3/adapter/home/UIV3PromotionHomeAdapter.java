/*
 * Shows promotion vouchers as cards with a title and an image and decides what a tap on a card
 * does. onBindViewHolder adds a line break to short titles based on a width estimate, loads the
 * card image through Glide or falls back to a default background, and stores the bound voucher in
 * the holder. The click listener is set once per holder and reads that voucher. Code or referral
 * promotions and some actions go to the OnClickVoucherItem callback, a voucher with a description
 * opens a web view screen, and other actions open a fixed activity matched by name.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.OnClickVoucherItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PromotionHomeAdapter extends RecyclerView.Adapter<UIV3PromotionHomeAdapter.SingleItemRowHolder> {

    private List<VoucherConfigDetail> itemsList;
    private Context mContext;
    /**
     * May be null, and the callback cases then do nothing.
     */
    private OnClickVoucherItem onClickVoucherItem;
    private int maxWidth;
    public UIV3PromotionHomeAdapter(Context context, List<VoucherConfigDetail> itemsList, OnClickVoucherItem onClickVoucherItem) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.onClickVoucherItem = onClickVoucherItem;
        // 210 dp converted to pixels for this display, e.g. 630 at a density of 3;
        // onBindViewHolder divides this width to estimate how many title characters fit on one
        // line.
        maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, context.getResources().getDisplayMetrics());

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's own layout_ attributes from the XML are not applied, and
        // RecyclerView gives the view default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_promotion_home_item, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        VoucherConfigDetail singleItem = itemsList.get(i);
        // Width in pixels of a single "c" in the title's paint, used as the width of every
        // character. It must be nonzero or the integer division below throws.
        int size1 = (int)holder.tvTitle.getPaint().measureText("c", 0, 1);
        // Example: 630 pixels over a "c" of 18 pixels gives 35, so a 30 character title gets the
        // line break and a 40 character one does not.
        int maxCharacterPerLine = maxWidth/size1;
        // A title that fits on one line gets a trailing newline
        holder.tvTitle.setText((singleItem.getTitle() != null && singleItem.getTitle().length() <= maxCharacterPerLine) ? singleItem.getTitle() + "\n" : singleItem.getTitle());
        // The click listener was created with the holder, so it acts on whatever voucher this
        // field holds at tap time.
        holder.singleItem = singleItem;
        // In this adapter the spinner is only ever hidden, so a recycled row does not keep it
        // visible.
        holder.progress.setVisibility(View.GONE);
        int paddingPixel = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        // A null or empty image string takes the default background path.
        if (singleItem.getImage() != null && !"".equalsIgnoreCase(singleItem.getImage())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(singleItem.getImage())
                    .error(R.drawable.bkg_default_promotion)).placeholder(R.drawable.bkg_default_promotion))
                    .into(holder.itemImage);
        } else {
            // Cancels any Glide request still pending for this recycled view, so an image from an
            // earlier row cannot arrive after the default is set.
            Glide.with(mContext).clear(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.bkg_default_promotion);
            holder.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        protected ProgressBar progress;
        protected VoucherConfigDetail singleItem;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.itemImage = view.findViewById(R.id.itemImage);
            this.progress = view.findViewById(R.id.progress);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // singleItem is set in onBindViewHolder, which runs before the row is shown
                    // and can be tapped.
                    String promotionType = singleItem.getPromotionType();
                    // CODE and REFERENCE, in any letter case, go straight to the callback and skip
                    // both the web view and the action mapping below.
                    if (!TextUtils.isEmpty(promotionType)&& (promotionType.equalsIgnoreCase("CODE")
                    || promotionType.equalsIgnoreCase("REFERENCE"))){
                        if (onClickVoucherItem != null) {
                            onClickVoucherItem.onClickVoucherItem(singleItem);
                        }
                        return;
                    }
                    Intent intent = null;
                    // A non-empty description is passed as the URL extra and takes precedence over
                    // the action. The action, its button title and the voucher title travel with
                    // it in the extras.
                    if (!TextUtils.isEmpty(singleItem.getDescription())) {

                        intent = new Intent(mContext, UIV3ActivityPromotionWebview.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("URL", singleItem.getDescription());
                        bundle.putString("ACTION", singleItem.getVoucherAction());
                        bundle.putString("BUTTON_TITLE", singleItem.getVoucherActionTitle());
                        bundle.putString("TITLE", singleItem.getTitle());
                        intent.putExtras(bundle);
                    } else{
                        String action = singleItem.getVoucherAction();
                        // An empty action with no description leaves intent null, so the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(action)) {
                            if (action.equalsIgnoreCase("TOPUP")) {
                                intent = new Intent(mContext, UIV3TopupActivity.class);
                            } else if (action.equalsIgnoreCase("VNTRIP")){
                                intent = new Intent(mContext, VnTripActivity.class);
                            } else if (action.equalsIgnoreCase("GIOITHIEU")){
                                // The enter-code screen also gets the voucher itself under
                                // "promotion" and two flags set to true.
                                intent = new Intent(mContext, UIV3ActivityEnterCode.class);
                                intent.putExtra("NEED_GET_VOUCHER", true);
                                intent.putExtra("NEED_REQUEST_FOCUS", true);
                                intent.putExtra("promotion",singleItem );
                            }  else if (action.equalsIgnoreCase("DONHANG")){
                                intent = new Intent(mContext, UIV3ActivityBillOrder.class);
                            } else if (action.equalsIgnoreCase("HOADONVNPT")){
                                intent = new Intent(mContext, UIV3BillPaymentActivity.class);
                            } else if (action.equalsIgnoreCase("QUATANG")){
                                // This case, SUPERV and the SERVICE_ prefix go only to the
                                // callback and leave intent null, so no activity starts here.
                                if (onClickVoucherItem != null) {
                                    onClickVoucherItem.onClickVoucherItem(singleItem);
                                }
                            } else if (action.equalsIgnoreCase("SUPERV")){
                                if (onClickVoucherItem != null) {
                                    onClickVoucherItem.onClickVoucherItem(singleItem);
                                }
                            }
                            else if (action.equalsIgnoreCase("DIEN")){
                                intent = new Intent(mContext, UIV3EVNActivity.class);
                            }else{
                                // Unlike the names above, the SERVICE_ prefix is matched with
                                // case, so an action starting with service_ does not reach the
                                // callback.
                                if (action.startsWith("SERVICE_") && onClickVoucherItem != null){
                                    onClickVoucherItem.onClickVoucherItem(singleItem);
                                }
                            }

                        }

                    }
                    // Only the activity branches set intent, and the activity is started from
                    // mContext.
                    if (intent != null) {
                        mContext.startActivity(intent);
                    }

                }
            });

        }

    }
}
