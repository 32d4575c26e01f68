/*
 * Captures the front of an identity document, sends it to IdgApi on a background thread, and hands
 * the results back to the calling activity in an Intent. initViews asks for camera and storage
 * permissions, adds a camera fragment, adds either the document picker or the capture UI, shows a
 * guide image, and starts one worker HandlerThread. When FrontCaptureFragment reports a capture,
 * onCaptureComplete queues four steps on that thread, and they run in order: upload the image, an
 * optional card liveness check, recognition of the front fields, and a postcode lookup for the
 * places it found. After the last step, the UI thread hides the loading view and finishWithResult
 * packs the shared result fields into the Intent. The networkTimedOut flag is shared by every
 * step: once one call times out, later network calls are skipped and the result can report
 * "timeout".
 */
package com.telviren.idg.sdk.activity;

import app.idg.api.IdgApi;
import app.ekyc.capture.BaseFragment2;
import app.ekyc.capture.Camera2Fragment;
import app.ekyc.capture.CameraFragment;
import app.ekyc.capture.FrontCaptureFragment;
import app.ekyc.capture.SelectDocumentFragment2;
import app.idg.screen.BaseCaptureActivity;
import app.idg.screen.DriverLicenseResultType;
import app.idg.screen.FrontPermissionCallback;
import app.idg.screen.HideFrontLoadingRunnable;
import app.idg.screen.IdentityCardTypeToken;
import app.idg.screen.LivenessTypeToken;
import app.idg.screen.PassportResultType;
import app.idg.screen.ShowFrontLoadingRunnable;
import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;
import app.util.BitmapFileSaver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class VnptFrontActivity extends BaseCaptureActivity implements FrontCaptureFragment.CaptureCallback, SelectDocumentFragment2.DocumentTypeListener {
    /**
     * Index 0 and index 1 are checked separately in initViews, and the whole array is passed to
     * requestPermissions.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public ProgressDialog progressDialog;
    /**
     * Raw JSON string from IdgApi.recognizeFront, or the document_illegal message when the type
     * check fails. It stays "" if recognition never ran, and is returned as INFO_RESULT.
     */
    public String infoResult = "";
    /**
     * Value returned by IdgApi.captureFrontImage. checkLivenessResult needs it, so the upload step
     * must run first. If the upload throws, the field keeps its previous value ("" before the
     * first capture).
     */
    public String hashFront = "";
    public boolean livenessPending;
    /**
     * Immutable ARGB_8888 copy of the chosen frame, used by the upload step. finishWithResult adds
     * FRONT_IMAGE and HASH_FRONT only when this is non-null.
     */
    public Bitmap capturedBitmap;

    /**
     * A single worker thread whose Handler runs posted Runnables one at a time, in the order they
     * were posted. The capture steps depend on that order.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Raw JSON returned by IdgApi.checkCardLiveness and passed back unparsed as
     * LIVENESS_CARD_FRONT_RESULT.
     */
    public String livenessCardFrontResult = "";
    /**
     * Place values read from a successful recognition response; translateLocations reads them as
     * lookup input. Which ones get filled depends on the document type: issue, origin and recent
     * location for identity and military cards, birth place for passports, and recent location for
     * driver licenses.
     */
    public String issuePlace = "";
    public String originLocation = "";
    public String recentLocation = "";
    public String birthPlace = "";

    /**
     * Postcode lookup results returned under the *_RESULT extras. Each one stays "" when its code
     * is not listed in SdkConfig.postCodes, its source place is empty, or the lookup failed.
     */
    public String issuePlaceResult = "";
    public String originLocationResult = "";
    public String recentLocationResult = "";
    public String birthPlaceResult = "";
    /**
     * Set to true by any step that catches InterruptedIOException. Later steps and lookups read it
     * and skip their network calls. finishWithResult clears it only after reporting "timeout".
     */
    public boolean networkTimedOut = false;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Value passed to IdgApi.recognizeFront. parseDocumentInfo derives it from
     * SdkConfig.documentType, and it keeps its old value when the type matches none of the four
     * known types.
     */
    public int documentCode = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initViews() {
        // Runs when either permission is missing. With no rationale to show for either one (a
        // first request, or a "don't ask again" denial), the permissions are requested directly;
        // otherwise a confirm dialog with FrontPermissionCallback is shown first. Setup below
        // carries on without waiting, because the answer arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                // Request code 20190 is what onRequestPermissionsResult matches on, and the same
                // code is used when it asks again.
                ActivityCompat.requestPermissions(this, permissions, 20190);
            } else {
                DialogUtils2.showConfirmDialog(this,
                        getResources().getString(R.string.title_request_permission),
                        getResources().getString(R.string.request_permission),
                        new FrontPermissionCallback(this));
            }
        }

        // Both UI fragments are created up front, even when only one is added now, so
        // onDocumentSelected can later swap frontCaptureFragment in for the picker.
        fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();

        selectDocumentFragment = SelectDocumentFragment2.newInstance();
        selectDocumentFragment.listener = this;

        frontCaptureFragment = FrontCaptureFragment.newInstance();
        frontCaptureFragment.captureCallback = this;

        // The camera container gets a Camera2Fragment or a CameraFragment, never both, so only one
        // of camera2Fragment and cameraFragment is set.
        if (SdkUtils.supportsCamera2()) {
            camera2Fragment = new Camera2Fragment();
            fragmentTransaction.add(R.id.cameraContainer, camera2Fragment);
        } else {
            cameraFragment = new CameraFragment();
            fragmentTransaction.add(R.id.cameraContainer, cameraFragment);
        }

        // With selectDocument the document picker is shown first. Otherwise the capture UI is
        // shown straight away for the preset SdkConfig.documentType.
        if (!SdkConfig.selectDocument) {
            fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment);
        } else {
            fragmentTransaction.add(R.id.uiContainer, selectDocumentFragment);
        }

        // commit is asynchronous, so the fragments are attached after initViews returns;
        // showFragment uses commitNow instead.
        fragmentTransaction.commit();

        // Runs once per activity start, before any capture can reach the worker thread.
        IdgApi.clearImages();

        // The guide is picked by SdkConfig.documentType 1 to 4 and the language. Any other type,
        // or a language that is neither Vietnamese nor English, shows no guide. With
        // selectDocument on, onDocumentSelected shows the guide instead.
        if (!SdkConfig.selectDocument) {
            switch (SdkConfig.documentType) {
                case 1: {
                    if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_cmt);
                    } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_cmt_en);
                    }
                }
                break;

                case 2: {
                    if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_hochieu);
                    } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_hochieu_en);
                    }
                }
                break;
                case 3: {
                    if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_military);
                    } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_military_en);
                    }
                }
                break;

                case 4: {
                    if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                        showGuideDialog(R.drawable.guide_bang_lai_xe);
                    } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                        showGuideDialog(R.drawable.guide_bang_lai_xe_en);
                    }
                }
                break;
            }
        }

        // The worker is created at the end of initViews. It serves every capture this activity
        // receives until onDestroy stops it.
        handlerThread = new HandlerThread("OkHttpBackground");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // quitSafely lets the steps already queued run to the end; older levels use quit. The main
        // thread does not wait for the worker to exit.
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
            // Clearing both references makes a later onDestroy skip this block.
            handlerThread = null;
            handler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onCaptureComplete(Bitmap bitmap, Bitmap capture) {
        // If SdkUtils.bothNull matches the pair, nothing is shown or queued. Otherwise
        // SdkConfig.autoRotate picks bitmap (true) or capture (false) as the frame to copy.
        if (SdkUtils.bothNull(bitmap, capture)) return;

        // Bitmap.copy with isMutable false makes a new bitmap, so the worker does not depend on
        // whatever the fragment does with its own bitmaps afterwards.
        capturedBitmap = SdkConfig.autoRotate
                ? bitmap.copy(Bitmap.Config.ARGB_8888, false)
                : capture.copy(Bitmap.Config.ARGB_8888, false);

        // The loading view is shown before any step is queued, and dispatchUiUpdate hides it after
        // the last step.
        runOnUiThread(new ShowFrontLoadingRunnable(this));

        // Step one sets hashFront. A timeout here sets networkTimedOut, so the liveness,
        // recognition and lookup calls that follow are all skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    hashFront = IdgApi.captureFrontImage(getApplicationContext(), capturedBitmap);
                } catch (InterruptedIOException e) {
                    networkTimedOut = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        handler.post(new Runnable() {
            @Override
            public void run() {
                // When checkLivenessCard is off, liveness is not checked, so
                // livenessCardFrontResult stays "" in the result.
                if (SdkConfig.checkLivenessCard) {
                    checkLivenessResult(VnptFrontActivity.this);
                } else {
                    livenessPending = true;
                }
            }
        });

        // Step three fills infoResult and the place fields. If it returns early, only this
        // Runnable ends; the lookup step queued after it still runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                parseDocumentInfo(VnptFrontActivity.this);
            }
        });

        // Last step. Lookups run on the worker thread, then the UI work is handed to the main
        // thread. There, dispatchUiUpdate's own runOnUiThread runs immediately because it is
        // already on the UI thread, so the loading view is hidden before finishWithResult sends
        // the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                translateLocations(VnptFrontActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchUiUpdate(VnptFrontActivity.this);
                        finishWithResult();
                    }
                });
            }
        });
    }

    /**
     * Returns IdgApi.matchPostcode for one place value, or "" when a timeout was already recorded
     * or the call throws. A timeout here also makes every later decodeResult call return ""
     * without calling the API.
     */
    public final String decodeResult(String resultB64) {
        try {
            if (!networkTimedOut) {
                return IdgApi.matchPostcode(resultB64);
            }
        } catch (InterruptedIOException e) {
            networkTimedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDocumentSelected(int order) {
        int window_title_res;
        if (order == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) { //Identity Card
            SdkConfig.documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
            showFragment(frontCaptureFragment);

            if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                window_title_res = R.drawable.guide_cmt;
            } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                window_title_res = R.drawable.guide_cmt_en;
            } else {
                // The type is already stored and the capture UI is already shown, so an
                // unsupported language only skips the guide.
                return;
            }

            showGuideDialog(window_title_res);
        } else if (order == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) { //Passport
            SdkConfig.documentType = SDKEnum.DocumentTypeEnum.PASSPORT.getValue();
            showFragment(frontCaptureFragment);

            if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                window_title_res = R.drawable.guide_hochieu;
            } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                window_title_res = R.drawable.guide_hochieu_en;
            } else {
                return;
            }

            showGuideDialog(window_title_res);
        } else if (order == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) { //Military Card
            SdkConfig.documentType = SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue();
            showFragment(frontCaptureFragment);

            if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                window_title_res = R.drawable.guide_military;
            } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                window_title_res = R.drawable.guide_military_en;
            } else {
                return;
            }

            showGuideDialog(window_title_res);
        } else if (order == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) { //Driver License
            SdkConfig.documentType = SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue();
            showFragment(frontCaptureFragment);

            if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                window_title_res = R.drawable.guide_bang_lai_xe;
            } else if (!SdkUtils.isEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                window_title_res = R.drawable.guide_bang_lai_xe_en;
            } else {
                return;
            }

            showGuideDialog(window_title_res);
        }
    }

    /**
     * Replaces whatever is in uiContainer (the picker, in the selectDocument flow). commitNow
     * applies the change synchronously, so the fragment is in place when this returns.
     * fragmentManager is fetched again if initViews has not set it.
     */
    public final void showFragment(BaseFragment2 fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.uiContainer, fragment);
        fragmentTransaction.commitNow();
    }

    public final void showGuideDialog(final int idRes) {
        // Does nothing when SdkConfig.guideEnabled is false. The dialog is built inside
        // runOnUiThread, so callers on any thread get it built on the UI thread.
        if (SdkConfig.guideEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(VnptFrontActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    // Not cancelable, so back presses and outside touches leave it open; only the
                    // close button dismisses it.
                    dialog.setCancelable(false);

                    dialog.setContentView(R.layout.dialog_support_v2);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnClose);

                    // Raises the close button above its siblings in the dialog layout, so the
                    // guide image added below does not cover it.
                    imgClose.bringToFront();

                    ImageView imgGuide = dialog.findViewById(R.id.bgHelp);

                    // Below API 16 the guide image and background are never set, so the dialog
                    // opens without its picture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        imgGuide.setImageResource(idRes);
                        // An ARGB int is negative exactly when the top bit of its alpha byte is
                        // set. Opaque white, 0xFFFFFFFF, is -1 and gets applied, while a
                        // backgroundColor of 0 is skipped.
                        if (SdkConfig.changeTheme && SdkConfig.backgroundColor < 0) {
                            imgGuide.setBackgroundColor(SdkConfig.backgroundColor);
                        }
                    }

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns early when isDoubleClick reports a repeated tap, so one tap
                            // is handled once.
                            if (isDoubleClick()) {
                                return;
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }
    }

    /**
     * Always reports RESULT_OK, even when infoResult holds the document_illegal message or stayed
     * "". The caller tells outcomes apart by the extras.
     */
    public final void finishWithResult() {
        Intent dataOutput = new Intent();
        dataOutput.putExtra("INFO_RESULT", infoResult);
        // No connection takes precedence over a timeout. When both are true, only "no_connected"
        // is sent and networkTimedOut stays true, because it is cleared only in the timeout
        // branch.
        if (!SdkUtils.isNetworkConnected(VnptFrontActivity.this)) {
            dataOutput.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimedOut) {
            dataOutput.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimedOut = false;
        }
        dataOutput.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessCardFrontResult);
        if (!SdkUtils.isNull(capturedBitmap)) {
            // The image is read back from BitmapFileSaver under the name "front_preview";
            // capturedBitmap itself is not put into the Intent.
            dataOutput.putExtra("FRONT_IMAGE", BitmapFileSaver.load(getApplicationContext(), "front_preview"));
            dataOutput.putExtra("HASH_FRONT", hashFront);
        }

        dataOutput.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);
        dataOutput.putExtra("ISSUE_PLACE_RESULT", issuePlaceResult);
        dataOutput.putExtra("ORIGIN_LOCATION_RESULT", originLocationResult);
        dataOutput.putExtra("RECENT_LOCATION_RESULT", recentLocationResult);
        dataOutput.putExtra("BIRTH_PLACE_RESULT", birthPlaceResult);
        setResult(Activity.RESULT_OK, dataOutput);
        finish();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;
        // The Material alert theme is used only when SdkUtils.supportsCamera2 passes; otherwise
        // the builder's default dialog theme applies.
        if (SdkUtils.supportsCamera2()) {
            builder = new AlertDialog.Builder(VnptFrontActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(VnptFrontActivity.this);
        }
        builder.setTitle(R.string.str_thongBao)
                .setMessage(R.string.back_pressed_guide_msg)
                .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        VnptFrontActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.back_pressed_guide_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the request made with code 20190 are handled. When every permission is
        // granted, nothing happens.
        if (requestCode == 20190) {
            // Holds only the denied permissions. A permission listed twice takes one key, and
            // countPermission counts each denial.
            HashMap<String, Integer> perms = new HashMap<>();
            int countPermission = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perms.put(permissions[i], grantResults[i]);
                    countPermission++;
                }
            }
            if (countPermission != 0) {
                // Only the first denied permission decides which dialog is shown
                for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                    // A rationale here means the user declined but can be asked again. Confirming
                    // re-requests the permissions named in this callback (the parameter shadows
                    // the field), so the prompt repeats until they are granted or the dialog is
                    // cancelled.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                        DialogUtils2.showConfirmDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new DialogUtils2.ConfirmCallback() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        ActivityCompat.requestPermissions(VnptFrontActivity.this, permissions, 20190);
                                    }
                                });
                        break;
                    } else {
                        // No rationale after a denial means the system will not show the prompt
                        // again. Confirming opens this app's settings page and finishes the
                        // activity, and cancelling finishes it too.
                        DialogUtils2.showConfirmDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new DialogUtils2.ConfirmCallback() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent myAppSettings = new Intent();
                                        myAppSettings.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(myAppSettings);
                                        finish();
                                    }
                                });
                        break;
                    }
                }
            }
        }
    }

    /**
     * Step two, run on the worker thread. The call is skipped once a timeout is recorded, and
     * livenessCardFrontResult then keeps its previous value. hashFront must already be set by the
     * upload step.
     */
    public static void checkLivenessResult(VnptFrontActivity activity) {
        try {
            if (!activity.networkTimedOut) {
                activity.livenessCardFrontResult = IdgApi.checkCardLiveness(activity.hashFront);
            }
        } catch (InterruptedIOException e) {
            activity.networkTimedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the call above threw, and only when a result string is present.
            // A JsonParseException is printed and leaves livenessCardFrontResult as the raw
            // string.
            if (!SdkUtils.isEmpty(activity.livenessCardFrontResult)) {
                BaseResultResponse<LivenessResult> livenessObject = null;
                try {
                    livenessObject = new Gson().fromJson(activity.livenessCardFrontResult,
                            new LivenessTypeToken(activity).getType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (livenessObject != null && livenessObject.getMessage() != null) {
                    if (livenessObject.getMessage().equals("IDG-00000000") && livenessObject.getObject() != null) {
                        if (livenessObject.getObject().getLiveness() != null) {
                            if (livenessObject.getObject().getLiveness().equals("success")) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Step three, run on the worker thread. It sets documentCode for the chosen type, requests
     * recognition, and copies place fields from a successful response into the activity for
     * translateLocations.
     */
    public static void parseDocumentInfo(VnptFrontActivity activity) {
        try {
            if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                activity.documentCode = -1;  // ID Card
            }
            if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                activity.documentCode = 5;  // Passport
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                activity.documentCode = 7;  // Military Card

            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                activity.documentCode = 6;  // Driver's License Card
            }

            // documentCode is compared with the value each type expects. On a mismatch, infoResult
            // becomes the document_illegal string and the result is sent before recognition is
            // requested.
            if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                if (activity.documentCode != -1) {
                    activity.infoResult = activity.getResources().getString(R.string.document_illegal);
                    activity.finishWithResult();
                    return;
                }
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                if (activity.documentCode != 5) {
                    activity.infoResult = activity.getResources().getString(R.string.document_illegal);
                    activity.finishWithResult();
                    return;
                }
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                if (activity.documentCode != 7) {
                    activity.infoResult = activity.getResources().getString(R.string.document_illegal);
                    activity.finishWithResult();
                    return;
                }
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                if (activity.documentCode != 6) {
                    activity.infoResult = activity.getResources().getString(R.string.document_illegal);
                    activity.finishWithResult();
                    return;
                }
            }

            // Skipped once a timeout is recorded, so infoResult keeps its earlier value.
            // recognizeFront receives only documentCode, not the bitmap or hashFront.
            if (!activity.networkTimedOut) {
                activity.infoResult = IdgApi.recognizeFront(activity.documentCode);

                Gson gson = new Gson();

                // Identity and military cards are parsed with the same IdentityCard model. The
                // fields are read only when the message equals the same code string checked in
                // checkLivenessResult.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    BaseResultResponse<IdentityCard> info = gson.fromJson(activity.infoResult,
                            new IdentityCardTypeToken(activity).getType());
                    if (info != null && info.getMessage() != null && info.getObject() != null) {
                        if (info.getMessage().equals("IDG-00000000")) {
                            String warningMessage = null;
                            if (info.getObject().getWarning_msg() != null && !info.getObject().getWarning_msg().isEmpty()) {
                                warningMessage = info.getObject().getWarning_msg().get(0);
                            }
                            if (warningMessage != null && !warningMessage.isEmpty()) {
                            }
                            activity.issuePlace = info.getObject().getIssuePlace();
                            activity.originLocation = info.getObject().getOriginLocation();
                            activity.recentLocation = info.getObject().getRecentLocation();
                        }
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                    try {
                        BaseResultResponse<Passport> info = gson.fromJson(activity.infoResult, new PassportResultType(activity).getType());

                        // Returning here ends only this step; the place fields keep their earlier
                        // values, and the lookup step still runs.
                        if (info == null || info.getMessage() == null || info.getObject() == null || !info.getMessage().equals("IDG-00000000")) {
                            return;
                        }
                        String warningMessage = null;
                        if (info.getObject().getWarning_msg() != null) {
                            warningMessage = info.getObject().getWarning_msg().get(0);
                        }
                        if (warningMessage != null && !warningMessage.isEmpty()) {
                        }
                        activity.birthPlace = info.getObject().getBirth_place();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    // Driver licenses fill only recentLocation. A parse or field failure is logged
                    // through SdkUtils.logError instead of being printed.
                    try {
                        BaseResultResponse<DriverLicense> info = gson.fromJson(activity.infoResult, new DriverLicenseResultType(activity).getType());

                        if (info == null || info.getMessage() == null || info.getObject() == null || !info.getMessage().equals("IDG-00000000")) {
                            return;
                        }
                        String warningMessage = null;
                        if (info.getObject().getWarning_msg() != null) {
                            warningMessage = info.getObject().getWarning_msg().get(0);
                        }
                        if (warningMessage != null && !warningMessage.isEmpty()) {
                        }
                        activity.recentLocation = info.getObject().getRecentLocation();
                    } catch (Exception e) {
                        SdkUtils.logError(e);
                    }
                }
            }
        } catch (InterruptedIOException e) {
            activity.networkTimedOut = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up only the place codes listed in SdkConfig.postCodes, and each only when the
     * matching field is non-empty. A code listed twice is looked up twice. A null list means no
     * lookups.
     */
    public static void translateLocations(VnptFrontActivity activity) {
        // Lookups run in list order. After a timeout, decodeResult returns "" for every remaining
        // entry, so those result fields become "".
        if (SdkConfig.postCodes != null) {
            for (int i = 0; i < SdkConfig.postCodes.size(); i++) {
                String getCode = SdkConfig.postCodes.get(i);
                if (!SdkUtils.isEmpty(getCode)) {
                    if (getCode.equals(SDKEnum.PostCodeEnum.ISSUE_PLACE.getValue())) {
                        if (!SdkUtils.isEmpty(activity.issuePlace)) {
                            activity.issuePlaceResult = activity.decodeResult(activity.issuePlace);
                        }
                    }
                    if (getCode.equals(SDKEnum.PostCodeEnum.ORIGIN_LOCATION.getValue())) {
                        if (!SdkUtils.isEmpty(activity.originLocation)) {
                            activity.originLocationResult = activity.decodeResult(activity.originLocation);
                        }
                    }
                    if (getCode.equals(SDKEnum.PostCodeEnum.RECENT_LOCATION.getValue())) {
                        if (!SdkUtils.isEmpty(activity.recentLocation)) {
                            activity.recentLocationResult = activity.decodeResult(activity.recentLocation);
                        }
                    }
                    if (getCode.equals(SDKEnum.PostCodeEnum.BIRTH_PLACE.getValue())) {
                        if (!SdkUtils.isEmpty(activity.birthPlace)) {
                            activity.birthPlaceResult = activity.decodeResult(activity.birthPlace);
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts HideFrontLoadingRunnable to the UI thread. It is called from the main thread in
     * onCaptureComplete, so it runs at once, before finishWithResult.
     */
    public static void dispatchUiUpdate(VnptFrontActivity activity) {
        activity.runOnUiThread(new HideFrontLoadingRunnable(activity));
    }
}
