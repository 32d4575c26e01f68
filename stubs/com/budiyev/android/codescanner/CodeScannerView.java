// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves. Decodes with the served ZXing core.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** The camera preview surface with a square scanning frame drawn over its middle. */
public class CodeScannerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CodeScanner codeScanner;
    private boolean surfaceReady;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(6f);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (codeScanner != null) codeScanner.onSurfaceReady(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (codeScanner != null) codeScanner.releaseResources();
            }
        });
    }

    void setCodeScanner(CodeScanner scanner) {
        codeScanner = scanner;
    }

    SurfaceHolder getReadyHolder() {
        return surfaceReady ? surfaceView.getHolder() : null;
    }

    /**
     * This stub draws only a fixed white square outline and reads none of the view's XML
     * attributes, unlike the library's view, which also dims the area around the frame and takes
     * its frame and mask colours and sizes from attributes.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.75f;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
