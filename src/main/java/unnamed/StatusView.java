/*
 * Callbacks for a submission outcome: an error message or a confirmation.
 */
package unnamed;

public interface StatusView {
    void showError(String message);

    void onConfirmed();
}
