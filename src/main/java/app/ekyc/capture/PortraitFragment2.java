/*
 * Runs a guided head-turn check before a portrait capture, with guide text, arrow animations and a
 * circular progress ring over the camera preview. setState switches between two stages. PORTRAIT
 * restarts a background AsyncTask, and PORTRAIT_STOP shows the captured image with complete and
 * repeat buttons. SdkConfig.multiFaceMode picks the task: TwoAngleTask splits the ring into a
 * right and a straight segment, and SingleAngleTask splits it into right, left and straight. The
 * task reads frames from the host activity, crops them, detects a face and sends string tokens to
 * the UI thread through publishProgress. A bitmap arriving in onImageCaptured moves the fragment
 * to PORTRAIT_STOP.
 */
package app.ekyc.capture;

import android.animation.ValueAnimator;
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

import com.airbnb.lottie.LottieAnimationView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.util.BitmapFileSaver;
import app.face.blazeface.FaceDetection;
import app.face.blazeface.TurnDirection;
import app.idg.screen.BaseCaptureActivity;
import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * uiState, getHostActivity, isDoubleClick, restoreBrightness and raiseBrightness are not declared
 * here, so they come from BaseFragment2 or its ancestors.
 */
public class PortraitFragment2 extends BaseFragment2 {
    /**
     * sourceBitmap is handed to resultCallback when Next is tapped. capturedBitmap holds the
     * ARGB_8888 copy made in onImageCaptured, which is shown in the circle preview and saved on
     * Next. releaseBitmaps recycles both on Repeat and in onDestroy.
     */
    public Bitmap sourceBitmap, capturedBitmap;
    public PortraitFragment.OnCaptureListener resultCallback;
    /**
     * startTask and cancelTask both pick between these two fields by reading
     * SdkConfig.multiFaceMode at the moment they are called.
     */
    public SingleAngleTask singleAngleTask;
    public TwoAngleTask twoAngleTask;
    public PortraitFragment.OnStopListener stateCallback;
    /**
     * onPause clears this, so onResume can tell that a pause happened and restart the task.
     * onDestroy sets it back to its initial true.
     */
    public boolean isActive = true;
    /**
     * Holds the last stage passed to setState. onResume restarts the task only while this is
     * PORTRAIT.
     */
    public CaptureStage currentState = CaptureStage.PORTRAIT;
    /**
     * Closing the callback's dialog clears frameWaiting, so the task loop starts pulling frames
     * again.
     */
    public DialogUtils2.CloseCallback readyListener = new DialogUtils2.CloseCallback() {
        @Override
        public void onClose() {
            frameWaiting = false;
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Returns early when isDoubleClick reports true, before the view id is checked.
            if (isDoubleClick()) return;
            int id = v.getId();
            if (id == R.id.btnNext) {
                // Stops the arrow animation and disables Next before saving capturedBitmap under
                // the name "portrait_preview" and calling resultCallback. Next is enabled again
                // only by setState(PORTRAIT_STOP), so further taps do nothing until the next
                // capture.
                animationFace.cancelAnimation();
                nextLayout.setEnabled(false);
                BitmapFileSaver.saveBitmap(getContext(), capturedBitmap, "portrait_preview");
                resultCallback.onCapture(sourceBitmap, null, null);
            } else if (id == R.id.btnRepeat) {
                // Repeat clears the ring, recycles both bitmaps, shows the turn-right guide and
                // re-enters PORTRAIT, which cancels any running task and starts a fresh one a
                // second later.
                if (progressBar != null) progressBar.setProgress(0);
                releaseBitmaps();
                updateGuideStep(PortraitFragment2.this, 2);
                setState(CaptureStage.PORTRAIT);
            }
        }
    };
    public LinearLayout blendedLayout, guideLayout, listLayout, nextLayout, repeatLayout, tradeMarkLayout, tradeMarkStopLayout;
    public CircleProgressBar progressBar;
    public ImageView faceImage;
    public RelativeLayout bottomBackgroundLayout, cameraResultLayout;
    public CircleImageView capturedCircleImage;
    public TextView tvGuide, tvGuideBottom, tvSupport, tvDescription, tvTitle, tvRepeat;
    public ImageButton btnSwitchCamera;
    public Button btnForceExit;
    /**
     * Each pass of the task loop resets this to null and then refills it. On the Camera2 path the
     * loop reads it from camera2Fragment. On the other path the loop waits until it is assigned
     * from outside the loop.
     */
    public Bitmap currentFrame = null;
    /**
     * While this is true, each task pass skips straight back to the loop test without reading a
     * frame. readyListener sets it back to false.
     */
    public boolean frameWaiting = false;
    /**
     * These three flags record which guide step updateGuideStep last showed. Asking again for the
     * same step then leaves the arrow views and animation alone instead of restarting them.
     */
    public boolean turnedRight = false;
    public boolean turnedLeft = false;
    public boolean straightShown = false;

    /**
     * animationFace plays the arrow chosen by updateGuideStep. scanAnimation plays once
     * PORTRAIT_STOP is entered.
     */
    public LottieAnimationView imgFaceLeft, imgFaceRight, animationFace, scanAnimation;
    public ImageView imgFaceStraight, imgBottomBackground, imgFaceSupport, imgSupportDot;
    /**
     * Maps value 1 to the turn-left guide, 2 to turn-right and any other value to straight. It
     * sets the bottom guide text, the support outline and faceImage for that step. value must not
     * be null, because comparing it with an int unboxes it. For example, calling with 2 twice
     * swaps the arrows only the first time, because turnedRight is already true on the second
     * call. Views are changed directly, so it must run on the UI thread.
     */
    public static void updateGuideStep(PortraitFragment2 takingPortraitFragment, Integer value) {
        if (value == 1) {
            // The Html.fromHtml overload with a mode flag exists only from API 24 (N). Older
            // devices use the single-argument form, and the same split is repeated for every HTML
            // string in this class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.turn_left)), Html.FROM_HTML_MODE_COMPACT));
            } else {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.turn_left))));
            }

            if (!takingPortraitFragment.turnedLeft){

                takingPortraitFragment.imgFaceLeft.setVisibility(View.VISIBLE);
                takingPortraitFragment.imgFaceRight.setVisibility(View.INVISIBLE);
                takingPortraitFragment.imgFaceStraight.setVisibility(View.GONE);
                takingPortraitFragment.animationFace.cancelAnimation();
                takingPortraitFragment.animationFace.setAnimation(R.raw.ekyc_arrow_left);
                takingPortraitFragment.animationFace.playAnimation();
            }
            // The left step always uses the v3 support outline. The right and straight steps
            // choose v2 or v3 by multiFaceMode.
            takingPortraitFragment.imgFaceSupport.setImageResource(R.drawable.img_face_support_left_v3);
            takingPortraitFragment.faceImage.setImageResource(R.drawable.ic_trai);
            takingPortraitFragment.turnedLeft = true;
            takingPortraitFragment.turnedRight = false;
        } else if (value == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.turn_right)), Html.FROM_HTML_MODE_COMPACT));
            } else {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.turn_right))));
            }
            if (!takingPortraitFragment.turnedRight){
                takingPortraitFragment.imgFaceLeft.setVisibility(View.INVISIBLE);
                takingPortraitFragment.imgFaceRight.setVisibility(View.VISIBLE);
                takingPortraitFragment.imgFaceStraight.setVisibility(View.GONE);
                takingPortraitFragment.animationFace.cancelAnimation();
                takingPortraitFragment.animationFace.setAnimation(R.raw.ekyc_arrow_right);
                takingPortraitFragment.animationFace.playAnimation();
            }
            if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                takingPortraitFragment.imgFaceSupport.setImageResource(R.drawable.img_face_support_right_v2);
            } else {
                takingPortraitFragment.imgFaceSupport.setImageResource(R.drawable.img_face_support_right_v3);
            }
            takingPortraitFragment.faceImage.setImageResource(R.drawable.ic_phai);
            takingPortraitFragment.turnedLeft = false;
            takingPortraitFragment.turnedRight = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.show_central)), Html.FROM_HTML_MODE_COMPACT));
            } else {
                takingPortraitFragment.tvGuideBottom.setText(Html.fromHtml(takingPortraitFragment.getString(R.string.guide_for_capturing_portrain,takingPortraitFragment.getString(R.string.show_central))));
            }
            // Only the first straight request after a left or right step swaps the arrow views and
            // restarts the straight animation.
            if (!takingPortraitFragment.straightShown) {
                takingPortraitFragment.imgFaceLeft.setVisibility(View.GONE);
                takingPortraitFragment.imgFaceRight.setVisibility(View.GONE);
                takingPortraitFragment.imgFaceStraight.setVisibility(View.VISIBLE);
                takingPortraitFragment.animationFace.cancelAnimation();
                takingPortraitFragment.animationFace.setAnimation(R.raw.ekyc_arrow_straight);
                takingPortraitFragment.animationFace.playAnimation();
            }
            if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                takingPortraitFragment.imgFaceSupport.setImageResource(R.drawable.img_face_support_straight_v2);
            } else {
                takingPortraitFragment.imgFaceSupport.setImageResource(R.drawable.img_face_support_straight_v3);
            }
            takingPortraitFragment.faceImage.setImageResource(R.drawable.ic_giua);
            takingPortraitFragment.turnedLeft = false;
            takingPortraitFragment.turnedRight = false;
            takingPortraitFragment.straightShown = true;
            // Returning here keeps straightShown true. The left and right branches fall through to
            // the final statement, which clears it so a later straight request replays its arrow.
            return;
        }
        takingPortraitFragment.straightShown = false;
    }

    /**
     * Cancels the task for the current mode only if it exists and has not finished.
     * AsyncTask.cancel(true) marks the task cancelled, so onCancelled runs in place of
     * onPostExecute when doInBackground returns.
     */
    public final void cancelTask() {
        if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
            if (twoAngleTask != null && twoAngleTask.getStatus() != AsyncTask.Status.FINISHED) {
                twoAngleTask.cancel(true);
            }
        } else {
            if (singleAngleTask != null && singleAngleTask.getStatus() != AsyncTask.Status.FINISHED) {
                singleAngleTask.cancel(true);
            }
        }
    }

    /**
     * Builds a new task each time, because an AsyncTask instance can be executed only once.
     * execute uses AsyncTask's default serial executor, so a new task queues behind any earlier
     * task still inside doInBackground. onPreExecute runs at once on the calling thread and resets
     * the task's state.
     */
    public final void startTask() {
        if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
            twoAngleTask = new TwoAngleTask();
            twoAngleTask.execute();
        } else {
            singleAngleTask = new SingleAngleTask();
            singleAngleTask.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ekyc_portrait_advan, container, false);
        // Tags the base fragment's uiState with the PORTRAIT value from the SDK's fragment enum.
        uiState = SDKEnum.UIFragmentEnum.PORTRAIT.getValue();
        blendedLayout = rootView.findViewById(R.id.blendedLayoutForPortrait);
        progressBar = rootView.findViewById(R.id.mLineProgressBar);
        // setStartDegree moves where progress 0 sits on the ring: -90 in two-angle mode and -30
        // otherwise.
        if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
            progressBar.setStartDegree(-90);
        } else {
            progressBar.setStartDegree(-30);
        }
        faceImage = rootView.findViewById(R.id.imgFace);
        guideLayout = rootView.findViewById(R.id.guideLayout);
        tvGuide = rootView.findViewById(R.id.tvGuideTop);
        btnForceExit = rootView.findViewById(R.id.btnForceExit);
        //view giữa tv hướng dẫn
        LinearLayout viewGuideBottom = rootView.findViewById(R.id.viewGuideBottom);
        imgFaceSupport = rootView.findViewById(R.id.imgFaceSupport);

        animationFace = rootView.findViewById(R.id.animationSupportFace);
        // bringToFront raises the arrow and scan animations above their sibling views, so they
        // draw over the preview overlays.
        animationFace.bringToFront();

        scanAnimation               = rootView.findViewById(R.id.animationScanPortrait);
        scanAnimation.bringToFront();

        imgFaceLeft = rootView.findViewById(R.id.imgFaceLeft);
        imgFaceRight = rootView.findViewById(R.id.imgFaceRight);
        imgFaceStraight = rootView.findViewById(R.id.imgFaceStraight);
        imgSupportDot      = rootView.findViewById(R.id.imgSupportDot);
        tvGuideBottom             = rootView.findViewById(R.id.tvGuideBottom);
        btnSwitchCamera = rootView.findViewById(R.id.btnSwitchCamera);
        listLayout               = rootView.findViewById(R.id.btnList);
        tradeMarkLayout               = rootView.findViewById(R.id.llTradeMark);
        tvSupport       = rootView.findViewById(R.id.tvShowDialogSupport);
        imgBottomBackground = rootView.findViewById(R.id.imgBottomBackground);
        bottomBackgroundLayout = rootView.findViewById(R.id.rlBottomBackground);
        // Below API 24 the bottom background image is hidden and its container is made
        // transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgBottomBackground.setVisibility(View.GONE);
            bottomBackgroundLayout.setBackgroundResource(R.color.transparent);
        }
        cameraResultLayout = rootView.findViewById(R.id.viewCameraResult);
        repeatLayout = rootView.findViewById(R.id.btnRepeat);
        capturedCircleImage = rootView.findViewById(R.id.imgCapturedCircle);
        tvDescription           = rootView.findViewById(R.id.tv_description);
        nextLayout                 = rootView.findViewById(R.id.btnNext);
        nextLayout.bringToFront();
        tvTitle            = rootView.findViewById(R.id.text);
        tvRepeat            = rootView.findViewById(R.id.textRepeat);
        tradeMarkStopLayout        = rootView.findViewById(R.id.llTradeMarkStop);
        if (SdkConfig.changeTheme) {
            // Custom colours and trademark sizes apply only when both themeColor and textColor
            // are negative. themeColor becomes the button colour and textColor the text colour;
            // an opaque ARGB colour int is negative as a Java int.
            if (SdkConfig.themeColor >= 0 || SdkConfig.textColor >= 0) {
            } else {
                // This cast requires Next's background to be a GradientDrawable. setColor
                // recolours that drawable in place.
                GradientDrawable drawable = (GradientDrawable) nextLayout.getBackground();
                drawable.setColor(SdkConfig.themeColor);
                tvTitle.setTextColor(SdkConfig.textColor);
                tvRepeat.setTextColor(SdkConfig.textColor);
                // Logo width and height from SdkConfig are in dp. They are converted to pixels for
                // both trademark containers, so the live and stopped stages show the same logo
                // size.
                tradeMarkLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
                tradeMarkStopLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
                tradeMarkStopLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
            }
        }
        // When the trademark is hidden, both containers are set to INVISIBLE rather than GONE, so
        // they keep their layout space.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme) {
                // A custom logo is applied to both containers only when the theme is changed and
                // isResultEmpty rejects SdkConfig.logo as not empty.
                if (SdkUtils.isResultEmpty(SdkConfig.logo))
                    ;
                else {
                    SdkUtils.applyTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
                    SdkUtils.applyTradeMark(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
                }
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }
        // Entering PORTRAIT here sets every view for the live stage and schedules the first task
        // one second after the view is built.
        setState(CaptureStage.PORTRAIT);
        // Each of these three handlers is given this fragment.
        btnForceExit.setOnClickListener(new ExitClickListener(this));
        tvSupport.setOnClickListener(new CaptureHintClickListener(this));
        btnSwitchCamera.setOnClickListener(new PortraitClickListener(this));

        // Next and Repeat share clickListener, which tells them apart by view id.
        nextLayout.setOnClickListener(clickListener);
        repeatLayout.setOnClickListener(clickListener);
        return rootView;
    }

    /**
     * Static setter that stores active on the fragment and returns the same value.
     */
    public static boolean setActive(PortraitFragment2 fragment, boolean active) {
        fragment.isActive = active;
        return active;
    }

    /**
     * Attaches an empty argument Bundle, so getArguments is non-null on the new fragment.
     */
    public static PortraitFragment2 newInstance() {
        Bundle args = new Bundle();
        PortraitFragment2 fragment = new PortraitFragment2();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * PORTRAIT is the live head-turn check. PORTRAIT_STOP shows the captured result.
     */
    public enum CaptureStage {PORTRAIT, PORTRAIT_STOP}

    /**
     * It changes views, so it must run on the UI thread; onImageCaptured posts its call there.
     * currentState is stored before any view work, so onResume sees the new stage.
     */
    public final void setState(PortraitFragment2.CaptureStage state) {
        currentState = state;
        switch (state) {
            case PORTRAIT:
                nextLayout.setEnabled(false);
                imgFaceSupport.setVisibility(View.VISIBLE);
                // The two stages keep DialogUtils2.dialogShown and screen brightness paired.
                // PORTRAIT clears the flag and restores brightness, and PORTRAIT_STOP sets the
                // flag and raises brightness.
                DialogUtils2.dialogShown = false;
                restoreBrightness();
                btnForceExit.setVisibility(View.VISIBLE);
                tvGuide.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvGuide.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvGuide.setText(Html.fromHtml(getString(R.string.str_anh_chan_dung)));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvSupport.setText(Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvSupport.setText(Html.fromHtml(getString(R.string.ekyc_support)));
                }
                // The live stage shows the first trademark container and hides the stop-stage one.
                // PORTRAIT_STOP swaps them.
                if (!SdkConfig.hideTradeMark) {
                    tradeMarkLayout.setVisibility(View.VISIBLE);
                    tradeMarkStopLayout.setVisibility(View.INVISIBLE);
                }
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                if (!SdkConfig.showSwitch) {
                    btnSwitchCamera.setVisibility(View.GONE);
                } else {
                    btnSwitchCamera.setVisibility(View.VISIBLE);
                }
                animationFace.setVisibility(View.VISIBLE);
                imgSupportDot.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);
                tvSupport.setVisibility(View.VISIBLE);
                // The old task is cancelled at once, but the new one starts only after 1000 ms.
                // Handler() binds to the calling thread's Looper, which the UI thread has.
                cancelTask();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startTask();
                    }
                }, 1000);
                break;
            case PORTRAIT_STOP:
                // Next becomes clickable only here, after a capture has arrived.
                nextLayout.setEnabled(true);
                imgFaceSupport.setVisibility(View.GONE);
                DialogUtils2.dialogShown = true;
                raiseBrightness();
                tvGuideBottom.setText("");
                tvSupport.setVisibility(View.GONE);
                btnSwitchCamera.setVisibility(View.GONE);
                animationFace.setVisibility(View.GONE);
                btnForceExit.setVisibility(View.GONE);
                tvGuide.setVisibility(View.GONE);
                imgSupportDot.setVisibility(View.GONE);
                scanAnimation.playAnimation();
                ((TextView) nextLayout.findViewById(R.id.text)).setText(R.string.ekyc_complete);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDescription.setText(Html.fromHtml(getString(R.string.portrait_description), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvDescription.setText(Html.fromHtml(getString(R.string.portrait_description)));
                }
                listLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvRepeat.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvRepeat.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }
                if (!SdkConfig.hideTradeMark) {
                    tradeMarkLayout.setVisibility(View.INVISIBLE);
                    tradeMarkStopLayout.setVisibility(View.VISIBLE);
                }
                capturedCircleImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Returns early when isBitmapEmpty rejects the bitmap. Otherwise it keeps an immutable
     * ARGB_8888 copy and then recycles the bitmap passed in, so callers must not use it after this
     * returns. The posted Runnable reads only the copy. With no activity attached, the copy is
     * still stored but the stage does not change.
     */
    public void onImageCaptured(final Bitmap bitmap) {
        if (SdkUtils.isBitmapEmpty(bitmap)) {
            return;
        }
        capturedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setState(PortraitFragment2.CaptureStage.PORTRAIT_STOP);
                    capturedCircleImage.setImageBitmap(capturedBitmap);
                }
            });
        }
        // The argument is recycled here, on the calling thread, after the copy exists.
        bitmap.recycle();
    }

    /**
     * Recycles each bitmap only when isBitmapEmpty accepts it as holding data. The fields still
     * point at the recycled objects afterwards, so callers must go through isBitmapEmpty before
     * using them.
     */
    public final void releaseBitmaps() {
        if (!SdkUtils.isBitmapEmpty(sourceBitmap)) {
            sourceBitmap.recycle();
        }
        if (!SdkUtils.isBitmapEmpty(capturedBitmap)) {
            capturedBitmap.recycle();
        }
    }

    /**
     * Cancels the task first, then recycles the bitmaps, and sets isActive back to its initial
     * true.
     */
    @Override
    public void onDestroy() {
        cancelTask();
        releaseBitmaps();
        isActive = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing isActive tells onResume that a pause happened.
        isActive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // A resume after a pause restarts the task only in PORTRAIT. PORTRAIT_STOP already holds a
        // capture and has nothing to track.
        if (!isActive) {
            if (currentState == CaptureStage.PORTRAIT) {
                startTask();
            }
        }
        super.onResume();
    }


    /**
     * Three-step check whose ring is split at 34 and 67 for right, left and straight. The boolean
     * fields are written by doInBackground on the worker thread and by the UI-thread callbacks and
     * animation listeners.
     */
    public class SingleAngleTask extends AsyncTask<Void, String, Void> {
        /**
         * Gives the helper classes that receive this task a handle on the outer fragment.
         */
        public final PortraitFragment2 portrait = PortraitFragment2.this;
        /**
         * Holds up to three recent face boxes, used to decide whether the face is steady.
         */
        public ArrayList<int[]> angleHistory;
        public boolean finished = false, directionSent = false, captureSent = false, matched = false;
        public TurnDirection direction;
        public ValueAnimator animator;

        /**
         * Returns to the first step: empty history, cancelled animator, progress 0, turn-right
         * guide and direction TURN_RIGHT, with all flags cleared. It changes views, so it is
         * called only from onPreExecute and onProgressUpdate, which run on the UI thread.
         */
        public final void resetState() {
            angleHistory = new ArrayList();
            if (animator != null) {
                animator.cancel();
            }
            finished = false;
            progressBar.setProgress(0);
            updateGuideStep(PortraitFragment2.this, 2);
            direction = TurnDirection.TURN_RIGHT;
            captureSent = false;
            directionSent = false;
            matched = false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("IDG_PortraitAdvan", "onPreExecute");
            this.resetState();
        }

        @Override
        public Void doInBackground(Void[] params) {
            Log.d("IDG_PortraitAdvan", "live face start");
            // The loop exits only when finished and captureSent are both true. After captureSent
            // is set, each pass returns straight to this test, so exiting depends on finished
            // being set from outside this method, for example through setFinished.
            while (!finished || !captureSent) {
                if (captureSent) {
                    continue;
                }
                if (frameWaiting) {
                    continue;
                } else {
                    currentFrame = null;
                }
                // Camera2 frames are read directly from camera2Fragment. On the other path
                // PortraitStatusUpdater is posted to the UI thread, and the loop spins until
                // currentFrame is non-null. With no host activity the task is cancelled.
                if (getHostActivity() != null) {
                    if (SdkUtils.isCameraApi()) {
                        if (getHostActivity() != null && getHostActivity().camera2Fragment != null) {
                            currentFrame = getHostActivity().camera2Fragment.getCurrentFrame();
                        }
                    } else {
                        getHostActivity().runOnUiThread(new PortraitStatusUpdater(this));
                    }
                } else {
                    cancel(true);
                }
                // On the Camera2 path, a pass that got no frame cancels the task.
                if (SdkUtils.isCameraApi()) {
                    if (currentFrame == null) {
                        cancel(true);
                    }
                } else {
                    while (currentFrame == null) {
                    }
                }
                // A zero width in cropRegion skips the pass, so detection waits until the capture
                // activity has filled in a crop region.
                if (BaseCaptureActivity.cropRegion[0] == 0) {
                    continue;
                }
                // Clamps the static cropRegion, shared with BaseCaptureActivity, to the frame;
                // clamped values persist across passes. For a 480 × 640 frame, a width of 720
                // becomes 480, and a bottom of 700 becomes 640. A bottom at or above the top also
                // snaps to the frame height.
                if (currentFrame != null) {
                    if (currentFrame.getWidth() < BaseCaptureActivity.cropRegion[0] || BaseCaptureActivity.cropRegion[0] <= 0) {
                        BaseCaptureActivity.cropRegion[0] = currentFrame.getWidth();
                    }
                }
                if (currentFrame != null) {
                    if (currentFrame.getHeight() < BaseCaptureActivity.cropRegion[3] || BaseCaptureActivity.cropRegion[3] <= BaseCaptureActivity.cropRegion[2]) {
                        BaseCaptureActivity.cropRegion[3] = currentFrame.getHeight();
                    }
                }
                // The crop starts at column 0 and uses cropRegion[0] as width, cropRegion[2] as top
                // row and cropRegion[3] as bottom row. For example, width 480, top 80 and bottom
                // 560 give a 480 × 480 region.
                Bitmap frame = Bitmap.createBitmap(currentFrame, 0, BaseCaptureActivity.cropRegion[2], BaseCaptureActivity.cropRegion[0], BaseCaptureActivity.cropRegion[3] - BaseCaptureActivity.cropRegion[2]);
                // The cropped copy is recycled as soon as detectFace returns.
                FaceDetection detectResult = BitmapFileSaver.detectFace(frame);
                frame.recycle();
                boolean continues = false;
                if (detectResult != null) {
                    detectResult.getBoxInts();
                    // Indices 0 to 3 are left, top, right and bottom with inclusive edges, which
                    // is why widths and heights add 1.
                    int[] current = detectResult.getBoxInts();
                    // the face counts as steady only while its box overlaps every recent box (IoU > 0.5)
                    float iouMin = 1f;
                    // Example: boxes (0,0,99,99) and (20,0,119,99) overlap by 80 × 100 = 8000 over
                    // a union of 12000, giving 0.67, which passes. A shift of 50 gives 5000 /
                    // 15000 = 0.33, which clears the history and publishes reset. With an empty
                    // history iouMin stays 1, so the first detection always passes.
                    for (int i = 0; i < angleHistory.size(); i++) {
                        int[] pre = angleHistory.get(i);
                        int x1 = Math.max(pre[0], current[0]);
                        int y1 = Math.max(pre[1], current[1]);
                        int x2 = Math.min(pre[2], current[2]);
                        int y2 = Math.min(pre[3], current[3]);
                        int intersection = Math.max(0, x2 - x1 + 1) * Math.max(0, y2 - y1 + 1);
                        int area1 = (pre[2] - pre[0] + 1) * (pre[3] - pre[1] + 1);
                        int area2 = (current[2] - current[0] + 1) * (current[3] - current[1] + 1);
                        float iou = (float) intersection / (area1 + area2 - intersection);
                        if (iou < iouMin) {
                            iouMin = iou;
                        }
                    }
                    if (iouMin > 0.5) {
                        // Drops the oldest box, so the history keeps at most the three most recent
                        // steady boxes.
                        if (angleHistory.size() == 3) {
                            angleHistory.remove(0);
                        }
                        angleHistory.add(current);
                        continues = false;
                    } else {
                        angleHistory.clear();
                        continues = true;
                    }
                } else {
                    // A frame with no face also publishes reset.
                    continues = true;
                }

                if (continues) {
                    publishProgress("reset");
                    continue;
                } else {
                    // Once finished is true, even a steady face publishes reset instead of
                    // checking direction.
                    if (finished) {
                        publishProgress("reset");
                        continue;
                    }
                    // matchDirection compares the detection with the direction the current step
                    // expects.
                    matched = BitmapFileSaver.matchDirection(detectResult, direction);
                    if (matched) {
                        // Capture is requested at most once until a reset clears captureSent. It
                        // needs a straight match with the ring at 85 or more, which is partway
                        // through the 67 to 100 straight animation.
                        if (!captureSent && direction == TurnDirection.STRAIGHT && progressBar.getProgress() >= 85) {
                            captureSent = true;
                            publishProgress("capture");
                        }
                        // directionSent lets each step's token be published only once, until it is
                        // cleared by setDirectionSent or a reset.
                        if (directionSent) {
                            continue;
                        }
                        if (direction == TurnDirection.TURN_RIGHT) {
                            publishProgress("right");
                        } else if (direction == TurnDirection.TURN_LEFT) {
                            publishProgress("left");
                        } else {
                            publishProgress("straight");
                        }
                        directionSent = true;
                    }
                }
            }
            Log.d("IDG_PortraitAdvan", "live face end");
            return null;
        }

        @Override
        public void onProgressUpdate(String[] values) {
            super.onProgressUpdate(values);
            if (values[0].equals("reset")) {
                // With trackingFace on, any reset sends the check back to the first step.
                // Otherwise only the straight step is rewound, to 67 with the straight guide.
                // Resets during the right or left step leave that step's animation running.
                if (SdkConfig.trackingFace) {
                    resetState();
                    return;
                }
                if (direction == TurnDirection.STRAIGHT) {
                    angleHistory = new ArrayList();
                    if (animator != null) {
                        animator.cancel();
                    }
                    finished = false;
                    progressBar.setProgress(67);
                    updateGuideStep(PortraitFragment2.this, 0);
                    direction = TurnDirection.STRAIGHT;
                    captureSent = false;
                    directionSent = false;
                    matched = false;
                }
            } else if (values[0].equals("right") || values[0].equals("left") || values[0].equals("straight")) {
                    // Token table. right animates 0 to 34 in 1 s and gives
                    // LivenessAnimationListener index 1 and TURN_LEFT. left animates 34 to 67 in 1
                    // s with index 0 and STRAIGHT. straight animates 67 to 100 in 3 s with index 0
                    // and STRAIGHT. PortraitProgressListener receives each animated value.
                    int from = 0, to = 100, index = 0;
                    long singleDuration = 1000;
                    TurnDirection newDirection = TurnDirection.STRAIGHT;
                    if (values[0].equals("right")) {
                        from = 0;
                        to = 34;
                        index = 1;
                        singleDuration = 1000;
                        newDirection = TurnDirection.TURN_LEFT;
                    } else if (values[0].equals("left")) {
                        from = 34;
                        to = 67;
                        index = 0;
                        singleDuration = 1000;
                        newDirection = TurnDirection.STRAIGHT;
                    } else {
                        from = 67;
                        to = 100;
                        index = 0;
                        singleDuration = 3000;
                        newDirection = TurnDirection.STRAIGHT;
                    }
                    // The animator is kept in a field, so resetState and the reset branch can
                    // cancel it mid-run.
                    animator = ValueAnimator.ofInt(from, to);
                    animator.addUpdateListener(new PortraitProgressListener(this));
                    animator.addListener(new LivenessAnimationListener(this, values, index, newDirection));
                    animator.setDuration(singleDuration);
                    animator.start();
            } else if (values[0].equals("capture") && getHostActivity() != null) {
                if (SdkUtils.isCameraApi()) {
                    getHostActivity().camera2Fragment.setCaptureReady(true);
                } else {
                    getHostActivity().cameraFragment.setCaptureReady(true);
                }
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        /**
         * Static setters that store the flag on the given task and return the same value, for code
         * outside the task.
         */
        public static boolean setFinished(SingleAngleTask task, boolean finished) {
            task.finished = finished;
            return finished;
        }

        public static boolean setDirectionSent(SingleAngleTask task, boolean directionSent) {
            task.directionSent = directionSent;
            return directionSent;
        }
    }

    /**
     * Runs the same frame loop and stability test as SingleAngleTask with only two steps. The ring
     * is split at 50 for right and straight, and there is no left turn.
     */
    public class TwoAngleTask extends AsyncTask<Void, String, Void> {
        public final PortraitFragment2 portrait = PortraitFragment2.this;
        public ArrayList<int[]> angleHistory;
        public boolean finished = false, directionSent = false, captureSent = false, matched = false;
        public TurnDirection direction;
        public ValueAnimator animator;

        /**
         * Same reset as SingleAngleTask: back to TURN_RIGHT at progress 0 with the turn-right
         * guide.
         */
        public final void resetState() {
            angleHistory = new ArrayList();
            if (animator != null) {
                animator.cancel();
            }
            finished = false;
            progressBar.setProgress(0);
            updateGuideStep(PortraitFragment2.this, 2);
            direction = TurnDirection.TURN_RIGHT;
            captureSent = false;
            directionSent = false;
            matched = false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("IDG_PortraitAdvan", "onPreExecute");
            this.resetState();
        }

        @Override
        public Void doInBackground(Void[] params) {
            Log.d("IDG_PortraitAdvan", "live face start");
            // Same exit rule as SingleAngleTask: the loop ends only once both finished and
            // captureSent are true.
            while (!finished || !captureSent) {
                if (captureSent) {
                    continue;
                }
                if (frameWaiting) {
                    continue;
                } else {
                    currentFrame = null;
                }
                // Frame sourcing matches SingleAngleTask, except that the non-Camera2 path posts
                // PortraitStatusUpdaterTwo.
                if (getHostActivity() != null) {
                    if (SdkUtils.isCameraApi()) {
                        if (getHostActivity() != null && getHostActivity().camera2Fragment != null) {
                            currentFrame = getHostActivity().camera2Fragment.getCurrentFrame();
                        }
                    } else {
                        getHostActivity().runOnUiThread(new PortraitStatusUpdaterTwo(this));
                    }
                } else {
                    cancel(true);
                }
                if (SdkUtils.isCameraApi()) {
                    if (currentFrame == null) {
                        cancel(true);
                    }
                } else {
                    while (currentFrame == null) {
                    }
                }
                if (BaseCaptureActivity.cropRegion[0] == 0) {
                    continue;
                }
                if (currentFrame != null) {
                    if (currentFrame.getWidth() < BaseCaptureActivity.cropRegion[0] || BaseCaptureActivity.cropRegion[0] <= 0) {
                        BaseCaptureActivity.cropRegion[0] = currentFrame.getWidth();
                    }
                }
                if (currentFrame != null) {
                    if (currentFrame.getHeight() < BaseCaptureActivity.cropRegion[3] || BaseCaptureActivity.cropRegion[3] <= BaseCaptureActivity.cropRegion[2]) {
                        BaseCaptureActivity.cropRegion[3] = currentFrame.getHeight();
                    }
                }
                Bitmap frame = Bitmap.createBitmap(currentFrame, 0, BaseCaptureActivity.cropRegion[2], BaseCaptureActivity.cropRegion[0], BaseCaptureActivity.cropRegion[3] - BaseCaptureActivity.cropRegion[2]);
                FaceDetection detectResult = BitmapFileSaver.detectFace(frame);
                frame.recycle();
                boolean continues = false;
                if (detectResult != null) {
                    detectResult.getBoxInts();
                    int[] current = detectResult.getBoxInts();
                    // the face counts as steady only while its box overlaps every recent box (IoU > 0.5)
                    float iouMin = 1f;
                    // Same IoU test as SingleAngleTask, with a three-box history and a 0.5
                    // threshold.
                    for (int i = 0; i < angleHistory.size(); i++) {
                        int[] pre = angleHistory.get(i);
                        int x1 = Math.max(pre[0], current[0]);
                        int y1 = Math.max(pre[1], current[1]);
                        int x2 = Math.min(pre[2], current[2]);
                        int y2 = Math.min(pre[3], current[3]);

                        int intersection = Math.max(0, x2 - x1 + 1) * Math.max(0, y2 - y1 + 1);
                        int area1 = (pre[2] - pre[0] + 1) * (pre[3] - pre[1] + 1);
                        int area2 = (current[2] - current[0] + 1) * (current[3] - current[1] + 1);
                        float iou = (float) intersection / (area1 + area2 - intersection);
                        if (iou < iouMin) {
                            iouMin = iou;
                        }
                    }
                    if (iouMin > 0.5) {
                        if (angleHistory.size() == 3) {
                            angleHistory.remove(0);
                        }
                        angleHistory.add(current);
                        continues = false;
                    } else {
                        angleHistory.clear();
                        continues = true;
                    }
                } else {
                    continues = true;
                }
                if (continues) {
                    publishProgress("reset");
                    continue;
                } else {
                    if (finished) {
                        publishProgress("reset");
                        continue;
                    }
                    matched = BitmapFileSaver.matchDirection(detectResult, direction);
                    if (matched) {
                        // The capture threshold of 85 falls inside the 50 to 100 straight
                        // animation.
                        if (!captureSent && direction == TurnDirection.STRAIGHT && progressBar.getProgress() >= 85) {
                            captureSent = true;
                            publishProgress("capture");
                        }
                        if (directionSent) {
                            continue;
                        }
                        // Any matched direction other than TURN_RIGHT publishes straight, because
                        // this task has no left step.
                        if (direction == TurnDirection.TURN_RIGHT) {
                            publishProgress("right");
                        } else {
                            publishProgress("straight");
                        }
                        directionSent = true;
                    }
                }
            }
            Log.d("IDG_PortraitAdvan", "live face end");
            return null;
        }

        @Override
        public void onProgressUpdate(String[] values) {
            super.onProgressUpdate(values);
            if (values[0].equals("reset")) {
                if (SdkConfig.trackingFace) {
                    resetState();
                    return;
                }
                // Without trackingFace, a reset during the straight step puts the ring back at 50
                // with the straight guide.
                if (direction == TurnDirection.STRAIGHT) {
                    angleHistory = new ArrayList();
                    if (animator != null) {
                        animator.cancel();
                    }
                    finished = false;
                    progressBar.setProgress(50);
                    updateGuideStep(PortraitFragment2.this, 0);
                    direction = TurnDirection.STRAIGHT;
                    captureSent = false;
                    directionSent = false;
                    matched = false;
                }
            } else if (values[0].equals("right") || values[0].equals("straight")) {
                    // right animates 0 to 50 in 1 s, and straight animates 50 to 100 in 2 s. Both
                    // give LivenessAnimationListenerTwo index 0 and STRAIGHT, and
                    // PortraitProgressListenerTwo receives each animated value.
                    int from = 0, to = 100, index = 0;
                    long singleDuration = 1000;
                    TurnDirection newDirection = TurnDirection.STRAIGHT;
                    if (values[0].equals("right")) {
                        from = 0;
                        to = 50;
                        index = 0;
                        singleDuration = 1000;
                        newDirection = TurnDirection.STRAIGHT;
                    } else {
                        from = 50;
                        to = 100;
                        index = 0;
                        singleDuration = 2000;
                        newDirection = TurnDirection.STRAIGHT;
                    }
                    animator = ValueAnimator.ofInt(from, to);
                    animator.addUpdateListener(new PortraitProgressListenerTwo(this));
                    animator.addListener(new LivenessAnimationListenerTwo(this, values, index, newDirection));
                    animator.setDuration(singleDuration);
                    animator.start();
            } else if (values[0].equals("capture") && getHostActivity() != null) {
                if (SdkUtils.isCameraApi()) {
                    getHostActivity().camera2Fragment.setCaptureReady(true);
                } else {
                    getHostActivity().cameraFragment.setCaptureReady(true);
                }
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        /**
         * Static setters that store the flag on the given task and return the same value.
         */
        public static boolean setFinished(TwoAngleTask task, boolean finished) {
            task.finished = finished;
            return finished;
        }

        public static boolean setDirectionSent(TwoAngleTask task, boolean directionSent) {
            task.directionSent = directionSent;
            return directionSent;
        }
    }
}
