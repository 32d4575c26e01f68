/*
 * Copies the camera fragment's current frame into the portrait fragment's currentFrame for the
 * single-angle task.
 */
package app.ekyc.capture;

public class PortraitStatusUpdater implements Runnable {
    public final PortraitFragment2.SingleAngleTask owner;

    public PortraitStatusUpdater(PortraitFragment2.SingleAngleTask owner) {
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
