/*
 * A draggable floating guide button that the caller adds to a parent at runtime. setViewGroup
 * places it 15dp from the right and 80dp from the top, sets its click listener, adds it to the
 * parent and installs a touch listener. The touch listener moves the view with the finger and
 * turns a short tap into a click. Its Glide-loaded icon comes from init in the only constructor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3GuideFloatButton extends RelativeLayout {
    private ViewGroup viewGroup;
    private ImageView imageView;

    /**
     * Only a Context constructor exists, so this view can't be inflated from XML and must be
     * created in code.
     */
    public UIV3GuideFloatButton(Context context) {
        super(context);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_float_button, this);
        imageView = view.findViewById(R.id.image_avatar);
        Glide.with(getContext()).load(R.drawable.ic_guide_uiv3).into(imageView);
    }

    /**
     * Must be called once after construction; the ALIGN_PARENT_RIGHT rule and margins only take
     * effect if the parent is a RelativeLayout.
     */
    public void setViewGroup(ViewGroup viewGroup,OnClickListener onClickListener){
        this.viewGroup = viewGroup;
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenSizeUtils.dpToPx(15,getContext());
        layoutParams.topMargin = ScreenSizeUtils.dpToPx(80,getContext());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        setLayoutParams(layoutParams);

        setOnClickListener(onClickListener);
        this.viewGroup.addView(this);
        setOnTouchListener(new OnTouchListener() {
            private long time=0;
            private boolean hasMoved=false;

            float dX, dY,previousX,previousY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the view's own click handling never runs
                // and the click listener fires only through performClick on ACTION_UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dX = event.getRawX();
                        dY = event.getRawY();
                        // Stores the offset from the finger to the view's edge, e.g. view x=300
                        // and touch rawX=320 give previousX=-20, so later moves keep that gap.
                        previousX = v.getX()-dX;
                        previousY = v.getY()-dY;
                        hasMoved = false;
                        time = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float v1 = event.getRawX() - dX;
                        float v2 = event.getRawY() - dY;
                        // Checks only the move since the previous event, so a tap counts as a drag
                        // once a single step exceeds 5px on either axis; many smaller steps never
                        // set it.
                        if (Math.pow(v1, 2) > Math.pow(5, 2) || Math.pow(v2, 2) > Math.pow(5, 2))
                            hasMoved = true;

                        dX = event.getRawX();
                        dY = event.getRawY();
                        v.setY(event.getRawY() + previousY);
                        // Continuing the example, a finger at rawX=400 puts the view at x=380.
                        v.setX(event.getRawX() + previousX);
                        break;

                    case MotionEvent.ACTION_UP:
                        // A press shorter than 1000 ms with no large step counts as a tap.
                        if ((System.currentTimeMillis() - time) < 1000 && !hasMoved) {
                            v.performClick();
                            return false;
                        }
                        break;
                }
                return true;
            }
        });
    }
}
