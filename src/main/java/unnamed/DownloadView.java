package unnamed;

import java.io.File;

/**
 * Contract review step: shows the downloaded contract, a failed request, or moves on once the OTP
 * has been requested.
 */
public interface DownloadView {
    void openFile(File file);

    void showFileName(String message);

    void onDownloadComplete();
}
