/*
 * Shows air ticket search results in a RecyclerView, one row per AirTicketInfo, with airline logo,
 * formatted fare, departure and arrival times, city codes, ticket class and flight duration.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the ticket at that position to
 * the holder's setData. setData also stores the ticket so a tap on the row can hand it to the
 * OnItemClickListener. setList swaps in a copy of the given list but does not notify the
 * RecyclerView, so the caller must trigger the refresh.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightSearchResultAdapter extends RecyclerView.Adapter<BookingFlightSearchResultAdapter.ViewHolder> {
    private static final String TAG = BookingFlightSearchResultAdapter.class.getName();

    /**
     * Indexed directly by position and sized without a null check, so it must be non-null while
     * the adapter is attached; when it starts out null, setList leaves it null.
     */
    private List<AirTicketInfo> mList;
    /**
     * Used to resolve the logo drawables in setData.
     */
    private Context mContext;
    /**
     * May be null, in which case a row tap is only logged.
     */
    private OnItemClickListener mListener;

    public BookingFlightSearchResultAdapter(Context context, List<AirTicketInfo> list, OnItemClickListener listener) {
        mList = list;
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_booking_search_result, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView brandFlightImage;
        private CustomTextView priceFlight;
        private CustomTextView fromTime;
        private CustomTextView toTime;
        private CustomTextView fromCode;
        private CustomTextView toCode;
        private CustomTextView duration;
        private CustomTextView type;
        /**
         * The ticket last bound to this holder, read by onClick; null until setData first runs.
         */
        private AirTicketInfo item;

        public ViewHolder(View view) {
            super(view);
            // The whole row is the click target, handled by the holder itself.
            view.setOnClickListener(this);

            brandFlightImage = view.findViewById(R.id.brandFlightImage);
            priceFlight = view.findViewById(R.id.priceFlight);
            fromTime = view.findViewById(R.id.fromTime);
            toTime = view.findViewById(R.id.toTime);
            fromCode = view.findViewById(R.id.fromCode);
            toCode = view.findViewById(R.id.toCode);
            duration = view.findViewById(R.id.duration);
            type = view.findViewById(R.id.type);
        }

        private void setData(AirTicketInfo info) {
            item = info;

            // Air codes are matched case-insensitively, and BL and JQ share one logo. For any
            // other code drawableId stays 0 and the image view is cleared.
            int drawableId = 0;
            if (info.getAirCode().equalsIgnoreCase("VN")) {
                drawableId = R.drawable.vietnamairlines;
            } else if (info.getAirCode().equalsIgnoreCase("VJ")) {
                drawableId = R.drawable.vj;
            } else if (info.getAirCode().equalsIgnoreCase("BL") || info.getAirCode().equalsIgnoreCase("JQ")) {
                drawableId = R.drawable.jesstar;
            } else if (info.getAirCode().equalsIgnoreCase("QH")) {
                drawableId = R.drawable.bammbo_icon;
            }
            // Generated resource ids are positive, so 0 means no code matched; clearing the
            // drawable stops a recycled row from keeping the previous airline's logo.
            if (drawableId > 0) {
                brandFlightImage.setImageDrawable(mContext.getDrawable(drawableId));
            } else {
                brandFlightImage.setImageDrawable(null);
            }

            // Groups thousands with the default locale's separator, e.g. a priceNotFee of 1250000
            // becomes "1,250,000", shown as "1,250,000đ".
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            String strFormat = myFormatter.format(info.getPriceNotFee());

            priceFlight.setText(strFormat + "đ");
            fromTime.setText(info.getFromTime());
            toTime.setText(info.getToTime());
            // Only the first segment of the outbound leg is used, or of the inbound leg when there
            // is no outbound leg. On a multi-stop leg the arrival code is therefore the first
            // stop's. When both legs are null, the codes and class keep the text of whatever row
            // this view showed before.
            if (info.getOutboundObject() != null) {
                fromCode.setText(info.getOutboundObject().getSegments().get(0).getDeparture().getCityCode());
                toCode.setText(info.getOutboundObject().getSegments().get(0).getArrive().getCityCode());
                type.setText(info.getOutboundObject().getSegments().get(0).getTicketClass());
            } else if (info.getInboundObject() != null) {
                fromCode.setText(info.getInboundObject().getSegments().get(0).getDeparture().getCityCode());
                toCode.setText(info.getInboundObject().getSegments().get(0).getArrive().getCityCode());
                type.setText(info.getInboundObject().getSegments().get(0).getTicketClass());
            }
            duration.setText(info.getSumFlyTime());
        }

        @Override
        public void onClick(View v) {
            PLog.d(TAG, PLog.LogCategory.UI, " onClick");
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    /**
     * Copies the elements into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter.
     */
    public void setList(List<AirTicketInfo> list) {
        if (mList == null) return;
        List<AirTicketInfo> newList = new ArrayList<>();
        newList.addAll(list);
        mList = newList;
    }

    public interface OnItemClickListener {
        void onItemClick(AirTicketInfo item);
    }
}
