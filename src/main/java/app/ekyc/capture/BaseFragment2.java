/*
 * Base fragment for the capture screens. It adds window-brightness control, a one-second click
 * guard, a single replaceable toast, an HTML error dialog that ends the process, and typed access
 * to the host BaseCaptureActivity. raiseBrightness saves the system brightness in brightnessTemp
 * and forces the window to 0.8. restoreBrightness converts that saved value back to the window's
 * 0–1 scale, so it only returns to the earlier level after raiseBrightness has run. The brightness
 * and dialog helpers do nothing while the fragment is detached.
 */
package app.ekyc.capture;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.idg.screen.BaseCaptureActivity;

/**
 * The type Base fragment.
 */
public class BaseFragment2 extends Fragment {

    /**
     * Static, so one value is shared by all instances; PortraitFragment sets it to PORTRAIT when
     * its view is created.
     */
    public static int uiState = SDKEnum.UIFragmentEnum.INIT.getValue();
    /**
     * Elapsed-realtime milliseconds of the last click accepted by isDoubleClick; starts at 0.
     */
    public long lastClickTime = 0;
    public Toast toast;
    /**
     * System brightness saved by raiseBrightness and read back by restoreBrightness.
     */
    public int brightnessTemp = 0;

    /**
     * Saves the system brightness and raises the window brightness.
     */
    public void raiseBrightness() {
        if (getActivity() != null) {
            int brightness;
            try {
                if (getActivity() != null) {
                    brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } else {
                    brightness = 0;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is saved as 0, so a later restoreBrightness sets the window
                // brightness to 0.0.
                brightness = 0;
            }
            brightnessTemp = brightness;
            WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
            // Only the window's attributes change; the system setting keeps its value.
            layoutpars.screenBrightness = (float) 0.8;
            getActivity().getWindow().setAttributes(layoutpars);
        }
    }

    /**
     * Show error dialog.
     *
     * @param message message display
     */
    public void showErrorDialog(String message) {

        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            final View view = getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
            alertDialogBuilder.setView(view);
            final AlertDialog dialog = alertDialogBuilder.create();
            // Touches outside the dialog no longer close it.
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.show();

            TextView tvMessage = (TextView) view.findViewById(R.id.text_message);
            Button btnYes = (Button) view.findViewById(R.id.btnYes);

            // API 24 and later take a parse mode; older releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Confirming the error ends the whole process, not just this screen.
                    System.exit(0);
                }
            });

        }
    }

    /**
     * Is double click boolean.
     *
     * @return the boolean
     */
    public boolean isDoubleClick() {
        try {
            long currentTime = SystemClock.elapsedRealtime();
            // The window counts from the last accepted click, because a blocked click returns
            // before lastClickTime is updated. For example, after a click accepted at 5000 ms, a
            // click at 5600 is blocked and one at 6100 is accepted.
            if (currentTime - lastClickTime < 1000) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            lastClickTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gets host activity.
     *
     * @return the host activity
     */
    public BaseCaptureActivity getHostActivity() {
        // Null when detached or when the host is another Activity type, so callers check before
        // use.
        if (getActivity() instanceof BaseCaptureActivity) {
            return (BaseCaptureActivity) getActivity();
        }
        return null;
    }

    /**
     * Show toast.
     *
     * @param message the message
     */
    public void showToast(String message) {
        // Cancelling the previous toast keeps at most one toast from this fragment queued.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Restores the window brightness saved by raiseBrightness.
     */
    public void restoreBrightness() {
        if (getActivity() != null) {
            WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
            // Dividing by 255 maps the saved system value to the window's 0–1 scale; for example,
            // 128 gives about 0.50.
            layoutpars.screenBrightness = (float) brightnessTemp / 255;
            getActivity().getWindow().setAttributes(layoutpars);
        }
    }
}
