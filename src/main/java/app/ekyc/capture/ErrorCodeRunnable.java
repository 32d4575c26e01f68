/*
 * Shows the generic error-code string in red on the ValidationFragment's card-number text, but
 * only when that text is empty, so existing messages are never replaced.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import app.idg.state.SdkUtils;

public class ErrorCodeRunnable implements Runnable {

    public final ValidationFragment owner;

    public ErrorCodeRunnable(ValidationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (SdkUtils.isEmpty(this.owner.validCardNumberText.getText().toString())) {
            this.owner.validCardNumberText.setText(this.owner.getResources().getString(R.string.str_errorCode));
            this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
        }
    }
}
