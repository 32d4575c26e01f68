/*
 * Shows a single-choice list of bottom-sheet options, each row marking its selection with an image
 * and showing one or two texts. The selection lives in the items' own selected flags. Binding
 * records the selected position, and a click moves the flag from the old item to the clicked one,
 * redraws both rows and then reports the clicked item to the listener. A type of 1 hides the
 * second text on every row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightItemBottomSheet;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightListviewBottomSheetAdapter extends RecyclerView.Adapter<BookingFlightListviewBottomSheetAdapter.ViewHolder> {
    private List<FlightItemBottomSheet> mList;
    private Context mContext;
    private ItemListener mListener;
    private int mType;

    public interface ItemListener{
        void onItemClick(FlightItemBottomSheet flightItemBottomSheet);
    }

    public BookingFlightListviewBottomSheetAdapter(Context context, List<FlightItemBottomSheet> list, int type, ItemListener listener) {
        mList = list;
        mContext = context;
        mType = type;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Starts at 0 and is learned while binding. A click looks the selected item up again before
     * clearing it.
     */
    private int mSelectedPosition = 0;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows can be bound in any order, so this ends up at the last selected row bound, which is
        // why onClick rescans before using it.
        if (mList.get(position).isSelected())
            mSelectedPosition = position;
        holder.setData(mList.get(position));
    }

    @NonNull
    @Override
    public BookingFlightListviewBottomSheetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_bottom_sheet_flight, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView select;
        public TextView textView1, textView2;
        public FlightItemBottomSheet item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            select = itemView.findViewById(R.id.select);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
            // This is done once per holder, since every holder belongs to this adapter and mType
            // never changes after construction.
            if (mType == 1)
                textView2.setVisibility(View.GONE);
            else
                textView2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Clicking the current choice neither redraws any row nor calls the listener.
            if (item.isSelected()) /* already selected, nothing to change */
                return;
            // The scan replaces the cached position with the last item whose flag is set; if none
            // is set, the cached value stays and clearing it below changes nothing. Example: item
            // 2 is selected and item 0 is clicked, so row 2 is cleared and redrawn, then 0 becomes
            // the new position.
            for (int i = 0; i < mList.size(); i++)
                if (mList.get(i).isSelected())
                    mSelectedPosition = i;
            mList.get(mSelectedPosition).setSelected(false);
            notifyItemChanged(mSelectedPosition);
            // indexOf compares with equals, so when items are equal the first match is taken.
            mSelectedPosition =  mList.indexOf(item);
            // The early return above means this item was unselected, so the toggle always sets it
            // to selected.
            item.setSelected(!item.isSelected());
            // The image updates at once, ahead of the rebind that notifyItemChanged schedules.
            select.setVisibility(!item.isSelected() ? View.GONE : View.VISIBLE);
            notifyItemChanged(mSelectedPosition);
            // The listener runs only after both flags have changed.
            if (mListener != null)
                mListener.onItemClick(item);
        }

        public void setData(FlightItemBottomSheet item) {
            this.item = item;
            select.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            textView1.setText(item.getText1());
            textView2.setText(item.getText2());
        }

    }
}
