/*
 * Runs an identity check in which the user captures a document's front, then its rear for
 * two-sided cards, and then a portrait. Each capture callback posts its network steps to one
 * background HandlerThread, so the steps run one at a time in the order posted. That order lets
 * each step read the previous step's output: upload hashes, card liveness flags, and the raw
 * locations that OCR parsing fills in. The four done flags are shared between the steps, and each
 * check step ends by calling showResult once all four are set. showResult combines the success
 * flags kept in customerInformation, may register the face, and then either fills the result
 * fragments or returns everything through finishWithResult. Static SdkConfig fields choose the
 * document type, flow version, camera API, language and which checks run.
 */
package com.telviren.idg.sdk.activity;

import app.ekyc.capture.BaseFragment2;
import app.ekyc.capture.Camera2Fragment;
import app.ekyc.capture.CameraFragment;
import app.ekyc.capture.CardAuthenticityUpdater;
import app.ekyc.capture.ErrorLabelWhenUnset;
import app.ekyc.capture.CompareResultTask;
import app.ekyc.capture.DocumentPhotoLabelUpdater;
import app.ekyc.capture.ErrorCodeRunnable;
import app.ekyc.capture.ExpiryStatusUpdater;
import app.ekyc.capture.FaceAddResponseTask;
import app.ekyc.capture.FrontCaptureFragment;
import app.ekyc.capture.IdValidationRunnable;
import app.ekyc.capture.PortraitFragment;
import app.ekyc.capture.PortraitFragment2;
import app.ekyc.capture.RearCaptureFragment;
import app.ekyc.capture.ResultFragment;
import app.ekyc.capture.ResultFragment2;
import app.ekyc.capture.ResultUpdater;
import app.ekyc.capture.SameTypeUpdater;
import app.ekyc.capture.SelectDocumentFragment2;
import app.ekyc.capture.ValidityRunnable;
import app.ekyc.capture.ErrorLabelWhenSet;
import app.ekyc.capture.ValidationFragment;
import app.ekyc.capture.VersionInfoUpdater;
import app.face.blazeface.FaceDetector;
import app.idg.api.IdgApi;
import app.idg.screen.BaseCaptureActivity;
import app.idg.screen.CompareResultType;
import app.idg.screen.FrontLivenessType;
import app.idg.screen.HideIdentityLoadingRunnable;
import app.idg.screen.IdentityPermissionCallback;
import app.idg.screen.LivenessTypeToken;
import app.idg.screen.MaskedResultType;
import app.idg.screen.RearLivenessType;
import app.idg.screen.ShowIdentityLoadingRunnable;
import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import app.idg.state.VideoDialogTask;
import app.util.BitmapFileSaver;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.ExtraInfoObject;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.MaskedObject;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.model.ValidationObject;
import com.telviren.idg.sdk.utils.SDKEnum.CameraEnum;
import com.telviren.idg.sdk.utils.SDKEnum.CameraTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.LanguageEnum;
import com.telviren.idg.sdk.utils.SDKEnum.MultiFaceAuthenEnum;
import com.telviren.idg.sdk.utils.SDKEnum.PostCodeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.TypeIdCardEnum;
import com.telviren.idg.sdk.utils.SDKEnum.UIFragmentEnum;
import com.telviren.idg.sdk.utils.SDKEnum.VersionSDKEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * One activity hosts every screen of the flow and implements all the fragment and dialog callbacks
 * itself. Each fragment created in initViews reports back here, and the activity decides which
 * fragment replaces it in uiContainer.
 */
public class VnptIdentityActivity extends BaseCaptureActivity
        implements FrontCaptureFragment.CaptureCallback,
        RearCaptureFragment.CaptureListener,
        PortraitFragment.OnCaptureListener,
        SelectDocumentFragment2.DocumentTypeListener,
        ResultFragment.ExitListener,
        PortraitFragment.OnStopListener,
        DialogUtils2.CloseCallback,
        ResultFragment2.ResultListener {
    private final static String TAG = "IDG_VNPTIdentity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     * Any other code reaching that method is ignored.
     */
    private final static int REQUEST_PERMISSIONS = 20190;
    /**
     * ocrDone, compareDone, livenessDone and cardDone mark that a step has finished, whether it
     * passed or failed. Every path of each step sets its flag, so isAllDone measures completion
     * only; success is tracked separately in customerInformation.
     */
    public boolean ocrDone = false;
    public boolean compareDone = false;
    public boolean livenessDone = false;
    /**
     * Set by onCapture once a portrait frame arrives. parseOcrResult reads it to decide whether
     * the result screen can be opened when OCR finishes.
     */
    public boolean frameCaptured = false;
    /**
     * When checkMaskedFace is off, onCapture sets this at once. Otherwise checkMaskedFace sets it
     * on every path, including failures.
     */
    public boolean cardDone = false;
    public ProgressDialog progressDialog;
    /**
     * Order matters: initViews reads index 0 as the camera permission and index 1 as the storage
     * permission.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Raw JSON strings from the server calls. Each stays empty when its call was skipped or threw,
     * and finishWithResult returns all of them as extras.
     */
    public String infoResult = "";
    public String compareResult = "";
    public String livenessResult = "";
    public String registerResult = "";
    /**
     * Hashes returned by the upload calls. Later steps send them to the server, for example
     * checkFrontCard sends frontHash and checkMaskedFace sends portraitHash, so an upload must
     * finish before the step that uses its hash.
     */
    public String frontHash = "";
    public String rearHash = "";
    public String maskedFaceResult = "";
    public String portraitHash = "";
    public String leftPortraitHash = "";
    public String rightPortraitHash = "";
    public String cardFrontLivenessResult = "";
    public String cardRearLivenessResult = "";
    /**
     * The first InterruptedIOException from any step sets this flag. Most later network calls then
     * skip their request and keep their empty result. finishWithResult reports it as "timeout" and
     * clears it.
     */
    public boolean networkTimeout = false;
    /**
     * Location text copied from the OCR response by parseOcrResult. resolveLocations later turns
     * it into the resolved values below.
     */
    public String rawIssuePlace = "";
    public String rawOriginLocation = "";
    public String rawRecentLocation = "";
    public String rawBirthPlace = "";
    /**
     * Resolved locations returned by resolveLocation. Each stays empty when its raw value is
     * empty, its code is not listed in SdkConfig.postCodes, or the lookup fails.
     */
    public String issuePlace = "";
    public String originLocation = "";
    public String recentLocation = "";
    public String birthPlace = "";
    /**
     * Card liveness results for each side. Single-sided documents and disabled card checks set
     * rearValid, or both flags, to true up front, because isDocumentValid always requires both.
     */
    public boolean frontValid = false;
    public boolean rearValid = false;
    /**
     * Set by a face-swapping result in checkFrontCard, or by an error response from OCR. Once set,
     * it fails OCR in parseCardInfo and makes updateViewState show errors.
     */
    public boolean faceSwapping = false;
    /**
     * Immutable ARGB_8888 copies of the captured images. finishWithResult returns preview file
     * paths only for the bitmaps that are valid here.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;
    public Bitmap portraitBitmap;
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    /**
     * A single worker thread. backgroundHandler queues every network step onto it, so those steps
     * never run in parallel.
     */
    public HandlerThread handlerThread;
    public Handler backgroundHandler;
    /**
     * Holds the per-check success flags that showResult combines. The same object is sent to
     * IdgApi.addFace.
     */
    public CustomerInformation customerInformation = new CustomerInformation();
    /**
     * Set when the card's expire-warning field is "yes". parseCardInfo records it in
     * validationObject, and updateViewState passes it to the result and validation fragments.
     */
    public boolean expireWarning = false;
    /**
     * Starts true and is cleared only by the specific OCR error about mismatched sides. It is
     * written to validationObject only when showSampleType is set.
     */
    public boolean sampleTypeValid = true;
    public String serverVersion = "";
    /**
     * Result of SdkUtils.hasValidCardNumber on the OCR JSON. The six cardFieldCheck values are
     * computed only when this is false, and they are shown only in that case.
     */
    public boolean numberCardValid = false;
    /**
     * Set only by a successful OCR parse. It controls whether updateViewState shows the expiry,
     * number and authenticity rows.
     */
    public boolean showOcrSuccess = false;
    public boolean showSampleType = false;
    /**
     * True once an OCR response with a success message and an object has been parsed.
     * parseOcrResult's finally block then runs parseCardInfo; otherwise OCR is marked failed.
     */
    public boolean cardInfoParsed = false;
    public boolean cardFieldCheck1 = false;
    public boolean cardFieldCheck2 = false;
    public boolean cardFieldCheck3 = false;
    public boolean cardFieldCheck4 = false;
    public boolean cardFieldCheck5 = false;
    /**
     * Set from SdkUtils.checkMaskedFace on OCR error responses. When true, updateViewState posts
     * DocumentPhotoLabelUpdater.
     */
    public boolean maskedFaceCheck = false;
    public boolean cardFieldCheck6 = false;
    /**
     * Copy of the combined success flag computed in showResult. It gates addFace and is returned
     * as CHECK_ALLOW_ADDFACE.
     */
    public boolean checkAllowAddFace = false;
    /**
     * Collects the individual check results from each step. finishWithResult serialises it with
     * Gson into VALIDATION_RESULT.
     */
    public ValidationObject validationObject = new ValidationObject();

    @Override
    public void initViews() {
        // Runs first. onCapture and finishWithResult later ask BitmapFileSaver for preview paths,
        // and onDestroy closes its static face detector.
        BitmapFileSaver.init(this);
        // If either permission is missing, the request goes out directly only when neither
        // permission needs a rationale. Otherwise a confirm dialog with IdentityPermissionCallback
        // is shown first. Setup below continues in both cases and does not wait for the user's
        // answer.
        if (ContextCompat.checkSelfPermission(this, permissions[0])
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, permissions[1])
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                DialogUtils2.showConfirmDialog(this,
                        getResources().getString(R.string.title_request_permission),
                        getResources().getString(R.string.request_permission),
                        new IdentityPermissionCallback(this));
            }
        }
        // Both are kept in fields. showFragment reuses fragmentManager but starts a fresh
        // transaction each time, because a committed transaction cannot be reused.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // This activity is the listener of each fragment, so a document choice arrives in
        // onDocumentSelected, a front capture in onCaptureComplete and a rear capture in
        // onRearCaptureComplete.
        selectDocumentFragment = SelectDocumentFragment2.newInstance();
        selectDocumentFragment.listener = this;
        frontCaptureFragment = FrontCaptureFragment.newInstance();
        frontCaptureFragment.captureCallback = this;
        rearCaptureFragment = RearCaptureFragment.newInstance();
        rearCaptureFragment.listener = this;
        // Only one portrait fragment exists per session. The standard flow uses portraitFragment and
        // the other flow uses portraitFragment2, and the field that is not chosen stays unset.
        if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()) {
            PortraitFragment portraitFragment = PortraitFragment.newInstance();
            this.portraitFragment = portraitFragment;
            // This activity is both listeners of the standard portrait fragment, so captured
            // frames come back to onCapture.
            portraitFragment.captureListener = this;
            portraitFragment.stopListener = this;
        } else {
            PortraitFragment2 portraitFragment2 = PortraitFragment2.newInstance();
            this.portraitFragment2 = portraitFragment2;
            // The advanced portrait fragment also reports to this activity. Its frameWaiting flag
            // is switched by startFrameWaiting and onClose.
            portraitFragment2.resultCallback = this;
            portraitFragment2.stateCallback = this;
        }
        // This activity is the exit listener, so leaving the result screen goes through onExit to
        // finishWithResult.
        resultFragment = ResultFragment.newInstance();
        resultFragment.exitListener = this;
        // No listener is set on validationFragment. It is only written to, by updateViewState,
        // checkLiveness and checkMaskedFace.
        validationFragment = ValidationFragment.newInstance();
        resultFragment2 = ResultFragment2.newInstance();
        resultFragment2.resultListener = this;
        // Camera2Fragment goes in camera2Fragment and CameraFragment in cameraFragment. The one not
        // chosen stays unset, so later calls must pick the field that matches the camera API.
        if (SdkUtils.isCamera2Supported()) {
            // The camera fragment goes in cameraContainer and stays there for the whole session.
            // Only uiContainer is swapped later by showFragment.
            camera2Fragment = new Camera2Fragment();
            fragmentTransaction.add(R.id.cameraContainer, camera2Fragment);
        } else {
            cameraFragment = new CameraFragment();
            fragmentTransaction.add(R.id.cameraContainer, cameraFragment);
        }
        // The first UI screen is front capture, unless selectDocument is set, in which case the
        // document picker comes first and onDocumentSelected moves on to front capture.
        if (!SdkConfig.selectDocument) {
            fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment);
        } else {
            fragmentTransaction.add(R.id.uiContainer, selectDocumentFragment);
        }
        // This is the asynchronous commit, so these fragments attach after initViews returns.
        // Later swaps use commitNow instead.
        fragmentTransaction.commit();

        if (!SdkUtils.isNullOrEmpty(SdkConfig.addFaceTitle)) {
            // The title is set only when one is configured; otherwise customerInformation keeps
            // its default.
            customerInformation.setTitle(SdkConfig.addFaceTitle);
        }
        if (!SdkConfig.livenessEnabled && SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()
                || !SdkConfig.livenessAdvanced && SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
            // The condition reads as (standard and liveness off) or (advanced and advanced
            // liveness off), because && binds tighter than ||. In either case face registration is
            // turned off, so showResult never calls addFace without a liveness run.
            SdkConfig.callAddFace = false;
        }
        if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            // Passports and driver licences have no rear side, so no rear check will run. Setting
            // rearValid now lets isDocumentValid depend on the front alone.
            rearValid = true;
        }
        // Called once here, before any capture callback can post an upload.
        IdgApi.clearImages();

        if (!SdkConfig.selectDocument) {
            // The switch matches literal values 1 to 4 and shows the same four guide images that
            // onDocumentSelected uses. Any other value, or a language other than the two handled,
            // shows no guide.
            switch (SdkConfig.documentType) {
                case 1:
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_cmt);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_cmt_en);
                    }
                    break;
                case 2:
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_hochieu);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_hochieu_en);
                    }
                    break;
                case 3:
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_military);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_military_en);
                    }
                    break;
                case 4:
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_bang_lai_xe);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_bang_lai_xe_en);
                    }
                    break;
            }
        }
        // The worker is created last in initViews. Capture callbacks post to backgroundHandler, so
        // they depend on initViews having completed first.
        handlerThread = new HandlerThread("OkHttpBackground");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Shutdown order: stop the worker, drop the handler references, then release the face
        // detector before the superclass teardown.
        Log.d(TAG, "onDestroy");
        // quitSafely, available from API 18, lets runnables already queued finish before the loop
        // ends; older levels use quit. The main thread does not wait for the worker to exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely();
        } else {
            handlerThread.quit();
        }
        // Both references are cleared after quitting.
        handlerThread = null;
        backgroundHandler = null;
        // The face detector is static in BitmapFileSaver. Its interpreter is closed and both
        // references are cleared, so a later session cannot reach a closed interpreter through
        // that field.
        FaceDetector faceDetector = BitmapFileSaver.faceDetector;
        if (faceDetector != null) {
            faceDetector.interpreter.close();
            faceDetector.interpreter = null;
            BitmapFileSaver.faceDetector = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This applies only to the advanced flow while the portrait screen is up. The open video
        // dialog is dismissed and videoClosed is set, so onStart shows the support video again
        // when the activity returns.
        if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue() && BaseFragment2.uiState == UIFragmentEnum.PORTRAIT.getValue()) {
            AlertDialog currentDialog = DialogUtils2.currentDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
                DialogUtils2.videoClosed = true;
            }
        }
    }

    @Override
    public void onCapture(Bitmap bitmap, Bitmap secondBitmap, Bitmap thirdBitmap) {
        // An invalid frame ends the call before frameCaptured is set, so nothing is posted and the
        // done flags stay as they were.
        if (SdkUtils.isInvalidBitmap(bitmap)) {
            return;
        }
        // Only the copy is used after this point; the original is recycled at once and must not be
        // touched again.
        final Bitmap portraitCopy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        // parseOcrResult reads this flag to decide whether it may open the result screen itself.
        frameCaptured = true;
        // The loading indicator shown here is hidden only in showResult.
        runOnUiThread(new ShowIdentityLoadingRunnable(this));
        if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue() && !SdkConfig.livenessEnabled
                || SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue() && !SdkConfig.livenessAdvanced) {
            // When liveness is off for the active version, the step counts as done and successful.
            // That way isAllDone and the combined flag in showResult do not wait on a check that
            // never runs.
            livenessDone = true;
            customerInformation.setLivenessSuccess(true);
        }
        // Likewise the mask check counts as done when it is not run.
        if (!SdkConfig.checkMaskedFace) {
            cardDone = true;
        }
        // The portrait upload is posted first. The worker runs tasks in posting order, so
        // portraitHash is set before checkMaskedFace sends it.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                computePortraitHash(VnptIdentityActivity.this, portraitCopy);
            }
        });
        // The compare step runs after the upload. If compare finds all four flags already set, it
        // calls showResult itself.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkCompare(VnptIdentityActivity.this);
            }
        });
        // Through refreshCardState this opens the result screen. It runs only when showResult is
        // set.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.showResult) {
                    refreshCardState(VnptIdentityActivity.this);
                }
            }
        });
        // With the mask check on (checkMaskedFace), this is the task that sets cardDone.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkMaskedFace) {
                    checkMaskedFace(VnptIdentityActivity.this);
                }
            }
        });
        // Liveness is posted last. checkLiveness reads isMarkedSucess, and the mask task posted
        // before it has already set that value.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue() && SdkConfig.livenessEnabled)
                        || (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue() && SdkConfig.livenessAdvanced)) {
                    checkLiveness(VnptIdentityActivity.this);
                }
            }
        });
        // The portrait preview is decoded from file on the calling thread. decodeFile returns null
        // when the file is missing or unreadable, and finishWithResult then omits PORTRAIT_IMAGE.
        portraitBitmap = BitmapFactory.decodeFile(
                BitmapFileSaver.getPreviewPath(getApplicationContext(), "portrait_preview"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    /**
     * Shows one guide image in a dialog on the UI thread. With guideEnabled off, nothing happens.
     */
    public final void showGuideDialog(final int guideImageResource) {
        if (SdkConfig.guideEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(VnptIdentityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Because the dialog is not cancelable, back presses and outside touches do
                    // not close it; only the close button does.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_support_v2);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final Dialog finalDialog = dialog;
                    // bringToFront keeps the close button drawn above the guide image in the same
                    // layout.
                    ImageView imageView = (ImageView) finalDialog.findViewById(R.id.btnClose);
                    imageView.bringToFront();
                    ImageView guideImage = (ImageView) finalDialog.findViewById(R.id.bgHelp);
                    // Both the image and the background colour are applied only from API 16 on. On
                    // older devices the layout's own image shows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        guideImage.setImageResource(guideImageResource);
                        if (SdkConfig.changeTheme) {
                            int customColor = SdkConfig.backgroundColor;
                            // A colour int is negative only when its alpha byte is at least 0x80.
                            // For example, opaque red 0xFFFF0000 is -65536 and is applied, while
                            // 0x00FF0000 is 16711680 and is skipped.
                            if (customColor < 0) {
                                guideImage.setBackgroundColor(customColor);
                            }
                        }
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps are ignored through the base class's
                            // isDoubleClick.
                            if (VnptIdentityActivity.this.isDoubleClick()) {
                                return;
                            }
                            if (finalDialog != null) {
                                if (finalDialog.isShowing()) {
                                    finalDialog.dismiss();
                                }
                            }
                        }
                    });
                    finalDialog.show();
                }
            });
        }
    }

    /**
     * True only when all four steps have finished. Each check step calls this at its end and calls
     * showResult when it holds.
     */
    public final boolean isAllDone() {
        return ocrDone && compareDone && livenessDone && cardDone;
    }

    /**
     * Opens the result screen on the UI thread and fills it. refreshCardState calls it after a
     * portrait capture, and parseOcrResult calls it when the portrait is already in.
     */
    public final void startCapture() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With showValidation, ResultFragment2 is shown and filled after a 1000 ms delay.
                // Otherwise ResultFragment is filled right away; commitNow in showFragment has
                // already attached it.
                if (SdkConfig.showValidation) {
                    showFragment(resultFragment2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateViewState(VnptIdentityActivity.this);
                            updateCardTitles(VnptIdentityActivity.this);
                        }
                    }, 1000);
                } else {
                    showFragment(resultFragment);
                    updateViewState(VnptIdentityActivity.this);
                    updateCardTitles(VnptIdentityActivity.this);
                }
            }
        });
    }

    /**
     * Replaces whatever is in uiContainer. commitNow runs the transaction synchronously, so the
     * fragment is attached when this returns and callers can update it at once.
     */
    public final void showFragment(BaseFragment2 fragment) {
        // fragmentManager is fetched again if it is null here.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.uiContainer, fragment);
        fragmentTransaction.commitNow();
    }

    @Override
    public void onDocumentSelected(int type) {
        if (type == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.IDENTITY_CARD.getValue();
            showFragment(frontCaptureFragment);
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                showGuideDialog(R.drawable.guide_cmt);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                showGuideDialog(R.drawable.guide_cmt_en);
            }
        } else if (type == DocumentTypeEnum.PASSPORT.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.PASSPORT.getValue();
            showFragment(frontCaptureFragment);
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                showGuideDialog(R.drawable.guide_hochieu);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                showGuideDialog(R.drawable.guide_hochieu_en);
            }
        } else if (type == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.MILITARY_CARD.getValue();
            showFragment(frontCaptureFragment);
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                showGuideDialog(R.drawable.guide_military);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                showGuideDialog(R.drawable.guide_military_en);
            }
        } else if (type == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            SdkConfig.documentType = DocumentTypeEnum.DRIVER_LICENSE.getValue();
            showFragment(frontCaptureFragment);
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                showGuideDialog(R.drawable.guide_bang_lai_xe);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                showGuideDialog(R.drawable.guide_bang_lai_xe_en);
            }
        }
        // Repeats the single-sided rule from initViews, because the document type can change here
        // after initViews has run.
        if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            rearValid = true;
        }
    }

    @Override
    public void onRearCaptureComplete(Bitmap bitmap, Bitmap secondBitmap) {
        // Invalid input ends the call before anything is stored or posted.
        if (SdkUtils.isInvalidBitmaps(bitmap, secondBitmap)) {
            return;
        }
        // With selectDocument the first bitmap is kept, otherwise the second; either way as an
        // immutable ARGB_8888 copy.
        if (SdkConfig.selectDocument) {
            rearBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            rearBitmap = secondBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Compresses the rear copy to JPEG at quality 100 on a separate thread, only to log its
        // byte count. Nothing else reads the stream.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap rearBitmapCopy = rearBitmap;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                rearBitmapCopy.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Log.d(TAG, "rear bitmap size: " + byteArray.length);
            }
        }).start();
        // The rear upload is skipped after a timeout. A new InterruptedIOException sets the
        // timeout flag for the steps after it.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity activity = VnptIdentityActivity.this;
                try {
                    if (!activity.networkTimeout) {
                        activity.rearHash = IdgApi.captureRearImage(activity.getApplicationContext(), activity.rearBitmap);
                    }
                } catch (InterruptedIOException e) {
                    activity.networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs after the upload task above, because checkRearCard sends rearHash. With card
        // liveness off, the rear counts as valid.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkLivenessCard) {
                    checkRearCard(VnptIdentityActivity.this);
                } else {
                    rearValid = true;
                }
            }
        });
        // OCR is posted after both card checks; the front check was queued earlier by
        // onCaptureComplete. The validation flags written in parseOcrResult's finally block
        // therefore see the final card results.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                startCaptureFlow(VnptIdentityActivity.this);
            }
        });
        // Runs after OCR on the same worker, so the raw location fields set by parseOcrResult are
        // already filled.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                resolveLocations(VnptIdentityActivity.this);
            }
        });
        // The branch follows SdkConfig.cameraApi. This needs the matching camera fragment field to
        // have been set in initViews, since only one of them is ever created.
        if (SdkConfig.cameraApi == CameraEnum.CAMERA2.getValue()) {
            // The lens is set from SdkConfig.cameraType for the portrait step.
            camera2Fragment.setLensFacing(SdkConfig.cameraType);
            if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()) {
                if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                        && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                    showGuideDialog(R.drawable.guide_face_standard);
                } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                        && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                    showGuideDialog(R.drawable.guide_face_standard_en);
                }
                // Standard flow: the guide image, then the standard portrait screen.
                showFragment(portraitFragment);
            } else if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
                // In the advanced flow with changeTheme, a non-empty guidePortraitPro is used as
                // the video name. Otherwise the language picks the built-in video.
                if (SdkConfig.changeTheme && !SdkUtils.isNullOrEmpty(SdkConfig.guidePortraitPro)) {
                    showCustomVideo(SdkConfig.guidePortraitPro);
                } else {
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showSupportVideo();
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showSupportVideoEn();
                    }
                }
                // Advanced flow: the guide video, then the advanced portrait screen.
                showFragment(portraitFragment2);
                // Called after the fragment is shown, so portraitFragment2 receives the frameWaiting
                // flag.
                startFrameWaiting();
            }
        } else if (SdkConfig.cameraApi == CameraEnum.CAMERA1.getValue()) {
            if (SdkConfig.cameraType == CameraTypeEnum.FRONT.getValue()) {
                // With Camera1, preview is restarted only when the front camera is configured.
                cameraFragment.startPreview();
            }
            if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()) {
                if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                        && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                    showGuideDialog(R.drawable.guide_face_standard);
                } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                        && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                    showGuideDialog(R.drawable.guide_face_standard_en);
                }
                showFragment(portraitFragment);
            } else if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
                if (SdkConfig.changeTheme && !SdkUtils.isNullOrEmpty(SdkConfig.guidePortraitPro)) {
                    showCustomVideo(SdkConfig.guidePortraitPro);
                } else {
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showSupportVideo();
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showSupportVideoEn();
                    }
                }
                showFragment(portraitFragment2);
                startFrameWaiting();
            }
        }
    }

    @Override
    public void onStopCamera() {
        // The camera stop callback restarts the Camera1 preview, or switches lens with Camera2,
        // according to SdkConfig.cameraApi.
        if (SdkConfig.cameraApi == CameraEnum.CAMERA1.getValue()) {
            cameraFragment.startPreview();
        } else if (SdkConfig.cameraApi == CameraEnum.CAMERA2.getValue()) {
            camera2Fragment.switchLensFacing();
        }
    }

    @Override
    public void onBackPressed() {
        // On the result screen, back returns the collected results. On any other screen it asks
        // first.
        if (BaseFragment2.uiState == UIFragmentEnum.RESULT.getValue()) {
            finishWithResult();
        } else {
            Builder builder;
            // The Material alert theme is used only when Camera2 is supported; otherwise the
            // default dialog theme applies.
            if (SdkUtils.isCamera2Supported()) {
                builder = new Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new Builder(this);
            }
            builder.setTitle(R.string.str_thongBao)
                    .setMessage(R.string.back_pressed_guide_msg)
                    .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This finishes without calling setResult, so the caller receives
                            // RESULT_CANCELED and no data.
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; the flow stays where it was.
                            dialog.cancel();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    @Override
    public void onCaptureComplete(Bitmap bitmap, Bitmap secondBitmap) {
        // Invalid input ends the call before anything is stored or posted.
        if (SdkUtils.isInvalidBitmaps(bitmap, secondBitmap)) {
            return;
        }
        // Same choice as the rear side: the first bitmap with selectDocument, otherwise the
        // second, copied as immutable ARGB_8888.
        if (SdkConfig.selectDocument) {
            frontBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            frontBitmap = secondBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The first bitmap is recycled only after the copy is made, so the copy stays usable.
        bitmap.recycle();
        // The front upload is posted before the front card check, which sends the frontHash it
        // produces.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                VnptIdentityActivity activity = VnptIdentityActivity.this;
                try {
                    activity.frontHash = IdgApi.captureFrontImage(activity.getApplicationContext(), activity.frontBitmap);
                } catch (InterruptedIOException e) {
                    activity.networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With card liveness off, the front counts as valid without a request.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.checkLivenessCard) {
                    checkFrontCard(VnptIdentityActivity.this);
                } else {
                    frontValid = true;
                }
            }
        });
        // Two-sided types move on to the rear screen, and the OCR and portrait steps start from
        // onRearCaptureComplete. Single-sided types start them here instead.
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            showFragment(rearCaptureFragment);
        } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            // single-sided documents: go straight to OCR and the portrait step
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    // OCR is queued behind the front card check, so frontValid is settled before
                    // OCR writes the card-liveness flag.
                    startCaptureFlow(VnptIdentityActivity.this);
                }
            });
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Location lookup follows OCR on the worker, so the raw fields are filled
                    // before it runs.
                    resolveLocations(VnptIdentityActivity.this);
                }
            });
            // This branch uses isCamera2Supported, the same test initViews used to choose which
            // camera fragment to create.
            if (SdkUtils.isCamera2Supported()) {
                camera2Fragment.setLensFacing(SdkConfig.cameraType);
                if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()) {
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_face_standard);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_face_standard_en);
                    }
                    showFragment(portraitFragment);
                } else if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
                    if (SdkConfig.changeTheme && !SdkUtils.isNullOrEmpty(SdkConfig.guidePortraitPro)) {
                        showCustomVideo(SdkConfig.guidePortraitPro);
                    } else {
                        if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                                && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                            showSupportVideo();
                        } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                                && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                            showSupportVideoEn();
                        }
                    }
                    showFragment(portraitFragment2);
                    startFrameWaiting();
                }
            } else {
                if (SdkConfig.cameraType == CameraTypeEnum.FRONT.getValue()) {
                    cameraFragment.startPreview();
                }
                if (SdkConfig.sdkVersion == VersionSDKEnum.STANDARD.getValue()) {
                    if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_face_standard);
                    } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                            && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_face_standard_en);
                    }
                    showFragment(portraitFragment);
                } else if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
                    if (SdkConfig.changeTheme && !SdkUtils.isNullOrEmpty(SdkConfig.guidePortraitPro)) {
                        showCustomVideo(SdkConfig.guidePortraitPro);
                    } else {
                        if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                                && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                            showSupportVideo();
                        } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                                && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                            showSupportVideoEn();
                        }
                    }
                    showFragment(portraitFragment2);
                    startFrameWaiting();
                }
            }
        }
    }

    public boolean isDocumentValid() {
        // Both sides must be valid. Single-sided documents and disabled card checks get there
        // through the preset flags.
        boolean result = frontValid && rearValid;
        Log.d(TAG, String.valueOf(result));
        return result;
    }

    /**
     * Leaving the result screen returns the collected results to the caller.
     */
    @Override
    public void onExit() {
        finishWithResult();
    }

    /**
     * Posts two runnables to the UI thread. The first updates the validation count title; the
     * second decides on face registration and then either finishes or updates the result screen.
     */
    public final void showResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count title is updated only when both showValidation and showResult are set.
                if (SdkConfig.showValidation && SdkConfig.showResult) {
                    ResultFragment2 resultFragment = resultFragment2;
                    if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                            || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                        // The passed count is capped at the fragment's total before display. For
                        // example, with 9 passed and a total of 7, the count is set to 7 and shows
                        // as 7/7.
                        if (SdkConfig.passedCheckCount > resultFragment.cardValidationCount) {
                            SdkConfig.passedCheckCount = resultFragment.cardValidationCount;
                        }
                        // The title is built from the fragment's format string with "passed/total"
                        // inserted.
                        String title = String.format(resultFragment.getString(R.string.title_validation_count),
                                SdkConfig.passedCheckCount + "/" + resultFragment.cardValidationCount);
                        SpannableString spannable = new SpannableString(title);
                        // Green only when every check passed; red otherwise.
                        ForegroundColorSpan span = SdkConfig.passedCheckCount == resultFragment.cardValidationCount
                                ? new ForegroundColorSpan(resultFragment.getResources().getColor(R.color.md_green_600))
                                : new ForegroundColorSpan(resultFragment.getResources().getColor(R.color.md_red_600));
                        // colour the count that follows the colon
                        spannable.setSpan(span, title.indexOf(":") + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Tab index 1 of the fragment's tab layout receives the coloured title.
                        resultFragment.tabLayout.getTabAt(1).setText(spannable);
                    } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()
                            || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                        if (SdkConfig.passedCheckCount > resultFragment.passportValidationCount) {
                            SdkConfig.passedCheckCount = resultFragment.passportValidationCount;
                        }
                        String title = String.format(resultFragment.getString(R.string.title_validation_count),
                                SdkConfig.passedCheckCount + "/" + resultFragment.passportValidationCount);
                        SpannableString spannable = new SpannableString(title);
                        ForegroundColorSpan span = SdkConfig.passedCheckCount == resultFragment.passportValidationCount
                                ? new ForegroundColorSpan(resultFragment.getResources().getColor(R.color.md_green_600))
                                : new ForegroundColorSpan(resultFragment.getResources().getColor(R.color.md_red_600));
                        // If the title has no colon, indexOf returns -1, so the span starts at 0
                        // and colours the whole title.
                        spannable.setSpan(span, title.indexOf(":") + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultFragment.tabLayout.getTabAt(1).setText(spannable);
                    }
                    // The count is reset so the next session counts from zero.
                    SdkConfig.passedCheckCount = 0;
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All four results in customerInformation must be true. A step that was disabled
                // set its own flag to true in onCapture.
                boolean checkOcrSuccess = customerInformation.isOcrSuccess()
                        && customerInformation.isCompareSuccess()
                        && customerInformation.isLivenessSuccess()
                        && customerInformation.isMarkedSucess();
                // Stored in checkAllowAddFace and later returned as CHECK_ALLOW_ADDFACE.
                setOcrSuccessFlag(VnptIdentityActivity.this, checkOcrSuccess);
                // Registration runs on its own thread, not on the worker, and only with
                // callAddFace and the flag just computed.
                if (SdkConfig.callAddFace && checkAllowAddFace) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After a timeout the call is skipped and registerResult stays
                                // empty.
                                if (!networkTimeout) {
                                    registerResult = IdgApi.addFace(customerInformation);
                                }
                            } catch (InterruptedIOException e) {
                                Log.d(TAG, "timeout addFace");
                                setJsonTimeoutFlag(VnptIdentityActivity.this, true);
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs whether or not the call succeeded, so the loading indicator
                                // is always hidden and the flow always moves on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyResultUi(VnptIdentityActivity.this);
                                        // Without showResult there is no result screen, so the
                                        // activity finishes straight away.
                                        if (!SdkConfig.showResult) {
                                            finishWithResult();
                                        } else {
                                            ResultFragment resultFragment = VnptIdentityActivity.this.resultFragment;
                                            // The result fragment is updated only while it is
                                            // attached to an activity.
                                            if (resultFragment.getHostActivity() != null) {
                                                resultFragment.getHostActivity().runOnUiThread(
                                                        new FaceAddResponseTask(resultFragment, registerResult));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // This already runs on the UI thread, so runOnUiThread executes the runnable
                    // at once.
                    runOnUiThread(new HideIdentityLoadingRunnable(VnptIdentityActivity.this));
                    if (!SdkConfig.showResult) {
                        finishWithResult();
                    } else {
                        // showAddFaceFailed is called now and again 1000 ms later.
                        resultFragment.showAddFaceFailed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resultFragment.showAddFaceFailed();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Each entry in SdkConfig.postCodes names one location field to resolve. A null list,
     * empty entries and empty raw values are skipped; a repeated entry sends the same request
     * again.
     */
    public static void resolveLocations(VnptIdentityActivity activity) {
        // A null list skips all lookups and leaves the resolved fields unchanged.
        if (SdkConfig.postCodes != null) {
            for (int i = 0; i < SdkConfig.postCodes.size(); i++) {
                String item = SdkConfig.postCodes.get(i);
                if (SdkUtils.isNullOrEmpty(item)) {
                    continue;
                }

                // The four checks are separate ifs, so each entry is compared with every code. An
                // entry that matches none is ignored.
                if (item.equals(PostCodeEnum.ISSUE_PLACE.getValue())) {
                    if (!SdkUtils.isNullOrEmpty(activity.rawIssuePlace)) {
                        // resolveLocation returns an empty string on timeout or failure, and that
                        // empty string replaces any earlier value.
                        activity.issuePlace = activity.resolveLocation(activity.rawIssuePlace);
                    }
                }

                if (item.equals(PostCodeEnum.ORIGIN_LOCATION.getValue())) {
                    if (!SdkUtils.isNullOrEmpty(activity.rawOriginLocation)) {
                        activity.originLocation = activity.resolveLocation(activity.rawOriginLocation);
                    }
                }

                if (item.equals(PostCodeEnum.RECENT_LOCATION.getValue())) {
                    if (!SdkUtils.isNullOrEmpty(activity.rawRecentLocation)) {
                        activity.recentLocation = activity.resolveLocation(activity.rawRecentLocation);
                    }
                }

                if (item.equals(PostCodeEnum.BIRTH_PLACE.getValue())) {
                    if (!SdkUtils.isNullOrEmpty(activity.rawBirthPlace)) {
                        activity.birthPlace = activity.resolveLocation(activity.rawBirthPlace);
                    }
                }
            }
        }
    }

    public static void checkLiveness(VnptIdentityActivity activity) {
        // All three flags start false, so an exception before they are set leaves liveness failed.
        boolean livenessResultCheck = false;
        boolean livenessOpenEyes = false;
        boolean livenessBlurFace = false;
        try {
            // Unlike the other steps, this call is made even when networkTimeout is already set.
            activity.livenessResult = IdgApi.checkLiveness();
            // JSON that fails to parse throws, and the generic handler below catches it. Either
            // way the step still counts as done.
            BaseResultResponse<LivenessResult> liveness = new Gson().fromJson(activity.livenessResult, new LivenessTypeToken(activity).getType());
            // A null object in a success response throws at getObject and is caught, so all three
            // flags keep the values they had reached.
            if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000") && liveness.getObject().getLiveness().equals("success")) {
                livenessResultCheck = true;
            }

            if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000") && liveness.getObject().getIs_eye_open().equals("yes")) {
                livenessOpenEyes = true;
            }
            // Here "yes" means a blurred face, and it counts against the result in the finally
            // block.
            if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000") && liveness.getObject().getBlur_face().equals("yes")) {
                livenessBlurFace = true;
            }
            activity.livenessDone = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
            activity.livenessDone = true;
        } catch (Exception e) {
            e.printStackTrace();
            activity.livenessDone = true;
        } finally {
            // Passing needs liveness "success", open eyes "yes" and blur not "yes". For example,
            // success, yes, no passes, while success, yes, yes fails.
            if (livenessResultCheck && livenessOpenEyes && !livenessBlurFace) {
                activity.customerInformation.setLivenessSuccess(true);
            }
            if (SdkConfig.showResult) {
                // When the mask check is on and failed, the result screen shows a liveness failure
                // whatever the liveness response said.
                if (SdkConfig.checkMaskedFace && !activity.customerInformation.isMarkedSucess()) {
                    activity.resultFragment.showLivenessFailed();
                } else {
                    activity.resultFragment.showLivenessResult(activity.livenessResult);
                }
                if (SdkConfig.showValidation) {
                    activity.validationFragment.showLivenessResult(activity.livenessResult, activity.faceSwapping);
                }
            }
            // Only the liveness verdict is recorded here; the eye and blur checks are not.
            activity.validationObject.setLiveness_face(livenessResultCheck);
        }
        // Liveness is usually the last portrait task on the worker, so this is normally where
        // showResult gets called.
        if (activity.isAllDone()) {
            activity.showResult();
        }
    }

    /**
     * Returns an empty string when the call is skipped after a timeout or any listed exception is
     * thrown. Only InterruptedIOException sets the timeout flag.
     */
    public final String resolveLocation(String address) {
        String result = "";
        try {
            if (!networkTimeout) {
                result = IdgApi.matchPostcode(address);
            }
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void parseOcrResult() {
        try {
            // After a timeout, recognizeId is skipped and infoResult keeps its earlier value,
            // which is empty at the start. Gson returns null for empty input, so no branch below
            // matches and cardInfoParsed stays false.
            if (!networkTimeout) {
                infoResult = IdgApi.recognizeId();
                // OCR success is set as soon as the call returns. Warnings, validity checks and
                // parseCardInfo can clear it again afterwards.
                customerInformation.setOcrSuccess(true);
            }
            Gson gson = new Gson();
            if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                    || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                BaseResultResponse<IdentityCard> res = gson.fromJson(infoResult,
                        new TypeToken<BaseResultResponse<IdentityCard>>() {
                        }.getType());
                // Identity and military cards share one response shape. Only this branch sets
                // showSampleType on success.
                if (res != null && res.getMessage() != null && res.getObject() != null && res.getMessage().equals("IDG-00000000")) {
                    showSampleType = true;
                    showOcrSuccess = true;
                    String warnMsg = null;
                    // Only the first warning is checked. A non-empty first warning fails OCR but
                    // still lets the parse continue.
                    if (res.getObject().getWarning_msg() != null && res.getObject().getWarning_msg().size() > 0) {
                        warnMsg = res.getObject().getWarning_msg().get(0);
                    }
                    if (warnMsg != null && !warnMsg.isEmpty()) {
                        customerInformation.setOcrSuccess(false);
                    }
                    cardInfoParsed = true;
                    // The six field checks run only when the number check fails. Otherwise they
                    // keep their false defaults and updateViewState does not show them.
                    numberCardValid = SdkUtils.hasValidCardNumber(infoResult);
                    if (!numberCardValid) {
                        cardFieldCheck1 = SdkUtils.checkCardField1(infoResult);
                        cardFieldCheck2 = SdkUtils.checkCardField2(infoResult);
                        cardFieldCheck3 = SdkUtils.checkCardField3(infoResult);
                        cardFieldCheck4 = SdkUtils.checkCardField4(infoResult);
                        cardFieldCheck5 = SdkUtils.checkCardField5(infoResult);
                        cardFieldCheck6 = SdkUtils.checkCardField6(infoResult);
                    }
                    // Raw locations are stored for resolveLocations, which runs next on the
                    // worker.
                    rawIssuePlace = res.getObject().getIssuePlace();
                    rawOriginLocation = res.getObject().getOriginLocation();
                    rawRecentLocation = res.getObject().getRecentLocation();
                } else if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")
                        && res.getErrors() != null && res.getErrors().get(0) != null
                        && res.getErrors().get(0).equalsIgnoreCase("Dau vao mat truoc va sau khong cung loai")) {
                    // This error response means the two sides did not match. The sample-type row
                    // is shown as failed, and faceSwapping is not set.
                    sampleTypeValid = false;
                    showSampleType = true;
                } else if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                    // Any other response with this code is treated as face swapping.
                    faceSwapping = true;
                }

                if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                    // Any response with this code, including the mismatched-sides case above, is
                    // also checked for a masked face.
                    maskedFaceCheck = SdkUtils.checkMaskedFace(infoResult);
                }
            } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                // Passport and driver licence parsing have their own try, so a failure there still
                // reaches ocrDone below without going through the outer handlers.
                try {
                    BaseResultResponse<Passport> res = gson.fromJson(infoResult,
                            new TypeToken<BaseResultResponse<Passport>>() {
                            }.getType());
                    if (res != null && res.getMessage() != null && res.getObject() != null && res.getMessage().equals("IDG-00000000")) {
                        showOcrSuccess = true;
                        String warnMsg = null;
                        if (res.getObject().getWarning_msg() != null) {
                            warnMsg = res.getObject().getWarning_msg().get(0);
                        }
                        if (warnMsg != null && !warnMsg.isEmpty()) {
                            customerInformation.setOcrSuccess(false);
                        }
                        cardInfoParsed = true;
                        numberCardValid = SdkUtils.hasValidCardNumber(infoResult);
                        if (!numberCardValid) {
                            cardFieldCheck1 = SdkUtils.checkCardField1(infoResult);
                            cardFieldCheck2 = SdkUtils.checkCardField2(infoResult);
                            cardFieldCheck3 = SdkUtils.checkCardField3(infoResult);
                            cardFieldCheck4 = SdkUtils.checkCardField4(infoResult);
                            cardFieldCheck5 = SdkUtils.checkCardField5(infoResult);
                            cardFieldCheck6 = SdkUtils.checkCardField6(infoResult);
                        }
                        // The passport's birth place is the only location stored for lookup.
                        rawBirthPlace = res.getObject().getBirth_place();
                    } else if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                        faceSwapping = true;
                    }

                    if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                        maskedFaceCheck = SdkUtils.checkMaskedFace(infoResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                try {
                    BaseResultResponse<DriverLicense> res = gson.fromJson(infoResult,
                            new TypeToken<BaseResultResponse<DriverLicense>>() {
                            }.getType());
                    if (res != null && res.getMessage() != null && res.getObject() != null && res.getMessage().equals("IDG-00000000")) {
                        showOcrSuccess = true;
                        String warnMsg = null;
                        if (res.getObject().getWarning_msg() != null) {
                            warnMsg = res.getObject().getWarning_msg().get(0);
                        }
                        if (warnMsg != null && !warnMsg.isEmpty()) {
                            customerInformation.setOcrSuccess(false);
                        }
                        cardInfoParsed = true;
                        numberCardValid = SdkUtils.hasValidCardNumber(infoResult);
                        if (!numberCardValid) {
                            cardFieldCheck1 = SdkUtils.checkCardField1(infoResult);
                            cardFieldCheck2 = SdkUtils.checkCardField2(infoResult);
                            cardFieldCheck3 = SdkUtils.checkCardField3(infoResult);
                            cardFieldCheck4 = SdkUtils.checkCardField4(infoResult);
                            cardFieldCheck5 = SdkUtils.checkCardField5(infoResult);
                            cardFieldCheck6 = SdkUtils.checkCardField6(infoResult);
                        }
                        // The driver licence's recent location is the only location stored for
                        // lookup.
                        rawRecentLocation = res.getObject().getRecentLocation();
                    } else if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                        faceSwapping = true;
                    }

                    if (res != null && res.getMessage() != null && res.getMessage().equals("IDG-00010003")) {
                        maskedFaceCheck = SdkUtils.checkMaskedFace(infoResult);
                    }
                } catch (Exception e) {
                    // Logged through SdkUtils rather than printed.
                    SdkUtils.logException(e);
                }
            }
            // The outer handlers below also set ocrDone, so OCR counts as finished on every path.
            ocrDone = true;
        } catch (InterruptedIOException e) {
            networkTimeout = true;
            ocrDone = true;
            e.printStackTrace();
        } catch (JSONException e) {
            ocrDone = true;
            e.printStackTrace();
        } catch (IOException e) {
            ocrDone = true;
            e.printStackTrace();
        } catch (RuntimeException e) {
            ocrDone = true;
            e.printStackTrace();
        } finally {
            // Card details are mapped only after a successful parse. Otherwise OCR is marked
            // failed.
            if (cardInfoParsed) {
                parseCardInfo();
            } else {
                customerInformation.setOcrSuccess(false);
            }
            // The card liveness checks were queued before OCR on the same worker, so both flags
            // are final here.
            validationObject.setLiveness_card(rearValid && frontValid);
            validationObject.setNumber_card_valid(numberCardValid);
            // If the portrait has already been captured, OCR opens the result screen itself.
            // Otherwise refreshCardState does it after the capture.
            if (frameCaptured && SdkConfig.showResult) {
                startCapture();
            }
            // The sample-type result is recorded only when that row will be shown.
            if (showSampleType) {
                validationObject.setSampe_type_card(sampleTypeValid);
            }
            validationObject.setShow_sampe_type(showSampleType);
            validationObject.setShow_ocr_success(showOcrSuccess);
        }

        // Runs after the finally block, so the result logic sees the flags parseCardInfo has just
        // written.
        if (this.isAllDone()) {
            this.showResult();
        }
    }

    public final void parseCardInfo() {
        // With no OCR JSON there is nothing to map, and OCR fails. The expire flag is then not
        // recorded either.
        if (infoResult == null || infoResult.isEmpty()) {
            customerInformation.setOcrSuccess(false);
            return;
        }
        // Each failed condition clears OCR success independently; none of them stops the mapping.
        if (!isDocumentValid()) {
            customerInformation.setOcrSuccess(false);
        }
        if (faceSwapping) {
            customerInformation.setOcrSuccess(false);
        }
        if (!numberCardValid) {
            customerInformation.setOcrSuccess(false);
        }

        // Holds the image hashes attached to customerInformation, which addFace later sends.
        ExtraInfoObject extraInfoObject = new ExtraInfoObject();
        Gson gson = new Gson();
        try {
            // The fields mapped here are what IdgApi.addFace later receives through
            // customerInformation.
            if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                BaseResultResponse<IdentityCard> res = gson.fromJson(infoResult,
                        new TypeToken<BaseResultResponse<IdentityCard>>() {
                        }.getType());
                customerInformation.setCard_id(res.getObject().getId());
                customerInformation.setFullname(res.getObject().getName());
                customerInformation.setDob(res.getObject().getBirthDay());
                customerInformation.setGender(res.getObject().getGender());
                customerInformation.setAddress(res.getObject().getRecentLocation());
                customerInformation.setNationality(res.getObject().getNationality());
                customerInformation.setHometown(res.getObject().getOriginLocation());
                extraInfoObject.setHash_front(frontHash);
                extraInfoObject.setHash_rear(rearHash);
                customerInformation.setExtra_info(extraInfoObject);
                // The card's type id chooses which warning field is read: back_expire_warning for
                // one type and expire_warning for the other. Any other type id skips the expiry
                // check.
                if (res.getObject().getTypeId() == TypeIdCardEnum.CMT.getValue()) {
                    String expireStatus = res.getObject().getBack_expire_warning();
                    if (!SdkUtils.isNullOrEmpty(expireStatus)) {
                        if (expireStatus.equalsIgnoreCase("yes")) {
                            customerInformation.setOcrSuccess(false);
                            expireWarning = true;
                        }
                    }
                } else if (res.getObject().getTypeId() == TypeIdCardEnum.CCCD.getValue()) {
                    String expireStatus = res.getObject().getExpire_warning();
                    if (!SdkUtils.isNullOrEmpty(expireStatus)) {
                        if (expireStatus.equalsIgnoreCase("yes")) {
                            customerInformation.setOcrSuccess(false);
                            expireWarning = true;
                        }
                    }
                }

                // check the OCR confidence values of the recognised fields
                ArrayList<Float> idProbs = (ArrayList<Float>) SdkUtils.toFloatList(res.getObject().getIdProbs());
                // Name, birthday, origin and recent-location confidences are appended after the id
                // confidences, and isProbsValid judges the whole list.
                idProbs.add(res.getObject().getNameProb());
                idProbs.add(res.getObject().getBirthDayProb());
                idProbs.add(res.getObject().getOriginLocationProb());
                idProbs.add(res.getObject().getRecentLocationProb());
                if (!SdkUtils.isProbsValid(idProbs)) {
                    customerInformation.setOcrSuccess(false);
                }
            } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                BaseResultResponse<IdentityCard> res = gson.fromJson(infoResult,
                        new TypeToken<BaseResultResponse<IdentityCard>>() {
                        }.getType());
                // Military cards fill military_id instead of card_id.
                customerInformation.setMilitary_id(res.getObject().getId());
                customerInformation.setFullname(res.getObject().getName());
                customerInformation.setDob(res.getObject().getBirthDay());
                customerInformation.setGender(res.getObject().getGender());
                customerInformation.setAddress(res.getObject().getRecentLocation());
                customerInformation.setNationality(res.getObject().getNationality());
                customerInformation.setHometown(res.getObject().getOriginLocation());
                extraInfoObject.setHash_front(frontHash);
                extraInfoObject.setHash_rear(rearHash);
                customerInformation.setExtra_info(extraInfoObject);
                String expireStatus = res.getObject().getExpire_warning();
                if (!SdkUtils.isNullOrEmpty(expireStatus)) {
                    if (expireStatus.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireWarning = true;
                    }
                }

                // check the OCR confidence values of the recognised fields
                ArrayList<Float> idProbs = (ArrayList<Float>) SdkUtils.toFloatList(res.getObject().getIdProbs());
                // Only the name confidence is added to the id confidences for military cards.
                idProbs.add(res.getObject().getNameProb());
                if (!SdkUtils.isProbsValid(idProbs)) {
                    customerInformation.setOcrSuccess(false);
                }
            } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                BaseResultResponse<Passport> res = gson.fromJson(infoResult,
                        new TypeToken<BaseResultResponse<Passport>>() {
                        }.getType());
                // Passports fill both card_id and passport_id. Birth place is used for both
                // hometown and address.
                customerInformation.setCard_id(res.getObject().getId());
                customerInformation.setPassport_id(res.getObject().getPassport_no());
                customerInformation.setFullname(res.getObject().getName());
                customerInformation.setDob(res.getObject().getBirth_day());
                customerInformation.setGender(res.getObject().getGender());
                customerInformation.setHometown(res.getObject().getBirth_place());
                customerInformation.setNationality(res.getObject().getNationality());
                customerInformation.setAddress(res.getObject().getBirth_place());
                // Single-sided documents carry only the front hash.
                extraInfoObject.setHash_front(frontHash);
                customerInformation.setExtra_info(extraInfoObject);
                String expireStatus = res.getObject().getExpire_warning();
                if (!SdkUtils.isNullOrEmpty(expireStatus)) {
                    if (expireStatus.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireWarning = true;
                    }
                }

                // check the OCR confidence values of the recognised fields
                ArrayList<Float> idProbs = (ArrayList<Float>) SdkUtils.toFloatList(res.getObject().getIdProbs());
                // Name and birthday confidences are appended for passports.
                idProbs.add(res.getObject().getNameProb());
                idProbs.add(res.getObject().getBirthDayProb());
                if (!SdkUtils.isProbsValid(idProbs)) {
                    customerInformation.setOcrSuccess(false);
                }
            } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                BaseResultResponse<DriverLicense> res = gson.fromJson(infoResult,
                        new TypeToken<BaseResultResponse<DriverLicense>>() {
                        }.getType());
                customerInformation.setDriver_license_id(res.getObject().getId());
                customerInformation.setFullname(res.getObject().getName());
                customerInformation.setDob(res.getObject().getBirthDay());
                customerInformation.setGender(res.getObject().getGender());
                // Driver licences use the recent location for both hometown and address.
                customerInformation.setHometown(res.getObject().getRecentLocation());
                customerInformation.setNationality(res.getObject().getNationality());
                customerInformation.setAddress(res.getObject().getRecentLocation());
                extraInfoObject.setHash_front(frontHash);
                customerInformation.setExtra_info(extraInfoObject);
                String expireStatus = res.getObject().getExpire_warning();
                if (!SdkUtils.isNullOrEmpty(expireStatus)) {
                    if (expireStatus.equalsIgnoreCase("yes")) {
                        customerInformation.setOcrSuccess(false);
                        expireWarning = true;
                    }
                }

                // check the OCR confidence values of the recognised fields
                ArrayList<Float> idProbs = (ArrayList<Float>) SdkUtils.toFloatList(res.getObject().getIdProbs());
                // Name, birthday and recent-location confidences are appended for driver licences.
                idProbs.add(res.getObject().getNameProb());
                idProbs.add(res.getObject().getBirthDayProb());
                idProbs.add(res.getObject().getRecentLocationProb());
                if (!SdkUtils.isProbsValid(idProbs)) {
                    customerInformation.setOcrSuccess(false);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null object, stops the mapping at that point, and later
            // fields stay unset. The expire flag below is still recorded.
            e.printStackTrace();
        }
        // Records whatever expireWarning holds, which may have been set by an earlier branch
        // before an exception.
        validationObject.setExpire_card(expireWarning);
    }

    public static void checkFrontCard(VnptIdentityActivity activity) {
        try {
            // After a timeout, the request is skipped. The result stays empty, nothing is parsed,
            // and frontValid stays false, so the document then counts as invalid.
            if (!activity.networkTimeout) {
                activity.cardFrontLivenessResult = IdgApi.checkCardLiveness(activity.frontHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!SdkUtils.isNullOrEmpty(activity.cardFrontLivenessResult)) {
                BaseResultResponse<LivenessResult> liveness = null;
                try {
                    // A malformed response leaves liveness null, and none of the checks below
                    // match.
                    liveness = new Gson().fromJson(activity.cardFrontLivenessResult,
                            new FrontLivenessType(activity).getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // The front is valid when the response has the success message, an object, a
                // non-null liveness value and fake_liveness false.
                if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000")
                        && liveness.getObject() != null) {
                    if (liveness.getObject().getLiveness() != null
                            && liveness.getObject().isFake_liveness() == false) {
                        activity.frontValid = true;
                    }
                }
                // Face swapping is flagged either by the success response's face_swapping field or
                // by the error code below.
                if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000")) {
                    if (liveness.getObject() != null && liveness.getObject().isFace_swapping()) {
                        activity.faceSwapping = true;
                    }
                }

                if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00010003")) {
                    activity.faceSwapping = true;
                }
            }
        }
    }

    public static void checkRearCard(VnptIdentityActivity activity) {
        try {
            // Same flow as the front check, except the rear response is never checked for face
            // swapping.
            if (!activity.networkTimeout) {
                activity.cardRearLivenessResult = IdgApi.checkCardLiveness(activity.rearHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (!SdkUtils.isNullOrEmpty(activity.cardRearLivenessResult)) {
                BaseResultResponse<LivenessResult> liveness = null;
                try {
                    liveness = new Gson().fromJson(activity.cardRearLivenessResult,
                            new RearLivenessType(activity).getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (liveness != null && liveness.getMessage() != null && liveness.getMessage().equals("IDG-00000000")
                        && liveness.getObject() != null) {
                    if (liveness.getObject().getLiveness() != null
                            && liveness.getObject().isFake_liveness() == false) {
                        activity.rearValid = true;
                    }
                }
            }
        }
    }

    public static void checkCompare(VnptIdentityActivity activity) {
        // Starts false, so any exception leaves the comparison failed.
        boolean compareResultCheck = false;
        try {
            if (!activity.networkTimeout) {
                // After a timeout the call is skipped. The empty result parses to null, and the
                // step completes as failed.
                activity.compareResult = IdgApi.compareFaces();
            }
            BaseResultResponse<CompareFaceObject> compare = new Gson().fromJson(activity.compareResult, new CompareResultType(activity).getType());
            // The server version is kept whenever it is present, but validationObject receives it
            // only on a match.
            if (compare != null && compare.getServer_version() != null) {
                activity.serverVersion = compare.getServer_version();
            }
            // The match test ignores case, so "match" and "Match" both pass. A null object or msg
            // throws and is caught as a plain failure.
            if (compare != null && compare.getMessage() != null && compare.getMessage().equals("IDG-00000000")
                    && compare.getObject().getMsg().toUpperCase().equals("MATCH")) {
                compareResultCheck = true;
            }
            activity.compareDone = true;
        } catch (SocketTimeoutException e) {
            activity.compareDone = true;
            activity.networkTimeout = true;
        } catch (Exception e) {
            Log.e(TAG, "Cannot compare -> " + e);
            activity.compareDone = true;
        } finally {
            if (compareResultCheck) {
                activity.customerInformation.setCompareSuccess(true);
                activity.validationObject.setVersion_server(activity.serverVersion);
            }
        }
        // Compare calls showResult when it is the last of the four steps to finish.
        if (activity.isAllDone()) {
            activity.showResult();
        }
    }

    public static void computePortraitHash(VnptIdentityActivity activity, Bitmap bitmap) {
        try {
            if (!activity.networkTimeout) {
                // The returned hash is also stored on customerInformation, so addFace receives it.
                // If this call fails, portraitHash stays empty and the mask check sends the empty
                // value.
                activity.portraitHash = IdgApi.capturePortraitImage(activity.getApplicationContext(), bitmap);
                activity.customerInformation.setIpfs(activity.portraitHash);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkMaskedFace(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.maskedFaceResult = IdgApi.faceMask(activity.portraitHash);
            }
            // Every path through this method sets cardDone, including the catch blocks and the
            // finally block.
            activity.cardDone = true;
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            activity.cardDone = true;
        } catch (IOException e) {
            e.printStackTrace();
            activity.cardDone = true;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.cardDone = true;
        } finally {
            try {
                // Parsing happens in the finally block, so it runs even after a failed call, on
                // whatever maskedFaceResult holds. An empty value parses to null.
                BaseResultResponse<MaskedObject> masked = new Gson().fromJson(activity.maskedFaceResult,
                        new MaskedResultType(activity).getType());
                if (masked != null && masked.getMessage() != null && masked.getMessage().equals("IDG-00000000")) {
                    if (masked.getObject() != null && !SdkUtils.isNullOrEmpty(masked.getObject().getMasked())
                            && masked.getObject().getMasked().equals("no")) {
                        activity.customerInformation.setMarkedSucess(true);
                    }
                }
                if (SdkConfig.showResult) {
                    if (SdkConfig.showValidation) {
                        activity.validationFragment.showMaskedFaceResult(SdkConfig.checkMaskedFace
                                && activity.customerInformation.isMarkedSucess());
                    }
                }
                // Records a pass only when the mask check is on and succeeded.
                activity.validationObject.setMasked_face(SdkConfig.checkMaskedFace
                        && activity.customerInformation.isMarkedSucess());
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.cardDone = true;
        }

        // The mask step calls showResult when it happens to finish last.
        if (activity.isAllDone()) {
            activity.showResult();
        }
    }

    public static boolean setOcrSuccessFlag(VnptIdentityActivity activity, boolean flag) {
        // Stores the combined flag that gates addFace and is returned as CHECK_ALLOW_ADDFACE.
        activity.checkAllowAddFace = flag;
        return activity.checkAllowAddFace;
    }

    public final void finishWithResult() {
        Log.d(TAG, "setDataResult");
        Intent data = new Intent();
        // Each raw JSON result is returned as it stands, empty when its step did not run.
        data.putExtra("INFO_RESULT", infoResult);
        data.putExtra("COMPARE_RESULT", compareResult);
        data.putExtra("LIVENESS_RESULT", livenessResult);
        data.putExtra("REGISTER_RESULT", registerResult);
        data.putExtra("MASKED_FACE_RESULT", maskedFaceResult);
        data.putExtra("LIVENESS_CARD_FRONT_RESULT", cardFrontLivenessResult);
        data.putExtra("LIVENESS_CARD_REAR_RESULT", cardRearLivenessResult);
        // Connectivity is checked when the activity finishes. "no_connected" takes precedence over
        // a recorded timeout, and a reported timeout is cleared.
        if (!SdkUtils.isNetworkConnected(this)) {
            data.putExtra("NETWORK_PROBLEM", "no_connected");
        } else {
            if (networkTimeout) {
                data.putExtra("NETWORK_PROBLEM", "timeout");
                networkTimeout = false;
            }
        }
        // The front image path and hash are returned only when a valid front bitmap was captured.
        if (!SdkUtils.isInvalidBitmap(frontBitmap)) {
            data.putExtra("FRONT_IMAGE", BitmapFileSaver.getPreviewPath(getApplicationContext(), "front_preview"));
            data.putExtra("HASH_FRONT", frontHash);
        }
        // Rear data is returned only for two-sided document types, and only when the rear hash is
        // non-empty.
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (!SdkUtils.isNullOrEmpty(rearHash)) {
                data.putExtra("HASH_REAR", rearHash);
            }
        }
        // Portrait hashes are added only when non-empty.
        if (!SdkUtils.isNullOrEmpty(portraitHash)) {
            data.putExtra("HASH_PORTRAIT", portraitHash);
        }
        if (!SdkUtils.isNullOrEmpty(leftPortraitHash)) {
            data.putExtra("HASH_LEFT_PORTRAIT", leftPortraitHash);
        }
        if (!SdkUtils.isNullOrEmpty(rightPortraitHash)) {
            data.putExtra("HASH_RIGHT_PORTRAIT", rightPortraitHash);
        }
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (!SdkUtils.isInvalidBitmap(rearBitmap)) {
                data.putExtra("REAR_IMAGE", BitmapFileSaver.getPreviewPath(getApplicationContext(), "rear_preview"));
            }
        }
        // The portrait path is returned only when onCapture managed to decode the preview file.
        if (!SdkUtils.isInvalidBitmap(portraitBitmap)) {
            data.putExtra("PORTRAIT_IMAGE", BitmapFileSaver.getPreviewPath(getApplicationContext(), "portrait_preview"));
        }
        // Resolved locations are always added, empty when they were not resolved.
        data.putExtra("ISSUE_PLACE_RESULT", issuePlace);
        data.putExtra("ORIGIN_LOCATION_RESULT", originLocation);
        data.putExtra("RECENT_LOCATION_RESULT", recentLocation);
        data.putExtra("BIRTH_PLACE_RESULT", birthPlace);
        data.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);
        data.putExtra("CHECK_ALLOW_ADDFACE", checkAllowAddFace);
        Gson gson = new Gson();
        // All check results gathered in validationObject go back as one JSON string.
        String stCtrl = gson.toJson(validationObject);
        if (!SdkUtils.isNullOrEmpty(stCtrl)) {
            data.putExtra("VALIDATION_RESULT", stCtrl);
        }
        // Finishing always reports RESULT_OK here; only the back dialog's finish reports
        // cancellation.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public static void updateViewState(VnptIdentityActivity activity) {
        // Nothing is shown before OCR has finished.
        if (activity.ocrDone) {
            activity.resultFragment.showCompareResult(activity.infoResult);
            ResultFragment resultFragment = activity.resultFragment;
            // Each update is posted to the fragment's host and skipped when the fragment is not
            // attached.
            if (resultFragment.getHostActivity() != null) {
                resultFragment.getHostActivity().runOnUiThread(
                        new ErrorLabelWhenSet(resultFragment, activity.expireWarning));
            }
            if (resultFragment.getHostActivity() != null) {
                resultFragment.getHostActivity().runOnUiThread(
                        new ErrorLabelWhenUnset(resultFragment, activity.numberCardValid));
            }
            if (SdkConfig.showValidation) {
                ValidationFragment validationFragment = activity.validationFragment;
                // Only this update is wrapped in its own try.
                try {
                    if (validationFragment.getHostActivity() != null) {
                        validationFragment.getHostActivity().runOnUiThread(
                                new ResultUpdater(validationFragment, activity.infoResult));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The expiry, number and authenticity rows appear only after a successful OCR
                // parse.
                if (activity.showOcrSuccess) {
                    if (validationFragment.getHostActivity() != null) {
                        validationFragment.getHostActivity().runOnUiThread(
                                new ExpiryStatusUpdater(validationFragment, activity.expireWarning));
                    }
                    if (validationFragment.getHostActivity() != null) {
                        validationFragment.getHostActivity().runOnUiThread(
                                new ValidityRunnable(validationFragment, activity.numberCardValid));
                    }
                    boolean documentValid = activity.isDocumentValid();
                    if (validationFragment.getHostActivity() != null) {
                        validationFragment.getHostActivity().runOnUiThread(
                                new CardAuthenticityUpdater(validationFragment, documentValid));
                    }
                    if (!activity.numberCardValid) {
                        if (validationFragment.getHostActivity() != null) {
                            // The field checks are passed in the order 3, 4, 5, 6, 1, 2, not in
                            // field order.
                            validationFragment.getHostActivity().runOnUiThread(
                                    new IdValidationRunnable(validationFragment, activity.cardFieldCheck3,
                                            activity.cardFieldCheck4, activity.cardFieldCheck5, activity.cardFieldCheck6,
                                            activity.cardFieldCheck1, activity.cardFieldCheck2));
                        }
                        if (validationFragment.getHostActivity() != null) {
                            validationFragment.getHostActivity().runOnUiThread(
                                    new ErrorCodeRunnable(validationFragment));
                        }
                    }
                }
                if (activity.showSampleType) {
                    if (validationFragment.getHostActivity() != null) {
                        validationFragment.getHostActivity().runOnUiThread(
                                new SameTypeUpdater(validationFragment, activity.sampleTypeValid));
                    }
                }
            }
            // An invalid card shows errors and also clears OCR success.
            if (!activity.isDocumentValid()) {
                activity.resultFragment.showErrors(false);
                activity.customerInformation.setOcrSuccess(false);
            }
            // Face swapping shows errors but leaves the OCR flag alone here; parseCardInfo has
            // already cleared it.
            if (activity.faceSwapping) {
                activity.resultFragment.showErrors(false);
            }
            if (activity.maskedFaceCheck) {
                if (resultFragment.getHostActivity() != null) {
                    resultFragment.getHostActivity().runOnUiThread(
                            new DocumentPhotoLabelUpdater(resultFragment));
                }
            }
        }
    }

    /**
     * Shows the compare result and server version, only when showResult is set.
     */
    public static void updateCardTitles(VnptIdentityActivity activity) {
        if (SdkConfig.showResult) {
            ResultFragment resultFragment = activity.resultFragment;
            if (resultFragment.getHostActivity() != null) {
                resultFragment.getHostActivity().runOnUiThread(
                        new CompareResultTask(resultFragment, activity.compareResult));
            }
            if (resultFragment.getHostActivity() != null) {
                resultFragment.getHostActivity().runOnUiThread(
                        new VersionInfoUpdater(resultFragment, activity.serverVersion));
            }
        }
    }

    public static void notifyResultUi(VnptIdentityActivity activity) {
        // The loading indicator is always hidden on the UI thread.
        activity.runOnUiThread(new HideIdentityLoadingRunnable(activity));
    }

    public static void refreshCardState(VnptIdentityActivity activity) {
        // Called from the portrait task on the worker; startCapture switches to the UI thread
        // itself.
        activity.startCapture();
    }

    public static void startCaptureFlow(VnptIdentityActivity activity) {
        // The worker's OCR entry point, posted after the card checks so that their flags are
        // already settled.
        activity.parseOcrResult();
    }

    public static void showFragment(VnptIdentityActivity activity, BaseFragment2 fragment) {
        // Static wrapper that forwards to the instance method.
        activity.showFragment(fragment);
    }

    public static boolean setJsonTimeoutFlag(VnptIdentityActivity activity, boolean networkTimeout) {
        // Setting this flag makes later network calls skip their requests, and finishWithResult
        // then reports a timeout.
        activity.networkTimeout = networkTimeout;
        return activity.networkTimeout;
    }

    @Override
    public void onClose() {
        // In the advanced flow, closing the video dialog stops the portrait fragment's frame
        // waiting that startFrameWaiting turned on.
        if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()) {
            portraitFragment2.frameWaiting = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Collects each denied permission with its result; permissions that were granted are
            // ignored.
            Map<String, Integer> shouldAskPermission = new HashMap<String, Integer>();
            int denied = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    shouldAskPermission.put(permissions[i], grantResults[i]);
                    denied++;
                }
            }
            int size = shouldAskPermission.size();
            // Nothing happens when every permission was granted.
            if (denied != 0 && size > 0) {
                // HashMap iteration order is not fixed, so which denied permission is examined
                // first can vary.
                for (Map.Entry<String, Integer> permission : shouldAskPermission.entrySet()) {
                    // If a rationale can be shown, confirming asks for the whole original array
                    // again and cancelling closes the activity.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(VnptIdentityActivity.this, permission.getKey())) {
                        DialogUtils2.showConfirmDialog(VnptIdentityActivity.this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new DialogUtils2.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // The final parameter array is re-requested, so
                                        // already-granted permissions are included again.
                                        ActivityCompat.requestPermissions(VnptIdentityActivity.this,
                                                permissions,
                                                REQUEST_PERMISSIONS);
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    } else {
                        // When no rationale can be shown, confirming opens this app's system
                        // settings page and then closes the activity.
                        DialogUtils2.showConfirmDialog(VnptIdentityActivity.this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new DialogUtils2.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package",
                                                VnptIdentityActivity.this.getPackageName(), null);
                                        intent.setData(uri);
                                        VnptIdentityActivity.this.startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    }
                    // Only the first entry examined gets a dialog; the loop ends after it.
                    break;
                }
            }
        }
    }

    /**
     * The two-angle mode picks the 2-face video; every other mode uses the 3-face video. Unlike
     * showCustomVideo, this does not check guideEnabled.
     */
    public final void showSupportVideo() {
        String videoName = "";
        if (SdkConfig.multiFaceMode == MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
            videoName = "support_capture_2face";
        } else {
            videoName = "support_capture_3face";
        }
        DialogUtils2.showVideoDialog(this, videoName, this);
    }

    /**
     * The English counterpart, with the same mode choice.
     */
    public final void showSupportVideoEn() {
        String videoName = "";
        if (SdkConfig.multiFaceMode == MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
            videoName = "support_capture_2face_en";
        } else {
            videoName = "support_capture_3face_en";
        }
        DialogUtils2.showVideoDialog(this, videoName, this);
    }

    public final void showCustomVideo(String videoName) {
        // With guideEnabled off, no custom video is shown.
        if (SdkConfig.guideEnabled) {
            runOnUiThread(new VideoDialogTask(this, videoName, this));
        }
    }

    public final void startFrameWaiting() {
        // frameWaiting is turned on only when guides are enabled, and onClose turns it off again.
        if (SdkConfig.guideEnabled) {
            portraitFragment2.frameWaiting = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-shows the built-in video by language when the advanced portrait screen returns after
        // onStop closed its dialog and no other dialog is showing.
        if (SdkConfig.sdkVersion == VersionSDKEnum.ADVANCED.getValue()
                && BaseFragment2.uiState == UIFragmentEnum.PORTRAIT.getValue()
                && DialogUtils2.videoClosed && !DialogUtils2.dialogShown) {
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.VIETNAMESE.getValue())) {
                showSupportVideo();
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language.equals(LanguageEnum.ENGLISH.getValue())) {
                showSupportVideoEn();
            }
        }
    }
}
