// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Base of the dialogs: a card with a coloured icon, an optional image, a title, a message and a row
 * of buttons, all built in code. A button runs its Closure and then closes the dialog.
 */
@SuppressWarnings("unchecked")
public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout body;
    protected final TextView icon;
    protected final ImageView image;
    protected final TextView title;
    protected final TextView message;
    protected final LinearLayout buttons;

    public AwesomeDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, pad);
        body.setBackgroundColor(Color.WHITE);
        body.setMinimumWidth(dp(280));

        // The icon here is a TextView holding the symbol from getIconText on a coloured circle,
        // unlike AwesomeDialog, whose icon is an image set from a drawable.
        icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(28);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getColor());
        icon.setBackground(circle);
        icon.setText(getIconText());
        body.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));

        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setVisibility(View.GONE);
        body.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, pad / 2, 0, pad / 4);
        title.setVisibility(View.GONE);
        body.addView(title);

        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.DKGRAY);
        message.setVisibility(View.GONE);
        body.addView(message);

        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad / 2, 0, 0);
        body.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(body);
    }

    /** Colour of the icon circle and of the buttons. */
    protected abstract int getColor();

    /** The symbol drawn in the icon circle. */
    protected abstract String getIconText();

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Adds a hidden button; it is shown once its text or its click is set. */
    protected Button addButton(String defaultText) {
        Button button = new Button(context);
        button.setText(defaultText);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(getColor());
        button.setAllCaps(false);
        button.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(dp(4), 0, dp(4), 0);
        buttons.addView(button, lp);
        return button;
    }

    protected T setButtonText(Button button, CharSequence text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        if (!button.hasOnClickListeners()) {
            // A button shown without a Closure just closes the dialog.
            setButtonClick(button, null);
        }
        return (T) this;
    }

    protected T setButtonClick(final Button button, final Closure closure) {
        button.setTag(closure);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closure != null) {
                    closure.exec();
                }
                hide();
            }
        });
        return (T) this;
    }

    public T setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return (T) this;
    }

    public T setTitle(int textRes) {
        return setTitle(context.getString(textRes));
    }

    public T setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return (T) this;
    }

    public T setMessage(int textRes) {
        return setMessage(context.getString(textRes));
    }

    /** Shows a picture (a banner) above the title. */
    public T setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return (T) this;
    }

    public T setImage(int drawableRes) {
        return setImage(context.getResources().getDrawable(drawableRes));
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void hide() {
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
