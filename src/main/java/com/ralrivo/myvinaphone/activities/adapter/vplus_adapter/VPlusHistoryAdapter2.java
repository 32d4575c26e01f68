/*
 * Shows VPlusHistoryModel entries in the item_history_recycler row, taking title, description and
 * date_action from each entry. The description goes into the points field and is always shown in
 * red. The adapter keeps the caller's list by reference. updateList replaces it and addList
 * appends to it, and both are followed by a full refresh.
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
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusHistoryModel;

import java.util.ArrayList;

public class VPlusHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, and getItemCount then gives zero. addList, however, needs a non-null list.
     */
    private ArrayList<VPlusHistoryModel> mList;
    private Context mContext;

    public VPlusHistoryAdapter2(Context mContext, ArrayList<VPlusHistoryModel> listData) {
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
        vh.name_his.setText(mList.get(position).getTitle());
        vh.point_his.setText(mList.get(position).getDescription());
        // Every row gets the same red color, set again on each bind.
        vh.point_his.setTextColor(Color.RED);
        vh.date_his.setText(mList.get(position).getDate_action());
    }

    public void updateList(ArrayList<VPlusHistoryModel> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<VPlusHistoryModel> list){
        // Adds to the list the caller handed in earlier, since mList refers to that same object.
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
        // The position doubles as the view type, so holders are never shared between different
        // positions.
        return position;
    }

}
