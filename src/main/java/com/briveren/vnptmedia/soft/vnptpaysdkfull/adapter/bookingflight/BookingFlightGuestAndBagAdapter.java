/*
 * Lists guests in a RecyclerView, one row per guest, with the full name and a baggage amount for
 * either the outbound or the return leg. The type given at construction picks the leg: 1 reads the
 * departure baggage, and any other value reads the return baggage. Each bound row stores its
 * adapter position as the view tag. The click listener, installed once per holder, reads that tag
 * back, so it reports the position of the row as it was last bound.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GuestInforObject;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightGuestAndBagAdapter extends RecyclerView.Adapter<BookingFlightGuestAndBagAdapter.ViewHolder>{
    private List<GuestInforObject> mList;
    private Context mContext;
    private ItemListener mListener;
    private int mType;

    public interface ItemListener{
        void onItemClick(int position);
    }

    public BookingFlightGuestAndBagAdapter(Context context, int type, List<GuestInforObject> list, ItemListener listener) {
        mList = list;
        mContext = context;
        mListener = listener;
        mType = type;
    }

    public GuestInforObject getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BookingFlightGuestAndBagAdapter.ViewHolder holder, int position) {
        // The tag must be set before any click on this row, because the holder's listener casts it
        // to Integer; rebinding a recycled holder overwrites it with the new position.
        holder.itemView.setTag(position);
        holder.setData(position);
    }

    @NonNull
    @Override
    public BookingFlightGuestAndBagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches holders itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_additional_facilities_booking_flight, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView facilitiesName,facilitiesWeight;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, clicks on the rows do nothing.
                    if (mListener != null) {
                        mListener.onItemClick((Integer) v.getTag());
                    }
                }
            });

            facilitiesName = itemView.findViewById(R.id.facilitiesName);
            facilitiesWeight = itemView.findViewById(R.id.facilitiesWeight);
        }

        public void setData(int position) {
            // The three name parts are joined with single spaces, so an empty middle name leaves
            // two spaces between the first and last name.
            String  name = mList.get(position).getFirstName() + " " + mList.get(position).getMiddleName() + " " + mList.get(position).getLastName();
            facilitiesName.setText(name);

            // When the leg's baggage code equals the literal text compared below, the row puts "0"
            // into the weight format instead of that code; otherwise the code itself fills the
            // format.
            if (mType == 1) {
                if (mList.get(position).getBaggageDepart().getCode().equals("Không, cảm ơn")) {
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), "0"));
                } else
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), mList.get(position).getBaggageDepart().getCode()));
            } else {
                if (mList.get(position).getBaggageReturn().getCode().equals("Không, cảm ơn")) {
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), "0"));
                } else
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), mList.get(position).getBaggageReturn().getCode()));
            }
        }
    }
}
