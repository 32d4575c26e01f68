// Stand-in for ir.apend slider (ir.apend.android:slider), which no registry here serves.
package ir.apend.slider.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import ir.apend.slider.model.Slide;

/**
 * An image slide show: each Slide's image is loaded (Glide) into a page of a pager that moves on
 * every few seconds, looping. A tap on a page tells the item click listener its position.
 */
public class Slider extends FrameLayout {
    /**
     * The interval is fixed at four seconds and the slider's XML attributes are not read, unlike
     * the library, which takes its interval and looping from them.
     */
    private static final long INTERVAL = 4000;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Slide> slides = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            schedule();
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        // Only the pager is added, so no page indicator dots are shown, unlike the library, which
        // draws them under the slides.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows these slides (as the library does, an empty or null list is ignored). */
    public void addSlides(List<Slide> slideList) {
        if (slideList == null || slideList.size() == 0) {
            return;
        }
        slides.clear();
        slides.addAll(slideList);
        pager.setAdapter(new SlideAdapter());
        schedule();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Slide slide = slides.get(position);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (slide.getImageCorner() > 0) {
                Glide.with(getContext()).load(slide.getImageUrl()).transform(new RoundedCorners(slide.getImageCorner())).into(image);
            } else {
                Glide.with(getContext()).load(slide.getImageUrl()).into(image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, position, slides.get(position).getId());
                    }
                }
            });
            container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
