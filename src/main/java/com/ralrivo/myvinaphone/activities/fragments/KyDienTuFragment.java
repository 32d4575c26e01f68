/*
 * Captures a finger-drawn signature on an offscreen bitmap and hands it back to the hosting
 * activity as a result extra. onInitData looks up the container and buttons, sets up the shared
 * stroke paint and path, and posts creation of SketchSheetView until after layout. Touch events
 * grow the shared path, which is drawn both into the bitmap through the shared canvas and onto the
 * screen in onDraw. The reset button clears the path and repaints the bitmap white. The submit
 * button compares the bitmap with an all-white one and either returns ImageUtils.scaleBitmap of it
 * under the extra "mSignature" or shows a toast.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class KyDienTuFragment extends BaseFragment {
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_ky_dien_ty;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    RelativeLayout relativeLayout;
    Button btnReset, btnToBase64;
    View view;

    @Override
    protected void onInitData() {
        relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout1);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnToBase64 = (Button) findViewById(R.id.btnToBase64);
        // The sketch view needs the layout's measured size, so it is created after layout
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                view = new SketchSheetView(getMainActivity());
                relativeLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // resetSign runs only here, after the view constructor has created bitmap and
                // canvas, so the sheet starts opaque white, which is the state the submit check
                // treats as unsigned.
                resetSign();
            }
        });

        // These are set synchronously, before the posted runnable runs, so resetSign and the first
        // touch event always find paint and path2 initialised.
        paint = new Paint();
        path2 = new Path();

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
                // The blank bitmap copies the signature bitmap's size and config and is filled
                // white. sameAs compares dimensions, config and every pixel, so any stroke pixel
                // makes the two differ and the signature is accepted.
                Bitmap blankBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                blankBitmap.eraseColor(Color.WHITE);
                if (!bitmap.sameAs(blankBitmap)) {
                    Intent intent = new Intent();
                    intent.putExtra("mSignature", ImageUtils.scaleBitmap(bitmap));
                    // RESULT_OK and the intent go to the hosting activity, and the fragment is
                    // closed only after the result is set.
                    getMainActivity().setResult(Activity.RESULT_OK, intent);
                    getMainActivity().finishFragment();
                } else
                    Toast.makeText(getMainActivity(), "Kh\u00e1ch h\u00e0ng ch\u01b0a k\u00fd!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * path2.reset drops every contour, so later drawPath calls add nothing old. Erasing to
     * transparent and then drawing white leaves the bitmap fully opaque white. Entries already in
     * the view's list still reference this now-empty path, so onDraw shows nothing until the next
     * stroke.
     */
    private void resetSign() {
        path2.reset();
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawColor(Color.WHITE);
        view.invalidate();
    }

    Path path2;
    Paint paint;

    Canvas canvas;
    Bitmap bitmap;

    int fixedWidth = 250, fixedHeight = 300;
    int maxWidth = 500, maxHeight = 500, minWidth = 50, minHeight = 50;

    /**
     * Pairs a path with a paint. Each instance created in onTouchEvent holds references to the
     * shared path2 and paint objects, not copies of them.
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

    public class SketchSheetView extends View {

        public SketchSheetView(Context context) {
            super(context);

            // The bitmap takes the container's current size, which is only known after layout;
            // that is why the view is built inside the posted runnable.
            bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);

            this.setBackgroundColor(Color.WHITE);
        }

        private ArrayList<DrawingClass> DrawingClassArrayList = new ArrayList<DrawingClass>();

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // A fresh wrapper is made for every event, but it is stored only for ACTION_MOVE.
            DrawingClass pathWithPaint = new DrawingClass();

            // The path is drawn into the bitmap before this event's point is added, so the bitmap
            // trails the screen by one event. The ACTION_UP event, which adds no point, then draws
            // the stroke's final segment. path2 keeps all strokes since the last reset, so earlier
            // strokes are drawn again over themselves.
            canvas.drawPath(path2, paint);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // moveTo starts a new contour, so separate strokes are not joined. The lineTo to
                // the same point gives the contour a segment even for a tap with no movement.
                path2.moveTo(event.getX(), event.getY());
                path2.lineTo(event.getX(), event.getY());

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path2.lineTo(event.getX(), event.getY());
                pathWithPaint.setPath(path2);
                pathWithPaint.setPaint(paint);
                // The list grows by one entry per move event, and every entry points at the same
                // path and paint.
                DrawingClassArrayList.add(pathWithPaint);
            }
            invalidate();
            // Returning true claims the gesture, so the later MOVE and UP events reach this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Drawing only the last entry is enough because every entry references the single
            // path2 holding all strokes. Before the first move the list is empty and only the
            // white background shows.
            if (DrawingClassArrayList.size() > 0) {

                canvas.drawPath(
                        DrawingClassArrayList.get(DrawingClassArrayList.size() - 1).getPath(),
                        DrawingClassArrayList.get(DrawingClassArrayList.size() - 1).getPaint());
            }
        }
    }
}
