// Stand-in for blennerSilva AwesomeDialog (com.github.blennerSilva:AwesomeDialog), which no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

/** Base of the dialogs that the wallet's UIV3 screens hold (the progress dialog). */
public abstract class UIV3AwesomeDialogBuilder<T extends UIV3AwesomeDialogBuilder<T>> extends AwesomeDialogBuilder<T> {
    public UIV3AwesomeDialogBuilder(Context context) {
        super(context);
    }
}
