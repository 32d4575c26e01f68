package unnamed;

/**
 * Personal-info step: onSuccess after the contract was signed, showTitle with the error of a
 * failed signing.
 */
public interface OtpView2 {
    void showTitle(String message);

    void onSuccess();
}
