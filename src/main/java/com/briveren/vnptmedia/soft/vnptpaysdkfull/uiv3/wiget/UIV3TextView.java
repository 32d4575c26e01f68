/*
 * Text view whose font and size come from a numeric style code, read from the uiv3textstyle XML
 * attribute or passed later to applyStyle. applyStyle maps codes 1 to 28 to one of three asset
 * fonts (Bold, Medium or Regular) and a text size; any other code, including the default 0, sets
 * the regular font and keeps the current size. setFont chooses only between bold and regular, and
 * setTextStyle sets font, size in sp and color together. Each of these calls loads the font file
 * from assets again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3TextView extends AppCompatTextView {

    /**
     * Built in code, the view keeps the platform's default font until one of the style methods is
     * called.
     */
    public UIV3TextView(Context context) {
        super(context);
    }

    public UIV3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextView);
        // A missing attribute yields 0, which falls to the default branch: regular font, with the
        // size left as given in XML or by the platform.
        int style = attributeArray.getInt(R.styleable.UIV3TextView_uiv3textstyle, 0);
        // The value is copied out before recycle, since the TypedArray must not be read after it
        // is returned.
        attributeArray.recycle();
        applyStyle(style);
    }

    public UIV3TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIV3TextView);
        // Same reading as the two-argument constructor, with defStyle also passed to the parent.
        int style = typedArray.getInt(R.styleable.UIV3TextView_uiv3textstyle, 0);
        typedArray.recycle();
        applyStyle(style);
    }

    // Applies the font and text size for the given uiv3textstyle value
    public void applyStyle(int style) {
        Typeface typeFace;
        int size;
        // Sizes default to sp, so they grow with the user's font-size setting; only codes 26 to 28
        // switch to dp.
        int unit = TypedValue.COMPLEX_UNIT_SP;
        // Several codes share results: 5, 10 and 13 all give bold 16sp; 6 and 12 give regular
        // 16sp; 4 and 14 give bold 18sp; 8 and 17 give regular 14sp; and 18 and 22 give regular
        // 10sp. For example, code 1 gives bold 28sp and code 15 gives bold 36sp.
        switch (style) {
            // Codes 1 to 5 run through the bold face at falling sizes: 28, 24, 20, 18 and 16sp.
            case 1: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 28;
                break;
            }
            case 2: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 24;
                break;
            }

            case 3: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 20;
                break;
            }

            case 4: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 18;
                break;
            }


            case 5: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }

            // Codes 6 to 8 use the regular face at 16, 12 and 14sp.
            case 6: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }

            case 7: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 12;
                break;
            }

            case 8: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 14;
                break;
            }

            case 9: {
                // Code 9 is medium 14sp; the medium face is used only by codes 9, 20, 21 and 24.
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                setTypeface(typeFace);
                size = 14;
                break;
            }

            case 10: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }

            case 11: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 12;
                break;
            }


            case 12: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }
            case 13: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }
            case 14: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 18;
                break;
            }

            case 15: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 36;
                break;
            }
            case 16: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 14;
                break;
            }


            // Codes 17 to 19 use the regular face at 14, 10 and 11sp.
            case 17: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 14;
                break;
            }

            case 18: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 10;
                break;
            }

            case 19: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 11;
                break;
            }
            case 20: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                setTypeface(typeFace);
                size = 18;
                break;
            }


            case 21: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                setTypeface(typeFace);
                size = 12;
                break;
            }

            case 22: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 10;
                break;
            }

            case 23: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 24;
                break;
            }

            case 24: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                setTypeface(typeFace);
                size = 16;
                break;
            }

            case 25: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 18;
                break;
            }


            // styles 26 to 28 are sized in dp rather than sp
            case 26: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                size = 8;
                // In dp the size ignores the user's font scale, so this text stays 8dp at any
                // system text size.
                unit = TypedValue.COMPLEX_UNIT_DIP;
                break;
            }

            case 27: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                size = 8;
                unit = TypedValue.COMPLEX_UNIT_DIP;
                break;
            }
            case 28: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                setTypeface(typeFace);
                // Code 28 matches code 16 in font and number but is measured in dp, so the two
                // differ once the user's font scale is not 1.
                size = 14;
                unit = TypedValue.COMPLEX_UNIT_DIP;
                break;
            }
            default: {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                setTypeface(typeFace);
                // Returning here skips setTextSize, so unknown codes change only the font.
                return;
            }
        }


        // Reached only by codes 1 to 28; for example, code 7 sets 12 in sp units.
        this.setTextSize(unit, size);


    }


    /**
     * Codes 2 and 3 load the bold file and also request Typeface.BOLD; every other value loads the
     * regular file with style 0. The size is left untouched. These codes are separate from
     * applyStyle's: setFont(2) gives bold text without the 24sp that applyStyle(2) sets.
     */
    public void setFont(int style) {

        Typeface typefaceType;
        int style123 = 0;
        switch (style) {
            case 2:
            case 3: {
                typefaceType = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                style123 = Typeface.BOLD;
                break;
            }

            default: {
                typefaceType = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                break;
            }
        }
        // With style 0 the loaded face is set as is; with BOLD the view also asks for the bold
        // style on top of the bold file.
        setTypeface(typefaceType, style123);
    }

    /**
     * Font weights accepted by setTextStyle, each mapping to one asset file.
     */
    public enum FontType {
        REGULAR,
        MEDIUM,
        BOLD
    }

    /**
     * size is always in sp, and color is a color resource id resolved through the resources, not a
     * packed color value.
     */
    public void setTextStyle(FontType fontType, int size, int color) {
        Typeface typefaceType;
        switch (fontType) {
            case REGULAR:
                typefaceType = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Regular.otf");
                break;
            case MEDIUM:
                typefaceType = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Medium.otf");
                break;
            // BOLD is handled by this default branch.
            default:
                typefaceType = Typeface.createFromAsset(getContext().getAssets(), "iCielHelveticaNowText-Bold.otf");
                break;

        }
        setTypeface(typefaceType);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // getColor throws Resources.NotFoundException if color is not a valid color resource id.
        setTextColor(getContext().getResources().getColor(color));
    }
}
