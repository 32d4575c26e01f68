/*
 * Shows itemised usage charges, one row per HotbillDetail, with a type label, a total charge, a
 * duration and a count. The element's call type code picks the label string. Duration and count
 * are shown as received, and the charge is placed unformatted into the vnd_unit template. Bind
 * writes a view only when its value is non-null or its type code is one of the mapped ones.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.HotbillModel;

import java.util.ArrayList;

public class HotBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Backs the rows; getItemCount returns its size on each call.
     */
    ArrayList<HotbillModel.HotbilResult.HotbillDetail> listHotbill;

    public HotBillAdapter(Context context, ArrayList<HotbillModel.HotbilResult.HotbillDetail> listHotbil) {
        this.mContext = context;
        this.listHotbill = listHotbil;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; attachToRoot is false because RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_bill_layout, parent, false);
        return new ItemHotbillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemHotbillViewHolder.
        ItemHotbillViewHolder itemHolder = (ItemHotbillViewHolder) holder;
        // The list is read only when it is non-null and has at least one element.
        if (listHotbill != null && listHotbill.size() > 0) {
            HotbillModel.HotbilResult.HotbillDetail hotbilDetail = listHotbill.get(position);
            if (hotbilDetail != null) {
                if (hotbilDetail.getCallType() != null) {
                    switch (hotbilDetail.getCallType()) {
                        case "N":
                            itemHolder.mTvTitleType.setText(mContext.getString(R.string.tv_gui_sms));

                            break;


                        case "O":

                            itemHolder.mTvTitleType.setText(mContext.getString(R.string.tv_goi_trong_nuoc));

                            break;


                        case "T":

                            itemHolder.mTvTitleType.setText(mContext.getString(R.string.tv_goi_quoc_te));
                            break;


                        case "I":

                            itemHolder.mTvTitleType.setText(mContext.getString(R.string.tv_nhan_cuoc_goi));

                            break;


                        case "M":

                            itemHolder.mTvTitleType.setText(mContext.getString(R.string.tv_nhan_tin_nhan));

                            break;
                    }
                }

                if (hotbilDetail.getCharge() != null) {
                    // The charge string goes into vnd_unit as it is, with no number formatting
                    // applied first.
                    itemHolder.mTvTongCuoc.setText(String.format(mContext.getString(R.string.vnd_unit), hotbilDetail.getCharge()));
                }

                if (hotbilDetail.getThoiLuong() != null) {
                    itemHolder.mTvThoiLuong.setText(hotbilDetail.getThoiLuong());
                }

                if (hotbilDetail.getSoCuoc() != null) {
                    itemHolder.tvSoLuong.setText(hotbilDetail.getSoCuoc());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listHotbill.size();
    }


    /**
     * Caches the type, duration, total and count views. tvSoLuong is bound to tvSoLuongDB and
     * mTvTongCuoc to tvTongCuocDB.
     */
    public static class ItemHotbillViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitleType, mTvThoiLuong, mTvTongCuoc, tvSoLuong;

        public ItemHotbillViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitleType = itemView.findViewById(R.id.tvTitleType);
            mTvThoiLuong = itemView.findViewById(R.id.tvThoiLuongDB);
            tvSoLuong = itemView.findViewById(R.id.tvSoLuongDB);
            mTvTongCuoc = itemView.findViewById(R.id.tvTongCuocDB);
        }
    }
}
