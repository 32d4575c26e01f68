/*
 * Closes the screen: a click finishes the activity that hosts the given FrontCaptureFragment, with
 * no double-click guard.
 */
package app.ekyc.capture;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final FrontCaptureFragment host;

    public CloseClickListener(FrontCaptureFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.getActivity().finish();
    }
}
