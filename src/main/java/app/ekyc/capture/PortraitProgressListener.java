/*
 * Copies each frame of a progress animation onto the portrait fragment's progress bar for the
 * single-angle task.
 */
package app.ekyc.capture;

import android.animation.ValueAnimator;

public class PortraitProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final PortraitFragment2.SingleAngleTask owner;

    public PortraitProgressListener(PortraitFragment2.SingleAngleTask owner) {
        this.owner = owner;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes an Integer, so the animator must produce int values; a float animator
        // would throw ClassCastException.
        owner.portrait.progressBar.setProgress((int) animation.getAnimatedValue());
    }
}
