/*
 * Lets the user draw with a finger on a white sheet and returns the drawing as a Bitmap result.
 * The activity owns the shared paint, path, bitmap and canvas. SketchSheetView creates the bitmap
 * and canvas, adds each touch point to the path, copies the path into the off-screen bitmap and
 * shows it on screen. Reset returns everything to white. The submit button returns the bitmap,
 * scaled by scaleBitmap, under mSignature with RESULT_OK, or shows a toast while the bitmap is
 * still all white.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class KyDienTuActivity extends AppCompatActivity {
    RelativeLayout relativeLayout;
    Canvas canvas;
    Paint paint;
    Path path;
    Bitmap bitmap;
    Button btnReset, btnToBase64;
    View view;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * These sizes drive scaleBitmap. A bitmap whose sides both lie strictly between the min and
     * max values is kept as it is. Any other bitmap is resized so its longer side becomes
     * fixedWidth (landscape or square) or fixedHeight (portrait).
     */
    int fixedWidth = 250;
    int fixedHeight = 300;
    int maxWidth = 500;
    int maxHeight = 500;
    int minWidth = 50;
    int minHeight = 50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ky_dien_ty);
        ButterKnife.bind(this);
        relativeLayout = findViewById(R.id.relativelayout1);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnToBase64 = (Button) findViewById(R.id.btnToBase64);
        // This waits until the layout has been measured, so relativeLayout has its real size when
        // SketchSheetView sizes the bitmap. bitmap, canvas and view stay null until this runs, and
        // resetSign needs all three.
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                view = new KyDienTuActivity.SketchSheetView(KyDienTuActivity.this);
                relativeLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The new bitmap starts transparent; this makes it white, matching the blank
                // bitmap the submit check compares against.
                resetSign();
            }
        });
        // paint and path are set before the posted runnable runs, so they exist by the first
        // resetSign and the first touch.
        paint = new Paint();
        path = new Path();
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(9);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSign();
            }
        });
        btnToBase64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The blank bitmap has the same size and config as the drawing and is filled
                // white, which is what resetSign leaves. sameAs is true only when dimensions,
                // config and every pixel match, so any stroke copied into the bitmap makes them
                // differ.
                Bitmap blankBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                blankBitmap.eraseColor(Color.WHITE);
                if(!bitmap.sameAs(blankBitmap)) {
                    Intent i = new Intent();
                    i.putExtra("mSignature", scaleBitmap(bitmap));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    if(KyDienTuActivity.this != null)
                        Toast.makeText(KyDienTuActivity.this, "Khách hàng chưa ký!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * This ends without setResult, so the caller receives RESULT_CANCELED and no bitmap.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        finish();
    }

    /**
     * path.reset empties the strokes shown on screen. The transparent erase followed by a white
     * fill returns the off-screen bitmap to plain white. invalidate then redraws the view with the
     * empty path.
     */
    private void resetSign() {
        path.reset();
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawColor(Color.WHITE);
        view.invalidate();

    }

    /**
     * Example: 1000x600 becomes 250x150 (factor 4). 600x1200 becomes 150x300. A square
     * becomes 250x250. On OutOfMemoryError the input bitmap is returned.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth = -1;
        int newHeight = -1;

        // The bitmap is kept unchanged when both sides are strictly between 50 and 500, e.g.
        // 400x300. 500x400 fails the width test and becomes 250x200 (factor 2).
        if (originalWidth < maxWidth && originalHeight < maxHeight && originalWidth > minWidth && originalHeight > minHeight)
            return bitmap;

        // Small bitmaps are scaled up too: 40x30 gives factor 40/250 = 0.16, and height 30/0.16 =
        // 187.5 truncates to 187.
        if (originalWidth > originalHeight) {
            newWidth = fixedWidth;
            float multFactor = (float) originalWidth / (float) fixedWidth;
            newHeight = (int) ((float) originalHeight / multFactor);
        } else if (originalHeight > originalWidth) {
            newHeight = fixedHeight;
            float multFactor = (float) originalHeight / (float) fixedHeight;
            newWidth = (int) ((float) originalWidth / multFactor);
        } else if (originalHeight == originalWidth) {
            newHeight = fixedWidth;
            newWidth = fixedWidth;
        }
        try{
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    public class SketchSheetView extends View {

        /**
         * The list gains one entry per move event, and resetSign does not clear it.
         */
        private ArrayList<DrawingClass> DrawingClassArrayList = new ArrayList<DrawingClass>();


        public SketchSheetView(Context context) {

            super(context);
            // The bitmap is sized to relativeLayout's current size. Bitmap.createBitmap throws
            // IllegalArgumentException for a zero width or height, which is why construction waits
            // for layout.
            bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            // The user sees this white background; the off-screen bitmap is never drawn to the
            // screen.
            this.setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            DrawingClass pathWithPaint = new DrawingClass();

            // This copies the shared path into the off-screen bitmap before this event's point is
            // added, so the bitmap holds the path as it was at the previous event.
            canvas.drawPath(path, paint);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // A down event starts a new contour. The zero-length lineTo to the same point lets
                // the round cap draw a dot for a single tap.
                path.moveTo(event.getX(), event.getY());
                path.lineTo(event.getX(), event.getY());

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                path.lineTo(event.getX(), event.getY());

                pathWithPaint.setPath(path);
                pathWithPaint.setPaint(paint);
                // Every entry refers to the same path and paint instances, not copies.
                DrawingClassArrayList.add(pathWithPaint);

            }
            // Every event, including up, requests a redraw. Returning true makes this view keep
            // receiving the rest of the gesture after the down event.
            invalidate();

            return true;
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {

            super.onDraw(canvas);

            // Only the last entry is drawn. Because all entries share path, that shows every
            // stroke since the last reset. Nothing is drawn before the first move.
            if (DrawingClassArrayList.size() > 0) {
                // The canvas parameter shadows the activity's canvas field, so this draws on
                // screen and not into the bitmap.
                canvas.drawPath(DrawingClassArrayList.get(DrawingClassArrayList.size() - 1).getPath(),
                        DrawingClassArrayList.get(DrawingClassArrayList.size() - 1).getPaint());
            }

        }
    }

    /**
     * This holds a path and a paint by reference; the setters store the given instances as they
     * are.
     */
    public class DrawingClass {
        Path DrawingClassPath;
        Paint DrawingClassPaint;

        public Path getPath() {

            return DrawingClassPath;
        }

        public void setPath(Path path) {

            this.DrawingClassPath = path;
        }

        public Paint getPaint() {

            return DrawingClassPaint;
        }

        public void setPaint(Paint paint) {

            this.DrawingClassPaint = paint;
        }
    }
}
