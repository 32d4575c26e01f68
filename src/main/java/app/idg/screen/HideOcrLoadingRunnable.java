/*
 * Dismisses the OCR activity's loading dialog when one exists; the dialog object stays in the
 * field, so the matching show runnable reuses it later.
 */
package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptOcrActivity;

public class HideOcrLoadingRunnable implements Runnable {
    public final VnptOcrActivity activity;

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

    }

    public HideOcrLoadingRunnable(VnptOcrActivity activity) {
        this.activity = activity;
    }
}
