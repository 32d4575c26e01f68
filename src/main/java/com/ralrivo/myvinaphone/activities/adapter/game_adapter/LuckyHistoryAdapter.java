/*
 * Shows a RecyclerView list of history rows, each giving a gift name and its creation time taken
 * from a LuckyHistoryResModel.HistoryLucky entry.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyHistoryResModel;

import java.util.ArrayList;

public class LuckyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount treats as an empty list; updateList replaces it as a whole.
     */
    private ArrayList<LuckyHistoryResModel.HistoryLucky> mList;
    private Context mContext;
    public LuckyHistoryAdapter(Context context, ArrayList<LuckyHistoryResModel.HistoryLucky> list) {
        super();
        this.mList = list;
        this.mContext = context;

    }

    /**
     * Stores the given list reference itself and redraws every row; passing null shows zero rows.
     */
    public void updateList(ArrayList<LuckyHistoryResModel.HistoryLucky> list){
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game_history, viewGroup, false);
        return new CellViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // The row reads mList at bind time, so position must lie inside the list most recently
        // set.
        cellViewHolder.gift_name.setText(mList.get(position).getGift_name());
        cellViewHolder.create_time.setText(mList.get(position).getCreate_time());

    }
    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Every position gets its own view type, so onCreateViewHolder receives the position as
     * viewType, which CellViewHolder takes but does not use.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Looks up the two TextViews once, when the row layout is inflated.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView gift_name, create_time;
        public CellViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            gift_name = itemView.findViewById(R.id.gift_name);
            create_time = itemView.findViewById(R.id.create_time);
        }
    }
}
