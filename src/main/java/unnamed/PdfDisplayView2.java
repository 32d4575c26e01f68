package unnamed;

import java.io.File;

/**
 * Shows the signed contract, or the error of its download.
 */
public interface PdfDisplayView2 {
    void displayPdf(File file);

    void showError(String message);
}
