/*
 * Draws the entry as a row of mMaxLength underlines, with each typed character centred above its
 * line and the next empty slot drawn thicker while focused. A length filter keeps the text at most
 * mMaxLength long, and setMaxLength changes the filter and the box count together. onTextChanged
 * sets mLastCharScale, which onDraw reads to size the newest character, and calls the listener
 * whenever the text reaches full length.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The OTP / PIN field: one box per character, drawn under each typed character. Once as many
 * characters as setMaxLength allows are typed, the OnPinEnteredListener gets the whole entry.
 * Copy and paste menus are turned off.
 */
public class PinEntryEditText extends AppCompatEditText {

    /**
     * Called from onTextChanged on every change that leaves the text exactly getMaxLength() long,
     * so editing a full entry calls it again.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private static final int DEFAULT_MAX_LENGTH = 6;

    private int mMaxLength = DEFAULT_MAX_LENGTH;
    private float mSpace;
    private float mLineStroke;
    private float mLineStrokeSelected;
    private float mTextBottomPadding;
    private boolean mAnimate = false;
    /**
     * Text size multiplier for the last typed character: it runs from 0.5 to 1 while the grow
     * animation plays and is 1 otherwise.
     */
    private float mLastCharScale = 1f;
    private Paint mLinesPaint;
    private OnPinEnteredListener mOnPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sizes are given in dp and turned into pixels; at density 2 the gap between boxes is 24
        // px.
        float density = getResources().getDisplayMetrics().density;
        mSpace = 12 * density;
        mLineStroke = 1 * density;
        mLineStrokeSelected = 2 * density;
        mTextBottomPadding = 8 * density;
        // A separate copy, so setting the line stroke and colour leaves the text paint alone.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(Color.GRAY);
        // Removes the default EditText background, so only the lines drawn in onDraw show.
        setBackgroundResource(0);
        setCursorVisible(false);
        // Matches the default of 6 boxes until setMaxLength replaces it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        // Returning false from onCreateActionMode cancels the selection action mode before it
        // opens.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        // A tap always puts the cursor at the end, so characters are typed in order.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(getText() == null ? 0 : getText().length());
            }
        });
    }

    /**
     * The number of boxes, which is also the most characters that can be typed.
     */
    public void setMaxLength(final int maxLength) {
        mMaxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        invalidate();
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    /**
     * When true, each new character grows into its box.
     */
    public void setAnimateText(boolean animate) {
        mAnimate = animate;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener l) {
        mOnPinEnteredListener = l;
    }

    /**
     * Takes the focus and opens the keyboard for it.
     */
    public void forceFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only an added character animates; a deletion resets the scale so the remaining last
        // character is drawn at full size.
        if (mAnimate && lengthAfter > lengthBefore) {
            ValueAnimator va = ValueAnimator.ofFloat(0.5f, 1f);
            va.setDuration(200);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mLastCharScale = (Float) animation.getAnimatedValue();
                    // Each animation frame redraws the field with the new scale.
                    invalidate();
                }
            });
            va.start();
        } else {
            mLastCharScale = 1f;
        }
        if (text != null && text.length() == mMaxLength && mOnPinEnteredListener != null) {
            mOnPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (mMaxLength <= 0 || availableWidth <= 0) {
            return;
        }
        // Box width is what is left after the gaps, shared equally: width 300, 6 boxes and a 24 px
        // gap give (300 - 120) / 6 = 30 px.
        float charSize = (availableWidth - (mSpace * (mMaxLength - 1))) / mMaxLength;
        // When the gaps alone are wider than the field, the boxes split the whole width and the
        // gap is set to 0, which also holds for every later draw.
        if (charSize < 0) {
            charSize = (float) availableWidth / mMaxLength;
            mSpace = 0;
        }
        CharSequence text = getText() == null ? "" : getText();
        int textLength = text.length();
        float bottom = getHeight() - getPaddingBottom();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float baseTextSize = getTextSize();
        int startX = getPaddingLeft();
        for (int i = 0; i < mMaxLength; i++) {
            // The box where the next character will go gets the thicker line, but only while the
            // field has focus.
            boolean current = hasFocus() && i == textLength;
            mLinesPaint.setStrokeWidth(current ? mLineStrokeSelected : mLineStroke);
            canvas.drawLine(startX, bottom, startX + charSize, bottom, mLinesPaint);
            if (i < textLength) {
                String c = String.valueOf(text.charAt(i));
                textPaint.setTextSize(i == textLength - 1 ? baseTextSize * mLastCharScale : baseTextSize);
                float w = textPaint.measureText(c);
                // Centres the character in its box, with its baseline mTextBottomPadding above the
                // line.
                canvas.drawText(c, startX + (charSize - w) / 2, bottom - mTextBottomPadding, textPaint);
            }
            // The step is cut to whole pixels: a 30.5 px box with a 24 px gap moves 54 px.
            startX += (int) (charSize + mSpace);
        }
        // getPaint() is the field's own text paint, so its size is put back after the last
        // character has been scaled.
        textPaint.setTextSize(baseTextSize);
    }
}
