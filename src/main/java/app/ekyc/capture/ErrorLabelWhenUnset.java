/*
 * Runnable that writes the str_errorCode message in red to ResultFragment's three error labels
 * only when constructed with hasError false. With true it does nothing, the opposite condition to
 * ErrorLabelWhenSet.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

/**
 * Runnable to set error label when the flag is not set
 */
public class ErrorLabelWhenUnset implements Runnable {
    public final ResultFragment host;
    public final boolean hasError;

    public ErrorLabelWhenUnset(ResultFragment host, boolean hasError) {
        this.host = host;
        this.hasError = hasError;
    }

    @Override
    public void run() {
        // A false flag is what triggers the error text here.
        if (!hasError) {
            host.errorText.setText(host.getResources().getString(R.string.str_errorCode));
            host.errorText.setTextColor(host.getResources().getColor(R.color.md_red_600));

            host.errorPassportText.setText(host.getString(R.string.str_errorCode));
            host.errorPassportText.setTextColor(host.getResources().getColor(R.color.md_red_600));

            host.errorDriverText.setText(host.getString(R.string.str_errorCode));
            host.errorDriverText.setTextColor(host.getResources().getColor(R.color.md_red_600));
        }
    }
}
