/*
 * Displays gift items in a RecyclerView where one layout mode, chosen at construction, applies to
 * every row. Each row gets a rounded image loaded by Glide and the upper-cased program title. In
 * TEXT_UNDER_POINT mode it also shows an exchange-point label. Tapping a row posts a
 * VPlusUpdateHomeEvent on the default EventBus carrying the item's program id. The list is filled
 * through updateList or addList, and both call notifyDataSetChanged.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.databinding.ItemVinanphoneplusGiftBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VPlusGiftMoreResModel.GiftItem> mList;
    private Context mContext;
    private int typeLayout;
    /**
     * Static, so calling setOnItemClickListener on any instance replaces the listener used by the
     * holders of every instance.
     */
    private static ClickItemListener clickListener;

    /**
     * Layout modes passed to the constructor and returned by getItemViewType; onCreateViewHolder
     * receives them as viewType.
     */
    public static final int TEXT_UNDER = 0;
    public static final int NO_TEXT_UNDER = 1;
    public static final int NO_TEXT_PADDING = 2;
    public static final int TEXT_UNDER_POINT = 3;

    public HorizontalRecyclerAdapter(Context context, int type) {
        this.mContext = context;
        this.typeLayout = type;
    }

    public void updateList(ArrayList<VPlusGiftMoreResModel.GiftItem> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * When no list exists yet, the given list becomes the backing list. Otherwise its items are
     * appended to the current list, so repeated calls accumulate pages.
     */
    public void addList(ArrayList<VPlusGiftMoreResModel.GiftItem> list){
        if(this.mList == null)
            this.mList = list;
        else
            this.mList.addAll(list);

        notifyDataSetChanged();
    }

    private class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ItemVinanphoneplusGiftBinding binding;
        private int viewType;
        public CellViewHolder(View itemView, int viewType){
            super(itemView);

            binding = ItemVinanphoneplusGiftBinding.bind(itemView);
            binding.clItem.setOnClickListener(this);
            this.viewType = viewType;
            // Visibility is set once per holder here because a holder's view type never changes.
            // Only TEXT_UNDER_POINT shows the point label.
            if(this.viewType == TEXT_UNDER_POINT)
                binding.tvExchangePoint.setVisibility(View.VISIBLE);
            else
                binding.tvExchangePoint.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // All four named modes inflate the same gift layout; any other value falls through to the
        // with-text layout.
        switch (viewType){
            case NO_TEXT_UNDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vinanphoneplus_gift,  parent, false);
                break;
            case TEXT_UNDER_POINT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vinanphoneplus_gift,  parent, false);
                break;
            case TEXT_UNDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vinanphoneplus_gift,  parent, false);
                break;
            case NO_TEXT_PADDING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vinanphoneplus_gift,  parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vplus_with_text,  parent, false);
        }
        return new CellViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position){
        // Returns the same type for every position, so all rows of one adapter share one holder
        // type.
        return typeLayout;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null && mList.size() > 0) {
            CellViewHolder h = (CellViewHolder) holder;
            if (h != null) {
                // Each field is null-checked before use. An item without an image path or title
                // leaves that view as it was inflated, or as it was last bound when the holder is
                // recycled.
                if (mList.get(position) != null && mList.get(position).getDuongDanAnh() != null && h.binding.ivGift != null) {
                    // The image path is appended to a fixed host prefix, and the loaded image is
                    // cropped with 30-pixel rounded corners.
                    Glide.with(mContext).load("https://images.example/" + mList.get(position).getDuongDanAnh())
                            .transform(new RoundedCorners(30))
                            .into(h.binding.ivGift);
                }

                if (mList.get(position) != null && mList.get(position).getTenChuongTrinhUuDai() != null && h.binding.tvGift != null){
                    h.binding.tvGift.setText(mList.get(position).getTenChuongTrinhUuDai().toUpperCase());
                }

                // This listener is set on every bind and replaces the one set in the
                // CellViewHolder constructor. A tap therefore posts the event with code 3 and the
                // program id converted to a String, instead of calling clickListener.
                h.binding.clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new VPlusUpdateHomeEvent(3, mList.get(position).getChuongTrinhUuDaiId() + ""));
                        Toast.makeText(mContext, "Click on Gift Item", Toast.LENGTH_SHORT);
                    }
                });

                if (h.binding.tvExchangePoint != null){
                    // The point value is joined with a fixed unit suffix. tvExchangePoint stays
                    // hidden unless the mode is TEXT_UNDER_POINT.
                    h.binding.tvExchangePoint.setText(mList.get(position).getDiemQuyDoi() + " điểm");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if(mList == null)
            return 0;
        else
            return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }

    public interface ClickItemListener{
        void onItemClick(int position, View v);
    }


    public void setOnItemClickListener(ClickItemListener listener) {
        HorizontalRecyclerAdapter.clickListener = listener;
    }
}
