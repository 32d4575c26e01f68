/*
 * Shows a horizontally paged banner strip that can advance itself on a timer. The constructors
 * inflate the layout and find the ViewPager. updateData then builds a BannerPagerAdapter and shows
 * or hides the CircleIndicator. With more than one banner, it replaces the Handler and starts
 * autoSwipe. autoSwipe posts a runnable that reposts itself every five seconds, and stopSwipe
 * clears everything queued on the current handler.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SwipePagerView extends FrameLayout {
    /**
     * Null until updateData runs, so autoSwipe does nothing before data is set.
     */
    BannerPagerAdapter adapter;
    private View view;
    private ViewPager viewPager;
    /**
     * Created on the thread that calls updateData, so the paging runnable runs on that thread's
     * looper.
     */
    private Handler handler;
    /**
     * True while a self-reposting runnable chain is queued on the handler. Only stopSwipe clears
     * it.
     */
    private boolean isSwipe = false;

    public SwipePagerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SwipePagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipePagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout to the view, so the returned view is
        // this frame itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_banner, this);
        viewPager = view.findViewById(R.id.viewPager);
    }

    /**
     * Runs only once there is data. The isSwipe guard keeps a second runnable chain from being
     * posted, which would double the paging rate. With one banner, nothing is posted and isSwipe
     * stays unset.
     */
    public void autoSwipe() {
        if (adapter != null && adapter.getLinkUrls() != null && adapter.getCount() > 0) {
            if (isSwipe) return;
            if (adapter.getCount() > 1 && handler != null) {
                isSwipe = true;
                final long DELAY_MS = 5 * 1000;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps from the last page back to the first. With 3 banners, the pages go
                        // 0, 1, 2, 0.
                        int pageCurrentIndex = viewPager.getCurrentItem();
                        int newPageIndex;
                        int count = adapter.getCount();
                        if (pageCurrentIndex < count - 1) {
                            newPageIndex = pageCurrentIndex + 1;
                        } else {
                            newPageIndex = 0;
                        }
                        try {
                            // False jumps to the page without a scroll animation.
                            viewPager.setCurrentItem(newPageIndex, false);
                        } catch (Exception ignored) {

                        }
                        // Reposting this same runnable keeps the cycle going until stopSwipe
                        // removes it.
                        handler.postDelayed(this, DELAY_MS);
                    }
                }, DELAY_MS);
            }
        }
    }

    public void stopSwipe() {
        if (handler != null) {
            // A null token removes every callback and message on this handler, including the
            // paging runnable.
            handler.removeCallbacksAndMessages(null);
            isSwipe = false;
        }
    }

    public void updateData(List<BannerDetail> linkUrls, BannerPagerAdapter.OnClickBanner onClickItem) {
        adapter = new BannerPagerAdapter(getContext(), linkUrls, onClickItem);
        viewPager.setAdapter(adapter);
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        if (linkUrls.size() > 1) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(VISIBLE);
            // Stops any chain on the previous handler before a fresh handler is created. Otherwise
            // the old chain would keep running alongside the new one.
            stopSwipe();
            handler = new Handler();
            autoSwipe();
        } else {
            indicator.setVisibility(GONE);
        }
    }
}
