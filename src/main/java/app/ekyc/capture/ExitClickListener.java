/*
 * Closes the owner's activity on click, first clearing the result listener field on whichever
 * camera fragment SdkUtils.useAltSession selects.
 */
package app.ekyc.capture;

import android.view.View;

import app.idg.state.SdkUtils;

/**
 * Click listener for exit button to finish the activity
 */
public class ExitClickListener implements View.OnClickListener {
    public final PortraitFragment2 owner;

    public ExitClickListener(PortraitFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // With no host activity the listener reset is skipped, but finish still runs through
        // getActivity().
        if (this.owner.getHostActivity() != null) {
            if (SdkUtils.useAltSession()) {
                this.owner.getHostActivity().cameraFragment.listener = null;
            } else {
                this.owner.getHostActivity().camera2Fragment.resultListener = null;
            }
        }
        this.owner.getActivity().finish();
    }
}
