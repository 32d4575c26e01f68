/*
 * Draws a threshold bar with up to three stacked ProgressBars and marker views, in several display
 * modes. init inflates the layout, hides the third bar and creates two marker fields without
 * attaching them. setMarginDisAll positions and attaches both field markers and fills all three
 * bars. After it, setMarginDisActive and setMarginDisable only swap which bars and markers are
 * visible. setMarginActive and setMarginTotal each build and attach their own new local marker, so
 * their markers are not touched by the visibility methods.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3IndentifiProgressBarNew extends RelativeLayout {

    private RelativeLayout root;
    private FrameLayout frameLayout;
    private UIV3ProgressIndicatorNew lever1;
    private UIV3ProgressIndicatorNew lever2;
    private int moneyLevel1;
    private int moneyLevel2;
    private int moneyLevel3;
    private int moneyCurrentLevel;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private ProgressBar progressBar3;

    public UIV3IndentifiProgressBarNew(Context context) {
        super(context);
        init();
    }

    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * progress3 starts hidden; only setMarginDisable shows it.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_indentifi_progress_new, this);
        root = (RelativeLayout) view.findViewById(R.id.root);
        frameLayout = (FrameLayout) view.findViewById(R.id.frame);
        progressBar1 = (ProgressBar) findViewById(R.id.progress1);
        progressBar2 = (ProgressBar) findViewById(R.id.progress2);
        progressBar3 = (ProgressBar) findViewById(R.id.progress3);
        progressBar3.setVisibility(GONE);
        lever1 = new UIV3ProgressIndicatorNew(getContext());
        lever2 = new UIV3ProgressIndicatorNew(getContext());
    }

    /**
     * Of the three thresholds, only moneyLevel2 drives a position here; the stored moneyLevel3 is
     * replaced by the fixed scale.
     */
    public void setMarginActive(int widthContainer, int moneyLevel1, int moneyLevel2, int moneyLevel3, int moneyCurrentLevel) {
        this.moneyLevel1 = moneyLevel1;
        this.moneyLevel2 = moneyLevel2;
        this.moneyLevel3 = moneyLevel3;
        // the bar always uses a fixed scale of 50
        this.moneyLevel3 = 50;
        this.moneyCurrentLevel = moneyCurrentLevel;

        // This local marker shadows the lever2 field, so the field keeps its state.
        // setMarginDisActive and setMarginDisable never reach this marker. Its label gets
        // moneyCurrentLevel while its position comes from moneyLevel2.
        UIV3ProgressIndicatorNew lever2 = new UIV3ProgressIndicatorNew(getContext());
        lever2.setNormal(moneyCurrentLevel);


        // Unlike setMarginTotal, no marker text length is subtracted, e.g. (1000 - 24) / 50 = 19
        // px per unit, so a moneyLevel2 of 20 places the marker 380 px in.
        int widthpx = widthContainer - ScreenSizeUtils.dpToPx(16, getContext()) / 2;
        int Level1px = widthpx / this.moneyLevel3;

        RelativeLayout.LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMarginStart(Level1px * moneyLevel2);
        lever2.setLayoutParams(layoutParams2);

        // ProgressBar clamps progress to its max, so a current amount above 50 simply shows a full
        // bar.
        progressBar1.setMax(this.moneyLevel3);
        progressBar1.setProgress(moneyCurrentLevel);
        progressBar2.setMax(this.moneyLevel3);
        progressBar2.setProgress(moneyCurrentLevel);

        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dpToPx(6, getContext()));
        layoutParams1.setMarginStart(ScreenSizeUtils.dpToPx(16, getContext()) / 2);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        frameLayout.setLayoutParams(layoutParams1);

        root.addView(lever2);
    }

    /**
     * Reads moneyLevel2 saved by an earlier setMargin* call, or 0 if none ran. The visibility
     * changes show on screen only after setMarginDisAll has attached the field markers.
     */
    public void setMarginDisActive() {
        lever2.setNormal(moneyLevel2);

        lever1.setVisibility(GONE);
        lever2.setVisibility(VISIBLE);
        progressBar1.setVisibility(VISIBLE);
        progressBar2.setVisibility(GONE);
        progressBar3.setVisibility(GONE);
    }


    /**
     * Must precede setMarginDisActive and setMarginDisable, because it is the only method that
     * attaches the lever1 and lever2 fields to root. Calling it twice adds them again and throws.
     */
    public void setMarginDisAll(int widthContainer, int moneyLevel1, int moneyLevel2, int moneyLevel3) {
        this.moneyLevel1 = moneyLevel1;
        this.moneyLevel2 = moneyLevel2;
        this.moneyLevel3 = moneyLevel3;
        // the bar always uses a fixed scale of 50
        this.moneyLevel3 = 50;

        lever1.setLow();
        lever2.setNormal(moneyLevel2);

        int widthpx = widthContainer - ScreenSizeUtils.dpToPx(16, getContext()) / 2;

        // Same per-unit step as setMarginActive, e.g. 976 / 50 = 19 px. Markers land at
        // moneyLevel1 * 19 and moneyLevel2 * 19.
        int Level1px = widthpx / this.moneyLevel3;

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(Level1px * moneyLevel1);
        lever1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMarginStart(Level1px * moneyLevel2);
        lever2.setLayoutParams(layoutParams2);

        // All three bars get the same max and progress, so the later visibility swaps change their
        // look without refilling them.
        progressBar1.setMax(this.moneyLevel3);
        progressBar1.setProgress(moneyLevel2);
        progressBar2.setMax(this.moneyLevel3);
        progressBar2.setProgress(moneyLevel2);
        progressBar3.setMax(this.moneyLevel3);
        progressBar3.setProgress(moneyLevel2);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dpToPx(6, getContext()));
        layoutParams1.setMarginStart(ScreenSizeUtils.dpToPx(16, getContext()) / 2);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        frameLayout.setLayoutParams(layoutParams1);

        root.addView(lever1);
        root.addView(lever2);
    }

    /**
     * Shows both markers and only the third bar, with lever2 relabelled from moneyLevel2 through
     * setLowNormal.
     */
    public void setMarginDisable() {
        lever2.setLowNormal(moneyLevel2);

        lever1.setVisibility(VISIBLE);
        lever2.setVisibility(VISIBLE);
        progressBar1.setVisibility(GONE);
        progressBar2.setVisibility(GONE);
        progressBar3.setVisibility(VISIBLE);
    }

    /**
     * left is used as a pixel offset, not a money value. The bar's max is level3, not the fixed 50
     * used by the other modes.
     */
    public void setMarginTotal(int left, int level1, int level2, int level3, int lever) {
        progressBar2.setVisibility(GONE);
        this.moneyLevel1 = level1;
        this.moneyLevel2 = level2;
        this.moneyLevel3 = level3;
        this.moneyCurrentLevel = lever;

        UIV3ProgressIndicatorNew lever3 = new UIV3ProgressIndicatorNew(getContext());
        lever3.setNormal(lever);

        // The marker starts at left minus its own text length minus 8dp, e.g. 600 - 90 - 24 = 486
        // px, so its text ends just before left.
        int widthpx = left - lever3.getLengthText() - ScreenSizeUtils.dpToPx(16, getContext()) / 2;

        RelativeLayout.LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMarginStart(widthpx);
        lever3.setLayoutParams(layoutParams3);

        progressBar1.setMax(level3);
        progressBar1.setProgress(lever);

        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dpToPx(6, getContext()));
        // Ending the frame a text length short of the parent's end leaves room for the marker text
        // past the bar.
        layoutParams1.setMarginEnd(lever3.getLengthText());
        layoutParams1.setMarginStart(ScreenSizeUtils.dpToPx(16, getContext()) / 2);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        frameLayout.setLayoutParams(layoutParams1);

        root.addView(lever3);
    }
}
