/*
 * Groups shared constants into nested holder classes: intent extra keys, activity action strings,
 * workflow stage codes, document and request codes, an HTTP status and loading-state values.
 */
package vnpt.it3.econtract.data;

public class Constants {

    public static class StatusCodeRequest {
        public static final int BADREQUEST = 400;
    }

    public static class ActivityAction {
        public static final String MESSAGE = "ACTIVITY_ACTION_MESSAGE";
        public static final String CLOSE = "ACTIVITY_ACTION_CLOSE";
    }

    public static class Extra {
        public static final String INPUT_EXTRA = "econtract_extra";
        public static final String RESULT_EXTRA = "econtract_result";

        public static final String CHECKCONTRACTEXIST = "checkcontractexist";
    }

    /**
     * Stage codes are plain strings, so any check against them is an exact, case-sensitive string
     * match.
     */
    public static class Stage {
        public static final String TAO_HOPDONG = "LC_DRAFT_CREATE";
        public static final String KY_HOPDONG = "LC_DRAFT_ONE_SIGN";
    }

    public static class DocumentType {
        public static final int IDENTITY_CARD = 1;
        public static final int PASSPORT = 2;
    }

    public static class RequestCode {
        public static final int SELECT_EKYC_AI = 1;
        public static final int DEFAULT = 2;
    }

    /**
     * HIDE is 0 and the two outcomes are 1 and 2, so each state has its own int value.
     */
    public static class LoadingType {
        public static final int HIDE = 0;
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
    }
}
