package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import app.idg.state.SdkConfig;

public class ValidityRunnable implements Runnable {
    public final boolean isValid;
    public final ValidationFragment fragment;

    @Override
    public void run() {
        // Only a valid result changes the label and raises SdkConfig.passedCheckCount. An invalid
        // one leaves both as they were.
        if (isValid) {
            SdkConfig.passedCheckCount++;
            fragment.validCardNumberText.setText(R.string.str_hop_le);
            fragment.validCardNumberText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }

    public ValidityRunnable(ValidationFragment fragment, boolean valid) {
        this.fragment = fragment;
        isValid = valid;
    }
}
