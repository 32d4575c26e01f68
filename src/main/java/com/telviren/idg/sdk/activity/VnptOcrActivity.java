/*
 * Runs an identity document capture flow. The user can first pick a document type, then
 * photographs the front and, for identity and military cards only, the rear. Each capture callback
 * keeps a copy of the chosen bitmap and posts upload, card liveness, OCR parse and postcode tasks
 * to one background HandlerThread, so they run one after another and pass results through the
 * activity's public fields. A networkTimedOut flag, set by any call that times out, makes the
 * guarded requests queued after it skip their network call. returnResult sends everything back to
 * the caller as Intent extras, either straight after the parse or from the result screen when
 * showResult is on.
 */
package com.telviren.idg.sdk.activity;

import app.util.BitmapFileSaver;
import app.ekyc.capture.Camera2Fragment;
import app.ekyc.capture.CameraFragment;
import app.ekyc.capture.BaseFragment2;
import app.ekyc.capture.FrontCaptureFragment;
import app.ekyc.capture.RearCaptureFragment;
import app.ekyc.capture.ResultFragment;
import app.ekyc.capture.SelectDocumentFragment2;
import app.idg.api.IdgApi;
import app.idg.screen.BaseCaptureActivity;
import app.idg.screen.CardInfoType;
import app.idg.screen.DriverLicenseInfoType;
import app.idg.screen.FrontLivenessType;
import app.idg.screen.HideOcrLoadingRunnable;
import app.idg.screen.OcrPermissionCallback;
import app.idg.screen.PassportInfoType;
import app.idg.screen.RearLivenessType;
import app.idg.screen.ShowOcrLoadingRunnable;
import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

import android.Manifest;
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
import android.provider.Settings;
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

/**
 * Hosts the camera fragment in cameraContainer and swaps the capture screens in uiContainer. It is
 * the listener for document selection, front capture, rear capture and leaving the result screen.
 */
public class VnptOcrActivity extends BaseCaptureActivity
  implements SelectDocumentFragment2.DocumentTypeListener, FrontCaptureFragment.CaptureCallback,
  RearCaptureFragment.CaptureListener, ResultFragment.ExitListener {

  /**
   * Both entries are checked by index in initViews and requested together under one request code.
   */
  public String[] permissions = {
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  /**
   * Immutable copy of the front capture. Whether it is non-null decides if FRONT_IMAGE and
   * HASH_FRONT go into the result.
   */
  public Bitmap frontBitmap;
  public Bitmap rearBitmap;
  /**
   * Raw OCR reply text from recognizeId. It is returned as INFO_RESULT and passed to the result
   * screen, and it keeps its previous value, initially empty, when the call is skipped or throws.
   */
  public String infoResult = "";
  /**
   * Values returned by the front and rear uploads; the liveness checks send them, and returnResult
   * passes them on.
   */
  public String hashFront = "";
  public String hashRear = "";
  /**
   * Both start false and are only ever set to true, either by a passing liveness reply or by the
   * bypass when checkLivenessCard is off. rearLivenessOk is also forced true for passports and
   * driver licenses, which have no rear capture. The result screen shows errors unless both are
   * true.
   */
  public boolean frontLivenessOk = false;
  public boolean rearLivenessOk = false;
  /**
   * Raw liveness replies, returned unparsed as LIVENESS_CARD_FRONT_RESULT and
   * LIVENESS_CARD_REAR_RESULT.
   */
  public String frontLivenessResult = "";
  public String rearLivenessResult = "";
  /**
   * Place texts copied from a successful parse. Cards fill issue, origin and recent location,
   * passports fill birth place, and driver licenses fill recent location; the rest stay empty.
   */
  public String mAddressIssue = "";
  public String mOriginLocation = "";
  public String mReciteLocation = "";
  public String mBirthPlace = "";

  /**
   * Postcode matches for the place fields above, filled by encodePostCodes. Each stays empty when
   * its kind is not requested, when its place text is empty, or when matching fails.
   */
  public String mIssuePlaceEncode = "";
  public String mOriginLocationEncode = "";
  public String mReciteLocationEncode = "";
  public String mBirthPlaceEncode = "";

  /**
   * One background thread. Every network and parse task is posted to ocrHandler, so tasks run in
   * posting order off the UI thread. Both are created at the end of initViews, so capture
   * callbacks need initViews to have run.
   */
  public HandlerThread ocrThread;
  public Handler ocrHandler;

  public FragmentManager fragmentManager;
  public FragmentTransaction fragmentTransaction;
  public ProgressDialog progressDialog;

  /**
   * Set when any request throws InterruptedIOException. While it is set the guarded requests are
   * skipped. returnResult reports it as timeout and clears it, but only when the device is
   * connected.
   */
  public boolean networkTimedOut = false;
  /**
   * Set by parseOcrInfo when it returns normally and in each of its IO or JSON catches. The result
   * screen is shown only once it is true.
   */
  public boolean isReceiveInfo = false;

  @Override
  public void initViews() {
    // When both permissions are already granted nothing happens here. The setup below runs in
    // every case, without waiting for a grant.
    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
      ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
    } else {
      // shouldShowRequestPermissionRationale is true only after an earlier denial. In that case
      // the explanation dialog comes first; otherwise the system prompt is shown directly.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
        || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
        //Neu permission bi denied thi show dialog giai thich cho permission
        DialogUtils2.showConfirmDialog(this, getResources().getString(R.string.title_request_permission),
          getResources().getString(R.string.request_permission),
          new OcrPermissionCallback(this));
      } else {
        // The same request code is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 20190);
      }
    }

    // All four UI fragments are created once, and each has its listener wired to this activity
    // before any of them is shown.
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    selectDocumentFragment = SelectDocumentFragment2.newInstance();
    selectDocumentFragment.listener = this;
    frontCaptureFragment = FrontCaptureFragment.newInstance();
    frontCaptureFragment.captureCallback = this;
    rearCaptureFragment = RearCaptureFragment.newInstance();
    rearCaptureFragment.listener = this;
    resultFragment = ResultFragment.newInstance();
    resultFragment.exitListener = this;

    // Camera2Fragment is used on Lollipop and above, and CameraFragment on older devices. Both go
    // into cameraContainer, separate from the UI fragments.
    if (SdkUtils.isLollipopOrAbove()) {
      camera2Fragment = new Camera2Fragment();
      fragmentTransaction.add(R.id.cameraContainer, camera2Fragment);
    } else {
      cameraFragment = new CameraFragment();
      fragmentTransaction.add(R.id.cameraContainer, cameraFragment);
    }

    // With selectDocument the user picks a document first, and the guide is shown from
    // onDocumentSelected. Otherwise capture starts straight away for the type already set.
    if (!SdkConfig.selectDocument) {
      fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment);
    } else {
      fragmentTransaction.add(R.id.uiContainer, selectDocumentFragment);
    }
    fragmentTransaction.commit();

    // Called before any capture of this session is posted.
    IdgApi.clearImages();

    // Reset at the start of every run of this activity.
    SdkConfig.callAddFace = false;
    // Passports and driver licenses have only a front capture, so the rear liveness flag is
    // pre-set to pass. onDocumentSelected repeats this once a type is picked.
    if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
      || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
      rearLivenessOk = true;
    }

    if (!SdkConfig.selectDocument) {
      // Types 1 to 4 are matched as raw numbers here, while onDocumentSelected uses the enum
      // values. Any other type or language shows no guide.
      switch (SdkConfig.documentType) {
        case 1:
          if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            showGuideDialog(R.drawable.guide_cmt);
          } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
            showGuideDialog(R.drawable.guide_cmt_en);
          }
          break;
        case 2:
          if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            showGuideDialog(R.drawable.guide_hochieu);
          } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
            showGuideDialog(R.drawable.guide_hochieu_en);
          }
          break;
        case 3:
          if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            showGuideDialog(R.drawable.guide_military);
          } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
            showGuideDialog(R.drawable.guide_military_en);
          }
          break;
        case 4:
          if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            showGuideDialog(R.drawable.guide_bang_lai_xe);
          } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
            showGuideDialog(R.drawable.guide_bang_lai_xe_en);
          }
          break;
      }
    }

    // getLooper blocks until the started thread has created its looper, so the handler is bound to
    // the running thread.
    ocrThread = new HandlerThread("OkHttpBackground");
    ocrThread.start();
    ocrHandler = new Handler(ocrThread.getLooper());
  }

  @Override
  public void onDestroy() {
    // Stops the background looper before the activity is torn down.
    if (ocrThread != null) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
        // quitSafely lets messages already queued run before the loop ends. The main thread does
        // not wait for an upload or parse still in progress.
        ocrThread.quitSafely();
      } else {
        ocrThread.quit();
      }
      // Both are cleared after quitting so the activity holds no reference to the stopped thread.
      ocrThread = null;
      ocrHandler = null;
    }
    super.onDestroy();
  }

  @Override
  public void onRearCaptureComplete(Bitmap bitmap1, Bitmap bitmap2) {
    // When either bitmap is null, the method returns with nothing queued and no loading indicator
    // shown.
    if (SdkUtils.anyBitmapNull(bitmap1, bitmap2)) {
      return;
    }
    // autoRotate picks bitmap1, otherwise bitmap2. An immutable ARGB_8888 copy is kept because
    // both inputs are recycled on the next lines.
    rearBitmap = SdkConfig.autoRotate ?
      bitmap1.copy(Bitmap.Config.ARGB_8888, false) :
      bitmap2.copy(Bitmap.Config.ARGB_8888, false);
    bitmap1.recycle();
    bitmap2.recycle();

    // Shown on the UI thread here and hidden by the last task queued below, after the postcode
    // step.
    runOnUiThread(new ShowOcrLoadingRunnable(VnptOcrActivity.this));

    // Gui mat sau
    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          if (!networkTimedOut) {
            hashRear = IdgApi.captureRearImage(getApplicationContext(), rearBitmap);
          }
        } catch (InterruptedIOException e) {
          networkTimedOut = true;
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        if (SdkConfig.checkLivenessCard) {
          // Runs after the upload above, so hashRear is already set or left at its old value.
          // Without checkLivenessCard the rear side counts as passed with no check.
          checkFrontLiveness(VnptOcrActivity.this);
        } else { //bypass
          rearLivenessOk = true;
        }
      }
    });

    // Runs only after the upload and liveness tasks have finished, and sets isReceiveInfo on its
    // way out.
    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        parseOcrInfo(VnptOcrActivity.this);
      }
    });

    // Last task. The postcode step reads the place fields that the parse has just filled.
    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        encodePostCodes(VnptOcrActivity.this);
        runOnUiThread(new HideOcrLoadingRunnable(VnptOcrActivity.this));
        // With showResult off the result goes straight back to the caller. Otherwise the result
        // screen is shown, but only if parsing finished.
        if (!SdkConfig.showResult) {
          returnResult();
        } else {
          if (isReceiveInfo) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                showUiFragment(VnptOcrActivity.this, resultFragment);
                resultFragment.hideResultSections();
                resultFragment.showCompareResult(infoResult);
                // Errors are shown when either side's liveness flag is still false, including when
                // a check was skipped after a timeout.
                if (!(frontLivenessOk && rearLivenessOk)) {
                  resultFragment.showErrors(false);
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Sends hashRear for a card liveness check, stores the raw reply in rearLivenessResult, and sets
   * rearLivenessOk when the reply passes. It is called only from the rear capture chain.
   */
  public static void checkFrontLiveness(VnptOcrActivity activity) {
    try {
      if (!activity.networkTimedOut) {
        activity.rearLivenessResult = IdgApi.checkCardLiveness(activity.hashRear);
      }
    } catch (InterruptedIOException e) {
      activity.networkTimedOut = true;
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      // The finally block parses whatever rearLivenessResult holds. After a skipped or failed
      // call, that is the earlier value or an empty string, and an empty string skips parsing.
      if (!SdkUtils.isNullOrEmpty(activity.rearLivenessResult)) {
        Gson gson = new Gson();
        BaseResultResponse response = null;
        try {
          // A malformed reply is caught and leaves response null, so the flag keeps its value.
          response = gson.fromJson(activity.rearLivenessResult, new FrontLivenessType(activity).getType());
        } catch (JsonParseException e) {
          e.printStackTrace();
        }
        // Passes only when the message equals the expected code, an object is present, and its
        // liveness string is exactly "success". Nothing here sets the flag back to false.
        if (response != null && response.getMessage() != null
          && response.getMessage().equals("IDG-00000000") && response.getObject() != null) {
          if (((LivenessResult) response.getObject()).getLiveness() != null &&
            ((LivenessResult) response.getObject()).getLiveness().equals("success")) {
            activity.rearLivenessOk = true;
          }
        }
      }
    }
  }

  /**
   * Fetches the OCR reply into infoResult. For a successful reply it copies the place fields that
   * match the current document type, then sets isReceiveInfo.
   */
  public static void parseOcrInfo(VnptOcrActivity activity) {
    try {
      // After a timeout, the request is skipped but the old infoResult is still parsed below.
      if (!activity.networkTimedOut) {
        activity.infoResult = IdgApi.recognizeId();
      }
      Gson gson = new Gson();
      if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() ||
        SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
        // Identity and military cards share one response type. A Gson syntax error here is a
        // JsonParseException, so it reaches the outer catch, sets isReceiveInfo and returns.
        BaseResultResponse response = gson.fromJson(activity.infoResult, new CardInfoType(activity).getType());
        if (response != null && response.getMessage() != null) {
          if (response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
            String reason = null;
            if (((IdentityCard) response.getObject()).getWarning_msg() != null
              && !((IdentityCard) response.getObject()).getWarning_msg().isEmpty()) {
              // Only the first warning is read, and only from a non-null, non-empty list.
              reason = ((IdentityCard) response.getObject()).getWarning_msg().get(0);
            }
            if (reason != null && !reason.isEmpty()) {

            }
            // Fields are copied only when the message equals the expected code and an object is
            // present. Otherwise the place fields keep their earlier values.
            activity.mAddressIssue = ((IdentityCard) response.getObject()).getIssuePlace();
            activity.mOriginLocation = ((IdentityCard) response.getObject()).getOriginLocation();
            activity.mReciteLocation = ((IdentityCard) response.getObject()).getRecentLocation();
          }
        }
      } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
        try {
          // The passport and driver license branches catch any exception, including JSON parse
          // errors. The card branch only reaches the outer catches.
          BaseResultResponse response = gson.fromJson(activity.infoResult, new PassportInfoType(activity).getType());
          if (response != null && response.getMessage() != null) {
            if (response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
              String reason = null;
              if (((Passport) response.getObject()).getWarning_msg() != null) {
                reason = ((Passport) response.getObject()).getWarning_msg().get(0);
              }
              if (reason != null && !reason.isEmpty()) {

              }
              activity.mBirthPlace = ((Passport) response.getObject()).getBirth_place();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
        try {
          // Uses the driver license response type. Only the recent location is taken from it.
          BaseResultResponse response = gson.fromJson(activity.infoResult, new DriverLicenseInfoType(activity).getType());
          if (response != null && response.getMessage() != null) {
            if (response.getObject() != null && response.getMessage().equals("IDG-00000000")) {
              String reason = null;
              if (((DriverLicense) response.getObject()).getWarning_msg() != null) {
                reason = ((DriverLicense) response.getObject()).getWarning_msg().get(0);
              }
              if (reason != null && !reason.isEmpty()) {

              }
              activity.mReciteLocation = ((DriverLicense) response.getObject()).getRecentLocation();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (InterruptedIOException e) {
      activity.networkTimedOut = true;
      activity.isReceiveInfo = true;
      e.printStackTrace();
      return;
    } catch (JsonParseException e) {
      activity.isReceiveInfo = true;
      e.printStackTrace();
      return;
    } catch (JSONException e) {
      activity.isReceiveInfo = true;
      e.printStackTrace();
      return;
    } catch (IOException e) {
      activity.isReceiveInfo = true;
      e.printStackTrace();
      return;
    }
    // Reached only when no exception left the outer try.
    activity.isReceiveInfo = true;
  }

  /**
   * Walks SdkConfig.postCodes and matches each requested kind whose place text is non-empty. Null
   * or empty entries are skipped, and a kind listed twice sends a second request that overwrites
   * the first. For example, an identity card with the issue-place and birth-place kinds listed
   * gets an issue-place match, while mBirthPlaceEncode stays empty because cards never fill
   * mBirthPlace.
   */
  public static void encodePostCodes(VnptOcrActivity activity) {
    if (SdkConfig.postCodes != null) {
      for (int i = 0; i < SdkConfig.postCodes.size(); i++) {
        String postCode = SdkConfig.postCodes.get(i);
        if (!SdkUtils.isNullOrEmpty(postCode)) {
          if (postCode.equals(SDKEnum.PostCodeEnum.ISSUE_PLACE.getValue())
            && !SdkUtils.isNullOrEmpty(activity.mAddressIssue)) {
            activity.mIssuePlaceEncode = activity.normalizeLocation(activity.mAddressIssue);
          }

          if (postCode.equals(SDKEnum.PostCodeEnum.ORIGIN_LOCATION.getValue())
            && !SdkUtils.isNullOrEmpty(activity.mOriginLocation)) {
            activity.mOriginLocationEncode = activity.normalizeLocation(activity.mOriginLocation);
          }

          if (postCode.equals(SDKEnum.PostCodeEnum.RECENT_LOCATION.getValue())
            && !SdkUtils.isNullOrEmpty(activity.mReciteLocation)) {
            activity.mReciteLocationEncode = activity.normalizeLocation(activity.mReciteLocation);
          }

          if (postCode.equals(SDKEnum.PostCodeEnum.BIRTH_PLACE.getValue())
            && !SdkUtils.isNullOrEmpty(activity.mBirthPlace)) {
            activity.mBirthPlaceEncode = activity.normalizeLocation(activity.mBirthPlace);
          }
        }
      }
    }
  }

  /**
   * Returns the postcode match from IdgApi. It returns an empty string when a timeout is already
   * flagged or when the call throws an IO or JSON error. A timeout here also skips the remaining
   * matches in the same encodePostCodes loop.
   */
  public final String normalizeLocation(String location) {
    try {
      if (!networkTimedOut) {
        return IdgApi.matchPostcode(location);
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
  public void onCaptureComplete(Bitmap bitmap1, Bitmap bitmap2) {
    if (SdkUtils.anyBitmapNull(bitmap1, bitmap2)) {
      return;
    }
    // Same choice and copy as for the rear side. The copy outlives the recycled inputs and is
    // uploaded from the background thread.
    frontBitmap = SdkConfig.autoRotate ?
      bitmap1.copy(Bitmap.Config.ARGB_8888, false) :
      bitmap2.copy(Bitmap.Config.ARGB_8888, false);
    bitmap1.recycle();
    bitmap2.recycle();

    // Unlike the rear upload, this runs even when networkTimedOut is already set.
    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          hashFront = IdgApi.captureFrontImage(getApplicationContext(), frontBitmap);
        } catch (InterruptedIOException e) {
          networkTimedOut = true;
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // Sends hashFront for the liveness check and sets frontLivenessOk; this runs after the front
    // upload above.
    ocrHandler.post(new Runnable() {
      @Override
      public void run() {
        if (SdkConfig.checkLivenessCard) {
          checkRearLiveness(VnptOcrActivity.this);
        } else { //bypass
          frontLivenessOk = true;
        }
      }
    });

    // Passports and driver licenses finish here, with the parse, postcode and result steps queued
    // behind the front tasks. Identity and military cards move on to the rear capture screen,
    // whose callback queues the parse. Any other type queues nothing further.
    if (SdkConfig.documentType != SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
      && SdkConfig.documentType != SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
      if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
        || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
        runOnUiThread(new ShowOcrLoadingRunnable(this));
        ocrHandler.post(new Runnable() {
          @Override
          public void run() {
            parseOcrInfo(VnptOcrActivity.this);
          }
        });

        ocrHandler.post(new Runnable() {
          @Override
          public void run() {
            encodePostCodes(VnptOcrActivity.this);
            runOnUiThread(new HideOcrLoadingRunnable(VnptOcrActivity.this));
            if (!SdkConfig.showResult) {
              returnResult();
            } else {
              if (isReceiveInfo) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    showUiFragment(VnptOcrActivity.this, resultFragment);
                    resultFragment.hideResultSections();
                    resultFragment.showCompareResult(infoResult);
                    if (!(frontLivenessOk && rearLivenessOk)) {
                      resultFragment.showErrors(false);
                    }
                  }
                });
              }
            }
          }
        });
      }
    } else {
      // The screen switch happens at once on the calling thread, while the front upload and
      // liveness tasks may still be running.
      replaceUiFragment(rearCaptureFragment);
    }
  }

  /**
   * Static wrapper used from the posted Runnables. Its callers reach it through runOnUiThread.
   */
  public static void showUiFragment(VnptOcrActivity vnptOcrActivity, BaseFragment2 ocrLiveness) {
    vnptOcrActivity.replaceUiFragment(ocrLiveness);
  }

  /**
   * Sends hashFront for a card liveness check, stores the raw reply in frontLivenessResult, and
   * sets frontLivenessOk when the reply passes the same test as the rear check.
   */
  public static void checkRearLiveness(VnptOcrActivity activity) {
    try {
      if (!activity.networkTimedOut) {
        activity.frontLivenessResult = IdgApi.checkCardLiveness(activity.hashFront);
      }
    } catch (InterruptedIOException e) {
      activity.networkTimedOut = true;
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      // Parsing here also covers an earlier reply left in the field when this call was skipped or
      // failed.
      if (!SdkUtils.isNullOrEmpty(activity.frontLivenessResult)) {
        Gson gson = new Gson();
        BaseResultResponse response = null;
        try {
          response = gson.fromJson(activity.frontLivenessResult, new RearLivenessType(activity).getType());
        } catch (JsonParseException e) {
          e.printStackTrace();
        }
        if (response != null && response.getMessage() != null
          && response.getMessage().equals("IDG-00000000") && response.getObject() != null) {
          if (((LivenessResult) response.getObject()).getLiveness() != null &&
            ((LivenessResult) response.getObject()).getLiveness().equals("success")) {
            activity.frontLivenessOk = true;
          }
        }
      }
    }
  }

  /**
   * Stores the picked type in the shared SdkConfig, swaps the selection screen for front capture,
   * and shows that type's guide in the set language. An unknown type changes nothing, and the
   * check at the end then uses the earlier documentType.
   */
  @Override
  public void onDocumentSelected(int documentType) {
    if (documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
      SdkConfig.documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
      replaceUiFragment(frontCaptureFragment);
      if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
        showGuideDialog(R.drawable.guide_cmt);
      } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
        showGuideDialog(R.drawable.guide_cmt_en);
      }
    } else if (documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
      SdkConfig.documentType = SDKEnum.DocumentTypeEnum.PASSPORT.getValue();
      replaceUiFragment(frontCaptureFragment);
      if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
        showGuideDialog(R.drawable.guide_hochieu);
      } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
        showGuideDialog(R.drawable.guide_hochieu_en);
      }
    } else if (documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
      SdkConfig.documentType = SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue();
      replaceUiFragment(frontCaptureFragment);
      if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
        showGuideDialog(R.drawable.guide_military);
      } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
        showGuideDialog(R.drawable.guide_military_en);
      }
    } else if (documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
      SdkConfig.documentType = SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue();
      replaceUiFragment(frontCaptureFragment);
      if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
        showGuideDialog(R.drawable.guide_bang_lai_xe);
      } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) && SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
        showGuideDialog(R.drawable.guide_bang_lai_xe_en);
      }
    }

    // Repeats the initViews rule, because the type was not known there when the user picks it.
    if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
      || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
      rearLivenessOk = true;
    }
  }

  /**
   * Replace các fragments
   */
  public final void replaceUiFragment(BaseFragment2 fragment) {
    // The manager is fetched here when it is still null.
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.uiContainer, fragment);
    // commitNow applies the replace synchronously, so the new fragment is attached before this
    // method returns.
    fragmentTransaction.commitNow();
  }

  public final void showGuideDialog(final int id) {
    // Returns without showing anything when guides are turned off in SdkConfig.
    if (SdkConfig.guideEnabled == false) {
      return;
    }
    // The dialog is built on the UI thread, so callers on any thread can use this method. It is
    // not cancelable, so only btnClose dismisses it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final Dialog dialog = new Dialog(VnptOcrActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_support_v2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        // Draws the close button above the guide image in the dialog layout.
        btnClose.bringToFront();

        ImageView ivGuide = (ImageView) dialog.findViewById(R.id.bgHelp);
        // The guide image is set only on Jelly Bean and above; older devices keep the layout's own
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          ivGuide.setImageResource(id);
          if (SdkConfig.changeTheme) {
            int backgroundColor = SdkConfig.backgroundColor;
            // A color int is negative only when the top alpha bit is set, so only colors with
            // alpha of at least 0x80 are applied. An unset value of 0 is skipped.
            if (backgroundColor < 0) {
              ivGuide.setBackgroundColor(backgroundColor);
            }
          }
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Returns early when isDoubleClick reports true, leaving the dialog open.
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

  @Override
  public int getLayoutId() {
    return R.layout.activity_vnpt_identity;
  }

  @Override
  public void onExit() {
    // Leaving the result screen returns the same extras as the direct path.
    returnResult();
  }

  /**
   * Tra ve du lieu cho activity goi den
   */
  public final void returnResult() {
    // Builds the Intent read by the calling activity. Every key is put even when its value is
    // empty, except the image and hash extras checked below.
    Intent resultIntent = new Intent();

    resultIntent.putExtra("INFO_RESULT", infoResult);

    // No connection is reported as no_connected even if a timeout also happened. In that case
    // networkTimedOut is not cleared.
    if (!SdkUtils.isNetworkConnected(VnptOcrActivity.this)) {
      resultIntent.putExtra("NETWORK_PROBLEM", "no_connected");
    } else {
      if (networkTimedOut) {
        resultIntent.putExtra("NETWORK_PROBLEM", "timeout");
        networkTimedOut = false;
      }
    }

    resultIntent.putExtra("LIVENESS_CARD_FRONT_RESULT", frontLivenessResult);
    resultIntent.putExtra("LIVENESS_CARD_REAR_RESULT", rearLivenessResult);

    // FRONT_IMAGE comes from getSavedImage under a fixed name, and it is added only when a front
    // bitmap was captured.
    if (!SdkUtils.isBitmapNull(frontBitmap)) {
      resultIntent.putExtra("FRONT_IMAGE", BitmapFileSaver.getSavedImage(getApplicationContext(), "front_preview"));
      resultIntent.putExtra("HASH_FRONT", hashFront);
    }

    // Rear image and rear hash are returned only for identity and military cards. HASH_REAR is
    // added only when non-empty.
    if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
      || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
      if (!SdkUtils.isBitmapNull(rearBitmap)) {
        resultIntent.putExtra("REAR_IMAGE", BitmapFileSaver.getSavedImage(getApplicationContext(), "rear_preview"));
      }

      if (!SdkUtils.isNullOrEmpty(hashRear)) {
        resultIntent.putExtra("HASH_REAR", hashRear);
      }
    }

    resultIntent.putExtra("ISSUE_PLACE_RESULT", mIssuePlaceEncode);
    resultIntent.putExtra("ORIGIN_LOCATION_RESULT", mOriginLocationEncode);
    resultIntent.putExtra("RECENT_LOCATION_RESULT", mReciteLocationEncode);
    resultIntent.putExtra("BIRTH_PLACE_RESULT", mBirthPlaceEncode);

    resultIntent.putExtra("DOCUMENT_TYPE", SdkConfig.documentType);

    // RESULT_OK is used on every path through here, including network failures. The back dialog
    // finishes without calling this.
    setResult(RESULT_OK, resultIntent);

    finish();
  }

  @Override
  public void onBackPressed() {
    // On the result screen, back returns the result. Elsewhere the confirm dialog finishes without
    // setResult, so the caller gets the default canceled result.
    if (BaseFragment2.uiState == SDKEnum.UIFragmentEnum.RESULT.getValue()) {
      returnResult();
      return;
    }

    AlertDialog.Builder builder;
    // Material alert theme on Lollipop and above; the default builder theme on older devices.
    if (SdkUtils.isLollipopOrAbove()) {
      builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
    } else {
      builder = new AlertDialog.Builder(this);
    }
    builder.setTitle(R.string.str_thongBao)
      .setMessage(R.string.back_pressed_guide_msg)
      .setPositiveButton(R.string.back_pressed_guide_yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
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
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only replies to the code used in initViews are handled. A grant value of -1 is
    // PackageManager.PERMISSION_DENIED, and each denied permission is collected in perms.
    if (requestCode == 20190) {//Callback tu request permission
      Map<String, Integer> perms = new HashMap<String, Integer>();
      int deniedIdx = 0;
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] == -1) { //Neu permission bi deny
          perms.put(permissions[i], grantResults[i]);
          deniedIdx++;
        }
      }
      if (deniedIdx != 0) {
        // Only the first denied entry gets a dialog, because the loop breaks after one. HashMap
        // order is unspecified, so with camera and storage both denied, either one may be the
        // entry checked.
        for (Map.Entry<String, Integer> entry : perms.entrySet()) {
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
            //Show dialog ly do tai sao can cap quyen
            DialogUtils2.showConfirmDialog(this, getResources().getString(R.string.title_request_permission),
              getResources().getString(R.string.request_permission),
              new DialogUtils2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                  // Re-requests the array passed into this callback, which shadows the field,
                  // under the same code, so this method runs again on the answer.
                  ActivityCompat.requestPermissions(VnptOcrActivity.this, permissions, 20190);
                }

                @Override
                public void onCancel() {
                  finish();
                }
              });
          } else {
            // When no rationale may be shown, the system prompt will not appear again. Confirm
            // therefore opens this app's settings page, and both buttons finish the activity.
            DialogUtils2.showConfirmDialog(this, getResources().getString(R.string.title_request_permission),
              getResources().getString(R.string.request_permission_denied),
              new DialogUtils2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                  //Intent to settings
                  Intent intent = new Intent();
                  intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  Uri uri = Uri.fromParts("package", getPackageName(), null);
                  intent.setData(uri);
                  startActivity(intent);
                  finish();
                }

                @Override
                public void onCancel() {
                  finish();
                }
              });
          }
          break;
        }
      }
    }
  }
}
