/*
 * Groups the SDK's enums, each of which pairs its constants with a fixed String or int code that
 * getValue() returns. The codes often differ from the ordinals, so code that stores or compares a
 * constant by number must use getValue() and not ordinal().
 */
package com.telviren.idg.sdk.utils;

public class SDKEnum {
    /**
     * Each constant carries a device model code string; getValue() returns that code unchanged.
     */
    public enum MODELEnum {
        SONY_XPERIA_XZ("F8332"),
        SONY_XPERIA_XZ_F8331("F8331"),
        SONY_XPERIA_XZ_PREMIUM("G8142"),
        XIAOMI_POCO_M3_M2010J19CG("M2010J19CG");

        public String value;

        MODELEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LanguageEnum {
        VIETNAMESE("vi"),
        ENGLISH("en");

        public String value;

        LanguageEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The lowercase codes are paired with the ISSUE_PLACE, ORIGIN_LOCATION, RECENT_LOCATION and
     * BIRTH_PLACE result keys by name only; nothing here links the two.
     */
    public enum PostCodeEnum {
        ISSUE_PLACE("issue_place"),
        ORIGIN_LOCATION("origin_location"),
        RECENT_LOCATION("recent_location"),
        BIRTH_PLACE("birth_place");

        public String value;

        PostCodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The codes are not angle counts: TWO_ANGLES.getValue() is 1 and THREE_ANGLES.getValue() is 2,
     * so do not use getValue() where a number of angles is meant.
     */
    public enum MultiFaceAuthenEnum {
        TWO_ANGLES(1),
        THREE_ANGLES(2);
        public int value;

        MultiFaceAuthenEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TypeIdCardEnum {
        CMT(0), CCCD(1);
        public int value;

        TypeIdCardEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VersionSDKEnum {
        STANDARD(1), ADVANCED(2);
        public int value;

        VersionSDKEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Uses string codes and has five constants, while DocumentTypeEnum below uses int codes and
     * has no POLICE_CARD, so a PASSPORT or POLICE_CARD here has no int match.
     */
    public enum DocumentIdTypeEnum {
        IDENTITY_CARD("CARD_ID"), PASSPORT("PASSPORT_ID"), DRIVER_LICENSE("DRIVER_LICENSE_ID"), MILITARY_CARD("MILITARY_ID"), POLICE_CARD("POLICE_ID");
        public String value;

        DocumentIdTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The codes follow declaration order: MILITARY_CARD is 3 and DRIVER_LICENSE is 4, though
     * DocumentIdTypeEnum lists DRIVER_LICENSE before MILITARY_CARD.
     */
    public enum DocumentTypeEnum {
        IDENTITY_CARD(1), PASSPORT(2), MILITARY_CARD(3), DRIVER_LICENSE(4);
        public int value;

        DocumentTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The codes step by two and start at -1, so they never match ordinals: FRONT has ordinal 1 but
     * value 0, and RESULT has ordinal 4 but value 6.
     */
    public enum UIFragmentEnum {
        INIT(-1),
        FRONT(0),
        REAR(2),
        PORTRAIT(4),
        RESULT(6);

        public int value;

        UIFragmentEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CameraTypeEnum {
        FRONT(0), BACK(1);
        public int value;

        CameraTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * CameraEnum starts at 1 (CAMERA1 is 1, CAMERA2 is 2), whereas CameraTypeEnum starts at 0, so
     * the two int codes cannot be swapped.
     */
    public enum CameraEnum {
        CAMERA1(1), CAMERA2(2);
        public int value;

        CameraEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
