package com.ralrivo.myvinaphone.activities.listeners;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a button inside a map info window. The map shows the window as a picture,
 * so MapWrapperLayout forwards the touches; a press shows the pressed background and a release
 * inside the button confirms the click after a short delay (so the pressed state is seen).
 * The marker passed on is the one MapWrapperLayout tagged on the window's root view.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    private final View view;
    private final Drawable bgDrawableNormal;
    private final Drawable bgDrawablePressed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean pressed = false;

    /**
     * A null drawable leaves the button's background as it is for that state.
     */
    public OnInfoWindowElemTouchListener(View view, Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
        this.view = view;
        this.bgDrawableNormal = bgDrawableNormal;
        this.bgDrawablePressed = bgDrawablePressed;
    }

    @Override
    public boolean onTouch(View vv, MotionEvent event) {
        if (0 <= event.getX() && event.getX() <= view.getWidth() &&
                0 <= event.getY() && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startPress();
                    break;
                // The delay keeps the pressed state visible before the click
                case MotionEvent.ACTION_UP:
                    handler.postDelayed(confirmClickRunnable, 150);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    endPress();
                    break;
                default:
                    break;
            }
        } else {
            // Moved out of the button: the press ends without a click
            endPress();
        }
        return false;
    }

    private void startPress() {
        if (!pressed) {
            pressed = true;
            handler.removeCallbacks(confirmClickRunnable);
            if (bgDrawablePressed != null) {
                view.setBackground(bgDrawablePressed);
            }
        }
    }

    private boolean endPress() {
        if (pressed) {
            this.pressed = false;
            handler.removeCallbacks(confirmClickRunnable);
            if (bgDrawableNormal != null) {
                view.setBackground(bgDrawableNormal);
            }
            return true;
        }
        return false;
    }

    private Marker getMarker() {
        Object tag = view.getRootView().getTag();
        return tag instanceof Marker ? (Marker) tag : null;
    }

    private final Runnable confirmClickRunnable = new Runnable() {
        public void run() {
            if (endPress()) {
                onClickConfirmed(view, getMarker());
            }
        }
    };

    /**
     * A click on the button has been confirmed.
     */
    protected abstract void onClickConfirmed(View v, Marker marker);
}
