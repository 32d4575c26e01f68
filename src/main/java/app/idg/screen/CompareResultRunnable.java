package app.idg.screen;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

/**
 * Posted after the face compare when no face is registered: hides the loading dialog. The result
 * itself is returned by the capture flow.
 */
public class CompareResultRunnable implements Runnable {
    public final VnptPortraitActivity activity;

    public CompareResultRunnable(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new HidePortraitLoadingRunnable(activity).run();
    }
}
