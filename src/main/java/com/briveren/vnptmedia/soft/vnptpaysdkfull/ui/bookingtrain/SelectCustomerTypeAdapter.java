/*
 * Shows one row per customer type from a SearchTrain and reports which type the user taps for one
 * passenger. Each bind picks an icon and a discount note from the type's code. It puts a check on
 * the row whose code equals that passenger's current code. It can grey out and lock the code-2 row
 * when too many passengers already hold code 2. A tap passes the passenger index given at
 * construction to OnSelectCusomerType, then rebinds every row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectCustomerTypeAdapter extends RecyclerView.Adapter<SelectCustomerTypeAdapter.CustomerType> {

    private Context context;
    /**
     * Index into searchTrain's passenger list of the passenger being edited; it picks the checked
     * row and is sent back with every selection.
     */
    private int pos;
    private LayoutInflater inflater;
    private ArrayList<DoiTuongKH> doiTuongKHArrayList;
    private OnSelectCusomerType onSelectCusomerType;
    private SearchTrain searchTrain;
    /**
     * Set only while binding the code-2 row and read right after in that same bind; rows with
     * other codes bypass it.
     */
    private boolean isClick = true;

    public SelectCustomerTypeAdapter(Context context, int pos, OnSelectCusomerType onSelectCusomerType, SearchTrain searchTrain) {
        this.context = context;
        this.pos = pos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are read from searchTrain once, here, and both getItemCount and binding use this
        // list.
        this.doiTuongKHArrayList = searchTrain.getDoiTuongKHArrayList();
        this.onSelectCusomerType = onSelectCusomerType;
        this.searchTrain = searchTrain;
    }

    @Override
    public int getItemCount() {
        return doiTuongKHArrayList.size();
    }

    @Override
    public void onBindViewHolder(SelectCustomerTypeAdapter.CustomerType holder, int position) {
        DoiTuongKH doiTuongKH = doiTuongKHArrayList.get(position);
        // Holders are recycled, so the title color captured in the holder is restored first;
        // otherwise the grey of a locked code-2 row would stick to any row that reuses it.
        holder.tvTitle.setTextColor(holder.defaultTitleColors);
        if (doiTuongKH.getMaPT() == 1) {
            holder.ivType.setImageResource(R.drawable.src_assets_images_ic_normal_person);
            holder.tvNote.setVisibility(View.GONE);
        } else
        if (doiTuongKH.getMaPT() == 2) {
            holder.ivType.setImageResource(R.drawable.src_assets_images_ic_child);
            holder.tvNote.setVisibility(View.VISIBLE);
            // The discount shown is 100 minus getTyLe, so a TyLe of 75 reads as minus 25 percent.
            holder.tvNote.setText("(giảm -" + (100 - doiTuongKH.getTyLe()) + "% áp dụng từ 6 - 10 tuổi)");

            int couter = 0;
            // Counts code-2 passengers among the first getNumberPassenger entries; the passenger
            // list must hold at least that many.
            for (int i = 0; i < searchTrain.getNumberPassenger(); i++) {
                if (searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                    couter ++;
                }
            }
            // Locks the row once code-2 passengers reach all but one: with 3 passengers and 2
            // already code 2, 2 >= 2, so the row turns grey and unclickable.
            if (couter >= searchTrain.getNumberPassenger() -1) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_light_gray));
                isClick = false;
            } else {
                isClick = true;
            }
        } else
        if (doiTuongKH.getMaPT() == 12) {
            holder.ivType.setImageResource(R.drawable.src_assets_images_ic_student);
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText("(giảm -" + (100 - doiTuongKH.getTyLe()) + "%)");
        } else
        if (doiTuongKH.getMaPT() == 13) {
            holder.ivType.setImageResource(R.drawable.src_assets_images_ic_old_person);
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText("(giảm -" + (100 - doiTuongKH.getTyLe()) + "% áp dụng từ 60 tuổi trở lên)");
        }
        holder.tvTitle.setText(doiTuongKH.getTenPTOnline());

        doiTuongKH.getTyLe();

        if (doiTuongKHArrayList.get(position).getMaPT() == searchTrain.getVimoHanhKhachArrayList().get(pos).getMaPT()) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.ivChecked.setVisibility(View.INVISIBLE);
        }

        // The position is stored as a tag and read back on click; the click's local pos shadows
        // the field, hence the explicit outer reference.
        holder.itemView.setTag(position);
        if(doiTuongKH.getMaPT() != 2 || isClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (onSelectCusomerType != null) {
                        onSelectCusomerType.onSelectCustomer(SelectCustomerTypeAdapter.this.pos, doiTuongKHArrayList.get(pos));
                    }
                    // Rebinds every row so the check mark and the code-2 lock follow whatever the
                    // callback changed.
                    notifyDataSetChanged();
                }
            });
        } else {
            // A recycled holder may still carry a listener from an earlier bind, so it is cleared.
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public SelectCustomerTypeAdapter.CustomerType onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_customer_type, parent, false);
        return new CustomerType(view);
    }

    class CustomerType extends RecyclerView.ViewHolder {
        ImageView ivType, ivChecked;
        TextView tvTitle, tvNote;
        ColorStateList defaultTitleColors;

        public CustomerType(View view) {
            super(view);
            ivType = view.findViewById(R.id.ivType);
            tvTitle = view.findViewById(R.id.tvTitle);
            // Captured before any bind changes the color, so onBindViewHolder can reset it.
            defaultTitleColors = tvTitle.getTextColors();
            tvNote = view.findViewById(R.id.tvNote);
            ivChecked = view.findViewById(R.id.ivChecked);
        }
    }

    public interface OnSelectCusomerType {
        void onSelectCustomer(int pos, DoiTuongKH doiTuongKH);
    }
}
