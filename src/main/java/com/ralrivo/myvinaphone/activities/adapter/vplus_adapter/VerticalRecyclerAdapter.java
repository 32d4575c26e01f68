/*
 * Shows a vertical list in which each row is a horizontal, start-snapping carousel of gift items,
 * one inner list per row. All carousels share one RecycledViewPool. Each row's horizontal scroll
 * position is saved when its view is recycled and restored on the next bind. The view type equals
 * the position, and the holder uses it to pick the HorizontalRecyclerAdapter mode. Its "more" link
 * posts event 1 for row 0 and event 2 for row 1; other rows post nothing.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VerticalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ArrayList<VPlusGiftMoreResModel.GiftItem>> mList;
    private Context mContext;
    private SparseIntArray listPosition = new SparseIntArray(); //to save latest seen horizontal recycle view position.
    /**
     * One pool shared by every inner carousel, so item views scrolled out of one row can be reused
     * by another.
     */
    private RecyclerView.RecycledViewPool viewPool;
    public VerticalRecyclerAdapter(ArrayList<ArrayList<VPlusGiftMoreResModel.GiftItem>> list) {
        mList = list;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because the holder constructor builds its layout manager
        // and adapter from mContext, so it must be set before the holder is created.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_list_item_vertical_vplus, parent, false);
        return new CellViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        CellViewHolder  cellViewHolder = (CellViewHolder) holder;
        Log.d("dev.log","cellViewHolder.viewType = "+cellViewHolder.viewType);
        cellViewHolder.setData(mList.get(position));
        // Rows with no saved entry default to 0 and start at the first item. A saved -1, which
        // findFirstVisibleItemPosition gives for an empty carousel, fails the check and no scroll
        // is done.
        int horizontalPosition = listPosition.get(position, 0);
        if (horizontalPosition >= 0) {
            ((CellViewHolder) holder).layoutManager.scrollToPositionWithOffset(horizontalPosition, 0);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // The first visible horizontal item is stored under the row's adapter position. For
        // example, a row scrolled to item 4 reopens at item 4.
        int horizontalPosition = ((CellViewHolder) holder).layoutManager.findFirstVisibleItemPosition();
        // save current position
        listPosition.put(position, horizontalPosition);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else return mList.size();
    }
    /**
     * One view type per row gives each row a holder whose viewType is its position, which drives
     * the adapter mode and the "more" event.
     */
    public int getItemViewType(int position) {
        return position;
    }
    private class CellViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        private HorizontalRecyclerAdapter adapter;
        private RelativeLayout more_rl;
        private int viewType;
        private LinearLayoutManager layoutManager;
        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView_detail_vertical);
            more_rl = itemView.findViewById(R.id.more_rl);
            mRecyclerView.setRecycledViewPool(viewPool);
            // Fixed size lets the carousel skip re-measuring itself when its item contents change.
            mRecyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            Log.d("dev.log","setViewType = "+viewType);

            adapter = new HorizontalRecyclerAdapter(mContext, viewType);
            mRecyclerView.setAdapter(adapter);

            more_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only rows 0 and 1 map to home events 1 and 2; a click on any other row does
                    // nothing.
                    if (viewType == 0){
                        EventBus.getDefault().post(new VPlusUpdateHomeEvent(1));
                    }
                    else if (viewType == 1){
                        EventBus.getDefault().post(new VPlusUpdateHomeEvent(2));
                    }
                }
            });
            // Nested scrolling is off so the carousel does not pass scroll gestures up to its
            // parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            // Snaps the carousel so an item lines up at its start edge when scrolling stops.
            StartSnapHelper startSnapHelper = new StartSnapHelper();
            startSnapHelper.attachToRecyclerView(mRecyclerView);
        }

        /**
         * Replaces the carousel's items with this row's list on each bind.
         */
        public void setData(ArrayList<VPlusGiftMoreResModel.GiftItem> arrayList) {
            adapter.updateList(arrayList);
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
