/*
 * Shows a list of GiftCard items as promotion cards in a RecyclerView. Each card is bound by its
 * ViewHolder's setData. Position 0, and any position not inside the list, shows a fixed banner
 * built from string and drawable resources. Every other position shows either a LuckyDraw card, or
 * a gift card whose title, button and expiry line depend on its status and type. A tap on the card
 * or on its button reports the bound item and its indexOf position to the ItemListener.
 * getItemCount reads the list without a null check, so the list must be set before the
 * RecyclerView asks for the count.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.LuckyDraw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    private static final String TAG = PromotionAdapter.class.getName();
    /**
     * Held as passed to the constructor. getItemCount dereferences it directly, while setData
     * guards against null.
     */
    private List<GiftCard> mList;
    private Context mContext;
    private ItemListener mListener;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Ids equal adapter positions, so an item's id changes when items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tags the row view with its adapter position.
        holder.itemView.setTag(position);
        holder.setData(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    // allows clicks events to be caught
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView promotionBanner;
        CardView cardView;
        CustomTextView titlePromotion;
        CustomTextView descriptionPromotion;
        Button continue_button;
        LinearLayout itemLayout;
        /**
         * The GiftCard bound last, or null for banner rows. onClick reads it, so a click reports
         * whatever this field holds at that moment.
         */
        GiftCard item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row and its button share this listener, so either tap reports the same item and
            // index.
            itemView.setOnClickListener(this);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            promotionBanner = (ImageView) itemView.findViewById(R.id.promotionBanner);
            titlePromotion = (CustomTextView) itemView.findViewById(R.id.titlePromotion);
            descriptionPromotion = (CustomTextView) itemView.findViewById(R.id.descriptionPromotion);
            continue_button = (Button) itemView.findViewById(R.id.continue_button);
            continue_button.setOnClickListener(this);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }

        @Override
        public void onClick(View v) {
            // The index comes from indexOf. It is the first equal element's index, or -1 if the
            // item is no longer in the list. item is null while the banner row is bound.
            if (mListener != null) mListener.onItemClick(item, mList.indexOf(item));
        }

        /**
         * Starts by making the description and button visible and the button clickable again,
         * because a recycled holder may still carry the hidden state from an earlier bind. For
         * example, with a list of 5, position 2 binds mList.get(2), while position 0 or position 5
         * shows the banner.
         */
        public void setData(int position) {
            descriptionPromotion.setVisibility(View.VISIBLE);
            continue_button.setVisibility(View.VISIBLE);
            continue_button.setClickable(true);
            // position > 0 means list element 0 is never shown as a card; position 0 always gets
            // the banner.
            if(position > 0 && mList != null && mList.size() > position){
                item = mList.get(position);
                // For a null element, only the visibility reset above runs. The texts and banner
                // left by the previous bind of this holder stay on screen.
                if(item != null){
                    if(item instanceof LuckyDraw){
                        // A type of -1 selects the second title; any other type selects the first.
                        if(item.getType() != -1){
                            titlePromotion.setText("Mã số quay trúng thưởng");
                        }else{
                            titlePromotion.setText("Cơ hội trúng Samsung Galaxy Note 9");
                        }
                        LuckyDraw luckyDraw = (LuckyDraw)item;
                        // A null or empty code hides the description instead of showing a blank
                        // line.
                        if(luckyDraw.getCode() != null && !luckyDraw.getCode().equalsIgnoreCase("")){
                            descriptionPromotion.setText(luckyDraw.getCode());
                        }else{
                            descriptionPromotion.setVisibility(View.GONE);
                        }

                        promotionBanner.setImageDrawable(mContext.getResources().getDrawable(R.drawable.promotion2));
                        continue_button.setText(mContext.getResources().getString(R.string.lucky_draw_detail));
                    }else{
                        promotionBanner.setImageDrawable(mContext.getResources().getDrawable(R.drawable.promotion));
                        long time = item.getValue()/1000;
                        try {
                            // Status 0 uses the inactive expiry date and button text. Status 1
                            // uses the active ones. Any other status hides the button but still
                            // shows the active expiry date.
                            if(item.getStatus() == 0){
                                // Within status 0, type -1 takes a fixed title and hides the
                                // description, and it parses no date.
                                if(item.getType() != -1){
                                    titlePromotion.setText("PAY_MSTT "+item.getId());
                                    continue_button.setText(mContext.getResources().getString(R.string.lucky_draw_inactivate_text));
                                    // The expiry text must be in yyyy-MM-dd form. It is parsed,
                                    // turned into a timestamp and re-formatted by DateProc, then
                                    // put into the string resource with String.format. Text that
                                    // cannot be parsed jumps to the catch below, after the title
                                    // and button text are already set.
                                    String dateStr = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(item.getExpiredDateInactiveStatus())));
                                    descriptionPromotion.setText(String.format(mContext.getResources().getString(R.string.inactive_gift_expire_date), dateStr));
                                }else{
                                    titlePromotion.setText("Khuyến mãi từ Ngân hàng Mẫu - Ví Mẫu");
                                    descriptionPromotion.setVisibility(View.GONE);
                                    continue_button.setText("Xem chi tiết");
                                }
                            }else if(item.getStatus() == 1){
                                titlePromotion.setText("PAY_MSTT "+item.getId());
                                continue_button.setText(mContext.getResources().getString(R.string.lucky_draw_active_text));
                                String dateStr = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(item.getExpiredDateActiveStatus())));
                                descriptionPromotion.setText(String.format(mContext.getResources().getString(R.string.active_gift_expire_date), dateStr));
                            }else{
                                titlePromotion.setText("PAY_MSTT");
                                continue_button.setVisibility(View.GONE);
                                // Only the button stops taking clicks. The row view still calls
                                // onClick, so the item is reported anyway.
                                continue_button.setClickable(false);
                                String dateStr = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(item.getExpiredDateActiveStatus())));
                                descriptionPromotion.setText(String.format(mContext.getResources().getString(R.string.active_gift_expire_date), dateStr));
                            }
                        } catch (Exception ex) {
                            // Any failure, such as an unparseable date, is only logged. Text set
                            // earlier in the branch stays, and the description is hidden.
                            PLog.d(TAG, PLog.LogCategory.UI, " - exception = "+ex.getMessage());
                            descriptionPromotion.setVisibility(View.GONE);
                        }
                    }
                }
            }else{
                // Clears the bound item so that clicks on the banner report null. indexOf(null)
                // gives -1 unless the list holds a null element.
                item = null;
                promotionBanner.setImageDrawable(mContext.getResources().getDrawable(R.drawable.banner_promotion));
                titlePromotion.setText(mContext.getResources().getString(R.string.text_promotion));
                descriptionPromotion.setText(mContext.getResources().getString(R.string.text_cashin_promotion));
                continue_button.setText(mContext.getResources().getString(R.string.lucky_draw_active_text));
                continue_button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the tapped item, or null for the
     * banner, with its list index.
     */
    public interface ItemListener {
        public void onItemClick(GiftCard item, int index);
    }

    /**
     * The context is kept for the resource lookups in setData.
     */
    public PromotionAdapter(Context context, List<GiftCard> mList, ItemListener itemListener) {
        this.mList = mList;
        this.mContext = context;
        this.mListener = itemListener;
    }
}
