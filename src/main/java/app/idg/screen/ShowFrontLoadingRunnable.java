/*
 * Shows the front activity's loading dialog, creating it on first use as an indeterminate
 * ProgressDialog with an empty title and the loading string, which outside taps cannot dismiss.
 * Later runs reuse the stored dialog, so these settings are made once per activity; the hide
 * runnable dismisses it without clearing the field.
 */
package app.idg.screen;

import android.app.ProgressDialog;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptFrontActivity;

public class ShowFrontLoadingRunnable implements Runnable {
    public final VnptFrontActivity activity;

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.show();
        } else {
            this.activity.progressDialog = new ProgressDialog(this.activity, 2);
            this.activity.progressDialog.setProgressStyle(0);
            this.activity.progressDialog.setTitle("");
            this.activity.progressDialog.setMessage(this.activity.getString(R.string.str_loading));
            this.activity.progressDialog.setIndeterminate(true);
            this.activity.progressDialog.setCanceledOnTouchOutside(false);
            this.activity.progressDialog.show();
        }

    }

    public ShowFrontLoadingRunnable(VnptFrontActivity activity) {
        this.activity = activity;
    }
}
