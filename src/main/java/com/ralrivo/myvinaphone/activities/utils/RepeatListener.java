/*
 * Turns press-and-hold on a view into a stream of clicks. ACTION_DOWN clicks at once and schedules
 * handlerRunnable on the main-thread handler. The runnable clicks and reschedules itself, and
 * ACTION_UP or ACTION_CANCEL removes it. touchedView is the state the touch path and the runnable
 * share: it is set on down and cleared on up, on cancel, or when the runnable finds the view
 * disabled.
 */
package com.ralrivo.myvinaphone.activities.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that clicks once on press and then keeps clicking while the view is held: the
 * first repeat after initialInterval ms, the next ones every normalInterval ms.
 */
public class RepeatListener implements View.OnTouchListener {

    /**
     * Bound to the main looper, so the repeated clicks run on the UI thread just like the first
     * click from onTouch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules before clicking, so a click that disables the view is noticed on the
            // next run. With 400 and 100, a 650 ms hold gives clicks at 0, 400, 500 and 600 ms.
            if (touchedView.isEnabled()) {
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                // The view was disabled by the click: stop repeating
                handler.removeCallbacks(handlerRunnable);
                touchedView.setPressed(false);
                touchedView = null;
            }
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        // Zero is accepted. With normalInterval 0, the runnable reposts itself for immediate
        // execution on every run while the view is held.
        if (initialInterval < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removes any pending run first, so a second down without an up does not leave two
                // schedules running.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                return true;
        }
        // Other actions, such as moves, are not consumed and do not stop the repeat; only up or
        // cancel ends it.
        return false;
    }
}
