/*
 * Fills an adapter view with HomeItem entries. The count comes from the list, or is 0 when the
 * list is null. Each row shows the item's name and an icon that Glide loads from the item's image
 * URL, or from its drawable resource when the URL is null, with a placeholder shown while it
 * loads. A tap on the row's square layout passes the item at that position to the ItemGridClick
 * listener. The list is held by reference, so changes made by the owner show after the adapter is
 * refreshed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HomeListServiceAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HomeItem> mList;
    private ItemGridClick mListener;

    public interface ItemGridClick {
        public void onItemClick(HomeItem mItem);
    }

    public HomeListServiceAdapter(Context mContext, ArrayList<HomeItem> list, ItemGridClick mListener) {
        this.mContext = mContext;
        this.mList = list;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Returns null when the list is null or the position is negative. The instanceof check also
     * turns a null element into null.
     */
    @Override
    public HomeItem getItem(int position) {
        if (mList != null && position <= mList.size() && position >= 0) {
            if (mList.get(position) instanceof HomeItem) {
                return mList.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_layout, null);
        ImageView iconService = (ImageView) convertView.findViewById(R.id.iconService);
        final CustomTextView nameService = (CustomTextView) convertView.findViewById(R.id.nameService);
        SquareRelativeLayout layout = (SquareRelativeLayout) convertView.findViewById(R.id.itemServiceLayout);
        // The listener may be null, and then taps do nothing. The item is looked up by the
        // captured position when the tap happens.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemClick(mList.get(position));
                }
            }
        });
        iconService.setImageResource(mList.get(position).getDrawable());
        // load the image from its url, or from the drawable resource when there is none
        RequestBuilder<Drawable> requestBuilder;
        if(mList.get(position).getImgUrl() != null
        ) {
            requestBuilder = Glide.with(mContext).load(mList.get(position).getImgUrl());
        } else {
            requestBuilder = Glide.with(mContext)
                    .load(mList.get(position).getDrawable());
        }
        // Glide shows the placeholder while the chosen source loads, so the resource set just
        // above is replaced.
        requestBuilder
                 .placeholder(R.drawable.fenbeno_wallet)
                .into(iconService);
        nameService.setText(mList.get(position).getName());
        return convertView;
    }
}
