/*
 * Pins tagged descendants to the top of a ScrollView by moving them with translationY rather than
 * changing the layout. onLayout rebuilds the list of tagged views from the first child. Both
 * onLayout and onScrollChanged call updateSticky, which picks the lowest tagged view already
 * scrolled past, offsets it by the scroll distance and lifts it above its siblings with
 * translationZ. contentTop measures from layout tops, so the translations set by updateSticky
 * never feed back into the next pass.
 */
package com.ralrivo.myvinaphone.activities.utils.stickyscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView with sticky headers: a descendant whose tag contains "sticky" stays pinned to the
 * top once it is scrolled past, until the next sticky view reaches it.
 */
public class StickyScrollView extends ScrollView {
    private static final String STICKY_TAG = "sticky";

    /**
     * Tagged views in depth-first layout order; rebuilt on each layout so that added or removed
     * views are picked up.
     */
    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void findStickyViews(View view) {
        Object tag = view.getTag();
        // A tagged view's own children are not searched, so a sticky view nested inside another
        // one is never pinned separately.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /** Top of the view in the coordinates of the scrolled content, ignoring its translation. */
    private int contentTop(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        // Sums layout tops up to this scroll view. The scroll offset is not included, which is why
        // the result is compared with getScrollY.
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private void updateSticky() {
        int scrollY = getScrollY();
        View pinned = null;
        int pinnedTop = 0;
        for (View view : stickyViews) {
            int top = contentTop(view);
            // Keeps the tagged view with the greatest top at or above the scroll position, that
            // is, the last one scrolled past. Views still below the visible top are ignored.
            if (top <= scrollY && (pinned == null || top > pinnedTop)) {
                pinned = view;
                pinnedTop = top;
            }
        }
        for (View view : stickyViews) {
            if (view != pinned) {
                view.setTranslationY(0);
                view.setTranslationZ(0);
            }
        }
        if (pinned != null) {
            // Translation that holds the view at the visible top: a header at content top 300 with
            // scrollY 420 is moved down 120.
            float offset = scrollY - pinnedTop;
            // Pushed up by the next sticky view as it arrives
            for (View view : stickyViews) {
                int top = contentTop(view);
                // When the next header is closer to the visible top than the pinned view is tall,
                // the pinned view is pushed up by the overlap. For example, with height 80 and the
                // next header 50 px below the top, the offset becomes 120 - 30 = 90.
                if (top > pinnedTop && top - scrollY < pinned.getHeight()) {
                    offset -= pinned.getHeight() - (top - scrollY);
                }
            }
            pinned.setTranslationY(offset);
            pinned.setTranslationZ(1);
        }
    }
}
