/*
 * Lists baggage add-on options with single selection, kept in each DepartAddonsObject's selected
 * flag. The first row uses ViewHolder0, which shows only the code. The other rows use ViewHolder1,
 * which shows a weight label built from the code and, unless mType is 1, a price line. Tapping an
 * unselected row clears every flag, marks that row, redraws the whole list and then tells the
 * listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DepartAddonsObject;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightBagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DepartAddonsObject> mList;
    private Context mContext;
    /**
     * 1 hides the price line in rows after the first; any other value shows it.
     */
    private int mType;
    /**
     * Stays 0 until a bound row is found selected. A click clears every item's flag before
     * setting the new one.
     */
    private int mSelectedPosition = 0;
    /**
     * Told of each new selection after the flags change; may be null.
     */
    private ItemListener mListener;

    public interface ItemListener {
        void onItemClick(DepartAddonsObject item);
    }

    public BookingFlightBagAdapter(Context context, List<DepartAddonsObject> list, int type, ItemListener listener) {
        mList = list;
        mContext = context;
        mType = type;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, so three options give types 0, 1, 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The flag is not cleared here, so a row bound later that is also flagged overwrites the
        // recorded position.
        if (mList.get(position).isSelected()) {
            mSelectedPosition = position;
        }
        // The cast matches getItemViewType: position 0 was created as ViewHolder0, every other
        // position as ViewHolder1.
        if (position == 0) {
            ((ViewHolder0) holder).setData(mList.get(position));
        } else {
            ((ViewHolder1) holder).setData(mList.get(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Both types inflate the same layout; they differ only in what setData fills and in
            // whether the second text line is shown.
            return new BookingFlightBagAdapter.ViewHolder0(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_booking_flight_bag, parent, false));
        } else {
            return new BookingFlightBagAdapter.ViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_booking_flight_bag, parent, false));
        }
    }

    public class ViewHolder0 extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView select;
        public TextView textView1, textView2;

        public DepartAddonsObject item;

        public ViewHolder0(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            select = itemView.findViewById(R.id.select);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
            // The first row never shows a second line.
            this.textView2.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Tapping the row already selected does nothing; nothing can be deselected.
            if (item.isSelected()) return;
            for (DepartAddonsObject other : mList) other.setSelected(false);
            // indexOf returns the first element equal to this item, by its equals.
            mSelectedPosition = mList.indexOf(item);
            // The early return means the flag is false here, so this sets it to true.
            item.setSelected(!item.isSelected());
            select.setVisibility(View.GONE);
            // A full refresh is needed because the previously selected row, anywhere in the list,
            // must lose its icon; the rebind also shows the icon hidden just above, since setData
            // shows it for selected items.
            notifyDataSetChanged();
            // Called after the flags change, so the listener sees the new selection.
            if (mListener != null) mListener.onItemClick(item);
        }

        public void setData(DepartAddonsObject item) {
            this.item = item;
            DecimalFormat formatter = new DecimalFormat("###,###");

            // Unselected rows use INVISIBLE rather than GONE, so the icon keeps its space.
            select.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

            textView1.setText(item.getCode());

        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView select;
        public TextView textView1, textView2;

        public DepartAddonsObject item;

        public ViewHolder1(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            select = itemView.findViewById(R.id.select);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
            // mType is read when the holder is created; changing it later does not affect existing
            // holders.
            this.textView2.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            if (item.isSelected()) return;
            for (DepartAddonsObject other : mList) other.setSelected(false);
            mSelectedPosition = mList.indexOf(item);
            item.setSelected(!item.isSelected());
            select.setVisibility(View.GONE);
            notifyDataSetChanged();
            if (mListener != null) mListener.onItemClick(item);
        }

        public void setData(DepartAddonsObject item) {
            this.item = item;
            DecimalFormat formatter = new DecimalFormat("###,###");

            select.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

            // The code is put into the weight string resource through String.format.
            textView1.setText(String.format(mContext.getString(R.string.flight_bag_weight), item.getCode()));
            // The amount is cast to long, dropping any fraction, and grouped by thousands, so
            // 150000.5 gives 150,000đ; the separator comes from the default locale.
            textView2.setText(formatter.format((long) item.getAmount()) + "đ");

        }
    }
}
