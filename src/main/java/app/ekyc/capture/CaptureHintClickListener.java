/*
 * Opens a video help dialog when the capture hint is tapped. The video resource key comes from
 * SdkConfig, and the owning PortraitFragment2's readyListener is passed to
 * DialogUtils2.showVideoDialog. Each branch that opens a dialog first sets the owner's
 * frameWaiting to true; this listener never clears that flag.
 */
package app.ekyc.capture;

import android.view.View;

import com.telviren.idg.sdk.utils.SDKEnum;

import app.idg.state.DialogUtils2;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

/**
 * Click listener for capture hint dialog
 */
public class CaptureHintClickListener implements View.OnClickListener {
    /**
     * The fragment whose context, host activity, double-click guard, readyListener and
     * frameWaiting flag the handler reads and writes.
     */
    public final PortraitFragment2 owner;

    public CaptureHintClickListener(PortraitFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps caught by the owner's double-click guard are dropped before any flag
        // change or dialog.
        if (this.owner.isDoubleClick()) {
            return;
        }

        // Branch order sets priority: a custom guidePortraitPro key first, then Vietnamese, then
        // English. Any other language opens nothing and leaves frameWaiting unchanged.
        if (this.owner.getHostActivity() != null) {
            // changeTheme alone is not enough: with an empty guidePortraitPro the choice falls
            // through to the language branches.
            if (SdkConfig.changeTheme &&
                    !SdkUtils.isNullOrEmpty(SdkConfig.guidePortraitPro)) {
                this.owner.frameWaiting = true;
                String resourceKey = SdkConfig.guidePortraitPro;
                DialogUtils2.showVideoDialog(this.owner.getContext(), resourceKey, this.owner.readyListener);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) &&
                    SdkConfig.language.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                this.owner.frameWaiting = true;
                String resourceKey;
                // Only TWO_ANGLES picks the two-face video; any other multiFaceMode value gets the
                // three-face key.
                if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                    resourceKey = "support_capture_2face";
                } else {
                    resourceKey = "support_capture_3face";
                }
                DialogUtils2.showVideoDialog(this.owner.getContext(), resourceKey, this.owner.readyListener);
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language) &&
                    SdkConfig.language.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                this.owner.frameWaiting = true;
                String resourceKey;
                // Same choice as the Vietnamese branch, with the _en suffix on each key.
                if (SdkConfig.multiFaceMode == SDKEnum.MultiFaceAuthenEnum.TWO_ANGLES.getValue()) {
                    resourceKey = "support_capture_2face_en";
                } else {
                    resourceKey = "support_capture_3face_en";
                }
                DialogUtils2.showVideoDialog(this.owner.getContext(), resourceKey, this.owner.readyListener);
            }
        }
    }
}
