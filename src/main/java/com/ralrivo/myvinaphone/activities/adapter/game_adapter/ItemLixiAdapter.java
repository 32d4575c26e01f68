/*
 * Shows a fixed set of twelve gift images from bundled drawables and forwards taps to one
 * MyOnClickListener. Before each forwarded click, the tapped position is handed to the listener so
 * it can tell which image was chosen. The listener must be set before any tap.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

public class ItemLixiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Holds twelve drawable ids in display order. The item count and each row's image come
     * straight from this array, so adding or removing an entry changes both.
     */
    public int idGift [] = {R.drawable.ic_mouse,R.drawable.ic_buffalo,R.drawable.ic_tiger,R.drawable.ic_cat,
            R.drawable.ic_dragon,R.drawable.ic_snake,R.drawable.ic_horse,R.drawable.ic_goat,R.drawable.ic_monkey,
            R.drawable.ic_chicken,R.drawable.ic_dog,R.drawable.ic_pig};

    private MyOnClickListener onClickListener;
    private APIServiceVPlus apiServiceVPlus;

    public ItemLixiAdapter(Context mContext) {
        this.mContext = mContext;
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    public MyOnClickListener getOnClickListener() {
        return onClickListener;
    }
    public void setOnClickListener(MyOnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_lixi, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();

        CellViewHolder cellHolder = (CellViewHolder) holder;
        // The drawable is chosen by position, so positions run from 0 to 11, matching the array
        // indexes.
        ImageUtils.loadImageFromDrawable(mContext,mContext.getResources().getDrawable(idGift[position]),cellHolder.img_gift);

        cellHolder.img_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pass the chosen gift's position before forwarding the click
                onClickListener.setPostion(position);
                // setPostion must come before onClick so the listener sees this tap's position and
                // not the previous one.
                onClickListener.onClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {

        return idGift.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {

        ImageView img_gift;

        public CellViewHolder(View itemView, int pos) {
            super(itemView);
            img_gift = itemView.findViewById(R.id.item_game_lixi_gift);
        }
    }
}
