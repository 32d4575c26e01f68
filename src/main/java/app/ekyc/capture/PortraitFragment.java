/*
 * Portrait capture screen that runs a liveness check over camera frames, then previews the
 * captured selfie and hands it to the host. onCreateView binds the layout, applies SdkConfig theme
 * and trademark options and enters PORTRAIT through setState. With skipIntro set, PORTRAIT starts
 * a LivenessTask one second later; it crops frames to BaseCaptureActivity.cropRegion, requires a
 * detected face to stay in place and match the head pose, and flips the red/blue circle through
 * updateCircleState. showCapturedBitmap stores two copies and moves to PORTRAIT_STOP, where Next
 * passes one copy to captureListener and Repeat recycles both and returns to PORTRAIT.
 */
package app.ekyc.capture;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.view.CircleBoderView;
import com.telviren.idg.sdk.view.CircleBorderBlueView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.util.BitmapFileSaver;
import app.face.blazeface.FaceDetection;
import app.face.blazeface.TurnDirection;
import app.idg.screen.BaseCaptureActivity;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * Use the {@link PortraitFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PortraitFragment extends BaseFragment2 {

    /**
     * Background liveness loop, replaced whenever a new one is started from setState or onResume.
     */
    public LivenessTask livenessTask;
    /**
     * Starts true so the first onResume does not start a task alongside the one setState
     * schedules; onPause clears it.
     */
    public boolean resumed = true;
    /**
     * Copy of the capture shown in the preview circle and saved as "portrait_preview" on Next.
     */
    public Bitmap portraitBitmap;
    public CircleBoderView circleRedView;
    public CircleBorderBlueView circleBlueView;
    /**
     * Second, separate copy of the capture that Next passes to captureListener.
     */
    public Bitmap preparedBitmap;
    public OnCaptureListener captureListener;
    public OnStopListener stopListener;
    public TextView supportText;

    public ImageView bottomBackgroundImage;
    public RelativeLayout bottomBackgroundLayout;
    public RelativeLayout cameraResultLayout;

    /**
     * Applies all view changes for a state and must run on the UI thread; it is called from
     * onCreateView, the Repeat click and the runnable posted by showCapturedBitmap.
     */
    public final void setState(PortraitState state) {
        this.state = state;
        switch (this.state) {
            case PORTRAIT:
                btnNext.setEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    guideBottomText.setText(Html.fromHtml(getString(R.string.portrait_guide_bottom_manual), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    guideBottomText.setText(Html.fromHtml(getString(R.string.portrait_guide_bottom_manual)));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung)));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    supportText.setText(Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    supportText.setText(Html.fromHtml(getString(R.string.ekyc_support)));
                }
                supportText.setVisibility(View.VISIBLE);
                // When isGuideCleared is set, the top guide text just assigned is blanked again.
                if (isGuideCleared) guideTopText.setText("");
                btnForceExit.setVisibility(View.VISIBLE);
                blendedLayoutForPortrait.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                // The switch-camera button is shown only when SdkConfig.showSwitch is set.
                if (!SdkConfig.showSwitch){
                    btnSwitchCamera.setVisibility(View.GONE);
                }else {
                    btnSwitchCamera.setVisibility(View.VISIBLE);
                }
                btnCapture.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);
                // With skipIntro, the capture button set visible above is hidden again until the
                // liveness loop shows it through CircleVisibilityRunnable; otherwise manual
                // capture is available at once.
                if (SdkConfig.skipIntro) {
                    // Cancelling makes the old loop stop at its next isCancelled check instead of
                    // polling alongside the replacement.
                    if (livenessTask != null && livenessTask.getStatus() != AsyncTask.Status.FINISHED) {
                        livenessTask.cancel(true);
                    }
                    // The new Handler binds to the calling thread's looper, the UI thread here, so
                    // the task is created and executed there one second later, as
                    // AsyncTask.execute requires.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            livenessTask = new LivenessTask();
                            livenessTask.execute();
                        }
                    }, 1000);

                    circleRedView.setVisibility(View.VISIBLE);
                    btnCapture.setVisibility(View.GONE);
                } else {
                    circleRedView.setVisibility(View.GONE);
                    btnCapture.setVisibility(View.VISIBLE);
                }
                // Raised here and restored on entering PORTRAIT_STOP, so the boost lasts for the
                // whole live-capture phase.
                raiseBrightness();
                break;
            case PORTRAIT_STOP:
                // Next becomes clickable only in this state; the click handler disables it again
                // before submitting.
                btnNext.setEnabled(true);
                restoreBrightness();
                guideBottomText.setText("");
                btnSwitchCamera.setVisibility(View.GONE);
                btnCapture.setVisibility(View.GONE);
                btnForceExit.setVisibility(View.GONE);
                blendedLayoutForPortrait.setVisibility(View.GONE);
                supportText.setVisibility(View.GONE);
                ((TextView) btnNext.findViewById(R.id.text)).setText(R.string.ekyc_complete);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    descriptionText.setText(Html.fromHtml(getString(R.string.portrait_description)));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }
                // The result layout with Next and Repeat replaces the live-capture controls hidden
                // above.
                btnList.setVisibility(View.VISIBLE);
                capturedCircleImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Instantiates a new PortraitFragment.
     *
     * @return A new instance of fragment PortraitFragment.
     */
    public static PortraitFragment newInstance() {
        PortraitFragment fragment = new PortraitFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_portrait_basic, container, false);
        // Records in the shared static uiState that the portrait screen is showing.
        uiState = SDKEnum.UIFragmentEnum.PORTRAIT.getValue();
        blendedLayoutForPortrait = (LinearLayout) view.findViewById(R.id.blendedLayoutForPortrait);
        guideTopText = (TextView) view.findViewById(R.id.tvGuideTop);
        btnForceExit = (Button) view.findViewById(R.id.btnForceExit);
        guideBottomText = (TextView) view.findViewById(R.id.tvGuideBottom);
        btnCapture = (ImageButton) view.findViewById(R.id.btnCapture);
        btnCapture.bringToFront();
        btnSwitchCamera = (ImageButton) view.findViewById(R.id.btnSwitchCamera);
        llTradeMark = (LinearLayout) view.findViewById(R.id.llTradeMark);
        btnList = (LinearLayout) view.findViewById(R.id.btnList);
        guideLayout = (LinearLayout) view.findViewById(R.id.guideLayout);
        cameraResultLayout = (RelativeLayout) view.findViewById(R.id.viewCameraResult);
        btnRepeat = (LinearLayout) view.findViewById(R.id.btnRepeat);
        capturedCircleImage = (CircleImageView) view.findViewById(R.id.imgCapturedCircle);
        descriptionText = (TextView) view.findViewById(R.id.tv_description);
        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnNext.bringToFront();
        completeText = (TextView) view.findViewById(R.id.text);
        repeatText = (TextView) view.findViewById(R.id.textRepeat);
        llTradeMarkStop = (LinearLayout) view.findViewById(R.id.llTradeMarkStop);
        circleRedView = (CircleBoderView) view.findViewById(R.id.imgCircleRed);
        circleBlueView = (CircleBorderBlueView) view.findViewById(R.id.imgCircleBlue);
        supportText = (TextView) view.findViewById(R.id.tvShowDialogSupport);

        bottomBackgroundImage = (ImageView) view.findViewById(R.id.imgBottomBackground);
        bottomBackgroundLayout = (RelativeLayout) view.findViewById(R.id.rlBottomBackground);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            bottomBackgroundImage.setVisibility(View.GONE);
            bottomBackgroundLayout.setBackgroundResource(R.color.transparent);
        }

        if (SdkConfig.changeTheme) {
            // Opaque ARGB colors are negative as Java ints because the alpha byte sets the sign
            // bit, so this branch runs only for colors with an alpha of 0x80 or more. The cast
            // assumes the Next background is a GradientDrawable.
            if (SdkConfig.themeColor < 0 && SdkConfig.textColor < 0) {
                GradientDrawable button = (GradientDrawable) btnNext.getBackground();
                button.setColor(SdkConfig.themeColor);
                completeText.setTextColor(SdkConfig.textColor);
                repeatText.setTextColor(SdkConfig.textColor);
                // Logo sizes in SdkConfig are in dp and are converted to pixels for both trademark
                // containers.
                llTradeMark.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                llTradeMark.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
                llTradeMarkStop.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                llTradeMarkStop.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
            }
        }

        // INVISIBLE keeps the trademark space in the layout; a custom logo replaces the default
        // only with changeTheme and a non-empty SdkConfig.logo.
        if (!SdkConfig.hideTradeMark) {
            llTradeMark.setVisibility(View.VISIBLE);
            llTradeMarkStop.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme) {
                if (!SdkUtils.isEmpty(SdkConfig.logo)) {
                    SdkUtils.applyTradeMark(llTradeMark, getActivity(), SdkConfig.logo);
                    SdkUtils.applyTradeMark(llTradeMarkStop, getActivity(), SdkConfig.logo);
                }
            }
        } else {
            llTradeMark.setVisibility(View.INVISIBLE);
            llTradeMarkStop.setVisibility(View.INVISIBLE);
        }

        if (SdkConfig.skipIntro) {
            circleRedView.setVisibility(View.VISIBLE);
        } else {
            circleRedView.setVisibility(View.GONE);
        }

        setState(PortraitState.PORTRAIT);
        // The listener classes take this fragment and act on it; Next and Repeat share
        // clickListener, which tells them apart by view id.
        btnCapture.setOnClickListener(new CancelClickListener(this));
        supportText.setOnClickListener(new GuideClickListener(this));
        btnForceExit.setOnClickListener(new CloseClickListener2(this));
        btnSwitchCamera.setOnClickListener(new CaptureClickListener2(this));
        btnNext.setOnClickListener(clickListener);
        btnRepeat.setOnClickListener(clickListener);
        return view;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isDoubleClick()) return;
            int id = view.getId();
            if (id == R.id.btnNext) {
                // Disabling Next before the save and the callback blocks a second submission.
                // captureListener is called without a null check, so the host must set it before
                // Next can be clicked.
                btnNext.setEnabled(false);
                BitmapFileSaver.saveBitmap(getContext(), portraitBitmap, "portrait_preview");
                captureListener.onCapture(preparedBitmap, null, null);
            } else if (id == R.id.btnRepeat) {
                // Both copies are recycled before going back to PORTRAIT, which with skipIntro
                // also restarts the liveness task.
                recycleBitmaps();
                setState(PortraitState.PORTRAIT);
            }
        }
    };

    public boolean isGuideCleared = false;


    @Override
    public void onResume() {
        // This runs only after a pause: resumed stays false from onPause until setResumed sets it
        // true again. Each such resume in PORTRAIT with skipIntro starts a new task.
        if (!resumed && state == PortraitState.PORTRAIT && SdkConfig.skipIntro) {
            livenessTask = new LivenessTask();
            livenessTask.execute();
        }
        super.onResume();
    }
    /**
     * Loop flag for LivenessTask: the loop runs while it is false; onPreExecute resets it, and
     * setLivenessDone can end the loop.
     */
    public boolean livenessDone = false;

    public static boolean setLivenessDone(PortraitFragment fragment, boolean livenessDone) {
        fragment.livenessDone = livenessDone;
        return livenessDone;
    }

    public static boolean setResumed(PortraitFragment fragment, boolean resumed) {
        fragment.resumed = resumed;
        return resumed;
    }

    /**
     * A click within a second of the last accepted one is blocked.
     */
    public boolean isClickBlocked() {
        // Shares lastClickTime with clickListener, so an accepted call here also starts the
        // one-second window for Next and Repeat.
        return isDoubleClick();
    }

    /**
     * Static, and callable from the background loop because the view change is posted to the UI
     * thread; nothing happens while the fragment has no BaseCaptureActivity host.
     */
    public static void updateCircleState(final PortraitFragment portraitFragment, final boolean success) {
        if (portraitFragment.getHostActivity() != null)
            portraitFragment.getHostActivity().runOnUiThread(new CircleVisibilityRunnable(portraitFragment, success));
    }

    public class LivenessTask extends AsyncTask<Void, Void, Void> {
        public final PortraitFragment portrait = PortraitFragment.this;

        /**
         * Up to three most recent face boxes; the current face must overlap every one of them to
         * count as stable.
         */
        public ArrayList<int[]> recentFaceRects;
        /**
         * Expected head direction passed to every check; set to STRAIGHT in onPreExecute and only
         * read by the loop.
         */
        public TurnDirection headPose;

        public boolean livenessPassed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("IDGPortraitBasic", "onPreExecute");
            recentFaceRects = new ArrayList<>();
            updateCircleState(PortraitFragment.this, false);
            headPose = TurnDirection.STRAIGHT;
            // livenessDone belongs to the fragment; the loop below runs until it becomes true or the
            // task is cancelled.
            livenessDone = false;
            livenessPassed = false;
        }

        /**
         * Checks camera frames until a stable face is found in the expected pose.
         */
        @Override
        public Void doInBackground(Void... params) {
            Log.d("IDGPortraitBasic", "live face start");
            while (!livenessDone) {
                // Cleared on each pass so a frame from an earlier pass is never processed twice.
                currentFrame = null;


                if (getHostActivity() != null) {
                    // Camera frames are pulled directly from camera2Fragment on this thread.
                    // Otherwise a FrameFetchRunnable is posted to the UI thread, and the loop
                    // below waits for currentFrame to be set.
                    if (SdkUtils.isFrameFromCamera()) {
                        if (getHostActivity() != null && getHostActivity().camera2Fragment != null) {
                            currentFrame = getHostActivity().camera2Fragment.getPreviewBitmap();
                        }

                    } else {
                        getHostActivity().runOnUiThread(new FrameFetchRunnable(this));
                    }
                }else {
                    // Without a host there is no source of frames, so the task cancels itself and
                    // leaves at the isCancelled check.
                    this.cancel(true);
                }

                if (SdkUtils.isFrameFromCamera()) {
                    if (currentFrame == null) {
                        this.cancel(true);
                    }
                } else {
                    // Busy-waits with no sleep until currentFrame is set from another thread or
                    // the task is cancelled.
                    while (currentFrame == null && !isCancelled()) {
                    }
                }
                if (isCancelled()) {
                    break;
                }

                // cropRegion holds the crop region: [0] width, [2] top, [3] bottom. No crop or
                // detection happens while [0] is 0.
                if (BaseCaptureActivity.cropRegion[0] != 0) {
                    // Clamping writes back into the static cropRegion, so later frames see the
                    // corrected values. A width wider than the frame, or negative, becomes the
                    // frame width; a bottom past the frame or not below the top becomes the frame
                    // height.
                    if (currentFrame != null && (currentFrame.getWidth() < BaseCaptureActivity.cropRegion[0] || BaseCaptureActivity.cropRegion[0] <= 0)) {
                        BaseCaptureActivity.cropRegion[0] = currentFrame.getWidth();
                    }
                    if (currentFrame != null && (currentFrame.getHeight() < BaseCaptureActivity.cropRegion[3] || BaseCaptureActivity.cropRegion[3] <= BaseCaptureActivity.cropRegion[2])) {
                        BaseCaptureActivity.cropRegion[3] = currentFrame.getHeight();
                    }
                    // Example: a 720×1280 frame with width 800, top 100 and bottom 1400 is clamped
                    // to width 720 and bottom 1280, giving a 720×1180 crop from y = 100.
                    Bitmap bitmapRemoveMetter = Bitmap.createBitmap(currentFrame, 0, BaseCaptureActivity.cropRegion[2], BaseCaptureActivity.cropRegion[0], BaseCaptureActivity.cropRegion[3] - BaseCaptureActivity.cropRegion[2]);
                    FaceDetection faceDetection = BitmapFileSaver.detectFace(bitmapRemoveMetter);
                    boolean faceValid = false;

                    // The crop is recycled as soon as detection returns; only the returned face
                    // boxes are used afterwards.
                    bitmapRemoveMetter.recycle();
                    if (faceDetection != null) {
                        faceDetection.getBoxInts();
                        int[] currentFaceRect = faceDetection.getBoxInts();
                        // smallest IoU between the current face and the recent ones
                        float minIoU = 1.0f;
                        // Because minIoU starts at 1.0, an empty history counts as stable, so the
                        // first face, and the first face after a reset, is accepted alone.
                        for (int i = 0; i < recentFaceRects.size(); i += 1) {
                            int[] oldFaceRect = recentFaceRects.get(i);

                            // Boxes are [left, top, right, bottom] with inclusive edges, hence the
                            // +1 on widths, heights and areas; non-overlapping boxes get an
                            // intersection of 0.
                            int x1 = Math.max(oldFaceRect[0], currentFaceRect[0]);
                            int y1 = Math.max(oldFaceRect[1], currentFaceRect[1]);
                            int x2 = Math.min(oldFaceRect[2], currentFaceRect[2]);
                            int y2 = Math.min(oldFaceRect[3], currentFaceRect[3]);

                            //correct width and height
                            int width = x2 - x1;
                            width = Math.max(0, width + 1);
                            int height = y2 - y1;
                            height = Math.max(0, height + 1);

                            int intersectionArea = width * height;

                            int w1 = oldFaceRect[2] - oldFaceRect[0];
                            int h1 = oldFaceRect[3] - oldFaceRect[1];

                            int w2 = currentFaceRect[2] - currentFaceRect[0];
                            int h2 = currentFaceRect[3] - currentFaceRect[1];

                            int area1 = (w1 + 1) * (h1 + 1);
                            int area2 = (w2 + 1) * (h2 + 1);

                            int unionArea = area1 + area2 - intersectionArea;

                            // Example: old [0,0,99,99] and current [20,0,119,99] intersect in
                            // 80×100 = 8000 of a 12000 union, an IoU of about 0.67; a 50-pixel
                            // shift gives 5000 of 15000, about 0.33.
                            float IoU = ((float) intersectionArea) / unionArea;

                            if (IoU < minIoU) {
                                minIoU = IoU;
                            }

                        }
                        // Above 0.5, the face is added and history is trimmed to the three newest
                        // boxes; otherwise history is emptied, so the next detected face starts a
                        // new run.
                        if (minIoU > 0.5f) {
                            faceValid = true;
                            //add currentFaceRect into recentFaceRects and remove oldest
                            if (recentFaceRects.size() == 3) {
                                recentFaceRects.remove(0);
                            }
                            recentFaceRects.add(currentFaceRect);

                        } else {
                            faceValid = false;
                            recentFaceRects.clear();
                        }
                    }

                    // A stable face that fails the direction check leaves the circle unchanged,
                    // while no face or an unstable face turns it red. A frame with no face keeps
                    // the history.
                    if (faceValid) {
                        livenessPassed = BitmapFileSaver.checkDirection(faceDetection, headPose);
                        if (livenessPassed) {
                            updateCircleState(PortraitFragment.this, true);
                        }
                    } else {
                        updateCircleState(PortraitFragment.this, false);
                    }
                }
            }
            Log.d("IDGPortraitBasic", "live face end");
            return null;
        }
    }

    /**
     * This fragment calls it with preparedBitmap and null for the other two bitmaps.
     */
    public interface OnCaptureListener {
        void onCapture(Bitmap bitmap, Bitmap secondBitmap, Bitmap thirdBitmap);
    }

    public interface OnStopListener {
        void onStopCamera();
    }

    /**
     * showCapturedBitmap captured bitmap
     *
     * @param bitmap input bitmap
     */
    public void showCapturedBitmap(final Bitmap bitmap) {
        // Invalid input is ignored, leaving the state and the stored copies as they were.
        if (SdkUtils.isInvalid(bitmap)) {
            return;
        }
        //copy to prevent bitmap is recycle
        portraitBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Two separate immutable ARGB_8888 copies, so the preview and the bitmap handed to the
        // listener can be recycled independently of each other and of the input.
        preparedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (getActivity() != null) {
            // The state switch and preview are posted to the UI thread; without an Activity the
            // copies are stored but the screen stays as it was.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setState(PortraitState.PORTRAIT_STOP);
                    capturedCircleImage.setImageBitmap(portraitBitmap);

                }
            });

        }
        // The input can be recycled here, even before the posted runnable runs, since that
        // runnable reads only the copies.
        bitmap.recycle();
    }

    /**
     * PORTRAIT is live capture with the liveness loop; PORTRAIT_STOP shows the captured preview
     * with Next and Repeat.
     */
    public enum PortraitState {
        PORTRAIT, PORTRAIT_STOP
    }

    public PortraitState state = PortraitState.PORTRAIT;

    public Bitmap currentFrame;
    public LinearLayout blendedLayoutForPortrait;
    public TextView guideTopText;
    public Button btnForceExit;
    public TextView guideBottomText;
    public ImageButton btnCapture;
    public ImageButton btnSwitchCamera;
    public LinearLayout llTradeMark;
    public LinearLayout btnList;
    public LinearLayout guideLayout;
    public LinearLayout btnRepeat;
    public CircleImageView capturedCircleImage;
    public TextView descriptionText;
    public LinearLayout btnNext;
    public TextView completeText;
    public TextView repeatText;
    public LinearLayout llTradeMarkStop;

    /**
     * recycle bitmap
     */
    public final void recycleBitmaps() {
        // Each bitmap is recycled only when SdkUtils.isInvalid does not reject it; the fields keep
        // their references afterwards.
        if (!SdkUtils.isInvalid(preparedBitmap)) preparedBitmap.recycle();
        if (!SdkUtils.isInvalid(portraitBitmap)) portraitBitmap.recycle();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the liveness loop leave at its next isCancelled check.
        if (livenessTask != null && livenessTask.getStatus() != AsyncTask.Status.FINISHED) {
            livenessTask.cancel(true);
        }
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Marks the pause so the next onResume restarts the liveness task; the running task is not
        // cancelled here.
        resumed = false;
        super.onPause();
    }
}
