/*
 * Feeds an image slider with banner images loaded from the network, one page per banner in the
 * current list. The list is absent when the context-only constructor is used and can be supplied
 * later through updateList, which swaps the reference and redraws the slider.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class BannerGameAdapter extends SliderViewAdapter<BannerGameAdapter.SliderAdapterVH> {
    private Context context;
    private ArrayList<BannerGameResModel.Banner> urls;

    public BannerGameAdapter(Context context, ArrayList<BannerGameResModel.Banner> urls) {
        this.context = context;
        this.urls = urls;
    }
    public void updateList(ArrayList<BannerGameResModel.Banner> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    public BannerGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vplus_banner_home, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        if (urls != null && urls.size() > 0) {
            viewHolder.imageViewBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
            ImageUtils.loadImageFromNetFit(context, this.urls.get(position).getBanner_image(), viewHolder.imageViewBackground);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 pages, so a slider built before data arrives
        // shows nothing.
        return urls != null && urls.size() > 0 ? urls.size() : 0;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            // The image view is found once per holder, so binding only has to load the picture.
            imageViewBackground = itemView.findViewById(R.id.img_banner);
            this.itemView = itemView;
        }
    }
}
