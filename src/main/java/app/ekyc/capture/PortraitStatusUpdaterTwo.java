/*
 * Copies the camera fragment's current frame into the portrait fragment's currentFrame for the
 * two-angle task.
 */
package app.ekyc.capture;

public class PortraitStatusUpdaterTwo implements Runnable {
    public final PortraitFragment2.TwoAngleTask owner;

    public PortraitStatusUpdaterTwo(PortraitFragment2.TwoAngleTask owner) {
        this.owner = owner;
    }

    @Override public void run() {
        // When the host activity or its camera fragment is null, nothing changes and currentFrame
        // keeps its previous value.
        if (owner.portrait.getHostActivity() != null && owner.portrait.getHostActivity().cameraFragment != null) {
            owner.portrait.currentFrame = owner.portrait.getHostActivity().cameraFragment.getCurrentFrame();
        }
    }
}
