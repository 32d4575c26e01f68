/*
 * Shows transaction history rows from LishSuGiaoDichVNPTResult elements, each with a transaction
 * type header, an amount and a creation time. Each bind fills the header, amount and time when
 * their values are non-null and hides the status block. The amount goes unformatted into the
 * d_unit string template.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichVNPTModel;

import java.util.ArrayList;

public class LichSuGiaoDichVNPTAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Backs the rows; getItemCount returns its size on each call.
     */
    private ArrayList<LichSuGiaoDichVNPTModel.LishSuGiaoDichVNPTResult> listItem;

    public LichSuGiaoDichVNPTAdapter(Context context, ArrayList<LichSuGiaoDichVNPTModel.LishSuGiaoDichVNPTResult> listItem) {
        this.mContext = context;
        this.listItem = listItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with the parent's context; attachToRoot is false because RecyclerView
        // attaches it.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lich_su_giao_dich_vi_layout, parent, false);
        return new ItemLichSuGiaoDichVNPTViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemLichSuGiaoDichVNPTViewHolder.
        ItemLichSuGiaoDichVNPTViewHolder itemHolder = (ItemLichSuGiaoDichVNPTViewHolder) holder;
        LichSuGiaoDichVNPTModel.LishSuGiaoDichVNPTResult item = listItem.get(position);
        // A null element leaves the recycled row as it was last bound, including the visibility of
        // the status block.
        if (item != null) {
            if (item.getTransType() != null)  itemHolder.mTvHeader.setText(item.getTransType());

            // The amount string is passed to d_unit as it is, without a number-formatting step.
            if (item.getAmount() != null) itemHolder.mTvSoDu.setText(String.format(mContext.getString(R.string.d_unit), item.getAmount()));

            // The status block is hidden for every non-null element, so no status text is shown in
            // this list.
            itemHolder.mRlTrangThai.setVisibility(View.GONE);

            if (item.getCreatedAt() != null) {
                itemHolder.mTvSoThoiGian.setText(item.getCreatedAt());
            }

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


    /**
     * Caches the header, amount, status and time views and the status layout for one row.
     */
    public static class ItemLichSuGiaoDichVNPTViewHolder extends RecyclerView.ViewHolder {
        TextView mTvHeader, mTvSoDu, mTvTrangTraiContent, mTvSoThoiGian;
        RelativeLayout mRlTrangThai;
        public ItemLichSuGiaoDichVNPTViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvHeader = itemView.findViewById(R.id.tvHeader);
            mTvSoDu = itemView.findViewById(R.id.tvSoDu);
            mTvTrangTraiContent = itemView.findViewById(R.id.tvTrangThaiContent);
            mTvSoThoiGian = itemView.findViewById(R.id.tvSoThoiGian);
            mRlTrangThai = itemView.findViewById(R.id.rlTrangThai);
        }
    }


}
