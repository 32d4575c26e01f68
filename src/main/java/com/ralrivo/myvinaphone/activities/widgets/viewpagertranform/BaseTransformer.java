package com.ralrivo.myvinaphone.activities.widgets.viewpagertranform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: resets the page's transform, hides pages that are fully off
 * screen, then lets the subclass transform the page for its position (-1 left, 0 centre, 1 right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Undo the pager's own sliding, so the subclass places the page itself
        page.setTranslationX(-width * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
