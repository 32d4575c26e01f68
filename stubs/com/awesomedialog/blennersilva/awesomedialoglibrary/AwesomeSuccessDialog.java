// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Green dialog; its positive, negative and neutral buttons are shown once their text or click is set. */
public class AwesomeSuccessDialog extends AwesomeDialogBuilder<AwesomeSuccessDialog> {
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;

    public AwesomeSuccessDialog(Context context) {
        super(context);
        neutralButton = addButton("");
        negativeButton = addButton("");
        positiveButton = addButton("");
    }

    @Override
    protected int getColor() {
        return Color.rgb(0x38, 0x8E, 0x3C);
    }

    @Override
    protected String getIconText() {
        return "\u2713";
    }

    public AwesomeSuccessDialog setPositiveButtonText(CharSequence text) {
        return setButtonText(positiveButton, text);
    }

    public AwesomeSuccessDialog setNegativeButtonText(CharSequence text) {
        return setButtonText(negativeButton, text);
    }

    public AwesomeSuccessDialog setNeutralButtonText(CharSequence text) {
        return setButtonText(neutralButton, text);
    }

    public AwesomeSuccessDialog setPositiveButtonClick(Closure closure) {
        return setButtonClick(positiveButton, closure);
    }

    public AwesomeSuccessDialog setNegativeButtonClick(Closure closure) {
        return setButtonClick(negativeButton, closure);
    }

    public AwesomeSuccessDialog setNeutralButtonClick(Closure closure) {
        return setButtonClick(neutralButton, closure);
    }
}
