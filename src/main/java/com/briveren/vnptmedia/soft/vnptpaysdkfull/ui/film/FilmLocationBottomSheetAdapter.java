/*
 * Adapter for a bottom-sheet list of film locations that keeps a single selected row. Binding
 * shows each city name and records which row is selected. A tap clears the previous selection,
 * marks the tapped item, updates its check icon and reports the item to the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmLocationBottomSheetAdapter extends RecyclerView.Adapter<FilmLocationBottomSheetAdapter.ViewHolder> {
    private ArrayList<FilmLocation> mList;
    /**
     * Index of the selected row, updated while binding and on click; it starts at 0 before any
     * selected item is seen.
     */
    private int mSelectedPosition = 0;
    private ItemListener mListener;
    private Context mContext;

    public FilmLocationBottomSheetAdapter(Context mContext, ArrayList<FilmLocation> list,
                                          ItemListener mListener) {
        this.mList = list;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(FilmLocationBottomSheetAdapter.ViewHolder holder, int position) {

        // Binding records the selected position so a later tap knows which item to clear.
        if (mList.get(position).isSelected())
            mSelectedPosition = position;

        holder.setData(mList.get(position));
    }

    public interface ItemListener {
        void onItemClick(FilmLocation item);
    }

    @Override
    public FilmLocationBottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        return new FilmLocationBottomSheetAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_bottom_sheet_flight, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView1;
        public TextView textView2;
        public ImageView select;
        public FilmLocation item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            select = (ImageView) itemView.findViewById(R.id.select);
            textView1 = (TextView) itemView.findViewById(R.id.textView1);
            textView2 = (TextView) itemView.findViewById(R.id.textView2);
            // Only the city name is shown; the second line stays hidden for every row.
            textView2.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Tapping the selected row does nothing, so the listener is not called again.
            if (item.isSelected()) return;

            // Rescans the whole list, because the recorded index may be stale if selection flags
            // changed outside the adapter.
            for (int i = 0; i < mList.size(); i++)
                if (mList.get(i).isSelected())
                    mSelectedPosition = i;
            // If no item is marked selected, this clears whichever row the last recorded index
            // points to.
            mList.get(mSelectedPosition).setSelected(false);
            mSelectedPosition = mList.indexOf(item);
            // The guard above returned for selected items, so this always turns the flag on.
            item.setSelected(!item.isSelected());
            select.setVisibility(!item.isSelected() ? View.GONE : View.VISIBLE);

            // The tapped row's icon is already set directly, and only the new position is rebound.
            notifyItemChanged(mSelectedPosition);
            // The listener is optional; a null listener only skips the callback.
            if (mListener != null)
                mListener.onItemClick(item);
        }

        public void setData(FilmLocation item) {
            this.item = item;
            select.setVisibility(!item.isSelected() ? View.GONE : View.VISIBLE);
            textView1.setText(item.getCityName());
        }
    }
}
