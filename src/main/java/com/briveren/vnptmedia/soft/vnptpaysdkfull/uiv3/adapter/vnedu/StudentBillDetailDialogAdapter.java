/*
 * Feeds a RecyclerView with StudentBillDetail rows, one row layout each, showing the item's ten
 * text and its tong_tien string parsed as an integer, digit-grouped and followed by a currency
 * suffix. The list is held by reference, and a null list shows as empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.vnedu;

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

public class StudentBillDetailDialogAdapter extends RecyclerView.Adapter<StudentBillDetailDialogAdapter.ViewHolder> {
    private List<StudentBillDetail> mList;
    private Context mContext;
    /**
     * Groups digits in threes with the default locale's separator and prints no fraction, so
     * 1500000 becomes 1,500,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvAmount;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAmount = view.findViewById(R.id.tvAmount);
        }
    }


    public StudentBillDetailDialogAdapter(Context context, List<StudentBillDetail> list) {
        this.mList = list;
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        if (mList == null)
            return 0;
        else
            return mList.size();
    }


    @Override
    public void onBindViewHolder(final StudentBillDetailDialogAdapter.ViewHolder holder, final int position) {
        final StudentBillDetail item = mList.get(position);
        holder.tvName.setText(item.ten);
        // tong_tien must be a plain integer string within int range; null, empty or other text
        // makes parseInt throw while the row is being bound.
        holder.tvAmount.setText(nft.format(Integer.parseInt(item.tong_tien)) + " đ");
    }

    @Override
    public StudentBillDetailDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_bill_detail_item, parent, false);
        return new StudentBillDetailDialogAdapter.ViewHolder(itemView);
    }

}
