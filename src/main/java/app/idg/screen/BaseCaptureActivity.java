/*
 * Base screen for the capture flow. Each onCreate inflates the layout a subclass names and keeps
 * the screen on. It then copies the launch Intent's extras into the static SdkConfig and
 * ApiEndpoints fields, resets the shared crop buffer and fragment UI state, calls the subclass's
 * initViews and finally checks for an emulator. Because the settings are static, one launch's
 * values stay visible to later screens until something overwrites them. It also gives subclasses a
 * one-second click debounce and a takePicture that goes to the Camera1 or Camera2 fragment chosen
 * by the device check in onCreate.
 */
package app.idg.screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ekyc.capture.BaseFragment2;
import app.ekyc.capture.Camera2Fragment;
import app.ekyc.capture.CameraFragment;
import app.ekyc.capture.FrontCaptureFragment;
import app.ekyc.capture.PortraitFragment;
import app.ekyc.capture.PortraitFragment2;
import app.ekyc.capture.RearCaptureFragment;
import app.ekyc.capture.ResultFragment;
import app.ekyc.capture.ResultFragment2;
import app.ekyc.capture.SelectDocumentFragment2;
import app.ekyc.capture.ValidationFragment;
import app.idg.state.ApiEndpoints;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;

import java.util.ArrayList;

/**
 * Subclasses supply the layout through getLayoutId and build their views in initViews; onCreate
 * calls both, in that order.
 */
public abstract class BaseCaptureActivity extends AppCompatActivity {
    /**
     * The fragment fields start null; takePicture checks camera2Fragment and cameraFragment before
     * use, so the unused camera's field may stay unset.
     */
    public SelectDocumentFragment2 selectDocumentFragment;
    public CameraFragment cameraFragment;
    public FrontCaptureFragment frontCaptureFragment;
    public RearCaptureFragment rearCaptureFragment;
    public ResultFragment resultFragment;
    public ResultFragment2 resultFragment2;
    public ValidationFragment validationFragment;
    public Camera2Fragment camera2Fragment;
    public PortraitFragment portraitFragment;
    public PortraitFragment2 portraitFragment2;

    /**
     * Static, so every capture screen shares them. onCreate replaces cropRegion with a fresh zeroed
     * array on each launch.
     */
    public static int[] cropRegion = new int[4];
    /**
     * Unlike cropRegion, this is not reset by onCreate, so its two values carry over between
     * launches until something overwrites them.
     */
    public static double[] cropParam = new double[2];

    public BaseCaptureActivity() {
        new CustomerInformation();
    }

    /**
     * Elapsed-realtime milliseconds of the last click isDoubleClick accepted; it is per instance,
     * so each activity debounces on its own.
     */
    public long lastClickTime = 0L;

    // Returns true when called again within one second of the last accepted click
    public boolean isDoubleClick() {
        boolean result = false;
        try {
            long elapsedTime = SystemClock.elapsedRealtime();
            // Worked case: a click is accepted at 5000 ms. A tap at 5600 gives 600 < 1000, so it
            // is rejected and lastClickTime is not touched. A tap at 6100 then gives 1100 and is
            // accepted.
            if (elapsedTime - lastClickTime < 1000L) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            lastClickTime = SystemClock.elapsedRealtime();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Takes a picture with whichever camera fragment this device uses.
     */
    public void takePicture() {
        // cameraApi is set from Camera2 support in onCreate; if the fragment for the chosen API is
        // null the call does nothing and does not fall back to the other camera.
        if (SdkConfig.cameraApi == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            if (camera2Fragment != null) {
                camera2Fragment.takePicture();
            }
        } else if (cameraFragment != null) {
            cameraFragment.takePicture();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the extras are read, so anything that reads SdkConfig during inflation
        // sees the previous launch's values; setup that needs this launch's values belongs in
        // initViews.
        setContentView(getLayoutId());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // Without an Intent, every SdkConfig and ApiEndpoints field keeps its earlier static
        // value, but the Android ID, crop buffer, UI state and emulator flag below are still
        // refreshed.
        if (intent != null) {
            // Extra keys and the fields they fill are paired only here, so change both sides
            // together.
            SdkConfig.documentType = intent.getIntExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
            String accessToken = intent.getStringExtra("ACCESS_TOKEN");
            if (accessToken != null) {
                SdkConfig.accessToken = accessToken;
            }
            String tokenId = intent.getStringExtra("TOKEN_ID");
            if (tokenId != null) {
                SdkConfig.tokenId = tokenId;
            }
            String tokenKey = intent.getStringExtra("TOKEN_KEY");
            if (tokenKey != null) {
                SdkConfig.tokenKey = tokenKey;
            }
            SdkConfig.showResult = intent.getBooleanExtra("SHOW_RESULT", false);
            SdkConfig.cameraType = intent.getIntExtra("CAMERA_FOR_PORTRAIT", SDKEnum.CameraTypeEnum.FRONT.getValue());
            SdkConfig.callAddFace = intent.getBooleanExtra("CALL_ADD_FACE", false);
            String selectTitle = intent.getStringExtra("TITLE_SELECT");
            if (selectTitle != null && !selectTitle.isEmpty()) {
                SdkConfig.selectTitle = selectTitle;
            }
            String selectSubtitle = intent.getStringExtra("SUBTITLE_SELECT");
            if (selectSubtitle != null && !selectSubtitle.isEmpty()) {
                SdkConfig.selectSubtitle = selectSubtitle;
            }

            SdkConfig.sdkVersion = intent.getIntExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue());
            // A version value other than STANDARD or ADVANCED leaves showValidation as it was.
            if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                SdkConfig.showValidation = false;
            } else if (SdkConfig.sdkVersion == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                SdkConfig.showValidation = true;
            }
            boolean showValidation = intent.getBooleanExtra("SHOW_VALIDATION", false);
            if (showValidation) {
                SdkConfig.showValidation = true;
            }
            SdkConfig.downSizeImage = intent.getBooleanExtra("DOWN_SIZE_IMAGE", false);
            SdkConfig.multiFaceMode = intent.getIntExtra("VERSION_MULTI_FACE",
                    SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue());

            // TRACKING_FACE defaults to true when absent, as SHOW_DIALOG_SUPPORT does below; every
            // other boolean extra here defaults to false.
            SdkConfig.trackingFace = intent.getBooleanExtra("TRACKING_FACE", true);
            SdkConfig.selectDocument = intent.getBooleanExtra("SELECT_DOCUMENT", false);
            SdkConfig.showSwitch = intent.getBooleanExtra("SHOW_SWITCH", false);

            SdkConfig.verifyFaceFlow = intent.getBooleanExtra("VERIFY_FACE_FLOW", false);
            SdkConfig.addFaceFlow = intent.getBooleanExtra("ADD_FACE_FLOW", false);
            String challengeCode = intent.getStringExtra("CHALLENGE_CODE");
            if (challengeCode != null) {
                SdkConfig.challengeCode = challengeCode;
            }
            // verifyId and idType are read only in the verify-face flow; otherwise they keep
            // whatever an earlier launch stored.
            if (SdkConfig.verifyFaceFlow) {
                String verifyId = intent.getStringExtra("VERIFY_ID");
                if (verifyId != null) {
                    SdkConfig.verifyId = verifyId;
                }
                String idType = intent.getStringExtra("ID_TYPE");
                if (idType != null && !idType.isEmpty()) {
                    SdkConfig.idType = idType;
                }
            }
            // The add-face flow forces callAddFace on, overriding a CALL_ADD_FACE extra of false
            // read earlier.
            if (SdkConfig.addFaceFlow) {
                SdkConfig.callAddFace = true;
            }

            SdkConfig.compareFlow = intent.getBooleanExtra("COMPARE_FLOW", false);
            String compareImageHash = intent.getStringExtra("HASH_IMAGE_COMPARE");
            // Unlike most string extras here, a missing or empty value clears compareImageHash to
            // "" rather than keeping an earlier one.
            if (!SdkUtils.isEmpty(compareImageHash)) {
                SdkConfig.compareImageHash = compareImageHash;
            } else {
                SdkConfig.compareImageHash = "";
            }

            SdkConfig.livenessEnabled = intent.getBooleanExtra("LIVENESS_STANDARD", false);
            SdkConfig.livenessAdvanced = intent.getBooleanExtra("LIVENESS_ADVANCED", false);

            String addFaceTitle = intent.getStringExtra("ADD_FACE_TITLE");
            if (!SdkUtils.isEmpty(addFaceTitle)) {
                SdkConfig.addFaceTitle = addFaceTitle;
            }

            SdkConfig.useDifferentServer = intent.getBooleanExtra("USE_DIFFERENT_SERVER", false);
            // When the flag is set, every endpoint in this block is overwritten and a missing URL
            // becomes "" rather than keeping a default. When it is clear, the endpoints are left
            // as they were, which may be values an earlier launch set.
            if (SdkConfig.useDifferentServer) {
                String imagesUrl = intent.getStringExtra("URL_UPLOAD_IMAGE");
                ApiEndpoints.ADD_FILE = imagesUrl == null ? "" : imagesUrl;
                String ocrUrl = intent.getStringExtra("URL_OCR");
                ApiEndpoints.OCR_ID = ocrUrl == null ? "" : ocrUrl;
                String compareUrl = intent.getStringExtra("URL_COMPARE");
                ApiEndpoints.COMPARE = compareUrl == null ? "" : compareUrl;
                String livenessUrl = intent.getStringExtra("URL_LIVENESS");
                ApiEndpoints.LIVENESS = livenessUrl == null ? "" : livenessUrl;
                String faceUrl = intent.getStringExtra("URL_ADD_FACE");
                ApiEndpoints.ADD_FACE = faceUrl == null ? "" : faceUrl;
                String checkMaskUrl = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                ApiEndpoints.FACE_MASK = checkMaskUrl == null ? "" : checkMaskUrl;
                String checkLivenessCardUrl = intent.getStringExtra("URL_LIVENESS_CARD");
                ApiEndpoints.CARD_LIVENESS = checkLivenessCardUrl == null ? "" : checkLivenessCardUrl;
                String addressMapUrl = intent.getStringExtra("URL_MAPPING_ADDRESS");
                ApiEndpoints.POSTCODE_MATCHING = addressMapUrl == null ? "" : addressMapUrl;
                String ocrFrontUrl = intent.getStringExtra("URL_OCR_FRONT");
                ApiEndpoints.OCR_ID_FRONT = ocrFrontUrl == null ? "" : ocrFrontUrl;
                String faceVerifyUrl = intent.getStringExtra("URL_VERIFY_FACE");
                ApiEndpoints.VERIFY = faceVerifyUrl == null ? "" : faceVerifyUrl;
            }

            SdkConfig.checkMaskedFace = intent.getBooleanExtra("CHECK_MASKED_FACE", false);
            SdkConfig.checkLivenessCard = intent.getBooleanExtra("CHECK_LIVENESS_CARD", false);

            // The camera API comes from the device, not from an extra; takePicture reads it to
            // pick which fragment to call.
            SdkConfig.cameraApi = SdkUtils.isCamera2Supported() ?
                    SDKEnum.CameraEnum.CAMERA2.getValue()
                    : SDKEnum.CameraEnum.CAMERA1.getValue();

            SdkConfig.guideEnabled = intent.getBooleanExtra("SHOW_DIALOG_SUPPORT", true);
            SdkConfig.hideTradeMark = intent.getBooleanExtra("HIDE_TRADE_MARK", false);
            SdkConfig.changeTheme = intent.getBooleanExtra("CHANGE_THEME", false);

            // Theme, branding and language options
            String guidePortraitPro = intent.getStringExtra("GUIDE_PORTRAIT_PRO");
            String logo = intent.getStringExtra("LOGO");
            String languageCode = intent.getStringExtra("LANGUAGE");

            int themeColor = intent.getIntExtra("CHANGE_COLOR", 0);
            int textColor = intent.getIntExtra("CHANGE_TEXT_COLOR", 0);
            int backgroundColor = intent.getIntExtra("CHANGE_COLOR_HELP", 0);
            // The defaults are the current field values, so a missing extra leaves logoWidth and
            // logoHeight unchanged.
            int logoWidth = intent.getIntExtra("WIDTH_LOGO", SdkConfig.logoWidth);
            int logoHeight = intent.getIntExtra("HEIGHT_LOGO", SdkConfig.logoHeight);

            if (!SdkUtils.isEmpty(guidePortraitPro)) {
                SdkConfig.guidePortraitPro = guidePortraitPro;
            }
            if (!SdkUtils.isEmpty(logo)) {
                SdkConfig.logo = logo;
            }
            // The three colours are assigned unconditionally, so a missing CHANGE_COLOR,
            // CHANGE_TEXT_COLOR or CHANGE_COLOR_HELP resets its field to 0 on each launch. The
            // support dialog applies backgroundColor only when changeTheme is on and the value is
            // negative.
            SdkConfig.themeColor = themeColor;
            SdkConfig.textColor = textColor;
            SdkConfig.backgroundColor = backgroundColor;
            SdkConfig.logoWidth = logoWidth;
            SdkConfig.logoHeight = logoHeight;
            if (!SdkUtils.isEmpty(languageCode)) {
                SdkConfig.language = languageCode;
            }

            ArrayList<String> postCodeList = intent.getStringArrayListExtra("GET_POST_CODE");
            // A missing GET_POST_CODE extra keeps the previous postCodes list.
            if (postCodeList != null) {
                SdkConfig.postCodes = postCodeList;
                postCodeList.size();
            }
            SdkConfig.validatePostcode = intent.getBooleanExtra("VALIDATE_POSTCODE", false);
            String unit = intent.getStringExtra("UNIT_ADD_FACE");
            if (!SdkUtils.isEmpty(unit)) {
                SdkConfig.unit = unit;
            }

            SdkConfig.isTestAuto = intent.getBooleanExtra("IS_TEST_AUTO", false);
            // The three test hashes are read only in test-auto mode, with a missing one stored as
            // ""; outside that mode they keep earlier values.
            if (SdkConfig.isTestAuto) {
                String frontHashAuto = intent.getStringExtra("HASH_FRONT_AUTO");
                String rearHashAuto = intent.getStringExtra("HASH_REAR_AUTO");
                String portraitHashAuto = intent.getStringExtra("HASH_PORTRAIT_AUTO");
                SdkConfig.frontHashAuto = frontHashAuto == null ? "" : frontHashAuto;
                SdkConfig.rearHashAuto = rearHashAuto == null ? "" : rearHashAuto;
                SdkConfig.portraitHashAuto = portraitHashAuto == null ? "" : portraitHashAuto;
            }
        }

        // Store the device's Android ID
        SdkConfig.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Reset the shared buffer and the fragment UI state
        cropRegion = new int[4];
        // This is reset before initViews, so whatever initViews sets up reads INIT rather than a
        // state left by an earlier screen.
        BaseFragment2.uiState = SDKEnum.UIFragmentEnum.INIT.getValue();

        // Called only after all extras are applied, so the subclass's view setup reads this
        // launch's configuration.
        initViews();

        // This runs after initViews, so view setup still sees the previous isEmulator. A thrown
        // check leaves it unchanged and does not abort onCreate.
        try {
            SdkConfig.isEmulator = SdkUtils.isEmulator();
            Log.d("IDG_BaseActivity", "Running on emulator --> " + SdkConfig.isEmulator);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
