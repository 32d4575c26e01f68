/*
 * Reacts to the end of a guide animation in the two-angle liveness flow by either finishing the
 * owner task or moving the guide to the next step and direction. On both end and cancel it clears
 * the owner's direction-sent flag, so the task can send another direction afterwards.
 */
package app.ekyc.capture;

import android.animation.Animator;
import android.util.Log;

import app.face.blazeface.TurnDirection;

public class LivenessAnimationListenerTwo implements Animator.AnimatorListener {
    public final PortraitFragment2.TwoAngleTask owner;
    public final String[] steps;
    /**
     * Guide step shown when the animation ends on a step that is not final.
     */
    public final int index;
    /**
     * Direction the owner expects next, applied only when the animation ends on a step that is not
     * final.
     */
    public final TurnDirection newDirection;

    public LivenessAnimationListenerTwo(PortraitFragment2.TwoAngleTask owner, String[] steps, int index, TurnDirection newDirection) {
        this.owner = owner;
        this.steps = steps;
        this.index = index;
        this.newDirection = newDirection;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        // Only the first entry of steps is checked; "straight" there is treated as the final step,
        // so the task is marked finished instead of advancing.
        if (steps[0].equals("straight")) {
            Log.d("IDG_PortraitAdvan", "live face isDoneProcessing");
            PortraitFragment2.TwoAngleTask.setFinished(owner, true);
        } else {
            PortraitFragment2.updateGuideStep(owner.portrait, index);
            owner.direction = newDirection;
        }

        // Clearing the flag after either branch lets the owner send the next direction.
        PortraitFragment2.TwoAngleTask.setDirectionSent(owner, false);
    }

    @Override public void onAnimationCancel(Animator animation) {
        PortraitFragment2.TwoAngleTask.setDirectionSent(owner, false);
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
