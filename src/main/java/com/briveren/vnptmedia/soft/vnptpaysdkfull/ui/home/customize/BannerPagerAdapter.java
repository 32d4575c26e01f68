/*
 * Pages banner images for a ViewPager. Each page is inflated, gets its image loaded by Glide from
 * the banner's URL with rounded corners, and is added to the container. The page view itself is
 * the key object, which isViewFromObject matches by identity and destroyItem removes. A tap passes
 * the page's BannerDetail to OnClickBanner.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<BannerDetail> linkUrls;

    private OnClickBanner onClickBanner;

    /**
     * linkUrls must not be null, because getCount calls size() on it with no check.
     */
    public BannerPagerAdapter(Context context, List<BannerDetail> linkUrls,
                       OnClickBanner onClickBanner) {
        this.context = context;
        this.inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.linkUrls = linkUrls;
        this.onClickBanner = onClickBanner;
    }

    @Override
    public int getCount() {
        return linkUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Not attached here, since the container receives the view from addView below.
        View imgLayout = inflater.inflate(R.layout.view_swipe_promotion_item_home_, container, false);
        ImageView imgDisplay = (ImageView) imgLayout.findViewById(R.id.itemImage);
        // The radius comes from a dimen resource in pixels, so the rounding scales with screen
        // density.
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        Glide.with(context).load(linkUrls.get(position).getImgUrl())
                .transform(new RoundedCorners(cornerRadius))
                .into(imgDisplay);
        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBanner != null) {
                    onClickBanner.onClickBanner(linkUrls.get(position));
                }
            }
        });
        container.addView(imgLayout);
        return imgLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns the held list itself. After it is changed, notifyDataSetChanged must be called, as
     * PagerAdapter requires.
     */
    public List<BannerDetail> getLinkUrls() {
        return linkUrls;
    }

    public interface OnClickBanner {
        void onClickBanner(BannerDetail bannerDetail);
    }
}
