/*
 * Drives the rear-side document capture screen, which switches between a live camera mode (REAR)
 * and a review of the captured image (REAR_STOP). onCreateView binds the views, applies the theme
 * and trade mark settings, enters REAR and wires the buttons. The capture button asks the host
 * activity for a picture, and the result comes back through setImages, which keeps copies of the
 * bitmaps and switches to REAR_STOP. From there, Next hands both bitmaps to the CaptureListener,
 * while Repeat clears them and returns to REAR.
 */
package app.ekyc.capture;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import app.util.BitmapFileSaver;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

public class RearCaptureFragment extends BaseFragment2 {

    /**
     * REAR shows the camera and capture controls; REAR_STOP shows the captured image with Next and
     * Repeat.
     */
    public enum CaptureState {
        REAR, REAR_STOP
    }

    /**
     * Receives the finished pair when Next is tapped; it must be set before then, because it is
     * used without a null check.
     */
    public CaptureListener listener;

    public LinearLayout blendedLayout;
    public LinearLayout cameraFocusView;
    public TextView guildImageText;
    public LinearLayout guideLayout;
    public TextView guideTopText;
    public Button forceExitButton;
    public TextView guideBottomText;
    public ImageButton captureButton;
    public ImageButton switchCameraButton;
    public LinearLayout tradeMarkLayout;
    public LinearLayout listButton;
    public LottieAnimationView resultAnimation;
    public RelativeLayout cameraResultView;
    public LinearLayout repeatButton;
    public ImageView capturedImageView;
    public TextView descriptionText;
    public LinearLayout nextButton;
    public TextView repeatText;
    public TextView titleText;
    public LinearLayout tradeMarkStopLayout;

    /**
     * Current screen mode; apart from this default it is written only by setState.
     */
    public CaptureState state = CaptureState.REAR;
    /**
     * Copies made in setImages and owned by this fragment; capturedImage is shown in
     * capturedImageView and saved to a file on Next.
     */
    public Bitmap capturedImage;
    public Bitmap sourceImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_rear, container, false);
        uiState = SDKEnum.UIFragmentEnum.REAR.getValue();
        blendedLayout = view.findViewById(R.id.blendedLayout);
        cameraFocusView = view.findViewById(R.id.viewCameraFocus);
        guildImageText = view.findViewById(R.id.tvGuildImage);
        guideLayout = view.findViewById(R.id.guideLayout);
        guideTopText = view.findViewById(R.id.tvGuideTop);
        forceExitButton = view.findViewById(R.id.btnForceExit);
        guideBottomText = view.findViewById(R.id.tvGuideBottom);
        captureButton = view.findViewById(R.id.btnCapture);
        switchCameraButton = view.findViewById(R.id.btnSwitchCamera);
        tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        listButton = view.findViewById(R.id.btnList);
        resultAnimation = view.findViewById(R.id.animationDocumentResult);
        // Moves the result animation to the top of its parent's drawing order, above its sibling
        // views.
        resultAnimation.bringToFront();
        cameraResultView = view.findViewById(R.id.viewCameraResult);
        repeatButton = view.findViewById(R.id.btnRepeat);
        capturedImageView = view.findViewById(R.id.imgCaptured);
        descriptionText = view.findViewById(R.id.tv_description);
        nextButton = view.findViewById(R.id.btnNext);
        repeatText = view.findViewById(R.id.textRepeat);
        titleText = view.findViewById(R.id.text);
        tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);
        // Theme overrides apply only when changeTheme is on and both colors are negative ints; an
        // opaque ARGB color such as 0xFF2196F3 has its top bit set and is therefore negative,
        // while a fully transparent one is not. Logo sizes are given in dp and converted to
        // pixels.
        if (SdkConfig.changeTheme && SdkConfig.themeColor < 0 && SdkConfig.textColor < 0) {
            ((GradientDrawable) nextButton.getBackground()).setColor(SdkConfig.themeColor);
            titleText.setTextColor(SdkConfig.textColor);
            repeatText.setTextColor(SdkConfig.textColor);
            tradeMarkLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
            tradeMarkStopLayout.getLayoutParams().width = SdkUtils.dpToPx(SdkConfig.logoWidth);
            tradeMarkStopLayout.getLayoutParams().height = SdkUtils.dpToPx(SdkConfig.logoHeight);
        }
        // With hideTradeMark off, both trade mark layouts show, and the custom image loads only
        // when logo is non-empty. Otherwise they are INVISIBLE, so the layout still keeps their
        // space.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme && !SdkUtils.isEmpty(SdkConfig.logo)) {
                SdkUtils.loadImage(tradeMarkLayout, getActivity(), SdkConfig.logo);
                SdkUtils.loadImage(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        }
        // Must follow the findViewById calls, because setState writes to the bound views.
        setState(CaptureState.REAR);
        // Each touch builds a new TouchFocusListener, but only when a host activity exists;
        // performClick is then called on the root view, and returning false leaves the event
        // unconsumed for other handlers.
        cameraFocusView.setOnTouchListener((v, event) -> {
            if (getHostActivity() != null) {
                new TouchFocusListener(RearCaptureFragment.this).onTouch(v, event);
            }
            getView().performClick();
            return false;
        });

        captureButton.setOnClickListener((v) -> {
            // Set the camera to capture the image
            if (getHostActivity() != null) {
                getHostActivity().takePicture();
            }
        });

        forceExitButton.setOnClickListener((v) -> {
            getHostActivity().finish();
        });

        // Both buttons share one listener that branches on the view id; it is a field initializer,
        // so it already exists when onCreateView runs.
        nextButton.setOnClickListener(buttonClickListener);
        repeatButton.setOnClickListener(buttonClickListener);
        return view;
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fast second tap is dropped before any state changes.
            if (isDoubleClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.btnNext) {
                // Blocks a second save and callback for the same image; Next is enabled again only
                // when setState(REAR_STOP) runs.
                nextButton.setEnabled(false);
                // The captured image is written to a file named rear_preview before the listener
                // receives both bitmaps.
                BitmapFileSaver.save(getContext(), capturedImage, "rear_preview");
                listener.onRearCaptureComplete(sourceImage, capturedImage);
            } else if (id == R.id.btnRepeat) {
                // Repeat drops the stored copies, then returns to live camera mode with Next
                // disabled.
                clearImages();
                setState(CaptureState.REAR);
            }
        }
    };

    /**
     * Uses an empty argument bundle; all setup happens in onCreateView.
     */
    public static RearCaptureFragment newInstance() {
        Bundle args = new Bundle();

        RearCaptureFragment fragment = new RearCaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the field first, then reconfigures the views, so it must run on the UI thread and
     * only after onCreateView has bound them.
     */
    public final void setState(CaptureState state) {
        this.state = state;
        switch (state) {
            case REAR:
                nextButton.setEnabled(false);
                guildImageText.setText(getString(R.string.str_mat_sau));
                // Cleared first, so a document type other than identity or military card leaves
                // the top guide empty while guideBottomText keeps its previous text.
                guideTopText.setText("");
                forceExitButton.setVisibility(View.VISIBLE);
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    // Below Android N the one-argument Html.fromHtml is used; from N on, the form
                    // with the FROM_HTML_MODE_COMPACT flag is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
                    }

                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card)));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi)));
                    } else {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                        guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    }
                }
                // REAR does not reset blendedLayout, guideLayout or switchCameraButton, so after a
                // round through REAR_STOP they stay as REAR_STOP left them.
                captureButton.setVisibility(View.VISIBLE);
                listButton.setVisibility(View.GONE);
                cameraResultView.setVisibility(View.GONE);
                break;
            case REAR_STOP:
                // Next becomes usable only here, once an image is on screen; the result animation
                // plays each time this mode is entered.
                nextButton.setEnabled(true);
                resultAnimation.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);
                guideTopText.setText("");
                guideBottomText.setText("");
                forceExitButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.GONE);
                listButton.setVisibility(View.VISIBLE);
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // The description template is filled with the rear-side label; for other
                        // document types descriptionText keeps its previous text.
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card,getString(R.string.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_id_card,getString(R.string.ekyc_rear)),Html.FROM_HTML_MODE_COMPACT));
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card,getString(R.string.ekyc_rear))));
                    } else {
                        descriptionText.setText(Html.fromHtml(getString(R.string.description_capturing_military_card,getString(R.string.ekyc_rear)),Html.FROM_HTML_MODE_COMPACT));
                    }
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat),Html.FROM_HTML_MODE_COMPACT));
                }else{
                    repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat)));
                }

                capturedImageView.setVisibility(View.VISIBLE);
                cameraResultView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * If SdkUtils.isSameBitmap reports src and dst as the same, nothing changes and neither bitmap
     * is recycled.
     */
    public void setImages(Bitmap src, Bitmap dst) {
        if (SdkUtils.isSameBitmap(src, dst)) {
            return;
        }
        // Immutable ARGB_8888 copies are taken before both inputs are recycled at the end, so the
        // caller must not use its bitmaps after this call.
        capturedImage = dst.copy(Bitmap.Config.ARGB_8888, false);
        sourceImage = src.copy(Bitmap.Config.ARGB_8888, false);
        // Posting through runOnUiThread lets a caller on any thread trigger the view update;
        // without an activity the copies are still stored, but the screen stays in REAR.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setState(CaptureState.REAR_STOP);
                    capturedImageView.setImageBitmap(capturedImage);
                }
            });
        // Recycling the inputs does not affect the posted Runnable, which reads only the copy in
        // capturedImage.
        src.recycle();
        dst.recycle();
    }

    /**
     * Recycles and nulls each stored bitmap only when SdkUtils.isValidBitmap returns false for it;
     * runs on Repeat and in onDestroy.
     */
    public final void clearImages() {
        if (!SdkUtils.isValidBitmap(sourceImage)) {
            sourceImage.recycle();
            sourceImage = null;
        }

        if (!SdkUtils.isValidBitmap(capturedImage)) {
            capturedImage.recycle();
            capturedImage = null;
        }
    }

    @Override
    public void onDestroy() {
        // The stored bitmaps are handled before the superclass teardown runs.
        clearImages();
        super.onDestroy();
    }

    /**
     * Implemented by the owner of this fragment; src and dst are the same objects the fragment
     * keeps in sourceImage and capturedImage.
     */
    public interface CaptureListener {
        void onRearCaptureComplete(Bitmap src, Bitmap dst);
    }
}
