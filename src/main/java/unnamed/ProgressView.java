package unnamed;

/**
 * OTP step. showProgress: the OTP was accepted; hideProgress: a new OTP was sent; showMessage: the
 * OTP was refused; showNotice: the confirmation failed otherwise; showWarning: sending failed.
 */
public interface ProgressView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showNotice(String message);

    void showWarning(String message);
}
