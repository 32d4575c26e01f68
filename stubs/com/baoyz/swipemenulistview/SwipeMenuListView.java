// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview:library), which no registry here serves.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be swiped sideways to reveal the buttons that the SwipeMenuCreator put
 * in their menu. A swipe past half the menu opens it; a tap elsewhere closes it. Tapping a button
 * tells the OnMenuItemClickListener, and the menu closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private static final int STATE_NONE = 0;
    private static final int STATE_X = 1;
    private static final int STATE_Y = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private OnMenuStateChangeListener mOnMenuStateChangeListener;
    private int mDirection = DIRECTION_LEFT;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private int mTouchState = STATE_NONE;
    private int mStartOffset;
    private boolean mSwallowGesture;
    private SwipeMenuLayout mTouchView;
    private SwipeMenuLayout mOpenView;

    final SwipeMenuLayout.OnMenuButtonClick menuButtonClick = new SwipeMenuLayout.OnMenuButtonClick() {
        @Override
        public void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
            boolean keepOpen = false;
            if (mOnMenuItemClickListener != null) {
                keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
            }
            if (!keepOpen) {
                close(layout);
            }
        }
    };

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenView = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.mOnMenuStateChangeListener = listener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    int getSwipeDirection() {
        return mDirection;
    }

    /** Opens the menu of the row at this adapter position, if it is on screen. */
    public void smoothOpenMenu(int position) {
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view instanceof SwipeMenuLayout) {
            if (mOpenView != null && mOpenView != view) {
                close(mOpenView);
            }
            open((SwipeMenuLayout) view);
        }
    }

    public void smoothCloseMenu() {
        if (mOpenView != null) {
            close(mOpenView);
        }
    }

    private void open(SwipeMenuLayout layout) {
        layout.smoothOpenMenu();
        mOpenView = layout;
        if (mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuOpen(layout.getPosition());
        }
    }

    private void close(SwipeMenuLayout layout) {
        boolean wasOpen = layout.isOpen();
        layout.smoothCloseMenu();
        if (mOpenView == layout) {
            mOpenView = null;
        }
        if (wasOpen && mOnMenuStateChangeListener != null) {
            mOnMenuStateChangeListener.onMenuClose(layout.getPosition());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = STATE_NONE;
                mSwallowGesture = false;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View view = getChildAt(position - getFirstVisiblePosition());
                mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
                if (mOpenView != null && (mOpenView.getParent() != this || !mOpenView.isOpen())) {
                    mOpenView = null;
                }
                if (mOpenView != null && (mOpenView != mTouchView || !mOpenView.isInMenu(ev.getX() - mOpenView.getLeft()))) {
                    // A touch anywhere but on the open menu only closes it.
                    close(mOpenView);
                    mSwallowGesture = true;
                    return true;
                }
                mStartOffset = mTouchView == null ? 0 : mTouchView.getOffset();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mSwallowGesture) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == STATE_NONE && mTouchView != null && mTouchView.getMenuWidth() > 0) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mTouchState = STATE_X;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeStart(mTouchView.getPosition());
                        }
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = STATE_Y;
                    }
                }
                if (mTouchState == STATE_X) {
                    mTouchView.setOffset(mStartOffset - (int) (dx * mDirection));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mSwallowGesture) {
                    mSwallowGesture = false;
                    return true;
                }
                if (mTouchState == STATE_X) {
                    mTouchState = STATE_NONE;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchView.getPosition());
                    }
                    // Only the drag distance decides here, past half the menu width; the library
                    // also opens the menu on a fast fling in the open direction, which this stub
                    // ignores.
                    if (mTouchView.getOffset() > mTouchView.getMenuWidth() / 2) {
                        open(mTouchView);
                    } else {
                        close(mTouchView);
                    }
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }
}
