/*
 * An outline-style Button whose font and size come from an integer style read from the
 * uiv3_button_outline_style attribute. It uses the same style numbers and results as UIV3Button.
 * Styling sets no text colour; setButtonState does that, using a press-dependent list when enabled
 * and fixed neural_300 when not. setButtonState changes background, text colour and clickability
 * but never calls setEnabled, so the enabled flag stays as it was. The Context-only constructor
 * skips applyStyle and keeps the platform font and size.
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

public class UIV3ButtonOutline extends AppCompatButton {
    public UIV3ButtonOutline(Context context)
    {
        super(context);
    }

    /**
     * Field initialisers run after the super constructor and before each constructor body, so
     * getResources() already has the context here. The two specs exclude each other, so either
     * order gives the same colours.
     */
    int[][] states = new int[][] {
            new int[] { -android.R.attr.state_pressed},  // not pressed
            new int[] { android.R.attr.state_pressed},  // pressed
    };

    /**
     * Resolved to colour ints once per instance, at construction.
     */
    int[] colors = new int[] {
            getResources().getColor(R.color.neural_700),
            getResources().getColor(R.color.primary_600)
    };
    /**
     * Not pressed shows neural_700 and pressed shows primary_600. The list is applied only by
     * setButtonState with enable true.
     */
    ColorStateList myList = new ColorStateList(states, colors);


    public UIV3ButtonOutline(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // A missing attribute gives 0 and reaches the default case. The TypedArray is recycled
        // before styling because only this int is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIV3ButtonOutline);
        int style = ta.getInt(R.styleable.UIV3ButtonOutline_uiv3_button_outline_style, 0);
        ta.recycle();
        applyStyle(style);
    }

    public UIV3ButtonOutline(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIV3ButtonOutline);
        int style = ta.getInt(R.styleable.UIV3ButtonOutline_uiv3_button_outline_style, 0);
        ta.recycle();
        applyStyle(style);
    }

    /**
     * Sets the font and text size for the given style value.
     *
     * @param style value of the uiv3_button_outline_style attribute
     */
    public void applyStyle(int style) {
        // Each case creates a new Typeface from the app assets, and a missing font file throws a
        // RuntimeException. For example, style 14 falls through to case 4 and gives Bold 18sp, and
        // style 12 gives Regular 16sp.
        Typeface typeface;

        switch (style){
            case 1:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                break;
            }
            case 2:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                break;
            }
            case 3:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            }
            case 14:
            case 4:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            }
            case 5:
            case 13:
            case 10:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            }
            case 6:
            case 12:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            }
            case 7:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            }
            case 17:
            case 8:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            }
            case 9:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            }
            case 11:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            }
            case 16:
            {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            }
            case 15:{
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                this.setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                break;
            }
            default:{
                // Regular font, text size left unchanged
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                this.setTypeface(typeface);

                break;
            }
        }
    }

    /**
     * When enabled, the button gets the outline background and the press-dependent colour list.
     * When disabled, it gets the disable background and neural_300 text, which ignores press
     * state. stateClick is independent of enable, so (false, true) leaves a disabled-looking
     * button that still takes taps.
     */
    public void setButtonState(boolean enable, boolean stateClick){
        if (enable){
            setBackgroundResource(R.drawable.uiv3_button_outline_state_enable);
            setTextColor(myList);
        }else {
            setBackgroundResource(R.drawable.uiv3_button_outline_disable);
            // A single colour int replaces myList until the next call with enable true.
            setTextColor(getResources().getColor(R.color.neural_300));
        }
        if (stateClick){
            setClickable(true);
        }else {
            setClickable(false);
        }

    }
 }
