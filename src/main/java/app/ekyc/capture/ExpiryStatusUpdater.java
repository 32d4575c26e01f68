/*
 * Writes a document's expiry status into the validation fragment's expiry text view, choosing text
 * and colour from the flag it was built with.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import app.idg.state.SdkConfig;

public class ExpiryStatusUpdater implements Runnable {
    public final ValidationFragment host;
    /**
     * True selects the expired message in red, not a passed check.
     */
    public final boolean valid;

    public ExpiryStatusUpdater(ValidationFragment host, boolean valid) {
        this.host = host;
        this.valid = valid;
    }

    // Shows whether the document has expired (red) or is still in date (green).
    @Override public void run() {
        if (valid) {
            host.expireCardText.setText(R.string.rs_het_han);
            host.expireCardText.setTextColor(host.getResources().getColor(R.color.md_red_600));
        } else {
            // The shared passed-check counter grows only on the in-date branch, by one per run.
            SdkConfig.passedCheckCount++;
            host.expireCardText.setText(R.string.rs_con_han);
            host.expireCardText.setTextColor(host.getResources().getColor(R.color.md_green_600));
        }
    }
}
