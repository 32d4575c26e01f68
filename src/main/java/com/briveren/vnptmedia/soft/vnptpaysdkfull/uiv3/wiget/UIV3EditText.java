/*
 * An EditText whose font and size come from a numeric style code, set either by the
 * uiv3edittextstyle XML attribute or by a direct applyStyle call. Each code loads one of three
 * bundled Helvetica Now Text assets (Regular, Medium or Bold) and a size in sp. The code is kept
 * in the style field, so setInputType can apply it again after the base class changes the input
 * type. setFont and setTextStyle set the typeface directly and do not touch the stored code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3EditText extends AppCompatEditText {
    /**
     * Stays 0 when the one-argument constructor is used or the attribute is missing; 0 reaches the
     * default branch of applyStyle.
     */
    int style;

    public UIV3EditText(Context context) {
        super(context);
    }

    public UIV3EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after reading because the framework pools these arrays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3EditText);
        style = typedArray.getInt(R.styleable.UIV3EditText_uiv3edittextstyle, 0);
        typedArray.recycle();
        applyStyle(style);
    }

    public UIV3EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3EditText);
        style = typedArray.getInt(R.styleable.UIV3EditText_uiv3edittextstyle, 0);
        typedArray.recycle();
        applyStyle(style);
    }

    /**
     * Every call loads a new Typeface from assets; nothing is cached.
     */
    public void applyStyle(int s) {
        Typeface typeface = null;
        // Bold 36sp for 15; 28 for 1; 24 for 2; 20 for 3; 18 for 4 and 14; 16 for 5, 10 and 13; 14
        // for 16; 12 for 11. Regular 18sp for 25; 16 for 6 and 12; 14 for 8 and 17; 12 for 7.
        // Medium 14sp for 9. For example, code 10 gives Bold at 16sp.
        switch (s) {
            case 25:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case 1:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                break;

            case 2:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                break;
            case 3:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            case 4:
            case 14:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case 5:
            case 10:
            case 13:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 6:
            case 12:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 7:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 8:
            case 17:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 9:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 11:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 16:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 15:
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeface);
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                break;
            default:
                // Any unlisted code, including 0, sets Regular and leaves the current text size
                // unchanged.
                typeface = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeface);
        }
    }

    /**
     * Code 1 gives Regular with the NORMAL style, codes 2 and 3 give Bold with the BOLD style, and
     * any other code changes nothing.
     */
    public void setFont(int f) {
        switch (f) {
            case 1:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf"), Typeface.NORMAL);
                break;
            case 2:
            case 3:
                this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf"), Typeface.BOLD);
                break;
        }
    }

    @Override
    public void setInputType(int type) {
        // TextView may swap the typeface when the input type changes, for example for password
        // types, so the stored style code is applied again afterwards.
        super.setInputType(type);
        applyStyle(style);
    }

    /**
     * size is in sp, and textColor must be a color resource id, not a packed color value.
     */
    public void setTextStyle(FontType fontType, int size, int textColor) {
        String fontName;
        switch (fontType) {
            case REGULAR:
                fontName = "iCielHelveticaNowText-Regular.otf";
                break;
            case MEDIUM:
                fontName = "iCielHelveticaNowText-Medium.otf";
                break;
            case BOLD:
                fontName = "iCielHelveticaNowText-Bold.otf";
                break;
            default:
                fontName = "iCielHelveticaNowText-Regular.otf";
                break;
        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));

        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        setTextColor(getContext().getResources().getColor(textColor));
    }

    public enum FontType {
        REGULAR,
        MEDIUM,
        BOLD;
    }
}
