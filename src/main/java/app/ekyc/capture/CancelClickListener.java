/*
 * Handles the cancel tap on the portrait capture screen: unless clicks are blocked, it marks
 * liveness as done, interrupts a liveness task that has not finished, and flags cancellation on
 * the camera fragment that the current flow uses.
 */
package app.ekyc.capture;

import android.os.AsyncTask;
import android.view.View;

import app.idg.screen.BaseCaptureActivity;
import app.idg.state.SdkUtils;

public class CancelClickListener implements View.OnClickListener {
    public final PortraitFragment owner;

    public CancelClickListener(PortraitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isClickBlocked())
            return;

        PortraitFragment.setLivenessDone(owner, true);
        // Cancelling with true interrupts a task that is still running; a finished task is left
        // alone, and a null task is skipped.
        if(owner.livenessTask != null &&
                !(owner.livenessTask.getStatus().compareTo(AsyncTask.Status.FINISHED) == 0)){
            owner.livenessTask.cancel(true);
        }
        if (owner.getHostActivity() != null) {
            boolean alternateFlow = SdkUtils.useAlternateFlow();
            BaseCaptureActivity capture = owner.getHostActivity();
            if (alternateFlow) {
                capture.cameraFragment.setCancelled(true);
            } else {
                capture.camera2Fragment.setCancelled(true);
            }
        }
    }
}
