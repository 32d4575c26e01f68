package app.ekyc.capture;

import android.view.MotionEvent;
import android.view.View;

import app.idg.screen.BaseCaptureActivity;
import app.idg.state.SdkUtils;

/**
 * Tap to focus: a tap on the capture screen focuses the camera at that point.
 */
public class TouchFocusListener implements View.OnTouchListener {
    public final BaseFragment2 host;

    public TouchFocusListener(BaseFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BaseCaptureActivity activity = host.getHostActivity();
        if (activity != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The point is passed as a fraction of the touched view, so it maps onto the preview.
            float x = v.getWidth() > 0 ? event.getX() / v.getWidth() : 0.5f;
            float y = v.getHeight() > 0 ? event.getY() / v.getHeight() : 0.5f;
            if (SdkUtils.isCamera2Supported()) {
                if (activity.camera2Fragment != null) {
                    activity.camera2Fragment.focusAt(x, y);
                }
            } else if (activity.cameraFragment != null) {
                activity.cameraFragment.focusAt(x, y);
            }
        }
        return true;
    }
}
