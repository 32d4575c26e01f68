package app.ekyc.capture;

import com.telviren.idg.sdk.R;

import app.idg.state.SdkConfig;

/**
 * Touches views, so it must be posted to the UI thread. A real card shows green and increments
 * SdkConfig.passedCheckCount once per run. A fake card shows red and leaves the counter unchanged.
 */
public class CardAuthenticityUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean cardReal;

    public CardAuthenticityUpdater(ValidationFragment fragment, boolean cardReal) {
        this.fragment = fragment;
        this.cardReal = cardReal;
    }

    @Override
    public void run() {
        if (!cardReal) {
            fragment.validCardText.setText(R.string.rs_card_fake);
            fragment.validCardText.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
        } else {
            SdkConfig.passedCheckCount++;
            fragment.validCardText.setText(R.string.rs_card_real);
            fragment.validCardText.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
        }
    }
}
