/*
 * Draws a bus seat map as a RecyclerView grid of numRow by numCol cells, each showing a seat icon
 * or a blank white cell. The lists listIndex and listItem run in parallel: entry i of listIndex is
 * the grid position of the seat held at entry i of listItem. Binding stores each cell's position
 * as its view tag, and a tap reads that tag back and hands it to the OnClickListener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Seat;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GridViewBusAdapter extends RecyclerView.Adapter<GridViewBusAdapter.ViewHolder> {
    private List<Seat> listItem;
    private Activity activity;
    public int numCol;
    public int numRow;
    /**
     * Grid positions that hold a seat; the index of a match here is the index used in listItem.
     */
    private ArrayList<Integer> listIndex = new ArrayList<>();
    private Context mContext;

    public interface OnClickListener {
        void onItemClick(int index);
    }

    private OnClickListener mListener;

    public GridViewBusAdapter(int numRow, int numCol, List<Seat> lst
            , Activity activity, ArrayList<Integer> listIndex
            , Context context, OnClickListener listener) {
        this.listItem = lst;
        this.activity = activity;
        this.numCol = numCol;
        this.numRow = numRow;
        this.listIndex = listIndex;
        this.mContext = context;
        this.mListener = listener;
    }

    public int getItemCount() {
        // Counts every cell, seat or not, so 10 rows by 4 columns gives 40 cells.
        return numRow * numCol;
    }

    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_seat_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView)itemView.findViewById(R.id.seat);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null){
                // The tag was set in setData, so pos is the grid position of the tapped cell, not
                // a seat index.
                int pos = (int)v.getTag();
                mListener.onItemClick(pos);
            }
        }

        public void setData(int position){
            itemView.setTag(position);
            int index = -1;
            // Linear search for the position; with duplicates the first match wins. Example:
            // listIndex [0, 2] and position 2 give index 1, so listItem entry 1 is drawn.
            for (int i = 0; i < listIndex.size(); i++){
                if(listIndex.get(i) == position){
                    index = i;
                    break;
                }
            }
            if(index >= 0){
                if(listItem.get(index).getIsAvailable()) {
                    iv.setImageDrawable(listItem.get(index).getSelected() ? mContext.getResources().getDrawable(R.drawable.chose_seat_icon) : mContext.getResources().getDrawable(R.drawable.empty_seat_icon));
                }else{
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.set_seat_icon));
                }
            }else{
                // A position with no seat gets no image and a white background.
                iv.setImageDrawable(null);
                iv.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

        }
    }
}
