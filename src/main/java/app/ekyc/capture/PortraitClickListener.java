/*
 * Click handler that deactivates the portrait fragment, stops its camera through the state
 * callback, and then starts the portrait task again if the fragment is in the PORTRAIT stage.
 */
package app.ekyc.capture;

import android.view.View;

public class PortraitClickListener implements View.OnClickListener {
    public final PortraitFragment2 portrait;

    public PortraitClickListener(PortraitFragment2 portraitFragment) {
        this.portrait = portraitFragment;
    }

    @Override public void onClick(View v) {
        PortraitFragment2.setActive(portrait, false);
        portrait.stateCallback.onStopCamera();

        // The stage and activity flag are read only after deactivation and the camera stop, so
        // startTask never runs before those two steps.
        if (!portrait.isActive && portrait.currentState == PortraitFragment2.CaptureStage.PORTRAIT
        ) {
            portrait.startTask();
        }
    }
}
