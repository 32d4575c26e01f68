/*
 * Shows a list of VPlusDsDvSuDungResModel.Result records in the item_list_dv_sudung layout, one
 * row per record with four text fields. The adapter keeps the caller's list by reference.
 * updateList swaps in a new list and refreshes every row. Rows are created in onCreateViewHolder
 * and filled in onBindViewHolder from mList at the bound position.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDsDvSuDungResModel;

import java.util.ArrayList;

public class VPlusDvSuDungAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, not copied. It may be null, and getItemCount then reports zero rows.
     */
    private ArrayList<VPlusDsDvSuDungResModel.Result> mList;
    private Context mContext;

    public VPlusDvSuDungAdapter(Context mContext, ArrayList<VPlusDsDvSuDungResModel.Result> listData) {
        this.mList = listData;
        this.mContext = mContext;
    }

    public void updateList(ArrayList<VPlusDsDvSuDungResModel.Result> listData){
        this.mList = listData;
        // Redraws every row, because no per-item change is known.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dv_sudung, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.getItemViewType();
        final CellViewHolder vh = (CellViewHolder) holder;
        // The four getters map directly onto the four TextViews that CellViewHolder looks up.
        vh.dv_name.setText(mList.get(position).getTenDichVu());
        vh.dv_code.setText(mList.get(position).getMaKhachHang());
        vh.dv_phone.setText(mList.get(position).getDienThoai());
        vh.dv_email.setText(mList.get(position).getEmail());
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView dv_name;
        TextView dv_code;
        TextView dv_phone;
        TextView dv_email;
        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            dv_name = itemView.findViewById(R.id.dv_name);
            dv_code = itemView.findViewById(R.id.dv_code);
            dv_phone = itemView.findViewById(R.id.dv_phone);
            dv_email = itemView.findViewById(R.id.dv_email);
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
        // Each position gets its own view type, so a holder made for one position is only rebound
        // to that same position.
        return position;
    }

}
