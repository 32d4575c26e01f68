// Stand-in for Tooltip by ViHtarb (com.github.ViHtarb:Tooltip), which no registry here serves.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A text bubble shown in a popup next to its anchor view, on the side given by gravity. */
public final class Tooltip {
    private final PopupWindow popup;

    /**
     * The bubble here is a plain rounded box with no arrow, unlike the library's tooltip, which
     * points at its anchor with an arrow.
     */
    private Tooltip(final Builder builder) {
        final View anchor = builder.anchorView;
        Context context = anchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        final TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        if (builder.typeface != null) {
            textView.setTypeface(builder.typeface);
        }
        int pad = Math.round(8 * density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        textView.setBackground(background);
        popup = new PopupWindow(textView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x;
        int y;
        switch (builder.gravity) {
            case Gravity.TOP:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                y = loc[1] - h;
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = loc[0] - w;
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = loc[0] + anchor.getWidth();
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
            default:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                y = loc[1] + anchor.getHeight();
                break;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static final class Builder {
        private final View anchorView;
        private CharSequence text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private float cornerRadius;
        private int gravity = Gravity.BOTTOM;
        private boolean cancelable;
        private boolean dismissOnClick;
        private Typeface typeface;

        public Builder(View anchorView) {
            this.anchorView = anchorView;
        }

        /** The style (attributes of the library) is not read by this stand-in. */
        public Builder(View anchorView, int styleRes) {
            this(anchorView);
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setText(int textRes) {
            this.text = anchorView.getContext().getString(textRes);
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Shows a tooltip built from the settings so far. */
        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
