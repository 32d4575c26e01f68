/*
 * A ListView that draws a pinned section header over its top rows, driven by a BusSectionAdapter.
 * setAdapter accepts only that adapter type and registers it as the scroll listener. onMeasure
 * measures the header, and onLayout places it at the top and configures it for the first visible
 * position. dispatchDraw then paints it over the rows when it is visible. Until
 * setPinnedHeaderView supplies a view, configureHeaderView does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BusSectionListView extends ListView {
    boolean footerViewAttached = false;
    /**
     * Only stored by setLoadingView and returned by getLoadingView.
     */
    View listFooter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    private BusSectionAdapter adapter;

    public BusSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BusSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusSectionListView(Context context) {
        super(context);
    }

    public void configureHeaderView(int position) {
        if (mHeaderView == null) {
            return;
        }
        // The adapter chooses the state; a value other than 0, 1 or 2 leaves the header's
        // visibility unchanged.
        int state = adapter.getPinnedHeaderState(position);
        switch (state) {
            // header hidden
            case 0:
                mHeaderViewVisible = false;
                break;

            // header pinned at the top
            case 1:
                adapter.configurePinnedHeader(mHeaderView, position, 255);
                // Re-lays out the header only when it has moved, to avoid a layout pass on every
                // scroll.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;

            // header pushed up by the next section
            case 2:
                View firstView = getChildAt(0);
                // With no rows laid out yet, the header keeps its previous state.
                if (firstView == null) return;
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                // With a 40px header and a first row whose bottom is at 30, y is -10 and alpha is
                // 255*30/40 = 191. The header shifts up 10px and fades. Once the bottom reaches
                // the header height, the header sits at 0 and is fully opaque.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                adapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // The header is not a child view, so it is drawn explicitly after the rows to sit on
            // top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public BusSectionAdapter getAdapter() {
        return adapter;
    }

    public View getLoadingView() {
        return listFooter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child, so it must be measured here with the list's own specs
            // before onLayout can use its size.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter also fails this check and throws.
        if (!(adapter instanceof BusSectionAdapter)) {
            throw new IllegalArgumentException(BusSectionListView.class.getSimpleName() + " must use adapter of type "
                    + BusSectionAdapter.class.getSimpleName());
        }
        if (this.adapter != null) {
            this.setOnScrollListener(null);
        }
        this.adapter = (BusSectionAdapter) adapter;
        this.setOnScrollListener(this.adapter);
        Context context = this.getContext();
        // Having a footer present at super.setAdapter makes ListView wrap the adapter in one that
        // supports header and footer views, so footers can be added later. The dummy is removed
        // right away so it never shows.
        View dummy = new View(context);
        super.addFooterView(dummy);
        super.setAdapter(adapter);
        super.removeFooterView(dummy);
    }

    public void setLoadingView(View footer) {
        listFooter = footer;
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            // Turns off the fading edge so the list does not fade rows at the top edge where the
            // pinned header is drawn.
            setFadingEdgeLength(0);
        }
        // Requests a layout pass so onMeasure and onLayout size and place the new header.
        requestLayout();
    }
}
