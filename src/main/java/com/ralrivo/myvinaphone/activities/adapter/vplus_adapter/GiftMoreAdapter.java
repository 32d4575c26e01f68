/*
 * Shows gift items in a RecyclerView, each as a network-loaded image and a program title. The list
 * comes from the constructor or from setmList. While there is no list, getItemCount returns 0 and
 * nothing is bound.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class GiftMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VPlusGiftMoreResModel.GiftItem> mList;
    private Context mContext;

    /**
     * Swaps the list without notifying, so the caller must trigger a refresh for the change to
     * appear.
     */
    public void setmList(ArrayList<VPlusGiftMoreResModel.GiftItem> mList) {
        this.mList = mList;
    }

    public GiftMoreAdapter(Context context, ArrayList<VPlusGiftMoreResModel.GiftItem> list){
        mContext = context;
        mList = list;
    }

    /**
     * Leaves mList null until setmList is called, so the adapter reports zero items.
     */
    public GiftMoreAdapter(Context context){
        mContext = context;
    }

    public class CellViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_gift_vplus;
        private TextView txt_gift_vplus;

        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            img_gift_vplus = itemView.findViewById(R.id.img_gift_vplus);
            txt_gift_vplus = itemView.findViewById(R.id.txt_gift_vplus);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vplus_with_text,  parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null && mList.size() > 0){
            // The cast holds because onCreateViewHolder always returns a CellViewHolder.
            CellViewHolder h = (CellViewHolder) holder;
            // The item's image path is appended to a fixed host prefix, and the full URL is handed
            // to ImageUtils for loading.
            String imgUrl = "https://images.example/" + mList.get(position).getDuongDanAnh();
            ImageUtils.loadImageFromNet(mContext, imgUrl, h.img_gift_vplus);
            h.txt_gift_vplus.setText(mList.get(position).getTenChuongTrinhUuDai());
        }
    }

    @Override
    public int getItemCount() {
        if(mList == null)
            return 0;
        return mList.size();
    }
}
