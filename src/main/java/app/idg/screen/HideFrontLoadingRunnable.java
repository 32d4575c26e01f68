/*
 * Dismisses the front activity's loading dialog when one exists; the dialog object stays in the
 * field, so the matching show runnable reuses it later.
 */
package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptFrontActivity;

public class HideFrontLoadingRunnable implements Runnable {
    public final VnptFrontActivity activity;

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

    }

    public HideFrontLoadingRunnable(VnptFrontActivity activity) {
        this.activity = activity;
    }
}
