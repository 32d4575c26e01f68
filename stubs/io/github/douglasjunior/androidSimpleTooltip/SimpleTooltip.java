// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip), which no registry here serves.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text bubble shown in a popup beside its anchor view (on the side given by gravity). A touch
 * anywhere closes it.
 */
public class SimpleTooltip {
    private final Builder builder;
    private final PopupWindow popup;
    private final TextView textView;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        int pad = Math.round(8 * density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(6 * density);
        textView.setBackground(background);
        popup = new PopupWindow(textView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        if (builder.animated) {
            // This stub only uses the toast window animation, unlike the library, where animated
            // makes the tooltip keep moving to and fro while shown.
            popup.setAnimationStyle(android.R.style.Animation_Toast);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the bubble once the anchor is laid out. */
    public void show() {
        final View anchor = builder.anchorView;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() == null) {
                    return;
                }
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = textView.getMeasuredWidth();
                int h = textView.getMeasuredHeight();
                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                int x;
                int y;
                switch (builder.gravity) {
                    case Gravity.START:
                    case Gravity.LEFT:
                        x = loc[0] - w;
                        y = loc[1] + (anchor.getHeight() - h) / 2;
                        break;
                    case Gravity.TOP:
                        x = loc[0] + (anchor.getWidth() - w) / 2;
                        y = loc[1] - h;
                        break;
                    case Gravity.BOTTOM:
                        x = loc[0] + (anchor.getWidth() - w) / 2;
                        y = loc[1] + anchor.getHeight();
                        break;
                    default:
                        x = loc[0] + anchor.getWidth();
                        y = loc[1] + (anchor.getHeight() - h) / 2;
                        break;
                }
                popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            }
        });
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        /**
         * Stored but never drawn by this stub, unlike the library, whose bubble has an arrow in
         * this colour pointing at the anchor.
         */
        private int arrowColor = Color.DKGRAY;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        /**
         * Stored but never used by this stub, which puts no overlay behind the tooltip, unlike the
         * library.
         */
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
