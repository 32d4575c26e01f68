/*
 * Lists the user's vouchers as cards that show an image, a title, a day-count label and an action
 * button. The button's text, colour and presence depend on the voucher's status. onBindViewHolder
 * first loads the image with Glide and then compares the voucher's created and expiry dates with
 * today to pick the date label. Only after that does it draw the action button, which it hides for
 * vouchers that have not opened yet. One OnClickUsingVoucher listener gets every tap: the button
 * calls onClickUseVoucher and the whole card calls onClickVoucher.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SwipeListMyVoucherAdapter extends RecyclerView.Adapter<SwipeListMyVoucherAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MyVoucherDetail> myVoucherDetails;

    /**
     * These colours are read from resources once, so each bind only sets ints; unUsedColor reads
     * the same resource as activeColor.
     */
    private int activeColor;
    private int processColor;
    private int giftColor;
    private int timeNormalColor;
    private int timeFurtureColor;
    private int unUsedColor;

    OnClickUsingVoucher onClickUsingVoucher;

    public SwipeListMyVoucherAdapter(Context context, List<MyVoucherDetail> myVoucherDetails, OnClickUsingVoucher onClickUsingVoucher) {
        this.context = context;
        this.myVoucherDetails = myVoucherDetails;
        this.onClickUsingVoucher = onClickUsingVoucher;
        // The inflater comes from the context's system service and builds every card in
        // onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activeColor = ContextCompat.getColor(this.context, R.color.primary_500);
        processColor = ContextCompat.getColor(this.context, R.color.neural_500);
        giftColor = ContextCompat.getColor(this.context, R.color.sematic_success_500);
        timeNormalColor = ContextCompat.getColor(this.context, R.color.neural_700);
        timeFurtureColor = ContextCompat.getColor(this.context, R.color.colorOrange);
        unUsedColor = ContextCompat.getColor(this.context, R.color.primary_500);
    }

    @Override
    public int getItemCount() {
        return myVoucherDetails.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so ids follow the row's place rather than the voucher.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_voucher_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyVoucherDetail detail = myVoucherDetails.get(position);
        RequestBuilder<Drawable> requestBuilder;
        // With an image URL, the default card drawable shows while loading and on failure. With a
        // null or empty URL, that drawable is loaded directly, so a recycled card never keeps an
        // earlier image.
        if (!TextUtils.isEmpty(detail.getImage())) {
            String url = detail.getImage();
            requestBuilder = Glide
                    .with(context)
                    .load(url)
                    .placeholder(R.drawable.bkg_default_vouncher)
                    .error(R.drawable.bkg_default_vouncher)
                    .centerCrop()
                    .fitCenter();
        } else {
            requestBuilder = Glide
                    .with(context)
                    .load(R.drawable.bkg_default_vouncher);
        }

        requestBuilder.into(holder.ivCard);
        holder.tvName.setText(myVoucherDetails.get(position).getTitle());
        // Stays true unless the voucher's created date is after today; in that case the action
        // button is hidden further down.
        boolean showOnlyDate = true;
        // Both dates are read as year-month-day text. A null or malformed expiry date makes parse
        // throw and drops to the outer catch, which blanks the date label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar createDay = null;
        if (showOnlyDate) {
            try {
                Date expriredDay = simpleDateFormat.parse(myVoucherDetails.get(position).getExpiredDate());
                SimpleDateFormat sdfFormated = new SimpleDateFormat("dd/MM/yyyy");
                sdfFormated.format(expriredDay);
                // Both calendars are cut to midnight below, so the comparisons and the day count
                // work on whole days whatever the time is now.
                Calendar calendarNow = Calendar.getInstance();
                Calendar calendarExpired = Calendar.getInstance();
                calendarExpired.setTime(expriredDay);
                calendarNow.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
                calendarNow.set(Calendar.MINUTE, 0);
                calendarNow.set(Calendar.SECOND, 0);
                calendarNow.set(Calendar.MILLISECOND, 0);
                calendarExpired.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
                calendarExpired.set(Calendar.MINUTE, 0);
                calendarExpired.set(Calendar.SECOND, 0);
                calendarExpired.set(Calendar.MILLISECOND, 0);
                // A missing or unreadable created date is ignored here: createDay stays null and
                // the label falls back to the plain day count.
                try {
                    Date createdDay = simpleDateFormat.parse(myVoucherDetails.get(position).getCreateDate());
                    createDay = Calendar.getInstance();
                    createDay.setTime(createdDay);
                    createDay.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
                    createDay.set(Calendar.MINUTE, 0);
                    createDay.set(Calendar.SECOND, 0);
                    createDay.set(Calendar.MILLISECOND, 0);
                } catch (Exception e) {

                }
                // Reset first because cards are recycled, and an earlier bind may have left the
                // orange colour of the not-yet-open label.
                holder.tvDate.setTextColor(timeNormalColor);
                // An expiry before today beats every other case, whatever the created date.
                if (calendarExpired.getTimeInMillis() < calendarNow.getTimeInMillis()) {
                    holder.tvDate.setText("Hết hạn");
                } else {
                    if (createDay != null) {
                        if (createDay.getTimeInMillis() > calendarNow.getTimeInMillis()) {//voucher sắp dùng
                            holder.tvDate.setText("Sắp mở");
                            holder.tvDate.setTextColor(timeFurtureColor);
                            showOnlyDate = false;
                        } else {
                            // Applies only when the voucher was created today and also expires
                            // today; any other open voucher gets the day count.
                            if (createDay.getTimeInMillis() == calendarExpired.getTimeInMillis() && createDay.getTimeInMillis() == calendarNow.getTimeInMillis()) {
                                holder.tvDate.setText("Duy nhất hôm nay");
                            } else {
                                // The count includes today. An expiry three days after today gives
                                // a 3-day difference, so the label reads "Còn 4 ngày"; an expiry
                                // of today gives 0 and "Còn 1 ngày".
                                long countDate = TimeUnit.MILLISECONDS.toDays(calendarExpired.getTimeInMillis() - calendarNow.getTimeInMillis());
                                StringBuilder dateRemain = new StringBuilder("Còn " + String.valueOf((countDate + 1)));
                                dateRemain.append(" ngày");
                                holder.tvDate.setText(dateRemain.toString());
                            }
                        }
                    } else {
                        // The same count applies without a created date, so an expiry of tomorrow
                        // reads "Còn 2 ngày".
                        long countDate = TimeUnit.MILLISECONDS.toDays(calendarExpired.getTimeInMillis() - calendarNow.getTimeInMillis());
                        StringBuilder dateRemain = new StringBuilder("Còn " + String.valueOf((countDate + 1)));
                        dateRemain.append(" ngày");
                        holder.tvDate.setText(dateRemain.toString());
                    }
                }
            } catch (Exception e) {
                holder.tvDate.setText("");
                holder.tvDate.setTextColor(timeNormalColor);
            }
        }
        // Status is compared without regard to case. ACTIVE, GIFT, PROCESSING and NEED_ACTIVE each
        // show a labelled, coloured button, and a null or any other status hides it.
        if (showOnlyDate) {
            if (detail.getStatus() != null && detail.getStatus().equalsIgnoreCase("ACTIVE")) {
                holder.tvUse.setTextColor(activeColor);
                holder.tvUse.setVisibility(View.VISIBLE);
                holder.tvUse.setText("Sử dụng");
                //cho vao de khong click vao tha roi
                holder.tvUse.setClickable(true);
                // The position is stored on the view and read back at click time, so the listener
                // acts on whichever row the recycled view last showed.
                holder.tvUse.setTag(position);
                holder.tvUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if (onClickUsingVoucher != null)
                            onClickUsingVoucher.onClickUseVoucher(myVoucherDetails.get(position));
                    }
                });
            } else {
                // Every branch sets visibility and clickability, and the shown branches also set
                // text and colour, because a recycled card keeps whatever its previous voucher
                // left.
                if (detail.getStatus() == null) {
                    holder.tvUse.setVisibility(View.GONE);
                    holder.tvUse.setClickable(false);
                } else {
                    // GIFT, PROCESSING and NEED_ACTIVE buttons also call onClickUseVoucher, just
                    // as ACTIVE does; only their text and colour differ.
                    if (detail.getStatus().equalsIgnoreCase("GIFT")) {
                        holder.tvUse.setText("Để tặng");
                        holder.tvUse.setVisibility(View.VISIBLE);
                        holder.tvUse.setTextColor(giftColor);
                        holder.tvUse.setClickable(true);
                        holder.tvUse.setTag(position);
                        holder.tvUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = (int) v.getTag();
                                if (onClickUsingVoucher != null)
                                    onClickUsingVoucher.onClickUseVoucher(myVoucherDetails.get(position));
                            }
                        });
                    } else {
                        if (detail.getStatus().equalsIgnoreCase("PROCESSING")) {
                            holder.tvUse.setText("Đang bị khóa");
                            holder.tvUse.setVisibility(View.VISIBLE);
                            holder.tvUse.setTextColor(processColor);
                            holder.tvUse.setClickable(true);
                            holder.tvUse.setTag(position);
                            holder.tvUse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) v.getTag();
                                    if (onClickUsingVoucher != null)
                                        onClickUsingVoucher.onClickUseVoucher(myVoucherDetails.get(position));
                                }
                            });
                        } else {
                            if (detail.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
                                holder.tvUse.setText("Kích hoạt");
                                holder.tvUse.setVisibility(View.VISIBLE);
                                holder.tvUse.setTextColor(unUsedColor);
                                holder.tvUse.setClickable(true);
                                holder.tvUse.setTag(position);
                                holder.tvUse.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int position = (int) v.getTag();
                                        if (onClickUsingVoucher != null)
                                            onClickUsingVoucher.onClickUseVoucher(myVoucherDetails.get(position));
                                    }
                                });
                            } else {
                                holder.tvUse.setVisibility(View.GONE);
                                holder.tvUse.setClickable(false);
                            }
                        }
                    }
                }
            }
        } else {
            // A voucher that has not opened yet gets no action button, whatever its status.
            holder.tvUse.setVisibility(View.GONE);
            holder.tvUse.setClickable(false);
        }
        // A tap anywhere on the card calls onClickVoucher, while the button calls
        // onClickUseVoucher; the tag again ties the tap to the row last bound.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onClickUsingVoucher != null)
                    onClickUsingVoucher.onClickVoucher(myVoucherDetails.get(position));
            }
        });
    }

    /**
     * Holds the four views of a card, looked up once when its view is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCard;
        private UIV3TextView tvName;
        private UIV3TextView tvUse;
        private UIV3TextView tvDate;

        public ViewHolder(View v) {
            super(v);
            ivCard = v.findViewById(R.id.ivCard);
            tvName = v.findViewById(R.id.tvName);
            tvUse = v.findViewById(R.id.tvUse);
            tvDate = v.findViewById(R.id.tvDate);
        }
    }

    /**
     * Takes the two kinds of tap: onClickUseVoucher comes from the status button and
     * onClickVoucher from the card itself.
     */
    public interface OnClickUsingVoucher {
        void onClickUseVoucher(MyVoucherDetail myVoucherDetail);

        void onClickVoucher(MyVoucherDetail myVoucherDetail);
    }
}
