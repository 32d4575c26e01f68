// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Blue dialog with positive, negative and neutral buttons, each shown once its text or click is set. */
public class AwesomeInfoDialog extends AwesomeDialogBuilder<AwesomeInfoDialog> {
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;

    public AwesomeInfoDialog(Context context) {
        super(context);
        neutralButton = addButton("");
        negativeButton = addButton("");
        positiveButton = addButton("");
    }

    @Override
    protected int getColor() {
        return Color.rgb(0x19, 0x76, 0xD2);
    }

    @Override
    protected String getIconText() {
        return "i";
    }

    public AwesomeInfoDialog setPositiveButtonText(CharSequence text) {
        return setButtonText(positiveButton, text);
    }

    public AwesomeInfoDialog setNegativeButtonText(CharSequence text) {
        return setButtonText(negativeButton, text);
    }

    public AwesomeInfoDialog setNeutralButtonText(CharSequence text) {
        return setButtonText(neutralButton, text);
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        return setButtonClick(positiveButton, closure);
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure closure) {
        return setButtonClick(negativeButton, closure);
    }

    public AwesomeInfoDialog setNeutralButtonClick(Closure closure) {
        return setButtonClick(neutralButton, closure);
    }

    /** Hides the buttons that were given no Closure, leaving only the ones with an action. */
    public AwesomeInfoDialog hideAnotherButton() {
        for (Button button : new Button[]{positiveButton, negativeButton, neutralButton}) {
            if (button.getTag() == null) {
                button.setVisibility(View.GONE);
            }
        }
        return this;
    }
}
