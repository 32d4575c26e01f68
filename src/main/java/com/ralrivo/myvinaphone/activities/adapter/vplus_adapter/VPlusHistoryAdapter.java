/*
 * Shows a mixed history list in the item_history_recycler row. Elements may be
 * VPlusHistoryResModel.LsUuDai, LsQuaTang or LsGoiCuoc. onBindViewHolder checks the runtime type
 * of each element and fills name, points and date from that type's getters. An element of any
 * other type leaves the row's text as it was. updateList replaces the list and addList extends it
 * in place, and both are followed by a full refresh.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusHistoryResModel;

import java.util.ArrayList;

public class VPlusHistoryAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> mList;
    private Context mContext;
    /**
     * Holds the element bound most recently. It is only read inside onBindViewHolder, right after
     * it is set.
     */
    private T tClass;

    public VPlusHistoryAdapter(Context mContext, ArrayList<T> listData) {
        this.mList = listData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_recycler, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.getItemViewType();
        final CellViewHolder vh = (CellViewHolder) holder;

        tClass = mList.get(position);
        if(mList.get(position) instanceof VPlusHistoryResModel.LsUuDai){
            VPlusHistoryResModel.LsUuDai data = (VPlusHistoryResModel.LsUuDai) tClass;
            vh.name_his.setText(data.getTenChuongTrinhUuDai());
            vh.point_his.setText(data.getTenGoiUuDai());
            // The color is set on every bind so that a rebound row which last showed a red
            // LsGoiCuoc value returns to black.
            vh.point_his.setTextColor(Color.BLACK);
            vh.date_his.setText(data.getThoiGianNhanUuDai());
        }
        else if(mList.get(position) instanceof VPlusHistoryResModel.LsQuaTang){
            VPlusHistoryResModel.LsQuaTang data = (VPlusHistoryResModel.LsQuaTang) tClass;
            vh.name_his.setText(data.getTenChuongTrinhUuDai());
            // With no points value, the points text is cleared.
            if(data.getDiemQuyDoi()!=null) {
                // intValue drops any fractional part before display, so a value of 150.7 would
                // show as 150.
                vh.point_his.setText(data.getDiemQuyDoi().intValue() + "");
            } else {
                vh.point_his.setText("");
            }
            vh.point_his.setTextColor(Color.BLACK);
            vh.date_his.setText(data.getNgayDangKy());
        }
        else if(mList.get(position) instanceof VPlusHistoryResModel.LsGoiCuoc){
            VPlusHistoryResModel.LsGoiCuoc data = (VPlusHistoryResModel.LsGoiCuoc) tClass;
            vh.name_his.setText(data.getTenChuongTrinhUuDai());
            if(data.getDiemQuyDoi()!=null) {
                // Here the value is concatenated as it is, so its own toString form is shown
                // rather than a truncated integer.
                vh.point_his.setText(data.getDiemQuyDoi() + "");
            } else {
                vh.point_his.setText("");
            }
            // Red marks LsGoiCuoc points, while the other two types are shown in black.
            vh.point_his.setTextColor(Color.RED);
            vh.date_his.setText(data.getNgayDangKy());
        }
    }

    public void updateList(ArrayList<T> list){
        // Null is accepted, because getItemCount then reports zero rows.
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<T> list){
        // Appends into the current list object, which is the same list the caller passed in, so
        // that list grows too. mList must not be null here.
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView name_his;
        TextView point_his;
        TextView date_his;
        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            name_his = itemView.findViewById(R.id.name_his);
            point_his = itemView.findViewById(R.id.point_his);
            date_his = itemView.findViewById(R.id.date_his);
        }
    }

    @Override
    public int getItemCount() {
        if(mList==null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type.
        return position;
    }

}
