package app.idg.state;

/**
 * Holds the time of the last accepted click, shared by the dialogs that drop double clicks.
 */
public class FunctionUtils {
    public static long lastClickTime = 0L;
}
