package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import app.idg.state.SdkConfig;

/**
 * Touches views, so it must be posted to the UI thread. Matching front and rear types show green
 * and increment SdkConfig.passedCheckCount once per run. A mismatch shows red and leaves the
 * counter unchanged.
 */
public class SameTypeUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean sameType;

    public SameTypeUpdater(ValidationFragment fragment, boolean sameType) {
        this.fragment = fragment;
        this.sameType = sameType;
    }

    @Override
    public void run() {
        if (!sameType) {
            fragment.frontRearCardText.setText(R.string.rs_no_sametype);
            fragment.frontRearCardText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
        } else {
            SdkConfig.passedCheckCount++;
            fragment.frontRearCardText.setText(R.string.rs_yes_sametype);
            fragment.frontRearCardText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }
}
