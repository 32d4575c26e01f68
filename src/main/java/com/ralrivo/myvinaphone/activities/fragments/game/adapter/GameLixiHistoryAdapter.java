/*
 * RecyclerView adapter for a history list in which each row shows a creation time and an MSISDN
 * with its country code removed. The list starts empty and is replaced through setList, which does
 * not notify the RecyclerView, so the caller must trigger the refresh. Times arrive as "yyyy-MM-dd
 * HH:mm:ss.S" text and are shown as "dd/MM/yyyy HH:mm:ss".
 */
package com.ralrivo.myvinaphone.activities.fragments.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameLixiHistoryModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameLixiHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Package-visible and returned directly by getList, so callers can change the displayed rows
     * in place.
     */
    List<GameLixiHistoryModel> list;

    public GameLixiHistoryAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    public List<GameLixiHistoryModel> getList() {
        return list;
    }

    public void setList(List<GameLixiHistoryModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_lixi_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new CellViewHolder(historyView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CellViewHolder view = (CellViewHolder) holder;
        // A null creation date skips setting tvTime entirely.
        if (list.get(position).getDateCreate() != null) {
            String date = list.get(position).getDateCreate();
            try {
                // The year-first text is reordered to day/month/year, keeping hours, minutes and
                // seconds and dropping the fractional part.
                Date dateTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(list.get(position).getDateCreate().toString());
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = formatter.format(dateTemp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            view.tvTime.setText(date);
        }
        view.tvMsisdn.setText(CommonUtils.removeCountryCode(list.get(position).getMsisdn()));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position, and each other position gets a newly created one.
        return position;
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMsisdn;

        /**
         * viewType is accepted but not used.
         */
        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvMsisdn = itemView.findViewById(R.id.tvMsisdn);
        }
    }
}
