/*
 * Binds a list of wallet transaction records to RecyclerView rows inflated from one item layout,
 * filling id, amount, status, creation date and receiving wallet user. onCreateViewHolder builds a
 * holder that looks up its five TextViews once, and onBindViewHolder then writes each non-null
 * field of the item at that position into them. The status text is chosen by comparing the
 * record's status code with "0".
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichViModel;

import java.util.ArrayList;

public class LichSuGiaoDichViAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list reach getItemCount
     * and onBindViewHolder only after the adapter is notified.
     */
    private ArrayList<LichSuGiaoDichViModel.LichSuGiaoDichViData.LichSuGiaoDichViList> listItem;

    public LichSuGiaoDichViAdapter(Context context, ArrayList<LichSuGiaoDichViModel.LichSuGiaoDichViData.LichSuGiaoDichViList> listItem) {
        this.mContext = context;
        this.listItem = listItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lich_su_giao_dich_vi_layout, parent, false);
        return new ItemLichSuGiaoDichViViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made and it
        // always returns this type.
        ItemLichSuGiaoDichViViewHolder viewHolder = (ItemLichSuGiaoDichViViewHolder) holder;
        LichSuGiaoDichViModel.LichSuGiaoDichViData.LichSuGiaoDichViList model = listItem.get(position);
        // A null entry is counted in getItemCount but leaves the row's views as they were.
        if (model != null) {
            if (model.getId() != null) {
                viewHolder.mTvHeader.setText(model.getId());
            }
            if (model.getAmount() != null) {
                viewHolder.mTvSoDu.setText(model.getAmount());
            }
            if (model.getTransactionStatus() != null) {
                // Only the exact string "0" maps to the success text; any other non-null code,
                // such as "1" or "", maps to the failure text, and a null code leaves the status
                // view unchanged.
                if (model.getTransactionStatus().equals("0")) {
                    viewHolder.mTvTrangTraiContent.setText(mContext.getString(R.string.tv_thanh_cong));
                } else {
                    viewHolder.mTvTrangTraiContent.setText(mContext.getString(R.string.tv_that_bai));
                }
            }
            if (model.getCreateDate() != null) {
                viewHolder.mTvSoThoiGian.setText(model.getCreateDate());
            }
            if (model.getReceiveWalletUser() != null) {
                viewHolder.mTvNguoiNhanContent.setText(model.getReceiveWalletUser());
            }
        }
    }

    @Override
    public int getItemCount() {
        // listItem must not be null, since size() is called on it directly.
        return listItem.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; the view lookups run once per holder
     * instead of on every bind.
     */
    public static class ItemLichSuGiaoDichViViewHolder extends RecyclerView.ViewHolder {
        TextView mTvHeader;
        TextView mTvSoDu;
        TextView mTvTrangTraiContent;
        TextView mTvSoThoiGian;
        TextView mTvNguoiNhanContent;

        public ItemLichSuGiaoDichViViewHolder(View view) {
            super(view);

            mTvHeader = view.findViewById(R.id.tvHeader);
            mTvSoDu = view.findViewById(R.id.tvSoDu);
            mTvTrangTraiContent = view.findViewById(R.id.tvTrangThaiContent);
            mTvSoThoiGian = view.findViewById(R.id.tvSoThoiGian);
            mTvNguoiNhanContent = view.findViewById(R.id.tvNguoiNhanContent);
        }
    }
}
