// Stand-in for LoadToast (net.steamcrafted:load-toast), which no registry here serves.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "toast" with a spinner and a text, laid over the top of the activity's window.
 * success() and error() replace the showing toast's spinner with a check or a cross and close it a second later.
 */
public class LoadToast {
    private static final long RESULT_DELAY = 1000;

    private final Activity activity;
    private final LinearLayout view;
    private final ProgressBar progress;
    private final TextView mark;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public LoadToast(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        activity = (Activity) c;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(8 * density);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad, pad * 2, pad);
        background.setColor(Color.WHITE);
        background.setCornerRadius(24 * density);
        view.setBackground(background);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = Math.round(24 * density);
        view.addView(progress, new LinearLayout.LayoutParams(size, size));
        mark = new TextView(context);
        mark.setVisibility(View.GONE);
        mark.setTextSize(18);
        view.addView(mark, new LinearLayout.LayoutParams(size, size));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        view.addView(text);
        view.setVisibility(View.GONE);
    }

    private void attach() {
        if (view.getParent() == null) {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            root.addView(view, lp);
        }
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    public LoadToast setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        mark.setTextColor(color);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        view.setTranslationY(pixels);
        return this;
    }

    /** Shows the toast with its spinner. */
    public LoadToast show() {
        handler.removeCallbacks(hideTask);
        attach();
        progress.setVisibility(View.VISIBLE);
        mark.setVisibility(View.GONE);
        // The toast appears at once in this stub, with no animation, while the library's LoadToast
        // slides it in from the top of the window.
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        return this;
    }

    public void success() {
        showResult("\u2713");
    }

    public void error() {
        showResult("\u2717");
    }

    /** The showing toast's outcome, a second before it leaves; a toast that is not showing stays hidden. */
    private void showResult(String symbol) {
        if (view.getVisibility() != View.VISIBLE || progress.getVisibility() != View.VISIBLE) {
            return;
        }
        // In this stub the outcome is a plain Unicode check or cross in a text view, and the toast
        // later just disappears, whereas the library's LoadToast shows its own animated success
        // and error icons and animates the toast out.
        progress.setVisibility(View.GONE);
        mark.setText(symbol);
        mark.setVisibility(View.VISIBLE);
        handler.postDelayed(hideTask, RESULT_DELAY);
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        view.setVisibility(View.GONE);
    }
}
