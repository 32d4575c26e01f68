// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview:library), which no registry here serves.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a SwipeMenuListView: the adapter's view, with the menu buttons beside it, moved sideways by the swipe. */
public class SwipeMenuLayout extends ViewGroup {
    private View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    private int mPosition;
    private int mOffset;
    private int mDirection = SwipeMenuListView.DIRECTION_LEFT;

    interface OnMenuButtonClick {
        void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    public SwipeMenuLayout(View contentView, SwipeMenu menu, final OnMenuButtonClick onClick) {
        super(contentView.getContext());
        Context context = getContext();
        mContentView = contentView;
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setClickable(true);
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null && item.getTitle().length() > 0) {
                TextView title = new TextView(context);
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                button.addView(title);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClick(SwipeMenuLayout.this, mMenu, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(mContentView);
        addView(mMenuView);
    }

    public View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (contentView != mContentView) {
            removeView(mContentView);
            mContentView = contentView;
            addView(mContentView, 0);
        }
    }

    public SwipeMenu getMenu() {
        return mMenu;
    }

    public int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    void setSwipeDirection(int direction) {
        mDirection = direction;
        requestLayout();
    }

    public int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    int getOffset() {
        return mOffset;
    }

    /** Moves the row so that offset px of the menu show (0 = closed, menu width = open). */
    void setOffset(int offset) {
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        float shift = mDirection == SwipeMenuListView.DIRECTION_LEFT ? -mOffset : mOffset;
        mContentView.setTranslationX(shift);
        mMenuView.setTranslationX(shift);
    }

    public boolean isOpen() {
        return mOffset > 0;
    }

    public void smoothOpenMenu() {
        // This stub jumps straight to fully open with no animation, unlike the library, which
        // scrolls the menu open smoothly.
        setOffset(getMenuWidth());
    }

    public void smoothCloseMenu() {
        // This stub shuts the menu at once with no animation, unlike the library, which scrolls it
        // closed smoothly.
        setOffset(0);
    }

    /** Whether this x (in the row's coordinates) falls on the shown part of the menu. */
    boolean isInMenu(float x) {
        if (mOffset == 0) {
            return false;
        }
        return mDirection == SwipeMenuListView.DIRECTION_LEFT ? x >= getWidth() - mOffset : x <= mOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        if (mDirection == SwipeMenuListView.DIRECTION_LEFT) {
            mMenuView.layout(width, 0, width + getMenuWidth(), height);
        } else {
            mMenuView.layout(-getMenuWidth(), 0, 0, height);
        }
    }
}
