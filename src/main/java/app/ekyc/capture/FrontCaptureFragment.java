/*
 * Drives the front-side document capture screen through two states: FRONT shows the camera guide
 * and capture button, FRONT_STOP shows the captured preview with Next and Repeat. onImagesCaptured
 * copies the two incoming bitmaps, recycles the originals and switches to FRONT_STOP on the UI
 * thread. Next saves the preview to a file and hands both copies to captureCallback; Repeat
 * recycles them and returns to FRONT. Views are bound in onCreateView, so showState and the
 * handlers depend on it having run. Theme, trademark and guide text all come from static SdkConfig
 * values.
 */
package app.ekyc.capture;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.util.BitmapFileSaver;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * Fragment for capturing the front side of a document
 */
public class FrontCaptureFragment extends BaseFragment2 {

    /**
     * Last state passed to showState; it reads FRONT before any view exists.
     */
    public CaptureState captureState = CaptureState.FRONT;

    public LinearLayout blendedLayout;
    public LinearLayout cameraFocusView;
    public TextView guideImageText;
    public LinearLayout guideLayout;
    public TextView guideTopText;
    public Button forceExitButton;
    public TextView guideBottomText;
    public ImageView captureButton;
    public LinearLayout tradeMarkLayout;
    public LinearLayout listLayout;
    public LottieAnimationView documentResultAnimation;
    public RelativeLayout cameraResultLayout;
    public TextView topResultText;
    public LinearLayout repeatLayout;
    public ImageView capturedImage;
    public TextView descriptionText;
    public LinearLayout nextLayout;
    public TextView nextLabel;
    public TextView repeatLabel;
    public LinearLayout tradeMarkStopLayout;
    /**
     * Copy of the first captured image, passed to captureCallback on Next and recycled by
     * clearBitmaps.
     */
    public Bitmap frontBitmap;
    /**
     * Copy of the second captured image, shown in capturedImage, saved as front_preview and passed
     * as the callback's second argument.
     */
    public Bitmap previewBitmap;
    /**
     * Not assigned anywhere in this class, so the caller must set it before Next is tapped, or the
     * Next handler's call on it throws.
     */
    public CaptureCallback captureCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_front, container, false);

        // A static field, so it is shared by every BaseFragment2 screen and holds whichever value
        // was written last.
        BaseFragment2.uiState = SDKEnum.UIFragmentEnum.FRONT.getValue();

        // Find views by ID
        blendedLayout = view.findViewById(R.id.blendedLayout);
        cameraFocusView = view.findViewById(R.id.viewCameraFocus);
        guideImageText = view.findViewById(R.id.tvGuildImage);
        guideLayout = view.findViewById(R.id.guideLayout);
        guideTopText = view.findViewById(R.id.tvGuideTop);
        forceExitButton = view.findViewById(R.id.btnForceExit);
        guideBottomText = view.findViewById(R.id.tvGuideBottom);
        captureButton = view.findViewById(R.id.btnCapture);
        // Looked up but given no listener or visibility here, so it keeps its inflated state.
        ImageView switchCameraButton = view.findViewById(R.id.btnSwitchCamera);
        tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        listLayout = view.findViewById(R.id.btnList);
        documentResultAnimation = view.findViewById(R.id.animationDocumentResult);
        // Raises the result animation above its sibling views in the parent's drawing order.
        documentResultAnimation.bringToFront();
        cameraResultLayout = view.findViewById(R.id.viewCameraResult);
        topResultText = view.findViewById(R.id.tvTopResult);
        // Hidden from the start; neither state in showState shows it again.
        topResultText.setVisibility(View.GONE);
        repeatLayout = view.findViewById(R.id.btnRepeat);
        capturedImage = view.findViewById(R.id.imgCaptured);
        descriptionText = view.findViewById(R.id.tv_description);
        nextLayout = view.findViewById(R.id.btnNext);
        // showState sets the Next text through its own lookup of this id inside nextLayout.
        nextLabel = view.findViewById(R.id.text);
        repeatLabel = view.findViewById(R.id.textRepeat);

        tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);

        // This block runs only when changeTheme is on and both themeColor and textColor are
        // negative; otherwise the layout colors and sizes stay as they are.
        if (SdkConfig.changeTheme &&
                SdkConfig.themeColor < 0 &&
                SdkConfig.textColor < 0) {
            // Set button color, label color...
            GradientDrawable disableShape = (GradientDrawable) nextLayout.getBackground();
            // themeColor is passed as an ARGB color int here. The < 0 check admits only ints whose
            // top (alpha) bit is set.
            disableShape.setColor(SdkConfig.themeColor);
            // textColor is likewise used as the text color for both button labels.
            nextLabel.setTextColor(SdkConfig.textColor);
            repeatLabel.setTextColor(SdkConfig.textColor);

            // logoWidth and layoutHeight are converted by SdkUtils.toPixels and set as width and
            // height. Both trademark layouts get the same size.
            tradeMarkLayout.getLayoutParams().width = SdkUtils.toPixels(SdkConfig.logoWidth);
            // Height comes from SdkConfig.logoHeight through the same pixel conversion.
            tradeMarkLayout.getLayoutParams().height = SdkUtils.toPixels(SdkConfig.logoHeight);

            tradeMarkStopLayout.getLayoutParams().width = SdkUtils.toPixels(SdkConfig.logoWidth);
            tradeMarkStopLayout.getLayoutParams().height = SdkUtils.toPixels(SdkConfig.logoHeight);
        }

        // With hideTradeMark off, both trademark layouts are shown. With it on, they are INVISIBLE
        // rather than GONE, so they still take up layout space.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // A custom trademark is applied only under changeTheme with a non-empty logo;
            // otherwise the visible layouts keep their inflated content.
            if (SdkConfig.changeTheme &&
                    !SdkUtils.isNullOrEmpty(SdkConfig.logo)) {
                // Both layouts get the same logo, so the capture and stop views show the same
                // trademark.
                SdkUtils.applyTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
                SdkUtils.applyTradeMark(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        }
        else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }

        // Initialize default state
        showState(CaptureState.FRONT);

        // Touch focus handler
        cameraFocusView.setOnTouchListener(new TouchFocusListener(this));

        // Capture button
        captureButton.setOnClickListener(new FlashToggleClickListener(this));

        // Exit button
        forceExitButton.setOnClickListener(new CloseClickListener(this));

        // Next + Repeat buttons
        nextLayout.setOnClickListener(clickListener);
        // clickListener is an instance field set up at construction, so it is already non-null
        // here. Next and Repeat share it, and the handler tells them apart by view id.
        repeatLayout.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Factory method for creating a new FrontCaptureFragment instance
     */
    public static FrontCaptureFragment newInstance() {
        // Empty arguments bundle; nothing in this class reads arguments, since settings come from
        // SdkConfig.
        Bundle args = new Bundle();
        FrontCaptureFragment fragment = new FrontCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the UI to the given capture state
     */
    public final void showState(CaptureState state) {
        // Stored before any view changes, so captureState names the state last requested.
        captureState = state;
        switch (state) {
            case FRONT:
                // Next stays disabled until a capture arrives. FRONT_STOP enables it, and the Next
                // handler disables it again.
                nextLayout.setEnabled(false);
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.VISIBLE);

                // Guide texts depend on documentType; a value matching none of the four types
                // leaves the previous guide and side texts in place.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.str_mat_truoc));
                    // Below API 24 (N) the one-argument Html.fromHtml is used; from API 24 on, the
                    // overload taking FROM_HTML_MODE_COMPACT.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card),
                                Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt),
                                Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.str_mat_truoc));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Military cards share the ID-card bottom guide and differ only in the top
                        // text.
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card),
                                Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt_quandoi),
                                Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                    // Passports clear the side label instead of showing the front-side string.
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_passport)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_ho_chieu)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_passport),
                                Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_ho_chieu),
                                Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    guideImageText.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Driver licenses reuse the ID-card bottom guide with their own top text.
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_driver)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card),
                                Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_driver),
                                Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                captureButton.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                // Resets the Next label each time FRONT is shown.
                TextView nextText = nextLayout.findViewById(R.id.text);
                nextText.setText(R.string.ekyc_next);
                // Hides the preview panel that FRONT_STOP showed.
                cameraResultLayout.setVisibility(View.GONE);
                break;
            // Entered from onImagesCaptured, on the UI thread, after a capture has been copied.
            case FRONT_STOP:
                nextLayout.setEnabled(true);
                // Plays the result animation again each time this state is entered.
                documentResultAnimation.playAnimation();
                guideTopText.setText("");
                guideBottomText.setText("");
                // Capture and exit controls are hidden while the preview is up, and the list
                // layout is shown instead.
                captureButton.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                forceExitButton.setVisibility(View.GONE);

                // Uses the same four document types as FRONT. ID card, military card and driver
                // license put the front-side word into their description; the passport description
                // takes no argument.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card,
                                getString(R.string.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card,
                                getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_military_card, getString(R.string.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_military_card, getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_passport)));
                    } else {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_driver, getString(R.string.ekyc_front))));
                    } else {
                        descriptionText.setText(Html.fromHtml(
                                getString(R.string.description_capturing_driver, getString(R.string.ekyc_front)), Html.FROM_HTML_MODE_COMPACT));
                    }
                }

                // The Repeat label also goes through Html.fromHtml, with the same API 24 split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    repeatLabel.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    repeatLabel.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }

                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listener for the next and repeat buttons
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped by the base fragment's double-click check.
            if (isDoubleClick()) {
                return;
            }

            final int id = v.getId();
            if (id == R.id.btnNext) {
                // Disabled first, so a second tap cannot submit the same capture again. Only
                // showState(FRONT_STOP) turns it back on.
                nextLayout.setEnabled(false);
                // Only the preview is written to a file, under the name front_preview. The full
                // front image goes to the callback alone.
                BitmapFileSaver.save(getActivity(), previewBitmap, "front_preview");
                // The fragment still holds both bitmaps after the call, and onDestroy recycles
                // them through clearBitmaps.
                captureCallback.onCaptureComplete(frontBitmap, previewBitmap);
            } else if (id == R.id.btnRepeat) {
                // Recycles the current copies before going back to FRONT, so the next capture
                // starts with no bitmaps held.
                clearBitmaps();
                showState(CaptureState.FRONT);
            }
        }
    };

    /**
     * Receives the captured images and shows the preview
     */
    public void onImagesCaptured(Bitmap image1, Bitmap image2) {
        // If either image fails SdkUtils.anyUnusable, the method returns and the current state and
        // bitmaps stay unchanged.
        if (SdkUtils.anyUnusable(image1, image2)) {
            return;
        }

        // Copies are made as immutable ARGB_8888 bitmaps (false) because the originals are
        // recycled at the end of this method.
        previewBitmap = image2.copy(Bitmap.Config.ARGB_8888, false);
        frontBitmap = image1.copy(Bitmap.Config.ARGB_8888, false);

        // With no activity attached, the copies are still kept but the preview is never shown.
        if (getActivity() != null) {
            // View changes go through runOnUiThread, so this method can be called off the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    showState(CaptureState.FRONT_STOP);
                    capturedImage.setImageBitmap(previewBitmap);
                }
            });
        }

        // The posted runnable uses only previewBitmap, a copy, so recycling the originals here
        // does not affect what it shows.
        image1.recycle();
        image2.recycle();
    }

    public final void clearBitmaps() {
        // Each bitmap is recycled and nulled only when usable; an unusable one keeps its
        // reference.
        if (!SdkUtils.isUnusable(frontBitmap)) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (!SdkUtils.isUnusable(previewBitmap)) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the held bitmaps before the base class's destroy logic runs.
        clearBitmaps();
        super.onDestroy();
    }

    /**
     * Enum representing capture states
     */
    public enum CaptureState {
        /**
         * Live camera guide, with the capture button shown and Next disabled.
         */
        FRONT,
        /**
         * Captured preview, with Next enabled and the capture and exit controls hidden.
         */
        FRONT_STOP
    }

    /**
     * Callback interface for capture completion
     */
    public interface CaptureCallback {
        /**
         * image1 is the full front bitmap and image2 the preview, in the order the Next handler
         * passes them.
         */
        void onCaptureComplete(Bitmap image1, Bitmap image2);
    }
}
