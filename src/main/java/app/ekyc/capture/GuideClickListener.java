/*
 * Opens the face-capture guide dialog for the current SDK language when the guide control is
 * tapped, picking the Vietnamese or English guide image and posting the dialog to the UI thread of
 * the host activity.
 */
package app.ekyc.capture;

import android.app.Activity;
import android.view.View;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.idg.state.HelpDialogTask;
import app.idg.state.SdkConfig;
import app.idg.state.SdkUtils;

public class GuideClickListener implements View.OnClickListener {
    public final PortraitFragment owner;

    public GuideClickListener(PortraitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getHostActivity() != null) {
            // Only the Vietnamese and English values match; a null, empty or other language shows
            // no dialog, and nothing happens at all without a host activity.
            if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language
                    .equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                Activity activity = owner.getHostActivity();
                activity.runOnUiThread(
                        new HelpDialogTask(activity,
                                R.drawable.guide_face_standard));
            } else if (!SdkUtils.isNullOrEmpty(SdkConfig.language)
                    && SdkConfig.language
                    .equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                Activity activity = owner.getHostActivity();
                activity.runOnUiThread(
                        new HelpDialogTask(activity,
                                R.drawable.guide_face_standard_en));
            }
        }
    }
}
