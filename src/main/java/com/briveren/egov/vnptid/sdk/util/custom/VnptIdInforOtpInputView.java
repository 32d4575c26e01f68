/*
 * Single-line OTP entry field that draws one underline per expected character, with each typed
 * character centred above its line, in place of the normal EditText look. init converts the dp
 * sizes to pixels once and copies the text paint for the lines. It also wraps clicks so the cursor
 * moves to the end before any listener set by the caller runs. onDraw splits the padded width into
 * slots and draws each slot's line and character in turn.
 */
package com.briveren.egov.vnptid.sdk.util.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdInforOtpInputView extends AppCompatEditText {

    private Paint mLinesPaint;
    /**
     * Starts in dp and is multiplied by density in init; a negative value makes onDraw use slots
     * and gaps of equal width.
     */
    private float mSpace = 24; //24 dp by default, space between the lines
    /**
     * Overwritten with mMaxLength in init, so six slots are drawn.
     */
    private float mNumChars = 4;
    private float mLineSpacing = 8; //8dp by default, height of the text from our lines
    /**
     * Only used to set mNumChars; no input filter is built from it here.
     */
    private int mMaxLength = 6;
    private float mLineStroke = 2; //2dp by default


    /**
     * The caller's listener is kept here because the listener actually registered on the view is
     * the internal one from init.
     */
    private View.OnClickListener mClickListener;


    public VnptIdInforOtpInputView(Context context) {
        super(context);
        init(context, null);
    }

    public VnptIdInforOtpInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public VnptIdInforOtpInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        float multi = context.getResources().getDisplayMetrics().density;
        // At density 2, for example, the 2 dp stroke becomes 4 px, the 24 dp gap 48 px and the 8
        // dp lift 16 px.
        mLineStroke = multi * mLineStroke;

        // The lines use a copy of the text paint, so changing its stroke and colour leaves the
        // typed text unaffected.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(getResources().getColor(R.color.vnptid_colorPrimary));


        // Clearing the background removes the default EditText underline, so only the drawn slot
        // lines show.
        this.setBackgroundResource(0);
        mSpace = multi * mSpace; //convert to pixels for our density
        mLineSpacing = multi * mLineSpacing; //convert to pixels for our density
        mNumChars = mMaxLength;

        // When tapped, move cursor to end of text.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(getText().length());
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overriding this keeps the internal cursor-to-end listener in place; the caller's
        // listener is only called from inside it.
        mClickListener = l;
    }


    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Rejects every call, so no custom selection callback can be installed through this
        // method.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the lines and characters drawn below fully replace the
        // standard text drawing.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();

        float charSize;
        if (mSpace < 0) {
            charSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            // With 360 px of width, a 48 px gap and 6 slots, each slot is (360 - 48 * 5) / 6 = 20
            // px; with a negative gap, 330 px split into 11 equal parts gives 30 px slots and 30
            // px gaps.
            charSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        // Text Width
        Editable text = getText();
        int textLength = text.length();


        float[] textWidths = new float[textLength];
        // Each character's width is measured so it can be centred in its slot; characters beyond
        // the last slot are measured but never drawn.
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < mNumChars; i++) {
            canvas.drawLine(startX, bottom, startX + charSize, bottom, mLinesPaint);

            if (getText().length() > i) {
                // Slot start plus half the slot minus half the glyph centres the character; its
                // baseline sits mLineSpacing above the line.
                float middle = startX + charSize / 2 - textWidths[i] / 2;
                canvas.drawText(text, i, i + 1, middle, bottom - mLineSpacing, getPaint());
            }

            // Char margin
            int charMargin;
            if (mSpace < 0) {
                // The int cast truncates the next start position to a whole pixel.
                charMargin = (int) (startX + charSize * 2);
            } else {
                charMargin = (int) (startX + charSize + mSpace);
            }
            startX = charMargin;


        }
    }

}
