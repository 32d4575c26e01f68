/*
 * Handles a tap on the portrait capture control: it clears the fragment's resumed flag, has the
 * stop listener stop the camera, and after two seconds starts a new LivenessTask on the fragment,
 * provided the conditions checked in run still hold.
 */
package app.ekyc.capture;

import android.os.Handler;
import android.view.View;

import app.idg.state.SdkConfig;

public class CaptureClickListener2 implements View.OnClickListener {
    public final PortraitFragment fragment;

    @Override
    public void onClick(View v) {
        PortraitFragment.setResumed(fragment, false);
        fragment.stopListener.onStopCamera();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // These conditions are checked after the delay, not at click time, so a resume or
                // a state change during the two seconds cancels the start, and SdkConfig.skipIntro
                // must be set as well.
                if (!fragment.resumed && fragment.state == PortraitFragment.PortraitState.PORTRAIT) {
                    if(SdkConfig.skipIntro){
                        fragment.livenessTask = fragment.new LivenessTask();
                        fragment.livenessTask.execute();
                    }
                }
            }
        }, 2000);
    }

    public CaptureClickListener2(PortraitFragment fr) {
        fragment = fr;
    }
}
