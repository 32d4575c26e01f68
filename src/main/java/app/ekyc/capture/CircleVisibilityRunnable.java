/*
 * Switches the PortraitFragment's capture overlay between two looks: the blue circle with the
 * capture button shown, or the red circle with the button hidden. It touches views, so
 * PortraitFragment.updateCircleState posts it to the UI thread.
 */
package app.ekyc.capture;

import android.view.View;

public class CircleVisibilityRunnable implements Runnable {

    public final boolean showBlueCircle;
    public final PortraitFragment owner;

    public CircleVisibilityRunnable(PortraitFragment owner, boolean showBlueCircle) {
        this.owner = owner;
        this.showBlueCircle = showBlueCircle;
    }

    @Override
    public void run() {
        if (this.showBlueCircle) {
            this.owner.circleRedView.setVisibility(View.GONE);
            this.owner.circleBlueView.setVisibility(View.VISIBLE);
            this.owner.btnCapture.setVisibility(View.VISIBLE);
        } else {
            this.owner.circleRedView.setVisibility(View.VISIBLE);
            this.owner.circleBlueView.setVisibility(View.GONE);
            // INVISIBLE hides the button but keeps its layout space, unlike the GONE used for the
            // circles.
            this.owner.btnCapture.setVisibility(View.INVISIBLE);
        }
    }
}
