/*
 * Runs the portrait step of an identity check: it shows a camera, takes a face photo, and returns
 * the verification results to the caller. initViews creates the camera fragment, shows an optional
 * guide, and starts one background HandlerThread. startCamera then adds the capture UI fragment.
 * onCapture queues three tasks on that thread's looper, which run one after another in post order:
 * upload the portrait, check for a mask, then run liveness, compare, and add-face or verify-face.
 * Each call writes a raw response string into a field and may set a success flag on customerInfo,
 * and UI-thread runnables read both. Once a network call times out, networkTimeout makes every
 * later call skip its request, and returnResult packs all the fields into the result intent.
 */
package com.telviren.idg.sdk.activity;

import app.idg.screen.BaseCaptureActivity;
import app.idg.screen.AddFaceResultRunnable;
import app.idg.screen.CompareResultRunnable;
import app.idg.screen.CompareResultType;
import app.idg.screen.EncodeResultRunnable;
import app.idg.screen.HidePortraitLoadingRunnable;
import app.idg.screen.LivenessResultType;
import app.idg.screen.MaskedResultType;
import app.idg.screen.PortraitPermissionCallback;
import app.idg.screen.ShowPortraitLoadingRunnable;
import app.idg.screen.ShowSupportDialogRunnable;
import app.ekyc.capture.BaseFragment2;
import app.ekyc.capture.Camera2Fragment;
import app.ekyc.capture.CameraFragment;
import app.ekyc.capture.PortraitFragment;
import app.ekyc.capture.PortraitFragment2;
import app.ekyc.capture.UiMarker;
import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import app.idg.state.VideoDialogTask;
import app.idg.api.IdgApi;
import app.util.BitmapFileSaver;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.MaskedObject;
import com.telviren.idg.sdk.utils.SDKEnum;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Activity to process portrait photo
 */
public class VnptPortraitActivity extends BaseCaptureActivity implements PortraitFragment.OnCaptureListener,
        UiMarker, PortraitFragment.OnStopListener, DialogUtils2.CloseCallback {
    /**
     * Decoded from the saved preview file at the end of onCapture. returnResult only checks it for
     * null, to decide whether to add the PORTRAIT_IMAGE path.
     */
    public Bitmap portraitBitmap;
    public ProgressDialog progressDialog;
    public boolean cameraStarted = false;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Read by index in initViews: index 0 is the camera permission and index 1 is the storage
     * permission.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * encodeResult, compareResult and livenessResult hold raw JSON response bodies. They stay
     * empty until their call succeeds, and returnResult copies them into extras as they stand.
     */
    public String encodeResult = "";
    public String compareResult = "";
    public String livenessResult = "";
    /**
     * Set by any call that throws InterruptedIOException. Later calls skip their request while it
     * is true, and returnResult clears it only after reporting a timeout. The background thread
     * writes it and the UI thread reads it.
     */
    public boolean networkTimeout = false;
    public String registerResult = "";
    public CustomerInformation customerInfo = new CustomerInformation();
    /**
     * Created at the end of initViews and set to null in onDestroy. onCapture posts to it, so a
     * capture must not arrive before initViews has run.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    /**
     * The upload response from storePortraitIpfs. checkMasked sends it, so the upload must finish
     * before the mask check starts.
     */
    public String portraitHash = "";
    public String maskedResult = "";

    /**
     * Called with the captured frames; uploads and verifies the portrait in the background.
     *
     * @param previewImage preview image
     * @param cropImage    cropped image
     */
    @Override
    public void onCapture(Bitmap previewImage, final Bitmap cropImage, Bitmap videoFrame) {
        // A null bitmap is dropped with no loading indicator and no background work.
        if (SdkUtils.isNullBitmap(previewImage)) {
            return;
        }
        // An immutable ARGB_8888 copy is made before recycling the original, so the upload can
        // still read the pixels after the caller's bitmap is freed.
        final Bitmap copied = previewImage.copy(Bitmap.Config.ARGB_8888, false);
        previewImage.recycle();
        runOnUiThread(new ShowPortraitLoadingRunnable(this));
        // All three posts go to the same single-thread looper, so they run strictly in order. The
        // upload therefore sets portraitHash before checkMasked reads it in the next task.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                storePortraitIpfs(VnptPortraitActivity.this, copied);
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the mask check is off, the flag is set to true here so the add-face gate
                // below can pass.
                if (SdkConfig.checkMaskedFace) {
                    checkMasked(VnptPortraitActivity.this);
                } else {
                    customerInfo.setMarkedSucess(true);
                }
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Liveness runs only when it is enabled for the current SDK version; otherwise it
                // counts as passed. For example, ADVANCED with livenessAdvanced false skips the
                // request and sets the flag to true.
                if ((SdkConfig.livenessAdvanced && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue())
                        || (SdkConfig.livenessEnabled && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue())) {
                    checkLiveness(VnptPortraitActivity.this);
                } else {
                    customerInfo.setLivenessSuccess(true);
                }
                // Compare runs in this same task after liveness, so both flags are settled before
                // the add-face check reads them.
                if (SdkConfig.compareFlow) {
                    checkCompare(VnptPortraitActivity.this);
                } else {
                    customerInfo.setCompareSuccess(true);
                }
                // Add-face needs all three flags to be true. The flags only ever go from false to
                // true, either here or inside the check methods on a success response.
                if (SdkConfig.callAddFace && customerInfo.isCompareSuccess() && customerInfo.isLivenessSuccess()
                        && customerInfo.isMarkedSucess()) {
                    VnptPortraitActivity activity = VnptPortraitActivity.this;
                    try {
                        // After an earlier timeout the request is skipped and registerResult keeps
                        // its previous value, which is empty for a new activity.
                        if (activity.customerInfo.isMarkedSucess() && !activity.networkTimeout) {
                            activity.registerResult = IdgApi.addFace(activity.customerInfo);
                        }
                    } catch (final InterruptedIOException e) {
                        activity.networkTimeout = true;
                        Log.d("IDG_PortraitActivity", "timeout addFace");
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Posted in finally, so the UI is told about the result after success,
                        // timeout or any caught failure alike.
                        activity.runOnUiThread(new AddFaceResultRunnable(activity));
                    }
                } else if (!SdkConfig.verifyFaceFlow) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On the UI thread, runOnUiThread runs the hide runnable right away,
                            // so the loading is hidden before returnResult finishes the activity.
                            notifyCameraError(VnptPortraitActivity.this);
                            returnResult(VnptPortraitActivity.this);
                        }
                    });
                }
                // Verify-face runs independently of the branch above, so in a flow with both steps
                // it follows the add-face call and posts its own result runnable.
                if (SdkConfig.verifyFaceFlow) {
                    fetchEncodeResult(VnptPortraitActivity.this);
                }
            }
        });
        // Decodes the preview image saved on disk. BitmapFactory returns null if the file is
        // missing or unreadable, and then returnResult leaves out PORTRAIT_IMAGE.
        portraitBitmap = BitmapFactory.decodeFile(BitmapFileSaver.getFilePath(getApplicationContext(), "portrait_preview"));
    }

    /**
     * Uploads the portrait image and stores its hash
     */
    public static void storePortraitIpfs(VnptPortraitActivity activity, Bitmap headImage) {
        try {
            // The returned string is stored both as portraitHash and as the customer's ipfs value.
            // If the upload fails, both keep their previous values and HASH_PORTRAIT is left out
            // of the result.
            String responseCapture = IdgApi.capturePortraitImage(activity.getApplicationContext(), headImage);
            activity.portraitHash = responseCapture;
            activity.customerInfo.setIpfs(responseCapture);
        } catch (final InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks liveness of the captured portrait
     */
    public static void checkLiveness(VnptPortraitActivity activity) {
        try {
            // After a timeout, no request is made and the liveness flag keeps whatever initViews
            // or an earlier success set.
            if (!activity.networkTimeout) {
                activity.livenessResult = IdgApi.checkLiveness();
                BaseResultResponse livenessResult = new Gson().fromJson(activity.livenessResult, new LivenessResultType(activity).getType());

                if (livenessResult != null && livenessResult.getMessage() != null) {
                    // Only the code IDG-00000000 together with the liveness value "success" sets
                    // the flag. Any other response leaves it unchanged and never clears it.
                    if (livenessResult.getMessage().equals("IDG-00000000")) {
                        String message = ((LivenessResult) livenessResult.getObject()).getLiveness();
                        if (message.equals("success")) {
                            activity.customerInfo.setLivenessSuccess(true);
                        }
                    }
                }
            }
        } catch (final InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compare face card and face portrait
     */
    public static void checkCompare(VnptPortraitActivity activity) {
        try {
            // The request is skipped after a timeout, but the parse below still runs on the
            // previous compareResult. An empty string parses to null with Gson, which leaves the
            // flag unchanged.
            if (!activity.networkTimeout) {
                activity.compareResult = IdgApi.compareFaces();
            }
            BaseResultResponse compareResult = new Gson().fromJson(activity.compareResult, new CompareResultType(activity).getType());

            if (compareResult != null && compareResult.getMessage() != null) {
                if (compareResult.getMessage().equals("IDG-00000000")) {
                    String message = ((CompareFaceObject) compareResult.getObject()).getMsg();
                    // The comparison ignores case through toUpperCase, so "match" and "Match" both
                    // pass; any other message leaves the flag unchanged.
                    if (message.toUpperCase().equals("MATCH")) {
                        activity.customerInfo.setCompareSuccess(true);
                    }
                }
            }
        } catch (final InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runnable reports only in the compare flow without add-face. When add-face is
            // on, onCapture posts AddFaceResultRunnable instead, so only one of them reports.
            if (SdkConfig.compareFlow && !SdkConfig.callAddFace) {
                activity.runOnUiThread(new CompareResultRunnable(activity));
            }
        }
    }


    /**
     * Posts the hide-loading runnable to the UI thread
     */
    public static void notifyCameraError(VnptPortraitActivity activity) {
        activity.runOnUiThread(new HidePortraitLoadingRunnable(activity));
    }


    /**
     * Creates the result intent and finishes the activity
     */
    public static void returnResult(VnptPortraitActivity activity) {
        Intent intent = new Intent();

        // An extra is added only for each step that is enabled. The liveness key is shared by both
        // versions, and their conditions depend on sdkVersion, so at most one of them writes it.
        if (SdkConfig.compareFlow) {
            intent.putExtra("COMPARE_RESULT", activity.compareResult);
        }
        if (SdkConfig.livenessAdvanced && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            intent.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }
        if (SdkConfig.livenessEnabled && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            intent.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }
        if (SdkConfig.verifyFaceFlow) {
            intent.putExtra("ENCODE_RESULT", activity.encodeResult);
        }
        if (SdkConfig.callAddFace) {
            intent.putExtra("REGISTER_RESULT", activity.registerResult);
        }

        // Always added, even when the mask check was off; in that case it is the empty string from
        // the field's initializer.
        intent.putExtra("MASKED_FACE_RESULT", activity.maskedResult);

        // check network state
        if (!SdkUtils.isNetworkAvailable(activity)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else {
            if (activity.networkTimeout) {
                intent.putExtra("NETWORK_PROBLEM", "timeout");
                activity.networkTimeout = false;
            }
        }

        if (!SdkUtils.isNullBitmap(activity.portraitBitmap)) {
            intent.putExtra("PORTRAIT_IMAGE", BitmapFileSaver.getFilePath(activity.getApplicationContext(), "portrait_preview"));
        }
        // HASH_PORTRAIT is added only after a successful upload stored a non-empty response.
        if (!SdkUtils.isEmpty(activity.portraitHash)) {
            intent.putExtra("HASH_PORTRAIT", activity.portraitHash);
        }
        intent.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);
        // The result is always RESULT_OK; any failure is reported only through the extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Fetches the encode data result
     */
    public static void fetchEncodeResult(VnptPortraitActivity activity) {
        try {
            // After a timeout, encodeResult keeps its previous value, which is empty if no call
            // has succeeded.
            if (!activity.networkTimeout) {
                activity.encodeResult = IdgApi.verifyFace();
            }
        } catch (final InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Posted in finally, so the encode result runnable runs whatever the outcome.
            activity.runOnUiThread(new EncodeResultRunnable(activity));
        }
    }

    /**
     * Checks whether the face on the portrait is masked
     */
    public static void checkMasked(VnptPortraitActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.maskedResult = IdgApi.faceMask(activity.portraitHash);
            }
        } catch (final InterruptedIOException e) {
            // A timeout here is not logged; it only sets the flag, which blocks the later calls in
            // onCapture's third task.
            activity.networkTimeout = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                // Parsing happens in finally, so whatever string maskedResult holds is still
                // checked after a failed or skipped request.
                BaseResultResponse maskedResult = new Gson().fromJson(activity.maskedResult, new MaskedResultType(activity).getType());
                if (maskedResult != null) {
                    if (maskedResult.getMessage() != null &&
                            maskedResult.getMessage().equals("IDG-00000000")) {
                        if (maskedResult.getObject() != null
                                && !SdkUtils.isEmpty(((MaskedObject) maskedResult.getObject()).getMasked())) {
                            // Only "no" marks the portrait as unmasked. Any other value, such as
                            // "yes", leaves the flag false, and add-face then cannot run.
                            if (((MaskedObject) maskedResult.getObject()).getMasked().equals("no")) {
                                activity.customerInfo.setMarkedSucess(true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initViews() {
        // Clears cached files so that any portrait_preview from an earlier session is not read
        // back by onCapture or returnResult.
        BitmapFileSaver.clearCache(this);
        cameraStarted = false;
        String customerStr = getIntent().getStringExtra("CUSTOMER_INFO");
        Gson parser = new Gson();

        // Customer data passed as JSON in the intent replaces the default instance. When the extra
        // is missing or empty, the fresh CustomerInformation is kept.
        if (!SdkUtils.isEmpty(customerStr)) {
            customerInfo = parser.fromJson(customerStr, CustomerInformation.class);
        }
        // Checks that are disabled are marked as passed here, matching the fallbacks in onCapture.
        if (!SdkConfig.compareFlow) {
            customerInfo.setCompareSuccess(true);
        }
        if (!SdkConfig.livenessAdvanced && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            customerInfo.setLivenessSuccess(true);
        }
        if (!SdkConfig.livenessEnabled && SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            customerInfo.setLivenessSuccess(true);
        }
        // This sets the shared SdkConfig.callAddFace and never resets it here, so the change lasts
        // beyond this activity.
        if (SdkConfig.addFaceFlow) {
            SdkConfig.callAddFace = true;
        }
        //Request permission
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                DialogUtils2.showConfirmDialog(VnptPortraitActivity.this, this.getResources().getString(R.string.title_request_permission), this.getResources().getString(R.string.request_permission), new PortraitPermissionCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }
        // Kept so that startCamera can begin a new transaction on the same manager.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Tablets get the Camera2 fragment in camera2Fragment, other devices the Camera1 fragment in
        // cameraFragment. startCamera and onStopCamera pick the fragment by SdkConfig.cameraApi, so
        // that setting must name the one created here.
        if (SdkUtils.isTablet()) {
            camera2Fragment = new Camera2Fragment();
            camera2Fragment.resultListener = this;
            // The fragment's lensFacing is changed only when the front camera is configured;
            // otherwise it keeps the fragment's own default.
            if (SdkConfig.cameraType == SDKEnum.CameraTypeEnum.FRONT.getValue()) {
                camera2Fragment.lensFacing = 1;
            }
            fragmentTransaction.add(R.id.cameraContainer, camera2Fragment);
        } else {
            cameraFragment = new CameraFragment();
            cameraFragment.listener = this;
            if (SdkConfig.cameraType == SDKEnum.CameraTypeEnum.FRONT.getValue()) {
                cameraFragment.lensFacing = 1;
            }
            fragmentTransaction.add(R.id.cameraContainer, cameraFragment);
        }
        fragmentTransaction.commit();
        //check sdk version
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            //check language
            if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                int portrait_standard_id = R.drawable.guide_face_standard;
                if (SdkConfig.guideEnabled) {
                    runOnUiThread(new ShowSupportDialogRunnable(this, portrait_standard_id));
                }
            } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                int portrait_standard_id = R.drawable.guide_face_standard_en;
                if (SdkConfig.guideEnabled) {
                    runOnUiThread(new ShowSupportDialogRunnable(this, portrait_standard_id));
                }
            }
        } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            // With a custom theme and a configured guide, ADVANCED plays that guide through
            // VideoDialogTask, and only when guideEnabled is set.
            if (SdkConfig.changeTheme && !SdkUtils.isEmpty(SdkConfig.guidePortraitPro)) {
                String errorMsg = SdkConfig.guidePortraitPro;
                if (SdkConfig.guideEnabled) {
                    runOnUiThread(new VideoDialogTask(this, errorMsg, this));
                }
            } else {
                /*
                  check language
                  portrait
                 */
                if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                    String support_video = "";
                    // TWO_ANGLES picks the two-face video, and every other multiFaceMode falls
                    // back to the three-face one.
                    if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                        support_video = "support_capture_2face";
                    } else {
                        support_video = "support_capture_3face";
                    }
                    DialogUtils2.showVideoDialog(this, support_video, this);
                } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                    String support_video = "";
                    if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                        support_video = "support_capture_2face_en";
                    } else {
                        support_video = "support_capture_3face_en";
                    }
                    DialogUtils2.showVideoDialog(this, support_video, this);
                }
            }
        }
        // Clears images held by IdgApi before a new capture begins.
        IdgApi.clearImages();
        //start background thread
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void startCamera() {
        // The guard makes repeat calls do nothing, so the UI fragment is added only once per
        // initViews.
        if (!cameraStarted) {
            Log.d("IDG_PortraitActivity", "onCameraReady");
            fragmentTransaction = fragmentManager.beginTransaction();
            //check version
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                PortraitFragment uiFragment = PortraitFragment.newInstance();
                portraitFragment = uiFragment;
                uiFragment.captureListener = this;
                uiFragment.stopListener = this;
                fragmentTransaction.add(R.id.uiContainer, uiFragment);
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                PortraitFragment2 uiFragment2 = PortraitFragment2.newInstance();
                portraitFragment2 = uiFragment2;
                uiFragment2.resultCallback = this;
                uiFragment2.stateCallback = this;
                fragmentTransaction.add(R.id.uiContainer, uiFragment2);
            }

            if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA2.getValue()) {
                camera2Fragment.calculateCropRegion(true);
            } else if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA1.getValue()) {
                cameraFragment.calculateCropRegion(true);
            }
            // The flag is set before commit, so a call made while the transaction is pending still
            // sees the camera as started.
            cameraStarted = true;
            fragmentTransaction.commit();
            // hold frames until the guide dialog is closed
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && SdkConfig.guideEnabled) {
                PortraitFragment2 controller = portraitFragment2;
                if (controller != null) {
                    controller.frameWaiting = true;
                }
            }
        }
    }

    @Override
    public void onStopCamera() {
        // Swaps the lens on whichever camera fragment matches the configured camera API.
        if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA1.getValue()) {
            cameraFragment.switchCamera();
        } else if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            camera2Fragment.switchLensFacing();
        }
    }

    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder;
        // Tablets get the Material alert theme; other devices get the default dialog theme.
        if (SdkUtils.isTablet()) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        }
        builder.setTitle(R.string.str_thongBao)
                .setMessage(R.string.back_pressed_guide_msg)
                .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes without calling setResult, so the caller receives the default
                        // cancelled result with no extras.
                        finish();
                    }
                })
                .setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20190) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;

            // Collects only the denied permissions, keyed by name; if every permission is granted,
            // deniedCount stays at 0 and nothing happens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                // Only the first denied entry is handled before the return below, and HashMap does
                // not define iteration order, so which one that is may vary.
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();
                    // When a rationale is due, confirming asks again with the same request code.
                    // Otherwise the user is sent to this app's system settings page and the
                    // activity finishes.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        DialogUtils2.showConfirmDialog(VnptPortraitActivity.this, this.getResources().getString(R.string.title_request_permission), this.getResources().getString(R.string.request_permission), new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                            }
                        });
                    } else {
                        DialogUtils2.showConfirmDialog(VnptPortraitActivity.this, this.getResources().getString(R.string.title_request_permission), this.getResources().getString(R.string.request_permission_denied), new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                    // Stops after the first denied permission, so at most one dialog is shown per
                    // result.
                    return;
                }

            }
        }
    }

    @Override
    public void onClose() {
        // Releases the frame hold that startCamera sets for ADVANCED, so capture can begin once
        // the guide dialog is closed.
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            PortraitFragment2 controller = portraitFragment2;
            if (controller != null) {
                controller.frameWaiting = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //check sdk version
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && BaseFragment2.uiState == SDKEnum.UIFragmentEnum.PORTRAIT.getValue()) {
            if (DialogUtils2.videoClosed && !DialogUtils2.dialogShown) {
                //check language
                if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                    String support_video = "";
                    if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                        support_video = "support_capture_2face";
                    } else {
                        support_video = "support_capture_3face";
                    }
                    DialogUtils2.showVideoDialog(this, support_video, this);
                } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                    String support_video = "";
                    if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                        support_video = "support_capture_2face_en";
                    } else {
                        support_video = "support_capture_3face_en";
                    }
                    DialogUtils2.showVideoDialog(this, support_video, this);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any open dialog when the screen stops, and marks the video as closed so that
        // onStart plays it again.
        if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && BaseFragment2.uiState == SDKEnum.UIFragmentEnum.PORTRAIT.getValue()) {
            AlertDialog dialog = DialogUtils2.currentDialog;
            if (dialog != null) {
                dialog.dismiss();
                DialogUtils2.videoClosed = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // On API 18 and above, quitSafely lets tasks already queued run before the looper stops;
        // quit on older versions drops them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            backgroundThread.quitSafely();
        } else {
            backgroundThread.quit();
        }
        // The thread ends on its own once its looper quits, so the UI thread does not wait for it.
        // The handler is dropped, so no later post can reach a dead looper.
        backgroundThread = null;
        backgroundHandler = null;

        super.onDestroy();
    }
}
