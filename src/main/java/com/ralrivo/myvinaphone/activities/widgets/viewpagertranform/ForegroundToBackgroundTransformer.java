/*
 * Page transform that scales and shifts each page from its position offset, pivoting on the page
 * centre so that scaling shrinks it in place.
 */
package com.ralrivo.myvinaphone.activities.widgets.viewpagertranform;

import android.view.View;

public class ForegroundToBackgroundTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        // The helper min keeps the larger value, so scale never drops below 0.5: position -0.6
        // gives 0.4, which is raised to 0.5.
        final float scale = min(position > 0 ? 1f : Math.abs(1f + position), 0.5f);

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }

    private static final float min(float val, float min) {
        return val < min ? min : val;
    }
}
