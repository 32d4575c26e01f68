/*
 * Styled button whose typeface and text size come from a numeric style code, and whose background
 * and pressed-state text colors switch between an enabled and a disabled look. The two
 * constructors that take attributes read uiv3_button_transparent_style from XML and pass it to
 * applyStyle. The single-argument constructor skips that, so such a button keeps its inherited
 * typeface until applyStyle is called. The color lists are built in field initializers, which run
 * after the superclass constructor, so getResources is already usable there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextTransparentButton extends AppCompatButton {
    /**
     * Both pairs of colors below line up with these specs by index: index 0 matches whenever the
     * button is not pressed, index 1 while it is pressed.
     */
    int[][] states = new int[][] {
            new int[] {-android.R.attr.state_pressed}, // not pressed
            new int[] {android.R.attr.state_pressed}, // pressed
    };

    /**
     * Index 0 is the resting text color and index 1 the pressed color, matching the order of
     * states.
     */
    int[] colorsContinue = new int[] {
            getResources().getColor(R.color.primary_500),
            getResources().getColor(R.color.primary_600)
    };

    int[] colorsCancel = new int[] {
            getResources().getColor(R.color.sematic_error_500),
            getResources().getColor(R.color.sematic_error_600)
    };

    ColorStateList myContinueList = new ColorStateList(states, colorsContinue);
    ColorStateList myCancelList = new ColorStateList(states, colorsCancel);

    public UIV3TextTransparentButton(Context context) {
        super(context);
    }

    public UIV3TextTransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextTransparentButton);
        // With no attribute set, the default 0 falls to the default branch of applyStyle, which
        // sets the regular font and leaves the inherited text size as it is.
        applyStyle( typedArray.getInt(R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style,0));
        typedArray.recycle();
    }

    public UIV3TextTransparentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextTransparentButton);
        applyStyle( typedArray.getInt(R.styleable.UIV3TextTransparentButton_uiv3_button_transparent_style,0));
        typedArray.recycle();
    }

    public void applyStyle(int style) {
        // Each case loads a font asset by file name, and most set a size in scaled pixels, so the
        // text follows the user's font scale. Codes that share a branch look identical; for
        // example 5, 10 and 13 all give bold at 16sp. A new Typeface is created from assets on
        // every call. Any code not listed, including 0 and negatives, changes only the typeface.
        switch (style){
            case 1:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
                return;

            case 2:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                return;
            case 3:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                return;
            case 4:
            case 14:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                return;
            case 5:
            case 10:
            case 13:
                Typeface type = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(type);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                return;
            case 6:
            case 12:
                Typeface type2 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(type2);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                return;
            case 7:
                Typeface type3 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(type3);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                return;
            case 8:
            case 17:
                Typeface type4 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(type4);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                return;
            case 9:
                Typeface type5 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                this.setTypeface(type5);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                return;
            case 11:
                Typeface type6 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(type6);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                return;
            case 15:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
                return;
            case 16:
                Typeface type7 = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(type7);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                return;
            default:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                return;
        }
    }


    /**
     * The argument is not read; every value sets the same dash background.
     */
    public void setButtonOutlineBackground(int style) {
        this.setBackgroundResource(R.drawable.uiv3_button_dash_background);
    }

    /**
     * enable chooses only the look and does not change the View's enabled flag. Clickability comes
     * separately from clickable, so a disabled-looking button still takes clicks when clickable is
     * true. The disabled text uses one flat color with no pressed variant.
     */
    public void setButtonState(boolean enable, boolean clickable) {
       if(enable)
       {
           this.setBackgroundResource(R.drawable.uiv3_button_transparent_background);
           this.setTextColor(myContinueList);
       }
       else {
           this.setBackgroundResource(R.drawable.uiv3_button_outline_disable);
           this.setTextColor(getResources().getColor(R.color.neural_300));
       }
       this.setClickable(clickable);
    }

    /**
     * Puts back the pressed-aware primary colors, for example after setTextColor was given a
     * single color.
     */
    public void setColorsContinue() {
        this.setTextColor(myContinueList);
    }
}
