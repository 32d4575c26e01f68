/*
 * Runnable that fills ResultFragment's two version labels by formatting string resources. The
 * server label gets the serverVersion given at construction; the SDK label gets a fixed literal.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

/**
 * Runnable to update version info labels
 */
public class VersionInfoUpdater implements Runnable {
    public final ResultFragment host;
    /**
     * Passed straight to String.format, so a null appears as the text "null".
     */
    public final String serverVersion;

    public VersionInfoUpdater(ResultFragment host, String serverVersion) {
        this.host = host;
        this.serverVersion = serverVersion;
    }

    @Override
    public void run() {
        host.versionServerText.setText(String.format(host.getString(R.string.ekyc_version_server), serverVersion));
        host.versionSdkText.setText(String.format(host.getString(R.string.ekyc_version_sdk), "2.5.7.6"));
    }
}
