/*
 * Holds the SDK's process-wide settings and session values as public mutable statics with
 * defaults. Other classes read and write these directly, with no synchronization. In the shown
 * code, platform and unit feed the face and file requests, and changeTheme with backgroundColor
 * decides the help dialog's background.
 */
package app.idg.state;

import com.telviren.idg.sdk.utils.SDKEnum;

import java.util.ArrayList;

public class SdkConfig {
    public static boolean downSizeImage;
    public  static String androidId = "";
    /**
     * The FaceApiService methods take token values as parameters and do not read these fields
     * themselves, so callers must pass them along.
     */
    public static String accessToken = "";
    public static String tokenId = "";
    public static String tokenKey = "";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static boolean showResult = true;
    public static Integer cameraType = SDKEnum.CameraTypeEnum.FRONT.getValue();
    public static double matchThreshold = 0.93;
    public static float scoreThreshold = (float) 0.93;
    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
    public static boolean selectDocument = false;
    public static boolean livenessEnabled = false;
    public static boolean livenessAdvanced = true;
    /**
     * Prefixes the Android ID in the mac-address header of every face and file request.
     */
    public static String platform = "ANDROID";
    public static boolean guideEnabled = true;
    public static boolean showSwitch = false;
    public static boolean callAddFace = true;
    public static String verifyId = "";
    public static String challengeCode = "";
    public static String idType = "CARD_ID";
    public static boolean hideTradeMark = false;
    public static String compareImageHash = "";
    public static String selectTitle = "";
    public static String selectSubtitle = "";
    public static boolean showValidation = true;
    public static int sdkVersion = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    public static int multiFaceMode = SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue();
    public static boolean verifyFaceFlow = false;
    public static boolean addFaceFlow = false;
    public static boolean compareFlow = false;
    public static int cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();
    public static boolean skipIntro = false;
    public static boolean useDifferentServer = false;
    public static String addFaceTitle = "";
    public static boolean checkMaskedFace = false;
    public static boolean checkLivenessCard = true;
    public static boolean changeTheme = false;
    public static String guidePortraitPro = "";
    public static String logo = "";
    public static int themeColor = 0;
    public static int textColor = 0;
    /**
     * Stays 0 unless set; the help dialog applies it only when changeTheme is true and the value
     * is negative.
     */
    public static int backgroundColor = 0;
    public static int logoWidth = 85;
    public static int frameRate = 30;
    public static boolean autoRotate = true;
    public static String language = SDKEnum.LanguageEnum.VIETNAMESE.getValue();
    /**
     * A single shared list that is never replaced here, so adding to it changes what every reader
     * sees.
     */
    public static ArrayList<String> postCodes = new ArrayList<>();
    public static boolean isEmulator = false;
    /**
     * Sent as the unit field of the add-face and search-face request bodies.
     */
    public static String unit = "test1";
    public static int passedCheckCount = 0;
    public static boolean validatePostcode = false;
    public static String frontHashAuto = "";
    public static String rearHashAuto = "";
    public static String portraitHashAuto = "";
    public static boolean isTestAuto = false;
    public static boolean trackingFace = false;
    /**
     * Logo height in dp (HEIGHT_LOGO); the width is logoWidth (WIDTH_LOGO).
     */
    public static int logoHeight = 30;
}
