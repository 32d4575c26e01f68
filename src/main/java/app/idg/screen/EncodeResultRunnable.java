package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

/**
 * Posted after the face verify call: hides the loading dialog and returns the results.
 */
public class EncodeResultRunnable implements Runnable {
    public final VnptPortraitActivity activity;

    public EncodeResultRunnable(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new HidePortraitLoadingRunnable(activity).run();
        VnptPortraitActivity.returnResult(activity);
    }
}
