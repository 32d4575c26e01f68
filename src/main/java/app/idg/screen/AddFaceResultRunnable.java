package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

/**
 * Posted after the add-face call: hides the loading dialog and returns the results.
 */
public class AddFaceResultRunnable implements Runnable {
    public final VnptPortraitActivity activity;

    public AddFaceResultRunnable(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new HidePortraitLoadingRunnable(activity).run();
        VnptPortraitActivity.returnResult(activity);
    }
}
