/*
 * Touch events flow through dispatchTouchEvent, which records the release velocity, then
 * onInterceptTouchEvent, which claims a gesture once it passes the touch slop toward an edge the
 * content can't scroll past. onTouchEvent then turns finger movement into offset, and releaseDrag
 * picks the state and the offset to settle at. Every movement goes through applyOffset, directly
 * while dragging and from animateOffset otherwise, shifting content, header and footer together. A
 * view-tree scroll listener calls checkOverScroll, which uses the saved velocity to bounce the
 * content.
 */
package com.ralrivo.myvinaphone.activities.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ralrivo.myvinaphone.activities.tkrefreshlayout.Footer.LoadingView;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Pull-to-refresh layout around one scrolling child (the content). Pulling the content down
 * when it is at its top reveals the header; released past the header height it calls
 * onRefresh and keeps the header showing until finishRefreshing. Pulling up at the end of the
 * content does the same with the footer, onLoadMore and finishLoadmore. A fling that hits the
 * top or the end makes the content bounce; setOverScrollRefreshShow decides whether the header
 * and footer show during that bounce.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int HEADER_HEIGHT_DP = 60;
    private static final int BOTTOM_HEIGHT_DP = 60;
    private static final int MAX_PULL_DP = 150;
    private static final int OVER_SCROLL_DP = 40;
    /**
     * Finger movement is halved before it moves the content: a 40 px drag shifts it 20 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_MS = 250;

    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    /**
     * Dp sizes are converted with the screen density and truncated: at density 2.625 the 60 dp
     * header is 157 px and the 150 dp pull limit is 393 px.
     */
    private final int headerHeight;
    private final int bottomHeight;
    private final int maxPull;
    private final int overScrollHeight;
    private final int touchSlop;
    /**
     * Four times the platform's minimum fling speed, in px per second; a slower release counts as
     * no fling and triggers no bounce.
     */
    private final int minFlingVelocity;

    private View targetView;
    private ProgressLayout headerView;
    private LoadingView bottomView;
    private RefreshListenerAdapter refreshListener;
    private boolean overScrollRefreshShow = true;

    /**
     * Set only by releaseDrag and cleared only by finishRefreshing or finishLoadmore; while either
     * is true, no drag starts and no bounce runs.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the last handled
     * position and is used for the per-move delta.
     */
    private float downY;
    private float lastY;
    /** 1 while pulling the content down, -1 while pulling it up, 0 otherwise. */
    private int dragDirection = 0;
    /**
     * Current content translation in px, positive downward; written by onTouchEvent and
     * applyOffset, and 0 means at rest.
     */
    private float offset = 0f;
    private ValueAnimator offsetAnimator;
    private VelocityTracker velocityTracker;
    /** Vertical velocity of the last fling, positive towards the top of the content. */
    private float flingVelocity = 0f;

    /**
     * Fires for any scroll in the window's view tree, not only the content's; checkOverScroll
     * filters out what doesn't apply.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkOverScroll();
                }
            };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_HEIGHT_DP * density);
        bottomHeight = (int) (BOTTOM_HEIGHT_DP * density);
        maxPull = (int) (MAX_PULL_DP * density);
        overScrollHeight = (int) (OVER_SCROLL_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;

        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        // The holders start fully off-screen: the header one header height above the top, the
        // footer one footer height below the bottom.
        headContainer.setTranslationY(-headerHeight);
        bottomContainer.setTranslationY(bottomHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so the holders come after the content in child
        // order and draw above it.
        ensureContainers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a layout built in code, where onFinishInflate never runs; on a second call
        // ensureContainers changes nothing.
        ensureContainers();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Adds the header and footer holders (once) and defaults for views not set by the caller. */
    private void ensureContainers() {
        if (headContainer.getParent() == null) {
            addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
        }
        if (headerView == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        if (bottomView == null) {
            setBottomView(new LoadingView(getContext()));
        }
    }

    private View getTargetView() {
        // Re-resolved when unset or no longer a child of this layout; it picks the first child
        // that is neither holder, or null if there is none.
        if (targetView == null || targetView.getParent() != this) {
            targetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headContainer && child != bottomContainer) {
                    targetView = child;
                    break;
                }
            }
        }
        return targetView;
    }

    public void setHeaderView(ProgressLayout header) {
        headerView = header;
        headContainer.removeAllViews();
        headContainer.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomView(LoadingView bottom) {
        bottomView = bottom;
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Whether the header and footer are shown while the content bounces after a fling. */
    public void setOverScrollRefreshShow(boolean show) {
        this.overScrollRefreshShow = show;
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        // Cleared before the return animation, so a new drag can begin during it; the header is
        // reset once the return completes.
        refreshing = false;
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                headerView.reset();
            }
        });
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                bottomView.reset();
            }
        });
    }

    private boolean canChildScrollUp() {
        View target = getTargetView();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View target = getTargetView();
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is recorded before dispatch, including those the content consumes, so flings
        // inside the content are measured too.
        velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            flingVelocity = 0f;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.computeCurrentVelocity(1000);
            float velocityY = velocityTracker.getYVelocity();
            // Velocity is in px per second: with a 400 px/s threshold, a release at -1500 is kept
            // and one at 300 becomes 0. A new down event clears it.
            flingVelocity = Math.abs(velocityY) >= minFlingVelocity ? velocityY : 0f;
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or loading more, or with no content, gestures go straight to the
        // content and no new pull starts.
        if (refreshing || loadingMore || getTargetView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the last move: with a touch slop of 16
                // px, a 20 px pull down at the content's top starts a downward drag.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canChildScrollUp()) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && !canChildScrollDown()) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    // Offset accumulates from here, so the slop distance is not added to the pull.
                    lastY = ev.getY();
                    if (offsetAnimator != null) {
                        // Stops a running return or bounce; the drag continues from the offset
                        // where it stopped.
                        offsetAnimator.cancel();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset += (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                // Pulling back past the rest position ends at 0; the pull is limited to maxPull
                offset = dragDirection > 0 ? Math.max(0, Math.min(maxPull, offset))
                        : Math.min(0, Math.max(-maxPull, offset));
                // At density 2, maxPull is 300 px, so a 700 px downward drag gives 350, which is
                // held at 300 before it is applied.
                applyOffset(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseDrag();
                return true;
            default:
                return true;
        }
    }

    private void releaseDrag() {
        int direction = dragDirection;
        dragDirection = 0;
        // At density 2 with a 120 px header: released at 130 px it refreshes and settles back to
        // 120, showing the whole header; released at 100 it springs back to 0.
        if (direction > 0 && offset >= headerHeight) {
            refreshing = true;
            headerView.startAnim();
            animateOffsetTo(headerHeight, null);
            if (refreshListener != null) {
                // Called after the animation starts; if the listener calls finishRefreshing at
                // once, that return animation cancels and replaces this one.
                refreshListener.onRefresh(this);
            }
        } else if (direction < 0 && -offset >= bottomHeight) {
            loadingMore = true;
            bottomView.startAnim();
            animateOffsetTo(-bottomHeight, null);
            if (refreshListener != null) {
                refreshListener.onLoadMore(this);
            }
        } else {
            animateOffsetTo(0, new Runnable() {
                @Override
                public void run() {
                    headerView.reset();
                    bottomView.reset();
                }
            });
        }
    }

    /**
     * Moves the content by value (positive down) and the header or footer with it.
     * showIndicators is false for an over-scroll bounce hidden by setOverScrollRefreshShow.
     */
    private void applyOffset(float value, boolean showIndicators) {
        offset = value;
        View target = getTargetView();
        if (target != null) {
            target.setTranslationY(value);
        }
        headContainer.setVisibility(showIndicators ? VISIBLE : INVISIBLE);
        bottomContainer.setVisibility(showIndicators ? VISIBLE : INVISIBLE);
        // The header hangs just above the content: with a 120 px header, offset 60 leaves it half
        // shown at -60, and beyond 120 it moves down with the content.
        headContainer.setTranslationY(Math.max(0, value) - headerHeight);
        bottomContainer.setTranslationY(bottomHeight + Math.min(0, value));
        // The fraction can pass 1, up to maxPull / headerHeight, which is 2.5 with these dp
        // constants; no pull updates reach the header while it is refreshing.
        if (!refreshing && value >= 0) {
            headerView.onPullingDown(value / headerHeight);
        }
        if (!loadingMore && value <= 0) {
            bottomView.onPullingUp(-value / bottomHeight);
        }
    }

    private void animateOffsetTo(float target, final Runnable endAction) {
        animateOffset(offset, target, true, endAction);
    }

    private void animateOffset(float from, float to, final boolean showIndicators, final Runnable endAction) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(from, to);
        offsetAnimator.setDuration(ANIM_MS);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((float) animation.getAnimatedValue(), showIndicators);
            }
        });
        offsetAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                // Android calls onAnimationEnd after a cancel as well, so this flag is what limits
                // endAction to runs that completed.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        offsetAnimator.start();
    }

    /** Called while the content scrolls: a fling that reached an edge bounces the content. */
    private void checkOverScroll() {
        // Runs only for a saved fling with the content at rest and no drag, refresh or load in
        // progress. flingVelocity stays set until the next down event or a bounce, so an edge
        // reached later in the same scroll still bounces.
        if (flingVelocity == 0f || dragDirection != 0 || refreshing || loadingMore || offset != 0f) {
            return;
        }
        final float bounce;
        // Positive velocity means the content was scrolling toward its top, so reaching the top
        // pushes it down by overScrollHeight; negative velocity mirrors this at the end.
        if (flingVelocity > 0 && !canChildScrollUp()) {
            bounce = overScrollHeight;
        } else if (flingVelocity < 0 && !canChildScrollDown()) {
            bounce = -overScrollHeight;
        } else {
            return;
        }
        // Cleared so the scroll callbacks that follow don't start a second bounce; offset != 0
        // also blocks them while this one runs.
        flingVelocity = 0f;
        final boolean show = overScrollRefreshShow;
        animateOffset(0, bounce, show, new Runnable() {
            @Override
            public void run() {
                animateOffset(bounce, 0, show, new Runnable() {
                    @Override
                    public void run() {
                        headerView.reset();
                        bottomView.reset();
                        // Restores the holders' visibility, which a hidden bounce left INVISIBLE
                        // in its last frame.
                        applyOffset(0, true);
                    }
                });
            }
        });
    }
}
