// Stand-in for FragmentAnimations (com.labo.kaji:fragmentanimations), which no registry here serves.
package com.labo.kaji.fragmentanimations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A 3D flip of a fragment's view round its centre: an entering view turns in from 90 degrees to
 * flat, a leaving one turns out from flat to -90 degrees, towards the given direction.
 */
public class FlipAnimation extends Animation {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final int direction;
    private final boolean enter;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public static FlipAnimation create(int direction, boolean enter, long duration) {
        FlipAnimation animation = new FlipAnimation(direction, enter);
        animation.setDuration(duration);
        return animation;
    }

    public FlipAnimation(int direction, boolean enter) {
        this.direction = direction;
        this.enter = enter;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float angle = enter ? 90f * (1f - interpolatedTime) : -90f * interpolatedTime;
        if (direction == DOWN || direction == RIGHT) {
            angle = -angle;
        }
        camera.save();
        if (direction == UP || direction == DOWN) {
            camera.rotateX(angle);
        } else {
            camera.rotateY(angle);
        }
        Matrix matrix = t.getMatrix();
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        t.setAlpha(Math.abs(angle) >= 89.9f ? 0f : 1f);
    }
}
