/*
 * Dismisses the portrait activity's loading dialog when one exists; the dialog object stays in the
 * field, so the matching show runnable reuses it later.
 */
package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

public class HidePortraitLoadingRunnable implements Runnable {
    public final VnptPortraitActivity activity;

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

    }

    public HidePortraitLoadingRunnable(VnptPortraitActivity activity) {
        this.activity = activity;
    }
}
