/*
 * Shows one row per seat in a train booking, with the seat number, coach and description, and
 * marks the row whose seat number matches the seat at currentPos as the one in use. Tapping a
 * row's button sends the old index, the tapped index and the direction flag to the OnChangeSeat
 * callback. The adapter never changes currentPos or the list itself, so the caller decides what a
 * change means and supplies new data. isGoing picks the outbound or return colours for every row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ChangeCustomerSeatAdapter extends RecyclerView.Adapter<ChangeCustomerSeatAdapter.CustomerType> {

    private List<Seat> trainSeats;
    private Context context;
    /**
     * Index into trainSeats of the seat in use. It is set only in the constructor, and every bind
     * reads trainSeats.get(currentPos), so it must lie within the list's range whenever the list
     * is not empty.
     */
    private int currentPos;
    private LayoutInflater inflater;
    /**
     * May be null, in which case taps on the button do nothing.
     */
    private OnChangeSeat onSelectCusomerType;
    private boolean isGoing;

    public ChangeCustomerSeatAdapter(Context context, List<Seat> trainSeats, int currentPos, OnChangeSeat onSelectCusomerType, boolean isGoing) {
        this.context = context;
        this.currentPos = currentPos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onSelectCusomerType = onSelectCusomerType;
        this.isGoing = isGoing;
        this.trainSeats = trainSeats;
    }

    @Override
    public CustomerType onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_train_seat, parent, false);
        return new CustomerType(view);
    }

    @Override
    public void onBindViewHolder(CustomerType customerType, int position) {
        Seat seat = trainSeats.get(position);
        customerType.tvPos.setText("Số " + seat.getChoSo());
        customerType.tvToa.setText("Toa " + seat.getToaSo());
        customerType.tvType.setText(seat.getSeatDesc());
        // Row position is kept on the button so the click listener reads the tapped index from the
        // view itself. It is reset on every bind, so a recycled holder reports its current row.
        customerType.btnOk.setTag(position);

        // Rows are matched by seat number with ==, not by index. Any other row whose getChoSo
        // equals the current seat's also shows "Đang chọn".
        if (trainSeats.get(currentPos).getChoSo() == seat.getChoSo()) {
            customerType.btnOk.setText("Đang chọn");
            customerType.btnOk.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (isGoing) {
                customerType.btnOk.setBackgroundResource(R.drawable.background_change_seat_going);
            } else {
                customerType.btnOk.setBackgroundResource(R.drawable.background_change_seat_back);
            }
        } else {
            customerType.btnOk.setText("Chọn");
            customerType.btnOk.setTextColor(ContextCompat.getColor(context, R.color.train_going_color));
            customerType.btnOk.setBackgroundResource(R.drawable.background_change_seat_button);
        }
        customerType.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newPos = (Integer) v.getTag();

                if (onSelectCusomerType != null) {
                    // Fires for the current row as well, with newPos equal to currentPos.
                    onSelectCusomerType.onChangeSeat(currentPos, newPos, isGoing);
                }
            }
        });
        // Applied on every bind, whatever the selected state, so the seat-number badge and coach
        // text always follow the direction.
        if (isGoing) {
            customerType.tvPos.setBackgroundResource(R.drawable.background_change_seat_pos_going);
            customerType.tvToa.setTextColor(ContextCompat.getColor(context, R.color.train_going_color));
        } else {
            customerType.tvPos.setBackgroundResource(R.drawable.background_change_seat_pos_back);
            customerType.tvToa.setTextColor(ContextCompat.getColor(context, R.color.train_back_color));
        }
    }

    @Override
    public int getItemCount() {
        return trainSeats.size();
    }


    class CustomerType extends RecyclerView.ViewHolder {

        TextView tvPos;
        TextView tvToa;
        TextView tvType;
        Button btnOk;

        public CustomerType(View itemView) {
            super(itemView);

            tvPos = itemView.findViewById(R.id.tvPos);
            tvToa = itemView.findViewById(R.id.tvToa);
            tvType = itemView.findViewById(R.id.tvType);
            btnOk = itemView.findViewById(R.id.btnOk);
        }
    }


    /**
     * Receives the index held before the tap, the tapped index, and which direction the list was
     * showing.
     */
    public interface OnChangeSeat {
        void onChangeSeat(int currentPos, int newPos, boolean isGoing);
    }
}
