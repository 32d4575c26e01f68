package app.ekyc.capture;

/**
 * Run on the UI thread for the Camera1 preview: hands the current preview frame to the waiting
 * liveness task.
 */
public class FrameFetchRunnable implements Runnable {
    public final PortraitFragment.LivenessTask task;

    public FrameFetchRunnable(PortraitFragment.LivenessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PortraitFragment portrait = task.portrait;
        if (portrait.getHostActivity() != null && portrait.getHostActivity().cameraFragment != null) {
            portrait.currentFrame = portrait.getHostActivity().cameraFragment.getCurrentFrame();
        }
    }
}
