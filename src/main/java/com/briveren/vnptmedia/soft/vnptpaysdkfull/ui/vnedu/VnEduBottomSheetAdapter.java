/*
 * Binds bill detail lines into rows that show a 1-based number, the item name and its formatted
 * amount. Rows are inflated from view_student_bill_detail_item, and ViewHolder looks up the three
 * text views once so binding only sets text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBillDetail;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduBottomSheetAdapter extends RecyclerView.Adapter<VnEduBottomSheetAdapter.ViewHolder> {
    private List<StudentBillDetail> mList;
    private Context mContext;
    private DecimalFormat nft = new DecimalFormat("###,###");
    public VnEduBottomSheetAdapter(Context context, List<StudentBillDetail> _list) {
        this.mList = _list;
        this.mContext = context;
    }

    @Override
    public VnEduBottomSheetAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_student_bill_detail_item, parent, false);
        return new VnEduBottomSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VnEduBottomSheetAdapter.ViewHolder holder, final int position) {
        final StudentBillDetail listItem = mList.get(position);
        // The row number is the position plus one, so position 0 shows "1".
        holder.tvStt.setText(String.valueOf(position + 1));
        holder.tvName.setText(listItem.ten);
        // The same format as the sheet total: "120000" shows as "120,000đ" with a comma separator,
        // and a non-integer amount throws during binding.
        holder.tvAmount.setText(nft.format(Integer.parseInt(listItem.tong_tien)) + "đ");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to read from it.
        if (mList == null)
            return 0;
        return mList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStt;
        public TextView tvName;
        public TextView tvAmount;

        public ViewHolder(View view) {
            super(view);
            tvStt = view.findViewById(R.id.tvStt);
            tvName = view.findViewById(R.id.tvName);
            tvAmount = view.findViewById(R.id.tvAmount);
        }
    }


}
