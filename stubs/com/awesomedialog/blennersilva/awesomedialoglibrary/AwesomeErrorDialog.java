// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Red dialog with one button that runs its Closure and closes the dialog. */
public class AwesomeErrorDialog extends AwesomeDialogBuilder<AwesomeErrorDialog> {
    private final Button errorButton;
    private String additionalInfo;

    public AwesomeErrorDialog(Context context) {
        super(context);
        errorButton = addButton("OK");
        errorButton.setVisibility(View.VISIBLE);
        setButtonClick(errorButton, null);
    }

    @Override
    protected int getColor() {
        return Color.rgb(0xD3, 0x2F, 0x2F);
    }

    @Override
    protected String getIconText() {
        return "!";
    }

    public AwesomeErrorDialog setButtonText(CharSequence text) {
        return setButtonText(errorButton, text);
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        return setButtonClick(errorButton, closure);
    }

    /** Extra text kept with the dialog (shown under the message when not empty). */
    public AwesomeErrorDialog setAdditionalInfo(String info) {
        additionalInfo = info;
        if (info != null && info.length() > 0) {
            CharSequence text = message.getText();
            message.setText(text == null || text.length() == 0 ? info : text + "\n" + info);
            message.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
