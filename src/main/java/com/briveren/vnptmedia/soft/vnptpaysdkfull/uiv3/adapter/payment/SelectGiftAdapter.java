/*
 * Binds voucher cards for selection, drawing each card's image, title, days until expiry and
 * value. The card's frame changes when the voucher is flagged as selected. A tap changes no state
 * here: it sends the row position and the opposite of the current selected flag to
 * OnVoucherSelectListener. The owner has to update GiftCard.isSelected and notify the adapter for
 * the new look to appear. The list is the caller's, held by reference.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectGiftAdapter extends RecyclerView.Adapter<SelectGiftAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Groups whole amounts by thousands using the default locale, so 150000 prints as 150,000
     * where the locale groups with commas.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("###,###");
    private List<GiftCard> myVoucherDetails;
    private OnVoucherSelectListener listener;

    public SelectGiftAdapter(Context context, List<GiftCard> myVoucherDetails, OnVoucherSelectListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.myVoucherDetails = myVoucherDetails;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return myVoucherDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GiftCard vc = myVoucherDetails.get(position);
        // With no image URL, any pending Glide load on the recycled view is cleared first, so an
        // older request cannot later overwrite the default background.
        if (!TextUtils.isEmpty(vc.getImageUrl())) {
            String imgName = myVoucherDetails.get(position).getImageUrl();
            Glide.with(context).load(imgName)
                    .placeholder(R.drawable.bkg_default_vouncher)
                    .error(R.drawable.bkg_default_vouncher)
                    .centerCrop().fitCenter().into(holder.ivCard);
        } else {
            Glide.with(context).clear(holder.ivCard);
            holder.ivCard.setImageResource(R.drawable.bkg_default_vouncher);
        }
        holder.tvName.setText(vc.getTitle());
        // Selected cards show the pick overlay and the selected frame pieces; unselected cards
        // show the plain pieces and the not-picked panel. tvValuePick stays hidden in both states.
        if (vc.isSelected()) {
            holder.llPick.setVisibility(View.VISIBLE);
            holder.ivFirst.setBackgroundResource(R.drawable.bkg_first_voucher_selected);
            holder.ivEnd.setBackgroundResource(R.drawable.bkg_end_voucher_selected);
            holder.ivMid.setBackgroundResource(R.drawable.bkg_mid_voucher_selected);

            holder.tvValuePick.setVisibility(View.GONE);
            holder.llNotpick.setVisibility(View.GONE);
            holder.rlPick.setVisibility(View.VISIBLE);
        } else {
            holder.llPick.setVisibility(View.GONE);
            holder.ivFirst.setBackgroundResource(R.drawable.bkg_first_voucher);
            holder.ivEnd.setBackgroundResource(R.drawable.bkg_end_voucher);
            holder.ivMid.setBackgroundResource(R.drawable.bkg_mid_voucher);

            holder.tvValuePick.setVisibility(View.GONE);
            holder.llNotpick.setVisibility(View.VISIBLE);
            holder.rlPick.setVisibility(View.GONE);
        }
        // getLastUpdate is parsed as a yyyy-MM-dd day and compared with today, with both cut to
        // midnight so only whole days count. An end day of today gives a difference of 0 and shows
        // 1 day left, tomorrow shows 2, and any earlier day shows the expired text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date orderDate = dateFormat.parse(vc.getLastUpdate());

            Calendar mCurrentDate = Calendar.getInstance();
            Calendar mCurrentDateMax = Calendar.getInstance();
            mCurrentDateMax.setTime(orderDate);
            mCurrentDate.set(Calendar.HOUR_OF_DAY, 0);
            mCurrentDate.set(Calendar.MINUTE, 0);
            mCurrentDate.set(Calendar.SECOND, 0);
            mCurrentDate.set(Calendar.MILLISECOND, 0);
            mCurrentDateMax.set(Calendar.HOUR_OF_DAY, 0);
            mCurrentDateMax.set(Calendar.MINUTE, 0);
            mCurrentDateMax.set(Calendar.SECOND, 0);
            mCurrentDateMax.set(Calendar.MILLISECOND, 0);
            if (mCurrentDateMax.getTimeInMillis() < mCurrentDate.getTimeInMillis()) {
                holder.tvDate.setText("Hết hạn");
            } else {
                long day = TimeUnit.MILLISECONDS.toDays(mCurrentDateMax.getTimeInMillis() - mCurrentDate.getTimeInMillis());
                String hsd = "Còn " + String.valueOf(day + 1) + " ngày";
                holder.tvDate.setText(hsd);
            }
        } catch (Exception e) {
            // A date that is missing or fails to parse leaves the label empty instead of failing
            // the bind.
            holder.tvDate.setText("");
        }
        // Value choice: a positive numeric voucherValue string wins and is shown as a grouped
        // amount with the đ suffix. Otherwise a positive valuePercent is treated as a fraction, so
        // 0.5 shows 50%. Otherwise getValue is shown as an amount. The -1 here marks a string that
        // was empty or not a number.
        long gift_gia = -1;
        try {
            if (!TextUtils.isEmpty(vc.getVoucherValue())) {
                gift_gia = Long.valueOf(vc.getVoucherValue());
            }
        } catch (Exception e) {
        }
        if (gift_gia > 0) {
            holder.tvValue.setText(moneyFormat.format(gift_gia) + "đ");
            holder.tvValuePick.setText(moneyFormat.format(gift_gia) + "đ");
        } else {
            if (vc.getValuePercent() > 0) {
                int per = (int) (vc.getValuePercent() * 100);
                holder.tvValue.setText(per + "%");
            } else {
                long gift_gia_cu = vc.getValue();
                holder.tvValue.setText(moneyFormat.format(gift_gia_cu) + "đ");
                holder.tvValuePick.setText(moneyFormat.format(gift_gia_cu) + "đ");
            }
        }
        // The position is tagged at bind time and read on tap, so a recycled view reports the row
        // it currently shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                GiftCard giftCard = SelectGiftAdapter.this.myVoucherDetails.get(pos);
                SelectGiftAdapter.this.listener.onVoucherSelected(pos, !giftCard.isSelected());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.view_select_gift_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Caches every view that the bind step sets or toggles, so the lookups happen once per
     * inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout llParent;
        private ImageView ivCard;
        private UIV3TextView tvName;
        private UIV3TextView tvValue;
        private View llPick;
        private View llNotpick;
        private UIV3TextView tvValuePick;
        private UIV3TextView tvDate;
        private View rlPick;
        private ImageView ivFirst;
        private ImageView ivMid;
        private ImageView ivEnd;

        public ViewHolder(View view) {
            super(view);
            llParent = (FrameLayout) view.findViewById(R.id.llParent);
            ivCard = view.findViewById(R.id.ivCard);
            tvName = view.findViewById(R.id.tvName);
            tvValue = view.findViewById(R.id.tvValue);

            llPick = view.findViewById(R.id.llPick);
            llNotpick = view.findViewById(R.id.llNotpick);
            tvValuePick = view.findViewById(R.id.tvValuePick);
            tvDate = view.findViewById(R.id.tvDate);

            rlPick = view.findViewById(R.id.rlPick);
            ivFirst = view.findViewById(R.id.ivFirst);
            ivMid = view.findViewById(R.id.ivMid);
            ivEnd = view.findViewById(R.id.ivEnd);
        }
    }

    /**
     * isSelected is the requested new state, always the inverse of the tapped voucher's current
     * flag.
     */
    public interface OnVoucherSelectListener {
        public void onVoucherSelected(int pos, boolean isSelected);
    }
}
