/*
 * Shows home menu entries as an icon with a name and reports a tap on an entry to an
 * OnClickHomeItem listener. onCreateViewHolder inflates each row with the inflater fetched once in
 * the constructor. onBindViewHolder sets the name, has Glide load the icon from either a drawable
 * resource or a URL, and stores the row position in the item view's tag. The click listener reads
 * that tag back to find the HomeItem in the shared list, so the list and the bound positions must
 * stay in step.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeItemAdapter extends RecyclerView.Adapter<UIV3HomeItemAdapter.ViewHolder> {
    private Context context;
    private List<HomeItem> homeItems;
    private LayoutInflater inflater;
    private OnClickHomeItem onClickHomeItem;
    /**
     * The list is kept by reference and must be non-null, since getItemCount reads its size
     * directly. The listener may be null, in which case taps do nothing.
     */
    public UIV3HomeItemAdapter(Context context, List<HomeItem> items, OnClickHomeItem onClickHomeItem) {
        this.context = context;
        this.homeItems = items;
        this.inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.onClickHomeItem = onClickHomeItem;
    }
    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UIV3HomeItemAdapter.ViewHolder holder, int position) {
        HomeItem item = homeItems.get(position);
        holder.textView.setText(item.getName());
        // Local drawable when no image URL is set, remote image otherwise
        RequestBuilder requestBuilder = TextUtils.isEmpty(item.getImgUrl()) ? Glide.with(context).load(Integer.valueOf(item.getDrawable())) : Glide.with(context).load(item.getImgUrl());
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.fenbeno_wallet)).into(holder.imageView);

        // The position is saved at bind time, so after the list changes the adapter must be
        // notified, which rebinds the rows and updates their tags before the next tap.
        holder.itemView.setTag(position);
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the saved position instead of capturing it and looks the item up in the
                // list at tap time.
                int pos = (int) v.getTag();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(homeItems.get(pos));
                }
            }
        });

    }

    @NonNull
    @Override
    public UIV3HomeItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.layout_uiv3_home_item_view, parent, false);
        UIV3HomeItemAdapter.ViewHolder viewHolder = new UIV3HomeItemAdapter.ViewHolder(view);
        return viewHolder;
    }
    public interface OnClickHomeItem{
        void onClickHomeItem(HomeItem homeItem);
    }
    public  class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgIcon);
            textView = itemView.findViewById(R.id.tvName);
        }
    }
}
