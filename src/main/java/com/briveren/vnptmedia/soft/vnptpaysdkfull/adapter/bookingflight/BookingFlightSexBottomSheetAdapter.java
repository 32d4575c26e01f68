/*
 * Lists plain strings in a bottom sheet, reusing the baggage row layout with its second text and
 * selection icon hidden, and reports the tapped string to an ItemListener. A null list counts as
 * empty. Binding stores the string in the holder so onClick can pass it back. The adapter keeps no
 * selection state of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightSexBottomSheetAdapter extends RecyclerView.Adapter<BookingFlightSexBottomSheetAdapter.ViewHolder> {
    private List<String> mList;
    private Context mContext;
    private ItemListener mListener;

    public BookingFlightSexBottomSheetAdapter(Context context, List<String> list, ItemListener listener) {
        mList = list;
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_booking_flight_bag, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView select;
        public TextView textView1;
        public TextView textView2;
        public String item;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            select = view.findViewById(R.id.select);
            textView1 = view.findViewById(R.id.textView1);
            textView2 = view.findViewById(R.id.textView2);
            // Hidden once when the holder is created; setData never changes visibility, so every
            // row shows only textView1.
            textView2.setVisibility(View.GONE);
            select.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }

        /**
         * Holds the string for onClick as well as displaying it.
         */
        public void setData(String string) {
            item = string;
            textView1.setText(string);
        }
    }

    public interface ItemListener {
        void onItemClick(String item);
    }
}
