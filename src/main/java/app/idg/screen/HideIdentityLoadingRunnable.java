/*
 * Dismisses the identity activity's loading dialog when one exists; the dialog object stays in the
 * field, so the matching show runnable reuses it later.
 */
package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

public class HideIdentityLoadingRunnable implements Runnable {
    public final VnptIdentityActivity activity;

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

    }

    public HideIdentityLoadingRunnable(VnptIdentityActivity activity) {
        this.activity = activity;
    }
}
