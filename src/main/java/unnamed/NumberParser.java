package unnamed;

/**
 * Reads the scores of the eKYC result, which arrive as text.
 */
public class NumberParser {

    /**
     * Text that is not a number (null, empty or malformed) reads as 0.
     */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
