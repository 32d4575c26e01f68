/*
 * Runnable that writes the str_errorCode message in red to ResultFragment's three error labels. It
 * does so only when constructed with hasError true; with false it changes nothing.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

/**
 * Runnable to set error label
 */
public class ErrorLabelWhenSet implements Runnable {
    public final ResultFragment host;
    /**
     * Fixed at construction, so the check uses the value given when the runnable was created, not
     * one read when it runs.
     */
    public final boolean hasError;

    public ErrorLabelWhenSet(ResultFragment host, boolean hasError) {
        this.host = host;
        this.hasError = hasError;
    }

    @Override
    public void run() {
        if (hasError) {
            host.errorText.setText(host.getResources().getString(R.string.str_errorCode));
            host.errorText.setTextColor(host.getResources().getColor(R.color.md_red_600));

            host.errorPassportText.setText(host.getString(R.string.str_errorCode));
            host.errorPassportText.setTextColor(host.getResources().getColor(R.color.md_red_600));

            host.errorDriverText.setText(host.getString(R.string.str_errorCode));
            host.errorDriverText.setTextColor(host.getResources().getColor(R.color.md_red_600));
        }
    }
}
