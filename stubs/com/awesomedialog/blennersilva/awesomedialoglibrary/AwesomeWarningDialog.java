// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/** Orange dialog with one button that runs its Closure and closes the dialog. */
public class AwesomeWarningDialog extends AwesomeDialogBuilder<AwesomeWarningDialog> {
    private final Button warningButton;

    public AwesomeWarningDialog(Context context) {
        super(context);
        warningButton = addButton("OK");
        warningButton.setVisibility(View.VISIBLE);
        setButtonClick(warningButton, null);
    }

    @Override
    protected int getColor() {
        return Color.rgb(0xF5, 0x7C, 0x00);
    }

    @Override
    protected String getIconText() {
        return "!";
    }

    public AwesomeWarningDialog setButtonText(CharSequence text) {
        return setButtonText(warningButton, text);
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure closure) {
        return setButtonClick(warningButton, closure);
    }
}
