package app.idg.state;

import com.telviren.idg.sdk.utils.SDKEnum;

import java.util.ArrayList;

/**
 * Process-wide settings held in static fields. The API and dialog code read them at call time, so
 * a change applies to the next request or dialog, and values last for the life of the process.
 */
public class SdkConfig {
    public static boolean isDebugMode;
    public  static String accessToken = "";
    public static String tokenId = "";
    public static String tokenKey = "";
    public static String deviceId = "";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static boolean soundEnabled = true;
    public static Integer cameraType = SDKEnum.CameraTypeEnum.FRONT.getValue();
    public static double matchThreshold = 0.93;
    public static float scoreThreshold = (float) 0.93;
    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
    public static boolean faceCheckEnabled = false;
    public static boolean livenessEnabled = false;
    public static boolean autoCapture = true;
    /**
     * Prefixes the mac-address header, e.g. "ANDROID-" plus ANDROID_ID.
     */
    public static String platform = "ANDROID";
    public static boolean guideEnabled = true;
    public static boolean debugLog = false;
    public static boolean voiceEnabled = true;
    public static String sessionId = "";
    public static String sessionKey = "";
    public static String documentKind = "CARD_ID";
    public static boolean useTorch = false;
    public static String userId = "";
    public static String customerName = "";
    public static String customerCode = "";
    public static boolean zoomEnabled = true;
    public static int sdkVersion = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    public static int multiFaceMode = SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue();
    public static boolean isRecording = false;
    public static boolean isTestMode = false;
    public static boolean isOffline = false;
    public static int cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();
    public static boolean skipIntro = false;
    public static boolean saveImages = false;
    public static String apiUrl = "";
    public static boolean isLandscape = false;
    public static boolean showPreview = true;
    /**
     * HelpDialogTask applies backgroundColor only when this is true.
     */
    public static boolean customPreview = false;
    public static String lastError = "";
    public static String lastResult = "";
    public static int frameCount = 0;
    public static int retryCount = 0;
    /**
     * ARGB int. HelpDialogTask applies it only when it is negative, i.e. alpha 0x80 or more; for
     * example, opaque black 0xFF000000 is -16777216. The default 0 is never applied.
     */
    public static int backgroundColor = 0;
    public static int jpegQuality = 85;
    public static int frameRate = 30;
    public static boolean autoRotate = true;
    public static String language = SDKEnum.LanguageEnum.VIETNAMESE.getValue();
    /**
     * A single list shared by every reader in the process.
     */
    public static ArrayList<String> pendingImages = new ArrayList<>();
    public static boolean isEmulator = false;
    /**
     * Sent as "unit" in every face request body.
     */
    public static String unit = "test1";
    public static int passedCheckCount = 0;
    public static boolean isCropped = false;
    public static String idNumber = "";
    public static String fullName = "";
    public static String birthDate = "";
    public static boolean useBackCamera = false;
    public static boolean isDemo = false;
    /**
     * Logo height in dp (HEIGHT_LOGO); the width is jpegQuality (WIDTH_LOGO).
     */
    public static int tradeMarkHeight = 30;
}
