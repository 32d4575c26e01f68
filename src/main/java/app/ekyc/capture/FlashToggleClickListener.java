/*
 * Handles a click on the host FrontCaptureFragment by asking the host activity's camera fragment
 * to take a picture, and drops rapid repeat clicks through isDoubleClick.
 */
package app.ekyc.capture;

import android.view.View;

import app.idg.state.SdkUtils;

public class FlashToggleClickListener implements View.OnClickListener {

    public final FrontCaptureFragment host;

    public FlashToggleClickListener(FrontCaptureFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Returns before touching the camera, so a double tap does not start two captures.
        if (host.isDoubleClick()) {
            return;
        }
        // Ignored without a host activity. Tablets toggle the flash through camera2Fragment, other
        // devices through cameraFragment.
        if (host.getHostActivity() != null) {
            if (SdkUtils.isTablet()) {
                host.getHostActivity().camera2Fragment.takePicture();
            } else {
                host.getHostActivity().cameraFragment.takePicture();
            }
        }
    }
}
