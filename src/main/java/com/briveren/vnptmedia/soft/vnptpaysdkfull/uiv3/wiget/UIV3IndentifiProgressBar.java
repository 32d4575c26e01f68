/*
 * Draws a horizontal bar with three marker views placed along it in proportion to three money
 * thresholds, under which two stacked ProgressBars are filled to the current amount. Every
 * constructor runs init, which inflates the layout into this view and creates the markers without
 * attaching them. setMargin then needs the container width in pixels: it positions the markers,
 * scales both bars to the highest threshold and attaches the markers. switchLevel later animates
 * only the second bar, on the same scale.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ProgressBarAnimation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3IndentifiProgressBar extends RelativeLayout {

    private RelativeLayout root;
    private FrameLayout frameLayout;
    private UIV3ProgressIndicator lever1;
    private UIV3ProgressIndicator lever2;
    private UIV3ProgressIndicator lever3;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private int moneyLevel1;
    private int moneyLevel2;
    private int moneyLevel3;
    private int moneyCurrentLevel;

    public UIV3IndentifiProgressBar(Context context) {
        super(context);
        init();
    }

    public UIV3IndentifiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3IndentifiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as parent puts root, frame, progress1 and progress2 inside this view;
     * the three markers stay detached until setMargin adds them to root.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_indentifi_progress, this);
        root = (RelativeLayout) view.findViewById(R.id.root);
        frameLayout = (FrameLayout) view.findViewById(R.id.frame);
        lever1 = new UIV3ProgressIndicator(getContext());
        lever2 = new UIV3ProgressIndicator(getContext());
        lever3 = new UIV3ProgressIndicator(getContext());
        progressBar1 = (ProgressBar) findViewById(R.id.progress1);
        progressBar2 = (ProgressBar) findViewById(R.id.progress2);
    }

    public void setMargin(int widthContainer, int moneyLevel1, int moneyLevel2, int moneyLevel3, int moneyCurrentLevel) {
        this.moneyLevel1 = moneyLevel1;
        this.moneyLevel2 = moneyLevel2;
        this.moneyLevel3 = moneyLevel3;
        this.moneyCurrentLevel = moneyCurrentLevel;

        lever1.setMoney(R.drawable.ic_profile_iden_low, moneyLevel1, moneyCurrentLevel);
        lever2.setMoney(R.drawable.ic_profile_iden_normal, moneyLevel2, moneyCurrentLevel);
        lever3.setMoney(R.drawable.ic_profile_iden_high, moneyLevel3, moneyCurrentLevel);

        // Usable track width is the container minus the third marker's text length minus half of
        // 16dp, e.g. 1000 - 100 - 24 = 876 px at a density of 3.
        int widthpx = widthContainer - lever3.getLengthText() - ScreenSizeUtils.dpToPx(16, getContext()) / 2;

        // Pixels per money unit, rounded down by integer division, e.g. 876 / 50 = 17. The third
        // marker then sits at 50 * 17 = 850 rather than 876. A moneyLevel3 of zero throws
        // ArithmeticException.
        int Level1px = widthpx / moneyLevel3;
        RelativeLayout.LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMarginStart(moneyLevel3 * Level1px);
        lever3.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(Level1px * moneyLevel1);
        lever1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMarginStart(Level1px * moneyLevel2);
        lever2.setLayoutParams(layoutParams2);

        // Both bars use moneyLevel3 as their max, so their fill lines up with the marker offsets
        // computed from the same scale.
        progressBar1.setMax(moneyLevel3);
        progressBar1.setProgress(moneyCurrentLevel);
        progressBar2.setMax(moneyLevel3);
        progressBar2.setProgress(moneyCurrentLevel);

        // The frame holding the bars is 6dp tall, starts 8dp in and ends a text length short of
        // the edge, matching the width used for the markers.
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dpToPx(6, getContext()));
        layoutParams1.setMarginEnd(lever3.getLengthText());
        layoutParams1.setMarginStart(ScreenSizeUtils.dpToPx(16, getContext()) / 2);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        frameLayout.setLayoutParams(layoutParams1);

        // Each call adds the same three marker objects to root, so setMargin can run only once per
        // instance: a second addView of a view that already has a parent throws.
        root.addView(lever1);
        root.addView(lever2);
        root.addView(lever3);
    }

    /**
     * Animates only progressBar2 from fromLevel to toLevel over 300 ms. Both values are on the
     * moneyLevel3 scale set by setMargin, and progressBar1 keeps its current fill.
     */
    public void switchLevel(int fromLevel, int toLevel) {
        Animation anim = new ProgressBarAnimation(progressBar2, fromLevel, toLevel);
        anim.setDuration(300);
        progressBar2.startAnimation(anim);
    }
}
