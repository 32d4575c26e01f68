/*
 * Defines string constants whose values spell out their own field names. These are the shared key
 * texts under which options, URLs, tokens and display settings are passed between components. A
 * value written under one key can be read back only with the same text, so both sides should use
 * these constants rather than retyping the literals. No constant holds a setting itself; each is
 * only the name of one.
 */
package com.telviren.idg.sdk.utils;

public class KeyIntentConstants {
    /**
     * Changing a constant's string breaks any reader or writer that still uses the old literal,
     * while renaming only the field leaves the key text the same.
     */
    public static final String CAMERA_FOR_PORTRAIT = "CAMERA_FOR_PORTRAIT";
    public static final String SHOW_SWITCH = "SHOW_SWITCH";
    public static final String HASH_FRONT_AUTO = "HASH_FRONT_AUTO";
    public static final String HASH_REAR_AUTO = "HASH_REAR_AUTO";
    public static final String HASH_PORTRAIT_AUTO = "HASH_PORTRAIT_AUTO";
    public static final String COMPARE_FLOW = "COMPARE_FLOW";
    public static final String ADD_FACE_FLOW = "ADD_FACE_FLOW";
    public static final String VERIFY_FACE_FLOW = "VERIFY_FACE_FLOW";
    public static final String SHOW_DIALOG_SUPPORT = "SHOW_DIALOG_SUPPORT";
    public static final String GUIDE_PORTRAIT_PRO = "GUIDE_PORTRAIT_PRO";
    public static final String CUSTOMER_INFO = "CUSTOMER_INFO";
    public static final String DOWN_SIZE_IMAGE = "DOWN_SIZE_IMAGE";
    public static final String GET_POST_CODE = "GET_POST_CODE";
    /**
     * The liveness and masked-face keys sit beside the matching URL_ keys further down; each is a
     * separate key, and setting one does not set the other.
     */
    public static final String CHECK_LIVENESS_CARD = "CHECK_LIVENESS_CARD";
    public static final String CHECK_MASKED_FACE = "CHECK_MASKED_FACE";
    public static final String LIVENESS_ADVANCED = "LIVENESS_ADVANCED";
    public static final String LIVENESS_STANDARD = "LIVENESS_STANDARD";
    public static final String VERSION_MULTI_FACE = "VERSION_MULTI_FACE";
    /**
     * The URL_ keys carry no address; each is only the key text under which an endpoint is passed.
     */
    public static final String URL_OCR_FRONT = "URL_OCR_FRONT";
    public static final String URL_OCR = "URL_OCR";
    public static final String URL_COMPARE = "URL_COMPARE";
    public static final String URL_UPLOAD_IMAGE = "URL_UPLOAD_IMAGE";
    public static final String URL_LIVENESS = "URL_LIVENESS";
    public static final String URL_LIVENESS_CARD = "URL_LIVENESS_CARD";
    public static final String URL_CHECK_MASKED_FACE = "URL_CHECK_MASKED_FACE";
    public static final String URL_ADD_FACE = "URL_ADD_FACE";
    public static final String URL_VERIFY_FACE = "URL_VERIFY_FACE";
    public static final String URL_MAPPING_ADDRESS = "URL_MAPPING_ADDRESS";
    /**
     * TOKEN_KEY, TOKEN_ID and ACCESS_TOKEN are three distinct keys, so a value stored under one is
     * not found under another.
     */
    public static final String TOKEN_KEY = "TOKEN_KEY";
    public static final String TOKEN_ID = "TOKEN_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String CHALLENGE_CODE = "CHALLENGE_CODE";
    public static final String VERSION_SDK = "VERSION_SDK";
    public static final String IS_TEST_AUTO = "IS_TEST_AUTO";
    public static final String HASH_IMAGE_COMPARE = "HASH_IMAGE_COMPARE";
    public static final String CHANGE_COLOR_HELP = "CHANGE_COLOR_HELP";


    /**
     * The text here equals KeyResultConstants.DOCUMENT_TYPE, so the same key works in both places
     * and a value written under one is read back by the other.
     */
    public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    public static final String ID_TYPE = "ID_TYPE";
    public static final String TITLE_SELECT = "TITLE_SELECT";
    public static final String SUBTITLE_SELECT = "SUBTITLE_SELECT";
    public static final String SHOW_RESULT = "SHOW_RESULT";
    public static final String VERIFY_ID = "VERIFY_ID";
    public static final String ADD_FACE_TITLE = "ADD_FACE_TITLE";
    public static final String USE_DIFFERENT_SERVER = "USE_DIFFERENT_SERVER";


    /**
     * The keys from here down cover logo size, colours, theme, language and validation switches;
     * like the keys above, each value only names an option.
     */
    public static final String TRACKING_FACE = "TRACKING_FACE";
    public static final String CALL_ADD_FACE = "CALL_ADD_FACE";
    public static final String UNIT_ADD_FACE = "UNIT_ADD_FACE";
    public static final String HEIGHT_LOGO = "HEIGHT_LOGO";
    public static final String WIDTH_LOGO = "WIDTH_LOGO";
    public static final String LOGO = "LOGO";
    public static final String CHANGE_COLOR = "CHANGE_COLOR";
    public static final String CHANGE_THEME = "CHANGE_THEME";
    public static final String CHANGE_TEXT_COLOR = "CHANGE_TEXT_COLOR";
    public static final String HIDE_TRADE_MARK = "HIDE_TRADE_MARK";
    public static final String SHOW_VALIDATION = "SHOW_VALIDATION";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String SELECT_DOCUMENT = "SELECT_DOCUMENT";
    public static final String VALIDATE_POSTCODE = "VALIDATE_POSTCODE";
}
