/*
 * Shows configured home services as an icon with a name, using the same row layout as the home
 * item list, and passes a tapped HomeService to an OnClickHomeService listener. The constructor
 * fetches a LayoutInflater from the system service once, for use in onCreateViewHolder.
 * onBindViewHolder sets the name, has Glide load either the service's drawable resource id or its
 * icon link behind a wallet placeholder, and records the row position in the item view's tag. The
 * click handler uses that tag to pick the service from the list.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HomeServiceAdapter extends RecyclerView.Adapter<UIV3HomeServiceAdapter.ViewHolder> {
    private Context context;
    private List<HomeService> homeItems;
    private LayoutInflater inflater;
    private OnClickHomeService onClickHomeItem;
    /**
     * Keeps the caller's list as is, and it must be non-null for getItemCount. A null listener
     * turns taps into no-ops.
     */
    public UIV3HomeServiceAdapter(Context context, List<HomeService> items, OnClickHomeService onClickHomeItem) {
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
    public void onBindViewHolder(@NonNull UIV3HomeServiceAdapter.ViewHolder holder, int position) {
        HomeService item = homeItems.get(position);
        holder.textView.setText(item.getName());
        // Local drawable when no icon link is set, remote icon otherwise
        RequestBuilder requestBuilder = TextUtils.isEmpty(item.getLinkIcon()) ? Glide.with(context).load(Integer.valueOf(item.getIdDrawable())) : Glide.with(context).load(item.getLinkIcon());
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.fenbeno_wallet)).into(holder.imageView);

        // The tag and the list index must match, so after changing the list, notify the adapter so
        // each visible row is rebound with its new position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boxed Integer from getTag is unboxed to int. The tag is set above before the
                // listener exists, so it is not null here.
                int pos = (int) v.getTag();
                if (onClickHomeItem != null) {
                    // The service is fetched at tap time, so a notified list change is seen here.
                    onClickHomeItem.OnClickHomeService(homeItems.get(pos));
                }
            }
        });

    }

    @NonNull
    @Override
    public UIV3HomeServiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.layout_uiv3_home_item_view, parent, false);
        UIV3HomeServiceAdapter.ViewHolder viewHolder = new UIV3HomeServiceAdapter.ViewHolder(view);
        return viewHolder;
    }
    public interface OnClickHomeService{
        void OnClickHomeService(HomeService homeItem);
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
