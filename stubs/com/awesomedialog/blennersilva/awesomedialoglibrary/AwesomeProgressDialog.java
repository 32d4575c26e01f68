// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A busy dialog: a spinning progress bar with an optional title and message. */
public class AwesomeProgressDialog extends UIV3AwesomeDialogBuilder<AwesomeProgressDialog> {
    public AwesomeProgressDialog(Context context) {
        super(context);
        icon.setVisibility(View.GONE);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        body.addView(progress, 0, new LinearLayout.LayoutParams(dp(56), dp(56)));
    }

    @Override
    protected int getColor() {
        return Color.rgb(0x19, 0x76, 0xD2);
    }

    @Override
    protected String getIconText() {
        return "";
    }
}
