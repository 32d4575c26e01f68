// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Notice dialog (with an optional banner picture) with positive and neutral buttons. */
public class AwesomeNoticeDialog extends AwesomeDialogBuilder<AwesomeNoticeDialog> {
    private final Button positiveButton;
    private final Button neutralButton;

    public AwesomeNoticeDialog(Context context) {
        super(context);
        neutralButton = addButton("");
        positiveButton = addButton("");
    }

    @Override
    protected int getColor() {
        return Color.rgb(0x00, 0x89, 0x7B);
    }

    @Override
    protected String getIconText() {
        return "i";
    }

    /** Shows or hides the banner: the icon circle and the picture above the title. */
    public AwesomeNoticeDialog setShowBanner(boolean show) {
        icon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            image.setVisibility(View.GONE);
        } else if (image.getDrawable() != null) {
            image.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AwesomeNoticeDialog setPositiveButtonText(CharSequence text) {
        return setButtonText(positiveButton, text);
    }

    public AwesomeNoticeDialog setNeutralButtonText(CharSequence text) {
        return setButtonText(neutralButton, text);
    }

    public AwesomeNoticeDialog setPositiveButtonClick(Closure closure) {
        return setButtonClick(positiveButton, closure);
    }

    public AwesomeNoticeDialog setNeutralButtonClick(Closure closure) {
        return setButtonClick(neutralButton, closure);
    }
}
