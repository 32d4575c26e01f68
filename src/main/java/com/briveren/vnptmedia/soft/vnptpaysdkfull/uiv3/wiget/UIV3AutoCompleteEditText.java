/*
 * An autocomplete text field that sets its font and text size from one integer style code. The
 * code comes from the XML attribute uiv3autocompleteedittextstyle. applyStyle maps each code to a
 * font file in assets and, for most codes, a size in SP. setInputType is overridden to apply the
 * stored style again after the base class changes the input type. setFont is a separate switch
 * that changes only the typeface between Regular and Bold.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3AutoCompleteEditText extends AppCompatAutoCompleteTextView {
    public UIV3AutoCompleteEditText(Context context) {
        super(context);
    }
    /**
     * The style code read from XML, kept so that setInputType can apply it again later. With the
     * one-argument constructor it stays 0 and no style is applied at build time.
     */
    int style;
    public UIV3AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute falls back to 0, which means the Regular font at whatever size the
        // layout sets. The TypedArray is recycled before the style is applied because only the
        // integer is needed afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3AutoCompleteEditText);
        style = typedArray.getInt(R.styleable.UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle, 0);
        typedArray.recycle();
        applyStyle(style);
    }

    /**
     * Does the same attribute read as the two-argument constructor, and also passes the default
     * style attribute to the base class.
     */
    public UIV3AutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3AutoCompleteEditText);
        style = typedArray.getInt(R.styleable.UIV3AutoCompleteEditText_uiv3autocompleteedittextstyle, 0);
        typedArray.recycle();
        applyStyle(style);
    }

    /**
     * Each case loads a font from assets with Typeface.createFromAsset and returns at once, so
     * every call builds a new Typeface. For example, style 3 gives Bold at 20sp and style 9 gives
     * Medium at 14sp. Codes 0 and default change only the font and keep the size from the layout.
     * Several codes give the same result: 5, 10 and 13 are all Bold at 16sp.
     */
    public void applyStyle(int style) {
        switch (style) {
            case 0:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                return;
            case 1:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                return;
            case 2:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                return;
            case 3:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                return;
            case 4:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                return;
            case 5:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return;
            case 6:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return;
            case 7:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                return;
            case 8:
            // Codes 8 and 17 share one branch: Regular at 14sp.
            case 17:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return;
            case 9:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return;
            case 10:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return;
            case 11:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                return;
            case 12:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return;
            case 13:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return;
            case 14:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                return;
            case 15:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                return;
            case 16:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"));
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return;
            // Any code not listed, including negative ones, gets the Regular font and keeps its
            // current size.
            default:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"));
                return;
        }
    }

    /**
     * Type 1 sets Regular with style 0 (Typeface.NORMAL). Types 2 and 3 set Bold with style 1
     * (Typeface.BOLD). Any other value leaves the typeface unchanged. The text size is never
     * touched here, unlike in applyStyle.
     */
    public void setFont(int type) {
        if (type != 1) {
            if (type == 2 || type == 3) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"), 1);
                return;
            }
            return;
        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"), 0);
    }

    /**
     * The style is applied again after super.setInputType so that the custom font and size remain
     * after an input-type change.
     */
    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        applyStyle(style);
    }
}
