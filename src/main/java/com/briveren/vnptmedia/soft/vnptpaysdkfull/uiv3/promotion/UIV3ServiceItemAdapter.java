/*
 * Shows a list of HomeItem entries as rows with an icon and a name, and passes the tapped item to
 * an OnClickHomeItem callback. onCreateViewHolder inflates each row and the ViewHolder looks up
 * its icon and label once. onBindViewHolder then fills them from the list, which is held by
 * reference, and tags the row with its position so the shared click handler can find the item.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ServiceItemAdapter extends RecyclerView.Adapter<UIV3ServiceItemAdapter.ViewHolder> {
    private Context context;
    private List<HomeItem> homeItems;
    private LayoutInflater inflater;
    private OnClickHomeItem onClickHomeItem;

    public UIV3ServiceItemAdapter(Context context, List<HomeItem> list, OnClickHomeItem onClickHomeItem) {
        this.context = context;
        this.homeItems = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onClickHomeItem = onClickHomeItem;
    }

    public int getItemCount() {
        return this.homeItems.size();
    }

    /**
     * Icon choice, in order: a non-empty image URL is loaded by Glide; otherwise a non-zero
     * drawable id is loaded by Glide as a resource; otherwise the default wallet icon is set
     * directly. In both Glide cases the wallet icon is the placeholder shown while loading.
     */
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        HomeItem homeItem = this.homeItems.get(i);
        viewHolder.textView.setText(homeItem.getName());
        if (TextUtils.isEmpty(homeItem.getImgUrl())) {
            if (homeItem.getDrawable() == 0) {
                viewHolder.imageView.setImageResource(R.drawable.fenbeno_wallet);
            } else {
                ((RequestBuilder) Glide.with(this.context).load(Integer.valueOf(homeItem.getDrawable())).placeholder(R.drawable.fenbeno_wallet)).into(viewHolder.imageView);
            }
        } else {
            ((RequestBuilder) Glide.with(this.context).load(homeItem.getImgUrl()).placeholder(R.drawable.fenbeno_wallet)).into(viewHolder.imageView);
        }
        // The position is stored as the row's tag on every bind, so a recycled row reports the
        // position it was last bound to, not the one it was created for.
        viewHolder.itemView.setTag(Integer.valueOf(i));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int intValue = ((Integer) view.getTag()).intValue();
                // With a null callback, taps on rows do nothing.
                if (UIV3ServiceItemAdapter.this.onClickHomeItem != null) {
                    UIV3ServiceItemAdapter.this.onClickHomeItem.onClickHomeItem(UIV3ServiceItemAdapter.this.homeItems.get(intValue));
                }
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.inflater.inflate(R.layout.layout_uiv3_home_item_view, viewGroup, false));
    }

    public interface OnClickHomeItem {
        void onClickHomeItem(HomeItem homeItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imgIcon);
            this.textView = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
