package app.idg.state;

/**
 * Endpoint overrides. BaseCaptureActivity fills them from the URL_* extras when
 * USE_DIFFERENT_SERVER is set, and IdgApi uses a non-empty one in place of its default path.
 */
public class ApiEndpoints {
    public static String ADD_FILE = "";
    public static String OCR_ID = "";
    public static String COMPARE = "";
    public static String LIVENESS = "";
    public static String ADD_FACE = "";
    public static String FACE_MASK = "";
    public static String CARD_LIVENESS = "";
    public static String POSTCODE_MATCHING = "";
    public static String OCR_ID_FRONT = "";
    public static String VERIFY = "";
}
