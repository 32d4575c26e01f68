package unnamed;

/**
 * Phone verification step: showLoading moves on after the customer's token was received,
 * showError reports a refused login.
 */
public interface LoadingView2 {
    void showLoading();

    void showError(String error);
}
