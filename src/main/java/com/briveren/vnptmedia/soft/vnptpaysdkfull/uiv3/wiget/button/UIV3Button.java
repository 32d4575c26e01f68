/*
 * A Button that takes its font and text size from an integer style read from the uiv3buttonstyle
 * XML attribute. Its setButtonState methods switch the background together with the enabled and
 * clickable flags. Both attribute constructors read the style and call applyStyle. The
 * Context-only constructor does neither, so such a button keeps the platform font, size and text
 * colours until applyStyle is called. applyStyle also clears the state list animator and installs
 * a text colour list keyed on the enabled state, which setEnabled in the setButtonState methods
 * then switches between.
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

public class UIV3Button extends AppCompatButton {
    public UIV3Button(Context context)
    {
        super(context);
    }

    public UIV3Button(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // When the attribute is absent it defaults to 0, which lands in the default case of
        // applyStyle. The TypedArray is recycled right away because only this int is needed.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIV3Button);
        int style = ta.getInt(R.styleable.UIV3Button_uiv3buttonstyle, 0);
        ta.recycle();
        applyStyle(style);
    }

    public UIV3Button(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIV3Button);
        int style = ta.getInt(R.styleable.UIV3Button_uiv3buttonstyle, 0);
        ta.recycle();
        applyStyle(style);
    }

    /**
     * Sets the font and text size for the given style value.
     *
     * @param style value of the uiv3buttonstyle attribute
     */
    public void applyStyle(int style) {
        // Besides font and size, each call replaces the text colours. The new list's {} entry
        // matches any state, so it must stay after the disabled entry. Its colour comes from the
        // current default colour, so a second call keeps the same enabled colour.
        Typeface typeface;
        // Clearing the animator stops any elevation or translation animation that the theme's
        // button style attaches to press or enabled changes.
        this.setStateListAnimator(null);
        // A disabled button's text reads on its grey background (the theme's disabled text is a faint grey).
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{getResources().getColor(R.color.neural_700), getTextColors().getDefaultColor()}));

        // Bold is used for styles 1-5, 10, 11 and 13-16, Regular for 6-8, 12, 17 and the default,
        // and Medium only for 9. Sizes are in sp: style 13 gives Bold 16sp and style 17 gives
        // Regular 14sp. Each case loads a new Typeface from assets, and a missing font file throws
        // a RuntimeException.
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
            // 14 falls through to 4 and shares Bold 18sp.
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
            // Same Bold 14sp result as style 16 here; only its case label differs from 11's Bold
            // 12sp.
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
     * enable switches the background and the enabled flag together, and the enabled flag also
     * selects the neural_700 text that applyStyle set for the disabled state. stateClick sets
     * clickable on its own. So (true, false) gives an enabled-looking button that ignores taps
     * until clickable is set again, for example by setOnClickListener.
     */
    public void setButtonState(boolean enable, boolean stateClick){
        if (enable){
            setBackgroundResource(R.drawable.uiv3_button_enable_state);
            setEnabled(true);
        }else {
            setBackgroundResource(R.drawable.uiv3_button_continue_background_disable);
            setEnabled(false);
        }
        if (stateClick){
            setClickable(true);
        }else {
            setClickable(false);
        }

    }

    /**
     * Uses the same flags as the two-argument form, but the caller supplies a drawable resource ID
     * for each background.
     */
    public void setButtonState(boolean enable, boolean stateClick, int BackgroundEnable, int BackgroundDisable){
        if (enable){
            setBackgroundResource(BackgroundEnable);
            setEnabled(true);
        }else {
            setBackgroundResource(BackgroundDisable);
            setEnabled(false);
        }
        if (stateClick){
            setClickable(true);
        }else {
            setClickable(false);
        }

    }
    /**
     * Differs from setButtonState(enable, stateClick) only in the enabled background,
     * uiv3_button_enable_state_super_app; the disabled background is the same.
     */
    public void setButtonStateSuperApp(boolean enable, boolean stateClick){
        if (enable){
            setBackgroundResource(R.drawable.uiv3_button_enable_state_super_app);
            setEnabled(true);
        }else {
            setBackgroundResource(R.drawable.uiv3_button_continue_background_disable);
            setEnabled(false);
        }
        if (stateClick){
            setClickable(true);
        }else {
            setClickable(false);
        }
    }
}
